package com.obtador.readbyqxmd.managers;

import android.os.Build;

import java.util.HashMap;

/**
 * The headers the app sends when it loads publisher and proxy pages itself (in a WebView or a
 * download): a browser's user agent, since many publishers refuse unknown clients, and what kind
 * of answer a paper download accepts.
 */
public class RequestHeaderHelper {

    private static RequestHeaderHelper ourInstance;

    public static synchronized RequestHeaderHelper getInstance() {
        if (ourInstance == null) {
            ourInstance = new RequestHeaderHelper();
        }
        return ourInstance;
    }

    public String getUserAgentForUrl(String url) {
        return "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL
                + ") AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Mobile Safari/537.36";
    }

    public HashMap<String, String> getCustomHeadersForUrl(String url) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/pdf,text/html;q=0.9,*/*;q=0.8");
        return headers;
    }
}
