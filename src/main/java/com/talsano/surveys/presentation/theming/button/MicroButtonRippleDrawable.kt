/*
 * Builds a rounded shape filled with the scheme's button color and a ripple in that color's
 * contrast at 30 percent opacity. Because the contrast is black or white and 0.3 × 255 truncates
 * to 76, the ripple's alpha is 76. With no mask layer, the ripple is clipped to the rounded shape.
 */
package com.talsano.surveys.presentation.theming.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.theming.ColorHelper

/**
 * A rounded button in the scheme's button color, with a ripple in its contrast color.
 */
internal class MicroButtonRippleDrawable(context: Context, colorScheme: MicroColorScheme) : RippleDrawable(
    ColorStateList.valueOf(ColorHelper.getArgbValue(ColorHelper.getContrastColor(colorScheme.button), 0.3f)),
    GradientDrawable().apply {
        /**
         * The radius in dp is converted to pixels; at density 2, 8 dp gives 16 px.
         */
        cornerRadius = CORNER_RADIUS_DP * context.resources.displayMetrics.density
        setColor(colorScheme.button)
    },
    null
) {
    private companion object {
        const val CORNER_RADIUS_DP = 8f
    }
}
