/*
 * Base view model whose HTML-to-span helper the ad view models use for their text.
 */
package com.welrafen.ads.nativecustomformat.viewmodel

import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModel
import com.welrafen.ads.utils.AdHtmlCustomParser

open class WBMDNativeAdBaseViewModel : ViewModel() {

    /**
     * Null input yields an empty builder. Otherwise the HTML is parsed in legacy mode, and the raw
     * HTML, the parsed text and the builder go to AdHtmlCustomParser.parseMarkTag before the
     * builder is returned.
     */
    fun setupHtmlTags(htmlText: String?): SpannableStringBuilder {
        var stringBuilder = SpannableStringBuilder()
        if (htmlText != null) {
            val text: Spanned = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            stringBuilder = SpannableStringBuilder(text)
            AdHtmlCustomParser.parseMarkTag(htmlText, text, stringBuilder)
        }

        return stringBuilder
    }
}
