package com.welrafen.ads.nativecustomformat

import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.welrafen.ads.nativecustomformat.model.WBMDNativeConnectAdModel
import com.welrafen.ads.utils.extentions.string
import kotlin.random.Random

/**
 * Picks how a Native Connect ad is shown. An ad without a call to action can only be a text ad.
 * Otherwise the sticky position (1006) picks between the text and the small graphic look, and
 * every other position between the text and the large graphic look.
 */
internal object NativeConnectStyler {
    private const val STICKY_POS = "1006"

    fun pickRandomNativeStyle(posValue: String, nativeCustomFormatAd: NativeCustomFormatAd): NativeConnectStyleAd {
        if (nativeCustomFormatAd.string(WBMDNativeConnectAdModel.CallToActionText).isEmpty()) {
            return NativeConnectStyleAd.TEXT_AD
        }
        val graphic = if (posValue == STICKY_POS) NativeConnectStyleAd.GRAPHIC_DRIVER_SMALL_AD
        else NativeConnectStyleAd.GRAPHIC_DRIVER_LARGE_AD
        return if (Random.nextBoolean()) NativeConnectStyleAd.TEXT_AD else graphic
    }
}
