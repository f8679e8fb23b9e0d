/*
 * Paper search results tab: fetches pages of papers through DataManager for the current query and
 * options, and builds rows from the user's stored, sorted search results. hasFetchedFirstPage
 * makes the total count unknown (Long.MAX_VALUE) until a fetch succeeds. searchButtonPressed
 * resets it, so each new search starts with an unknown total. Appended rows are the stored results
 * past paperCount, and nothing is ever prepended. Tapping a paper row opens its abstract in
 * ItemViewerActivity.
 */
package com.obtador.readbyqxmd.fragments.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.ItemViewerActivity;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.db.DBPromotion;
import com.obtador.readbyqxmd.model.db.DBUser;
import com.obtador.readbyqxmd.model.rowItems.feedItems.PaperRowItem;
import com.obtador.readbyqxmd.model.search.SearchOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The papers tab of the Search screen: the papers that match the query, sorted as the search options
 * say, 20 at a time. A tap opens the paper.
 */
public class SearchPapersFragment extends SearchTypeFragment {

    public static final String PAPERS = "SearchPapersFragment.PAPERS";
    public static final String TASK_ID_SEARCH_PAPERS = "SearchPapersFragment.TASK_ID_SEARCH_PAPERS";

    /**
     * SearchFragment replaces this with its own options object, so the next page fetch uses
     * whatever that object holds then.
     */
    private SearchOptions searchOptions = new SearchOptions();
    /** False until the first page of the current query has come; the total is unknown before. */
    private boolean hasFetchedFirstPage = false;

    public static SearchPapersFragment newInstance() {
        return new SearchPapersFragment();
    }

    @Override
    public String getSearchTypeIdentifier() {
        return PAPERS;
    }

    @Override
    public int getSearchBarHintResourceId() {
        return R.string.search_papers_hint;
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "Search_Papers";
    }

    public SearchOptions getSearchOptions() {
        return searchOptions;
    }

    public void setSearchOptions(SearchOptions searchOptions) {
        this.searchOptions = searchOptions;
    }

    @Override
    protected String getTextForEmptyView() {
        // A blank query shows no empty-state text (null); otherwise a no-results message names the
        // query.
        return searchedString.trim().isEmpty() ? null : getString(R.string.empty_search_no_results, searchedString);
    }

    @Override
    protected String getFeedSpecificTaskId() {
        return TASK_ID_SEARCH_PAPERS;
    }

    @Override
    protected void makeDataManagerCallToFetchPapersForPage(int page) {
        // Reads searchedString and searchOptions at call time, so both must be set before a page
        // is fetched; PAGE_SIZE comes from the parent class.
        DataManager.getInstance().searchPapersForString(searchedString, page, PAGE_SIZE, searchOptions, TASK_ID_SEARCH_PAPERS);
    }

    private List<DBPaper> getResults() {
        DBUser dbUser = UserManager.getInstance().getDbUser();
        // A missing user and a missing list both give an empty list, so callers never receive
        // null.
        if (dbUser == null || dbUser.getSearchPapersSorted() == null) {
            return new ArrayList<>();
        }
        return dbUser.getSearchPapersSorted();
    }

    @Override
    protected int getCurrentlyDownloadedItemCount() {
        return paperCount;
    }

    @Override
    protected long getTotalServerPaperCount() {
        DBUser dbUser = UserManager.getInstance().getDbUser();
        // Long.MAX_VALUE before the first page means the total cannot stop the first fetch; after
        // it, the stored count is used, or 0 when absent.
        if (!hasFetchedFirstPage) {
            return Long.MAX_VALUE;
        }
        return dbUser == null || dbUser.getAvailableSearchPaperCount() == null ? 0 : dbUser.getAvailableSearchPaperCount();
    }

    @Override
    public void searchButtonPressed() {
        // Reset before super so any fetch the parent starts for the new query sees an unknown
        // total.
        hasFetchedFirstPage = false;
        super.searchButtonPressed();
    }

    @Override
    protected void dataFetchFinished(String taskId, boolean success, List<QxError> errors, Bundle data) {
        super.dataFetchFinished(taskId, success, errors, data);
        // Any successful fetch reported here marks the first page as fetched; a failure leaves the
        // total unknown.
        if (success) {
            hasFetchedFirstPage = true;
        }
    }

    @Override
    protected List<QxRecyclerViewRowItem> getRowItemsForAllContent() {
        return toRows(getResults());
    }

    @Override
    protected List<QxRecyclerViewRowItem> getRowItemsForNewlyDownloadedContentToAppend() {
        List<DBPaper> results = getResults();
        // paperCount is how many rows are already shown; with 20 shown and 40 stored this is
        // subList(20, 40), the 20 new papers. Math.min keeps the start in range when fewer are
        // stored than paperCount, giving an empty list instead of an exception.
        return toRows(results.subList(Math.min(paperCount, results.size()), results.size()));
    }

    @Override
    protected List<QxRecyclerViewRowItem> getRowItemsForNewlyDownloadedContentToPrepend() {
        return new ArrayList<>();
    }

    private List<QxRecyclerViewRowItem> toRows(List<DBPaper> papers) {
        List<QxRecyclerViewRowItem> rows = new ArrayList<>(papers.size());
        for (DBPaper paper : papers) {
            // One PaperRowItem per paper, kept in the stored sort order.
            rows.add(new PaperRowItem(paper, null, getContext()));
        }
        return rows;
    }

    @Override
    public void onRecyclerViewRowItemClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int position) {
        // Only a paper row that holds a paper, with the fragment attached to an activity, opens
        // anything; other taps are ignored.
        if (rowItem instanceof PaperRowItem && ((PaperRowItem) rowItem).paper != null && getActivity() != null) {
            Intent intent = new Intent(getActivity(), ItemViewerActivity.class);
            // The cast stores the id as a long extra, whatever type getPmid returns.
            intent.putExtra("KEY_ITEM_ID", (long) ((PaperRowItem) rowItem).paper.getPmid());
            intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_PAPER_ABSTRACT");
            // The originating screen is passed as the ordinal of ScreenType.SEARCH, alongside the
            // query that found the paper.
            intent.putExtra("KEY_ORIGINATING_SCREEN_TYPE_ORDINAL", DBPromotion.ScreenType.SEARCH.ordinal());
            intent.putExtra("KEY_SEARCH_TERM", searchedString);
            startActivity(intent);
        }
    }
}
