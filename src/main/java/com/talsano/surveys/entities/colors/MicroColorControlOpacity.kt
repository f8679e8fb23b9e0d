package com.talsano.surveys.entities.colors

/**
 * Opacities (0 to 1) applied to the colors of the micro design.
 */
enum class MicroColorControlOpacity(val opacityValue: Float) {
    SurveyBackgroundDim(0.5f),
    ButtonTextDisabled(0.4f)
}
