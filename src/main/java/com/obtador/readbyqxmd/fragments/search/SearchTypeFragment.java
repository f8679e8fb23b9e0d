package com.obtador.readbyqxmd.fragments.search;

import com.obtador.readbyqxmd.fragments.feeds.FetchingItemListFragment;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.db.DBUser;

/**
 * One tab of the Search screen: a paged list of what a query finds. The home screen's search bar
 * puts the query in (putSearchQuery) and presses search (searchButtonPressed).
 */
public abstract class SearchTypeFragment extends FetchingItemListFragment {

    protected String searchedString = "";

    /** Names the kind of search, e.g. SearchPapersFragment.PAPERS. */
    public abstract String getSearchTypeIdentifier();

    /** The hint the search bar shows while this tab is selected. */
    public abstract int getSearchBarHintResourceId();

    public String getSearchedString() {
        return searchedString;
    }

    public void putSearchQuery(String query) {
        searchedString = query != null ? query : "";
    }

    /** Set when search is pressed before this tab is shown; the search runs once it is. */
    private boolean searchPending = false;

    /** Starts the search for the query put in, from an empty list of results; an empty query clears the list. */
    public void searchButtonPressed() {
        paperCount = 0;
        DBUser dbUser = UserManager.getInstance().getDbUser();
        if (dbUser != null) {
            dbUser.clearSearchPapers();
        }
        if (adapter == null || !isResumed()) {
            searchPending = true;
            return;
        }
        searchPending = false;
        adapter.reset();
        adapter.notifyDataSetChanged();
        if (!searchedString.trim().isEmpty()) {
            fetchNextPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (searchPending) {
            searchButtonPressed();
        }
    }

    @Override
    protected boolean shouldAutoBuildRowItems() {
        return false;
    }
}
