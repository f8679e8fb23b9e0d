/*
 * Lists the papers the user has read lately, newest first, built from the current user's stored
 * recents. There is no real paging. Each "next page" reloads all recents through refreshRecents,
 * and this happens only while DataManager says the recents should be refreshed. Once that is no
 * longer so, the total count equals the downloaded count, so fetchNextPage stops.
 */
package com.obtador.readbyqxmd.fragments.feeds;

import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.db.DBRecent;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The papers the user read lately, newest first. They are fetched again when the user's recents
 * are marked for refresh.
 */
public class RecentPapersFragment extends FetchingPaperListFragment {

    /**
     * This one id serves both as the page fetch task and as the refresh task that is observed.
     */
    private static final String TASK_ID_REFRESH_RECENTS = "RecentPapersFragment.TASK_ID_REFRESH_RECENTS";

    public RecentPapersFragment() {
    }

    public static RecentPapersFragment newInstance() {
        return new RecentPapersFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(R.string.recent_papers);
    }

    @Override
    protected String getFeedSpecificTaskId() {
        return TASK_ID_REFRESH_RECENTS;
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "Recent Papers";
    }

    @Override
    protected String getTextForEmptyView() {
        return getString(R.string.empty_recent_papers);
    }

    @Override
    protected long getTotalServerPaperCount() {
        // While a refresh is due, the total is unbounded, so fetchNextPage goes ahead. Otherwise
        // the total equals the count already shown, for example 12 >= 12, so fetchNextPage returns
        // at once.
        if (DataManager.getInstance().shouldRefreshRecents()) {
            return Long.MAX_VALUE;
        }
        return getCurrentlyDownloadedItemCount();
    }

    @Override
    protected List<DBPaper> getItemsForCurrentFeedItem() {
        List<DBPaper> papers = new ArrayList<>();
        List<DBRecent> recents = UserManager.getInstance().getDbUser().getRecents();
        if (recents != null) {
            // the server lists them newest first, but a paper read since is added last
            recents = new ArrayList<>(recents);
            recents.sort(Comparator.comparing(DBRecent::getCreated, Comparator.nullsLast(Comparator.reverseOrder())));
            for (DBRecent recent : recents) {
                // Recents with no paper are skipped, so the list can be shorter than the recents.
                if (recent.getPaper() != null) {
                    papers.add(recent.getPaper());
                }
            }
        }
        return papers;
    }

    @Override
    protected int getCurrentlyDownloadedItemCount() {
        // This rebuilds and re-sorts the whole list on each call.
        return getItemsForCurrentFeedItem().size();
    }

    @Override
    protected void makeDataManagerCallToFetchPapersForPage(int pageNumber) {
        // The page number is ignored, because the whole list of recents is fetched again.
        DataManager.getInstance().refreshRecents(TASK_ID_REFRESH_RECENTS);
    }
}
