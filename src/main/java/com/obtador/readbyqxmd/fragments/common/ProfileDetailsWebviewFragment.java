package com.obtador.readbyqxmd.fragments.common;

import android.os.Bundle;

/**
 * The account's profile page on the web (ACCOUNT_DETAILS). When the user backs out,
 * FragmentContainerActivity refreshes the session so the edited profile is read again.
 */
public class ProfileDetailsWebviewFragment extends WebViewFragment {

    public ProfileDetailsWebviewFragment() {
    }

    public ProfileDetailsWebviewFragment(String url) {
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putInt(KEY_WEBVIEW_CONTENT_TYPE, WebViewContentType.ACCOUNT_DETAILS.ordinal());
        setArguments(args);
    }
}
