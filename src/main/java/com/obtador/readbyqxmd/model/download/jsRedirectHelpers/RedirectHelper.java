package com.obtador.readbyqxmd.model.download.jsRedirectHelpers;

import android.content.Context;
import android.net.Uri;
import android.text.Html;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

/**
 * Finds where a page that is not the PDF sends the browser next: a meta refresh, a script that
 * sets the location, or a form that a script submits on load. A page with none of these
 * completes with success and no new URL, so the caller goes on with its own checks.
 */
public class RedirectHelper {

    public interface RedirectCompletionHandler {
        void onCompletion(boolean success, String errorString, String newUrlString, String responseBody, HashMap<String, String> postParams);
    }

    private static final Pattern META_REFRESH = Pattern.compile(
            "<meta[^>]+http-equiv\\s*=\\s*[\"']?refresh[\"']?[^>]*content\\s*=\\s*[\"']\\s*\\d*\\s*;?\\s*url\\s*=\\s*['\"]?([^\"'>]+)",
            Pattern.CASE_INSENSITIVE);
    private static final Pattern JS_LOCATION = Pattern.compile(
            "(?:window\\.|document\\.|top\\.)?location(?:\\.href)?\\s*=\\s*[\"']([^\"']+)[\"']|location\\.(?:replace|assign)\\(\\s*[\"']([^\"']+)[\"']\\s*\\)",
            Pattern.CASE_INSENSITIVE);
    private static final Pattern FORM = Pattern.compile("<form\\b([^>]*)>(.*?)</form>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern INPUT = Pattern.compile("<input\\b([^>]*)>", Pattern.CASE_INSENSITIVE);

    /**
     * Every address is handled by the general helper.
     */
    public static RedirectHelper GetRedirectorForUrl(String url) {
        return new RedirectHelper();
    }

    public void handleRedirect(Context context, OkHttpClient client, String loadedUrl, String responseBody, RedirectCompletionHandler completionHandler) {
        Redirect redirect = findRedirect(loadedUrl, responseBody);
        if (redirect != null) {
            completionHandler.onCompletion(true, null, redirect.url, responseBody, redirect.postParams);
        } else {
            completionHandler.onCompletion(true, null, null, responseBody, null);
        }
    }

    static class Redirect {
        String url;
        HashMap<String, String> postParams;
    }

    /**
     * The first of: a form submitted by script (its action and inputs), a meta refresh, a script
     * location change. A target equal to the loaded page is no redirect.
     */
    static Redirect findRedirect(String loadedUrl, String html) {
        if (html == null || html.isEmpty()) {
            return null;
        }

        Redirect redirect = null;
        if (html.contains(".submit()")) {
            redirect = findForm(loadedUrl, html);
        }
        if (redirect == null) {
            Matcher matcher = META_REFRESH.matcher(html);
            if (matcher.find()) {
                redirect = new Redirect();
                redirect.url = resolve(loadedUrl, matcher.group(1).trim());
            }
        }
        if (redirect == null) {
            Matcher matcher = JS_LOCATION.matcher(html);
            if (matcher.find()) {
                redirect = new Redirect();
                redirect.url = resolve(loadedUrl, matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
            }
        }

        if (redirect == null || redirect.url == null || redirect.url.equalsIgnoreCase(loadedUrl)) {
            return null;
        }
        return redirect;
    }

    /**
     * The first form with an action: its address, and for a POST form its named inputs.
     */
    static Redirect findForm(String loadedUrl, String html) {
        Matcher formMatcher = FORM.matcher(html);
        while (formMatcher.find()) {
            String action = attribute(formMatcher.group(1), "action");
            if (action == null || action.isEmpty()) {
                continue;
            }
            Redirect redirect = new Redirect();
            redirect.url = resolve(loadedUrl, action);

            String method = attribute(formMatcher.group(1), "method");
            if (method != null && method.equalsIgnoreCase("post")) {
                redirect.postParams = new HashMap<>();
                Matcher inputMatcher = INPUT.matcher(formMatcher.group(2));
                while (inputMatcher.find()) {
                    String name = attribute(inputMatcher.group(1), "name");
                    if (name != null) {
                        String value = attribute(inputMatcher.group(1), "value");
                        redirect.postParams.put(name, value == null ? "" : value);
                    }
                }
            }
            return redirect;
        }
        return null;
    }

    static String attribute(String tagAttributes, String name) {
        Matcher matcher = Pattern.compile("\\b" + name + "\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))", Pattern.CASE_INSENSITIVE).matcher(tagAttributes);
        if (!matcher.find()) {
            return null;
        }
        String value = matcher.group(1) != null ? matcher.group(1) : matcher.group(2) != null ? matcher.group(2) : matcher.group(3);
        return Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY).toString();
    }

    static String resolve(String baseUrl, String target) {
        if (target == null) {
            return null;
        }
        if (baseUrl == null || Uri.parse(target).getScheme() != null) {
            return target;
        }
        try {
            return new java.net.URL(new java.net.URL(baseUrl), target).toString();
        } catch (java.net.MalformedURLException e) {
            return target;
        }
    }
}
