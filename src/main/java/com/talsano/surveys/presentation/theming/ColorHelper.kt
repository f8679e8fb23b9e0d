package com.talsano.surveys.presentation.theming

import android.graphics.Color
import androidx.core.graphics.ColorUtils

object ColorHelper {
    /** Black on light colors, white on dark ones. */
    fun getContrastColor(color: Int): Int =
        if (ColorUtils.calculateLuminance(color) > 0.5) Color.BLACK else Color.WHITE

    /** The color with the given opacity (0 to 1). */
    fun getArgbValue(color: Int, opacity: Float): Int =
        ColorUtils.setAlphaComponent(color, (opacity * 255).toInt().coerceIn(0, 255))
}
