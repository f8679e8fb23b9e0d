/*
 * Wires a matrix question point to the design factory. Recall tags in the title and introduction
 * are resolved before they reach the matrix fragment. The submit button uses DISABLED, so it stays
 * visible but disabled while the answer is incomplete. The answer action takes only the content
 * fragment's answers.
 */
package com.talsano.surveys.presentation.question.matrix

import android.content.Context
import com.talsano.surveys.entities.models.SubmitValidationType
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.base.DefaultSubmitFragment
import com.talsano.surveys.presentation.base.DisplayConfiguration
import com.talsano.surveys.presentation.base.DisplayEngine
import com.talsano.surveys.presentation.base.SurveyAnswerAction
import com.talsano.surveys.presentation.base.SurveyPointDisplayer

/**
 * The matrix shows its title and introduction in its own list, so the card shows no titles.
 */
class QuestionMatrixDisplayer(
    surveyPoint: SurveyQuestionSurveyPoint,
    displayEngine: DisplayEngine
) : SurveyPointDisplayer(surveyPoint, displayEngine) {

    /**
     * The flags are positional. The third and fifth are false here, where the NPS and
     * multiple-choice displayers set them true, and the sixth is true only here.
     */
    override fun getDisplayConfiguration() = DisplayConfiguration(false, true, false, true, false, true, false)

    override fun prepareContentFragment(): QuestionMatrixFragment<out ColorScheme> {
        // replaceTags may return null; orEmpty then passes an empty string, so the fragment always
        // gets non-null text.
        val recall = displayEngine.textRecallingManager
        return designFactory.createMatrixQuestionFragment(
            surveyPoint as SurveyQuestionSurveyPoint,
            recall.replaceTags(surveyPoint.introduction).orEmpty(),
            recall.replaceTags(surveyPoint.title).orEmpty()
        )
    }

    override fun prepareSubmitFragment(context: Context): DefaultSubmitFragment<out ColorScheme> =
        designFactory.createDefaultSubmitFragment(getSubmitTextForQuestion(context), hideFooterForSurvey, SubmitValidationType.DISABLED)

    /**
     * submitAnswer is ignored, and a null content answer becomes an empty list.
     */
    override fun resolveAnswerAction(submitAnswer: SurveyAnswer?, contentAnswer: MutableList<SurveyAnswer>?) =
        SurveyAnswerAction(contentAnswer.orEmpty(), null, surveyPoint.id)
}
