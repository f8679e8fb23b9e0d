/*
 * Runs one sign-in attempt as soon as it is constructed. It scans the given page HTML for the
 * first link that names OpenAthens or the proxy's OpenAthens domain, requests it with the supplied
 * OkHttp client, and judges where the redirects ended. Every outcome reaches the completion
 * handler once, posted to the main thread, including the early failures inside the constructor. So
 * callers get the result only after the constructor has returned.
 */
package com.obtador.readbyqxmd.model.proxy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obtador.readbyqxmd.model.db.DBProxy;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs in to a publisher's site through OpenAthens for an Athens organisation proxy: follows the
 * page's institutional sign-in link. When that ends on the Athens login page the user has to log
 * in to Athens first (loginRequired); otherwise the site session is set up and the caller retries
 * its address. A page without such a link fails. The handler runs on the main looper.
 */
public class AthensSiteLoginHelper {

    public interface AthensSiteLoginCompletionHandler {
        void onCompletion(boolean success, boolean loginRequired);
    }

    /**
     * Captures the quoted href of each anchor tag, in either quote style; unquoted hrefs are not
     * matched.
     */
    private static final Pattern ANCHOR = Pattern.compile("<a\\b[^>]*href\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

    private final Handler mainHandler;
    private final DBProxy proxy;
    private final AthensSiteLoginCompletionHandler completionHandler;

    public AthensSiteLoginHelper(Context context, OkHttpClient client, String url, String responseBody, DBProxy proxy, AthensSiteLoginCompletionHandler completionHandler) {
        this.mainHandler = new Handler(context != null ? context.getMainLooper() : Looper.getMainLooper());
        this.proxy = proxy;
        this.completionHandler = completionHandler;

        String signInUrl = findSignInLink(url, responseBody);
        if (signInUrl == null) {
            complete(false, false);
            return;
        }

        Request request;
        try {
            request = new Request.Builder().tag("pdf_download").url(signInUrl).build();
        } catch (IllegalArgumentException e) {
            complete(false, false);
            return;
        }

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                complete(false, false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // OkHttp follows redirects, so response.request() is the last hop; lower-casing it
                // lets the checks compare it against lower-cased proxy URLs.
                String finalUrl = response.request().url().toString().toLowerCase();
                boolean successful = response.isSuccessful();
                // Only the status and the final address are used, so the body is closed unread to
                // release the connection.
                response.close();

                // loginRequired depends only on the address, so a non-2xx response that lands on
                // the login page still reports it; a non-2xx response elsewhere gives false,
                // false.
                complete(successful && !isAthensLoginPage(finalUrl), isAthensLoginPage(finalUrl));
            }
        });
    }

    private String findSignInLink(String pageUrl, String html) {
        if (html == null) {
            return null;
        }
        String domain = proxy.getOpenAthensDomain() == null ? null : proxy.getOpenAthensDomain().toLowerCase();
        Matcher matcher = ANCHOR.matcher(html);
        while (matcher.find()) {
            // Hrefs copied from HTML carry &amp; for &, and this has to be undone before the
            // address is requested.
            String href = matcher.group(1).replace("&amp;", "&");
            String lower = href.toLowerCase();
            if (lower.contains("openathens") || (domain != null && !domain.isEmpty() && lower.contains(domain))) {
                try {
                    return new java.net.URL(new java.net.URL(pageUrl), href).toString();
                } catch (java.net.MalformedURLException e) {
                    return href;
                }
            }
        }
        return null;
    }

    private boolean isAthensLoginPage(String finalUrl) {
        String loginNeededUrl = proxy.getLoginNeededURL();
        // A configured loginNeededURL takes precedence and may appear anywhere in the final
        // address; otherwise the address must begin with the login URL. With neither set, no page
        // counts as the login page.
        if (loginNeededUrl != null && !loginNeededUrl.isEmpty()) {
            return finalUrl.contains(loginNeededUrl.toLowerCase());
        }
        String loginUrl = proxy.getLoginURL();
        return loginUrl != null && !loginUrl.isEmpty() && finalUrl.startsWith(loginUrl.toLowerCase());
    }

    private void complete(boolean success, boolean loginRequired) {
        mainHandler.post(() -> completionHandler.onCompletion(success, loginRequired));
    }
}
