/*
 * Inflates the header layout into itself and keeps references to the logo, the progress bar and
 * the close button. Callers then set the logo, progress, colors and close action through separate
 * methods. Each method touches only its own view once init has run, so they may be called in any
 * order.
 */
package com.talsano.surveys.presentation.base.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.entities.survey.theme.ThemeSettings
import com.talsano.surveys.presentation.base.ImageLoader
import com.talsano.surveys.presentation.theming.ColorHelper

/**
 * The top of a survey card: the theme's logo, the progress and the close button.
 */
class MicroSurveyHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : FrameLayout(context, attrs, defStyleAttrs) {

    private val logo: ImageView
    private val progress: ProgressBar
    private val closeButton: TextView

    init {
        View.inflate(context, R.layout.layout_micro_survey_header, this)
        logo = findViewById(R.id.layout_micro_survey_header_logo)
        progress = findViewById(R.id.layout_micro_survey_header_progress)
        closeButton = findViewById(R.id.layout_micro_survey_header_close)
    }

    fun setupHeader(themeSettings: ThemeSettings?, imageLoader: ImageLoader) {
        // When themeSettings is null, a null URL reaches the loader; what the logo then shows is
        // up to ImageLoader.
        imageLoader.load(themeSettings?.logoUrl, logo)
    }

    fun setProgressValue(percent: Int, show: Boolean) {
        progress.progress = percent
        // With show false the bar is removed from layout (GONE), but its value is still updated.
        progress.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun applyColorScheme(colorScheme: MicroColorScheme) {
        // The close text contrasts with the card background: black when the background's luminance
        // is above 0.5, white otherwise.
        closeButton.setTextColor(ColorHelper.getContrastColor(colorScheme.background))
        // The bar takes the scheme's button color, so it matches the submit button.
        progress.progressTintList = ColorStateList.valueOf(colorScheme.button)
    }

    fun setOnCloseButtonListener(listener: () -> Unit) {
        closeButton.setOnClickListener { listener() }
    }
}
