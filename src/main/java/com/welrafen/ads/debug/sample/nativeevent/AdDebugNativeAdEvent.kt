/*
 * Logs two native custom-format ad events under one tag, each after calling the interface's own
 * handler. A tap logs the ad's Title text, and an additional-link tap logs the exit URL, mlink and
 * mmodule from the analytics data.
 */
package com.welrafen.ads.debug.sample.nativeevent

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.welrafen.ads.manager.INativeAdEventListener
import com.welrafen.ads.nativecustomformat.model.WBMDAdsAnalyticsEventData

class AdDebugNativeAdEvent: INativeAdEventListener {

  private val tag = "AdDebugNativeAdEvent"

  override fun onNativeAdTapped(nativeCustomFormatAd: NativeCustomFormatAd) {
    super.onNativeAdTapped(nativeCustomFormatAd)
    Log.d(tag, "Native Ad Tapped: ${nativeCustomFormatAd.getText("Title")}")
  }

  override fun onAdditionalLinkTapped(context: Context, nativeCustomFormatAd: NativeCustomFormatAd, analyticEventDataAds: WBMDAdsAnalyticsEventData) {
    super.onAdditionalLinkTapped(context, nativeCustomFormatAd, analyticEventDataAds)
    Log.d(tag, "Native Ad Additional link tapped: url: ${analyticEventDataAds.exitURL}, mlink: ${analyticEventDataAds.mlink}, mmodule: ${analyticEventDataAds.mmodule}")
  }

}
