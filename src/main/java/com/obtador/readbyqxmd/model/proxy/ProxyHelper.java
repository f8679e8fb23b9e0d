package com.obtador.readbyqxmd.model.proxy;

import com.obtador.readbyqxmd.managers.InternetConnectivityManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.api.response.APIProxy;
import com.obtador.readbyqxmd.model.db.DBInstitution;
import com.obtador.readbyqxmd.model.db.DBIpRange;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.db.DBProxy;
import com.obtador.readbyqxmd.model.db.DBUser;

import java.util.List;

/**
 * Answers which institutional proxy applies and how it behaves. The style, login type and Athens
 * numbers are compared with the values stored for each proxy, so they must not be renumbered.
 */
public class ProxyHelper {

    private static ProxyHelper instance;

    public static ProxyHelper getInstance() {
        if (instance == null) {
            instance = new ProxyHelper();
        }
        return instance;
    }

    public enum ProxyStyle {
        MODIFIER_URL(0),
        PREFIX_URL(1),
        VPN(2),
        ATHENS(3),
        INTRANET(4),
        REFERER(5);

        private final Integer value;

        ProxyStyle(Integer value) {
            this.value = value;
        }

        public Integer getValue() {
            return value;
        }
    }

    public enum ProxyLoginType {
        AUTOMATED("automated"),
        MANUAL("manual"),
        VPN("vpn"),
        INTRANET("intranet"),
        REFERER("referer");

        private final String value;

        ProxyLoginType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum AthensType {
        PROXY(0),
        ORGANIZATION(1),
        REDIRECTOR(2);

        private final Integer value;

        AthensType(Integer value) {
            this.value = value;
        }

        public Integer getValue() {
            return value;
        }
    }

    /**
     * The proxy the signed-in user has set up: the first proxy, over the user's institutions in
     * order, that carries the user's proxy settings. Null when there is none.
     */
    public DBProxy proxyForPaper(DBPaper paper) {
        DBUser dbUser = UserManager.getInstance().getDbUser();
        if (dbUser == null) {
            return null;
        }

        List<DBInstitution> institutions = dbUser.getInstitutionProxies();
        if (institutions == null) {
            return null;
        }

        for (DBInstitution institution : institutions) {
            List<DBProxy> proxies = institution.getProxies();
            if (proxies == null) {
                continue;
            }
            for (DBProxy proxy : proxies) {
                if (proxy.getProxySetting() != null) {
                    return proxy;
                }
            }
        }
        return null;
    }

    public boolean isRefererProxy(DBProxy proxy) {
        return proxy != null && ProxyStyle.REFERER.getValue().equals(proxy.getProxyURLStyle());
    }

    public boolean isRefererProxy(APIProxy proxy) {
        return proxy != null && ProxyStyle.REFERER.getValue().equals(proxy.proxyURLStyle);
    }

    /**
     * A referer proxy lets in requests that come from the institution's own page, which is kept
     * as its prefix URL.
     */
    public String refererForProxy(DBProxy proxy) {
        if (proxy == null) {
            return null;
        }
        return refererFor(proxy.getPrefixURL(), proxy.getLoginURL());
    }

    public String refererForProxy(APIProxy proxy) {
        if (proxy == null) {
            return null;
        }
        return refererFor(proxy.prefixURL, proxy.loginURL);
    }

    private String refererFor(String prefixUrl, String loginUrl) {
        if (prefixUrl != null && !prefixUrl.isEmpty()) {
            return prefixUrl;
        }
        return loginUrl;
    }

    public boolean doesProxyRequireTwoStepAuth(APIProxy proxy) {
        return proxy != null && proxy.twoStepAuthType != null && proxy.twoStepAuthType != 0;
    }

    /**
     * True when the device's public address lies in one of the IP ranges of the user's
     * institutions, so papers are reachable without a proxy.
     */
    public boolean userIsConnectedToInstitutionNetwork() {
        InternetConnectivityManager connectivityManager = InternetConnectivityManager.getInstance();
        DBUser dbUser = UserManager.getInstance().getDbUser();
        if (connectivityManager == null || connectivityManager.currentIpAddress == null || dbUser == null) {
            return false;
        }

        List<DBInstitution> institutions = dbUser.getInstitutionProxies();
        if (institutions == null) {
            return false;
        }

        for (DBInstitution institution : institutions) {
            List<DBIpRange> ipRanges = institution.getIpRanges();
            if (ipRanges == null) {
                continue;
            }
            for (DBIpRange ipRange : ipRanges) {
                if (connectivityManager.ipWithinRange(connectivityManager.currentIpAddress, ipRange.getLowerBound(), ipRange.getUpperBound())) {
                    return true;
                }
            }
        }
        return false;
    }
}
