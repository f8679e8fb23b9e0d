/*
 * Gson-mapped holder for a JSON object's "subscriptions" array, with Lombok-generated accessors,
 * equals, hashCode and toString.
 */
package com.dorvolia.src.model.network.notifications.users;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.Data;

@Data
public class UserSubscribersResponse {
    /**
     * Starts as null and stays null when the JSON lacks this key.
     */
    @SerializedName("subscriptions")
    @Expose
    public ArrayList<SubscriptionResponse> subscriptions = null;
}
