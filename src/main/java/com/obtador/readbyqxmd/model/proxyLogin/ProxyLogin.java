/*
 * Automates a proxy login in an off-screen WebView. login() loads the configured login URL. Each
 * finished page is confirmed only after a quiet delay with no new page start, and onUrlFinished
 * then matches the URL against the ApiProxy settings. It injects JavaScript that fills and submits
 * the form in one step, in two steps, or with an intermediate page. Progress goes to registered
 * StatusListeners through setStatus, which also stops loading on success or failure. The step
 * flags, the stop and cancel flags and the pending SSL handler are shared by the WebView
 * callbacks, the Handler-delayed runnable and the injection methods.
 */
package com.obtador.readbyqxmd.model.proxyLogin;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.obtador.readbyqxmd.ReadApplication;
import com.obtador.readbyqxmd.managers.BackgroundTaskManager;
import com.obtador.readbyqxmd.managers.LoginTracker;
import com.obtador.readbyqxmd.managers.download.PdfDownloadManager;
import com.obtador.readbyqxmd.managers.download.ProxyManager;
import com.obtador.readbyqxmd.managers.download.UserAgentProvider;
import com.obtador.readbyqxmd.model.api.response.ApiProxy;
import com.obtador.readbyqxmd.model.db.ProxyAccount;
import com.obtador.readbyqxmd.util.Logger;
import com.obtador.readbyqxmd.util.UrlNormalizer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class ProxyLogin {
    public WebView webView;
    public ApiProxy loginInfo;
    public String currentUrl;

    private String logTag = Logger.getTag(ProxyLogin.class);

    /**
     * onPageFinished reschedules finishedRunnable after this delay and onPageStarted cancels it,
     * so in a redirect chain only a page that stays loaded for 2000 ms without another page start
     * is processed.
     */
    private final long pageLoadDelayMs = 2000; //MS delay after WebViewClient.onPageFinished,
    // in order to detect and handle page redirects

    private boolean debugMode = false;
    /**
     * Last status passed to setStatus. A repeat of the same value is ignored there, so listeners
     * hear each change once.
     */
    private ProxyLoginStatus status = ProxyLoginStatus.NONE;
    /**
     * Track progress through a multi-step form so each step is injected at most once. No method
     * resets them, so restartLogin keeps the progress already made.
     */
    private boolean firstStepDone = false;
    private boolean secondStepDone = false;
    /**
     * Set by haltLoading and cancel respectively. Once either is true, the page-start, page-finish
     * and onUrlFinished handlers return early, so page loads bring no further steps or status
     * changes.
     */
    private boolean loadingStopped = false;
    private boolean cancelled = false;
    private boolean ignoreNextRedirect = false;
    /**
     * Held from onReceivedSslError until respondToSslError, while the user decides; null
     * otherwise.
     */
    private SslErrorHandler sslErrorHandler;
    private List<StatusListener> statusListeners = new ArrayList<>();

    /**
     * The WebView is built on this wrapper, so setContext can later swap its base context without
     * recreating the view.
     */
    public MutableContextWrapper webContext;

    /**
     * Created with the no-argument Handler constructor, which binds to the calling thread's
     * Looper, so the constructor must run on a thread that has one.
     */
    private Handler handler;
    private PageFinishedRunnable finishedRunnable;

    /*
    Two modes:
        1 straight through: LoginStyle.NORMAL or LoginStyle.IGNORE_SSL
        2 two-step - needs javascript to work - LoginStyle.TWO_STEP
     */
    public enum LoginStyle {
        NORMAL(0),
        IGNORE_SSL(1),
        TWO_STEP(2);

        private final int value;

        LoginStyle(int value) {
            this.value = value;
        }
        /**
         * Gives the integer kept in loginInfo.loginStyle; onUrlFinished compares that number
         * against TWO_STEP's value rather than comparing enums.
         */
        public int getValue() { return value; }
    }

    public interface StatusListener {
        void onStatusChanged(ProxyLogin login, ProxyLoginStatus status);
    }

    public enum ProxyLoginStatus
    {
        NONE,
        LOGGING_IN,
        NEEDS_PASSWORD,
        NEEDS_BAD_SSL_PERMISSION,
        SUCCESS,
        FAILED,
        CANTLOGIN,
        CANCELLED,
        NEEDS_TWO_FACTOR_AUTH,
    }

    /**
     * Null falls back to the application context, so the WebView always keeps a base context.
     */
    public void setContext(Context context) {
        if (context == null) {
            webContext.setBaseContext(ReadApplication.getAppContext());
        } else {
            webContext.setBaseContext(context);
        }
    }

    public ProxyLogin(ProxyAccount proxyAccount) {
        this(new ApiProxy(proxyAccount));
    }

    public ProxyLogin(ApiProxy loginInfo) {
        super();

        this.webContext = new MutableContextWrapper(ReadApplication.getAppContext());

        this.loginInfo = loginInfo;

        this.webView = new WebView(this.webContext);
        // JavaScript is enabled for every style because all form filling is done by loading
        // javascript: URLs.
        this.webView.getSettings().setJavaScriptEnabled(true);

        // The browser-like settings below apply only when ProxyManager reports no proxy available
        // for this login. setWillNotDraw(!debugMode) skips drawing the hidden view unless
        // debugging.
        if (!ProxyManager.getInstance().isProxyAvailable(loginInfo)) {
            String userAgent = UserAgentProvider.getInstance().getUserAgent(loginInfo);

            this.webView.getSettings().setUserAgentString(userAgent);
            this.webView.getSettings().setLoadsImagesAutomatically(false);
            this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            this.webView.getSettings().setDomStorageEnabled(true);

            this.webView.setWillNotDraw(!debugMode);
        }

        handler = new Handler();
        finishedRunnable = new PageFinishedRunnable();

        this.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                Logger.debug(logTag, "onPageStarted: " + url);

                // A new page start means the earlier finish was not final, for example during a
                // redirect, so its pending confirmation is dropped.
                handler.removeCallbacks(finishedRunnable);

                if (loadingStopped || cancelled) {
                    return;
                }

                // A null flag counts as false, so success is checked at page start unless the
                // ApiProxy explicitly sets ignoreSuccessOnPageStart to true.
                if (loginInfo.ignoreSuccessOnPageStart == null || !loginInfo.ignoreSuccessOnPageStart.booleanValue()) {
                    if (isUserLoggedIn(url)) {
                        setStatus(ProxyLoginStatus.SUCCESS);
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Neither proceed nor cancel is called here; the load waits until
                // respondToSslError is called with the user's answer.
                sslErrorHandler = handler;
                currentUrl = view.getUrl();
                setStatus(ProxyLoginStatus.NEEDS_BAD_SSL_PERMISSION);
            }

            @Override
            public void onPageFinished(final WebView view, final String url) {
                super.onPageFinished(view, url);

                Logger.debug(logTag, "onPageFinished (unconfirmed): " + url);

                if (!loadingStopped && !cancelled) {
                    // Lowercased so the contains checks in onUrlFinished, which also lowercase the
                    // configured URLs, are case-insensitive. Re-posting replaces any pending run,
                    // so only the last finish within the delay reaches onUrlFinished.
                    finishedRunnable.finalUrl = url.toLowerCase();
                    handler.removeCallbacks(finishedRunnable);
                    handler.postDelayed(finishedRunnable, pageLoadDelayMs);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView follow every navigation itself, keeping
                // redirects inside this view where these callbacks see them.
                return false;
            }
        });
    }

    /**
     * Precondition: an SSL error is pending, otherwise sslErrorHandler is null. Proceeding lets
     * the load continue and leaves the status at NEEDS_BAD_SSL_PERMISSION; refusing also reports
     * CANCELLED.
     */
    public void respondToSslError(boolean proceed) {
        if (proceed) {
            sslErrorHandler.proceed();
        } else {
            sslErrorHandler.cancel();
            setStatus(ProxyLoginStatus.CANCELLED);
        }

        sslErrorHandler = null;
    }

    /**
     * Carries the last finished URL from onPageFinished to onUrlFinished once the delay passes
     * without another page start.
     */
    class PageFinishedRunnable implements Runnable {
        public String finalUrl;

        @Override
        public void run() {
            Logger.debug(logTag, "webViewFinishedLoadingRunnable - run; finalUrl: " + finalUrl);

            onUrlFinished(finalUrl);
        }
    }

    private void handleCantLogin() {
        LoginTracker.getInstance().recordLoginStart(loginInfo);

        haltLoading();
        status = ProxyLoginStatus.CANTLOGIN;
    }

    private void onUrlFinished(final String url) {
        Logger.debug(logTag, "onPageFinished CONFIRMED");

        if (loadingStopped || cancelled) {
            return;
        }

        if (!isPageAcceptable(url)) {
            handleCantLogin();
            return;
        }
        else if (isUserLoggedIn(url)) {
            setStatus(ProxyLoginStatus.SUCCESS);
            return;
        }

        final String formEntryUrl; //formEntryUrl will be the username/password page

        // Two-step flow: username page first, then the password page, which also requires
        // firstStepDone. With a proxy available, another page triggers two-factor handling only if
        // its normalized URL contains twoFactorUrl, and otherwise changes nothing until the next
        // page. Without a proxy, any unmatched page sets FAILED.
        if (loginInfo.loginStyle.intValue() == LoginStyle.TWO_STEP.getValue()) { //two-step login
            formEntryUrl = this.loginInfo.formEntryUrl.toLowerCase();

            final String secondStepUrl = this.loginInfo.secondStepUrl.toLowerCase();

            if (!firstStepDone && url.contains(formEntryUrl)) {
                injectFirstStep();
                firstStepDone = true;
            }
            else if (firstStepDone && !secondStepDone && url.contains(secondStepUrl)) {
                injectSecondStep();
                secondStepDone = true;
            }
            else if (ProxyManager.getInstance().isProxyAvailable(loginInfo)) {
                String urlNormalized = UrlNormalizer.getInstance().normalize(url).toLowerCase();
                String twoFactorUrlNormalized = UrlNormalizer.getInstance().normalize(loginInfo.twoFactorUrl).toLowerCase();
                if (urlNormalized.contains(twoFactorUrlNormalized)) requestTwoFactor();
            }
            else {
                setStatus(ProxyLoginStatus.FAILED);
            }
        }
        else if (!ProxyManager.getInstance().requiresProxy(loginInfo)) {
            formEntryUrl = loginInfo.formEntryUrl.toLowerCase();

            String intermediateUrl = null;
            if (loginInfo.intermediateUrl != null && !loginInfo.intermediateUrl.isEmpty()) {
                intermediateUrl = loginInfo.intermediateUrl.toLowerCase();
            }

            // With an intermediate page configured, intermediateUrlFirst (null treated as false)
            // sets its order relative to the credentials page.
            if (intermediateUrl != null) {
                Logger.debug(logTag, "onPageFinished - formEntryUrl: " + formEntryUrl);
                Logger.debug(logTag, "onPageFinished - intermediateUrl: " + intermediateUrl);

                if (loginInfo.intermediateUrlFirst != null && loginInfo.intermediateUrlFirst.booleanValue()) {
                    Logger.debug(logTag, "onPageFinished - intermediateUrl comes first");

                    // Example of this order: a page matching intermediateUrl runs the script and
                    // sets firstStepDone. A later page matching formEntryUrl submits credentials
                    // and sets both flags. Any other page sets FAILED, since this order has no
                    // two-factor branch.
                    if (!firstStepDone && url.contains(intermediateUrl)) {
                        injectIntermediateScript();
                        firstStepDone = true;
                    }
                    else if (!secondStepDone && url.contains(formEntryUrl)) {
                        submitCredentials();
                        secondStepDone = true;
                        firstStepDone = true;
                    }
                    else {
                        setStatus(ProxyLoginStatus.FAILED);
                    }
                } else {
                    Logger.debug(logTag, "onPageFinished - intermediateUrl comes second");

                    // Credentials first, then the intermediate script; unlike the
                    // intermediate-first order, this branch also checks for a two-factor page.
                    if (!firstStepDone && url.contains(formEntryUrl)) {
                        submitCredentials();
                        firstStepDone = true;
                    } else if (!secondStepDone && url.contains(intermediateUrl)) {
                        injectIntermediateScript();
                        secondStepDone = true;
                        firstStepDone = true;
                    } else if (ProxyManager.getInstance().isProxyAvailable(loginInfo)) {
                        String urlNormalized = UrlNormalizer.getInstance().normalize(url).toLowerCase();
                        String twoFactorUrlNormalized = UrlNormalizer.getInstance().normalize(loginInfo.twoFactorUrl).toLowerCase();
                        if (urlNormalized.contains(twoFactorUrlNormalized)) requestTwoFactor();
                    } else {
                        setStatus(ProxyLoginStatus.FAILED);
                    }
                }
            } else {
                Logger.debug(logTag, "onPageFinished - formEntryUrl: " + formEntryUrl);

                // Single form: credentials are submitted on the first matching page only. A later
                // visit to the same URL falls through to the two-factor or FAILED branches.
                if (!firstStepDone && url.contains(formEntryUrl)) {
                    submitCredentials();
                    firstStepDone = true;
                } else if (ProxyManager.getInstance().isProxyAvailable(loginInfo)) {
                    String urlNormalized = UrlNormalizer.getInstance().normalize(url).toLowerCase();
                    String twoFactorUrlNormalized = UrlNormalizer.getInstance().normalize(loginInfo.twoFactorUrl).toLowerCase();
                    if (urlNormalized.contains(twoFactorUrlNormalized)) requestTwoFactor();
                } else {
                    setStatus(ProxyLoginStatus.FAILED);
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void login()
    {
        Logger.debug(this.logTag, "login - " + loginInfo.loginUrl);

        // LOGGING_IN is reported before loading, so listeners see the attempt begin even when
        // loadLoginPage stops to ask for a password.
        setStatus(ProxyLoginStatus.LOGGING_IN);

        this.loadLoginPage();
    }

    private void loadLoginPage() {
        String storedPassword = BackgroundTaskManager.getInstance().getStoredPassword();

        // A password is needed only when none is cached in BackgroundTaskManager and the login
        // does not require the proxy. The account's saved password, if present, is cached for the
        // injection steps; otherwise NEEDS_PASSWORD is reported and nothing is loaded.
        boolean needsPassword = (storedPassword == null || storedPassword.isEmpty()) && !ProxyManager.getInstance().requiresProxy(loginInfo);

        if (needsPassword) {
            String password = loginInfo.account.password;

            if (password == null || password.isEmpty()) {
                requestPassword();
                return;
            } else {
                BackgroundTaskManager.getInstance().setStoredPassword(password);
            }
        }

        // Proxy logins send a Referer header from ProxyManager with the first request.
        if (ProxyManager.getInstance().requiresProxy(loginInfo)) {
            Map<String,String> map = new HashMap<String,String>();
            map.put("Referer", ProxyManager.getInstance().getReferer(loginInfo));

            this.webView.loadUrl(loginInfo.loginUrl, map);
        } else {
            this.webView.loadUrl(loginInfo.loginUrl);
        }
    }

    private void requestPassword() {
        setStatus(ProxyLoginStatus.NEEDS_PASSWORD);
    }

    /**
     * Reloads loginUrl directly, without loadLoginPage's password check or Referer header and
     * without resetting the step flags.
     */
    public void restartLogin() {
        setStatus(ProxyLoginStatus.LOGGING_IN);

        this.webView.loadUrl(this.loginInfo.loginUrl);
    }

    /**
     * Builds one javascript: URL from intermediateJs followed by continueJs. Either may be
     * missing, leaving the prefix plus the other, or the bare prefix if both are.
     */
    private void injectIntermediateScript() {
        Logger.debug(this.logTag, "handleIntermediateUrl");

        String jsInjection = "javascript:";

        if (loginInfo.intermediateJs != null && !loginInfo.intermediateJs.isEmpty()) {
            jsInjection = "javascript:" + loginInfo.intermediateJs;
        }

        if (loginInfo.continueJs != null && !loginInfo.continueJs.isEmpty()) {
            jsInjection = jsInjection + loginInfo.continueJs;
        }

        Logger.debug(this.logTag, "jsInjection String: " + jsInjection);

        this.webView.loadUrl(jsInjection);
    }

    /**
     * Backslashes are escaped first so the backslashes added before quotes are not doubled again;
     * for example a'b\c becomes a\'b\\c, which fits inside the single-quoted literal the injectors
     * wrap it in.
     */
    private String escapeJs(String theWord) {
        theWord = theWord.replace("\\", "\\\\");
        theWord = theWord.replace("\"", "\\\"");
        theWord = theWord.replace("'", "\\'");

        return theWord;
    }

    /**
     * Each configured fragment is followed directly by its escaped value in single quotes and a
     * semicolon, so the fragment must end where a string literal can follow. For example, fragment
     * F and username bob give F'bob';. submitJs is always appended last, and the password is read
     * from the BackgroundTaskManager cache filled in loadLoginPage.
     */
    private void submitCredentials() {
        Logger.debug(this.logTag, "handleUsernameAndPasswordFormSubmit");

        String jsInjection = "javascript:";

        if (loginInfo.usernameJs != null && !loginInfo.usernameJs.isEmpty()) {
            jsInjection = "javascript:" + loginInfo.usernameJs + "'" + escapeJs(loginInfo.account.username) + "';";
        }

        if (loginInfo.passwordJs != null && !loginInfo.passwordJs.isEmpty()) {
            String storedPassword = BackgroundTaskManager.getInstance().getStoredPassword();
            jsInjection = jsInjection + loginInfo.passwordJs + "'" + escapeJs(storedPassword) + "';";
        }

        if (loginInfo.extraValueJs != null && !loginInfo.extraValueJs.isEmpty()) {
            jsInjection = jsInjection + loginInfo.extraValueJs + "'" + escapeJs(loginInfo.account.extraValue) + "';";
        }

        if (loginInfo.secondExtraValueJs != null && !loginInfo.secondExtraValueJs.isEmpty()) {
            jsInjection = jsInjection + loginInfo.secondExtraValueJs + "'" + escapeJs(loginInfo.account.secondExtraValue) + "';";
        }

        jsInjection = jsInjection + loginInfo.submitJs;

        Logger.debug(this.logTag, "jsInjection String: [redacted]");

        this.webView.loadUrl(jsInjection);
    }

    /**
     * First two-step injection: fills only the username, then runs continueJs if set, else
     * submitJs.
     */
    private void injectFirstStep() {
        Logger.debug(this.logTag, "handleFirstStep");

        String jsInjection = "javascript:";

        if (loginInfo.usernameJs != null && !loginInfo.usernameJs.isEmpty()) {
            jsInjection = "javascript:" + loginInfo.usernameJs + "'" + escapeJs(loginInfo.account.username) + "';";
        }

        if (loginInfo.continueJs != null && !loginInfo.continueJs.isEmpty()) {
            jsInjection = jsInjection + loginInfo.continueJs;
        } else {
            jsInjection = jsInjection + loginInfo.submitJs;
        }

        Logger.debug(this.logTag, "jsInjection String: " + jsInjection);

        this.webView.loadUrl(jsInjection);
    }

    /**
     * Second two-step injection: fills the cached password, then always runs submitJs.
     */
    private void injectSecondStep() {
        Logger.debug(this.logTag, "handleSecondStep");

        String jsInjection = "javascript:";

        if (loginInfo.passwordJs != null && !loginInfo.passwordJs.isEmpty()) {
            String storedPassword = BackgroundTaskManager.getInstance().getStoredPassword();
            jsInjection = "javascript:" + loginInfo.passwordJs + "'" + escapeJs(storedPassword) + "';";
        }

        jsInjection = jsInjection + loginInfo.submitJs;

        Logger.debug(this.logTag, "jsInjection String: [redacted]");

        this.webView.loadUrl(jsInjection);
    }

    /**
     * Both URLs go through UrlNormalizer and are lowercased before comparing. Without a successUrl
     * the result is false for every style, and the /menu check is skipped too.
     */
    private boolean isUserLoggedIn(String currentUrlString) {
        Logger.debug(this.logTag, "isUserLoggedIn");

        String normalizedSuccessUrl = null;

        if (loginInfo.successUrl != null && !loginInfo.successUrl.isEmpty()) {
            String successUrl = loginInfo.successUrl;
            normalizedSuccessUrl = UrlNormalizer.getInstance().normalize(successUrl).toLowerCase();
        }

        String normalizedCurrentUrl = UrlNormalizer.getInstance().normalize(currentUrlString).toLowerCase();

        // The ATHENS style matches successUrl anywhere in the current URL; other styles need it at
        // the start.
        if (loginInfo.proxyStyle.equals(ProxyManager.ProxyStyle.ATHENS.getValue())) {
            if (normalizedSuccessUrl != null && normalizedCurrentUrl.contains(normalizedSuccessUrl)) {
                Logger.debug(this.logTag, "isUserLoggedIn - found successUrl in current Url: Logged In!");
                return true;
            }
        }
        else { //match based on something with successurl
            if (normalizedSuccessUrl != null) {
                // escape regex metacharacters, then let an escaped '*' match a single word character
                String theWord = Pattern.compile("[{}()\\[\\].+*?^$\\\\|]").matcher(normalizedSuccessUrl).replaceAll("\\\\$0");
                // Example: normalized successUrl host/a*b escapes to host/a\*b, then becomes
                // host/a\wb. The pattern ^host/a\wb.*$ matches host/axb/page but not host/ab.
                String fixedUrl = theWord.replace("\\*", "\\w");

                String pattern = "^" + fixedUrl + ".*$";

                // A /menu anywhere in the URL also counts as logged in, but only when successUrl
                // is set.
                if (normalizedCurrentUrl.matches(pattern) || normalizedCurrentUrl.contains("/menu")) {
                    Logger.debug(this.logTag, "isUserLoggedIn - found successUrl in at start of Url; or found '/menu': Logged In!");
                    return true;
                }
            }
        }

        Logger.debug(this.logTag, "isUserLoggedIn - false");
        return false;
    }

    private void haltLoading()
    {
        // The flag is set before stopping, so any page callback that fires afterwards returns
        // early.
        loadingStopped = true;

        this.webView.stopLoading();
    }

    /**
     * Unlike haltLoading, this reports CANCELLED to listeners; the cancelled flag also blocks the
     * page callbacks.
     */
    public void cancel() {
        cancelled = true;
        this.webView.stopLoading();
        setStatus(ProxyLoginStatus.CANCELLED);
    }

    public void addStatusListener(StatusListener listener) {
        statusListeners.add(listener);

        // In debug mode the WebView is attached once to the download manager's frame layout with
        // 40-pixel margins, so its pages can be watched.
        if (debugMode && PdfDownloadManager.getInstance().getFrameLayout() != null) {
            Logger.debug(logTag, "add webview to viewgroup");

            if (this.webView.getParent() == null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

                params.setMargins(40, 40, 40, 40);

                PdfDownloadManager.getInstance().getFrameLayout().addView(this.webView, params);
            }
        }
    }

    public void removeStatusListener(StatusListener listener) {
        // In debug mode, removing any listener detaches the WebView from its parent.
        if (debugMode) {
            if (this.webView.getParent() != null) {
                ViewGroup vg = (ViewGroup)(this.webView.getParent());
                vg.removeView(this.webView);
            }
        }

        this.statusListeners.remove(listener);
    }

    private void setStatus(ProxyLoginStatus newStatus) {
        Logger.debug(this.logTag, "setStatus: " + newStatus.toString());

        if (status == newStatus) {
            Logger.debug(this.logTag, "setStatus: no change in status so return");
            return;
        }

        if (this.debugMode) {
            Toast.makeText(this.webContext, newStatus.toString(), Toast.LENGTH_SHORT).show();
        }

        status = newStatus;

        // SUCCESS also records the time and the login with LoginTracker. SUCCESS and FAILED both
        // stop loading before listeners run.
        if (newStatus == ProxyLoginStatus.SUCCESS) {
            LoginTracker.getInstance().recordSuccessTime(new Date());
            LoginTracker.getInstance().recordLogin(true, loginInfo);
        }

        if (newStatus == ProxyLoginStatus.SUCCESS || newStatus == ProxyLoginStatus.FAILED) {
            haltLoading(); //don't need it anymore!
        }

        // Listeners are called over a copy, so a listener can add or remove listeners during its
        // callback without disturbing the loop.
        List<StatusListener> statusListeners = new ArrayList<>(this.statusListeners);

        for (StatusListener listener : statusListeners) {
            if (listener != null) listener.onStatusChanged(this, newStatus);
        }
    }

    public ProxyLoginStatus getStatus() {
        return status;
    }

    private boolean twoFactorAnswered = false;
    private Date twoFactorRequestedAt;
    /**
     * When twoFactorAnswered is set, the call only clears it. Otherwise it stamps
     * twoFactorRequestedAt and reports NEEDS_TWO_FACTOR_AUTH, which setStatus passes on only if
     * the status was different.
     */
    protected void requestTwoFactor() {
        if (twoFactorAnswered) {
            twoFactorAnswered = false;
        } else {
            twoFactorRequestedAt = new Date();

            setStatus(ProxyLoginStatus.NEEDS_TWO_FACTOR_AUTH);
        }
    }

    private boolean isPageAcceptable(String currentUrlString) {
        boolean result = true;

        return result;
    }
}
