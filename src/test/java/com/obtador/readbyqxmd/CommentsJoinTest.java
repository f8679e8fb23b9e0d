/*
 * Drives the app under Robolectric against a local comments server and checks each point where the
 * app hands work to the comments SDK. It covers the SDK's startup configuration, MainActivity's
 * cookie login, the comments preview under a paper's abstract, and the GalverenContainerActivity
 * screens for writing, editing, replying and profiles. The servers start once for the class, and
 * the SDK is pointed at the comments server before any test launches a screen. After each test,
 * frames are resumed and AppTestHost resets the app and drops the comments SDK. Tests that show
 * SDK screens pause the Choreographer, so every SdkHost.waitFor both polls its condition and
 * releases frames.
 */
package com.obtador.readbyqxmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.webkit.CookieManager;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.SdkHost;
import com.dorvolia.src.fragments.newcomment.VFNewCommentFragment;
import com.dorvolia.src.fragments.previewcomments.VFPreviewCommentsFragment;
import com.dorvolia.src.fragments.profile.VFProfileFragment;
import com.dorvolia.src.model.local.VFActionData;
import com.dorvolia.src.model.local.VFActionType;
import com.dorvolia.src.model.local.VFNewCommentAction;
import com.dorvolia.src.model.network.authentication.cookieLogin.CookieLoginResponse;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.services.auth.SessionManager;
import com.dorvolia.src.services.auth.VFAuthService;
import com.obtador.readbyqxmd.activities.ItemViewerActivity;
import com.obtador.readbyqxmd.activities.MainActivity;
import com.obtador.readbyqxmd.activities.galveren.GalverenContainerActivity;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.util.AppParameters;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.UUID;

import stubserver.comments.CommentsServer;
import stubserver.comments.CommentsStore;

