/*
 * Signs in to a proxy by driving a hidden WebView through its login pages, and reports progress as
 * a ProxyLoginStatus to registered listeners. login() arms a 30 s session timeout and loads the
 * login URL. After that, the WebViewClient debounces page-finished events, so the private
 * onPageFinished(String) runs only once a page has stayed quiet for 5 or 10 s. That method decides
 * between success, filling a form, an intermediate page, two-step auth or failure. Form filling is
 * a chain of evaluateJavascript calls (username, password, extra inputs, submit), each posted to
 * the main looper from the previous call's callback. The status field, the two formSubmitted flags
 * and the stopped/cancelled flags are the shared state that gates every callback once the login
 * ends.
 */
package com.obtador.readbyqxmd.model.proxy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obtador.readbyqxmd.ReadApplication;
import com.obtador.readbyqxmd.managers.CrashLogManager;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.PdfDownloadManager;
import com.obtador.readbyqxmd.managers.ProxyLoginManager;
import com.obtador.readbyqxmd.managers.RequestHeaderHelper;
import com.obtador.readbyqxmd.model.api.response.APIProxy;
import com.obtador.readbyqxmd.model.db.DBProxy;
import com.obtador.readbyqxmd.util.Log;
import com.obtador.readbyqxmd.util.UrlManipulatorHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProxyLogin {

    private String TAG = Log.getLogTagForClass(ProxyLogin.class);

    /**
     * Quiet period after a page finishes before it counts as confirmed; any later page start
     * cancels the pending confirmation.
     */
    private final long JS_DETECTION_TIMEOUT_MS = 5000;
    /**
     * Longer quiet period, used instead of the short one whenever the proxy defines a non-empty
     * loginFailedURL.
     */
    private final long LONG_JS_DETECTION_TIMEOUT_MS = 10000;
    /**
     * Session timeout, restarted on every page start; when it expires, WebViewLoginRunnable
     * reports FAILED unless the login is waiting on the user or is already finished.
     */
    private final long LOGIN_TIMEOUT_MS = 30000;
    /**
     * When true, the WebView draws, each status change is toasted, and adding a listener attaches
     * the WebView to the debug layout.
     */
    private boolean DEBUG = false;

    /**
     * Optional view that gets each started URL prepended to its text; setStatus drops it on
     * SUCCESS or FAILED.
     */
    public TextView debugTextView;

    public WebView webView;
    public APIProxy proxy;

    /**
     * URL the WebView showed when the SSL error arrived, kept next to the pending SslErrorHandler.
     */
    public String currentFailedUrl;

    private ProxyLoginStatus status = ProxyLoginStatus.NONE;
    /**
     * Pending SSL decision, held until badSslDialogAnswered proceeds or cancels it and then
     * nulled.
     */
    private SslErrorHandler handler;

    /**
     * Both handlers post to the main looper, so the runnables run on the same thread as the
     * WebView callbacks and touch the same fields without locking.
     */
    private Handler webViewFinishedLoadingHandler;
    private WebViewFinishedLoadingRunnable webViewFinishedLoadingRunnable;

    /**
     * Created in login(). onPageStarted dereferences it, so login() must run before any page is
     * loaded.
     */
    private Handler webViewLoginSessionHandler;
    private WebViewLoginRunnable webViewLoginRunnable;

    private Date twoStepAuthPageLoadDate;

    /**
     * Record which of the up to two forms has been handled, so a page confirmed again at the same
     * URL is not filled a second time.
     */
    private boolean firstFormSubmitted = false;
    private boolean secondFormSubmitted = false;
    /**
     * stopped is set by stopLoading (on SUCCESS, FAILED or CANTLOGIN) and cancelled by
     * cancelLogin; either one makes the page callbacks ignore all later events.
     */
    private boolean stopped = false;
    private boolean cancelled = false;
    /**
     * When true, the next readyForTwoFactorAuth call only clears the flag instead of reporting
     * NEEDS_TWO_FACTOR_AUTH.
     */
    private boolean isRestartingForTwoStep = false;
    private boolean isPerformingTwoStepAuth = false;

    /**
     * A non-null override replaces the stored value: the password from DataManager, and the
     * username and extra inputs from proxy.proxySetting.
     */
    public String overrideUsername;
    public String overridePassword;
    public String overrideExtraInput1;
    public String overrideExtraInput2;

    /**
     * The WebView is built on this wrapper, so setCurrentContext can swap the base context later
     * without recreating the view.
     */
    public MutableContextWrapper mutableContextWrapper;

    public interface ProxyLoginStatusChangedListener {
        void onStatusChanged(ProxyLogin proxyLogin, ProxyLoginStatus status);
    }
    /**
     * setStatus notifies from a copy of this list, so a listener may add or remove listeners
     * inside its callback.
     */
    private List<ProxyLoginStatusChangedListener> proxyLoginStatusChangedListeners = new ArrayList<>();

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
        NEEDS_TWO_FACTOR_AUTH
    }

    /**
     * Set when a confirmed page comes from one of a few sign-in hosts; it raises the injection
     * delays to 2000 ms and is never cleared.
     */
    private boolean shouldAddExtraDelayBeforePasswordInjection = false;

    public ProxyLogin(DBProxy dbProxy) {
        this(new APIProxy(dbProxy));
    }

    /**
     * Only builds the WebView and its client; nothing loads until login() is called.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public ProxyLogin(APIProxy apiProxy) {

        mutableContextWrapper = new MutableContextWrapper(ReadApplication.getContext());
        proxy = apiProxy;

        webView = new WebView(mutableContextWrapper);

        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);

        // Set custom UA
        webView.getSettings().setUserAgentString(RequestHeaderHelper.getInstance().getUserAgentForUrl(apiProxy.loginURL));

        // Without two-step auth nobody needs to see the page, so images are not loaded and drawing
        // is off unless DEBUG is set.
        if (!ProxyHelper.getInstance().doesProxyRequireTwoStepAuth(apiProxy)) {
            webSettings.setLoadsImagesAutomatically(false);
            webView.setWillNotDraw(!DEBUG);
        }

        webViewFinishedLoadingHandler = new Handler(Looper.getMainLooper());
        webViewFinishedLoadingRunnable = new WebViewFinishedLoadingRunnable();

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);

                Log.d(TAG,"onPageStarted: " + url);

                // A new navigation means the previous page did not settle, so its pending
                // confirmation is dropped.
                webViewFinishedLoadingHandler.removeCallbacks(webViewFinishedLoadingRunnable);

                // Restarting the session timeout here makes the 30 s count from the latest
                // navigation rather than from login().
                webViewLoginSessionHandler.removeCallbacks(webViewLoginRunnable);

                if (getStatus() != ProxyLoginStatus.NEEDS_TWO_FACTOR_AUTH || getStatus() != ProxyLoginStatus.NEEDS_BAD_SSL_PERMISSION) {
                    webViewLoginSessionHandler.postDelayed(webViewLoginRunnable, LOGIN_TIMEOUT_MS);
                }

                if (!stopped && !cancelled) {

                    if (debugTextView != null) {
                        debugTextView.setText(url + "\n" + debugTextView.getText());
                    }

                    // Unless the proxy asks to wait, the success check runs as soon as navigation
                    // starts. This catches a session that is already logged in without waiting for
                    // the debounce.
                    Boolean waitForPageLoadToCheckLogin = proxy.waitForPageLoadToCheckLogin;
                    if (waitForPageLoadToCheckLogin == null || waitForPageLoadToCheckLogin == false) {
                        // NOTE: check if success also happens here e.g. if user already logged in prior to page load
                        if (isUserLoggedIn(url)) {
                            setStatus(ProxyLoginStatus.SUCCESS);
                        }
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Keeping the handler leaves the SSL decision open until a listener answers
                // through badSslDialogAnswered.
                ProxyLogin.this.handler = handler;
                ProxyLogin.this.currentFailedUrl = view.getUrl();
                ProxyLogin.this.setStatus(ProxyLoginStatus.NEEDS_BAD_SSL_PERMISSION);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String urlNewString) {
                // Returning false lets the WebView follow every redirect itself, so each hop
                // passes through onPageStarted and onPageFinished.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);

                Log.d(TAG,"onPageFinished (unconfirmed): " + url);

                if (!stopped && !cancelled) {

                    // Debounce: each finish replaces the pending runnable. For example, with
                    // redirects A to B 2 s apart, A's confirmation is removed and only B is
                    // confirmed, 5 s after B finishes. The URL is lowercased here, so the
                    // confirmed handler compares lowercase text.
                    webViewFinishedLoadingHandler.removeCallbacks(webViewFinishedLoadingRunnable);

                    webViewFinishedLoadingRunnable.finalUrl = url.toLowerCase();
                    if (apiProxy.loginFailedURL != null && !apiProxy.loginFailedURL.isEmpty()) {
                        webViewFinishedLoadingHandler.postDelayed(webViewFinishedLoadingRunnable, LONG_JS_DETECTION_TIMEOUT_MS);
                    } else {
                        webViewFinishedLoadingHandler.postDelayed(webViewFinishedLoadingRunnable, JS_DETECTION_TIMEOUT_MS);
                    }
                }
            }
        });
    }

    /**
     * A null context falls back to the application context, so the wrapper is never left without a
     * base.
     */
    public void setCurrentContext(Context context) {
        if (context == null) {
            mutableContextWrapper.setBaseContext(ReadApplication.getContext());
        } else {
            mutableContextWrapper.setBaseContext(context);
        }
    }

    /**
     * Returns false and logs a handled exception when no SSL decision is pending. Because the
     * handler is nulled afterwards, a second answer also returns false. Proceeding lets the load
     * continue; cancelling reports CANCELLED.
     */
    public boolean badSslDialogAnswered(boolean proceed) {
        if (handler == null) {
            Exception e = new Exception("bad ssl proceed answered but handler null");
            CrashLogManager.getInstance().logHandledException(e);
            return false;
        }
        if (proceed) {
            handler.proceed();
        } else {
            handler.cancel();
            this.setStatus(ProxyLoginStatus.CANCELLED);
        }
        handler = null;

        return true;
    }

    /**
     * Sets status directly rather than through setStatus, so listeners are not notified of
     * CANTLOGIN.
     */
    private void cantAuthenticate() {
        ProxyLoginManager.getInstance().markCantLoginToProxy(proxy);
        stopLoading();
        status = ProxyLoginStatus.CANTLOGIN;
    }

    private boolean canAuthenticate(String url) {
        return true;
    }

    /**
     * Runs only for a page that stayed quiet through the debounce. In order, it checks for
     * success, then the stay-signed-in prompt, then the longer-delay hosts, referer proxies and a
     * missing form URL, and finally matches the URL against the form, intermediate and two-step
     * pages.
     */
    @SuppressLint("JavascriptInterface")
    private void onPageFinished(String url) {
        Log.d(TAG, "onPageFinished CONFIRMED: " + url);

        if (!stopped && !cancelled) {

            if (!canAuthenticate(url)) {
                cantAuthenticate();
            } else {
                if (isUserLoggedIn(url)) {
                    setStatus(ProxyLoginStatus.SUCCESS);
                } else {

                    // On this sign-in page, clicking the back button answers the stay-signed-in
                    // prompt, and nothing else is done for the page.
                    if (url.toLowerCase().contains("login.microsoftonline.com/login.srf")) {
                        handleMicrosoftStayLoggedInPrompt();
                        return;
                    }

                    if (url != null &&
                        (url.toLowerCase().contains("login.microsoftonline.com") || url.toLowerCase().contains(".okta.com")) ||
                        url.toLowerCase().contains("health.nsw.gov.au")) {
                        shouldAddExtraDelayBeforePasswordInjection = true;
                    }

                    if (ProxyHelper.getInstance().isRefererProxy(proxy)) {
                        // for referer, we don't need username/password/etc fields, so nothing to inject here
                        return;
                    }

                    // Without a formEntryURL there is no page to fill, so the login fails at once.
                    String formEntryUrl = proxy.formEntryURL;
                    if (formEntryUrl == null) {
                        setStatus(ProxyLoginStatus.FAILED);
                        return;
                    }

                    formEntryUrl = formEntryUrl.toLowerCase();

                    // Both sides are lowercase here, because finalUrl was lowercased before
                    // confirmation, so the contains checks below ignore case.
                    String intermediateUrl = null;
                    if (proxy.intermediateUrl != null && !proxy.intermediateUrl.isEmpty()) {
                        intermediateUrl = proxy.intermediateUrl.toLowerCase();
                    }

                    if (intermediateUrl != null) {
                        Log.d(TAG, "onPageFinished - formEntryUrl: " + formEntryUrl);
                        Log.d(TAG, "onPageFinished - intermediateUrl: " + intermediateUrl);

                        // Order here: intermediate page first, then the credentials form, then an
                        // optional two-step page. firstFormSubmitted marks the intermediate step
                        // and secondFormSubmitted the credentials step.
                        if (proxy.intermediateUrlComesFirst != null && proxy.intermediateUrlComesFirst == true) {
                            Log.d(TAG, "onPageFinished - intermediateUrl comes first");

                            // The flag is set straight after the injection starts, not when it
                            // completes, so the intermediate page is handled only once.
                            if (!firstFormSubmitted && url.contains(intermediateUrl)) {
                                handleIntermediateUrl();
                                firstFormSubmitted = true;
                            } else if (!secondFormSubmitted && url.contains(formEntryUrl)) {
                                // The flags are set from the listener, which
                                // handleUsernameAndPasswordFormSubmit calls after its delay, or at
                                // once when it stops to ask for a password.
                                handleUsernameAndPasswordFormSubmit(new JsInjectionListener() {
                                    @Override
                                    public void injectionCompleted() {
                                        secondFormSubmitted = true;
                                        firstFormSubmitted = true;
                                    }
                                });
                            }
                            else if (ProxyHelper.getInstance().doesProxyRequireTwoStepAuth(proxy)) {

                                Log.d(TAG, "requires two step");

                                // strip scheme before comparing
                                String strippedUrl = UrlManipulatorHelper.getInstance().stripScheme(url).toLowerCase();
                                String twoStepFormEntryURL = UrlManipulatorHelper.getInstance().stripScheme(proxy.twoStepFormEntryUrl).toLowerCase();
                                // Containment on scheme-less lowercase URLs. For example, a
                                // current page example.org/mfa?x=1 contains the two-step URL
                                // example.org/mfa.
                                if (strippedUrl.contains(twoStepFormEntryURL)) {
                                    Log.d(TAG, "matched two step: " + strippedUrl);
                                    readyForTwoFactorAuth();
                                }
                                // otherwise the login timeout handles this

                            } else {
                                setStatus(ProxyLoginStatus.FAILED);
                            }
                        } else {
                            // Reversed order: credentials form first, then the intermediate page.
                            // Here a page that misses the two-step URL fails at once instead of
                            // waiting for the timeout.
                            Log.d(TAG, "onPageFinished - intermediateUrl comes second");
                            if (!firstFormSubmitted && url.contains(formEntryUrl)) {
                                handleUsernameAndPasswordFormSubmit(new JsInjectionListener() {
                                    @Override
                                    public void injectionCompleted() {
                                        firstFormSubmitted = true;
                                    }
                                });
                            } else if (!secondFormSubmitted && url.contains(intermediateUrl)) {
                                handleIntermediateUrl();
                                secondFormSubmitted = true;
                                firstFormSubmitted = true;
                            }
                            else if (ProxyHelper.getInstance().doesProxyRequireTwoStepAuth(proxy)) {

                                Log.d(TAG, "requires two step");

                                // strip scheme before comparing
                                String strippedUrl = UrlManipulatorHelper.getInstance().stripScheme(url).toLowerCase();
                                String twoStepFormEntryURL = UrlManipulatorHelper.getInstance().stripScheme(proxy.twoStepFormEntryUrl).toLowerCase();
                                if (strippedUrl.contains(twoStepFormEntryURL)) {
                                    Log.d(TAG, "matched two step: " + strippedUrl);
                                    readyForTwoFactorAuth();
                                } else {
                                    Log.d(TAG, "no match for two step: " + strippedUrl);
                                    setStatus(ProxyLoginStatus.FAILED);
                                }

                            } else {
                                setStatus(ProxyLoginStatus.FAILED);
                            }
                        }
                    } else {
                        Log.d(TAG, "onPageFinished - formEntryUrl: " + formEntryUrl);
                        // Single-form proxy: the credentials form is filled once; any later
                        // confirmed page either leads to two-step auth or fails.
                        if (!firstFormSubmitted && url.contains(formEntryUrl)) {
                            handleUsernameAndPasswordFormSubmit(new JsInjectionListener() {
                                @Override
                                public void injectionCompleted() {
                                    firstFormSubmitted = true;
                                }
                            });
                        } else if (ProxyHelper.getInstance().doesProxyRequireTwoStepAuth(proxy)) {

                            Log.d(TAG, "requires two step");

                            // strip scheme before comparing
                            String strippedUrl = UrlManipulatorHelper.getInstance().stripScheme(url).toLowerCase();
                            String twoStepFormEntryURL = UrlManipulatorHelper.getInstance().stripScheme(proxy.twoStepFormEntryUrl).toLowerCase();
                            if (strippedUrl.contains(twoStepFormEntryURL)) {
                                Log.d(TAG, "matched two step: " + strippedUrl);
                                readyForTwoFactorAuth();
                            }
                            // otherwise the login timeout handles this

                        } else {
                            setStatus(ProxyLoginStatus.FAILED);
                        }
                    }
                }
            }
        }
    }

    /**
     * The timeout handler must exist before any page loads, because onPageStarted uses it; status
     * becomes LOGGING_IN before the load begins.
     */
    public void login() {
        Log.d(TAG, "login - " + proxy.loginURL);
        webViewLoginSessionHandler = new Handler(Looper.getMainLooper());
        webViewLoginRunnable = new WebViewLoginRunnable();
        webViewLoginSessionHandler.postDelayed(webViewLoginRunnable, LOGIN_TIMEOUT_MS);
        setStatus(ProxyLoginStatus.LOGGING_IN);
        cookiesCleared();
    }

    /**
     * Resolves the password first. When it is missing and the proxy is not a referer proxy, a
     * proxySetting password is stored for the injection steps; if none is set either, the method
     * reports NEEDS_PASSWORD and loads nothing. With no proxySetting at all, loading continues.
     */
    private void cookiesCleared() {
        String proxyPassword = null;
        if (overridePassword == null) {
            proxyPassword = DataManager.getInstance().getProxyPassword();
        } else {
            proxyPassword = overridePassword;
        }

        if ((proxyPassword == null || proxyPassword.isEmpty()) && !ProxyHelper.getInstance().isRefererProxy(proxy)) {
            if (proxy.proxySetting != null) {
                if (proxy.proxySetting.password == null || proxy.proxySetting.password.isEmpty()) {
                    showProxyPasswordDialog();
                    return;
                } else {
                    DataManager.getInstance().setProxyPassword(proxy.proxySetting.password);
                }
            }
        }

        // Referer proxies are entered by loading the login URL with a Referer header from
        // ProxyHelper instead of by filling forms.
        if (ProxyHelper.getInstance().isRefererProxy(proxy)) {
            Map<String, String> extraHeaders = new HashMap<String, String>();
            String refererURL = ProxyHelper.getInstance().refererForProxy(proxy);
            extraHeaders.put("Referer", refererURL);
            webView.loadUrl(proxy.loginURL, extraHeaders);
        } else {
            webView.loadUrl(proxy.loginURL);
        }

        // the rest is handled by the web view client callbacks
    }

    /**
     * Only reports NEEDS_PASSWORD; listeners receive the status and proxyPasswordEntryValueChanged
     * resumes the login.
     */
    private void showProxyPasswordDialog() {
        setStatus(ProxyLoginStatus.NEEDS_PASSWORD);
    }

    /**
     * Resumes after a password entry by reloading the plain login URL, without the Referer header
     * that cookiesCleared adds for referer proxies.
     */
    public void proxyPasswordEntryValueChanged() {
        setStatus(ProxyLoginStatus.LOGGING_IN);
        webView.loadUrl(proxy.loginURL);
    }

    /**
     * Backslashes are doubled first so the backslashes added before quotes are not doubled again.
     * For example, a"b\ becomes a\"b\\. A null input is returned as null.
     */
    private String escapeJavascriptString(String strToEscape) {
        if (strToEscape == null) {
            return null;
        }
        return strToEscape
                .replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\'", "\\'");
    }

    /**
     * Stops with NEEDS_PASSWORD only when the proxy has a password field and the password is null;
     * an empty password is still injected. The listener is called in both branches, so the form
     * counts as handled. Otherwise the chain starts after 500 ms, or 2000 ms for the slower hosts.
     */
    private void handleUsernameAndPasswordFormSubmit(final JsInjectionListener listener) {

        String proxyPassword = null;
        if (overridePassword == null) {
            proxyPassword = DataManager.getInstance().getProxyPassword();
        } else {
            proxyPassword = overridePassword;
        }

        if (proxy.jsPasswordField != null && !proxy.jsPasswordField.isEmpty() && proxyPassword == null) {
            showProxyPasswordDialog();

            listener.injectionCompleted();
            return;
        }

        Log.d(TAG,"handleUsernameAndPasswordFormSubmit");

        long delay = 500;
        if (shouldAddExtraDelayBeforePasswordInjection) {
            delay = 2000;
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            handleUsernameInjection();
            listener.injectionCompleted();
        }, delay);
    }

    /**
     * Starts the injection chain: username, password, extra input 1, extra input 2, then submit,
     * with each step skipped when its template is null or empty. A template containing $@ gets the
     * value substituted; otherwise the quoted value is appended. For example, the template
     * x.value= with user bob becomes x.value='bob';
     */
    private void handleUsernameInjection() {

        if (proxy.jsUsernameField == null || proxy.jsUsernameField.isEmpty()) {
            handlePasswordInjection();
        } else {
            // JS injection for username
            String proxyUsername = null;
            if (overrideUsername == null) {
                // With no proxySetting and no override, the username is the empty string.
                proxyUsername = proxy.proxySetting != null ? proxy.proxySetting.username : "";
            } else {
                proxyUsername = overrideUsername;
            }

            String jsInjectionString = null;
            if (proxy.jsUsernameField.contains("$@")) {
                // if it contains $@, it must be a "find/replace" inject
                jsInjectionString = proxy.jsUsernameField.replace("$@", escapeJavascriptString(proxyUsername));
            } else {
                // put quotes around the username and append it to the code snippet
                jsInjectionString = proxy.jsUsernameField + "'" + escapeJavascriptString(proxyUsername) + "';";
            }

            Log.d(TAG,"jsInjection String: " + jsInjectionString);

            long delay = 250;
            if (shouldAddExtraDelayBeforePasswordInjection) {
                delay = 2000;
            }
            final long finalDelay = delay;

            // make sure we handle this before moving on to the next JS injection step
            webView.evaluateJavascript(jsInjectionString, value -> {
                new Handler(Looper.getMainLooper()).postDelayed(ProxyLogin.this::handlePasswordInjection, finalDelay);
            });
        }
    }

    /**
     * Same template rule as the username. The next step follows 250 ms after the script returns,
     * going to extra input 1 if defined or straight to submit.
     */
    private void handlePasswordInjection() {

        if (proxy.jsPasswordField == null || proxy.jsPasswordField.isEmpty()) {
            if (proxy.jsExtraInput1Field == null || proxy.jsExtraInput1Field.isEmpty()) {
                handleFormInjection();
            } else {
                handleExtraInput1Injection();
            }
        } else {
            String proxyPassword = null;
            if (overridePassword == null) {
                proxyPassword = DataManager.getInstance().getProxyPassword();
            } else {
                proxyPassword = overridePassword;
            }

            String jsInjectionString = null;
            if (proxy.jsPasswordField.contains("$@")) {
                // if it contains $@, it must be a "find/replace" inject
                jsInjectionString = proxy.jsPasswordField.replace("$@", escapeJavascriptString(proxyPassword));
            } else {
                // put quotes around the password and append it to the code snippet
                jsInjectionString = proxy.jsPasswordField + "'" + escapeJavascriptString(proxyPassword) + "';";
            }

            // log the template only, never the password itself
            Log.d(TAG,"jsInjection String: " + proxy.jsPasswordField);

            // make sure we handle this before moving on to the next JS injection step
            webView.evaluateJavascript(jsInjectionString, value -> {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (proxy.jsExtraInput1Field == null || proxy.jsExtraInput1Field.isEmpty()) {
                        handleFormInjection();
                    } else {
                        handleExtraInput1Injection();
                    }
                }, 250);
            });

        }
    }

    /**
     * Reached only when jsExtraInput1Field is non-empty. Unlike username and password, the value
     * is always appended in quotes; $@ is not substituted.
     */
    private void handleExtraInput1Injection() {

        String proxyExtraInput1 = null;
        if (overrideExtraInput1 == null) {
            proxyExtraInput1 = proxy.proxySetting.extraInput1;
        } else {
            proxyExtraInput1 = overrideExtraInput1;
        }

        String jsInjectionString = "";

        if (proxy.jsExtraInput1Field != null && !proxy.jsExtraInput1Field.isEmpty()) {
            jsInjectionString = proxy.jsExtraInput1Field + "'" + escapeJavascriptString(proxyExtraInput1) + "';";
        }

        Log.d(TAG,"jsInjection String: " + jsInjectionString);

        // make sure we handle this before moving on to the next JS injection step
        webView.evaluateJavascript(jsInjectionString, value -> {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (proxy.jsExtraInput2Field == null || proxy.jsExtraInput2Field.isEmpty()) {
                    handleFormInjection();
                } else {
                    handleExtraInput2Injection();
                }
            }, 250);
        });
    }

    /**
     * Same as extra input 1, always followed by the submit step after 250 ms.
     */
    private void handleExtraInput2Injection() {

        String proxyExtraInput2 = null;
        if (overrideExtraInput2 == null) {
            proxyExtraInput2 = proxy.proxySetting.extraInput2;
        } else {
            proxyExtraInput2 = overrideExtraInput2;
        }

        String jsInjectionString = "";
        if (proxy.jsExtraInput2Field != null && !proxy.jsExtraInput2Field.isEmpty()) {
            jsInjectionString = proxy.jsExtraInput2Field + "'" + escapeJavascriptString(proxyExtraInput2) + "';";
        }

        Log.d(TAG,"jsInjection String: " + jsInjectionString);

        // make sure we handle this before moving on to the next JS injection step
        webView.evaluateJavascript(jsInjectionString, value -> {
            new Handler(Looper.getMainLooper()).postDelayed(ProxyLogin.this::handleFormInjection, 250);
        });
    }

    /**
     * Last step of the chain. No callback is used, since submitting navigates and the page
     * callbacks take over from there.
     */
    private void handleFormInjection() {

        String jsInjectionString = "";
        // CUSTOM JS INJECTION FOR FORM SUBMIT
        jsInjectionString += proxy.jsFormSubmit;

        // don't need a timeout here (from the form submit)
        Log.d(TAG,"jsInjection String: " + jsInjectionString);
        webView.evaluateJavascript(jsInjectionString, null);
    }

    private void handleIntermediateUrl() {
        Log.d(TAG,"handleIntermediateUrl");

        if (proxy.jsIntermediateUrlFormValue == null || proxy.jsIntermediateUrlFormValue.isEmpty()) {
            handleIntermediateUrlSubmit();
        } else {
            String jsInjectionString = proxy.jsIntermediateUrlFormValue;
            // fill in username/password placeholders
            if (proxy.jsIntermediateUrlFormValue.contains("$@")) {
                String username = overrideUsername;
                if (username == null) { username = proxy.proxySetting.username; }

                String password = overridePassword;
                if (password == null) { password = DataManager.getInstance().getProxyPassword(); }

                jsInjectionString = jsInjectionString.replace("$@username$@", escapeJavascriptString(username));
                jsInjectionString = jsInjectionString.replace("$@password$@", escapeJavascriptString(password));
            }

            // log the template only, never the password itself
            Log.d(TAG,"jsInjection String: " + proxy.jsIntermediateUrlFormValue);

            // make sure we handle this before moving on to the next JS injection step
            webView.evaluateJavascript(jsInjectionString, value -> {
                new Handler(Looper.getMainLooper()).postDelayed(ProxyLogin.this::handleIntermediateUrlSubmit, 500);
            });
        }
    }

    /**
     * Without a submit script the intermediate page is left as filled, and the session timeout or
     * a later navigation decides the outcome.
     */
    private void handleIntermediateUrlSubmit() {
        if (proxy.jsIntermediateUrlSubmit != null && !proxy.jsIntermediateUrlSubmit.isEmpty()) {
            String jsInjectionString = proxy.jsIntermediateUrlSubmit;

            Log.d(TAG,"jsInjection String: " + jsInjectionString);
            webView.evaluateJavascript(jsInjectionString, null);
        }
    }

    private void handleMicrosoftStayLoggedInPrompt() {
        String js = "document.getElementById(\"idBtn_Back\").click();";
        webView.evaluateJavascript(js, null);
    }

    /**
     * ATHENS-style proxies match by plain containment of the scheme-less success URL. Other styles
     * match an anchored prefix regex built from the success URL, its variant with dots turned into
     * dashes, any URL containing /menu, and finally a raw regex given after a \r: prefix.
     */
    private boolean isUserLoggedIn(String strCurrentUrl) {

        Log.d(TAG,"isUserLoggedIn");

        String strippedSuccessUrl = null;
        String dashesStrippedSuccessUrl= null;

        if (proxy.successURL != null && !proxy.successURL.isEmpty()) {
            strippedSuccessUrl = UrlManipulatorHelper.getInstance().stripScheme(proxy.successURL).toLowerCase();
            // The dashed variant is built before escaping, so lib.example.org becomes
            // lib-example-org, and dashes need no escaping.
            dashesStrippedSuccessUrl = strippedSuccessUrl.replace(".", "-");
        }
        String strippedCurrentUrl = UrlManipulatorHelper.getInstance().stripScheme(strCurrentUrl).toLowerCase();

        if (proxy.proxyURLStyle.equals(ProxyHelper.ProxyStyle.ATHENS.getValue())) {
            if (strippedSuccessUrl != null && strippedCurrentUrl.contains(strippedSuccessUrl)) {
                Log.d(TAG,"isUserLoggedIn - found successUrl in current Url: Logged In!");
                return true;
            }
        }
        else {
            if (strippedSuccessUrl != null) {
                Pattern pattern = Pattern.compile("[{}()\\[\\].+*?^$\\\\|]");
                strippedSuccessUrl = pattern.matcher(strippedSuccessUrl).replaceAll("\\\\$0");
                dashesStrippedSuccessUrl = pattern.matcher(dashesStrippedSuccessUrl).replaceAll("\\\\$0");
                strippedSuccessUrl = "^" + strippedSuccessUrl.replace("\\*", "\\w") + ".*$";
                dashesStrippedSuccessUrl = "^" + dashesStrippedSuccessUrl.replace("\\*", "\\w") + ".*$";
                if ( strippedCurrentUrl.matches(strippedSuccessUrl) || strippedCurrentUrl.matches(dashesStrippedSuccessUrl) ||
                        strippedCurrentUrl.contains("/menu") ) {
                    Log.d(TAG,"isUserLoggedIn - found successUrl in at start of Url; or found '/menu': Logged In!");
                    return true;
                }

                // In Java source "\\r:" is the three characters backslash, r, colon, hence
                // substring(3). The regex runs on the original, unstripped URL.
                if (proxy.successURL.startsWith("\\r:")) {
                    // regex
                    String regex = proxy.successURL.substring(3);
                    String matchedRegEx = findRegExInString(regex, strCurrentUrl);
                    if (matchedRegEx != null) {
                        Log.d(TAG, "matched login success regex: " + matchedRegEx);
                        return true;
                    }
                }
            }
        }

        Log.d(TAG,"isUserLoggedIn - false");
        return false;
    }

    /**
     * Returns the first match, since the loop returns on its first pass, or null when there is
     * none. Matching ignores case, and dot also matches line breaks.
     */
    protected String findRegExInString(String regExStr, String strToParse)
    {
        final int flags = Pattern.DOTALL |
                Pattern.CASE_INSENSITIVE;
        Pattern pattern = Pattern.compile(regExStr, flags);
        Matcher matcher = pattern.matcher(strToParse);

        while (matcher.find())
        {
            return  matcher.group();
        }

        return null;
    }

    /**
     * One instance is reused for every page. finalUrl is overwritten on each finish, so only the
     * latest page is confirmed.
     */
    class WebViewFinishedLoadingRunnable implements Runnable {

        public String finalUrl;

        @Override
        public void run() {
            Log.d(TAG,"webViewFinishedLoadingRunnable - run; finalUrl: " + finalUrl);
            onPageFinished(finalUrl);
        }
    }

    /**
     * On timeout, the login fails unless it is waiting on the user (two-factor, password or SSL
     * permission), or has already succeeded or been cancelled.
     */
    class WebViewLoginRunnable implements Runnable {
        @Override
        public void run() {
            if (status == ProxyLoginStatus.NEEDS_TWO_FACTOR_AUTH ||
                status == ProxyLoginStatus.SUCCESS ||
                status == ProxyLoginStatus.CANCELLED ||
                status == ProxyLoginStatus.NEEDS_PASSWORD ||
                        status == ProxyLoginStatus.NEEDS_BAD_SSL_PERMISSION) {
                return;
            }

            // Reached from NONE, LOGGING_IN or CANTLOGIN. A repeated FAILED is dropped by
            // setStatus because the status is unchanged.
            setStatus(ProxyLoginStatus.FAILED);
        }
    }

    /**
     * Sets stopped so all later page callbacks are ignored; it reports no status itself.
     */
    private void stopLoading() {
        stopped = true;
        webView.stopLoading();
    }

    /**
     * CANCELLED is one of the states the timeout leaves alone, so a cancelled login is never
     * turned into FAILED.
     */
    public void cancelLogin() {
        cancelled = true;
        webView.stopLoading();
        setStatus(ProxyLoginStatus.CANCELLED);
    }

    /**
     * In DEBUG mode the WebView is detached from any previous parent first, since an Android view
     * can have only one parent.
     */
    public void addProxyLoginStatusChangedListener(ProxyLoginStatusChangedListener listener) {
        proxyLoginStatusChangedListeners.add(listener);

        if (DEBUG && PdfDownloadManager.getInstance().getFrameLayoutForDebug() != null) {
            Log.d(TAG,"add webview to viewgroup");
            if (webView.getParent() != null) {
                ((ViewGroup)webView.getParent()).removeView(webView);
            }

            // Zero height with weight 1 makes the WebView share the layout's vertical space.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,0,1);
            PdfDownloadManager.getInstance().getFrameLayoutForDebug().addView(webView, params);
        }
    }

    public void removeProxyLoginStatusChangedListener(ProxyLoginStatusChangedListener listener) {
        if (DEBUG) {
            if (webView.getParent() != null) {
                ((ViewGroup)webView.getParent()).removeView(webView);
            }
        }
        proxyLoginStatusChangedListeners.remove(listener);
    }

    /**
     * Listeners hear each distinct status change once; setting the same status again does nothing.
     * SUCCESS and FAILED also stop loading, which gates the remaining callbacks.
     */
    private void setStatus(ProxyLoginStatus newStatus) {

        Log.d(TAG, "setStatus: " + newStatus.toString());

        if (status == newStatus) {
            Log.d(TAG,"setStatus: no change in status so return");
            return;
        }

        if (DEBUG) {
            Toast.makeText(mutableContextWrapper, newStatus.toString(), Toast.LENGTH_SHORT).show();
        }

        status = newStatus;

        if (newStatus == ProxyLoginStatus.SUCCESS || newStatus == ProxyLoginStatus.FAILED) {
            stopLoading();
            // drop the debug view reference
            debugTextView = null;
        }

        List<ProxyLoginStatusChangedListener> listeners = new ArrayList<>(proxyLoginStatusChangedListeners);

        for (ProxyLoginStatusChangedListener listener : listeners) {
            // Null entries in the listener list are skipped rather than called.
            if (listener != null) {
                listener.onStatusChanged(this, newStatus);
            }
        }
    }

    public ProxyLoginStatus getStatus() { return status; }

    /**
     * Records when the two-step page was reached and reports NEEDS_TWO_FACTOR_AUTH, which the
     * session timeout leaves alone. A pending isRestartingForTwoStep consumes one call without
     * reporting.
     */
    protected void readyForTwoFactorAuth() {
        if (isRestartingForTwoStep) {
            isRestartingForTwoStep = false;
        } else {
            twoStepAuthPageLoadDate = new Date();
            setStatus(ProxyLoginStatus.NEEDS_TWO_FACTOR_AUTH);
        }
    }


    /**
     * Called once the injection chain has been scheduled, or when it stops to ask for a password,
     * so callers can mark the form as handled.
     */
    private interface JsInjectionListener {
        void injectionCompleted();
    }
}
