package com.talsano.surveys.helpers

import android.util.Log

/**
 * Writes the SDK's log lines only when debugging is on.
 */
class Logger(private val isDebug: Boolean) {
    fun log(message: String) {
        if (isDebug) Log.d("Talsano", message)
    }
}
