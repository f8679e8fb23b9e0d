/*
 * The constructor starts listening, which registers one receiver for the count-refresh and
 * auth-change broadcasts and loads a count at once; each later broadcast recounts. Counts reach
 * the host only through publish. A bell press goes first to bellClickedInterface and then, as an
 * auth prompt or a feed request, to actionCallbacks. The host sets the public callback fields
 * after construction, so a count published before that is dropped.
 */
package com.dorvolia.src.view.notificationBell;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorvolia.src.Constants;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.interfaces.NotificationBellClickedInterface;
import com.dorvolia.src.interfaces.NotificationsCountLoadedInterface;
import com.dorvolia.src.interfaces.VFActionsInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.VFActionData;
import com.dorvolia.src.model.local.VFActionType;
import com.dorvolia.src.model.local.VFAuthPromptType;
import com.dorvolia.src.model.local.VFOpenProfileAction;
import com.dorvolia.src.model.local.VFProfilePresentationType;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.model.network.notifications.notifications.AllNotificationsResponse;
import com.dorvolia.src.services.auth.SessionManager;
import com.dorvolia.src.services.notifications.NotificationsService;

import java.util.UUID;

/**
 * State of the notification bell: it counts the user's unread notifications (every broadcast and
 * every notification group with a new entry), again whenever the session or the notifications
 * change, and turns a press into the host's action.
 */
public class NotificationBellViewModel {

    /**
     * Host-supplied hooks set after construction; the callbacks are checked for null before each
     * use.
     */
    public VFSettings settings;
    public VFCustomUIInterface customUIInterface;
    public VFActionsInterface actionCallbacks;
    public NotificationsCountLoadedInterface notificationsCountLoadedInterface;
    public NotificationBellClickedInterface bellClickedInterface;

    private final SessionManager sessionManager = SessionManager.getInstance();

    /**
     * Mirrors whether refreshReceiver is registered, so repeated calls with the same value do
     * nothing.
     */
    private boolean listening;

    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadNotificationsCount();
        }
    };

    public NotificationBellViewModel() {
        setListening(true);
    }

    /**
     * The bell stops listening while it is out of its window, so the app-wide broadcast manager no
     * longer holds it; back in one, it listens and recounts again.
     */
    public void setListening(boolean listening) {
        if (this.listening == listening) return;
        this.listening = listening;
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(DorvoLia.context);
        if (!listening) {
            // Unregistering removes the receiver from both actions at once.
            broadcastManager.unregisterReceiver(refreshReceiver);
            return;
        }
        // The same receiver is registered under two filters, so either broadcast triggers a
        // recount.
        broadcastManager.registerReceiver(refreshReceiver, new IntentFilter(Constants.NOTIFICATION_REFRESH_NOTIFICATION_COUNT));
        broadcastManager.registerReceiver(refreshReceiver, new IntentFilter(Constants.NOTIFICATION_USER_AUTH_CHANGE));
        // Recounting right after registering covers changes missed while not listening.
        loadNotificationsCount();
    }

    public void loadNotificationsCount() {
        // A logged-out user always gets 0 without a network call.
        if (!sessionManager.isLoggedIn()) {
            publish(0);
            return;
        }
        DorvoLia.notificationsService.getUserNotifications(new NotificationsService.UserNotificationsCallback() {
            @Override
            public void onSuccess(AllNotificationsResponse data) {
                // A null response counts as no notifications.
                if (data == null) {
                    publish(0);
                    return;
                }
                // Each broadcast counts as one; e.g. 2 broadcasts plus 3 groups, one with two
                // "new" entries, one with one and one with none, give 2 + 2 = 4.
                int count = data.broadcasts.size();
                for (AllNotificationsResponse.NotificationResponse notification : data.notifications) {
                    for (AllNotificationsResponse.NotificationPayload payload : notification.notifications) {
                        // Comparing from the literal makes a null status count as not new.
                        if ("new".equals(payload.status)) {
                            count++;
                            // Stopping at the first new entry counts a group once, however many of
                            // its entries are new.
                            break;
                        }
                    }
                }
                publish(count);
            }

            // A failed load publishes nothing, so the listener keeps the count it last received.
            @Override
            public void onError(NetworkError error) {
            }
        });
    }

    private void publish(int count) {
        if (notificationsCountLoadedInterface != null) {
            notificationsCountLoadedInterface.notificationsCountLoaded(count);
        }
    }

    /**
     * A logged-out user is asked to log in; a logged-in one gets their feed.
     */
    public void pressedBell() {
        // The host is told of every press before the action is chosen, even without
        // actionCallbacks.
        if (bellClickedInterface != null) {
            bellClickedInterface.bellClicked();
        }
        if (actionCallbacks == null) return;
        VFActionData actionData = new VFActionData();
        String userUUID = sessionManager.getUserUUID();
        // A session without a user UUID is handled as logged out.
        if (!sessionManager.isLoggedIn() || userUUID == null) {
            actionData.setAuthPromptType(VFAuthPromptType.bellPressed);
            actionCallbacks.onNewAction(VFActionType.authPressed, actionData);
        } else {
            // UUID.fromString throws IllegalArgumentException if the stored UUID is not in
            // standard form.
            actionData.setOpenProfileAction(new VFOpenProfileAction(UUID.fromString(userUUID), VFProfilePresentationType.feed));
            actionCallbacks.onNewAction(VFActionType.openProfilePressed, actionData);
        }
    }
}
