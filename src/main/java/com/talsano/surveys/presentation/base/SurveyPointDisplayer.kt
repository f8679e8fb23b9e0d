package com.talsano.surveys.presentation.base

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer

/**
 * Shows one survey point: builds its content and submit parts, enables submitting when the
 * answer is complete, and hands the answer to the engine.
 */
abstract class SurveyPointDisplayer(
    val surveyPoint: SurveyPoint,
    val displayEngine: DisplayEngine
) : ContentListener, SubmitListener {

    internal val designFactory = displayEngine.designFactory
    val hideFooterForSurvey: Boolean = displayEngine.shouldHideFooter()

    private var contentFragment: ContentFragment<out ColorScheme>? = null
    private var submitFragment: DefaultSubmitFragment<out ColorScheme>? = null
    private var isContentValid: Boolean? = null

    abstract fun getDisplayConfiguration(): DisplayConfiguration

    abstract fun prepareContentFragment(): ContentFragment<out ColorScheme>

    abstract fun prepareSubmitFragment(context: Context): DefaultSubmitFragment<out ColorScheme>

    abstract fun resolveAnswerAction(submitAnswer: SurveyAnswer?, contentAnswer: MutableList<SurveyAnswer>?): SurveyAnswerAction

    fun getSubmitTextForQuestion(context: Context): String = context.getString(R.string.talsano_submit)

    fun attachContentFragment(host: Fragment, containerId: Int) {
        val fragment = prepareContentFragment()
        fragment.contentListener = this
        fragment.submitListener = this
        contentFragment = fragment
        host.childFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }

    fun attachSubmitFragment(host: Fragment, containerId: Int) {
        val fragment = prepareSubmitFragment(host.requireContext())
        fragment.submitListener = this
        fragment.setSubmitEnabled(isContentValid ?: getDisplayConfiguration().isSubmitInitiallyEnabled)
        submitFragment = fragment
        host.childFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }

    /** The "powered by" footer leads to the survey maker's site. */
    fun onFooterClick(activity: FragmentActivity?) {
        try {
            activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(POWERED_BY_URL)))
        } catch (e: ActivityNotFoundException) {
            // no browser: nothing to open
        }
    }

    override fun notifyContentInitialValidationStateUpdate(isValid: Boolean) {
        isContentValid = isValid
        submitFragment?.setSubmitEnabled(isValid)
    }

    override fun onSubmit(submitAnswer: SurveyAnswer?) {
        val content = contentFragment ?: return
        if (!content.validateAnswer()) return
        displayEngine.onAnswer(resolveAnswerAction(submitAnswer, content.getAnswer().toMutableList()))
    }

    private companion object {
        const val POWERED_BY_URL = "https://talsano.com"
    }
}
