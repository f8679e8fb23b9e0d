/*
 * Request body that carries a single token, which Gson writes under the key token, for a social
 * login.
 */
package com.dorvolia.src.model.network.authentication.socialLogin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class SocialLoginRequest {
    @SerializedName("token")
    @Expose
    public String token;

    public SocialLoginRequest(String token) {
        this.token = token;
    }

}
