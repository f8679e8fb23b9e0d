/*
 * Loads a challenge page in a WebView with JavaScript and DOM storage on, so the user can solve
 * it. The address comes from the fragment arguments. When a page finishes loading at any other
 * address, ignoring case, the challenge counts as passed and the host activity finishes with
 * RESULT_OK and an empty intent. The finished flag makes that happen once.
 */
package com.obtador.readbyqxmd.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.QxMDActivity;

/**
 * Shows the page that asked for a captcha so the user can solve it. Once the browser moves on to
 * another page the challenge is passed, and the screen finishes with RESULT_OK.
 */
public class CaptchaChallengeSolverFragment extends QxMDFragment {

    private static final String KEY_URL = "CaptchaChallengeSolverFragment.KEY_URL";

    private String challengeUrl;
    private boolean finished;

    public static CaptchaChallengeSolverFragment newInstance(String url) {
        CaptchaChallengeSolverFragment fragment = new CaptchaChallengeSolverFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        challengeUrl = getArguments().getString(KEY_URL);
        setTitle(getString(R.string.fragment_title_captcha));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_captcha_challenge_solver, container, false);
        WebView webView = v.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The load of challengeUrl itself is ignored, and a later page at a different
                // address triggers the result; with a null challengeUrl no page is loaded and
                // nothing finishes.
                if (!finished && url != null && challengeUrl != null && !url.equalsIgnoreCase(challengeUrl)) {
                    // Set before finishing, so page events still reported while the activity
                    // closes do nothing; the host must be a QxMDActivity for the cast below.
                    finished = true;
                    ((QxMDActivity) getActivity()).finishWithResults(Activity.RESULT_OK, new Intent());
                }
            }
        });

        if (challengeUrl != null) {
            webView.loadUrl(challengeUrl);
        }
        return v;
    }
}
