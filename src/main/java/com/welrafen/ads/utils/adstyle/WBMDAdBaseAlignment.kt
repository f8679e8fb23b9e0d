/*
 * Reads text alignments from the selected theme once and converts them to View.TEXT_ALIGNMENT_*
 * constants. The companion SingletonHolder builds the single instance from the Context of the
 * first shared call. Later calls return that same instance, so a later theme change does not alter
 * these values.
 */
package com.welrafen.ads.utils.adstyle

import android.content.Context
import android.view.View
import com.welrafen.ads.R
import com.welrafen.ads.utils.SingletonHolder

/**
 * Text alignments of the graphic ads from the selected theme, as View.TEXT_ALIGNMENT_* values.
 * The theme gives "start", "center" or "end".
 */
class WBMDAdBaseAlignment private constructor(context: Context) : WBMDAdBaseStyle() {

    companion object : SingletonHolder<WBMDAdBaseAlignment, Context>(::WBMDAdBaseAlignment)

    val graphicLargeTitleLabelTextAlignment = alignment(context, R.attr.graphicLargeTitleLabelTextAlignment)
    val graphicLargeBodyLabelTextAlignment = alignment(context, R.attr.graphicLargeBodyLabelTextAlignment)
    val graphicLargeJobCodeLabelTextAlignment = alignment(context, R.attr.graphicLargeJobCodeLabelTextAlignment)
    val graphicSmallAdLabelTextAlignment = alignment(context, R.attr.graphicSmallAdLabelTextAlignment)
    val graphicSmallJobCodeTextAlignment = alignment(context, R.attr.graphicSmallJobCodeTextAlignment)

    private fun alignment(context: Context, attr: Int): Int {
        /**
         * If the attribute is missing or is not a string, alignment falls back to text start.
         */
        val value = resolve(context, attr)?.string?.toString() ?: return View.TEXT_ALIGNMENT_TEXT_START
        /**
         * Example: "center" maps to TEXT_ALIGNMENT_CENTER; any value that does not map to
         * TextCenter or TextEnd gives text start.
         */
        return when (WBMDAdTextAlignment.getByValue(value)) {
            WBMDAdTextAlignment.TextCenter -> View.TEXT_ALIGNMENT_CENTER
            WBMDAdTextAlignment.TextEnd -> View.TEXT_ALIGNMENT_TEXT_END
            else -> View.TEXT_ALIGNMENT_TEXT_START
        }
    }
}
