package com.pspdfkit.internal.utilities

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * Pixel sizes read from resources, turned into compose units for the given density.
 */
object DensityConverter {
    /** Pixels to Dp. */
    @JvmStatic
    fun pxToDp(px: Float, density: Density): Dp = with(density) { px.toDp() }

    /** Pixels to Sp, for font sizes. */
    @JvmStatic
    fun pxToSp(px: Float, density: Density): TextUnit = with(density) { px.toSp() }
}
