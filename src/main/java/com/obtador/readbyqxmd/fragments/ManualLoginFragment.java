/*
 * Shows a stored proxy's login page in a WebView and detects the end of a manual login. The proxy
 * is read by id from DataManager in onCreate. Every page start and finish passes its address to
 * checkLoggedIn, which compares it with the proxy's success address and, on the first match,
 * finishes the host activity with RESULT_OK. With no proxy or no login address, nothing is loaded.
 */
package com.obtador.readbyqxmd.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.QxMDActivity;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.model.db.DBProxy;
import com.obtador.readbyqxmd.util.UrlManipulatorHelper;

/**
 * Lets the user log in to a manual proxy by hand: shows the proxy's login page and finishes with
 * RESULT_OK once the browser reaches the proxy's success address.
 */
public class ManualLoginFragment extends QxMDFragment {

    private static final String KEY_PROXY_ID = "ManualLoginFragment.KEY_PROXY_ID";

    private DBProxy proxy;
    private boolean finished;

    public static ManualLoginFragment newInstance(long proxyId) {
        ManualLoginFragment fragment = new ManualLoginFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_PROXY_ID, proxyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null proxy is checked by every later use, so the screen then stays blank and never
        // finishes by itself.
        proxy = DataManager.getInstance().getProxy(getArguments().getLong(KEY_PROXY_ID));
        setTitle(getString(R.string.fragment_title_manual_login));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_manual_login, container, false);
        WebView webView = v.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Checked on start as well as on finish, so passing through the success address is
                // caught even if that page never finishes loading.
                checkLoggedIn(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                checkLoggedIn(url);
            }
        });

        if (proxy != null && proxy.getLoginURL() != null) {
            webView.loadUrl(proxy.getLoginURL());
        }
        return v;
    }

    private void checkLoggedIn(String url) {
        // A missing or empty success address turns detection off, since an empty string is
        // contained in every address.
        if (finished || url == null || proxy == null || proxy.getSuccessURL() == null || proxy.getSuccessURL().isEmpty()) {
            return;
        }
        // Both addresses go through stripScheme and are lower-cased, and the success address only
        // has to appear inside the current one, so differences in case and any extra path or query
        // around it still match.
        String strippedUrl = UrlManipulatorHelper.getInstance().stripScheme(url).toLowerCase();
        String strippedSuccessUrl = UrlManipulatorHelper.getInstance().stripScheme(proxy.getSuccessURL()).toLowerCase();
        if (strippedUrl.contains(strippedSuccessUrl)) {
            // Set first, so the next page event does not finish the activity a second time.
            finished = true;
            ((QxMDActivity) getActivity()).finishWithResults(Activity.RESULT_OK, new Intent());
        }
    }
}
