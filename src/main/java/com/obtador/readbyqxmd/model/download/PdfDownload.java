/*
 * Downloads one paper's PDF by trying its candidate links in order until a response is a PDF or no
 * links are left. startDownload trims and normalizes the link list once, then updateUrlToTry sets
 * the URL for the current link; html_to_pdf_journal links are resolved asynchronously by
 * HtmlToPdfUrlParser and continue from its completion handler. Each URL is fetched with OkHttp, or
 * through an offscreen WebView for one host, and PDF responses are streamed to the paper's file.
 * Other pages go to pdfNotFound, which asks redirect, proxy-login and Athens helpers whether to
 * fetch a new URL, log in, or move on through tryNextUrl. The index, url, headers, post
 * parameters, attempted URLs and cancelled flag are shared by all these callbacks, and every
 * status change passes through setStatus, which notifies the listener.
 */
package com.obtador.readbyqxmd.model.download;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obtador.readbyqxmd.ReadApplication;
import com.obtador.readbyqxmd.managers.CrashLogManager;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.ItemLinkManager;
import com.obtador.readbyqxmd.managers.PdfDownloadManager;
import com.obtador.readbyqxmd.managers.ProxyLoginManager;
import com.obtador.readbyqxmd.managers.RequestHeaderHelper;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.api.response.APIProxy;
import com.obtador.readbyqxmd.model.db.DBInstitution;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.db.DBProxy;
import com.obtador.readbyqxmd.model.download.jsRedirectHelpers.AthensRedirectHelper;
import com.obtador.readbyqxmd.model.download.jsRedirectHelpers.RedirectHelper;
import com.obtador.readbyqxmd.model.download.parsers.HtmlToPdfUrlParser;
import com.obtador.readbyqxmd.model.proxy.AthensSiteLoginHelper;
import com.obtador.readbyqxmd.model.proxy.ProxiedLinkBuilder;
import com.obtador.readbyqxmd.model.proxy.ProxyHelper;
import com.obtador.readbyqxmd.model.proxy.ProxyLogin;
import com.obtador.readbyqxmd.util.Log;
import com.obtador.readbyqxmd.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class PdfDownload {
    private String TAG = Log.getLogTagForClass(PdfDownload.class);

    /**
     * Posted to the main looper after each onPageFinished and removed when a new page starts. It
     * runs only after the page has been quiet for the whole delay, and then asks whether a PDF was
     * already found.
     */
    class WebViewFinishedLoadingRunnable implements Runnable {
        public String finalUrl;

        @Override
        public void run() {
            Log.d(TAG, "webViewFinishedLoadingRunnable - run; finalUrl: " + finalUrl);

            webpageFinishedLoadingTimerFired();
        }
    }

    /**
     * Passed to ProxyLoginManager's login check and compared in pdfNotFound's Athens branches; the
     * debugType field below is fixed to NONE.
     */
    public enum DebugType {
        NONE,
        MODIFIER_URL,
        PREFIX_URL,
        ATHENS,
        VPN,
        INTRANET,
        REFERER};
    private enum DebugDownloadType {NONE, FREE, PROXY}

    private final String JAVASCRIPT_INTERFACE_NAME = "HTMLOUT";
    /**
     * Quiet period after the last onPageFinished before the page HTML is read: 10000 ms, that is
     * 10 seconds.
     */
    private final long JS_DETECTION_TIMEOUT_MS = 10000;

    /**
     * URL of the current request. updateUrlToTry sets it from the link, and it is replaced by the
     * parser result, by redirect helpers and by the WebView download listener, all under the same
     * link index.
     */
    private String url;
    public DBPaper paper;
    /**
     * Final URL of the last OkHttp response after redirects; it is handed to the redirect helpers
     * and to pdfFound.
     */
    private String loadedUrl;
    private WebView webView;
    private Handler webViewFinishedLoadingHandler;
    private WebViewFinishedLoadingRunnable webViewFinishedLoadingRunnable;
    /**
     * Set only by pdfFound; once true, pdfNotFound and the WebView timer stop inspecting pages.
     */
    private boolean pdfFound;

    private PdfDownloadStatusChangedListener statusChangedListener = null;
    /**
     * status and failType hold the last pair given to setStatus and are compared as a pair to
     * suppress repeated notifications.
     */
    private PdfDownloadManager.PdfDownloadStatus status;
    private PdfDownloadManager.PdfDownloadFailType failType;

    /**
     * Set by cancelCurrentLoad and reset only by restartDownload; async callbacks check it and
     * drop late results.
     */
    public boolean cancelled = false;

    public String captchaChallengeUrl;
    private HtmlToPdfUrlParser htmlToPdfUrlParser;

    /**
     * The WebView is built on this wrapper around the application context rather than on the
     * context passed to the constructor.
     */
    public MutableContextWrapper mutableContextWrapper;

    /**
     * Set only on the automatic-login path of authenticateUser; userResponseForBadSslPrompt
     * forwards the user's answer to it.
     */
    public ProxyLogin proxyLogin;

    /**
     * Because debugType is fixed to NONE, pdfNotFound compares against it but never takes a
     * debug-only branch.
     */
    private final DebugType debugType = DebugType.NONE;
    private final boolean DEBUG_USE_CUSTOM_LINKS = false;
    private final boolean DEBUG_DELAY_NEXT_TRY = false;
    private final DebugDownloadType debugDownloadType = DebugDownloadType.NONE;

    private Context context;

    private final OkHttpClient client;
    private Call httpCall;
    /**
     * Per-attempt request data: tryNextUrl clears both, and postParams is consumed by the first
     * request that uses it.
     */
    private HashMap<String, String> requestHeaders;
    private HashMap<String, String> postParams;

    /**
     * After one login attempt, authenticateUser reports a failure instead of starting another
     * login.
     */
    private int authenticationAttempts = 0;

    /**
     * Links in the order they are tried; linkToUseIndex points into this list and only moves
     * forward, in tryNextUrl.
     */
    private ArrayList<PdfLinkWrapper> pdfLinks = new ArrayList<>();
    private int linkToUseIndex = 0;
    /**
     * False while an html_to_pdf_journal link is still being resolved; both request paths return
     * early while it is false.
     */
    private boolean urlIsReady;
    private boolean initializedUrl = false;
    /**
     * Lowercased URLs already requested; tryNextUrl uses it to skip repeated URLs, and login paths
     * pop the last entry so the same URL can be requested again.
     */
    private ArrayList<String> attemptedUrls;

    /**
     * When true, initializeUrl drops the links in front of the first proxy link, and
     * authenticateUser fails instead of logging in again.
     */
    private boolean userJustLoggedInSoStartWithProxyLinks;

    /**
     * True when a single debug link was supplied; access-status reporting is then skipped.
     */
    private boolean debugLink = false;
    /**
     * When true, the paywall limit check in onResponse and the counter increment in pdfFound are
     * both skipped.
     */
    public boolean ignorePaywallDownloadLimit = false;

    /**
     * With a debug link the list holds only that link; otherwise ItemLinkManager supplies the
     * paper's links. No request is made until startDownload.
     */
    public PdfDownload(DBPaper paper, Context context, PdfLinkWrapper debugPdfLink, boolean userJustLoggedInSoStartWithProxyLinks) {
        this.client = PdfDownloadManager.getInstance().getHttpClient();

        this.paper = paper;
        this.context = context;
        this.userJustLoggedInSoStartWithProxyLinks = userJustLoggedInSoStartWithProxyLinks;

        if (debugPdfLink == null) {
            this.debugLink = false;

            pdfLinks = ItemLinkManager.getInstance().getPdfLinksForPaper(paper);
        } else {
            this.debugLink = true;

            pdfLinks = new ArrayList<>(1);
            pdfLinks.add(debugPdfLink);
        }
    }

    @Override
    public String toString() {
        return PdfDownload.class.getSimpleName() + ": paper pmid " + this.paper.getPmid();
    }

    /**
     * Returns true when url was set directly from the current link. For html_to_pdf_journal links
     * it starts the parser and returns false; the completion handler then decides between login,
     * captcha wait, the next link, or startDownload with the resolved URL and headers.
     * requestHeaders is cleared first so headers from an earlier link are not reused.
     */
    private boolean updateUrlToTry() {
        Log.d(TAG, "updateUrlToTry: linkToUseIndex " + linkToUseIndex);
        final PdfLinkWrapper pdfLinkWrapper = pdfLinks.get(linkToUseIndex);

        if (pdfLinkWrapper.link.getType().equals("html_to_pdf_journal")) {
            //resolve the url to open
            requestHeaders = null;
            htmlToPdfUrlParser = HtmlToPdfUrlParser.GetParserObject(client, context, this.paper, pdfLinkWrapper, this.paper.getJournalTitle());
            htmlToPdfUrlParser.setCompletionHandler(new HtmlToPdfUrlParser.HtmlToPdfUrlParserCompletionHandler() {
                @Override
                public void onCompletion(boolean success, String pdfUrlLink, boolean loginRequired, HashMap<String, String> requestHeaders, HashMap<String, String> postParams, boolean foundCaptchaChallenge, String captchaChallengeUrl)
                {
                    Log.d(TAG, "htmlToPdfUrlParser completed, success " + success + "; pdfUrlLink " + pdfUrlLink + "; loginRequired " + loginRequired + "; foundCaptchaChallenge " + foundCaptchaChallenge + "; captcha url " + captchaChallengeUrl);

                    // Cleared before anything else so that cancelCurrentLoad does not try to
                    // cancel a parser that has already finished.
                    htmlToPdfUrlParser = null;
                    if (cancelled) {
                        return;
                    }

                    if (loginRequired) {
                        authenticateUser();
                        return;
                    }

                    if (foundCaptchaChallenge) {
                        PdfDownload.this.captchaChallengeUrl = captchaChallengeUrl;
                        setStatus(PdfDownloadManager.PdfDownloadStatus.WAITING_FOR_CAPTCHA_CHALLENGE, PdfDownloadManager.PdfDownloadFailType.NONE);
                        return;
                    }

                    // Set before either branch, because startRequestDownload returns immediately
                    // while urlIsReady is false.
                    urlIsReady = true;

                    if (pdfUrlLink == null || pdfUrlLink.isEmpty()) {
                        //keep looking with remaining urls
                        attemptedUrls.add(pdfLinkWrapper.url.toLowerCase());
                        tryNextUrl();
                    } else {
                        // Removes an earlier entry equal to the resolved URL; startRequestDownload
                        // records it again when the request is sent.
                        if (!attemptedUrls.isEmpty()) {
                            attemptedUrls.remove(pdfUrlLink);
                        }
                        PdfDownload.this.requestHeaders = requestHeaders;
                        if (PdfDownload.this.requestHeaders == null) {
                            PdfDownload.this.requestHeaders = new HashMap<String, String>();
                        }
                        // HashMap keys are case-sensitive, so both spellings are checked; if
                        // neither is present, the page the PDF link came from becomes the Referer.
                        if (PdfDownload.this.requestHeaders.get("Referer") == null && PdfDownload.this.requestHeaders.get("referer") == null) {
                            PdfDownload.this.requestHeaders.put("Referer", pdfLinkWrapper.url);
                        }
                        url = pdfUrlLink;
                        PdfDownload.this.postParams = postParams;
                        // initializedUrl is already true here, so startDownload goes straight to
                        // the request.
                        startDownload();
                    }
                }
            });
            htmlToPdfUrlParser.parseHtmlToPdfPage();
            return false;
        } else {
            url = pdfLinkWrapper.url;
        }
        return true;
    }

    public void setDownloadStatusChangedListener(PdfDownloadStatusChangedListener listener) {
        statusChangedListener = listener;
    }

    public void removeDownloadStatusChangedListener() {
        if (statusChangedListener != null) {
            statusChangedListener = null;
            Log.d(TAG, "removed statusChangedListener");
        } else {
            Log.d(TAG, "Could not remove statusChangedListener");
        }
    }

    /**
     * Runs once, from the first startDownload. Example with the flag set: links [free A, free B,
     * proxy C, free D] become [C, D], because removal stops at the first proxy link. The URL for
     * index 0 is then prepared.
     */
    private void initializeUrl() {
        if (userJustLoggedInSoStartWithProxyLinks) {
            Iterator<PdfLinkWrapper> iterator = pdfLinks.iterator();
            while (iterator.hasNext()) {
                PdfLinkWrapper pdfLinkWrapper = iterator.next();
                if (pdfLinkWrapper.useProxy) {
                    //drop the regular links in front of the first proxy link
                    break;
                }
                iterator.remove();
            }
        }

        for (PdfLinkWrapper pdfLinkWrapper : pdfLinks) {
            //use https for every link
            if (pdfLinkWrapper.url.contains("http://")) {
                pdfLinkWrapper.url = pdfLinkWrapper.url.replace("http://", "https://");
            }

            Log.d(TAG, "will try link: " + pdfLinkWrapper.url + "; type: " + pdfLinkWrapper.link.getType() + "; subscribed: " + pdfLinkWrapper.link.getSubscribed() + "; score: " + pdfLinkWrapper.link.getScore());
        }

        attemptedUrls = new ArrayList<>(pdfLinks.size());
        // linkToUseIndex is still 0 here, so the first remaining link is prepared.
        urlIsReady = updateUrlToTry();
        initializedUrl = true;
    }

    /**
     * Used after a successful proxy login. The current link index is kept and its URL recomputed,
     * and cancelled, authenticationAttempts and userJustLoggedInSoStartWithProxyLinks are reset.
     */
    public void restartDownload() {
        cancelled = false;
        authenticationAttempts = 0;
        userJustLoggedInSoStartWithProxyLinks = false;

        // The index is kept, so this recomputes the URL of the link that needed the login; for an
        // html_to_pdf_journal link the parser's completion starts the download instead of the
        // check below.
        urlIsReady = updateUrlToTry();
        setStatus(PdfDownloadManager.PdfDownloadStatus.CHECKING_ACCESS_STATUS);

        if (urlIsReady) {
            startDownload();
        }
    }

    /**
     * Entry point, and also the re-entry point after redirects, logins and parser results. Once
     * cancelled it does nothing.
     */
    public void startDownload() {
        if (cancelled) {
            return;
        }

        setStatus(PdfDownloadManager.PdfDownloadStatus.CHECKING_ACCESS_STATUS);

        // With an empty link list no initialization happens and url stays null, so the request
        // path returns at its first check.
        if (!pdfLinks.isEmpty() && !initializedUrl) {
            initializeUrl();
            if (!urlIsReady) {
                return;
            }
        }

        // URLs containing that one host string are loaded in the WebView so the page's scripts can
        // run; every other URL is a plain OkHttp request.
        if (url != null && url.contains("beilinson.idm.oclc.org"))
            startWebviewDownload();
        else
        startRequestDownload();
    }

    /**
     * The WebView, its handler and its runnable are created on first use and reused for later URLs
     * until releaseWebView destroys them. JavaScript and DOM storage are on, images are off, and
     * the view is never drawn, so only page loads and downloads matter.
     */
    private void startWebviewDownload() {
        if (url == null || url.isEmpty()) {
            return;
        }
        if (!urlIsReady) {
            return;
        }

        if (webView == null) {
            webViewFinishedLoadingHandler = new Handler(Looper.getMainLooper());
            webViewFinishedLoadingRunnable = new WebViewFinishedLoadingRunnable();

            mutableContextWrapper = new MutableContextWrapper(ReadApplication.getContext());

            webView = new WebView(mutableContextWrapper);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setLoadsImagesAutomatically(false);
            webView.setWillNotDraw(true);

            // The user agent is chosen for the URL that created the WebView and is kept for later
            // loads in the same WebView.
            webView.getSettings().setUserAgentString(RequestHeaderHelper.getInstance().getUserAgentForUrl(url));

            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onLoadResource (WebView view, String resourceUrl) {
                    super.onLoadResource(view, resourceUrl);
                    Log.d(TAG, "onLoadResource: " + resourceUrl);
                }

                @Override
                public void onPageStarted(WebView view, String resourceUrl, Bitmap favicon) {
                    super.onPageStarted(view, resourceUrl, favicon);
                    Log.d(TAG, "onPageStarted: " + resourceUrl);

                    // Each new page start cancels the pending check, so a redirect chain restarts
                    // the quiet period.
                    webViewFinishedLoadingHandler.removeCallbacks(webViewFinishedLoadingRunnable);
                }

                @Override
                public void onPageFinished(WebView view, String resourceUrl) {
                    super.onPageFinished(view, resourceUrl);

                    //onPageFinished can be called several times; wait before checking the page for a pdf
                    webViewFinishedLoadingHandler.removeCallbacks(webViewFinishedLoadingRunnable);
                    // Example: pages finishing at 0 s and at 4 s lead to a single check at 14 s.
                    webViewFinishedLoadingHandler.postDelayed(webViewFinishedLoadingRunnable, JS_DETECTION_TIMEOUT_MS);
                }
            });
            // When the page starts a file download whose Content-Disposition or MIME type mentions
            // pdf, that URL is fetched with OkHttp; the parameter url shadows the field, and the
            // assignment copies it into the field. Other downloads are ignored, and the timer
            // handles the page.
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                    //only download it if it is a pdf
                    if ((contentDisposition != null && contentDisposition.toLowerCase().contains("pdf")) || (mimetype != null && mimetype.toLowerCase().contains("pdf"))) {
                        PdfDownload.this.url = url;
                        startRequestDownload();
                    }
                }
            });
        }

        // Recorded before loading so that the duplicate check in tryNextUrl sees it.
        attemptedUrls.add(url.toLowerCase());
        webView.loadUrl(url, requestHeaders);
    }

    /**
     * Runs on the main looper. If a PDF was already found, nothing more happens; otherwise the
     * page HTML is read and inspected.
     */
    private void webpageFinishedLoadingTimerFired() {

        webViewFinishedLoadingHandler.removeCallbacks(webViewFinishedLoadingRunnable);

        if (cancelled) {
            return;
        }

        if (!pdfFound) {
            pdfNotFoundFromWebview();
        }
    }

    private void pdfNotFoundFromWebview() {

        // evaluateJavascript delivers the result as a JSON-encoded string. It is passed through
        // StringUtils.escapeJavascript and handed to pdfNotFound 300 ms later, together with the
        // current url field.
        webView.evaluateJavascript("document.documentElement.outerHTML.toString()",
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String html) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(() -> {
                            pdfNotFound(url, StringUtils.escapeJavascript(html));
                        }, 300);
                    }});
    }

    /**
     * Builds and enqueues one OkHttp request for url. The callbacks run on OkHttp threads;
     * pdfFound, pdfNotFound and the paywall stop are posted to the main looper, while file writing
     * stays on the OkHttp thread.
     */
    private void startRequestDownload() {
        if (url == null || url.isEmpty()) {
            return;
        }

        if (!urlIsReady) {
            return;
        }

        Log.d(TAG, "startDownload - trying link index " + linkToUseIndex + "; link: " + pdfLinks.get(linkToUseIndex).url);

        attemptedUrls.add(url.toLowerCase());

        Log.d(TAG, "startDownload - loadUrl: " + url);

        FormBody body = null;
        // Post parameters turn the request into a form POST. They are cleared after use, so a
        // following redirect request is a GET unless new parameters are supplied.
        if (postParams != null && !postParams.isEmpty()) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : postParams.entrySet()) {
                formBuilder.add(entry.getKey(), entry.getValue());
            }
            body = formBuilder.build();
            postParams = null;
        }

        Request.Builder requestBuilder;
        // Request.Builder.url throws on a malformed URL; that counts as a failed link and the next
        // one is tried.
        try {
            requestBuilder = new Request.Builder()
                    .tag("pdf_download")
                    .url(url);

            if (RequestHeaderHelper.getInstance().getUserAgentForUrl(url) != null) {
                requestBuilder.addHeader("User-Agent", RequestHeaderHelper.getInstance().getUserAgentForUrl(url));
            }

            requestBuilder.addHeader("Accept", "*/*");
        } catch (Exception e) {
            CrashLogManager.getInstance().leaveBreadcrumb("url: " + url);
            CrashLogManager.getInstance().logHandledException(e);
            tryNextUrl();
            return;
        }

        if (body != null) {
            requestBuilder.post(body);
        }

        //merge the custom headers for this url
        HashMap<String, String> headers = RequestHeaderHelper.getInstance().getCustomHeadersForUrl(url);
        if (this.requestHeaders != null) {
            if (headers != null) {
                HashMap<String, String> mergedHeaders = new HashMap<>();
                mergedHeaders.putAll(this.requestHeaders);
                mergedHeaders.putAll(headers);
                this.requestHeaders = mergedHeaders;
            }
        } else {
            this.requestHeaders = headers;
        }

        // addHeader appends rather than replaces, so Referer values from this map and from the two
        // blocks below are all sent.
        if (this.requestHeaders != null) {
            for (Map.Entry<String, String> entry : this.requestHeaders.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }

        //Allow referer from proxy only on referer proxies
        PdfLinkWrapper pdfLinkWrapper = pdfLinks.get(this.linkToUseIndex);
        if (pdfLinkWrapper.useProxy && ProxyHelper.getInstance().isRefererProxy(pdfLinkWrapper.proxy)) {
            final String referrer = ProxyHelper.getInstance().refererForProxy(pdfLinkWrapper.proxy);
            if (referrer != null && !referrer.isEmpty()) {
                requestBuilder.addHeader("Referer", referrer);
            }
        }

        //add referer for the link, except for html to pdf journals
        if (!pdfLinkWrapper.link.getType().equals("html_to_pdf_journal")) {
            String referrerForLink = ProxiedLinkBuilder.getInstance().getReferrerForLink(pdfLinkWrapper, this.paper.getJournalTitle());
            Log.d(TAG, "add referer " + referrerForLink);

            if (referrerForLink != null) {
                requestBuilder.addHeader("Referer", referrerForLink);
            }
        }

        Request request = requestBuilder.build();

        httpCall = client.newCall(request);
        httpCall.enqueue(new Callback() {

            // Created when the callback object is built; OkHttp runs the callbacks on its own
            // threads, so follow-up work is posted through this handler.
            final Handler mainHandler = new Handler(context.getMainLooper());

            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "PdfDownload on Failure " + e.toString());
                // The file is deleted before the cancelled check, so a cancelled call, which
                // OkHttp reports through onFailure, still leaves no partial file.
                deletePartialDownload();

                if (cancelled) {
                    return;
                }

                final String urlString = call.request().url().toString();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // An empty body gives the redirect helpers nothing to parse, and most
                        // branches then move to the next link.
                        pdfNotFound(urlString, "");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Headers responseHeaders = response.headers();
                for (int i = 0, size = responseHeaders.size(); i < size; i++) {
                    Log.v(TAG, "Header: " + responseHeaders.name(i) + ": " + responseHeaders.value(i));
                }

                loadedUrl = response.request().url().toString();

                String contentType = responseHeaders.get("Content-Type");
                boolean isPdf;
                String contentDisposition = responseHeaders.get("Content-Disposition");

                // PDF when Content-Type contains "pdf" (for example application/pdf), or when
                // Content-Disposition contains ".pdf" (for example attachment; filename="x.pdf").
                isPdf = (contentType != null && contentType.toLowerCase().contains("pdf")) || (contentDisposition != null && contentDisposition.toLowerCase().contains(".pdf"));

                if (isPdf) {
                    // The limit applies only to proxy links. The institution is the first of the
                    // user's institution proxies, or null when the user has none.
                    if (pdfLinks.get(linkToUseIndex).useProxy) {
                        List<DBInstitution> proxies = UserManager.getInstance().getDbUser().getInstitutionProxies();

                        DBInstitution institution = null;
                        if (proxies != null && !proxies.isEmpty()) {
                            institution = proxies.get(0);
                        }

                        //download limit only applies to proxy Links
                        if (!ignorePaywallDownloadLimit) {
                            boolean restrictionsInPlace = DataManager.getInstance().paywallRestrictionsInPlaceForInstitution(institution);
                            if (restrictionsInPlace) {
                                boolean isPastLimit = DataManager.getInstance().shouldRestrictPaywalledDownloadForInstitution(institution);
                                if (isPastLimit) {
                                    // The body is closed unread, so nothing is written; the posted
                                    // stop ends the whole download.
                                    response.body().close();

                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            paywallDownloadLimitReached();
                                        }
                                    });
                                    return;
                                }
                            }
                        }
                    }

                    boolean succeeded;
                    try {
                        // Streaming happens on this OkHttp thread; an IOException counts as a
                        // failed download.
                        succeeded = downloadPdf(response);
                    } catch (IOException e) {
                        succeeded = false;
                    }

                    if (succeeded) {
                        final String urlString = loadedUrl;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                pdfFound(urlString);
                            }
                        });
                    } else {
                        deletePartialDownload();
                        if (cancelled) {
                            return;
                        }
                        final String urlString = call.request().url().toString();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                pdfNotFound(urlString, "");
                            }
                        });
                    }

                    // Closed after both outcomes; pdfFound may already be running on the main
                    // thread at this point.
                    response.body().close();
                } else {
                    //Not a PDF, pass the page on for inspection
                    String responseContent;
                    try {
                        // string() reads the whole page into memory; a read error leaves an empty
                        // page for inspection.
                        responseContent = response.body().string();
                    } catch (IOException e) {
                        responseContent = "";
                    }
                    final String urlString = response.request().url().toString();

                    Log.d(TAG, "response URL " + urlString);

                    response.body().close();

                    final String responseBodyFinal = responseContent;

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            pdfNotFound(urlString, responseBodyFinal);
                        }
                    });
                }

            }
        });
    }

    /**
     * The destination comes from the paper, and the result of delete is not checked.
     */
    private void deletePartialDownload() {

        File pdfDestinationFile = paper.getFileForPdf();
        if (pdfDestinationFile != null) {
            pdfDestinationFile.delete();
        }
    }

    /**
     * Success is reported and LOADING is set as soon as the PDF response arrives, before any bytes
     * are written. Returns false when there is no destination file or a read or write fails; the
     * caller then deletes the file.
     */
    private boolean downloadPdf(Response response) throws IOException {
        Log.d(TAG, "downloadPDF");

        Handler handler = new Handler(context.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                reportSuccessfulLink();
                setStatus(PdfDownloadManager.PdfDownloadStatus.LOADING, PdfDownloadManager.PdfDownloadFailType.NONE);
            }
        });

        File pdfDestinationFile = paper.getFileForPdf();
        if (pdfDestinationFile == null) {
            return false;
        }

        // OkHttp gives -1 when the length is unknown, and that value is passed to the listener
        // unchanged.
        final long contentLength = response.body().contentLength();
        long byteCount = 0;
        final int bufferSize = 2 * 1024;
        int count;
        int counter = 0;
        boolean werror = false;

        byte data[] = new byte[bufferSize];

        BufferedSink sink = Okio.buffer(Okio.sink(pdfDestinationFile));
        BufferedSource source = response.body().source();

        while (true) {
            try {
                if ((count = source.read(data)) == -1) {
                    break;
                }

                byteCount += count;

                sink.write(data, 0, count);

                // Progress is posted on chunks 0, 25, 50 and so on; at most 2048 bytes per chunk,
                // that is at most about 50 KB between updates.
                if (counter % 25 == 0) {
                    final long byteCountFinal = byteCount;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            pdfDownloadProgressChanged(byteCountFinal, contentLength);
                        }
                    });
                }
                counter++;
            } catch (IOException e) {
                //a proquest source that ends too early still counts as a finished download
                if (this.url.toLowerCase().contains("proquest") &&
                        e.getLocalizedMessage().equalsIgnoreCase("source exhausted prematurely")) {
                    break;
                } else {
                    werror = true;
                    break;
                }
            }
        }

        // The sink is closed on every path, and the file stays on disk even after an error;
        // callers delete it.
        sink.flush();
        sink.close();

        if (werror) {
            return false;
        }

        // The path is saved on the paper, and paper.update() runs only when a user record exists.
        paper.setPdfFilePath(pdfDestinationFile.getPath());
        if (UserManager.getInstance().getDbUser() != null) {
            paper.update();
        }

        return true;
    }

    /**
     * Runs on the main looper after a successful write. For proxy links under paywall restrictions
     * it counts one more paywalled download for today, and FINISHED then releases the WebView and
     * notifies the listener.
     */
    private void pdfFound(String urlString) {
        Log.d(TAG, "pdfFound!!! " + urlString);

        this.pdfFound = true;

        //increase paper limit
        if (pdfLinks.get(linkToUseIndex).useProxy) {
            DBInstitution institution = null;
            List<DBInstitution> proxies = UserManager.getInstance().getDbUser().getInstitutionProxies();
            if (proxies != null && !proxies.isEmpty()) {
                institution = proxies.get(0);
            }

            if (!ignorePaywallDownloadLimit) {
                boolean restrictionsInPlace = DataManager.getInstance().paywallRestrictionsInPlaceForInstitution(institution);
                if (restrictionsInPlace) {
                    DataManager.getInstance().increaseTodaysPaywalledArticleDownloadCount();
                }
            }
        }

        setStatus(PdfDownloadManager.PdfDownloadStatus.FINISHED);
    }

    private void pdfDownloadProgressChanged(long byteCount, long contentLength) {
        if (statusChangedListener != null) {
            statusChangedListener.onProgressChanged(this, byteCount, contentLength);
        }
    }

    /**
     * The last attempted entry, the URL just requested, is removed; cancelCurrentLoad then sets
     * cancelled, so pending callbacks stop and no further link is tried.
     */
    private void paywallDownloadLimitReached() {
        //Fail download to prevent future downloads
        attemptedUrls.remove(attemptedUrls.size() - 1);
        cancelCurrentLoad();

        setStatus(PdfDownloadManager.PdfDownloadStatus.FAILED, PdfDownloadManager.PdfDownloadFailType.REACHED_PAYWALL_DOWNLOAD_LIMIT);
    }

    /**
     * Decides what to do with a non-PDF page or a failure. If already cancelled it stops; if a PDF
     * was already found it moves to the next link. Otherwise the redirect helper for the URL
     * inspects the page, and its result leads to a new URL under the same link, a proxy login,
     * Athens handling, or the next link.
     */
    private void pdfNotFound(final String urlString, final String responseBody) {
        Log.d(TAG, "pdfNotFound");
        Log.v(TAG, "pdfNotFound - pageSource:\n" + responseBody);

        if (pdfFound || cancelled) {
            if (!cancelled) {
                tryNextUrl();
            }
            return;
        }

        //check redirect helper
        RedirectHelper redirectHelper = RedirectHelper.GetRedirectorForUrl(urlString);
        redirectHelper.handleRedirect(context, client, loadedUrl, responseBody, new RedirectHelper.RedirectCompletionHandler() {

            @Override
            public void onCompletion(boolean success, String errorString, String newUrlString, String redirectResponseBody, HashMap<String, String> postParams) {
                if (success) {
                    // A new URL is fetched under the same link index; postParams may be null,
                    // which gives a GET.
                    if (newUrlString != null && !newUrlString.isEmpty()) {
                        url = newUrlString;
                        PdfDownload.this.postParams = postParams;
                        startDownload();
                    } else {

                        PdfLinkWrapper currentPdfLinkWrapper = pdfLinks.get(linkToUseIndex);
                        // Without a new URL, only proxy links get further checks; any other link
                        // moves to the next one.
                        if (currentPdfLinkWrapper.useProxy) {
                            Log.d(TAG, "pdfNotFound - downloadType PROXY");
                            final DBProxy proxy = currentPdfLinkWrapper.proxy;

                            // Proxy checks in order: the proxy's login page (pop the attempt and
                            // log in), an Athens site login for organization or redirector types,
                            // then an Athens redirect. Popping the attempt lets restartDownload
                            // request the same link again after login.
                            if (ProxyLoginManager.getInstance().getIsUserLoginRequired(urlString, proxy, responseBody, debugType)) {
                                attemptedUrls.remove(attemptedUrls.size() - 1);
                                authenticateUser();
                            } else if (proxy.getProxyURLStyle().equals(ProxyHelper.ProxyStyle.ATHENS.getValue()) && (proxy.getAthensType().equals(ProxyHelper.AthensType.ORGANIZATION.getValue()) ||
                                    proxy.getAthensType().equals(ProxyHelper.AthensType.REDIRECTOR.getValue())) && debugType == DebugType.NONE &&
                                    ProxyLoginManager.getInstance().getIsSiteLoginRequiredForAthens(urlString, responseBody, proxy)) {

                                //log in to the Athens site
                                new AthensSiteLoginHelper(context, client, currentPdfLinkWrapper.url, responseBody, proxy, new AthensSiteLoginHelper.AthensSiteLoginCompletionHandler() {
                                    @Override
                                    public void onCompletion(boolean success, boolean loginRequired) {
                                        if (cancelled) {
                                            return;
                                        }

                                        // On success the current URL is popped and fetched again
                                        // under the same link; on failure the next link is tried.
                                        if (loginRequired) {
                                            attemptedUrls.remove(attemptedUrls.size() - 1);
                                            authenticateUser();
                                        } else {
                                            if (success) {
                                                attemptedUrls.remove(attemptedUrls.size() - 1);
                                                startDownload();
                                            } else {
                                                tryNextUrl();
                                            }
                                        }
                                    }
                                });
                            } else if (proxy.getProxyURLStyle().equals(ProxyHelper.ProxyStyle.ATHENS.getValue()) && debugType == DebugType.NONE || debugType == DebugType.ATHENS) {

                                // Because && binds tighter than ||, this branch runs for any
                                // Athens-style proxy when debugType is NONE, or whenever debugType
                                // is ATHENS.
                                new AthensRedirectHelper(context, client, loadedUrl, responseBody, new AthensRedirectHelper.AthensRedirectCompletionHandler() {

                                    @Override
                                    public void onCompletion(boolean success, String errorString, String newUrlString, String responseBody, HashMap<String, String> postParams) {

                                        if (cancelled) {
                                            return;
                                        }

                                        if (success) {
                                            if (newUrlString != null && !newUrlString.isEmpty()) {
                                                url = newUrlString;
                                                // Parameters are replaced only when given; otherwise
                                                // postParams keeps its value, which the previous
                                                // request already cleared.
                                                if (postParams != null) {
                                                    PdfDownload.this.postParams = postParams;
                                                }
                                                startDownload();
                                            } else {
                                                tryNextUrl();
                                            }
                                        } else {
                                            //Retry with next URL.
                                            tryNextUrl();
                                        }
                                    }
                                });
                            } else {
                                tryNextUrl();
                            }
                        } else {
                            tryNextUrl();
                        }
                    }
                } else {
                    tryNextUrl();
                }
            }
        });
    }

    /**
     * Clears per-link headers and parameters and advances the index. Example with 3 links: from
     * index 1 it moves to 2; from index 2 it reports all links failed and sets FAILED. Repeated
     * URLs are skipped by recursion, and html_to_pdf_journal links continue from the parser
     * instead.
     */
    private void tryNextUrl() {
        postParams = null;
        requestHeaders = null;

        Log.d(TAG, "tryNextUrl - previous linkToUseIndex " + linkToUseIndex + "; pdfLink.size " + pdfLinks.size());

        if (linkToUseIndex < pdfLinks.size() - 1) {
            //try the next link
            linkToUseIndex++;
            urlIsReady = updateUrlToTry();

            if (urlIsReady) {
                // An already attempted URL, compared in lowercase, is skipped unless the paper's
                // proxy is Athens-style with the organization or redirector type; in that case it
                // is requested again.
                DBProxy proxy = ProxyHelper.getInstance().proxyForPaper(paper);

                //skip already attempted links, unless the proxy is an Athens organization or redirector
                if ((proxy == null || !proxy.getProxyURLStyle().equals(ProxyHelper.ProxyStyle.ATHENS.getValue()) || (!proxy.getAthensType().equals(ProxyHelper.AthensType.ORGANIZATION.getValue()) && !proxy.getAthensType().equals(ProxyHelper.AthensType.REDIRECTOR.getValue()))) && attemptedUrls.contains(url.toLowerCase())) {
                    tryNextUrl();
                } else {
                    startDownload();
                }
            }
        } else {
            // No links remain: the failure is NEEDS_PROXY_SETUP when the paper has no proxy and
            // the user is not on the institution network, and PDF_NOT_FOUND otherwise.
            DBProxy currentProxy = ProxyHelper.getInstance().proxyForPaper(paper);

            reportAllLinksFailed(currentProxy);

            if (currentProxy == null && !ProxyHelper.getInstance().userIsConnectedToInstitutionNetwork()) {
                setStatus(PdfDownloadManager.PdfDownloadStatus.FAILED, PdfDownloadManager.PdfDownloadFailType.NEEDS_PROXY_SETUP);
            } else {
                setStatus(PdfDownloadManager.PdfDownloadStatus.FAILED, PdfDownloadManager.PdfDownloadFailType.PDF_NOT_FOUND);
            }
        }
    }

    /**
     * Reports every link with status -1 and no URL, under the paper's proxy id and a per-pmid task
     * id; skipped for debug links.
     */
    private void reportAllLinksFailed(DBProxy proxy) {
        if (this.debugLink) {
            return;
        }

        ArrayList links = new ArrayList<>(pdfLinks.size());
        for (PdfLinkWrapper wrapper : pdfLinks) {
            links.add(wrapper.link);
        }

        Long proxyId = null;
        if (proxy != null) {
            proxyId = proxy.getIdentifier();
        }
        DataManager.getInstance().setAccessStatuses(links, proxyId, this.paper.getPmid(), null, -1L, "TASK_ID_REPORT_FAILED_LINKS." + this.paper.getPmid());
    }

    /**
     * Reports only the current link with status 1 and the wrapper's URL, not a redirected url; the
     * proxy id is sent only when the link uses a proxy.
     */
    private void reportSuccessfulLink() {

        if (this.debugLink) {
            return;
        }

        ArrayList links = new ArrayList<>(1);
        links.add(pdfLinks.get(this.linkToUseIndex).link);
        DBProxy proxy = null;
        if (pdfLinks.get(this.linkToUseIndex).useProxy) {
            proxy = ProxyHelper.getInstance().proxyForPaper(this.paper);
        }

        DataManager.getInstance().setAccessStatuses(links, proxy == null ? null : proxy.getIdentifier(), this.paper.getPmid(), pdfLinks.get(this.linkToUseIndex).url, 1L, "TASK_ID_REPORT_SUCCESS_LINK." + this.paper.getPmid());
    }

    /**
     * A login in progress for the current link's proxy is cancelled first, then the requests;
     * CANCELLED also releases the WebView.
     */
    public void cancelDownload() {
        Log.d(TAG, "cancelDownload");

        //cancel the proxy login of the current link
        DBProxy proxy = proxyForCurrentLinkAttempt();
        if (proxy != null) {
            if (ProxyLoginManager.getInstance().loginObjectForProxy(proxy) != null) {
                ProxyLoginManager.getInstance().cancelLoginToProxy(proxy);
            }
        }

        cancelCurrentLoad();
        setStatus(PdfDownloadManager.PdfDownloadStatus.CANCELLED, PdfDownloadManager.PdfDownloadFailType.CANCELLED);
    }

    /**
     * Any call carrying the pdf_download tag on this client is cancelled, not only httpCall.
     */
    private void cancelCurrentLoad() {

        Log.d(TAG, "cancelCurrentLoad");
        cancelled = true;

        if (htmlToPdfUrlParser != null) {
            Log.d(TAG, "cancelCurrentLoad cancel html parser too");
            htmlToPdfUrlParser.cancel();
            htmlToPdfUrlParser = null;
        }

        //cancel the tagged calls only, the shared client stays usable
        for (Call call : client.dispatcher().queuedCalls()) {
            if ("pdf_download".equals(call.request().tag()))
                call.cancel();
        }

        for (Call call : client.dispatcher().runningCalls()) {
            if ("pdf_download".equals(call.request().tag()))
                call.cancel();
        }
    }

    public PdfDownloadManager.PdfDownloadStatus getStatus() {
        return this.status;
    }

    public PdfDownloadManager.PdfDownloadFailType getFailType() {
        return this.failType;
    }

    private void setStatus(PdfDownloadManager.PdfDownloadStatus status) {
        setStatus(status, PdfDownloadManager.PdfDownloadFailType.NONE);
    }

    /**
     * An identical status and fail type pair is ignored, so calling startDownload again on a
     * redirect notifies CHECKING_ACCESS_STATUS only once. Terminal statuses release the WebView
     * before the listener is told.
     */
    private void setStatus(PdfDownloadManager.PdfDownloadStatus status, PdfDownloadManager.PdfDownloadFailType failType) {

        Log.d(TAG, "download status " + status.toString() + "; failType " + failType.toString());

        if (this.status == status && this.failType == failType) {
            return;
        }

        this.status = status;
        this.failType = failType;

        if (status == PdfDownloadManager.PdfDownloadStatus.FINISHED || status == PdfDownloadManager.PdfDownloadStatus.FAILED || status == PdfDownloadManager.PdfDownloadStatus.CANCELLED) {
            releaseWebView();
        }

        if (statusChangedListener != null) {
            statusChangedListener.onStatusChanged(this, status, failType);
        }
    }

    /**
     * The WebView is created again by startWebviewDownload when a later URL needs it.
     */
    private void releaseWebView() {
        // Removing the pending check first stops the runnable from reading the page of a WebView
        // that is about to be destroyed.
        if (webViewFinishedLoadingHandler != null) {
            webViewFinishedLoadingHandler.removeCallbacks(webViewFinishedLoadingRunnable);
        }
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Chooses between failing and logging in. Trace for an automatic proxy: the first call starts
     * a login and sets attempts to 1; on SUCCESS restartDownload resets attempts and the flag,
     * then the flag is set again, so if the page still asks for login the next call fails with
     * AUTO_LOGIN_AUTHENTICATING_FAILED.
     */
    private void authenticateUser() {
        Log.d(TAG, "authenticateUser");

        final DBProxy proxy = ProxyHelper.getInstance().proxyForPaper(this.paper);
        if (proxy == null) {
            setStatus(PdfDownloadManager.PdfDownloadStatus.FAILED, PdfDownloadManager.PdfDownloadFailType.NEEDS_PROXY_SETUP);
        } else if (!ProxyLoginManager.getInstance().canAuthenticateUserForProxy(proxy)) {
            cantAuthenticateUser();
        } else if (authenticationAttempts >= 1 || userJustLoggedInSoStartWithProxyLinks) {
            if (proxy.getLoginType().equalsIgnoreCase(ProxyHelper.ProxyLoginType.MANUAL.getValue())) {
                setStatus(PdfDownloadManager.PdfDownloadStatus.FAILED, PdfDownloadManager.PdfDownloadFailType.MANUAL_AUTHENTICATING_FAILED);
            } else {
                setStatus(PdfDownloadManager.PdfDownloadStatus.FAILED, PdfDownloadManager.PdfDownloadFailType.AUTO_LOGIN_AUTHENTICATING_FAILED);
            }
        } else {
            if (proxy.getLoginType().equalsIgnoreCase(ProxyHelper.ProxyLoginType.MANUAL.getValue())) {
                // For manual proxies no login is started here: the download fails with
                // NEEDS_MANUAL_LOGIN, or with CANT_AUTHENTICATE after the proxy is marked as one
                // the user can't log in to.
                boolean userCanLogin = ProxyLoginManager.getInstance().checkIfCanLoginToManualProxy(proxy);

                if (userCanLogin) {
                    setStatus(PdfDownloadManager.PdfDownloadStatus.FAILED, PdfDownloadManager.PdfDownloadFailType.NEEDS_MANUAL_LOGIN);
                } else {
                    ProxyLoginManager.getInstance().markCantLoginToProxy(new APIProxy(proxy));

                    setStatus(PdfDownloadManager.PdfDownloadStatus.FAILED, PdfDownloadManager.PdfDownloadFailType.CANT_AUTHENTICATE);
                }
            } else {
                Log.d(TAG, "authenticateUser - create Login object");

                proxyLogin = ProxyLoginManager.getInstance().loginToProxy(proxy);
                proxyLogin.addProxyLoginStatusChangedListener(new ProxyLogin.ProxyLoginStatusChangedListener() {
                    @Override
                    public void onStatusChanged(final ProxyLogin proxyLogin, ProxyLogin.ProxyLoginStatus status) {

                        // On terminal login statuses the listener removes itself first, so later
                        // login events do not reach this download; the cancelled check follows.
                        if (status == ProxyLogin.ProxyLoginStatus.SUCCESS || status == ProxyLogin.ProxyLoginStatus.FAILED || status == ProxyLogin.ProxyLoginStatus.CANCELLED || status == ProxyLogin.ProxyLoginStatus.CANTLOGIN || status == ProxyLogin.ProxyLoginStatus.NEEDS_TWO_FACTOR_AUTH) {
                            proxyLogin.removeProxyLoginStatusChangedListener(this);

                            if (cancelled) {
                                return;
                            }

                            if (status == ProxyLogin.ProxyLoginStatus.SUCCESS) {
                                restartDownload();
                                userJustLoggedInSoStartWithProxyLinks = true;
                            } else if (status == ProxyLogin.ProxyLoginStatus.CANTLOGIN) {
                                cantAuthenticateUser();
                            } else if (status == ProxyLogin.ProxyLoginStatus.NEEDS_TWO_FACTOR_AUTH) {
                                setStatus(PdfDownloadManager.PdfDownloadStatus.WAITING_FOR_TWO_FACTOR_AUTH, PdfDownloadManager.PdfDownloadFailType.NONE);
                            } else {
                                setStatus(PdfDownloadManager.PdfDownloadStatus.FAILED, PdfDownloadManager.PdfDownloadFailType.AUTO_LOGIN_AUTHENTICATING_FAILED);
                            }
                        } else if (status == ProxyLogin.ProxyLoginStatus.NEEDS_PASSWORD) {
                            setStatus(PdfDownloadManager.PdfDownloadStatus.WAITING_PROXY_PASSWORD, PdfDownloadManager.PdfDownloadFailType.NONE);
                        } else if (status == ProxyLogin.ProxyLoginStatus.NEEDS_BAD_SSL_PERMISSION) {
                            setStatus(PdfDownloadManager.PdfDownloadStatus.WAITING_BAD_SSL_PROCEED_PERMISSION, PdfDownloadManager.PdfDownloadFailType.NONE);
                        } else if (status == ProxyLogin.ProxyLoginStatus.LOGGING_IN) {
                            setStatus(PdfDownloadManager.PdfDownloadStatus.AUTHENTICATING);
                        }
                    }
                });

                // If the login already reported LOGGING_IN, setStatus sees the same pair and the
                // listener is not notified twice.
                setStatus(PdfDownloadManager.PdfDownloadStatus.AUTHENTICATING);

                Log.d(TAG, "authenticateUser - create Login object - wait for login");
            }

            // Counted on both the manual and the automatic path, so the next call takes the
            // failing branch.
            authenticationAttempts++;
        }
    }

    /**
     * AUTHENTICATING is set only when the user chose to proceed. Returns the login's own result,
     * or false, logged as a handled exception, when no login object exists.
     */
    public boolean userResponseForBadSslPrompt(boolean proceed) {

        if (proceed) {
            setStatus(PdfDownloadManager.PdfDownloadStatus.AUTHENTICATING, PdfDownloadManager.PdfDownloadFailType.NONE);
        }

        if (proxyLogin == null) {
            Exception e = new Exception("Proxy Login Null after prompting for SSL");
            CrashLogManager.getInstance().logHandledException(e);

            return false;
        }

        return proxyLogin.badSslDialogAnswered(proceed);
    }

    private void cantAuthenticateUser() {
        setStatus(PdfDownloadManager.PdfDownloadStatus.FAILED, PdfDownloadManager.PdfDownloadFailType.CANT_AUTHENTICATE);
    }

    /**
     * Returns the proxy of the link at the current index, or null when the list is empty, which
     * raises IndexOutOfBoundsException.
     */
    public DBProxy proxyForCurrentLinkAttempt() {
        try {
            PdfLinkWrapper pdfLinkWrapper = pdfLinks.get(this.linkToUseIndex);
            if (pdfLinkWrapper == null) {
                return null;
            } else {
                return pdfLinkWrapper.proxy;
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void willBeFinished() {
    }
}
