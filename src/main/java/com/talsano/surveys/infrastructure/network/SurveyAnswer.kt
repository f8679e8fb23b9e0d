package com.talsano.surveys.infrastructure.network

import java.io.Serializable

/**
 * One answer as it is sent: the chosen option's id, a free text (comment, matrix column, score)
 * and the option's text.
 */
class SurveyAnswer : Serializable {
    var questionAnswerId: Long? = null
    var content: String? = null
    var answer: String? = null
}
