/*
 * Turns a large-graphic Native Connect custom format ad into display-ready values. Each asset is
 * read once while the view model is constructed. The title, body and call-to-action text go
 * through the base class HTML helper. Two additional links are built, typed as
 * prescribing-information and medication-guide links. Visibility flags depend only on whether the
 * matching text is non-empty, and taps are forwarded to the optional listener.
 */
package com.welrafen.ads.nativecustomformat.viewmodel

import android.text.SpannableStringBuilder
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.welrafen.ads.manager.INativeAdEventListener
import com.welrafen.ads.nativecustomformat.WBMDCustomNativeAdFormatSupport
import com.welrafen.ads.nativecustomformat.model.WBMDAdsAdditionalLink
import com.welrafen.ads.nativecustomformat.model.WBMDAdsAdditionalLinkType
import com.welrafen.ads.nativecustomformat.model.WBMDNativeConnectAdModel
import com.welrafen.ads.utils.extentions.string

/**
 * View model for the large graphic Native Connect custom format ad.
 */
class WBMDNativeConnectLargeGraphicAdViewModel(override val nativeCustomFormatAd: NativeCustomFormatAd,
                                               override val listener: INativeAdEventListener?
) : WBMDNativeAdBaseViewModel(), WBMDCustomNativeAdFormatSupport {

    var adLabel: String = nativeCustomFormatAd.string(WBMDNativeConnectAdModel.AdLabel)
    private var title: String = nativeCustomFormatAd.string(WBMDNativeConnectAdModel.Title)
    val titleText: SpannableStringBuilder = setupHtmlTags(title)
    val jobCode = nativeCustomFormatAd.string(WBMDNativeConnectAdModel.JobCode)
    val jobCodeVisibility = jobCode.isNotEmpty()
    private val subtitleText = nativeCustomFormatAd.string(WBMDNativeConnectAdModel.Subtitle)
    private val body = nativeCustomFormatAd.string(WBMDNativeConnectAdModel.Body)
    /**
     * A non-empty body wins and is rendered from HTML. Otherwise the subtitle is used as plain
     * text, e.g. body "" with subtitle "New data" yields the unstyled "New data".
     */
    val bodyText: CharSequence = if (body.isNotEmpty()) { setupHtmlTags(body) } else { subtitleText }

    private val link1Text: String = nativeCustomFormatAd.string(WBMDNativeConnectAdModel.AdditionalLink1text)
    private val link1Url: String = nativeCustomFormatAd.string(WBMDNativeConnectAdModel.AdditionalLink1ClickURL)
    val additionalLink1 = WBMDAdsAdditionalLink(link1Text, link1Url, WBMDAdsAdditionalLinkType.PrescribingInformation)

    private val link2Text: String = nativeCustomFormatAd.string(WBMDNativeConnectAdModel.AdditionalLink2text)
    private val link2Url: String = nativeCustomFormatAd.string(WBMDNativeConnectAdModel.AdditionalLink2ClickURL)
    val additionalLink2 = WBMDAdsAdditionalLink(link2Text, link2Url, WBMDAdsAdditionalLinkType.MedicationGuide)

    /**
     * Only the link text decides visibility, so a link with a URL but empty text stays hidden.
     */
    val additionalLink1TextVisibility = additionalLink1.linkText.isNotEmpty()
    val additionalLink2TextVisibility = additionalLink2.linkText.isNotEmpty()

    private val ctaText = nativeCustomFormatAd.string(WBMDNativeConnectAdModel.CallToActionText)
    val ctaHtmlText: SpannableStringBuilder = setupHtmlTags(ctaText)

    /**
     * This is placed after every property initializer, so the impression is recorded during
     * construction once all the assets have been read.
     */
    init {
        nativeCustomFormatAd.recordImpression()
    }

    fun onNativeAdViewTapped() {
        listener?.onNativeAdTapped(nativeCustomFormatAd)
    }
}
