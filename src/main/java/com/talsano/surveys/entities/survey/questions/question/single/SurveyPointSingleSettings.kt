package com.talsano.surveys.entities.survey.questions.question.single

import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings
import java.io.Serializable

class SurveyPointSingleSettings(val logic: List<SurveyPointSingleLogic>?) : SurveyQuestionPointSettings()

/**
 * Choosing the answer answerId leads to the point nextPointId instead of the next one in order.
 */
class SurveyPointSingleLogic(val answerId: Long, val nextPointId: Long) : Serializable
