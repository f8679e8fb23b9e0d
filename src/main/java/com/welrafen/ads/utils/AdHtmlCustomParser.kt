package com.welrafen.ads.utils

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.core.text.HtmlCompat
import android.text.style.BackgroundColorSpan

/**
 * HTML's <mark> is not rendered by Html.fromHtml, so the marked texts are highlighted here.
 */
object AdHtmlCustomParser {
    private val markTag = Regex("<mark>(.*?)</mark>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
    private val highlight = Color.rgb(0xFF, 0xF5, 0x9D)

    /**
     * Finds each marked text of [html] in the rendered [spanned] text, in order, and highlights it
     * in [builder], which holds that rendered text from its start.
     */
    fun parseMarkTag(html: String, spanned: CharSequence, builder: SpannableStringBuilder) {
        val rendered = spanned.toString()
        var from = 0
        markTag.findAll(html).forEach { match ->
            val marked = HtmlCompat.fromHtml(match.groupValues[1], HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
            if (marked.isEmpty()) return@forEach
            val start = rendered.indexOf(marked, from)
            if (start >= 0 && start + marked.length <= builder.length) {
                builder.setSpan(BackgroundColorSpan(highlight), start, start + marked.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                from = start + marked.length
            }
        }
    }
}
