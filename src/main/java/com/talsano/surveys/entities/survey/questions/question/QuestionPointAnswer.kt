package com.talsano.surveys.entities.survey.questions.question

import java.io.Serializable

/**
 * One option of a question (a row, for a matrix question).
 */
data class QuestionPointAnswer(
    val id: Long,
    val possibleAnswer: String?,
    val comment: String? = null,
    val addingCommentAvailable: Boolean = false
) : Serializable
