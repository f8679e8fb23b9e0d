/*
 * Gson target for the notification feed: a list of grouped notifications and a list of broadcasts.
 * Each NotificationResponse names a notification type, a service type and a container, and holds
 * its own list of NotificationPayload entries. Each payload has an identifier, a time, content and
 * actor identifiers, and a status. BroadcastResponse entries carry their own identifier, time,
 * status and target title, description and image URL.
 */
package com.dorvolia.src.model.network.notifications.notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class AllNotificationsResponse {
    /**
     * Both lists start empty, so a missing key gives an empty list instead of null.
     */
    @SerializedName("notifications")
    @Expose
    public List<NotificationResponse> notifications = new ArrayList<>();

    @SerializedName("broadcasts")
    @Expose
    public List<BroadcastResponse> broadcasts = new ArrayList<>();

    /**
     * Gson matches these constants to JSON strings by exact name, including the underscores. An
     * unrecognized string deserializes as null, as it does for NotificationServiceType.
     */
    public enum NotificationType {
        follow,
        like,
        reply,
        subscribed_page_content,
        subscribed_user_content
    }

    public enum NotificationServiceType {
        livecomments,
        livechat
    }

    @Data
    public static class NotificationResponse {
        @SerializedName("notification_type")
        @Expose
        public NotificationType notificationType;

        @SerializedName("service_type")
        @Expose
        public NotificationServiceType service_type;

        @SerializedName("content_container_uuid")
        @Expose
        public String contentContainerUUID;

        @SerializedName("notifications")
        @Expose
        public List<NotificationPayload> notifications = new ArrayList<>();
    }

    @Data
    public static class NotificationPayload {
        @SerializedName("notification_uuid")
        @Expose
        public String notificationUUID;

        @SerializedName("time")
        @Expose
        public Long time;

        @SerializedName("content_uuid")
        @Expose
        public String contentUUID;

        @SerializedName("actor_uuid")
        @Expose
        public String actorUUID;

        @SerializedName("status")
        @Expose
        public String status;
    }

    @Data
    public static class BroadcastResponse {
        @SerializedName("notification_uuid")
        @Expose
        public String notificationUUID;

        /**
         * Primitive, so a missing or null time reads as 0. By contrast, NotificationPayload.time
         * is boxed and stays null in that case.
         */
        @SerializedName("time")
        @Expose
        public long time;

        @SerializedName("status")
        @Expose
        public String status;

        @SerializedName("target_title")
        @Expose
        public String target_title;

        @SerializedName("target_description")
        @Expose
        public String target_description;

        @SerializedName("target_image_url")
        @Expose
        public String target_image_url;
    }
}
