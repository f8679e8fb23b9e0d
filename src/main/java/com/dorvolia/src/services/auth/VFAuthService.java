/*
 * Declares the authentication contract: signing in by e-mail and password or by an OpenID,
 * LoginRadius, social or cookie token, signing up, logging out, refreshing the token, resetting a
 * password and asking whether a user is logged in. Every operation except initialize, logout and
 * refreshToken takes a callback and reports through it. The callback's onSuccess gets a typed
 * response and its onError gets a NetworkError. refreshToken instead answers through its boolean
 * return value, and the login-status callback has no error path at all.
 */
package com.dorvolia.src.services.auth;

import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.network.ApiError;
import com.dorvolia.src.model.network.analytics.ingest.EventLoginType;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.authentication.cookieLogin.CookieLoginRequest;
import com.dorvolia.src.model.network.authentication.cookieLogin.CookieLoginResponse;
import com.dorvolia.src.model.network.authentication.login.LoginRequest;
import com.dorvolia.src.model.network.authentication.login.LoginResponse;
import com.dorvolia.src.model.network.authentication.loginRadiusProfile.LoginRadiusProfileResponse;
import com.dorvolia.src.model.network.authentication.loginradius.LoginRadiusLoginRequest;
import com.dorvolia.src.model.network.authentication.loginradius.LoginRadiusLoginResponse;
import com.dorvolia.src.model.network.authentication.logout.LogoutResponse;
import com.dorvolia.src.model.network.authentication.openId.OpenIdLoginRequest;
import com.dorvolia.src.model.network.authentication.openId.OpenIdLoginResponse;
import com.dorvolia.src.model.network.authentication.refreshToken.RefreshTokenResponse;
import com.dorvolia.src.model.network.authentication.signup.SignUpRequest;
import com.dorvolia.src.model.network.authentication.signup.SignUpResponse;
import com.dorvolia.src.model.network.authentication.socialLogin.SocialLoginRequest;
import com.dorvolia.src.model.network.authentication.socialLogin.SocialLoginResponse;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.services.analytics.AnalyticsService;
import com.dorvolia.src.services.logging.LoggingService;
import com.dorvolia.src.services.network.NetworkErrorUtils;
import com.dorvolia.src.services.network.clients.AuthRestClient;
import com.dorvolia.src.services.network.clients.LoginRadiusRestClient;
import com.dorvolia.src.services.network.clients.MainRestClient;
import com.dorvolia.src.services.network.services.AuthApiService;
import com.dorvolia.src.services.network.services.LoginRadiusApiService;
import com.dorvolia.src.services.network.services.MainApiService;
import com.dorvolia.src.services.users.VFUsersService;
import java.io.IOException;
import java.util.UUID;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public interface VFAuthService {
    /**
     * The result interfaces share one shape: onSuccess takes the call's own response type and
     * onError takes a NetworkError, so one error handler can serve them all.
     */
    interface CookieLoginCallback {
        void onSuccess(CookieLoginResponse cookieLoginResponse);
        void onError(NetworkError networkError);
    }
    interface LoginCallback {
        void onSuccess(LoginResponse loginResponse);
        void onError(NetworkError error);
    }
    interface LoginRadiusLoginCallback {
        void onSuccess(LoginRadiusLoginResponse response);
        void onError(NetworkError error);
    }
    interface OpenIdLoginCallback {
        void onSuccess(OpenIdLoginResponse response);
        void onError(NetworkError error);
    }
    /**
     * onSuccess takes no argument, so a completed reset gives the caller no response data.
     */
    interface PasswordResetCallback {
        void onSuccess();
        void onError(NetworkError error);
    }
    interface SignUpCallback {
        void onSuccess(SignUpResponse response);
        void onError(NetworkError error);
    }
    interface SocialLoginCallback {
        void onSuccess(SocialLoginResponse response);
        void onError(NetworkError error);
    }
    /**
     * There is no onError, so the only answer this interface can deliver is the isLoggedIn flag
     * together with a user UUID string.
     */
    interface UserLoginStatusCallback {
        void onSuccess(boolean isLoggedIn, String userUuid);
    }

    void initialize();
    void getUserLoginStatus(UserLoginStatusCallback callback);
    void openIdLogin(String idToken, OpenIdLoginCallback callback);
    void loginRadiusLogin(String token, LoginRadiusLoginCallback callback);
    void socialLogin(String socialToken, SocialLoginCallback callback);
    /**
     * Both cookieLogin overloads and performCookieLogin report through the same callback type, and
     * the last two take the same arguments: a name beside the cookie.
     */
    void cookieLogin(String cookie, CookieLoginCallback callback);
    void cookieLogin(String cookie, String name, CookieLoginCallback callback);
    void performCookieLogin(String cookie, String name, CookieLoginCallback callback);
    void login(String email, String password, LoginCallback callback);
    void logout();
    /**
     * The order is username, email, password, while login starts with email. Since every argument
     * is a String, a wrong order still compiles.
     */
    void signup(String username, String email, String password, SignUpCallback callback);
    /**
     * Unlike the other operations, the outcome comes back through the boolean return value rather
     * than a callback.
     */
    boolean refreshToken();
    void passwordReset(String email, PasswordResetCallback callback);
}
