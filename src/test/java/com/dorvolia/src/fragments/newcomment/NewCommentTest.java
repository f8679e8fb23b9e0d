/*
 * Robolectric test of the new-comment screen that creates, replies to and edits a comment against
 * the stub comments server. post shows a fresh VFNewCommentFragment for each action, records the
 * action types the screen reports to its callback, types the text and clicks post. It returns once
 * the close action is reported, and the test then checks the result straight in the server's
 * store.
 */
package com.dorvolia.src.fragments.newcomment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.dorvolia.src.SdkHost;
import com.dorvolia.src.model.local.VFActionType;
import com.dorvolia.src.model.local.VFNewCommentAction;
import com.dorvolia.src.view.VFEditText;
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
public class NewCommentTest {

    private CommentsServer server;
    private CommentsStore.User writer;
    /**
     * Action types reported by the current screen; post clears the list first so each check sees
     * only the latest post.
     */
    private final List<VFActionType> actions = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = SdkHost.start();
        // The writer signs in once before any screen opens; stored actor uuids are compared
        // against this user.
        writer = SdkHost.login(server, server.store.addUser("Wes Writer", "wes@example.com", "pw", false));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Opens the new-comment screen as GalverenContainerActivity does, types text and presses
     * post; returns once the screen asks the host to close.
     */
    private void post(VFNewCommentAction action, String text) throws Exception {
        actions.clear();
        VFNewCommentFragment fragment = VFNewCommentFragment.newInstance(action, "vfid-2718", SdkHost.article("2718"), SdkHost.settings());
        fragment.setActionCallback((type, data) -> actions.add(type));
        SdkHost.show(fragment);
        View root = fragment.requireView();
        NewCommentViewModel viewModel = new androidx.lifecycle.ViewModelProvider(fragment).get(NewCommentViewModel.class);
        // Waits until the view model accepts a one-character text, used here as the sign that the
        // screen is ready to post.
        SdkHost.waitFor(() -> viewModel.isCommentValid("x"));
        ((VFEditText) root.findViewById(R.id.new_comment_text)).setText(text);
        // The click goes to the button_background view inside the post holder.
        root.findViewById(R.id.new_comment_post_holder).findViewById(R.id.button_background).performClick();
        SdkHost.waitFor(() -> actions.contains(VFActionType.closeNewCommentPressed));
    }

    @Test
    public void writesRepliesToAndEditsAComment() throws Exception {
        post(new VFNewCommentAction(VFNewCommentAction.VFNewCommentActionType.create), "First thoughts");
        assertTrue(actions.contains(VFActionType.commentPosted));
        // After the first post the store holds a container for this id with exactly one content,
        // the new top-level comment.
        CommentsStore.Container container = server.store.container("vfid-2718", false, false, null);
        assertEquals(1, container.contents.size());
        CommentsStore.Content comment = container.contents.get(0);
        assertEquals("First thoughts", comment.text);
        assertEquals(writer.uuid, comment.actorUUID);
        assertEquals(container.uuid, comment.parentUUID);

        // The reply targets the comment by its uuid and becomes the second stored content, with
        // the comment as both its parent and its thread.
        post(new VFNewCommentAction(VFNewCommentAction.VFNewCommentActionType.reply, UUID.fromString(comment.uuid)), "A reply");
        assertTrue(actions.contains(VFActionType.replyPosted));
        CommentsStore.Content reply = container.contents.get(1);
        assertEquals(comment.uuid, reply.parentUUID);
        assertEquals(comment.uuid, reply.threadUUID);

        // An edit changes the stored comment in place: new text, edited set, and no third content
        // added.
        post(new VFNewCommentAction(VFNewCommentAction.VFNewCommentActionType.edit, UUID.fromString(comment.uuid)), "Second thoughts");
        assertEquals("Second thoughts", comment.text);
        assertTrue(comment.edited);
        assertEquals(2, container.contents.size());
    }
}
