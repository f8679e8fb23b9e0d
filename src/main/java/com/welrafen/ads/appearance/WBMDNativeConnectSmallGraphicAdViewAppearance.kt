/*
 * Holds the small graphic ad's colors, typefaces, text sizes, alignments and radii, each read once
 * at construction through the shared(context) providers. It follows the large appearance field for
 * field but uses the small text sizes. It has no title, body or additional-link fields beyond
 * color, font and size. Its button typeface comes from the font provider's graphicAdButtonFont
 * rather than semiBold.
 */
package com.welrafen.ads.appearance

import android.content.Context
import android.graphics.Typeface

import com.welrafen.ads.utils.adstyle.WBMDAdBaseAlignment
import com.welrafen.ads.utils.adstyle.WBMDAdColor
import com.welrafen.ads.utils.adstyle.WBMDAdFont
import com.welrafen.ads.utils.adstyle.WBMDAdStyling

/**
 * As in the large appearance, the context only feeds the initializers and is not kept.
 */
class WBMDNativeConnectSmallGraphicAdViewAppearance(context: Context): WBMDAdViewAppearance() {

    val containerBackgroundColor: Int = WBMDAdColor.shared(context).graphicAdBackgroundColor
    val containerBorderColor: Int = WBMDAdColor.shared(context).graphicAdBorderColor
    val containerBorderWith: Int = WBMDAdStyling.shared(context).graphicAdBorderWidth

    val titleLabelTextColor: Int = WBMDAdColor.shared(context).graphicAdDefaultTextColor
    val bodyLabelTextColor: Int = WBMDAdColor.shared(context).graphicAdDefaultTextColor
    val jobCodeLabelTextColor: Int = WBMDAdColor.shared(context).graphicAdMediumGray
    val buttonBackgroundColor: Int = WBMDAdColor.shared(context).graphicAdButtonColor
    /**
     * No type is written here, so the type is inferred from graphicAdButtonTextColor.
     */
    val buttonTextColor = WBMDAdColor.shared(context).graphicAdButtonTextColor
    val adLabelTextColor: Int = WBMDAdColor.shared(context).graphicAdDefaultTextColor
    val adLabelBackgroundColor: Int = WBMDAdColor.shared(context).clear

    val titleLabelFont: Typeface = WBMDAdFont.shared(context).semiBold
    val titleLabelTextSize: Float = WBMDAdStyling.shared(context).graphicSmallTitleLabelTextSize

    val bodyLabelFont: Typeface = WBMDAdFont.shared(context).regular
    val bodyLabelFontSize: Float = WBMDAdStyling.shared(context).graphicSmallBodyLabelTextSize

    val adLabelFont: Typeface = WBMDAdFont.shared(context).regular
    val adLabelTextSize: Float = WBMDAdStyling.shared(context).graphicSmallAdLabelTextSize
    val adLabelTextAlignment: Int = WBMDAdBaseAlignment.shared(context).graphicSmallAdLabelTextAlignment

    val jobCodeLabelFont: Typeface = WBMDAdFont.shared(context).regular
    val jobCodeLabelTextSize: Float = WBMDAdStyling.shared(context).graphicSmallJobCodeLabelTextSize
    /**
     * The job code alignment is read from the small-specific alignment entry, matching the small
     * text size above.
     */
    val jobCodeTextAlignment: Int = WBMDAdBaseAlignment.shared(context).graphicSmallJobCodeTextAlignment

    val buttonFont: Typeface = WBMDAdFont.shared(context).graphicAdButtonFont
    val buttonTextSize: Float = WBMDAdStyling.shared(context).graphicSmallButtonTextSize

    /**
     * The radius is fixed at 2 as in the large appearance and does not depend on the styling
     * provider.
     */
    val containerBorderRadius: Float = 2F
    val buttonCornerRadius: Float = WBMDAdStyling.shared(context).graphicAdButtonCornerRadius
}
