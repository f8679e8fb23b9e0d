/*
 * Gson target for the muted-users list, which arrives nested twice: result holds an object whose
 * results array parses into UserResponse entries.
 */
package com.dorvolia.src.model.network.users.mute;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.dorvolia.src.model.network.authentication.UserResponse;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class UserMutesResponse {
    @SerializedName("result")
    @Expose
    public UserMutesResult result;

    @Data
    public static class UserMutesResult {
        /**
         * Empty by default when results is absent, although result itself may still be null.
         */
        @SerializedName("results")
        @Expose
        public List<UserResponse> results = new ArrayList<>();
    }
}
