/*
 * Receives Firebase Cloud Messaging messages and turns their data payload into status-bar
 * notifications. onMessageReceived drops messages with no data, wraps the rest in a QxNotification
 * and passes it to showNotification only when its type is not NONE. showNotification posts one
 * notification that reopens MainActivity with every data entry copied into the intent extras. For
 * any type other than GENERAL_MESSAGE it then posts a group summary in the same group under a
 * separate id.
 */
package com.obtador.readbyqxmd.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.MainActivity;
import com.obtador.readbyqxmd.util.Log;

import java.util.Map;

public class MyGcmListenerService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.d(this, "message received");

        Map<String, String> data = message.getData();

        // Messages with a null or empty data map are ignored, so QxNotification is only built from
        // a non-empty map.
        if (data == null || data.isEmpty()) {
            return;
        }

        QxNotification notification = new QxNotification(data);

        if (notification.notificationType != QxNotification.NotificationType.NONE) {
            // a valid notification was received, send a notification to the status bar
            showNotification(notification);
        }
    }

    /**
     * Show push notification
     *
     * @param qxNotification    Object encapsulating notification data
     */
    private void showNotification(QxNotification qxNotification) {
        Intent notificationIntent = new Intent(this, MainActivity.class);
        // CLEAR_TOP finishes any activities above an existing MainActivity in the task.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle extras = new Bundle();
        for (Map.Entry<String, String> entry : qxNotification.messageData.entrySet()) {
            extras.putString(entry.getKey(), entry.getValue());
        }
        notificationIntent.putExtras(extras);
        // The marker is added after the data extras, so a data entry with the same key is
        // overwritten.
        notificationIntent.putExtra("KEY_IS_QX_NOTIFICATION", true);

        // Pending intents that differ only in extras count as the same, so the notification id is
        // used as the request code to keep each notification's extras apart; FLAG_ONE_SHOT lets
        // the intent fire once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, qxNotification.id, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        // Build notification
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, qxNotification.getChannelId())
                .setSmallIcon(R.drawable.ic_logo)
                .setContentTitle(qxNotification.title)
                .setContentText(qxNotification.body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(qxNotification.body))
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)
                .setGroup(qxNotification.group);

        // Posting again with an id already shown replaces that notification instead of adding a
        // second one.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Send notification to status bar
        notificationManager.notify(qxNotification.id, notificationBuilder.build());


        /* * * * Handle Summary Responses * * * */

        if (qxNotification.notificationType != QxNotification.NotificationType.GENERAL_MESSAGE) {
            // open app intent
            Intent summaryIntent = new Intent(this, MainActivity.class);
            summaryIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            summaryIntent.putExtra("KEY_IS_QX_NOTIFICATION", true);
            // The summary intent carries only the marker and a summary type, not the data of any
            // one message.
            summaryIntent.putExtra("KEY_SUMMARY_EXTRA_TYPE", qxNotification.getSummaryNotificationTypeExtra());

            PendingIntent summaryPendingIntent = PendingIntent.getActivity(
                    this,
                    qxNotification.getSummaryRequestCode(),
                    summaryIntent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder summaryNotificationBuilder = new NotificationCompat.Builder(this, qxNotification.getChannelId())
                    .setContentTitle(qxNotification.getSummaryNotificationTitle())
                    .setContentText(qxNotification.getSummaryNotificationMessage())
                    .setSmallIcon(R.drawable.ic_logo)
                    .setAutoCancel(true)
                    .setGroupSummary(true)
                    .setContentIntent(summaryPendingIntent)
                    .setGroup(qxNotification.group);

            // The summary uses its own id and request code but the same group as the child, so
            // Android can collapse the group under it; reposting under an id already shown
            // replaces the earlier summary.
            notificationManager.notify(qxNotification.getSummaryGroupId(), summaryNotificationBuilder.build());
        }
    }
}
