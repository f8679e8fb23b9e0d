/*
 * Observes each step of an ad request for the debug tool. Every method takes the WBMDAdRequest as
 * the key of the request it reports on, from the load call through the result, app events,
 * impressions and clicks. Banner-only and combined banner-plus-native requests have separate start
 * and failure callbacks.
 */
package com.welrafen.ads.manager

import android.os.Bundle
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.welrafen.ads.bidding.AdBiddingProvider
import com.welrafen.ads.model.WBMDAdRequest

/**
 * Every step of a request, for the debug tool.
 */
interface IAdManagerEventListener {
    /**
     * Both the array and its elements may be null.
     */
    fun onLoadAdRequested(adRequest: WBMDAdRequest, biddingProviders: Array<AdBiddingProvider?>?)
    fun onInvalidAdRequest(adRequest: WBMDAdRequest)
    fun onBannerAdRequestInitiated(adRequest: WBMDAdRequest, adBundle: Bundle)
    fun onCombinedBannerAndNativeCustomAdRequestInitiated(adRequest: WBMDAdRequest, adBundle: Bundle)
    fun onBannerAdReceived(adRequest: WBMDAdRequest, adView: AdManagerAdView)
    fun onBannerAdFailed(adRequest: WBMDAdRequest, error: LoadAdError)
    fun onNativeCustomAdReceived(adRequest: WBMDAdRequest, nativeCustomFormatAd: NativeCustomFormatAd)
    fun onCombinedBannerAndNativeCustomAdRequestFailed(adRequest: WBMDAdRequest, error: LoadAdError)
    fun onAppEventReceived(adRequest: WBMDAdRequest, name: String, info: String)
    fun onAdImpressionRecorded(adRequest: WBMDAdRequest)
    fun onAdClickRecorded(adRequest: WBMDAdRequest)
}
