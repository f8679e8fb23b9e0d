package com.talsano.surveys.presentation.base

import android.view.View

/**
 * Lets one click through per main-loop pass, so a double tap acts once.
 */
abstract class DebouncingOnClickListener : View.OnClickListener {

    final override fun onClick(v: View) {
        if (enabled) {
            enabled = false
            v.post { enabled = true }
            doClick(v)
        }
    }

    abstract fun doClick(v: View)

    private companion object {
        var enabled = true
    }
}
