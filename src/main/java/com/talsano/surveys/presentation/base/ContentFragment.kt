package com.talsano.surveys.presentation.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.talsano.surveys.Talsano
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer

/** Told whether the content's answer is complete, which enables the submit button. */
interface ContentListener {
    fun notifyContentInitialValidationStateUpdate(isValid: Boolean)
}

/** Takes a point's answer; the submit answer is what the submit part adds (null: nothing). */
interface SubmitListener {
    fun onSubmit(submitAnswer: SurveyAnswer?)
}

/**
 * The question part of a survey point: shows the options and gives the answer.
 */
abstract class ContentFragment<T : ColorScheme> : Fragment() {

    var contentListener: ContentListener? = null
    lateinit var submitListener: SubmitListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val engine = Talsano.displayEngine ?: return
        findViews(view)
        @Suppress("UNCHECKED_CAST")
        applyColorScheme(engine.colorScheme as T)
        bindData(savedInstanceState)
    }

    protected abstract fun findViews(view: View)

    protected abstract fun applyColorScheme(colorScheme: T)

    protected abstract fun bindData(savedInstanceState: Bundle?)

    /** An answer is valid when there is one. */
    open fun validateAnswer(): Boolean = getAnswer().isNotEmpty()

    abstract fun getAnswer(): List<SurveyAnswer>
}
