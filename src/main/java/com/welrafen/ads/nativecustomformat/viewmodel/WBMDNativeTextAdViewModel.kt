/*
 * Prepares a text-style Native Connect custom ad for display. It reads the title, label, body,
 * call to action, references, two additional links and a job code once during construction, and
 * sets visibility flags from whether those texts are non-empty. The title is also exposed as a
 * trimmed, colon-suffixed span built directly with HtmlCompat rather than the base helper. An
 * impression is recorded at the end of construction, and taps go to the optional listener.
 */
package com.welrafen.ads.nativecustomformat.viewmodel

import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.welrafen.ads.manager.INativeAdEventListener
import com.welrafen.ads.nativecustomformat.WBMDCustomNativeAdFormatSupport
import com.welrafen.ads.nativecustomformat.model.WBMDAdsAdditionalLink
import com.welrafen.ads.nativecustomformat.model.WBMDAdsAdditionalLinkType
import com.welrafen.ads.nativecustomformat.model.WBMDNativeConnectAdModel
import com.welrafen.ads.utils.extentions.string

class WBMDNativeTextAdViewModel(override val nativeCustomFormatAd: NativeCustomFormatAd,
                                override val listener: INativeAdEventListener?
) : WBMDNativeAdBaseViewModel(), WBMDCustomNativeAdFormatSupport {

    private val title: String = nativeCustomFormatAd.string(WBMDNativeConnectAdModel.Title)
    /**
     * Returns the raw asset text, untrimmed and without HTML parsing.
     */
    fun getTitle(): String {
        return this.title
    }

    var label: String = nativeCustomFormatAd.string(WBMDNativeConnectAdModel.Label)
    val labelVisibility = label.isNotEmpty()
    val body = nativeCustomFormatAd.string(WBMDNativeConnectAdModel.Body)
    val ctaText = nativeCustomFormatAd.string(WBMDNativeConnectAdModel.CallToActionText)

    var referenceVisibility: Boolean = false
    var nextArrowVisibility: Boolean = false

    // Trimmed title followed by ": ", with its HTML tags rendered as spans
    val titleTrimmed: Spanned = HtmlCompat.fromHtml(title.trim() + ": ", HtmlCompat.FROM_HTML_MODE_LEGACY)

    /**
     * A mutable copy of titleTrimmed, so text or spans added to it leave titleTrimmed unchanged.
     */
    val spannableTitleStringBuilder: SpannableStringBuilder = SpannableStringBuilder(titleTrimmed)

    var content: SpannableStringBuilder = SpannableStringBuilder()


    val references: String = nativeCustomFormatAd.string(WBMDNativeConnectAdModel.References)

    val referencesText: SpannableStringBuilder = SpannableStringBuilder()

    private val link1Text: String = nativeCustomFormatAd.string(WBMDNativeConnectAdModel.AdditionalLink1text)
    private val link1Url: String = nativeCustomFormatAd.string(WBMDNativeConnectAdModel.AdditionalLink1ClickURL)
    val additionalLink1 = WBMDAdsAdditionalLink(link1Text, link1Url, WBMDAdsAdditionalLinkType.PrescribingInformation)

    private val link2Text: String = nativeCustomFormatAd.string(WBMDNativeConnectAdModel.AdditionalLink2text)
    private val link2Url: String = nativeCustomFormatAd.string(WBMDNativeConnectAdModel.AdditionalLink2ClickURL)
    val additionalLink2 = WBMDAdsAdditionalLink(link2Text, link2Url, WBMDAdsAdditionalLinkType.MedicationGuide)

    val additionalLink1TextVisibility = additionalLink1.linkText.isNotEmpty()
    val additionalLink2TextVisibility = additionalLink2.linkText.isNotEmpty()

    /**
     * True only when both link texts are non-empty; "Full PI" with an empty second text gives
     * false.
     */
    val linkDividerVisibility = additionalLink1TextVisibility && additionalLink2TextVisibility

    val jobCode = nativeCustomFormatAd.string(WBMDNativeConnectAdModel.JobCode)
    val jobCodeVisibility = jobCode.isNotEmpty()


    /**
     * This is declared after all property initializers, so the impression is recorded once per
     * construction, after every asset has been read.
     */
    init {
        nativeCustomFormatAd.recordImpression()
    }

    fun onNativeAdViewTapped() {
        listener?.onNativeAdTapped(nativeCustomFormatAd)
    }
}
