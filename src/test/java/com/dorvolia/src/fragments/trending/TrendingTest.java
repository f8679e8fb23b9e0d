/*
 * Tests for the vertical and carousel trending fragments against a stub comments server. setUp
 * seeds four articles with different comment counts, each carrying an origin title "Paper <id>"
 * and an image URL on the stub server. The test checks that each fragment's TrendingViewModel
 * orders articles by comment count and leaves out the article named as current. It also checks
 * what each list's adapter shows and which article a row tap reports. The titles helper reduces
 * model entries to their origin titles.
 */
package com.dorvolia.src.fragments.trending;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvolia.src.SdkHost;
import com.dorvolia.src.model.local.TrendingContent;
import com.dorvolia.src.model.local.VFActionData;
import com.dorvolia.src.model.local.VFActionType;
import com.dorvolia.src.model.local.VFTrendingSortType;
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
public class TrendingTest {

    private CommentsServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkHost.start();
        CommentsStore.User author = server.store.addUser("Ann Author", "ann@example.com", "pw", false);
        String[] ids = {"vfid-1", "vfid-2", "vfid-3", "vfid-4"};
        // Comment counts pair with the ids above: vfid-4 has 4, vfid-2 has 3, vfid-3 has 2 and
        // vfid-1 has 1, so by count the order is 4, 2, 3, 1.
        int[] counts = {1, 3, 2, 4};
        for (int c = 0; c < ids.length; c++) {
            CommentsStore.Container container = server.store.container(ids[c], false, true, null);
            for (int i = 0; i < counts[c]; i++) {
                CommentsStore.Content content = new CommentsStore.Content();
                content.containerUUID = container.uuid;
                content.parentUUID = container.uuid;
                content.threadUUID = content.uuid;
                content.actorUUID = author.uuid;
                content.text = "c" + i;
                content.originUrl = "https://qxmd.example/paper/" + ids[c];
                content.originTitle = "Paper " + ids[c];
                // The image URLs point at the stub server, so image loads stay local.
                content.originImageUrl = server.baseUrl() + "images/" + ids[c] + ".png";
                container.contents.add(content);
            }
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static List<String> titles(List<TrendingContent> contents) {
        List<String> titles = new ArrayList<>();
        // Entries whose trending field is null are skipped, so only real articles appear in the
        // returned titles.
        for (TrendingContent content : contents) if (content.trending != null) titles.add(content.trending.originTitle);
        return titles;
    }

    @Test
    public void verticalAndCarouselListTheMostCommentedArticlesButTheCurrentOne() throws Exception {
        // As the README's host code shows it.
        VFVerticalTrendingFragment vertical = VFVerticalTrendingFragment.newInstance("vfid-4", "Active conversations", 10, null, 48, VFTrendingSortType.comments, SdkHost.settings());
        List<VFActionData> opened = new ArrayList<>();
        vertical.setActionCallback((type, data) -> {
            if (type == VFActionType.trendingArticlePressed) opened.add(data);
        });
        SdkHost.show(vertical);
        TrendingViewModel verticalModel = new ViewModelProvider(vertical).get(TrendingViewModel.class);
        SdkHost.waitFor(() -> verticalModel.trendingContents.size() == 3);
        // Without vfid-4 the descending counts give vfid-2 (3), vfid-3 (2), vfid-1 (1).
        assertEquals(List.of("Paper vfid-2", "Paper vfid-3", "Paper vfid-1"), titles(verticalModel.trendingContents));
        RecyclerView verticalList = vertical.requireView().findViewById(R.id.trending_vertical_list);
        // The adapter shows two rows at first; after the see-more click it shows all three.
        assertEquals(2, verticalList.getAdapter().getItemCount());
        vertical.requireView().findViewById(R.id.trending_vertical_see_more).performClick();
        assertEquals(3, verticalList.getAdapter().getItemCount());
        // A tap on a row's title opens its article.
        SdkHost.waitFor(() -> verticalList.getChildCount() == 3);
        SdkHost.tap(verticalList.getChildAt(0).findViewById(R.id.row_trending_vertical_title));
        // The first row is vfid-2, and its container id arrives in the action data.
        assertEquals("vfid-2", opened.get(0).getTrendingPressedAction().containerId);

        // With no current article, the top two by count are vfid-4 (4) and vfid-2 (3).
        VFCarrouselTrendingFragment carousel = VFCarrouselTrendingFragment.newInstance(null, "Trending", 2, null, 48, VFTrendingSortType.comments, SdkHost.settings());
        SdkHost.show(carousel);
        TrendingViewModel carouselModel = new ViewModelProvider(carousel).get(TrendingViewModel.class);
        SdkHost.waitFor(() -> carouselModel.trendingContents.size() == 2);
        assertEquals(List.of("Paper vfid-4", "Paper vfid-2"), titles(carouselModel.trendingContents));
        RecyclerView carouselList = carousel.requireView().findViewById(R.id.trending_carrousel_list);
        assertEquals(2, carouselList.getAdapter().getItemCount());
    }
}
