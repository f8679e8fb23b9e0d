/*
 * Base for micro survey point screens that colours the status bar and root background from the
 * scheme's answer colour once the view exists. The status bar takes that colour only when the
 * survey is full screen and is transparent otherwise. The background uses the same colour dimmed
 * by a fixed opacity.
 */
package com.talsano.surveys.presentation.base.micro

import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.base.DisplayConfiguration
import com.talsano.surveys.presentation.base.DisplayEngine
import com.talsano.surveys.presentation.base.SurveyPointFragment
import com.talsano.surveys.presentation.theming.ColorHelper

internal abstract class MicroSurveyPointFragment(layoutId: Int) :
    SurveyPointFragment<MicroColorScheme>(layoutId) {

    override fun onViewCreated(
        view: View,
        displayEngine: DisplayEngine,
        displayConfiguration: DisplayConfiguration,
        colorScheme: MicroColorScheme
    ) {
        drawStatusBarColor(
            if (!displayEngine.isSurveyFullScreen()) Color.TRANSPARENT else colorScheme.answer
        )
        setRootBackground(colorScheme.answer)
    }

    private fun drawStatusBarColor(statusBarColor: Int) {
        val window: Window = requireActivity().window
        // Without this flag the window does not draw the status bar background, and the
        // statusBarColor assignment has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = statusBarColor
    }

    private fun setRootBackground(color: Int) {
        val colorWithOpacity = ColorHelper.getArgbValue(
            color,
            MicroColorControlOpacity.SurveyBackgroundDim.opacityValue
        )
        // requireView throws if no view exists yet, so this is only safe to reach from
        // onViewCreated.
        requireView().setBackgroundColor(colorWithOpacity)
    }
}
