/*
 * Robolectric tests that drive the profile fragment against a stub comments server. setUp seeds
 * two users, one comment by the first with a reply by the second, a reply notification and a
 * follow notification, then signs in the first user. The open helper shows a fragment, records
 * every action its callback reports, keeps the fragment in lastFragment for view lookups, and
 * returns the fragment's ProfileViewModel. Tests therefore read loaded data from the model and
 * widgets from whichever fragment was shown last. The three failure tests each break one source
 * and expect the header's loading view to reach GONE.
 */
package com.dorvolia.src.fragments.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvolia.src.Constants;
import com.dorvolia.src.SdkHost;
import com.dorvolia.src.model.local.VFActionType;
import com.dorvolia.src.model.local.VFProfilePresentationType;
import com.dorvolia.src.services.auth.SessionManager;
import com.galveren.dorvolia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import stubserver.comments.CommentsServer;
import stubserver.comments.CommentsStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileTest {

    /**
     * Started in every setUp and stopped in tearDown, so each test gets a fresh store.
     */
    private CommentsServer server;
    private CommentsStore.User me;
    private CommentsStore.User other;
    /**
     * Collects every action type from the callbacks of all fragments opened in one test; the first
     * test reads it after logout.
     */
    private final List<VFActionType> actions = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = SdkHost.start();
        me = server.store.addUser("Mia Me", "mia@example.com", "pw", false);
        other = server.store.addUser("Oto Other", "oto@example.com", "pw", false);
        CommentsStore.Container container = server.store.container("vfid-161", false, true, null);
        CommentsStore.Content mine = new CommentsStore.Content();
        mine.containerUUID = container.uuid;
        mine.parentUUID = container.uuid;
        // A top-level comment is its own thread root, and its parent is the container itself.
        mine.threadUUID = mine.uuid;
        mine.actorUUID = me.uuid;
        mine.text = "my comment";
        mine.originUrl = "https://qxmd.example/paper/161";
        container.contents.add(mine);
        CommentsStore.Content reply = new CommentsStore.Content();
        reply.containerUUID = container.uuid;
        // Parent and thread are the first comment, so this is a reply inside that thread, written
        // by the other user.
        reply.parentUUID = mine.uuid;
        reply.threadUUID = mine.uuid;
        reply.actorUUID = other.uuid;
        reply.text = "a reply to you";
        reply.originUrl = mine.originUrl;
        container.contents.add(reply);
        server.store.notify(me.uuid, "reply", "livecomments", container, reply, other.uuid);
        // Other's following set gains me, matching the follow notification; the first test later
        // expects other as my only subscriber.
        other.following.add(me.uuid);
        server.store.notify(me.uuid, "follow", "livecomments", null, null, other.uuid);
        // Sign-in comes after seeding, so the fragment's first loads already see all of this data.
        SdkHost.login(server, me);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ProfileViewModel open(CommentsStore.User user, VFProfilePresentationType type) {
        // The action callback is attached before the fragment is shown.
        VFProfileFragment fragment = VFProfileFragment.newInstance(UUID.fromString(user.uuid), type, SdkHost.settings());
        fragment.setActionCallback((action, data) -> actions.add(action));
        SdkHost.show(fragment);
        // Each call replaces this field, so after the second open in the first test every lookup
        // hits the other user's profile.
        lastFragment = fragment;
        // A provider on the fragment reads that fragment's ViewModelStore, so this returns the
        // model instance the fragment itself uses.
        return new ViewModelProvider(fragment).get(ProfileViewModel.class);
    }

    private VFProfileFragment lastFragment;

    @Test
    public void ownFeedCommentsAndCommunityThenFollowMuteAndLogout() throws Exception {
        ProfileViewModel mine = open(me, VFProfilePresentationType.feed);
        // The wait needs all three loading flags down and both lists filled before the counts
        // below are checked.
        SdkHost.waitFor(() -> !mine.notificationsLoading && !mine.commentsLoading && !mine.userSubscribersLoading
                && !mine.commentContents.isEmpty() && !mine.userSubscribers.isEmpty());
        // The feed groups by day on the test clock; both notifications are in it.
        assertEquals(2, mine.todayNotifications.notifications.size() + mine.yesterdayNotifications.notifications.size() + mine.olderNotifications.notifications.size());
        // The reply was written by the other user, so only one comment belongs to me.
        assertEquals(1, mine.commentContents.size());
        assertEquals("my comment", mine.commentContents.get(0).getComment().content);
        assertEquals(1, mine.userSubscribers.size());
        assertEquals(other.uuid, mine.userSubscribers.get(0).user.uuid);
        // On the default screen the profile tab shows the own comments' row.
        SdkHost.tap(lastFragment.requireView().findViewById(R.id.profile_options_profile_text));
        RecyclerView comments = lastFragment.requireView().findViewById(R.id.profile_comments_list);
        // A height above zero means the list has been laid out, and one child matches the one own
        // comment.
        SdkHost.waitFor(() -> comments.isShown() && comments.getChildCount() == 1 && comments.getHeight() > 0);
        // One's own profile, once loaded, offers no follow or mute of oneself.
        android.widget.TextView name = lastFragment.requireView().findViewById(R.id.profile_name);
        // Without waiting for the name, the hidden-button checks could pass only because the
        // header had not loaded yet.
        SdkHost.waitFor(() -> "Mia Me".contentEquals(name.getText()));
        assertFalse(lastFragment.requireView().findViewById(R.id.profile_follow).isShown());
        assertFalse(lastFragment.requireView().findViewById(R.id.profile_mute).isShown());

        // Another's profile does: a tap on each follows and mutes them.
        open(other, VFProfilePresentationType.profile);
        SdkHost.tap(lastFragment.requireView().findViewById(R.id.profile_follow));
        // The follow request completes asynchronously, so the test waits on the store's sets
        // rather than asserting at once.
        SdkHost.waitFor(() -> me.following.contains(other.uuid));
        SdkHost.tap(lastFragment.requireView().findViewById(R.id.profile_mute));
        SdkHost.waitFor(() -> me.mutes.contains(other.uuid));

        // The logout and the close action are asserted right after the click, with no wait in
        // between.
        lastFragment.requireView().findViewById(R.id.profile_logout).performClick();
        assertFalse(SessionManager.getInstance().isLoggedIn());
        assertTrue(actions.contains(VFActionType.closeProfilePressed));
    }

    @Test
    public void aFailedCommentsProfileEndsTheHeadersLoading() throws Exception {
        // The user's info loads; the comments service's address takes no connection.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        // Port 0 takes a free local port; closing the socket leaves an address where nothing
        // listens.
        closed.close();
        Constants.liveCommentsBasePath = "http://127.0.0.1:" + closed.getLocalPort() + "/livecomments/";
        open(other, VFProfilePresentationType.profile);
        View loading = lastFragment.requireView().findViewById(R.id.profile_loading);
        SdkHost.waitFor(() -> loading.getVisibility() == View.GONE);
    }

    @Test
    public void aCommentsProfileAnsweredWithAnErrorStatusEndsTheHeadersLoading() throws Exception {
        // The user's info loads; the comments service answers 404 on this path.
        Constants.liveCommentsBasePath = server.baseUrl() + "nowhere/";
        open(other, VFProfilePresentationType.profile);
        View loading = lastFragment.requireView().findViewById(R.id.profile_loading);
        SdkHost.waitFor(() -> loading.getVisibility() == View.GONE);
    }

    @Test
    public void aFailedUserInfoEndsTheHeadersLoading() throws Exception {
        // With the server stopped, every request the fragment makes fails, including the user info
        // request; tearDown stops it a second time.
        server.stop();
        open(other, VFProfilePresentationType.profile);
        View loading = lastFragment.requireView().findViewById(R.id.profile_loading);
        SdkHost.waitFor(() -> loading.getVisibility() == View.GONE);
    }
}
