/*
 * Shows a paged journal search in which the user checks or unchecks journals, starting from a
 * selection passed in as arguments. Each search term gets its own task id: the fragment registers
 * with DataManager under that id, and only results carrying it are accepted. Downloaded journals
 * build up in one list across pages, and rows are built from it with their checked state taken
 * from the current selection. Search state and selection are saved and restored across recreation.
 * On back, the selection is returned to the host activity as a result.
 */
package com.obtador.readbyqxmd.fragments.feeds_edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.QxMDActivity;
import com.obtador.readbyqxmd.activities.SearchFragmentContainerActivity;
import com.obtador.readbyqxmd.fragments.QxMDFragment;
import com.obtador.readbyqxmd.fragments.feeds.FetchingItemListFragment;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.api.response.APIJournal;
import com.obtador.readbyqxmd.model.rowItems.common.CheckableRowItem;
import com.obtador.readbyqxmd.omniture.ReadOmnitureHelper;
import com.obtador.readbyqxmd.util.RemoteStyleProvider;
import com.obtador.readbyqxmd.util.Util;

import java.util.ArrayList;
import java.util.List;

public class EditFollowedJournalsSearchFragment extends FetchingItemListFragment {

    /**
     * The same key is used for the creation arguments, the saved state and the result extra, so
     * all three carry the same list of journals.
     */
    private static final String KEY_SELECTED_JOURNAL_IDS = "KEY_SELECTED_JOURNAL_IDS";
    private static final String KEY_SEARCH_TASK_ID = "KEY_SEARCH_TASK_ID";
    private static final String KEY_TOTAL_JOURNAL_COUNT = "KEY_TOTAL_JOURNAL_COUNT";
    private static final String KEY_JOURNALS = "KEY_JOURNALS";

    private Context context;
    private RemoteStyleProvider style;

    /**
     * Holds the checked journals. It can be null when the arguments or saved state held no list,
     * and the click handler then creates it on first use.
     */
    private ArrayList<APIJournal> selectedJournals = new ArrayList<>();

    /**
     * Stays null until the first search. It is both the key under which this fragment listens to
     * DataManager and the filter applied in dataFetchFinished.
     */
    private String searchSpecificTaskId;
    /**
     * Taken only from the payload of the first page of a search and cleared by resetSearchResults.
     */
    private long totalJournalCount;

    /**
     * Holds every journal downloaded for the current search, appended page by page in arrival
     * order.
     */
    private ArrayList<APIJournal> journals = new ArrayList<>();

    /**
     * addAll copies the starting selection into this separate list, so later toggles on
     * selectedJournals do not change it.
     */
    private ArrayList<APIJournal> preselectedJournals = new ArrayList<>();

