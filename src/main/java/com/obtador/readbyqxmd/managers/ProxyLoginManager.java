package com.obtador.readbyqxmd.managers;

import com.obtador.readbyqxmd.model.api.response.APIProxy;
import com.obtador.readbyqxmd.model.db.DBProxy;
import com.obtador.readbyqxmd.model.download.PdfDownload;
import com.obtador.readbyqxmd.model.proxy.ProxyLogin;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Keeps one library-proxy login going per proxy, so several downloads behind the same proxy
 * share it, and remembers the proxies the user cannot log in to during this run of the app.
 */
public class ProxyLoginManager {

    private static ProxyLoginManager ourInstance;

    private final Map<Long, ProxyLogin> logins = new HashMap<>();
    private final Set<Long> cantLogin = new HashSet<>();

    public static synchronized ProxyLoginManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new ProxyLoginManager();
        }
        return ourInstance;
    }

    private ProxyLoginManager() {
    }

    /**
     * The login running for the proxy, or a new one that has been started.
     */
    public synchronized ProxyLogin loginToProxy(DBProxy proxy) {
        ProxyLogin login = loginObjectForProxy(proxy);
        if (login == null || login.getStatus() == ProxyLogin.ProxyLoginStatus.CANCELLED || login.getStatus() == ProxyLogin.ProxyLoginStatus.SUCCESS
                || login.getStatus() == ProxyLogin.ProxyLoginStatus.FAILED || login.getStatus() == ProxyLogin.ProxyLoginStatus.CANTLOGIN) {
            login = new ProxyLogin(proxy);
            logins.put(proxy.getIdentifier(), login);
            login.login();
        }
        return login;
    }

    /**
     * Forgets the logins kept so far: their sessions were in the cookies just cleared, so the next
     * download behind a proxy logs in again instead of waiting on a login that no page will end.
     */
    public synchronized void cookiesCleared() {
        logins.clear();
    }

    public synchronized ProxyLogin loginObjectForProxy(DBProxy proxy) {
        return proxy == null ? null : logins.get(proxy.getIdentifier());
    }

    public synchronized void cancelLoginToProxy(DBProxy proxy) {
        ProxyLogin login = logins.remove(proxy.getIdentifier());
        if (login != null) {
            login.cancelLogin();
        }
    }

    public synchronized void markCantLoginToProxy(APIProxy proxy) {
        if (proxy != null && proxy.identifier != null) {
            cantLogin.add(proxy.identifier);
            logins.remove(proxy.identifier);
        }
    }

    /**
     * False once the proxy was marked as one the user cannot log in to.
     */
    public synchronized boolean canAuthenticateUserForProxy(DBProxy proxy) {
        return proxy != null && !cantLogin.contains(proxy.getIdentifier());
    }

    /**
     * A manual proxy can be logged in to by the user only when it has a login page to show.
     */
    public boolean checkIfCanLoginToManualProxy(DBProxy proxy) {
        return proxy.getLoginURL() != null && !proxy.getLoginURL().isEmpty();
    }

    /**
     * Whether a page met while downloading through the proxy asks the user to log in: it is the
     * proxy's login page, or it shows a password field.
     */
    public boolean getIsUserLoginRequired(String url, DBProxy proxy, String responseBody, PdfDownload.DebugType debugType) {
        if (url != null) {
            String lower = url.toLowerCase(Locale.US);
            if (startsWith(lower, proxy.getLoginURL()) || startsWith(lower, proxy.getLoginNeededURL())
                    || startsWith(lower, proxy.getLoginFailedURL())) {
                return true;
            }
        }
        return responseBody != null && responseBody.toLowerCase(Locale.US).matches("(?s).*<input[^>]*type\\s*=\\s*[\"']?password.*");
    }

    /**
     * Whether a publisher page reached through an Athens proxy wants the institution's Athens
     * login first: it links to the institution's OpenAthens domain or an Athens sign-in.
     */
    public boolean getIsSiteLoginRequiredForAthens(String url, String responseBody, DBProxy proxy) {
        if (responseBody == null) {
            return false;
        }
        String body = responseBody.toLowerCase(Locale.US);
        String domain = proxy.getOpenAthensDomain();
        return (domain != null && !domain.isEmpty() && body.contains(domain.toLowerCase(Locale.US)))
                || body.contains("openathens") || body.contains("athens login");
    }

    private static boolean startsWith(String url, String prefix) {
        return prefix != null && !prefix.isEmpty() && url.startsWith(prefix.toLowerCase(Locale.US));
    }
}
