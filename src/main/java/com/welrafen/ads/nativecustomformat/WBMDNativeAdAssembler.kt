package com.welrafen.ads.nativecustomformat

import android.content.Context
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.welrafen.ads.IAppEventListener
import com.welrafen.ads.manager.INativeAdEventListener

/**
 * Builds the view of a native custom-format ad with the factory its format id stands for.
 * An unknown format id gives null.
 */
object WBMDNativeAdAssembler {
    /** Format ids of the publisher's custom native formats. */
    const val TEXT_AD_FORMAT_ID = "11780665"
    const val NATIVE_CONNECT_FORMAT_ID = "11845478"
    const val MANUFACTURER_FORMAT_ID = "11976593"

    fun nativeAdView(
        nativeCustomFormatAd: NativeCustomFormatAd,
        posValue: String,
        context: Context,
        appEventListener: IAppEventListener?,
        nativeAdEventListener: INativeAdEventListener?
    ): NativeCustomFormatAdDataContainer? {
        return when (nativeCustomFormatAd.customFormatId) {
            TEXT_AD_FORMAT_ID ->
                WBMDNativeConnectAd.createTextAd(nativeCustomFormatAd, posValue, context, nativeAdEventListener)
            NATIVE_CONNECT_FORMAT_ID ->
                WBMDNativeConnectAd.createNativeConnectAd(nativeCustomFormatAd, posValue, context, nativeAdEventListener)
            MANUFACTURER_FORMAT_ID ->
                WBMDNativeConnectAd.createManufacturerAd(nativeCustomFormatAd, context, appEventListener, nativeAdEventListener)
            else -> null
        }
    }
}
