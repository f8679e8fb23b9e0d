/*
 * Connects an NPS point to the design factory. The content fragment shows the score scale, and the
 * submit fragment is created with HIDDEN. The answer action is built only from the content
 * fragment's answers.
 */
package com.talsano.surveys.presentation.nps

import android.content.Context
import com.talsano.surveys.entities.models.SubmitValidationType
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.base.ContentFragment
import com.talsano.surveys.presentation.base.DefaultSubmitFragment
import com.talsano.surveys.presentation.base.DisplayConfiguration
import com.talsano.surveys.presentation.base.DisplayEngine
import com.talsano.surveys.presentation.base.SurveyAnswerAction
import com.talsano.surveys.presentation.base.SurveyPointDisplayer

/**
 * A score is submitted by tapping it, so the submit button stays hidden.
 */
class NpsDisplayer(
    surveyPoint: SurveyNpsSurveyPoint,
    displayEngine: DisplayEngine
) : SurveyPointDisplayer(surveyPoint, displayEngine) {

    /**
     * The flags are positional and defined by DisplayConfiguration. This set differs from
     * QuestionMultipleDisplayer's only in the fourth and seventh flags.
     */
    override fun getDisplayConfiguration() = DisplayConfiguration(false, true, true, false, true, false, false)

    /**
     * The cast holds because the constructor accepts only SurveyNpsSurveyPoint.
     */
    override fun prepareContentFragment(): ContentFragment<out ColorScheme> =
        designFactory.createNpsFragment(surveyPoint as SurveyNpsSurveyPoint)

    override fun prepareSubmitFragment(context: Context): DefaultSubmitFragment<out ColorScheme> =
        designFactory.createDefaultSubmitFragment(getSubmitTextForQuestion(context), hideFooterForSurvey, SubmitValidationType.HIDDEN)

    /**
     * submitAnswer is ignored, and a null content answer becomes an empty list.
     */
    override fun resolveAnswerAction(submitAnswer: SurveyAnswer?, contentAnswer: MutableList<SurveyAnswer>?) =
        SurveyAnswerAction(contentAnswer.orEmpty(), null, surveyPoint.id)
}
