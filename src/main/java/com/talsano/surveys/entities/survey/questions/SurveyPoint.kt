package com.talsano.surveys.entities.survey.questions

import java.io.Serializable

/**
 * One page of a survey.
 */
abstract class SurveyPoint(val id: Long, val title: String?, val introduction: String?) : Serializable
