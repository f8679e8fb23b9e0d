package com.obtador.readbyqxmd.model.download.jsRedirectHelpers;

import android.content.Context;

import java.util.HashMap;

import okhttp3.OkHttpClient;

/**
 * Follows the OpenAthens redirector's page: it hands the browser on to the publisher with a form
 * (usually a SAML POST) or a redirect. The completion handler gets the next address and, for a
 * form, its parameters; a page with neither fails.
 */
public class AthensRedirectHelper {

    public interface AthensRedirectCompletionHandler {
        void onCompletion(boolean success, String errorString, String newUrlString, String responseBody, HashMap<String, String> postParams);
    }

    public AthensRedirectHelper(Context context, OkHttpClient client, String loadedUrl, String responseBody, AthensRedirectCompletionHandler completionHandler) {
        RedirectHelper.Redirect redirect = null;
        if (responseBody != null) {
            redirect = RedirectHelper.findForm(loadedUrl, responseBody);
            if (redirect == null || redirect.url.equalsIgnoreCase(loadedUrl)) {
                redirect = RedirectHelper.findRedirect(loadedUrl, responseBody);
            }
        }

        if (redirect == null) {
            completionHandler.onCompletion(false, "no Athens redirect found on " + loadedUrl, null, responseBody, null);
        } else {
            completionHandler.onCompletion(true, null, redirect.url, responseBody, redirect.postParams);
        }
    }
}
