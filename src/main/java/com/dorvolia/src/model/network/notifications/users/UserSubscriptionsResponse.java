/*
 * Gson-mapped wrapper for a "subscriptions" list of SubscriptionResponse, which code can also
 * build directly through the Lombok all-arguments constructor.
 */
package com.dorvolia.src.model.network.notifications.users;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class UserSubscriptionsResponse {
    /**
     * Has no initializer, so it holds whatever the constructor or Gson assigns.
     */
    @SerializedName("subscriptions")
    @Expose
    public ArrayList<SubscriptionResponse> subscriptions;
}
