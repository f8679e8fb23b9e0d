package com.welrafen.ads.utils.adstyle

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.welrafen.ads.R
import com.welrafen.ads.utils.SingletonHolder

/**
 * The ad typefaces of the selected theme. A font the theme does not name falls back to the
 * theme's default* font, then to the system typeface of that weight.
 */
class WBMDAdFont private constructor(context: Context) : WBMDAdBaseStyle() {

    companion object : SingletonHolder<WBMDAdFont, Context>(::WBMDAdFont)

    val regular: Typeface = font(context, R.attr.regular, R.attr.defaultRegular, Typeface.DEFAULT)
    val bold: Typeface = font(context, R.attr.bold, R.attr.defaultBold, Typeface.DEFAULT_BOLD)
    val semiBold: Typeface = font(context, R.attr.semiBold, R.attr.defaultSemiBold, Typeface.DEFAULT_BOLD)
    val italicRegular: Typeface = font(context, R.attr.italicRegular, R.attr.defaultItalicRegular,
        Typeface.create(Typeface.DEFAULT, Typeface.ITALIC))
    val graphicAdButtonFont: Typeface = font(context, R.attr.graphicAdButtonFont, R.attr.semiBold, semiBold)

    private fun font(context: Context, attr: Int, defaultAttr: Int, fallback: Typeface): Typeface {
        for (a in intArrayOf(attr, defaultAttr)) {
            val resId = dimenFromAttr(context, a)
            if (resId != 0) ResourcesCompat.getFont(context, resId)?.let { return it }
        }
        return fallback
    }
}
