/*
 * Reply to a token refresh. It carries an access token and a refresh token but, unlike the login
 * replies, no user record.
 */
package com.dorvolia.src.model.network.authentication.refreshToken;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class RefreshTokenResponse {
    @SerializedName("access_token")
    @Expose
    public String accessToken;

    @SerializedName("refresh_token")
    @Expose
    public String refreshToken;

}
