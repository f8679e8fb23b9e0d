package com.welrafen.ads

import com.google.android.gms.ads.AdSize

/**
 * The parameters of one ad request: the ad unit, the position, the banner sizes and native
 * custom-format ids, and the targeting key-values.
 */
interface IAdParams {
    val adUnitID: String
    val posValue: Int
    val adSizes: Array<AdSize>?
    val nativeTemplates: Array<String>?
    val aDParams: HashMap<String, String>?

    /**
     * A request needs an ad unit and at least one banner size or native custom-format id.
     */
    fun isValid(): Boolean =
        adUnitID.isNotBlank() && (!adSizes.isNullOrEmpty() || !nativeTemplates.isNullOrEmpty())
}
