/*
 * Gathers the colors, typefaces, text sizes, alignments and radii that the large graphic ad layout
 * needs into one read-only object. Each property is read once, at construction, through
 * shared(context) on the color, font, styling and alignment providers. A view can then apply these
 * fields without calling those providers itself. Nothing is recomputed afterwards, so a new
 * instance is needed to pick up different provider values.
 */
package com.welrafen.ads.appearance

import android.content.Context
import android.graphics.Typeface

import com.welrafen.ads.utils.adstyle.WBMDAdBaseAlignment
import com.welrafen.ads.utils.adstyle.WBMDAdColor
import com.welrafen.ads.utils.adstyle.WBMDAdFont
import com.welrafen.ads.utils.adstyle.WBMDAdStyling

/**
 * The context is used only by the property initializers below and is not stored as a field.
 */
class WBMDNativeConnectLargeGraphicAdViewAppearance(context: Context): WBMDAdViewAppearance() {

    val containerBackgroundColor: Int = WBMDAdColor.shared(context).graphicAdBackgroundColor
    val containerBorderColor: Int = WBMDAdColor.shared(context).graphicAdBorderColor
    /**
     * This border width comes from the styling provider, while the border color above comes from
     * the color provider.
     */
    val containerBorderWith: Int = WBMDAdStyling.shared(context).graphicAdBorderWidth

    val titleLabelTextColor: Int = WBMDAdColor.shared(context).graphicAdDefaultTextColor
    val bodyLabelTextColor: Int = WBMDAdColor.shared(context).graphicAdDefaultTextColor
    val jobCodeLabelTextColor: Int = WBMDAdColor.shared(context).graphicAdMediumGray
    val buttonBackgroundColor: Int = WBMDAdColor.shared(context).graphicAdButtonColor
    val buttonTextColor = WBMDAdColor.shared(context).graphicAdButtonTextColor
    val adLabelTextColor: Int = WBMDAdColor.shared(context).graphicAdDefaultTextColor
    /**
     * The ad label background uses the provider's clear color, separate from the container's own
     * background color.
     */
    val adLabelBackgroundColor: Int = WBMDAdColor.shared(context).clear
    val additionalLinksTextColor: Int = WBMDAdColor.shared(context).linkColor

    val titleLabelFont: Typeface = WBMDAdFont.shared(context).semiBold
    val titleLabelTextSize: Float = WBMDAdStyling.shared(context).graphicLargeTitleLabelTextSize
    /**
     * Only this large appearance declares title and body alignments; the small appearance has no
     * alignment fields for those labels.
     */
    val titleLabelTextAlignment: Int = WBMDAdBaseAlignment.shared(context).graphicLargeTitleLabelTextAlignment

    val bodyLabelFont: Typeface = WBMDAdFont.shared(context).regular
    val bodyLabelFontSize: Float = WBMDAdStyling.shared(context).graphicLargeBodyLabelTextSize
    val bodyLabelTextAlignment: Int = WBMDAdBaseAlignment.shared(context).graphicLargeBodyLabelTextAlignment

    val adLabelFont: Typeface = WBMDAdFont.shared(context).regular
    val adLabelTextSize: Float = WBMDAdStyling.shared(context).graphicLargeAdLabelTextSize
    val adLabelTextAlignment: Int = WBMDAdBaseAlignment.shared(context).graphicSmallAdLabelTextAlignment

    val jobCodeLabelFont: Typeface = WBMDAdFont.shared(context).regular
    val jobCodeLabelTextSize: Float = WBMDAdStyling.shared(context).graphicLargeJobCodeLabelTextSize
    val jobCodeTextAlignment: Int = WBMDAdBaseAlignment.shared(context).graphicLargeJobCodeLabelTextAlignment

    /**
     * Additional links appear only in this large appearance, pairing a semibold font with the link
     * color set above.
     */
    val additionalLinksFont: Typeface = WBMDAdFont.shared(context).semiBold
    val additionalLinksTextSize: Float = WBMDAdStyling.shared(context).graphicLargeAdditionalLinkTextSize

    val buttonFont: Typeface = WBMDAdFont.shared(context).semiBold
    val buttonTextSize: Float = WBMDAdStyling.shared(context).graphicLargeButtonTextSize

    /**
     * The container radius is a fixed literal, so it stays 2 whatever the styling provider holds;
     * the button radius below comes from styling.
     */
    val containerBorderRadius: Float = 2F
    val buttonCornerRadius: Float = WBMDAdStyling.shared(context).graphicAdButtonCornerRadius
}
