/*
 * Lets the user choose which journals to follow, either during registration or when editing an
 * existing account's subscriptions. On resume it starts a DataManager task to fetch suggested
 * journals. When the task finishes, the result is merged with the journals already selected, and
 * the rows are rebuilt as alphabetical sections of checkable items. An options-menu filter
 * switches between showing only selected journals (-1) and all suggested ones (0). Row taps and
 * the search activity both change the shared selectedJournals list. Done sends its identifiers
 * through an update task, and the activity finishes only when that task reports success.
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

import androidx.appcompat.widget.SearchView;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.activities.QxMDActivity;
import com.obtador.readbyqxmd.activities.SearchFragmentContainerActivity;
import com.obtador.readbyqxmd.fragments.QxMDFragment.ViewMode;
import com.obtador.readbyqxmd.fragments.common.QxRecyclerViewFragment;
import com.obtador.readbyqxmd.managers.AnalyticsManager;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.api.response.APIJournal;
import com.obtador.readbyqxmd.model.db.DBJournal;
import com.obtador.readbyqxmd.model.headerItems.DefaultHeaderItem;
import com.obtador.readbyqxmd.model.headerItems.DefaultNoTopPaddingHeaderItem;
import com.obtador.readbyqxmd.model.rowItems.common.CheckableRowItem;
import com.obtador.readbyqxmd.model.rowItems.common.SingleTextViewRowItem;
import com.obtador.readbyqxmd.model.rowItems.feedItems.ExploreFeedRowItem.PersonalizationType;
import com.obtador.readbyqxmd.omniture.ReadOmnitureHelper;
import com.obtador.readbyqxmd.util.NotificationSettings;
import com.obtador.readbyqxmd.util.RemoteStyleProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Search itself happens in a separate activity opened by launchSearch; the query-listener
 * callbacks below do no filtering here.
 */
public class EditFollowedJournalsFragment extends QxRecyclerViewFragment implements SearchView.OnQueryTextListener {

    /**
     * Matched in onActivityResult to tell the search activity's result apart from other results.
     */
    private static final int REQUEST_CODE_SEARCH = 1;

    private static final String KEY_IS_IN_REGISTRATION_MODE = "KEY_IS_IN_REGISTRATION_MODE";
    private static final String KEY_IS_FOLLOWING_JOURNALS = "KEY_IS_FOLLOWING_JOURNALS";
    /**
     * Saved-state key for the fetched journal list, so a restored fragment can skip refetching.
     */
    private static final String KEY_API_JOURNALS = "KEY_API_JOURNALS";
    private static final String KEY_SELECTED_JOURNALS = "KEY_SELECTED_JOURNALS";
    /**
     * Despite its name, this key carries APIJournal objects, not ids, both in saved state and in
     * the search intent and its result.
     */
    private static final String KEY_SELECTED_JOURNAL_IDS = "KEY_SELECTED_JOURNAL_IDS";
    private static final String KEY_IS_FROM_CTA_CARD = "KEY_IS_FROM_CTA_CARD";

    /**
     * Maps menu titles to filter ids: -1 shows only selected journals, 0 shows all fetched ones.
     * Insertion order is kept, so the submenu lists them in that order.
     */
    private LinkedHashMap<String, Long> filterOptions;

    private Context context;
    private RemoteStyleProvider style;
    private boolean isInRegistrationMode;
    private boolean isFromDiscoverMore;
    private ArrayList<APIJournal> journals;
    /**
     * Single source of truth for the current selection; read by row building, search, saving and
     * state saving. In registration mode it is the same list object as registrationUser.journals,
     * so adding or removing here changes that list too.
     */
    private ArrayList<APIJournal> selectedJournals = new ArrayList<>();
    private ArrayList<APIJournal> preselectedJournals = new ArrayList<>();
    /**
     * Only row taps on this screen add to or remove from this list; it is used to report the
     * CTA-card saved count.
     */
    private ArrayList<APIJournal> fromCtaSelectedJournals = new ArrayList<>();
    /**
     * Journal ids passed in through arguments; after a fetch, fetched journals with these ids
     * start out selected.
     */
    private ArrayList<Long> selectedJournalsIds;
    /**
     * Starts at 0, so the suggested filter is active until changeCategory switches it.
     */
    private long currentFilterId;
    /**
     * Every row built in the last rebuild, kept so a search result can re-mark the selection
     * without rebuilding.
     */
    private List<QxRecyclerViewRowItem> allRowItems;
    /**
     * Gates the options menu until journals have arrived.
     */
    private boolean isDataLoaded;
    /**
     * The user's stored journals, read at fetch time outside registration mode; their count is the
     * baseline for detecting newly followed journals on save.
     */
    private List<DBJournal> userSelectedJournals;
    private boolean isFromCtaCard;

