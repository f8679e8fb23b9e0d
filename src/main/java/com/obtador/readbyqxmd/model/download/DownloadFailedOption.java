/*
 * Describes one choice offered after a failed download. Its label is looked up once, in the
 * constructor, from the string resource tied to its FailOption, so a Context is needed only then.
 */
package com.obtador.readbyqxmd.model.download;

import android.content.Context;

import com.obtador.readbyqxmd.R;

/**
 * One choice offered after a failed download. payload carries what the choice needs: the proxy
 * identifier for MANUAL_LOGIN and CHANGE_PROXY_PASSWORD, the DBProxy for VPN_SETUP.
 */
public class DownloadFailedOption {

    public enum FailOption {
        TRY_AGAIN(R.string.download_fail_option_try_again),
        SETUP_PROXY(R.string.download_fail_option_setup_proxy),
        MANUAL_LOGIN(R.string.download_fail_option_manual_login),
        VIEW_PUBMED(R.string.download_fail_option_view_pubmed),
        REQUEST_INSTITUTIONAL_ACCESS(R.string.download_fail_option_request_institutional_access),
        CHANGE_PROXY_PASSWORD(R.string.download_fail_option_change_proxy_password),
        VPN_SETUP(R.string.download_fail_option_vpn_setup),
        INTRANET_SETUP(R.string.download_fail_option_intranet_setup),
        REQUEST_COPY_FROM_LIBRARY(R.string.download_fail_option_request_from_library);

        /**
         * Private, but the outer class can still read it because the enum is nested inside it; the
         * constructor below does so.
         */
        private final int stringResId;

        FailOption(int stringResId) {
            this.stringResId = stringResId;
        }
    }

    public FailOption failOption;
    public Object payload;
    public String failOptionString;

    public DownloadFailedOption(FailOption failOption, Context context) {
        // Gives a null payload, for options that need no extra data.
        this(failOption, null, context);
    }

    public DownloadFailedOption(FailOption failOption, Object payload, Context context) {
        this.failOption = failOption;
        this.payload = payload;
        // The label is stored as a String, so a later change of locale does not change it.
        this.failOptionString = context.getString(failOption.stringResId);
    }
}
