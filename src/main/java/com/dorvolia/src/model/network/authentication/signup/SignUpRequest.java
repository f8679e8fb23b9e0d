/*
 * Request body for creating an account from a username, email and password. Each field is tied to
 * its JSON key by @SerializedName, so renaming the Java field alone does not change the JSON.
 */
package com.dorvolia.src.model.network.authentication.signup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class SignUpRequest {
    @SerializedName("username")
    @Expose
    public String username;

    @SerializedName("email")
    @Expose
    public String email;

    @SerializedName("password")
    @Expose
    public String password;

    public SignUpRequest(String username, String email, String password) {
        this.username = username;
        this.email = email;
        this.password = password;
    }

}
