/*
 * A parser is made with GetParserObject, given its handler with setCompletionHandler, and started
 * with parseHtmlToPdfPage. That call sends an asynchronous OkHttp request; the response is read on
 * OkHttp's thread and parsePage then runs on the main looper. Every outcome passes through
 * complete, which delivers it on the main looper. The handler field is read only when the result
 * is delivered, and cancel stops any later delivery.
 */
package com.obtador.readbyqxmd.model.download.parsers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obtador.readbyqxmd.managers.ProxyLoginManager;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.download.PdfDownload;
import com.obtador.readbyqxmd.model.download.PdfLinkWrapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * For an html_to_pdf_journal link: loads the article page and finds the address of its PDF, from
 * the citation_pdf_url meta tag or else the first link to a .pdf. The completion handler runs on
 * the main looper and tells whether the proxy asked for a login or the page is a captcha.
 */
public class HtmlToPdfUrlParser {

    /**
     * postParams is always null from this class; requestHeaders is non-null only on a success
     * found by parsing the page.
     */
    public interface HtmlToPdfUrlParserCompletionHandler {
        void onCompletion(boolean success, String pdfUrlLink, boolean loginRequired, HashMap<String, String> requestHeaders, HashMap<String, String> postParams, boolean foundCaptchaChallenge, String captchaChallengeUrl);
    }

    /**
     * Accepts either attribute order: name before content fills group 1, content before name fills
     * group 2.
     */
    private static final Pattern CITATION_PDF_URL = Pattern.compile(
            "<meta[^>]+name\\s*=\\s*[\"']citation_pdf_url[\"'][^>]*content\\s*=\\s*[\"']([^\"']+)[\"']"
                    + "|<meta[^>]+content\\s*=\\s*[\"']([^\"']+)[\"'][^>]*name\\s*=\\s*[\"']citation_pdf_url[\"']",
            Pattern.CASE_INSENSITIVE);
    /**
     * The href only has to contain ".pdf" or "/pdf/", so "/article/9/pdf/download" also matches.
     */
    private static final Pattern PDF_ANCHOR = Pattern.compile(
            "<a\\b[^>]*href\\s*=\\s*[\"']([^\"']*(?:\\.pdf|/pdf/)[^\"']*)[\"']", Pattern.CASE_INSENSITIVE);
    /**
     * Looked for only after no PDF address was found.
     */
    private static final Pattern CAPTCHA = Pattern.compile("g-recaptcha|h-captcha|captcha-container|cf-challenge", Pattern.CASE_INSENSITIVE);

    private final OkHttpClient client;
    private final Handler mainHandler;
    private final PdfLinkWrapper pdfLinkWrapper;
    private HtmlToPdfUrlParserCompletionHandler completionHandler;
    private Call call;
    /**
     * Written by cancel and read by the completion runnable, which may run on another thread.
     */
    private volatile boolean cancelled;

    private HtmlToPdfUrlParser(OkHttpClient client, Context context, PdfLinkWrapper pdfLinkWrapper) {
        this.client = client;
        this.pdfLinkWrapper = pdfLinkWrapper;
        // Without a context, the process main looper is used.
        this.mainHandler = new Handler(context != null ? context.getMainLooper() : Looper.getMainLooper());
    }

    public static HtmlToPdfUrlParser GetParserObject(OkHttpClient client, Context context, DBPaper paper, PdfLinkWrapper pdfLinkWrapper, String journalTitle) {
        return new HtmlToPdfUrlParser(client, context, pdfLinkWrapper);
    }

    public void setCompletionHandler(HtmlToPdfUrlParserCompletionHandler completionHandler) {
        this.completionHandler = completionHandler;
    }

    public void parseHtmlToPdfPage() {
        Request request;
        try {
            request = new Request.Builder().tag("pdf_download").url(pdfLinkWrapper.url).build();
        } catch (IllegalArgumentException e) {
            // Request.Builder.url throws this for a malformed address; it becomes a plain failure
            // with no request sent.
            complete(false, null, false, null, false, null);
            return;
        }

        call = client.newCall(request);
        // Both callbacks run on an OkHttp background thread, not on the main looper.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                complete(false, null, false, null, false, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This is the final address after any redirects OkHttp followed. It is the base
                // for relative links and the Referer.
                String pageUrl = response.request().url().toString();
                String contentType = response.header("Content-Type");
                // For example "application/pdf": the link already answers with the PDF, so success
                // is reported with that address and no headers.
                if (contentType != null && contentType.toLowerCase().contains("pdf")) {
                    // the link already answers with the PDF
                    response.close();
                    complete(true, pageUrl, false, null, false, null);
                    return;
                }

                String body;
                try {
                    // Reads the whole page into memory. A missing body counts as an empty page,
                    // which later fails for lack of a link.
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    complete(false, null, false, null, false, null);
                    return;
                } finally {
                    // Runs on both the success and the error path, so the response is always
                    // released.
                    response.close();
                }
                // parsePage runs on the main looper, so complete there calls the handler directly.
                mainHandler.post(() -> parsePage(pageUrl, body));
            }
        });
    }

    private void parsePage(String pageUrl, String body) {
        // Only proxied links are checked. A login page is reported before any search for a link.
        if (pdfLinkWrapper.useProxy && ProxyLoginManager.getInstance().getIsUserLoginRequired(pageUrl, pdfLinkWrapper.proxy, body, PdfDownload.DebugType.NONE)) {
            complete(false, null, true, null, false, null);
            return;
        }

        String pdfUrl = null;
        Matcher meta = CITATION_PDF_URL.matcher(body);
        // The meta tag wins even when a PDF anchor appears earlier on the page.
        if (meta.find()) {
            pdfUrl = meta.group(1) != null ? meta.group(1) : meta.group(2);
        } else {
            Matcher anchor = PDF_ANCHOR.matcher(body);
            if (anchor.find()) {
                pdfUrl = anchor.group(1);
            }
        }

        // A captcha counts only when no link was found. Its address is the page itself.
        if (pdfUrl == null && CAPTCHA.matcher(body).find()) {
            complete(false, null, false, null, true, pageUrl);
            return;
        }

        if (pdfUrl == null) {
            complete(false, null, false, null, false, null);
            return;
        }

        // Decodes HTML entities in the attribute, for example "&amp;" becomes "&".
        pdfUrl = android.text.Html.fromHtml(pdfUrl, android.text.Html.FROM_HTML_MODE_LEGACY).toString();
        try {
            pdfUrl = new java.net.URL(new java.net.URL(pageUrl), pdfUrl).toString();
        } catch (java.net.MalformedURLException e) {
            // keep the address as written on the page
        }

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Referer", pageUrl);
        complete(true, pdfUrl, false, headers, false, null);
    }

    /**
     * Runs the handler at once when already on the main looper, otherwise posts it. cancelled is
     * checked when the runnable runs, so a cancel made before a posted result runs drops that
     * result.
     */
    private void complete(boolean success, String pdfUrl, boolean loginRequired, HashMap<String, String> headers, boolean captcha, String captchaUrl) {
        Runnable runnable = () -> {
            if (!cancelled && completionHandler != null) {
                completionHandler.onCompletion(success, pdfUrl, loginRequired, headers, null, captcha, captchaUrl);
            }
        };
        if (Looper.myLooper() == mainHandler.getLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * call is null until parseHtmlToPdfPage has sent the request. A cancelled call ends in
     * onFailure, whose result the flag then suppresses.
     */
    public void cancel() {
        cancelled = true;
        if (call != null) {
            call.cancel();
        }
    }
}
