/*
 * Reads the ad colours once, when the SingletonHolder builds the instance from the first Context
 * passed to shared. Properties are set in declaration order, and several use earlier ones as their
 * defaults, so that order matters. A theme colour is used only when the attribute resolves to a
 * colour int; otherwise its default applies.
 */
package com.welrafen.ads.utils.adstyle

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.welrafen.ads.R
import com.welrafen.ads.utils.SingletonHolder

/**
 * The ad colours of the selected theme, read once.
 */
class WBMDAdColor private constructor(context: Context) : WBMDAdBaseStyle() {

    companion object : SingletonHolder<WBMDAdColor, Context>(::WBMDAdColor)

    /**
     * The literal colour is used when the theme lacks the attribute or does not give a colour int
     * for it.
     */
    val defaultTextColor = colorFromAttr(context, R.attr.defaultTextColor, Color.rgb(0x22, 0x22, 0x22))
    val defaultAdLabelTextColor = colorFromAttr(context, R.attr.defaultAdLabelTextColor, Color.rgb(0x55, 0x55, 0x55))
    val adLabelBackgroundColor = colorFromAttr(context, R.attr.adLabelBackgroundColor, Color.TRANSPARENT)
    /**
     * Tries topSeparatorColor, then defaultTopSeparatorColor, then LTGRAY.
     */
    val topSeparatorColor = colorFromAttr(context, R.attr.topSeparatorColor,
        colorFromAttr(context, R.attr.defaultTopSeparatorColor, Color.LTGRAY))
    val backgroundColor = colorFromAttr(context, R.attr.backgroundColor, Color.WHITE)
    /**
     * Depends on defaultAdLabelTextColor being declared above; if it were declared below, the
     * default here would be 0.
     */
    val typeLabelTextColor = colorFromAttr(context, R.attr.typeLabelTextColor, defaultAdLabelTextColor)
    /**
     * These three come from colour resources, not the theme, so they are the same in every theme.
     */
    val mediumGray = ContextCompat.getColor(context, R.color.medium_gray)
    val linkColor = ContextCompat.getColor(context, R.color.link_blue)
    val clear = ContextCompat.getColor(context, R.color.transparent)
    val manufacturersLabelColor = colorFromAttr(context, R.attr.manufacturersLabelColor, defaultAdLabelTextColor)
    val manufacturersTitleColor = colorFromAttr(context, R.attr.manufacturersTitleColor, defaultTextColor)
    val manufacturersBodyColor = colorFromAttr(context, R.attr.manufacturersBodyColor, defaultTextColor)
    val graphicAdBackgroundColor = colorFromAttr(context, R.attr.graphicAdBackgroundColor, Color.WHITE)
    val graphicAdBorderColor = colorFromAttr(context, R.attr.graphicAdBorderColor, Color.LTGRAY)
    val graphicAdDefaultTextColor = colorFromAttr(context, R.attr.graphicAdDefaultTextColor, defaultTextColor)
    /**
     * Falls back to the mediumGray resource read above.
     */
    val graphicAdMediumGray = colorFromAttr(context, R.attr.graphicAdMediumGray, mediumGray)
    val graphicAdButtonColor = colorFromAttr(context, R.attr.graphicAdButtonColor, linkColor)
    val graphicAdButtonTextColor = colorFromAttr(context, R.attr.graphicAdButtonTextColor, Color.WHITE)
}
