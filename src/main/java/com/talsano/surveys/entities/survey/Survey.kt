package com.talsano.surveys.entities.survey

import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.theme.Theme
import java.io.Serializable

class Survey(
    val id: Long,
    val name: String?,
    val settings: SurveySettings?,
    val theme: Theme?,
    val targeting: Targeting,
    val points: List<SurveyPoint>
) : Serializable

/**
 * displayPercentage is the chance (0 to 100) that a matching survey is shown in a session.
 */
class SurveySettings(
    val showProgressBar: Boolean,
    val hideFooter: Boolean,
    val fullScreen: Boolean,
    val displayPercentage: Int
) : Serializable

/**
 * A survey is shown when one of its events is invoked or one of its screens is entered.
 */
class Targeting(val events: List<String>, val screens: List<String>) : Serializable
