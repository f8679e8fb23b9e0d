/*
 * Shows collections in sections of checkable rows so the user can choose which to follow, either
 * during registration or while editing an existing account. The suggested sections come from the
 * DataManager task TASK_ID_FETCH_COLLECTIONS, and dataManagerMethodFinished seeds
 * selectedLabelCollections from them. rebuildRowItems then draws either those sections or an
 * alphabetical list of the current selection, depending on currentFilterId. Row taps, checkbox
 * taps, the search screen (request code 1) and the collection preview (request code 2) all change
 * selectedLabelCollections. In registration mode that list is the same object as the registration
 * user's labelCollections. Outside registration, the done button sends the selected identifiers
 * through TASK_ID_UPDATE_COLLECTIONS, and the activity finishes when that task succeeds.
 */
package com.obtador.readbyqxmd.fragments.feeds_edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.activities.QxMDActivity;
import com.obtador.readbyqxmd.activities.SearchFragmentContainerActivity;
import com.obtador.readbyqxmd.fragments.common.QxRecyclerViewFragment;
import com.obtador.readbyqxmd.managers.AnalyticsManager;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.api.response.APILabelCollection;
import com.obtador.readbyqxmd.model.api.response.APILabelCollectionResult;
import com.obtador.readbyqxmd.model.db.DBLabelCollection;
import com.obtador.readbyqxmd.model.headerItems.DefaultHeaderItem;
import com.obtador.readbyqxmd.model.headerItems.DefaultNoTopPaddingHeaderItem;
import com.obtador.readbyqxmd.model.rowItems.collections.CheckablePublicCollectionRowItem;
import com.obtador.readbyqxmd.model.rowItems.common.SingleTextViewRowItem;
import com.obtador.readbyqxmd.model.rowItems.feedItems.ExploreFeedRowItem;
import com.obtador.readbyqxmd.omniture.ReadOmnitureHelper;
import com.obtador.readbyqxmd.util.RemoteStyleProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Allows the user to select collections that they would like to follow
 */
public class EditFollowedCollectionsFragment extends QxRecyclerViewFragment implements SearchView.OnQueryTextListener {
    /**
     * Both task identifiers are registered in getDataChangeTaskIdsToObserve so that
     * dataManagerMethodFinished receives their results, and onResume checks them to restore the
     * loading or saving state after recreation.
     */
    private static final String TASK_ID_FETCH_COLLECTIONS = "EditFollowedCollectionsFragment.TASK_ID_FETCH_COLLECTIONS";
    private static final String TASK_ID_UPDATE_COLLECTIONS = "EditFollowedCollectionsFragment.TASK_ID_UPDATE_COLLECTIONS";

    /**
     * Bundle and intent keys; KEY_SELECTED_COLLECTIONS and KEY_IS_IN_REGISTRATION_MODE are also
     * used as extras for the search screen and to read its result.
     */
    private static final String KEY_API_COLLECTION_RESULT = "KEY_API_COLLECTION_RESULT";
    private static final String KEY_SELECTED_COLLECTIONS = "KEY_SELECTED_COLLECTIONS";
    private static final String KEY_IS_IN_REGISTRATION_MODE = "KEY_IS_IN_REGISTRATION_MODE";
    private static final String KEY_IS_FROM_DISCOVER_MORE = "KEY_IS_FROM_DISCOVER_MORE";
    private static final String KEY_FOLLOWED_COLLECTIONS = "KEY_FOLLOWED_COLLECTIONS";
    private static final String KEY_IS_FROM_CTA_CARD = "KEY_IS_FROM_CTA_CARD";

    /**
     * Identifiers passed in through newInstance; when the fetch finishes, collections with these
     * identifiers are preselected, and identifiers chosen on the search screen are appended here.
     */
    private ArrayList<Long> selectedCollectionIds;

    private Context context;

