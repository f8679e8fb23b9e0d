/*
 * Turns a small-graphic Native Connect custom format ad into display-ready values: a label, an
 * HTML-rendered title and call to action, a body that falls back to the subtitle, and a job code
 * with its visibility flag. Assets are read once during construction. An impression is recorded at
 * the end of construction, and taps go to the optional listener.
 */
package com.welrafen.ads.nativecustomformat.viewmodel

import android.text.SpannableStringBuilder
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.welrafen.ads.manager.INativeAdEventListener
import com.welrafen.ads.nativecustomformat.WBMDCustomNativeAdFormatSupport
import com.welrafen.ads.nativecustomformat.model.WBMDNativeConnectAdModel
import com.welrafen.ads.utils.extentions.string

/**
 * View model for the small graphic Native Connect custom format ad.
 */
class WBMDNativeConnectSmallGraphicAdViewModel(override val nativeCustomFormatAd: NativeCustomFormatAd,
                                               override val listener: INativeAdEventListener?
) : WBMDNativeAdBaseViewModel(), WBMDCustomNativeAdFormatSupport {

    var adLabel: String = nativeCustomFormatAd.string(WBMDNativeConnectAdModel.AdLabel)

    private val title = nativeCustomFormatAd.string(WBMDNativeConnectAdModel.Title)
    val titleText: SpannableStringBuilder = setupHtmlTags(title)

    private val subtitleText = nativeCustomFormatAd.string(WBMDNativeConnectAdModel.Subtitle)
    private val body = nativeCustomFormatAd.string(WBMDNativeConnectAdModel.Body)
    /**
     * An empty body selects the subtitle as plain, unparsed text; a non-empty body is rendered
     * through setupHtmlTags.
     */
    val bodyText: CharSequence = if (body.isNotEmpty()) { setupHtmlTags(body) } else { subtitleText }

    val jobCode = nativeCustomFormatAd.string(WBMDNativeConnectAdModel.JobCode)
    val jobCodeVisibility = jobCode.isNotEmpty()

    private val ctaText = nativeCustomFormatAd.string(WBMDNativeConnectAdModel.CallToActionText)
    val ctaHtmlText: SpannableStringBuilder = setupHtmlTags(ctaText)

    init {
        nativeCustomFormatAd.recordImpression()
    }

    fun onNativeAdViewTapped() {
        listener?.onNativeAdTapped(nativeCustomFormatAd)
    }
}
