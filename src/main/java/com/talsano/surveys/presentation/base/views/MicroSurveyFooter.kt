/*
 * A powered-by footer that inflates its own label and logo into itself and tints both to contrast
 * with the scheme's background colour. Both child views are bound in init, so applyColorScheme can
 * run at any point after construction.
 */
package com.talsano.surveys.presentation.base.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.theming.ColorHelper

internal class MicroSurveyFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : FrameLayout(context, attrs, defStyleAttrs) {

    private val poweredByText: TextView
    private val poweredByLogo: ImageView

    init {
        // Passing this as the root attaches the layout to the footer and returns the footer, so
        // the lookups search its own children.
        val root = View.inflate(context, R.layout.layout_micro_powered_by_talsano, this)
        poweredByText =
            root.findViewById(R.id.layout_micro_powered_by_talsano_label)
        poweredByLogo = root.findViewById(R.id.layout_micro_powered_by_talsano_image)
    }

    fun applyColorScheme(colorScheme: MicroColorScheme) {
        val footerColor = ColorHelper.getContrastColor(colorScheme.background)
        poweredByText.setTextColor(footerColor)
        // SRC_IN keeps the logo's shape but paints its pixels in the footer colour.
        poweredByLogo.setColorFilter(footerColor, PorterDuff.Mode.SRC_IN)
    }
}
