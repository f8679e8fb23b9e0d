package com.obtador.readbyqxmd.managers;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * Holds the sign-in state kept outside the user's database: the session cookies that the sign-in
 * pages leave in the WebView. reset forgets them at logout.
 */
public class AuthManager {

    private static AuthManager ourInstance;

    private final Context context;

    public static synchronized void initializeInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new AuthManager(context);
        }
    }

    public static AuthManager getInstance() {
        return ourInstance;
    }

    private AuthManager(Context context) {
        this.context = context;
    }

    public void reset() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookies(null);
        cookieManager.flush();
        UserManager userManager = UserManager.getInstance();
        if (userManager != null) {
            userManager.setIsSsoSessionRefreshed(false);
        }
    }
}
