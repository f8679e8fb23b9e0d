/*
 * Home-screen tab of featured papers for the current user, with each paper's promotion for this
 * screen attached to its row. Each rebuild resets the adapter and redraws all rows from the user's
 * cached sorted paper list. A full refresh goes through the shared refresh-all task. Scrolling
 * near the end starts a fetch of the next page of 20, and when that fetch finishes the whole list
 * is rebuilt again, not appended. Nothing is shown while there is no current user.
 */
package com.obtador.readbyqxmd.fragments.homepage;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.fragments.QxMDFragment;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.db.DBPromotion;
import com.obtador.readbyqxmd.model.db.DBUser;
import com.obtador.readbyqxmd.model.headerItems.InvisibleHeaderItem;
import com.obtador.readbyqxmd.model.rowItems.common.LoadingMoreItemsRowItem;
import com.obtador.readbyqxmd.model.rowItems.feedItems.PaperRowItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The Featured tab of the home screen: the papers featured for the user's specialties, newest
 * first, fetched 20 at a time as the list is scrolled.
 */
public class FeaturedFeedFragment extends HomepageFeedFragment {

    public static final String TASK_ID_FETCH_NEXT_PAGE = "FeaturedFeedFragment.TASK_ID_FETCH_NEXT_PAGE";
    /**
     * This size is used both to request a page and to derive the page number from the count
     * already cached.
     */
    private static final int PAGE_SIZE = 20;

    public FeaturedFeedFragment() { }

    public static FeaturedFeedFragment newInstance() {
        return new FeaturedFeedFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the row the adapter shows at the bottom while setIsLoadingMore is true.
        adapter.setLoadingMoreRowItem(new LoadingMoreItemsRowItem());
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "Tab_Featured";
    }

    @Override
    protected DBPromotion.ScreenType getHomepageType() {
        return DBPromotion.ScreenType.FEATURED;
    }

    @Override
    protected String getTextForEmptyView() {
        return getString(R.string.empty_featured_title);
    }

    @Override
    protected String getTextForEmptySubtitleView() {
        return getString(R.string.empty_featured_subtitle);
    }

    @Override
    public String getFeedRefreshTaskId() {
        // This task id and the refresh call are the same ones the journals tab uses, so one
        // refresh-all updates both tabs.
        return "HomepageFeedFragment.TASK_ID_REFRESH_ALL";
    }

    @Override
    public void makeFeedRefreshDataManageCall() {
        DataManager.getInstance().refreshAll("HomepageFeedFragment.TASK_ID_REFRESH_ALL");
    }

    @Override
    public boolean shouldRefreshFeed() {
        // With no user there is nothing to refresh into.
        return UserManager.getInstance().getDbUser() != null && DataManager.getInstance().getShouldRefreshFeatured();
    }

    @Override
    protected void dataRefreshFinished(boolean success, List<QxError> errors, Bundle data) {
        // IDLE is set first; on failure with an empty list, the error view then replaces it.
        // Otherwise the existing rows stay and only a message is shown.
        setViewMode(QxMDFragment.ViewMode.IDLE);
        if (success) {
            rebuildRowItems();
            resetScrollToTop();
        } else if (adapter.getRowItems().isEmpty()) {
            setViewMode(QxMDFragment.ViewMode.ERROR, errors);
        } else {
            showRefreshErrorMessage(errors);
        }
    }

    /** Called by the home screen after a refresh or an edit of what the user follows. */
    public void refreshView() {
        rebuildRowItems();
    }

    @Override
    protected void rebuildRowItems() {
        DBUser dbUser = UserManager.getInstance().getDbUser();
        // When there is no user, the old rows are left in place.
        if (adapter == null || dbUser == null) {
            return;
        }
        adapter.reset();
        // A copy: a next page's fetch appends to the user's cached list on its worker thread.
        List<DBPaper> sorted = dbUser.getPapersSorted();
        List<DBPaper> papers = sorted == null ? null : new ArrayList<>(sorted);
        if (papers != null && !papers.isEmpty()) {
            List<QxRecyclerViewRowItem> rowItems = new ArrayList<>(papers.size());
            for (DBPaper paper : papers) {
                // Each row carries its paper's promotion for this screen, or null when there is
                // none.
                rowItems.add(new PaperRowItem(paper, getPromotion(paper), getContext()));
            }
            adapter.addSectionWithHeaderItem(new InvisibleHeaderItem(), rowItems);
        }
        adapter.notifyDataSetChanged();
    }

    /** The paper's promotion in this feed's view location, or null when it has none there. */
    private DBPromotion getPromotion(DBPaper paper) {
        for (DBPromotion promotion : paper.getPromotions()) {
            // The boxed value makes equals compare by value; a promotion with a null view location
            // never matches. The first match wins.
            if (Long.valueOf(getHomepageType().getPromotionViewLocation()).equals(promotion.getViewLocation())) {
                return promotion;
            }
        }
        return null;
    }

    //region next pages

    @Override
    protected List<String> getDataChangeTaskIdsToObserve() {
        List<String> tasks = super.getDataChangeTaskIdsToObserve();
        // The super list must be non-null and modifiable, since the id is added to it in place.
        tasks.add(TASK_ID_FETCH_NEXT_PAGE);
        return tasks;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        DBUser dbUser = UserManager.getInstance().getDbUser();
        // The fetch starts only when scrolling down with one of the last three positions in view;
        // with 23 items, that is once the last visible position reaches 20.
        if (dy <= 0 || dbUser == null || layoutManager.findLastVisibleItemPosition() < adapter.getItemCount() - 3) {
            return;
        }
        int shown = dbUser.getPapersSorted() != null ? dbUser.getPapersSorted().size() : 0;
        Long available = dbUser.getAvailablePaperCount();
        // An unknown available count means fetching goes on; a fetch that is already running is
        // not started again. With 40 papers cached, page 40 / 20 + 1 = 3 is requested.
        if ((available == null || shown < available) && !DataManager.getInstance().isTaskCurrentlyRunning(TASK_ID_FETCH_NEXT_PAGE)) {
            adapter.setIsLoadingMore(true);
            DataManager.getInstance().fetchFeaturedPapers(shown / PAGE_SIZE + 1, PAGE_SIZE, TASK_ID_FETCH_NEXT_PAGE);
        }
    }

    @Override
    public boolean dataManagerMethodFinished(String taskId, boolean success, List<QxError> errors, Bundle data) {
        if (TASK_ID_FETCH_NEXT_PAGE.equals(taskId)) {
            adapter.setIsLoadingMore(false);
            if (success) {
                // A page success rebuilds all rows from the cached list, so the new papers appear
                // at the end of it.
                rebuildRowItems();
            } else {
                showRefreshErrorMessage(errors);
            }
            // Returning true marks the page result as handled, so the base never sees it.
            return true;
        }
        return super.dataManagerMethodFinished(taskId, success, errors, data);
    }

    //endregion
}
