/*
 * Turns the label key and color strings from ad data into display text and a color int.
 */
package com.welrafen.ads.model

import android.content.Context
import android.graphics.Color
import com.welrafen.ads.R
import com.welrafen.ads.utils.WBMDLocalization
import java.util.Locale

class AdLabel {
    internal enum class AdLabelKey(val value: String) {
        InformationFromIndustry("information from industry"),
        Advertisement("advertisement"),
        Blank("blank"),
        Ifi("ifi"),
        Ifg("ifg");
    }

    companion object {
        fun parse(context: Context, value: String?): String {
            // Lowercasing with Locale.ROOT lets "IFI" or "Advertisement" match their keys, and a
            // null or unknown value falls through to the localized ad label.
            val adLabelKey = value?.lowercase(Locale.ROOT)
            return when (adLabelKey) {
                AdLabelKey.InformationFromIndustry.value, AdLabelKey.Ifi.value -> "INFORMATION FROM INDUSTRY"
                AdLabelKey.Advertisement.value -> WBMDLocalization.localizedIfEnabled(context, R.string.ad_label)
                // Yields an empty string, so the label has no text.
                AdLabelKey.Blank.value -> ""
                AdLabelKey.Ifg.value -> "INFORMATION FROM GOVERNMENT"
                else -> WBMDLocalization.localizedIfEnabled(context, R.string.ad_label)
            }
        }

        fun parseTextColor(color: String?): Int? {
            // Accepts only the seven-character #RRGGBB form: "#FF0000" parses to opaque red, while
            // "#F00", "#80FF0000" or "FF0000" return null.
            return if (color != null && color.length == 7 && "#" == color.first().toString()) Color.parseColor(color) else null
        }
    }
}
