/*
 * A feed row that holds either the references for a notification or broadcast, or a trending
 * result. The constructor used decides which group of fields is set. The fields are public and
 * mutable, so code that builds or reads rows can change them afterwards.
 */
package com.dorvolia.src.model.local;

import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.comments.CommentResponse;
import com.dorvolia.src.model.network.comments.trending.TrendingResponse;
import com.dorvolia.src.model.network.livechat.ChatResponse;
import com.dorvolia.src.model.network.notifications.notifications.AllNotificationsResponse;

/**
 * A row of the notifications feed with the content it refers to.
 */
public class NotificationData {

    public enum NotificationDataType {
        notification,
        broadcast
    }

    public NotificationDataType type;
    public CommentResponse comment;
    public ChatResponse chat;
    public AllNotificationsResponse.BroadcastResponse broadcast;
    public UserResponse user;
    public AllNotificationsResponse.NotificationResponse notification;
    public TrendingResponse.TrendingResultResponse trendingResponse;

    /**
     * Sets the feed fields and leaves trendingResponse null. None of the references is checked, so
     * any of them may itself be null.
     */
    public NotificationData(NotificationDataType type, CommentResponse comment, ChatResponse chat, AllNotificationsResponse.BroadcastResponse broadcast, UserResponse user, AllNotificationsResponse.NotificationResponse notification) {
        this.type = type;
        this.comment = comment;
        this.chat = chat;
        this.broadcast = broadcast;
        this.user = user;
        this.notification = notification;
    }

    /**
     * Sets only type and trendingResponse, so comment, chat, broadcast, user and notification stay
     * null. Readers must check which group is filled, since type does not tell the two
     * constructors apart.
     */
    public NotificationData(NotificationDataType type, TrendingResponse.TrendingResultResponse trendingResponse) {
        this.type = type;
        this.trendingResponse = trendingResponse;
    }
}
