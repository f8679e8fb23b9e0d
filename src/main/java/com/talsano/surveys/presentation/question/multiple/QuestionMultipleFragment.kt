package com.talsano.surveys.presentation.question.multiple

import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.base.ContentFragment

/**
 * Content of a multiple-choice question, in any design.
 */
abstract class QuestionMultipleFragment<T : ColorScheme> : ContentFragment<T>()
