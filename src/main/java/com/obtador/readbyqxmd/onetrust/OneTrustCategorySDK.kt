package com.obtador.readbyqxmd.onetrust

/**
 * The groups of SDKs that a consent category switches on or off.
 */
enum class OneTrustCategorySDK {
    PERFORMANCE_SDKs,
    TARGETING_SDKs,
    FUNCTIONAL_SDKs,
    PERSONALISED_ADS_SDKs,
    SALE_PERSONAL_DATA_SDKs
}
