/*
 * Request body that carries a single token, which Gson writes under the key token, for this login
 * type.
 */
package com.dorvolia.src.model.network.authentication.loginradius;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class LoginRadiusLoginRequest {
    @SerializedName("token")
    @Expose
    public String token;

    public LoginRadiusLoginRequest(String token) {
        this.token = token;
    }

}