    public static EditFollowedJournalsSearchFragment newInstance(ArrayList<APIJournal> selectedEntities) {
        EditFollowedJournalsSearchFragment fragment = new EditFollowedJournalsSearchFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(KEY_SELECTED_JOURNAL_IDS, selectedEntities);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTextForEmptyView() {
        return getString(R.string.empty_search_no_search_journals);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getContext();

        // The host must be a SearchFragmentContainerActivity, or this cast throws.
        style = ((SearchFragmentContainerActivity) getActivity()).getStyle();

        // A fresh start reads only the selection from the arguments. A restore also brings back
        // the task id, total count and downloaded journals.
        if (savedInstanceState == null) {
            selectedJournals = getArguments().getParcelableArrayList(KEY_SELECTED_JOURNAL_IDS);

        } else {
            searchSpecificTaskId = savedInstanceState.getString(KEY_SEARCH_TASK_ID);
            totalJournalCount = savedInstanceState.getLong(KEY_TOTAL_JOURNAL_COUNT);
            journals = savedInstanceState.getParcelableArrayList(KEY_JOURNALS);
            selectedJournals = savedInstanceState.getParcelableArrayList(KEY_SELECTED_JOURNAL_IDS);
        }

        if (selectedJournals != null) {
            preselectedJournals.addAll(selectedJournals);
        }

        setTitle(style.getSearchJournals(context));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(KEY_SEARCH_TASK_ID, searchSpecificTaskId);
        outState.putLong(KEY_TOTAL_JOURNAL_COUNT, totalJournalCount);
        outState.putParcelableArrayList(KEY_JOURNALS, journals);
        outState.putParcelableArrayList(KEY_SELECTED_JOURNAL_IDS, selectedJournals);

    }

    @Override
    protected String getAnalyticsScreenName() {
        return "EditJournals Search";
    }

    @Override
    public void onRecyclerViewRowItemClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int position) {
        if (rowItem instanceof CheckableRowItem) {
            // The cast holds because every CheckableRowItem built here carries its APIJournal as
            // payload.
            APIJournal data = (APIJournal) ((CheckableRowItem) rowItem).payload;
            hasMadeEdits = true;
            rowItem.isSelected = !rowItem.isSelected;
            adapter.notifyItemChanged(position);
            // Opened without a selection, the first tap starts one.
            if (selectedJournals == null) {
                selectedJournals = new ArrayList<>();
            }
            if (rowItem.isSelected) {
                selectedJournals.add(data);
            } else {
                // remove and the contains checks below both depend on APIJournal equality to find
                // the same journal again.
                selectedJournals.remove(data);
            }
        }
    }

