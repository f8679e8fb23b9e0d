package com.talsano.surveys.presentation.base

import com.talsano.surveys.entities.survey.questions.question.single.SurveyPointSingleLogic

/**
 * The branching rules of survey points.
 */
class SurveyLogic {
    /** The point that the chosen answer leads to, or null for the next one in order. */
    fun getSingleQuestionNextPointId(answerId: Long, logic: List<SurveyPointSingleLogic>): Long? =
        logic.firstOrNull { it.answerId == answerId }?.nextPointId
}
