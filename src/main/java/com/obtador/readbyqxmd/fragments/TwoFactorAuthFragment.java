/*
 * Attaches the WebView of the ongoing proxy login for the proxy id in its arguments, so the user
 * can complete the step inside this screen. onCreate finds the login through DataManager and
 * ProxyLoginManager. onCreateView moves the login's WebView into this layout, hands the login this
 * activity and subscribes to status changes, and onDestroyView undoes all three. The status
 * callback ends the activity through finishWithResult.
 */
package com.obtador.readbyqxmd.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.QxMDActivity;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.ProxyLoginManager;
import com.obtador.readbyqxmd.model.db.DBProxy;
import com.obtador.readbyqxmd.model.proxy.ProxyLogin;

/**
 * Shows the running proxy login's own WebView, stopped at the second step, so the user can
 * complete it. Finishes with RESULT_OK when that login succeeds and RESULT_CANCELED when it ends
 * otherwise or there is no login.
 */
public class TwoFactorAuthFragment extends QxMDFragment implements ProxyLogin.ProxyLoginStatusChangedListener {

    private static final String KEY_PROXY_ID = "TwoFactorAuthFragment.KEY_PROXY_ID";

    /**
     * Null when no proxy is stored for the id or no login object is returned. onCreateView and
     * onDestroyView both check for that.
     */
    private ProxyLogin proxyLogin;
    private FrameLayout webViewContainer;

    public static TwoFactorAuthFragment newInstance(long proxyId) {
        TwoFactorAuthFragment fragment = new TwoFactorAuthFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_PROXY_ID, proxyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.fragment_title_two_factor_auth));
        DBProxy proxy = DataManager.getInstance().getProxy(getArguments().getLong(KEY_PROXY_ID));
        if (proxy != null) {
            proxyLogin = ProxyLoginManager.getInstance().loginObjectForProxy(proxy);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_two_factor_auth, container, false);
        webViewContainer = v.findViewById(R.id.web_view_container);

        // With no login there is nothing to show, so the activity is finished while the inflated
        // layout is still returned as the fragment's view.
        if (proxyLogin == null) {
            finishWithResult(Activity.RESULT_CANCELED);
            return v;
        }

        // The login uses this activity as its context while the WebView is shown here.
        // onDestroyView clears it again.
        proxyLogin.setCurrentContext(getActivity());
        // A view can have only one parent, so the WebView is removed from wherever it sits, since
        // addView would otherwise throw.
        if (proxyLogin.webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) proxyLogin.webView.getParent()).removeView(proxyLogin.webView);
        }
        proxyLogin.webView.setWillNotDraw(false);
        proxyLogin.webView.getSettings().setLoadsImagesAutomatically(true);
        webViewContainer.addView(proxyLogin.webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Subscribed only once the WebView is in place. onDestroyView removes the subscription
        // when the view goes away.
        proxyLogin.addProxyLoginStatusChangedListener(this);
        return v;
    }

    @Override
    public void onStatusChanged(ProxyLogin proxyLogin, ProxyLogin.ProxyLoginStatus status) {
        if (status == ProxyLogin.ProxyLoginStatus.SUCCESS) {
            // Any status other than the four checked here leaves the screen open.
            finishWithResult(Activity.RESULT_OK);
        } else if (status == ProxyLogin.ProxyLoginStatus.FAILED || status == ProxyLogin.ProxyLoginStatus.CANCELLED || status == ProxyLogin.ProxyLoginStatus.CANTLOGIN) {
            finishWithResult(Activity.RESULT_CANCELED);
        }
    }

    /**
     * The hosting activity must be a QxMDActivity. The result carries an empty Intent.
     */
    private void finishWithResult(int resultCode) {
        if (getActivity() != null) {
            ((QxMDActivity) getActivity()).finishWithResults(resultCode, new Intent());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching lets the same WebView be placed in another container later, and the login no
        // longer holds this activity.
        if (proxyLogin != null) {
            proxyLogin.removeProxyLoginStatusChangedListener(this);
            webViewContainer.removeView(proxyLogin.webView);
            proxyLogin.setCurrentContext(null);
        }
    }
}
