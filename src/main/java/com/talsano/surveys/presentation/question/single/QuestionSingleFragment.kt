package com.talsano.surveys.presentation.question.single

import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.base.ContentFragment

/**
 * Content of a single-choice question, in any design.
 */
abstract class QuestionSingleFragment<T : ColorScheme> : ContentFragment<T>()
