package com.talsano.surveys.infrastructure.storage

import android.content.Context

/**
 * The ids of the surveys the user has finished; kept across sessions, so they are not shown again.
 */
internal class FinishedSurveysStore(context: Context) {

    private val preferences = context.getSharedPreferences("talsano_surveys", Context.MODE_PRIVATE)

    fun isFinished(surveyId: Long): Boolean = surveyId.toString() in ids()

    fun markFinished(surveyId: Long) {
        preferences.edit().putStringSet(KEY, ids() + surveyId.toString()).apply()
    }

    private fun ids(): Set<String> = preferences.getStringSet(KEY, emptySet()) ?: emptySet()

    private companion object {
        const val KEY = "finished_survey_ids"
    }
}
