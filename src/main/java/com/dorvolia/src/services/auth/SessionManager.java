/*
 * Keeps the signed-in state across app restarts. The auth token, refresh token, user UUID and
 * visitor id go into one private SharedPreferences file. The current user object and the time it
 * was set live only in memory. One lazily built instance shares a single preferences handle and a
 * single editor with every caller.
 */
package com.dorvolia.src.services.auth;

import android.content.SharedPreferences;

import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.network.authentication.UserResponse;

public class SessionManager {
    private static SessionManager mInstance;

    private static final String PREF_NAME = "us.playwiththepros.swingshot.UserAuthInfo";

    private static final String AUTH_TOKEN = "authToken";
    private static final String REFRESH_TOKEN = "refreshToken";
    private static final String VISITOR_ID = "visitorId";
    private static final String USER_UUID = "userUUID";

    /**
     * Held only in memory, so after a process restart it is null while the stored tokens and UUID
     * remain; it is written by setCurrentUser and reset to null by clear.
     */
    private UserResponse currentUser;

    /**
     * Epoch milliseconds of the last setCurrentUser call; null until then, and clear leaves it
     * unchanged.
     */
    private Long lastUserRefresh;

    private int PRIVATE_MODE = 0;
    private SharedPreferences pref;
    /**
     * One editor is reused by every setter, so each commit writes whatever edits are pending on it
     * at that moment.
     */
    private SharedPreferences.Editor editor;

    private SessionManager() {
        // DorvoLia.context must be set before the first getInstance call, or this line throws.
        pref = DorvoLia.context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public static SessionManager getInstance() {
        if (mInstance == null) {
            mInstance = new SessionManager();
        }
        return mInstance;
    }

    /**
     * commit writes synchronously on the calling thread, and its returned success flag is ignored
     * here as in every other setter.
     */
    public void createLoginSession(String authToken, String refreshToken) {
        editor.putString(AUTH_TOKEN, authToken);
        editor.putString(REFRESH_TOKEN, refreshToken);
        editor.commit();
    }

    public String getAuthToken() {
        return pref.getString(AUTH_TOKEN, null);
    }
    public String getRefreshToken() {
        return pref.getString(REFRESH_TOKEN, null);
    }
    public String getVisitorId() {
        return pref.getString(VISITOR_ID, null);
    }
    public String getUserUUID() {
        return pref.getString(USER_UUID, null);
    }
    public void logout() {
        clear();
    }
    /**
     * Putting null into a SharedPreferences editor is equivalent to removing the key, so the three
     * getters then return null; the visitor id is deliberately kept across logout.
     */
    public void clear() {
        currentUser = null;
        editor.putString(AUTH_TOKEN, null);
        editor.putString(REFRESH_TOKEN, null);
        editor.putString(USER_UUID, null);
        editor.commit();
    }

    public void setUserUUID(String userUUID) {
        editor.putString(USER_UUID, userUUID);
        editor.commit();
    }

    public void setVisitorId(String visitorId) {
        editor.putString(VISITOR_ID, visitorId);
        editor.commit();
    }

    public void setCurrentUser(UserResponse user) {
        this.lastUserRefresh = System.currentTimeMillis();
        this.currentUser = user;
    }

    public Long getLastUserRefresh() {
        return lastUserRefresh;
    }

    public UserResponse getCurrentUser() {
        return currentUser;
    }

    /**
     * Only the auth token is checked, so a stored token without a user UUID still counts as logged
     * in here.
     */
    public boolean isLoggedIn() {
        return pref.getString(AUTH_TOKEN, null) != null;
    }
}
