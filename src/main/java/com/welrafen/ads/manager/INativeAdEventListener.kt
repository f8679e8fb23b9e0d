/*
 * Supplies default handlers for native ad interactions. A tap is forwarded to the ad as a click on
 * its "Title" asset, and an extra link opens the analytics data's exitURL in whatever activity
 * handles viewing it.
 */
package com.welrafen.ads.manager

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.welrafen.ads.nativecustomformat.model.WBMDAdsAnalyticsEventData

interface INativeAdEventListener {
    fun onNativeAdTapped(nativeCustomFormatAd: NativeCustomFormatAd) {
        nativeCustomFormatAd.performClick("Title")
    }

    fun onAdditionalLinkTapped(
        context: Context,
        nativeCustomFormatAd: NativeCustomFormatAd,
        analyticEventDataAds: WBMDAdsAnalyticsEventData
    ) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(analyticEventDataAds.exitURL)
        // startActivity throws ActivityNotFoundException when no installed app handles the URI.
        ContextCompat.startActivity(context, intent, null)
    }
}
