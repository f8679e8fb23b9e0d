/*
 * Declares one sink for the SDK's diagnostic messages.
 */
package com.dorvolia.src.services.logging;

public interface LoggingService {
    void log(String message);
}
