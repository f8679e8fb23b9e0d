package com.pspdfkit.internal.utilities;

/**
 * Argument checks shared by the SDK's internals.
 */
public final class Preconditions {

    private Preconditions() {
    }

    /**
     * Throws IllegalArgumentException naming the argument when it is null.
     */
    public static void requireArgumentNotNull(Object argument, String argumentName) {
        if (argument == null) {
            throw new IllegalArgumentException("Argument '" + argumentName + "' may not be null.");
        }
    }
}
