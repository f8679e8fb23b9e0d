/*
 * Fetches the account profile belonging to an access token from the relative auth/account route,
 * sending the API key and the token as query parameters.
 */
package com.dorvolia.src.services.network.services;

import com.dorvolia.src.model.network.authentication.loginRadiusProfile.LoginRadiusProfileResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LoginRadiusApiService {

    @GET("auth/account")
    Call<LoginRadiusProfileResponse> loginRadiusProfile(@Query("apikey") String apiKey, @Query("access_token") String accessToken);
}
