/*
 * Keeps one process-wide, lazily created holder of mutable, nullable ad hooks that other code sets
 * and reads.
 */
package com.welrafen.ads

import com.welrafen.ads.bidding.AdBiddingProvider
import com.welrafen.ads.manager.INativeAdEventListener

// This will be initialized only once on first use
class GlobalAdValues private constructor() {
    companion object {
        val instance: GlobalAdValues by lazy {
            GlobalAdValues()
        }
    }

    var globalAppEventListener: IAppEventListener? = null

    var globalAdConversions: IAdConversions? = null

    /**
     * Yields a string map of ad data when invoked; stays null until assigned.
     */
    var globalAdData: (() -> HashMap<String, String>)? = null

    var biddingProviders: Array<AdBiddingProvider>? = null

    var globalNativeAdEventListener: INativeAdEventListener? = null

}
