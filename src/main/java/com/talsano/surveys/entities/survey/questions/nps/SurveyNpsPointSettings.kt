package com.talsano.surveys.entities.survey.questions.nps

import java.io.Serializable

class SurveyNpsPointSettings(val textOnTheLeft: String?, val textOnTheRight: String?) : Serializable
