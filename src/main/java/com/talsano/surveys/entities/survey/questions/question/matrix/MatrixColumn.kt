package com.talsano.surveys.entities.survey.questions.question.matrix

import java.io.Serializable

/**
 * One step of a matrix question's scale.
 */
data class MatrixColumn(val id: Long, val text: String?) : Serializable
