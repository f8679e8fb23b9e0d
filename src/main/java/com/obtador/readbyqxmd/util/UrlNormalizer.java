package com.obtador.readbyqxmd.util;

import android.net.Uri;

import java.util.Locale;

/**
 * Puts URLs in one form so that two ways of writing the same page compare equal: lower-case
 * scheme and host, no default port, no fragment, no trailing slash.
 */
public class UrlNormalizer {

    private static UrlNormalizer ourInstance;

    public static synchronized UrlNormalizer getInstance() {
        if (ourInstance == null) {
            ourInstance = new UrlNormalizer();
        }
        return ourInstance;
    }

    /**
     * Null or empty text gives "".
     */
    public String normalize(String url) {
        if (url == null || url.isEmpty()) {
            return "";
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme() == null ? "http" : uri.getScheme().toLowerCase(Locale.US);
        String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase(Locale.US);
        int port = uri.getPort();
        boolean defaultPort = port == -1 || ("http".equals(scheme) && port == 80) || ("https".equals(scheme) && port == 443);
        String path = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        String query = uri.getEncodedQuery();
        return scheme + "://" + host + (defaultPort ? "" : ":" + port) + path + (query == null ? "" : "?" + query);
    }
}
