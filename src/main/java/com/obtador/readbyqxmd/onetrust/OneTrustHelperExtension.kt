/*
 * Adds read-only consent checks to OneTrustHelper, one per category. Each property asks
 * OneTrustManager at call time, so the result always reflects current consent and is never cached.
 */
package com.obtador.readbyqxmd.onetrust

import com.welrafen.onetrust.manager.OneTrustManager

// Extension Categories
val OneTrustHelper.isPerformanceEnabled: Boolean
    get() = OneTrustHelper.isCookiesAccepted(OneTrustCategorySDKMapping.PERFORMANCE_CATEGORY_ID)

val OneTrustHelper.isFunctionalEnabled: Boolean
    get() = OneTrustHelper.isCookiesAccepted(OneTrustCategorySDKMapping.FUNCTIONAL_CATEGORY_ID)

val OneTrustHelper.isTargetingEnabled: Boolean
    get() = OneTrustHelper.isCookiesAccepted(OneTrustCategorySDKMapping.TARGETING_CATEGORY_ID)

val OneTrustHelper.isPersonalisedADsEnabled: Boolean
    get() = OneTrustHelper.isCookiesAccepted(OneTrustCategorySDKMapping.PERSONALISED_ADS)

val OneTrustHelper.isSalePersonalDataEnabled: Boolean
    get() = OneTrustHelper.isCookiesAccepted(OneTrustCategorySDKMapping.SALE_PERSONAL_DATA)

/**
 * Uses the category's group id string as the key, the same id used by the broadcast receiver and
 * the SDK configuration.
 */
fun OneTrustHelper.isCookiesAccepted(id: OneTrustCategorySDKMapping) : Boolean
    = OneTrustManager.isConsentGivenForGroupId(id.value)
