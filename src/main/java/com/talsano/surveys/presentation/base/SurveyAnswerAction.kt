package com.talsano.surveys.presentation.base

import com.talsano.surveys.infrastructure.network.SurveyAnswer

/**
 * The answers given on a point, and the point they lead to (null: the next one in order).
 */
class SurveyAnswerAction(val answers: List<SurveyAnswer>, val nextPointId: Long?, val pointId: Long)
