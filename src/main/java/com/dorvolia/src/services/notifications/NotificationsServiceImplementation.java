/*
 * Implements the notifications service over a Retrofit API and passes the upper-cased site UUID
 * with every request. Most methods hand their call to enqueue, which turns the HTTP outcome into
 * one success or one error callback; the container-follow check handles its own response because a
 * 404 counts as an answer. The followed-users set is the only shared state: getUserSubscriptions
 * replaces it, follow and unfollow adjust it after the server agrees, and isSubscribedToUser(UUID)
 * reads it without a request. When a session exists, initialize starts the fetch that fills it.
 */
package com.dorvolia.src.services.notifications;

import androidx.annotation.NonNull;

import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.model.network.notifications.contentContainer.ContentContainerSubscribeResponse;
import com.dorvolia.src.model.network.notifications.notifications.AllNotificationsResponse;
import com.dorvolia.src.model.network.notifications.topics.Topic;
import com.dorvolia.src.model.network.notifications.users.SubscriptionResponse;
import com.dorvolia.src.model.network.notifications.users.UserSubscribeResponse;
import com.dorvolia.src.model.network.notifications.users.UserSubscribersResponse;
import com.dorvolia.src.model.network.notifications.users.UserSubscriptionsResponse;
import com.dorvolia.src.services.auth.SessionManager;
import com.dorvolia.src.services.network.clients.NotificationsRestClient;
import com.dorvolia.src.services.network.services.NotificationsApiService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Notifications and follows of the logged-in user. The users they follow are also kept here, so
 * isSubscribedToUser(UUID) answers at once.
 */
public class NotificationsServiceImplementation implements NotificationsService {

    /**
     * Created on the first getInstance call and returned unchanged after that.
     */
    private static NotificationsServiceImplementation instance;
    /**
     * Holds lowercase user UUID strings, so server values and java.util.UUID text compare equal
     * whatever case the server uses.
     */
    private final Set<String> followedUsers = new HashSet<>();

    /**
     * Success half of enqueue: receives the parsed body, which may be null.
     */
    private interface Result<T> {
        void success(T body);
    }

    public static NotificationsServiceImplementation getInstance() {
        if (instance == null) {
            instance = new NotificationsServiceImplementation();
        }
        return instance;
    }

    /**
     * Asks the REST client for a service proxy on each call instead of keeping one in a field.
     */
    private static NotificationsApiService api() {
        return NotificationsRestClient.getInstance().createService(NotificationsApiService.class);
    }

    private static String site() {
        return DorvoLia.siteUUID.toUpperCase();
    }

