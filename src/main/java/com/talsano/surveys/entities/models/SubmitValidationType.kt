package com.talsano.surveys.entities.models

/**
 * How the submit button shows while the answer is not valid yet: hidden, or shown disabled.
 */
enum class SubmitValidationType {
    HIDDEN,
    DISABLED
}
