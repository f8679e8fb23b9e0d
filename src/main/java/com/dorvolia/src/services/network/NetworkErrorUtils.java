package com.dorvolia.src.services.network;

import com.dorvolia.src.model.network.ApiError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import retrofit2.Response;

public class NetworkErrorUtils {

    /**
     * The service's error body as ApiError, or null when there is none or it is not one.
     */
    public static ApiError parseError(Response<?> response) {
        String body = errorResponseBody(response);
        if (body == null || body.isEmpty()) return null;
        try {
            return new Gson().fromJson(body, ApiError.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * The raw error body; it can be read only once per response.
     */
    public static String errorResponseBody(Response<?> response) {
        if (response.errorBody() == null) return null;
        try {
            return response.errorBody().string();
        } catch (IOException e) {
            return null;
        }
    }
}
