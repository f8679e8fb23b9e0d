/*
 * Tests the notification bell view's unread badge. The first test seeds two notifications with one
 * marked seen, expects a count of 1, then adds a third and sends the refresh broadcast, expecting
 * 2. The second test attaches the bell to an activity, sets the count to 3 directly, and detaches
 * it. It checks that a recount broadcast leaves the detached bell at 3 and that reattaching it
 * brings the count to 0.
 */
package com.dorvolia.src.view.notificationBell;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorvolia.src.Constants;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.SdkHost;
import com.galveren.dorvolia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.comments.CommentsServer;
import stubserver.comments.CommentsStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationBellTest {

    private CommentsServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkHost.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void bellCountsUnreadNotificationsAndRecountsOnRefresh() throws Exception {
        CommentsStore.User me = server.store.addUser("Bea Bell", "bea@example.com", "pw", false);
        CommentsStore.User fan = server.store.addUser("Fay Fan", "fay@example.com", "pw", false);
        server.store.notify(me.uuid, "follow", "livecomments", null, null, fan.uuid);
        server.store.notify(me.uuid, "like", "livecomments", null, null, fan.uuid);
        // Marking the second notification seen leaves one unread, so the badge shows 1.
        me.notifications.get(1).status = "seen";
        SdkHost.login(server, me);

        VFNotificationBellView bell = new VFNotificationBellView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        bell.applySettings(SdkHost.settings());
        View badge = bell.findViewById(R.id.notification_bell_indicator);
        TextView count = bell.findViewById(R.id.notification_bell_indicator_text);
        // The count loads asynchronously; the badge becomes visible only once it has arrived.
        SdkHost.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", count.getText().toString());

        server.store.notify(me.uuid, "reply", "livecomments", null, null, fan.uuid);
        // sendBroadcast delivers later on the main looper, so the test waits for the text to reach
        // 2 (the two unseen notifications).
        LocalBroadcastManager.getInstance(DorvoLia.context).sendBroadcast(new Intent(Constants.NOTIFICATION_REFRESH_NOTIFICATION_COUNT));
        SdkHost.waitFor(() -> "2".equals(count.getText().toString()));
    }

    @Test
    public void bellOutOfItsWindowStopsRecountingUntilItIsBack() throws Exception {
        // No user signs in during this test, which is why the recount after reattaching yields 0.
        VFNotificationBellView bell = new VFNotificationBellView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        TextView count = bell.findViewById(R.id.notification_bell_indicator_text);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(bell);
        SdkHost.waitFor(bell::isAttachedToWindow);
        // 3 is set directly so that a later recount to 0 can be told apart from no recount.
        bell.notificationsCountLoaded(3);
        ((ViewGroup) bell.getParent()).removeView(bell);
        // Logged out, a recount publishes 0 at once.
        LocalBroadcastManager.getInstance(DorvoLia.context).sendBroadcastSync(new Intent(Constants.NOTIFICATION_REFRESH_NOTIFICATION_COUNT));
        assertEquals("3", count.getText().toString());

        // Reattaching the bell leads to a recount; with no one signed in, the text becomes 0.
        activity.setContentView(bell);
        SdkHost.waitFor(() -> "0".equals(count.getText().toString()));
    }
}
