package com.talsano.surveys.infrastructure.storage.interfaces

import com.talsano.surveys.targeting.SurveyChanceResult

interface SurveyChanceStore {
    fun saveChanceResult(surveyId: String, result: SurveyChanceResult)

    fun findChanceResult(surveyId: String): SurveyChanceResult?
}