    /**
     * A 2xx answer goes to success (with its body, which is null for empty answers); any other
     * answer or a failed call goes to error.
     */
    private static <T> void enqueue(Call<T> call, String failure, Result<T> success, ErrorHandler error) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                // isSuccessful covers codes 200 to 299, so a 204 reaches success with a null body.
                if (response.isSuccessful()) {
                    success.success(response.body());
                } else {
                    // The error is built from the fixed failure text and the HTTP code; the error
                    // body is not read.
                    error.onError(new NetworkError(failure, response.code()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
                // Transport or parsing failures are built from the exception's message alone.
                error.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    private interface ErrorHandler {
        void onError(NetworkError error);
    }

    @Override
    public void initialize() {
        // Skipped without a session; the set then stays as it is until a fetch or a follow changes
        // it.
        if (SessionManager.getInstance().isLoggedIn()) {
            // Run only to refill followedUsers; both callback methods are empty, so a failure
            // leaves the set unchanged.
            getUserSubscriptions(new UserSubscriptionsCallback() {
                @Override
                public void onSuccess(UserSubscriptionsResponse userSubscriptionsResponse) {
                }

                @Override
                public void onError(NetworkError error) {
                }
            });
        }
    }

    @Override
    public void getUserNotifications(UserNotificationsCallback callback) {
        enqueue(api().notifications(site()), "Failed to get notifications", callback::onSuccess, callback::onError);
    }

    @Override
    public void notificationSeen(UUID notificationUUID, NotificationSeenCallback callback) {
        // The body is dropped and onSuccess gets no argument; delete and unfollow use the same
        // adapter.
        enqueue(api().notificationSeen(site(), notificationUUID.toString()), "Failed to mark notification", body -> callback.onSuccess(), callback::onError);
    }

    @Override
    public void deleteNotification(UUID notificationUUID, DeleteNotificationCallback callback) {
        enqueue(api().deleteNotification(site(), notificationUUID.toString()), "Failed to delete notification", body -> callback.onSuccess(), callback::onError);
    }

    @Override
    public void getUserSubscribers(UserSubscribersCallback callback) {
        enqueue(api().userSubscribers(site()), "Failed to get followers", callback::onSuccess, callback::onError);
    }

    @Override
    public void getUserSubscriptions(UserSubscriptionsCallback callback) {
        enqueue(api().userSubscriptions(site()), "Failed to get follows", body -> {
            // Cleared before refilling so users no longer followed drop out; a null body or null
            // list leaves the set empty rather than stale.
            followedUsers.clear();
            if (body != null && body.subscriptions != null) {
                for (SubscriptionResponse subscription : body.subscriptions) {
                    // Server UUIDs are lowercased, e.g. "A1B2..." is stored as "a1b2...", to match
                    // UUID.toString(), which Java renders in lowercase.
                    followedUsers.add(subscription.userUUID.toLowerCase());
                }
            }
            // Called only after the set reflects the response, so a synchronous check made inside
            // onSuccess sees the new state.
            callback.onSuccess(body);
        }, callback::onError);
    }

    @Override
    public boolean isSubscribedToUser(UUID userUUID) {
        return followedUsers.contains(userUUID.toString().toLowerCase());
    }

    @Override
    public void isSubscribedToUser(UUID userUUID, UserSubscribedCallback callback) {
        // Fetches the whole subscription list and then answers from the updated set, so each check
        // costs a full list request.
        getUserSubscriptions(new UserSubscriptionsCallback() {
            @Override
            public void onSuccess(UserSubscriptionsResponse userSubscriptionsResponse) {
                callback.onSuccess(isSubscribedToUser(userUUID));
            }

            @Override
            public void onError(NetworkError error) {
                callback.onError(error);
            }
        });
    }

    @Override
    public void subscribeToUser(UUID userUUID, UserSubscribeCallback callback) {
        enqueue(api().subscribeToUser(site(), userUUID.toString()), "Failed to follow user", body -> {
            // Added locally once the server accepts, so the synchronous check turns true without
            // another list fetch.
            followedUsers.add(userUUID.toString().toLowerCase());
            callback.onSuccess(body);
        }, callback::onError);
    }

    @Override
    public void unsuscribeFromUser(UUID userUUID, UserUnsuscribeCallback callback) {
        enqueue(api().unsubscribeFromUser(site(), userUUID.toString()), "Failed to unfollow user", body -> {
            // Removing an entry that is not in the set has no effect, so this path still reaches
            // onSuccess.
            followedUsers.remove(userUUID.toString().toLowerCase());
            callback.onSuccess();
        }, callback::onError);
    }

    @Override
    public void isSubscribedToContentContainer(UUID containerUUID, SubscribedContentContainerCallback callback) {
        api().contentContainerSubscription(site(), containerUUID.toString()).enqueue(new Callback<ContentContainerSubscribeResponse>() {
            @Override
            public void onResponse(@NonNull Call<ContentContainerSubscribeResponse> call, @NonNull Response<ContentContainerSubscribeResponse> response) {
                // 404 means not followed; other failures are errors.
                if (response.isSuccessful() || response.code() == 404) {
                    callback.onSuccess(response.isSuccessful());
                } else {
                    callback.onError(new NetworkError("Failed to get conversation follow", response.code()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ContentContainerSubscribeResponse> call, @NonNull Throwable t) {
                callback.onError(new NetworkError(t.getLocalizedMessage()));
            }
        });
    }

    @Override
    public void subscribeContentContainer(UUID containerUUID, UUID targetUUID, SubscribeContentContainerCallback callback) {
        enqueue(api().subscribeContentContainer(site(), targetUUID.toString()), "Failed to follow conversation", callback::onSuccess, callback::onError);
    }

    @Override
    public void unsubscribeContentContainer(UUID containerUUID, UnsubscribeContentContainerCallback callback) {
        enqueue(api().unsubscribeContentContainer(site(), containerUUID.toString()), "Failed to unfollow conversation", body -> callback.onSuccess(), callback::onError);
    }

    @Override
    public void topicsSubscribed(TopicsSubscribedCallback callback) {
        // A null body, as from an empty response, becomes an empty list, so callers can iterate
        // without a null check.
        enqueue(api().topics(site()), "Failed to get topics", body -> callback.onSuccess(body == null ? new ArrayList<>() : body), callback::onError);
    }

    @Override
    public void unsubscribeTopic(String topicId, UnsubscribeTopicCallback callback) {
        // The Void body is passed straight through, so onSuccess receives null.
        enqueue(api().unsubscribeTopic(site(), topicId), "Failed to unfollow topic", callback::onSuccess, callback::onError);
    }
}
