package com.obtador.readbyqxmd.onetrust

/**
 * The app's consent categories (by their OneTrust group id) and the SDK groups each governs.
 */
enum class OneTrustCategorySDKMapping(val value: String) {
    PERFORMANCE_CATEGORY_ID("C0002"),
    FUNCTIONAL_CATEGORY_ID("C0003"),
    TARGETING_CATEGORY_ID("C0004"),
    PERSONALISED_ADS("C0007"),
    SALE_PERSONAL_DATA("SPD_BG");

    fun sdkList(): List<OneTrustCategorySDK> = when (this) {
        PERFORMANCE_CATEGORY_ID -> listOf(OneTrustCategorySDK.PERFORMANCE_SDKs)
        FUNCTIONAL_CATEGORY_ID -> listOf(OneTrustCategorySDK.FUNCTIONAL_SDKs)
        TARGETING_CATEGORY_ID -> listOf(OneTrustCategorySDK.TARGETING_SDKs)
        PERSONALISED_ADS -> listOf(OneTrustCategorySDK.PERSONALISED_ADS_SDKs)
        SALE_PERSONAL_DATA -> listOf(OneTrustCategorySDK.SALE_PERSONAL_DATA_SDKs)
    }

    companion object {
        fun getSDKByCategoryId(categoryId: String): OneTrustCategorySDKMapping? = values().firstOrNull { it.value == categoryId }
    }
}
