package com.welrafen.ads.nativecustomformat

import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.welrafen.ads.manager.INativeAdEventListener

/**
 * A view model of a native custom-format ad: the ad and the listener its taps go to.
 */
interface WBMDCustomNativeAdFormatSupport {
    val nativeCustomFormatAd: NativeCustomFormatAd
    val listener: INativeAdEventListener?
}
