package com.talsano.surveys.entities.survey

import com.talsano.surveys.infrastructure.network.SurveyAnswer

class AnsweredSurveyPoint(val surveyPointId: Long?, val answers: List<SurveyAnswer>)
