/*
 * Request body that sends an OpenID Connect ID token under the key id_token to log a user in.
 */
package com.dorvolia.src.model.network.authentication.openId;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class OpenIdLoginRequest {
    @SerializedName("id_token")
    @Expose
    public String idToken;

    public OpenIdLoginRequest(String idToken) {
        this.idToken = idToken;
    }

}
