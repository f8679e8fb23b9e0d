package com.talsano.surveys.targeting

/**
 * The once-per-session draw of whether a survey may be shown (see SurveySettings.displayPercentage).
 */
enum class SurveyChanceResult {
    SHOW,
    SKIP
}
