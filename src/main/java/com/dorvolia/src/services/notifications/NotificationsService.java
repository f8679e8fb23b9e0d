/*
 * Declares the asynchronous operations for a user's notifications and follows: reading, marking
 * and deleting notifications, following users, content containers and topics, plus a startup hook.
 * Each operation takes its own callback interface, which pairs a success method with
 * onError(NetworkError); some success methods carry a response model, some a flag, some nothing.
 * Results come back only through these callbacks, except for the synchronous
 * isSubscribedToUser(UUID).
 */
package com.dorvolia.src.services.notifications;

import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.model.network.notifications.contentContainer.ContentContainerSubscribeResponse;
import com.dorvolia.src.model.network.notifications.notifications.AllNotificationsResponse;
import com.dorvolia.src.model.network.notifications.topics.Topic;
import com.dorvolia.src.model.network.notifications.users.UserSubscribeResponse;
import com.dorvolia.src.model.network.notifications.users.UserSubscribersResponse;
import com.dorvolia.src.model.network.notifications.users.UserSubscriptionsResponse;

import java.util.List;
import java.util.UUID;

public interface NotificationsService {
    /**
     * Receives the whole notifications response in one piece; getUserNotifications takes no paging
     * parameter.
     */
    interface UserNotificationsCallback {
        void onSuccess(AllNotificationsResponse data);
        void onError(NetworkError error);
    }
    /**
     * The seen, delete and unfollow callbacks take no argument on success, so callers learn only
     * that the request went through.
     */
    interface NotificationSeenCallback {
        void onSuccess();
        void onError(NetworkError error);
    }
    interface DeleteNotificationCallback {
        void onSuccess();
        void onError(NetworkError error);
    }
    interface UserSubscribersCallback {
        void onSuccess(UserSubscribersResponse userSubscribersResponse);
        void onError(NetworkError error);
    }
    interface UserSubscriptionsCallback {
        void onSuccess(UserSubscriptionsResponse userSubscriptionsResponse);
        void onError(NetworkError error);
    }
    interface UserSubscribeCallback {
        void onSuccess(UserSubscribeResponse response);
        void onError(NetworkError error);
    }
    /**
     * Both this and SubscribedContentContainerCallback reduce the answer to a boolean instead of
     * passing a response model.
     */
    interface UserSubscribedCallback {
        void onSuccess(boolean isSubscribed);
        void onError(NetworkError error);
    }
    interface UserUnsuscribeCallback {
        void onSuccess();
        void onError(NetworkError error);
    }
    interface SubscribedContentContainerCallback {
        void onSuccess(boolean subscribed);
        void onError(NetworkError error);
    }
    interface SubscribeContentContainerCallback {
        void onSuccess(ContentContainerSubscribeResponse data);
        void onError(NetworkError error);
    }
    interface UnsubscribeContentContainerCallback {
        void onSuccess();
        void onError(NetworkError error);
    }
    interface TopicsSubscribedCallback {
        void onSuccess(List<Topic> topics);
        void onError(NetworkError error);
    }
    /**
     * Void has no instances, so the value passed to onSuccess here can only be null.
     */
    interface UnsubscribeTopicCallback {
        void onSuccess(Void result);
        void onError(NetworkError error);
    }

    /**
     * Startup hook with no callback, so callers cannot tell when or whether it finished.
     */
    void initialize();
    void getUserNotifications(UserNotificationsCallback callback);
    void notificationSeen(UUID notificationUUID, NotificationSeenCallback callback);
    void deleteNotification(UUID notificationUUID, DeleteNotificationCallback callback);
    void getUserSubscribers(UserSubscribersCallback callback);
    void getUserSubscriptions(UserSubscriptionsCallback callback);
    /**
     * Synchronous overload that returns at once; the overload below answers through a callback
     * instead, so the two can differ while a request is pending.
     */
    boolean isSubscribedToUser(UUID userUUID);
    void isSubscribedToUser(UUID userUUID, UserSubscribedCallback callback);
    void subscribeToUser(UUID userUUID, UserSubscribeCallback callback);
    void unsuscribeFromUser(UUID userUUID, UserUnsuscribeCallback callback);
    void isSubscribedToContentContainer(UUID containerUUID, SubscribedContentContainerCallback callback);
    void subscribeContentContainer(UUID containerUUID, UUID targetUUID, SubscribeContentContainerCallback callback);
    void unsubscribeContentContainer(UUID containerUUID, UnsubscribeContentContainerCallback callback);
    void topicsSubscribed(TopicsSubscribedCallback callback);
    /**
     * Topics are addressed by a String ID, while users, containers and notifications use UUIDs.
     */
    void unsubscribeTopic(String topicId, UnsubscribeTopicCallback callback);
}
