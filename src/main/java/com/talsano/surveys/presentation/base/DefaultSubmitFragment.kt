package com.talsano.surveys.presentation.base

import androidx.fragment.app.Fragment
import com.talsano.surveys.entities.survey.theme.ColorScheme

/**
 * The submit part of a survey point.
 */
abstract class DefaultSubmitFragment<T : ColorScheme> : Fragment() {

    lateinit var submitListener: SubmitListener

    protected var isSubmitEnabled = false
        private set

    fun setSubmitEnabled(enabled: Boolean) {
        isSubmitEnabled = enabled
        if (view != null) updateSubmitState()
    }

    protected abstract fun updateSubmitState()
}
