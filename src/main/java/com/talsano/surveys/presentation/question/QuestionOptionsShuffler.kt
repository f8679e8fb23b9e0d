package com.talsano.surveys.presentation.question

import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint

object QuestionOptionsShuffler {
    /** The point's options, shuffled when the point asks for random order. */
    @JvmStatic
    fun shuffleListIfNecessary(point: SurveyQuestionSurveyPoint): List<QuestionPointAnswer> =
        if (point.randomizeOptions) point.answers.shuffled() else point.answers
}
