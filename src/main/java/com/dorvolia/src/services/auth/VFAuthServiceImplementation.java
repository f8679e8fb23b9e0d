/*
 * Runs each sign-in path of the app against the backend through Retrofit and records the outcome
 * in SessionManager, analytics and an in-process broadcast. initialize must run before any
 * session-dependent method, since it is the only place the session manager is assigned. Each login
 * method enqueues an asynchronous request. On a successful response with a body, it stores the
 * user UUID, the in-memory user and both tokens, logs success, broadcasts USER_AUTH_CHANGE, and
 * only then calls the caller's callback. On failure it derives a message from the error body and
 * reports it to analytics and to the callback. refreshToken is the one blocking network call.
 */
package com.dorvolia.src.services.auth;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorvolia.src.Constants;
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

public class VFAuthServiceImplementation implements VFAuthService {

    private static VFAuthServiceImplementation instance;
    /**
     * These fields are read from DorvoLia once, when the singleton is built. Later
     * reassignments there are not seen, so the SDK services must exist before the first
     * getInstance call.
     */
    private AnalyticsService analyticsService = DorvoLia.analyticsService;
    private LoggingService loggingService = DorvoLia.loggingService;
    private VFUsersService usersService = DorvoLia.usersService;
    /**
     * Null until initialize runs; every method that reads or writes the session dereferences it,
     * so calling one of them first throws a NullPointerException.
     */
    private SessionManager sessionManager;

    public static VFAuthServiceImplementation getInstance() {
        if (instance == null) {
            instance = new VFAuthServiceImplementation();
        }
        return instance;
    }

    @Override
    public void initialize() {
        this.sessionManager = SessionManager.getInstance();
    }

    @Override
    public void getUserLoginStatus(UserLoginStatusCallback callback) {
        if (!this.sessionManager.isLoggedIn()) {
            callback.onSuccess(false, null);
            return;
        }
        String userUUID = this.sessionManager.getUserUUID();
        if (userUUID == null) {
            callback.onSuccess(false, null);
        } else {
            callback.onSuccess(true, userUUID);
        }
    }

