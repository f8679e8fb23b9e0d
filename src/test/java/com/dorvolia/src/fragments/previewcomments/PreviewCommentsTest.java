/*
 * Robolectric tests of the comment preview widget against the stub comments server. setUp seeds a
 * container with three comments dated 1000 to 3000, marks only the second as picked, and signs a
 * reader in. Each test shows VFPreviewCommentsFragment with pages of two comments and waits on the
 * view model's lists, whose texts the texts helper extracts in order. The tests cover sorting,
 * filtering, paging, likes and dislikes, the sort picker across rotation, reviews, a failing page
 * load and a like made by another user.
 */
package com.dorvolia.src.fragments.previewcomments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvolia.src.SdkHost;
import com.dorvolia.src.model.local.CommentContent;
import com.dorvolia.src.model.local.CommentNode;
import com.dorvolia.src.model.local.VFCommentsContainerType;
import com.dorvolia.src.model.local.VFFilterType;
import com.dorvolia.src.model.local.VFSortType;
import com.dorvolia.src.model.network.comments.CommentResponse;
import com.galveren.dorvolia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import stubserver.comments.CommentsServer;
import stubserver.comments.CommentsStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreviewCommentsTest {

    private CommentsServer server;
    /**
     * Container seeded in setUp; tests read its contents to check likes and dislikes.
     */
    private CommentsStore.Container container;
    /**
     * Signed-in user whose uuid the like and dislike checks look for.
     */
    private CommentsStore.User reader;

    @Before
    public void setUp() throws Exception {
        server = SdkHost.start();
        CommentsStore.User author = server.store.addUser("Ann Author", "ann@example.com", "pw", false);
        reader = server.store.addUser("Rob Reader", "rob@example.com", "pw", false);
        container = server.store.container("vfid-31415", false, true, null);
        for (int i = 1; i <= 3; i++) {
            CommentsStore.Content content = new CommentsStore.Content();
            content.containerUUID = container.uuid;
            content.parentUUID = container.uuid;
            content.threadUUID = content.uuid;
            content.actorUUID = author.uuid;
            content.text = "comment " + i;
            content.dateCreated = 1000L * i;
            content.originUrl = "https://qxmd.example/paper/31415";
            // Only "comment 2" is picked, and the featured filter later returns it alone.
            content.picked = i == 2;
            container.contents.add(content);
        }
        // The reader signs in only after the seed is complete.
        SdkHost.login(server, reader);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Skips nodes whose commentContent is null, so the result lists only comment texts, in the
     * nodes' order.
     */
    private static List<String> texts(List<CommentNode> nodes) {
        List<String> texts = new ArrayList<>();
        for (CommentNode node : nodes) if (node.commentContent != null) texts.add(node.commentContent.getComment().content);
        return texts;
    }

    @Test
    public void widgetListsSortsFiltersLoadsMoreAndLikes() throws Exception {
        // As PaperAbstractViewerFragment opens it, with a page of two comments.
        VFPreviewCommentsFragment fragment = VFPreviewCommentsFragment.newInstance("vfid-31415", SdkHost.article("31415"), SdkHost.settings(), 2, VFSortType.newest, 1, 1, null, VFCommentsContainerType.conversations, null);
        SdkHost.show(fragment);
        PreviewCommentsViewModel viewModel = new ViewModelProvider(fragment).get(PreviewCommentsViewModel.class);
        RecyclerView list = fragment.requireView().findViewById(R.id.preview_comments_list);

        SdkHost.waitFor(() -> texts(viewModel.commentContents).size() == 2);
        // Newest first with pages of two gives comment 3 then comment 2; comment 1 waits for the
        // next page.
        assertEquals(List.of("comment 3", "comment 2"), texts(viewModel.commentContents));
        assertTrue(list.getAdapter().getItemCount() >= 2);
        // The signed-in reader is greeted and asked by name.
        TextView greeting = fragment.requireView().findViewById(R.id.preview_comments_user_prompt);
        SdkHost.waitFor(greeting::isShown);
        assertEquals("Hi Rob Reader!", greeting.getText().toString());
        assertEquals("Share your thoughts, Rob Reader", ((TextView) fragment.requireView().findViewById(R.id.preview_comments_write_prompt)).getText().toString());

        // The next page appends "comment 1" as the third entry.
        viewModel.seeMoreCommentsPressed();
        SdkHost.waitFor(() -> texts(viewModel.commentContents).size() == 3);
        assertEquals("comment 1", texts(viewModel.commentContents).get(2));

        // A tap on the sort label opens the sorts and a tap outside the sheet closes them; opened
        // again, a tap on the first, oldest, sorts by it.
        SdkHost.tap(fragment.requireView().findViewById(R.id.preview_comments_sort));
        SdkHost.waitFor(() -> fragment.getParentFragmentManager().findFragmentByTag("bottomPicker") != null
                && fragment.getParentFragmentManager().findFragmentByTag("bottomPicker").getView() != null);
        SdkHost.tap(fragment.getParentFragmentManager().findFragmentByTag("bottomPicker").requireView().findViewById(R.id.bottom_picker_background), 0.05f);
        SdkHost.waitFor(() -> fragment.getParentFragmentManager().findFragmentByTag("bottomPicker") == null);
        SdkHost.tap(fragment.requireView().findViewById(R.id.preview_comments_sort));
        SdkHost.waitFor(() -> fragment.getParentFragmentManager().findFragmentByTag("bottomPicker") != null
                && fragment.getParentFragmentManager().findFragmentByTag("bottomPicker").getView() != null);
        RecyclerView sorts = fragment.getParentFragmentManager().findFragmentByTag("bottomPicker").requireView().findViewById(R.id.bottom_picker_list);
        // Waits until all four sort rows are bound before tapping the first.
        SdkHost.waitFor(() -> sorts.getChildCount() == 4);
        SdkHost.tap(sorts.getChildAt(0).findViewById(R.id.row_sort_picker_text));
        // Sorting by oldest reloads the first page: two entries, starting with "comment 1".
        SdkHost.waitFor(() -> texts(viewModel.commentContents).size() == 2 && texts(viewModel.commentContents).get(0).equals("comment 1"));

        // The filter is set and then fetched; featuredCommentContents then holds only the picked
        // comment.
        viewModel.setSelectedFilter(VFFilterType.featured);
        viewModel.fetchComments(null, VFFilterType.featured);
        SdkHost.waitFor(() -> texts(viewModel.featuredCommentContents).equals(List.of("comment 2")));

        // After the oldest sort, the top entry is "comment 1", which is index 0 in the store.
        CommentContent first = viewModel.commentContents.get(0).commentContent;
        // The like reaches the store, where the reader's uuid joins that comment's likes, and the
        // shown comment gains the like action.
        assertTrue(fragment.likeComment(first));
        SdkHost.waitFor(() -> container.contents.get(0).likes.contains(reader.uuid));
        assertTrue(first.getComment().actions.contains(CommentResponse.CommentAction.like));

        // A dislike replaces the like: the store moves the reader from likes to dislikes, and the
        // shown total drops to 0.
        fragment.dislikeComment(first);
        SdkHost.waitFor(() -> container.contents.get(0).dislikes.contains(reader.uuid));
        assertTrue(container.contents.get(0).likes.isEmpty());
        assertEquals(0, (int) first.getComment().totalLikes);
    }

    @Test
    public void sortPickerTurnedWithTheDeviceStillShowsItsSorts() throws Exception {
        // The MaterialComponents theme is set before setup so the picker's Material widgets can
        // inflate in this bare activity.
        org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> controller = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class);
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        controller.setup();
        // Two sort options, copied into an ArrayList for the picker.
        List<com.dorvolia.src.model.local.PickerOption> sorts = new ArrayList<>(List.of(new com.dorvolia.src.model.local.PickerOption("Oldest", false), new com.dorvolia.src.model.local.PickerOption("Newest", true)));
        com.dorvolia.src.fragments.bottompicker.BottomPickerFragment.newInstance(null, "Sort by", com.dorvolia.src.fragments.bottompicker.BottomPickerViewModel.BottomPickerType.single, sorts, SdkHost.settings())
                .showNow(controller.get().getSupportFragmentManager(), "bottomPicker");
        android.content.res.Configuration turned = new android.content.res.Configuration(controller.get().getResources().getConfiguration());
        turned.orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        // After rotation, the restored picker must still bind both options and keep its title.
        controller.configurationChange(turned);

        androidx.fragment.app.FragmentManager manager = controller.get().getSupportFragmentManager();
        SdkHost.waitFor(() -> manager.findFragmentByTag("bottomPicker") != null && manager.findFragmentByTag("bottomPicker").getView() != null
                && ((RecyclerView) manager.findFragmentByTag("bottomPicker").requireView().findViewById(R.id.bottom_picker_list)).getChildCount() == 2);
        assertEquals("Sort by", ((TextView) manager.findFragmentByTag("bottomPicker").requireView().findViewById(R.id.bottom_picker_title)).getText().toString());
    }

    @Test
    public void reviewsListAPageOfTwo() throws Exception {
        CommentsStore.Container reviews = server.store.container("vfid-2718", false, true, null);
        for (int i = 1; i <= 3; i++) {
            CommentsStore.Content review = new CommentsStore.Content();
            review.containerUUID = reviews.uuid;
            review.parentUUID = reviews.uuid;
            review.threadUUID = review.uuid;
            // The reviews are written by the same author as the seeded comments.
            review.actorUUID = container.contents.get(0).actorUUID;
            review.text = "review " + i;
            // Ratings 3, 4 and 5 for reviews 1, 2 and 3.
            review.rating = i + 2;
            review.dateCreated = 1000L * i;
            reviews.contents.add(review);
        }
        VFPreviewCommentsFragment fragment = VFPreviewCommentsFragment.newInstance("vfid-2718", SdkHost.article("2718"), SdkHost.settings(), 2, VFSortType.newest, 1, 1, null, VFCommentsContainerType.reviews, null);
        SdkHost.show(fragment);
        PreviewCommentsViewModel viewModel = new ViewModelProvider(fragment).get(PreviewCommentsViewModel.class);
        // The first page holds two reviews.
        SdkHost.waitFor(() -> texts(viewModel.commentContents).size() == 2);
        // Newest first with pages of two: "review 3", then "review 2".
        assertEquals(List.of("review 3", "review 2"), texts(viewModel.commentContents));
    }

    @Test
    public void aPageThatFailsToLoadStopsItsSpinner() throws Exception {
        VFPreviewCommentsFragment fragment = VFPreviewCommentsFragment.newInstance("vfid-31415", SdkHost.article("31415"), SdkHost.settings(), 2, VFSortType.newest, 1, 1, null, VFCommentsContainerType.conversations, null);
        SdkHost.show(fragment);
        PreviewCommentsViewModel viewModel = new ViewModelProvider(fragment).get(PreviewCommentsViewModel.class);
        SdkHost.waitFor(() -> texts(viewModel.commentContents).size() == 2);

        // The connection is gone when the next page is asked for.
        server.stop();
        viewModel.seeMoreCommentsPressed();
        View spinner = fragment.requireView().findViewById(R.id.preview_comments_see_more_loading);
        // The spinner shows as soon as the next page is requested, before the failed request hides
        // it again.
        assertEquals(View.VISIBLE, spinner.getVisibility());
        SdkHost.waitFor(() -> spinner.getVisibility() == View.GONE);
    }

    @Test
    public void anotherReadersLikeOfAReplyCountsOnTheReply() throws Exception {
        // Index 2 is "comment 3", the newest, so it is the top entry under the newest sort, and
        // its children are checked.
        CommentsStore.Content parent = container.contents.get(2);
        CommentsStore.Content reply = new CommentsStore.Content();
        reply.containerUUID = container.uuid;
        reply.parentUUID = parent.uuid;
        // With threadUUID set to the parent's uuid, the reply belongs to the parent's thread, the
        // same shape a reply posted through the screen gets.
        reply.threadUUID = parent.uuid;
        reply.actorUUID = parent.actorUUID;
        reply.text = "a reply";
        reply.dateCreated = 4000L;
        reply.originUrl = parent.originUrl;
        container.contents.add(reply);
        VFPreviewCommentsFragment fragment = VFPreviewCommentsFragment.newInstance("vfid-31415", SdkHost.article("31415"), SdkHost.settings(), 2, VFSortType.newest, 1, 1, null, VFCommentsContainerType.conversations, null);
        SdkHost.show(fragment);
        PreviewCommentsViewModel viewModel = new ViewModelProvider(fragment).get(PreviewCommentsViewModel.class);
        // The reply shows as the single child of the top comment.
        SdkHost.waitFor(() -> !viewModel.commentContents.isEmpty() && viewModel.commentContents.get(0).commentContent.getChildren().size() == 1);
        CommentContent shownParent = viewModel.commentContents.get(0).commentContent;
        CommentContent shownReply = shownParent.getChildren().get(0);

        // Another reader likes the reply from their own device.
        CommentsStore.User other = server.store.addUser("Ola Other", "ola@example.com", "pw", false);
        // The like goes straight to the server's HTTP API as the other user, without going through
        // this screen.
        HttpURLConnection like = (HttpURLConnection) new URL(server.baseUrl() + "livecomments/sites/" + SdkHost.SITE_UUID + "/containers/" + container.uuid + "/contents/" + reply.uuid + "/like").openConnection();
        like.setRequestMethod("POST");
        // The first element of the array newSession returns is sent as the bearer token.
        like.setRequestProperty("Authorization", "Bearer " + server.store.newSession(other)[0]);
        // 204 is success with no response body.
        assertEquals(204, like.getResponseCode());

        // The new count reaches the shown reply with no action on this screen, and the parent's
        // total staying 0 shows the like landed only on the reply.
        SdkHost.waitFor(() -> shownReply.getComment().totalLikes == 1);
        assertEquals(0, (int) shownParent.getComment().totalLikes);
    }
}
