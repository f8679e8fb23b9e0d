/*
 * Request body for an email and password login, serialized by Gson under the keys email and
 * password.
 */
package com.dorvolia.src.model.network.authentication.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class LoginRequest {
    @SerializedName("email")
    @Expose
    public String email;

    @SerializedName("password")
    @Expose
    public String password;

    public LoginRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }

}
