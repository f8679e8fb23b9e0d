/*
 * A single shared REST client for the live comments base path, which it reads from Constants each
 * time it is asked.
 */
package com.dorvolia.src.services.network.clients;

import com.dorvolia.src.Constants;

public class LiveCommentsRestClient extends RestClient {

    private static LiveCommentsRestClient instance;

    public static LiveCommentsRestClient getInstance() {
        if (instance == null) {
            instance = new LiveCommentsRestClient();
        }
        return instance;
    }

    @Override
    protected String baseUrl() {
        return Constants.liveCommentsBasePath;
    }
}