    @Override
    public void openIdLogin(String idToken, OpenIdLoginCallback callback) {
        OpenIdLoginRequest request = new OpenIdLoginRequest(idToken);

        MainApiService mainApiService = MainRestClient.getInstance().createService(MainApiService.class);
        mainApiService.openIdLogin(DorvoLia.siteDomain, request, Boolean.FALSE).enqueue(new Callback<OpenIdLoginResponse>() {
            @Override
            public void onResponse(Call<OpenIdLoginResponse> call, Response<OpenIdLoginResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    OpenIdLoginResponse openIdResponse = response.body();
                    // isNewUser only adds a signup event; a new user then goes through the same
                    // session setup as a returning one.
                    if (openIdResponse.result.isNewUser) {
                        analyticsService.logSignup(EventLoginType.oauth.toString());
                    }
                    // The UUID, user and tokens are all stored before notifyAuthChanged and the
                    // callback, so broadcast receivers and the caller both read the new session
                    // from SessionManager.
                    sessionManager.setUserUUID(openIdResponse.result.uuid);
                    sessionManager.setCurrentUser(openIdResponse.result);
                    sessionManager.createLoginSession(openIdResponse.accessToken, openIdResponse.refreshToken);
                    analyticsService.logLoginSuccess();
                    notifyAuthChanged();
                    callback.onSuccess(response.body());
                } else {
                    String errorMessage = "OpenID login failed";
                    // Message precedence is: the formatted errorData when its permanent field is
                    // set, else the plain error string, else the default. For example, a body with
                    // error set and no errorData yields that error string, and when parseError
                    // returns null the default text is kept.
                    ApiError apiError = NetworkErrorUtils.parseError(response);
                    if (apiError != null) {
                        if (apiError.errorData != null && apiError.errorData.permanent != null) {
                            errorMessage = apiError.errorData.errorMessageFormatted();
                        } else if (apiError.error != null) {
                            errorMessage = apiError.error;
                        }
                    }
                    analyticsService.logLoginFailure(EventLoginType.oauth.toString(), errorMessage);
                    callback.onError(new NetworkError(errorMessage));
                }
            }

            @Override
            public void onFailure(Call<OpenIdLoginResponse> call, Throwable t) {
                // A transport failure logs an empty reason to analytics, while the callback gets
                // the throwable's localized message.
                analyticsService.logLoginFailure(EventLoginType.oauth.toString(), "");
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Same flow as openIdLogin, differing only in the request type, the endpoint, the analytics
     * login type and the default error text.
     */
    @Override
    public void loginRadiusLogin(String token, LoginRadiusLoginCallback callback) {
        LoginRadiusLoginRequest request = new LoginRadiusLoginRequest(token);

        MainApiService mainApiService = MainRestClient.getInstance().createService(MainApiService.class);
        mainApiService.loginRadiusLogin(DorvoLia.siteDomain, request, Boolean.FALSE).enqueue(new Callback<LoginRadiusLoginResponse>() {
            @Override
            public void onResponse(Call<LoginRadiusLoginResponse> call, Response<LoginRadiusLoginResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    LoginRadiusLoginResponse loginRadiusResponse = response.body();
                    if (loginRadiusResponse.result.isNewUser) {
                        analyticsService.logSignup(EventLoginType.loginradius.toString());
                    }
                    sessionManager.setUserUUID(loginRadiusResponse.result.uuid);
                    sessionManager.setCurrentUser(loginRadiusResponse.result);
                    sessionManager.createLoginSession(loginRadiusResponse.accessToken, loginRadiusResponse.refreshToken);
                    analyticsService.logLoginSuccess();
                    notifyAuthChanged();
                    callback.onSuccess(response.body());
                } else {
                    String errorMessage = "LoginRadius login failed";
                    ApiError apiError = NetworkErrorUtils.parseError(response);
                    if (apiError != null) {
                        if (apiError.errorData != null && apiError.errorData.permanent != null) {
                            errorMessage = apiError.errorData.errorMessageFormatted();
                        } else if (apiError.error != null) {
                            errorMessage = apiError.error;
                        }
                    }
                    analyticsService.logLoginFailure(EventLoginType.loginradius.toString(), errorMessage);
                    callback.onError(new NetworkError(errorMessage));
                }
            }

            @Override
            public void onFailure(Call<LoginRadiusLoginResponse> call, Throwable t) {
                analyticsService.logLoginFailure(EventLoginType.loginradius.toString(), "");
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }


    /**
     * Two-step sign-in: the social token is first exchanged for a LoginRadius profile, then the
     * first listed identity is used to compose a token for the third-party callback and the final
     * social login. Every failure along the way, including the later steps, is tagged
     * loginradius_social.
     */
    @Override
    public void socialLogin(String socialToken, SocialLoginCallback callback) {
        LoginRadiusRestClient loginRadiusRestClient = LoginRadiusRestClient.getInstance();
        LoginRadiusApiService loginRadiusApiService = loginRadiusRestClient.createService(LoginRadiusApiService.class);
        String loginRadiusAppKey = "YOUR_LOGINRADIUS_API_KEY";
        loginRadiusApiService.loginRadiusProfile(loginRadiusAppKey, socialToken).enqueue(new Callback<LoginRadiusProfileResponse>() {
            @Override
            public void onResponse(Call<LoginRadiusProfileResponse> call, Response<LoginRadiusProfileResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // An empty identity list is reported as an error without any further request.
                    if (response.body().identities.size() > 0) {
                        LoginRadiusProfileResponse.LoginRadiusProfileIdentity identity = response.body().identities.get(0);
                        // Joins the social token, provider, identity id, an empty field and the
                        // lower-cased site UUID with commas. For example, token t, provider p, id
                        // i and site S give t,p,i,,s.
                        String newToken = socialToken + "," + identity.provider + "," + identity.id + "," + "," + DorvoLia.siteUUID.toLowerCase();
                        registerThirdPartyCallback(socialToken, newToken, callback);
                    } else {
                        analyticsService.logLoginFailure(EventLoginType.loginradius_social.toString(), "");
                        callback.onError(new NetworkError("No identities found"));
                    }
                } else {
                    String errorMessage = "Social login failed";
                    ApiError apiError = NetworkErrorUtils.parseError(response);
                    if (apiError != null) {
                        if (apiError.errorData != null && apiError.errorData.permanent != null) {
                            errorMessage = apiError.errorData.errorMessageFormatted();
                        } else if (apiError.error != null) {
                            errorMessage = apiError.error;
                        }
                    }
                    analyticsService.logLoginFailure(EventLoginType.loginradius_social.toString(), errorMessage);
                    callback.onError(new NetworkError(errorMessage));
                }
            }

            @Override
            public void onFailure(Call<LoginRadiusProfileResponse> call, Throwable t) {
                analyticsService.logLoginFailure(EventLoginType.loginradius_social.toString(), "");
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });

    }

    /**
     * The HTTP status of this call is not inspected. Any response, even an error status, continues
     * with the composed token, and only a transport failure falls back to the raw social token.
     * Either way performSocialLoginCall runs exactly once.
     */
    private void registerThirdPartyCallback( final String socialToken, final String properSocialToken, final SocialLoginCallback callback) {
        AuthApiService authApiService = AuthRestClient.getInstance().createService(AuthApiService.class);
        authApiService.thirdPartyCallback("", socialToken, "YOUR_THIRD_PARTY_APP_ID", DorvoLia.siteUUID.toLowerCase()).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                performSocialLoginCall(properSocialToken, callback);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                performSocialLoginCall(socialToken, callback);
            }
        });
    }

    /**
     * Final step of socialLogin; on success it sets up the session exactly as the other login
     * flows do, so socialLogin's callback fires only from here or from the profile step's error
     * paths.
     */
    private void performSocialLoginCall( String socialToken, final SocialLoginCallback callback) {
        SocialLoginRequest request = new SocialLoginRequest(socialToken);
        MainApiService mainApiService = MainRestClient.getInstance().createService(MainApiService.class);
        mainApiService.socialLogin(DorvoLia.siteDomain, request, Boolean.FALSE).enqueue(new Callback<SocialLoginResponse>() {
            @Override
            public void onResponse(Call<SocialLoginResponse> call, Response<SocialLoginResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().result.isNewUser) {
                        analyticsService.logSignup(EventLoginType.loginradius_social.toString());
                    }
                    sessionManager.setUserUUID(response.body().result.uuid);
                    sessionManager.setCurrentUser(response.body().result);
                    sessionManager.createLoginSession(response.body().accessToken, response.body().refreshToken);
                    analyticsService.logLoginSuccess();
                    notifyAuthChanged();
                    callback.onSuccess(response.body());
                } else {
                    String errorMessage = "Social login failed";
                    ApiError apiError = NetworkErrorUtils.parseError(response);
                    if (apiError != null) {
                        if (apiError.errorData != null && apiError.errorData.permanent != null) {
                            errorMessage = apiError.errorData.errorMessageFormatted();
                        } else if (apiError.error != null) {
                            errorMessage = apiError.error;
                        }
                    }
                    analyticsService.logLoginFailure(EventLoginType.loginradius_social.toString(), errorMessage);
                    callback.onError(new NetworkError(errorMessage));
                }
            }

            @Override
            public void onFailure(Call<SocialLoginResponse> call, Throwable t) {
                analyticsService.logLoginFailure(EventLoginType.loginradius_social.toString(), "");
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    @Override
    public void cookieLogin(String cookie, CookieLoginCallback callback) {
        // Delegates with a fixed default cookie name; the overload below lets callers pass their
        // own name.
        this.performCookieLogin(cookie, "galverenDefinedCookie", callback);
    }

    @Override
    public void cookieLogin(String cookie, String name, CookieLoginCallback callback) {
        this.performCookieLogin(cookie, name, callback);
    }

    /**
     * Sends the cookie value with its name. The success and failure handling mirror openIdLogin,
     * tagged with the cookie login type.
     */
    @Override
    public void performCookieLogin(String cookie, String name, CookieLoginCallback callback) {
        CookieLoginRequest request = new CookieLoginRequest(cookie, name);

        MainApiService mainApiService = MainRestClient.getInstance().createService(MainApiService.class);
        mainApiService.cookieLogin(DorvoLia.siteDomain, request, Boolean.FALSE).enqueue(new Callback<CookieLoginResponse>() {
            @Override
            public void onResponse(Call<CookieLoginResponse> call, Response<CookieLoginResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    CookieLoginResponse cookieResponse = response.body();
                    if (cookieResponse.result.isNewUser) {
                        analyticsService.logSignup(EventLoginType.cookie.toString());
                    }
                    sessionManager.setUserUUID(cookieResponse.result.uuid);
                    sessionManager.setCurrentUser(cookieResponse.result);
                    sessionManager.createLoginSession(cookieResponse.accessToken, cookieResponse.refreshToken);
                    analyticsService.logLoginSuccess();
                    notifyAuthChanged();
                    callback.onSuccess(response.body());
                } else {
                    String errorMessage = "Cookie Login failed";
                    ApiError apiError = NetworkErrorUtils.parseError(response);
                    if (apiError != null) {
                        if (apiError.errorData != null && apiError.errorData.permanent != null) {
                            errorMessage = apiError.errorData.errorMessageFormatted();
                        } else if (apiError.error != null) {
                            errorMessage = apiError.error;
                        }
                    }
                    analyticsService.logLoginFailure(EventLoginType.cookie.toString(), errorMessage);
                    callback.onError(new NetworkError(errorMessage));
                }
            }

            @Override
            public void onFailure(Call<CookieLoginResponse> call, Throwable t) {
                analyticsService.logLoginFailure(EventLoginType.cookie.toString(), "");
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Email/password login logs no signup event. Failures are tagged with the galveren login type.
     */
    @Override
    public void login(String email, String password, LoginCallback callback) {
        LoginRequest request = new LoginRequest(email, password);

        MainApiService mainApiService = MainRestClient.getInstance().createService(MainApiService.class);
        mainApiService.login(DorvoLia.siteDomain, request, Boolean.FALSE).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    LoginResponse loginResponse = response.body();
                    // This success branch is also what signs a user in right after signup, since
                    // signup calls login with the same credentials.
                    sessionManager.setUserUUID(loginResponse.result.uuid);
                    sessionManager.setCurrentUser(loginResponse.result);
                    sessionManager.createLoginSession(loginResponse.accessToken, loginResponse.refreshToken);
                    analyticsService.logLoginSuccess();
                    notifyAuthChanged();
                    callback.onSuccess(response.body());
                } else {
                    String errorMessage = "Login failed";
                    ApiError apiError = NetworkErrorUtils.parseError(response);
                    if (apiError != null) {
                        if (apiError.errorData != null && apiError.errorData.permanent != null) {
                            errorMessage = apiError.errorData.errorMessageFormatted();
                        } else if (apiError.error != null) {
                            errorMessage = apiError.error;
                        }
                    }
                    analyticsService.logLoginFailure(EventLoginType.galveren.toString(), errorMessage);
                    callback.onError(new NetworkError(errorMessage));
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                analyticsService.logLoginFailure(EventLoginType.galveren.toString(), "");
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    @Override
    public void logout() {
        if (!this.sessionManager.isLoggedIn()) {
            // if user is not logged in, ignore logout
            return;
        }

        // Local state is cleared and the broadcast is sent before the server request, so the app
        // is logged out immediately whatever the server answers. Both callbacks of that request
        // ignore the result.
        analyticsService.logLogout();
        sessionManager.logout();
        notifyAuthChanged();
        MainApiService mainApiService = MainRestClient.getInstance().createService(MainApiService.class);
        mainApiService.logout(DorvoLia.siteDomain, Boolean.FALSE).enqueue(new Callback<LogoutResponse>() {
            @Override
            public void onResponse(Call<LogoutResponse> call, Response<LogoutResponse> response) {}

            @Override
            public void onFailure(Call<LogoutResponse> call, Throwable t) {}
        });
    }

    @Override
    public void signup(String username, String email, String password, SignUpCallback callback) {
        SignUpRequest request = new SignUpRequest(username, email, password);

        MainApiService mainApiService = MainRestClient.getInstance().createService(MainApiService.class);
        mainApiService.signup(DorvoLia.siteDomain, request, Boolean.FALSE).enqueue(new Callback<SignUpResponse>() {
            @Override
            public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                // Only this success branch logs analytics. HTTP and transport failures go to the
                // callback alone, and the error body is not parsed, so every HTTP failure reads
                // Signup failed.
                if (response.isSuccessful() && response.body() != null) {
                    analyticsService.logSignup(EventLoginType.galveren.toString());
                    // login after signing up
                    login(email, password, new LoginCallback() {
                        @Override
                        public void onSuccess(LoginResponse loginResponse) {
                            // The caller receives the signup response, not the login response, and
                            // only after login has stored the session and sent the broadcast.
                            callback.onSuccess(response.body());
                        }

                        @Override
                        public void onError(NetworkError error) {
                            // A login failure after a successful signup is reported to the caller
                            // as an error even though the account request succeeded; only the
                            // message is carried over into a new NetworkError.
                            callback.onError(new NetworkError(error.message));
                        }
                    });
                } else {
                    callback.onError(new NetworkError("Signup failed"));
                }
            }

            @Override
            public void onFailure(Call<SignUpResponse> call, Throwable t) {
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Blocks the calling thread with execute, so it must not run on the Android main thread. It
     * returns false when the body is missing, when the status is 401 or when an IOException
     * occurs, and true otherwise.
     */
    @Override
    public boolean refreshToken() {
        MainApiService mainApiService = MainRestClient.getInstance().createService(MainApiService.class);
        Call<RefreshTokenResponse> refreshTokenCall = mainApiService.refreshToken(DorvoLia.siteDomain, Boolean.FALSE);
        try {
            Response<RefreshTokenResponse> response = refreshTokenCall.execute();
            // Retrofit leaves the body null for non-2xx statuses, so those return here with the
            // stored tokens untouched.
            if (response.body() == null) {
                return false;
            }
            // The new pair replaces both stored tokens, while the user UUID and the cached user
            // stay as they are.
            sessionManager.createLoginSession(response.body().accessToken, response.body().refreshToken);
            // reload the cached user once it is more than two minutes old
            if (sessionManager.getLastUserRefresh() != null && sessionManager.getUserUUID() != null) {
                // Integer division truncates, so 179,999 ms elapsed counts as 2 minutes, and a
                // reload needs elapsedMins strictly above USER_REFRESH_FREQUENCY.
                long elapsedMins = ((System.currentTimeMillis() - sessionManager.getLastUserRefresh()) / 1000 / 60);
                if (elapsedMins > Constants.USER_REFRESH_FREQUENCY) {
                    // Runs asynchronously, so refreshToken returns without waiting for the user
                    // reload.
                    this.refreshUserData();
                }
            }
            return response.code() == 401 ? false : true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void refreshUserData() {
        // UUID.fromString throws IllegalArgumentException if the stored UUID is not in standard
        // form; refreshToken only calls this after checking it is non-null.
        usersService.getUserInfo(UUID.fromString(sessionManager.getUserUUID()), new VFUsersService.UserInfoCallback() {
            @Override
            public void onSuccess(UserResponse user) {
                loggingService.log("Refreshing user data");
                // A null user is ignored, keeping the old cached user and its lastUserRefresh, so
                // the next refreshToken call tries the reload again.
                if (user == null) {
                    return;
                }
                sessionManager.setCurrentUser(user);
                notifyAuthChanged();
            }
            @Override
            public void onError(NetworkError error) {
                loggingService.log("Failed to refresh user data");
            }
        });
    }

    /**
     * Unlike the login flows, only the plain error string of the error body is used, and failures
     * send no analytics event; success logs the email with the reset event.
     */
    @Override
    public void passwordReset(String email, PasswordResetCallback callback) {
        MainApiService mainApiService = MainRestClient.getInstance().createService(MainApiService.class);
        mainApiService.passwordReset(DorvoLia.siteDomain, email, Boolean.FALSE).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    analyticsService.logPasswordReset(email);
                    callback.onSuccess();
                } else {
                    String errorMessage = "Password reset failed";
                    ApiError apiError = NetworkErrorUtils.parseError(response);
                    if (apiError != null) {
                        if (apiError.error != null) {
                            errorMessage = apiError.error;
                        }
                    }
                    callback.onError(new NetworkError(errorMessage));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    private void notifyAuthChanged() {
        // The broadcast carries no extras, so receivers must read the new state from
        // SessionManager; LocalBroadcastManager keeps it inside the app process.
        Intent intent = new Intent("USER_AUTH_CHANGE");
        LocalBroadcastManager.getInstance(DorvoLia.context).sendBroadcast(intent);
    }
}
