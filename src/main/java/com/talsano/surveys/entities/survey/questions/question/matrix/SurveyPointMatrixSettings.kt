package com.talsano.surveys.entities.survey.questions.question.matrix

import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings

class SurveyPointMatrixSettings(val scale: List<MatrixColumn>?) : SurveyQuestionPointSettings()
