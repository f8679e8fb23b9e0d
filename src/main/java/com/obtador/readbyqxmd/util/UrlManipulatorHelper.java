package com.obtador.readbyqxmd.util;

import android.net.Uri;

/**
 * Small URL helpers for comparing addresses regardless of their scheme.
 */
public class UrlManipulatorHelper {

    private static UrlManipulatorHelper instance;

    public static UrlManipulatorHelper getInstance() {
        if (instance == null) {
            instance = new UrlManipulatorHelper();
        }
        return instance;
    }

    /**
     * The host of url, or "" when it has none.
     */
    public String getHost(String url) {
        if (url == null) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        return host == null ? "" : host;
    }

    /**
     * url without its leading "scheme://", e.g. "https://a.org/b" gives "a.org/b". Null gives "".
     */
    public String stripScheme(String url) {
        if (url == null) {
            return "";
        }
        int index = url.indexOf("://");
        return index >= 0 ? url.substring(index + 3) : url;
    }
}
