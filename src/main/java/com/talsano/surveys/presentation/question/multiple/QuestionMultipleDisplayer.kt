/*
 * Connects a multiple-choice point to the design factory. The submit button uses DISABLED, so it
 * stays visible while the answer is incomplete. The answer action takes only the content
 * fragment's answers.
 */
package com.talsano.surveys.presentation.question.multiple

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

class QuestionMultipleDisplayer(
    surveyPoint: SurveyQuestionSurveyPoint,
    displayEngine: DisplayEngine
) : SurveyPointDisplayer(surveyPoint, displayEngine) {

    /**
     * The flags are positional; this set differs from NpsDisplayer's only in the fourth and
     * seventh flags.
     */
    override fun getDisplayConfiguration() = DisplayConfiguration(false, true, true, true, true, false, true)

    /**
     * The cast holds because the constructor accepts only SurveyQuestionSurveyPoint.
     */
    override fun prepareContentFragment(): QuestionMultipleFragment<out ColorScheme> =
        designFactory.createMultipleQuestionFragment(surveyPoint as SurveyQuestionSurveyPoint)

    override fun prepareSubmitFragment(context: Context): DefaultSubmitFragment<out ColorScheme> =
        designFactory.createDefaultSubmitFragment(getSubmitTextForQuestion(context), hideFooterForSurvey, SubmitValidationType.DISABLED)

    /**
     * submitAnswer is ignored, and a null content answer becomes an empty list.
     */
    override fun resolveAnswerAction(submitAnswer: SurveyAnswer?, contentAnswer: MutableList<SurveyAnswer>?) =
        SurveyAnswerAction(contentAnswer.orEmpty(), null, surveyPoint.id)
}
