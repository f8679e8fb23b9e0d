package com.dorvolia.src.fragments.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.dorvolia.src.SdkHost;
import com.dorvolia.src.model.local.ReportingReason;
import com.galveren.dorvolia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.UUID;

import stubserver.comments.CommentsServer;
import stubserver.comments.CommentsStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportTest {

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
    public void reportingACommentFlagsItWithTheChosenReason() throws Exception {
        CommentsStore.User reporter = SdkHost.login(server, server.store.addUser("Ria Reporter", "ria@example.com", "pw", false));
        CommentsStore.Container container = server.store.container("vfid-577", false, true, null);
        CommentsStore.Content content = new CommentsStore.Content();
        content.containerUUID = container.uuid;
        content.parentUUID = container.uuid;
        content.threadUUID = content.uuid;
        content.actorUUID = server.store.addUser("Tom Troll", "tom@example.com", "pw", false).uuid;
        content.text = "rude words";
        container.contents.add(content);

        // As the comments widget opens it from a comment's options.
        ReportFragment fragment = ReportFragment.newInstance(UUID.fromString(SdkHost.SITE_UUID), UUID.fromString(container.uuid), UUID.fromString(content.uuid), SdkHost.settings());
        SdkHost.show(fragment);
        View root = fragment.requireView();
        ReportViewModel viewModel = new ViewModelProvider(fragment).get(ReportViewModel.class);

        root.findViewById(R.id.report_content_start_button).findViewById(R.id.button_background).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.report_content_list).getVisibility());
        ReportingReason harassment = viewModel.reportingReasons.get(1);
        fragment.reasonSelected(harassment);
        root.findViewById(R.id.report_content_chosen_button).findViewById(R.id.button_background).performClick();

        SdkHost.waitFor(() -> !content.flags.isEmpty());
        assertEquals("harassment", content.flags.get(reporter.uuid));
        assertTrue(root.findViewById(R.id.report_content_thanks).getVisibility() == View.VISIBLE);
    }
}
