/*
 * Tests for the report sheet fragment. The first test seeds a comment by one user, signs in a
 * second user, and walks the sheet from the start button through the reason list and the chosen
 * reason to submission. It then checks that the stub store recorded a flag keyed by the reporter
 * and that the thanks view shows. The second test shows the sheet through a real activity's
 * fragment manager under a tag, rotates the activity, and finds the rebuilt sheet by that tag to
 * check it still opens its reason list.
 */
package com.dorvolia.src.fragments.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvolia.src.SdkHost;
import com.galveren.dorvolia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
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
        // The signed-in reporter is a different user from the comment's author created below.
        CommentsStore.User reporter = SdkHost.login(server, server.store.addUser("Ria Reporter", "ria@example.com", "pw", false));
        CommentsStore.Container container = server.store.container("vfid-577", false, true, null);
        CommentsStore.Content content = new CommentsStore.Content();
        content.containerUUID = container.uuid;
        content.parentUUID = container.uuid;
        // A top-level comment: its parent is the container and its thread is itself.
        content.threadUUID = content.uuid;
        content.actorUUID = server.store.addUser("Tom Troll", "tom@example.com", "pw", false).uuid;
        content.text = "rude words";
        container.contents.add(content);

        // As the comments widget opens it from a comment's options.
        ReportFragment fragment = ReportFragment.newInstance(UUID.fromString(SdkHost.SITE_UUID), UUID.fromString(container.uuid), UUID.fromString(content.uuid), SdkHost.settings());
        SdkHost.show(fragment);
        View root = fragment.requireView();
        ReportViewModel viewModel = new ViewModelProvider(fragment).get(ReportViewModel.class);

        // The click goes to the button_background view inside the included start button, not to
        // the include's root.
        root.findViewById(R.id.report_content_start_button).findViewById(R.id.button_background).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.report_content_list).getVisibility());
        // The reasons read as such, and a tap on one shows what it covers.
        RecyclerView reasons = root.findViewById(R.id.report_content_list_list);
        List<String> titles = new ArrayList<>();
        // A RecyclerView binds holders only for positions near the viewport, so each of the seven
        // positions is scrolled to and awaited before its row is read; the copy into at keeps the
        // lambda's captured value effectively final.
        for (int i = 0; i < 7; i++) {
            int at = i;
            reasons.scrollToPosition(at);
            SdkHost.waitFor(() -> reasons.findViewHolderForAdapterPosition(at) != null);
            titles.add(((TextView) reasons.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.row_reporting_text)).getText().toString());
        }
        assertEquals(List.of("I disagree", "Harassment", "Spam", "Inappropriate", "Threatening", "Impersonation", "Private information"), titles);
        reasons.scrollToPosition(1);
        SdkHost.waitFor(() -> reasons.findViewHolderForAdapterPosition(1) != null);
        // Position 1 is the second reason, "Harassment", as the title check above shows.
        SdkHost.tap(reasons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.row_reporting_text));
        assertEquals("Harassment", ((TextView) root.findViewById(R.id.report_content_chosen_title)).getText().toString());
        assertEquals("Bullying or attacking someone", ((TextView) root.findViewById(R.id.report_content_chosen_desc)).getText().toString());
        root.findViewById(R.id.report_content_chosen_button).findViewById(R.id.button_background).performClick();

        // Submission is asynchronous, so the test waits until the stub store holds a flag.
        SdkHost.waitFor(() -> !content.flags.isEmpty());
        // The flag stores the reason's lowercase key under the reporter's uuid, not the displayed
        // title.
        assertEquals("harassment", content.flags.get(reporter.uuid));
        assertTrue(root.findViewById(R.id.report_content_thanks).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theReportSheetComesBackAfterARotation() throws Exception {
        // No user signs in here and the content uuid is random, because this test only opens the
        // sheet and its list; nothing is sent.
        CommentsStore.Container container = server.store.container("vfid-578", false, true, null);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme must be set before setup() creates the activity and inflates its views.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        controller.setup();
        // showNow adds the sheet at once under the tag "report", the same tag the lookup after the
        // rotation uses.
        ReportFragment.newInstance(UUID.fromString(SdkHost.SITE_UUID), UUID.fromString(container.uuid), UUID.randomUUID(), SdkHost.settings())
                .showNow(controller.get().getSupportFragmentManager(), "report");

        // A rotation makes the framework build the shown sheet again with its no-argument
        // constructor.
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        // The rebuilt sheet is a new instance, so it is found again by tag rather than reusing the
        // reference from before.
        ReportFragment again = (ReportFragment) controller.get().getSupportFragmentManager().findFragmentByTag("report");
        SdkHost.waitFor(() -> again.getView() != null && again.getView().isShown());
        View root = again.requireView();
        // Non-empty start text shows the rebuilt sheet drew its content again, and the start
        // button still opens the reason list.
        assertTrue(((TextView) root.findViewById(R.id.report_content_start_text)).getText().length() > 0);
        root.findViewById(R.id.report_content_start_button).findViewById(R.id.button_background).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.report_content_list).getVisibility());
    }
}
