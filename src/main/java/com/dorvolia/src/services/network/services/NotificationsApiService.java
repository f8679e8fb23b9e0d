/*
 * Declares the Retrofit endpoints for the user's notifications and subscriptions on a site:
 * listing notifications, marking one seen or deleting it, listing and changing user follows,
 * reading and toggling a container subscription, and listing topic subscriptions or dropping one.
 * Every route takes only path segments, with no query, header or body. Subscribing to a user or a
 * container returns a response object, while every unsubscribe and every change to a notification
 * returns Void.
 */
package com.dorvolia.src.services.network.services;

import com.dorvolia.src.model.network.notifications.contentContainer.ContentContainerSubscribeResponse;
import com.dorvolia.src.model.network.notifications.notifications.AllNotificationsResponse;
import com.dorvolia.src.model.network.notifications.topics.Topic;
import com.dorvolia.src.model.network.notifications.users.UserSubscribeResponse;
import com.dorvolia.src.model.network.notifications.users.UserSubscribersResponse;
import com.dorvolia.src.model.network.notifications.users.UserSubscriptionsResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The logged-in user's notifications and follows on a site.
 */
public interface NotificationsApiService {

    @GET("sites/{site}/notifications")
    Call<AllNotificationsResponse> notifications(@Path("site") String site);

    /**
     * Marking a notification seen is a POST on a sub-path, separate from the DELETE that removes
     * it.
     */
    @POST("sites/{site}/notifications/{notification}/seen")
    Call<Void> notificationSeen(@Path("site") String site, @Path("notification") String notificationUUID);

    @DELETE("sites/{site}/notifications/{notification}")
    Call<Void> deleteNotification(@Path("site") String site, @Path("notification") String notificationUUID);

    @GET("sites/{site}/subscriptions/users")
    Call<UserSubscriptionsResponse> userSubscriptions(@Path("site") String site);

    /**
     * Lists the user's subscribers, the reverse of userSubscriptions, from a route with no users
     * segment.
     */
    @GET("sites/{site}/subscribers")
    Call<UserSubscribersResponse> userSubscribers(@Path("site") String site);

    @POST("sites/{site}/subscriptions/users/{user}")
    Call<UserSubscribeResponse> subscribeToUser(@Path("site") String site, @Path("user") String userUUID);

    @DELETE("sites/{site}/subscriptions/users/{user}")
    Call<Void> unsubscribeFromUser(@Path("site") String site, @Path("user") String userUUID);

    /**
     * Reads the current subscription with the same response type that subscribeContentContainer
     * returns, so one parser serves both.
     */
    @GET("sites/{site}/subscriptions/containers/{container}")
    Call<ContentContainerSubscribeResponse> contentContainerSubscription(@Path("site") String site, @Path("container") String containerUUID);

    @POST("sites/{site}/subscriptions/containers/{container}")
    Call<ContentContainerSubscribeResponse> subscribeContentContainer(@Path("site") String site, @Path("container") String containerUUID);

    @DELETE("sites/{site}/subscriptions/containers/{container}")
    Call<Void> unsubscribeContentContainer(@Path("site") String site, @Path("container") String containerUUID);

    /**
     * The reply is a bare JSON array parsed straight into a List of Topic, with no wrapper object.
     */
    @GET("sites/{site}/subscriptions/topics")
    Call<List<Topic>> topics(@Path("site") String site);

    /**
     * Topics are addressed by id rather than UUID, and the Void result reports success only
     * through the status code.
     */
    @DELETE("sites/{site}/subscriptions/topics/{topic}")
    Call<Void> unsubscribeTopic(@Path("site") String site, @Path("topic") String topicId);
}
