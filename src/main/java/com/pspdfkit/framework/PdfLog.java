/*
 * Passes SDK log calls straight to the Android log at error level, adding the throwable's stack
 * trace in logException.
 */
package com.pspdfkit.framework;

import android.util.Log;

/**
 * The SDK's internal logger.
 */
public final class PdfLog {

    private PdfLog() {
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logException(String tag, Throwable throwable, String message) {
        Log.e(tag, message, throwable);
    }
}
