/*
 * Reply to a logout. success is boxed, so it stays null when the key is absent.
 */
package com.dorvolia.src.model.network.authentication.logout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class LogoutResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;

}
