/*
 * Reply to an email login: the user record under result, with the access and refresh tokens that
 * Gson reads alongside it.
 */
package com.dorvolia.src.model.network.authentication.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorvolia.src.model.network.authentication.UserResponse;

import lombok.Data;

@Data
public class LoginResponse {
    @SerializedName("result")
    @Expose
    public UserResponse result;

    @SerializedName("access_token")
    @Expose
    public String accessToken;

    @SerializedName("refresh_token")
    @Expose
    public String refreshToken;

}
