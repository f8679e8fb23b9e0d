/*
 * A single shared REST client for the live chat base path, which it reads from Constants each time
 * it is asked.
 */
package com.dorvolia.src.services.network.clients;

import com.dorvolia.src.Constants;

public class LiveChatRestClient extends RestClient {

    private static LiveChatRestClient instance;

    public static LiveChatRestClient getInstance() {
        if (instance == null) {
            instance = new LiveChatRestClient();
        }
        return instance;
    }

    @Override
    protected String baseUrl() {
        return Constants.liveChatBasePath;
    }
}
