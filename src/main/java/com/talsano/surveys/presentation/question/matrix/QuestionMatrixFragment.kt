package com.talsano.surveys.presentation.question.matrix

import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.base.ContentFragment

/**
 * Content of a matrix question, in any design.
 */
abstract class QuestionMatrixFragment<T : ColorScheme> : ContentFragment<T>()
