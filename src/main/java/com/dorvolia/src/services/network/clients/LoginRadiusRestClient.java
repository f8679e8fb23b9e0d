/*
 * A single shared REST client for the LoginRadius base path, which it reads from Constants each
 * time it is asked.
 */
package com.dorvolia.src.services.network.clients;

import com.dorvolia.src.Constants;

public class LoginRadiusRestClient extends RestClient {

    private static LoginRadiusRestClient instance;

    public static LoginRadiusRestClient getInstance() {
        if (instance == null) {
            instance = new LoginRadiusRestClient();
        }
        return instance;
    }

    @Override
    protected String baseUrl() {
        return Constants.loginRadiusBasePath;
    }
}
