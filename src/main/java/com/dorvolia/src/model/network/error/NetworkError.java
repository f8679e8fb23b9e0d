package com.dorvolia.src.model.network.error;

/**
 * A failed call: the message shown or logged, the HTTP status when there was a response, and the
 * raw error body when it was kept.
 */
public class NetworkError {

    public String message;
    public Integer statusCode;
    public String responseBody;

    public NetworkError(String message) {
        this.message = message;
    }

    public NetworkError(String message, int statusCode) {
        this.message = message;
        this.statusCode = statusCode;
    }

    public NetworkError(String message, int statusCode, String responseBody) {
        this.message = message;
        this.statusCode = statusCode;
        this.responseBody = responseBody;
    }
}
