/*
 * Stateless singleton of helpers that read proxy settings from either a stored ProxyAccount or an
 * ApiProxy response, plus the enums whose integer or string codes those settings are compared
 * against. The style and two-step checks compare a stored Integer against an enum's code, and
 * getProxyAccount picks the current user's first proxy account.
 */
package com.obtador.readbyqxmd.managers.download;

import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.api.response.ApiProxy;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.db.ProxyAccount;

import java.util.List;

/**
 * Class used to manage Proxy setup
 */

public class ProxyManager {

    private static ProxyManager instance;

    public static ProxyManager getInstance() {
        if (instance == null) {
            instance = new ProxyManager();
        }
        return instance;
    }

    /**
     * A null account gives false; otherwise true only when its proxyStyle code equals
     * ProxyStyle.REFERER, which is 5.
     */
    public boolean isRefererProxy(ProxyAccount proxyAccount) {
        if (proxyAccount == null) {
            return false;
        }

        return (proxyAccount.getProxyStyle().intValue() == ProxyStyle.REFERER.getValue());
    }

    public boolean isRefererProxy(ApiProxy apiProxy) {
        if (apiProxy == null) {
            return false;
        }

        return (apiProxy.proxyStyle.intValue() == ProxyStyle.REFERER.getValue());
    }

    public String getAddress(ProxyAccount proxyAccount) {
        return proxyAccount.getAddress();
    }

    public String getAddress(ApiProxy apiProxy) {
        return apiProxy.address;
    }

    /**
     * Returns the first of the current user's proxy accounts, or null when the list is null or
     * empty.
     */
    public ProxyAccount getProxyAccount(DBPaper paper) {

        List<ProxyAccount> proxyAccounts = UserManager.getInstance().getCurrentUser().getProxyAccounts();

        if (proxyAccounts == null || proxyAccounts.isEmpty()) {
            return null;
        } else {
            return proxyAccounts.get(0);
        }
    }

    /**
     * A missing twoStepAuthType counts as no auth page; otherwise true only for code 1,
     * SHOW_AUTH_PAGE.
     */
    public boolean isShowAuthPage(ApiProxy apiProxy) {
        if (apiProxy.twoStepAuthType == null) {
            return false;
        }

        return (apiProxy.twoStepAuthType.intValue() == ProxyTwoStepAuthType.SHOW_AUTH_PAGE.getValue());
    }

    /**
     * Integer codes 0 and 1.
     */
    public enum AthensType {
        PROXY(0),
        ORGANIZATION(1);

        private final int value;

        private AthensType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ProxyTwoStepAuthType {
        NONE(0),
        SHOW_AUTH_PAGE(1);

        private final int value;

        private ProxyTwoStepAuthType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Integer codes matched against the proxyStyle values of ProxyAccount and ApiProxy; for
     * example, a stored 5 is REFERER.
     */
    public enum ProxyStyle {
        MODIFIER_URL(0),
        PREFIX_URL(1),
        VPN(2),
        ATHENS(3),
        INTRANET(4),
        REFERER(5);

        private final int value;

        private ProxyStyle(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * String codes carried by each constant and returned by getValue.
     */
    public enum ProxyLoginType {
        AUTOMATED("automated"),
        MANUAL("manual"),
        VPN("vpn"),
        INTRANET("intranet"),
        REFERER("referer");

        private final String value;

        private ProxyLoginType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

}