    @Override
    public boolean onBackButtonPressed() {
        // The extra is added only after at least one toggle. Otherwise the result is
        // RESULT_CANCELED with an empty intent.
        Intent data = new Intent();

        if (hasMadeEdits) {
            data.putExtra(KEY_SELECTED_JOURNAL_IDS, selectedJournals);
        }

        if (getActivity() instanceof QxMDActivity) {
            ((QxMDActivity) getActivity()).finishWithResults((hasMadeEdits) ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        }

        Util.closeSoftKeyboard(getActivity());
        return false;
    }


    @Override
    protected String getFeedSpecificTaskId() {
        return searchSpecificTaskId;
    }

    protected String buildSearchSpecificTaskId(String searchTerm) {
        if (searchTerm == null) {
            return null;
        }

        // For example, "cardio" gives "EditFollowedJournalsSearchFragment.search.cardio", so
        // repeating a term gives the same id.
        return EditFollowedJournalsSearchFragment.class.getSimpleName() + ".search." + searchTerm;
    }

    @Override
    public void toolbarSearchEnterred(String searchString) {
        searchButtonPressed(searchString);
    }

    public void searchButtonPressed(String searchString) {
        // Null or empty terms are ignored, so the current results and listener stay in place.
        if (searchString != null && !searchString.isEmpty()) {
            updateEmptyTextViewText(getString(R.string.empty_search_no_results, searchString));

            // The listener for the old id is removed before the id is replaced, so results for the
            // previous term no longer reach this fragment.
            if (searchSpecificTaskId != null) {
                DataManager.getInstance().deRegisterDataManagerListener(this, searchSpecificTaskId);
            }

            searchSpecificTaskId = buildSearchSpecificTaskId(searchString);

            if (searchSpecificTaskId != null) {
                DataManager.getInstance().registerDataManagerListener(this, searchSpecificTaskId);
            }

            // Results are cleared before page 1 is requested, so dataFetchFinished sees an empty
            // list and treats the reply as a first page.
            resetSearchResults();
            makeDataManagerCallToFetchPapersForPage(1);
            setViewMode(QxMDFragment.ViewMode.LOADING);
        }
    }

    protected void resetSearchResults() {
        adapter.reset();
        adapter.notifyDataSetChanged();

        if (listView != null) {
            listView.scrollToPosition(0);
        }

        journals = new ArrayList<>();
        totalJournalCount = 0;
    }

    @Override
    protected String textForErrorView(String description) {
        return getString(R.string.error_search, description);
    }

    @Override
    protected void errorViewTapped() {
        // Retrying from the error view always starts again at page 1 under the current task id.
        makeDataManagerCallToFetchPapersForPage(1);
    }

    @Override
    protected void dataFetchFinished(String taskId, boolean successful, List<QxError> errors, Bundle payload) {
        // Replies for other task ids, such as an earlier search, are ignored.
        if (taskId.equals(searchSpecificTaskId)) {
            if (successful) {

                // A non-empty list means this is a later page, which is appended. Otherwise the
                // payload list replaces it and the total count is read, defaulting to 0.
                if (journals != null && !journals.isEmpty()) {
                    journals.addAll(payload.<APIJournal>getParcelableArrayList("DataManager.KEY_API_JOURNALS_RESPONSE"));

                } else {
                    journals = payload.getParcelableArrayList("DataManager.KEY_API_JOURNALS_RESPONSE");

                    totalJournalCount = payload.getLong("DataManager.KEY_API_TOTAL_COUNT_RESPONSE", 0);
                }
            } else {

                // If a failure happens after some results are shown, only a next-page message
                // appears and the list is kept. A failure on the first page switches to the error
                // view.
                if (journals != null && !journals.isEmpty()) {
                    showErrorFetchingNextPageMessage(errors);
                } else {
                    setViewMode(QxMDFragment.ViewMode.ERROR, errors);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        List<String> omnitureEventTree = new ArrayList<>();
        omnitureEventTree.add(getString(R.string.journals));

        if (selectedJournals != null) {
            omnitureEventTree.add(getString(R.string.edit).toLowerCase());
        } else {
            omnitureEventTree.add(getString(R.string.tab_home_search).toLowerCase());
        }

        ReadOmnitureHelper.sendPageView(omnitureEventTree);
    }

    @Override
    protected long getTotalServerPaperCount() {
        // For example, 120 here with 40 downloaded journals means 80 are still on the server.
        return totalJournalCount;
    }

    @Override
    protected int getCurrentlyDownloadedItemCount() {
        return journals.size();
    }

    @Override
    protected void makeDataManagerCallToFetchPapersForPage(int pageNumber) {
        // The term is read from the host activity's searchString field, not from the argument to
        // searchButtonPressed.
        DataManager.getInstance().searchForJournals(((SearchFragmentContainerActivity) getActivity()).searchString,
                PAGE_SIZE, pageNumber, searchSpecificTaskId);
    }

    @Override
    protected List<QxRecyclerViewRowItem> getRowItemsForNewlyDownloadedContentToAppend() {
        // Rows are built only for journals not yet shown. For example, with paperCount 20 and 40
        // journals, entries 20 to 39 become rows.
        List<APIJournal> data = journals.subList(paperCount, journals.size());

        List<QxRecyclerViewRowItem> rowItems = new ArrayList<>(data.size());

        for (APIJournal datum : data) {
            QxRecyclerViewRowItem rowItem = new CheckableRowItem(datum.name, datum);
            if (selectedJournals != null && selectedJournals.contains(datum)) {
                rowItem.isSelected = true;
            }

            rowItems.add(rowItem);
        }

        return rowItems;
    }

    @Override
    protected List<QxRecyclerViewRowItem> getRowItemsForNewlyDownloadedContentToPrepend() {
        // Results only ever grow at the end, so there is nothing to prepend.
        return null;
    }

    @Override
    protected boolean shouldAutoBuildRowItems() {
        return false;
    }

    @Override
    protected List<QxRecyclerViewRowItem> getRowItemsForAllContent() {
        // Builds rows for every downloaded journal in order, checking those found in the current
        // selection.
        List<QxRecyclerViewRowItem> rowItems = new ArrayList<>(journals.size());

        for (APIJournal datum : journals) {
            QxRecyclerViewRowItem rowItem = new CheckableRowItem(datum.name, datum);

            if (selectedJournals != null && selectedJournals.contains(datum)) {
                rowItem.isSelected = true;
            }

            rowItems.add(rowItem);
        }

        return rowItems;
    }

}