/**
 * The comments SDK as the app joins it: ReadApplication initializes it, MainActivity logs it in with
 * the session cookie, a paper's abstract shows its comments and the widget opens
 * GalverenContainerActivity. The comments service replacement is pointed at before the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentsJoinTest {

    /**
     * The paper id shared by several tests; its conversation on the server is looked up as "vfid-"
     * plus this id, so comments added here can be seen by other tests that use it.
     */
    private static final long PMID = 39100001L;
    /**
     * Started once per class; tests seed and read its store directly and ask its feed about live
     * subscriptions.
     */
    private static CommentsServer comments;

    @BeforeClass
    public static void startServers() throws Exception {
        AppTestHost.startServer();
        comments = new CommentsServer().start();
        // Runs in @BeforeClass, before any activity is launched, so every SDK request in this
        // class goes to this server.
        comments.pointSdkHere();
    }

    @AfterClass
    public static void stopServers() {
        AppTestHost.stopServer();
        comments.stop();
    }

    @After
    public void reset() throws Exception {
        // Resumed first so that a test which paused frames cannot leave the next test, or the
        // reset itself, stuck on a paused Choreographer.
        ShadowChoreographer.setPaused(false);
        AppTestHost.reset();
        AppTestHost.forgetCommentsSdk();
    }

    /** The SDK's cookie login, as MainActivity makes it on resume. */
    private static void cookieLogin(String cookie) throws Exception {
        // A one-element array lets the anonymous callback set a flag that the wait's lambda reads;
        // onError throws, so a refused login fails the test from inside the callback.
        boolean[] done = {false};
        DorvoLia.auth().cookieLogin(cookie, "galverenDefinedCookie", new VFAuthService.CookieLoginCallback() {
            public void onSuccess(CookieLoginResponse response) { done[0] = true; }
            public void onError(NetworkError error) { throw new AssertionError(error.message); }
        });
        // Polls until onSuccess has run, moving the SDK's clock while it waits.
        SdkHost.waitFor(() -> done[0]);
    }

    /**
     * A signed-in reader whose papers don't start downloading on their own (the viewers' download bar is not this test's)
     * and who has seen the abstract's tip (its overlay takes a tap that comes after its delay).
     */
    private static void signInWithoutAutoDownload() throws Exception {
        AppTestHost.signIn();
        // Turned off so that opening an abstract starts no download.
        UserManager.getInstance().getDbUser().setAutoStartDownload(false);
        DataManager.getInstance().setIsPaperMainInstuructionsEnabled(false);
    }

    /** Opens the paper's abstract as the feeds do and waits for the comments widget's list. */
    private static ItemViewerActivity openAbstract() throws Exception {
        // The SDK's screens animate without end: frames run only as SdkHost.waitFor moves the clock.
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemViewerActivity.class)
                .putExtra("KEY_ITEM_ID", PMID)
                .putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_PAPER_ABSTRACT");
        ItemViewerActivity viewer = AppTestHost.launch(ItemViewerActivity.class, intent);
        // Both checks are needed: the fragment is found by tag before its view exists, and
        // getView() returns null until then.
        SdkHost.waitFor(() -> widget(viewer) != null && widget(viewer).getView() != null);
        return viewer;
    }

    private static VFPreviewCommentsFragment widget(FragmentActivity activity) {
        // Looks the preview up by the tag it is added under, its class name; returns null until it
        // is added, and the cast throws if another fragment holds that tag.
        return (VFPreviewCommentsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(VFPreviewCommentsFragment.class.getName());
    }

    /** Launches what the activity started last and returns the fragment it shows. */
    private static Fragment openStarted(FragmentActivity from) throws Exception {
        // Each call takes one intent off the shadow's queue of started activities, so repeated
        // calls see successive starts; the assertion fails if the start was not the container.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(GalverenContainerActivity.class.getName(), next.getComponent().getClassName());
        GalverenContainerActivity container = AppTestHost.launch(GalverenContainerActivity.class, next);
        // Returns whatever fragment is in fragment_container, whose view may not exist yet.
        return container.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static boolean shows(View view, String text) {
        // True when shown finds a matching TextView anywhere under the view.
        return shown(view, text) != null;
    }

    private static View shown(View view, String text) {
        // Depth-first search for the first TextView that is shown (visible and attached along with
        // its ancestors) and whose characters equal the text exactly; contentEquals compares
        // against the CharSequence, so spans are ignored.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Null when no view in the subtree matches.
        return null;
    }

    @Test
    public void theAppStartsTheSdkAgainstTheCommentsService() throws Exception {
        // assertSame requires the application object itself to be the SDK's context.
        assertSame(RuntimeEnvironment.getApplication(), DorvoLia.context);
        // The configured site UUID is lower-cased before comparison, so the SDK is expected to
        // hold it in lower case.
        assertEquals(AppParameters.getGalverenSiteUuid(RuntimeEnvironment.getApplication()).toLowerCase(), DorvoLia.siteUUID);
        // A bootstrap response arriving shows that the SDK reached the comments server.
        AppTestHost.waitFor(() -> DorvoLia.bootstrapService.getBootstrapResponse() != null);
    }

    @Test
    public void mainActivityLogsTheSdkInWithTheSessionCookie() throws Exception {
        AppTestHost.signIn();
        // after an email sign-in the app has no session cookie, and the service refuses the text it sends instead
        NetworkError[] refused = new NetworkError[1];
        DorvoLia.auth().cookieLogin(DataManager.getInstance().getMedsessionCookie(), "galverenDefinedCookie", new VFAuthService.CookieLoginCallback() {
            public void onSuccess(CookieLoginResponse response) { }
            public void onError(NetworkError error) { refused[0] = error; }
        });
        // Waits for the refusal so that this attempt has finished before the real cookie is set.
        SdkHost.waitFor(() -> refused[0] != null);
        // the cookie of the reader's sign-in
        CookieManager.getInstance().setCookie("https://www.app-vendor.example", "med_session=sso-reader-1001");
        // Launching MainActivity makes it send the cookie login; the test then waits until the SDK
        // reports a session.
        AppTestHost.launch(MainActivity.class, null);
        AppTestHost.waitFor(() -> SessionManager.getInstance().isLoggedIn());
        // The server's user for that cookie must be the user the SDK session now holds.
        CommentsStore.User user = comments.store.userByCookie("sso-reader-1001");
        assertEquals("Ada Reyes", user.name);
        assertEquals(user.uuid, SessionManager.getInstance().getUserUUID());
    }

    @Test
    public void aPapersAbstractShowsItsComments() throws Exception {
        signInWithoutAutoDownload();
        cookieLogin("sso-reader-1001");
        // Called with true as the third argument, whereas the later lookups pass false and test
        // the result for null.
        CommentsStore.Container container = comments.store.container("vfid-" + PMID, false, true, null);
        CommentsStore.Content content = new CommentsStore.Content();
        content.containerUUID = container.uuid;
        // A top-level comment: its parent is the container itself and its thread is its own UUID.
        content.parentUUID = container.uuid;
        content.threadUUID = content.uuid;
        content.actorUUID = comments.store.addUser("Ann Author", "ann@example.com", "pw", false).uuid;
        content.text = "A useful trial";
        content.dateCreated = 1000L;
        container.contents.add(content);

        ItemViewerActivity viewer = openAbstract();
        // Passes only once the seeded text is displayed inside the widget's view.
        SdkHost.waitFor(() -> shows(widget(viewer).getView(), "A useful trial"));
    }

    @Test
    public void theWidgetOpensTheContainerForANewCommentAndForTheProfile() throws Exception {
        signInWithoutAutoDownload();
        cookieLogin("sso-curator-1002");
        ItemViewerActivity viewer = openAbstract();
        View widget = widget(viewer).getView();
        // The widget hears of new comments once its subscription to the paper's conversation is in.
        SdkHost.waitFor(() -> comments.store.container("vfid-" + PMID, false, false, null) != null
                && comments.feed().hasSubscriber("livecomments/" + comments.store.container("vfid-" + PMID, false, false, null).uuid));

        // The click on the write area starts GalverenContainerActivity, which openStarted then
        // launches.
        widget.findViewById(com.galveren.dorvolia.R.id.preview_comments_write_holder).performClick();
        Fragment newComment = openStarted(viewer);
        assertTrue(newComment instanceof VFNewCommentFragment);
        // Posted there, the comment goes to the paper's conversation.
        SdkHost.waitFor(() -> newComment.getView() != null);
        ((EditText) newComment.requireView().findViewById(com.galveren.dorvolia.R.id.new_comment_text)).setText("Worth a read");
        View post = newComment.requireView().findViewById(com.galveren.dorvolia.R.id.new_comment_post_holder);
        SdkHost.waitFor(post::isEnabled);
        // The click goes to the holder's inner button_background view.
        post.findViewById(com.galveren.dorvolia.R.id.button_background).performClick();
        // Read after posting; the earlier wait ensured the container exists, so the result is not
        // null.
        CommentsStore.Container container = comments.store.container("vfid-" + PMID, false, false, null);
        // Polls the server's store until the posted text arrives.
        SdkHost.waitFor(() -> container.contents.stream().anyMatch(c -> "Worth a read".equals(c.text)));

        // The comment's options: removal in words that fit a conversation; a tap on the Edit row's
        // text opens the comment for editing.
        SdkHost.waitFor(() -> shows(widget, "Worth a read"));
        // Climbs from the matched TextView to the RecyclerView's direct child, the comment's row,
        // so the options view found below is that row's.
        View row = shown(widget, "Worth a read");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        View options = row.findViewById(com.galveren.dorvolia.R.id.row_comment_options);
        // Scrolled as a reader does, the comment to the middle of the abstract (the download bar
        // covers the screen's bottom).
        View scroll = options;
        while (!(scroll instanceof NestedScrollView)) scroll = (View) scroll.getParent();
        // The options view's and the scroll view's window positions; scrolling by their difference
        // minus half the height centres the options. For example, options at y 1500, top at 100
        // and height 1000 give a scroll of 900.
        int[] at = new int[2], top = new int[2];
        options.getLocationInWindow(at);
        scroll.getLocationInWindow(top);
        scroll.scrollBy(0, at[1] - top[1] - scroll.getHeight() / 2);
        SdkHost.tap(options);
        // The sheet is added to the widget's parent fragment manager under the tag bottomPicker,
        // and it counts as ready only once its view shows an Edit entry.
        FragmentManager fragments = widget(viewer).getParentFragmentManager();
        SdkHost.waitFor(() -> fragments.findFragmentByTag("bottomPicker") != null && fragments.findFragmentByTag("bottomPicker").getView() != null
                && shows(fragments.findFragmentByTag("bottomPicker").getView(), "Edit"));
        View sheet = fragments.findFragmentByTag("bottomPicker").getView();
        assertTrue(shows(sheet, "Remove post"));
        SdkHost.tap(shown(sheet, "Edit"));
        // The next started intent after the new-comment one; Edit opens another container.
        Fragment edit = openStarted(viewer);
        assertTrue(edit instanceof VFNewCommentFragment);
        // The editor must come prefilled with the comment's existing text.
        SdkHost.waitFor(() -> "Worth a read".equals(((EditText) edit.requireView().findViewById(com.galveren.dorvolia.R.id.new_comment_text)).getText().toString()));

        // The avatar is clicked only after it becomes visible; the click opens the profile in
        // another container.
        SdkHost.waitFor(() -> widget.findViewById(com.galveren.dorvolia.R.id.preview_comments_avatar).getVisibility() == View.VISIBLE);
        widget.findViewById(com.galveren.dorvolia.R.id.preview_comments_avatar).performClick();
        Fragment profile = openStarted(viewer);
        assertTrue(profile instanceof VFProfileFragment);
    }

    @Test
    public void theLoadArticleContainerShowsTheCommentsAndAReplyPressedThereGoesToItsComment() throws Exception {
        signInWithoutAutoDownload();
        cookieLogin("sso-reader-1001");
        // a paper of its own, so the other cases' comments don't count here
        long pmid = 39100002L;
        // Created for this paper only, with the same creating third argument as the other seeded
        // conversation.
        CommentsStore.Container thread = comments.store.container("vfid-" + pmid, false, true, null);
        CommentsStore.Content comment = new CommentsStore.Content();
        comment.containerUUID = thread.uuid;
        comment.parentUUID = thread.uuid;
        comment.threadUUID = comment.uuid;
        comment.actorUUID = comments.store.addUser("Ann Author", "ann@example.com", "pw", false).uuid;
        comment.text = "A useful trial";
        thread.contents.add(comment);

        // the load-article screen, opened with no comment action
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalverenContainerActivity.class)
                .putExtra("action", "action_load_article")
                .putExtra("paper_pmid", pmid)
                .putExtra("comments_url", "https://" + AppParameters.getGalverenSiteDomain(RuntimeEnvironment.getApplication()) + "/read/" + pmid + "/@conversation")
                .putExtra("paper_title", "A paper");
        // Paused before the launch, as openAbstract does.
        ShadowChoreographer.setPaused(true);
        GalverenContainerActivity container = AppTestHost.launch(GalverenContainerActivity.class, intent);
        FragmentManager fragments = container.getSupportFragmentManager();
        // the paper's conversation, its one comment counted
        SdkHost.waitFor(() -> fragments.findFragmentById(R.id.fragment_container) instanceof VFPreviewCommentsFragment
                && shows(fragments.findFragmentById(R.id.fragment_container).getView(), "(1)"));

        // Reply on the comment, as the widget reports the press to its host.
        VFActionData reply = new VFActionData();
        // A reply naming the seeded comment; UUID.fromString throws if the store's uuid is not in
        // UUID form.
        reply.setNewCommentAction(new VFNewCommentAction(VFNewCommentAction.VFNewCommentActionType.reply, UUID.fromString(comment.uuid)));
        // Called on the container directly, as the widget would report the press, so no click in
        // the preview is needed.
        container.onNewAction(VFActionType.writeNewCommentPressed, reply);
        // The container swaps the preview for the new-comment fragment in the same
        // fragment_container.
        SdkHost.waitFor(() -> fragments.findFragmentById(R.id.fragment_container) instanceof VFNewCommentFragment);
        Fragment newComment = fragments.findFragmentById(R.id.fragment_container);
        SdkHost.waitFor(() -> newComment.getView() != null);
        ((EditText) newComment.requireView().findViewById(com.galveren.dorvolia.R.id.new_comment_text)).setText("Agreed");
        View post = newComment.requireView().findViewById(com.galveren.dorvolia.R.id.new_comment_post_holder);
        SdkHost.waitFor(post::isEnabled);
        post.findViewById(com.galveren.dorvolia.R.id.button_background).performClick();
        SdkHost.waitFor(() -> thread.contents.stream().anyMatch(c -> "Agreed".equals(c.text)));
        // The reply's parent must be the seeded comment, not the container, so the reply is
        // threaded under that comment.
        assertEquals(comment.uuid, thread.contents.stream().filter(c -> "Agreed".equals(c.text)).findFirst().get().parentUUID);
    }

    @Test
    public void afterARotationTheCommentsScreenOpensANewCommentInTheRecreatedContainer() throws Exception {
        signInWithoutAutoDownload();
        cookieLogin("sso-reader-1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalverenContainerActivity.class)
                .putExtra("action", "action_open_comments")
                .putExtra("paper_pmid", PMID)
                .putExtra("comments_url", "https://" + AppParameters.getGalverenSiteDomain(RuntimeEnvironment.getApplication()) + "/read/" + PMID + "/@conversation")
                .putExtra("paper_title", "A paper");
        ShadowChoreographer.setPaused(true);
        // A controller is kept so that the activity can be recreated as a rotation would.
        ActivityController<GalverenContainerActivity> controller = Robolectric.buildActivity(GalverenContainerActivity.class, intent).setup();
        SdkHost.waitFor(() -> controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof VFPreviewCommentsFragment);
        // Frames are paused, so the recreated window is laid out only as the clock moves: the
        // controller's last step, giving it focus, finds no view root yet.
        try { controller.recreate(); } catch (NullPointerException notLaidOutYet) { }
        // Read through controller.get() after recreate, which returns the new activity; the old
        // activity's manager would be stale.
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        SdkHost.waitFor(() -> fragments.findFragmentById(R.id.fragment_container).getView() != null);
        // A click in the recreated preview must still reach the new container, which then shows
        // the new-comment fragment.
        fragments.findFragmentById(R.id.fragment_container).requireView().findViewById(com.galveren.dorvolia.R.id.preview_comments_write_holder).performClick();
        SdkHost.waitFor(() -> fragments.findFragmentById(R.id.fragment_container) instanceof VFNewCommentFragment);
    }
}
