/*
 * Lets the user search public label collections and choose which ones to follow, then hands the
 * chosen list back to the calling activity. Search text from the toolbar goes to
 * searchButtonPressed, which registers with DataManager under a task id built from that text,
 * clears old results and asks for the first page. dataFetchFinished fills labelCollections and the
 * server total, and the row-item hooks turn those collections into checkable rows marked selected
 * when they are in selectedLabelCollections. Row taps, checkbox taps and preview-screen results
 * all edit that one selection list. The back press returns the list when edits were made.
 */
package com.obtador.readbyqxmd.fragments.feeds_edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.activities.QxMDActivity;
import com.obtador.readbyqxmd.activities.SearchFragmentContainerActivity;
import com.obtador.readbyqxmd.fragments.QxMDFragment;
import com.obtador.readbyqxmd.fragments.feeds.FetchingItemListFragment;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.api.response.APILabelCollection;
import com.obtador.readbyqxmd.model.rowItems.collections.CheckablePublicCollectionRowItem;
import com.obtador.readbyqxmd.omniture.ReadOmnitureHelper;
import com.obtador.readbyqxmd.util.RemoteStyleProvider;
import com.obtador.readbyqxmd.util.Util;

import java.util.ArrayList;
import java.util.List;

public class EditFollowedCollectionsSearchFragment extends FetchingItemListFragment {

    /**
     * When true, tapping a row toggles its selection in place; when false, tapping opens a preview
     * screen and the choice comes back through onActivityResult.
     */
    private boolean isInRegistrationMode;

    /**
     * The collections currently chosen, seeded from the arguments or saved state and returned on
     * back press. It is null if the caller passed null, which onCreate and onResume check for.
     */
    private ArrayList<APILabelCollection> selectedLabelCollections = new ArrayList<>();
    /**
     * Downloaded search results in server order; each fetched page is appended, so its size is the
     * number of results loaded so far.
     */
    private ArrayList<APILabelCollection> labelCollections = new ArrayList<>();
    /**
     * Every row item built so far, kept so onActivityResult can refresh selection flags; null
     * until getRowItemsForAllContent runs.
     */
    private ArrayList<QxRecyclerViewRowItem> allRowItems;
    /**
     * Snapshot of the selection as it stood when the fragment was created.
     */
    private ArrayList<APILabelCollection> preselectedLabelCollections = new ArrayList<>();

    private RemoteStyleProvider style;

    /**
     * Built from the search string; null before the first search, and used to match DataManager
     * callbacks to the current search.
     */
    private String searchSpecificTaskId;
    /**
     * Total number of matches the server reported for the current search, read from the first
     * page's response.
     */
    private long totalCollectionCount;

    private Context context;

    @Override
    protected String getTextForEmptyView() {
        return this.getString(R.string.empty_search_no_search_collections);
    }

    public static EditFollowedCollectionsSearchFragment newInstance(boolean isInRegistrationMode, ArrayList<APILabelCollection> selectedLabelCollections) {
        EditFollowedCollectionsSearchFragment fragment = new EditFollowedCollectionsSearchFragment();

        Bundle args = new Bundle();
        args.putBoolean("KEY_IS_IN_REGISTRATION_MODE", isInRegistrationMode);
        args.putParcelableArrayList("KEY_SELECTED_COLLECTIONS", selectedLabelCollections);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.context = getContext();

        // The host must be a SearchFragmentContainerActivity; any other host makes this cast throw
        // ClassCastException.
        this.style = ((SearchFragmentContainerActivity) this.getActivity()).getStyle();

        isInRegistrationMode = getArguments().getBoolean("KEY_IS_IN_REGISTRATION_MODE", false);

        // A first creation takes the selection from the arguments; a recreation restores results,
        // total count, task id and edited selection so the search survives.
        if (savedInstanceState == null) {
            selectedLabelCollections = getArguments().getParcelableArrayList("KEY_SELECTED_COLLECTIONS");
        } else {
            searchSpecificTaskId = savedInstanceState.getString("KEY_SEARCH_TASK_ID");
            totalCollectionCount = savedInstanceState.getLong("KEY_TOTAL_COLLECTION_COUNT");
            labelCollections = savedInstanceState.getParcelableArrayList("KEY_COLLECTIONS");
            selectedLabelCollections = savedInstanceState.getParcelableArrayList("KEY_SELECTED_COLLECTIONS");
        }

        if (this.selectedLabelCollections != null) {
            // Copies the elements rather than keeping the list reference, so later selection edits
            // leave this snapshot unchanged.
            this.preselectedLabelCollections.addAll(selectedLabelCollections);
        }

        this.setTitle(this.style.getSearchCollections(context, this.isInRegistrationMode));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("KEY_SEARCH_TASK_ID", searchSpecificTaskId);
        outState.putLong("KEY_TOTAL_COLLECTION_COUNT", totalCollectionCount);
        outState.putParcelableArrayList("KEY_COLLECTIONS", labelCollections);
        outState.putParcelableArrayList("KEY_SELECTED_COLLECTIONS", selectedLabelCollections);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "EditCollections Search";
    }

