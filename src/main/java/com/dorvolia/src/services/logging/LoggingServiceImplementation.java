/*
 * A single shared logger that sends messages to logcat under one tag, checking a global flag on
 * every call.
 */
package com.dorvolia.src.services.logging;

import android.util.Log;

import com.dorvolia.src.DorvoLia;

/**
 * Writes the SDK's messages to logcat while DorvoLia.isLoggingEnabled is set.
 */
public class LoggingServiceImplementation implements LoggingService {

    private static final String TAG = "DorvoLia";
    private static LoggingServiceImplementation instance;

    public static LoggingServiceImplementation getInstance() {
        if (instance == null) {
            instance = new LoggingServiceImplementation();
        }
        return instance;
    }

    @Override
    public void log(String message) {
        // Boolean.TRUE.equals treats a null flag as off instead of failing on unboxing, and
        // because the flag is read for each message, a change takes effect at once.
        if (Boolean.TRUE.equals(DorvoLia.isLoggingEnabled)) {
            Log.d(TAG, message);
        }
    }
}
