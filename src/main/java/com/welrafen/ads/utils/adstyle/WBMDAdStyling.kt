/*
 * Reads ad text sizes, a button corner radius and a border width from theme attributes of the
 * given Context and exposes them as read-only properties. The constructor is private, so instances
 * come only through the companion, which is handed the constructor reference. Float sizes go
 * through the base class's sizeFromAttr, while the border width asks the base class for a
 * dimension resource id and then converts it to whole pixels.
 */
package com.welrafen.ads.utils.adstyle

import android.content.Context
import com.welrafen.ads.R
import com.welrafen.ads.utils.SingletonHolder

class WBMDAdStyling private constructor(context: Context) : WBMDAdBaseStyle() {

    /**
     * SingletonHolder receives the private constructor as its factory, taking the Context as its
     * single argument.
     */
    companion object : SingletonHolder<WBMDAdStyling, Context>(::WBMDAdStyling)

    // Text Sizes
    val manufacturersTitleTextSize = floatFromAttr(context, R.attr.manufacturersTitleLabelTextSize)
    val manufacturersLabelTextSize = floatFromAttr(context, R.attr.manufacturersLabelTextSize)
    val manufacturersBodyTextSize = floatFromAttr(context, R.attr.manufacturersBodyLabelTextSize)

    /**
     * Every property initializer calls a helper while the object is being built, with the
     * constructor's context parameter, in declaration order.
     */
    val fundedDriverTitleLabelTextSize = floatFromAttr(context, R.attr.fundedDriverTitleLabelTextSize)
    val fundedDriverLabelTextSize = floatFromAttr(context, R.attr.fundedDriverLabelTextSize)
    val fundedDriverSubtitleTextSize = floatFromAttr(context, R.attr.fundedDriverSubtitleTextSize)
    val fundedDriverJobCodeLabelTextSize = floatFromAttr(context, R.attr.fundedDriverJobCodeLabelTextSize)
    val fundedDriverAdditionalLinksTextSize = floatFromAttr(context, R.attr.fundedDriverAdditionalLinksTextSize)

    val graphicSmallTitleLabelTextSize = floatFromAttr(context, R.attr.graphicSmallTitleLabelTextSize)
    val graphicSmallBodyLabelTextSize = floatFromAttr(context, R.attr.graphicSmallBodyLabelTextSize)
    val graphicSmallAdLabelTextSize = floatFromAttr(context, R.attr.graphicSmallAdLabelTextSize)
    val graphicSmallJobCodeLabelTextSize = floatFromAttr(context, R.attr.graphicSmallJobCodeLabelTextSize)
    val graphicSmallButtonTextSize = floatFromAttr(context, R.attr.graphicSmallButtonTextSize)

    val graphicLargeTitleLabelTextSize = floatFromAttr(context, R.attr.graphicLargeTitleLabelTextSize)
    val graphicLargeBodyLabelTextSize = floatFromAttr(context, R.attr.graphicLargeBodyLabelTextSize)
    val graphicLargeAdLabelTextSize = floatFromAttr(context, R.attr.graphicLargeAdLabelTextSize)
    val graphicLargeJobCodeLabelTextSize = floatFromAttr(context, R.attr.graphicLargeJobCodeLabelTextSize)
    val graphicLargeButtonTextSize = floatFromAttr(context, R.attr.graphicLargeButtonTextSize)
    val graphicLargeAdditionalLinkTextSize = floatFromAttr(context, R.attr.graphicLargeAdditionalLinkTextSize)

    // Corner Radius
    val graphicAdButtonCornerRadius = floatFromAttr(context, R.attr.graphicAdButtonCornerRadius)

    // Border Width
    val graphicAdBorderWidth = dimenFromAttr(context, R.attr.graphicAdBorderWidth)

    /**
     * Wraps the base sizeFromAttr so property initializers read as a single call per attribute.
     */
    private fun floatFromAttr(context: Context, attrSize: Int): Float {
        return sizeFromAttr(context, attrSize)
    }

    private fun dimenFromAttr(context: Context, attrSize: Int): Int {
        val resId = super.dimenFromAttr(context, attrSize)
        // getDimensionPixelSize turns the resolved dimension into an integer pixel count for the
        // current display density.
        return context.resources.getDimensionPixelSize(resId)
    }
}