    /**
     * selectedJournals must be an ArrayList of Long ids, because onCreate casts it back to that
     * type. isFromDiscoverMore is stored under KEY_IS_FOLLOWING_JOURNALS.
     */
    public static EditFollowedJournalsFragment newInstance(boolean isInRegistrationMode,
                                                           boolean isFromDiscoverMore,
                                                           Serializable selectedJournals,
                                                           boolean isFromCtaCard)
    {
        EditFollowedJournalsFragment fragment = new EditFollowedJournalsFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_IN_REGISTRATION_MODE, isInRegistrationMode);
        args.putBoolean(KEY_IS_FOLLOWING_JOURNALS, isFromDiscoverMore);
        args.putSerializable(KEY_SELECTED_JOURNALS, selectedJournals);
        args.putBoolean(KEY_IS_FROM_CTA_CARD, isFromCtaCard);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isInRegistrationMode = getArguments().getBoolean(KEY_IS_IN_REGISTRATION_MODE, false);
        isFromDiscoverMore = getArguments().getBoolean(KEY_IS_FOLLOWING_JOURNALS, false);
        selectedJournalsIds = (ArrayList<Long>) getArguments().getSerializable(KEY_SELECTED_JOURNALS);
        isFromCtaCard = getArguments().getBoolean(KEY_IS_FROM_CTA_CARD, false);

        setHasOptionsMenu(true);

        this.context = getContext();
        this.style = ((QxMDActivity)getActivity()).getStyle();

        // Registration mode depends on the registration user held by DataManager. Without one the
        // activity closes, and the return skips the rest of setup.
        if (isInRegistrationMode) {
            if (DataManager.getInstance().registrationUser == null) {
                getActivity().finish();
                return;
            }

            // Only the fetched list is restored here; the selection always comes from the
            // registration user.
            if (savedInstanceState != null) {
                this.journals = savedInstanceState.getParcelableArrayList(KEY_API_JOURNALS);
            }
            // Aliases the registration user's list rather than copying it, so this screen's edits
            // are visible there without an explicit write-back.
            this.selectedJournals = DataManager.getInstance().registrationUser.journals;
        } else {
            // The Done button appears only when editing an existing account; registration leaves
            // through the back button instead.
            setShowDoneButton(true, true);

            if (savedInstanceState != null) {
                this.journals = savedInstanceState.getParcelableArrayList(KEY_API_JOURNALS);
                // Restores a selection that may not have been saved yet, so edits survive
                // recreation.
                this.selectedJournals = savedInstanceState.getParcelableArrayList(KEY_SELECTED_JOURNAL_IDS);
            }
        }

        setTitle(style.getFollowedJournalsTitle(context));

        this.filterOptions = new LinkedHashMap<>();
        // Titles double as lookup keys in onOptionsItemSelected, so each title must be unique.
        filterOptions.put(getString(R.string.view_option_selected_items), -1L);
        filterOptions.put(getString(R.string.view_option_suggested_items), 0L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        fabButton.setImageResource(R.drawable.ic_search_24dp);
        // The floating button opens the same search as the menu's search item.
        fabButton.setOnClickListener(clickedView -> launchSearch());

        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both lists go into the bundle so onResume can rebuild from them instead of fetching
        // again.
        outState.putParcelableArrayList(KEY_API_JOURNALS, journals);
        outState.putParcelableArrayList(KEY_SELECTED_JOURNAL_IDS, selectedJournals);
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "EditJournals";
    }

