package com.obtador.readbyqxmd.util;

import android.net.Uri;

/**
 * Small transformations of URLs used when comparing pages met while logging in or downloading.
 */
public class UrlManipulatorHelper {

    private static UrlManipulatorHelper ourInstance;

    public static synchronized UrlManipulatorHelper getInstance() {
        if (ourInstance == null) {
            ourInstance = new UrlManipulatorHelper();
        }
        return ourInstance;
    }

    /**
     * "https://a.example/b" gives "a.example/b". Null stays null; text without a scheme is kept.
     */
    public String stripScheme(String url) {
        if (url == null) {
            return null;
        }
        int index = url.indexOf("://");
        return index < 0 ? url : url.substring(index + 3);
    }

    /**
     * The host of the URL, or null when it has none.
     */
    public String getHost(String url) {
        if (url == null) {
            return null;
        }
        return Uri.parse(url.contains("://") ? url : "http://" + url).getHost();
    }
}
