package com.welrafen.ads.appearance

import android.content.Context
import android.graphics.Typeface
import com.welrafen.ads.utils.adstyle.WBMDAdColor
import com.welrafen.ads.utils.adstyle.WBMDAdFont
import com.welrafen.ads.utils.adstyle.WBMDAdStyling

/**
 * Label, title and body all use the regular typeface and differ only in color and text size. All
 * values are read once when the instance is built.
 */
class WBMDManufacturerServicesNativeAdAppearance(context: Context)
    : WBMDAdViewAppearance() {

    /** Color of the label text. */
    val labelTextColor = WBMDAdColor.shared(context).manufacturersLabelColor

    /** Color of the title text. */
    val titleTextColor = WBMDAdColor.shared(context).manufacturersTitleColor

    /** Color of the body text. */
    val bodyTextColor = WBMDAdColor.shared(context).manufacturersBodyColor

    /** Font for label. */
    val labelFont: Typeface = WBMDAdFont.shared(context).regular

    /** Font size for label. */
    val labelTextSize = WBMDAdStyling.shared(context).manufacturersLabelTextSize

    /** Font for title label. */
    val titleFont: Typeface = WBMDAdFont.shared(context).regular

    /** Font size for title label. */
    val titleTextSize = WBMDAdStyling.shared(context).manufacturersTitleTextSize

    /** Font for body text. */
    val bodyFont: Typeface = WBMDAdFont.shared(context).regular

    /** Font size for body text. */
    val bodyTextSize = WBMDAdStyling.shared(context).manufacturersBodyTextSize
}
