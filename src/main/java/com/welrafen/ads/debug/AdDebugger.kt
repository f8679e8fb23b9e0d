/*
 * Keeps a debug record for each ad request by listening to ad manager events. onLoadAdRequested
 * creates an AdDebugInfo entry in a shared map keyed by the request. Each later callback looks
 * that entry up and fills in timestamps, the request bundle, results, errors, app events and
 * counters. The safe calls drop callbacks for a request that has no entry, so the load event must
 * come first.
 */
package com.welrafen.ads.debug

import android.os.Bundle
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.welrafen.ads.bidding.AdBiddingProvider
import com.welrafen.ads.manager.AdManager
import com.welrafen.ads.manager.IAdManagerEventListener
import com.welrafen.ads.model.WBMDAdRequest
import java.util.Date

object AdDebugger : IAdManagerEventListener {
    /**
     * Only this object can replace the map, but other code can still read and change its entries;
     * nothing here removes entries.
     */
    var map = mutableMapOf<WBMDAdRequest, AdDebugInfo>()
        private set

    override fun onLoadAdRequested(adRequest: WBMDAdRequest, biddingProviders: Array<AdBiddingProvider?>?) {
        val adParams = adRequest.adParams
        // A repeated load for a request equal to an existing key replaces that key's earlier
        // entry.
        map[adRequest] = AdDebugInfo(adParams.adUnitID, AdManager.getADParamsMap(adParams))
    }

    override fun onInvalidAdRequest(adRequest: WBMDAdRequest) {
        map[adRequest]?.errorMessage = "Missing Ad Size or Format ID"
    }

    override fun onBannerAdRequestInitiated(adRequest: WBMDAdRequest, adBundle: Bundle) {
        map[adRequest]?.requestStartDate = Date()
        map[adRequest]?.bundle = adBundle
        map[adRequest]?.isCombinedRequest = false
    }

    override fun onCombinedBannerAndNativeCustomAdRequestInitiated(adRequest: WBMDAdRequest, adBundle: Bundle) {
        map[adRequest]?.requestStartDate = Date()
        map[adRequest]?.bundle = adBundle
        // The fields match the banner-only case except for the combined flag, which tells the two
        // request kinds apart in the record.
        map[adRequest]?.isCombinedRequest = true
    }

    override fun onBannerAdReceived(adRequest: WBMDAdRequest, adView: AdManagerAdView) {
        map[adRequest]?.requestFinishedDate = Date()
        map[adRequest]?.bannerInfo = AdDebugBannerInfo(adView.adSize?.toString())
    }

    override fun onBannerAdFailed(adRequest: WBMDAdRequest, error: LoadAdError) {
        map[adRequest]?.requestFinishedDate = Date()
        map[adRequest]?.errorMessage = error.message
        map[adRequest]?.errorCode = error.code
    }

    override fun onNativeCustomAdReceived(adRequest: WBMDAdRequest, nativeCustomFormatAd: NativeCustomFormatAd) {
        map[adRequest]?.requestFinishedDate = Date()
        map[adRequest]?.nativeInfo = AdDebugNativeInfo(nativeCustomFormatAd.customFormatId, nativeCustomFormatAd.videoMediaView != null)
    }

    override fun onCombinedBannerAndNativeCustomAdRequestFailed(adRequest: WBMDAdRequest, error: LoadAdError) {
        map[adRequest]?.requestFinishedDate = Date()
        map[adRequest]?.errorMessage = error.message
        map[adRequest]?.errorCode = error.code
    }

    override fun onAppEventReceived(adRequest: WBMDAdRequest, name: String, info: String) {
        // If an event name repeats, the earlier info stored for that name is overwritten.
        map[adRequest]?.appEvents?.put(name, info)
    }

    override fun onAdImpressionRecorded(adRequest: WBMDAdRequest) {
        // The count changes only when impressions is non-null, so 2 becomes 3 while null stays
        // null.
        map[adRequest]?.impressions?.let {
            map[adRequest]?.impressions = it + 1
        }
    }

    override fun onAdClickRecorded(adRequest: WBMDAdRequest) {
        map[adRequest]?.clicks?.let {
            map[adRequest]?.clicks = it + 1
        }
    }
}
