/*
 * Wrapper for a user lookup: the user record sits under the JSON key result and parses into
 * UserResponse.
 */
package com.dorvolia.src.model.network.users;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorvolia.src.model.network.authentication.UserResponse;

import lombok.Data;

@Data
public class UserInfoResponse {
    @SerializedName("result")
    @Expose
    public UserResponse result;

}
