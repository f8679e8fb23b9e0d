/*
 * A single shared REST client for the notifications base path, which it reads from Constants each
 * time it is asked.
 */
package com.dorvolia.src.services.network.clients;

import com.dorvolia.src.Constants;

public class NotificationsRestClient extends RestClient {

    private static NotificationsRestClient instance;

    public static NotificationsRestClient getInstance() {
        if (instance == null) {
            instance = new NotificationsRestClient();
        }
        return instance;
    }

    @Override
    protected String baseUrl() {
        return Constants.notificationsBasePath;
    }
}
