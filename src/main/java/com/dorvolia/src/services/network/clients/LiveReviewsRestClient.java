/*
 * A single shared REST client for the live reviews base path, which it reads from Constants each
 * time it is asked.
 */
package com.dorvolia.src.services.network.clients;

import com.dorvolia.src.Constants;

public class LiveReviewsRestClient extends RestClient {

    private static LiveReviewsRestClient instance;

    public static LiveReviewsRestClient getInstance() {
        if (instance == null) {
            instance = new LiveReviewsRestClient();
        }
        return instance;
    }

    @Override
    protected String baseUrl() {
        return Constants.liveReviewsBasePath;
    }
}
