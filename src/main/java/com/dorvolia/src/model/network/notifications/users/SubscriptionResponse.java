/*
 * Parsed subscription entry holding a user's UUID string and a boxed creation time, which stays
 * null when the key is absent.
 */
package com.dorvolia.src.model.network.notifications.users;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class SubscriptionResponse {
    @SerializedName("user_uuid")
    @Expose
    public String userUUID;

    @SerializedName("date_created")
    @Expose
    public Long dateCreated;

}
