package com.talsano.surveys.presentation.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.talsano.surveys.Talsano
import com.talsano.surveys.entities.survey.theme.ColorScheme

/**
 * The frame of the survey point on screen, which holds its content and submit parts.
 */
abstract class SurveyPointFragment<T : ColorScheme>(layoutId: Int) : Fragment(layoutId) {

    lateinit var pointDisplayer: SurveyPointDisplayer

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val engine = Talsano.displayEngine ?: return
        pointDisplayer = engine.currentDisplayer ?: return
        @Suppress("UNCHECKED_CAST")
        onViewCreated(view, engine, pointDisplayer.getDisplayConfiguration(), engine.colorScheme as T)
    }

    abstract fun onViewCreated(
        view: View,
        displayEngine: DisplayEngine,
        displayConfiguration: DisplayConfiguration,
        colorScheme: T
    )
}
