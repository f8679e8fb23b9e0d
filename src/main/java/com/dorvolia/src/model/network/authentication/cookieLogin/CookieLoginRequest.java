/*
 * Request body for logging in with a cookie value and a name. Gson writes the fields under the
 * keys cookie and name.
 */
package com.dorvolia.src.model.network.authentication.cookieLogin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class CookieLoginRequest {
    @SerializedName("cookie")
    @Expose
    public String cookie;

    @SerializedName("name")
    @Expose
    public String name;

    public CookieLoginRequest(String cookie, String name) {
        this.cookie = cookie;
        this.name = name;
    }

}
