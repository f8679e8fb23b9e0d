package com.obtador.readbyqxmd.model;

import java.util.List;

/**
 * One reason a call failed, as the screens show it to the user.
 */
public class QxError {

    public enum ErrorType {
        NOT_SET,
        /** The server could not be reached or the connection broke. */
        NETWORK,
        /** The server answered with an HTTP status other than 2xx. */
        HTTP,
        /** The server refused the call and said why. */
        API,
        /** The answer could not be read. */
        PARSE
    }

    public final ErrorType errorType;
    public final int errorCode;
    public final String errorMessage;

    public QxError(ErrorType errorType, int errorCode, String errorMessage) {
        this.errorType = errorType;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * The messages of the errors, one a line; an error without a message shows its type and code.
     */
    public static String concatenateErrors(List<QxError> errors) {
        StringBuilder builder = new StringBuilder();
        if (errors == null) {
            return "";
        }
        for (QxError error : errors) {
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(error.toString());
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        if (errorMessage != null && !errorMessage.isEmpty()) {
            return errorMessage;
        }
        return errorType + " " + errorCode;
    }
}
