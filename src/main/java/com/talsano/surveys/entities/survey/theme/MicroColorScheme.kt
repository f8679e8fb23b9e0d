package com.talsano.surveys.entities.survey.theme

import android.graphics.Color

/**
 * Colors of the micro design, as ARGB ints.
 */
class MicroColorScheme(
    val background: Int,
    val answer: Int,
    val question: Int,
    val button: Int
) : ColorScheme() {
    companion object {
        @JvmField
        val DEFAULT = MicroColorScheme(Color.WHITE, Color.rgb(0x15, 0x65, 0xC0), Color.rgb(0x21, 0x21, 0x21), Color.rgb(0x15, 0x65, 0xC0))
    }
}
