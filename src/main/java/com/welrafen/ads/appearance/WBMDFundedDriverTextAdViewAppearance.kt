package com.welrafen.ads.appearance

import android.content.Context
import com.welrafen.ads.utils.adstyle.WBMDAdColor
import com.welrafen.ads.utils.adstyle.WBMDAdFont
import com.welrafen.ads.utils.adstyle.WBMDAdStyling

/**
 * Every value is a val read once at construction from the shared color, font and styling holders
 * for the given context, so nothing is re-read later. Title and subtitle share defaultTextColor
 * but differ in font, bold against regular. Job code and location share one color, font and size.
 */
class WBMDFundedDriverTextAdViewAppearance(context: Context) : WBMDAdViewAppearance() {

    /** Color of "Job" label text */
    val typeLabelTextColor = WBMDAdColor.shared(context).typeLabelTextColor

    /** Color of "Title" label text */
    val titleLabelTextColor = WBMDAdColor.shared(context).defaultTextColor

    /** Color of "Subtitle" label text*/
    val subtitleLabelTextColor = WBMDAdColor.shared(context).defaultTextColor

    /**Color of "Job Code"  & "Location" label text */
    val jobCodeLabelTextColor = WBMDAdColor.shared(context).mediumGray

    /** Color of "Additional Links" label text */
    val additionalLinksTextColor = WBMDAdColor.shared(context).linkColor

    /** Font for job label */
    val typeLabelFont = WBMDAdFont.shared(context).regular

    /** Font size for job label */
    val typeLabelTextSize = WBMDAdStyling.shared(context).fundedDriverLabelTextSize

    /** Font for title label */
    val titleLabelFont = WBMDAdFont.shared(context).bold

    /** Font size for title label */
    val titleLabelTextSize = WBMDAdStyling.shared(context).fundedDriverTitleLabelTextSize

    /** Font for subtitle label */
    val subtitleLabelFont = WBMDAdFont.shared(context).regular

    /** Font size for subtitle label */
    val subtitleLabelTextSize = WBMDAdStyling.shared(context).fundedDriverSubtitleTextSize

    /** Font for Job Code and loacation label */
    val jobCodeLabelFont = WBMDAdFont.shared(context).regular

    /** Font size for Job Code and loacation label */
    val jobCodeLabelTextSize = WBMDAdStyling.shared(context).fundedDriverJobCodeLabelTextSize

    /** Font for Additional Links label */
    val additionalLinksFont = WBMDAdFont.shared(context).regular

    /** Font size for Additional Links label */
    val additionalLinksTextSize = WBMDAdStyling.shared(context).fundedDriverAdditionalLinksTextSize
}
