/*
 * Declares the Retrofit endpoints of the account API: bootstrap, several login calls that each
 * post their own typed request, sign-up, logout, token refresh and password reset, then user
 * lookup, avatar upload, muting and a batch call. Each method returns an unexecuted Call, and
 * every method carries the mock query flag, while batch alone takes no site path segment. The flag
 * is a primitive boolean on some methods and a Boolean on the login, sign-up, logout, refresh and
 * password-reset calls. This matters because Retrofit drops a null query value but always writes a
 * primitive as true or false.
 */
package com.dorvolia.src.services.network.services;

import com.dorvolia.src.model.network.authentication.cookieLogin.CookieLoginRequest;
import com.dorvolia.src.model.network.authentication.cookieLogin.CookieLoginResponse;
import com.dorvolia.src.model.network.authentication.login.LoginRequest;
import com.dorvolia.src.model.network.authentication.login.LoginResponse;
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
import com.dorvolia.src.model.network.bootstrap.BootstrapResponse;
import com.dorvolia.src.model.network.users.UserInfoResponse;
import com.dorvolia.src.model.network.users.mute.MuteUserResponse;
import com.dorvolia.src.model.network.users.mute.UnmuteUserResponse;
import com.dorvolia.src.model.network.users.mute.UserMutesResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The site's account API. Every call names the site by its domain; mock asks the service for its
 * test data (false in every build).
 */
public interface MainApiService {

    /**
     * A primitive boolean, so the URL always carries mock=true or mock=false.
     */
    @GET("sites/{site}/bootstrap")
    Call<BootstrapResponse> bootstrap(@Path("site") String site, @Query("mock") boolean mock);

    /**
     * With the boxed Boolean, passing null leaves the mock query out so the server default
     * applies, while false sends mock=false.
     */
    @POST("sites/{site}/auth/cookie")
    Call<CookieLoginResponse> cookieLogin(@Path("site") String site, @Body CookieLoginRequest request, @Query("mock") Boolean mock);

    @POST("sites/{site}/auth/login")
    Call<LoginResponse> login(@Path("site") String site, @Body LoginRequest request, @Query("mock") Boolean mock);

    @POST("sites/{site}/auth/loginradius")
    Call<LoginRadiusLoginResponse> loginRadiusLogin(@Path("site") String site, @Body LoginRadiusLoginRequest request, @Query("mock") Boolean mock);

    @POST("sites/{site}/auth/openid")
    Call<OpenIdLoginResponse> openIdLogin(@Path("site") String site, @Body OpenIdLoginRequest request, @Query("mock") Boolean mock);

    @POST("sites/{site}/auth/social")
    Call<SocialLoginResponse> socialLogin(@Path("site") String site, @Body SocialLoginRequest request, @Query("mock") Boolean mock);

    @POST("sites/{site}/auth/signup")
    Call<SignUpResponse> signup(@Path("site") String site, @Body SignUpRequest request, @Query("mock") Boolean mock);

    /**
     * Logout and refresh post no body, only the site path segment and the mock flag.
     */
    @POST("sites/{site}/auth/logout")
    Call<LogoutResponse> logout(@Path("site") String site, @Query("mock") Boolean mock);

    @POST("sites/{site}/auth/refresh")
    Call<RefreshTokenResponse> refreshToken(@Path("site") String site, @Query("mock") Boolean mock);

    /**
     * FormUrlEncoded puts email in a form-encoded body while mock stays in the URL; Retrofit skips
     * a form field whose value is null.
     */
    @FormUrlEncoded
    @POST("sites/{site}/auth/password-reset")
    Call<Void> passwordReset(@Path("site") String site, @Field("email") String email, @Query("mock") Boolean mock);

    @GET("sites/{site}/users/{id}")
    Call<UserInfoResponse> userInfo(@Path("site") String site, @Path("id") String userId, @Query("mock") boolean mock);

    @Multipart
    @POST("sites/{site}/users/{id}/avatar")
    Call<UserInfoResponse> updateUserAvatar(@Path("site") String site, @Path("id") String userId, @Part("_method") RequestBody method, @Part MultipartBody.Part image, @Query("mock") boolean mock);

    /**
     * Muting and unmuting share one path, and the HTTP method alone tells the server which to do.
     */
    @POST("sites/{site}/users/{id}/mute")
    Call<MuteUserResponse> muteUser(@Path("site") String site, @Path("id") String userId, @Query("mock") boolean mock);

    @DELETE("sites/{site}/users/{id}/mute")
    Call<UnmuteUserResponse> unmuteUser(@Path("site") String site, @Path("id") String userId, @Query("mock") boolean mock);

    /**
     * for_site is dropped from the URL when forSite is null.
     */
    @GET("sites/{site}/mutes")
    Call<UserMutesResponse> userMutes(@Path("site") String site, @Query("for_site") String forSite, @Query("mock") boolean mock);

    /**
     * The whole batch travels as one pre-encoded string in the params form field, and the relative
     * batch path resolves directly under the base URL with no site segment.
     */
    @FormUrlEncoded
    @POST("batch")
    Call<ResponseBody> batchRequest(@Field("params") String params, @Query("mock") boolean mock);
}