    /**
     * One entry per suggested section, each with a displayType header and its own list of
     * collections; it is null until the fetch succeeds or state is restored, and onResume fetches
     * while it is null.
     */
    private ArrayList<APILabelCollectionResult> collectionResults;
    private RemoteStyleProvider style;
    private boolean isInRegistrationMode;
    private boolean isFromDiscoverMore;
    /**
     * The working selection that every row's checked state is derived from; in registration mode
     * it is the same list object as DataManager's registrationUser.labelCollections, so adding or
     * removing here changes the registration user directly.
     */
    private ArrayList<APILabelCollection> selectedLabelCollections = new ArrayList<>();

    /**
     * Stays false until collections are available; onCreateOptionsMenu inflates nothing while it
     * is false.
     */
    private boolean isDataLoaded;

    /**
     * A copy of the registration selection as it stood when the fetch finished.
     */
    private ArrayList<APILabelCollection> preselectedCollections = new ArrayList<>();
    private boolean isFromCtaCard;
    /**
     * Collections checked on this screen through row or checkbox taps and not unchecked again; its
     * size is reported to DataManager after a successful save when the screen was opened from a
     * CTA card.
     */
    private ArrayList<APILabelCollection> fromCtaSelectedCollections = new ArrayList<>();
    /**
     * Every row built by the last rebuildRowItems; the same collection can appear in several
     * sections, so toggles walk this list to keep the copies in sync.
     */
    private ArrayList<QxRecyclerViewRowItem> allRowItems;

    /**
     * Maps menu title to filter id, where -1 is the alphabetical view of selected collections and
     * 0 is the suggested sections; insertion order fixes the submenu order.
     */
    private LinkedHashMap<String, Long> filterOptions;
    /**
     * Starts at the field default of 0, so the suggested sections show first unless changeCategory
     * moves to -1.
     */
    private long currentFilterId;


