/*
 * Pairs a subscription record with either the followed user or the followed topic, and
 * subscriptionType tells which of the two the entry describes.
 */
package com.dorvolia.src.model.local;

import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.notifications.topics.Topic;
import com.dorvolia.src.model.network.notifications.users.SubscriptionResponse;

public class SubscriptionData {

    public enum SubscriptionType {
        user,
        topic
    }

    public SubscriptionType subscriptionType;
    public Topic topic;
    public UserResponse user;
    public SubscriptionResponse subscription;
    /**
     * The constructor does not set this, so every new entry starts with false.
     */
    public boolean isLoading;

    public SubscriptionData(SubscriptionType subscriptionType, Topic topic, UserResponse user, SubscriptionResponse subscription) {
        this.subscriptionType = subscriptionType;
        this.topic = topic;
        this.user = user;
        this.subscription = subscription;
    }
}
