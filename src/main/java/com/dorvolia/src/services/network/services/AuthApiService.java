package com.dorvolia.src.services.network.services;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The third-party sign-in bridge: hands a social token over for the site.
 */
public interface AuthApiService {

    @FormUrlEncoded
    @POST("/thirdparty/callback")
    Call<Void> thirdPartyCallback(@Field("code") String code, @Field("token") String token, @Field("app_id") String appId, @Field("site_uuid") String siteUUID);
}
