/*
 * Styling helpers for micro-design text views. Answer options get state-list backgrounds and text
 * colors, link color is matched to text color, and HTML text hides its view when blank.
 */
package com.talsano.surveys.utils.extensions

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.theming.ColorHelper

/**
 * An answer option: outlined in the answer color, filled with it when selected.
 */
fun TextView.applyAnswerColorScheme(colorScheme: MicroColorScheme) {
    val density = resources.displayMetrics.density
    // Both shapes share an 8 dp radius and a 1 dp stroke in the answer color; at density 3 that is
    // a 24 px radius and a 3 px stroke.
    fun shape(fill: Int) = GradientDrawable().apply {
        cornerRadius = 8 * density
        setColor(fill)
        setStroke((1 * density).toInt(), colorScheme.answer)
    }
    background = StateListDrawable().apply {
        // The selected state must come first, because StateListDrawable uses the first matching
        // entry and the empty set matches every state.
        addState(intArrayOf(android.R.attr.state_selected), shape(colorScheme.answer))
        addState(intArrayOf(), shape(Color.TRANSPARENT))
    }
    // Selected text contrasts with the filled answer color; unselected text uses the question
    // color. The state order follows the same first-match rule.
    setTextColor(
        ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
            intArrayOf(ColorHelper.getContrastColor(colorScheme.answer), colorScheme.question)
        )
    )
}

fun TextView.setHtmlTextColor(color: Int) {
    setTextColor(color)
    setLinkTextColor(color)
}

/** Shows the HTML text, or hides the view when there is none. */
fun TextView.setHtmlTextOrHide(text: String?) {
    if (text.isNullOrBlank()) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        // Compact mode parses the HTML text for display, and the view is shown again in case an
        // earlier call hid it.
        this.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }
}
