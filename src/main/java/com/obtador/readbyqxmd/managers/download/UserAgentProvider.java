package com.obtador.readbyqxmd.managers.download;

import com.obtador.readbyqxmd.model.api.response.ApiProxy;

/**
 * User agent for the older proxy login's WebView: a mobile browser's, so that login pages serve
 * their ordinary form.
 */
public class UserAgentProvider {

    private static final String MOBILE_USER_AGENT = "Mozilla/5.0 (Linux; Android 14) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Mobile Safari/537.36";

    private static UserAgentProvider instance;

    public static UserAgentProvider getInstance() {
        if (instance == null) {
            instance = new UserAgentProvider();
        }
        return instance;
    }

    public String getUserAgent(ApiProxy loginInfo) {
        return MOBILE_USER_AGENT;
    }
}
