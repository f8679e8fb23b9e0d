package com.obtador.readbyqxmd.util;

import android.content.Context;
import android.webkit.CookieManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies of the HTTP client and of the WebViews in one place, the WebView cookie
 * store: cookies that sign-in or proxy pages set in a WebView go with API calls and downloads, and
 * cookies the server sets on those calls show up in the WebViews.
 */
public class WebViewHttpCookieSyncManager {

    private static final CookieJar COOKIE_JAR = new CookieJar() {
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            CookieManager cookieManager = cookieManager();
            if (cookieManager == null) {
                return;
            }
            for (Cookie cookie : cookies) {
                cookieManager.setCookie(url.toString(), cookie.toString());
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            CookieManager cookieManager = cookieManager();
            String header = cookieManager == null ? null : cookieManager.getCookie(url.toString());
            if (header == null || header.isEmpty()) {
                return Collections.emptyList();
            }
            List<Cookie> cookies = new ArrayList<>();
            for (String part : header.split(";")) {
                Cookie cookie = Cookie.parse(url, part.trim());
                if (cookie != null) {
                    cookies.add(cookie);
                }
            }
            return cookies;
        }
    };

    private static boolean initialized;

    /**
     * Lets the WebViews accept cookies, so they can be shared. Called once at start.
     */
    public static synchronized void initialize(Context context) {
        CookieManager.getInstance().setAcceptCookie(true);
        initialized = true;
    }

    public static CookieJar getCookieJar() {
        return COOKIE_JAR;
    }

    /**
     * Null until initialize has run, so no WebView store is touched before the app set it up.
     */
    private static CookieManager cookieManager() {
        return initialized ? CookieManager.getInstance() : null;
    }
}