    @Override
    public void onResume() {
        super.onResume();

        List<String> omnitureSections = new ArrayList<>();

        omnitureSections.add(this.getString(R.string.collections));

        // The page-view section is "edit" when a selection list exists, otherwise the lower-cased
        // search tab label.
        if (this.selectedLabelCollections != null) {
            omnitureSections.add(this.getString(R.string.edit));
        } else {
            omnitureSections.add(this.getString(R.string.tab_home_search).toLowerCase());
        }

        ReadOmnitureHelper.sendPageView(omnitureSections);
    }

    @Override
    public void onRecyclerViewRowItemClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int position) {
        // Only checkable collection rows react to taps.
        if (!(rowItem instanceof CheckablePublicCollectionRowItem)) {
            return;
        }

        if (this.isInRegistrationMode) {
            APILabelCollection collection = ((CheckablePublicCollectionRowItem) rowItem).collection;

            this.hasMadeEdits = true;

            rowItem.isSelected = !rowItem.isSelected;

            // Redraws the tapped row so its checkbox matches the flipped flag.
            adapter.notifyItemChanged(position);

            if (rowItem.isSelected) {
                // Each tap flips the flag and mirrors it in the list: an unselected row is added
                // on the first tap and removed on the next. Removal matches through
                // APILabelCollection.equals.
                this.selectedLabelCollections.add(collection);
            } else {
                this.selectedLabelCollections.remove(collection);
            }
        } else {
            APILabelCollection collection = ((CheckablePublicCollectionRowItem) rowItem).collection;
            boolean isSelected = rowItem.isSelected;

            Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
            intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_FEED_COLLECTION_PREVIEW");
            intent.putExtra("ARG_API_COLLECTION_ID", collection.identifier);
            // Passes the current follow state and false for committing immediately; request code 1
            // is matched in onActivityResult.
            intent.putExtra("ARG_IS_FOLLOWING", isSelected);
            intent.putExtra("ARG_COMMIT_CHANGES_IMMEDIATELY", false);
            this.startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onRecyclerViewRowItemAccessoryViewClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int position) {
        // Only the checkbox accessory counts. The checkbox already shows its new state, so that
        // state is read and copied to the row and the selection list rather than toggled.
        if ((view.getTag() != null) && view.getTag().equals("CheckablePublicCollectionRowItem.kAccessoryTagCheckbox")) {
            APILabelCollection collection = ((CheckablePublicCollectionRowItem) rowItem).collection;

            this.hasMadeEdits = true;

            boolean isChecked = ((CheckBox) view).isChecked();

            rowItem.isSelected = isChecked;

            if (isChecked) {
                this.selectedLabelCollections.add(collection);
            } else {
                this.selectedLabelCollections.remove(collection);
            }
        }
    }

    @Override
    public boolean onBackButtonPressed() {
        Intent results = new Intent();

        // The selection is attached only after an edit, and the result code is RESULT_OK then,
        // RESULT_CANCELED otherwise.
        if (hasMadeEdits) {
            results.putExtra("KEY_SELECTED_COLLECTIONS", selectedLabelCollections);
        }

        if (getActivity() instanceof QxMDActivity) {
            ((QxMDActivity) this.getActivity()).finishWithResults(hasMadeEdits ? Activity.RESULT_OK : Activity.RESULT_CANCELED, results);
        }

        Util.closeSoftKeyboard(this.getActivity());

        return false;
    }

    @Override
    protected String getFeedSpecificTaskId() {
        return this.searchSpecificTaskId;
    }

    @Override
    protected boolean shouldAutoBuildRowItems() {
        return false;
    }

    @Override
    protected List<QxRecyclerViewRowItem> getRowItemsForNewlyDownloadedContentToPrepend() {
        // Search results only grow at the end, so no prepend items are built.
        return null;
    }

    @Override
    protected List<QxRecyclerViewRowItem> getRowItemsForNewlyDownloadedContentToAppend() {
        // paperCount is inherited and taken as the number of collections already turned into rows.
        // For example, with paperCount 20 and 40 downloaded collections, items 20 to 39 become new
        // rows. allRowItems must already exist, so getRowItemsForAllContent has to have run first.
        int oldPaperCount = this.paperCount;

        List<APILabelCollection> newPapers = this.labelCollections.subList(oldPaperCount, this.labelCollections.size());
        List<QxRecyclerViewRowItem> rowItems = new ArrayList<>(newPapers.size());

        for (APILabelCollection collection : newPapers) {
            QxRecyclerViewRowItem rowItem = new CheckablePublicCollectionRowItem(collection, getActivity());

            // A row starts selected when its collection is in the selection list, so selections
            // made on earlier pages carry over.
            if (this.selectedLabelCollections.contains(collection)) {
                rowItem.isSelected = true;
            } else {
                rowItem.isSelected = false;
            }

            rowItems.add(rowItem);
        }

        this.allRowItems.addAll(rowItems);

        return rowItems;
    }

    @Override
    protected List<QxRecyclerViewRowItem> getRowItemsForAllContent() {
        List<QxRecyclerViewRowItem> rowItems = new ArrayList<>(labelCollections.size());

        for (APILabelCollection collection : labelCollections) {
            QxRecyclerViewRowItem rowItem = new CheckablePublicCollectionRowItem(collection, getActivity());

            if (this.selectedLabelCollections.contains(collection)) {
                rowItem.isSelected = true;
            } else {
                rowItem.isSelected = false;
            }

            rowItems.add(rowItem);
        }

        // A separate copy, so later appends to allRowItems do not change the list returned here.
        this.allRowItems = new ArrayList<>(rowItems);

        return rowItems;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the preview started from a row tap; cancelled results leave the
        // selection alone.
        if ((requestCode == 1) && (resultCode == Activity.RESULT_OK)) {
            this.hasMadeEdits = true;

            Long collectionId = data.getLongExtra("ARG_API_COLLECTION_ID", 0L);
            boolean isFollowing = data.getBooleanExtra("ARG_IS_FOLLOWING", false);

            // 0 is the default when the id extra is absent, so such a result edits nothing beyond
            // marking edits.
            if (collectionId != 0L) {
                APILabelCollection collection = null;

                // Finds the downloaded collection with the returned id by linear search; an id not
                // among the current results changes no selection.
                for (APILabelCollection tmpLabelCollection : this.labelCollections) {
                    if (tmpLabelCollection.identifier.equals(collectionId)) {
                        collection = tmpLabelCollection;
                        break;
                    }
                }

                if (collection != null) {
                    if (isFollowing) {
                        this.selectedLabelCollections.add(collection);
                    } else {
                        this.selectedLabelCollections.remove(collection);
                    }

                    // The changed row's position is not known here, so every row's flag is
                    // recomputed from the selection list and the whole list is redrawn.
                    if (this.allRowItems != null) {
                        for (QxRecyclerViewRowItem rowItem : this.allRowItems) {
                            if (rowItem instanceof CheckablePublicCollectionRowItem) {
                                if (this.selectedLabelCollections.contains(((CheckablePublicCollectionRowItem) rowItem).collection)) {
                                    rowItem.isSelected = true;
                                } else {
                                    rowItem.isSelected = false;
                                }
                            }
                        }
                    }

                    adapter.notifyDataSetChanged();
                }

            }
        }
    }

// ====================================================================================
// Search
// ====================================================================================

    @Override
    public void toolbarSearchEnterred(String searchString) {
        this.searchButtonPressed(searchString);
    }

    /**
     * One id per search text: "cardio" gives
     * "EditFollowedCollectionsSearchFragment.search.cardio", and repeating the same text gives the
     * same id.
     */
    protected String buildSearchSpecificTaskId(String searchString) {
        if (searchString == null) {
            return null;
        }

        return "EditFollowedCollectionsSearchFragment.search." + searchString;
    }

    public void searchButtonPressed(String searchString) {
        if ((searchString == null) || searchString.isEmpty()) {
            return;
        }

        this.updateEmptyTextViewText(this.getString(R.string.empty_search_no_results, searchString));

        // Deregisters the previous search's id first, so its callbacks no longer reach this
        // fragment.
        if (this.searchSpecificTaskId != null) {
            DataManager.getInstance().deRegisterDataManagerListener(this, this.searchSpecificTaskId);
        }

        this.searchSpecificTaskId = this.buildSearchSpecificTaskId(searchString);

        if (this.searchSpecificTaskId != null) {
            DataManager.getInstance().registerDataManagerListener(this, this.searchSpecificTaskId);
        }

        // Clearing labelCollections before the fetch makes dataFetchFinished treat the next
        // response as a new first page and read its total count.
        this.resetSearchResults();

        this.makeDataManagerCallToFetchPapersForPage(1);

        // Shows the loading state until dataFetchFinished reports back.
        this.setViewMode(QxMDFragment.ViewMode.LOADING);
    }

    protected void resetSearchResults() {
        this.adapter.reset();
        this.adapter.notifyDataSetChanged();
        if (this.listView != null) {
            this.listView.scrollToPosition(0);
        }

        this.labelCollections = new ArrayList<>();
        this.totalCollectionCount = 0;
    }

    @Override
    protected String textForErrorView(String error) {
        return this.getString(R.string.error_search, error);
    }

    @Override
    protected void errorViewTapped() {
        // The full error view appears only when nothing was loaded, so a retry starts again at the
        // first page.
        this.makeDataManagerCallToFetchPapersForPage(1);
    }

    @Override
    protected void dataFetchFinished(String taskId, boolean success, List<QxError> errors, Bundle data) {
        // Callbacks for any other task id, such as an earlier search, are ignored.
        if (taskId.equals(this.searchSpecificTaskId)) {
            if (success) {
                // An empty list means this is the first page: the response replaces the list and
                // sets the total (0 if absent). For example, a total of 45 with a first page of 20
                // leaves 20 downloaded, and later pages are appended without touching the total.
                if ((this.labelCollections == null) || this.labelCollections.isEmpty()) {
                    this.labelCollections = data.getParcelableArrayList("DataManager.KEY_LABEL_COLLECTIONS_RESPONSE");
                    this.totalCollectionCount = data.getLong("DataManager.KEY_API_TOTAL_COUNT_RESPONSE", 0);
                } else {
                    List<APILabelCollection> collections = data.getParcelableArrayList("DataManager.KEY_LABEL_COLLECTIONS_RESPONSE");
                    this.labelCollections.addAll(collections);
                }
            } else {
                // A failure on the first page switches to the full error view; a failure on a
                // later page keeps the loaded rows and shows a message instead.
                if ((this.labelCollections == null) || this.labelCollections.isEmpty()) {
                    this.setViewMode(QxMDFragment.ViewMode.ERROR, errors);
                } else {
                    this.showErrorFetchingNextPageMessage(errors);
                }
            }
        }
    }

    @Override
    protected long getTotalServerPaperCount() {
        return this.totalCollectionCount;
    }

    @Override
    protected int getCurrentlyDownloadedItemCount() {
        return this.labelCollections.size();
    }

    @Override
    protected void makeDataManagerCallToFetchPapersForPage(int requestedPage) {
        // Reads the search text from the host activity rather than from the value given to
        // searchButtonPressed.
        String searchString = ((SearchFragmentContainerActivity) getActivity()).searchString;

        // Sends the collections already downloaded along with the page size and the current task
        // id, so the response is delivered under the current search.
        DataManager.getInstance().searchPublicCollectionsForString(searchString, this.labelCollections, PAGE_SIZE, this.searchSpecificTaskId);
    }

}
