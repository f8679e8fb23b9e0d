/*
 * Connects a single-choice survey question to the display engine. It asks designFactory for the
 * content fragment, and for a submit fragment whose validation type is HIDDEN. When an answer
 * arrives, it is wrapped in a SurveyAnswerAction together with this point's id. The action's next
 * point id comes from surveyLogic, which is given the first answer's questionAnswerId and the
 * logic list from the point's single-choice settings.
 */
package com.talsano.surveys.presentation.question.single

import android.content.Context
import com.talsano.surveys.entities.models.SubmitValidationType
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.single.SurveyPointSingleSettings
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.base.DefaultSubmitFragment
import com.talsano.surveys.presentation.base.DisplayConfiguration
import com.talsano.surveys.presentation.base.DisplayEngine
import com.talsano.surveys.presentation.base.SurveyAnswerAction
import com.talsano.surveys.presentation.base.SurveyPointDisplayer

class QuestionSingleDisplayer(
    surveyPoint: SurveyQuestionSurveyPoint,
    displayEngine: DisplayEngine
) : SurveyPointDisplayer(surveyPoint, displayEngine) {

    override fun getDisplayConfiguration(): DisplayConfiguration {
        // The seven flags are positional, so their order must match the DisplayConfiguration
        // constructor's parameter order.
        return DisplayConfiguration(
            false,
            true,
            true,
            true,
            true,
            false,
            false
        )
    }

    override fun prepareContentFragment(): QuestionSingleFragment<out ColorScheme> {
        // The cast throws if this displayer was built with a point that is not a
        // SurveyQuestionSurveyPoint.
        return designFactory.createSingleQuestionFragment(surveyPoint as SurveyQuestionSurveyPoint)
    }

    override fun prepareSubmitFragment(context: Context): DefaultSubmitFragment<out ColorScheme> {
        val submitText = getSubmitTextForQuestion(context)
        return designFactory.createDefaultSubmitFragment(submitText, hideFooterForSurvey, SubmitValidationType.HIDDEN)
    }

    override fun resolveAnswerAction(
        submitAnswer: SurveyAnswer?,
        contentAnswer: MutableList<SurveyAnswer>?
    ): SurveyAnswerAction {
        // The content answer is required here, because a null list throws at the !! before any
        // action is built.
        val nextQuestionId = resolveNextQuestionId(contentAnswer!!)
        return SurveyAnswerAction(contentAnswer, nextQuestionId, (surveyPoint as SurveyQuestionSurveyPoint).id)
    }

    /**
     * Only the first answer is consulted. An empty list, or a first answer with a null
     * questionAnswerId, gives null without calling surveyLogic. If the settings carry no logic, an
     * empty list is passed instead.
     */
    private fun resolveNextQuestionId(contentAnswer: List<SurveyAnswer>): Long? {
        return contentAnswer.firstOrNull()?.questionAnswerId?.let {
            displayEngine.surveyLogic.getSingleQuestionNextPointId(
                it,
                ((surveyPoint as SurveyQuestionSurveyPoint).settings as SurveyPointSingleSettings).logic ?: emptyList()
            )
        }
    }
}
