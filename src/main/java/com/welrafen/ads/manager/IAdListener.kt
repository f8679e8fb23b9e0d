package com.welrafen.ads.manager

import com.welrafen.ads.model.AdContainer

/**
 * The outcome of one loadAd call.
 */
interface IAdListener {
    fun onAdLoaded(adContainer: AdContainer)
    fun onAdFailed(adContainer: AdContainer, errorCode: Int)
}
