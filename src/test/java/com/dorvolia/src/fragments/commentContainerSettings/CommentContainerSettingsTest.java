/*
 * Robolectric tests of the comment-container settings screen, run against a stub comments server
 * that setUp starts and tearDown stops for each test. One test signs in a moderator and finds the
 * screen's two switches by walking its view tree. It then checks that each tap turns on its own
 * flag on the stored container and leaves the other flag as it was. The other test stops the
 * server before the screen opens and expects the loading view to end up GONE.
 */
package com.dorvolia.src.fragments.commentContainerSettings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvolia.src.SdkHost;
import com.dorvolia.src.view.VFSwitch;
import com.galveren.dorvolia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubserver.comments.CommentsServer;
import stubserver.comments.CommentsStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommentContainerSettingsTest {

    /**
     * Stub server the screen talks to; the tests read its store directly to see what the screen
     * changed.
     */
    private CommentsServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkHost.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Collects every VFSwitch under view depth-first, in child order, so indexes in into follow
     * layout order; a VFSwitch that is also a ViewGroup is added and then searched too.
     */
    private static void switches(View view, List<VFSwitch> into) {
        if (view instanceof VFSwitch) into.add((VFSwitch) view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) switches(((ViewGroup) view).getChildAt(i), into);
    }

    @Test
    public void moderatorTurnsOnPremoderationAndHidesTheConversation() throws Exception {
        SdkHost.login(server, server.store.addUser("Max Moderator", "max@example.com", "pw", true));
        CommentsStore.Container container = server.store.container("vfid-9", false, true, null);

        CommentContainerSettingsFragment fragment = CommentContainerSettingsFragment.newInstance("vfid-9", java.util.UUID.fromString(SdkHost.SITE_UUID), SdkHost.settings());
        SdkHost.show(fragment);
        RecyclerView list = fragment.requireView().findViewById(R.id.comment_container_settings_list);
        List<VFSwitch> found = new ArrayList<>();
        // Rows are bound only after the settings arrive, so each check rebuilds the list from
        // empty and succeeds once exactly two switches are present.
        SdkHost.waitFor(() -> {
            found.clear();
            switches(list, found);
            return found.size() == 2;
        });
        // Both switches start off before any tap.
        assertFalse(found.get(0).isChecked() || found.get(1).isChecked());

        // The first switch found drives hidden and the second drives premoderation; each flag is
        // checked alone before the next tap.
        found.get(0).performClick();
        SdkHost.waitFor(() -> container.hidden);
        assertFalse(container.premoderation);
        found.get(1).performClick();
        SdkHost.waitFor(() -> container.premoderation);
        assertTrue(container.hidden);
    }

    @Test
    public void aFetchThatFailsStopsTheLoadingView() throws Exception {
        // Stopping the server before the screen opens makes its settings fetch fail, and the
        // loading view must still be hidden afterwards.
        server.stop();
        CommentContainerSettingsFragment fragment = CommentContainerSettingsFragment.newInstance("vfid-9", java.util.UUID.fromString(SdkHost.SITE_UUID), SdkHost.settings());
        SdkHost.show(fragment);
        View loading = fragment.requireView().findViewById(R.id.comment_container_settings_loading);
        SdkHost.waitFor(() -> loading.getVisibility() == View.GONE);
    }
}
