/*
 * A single shared REST client for the main base path, which it reads from Constants each time it
 * is asked.
 */
package com.dorvolia.src.services.network.clients;

import com.dorvolia.src.Constants;

public class MainRestClient extends RestClient {

    private static MainRestClient instance;

    public static MainRestClient getInstance() {
        if (instance == null) {
            instance = new MainRestClient();
        }
        return instance;
    }

    @Override
    protected String baseUrl() {
        return Constants.mainBasePath;
    }
}
