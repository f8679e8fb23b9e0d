package com.welrafen.ads.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.welrafen.ads.R
import com.welrafen.ads.model.AdAppEventAdInfo
import com.welrafen.ads.model.AdLabel

/**
 * The frame around an ad: the ad label above the ad view. An app event's ad info may replace the
 * label's text and colour.
 */
class AdContainerLayoutWrapper(private val context: Context, val posValue: Int) {

    val adContainerLayout: LinearLayout =
        LayoutInflater.from(context).inflate(R.layout.ad_container_layout, null, false) as LinearLayout

    private val adLabel: TextView = adContainerLayout.findViewById(R.id.ad_container_ad_label)

    init {
        adLabel.text = AdLabel.parse(context, null)
    }

    var adLabelVisibility: Boolean = true
        set(value) {
            field = value
            adLabel.visibility = if (value) View.VISIBLE else View.GONE
        }

    var appEventAdInfo: AdAppEventAdInfo? = null
        set(value) {
            field = value
            if (value != null) {
                adLabel.text = AdLabel.parse(context, value.bannerLabel)
                AdLabel.parseTextColor(value.labelColor)?.let { adLabel.setTextColor(it) }
            }
        }

    /** Adds the ad view below the label, taking it out of any earlier container. */
    fun addAdView(adView: View) {
        (adView.parent as? ViewGroup)?.removeView(adView)
        adContainerLayout.addView(adView)
    }
}
