package com.welrafen.ads.appearance

import android.content.Context
import android.view.View
import com.welrafen.ads.utils.adstyle.WBMDAdColor
import com.welrafen.ads.utils.adstyle.WBMDAdFont

/**
 * Open so a subclass can replace adLabelVisibility, its only open member; every other value is
 * fixed from the context at construction.
 */
open class WBMDAdContentViewAppearance(context: Context)
    : WBMDAdViewAppearance() {

    /**
     * Fallback for adLabelTextColor: passing null yields this color, while any non-null color is
     * returned unchanged.
     */
    private val defaultAdLabelTextColor = WBMDAdColor.shared(context).defaultAdLabelTextColor

    /** Color of the ad label text. */
    val adLabelTextColor = { color: Int? -> color ?: defaultAdLabelTextColor }

    /** Color of the ad label background. */
    val adLabelBackgroundColor: Int = WBMDAdColor.shared(context).adLabelBackgroundColor

    /// Text alignment for the ad label.
    val adLabelTextAlignment: Int = View.TEXT_ALIGNMENT_CENTER

    /** Font for ad label. */
    val adLabelFont = WBMDAdFont.shared(context).regular

    /** Font size for ad label. */
    val adLabelTextSize = 10f

    /** Visibility of the ad label depending on whether it should be shown. */
    open val adLabelVisibility: (Boolean) -> Int = { shouldShowLabel: Boolean ->
        if (shouldShowLabel) View.VISIBLE else View.GONE
    }

    private val topSeparatorColor = WBMDAdColor.shared(context).topSeparatorColor

    private val topSeparatorHidden = { _: Boolean -> false }

    private val backgroundColor: Int = WBMDAdColor.shared(context).backgroundColor
}
