package com.obtador.readbyqxmd.managers;

import com.obtador.readbyqxmd.util.WebViewHttpCookieSyncManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one HTTP client of the app, for API calls and downloads. It shares its cookies with the
 * WebViews, so a session that starts in one continues in the other.
 */
public class NetworkManager {

    private static NetworkManager ourInstance;

    private final OkHttpClient httpClient;

    public static synchronized NetworkManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new NetworkManager();
        }
        return ourInstance;
    }

    private NetworkManager() {
        httpClient = new OkHttpClient.Builder()
                .cookieJar(WebViewHttpCookieSyncManager.getCookieJar())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }
}
