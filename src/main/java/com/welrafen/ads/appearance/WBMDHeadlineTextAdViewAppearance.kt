package com.welrafen.ads.appearance

import android.content.Context
import com.welrafen.ads.utils.adstyle.WBMDAdColor
import com.welrafen.ads.utils.adstyle.WBMDAdFont

/**
 * Appearance of Headline Text ad
 */
class WBMDHeadlineTextAdViewAppearance(context: Context) : WBMDAdViewAppearance() {

    /** Color of "Job" label text */
    private val typeLabelTextColor = WBMDAdColor.shared(context).typeLabelTextColor

    /** Color of "Title" label text */
    private val titleLabelTextColor = WBMDAdColor.shared(context).defaultTextColor

    /**Color of "Job Code"  label text */
    private val jobCodeLabelTextColor = WBMDAdColor.shared(context).mediumGray

    /** Color of "Additional Links" label text */
    private val additionalLinksTextColor = WBMDAdColor.shared(context).defaultTextColor

    /** Font for job label */
    private val typeLabelFont = WBMDAdFont.shared(context).regular

    /** Font size for job label */
    private val typeLabelTextSize = 11f

    /** Font for title label */
    private val titleLabelFont = WBMDAdFont.shared(context).bold

    /** Font size for title label */
    private val titleLabelTextSize = 14f

    /** Font for Job Code  label */
    private val jobCodeLabelFont = WBMDAdFont.shared(context).regular

    /** Font size for Job Code label */
    private val jobCodeLabelTextSize = 11f

    /** Font for Additional Links label */
    private val additionalLinksFont = WBMDAdFont.shared(context).regular

    /** Font size for Additional Links label */
    private val additionalLinksTextSize = 12f
}