    /**
     * Stores the four options in the arguments bundle so that onCreate can read them back after
     * the system recreates the fragment.
     */
    public static EditFollowedCollectionsFragment newInstance(boolean isInRegistrationMode, boolean isFromDiscoverMore,
                                                              Serializable followedCollectionIds, boolean isFromCtaCard) {
        EditFollowedCollectionsFragment fragment = new EditFollowedCollectionsFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_IN_REGISTRATION_MODE, isInRegistrationMode);
        args.putBoolean(KEY_IS_FROM_DISCOVER_MORE, isFromDiscoverMore);
        args.putSerializable(KEY_FOLLOWED_COLLECTIONS, followedCollectionIds);
        args.putBoolean(KEY_IS_FROM_CTA_CARD, isFromCtaCard);
        fragment.setArguments(args);
        return fragment;
    }

    /*
    LIFECYCLE
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing boolean argument reads as false, so a fragment created without newInstance
        // behaves as a plain edit screen.
        isInRegistrationMode = getArguments().getBoolean(KEY_IS_IN_REGISTRATION_MODE, false);
        isFromDiscoverMore  = getArguments().getBoolean(KEY_IS_FROM_DISCOVER_MORE, false);
        selectedCollectionIds = (ArrayList)getArguments().getSerializable(KEY_FOLLOWED_COLLECTIONS);
        isFromCtaCard = getArguments().getBoolean(KEY_IS_FROM_CTA_CARD, false);
        setHasOptionsMenu(true);

        context = getContext();
        style = ((QxMDActivity)getActivity()).getStyle();

        if (isInRegistrationMode) {
            // Registration mode depends on DataManager's registrationUser; without it the activity
            // is closed and the rest of onCreate, including the title and filter setup, is
            // skipped.
            if (DataManager.getInstance().registrationUser == null) {
                getActivity().finish();
                return;
            }
            
            // After recreation the selection is taken from the registration user rather than the
            // bundle, which keeps selectedLabelCollections sharing that user's list.
            if (savedInstanceState != null) {
                collectionResults = savedInstanceState.getParcelableArrayList(KEY_API_COLLECTION_RESULT);
                selectedLabelCollections = DataManager.getInstance().registrationUser.labelCollections;
            }

        } else {
            // Only the edit flow shows a done button; registration leaves the screen through
            // onBackButtonPressed.
            setShowDoneButton(true, true);

            // restore the collections from the saved instance state
            if (savedInstanceState != null) {
                collectionResults = savedInstanceState.getParcelableArrayList(KEY_API_COLLECTION_RESULT);
                selectedLabelCollections = savedInstanceState.getParcelableArrayList(KEY_SELECTED_COLLECTIONS);
            }
        }

        // The title text comes from the activity's RemoteStyleProvider and differs by mode.
        setTitle(style.getFollowedCollectionsTitle(context, isInRegistrationMode));

        // The suggested option is left out when the screen is opened from Discover More, and
        // onCreateOptionsMenu then forces the selected view.
        filterOptions = new LinkedHashMap<>();
        filterOptions.put(getString(R.string.view_option_selected_items), (long)-1);
        if (!isFromDiscoverMore) {
            filterOptions.put(getString(R.string.view_option_suggested_items), (long)0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);

        // fabButton is created by the superclass's onCreateView, so it can be configured only
        // after that call.
        fabButton.setImageResource(R.drawable.ic_search_24dp);
        fabButton.setOnClickListener(clickedView -> launchSearch());

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both lists are restored in onCreate; if the results are saved, onResume rebuilds the
        // rows from them instead of fetching again.
        outState.putParcelableArrayList(KEY_API_COLLECTION_RESULT, collectionResults);
        outState.putParcelableArrayList(KEY_SELECTED_COLLECTIONS, selectedLabelCollections);
    }

    @Override
    protected String getAnalyticsScreenName() {
    	return "EditCollections";
    }

    @Override
    public void onResume() {
        super.onResume();

        // set up the omniture properties
        List<String> omniturePageProps = new ArrayList<>();
        omniturePageProps.add(getString(R.string.collections));
        omniturePageProps.add(getString(R.string.edit));
        ReadOmnitureHelper.sendPageView(omniturePageProps);

        // show the loading state again if the fetch is still running
        if (DataManager.getInstance().isTaskCurrentlyRunning(TASK_ID_FETCH_COLLECTIONS)) {
            // The later branches can still switch the mode, for example to saving or to a new
            // fetch, so this is not final.
            setViewMode(ViewMode.LOADING);
        }
        // Edit mode also restores the saving state, because an update started by the done button
        // may outlive a configuration change.
        if (!isInRegistrationMode) {
            if (DataManager.getInstance().isTaskCurrentlyRunning(TASK_ID_UPDATE_COLLECTIONS)) {
                setViewMode(ViewMode.SAVING);
            } else if ((collectionResults == null)) {
                fetchSuggestedLabelCollections();
            } else {
                isDataLoaded = true;
                setViewMode(ViewMode.IDLE);

                // Rows are rebuilt only when the adapter has not been filled yet, so returning to
                // a live fragment keeps the current rows and scroll position.
                if (!adapter.getHasBeenInitialized()) {
                    rebuildRowItems();
                }
            }

        }else if (collectionResults == null) {
            fetchSuggestedLabelCollections();
        }else {
            isDataLoaded = true;
            setViewMode(ViewMode.IDLE);

            if (!adapter.getHasBeenInitialized()) {
                rebuildRowItems();
            }
        }
        AnalyticsManager.getInstance().trackScreenName(getActivity(), "set_collections_screen");
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // No items appear while loading or saving; changeCategory calls invalidateOptionsMenu,
        // which runs this method again.
        if (!isDataLoaded || isSaving) {
            return;
        }
            
        inflater.inflate(R.menu.menu_edit_journals, menu);

        // tint the category filter icon and list the filter options in its sub menu
        MenuItem item = menu.findItem(R.id.category);
        if (getContext() != null) {
            PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.toolbar_tint), PorterDuff.Mode.SRC_IN);
            item.getIcon().setColorFilter(porterDuffColorFilter);
        }
        // Each filter becomes a checkable submenu item titled with its text, and
        // onOptionsItemSelected maps the title back to the id.
        if (filterOptions != null) {
            Menu sub = item.getSubMenu();
            for (Map.Entry<String,Long> entry : filterOptions.entrySet()) {
                MenuItem menuItem = sub.add(entry.getKey());
                menuItem.setCheckable(true);
                // This compares the primitive filter id with the map value after unboxing, so the
                // active filter shows as checked.
                if (currentFilterId == entry.getValue()) {
                    menuItem.setChecked(true);
                }
            }
            // This forces the selected view when opened from Discover More; on the first pass the
            // id moves from 0 to -1 and the menu is invalidated, and on the next pass
            // changeCategory returns at once because the id is already -1.
            if (isFromDiscoverMore) {
                changeCategory((long)-1);
            }
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Filter items are found by title because the submenu items are added without ids.
        String itemName = item.getTitle() != null ? item.getTitle().toString() : null;
        if (itemName != null && filterOptions.get(itemName) != null) {
            item.setChecked(true);
            changeCategory(filterOptions.get(itemName));
            return true;
        }
        // The category item only opens its submenu, so the click is consumed without further work.
        if (item.getItemId() == R.id.category) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDoneButtonPressed() {
        // If nothing was changed, the screen closes without sending any update.
        if (!hasMadeEdits) {
            getActivity().finish();
            return;
        }

        // check if we've already told DataManager to set or reset our subscriptions
        if (!DataManager.getInstance().isTaskCurrentlyRunning(TASK_ID_UPDATE_COLLECTIONS)) {
            // start updating our collections
            List<Long> collectionIds = new ArrayList<>(selectedLabelCollections.size());

            for (APILabelCollection collection : selectedLabelCollections) {
                collectionIds.add(collection.identifier);
            }

            // Only collection identifiers are sent; the two null arguments leave the other
            // subscription kinds out of this call, and the result arrives in
            // dataManagerMethodFinished under TASK_ID_UPDATE_COLLECTIONS.
            DataManager.getInstance().setSubscriptions(null, null, collectionIds, TASK_ID_UPDATE_COLLECTIONS);

            // mark the user's public collections as needing a refresh
            UserManager.getInstance().getDbUser().setShouldRefreshPublicCollections(true);
        }

        // This assumes the host is a FragmentContainerActivity and passes it the number of
        // selected collections, for example 3 when three are checked.
        if (selectedLabelCollections.size() > 0) {
            ((FragmentContainerActivity) getActivity()).updatePersonalizationResults(ExploreFeedRowItem.PersonalizationType.COLLECTIONS, selectedLabelCollections.size());
        }

        // The screen stays in saving mode until the update task reports back, which either
        // finishes the activity or returns to idle.
        setViewMode(ViewMode.SAVING);
    }

    @Override
    public boolean onBackButtonPressed() {
        AnalyticsManager.getInstance().trackFirebaseEvent("clicked_collection_back");
        // During registration, back returns RESULT_OK with no data and reports the event as not
        // handled here.
        if (isInRegistrationMode) {
            ((QxMDActivity)getActivity()).finishWithResults(Activity.RESULT_OK,null);
            return false;
        }
        return super.onBackButtonPressed();
    }

    @Override
    protected boolean shouldAutoBuildRowItems() {
        // Rows are built only by this class, after data arrives, after a filter change or after a
        // result comes back, never automatically by the superclass.
        return false;
    }

    @Override
    protected boolean shouldShowFab() { return true; }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The search view callbacks do nothing here; searching is done on a separate screen opened
        // by launchSearch.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return true;
    }

    @Override
    public void onRecyclerViewRowItemClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int rowIndex) {
     // A plain text row opens the search screen.
     if (rowItem instanceof SingleTextViewRowItem) {
         launchSearch();
     }else if (rowItem instanceof CheckablePublicCollectionRowItem) {
         // In registration a tap toggles the collection in place, while in edit mode it opens the
         // preview screen instead.
         if (isInRegistrationMode) {
             APILabelCollection collection = ((CheckablePublicCollectionRowItem)rowItem).collection;
             hasMadeEdits = true;

             // update our row item
             rowItem.isSelected = !rowItem.isSelected;
             // Only the tapped row is refreshed here; the loop below refreshes every other row
             // that shows the same collection.
             adapter.notifyItemChanged(rowIndex);

             // update our backing list
             if (rowItem.isSelected) {
                 // The collection is added without first checking whether the list already holds
                 // it.
                 selectedLabelCollections.add(collection);
                 fromCtaSelectedCollections.add(collection);
                 // check for duplicates
                 for (QxRecyclerViewRowItem item : allRowItems) {
                     // Copies of the collection in other sections are matched with
                     // APILabelCollection.equals and are checked or unchecked together with the
                     // tapped row.
                     if (item != rowItem && item instanceof CheckablePublicCollectionRowItem) {
                         if (((CheckablePublicCollectionRowItem) item).collection.equals(collection)) {
                             item.isSelected = true;
                             adapter.notifyItemChanged(adapter.getPositionForRowItem(item));
                         }
                     }
                 }
             }else {
                 // remove takes out only the first element equal to the collection.
                 selectedLabelCollections.remove(collection);
                 fromCtaSelectedCollections.remove(collection);
                 // check for duplicates
                 for (QxRecyclerViewRowItem item : allRowItems) {
                     if (item != rowItem && item instanceof CheckablePublicCollectionRowItem) {
                         if (((CheckablePublicCollectionRowItem) item).collection.equals(collection)) {
                             item.isSelected = false;
                             adapter.notifyItemChanged(adapter.getPositionForRowItem(item));
                         }
                     }
                 }
             }

         } else {
             // The preview gets the current follow state and is told not to commit changes
             // immediately; its answer comes back to onActivityResult with request code 2 and is
             // applied to the selection there.
             APILabelCollection collection = ((CheckablePublicCollectionRowItem)rowItem).collection;
             boolean isSelected = rowItem.isSelected;

             // open the collection preview
             Intent i = new Intent(getActivity(), FragmentContainerActivity.class);
             i.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_FEED_COLLECTION_PREVIEW");
             i.putExtra("ARG_API_COLLECTION_ID", collection.identifier);
             i.putExtra("ARG_IS_FOLLOWING", isSelected);
             i.putExtra("ARG_COMMIT_CHANGES_IMMEDIATELY", false);
             startActivityForResult(i, 2);
         }
     }
        AnalyticsManager.getInstance().trackFirebaseEvent("clicked_collection_item");
    }

    @Override
    public void onRecyclerViewRowItemAccessoryViewClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int rowIndex) {
        // Only the checkbox accessory is handled here, and the row is then assumed to be a
        // CheckablePublicCollectionRowItem.
        if (view.getTag() != null && view.getTag().equals("CheckablePublicCollectionRowItem.kAccessoryTagCheckbox")) {
            APILabelCollection collection = ((CheckablePublicCollectionRowItem) rowItem).collection;
            hasMadeEdits = true;
            // handle changing the checkbox button
            CheckBox checkBox = (CheckBox) view;

            // update our row item
            if (checkBox.isChecked()) {
                // The checkbox's new state decides selection directly instead of flipping the
                // row's flag, so the row always follows what the checkbox shows.
                rowItem.isSelected = true;
                selectedLabelCollections.add(collection);
                fromCtaSelectedCollections.add(collection);
                // check for duplicates
                for (QxRecyclerViewRowItem item : allRowItems) {
                    if (item != rowItem && item instanceof CheckablePublicCollectionRowItem) {
                        if (((CheckablePublicCollectionRowItem) item).collection.equals(collection)) {
                            item.isSelected = true;
                            adapter.notifyItemChanged(adapter.getPositionForRowItem(item));
                        }
                    }
                }
            } else {
                rowItem.isSelected = false;
                selectedLabelCollections.remove(collection);
                fromCtaSelectedCollections.remove(collection);
                // check for duplicates
                for (QxRecyclerViewRowItem item : allRowItems) {
                    if (item != rowItem && item instanceof CheckablePublicCollectionRowItem) {
                        if (((CheckablePublicCollectionRowItem) item).collection.equals(collection)) {
                            item.isSelected = false;
                            adapter.notifyItemChanged(adapter.getPositionForRowItem(item));
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void rebuildRowItems() {
        // All sections are dropped and allRowItems starts empty, so duplicate syncing only sees
        // rows from this build.
        adapter.reset();

        allRowItems = new ArrayList<>();

        List<List<QxRecyclerViewRowItem>> sectionedRowItems = new ArrayList<>();
        List<QxRecyclerViewRowItem> rowItems = new ArrayList<>();
        List<String> headerItems = new ArrayList<>();

        // The selected view sorts selectedLabelCollections in place, which also reorders the
        // registration user's list in registration mode.
        if (currentFilterId == -1) {
            // one section per first letter of the selected collections
            Collections.sort(selectedLabelCollections, new Comparator<APILabelCollection>() {
                @Override
                public int compare(APILabelCollection o1, APILabelCollection o2) {
                    // Sorting ignores case, and so does the header test below. Every name needs at
                    // least one character for substring(0, 1).
                    return o1.name.compareToIgnoreCase(o2.name);
                }
            });
            // A one-character prefix never matches this starting value, so the first collection
            // always opens a section.
            String currentLetter = "";
            for (APILabelCollection collection : selectedLabelCollections) {
                // A new section begins whenever the first letter changes, ignoring case; for names
                // "apple", "Avocado" and "banana" the headers are "a", holding both a-names, then
                // "b". Each header uses the letter as written in the first name of its group.
                if (!collection.name.substring(0, 1).equalsIgnoreCase(currentLetter)) {
                    currentLetter = collection.name.substring(0, 1);
                    headerItems.add(currentLetter);
                    rowItems = new ArrayList<>();
                    sectionedRowItems.add(rowItems);
                }
                // Every row in this view is checked, because it lists only the selection.
                CheckablePublicCollectionRowItem rowItem = new CheckablePublicCollectionRowItem(collection, getActivity());
                rowItem.isSelected = true;
                rowItems.add(rowItem);
                allRowItems.add(rowItem);
            }
        }else {
            // The suggested view keeps the order of the fetched results, and each non-empty result
            // becomes one section headed by its displayType.
            for (APILabelCollectionResult response : collectionResults) {
                // only show sections with at least one item in them
                if (response.labelCollections == null || response.labelCollections.isEmpty()) {
                    continue;
                }

                rowItems = new ArrayList<>();

                // create our row items and add them to the section
                for (APILabelCollection collection : response.labelCollections) {
                    CheckablePublicCollectionRowItem rowItem = new CheckablePublicCollectionRowItem(collection, getActivity());

                    // check if this collection has been selected
                    if (selectedLabelCollections.contains(collection)) {
                        // Rows are checked by APILabelCollection.equals, so a collection appearing
                        // in two sections is checked in both.
                        rowItem.isSelected = true;
                    }
                    // add to total and section list
                    rowItems.add(rowItem);
                    allRowItems.add(rowItem);
                }

                sectionedRowItems.add(rowItems);
                headerItems.add(response.displayType);
            }
        }
        // headerItems and sectionedRowItems are filled in step, so index i pairs each header with
        // its rows; only the first header omits top padding.
        for (int i = 0; i < headerItems.size(); i++) {
            if (i == 0) {
                adapter.addSectionWithHeaderItem(new DefaultNoTopPaddingHeaderItem(headerItems.get(i)),sectionedRowItems.get(i));
            }else {
                adapter.addSectionWithHeaderItem(new DefaultHeaderItem(headerItems.get(i)), sectionedRowItems.get(i));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /*
    ERROR VIEW
     */

    @Override
    protected String textForErrorView(String errorMessage) {
        return getString(R.string.error_fetching_items, errorMessage);
    }

    @Override
    protected void errorViewTapped() {
        fetchSuggestedLabelCollections();
    }

    /*
    DATAMANAGER
     */

    private void fetchSuggestedLabelCollections() {
        // The loading view stays up until dataManagerMethodFinished handles
        // TASK_ID_FETCH_COLLECTIONS; the error view's tap also starts here.
        setViewMode(ViewMode.LOADING);
        DataManager.getInstance().getSuggestedLabelCollections(TASK_ID_FETCH_COLLECTIONS);
    }

    @Override
    protected List<String> getDataChangeTaskIdsToObserve() {
        List<String> taskIds = super.getDataChangeTaskIdsToObserve();
        // The superclass list may be null, so a new list is made before the two task ids are
        // added.
        if (taskIds == null) {
            taskIds = new ArrayList<>();
        }
        taskIds.add(TASK_ID_FETCH_COLLECTIONS);
        taskIds.add(TASK_ID_UPDATE_COLLECTIONS);
        return taskIds;
    }

    @Override
    public boolean dataManagerMethodFinished(String taskId, boolean wasSuccessful, List<QxError> errors, Bundle resultBundle) {
        // If the superclass handled the task, this returns false and does nothing more.
        if (super.dataManagerMethodFinished(taskId, wasSuccessful, errors, resultBundle)) {
                return false;
        }
        if (taskId.equals(TASK_ID_FETCH_COLLECTIONS)) {
            if (wasSuccessful) {
                isDataLoaded = true;
                // Results are read under the DataManager key, and collectionResults stops being
                // null, so onResume will not fetch again.
                collectionResults = resultBundle.getParcelableArrayList("DataManager.KEY_API_LABEL_COLLECTION_RESULTS_RESPONSE");

                if (isInRegistrationMode) {
                    // This shares the registration user's list instead of copying it, so later
                    // toggles change that user directly.
                    selectedLabelCollections = DataManager.getInstance().registrationUser.labelCollections;
                    preselectedCollections.addAll(selectedLabelCollections);
                }else {
                    // The edit selection is built in two passes: collections whose identifiers
                    // were passed in and that appear in the results, then the user's stored
                    // collections that are not already in the list by equals. For example, ids
                    // [5], results holding 5 and 7, and stored 7 and 9 give 5, 7 and 9 when the
                    // stored 7 equals the fetched 7.
                    List<DBLabelCollection> dbLabelCollections = UserManager.getInstance().getDbUser().getLabelCollections();
                    selectedLabelCollections = new ArrayList<>(dbLabelCollections.size());
                    if (selectedCollectionIds!= null && !selectedCollectionIds.isEmpty()) {
                        for (APILabelCollectionResult collectionResult : collectionResults) {
                            for (APILabelCollection collection : collectionResult.labelCollections) {
                                if (selectedCollectionIds.contains(collection.identifier)) {
                                    selectedLabelCollections.add(collection);
                                }
                            }
                        }
                    }
                    // Stored collections are converted to APILabelCollection so that they can be
                    // compared with and rendered like fetched ones.
                    for (DBLabelCollection collection : dbLabelCollections) {
                        APILabelCollection labelCollection = new APILabelCollection(collection, true);
                        if (!selectedLabelCollections.contains(labelCollection)) {
                            selectedLabelCollections.add(labelCollection);
                        }
                    }
                }
                rebuildRowItems();
                setViewMode(ViewMode.IDLE);


            } else {
                setViewMode(ViewMode.ERROR, errors);
            }
            return true;

        } else if (taskId.equals(TASK_ID_UPDATE_COLLECTIONS) && getView() != null) {
            if (wasSuccessful) {
                // The CTA count is recorded only when this screen came from a CTA card and at
                // least one collection was checked here by a row or checkbox tap.
                if (isFromCtaCard && fromCtaSelectedCollections != null && !fromCtaSelectedCollections.isEmpty()) {
                    DataManager.getInstance().ctaCardCollectionsItemsSaved = fromCtaSelectedCollections.size();
                }
                // Update results are handled only while the view exists, and a success closes the
                // activity.
                getActivity().finish();

            } else {
                // On failure the selection is kept and the screen returns to idle, so the user can
                // press done again.
                showErrorSavingDialog(errors);
                setViewMode(ViewMode.IDLE);
            }
        }

        return false;
    }

    /*
    UI CALLBACKS
     */

    private void changeCategory(long newFilterId) {
        // Choosing the filter that is already active is a no-op, which also stops the Discover
        // More menu pass from rebuilding again.
        if (currentFilterId == newFilterId) {
            return;
        }
        currentFilterId = newFilterId;
        rebuildRowItems();
        // The list is scrolled to the top and the menu rebuilt, so the checked filter item matches
        // currentFilterId.
        listView.scrollToPosition(0);
        getActivity().invalidateOptionsMenu();
    }

    private void launchSearch() {
        // push the search-fragment onto the activity
        Intent i = new Intent(getActivity(), SearchFragmentContainerActivity.class);
        i.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_COLLECTIONS_SEARCH");
        i.putExtra(KEY_IS_IN_REGISTRATION_MODE, isInRegistrationMode);
        // The search screen receives the whole current selection and returns its edited version
        // under the same key with request code 1.
        i.putExtra(KEY_SELECTED_COLLECTIONS, selectedLabelCollections);
        AnalyticsManager.getInstance().trackFirebaseEvent("clicked_collection_search");
        startActivityForResult(i, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                hasMadeEdits = true;
                // The returned list replaces the selection outright rather than being merged with
                // it.
                selectedLabelCollections = data.getParcelableArrayListExtra(KEY_SELECTED_COLLECTIONS);
                if (selectedLabelCollections != null && !selectedLabelCollections.isEmpty()) {
                    // New identifiers are appended so that they stay preselected if the
                    // collections are fetched again.
                    if (selectedCollectionIds!= null) {
                        for (APILabelCollection collection : selectedLabelCollections) {
                            if (!selectedCollectionIds.contains(collection.identifier)) {
                                selectedCollectionIds.add(collection.identifier);
                            }
                        }
                    }
                }
                // In the selected view, rebuilding shows the new list; the loop below then sets
                // each row's checked flag to match the new selection.
                rebuildRowItems();
                if (isInRegistrationMode) {
                    // The registration user is pointed at the new list, which keeps both sharing
                    // one object again.
                    DataManager.getInstance().registrationUser.labelCollections = selectedLabelCollections;
                }
                if (allRowItems != null) {
                    for (QxRecyclerViewRowItem item : allRowItems) {
                        if (item instanceof CheckablePublicCollectionRowItem) {
                            if (selectedLabelCollections != null && selectedLabelCollections.contains(((CheckablePublicCollectionRowItem) item).collection)) {
                                item.isSelected = true;
                            } else {
                                item.isSelected = false;
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                hasMadeEdits = true;
                // A missing identifier extra reads as 0, which is treated as no change.
                Long updatedId = data.getLongExtra("ARG_API_COLLECTION_ID", 0);
                boolean isFollowing = data.getBooleanExtra("ARG_IS_FOLLOWING", false);
                if (updatedId != 0) {
                    APILabelCollection updatedCollection = null;
                    // find this collection object and add/remove it from selectedCollections
                    for (APILabelCollectionResult collectionResult : collectionResults) {
                        if (collectionResult.labelCollections == null) {
                            continue;
                        }
                        for (APILabelCollection collection : collectionResult.labelCollections) {
                            if (updatedCollection == null && collection.identifier.equals(updatedId)) {
                                updatedCollection = collection;
                            }
                        }
                    }
                    // Following adds the collection and unfollowing removes its first equal entry;
                    // the rows are then re-checked against the selection without being rebuilt.
                    if (updatedCollection != null) {
                            if (isFollowing) {
                                selectedLabelCollections.add(updatedCollection);
                            }else {
                                selectedLabelCollections.remove(updatedCollection);
                            }

                        if (allRowItems != null) {
                            for (QxRecyclerViewRowItem item : allRowItems) {
                                if (item instanceof CheckablePublicCollectionRowItem) {
                                    if (selectedLabelCollections != null && selectedLabelCollections.contains(((CheckablePublicCollectionRowItem) item).collection)) {
                                        item.isSelected = true;
                                    } else {
                                        item.isSelected = false;
                                    }
                                }
                            }
                        }
                    adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
