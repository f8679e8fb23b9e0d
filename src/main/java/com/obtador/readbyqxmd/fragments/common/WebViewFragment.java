/*
 * Takes one of two paths, chosen by how the fragment was made. With a URL, onCreate reads the URL,
 * title and content type from the arguments and picks a title, then onCreateView sets up a fresh
 * WebView with scripts, zoom and storage and either loads the URL or restores saved state. With a
 * WebView handed in, that view replaces the layout's placeholder and keeps its own settings and
 * page. On both paths, back steps through the page's history before leaving.
 */
package com.obtador.readbyqxmd.fragments.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.fragments.QxMDFragment;

/**
 * Shows one page in a WebView: a URL (CME, about, help, external and related links, the account
 * page), or, for VIEW_ERROR, the proxy login WebView that failed, handed over as it is.
 */
public class WebViewFragment extends QxMDFragment {

    /**
     * Senders put the ordinal in KEY_WEBVIEW_CONTENT_TYPE, and a missing extra reads as 0: the
     * senders that give only a URL (help, links, proxy login pages) get a plain link page.
     */
    public enum WebViewContentType {
        /**
         * The order is part of the contract: senders store ordinals, so inserting or moving a
         * constant changes what each stored value means.
         */
        EXTERNAL_LINK,
        VIEW_ERROR,
        ABOUT,
        CME,
        ACCOUNT_DETAILS,
        RELATED_RESOURCES
    }

    public static final String KEY_URL = "WebViewFragment.KEY_URL";
    public static final String KEY_TITLE = "WebViewFragment.KEY_TITLE";
    public static final String KEY_WEBVIEW_CONTENT_TYPE = "KEY_WEBVIEW_CONTENT_TYPE";

    protected String url;
    protected String title;
    /**
     * Kept when the arguments carry no type, as with newInstance(url, title).
     */
    protected WebViewContentType contentType = WebViewContentType.EXTERNAL_LINK;
    protected WebView webView;

    /** A WebView cannot go into the arguments, so the error view is held here. */
    private WebView givenWebView;

    public static WebViewFragment newInstance(String url, int contentType) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putInt(KEY_WEBVIEW_CONTENT_TYPE, contentType);
        fragment.setArguments(args);
        return fragment;
    }

    public static WebViewFragment newInstance(String url, String title) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putString(KEY_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    public static WebViewFragment newInstance(WebView webView, int contentType) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_WEBVIEW_CONTENT_TYPE, contentType);
        fragment.setArguments(args);
        // Held only by this instance; a fragment recreated from its arguments has neither this
        // view nor a URL.
        fragment.givenWebView = webView;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString(KEY_URL);
            title = args.getString(KEY_TITLE);
            if (args.containsKey(KEY_WEBVIEW_CONTENT_TYPE)) {
                // An ordinal outside the enum throws here.
                contentType = WebViewContentType.values()[args.getInt(KEY_WEBVIEW_CONTENT_TYPE, 0)];
            }
        }

        // An explicit title wins over the type; EXTERNAL_LINK and RELATED_RESOURCES fall through
        // to the last branch.
        if (title != null) {
            setTitle(title);
        } else if (contentType == WebViewContentType.VIEW_ERROR) {
            setTitle(getString(R.string.view_error));
        } else if (contentType == WebViewContentType.CME) {
            setTitle(getString(R.string.web_view_title_cme));
        } else if (contentType == WebViewContentType.ABOUT) {
            setTitle(getString(R.string.web_view_title_about));
        } else if (contentType == WebViewContentType.ACCOUNT_DETAILS) {
            setTitle(getString(R.string.account_details));
        } else {
            setTitle(" ");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_web_view, container, false);

        if (givenWebView != null) {
            // The error view comes from the download that failed; it is moved into this screen.
            webView = givenWebView;
            // A view can have only one parent, so it is taken off the old one first; addView would
            // otherwise throw.
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            ViewGroup root = (ViewGroup) v;
            View placeholder = v.findViewById(R.id.web_view);
            // The placeholder is removed so only the handed-in view fills the root, which must be
            // a ViewGroup.
            root.removeView(placeholder);
            root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setContentView(webView);
            return v;
        }

        webView = v.findViewById(R.id.web_view);
        setContentView(webView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);

        // A plain WebViewClient keeps link loads inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Only FragmentContainerActivity has the bar, so other hosts show no progress.
                if (getActivity() instanceof FragmentContainerActivity) {
                    ProgressBar progressBar = ((FragmentContainerActivity) getActivity()).webLoadingProgressBar;
                    // Example: progress 5 shows as 15, so the bar is visible from the start; 60
                    // shows as 60, and at 100 the bar is hidden.
                    progressBar.setProgress(Math.max(progress, 15));
                    progressBar.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);
                }
            }
        });

        // Restoring brings back the page and its history, so the URL is not loaded over it.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else if (url != null) {
            webView.loadUrl(url);
        }
        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The handed-in view's state is not saved, because a recreated fragment no longer has that
        // view.
        if (webView != null && givenWebView == null) {
            webView.saveState(outState);
        }
    }

    /** Back goes back in the page's history first. */
    @Override
    public boolean onBackButtonPressed() {
        // Returns false after stepping back one page; only when no history is left does the base
        // decide.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return false;
        }
        return super.onBackButtonPressed();
    }
}
