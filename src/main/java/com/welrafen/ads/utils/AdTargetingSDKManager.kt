package com.welrafen.ads.utils

/**
 * The consent gate of ad loading: ads are requested only while ad targeting is enabled, which the
 * host app sets from the user's targeting consent.
 */
object AdTargetingSDKManager {
    @Volatile
    private var adTargetingEnabled = false

    fun isAdTargetingEnabled(): Boolean = adTargetingEnabled

    fun setAdTargetingEnabled(enabled: Boolean) {
        adTargetingEnabled = enabled
    }
}
