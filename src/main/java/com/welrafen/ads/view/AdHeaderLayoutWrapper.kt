/*
 * Adds a close header above an ad's content when its size is in a fixed list and reports whether
 * it did so.
 */
package com.welrafen.ads.view

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.AdSize
import com.welrafen.ads.R

class AdHeaderLayoutWrapper {
    /**
     * Compared by equality with the size passed to addCloseHeader, which picks the header variant.
     */
    private val fullWidthBanner = AdSize(3, 3)
    private val popUpManAd = AdSize(335, 452)
    private val adSizesWithHeader = arrayListOf(fullWidthBanner, popUpManAd)

    /**
     * Returns false for a null size or a size outside the list, leaving the container untouched.
     */
    internal fun addCloseHeader(adSize: AdSize?, adContainerLayout: LinearLayout, closeClick: (() -> Unit)?): Boolean {
        adSize?.let {
            if (adSizesWithHeader.contains(adSize)) {
                val header = View.inflate(adContainerLayout.context, R.layout.ad_header_close_layout, null)

                // Add the header view
                adContainerLayout.addView(header, 0)

                if (it == fullWidthBanner) {
                    header.findViewById<TextView>(R.id.ad_sub_header_label).visibility = View.GONE
                    header.findViewById<TextView>(R.id.ad_header_label).visibility = View.VISIBLE
                    header.findViewById<View>(R.id.ad_divider).visibility = View.GONE
                } else if (it == popUpManAd) {
                    header.findViewById<TextView>(R.id.ad_sub_header_label).visibility = View.VISIBLE
                    header.findViewById<TextView>(R.id.ad_header_label).visibility = View.VISIBLE
                    header.findViewById<View>(R.id.ad_divider).visibility = View.VISIBLE

                    // Header width matches the ad width in pixels (0.5f is for
                    // rounding float to int)
                    val density = adContainerLayout.resources.displayMetrics.density
                    // With density 2.0: 335 * 2.0 + 0.5 = 670.5, which toInt truncates to 670
                    // pixels.
                    val dpAdWidth = popUpManAd.width * density + 0.5f
                    val layoutParams = LinearLayout.LayoutParams(dpAdWidth.toInt(), LinearLayout.LayoutParams.WRAP_CONTENT)
                    layoutParams.gravity = Gravity.CENTER
                    header.layoutParams = layoutParams
                }

                // Handle close button.
                header.findViewById<TextView>(R.id.ad_close_button).setOnClickListener { closeClick?.invoke() }

                return true
            }
        }

        return false
    }
}
