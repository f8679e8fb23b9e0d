package com.welrafen.ads.nativecustomformat

import android.view.View
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

/**
 * A native custom-format ad together with the view built for it.
 */
class NativeCustomFormatAdDataContainer(
    val nativeCustomFormatAd: NativeCustomFormatAd,
    val buildView: View
)