    @Override
    public void onResume() {
        super.onResume();

        List<String> pageArray = new ArrayList<>();
        pageArray.add(getString(R.string.journals));
        pageArray.add(getString(R.string.edit));
        ReadOmnitureHelper.sendPageView(pageArray);

        // if task to fetch journals is still running show loading view
        if (DataManager.getInstance().isTaskCurrentlyRunning("TASK_ID_FETCH_JOURNALS")) {
            setViewMode(ViewMode.LOADING);
        }

        // if task to save journals is currently running show saving view
        if (DataManager.getInstance().isTaskCurrentlyRunning("TASK_ID_UPDATE_JOURNALS")) {
            setViewMode(ViewMode.SAVING);
        } else if (journals == null || journals.isEmpty()) {
            fetchSuggestedJournals();
        } else {
            isDataLoaded = true;
            setViewMode(ViewMode.IDLE);

            // After a restore the adapter is still empty even though journals exist, so rows are
            // built once here.
            if (!adapter.getHasBeenInitialized()) {
                rebuildRowItems();
            }
        }

        AnalyticsManager.getInstance().trackScreenName(getActivity(), "set_journals_screen");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is hidden while loading or saving. changeCategory invalidates it so this method
        // runs again and moves the check mark.
        if (isDataLoaded && !isSaving) {
            inflater.inflate(R.menu.menu_edit_journals, menu);


            MenuItem categoriesMenu = menu.findItem(R.id.category);

            // Manually change the color of icons
            if (getContext() != null) {
                PorterDuffColorFilter filterIcon = new PorterDuffColorFilter(
                        ContextCompat.getColor(getContext(), R.color.toolbar_tint),
                        PorterDuff.Mode.SRC_IN);
                categoriesMenu.getIcon().setColorFilter(filterIcon);
            }

            // Each filter becomes a checkable submenu entry; the entry whose id equals
            // currentFilterId is checked. With the default 0, "suggested" starts out checked.
            if (filterOptions != null) {
                Menu subMenu = categoriesMenu.getSubMenu();
                for (Map.Entry<String, Long> filterOption : filterOptions.entrySet()) {
                    MenuItem addedMenu = subMenu.add(filterOption.getKey());
                    addedMenu.setCheckable(true);
                    if (currentFilterId == filterOption.getValue()) {
                        addedMenu.setChecked(true);
                    }
                }
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle filter options first
        String itemTitle;
        if (item.getTitle() != null) {
            itemTitle = item.getTitle().toString();
        } else {
            itemTitle = null;
        }

        // Filter entries were added without item ids, so they are recognised by title through
        // filterOptions.
        if (itemTitle != null && filterOptions.get(itemTitle) != null) {
            item.setChecked(true);
            changeCategory(filterOptions.get(itemTitle));
            return true;
        }

        switch (item.getItemId()) {
            case R.id.category:
                // do nothing
                return true;
            case R.id.search:
                launchSearch();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDoneButtonPressed() {
        // if user made no edits, finish and don't bother hitting the server
        if (hasMadeEdits == false) {
            getActivity().finish();
            return;
        }

        // Prevents a second update task while one is running; the saving view is still shown
        // below.
        if (!DataManager.getInstance().isTaskCurrentlyRunning("TASK_ID_UPDATE_JOURNALS")) {
            // Only identifiers are sent; an empty list is sent when nothing is selected.
            List<Long> journalsToSave = new ArrayList<>();
            if (selectedJournals != null && !selectedJournals.isEmpty()) {
                for (APIJournal j : selectedJournals) {
                    journalsToSave.add(j.identifier);
                }
            }
            DataManager.getInstance().setSubscriptions(null, journalsToSave, null, "TASK_ID_UPDATE_JOURNALS");

            if (isFromDiscoverMore) {
                // flag the user so that the journals get refreshed
                UserManager.getInstance().getDbUser().setShouldRefreshJournals(true);
            }
        }

        // The container activity must be a FragmentContainerActivity for this cast to succeed.
        if (selectedJournals.size() > 0) {
            ((FragmentContainerActivity) getActivity()).updatePersonalizationResults(PersonalizationType.JOURNALS, selectedJournals.size());
        }

        // The saving view stays up until dataManagerMethodFinished handles the update task.
        setViewMode(ViewMode.SAVING);
    }

    @Override
    public boolean onBackButtonPressed() {
        AnalyticsManager.getInstance().trackFirebaseEvent("clicked_journal_back");
        // In registration mode the selection already lives in registrationUser.journals, so
        // leaving with RESULT_OK is enough to hand it back.
        if (isInRegistrationMode) {
            ((QxMDActivity)getActivity()).finishWithResults(Activity.RESULT_OK, null);
            return false;
        }
        return super.onBackButtonPressed();
    }

    @Override
    public void onRecyclerViewRowItemClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter qxRecyclerViewAdapter, View view, int stableIndex) {
        if (rowItem instanceof SingleTextViewRowItem) {
            launchSearch();
        } else if (rowItem instanceof CheckableRowItem) {
            APIJournal journal = (APIJournal) ((CheckableRowItem)rowItem).payload;

            hasMadeEdits = true;
            // The row's flag and selectedJournals are updated together, keeping the checkmark and
            // the saved list in step.
            rowItem.isSelected = !rowItem.isSelected;
            qxRecyclerViewAdapter.notifyItemChanged(stableIndex);

            if (rowItem.isSelected) {
                selectedJournals.add(journal);
                fromCtaSelectedJournals.add(journal);
            } else {
                selectedJournals.remove(journal);
                fromCtaSelectedJournals.remove(journal);
            }
        }

        AnalyticsManager.getInstance().trackFirebaseEvent("clicked_journal_item");
    }

    @Override
    protected void rebuildRowItems() {
        // Clears the adapter first, because sections are appended below and would otherwise
        // accumulate.
        adapter.reset();
        allRowItems = new ArrayList<>();

        // get the journals matching the current filter option
        List<APIJournal> filteredJournals = new ArrayList<>(journals.size());
        if (currentFilterId == -1) {
            for (APIJournal journal : selectedJournals) {
                filteredJournals.add(journal);
            }
        } else {
            for (APIJournal journal : journals) {
                filteredJournals.add(journal);
            }
        }

        // sort the journals by name
        Collections.sort(filteredJournals, new Comparator<APIJournal>() {
            @Override
            public int compare(APIJournal lhs, APIJournal rhs) {
                return lhs.name.compareToIgnoreCase(rhs.name);
            }
        });

        List<List<QxRecyclerViewRowItem>> sections = new ArrayList<>();
        List<String> sectionTitles = new ArrayList<>();
        List<QxRecyclerViewRowItem> currentSection = new ArrayList<>();
        String currentFirstLetter = "";

        // group the journals into sections by their first letter
        for (APIJournal journal : filteredJournals) {
            // The first-letter comparison is case-sensitive, so the sorted example above yields
            // three sections: "b", "B" and "C". Each name must be non-empty for substring(0,1) to
            // succeed.
            if (! journal.name.substring(0,1).equals(currentFirstLetter)) {
                currentFirstLetter = journal.name.substring(0,1);
                sectionTitles.add(currentFirstLetter);
                currentSection = new ArrayList<>();
                sections.add(currentSection);
            }

            QxRecyclerViewRowItem addedItem = new CheckableRowItem(journal.name, journal);
            // A row starts checked when the journal is in the selection, whichever filter produced
            // it.
            if (selectedJournals.contains(journal)) {
                addedItem.isSelected = true;
            }
            currentSection.add(addedItem);
            allRowItems.add(addedItem);
        }

        // Only the first section gets a header without top padding; every later section uses
        // DefaultHeaderItem.
        boolean addedFirstSection = false;
        int startingLoopIndex = 0;
        for (int i = startingLoopIndex; i < sectionTitles.size(); i++) {
            if (addedFirstSection == false) {
                if (currentFilterId == -1) {
                    String sectionTitle = sectionTitles.get(i);
                    DefaultNoTopPaddingHeaderItem secondSectionHeader = new DefaultNoTopPaddingHeaderItem(sectionTitle);
                    adapter.addSectionWithHeaderItem(secondSectionHeader, sections.get(i));
                } else {
                    String sectionTitle = sectionTitles.get(i);
                    DefaultNoTopPaddingHeaderItem firstSectionHeader = new DefaultNoTopPaddingHeaderItem(sectionTitle);
                    adapter.addSectionWithHeaderItem(firstSectionHeader, sections.get(i));
                }
                addedFirstSection = true;
            } else {
                String sectionTitle = sectionTitles.get(i);
                DefaultHeaderItem regularHeaderItem = new DefaultHeaderItem(sectionTitle);
                adapter.addSectionWithHeaderItem(regularHeaderItem, sections.get(i));
            }
        }


        adapter.notifyDataSetChanged();
    }

    /**
     * The loading view appears at once; the result comes back through dataManagerMethodFinished.
     */
    private void fetchSuggestedJournals() {

        setViewMode(ViewMode.LOADING);
        DataManager.getInstance().getSuggestedJournals("TASK_ID_FETCH_JOURNALS");
    }

    @Override
    protected String textForErrorView(String errorText) {
        return getString(R.string.error_fetching_items, errorText);
    }

    @Override
    protected void errorViewTapped() {
        fetchSuggestedJournals();
    }

    /**
     * Rows are built only on demand: after a fetch, on a filter change, or on a resume with
     * restored data.
     */
    @Override
    protected boolean shouldAutoBuildRowItems() {
        return false;
    }

    @Override
    protected boolean shouldShowFab() {
        return true;
    }

    /**
     * Subscribing to both task ids routes their completion to dataManagerMethodFinished.
     */
    @Override
    protected List<String> getDataChangeTaskIdsToObserve() {
        List<String> list = super.getDataChangeTaskIdsToObserve();
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add("TASK_ID_FETCH_JOURNALS");
        list.add("TASK_ID_UPDATE_JOURNALS");
        return list;
    }

    @Override
    public boolean dataManagerMethodFinished(String taskId, boolean succeeded, List<QxError> errors, Bundle extra) {
        // Only tasks the superclass did not handle are processed here.
        boolean handled = super.dataManagerMethodFinished(taskId, succeeded, errors, extra);
        if (!handled) {
            if (taskId.equals("TASK_ID_FETCH_JOURNALS")) {
                if (succeeded) {
                    isDataLoaded = true;
                    journals = extra.getParcelableArrayList("DataManager.KEY_API_JOURNALS_RESPONSE");
                    if (isInRegistrationMode) {
                        // In registration mode the registration user's list is the selection
                        // again, and a copy of its initial content is kept.
                        selectedJournals = DataManager.getInstance().registrationUser.journals;
                        preselectedJournals.addAll(selectedJournals);
                    } else {
                        userSelectedJournals = UserManager.getInstance().getDbUser().getJournals();
                        selectedJournals = new ArrayList<>(userSelectedJournals.size());

                        // First, fetched journals whose ids were passed in are selected, in fetch
                        // order.
                        if (selectedJournalsIds != null && !selectedJournalsIds.isEmpty()) {
                            for (APIJournal apiJournal : journals) {
                                if (selectedJournalsIds.contains(apiJournal.identifier))
                                    selectedJournals.add(apiJournal);
                            }
                        }

                        // Then stored journals not already present are appended, built with the
                        // extra true argument.
                        for (DBJournal dbJournal : userSelectedJournals) {
                            if (!selectedJournals.contains(new APIJournal(dbJournal))) {
                                selectedJournals.add(new APIJournal(dbJournal, true));
                            }
                        }
                    }
                    // Coming from Discover More, the screen opens on the selected filter;
                    // changeCategory rebuilds because the filter starts at 0. Otherwise the
                    // suggested filter is built.
                    if (isFromDiscoverMore) {
                        changeCategory(-1L);
                    } else {
                        rebuildRowItems();
                    }
                    setViewMode(ViewMode.IDLE);
                } else {
                    setViewMode(ViewMode.ERROR, errors);
                }

                return true;
            }
            if (taskId.equals("TASK_ID_UPDATE_JOURNALS")) {
                // The result is ignored when the fragment has no view, for example after its view
                // was destroyed.
                if (getView() != null) {
                    if (succeeded) {
                        // New follows are detected by count alone. Example: 3 stored journals and
                        // 4 selected trigger the check, while swapping one for another does not.
                        // In registration mode userSelectedJournals stays null, so this block is
                        // skipped.
                        if (selectedJournals != null && userSelectedJournals != null && selectedJournals.size() > userSelectedJournals.size()) {
                            // User selected at least one new journal
                            if (NotificationManagerCompat.from(getContext()).areNotificationsEnabled() && ! NotificationSettings.getInstance().isNewJournalsNotificationEnabled() && ! isFromCtaCard) {
                                // Prompt notifications modal because notifications are enabled but user does not have Journals enabled
                                UserManager.getInstance().setShouldPromptJournalsPermissionsModal(true);
                            } else if (! NotificationManagerCompat.from(getContext()).areNotificationsEnabled() && ! isFromCtaCard) {
                                // Prompt notifications modal because user does not have notifications enabled
                                UserManager.getInstance().setShouldPromptJournalsPermissionsModal(true);
                            }

                            // Only for the CTA card, the number of journals toggled on here is
                            // stored for the caller.
                            if (isFromCtaCard) {
                                if (fromCtaSelectedJournals != null && !fromCtaSelectedJournals.isEmpty()) {
                                    DataManager.getInstance().ctaCardJournalsItemsSaved = fromCtaSelectedJournals.size();
                                }
                            }
                        }
                        getActivity().finish();
                    } else {
                        // On failure the screen returns to idle so the user can retry Done.
                        showErrorSavingDialog(errors);
                        setViewMode(ViewMode.IDLE);
                    }
                }
            }
        }
        // The update task, and any task not listed above, falls through to false.
        return false;
    }

    private void changeCategory(Long categoryId) {
        // Choosing the already active filter does nothing, which avoids a rebuild and a scroll
        // jump.
        if (currentFilterId == categoryId) {
            return;
        }

        currentFilterId = categoryId;
        rebuildRowItems();
        listView.scrollToPosition(0);
        // Refreshes the menu so the check mark follows the new filter.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public boolean onQueryTextChange(String queryString) {
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String queryString) {
        return false;
    }

    private void launchSearch() {
        Intent searchIntent = new Intent(getActivity(), SearchFragmentContainerActivity.class);
        searchIntent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_JOURNALS_SEARCH");
        // The search activity receives the current selection and is expected to return the updated
        // list under the same key.
        searchIntent.putExtra(KEY_SELECTED_JOURNAL_IDS, selectedJournals);
        AnalyticsManager.getInstance().trackFirebaseEvent("clicked_journal_search");
        startActivityForResult(searchIntent, REQUEST_CODE_SEARCH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search leaves the selection unchanged.
        if (requestCode == REQUEST_CODE_SEARCH && resultCode == Activity.RESULT_OK) {
            hasMadeEdits = true;
            // The returned list replaces the selection wholesale; registration mode writes it back
            // because the old alias no longer points at it.
            selectedJournals = data.getParcelableArrayListExtra(KEY_SELECTED_JOURNAL_IDS);
            if (isInRegistrationMode) {
                DataManager.getInstance().registrationUser.journals = selectedJournals;
            }

            // Existing rows are re-marked rather than rebuilt, so the set of visible rows stays as
            // it was.
            if (allRowItems != null) {
                for (QxRecyclerViewRowItem rowItem : allRowItems) {
                    if (rowItem instanceof CheckableRowItem) {
                        enableOrDisableRowItem(
                                rowItem,
                                selectedJournals != null && selectedJournals.contains((APIJournal) ((CheckableRowItem)rowItem).payload));
                    }
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only changes the flag; the caller must notify the adapter afterwards.
     */
    private void enableOrDisableRowItem(QxRecyclerViewRowItem rowItem, boolean enable) {
        rowItem.isSelected = enable;
    }
}
