/*
 * A single shared REST client for the auth service. Its base URL is authBaseUrl with a trailing
 * slash added, built again on every call.
 */
package com.dorvolia.src.services.network.clients;

import com.dorvolia.src.Constants;

public class AuthRestClient extends RestClient {

    private static AuthRestClient instance;

    public static AuthRestClient getInstance() {
        if (instance == null) {
            instance = new AuthRestClient();
        }
        return instance;
    }

    @Override
    protected String baseUrl() {
        // authBaseUrl has no trailing slash, which Retrofit needs.
        return Constants.authBaseUrl + "/";
    }
}
