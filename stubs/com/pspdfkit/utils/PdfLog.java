// Stand-in for the PDF SDK's public logger: writes to android.util.Log.
package com.pspdfkit.utils;

import android.util.Log;

public final class PdfLog {
    private PdfLog() {
    }

    public static void e(String tag, Throwable throwable, String message) {
        Log.e(tag, message, throwable);
    }
}
