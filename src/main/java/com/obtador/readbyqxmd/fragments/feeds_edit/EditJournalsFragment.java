/*
 * Shows the journals fetched through DataManager as checkable rows grouped under first-letter
 * headers, lets the user toggle which ones they follow, and narrows the rows with a toolbar
 * search. onResume chooses between showing a running task's state, starting a fetch, or redrawing
 * cached data. Task results come back by string task id through dataManagerMethodFinished, which
 * fills journals and currentSelectedJournals before rebuildRowItems rebuilds the adapter, the
 * search source list allRowItems and the filter menu options. In the onboarding and discover-more
 * flows a bottom button sends the whole selection as a subscription update, and success in
 * discover-more opens the next followed-items screen.
 */
package com.obtador.readbyqxmd.fragments.feeds_edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obtador.qxrecyclerview.QxRecyclerView;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.activities.QxMDActivity;
import com.obtador.readbyqxmd.fragments.QxMDFragment;
import com.obtador.readbyqxmd.fragments.common.QxRecyclerViewFragment;
import com.obtador.readbyqxmd.managers.AnalyticsManager;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.api.response.APICategory;
import com.obtador.readbyqxmd.model.api.response.APIJournal;
import com.obtador.readbyqxmd.model.db.DBJournal;
import com.obtador.readbyqxmd.model.headerItems.DefaultHeaderItem;
import com.obtador.readbyqxmd.model.headerItems.DefaultNoTopPaddingClickableHeaderItem;
import com.obtador.readbyqxmd.model.headerItems.InvisibleHeaderItem;
import com.obtador.readbyqxmd.model.rowItems.common.CheckableRowItem;
import com.obtador.readbyqxmd.omniture.ReadOmnitureHelper;
import com.obtador.readbyqxmd.util.ArrayHelper;
import com.obtador.readbyqxmd.util.RemoteStyleProvider;
import com.obtador.readbyqxmd.util.SSOUtils;
import com.obtador.readbyqxmd.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Implements SearchView.OnQueryTextListener so the toolbar search view feeds each query change
 * into updateListForSearchTerm.
 */
public class EditJournalsFragment extends QxRecyclerViewFragment implements SearchView.OnQueryTextListener {

    /**
     * Step indicator from the remote style, created only in the onboarding and discover-more
     * flows.
     */
    private FrameLayout pagginationLayout;
    /**
     * changeCategory replaces it with a one-element list, and onSaveInstanceState saves it as a
     * primitive long array.
     */
    public List<Long> currentCategoryIds;
    /**
     * Full journal list from the fetch task; rebuildRowItems reads its size, so it must be set
     * before any rebuild.
     */
    public ArrayList<APIJournal> journals;
    /**
     * Flat list of every checkable row from the last full rebuild, in sorted order; the search
     * filter works over it instead of the adapter.
     */
    private List<QxRecyclerViewRowItem> allRowItems;
    public ArrayList<APICategory> categories;
    /**
     * Query read from saved state, applied once when the options menu is built and then cleared.
     */
    private String searchedText;
    private Context context;
    public boolean isFromOnboarding;
    private boolean isInRegistrationMode;
    private boolean isFromDiscoverMore;
    /**
     * Set once journals are available; the options menu is only inflated while it is true.
     */
    private boolean isDataLoaded;
    /**
     * Last query text passed to the filter, used to skip redundant re-filtering.
     */
    private String previouslyEnteredSearchText = "";
    private SearchView mSearchView;
    /**
     * The value -1 matches the selected-items filter option, under which rebuildRowItems lists
     * only currentSelectedJournals.
     */
    private int currentFilterId;
    /**
     * Filter title mapped to its id; the LinkedHashMap keeps insertion order, so the submenu lists
     * the options in the order they were put.
     */
    private LinkedHashMap<String, Long> filterOptions;
    private ArrayList<APIJournal> preselectedJournals = new ArrayList<>();
    /**
     * Journals currently chosen; row taps add or remove entries, and rows are drawn checked when
     * this list contains their journal.
     */
    public ArrayList<APIJournal> currentSelectedJournals = new ArrayList<>();
    private MenuItem mSearchItem;
    public Long usersSpecialtyId = 0L;
    public EditFeedFragment.EditFeedJournalsTab editFeedType = EditFeedFragment.EditFeedJournalsTab.FOR_YOU;
    public ArrayList<Long> itemToAdd = new ArrayList<>();
    public ArrayList<Long> itemsToRemove = new ArrayList<>();
    /**
     * Ids behind the discover-more header count and passed to the followed-journals screen; they
     * are deduplicated before they are counted or sent.
     */
    public List<Long> selectedJournalsIds;
    /**
     * Header taps open the followed-journals screen only while this is non-zero.
     */
    public int selectedJournalsCount = 0;
    private FrameLayout nextButton;
    private RemoteStyleProvider style;
    private MenuItem searchMenuItem;

    /**
     * Registration mode is always written as false here. onCreate reads the onboarding and
     * discover-more flags from these arguments.
     */
    public static EditJournalsFragment newInstance(EditFeedFragment.EditFeedJournalsTab tab, boolean isFromOnboarding, boolean isFromDiscoverMore) {
        EditJournalsFragment fragment = new EditJournalsFragment();
        Bundle args = new Bundle();
        // Stored under the enum's string name; the tab used at runtime is the editFeedType field,
        // which onCreate sets to FOR_YOU.
        args.putString("KEY_TYPE_OF_FEED", tab.toString());
        args.putBoolean("KEY_IS_IN_REGISTRATION_MODE", false);
        args.putBoolean("KEY_IS_FROM_ONBOARDING", isFromOnboarding);
        args.putBoolean("KEY_IS_FROM_DISCOVER_MORE", isFromDiscoverMore);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResourceId() {
        // Uses the base class layout unchanged.
        return super.getLayoutResourceId();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached for later color lookups and dp conversion.
        context = getContext();
        // The host activity must be a QxMDActivity, or this cast throws ClassCastException.
        style = ((QxMDActivity) getActivity()).getStyle();
        editFeedType = EditFeedFragment.EditFeedJournalsTab.FOR_YOU;
        if (getArguments() != null) {
            isFromDiscoverMore = getArguments().getBoolean("KEY_IS_FROM_DISCOVER_MORE");
            isFromOnboarding = getArguments().getBoolean("KEY_IS_FROM_ONBOARDING");
        }
        if (savedInstanceState != null) {
            searchedText = savedInstanceState.getString("KEY_SEARCHED_TEXT");
        }
        // Only the discover-more flow takes part in the options menu, which holds the search item
        // the FAB expands.
        if (isFromDiscoverMore) {
            setHasOptionsMenu(true);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; listView and fabButton, used below, are its fields.
        View mainView = super.onCreateView(inflater, container, savedInstanceState);
        if (isFromOnboarding || isFromDiscoverMore) {
            FrameLayout mainContainerView = (FrameLayout) mainView.findViewById(R.id.frame_layout);
            // The style may return no button; in that case the button, its label and the step
            // indicator are skipped.
            nextButton = style.nextButtonOnboarding(context);
            pagginationLayout = style.pagginationLayout(context);
            setContentView(mainContainerView);
            if (nextButton != null) {
                TextView continueTextView = (TextView) nextButton.findViewById(R.id.onboarding_continue_text_view);
                // Pan mode moves the window to keep the focused view visible instead of resizing
                // it when the keyboard opens.
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                // The label depends on whether the journals step was completed before;
                // openFollowKeywordsFragment sets that flag.
                if (UserManager.getInstance().getOnboardingJournalsUpdated()) {
                    continueTextView.setText(getString(R.string.next_step));
                } else {
                    continueTextView.setText(getString(R.string.save_and_continue));

                }
                ImageView imageView = pagginationLayout.findViewById(R.id.paggination_image_view);
                imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.paggination_step_2));
                // Tapping the label submits the selection; the outcome arrives in
                // dataManagerMethodFinished under the update task id.
                continueTextView.setOnClickListener(v -> updateFollowedJournals());
                mainContainerView.addView(nextButton);
                mainContainerView.addView(pagginationLayout);
            }

            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) mainView.findViewById(R.id.swipeRefreshLayout);
            // The listener runs after every layout pass because the button height is only known
            // once it is measured. Example: a 64px button with a 16dp margin at density 2 (32px)
            // gives list bottom padding 64px and a FAB bottom margin of 96px, so neither is hidden
            // under the button.
            refreshLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                if (nextButton != null && nextButton.getMeasuredHeight() > 0) {
                    listView = (QxRecyclerView) mainView.findViewById(R.id.recycler_view);
                    int nextButtonHeight = nextButton.getMeasuredHeight();
                    listView.setPadding(0, 0, 0, nextButtonHeight);
                    if (fabButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        int fabMargin = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics()));
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) fabButton.getLayoutParams();
                        layoutParams.setMargins(fabMargin, fabMargin, fabMargin, nextButtonHeight + fabMargin);
                        fabButton.requestLayout();
                    }
                }
            });

            listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
            shouldShowFab();
        }
        fabButton.setImageResource(R.drawable.ic_search_24dp);
        // Tapping the FAB opens the search action view; the FAB is then updated, since
        // shouldShowFab hides it while search is expanded outside the onboarding and discover-more
        // flows.
        fabButton.setOnClickListener(v -> {
            // Before the menu is built there is no search item, so the tap does nothing.
            if (searchMenuItem == null) {
                return;
            }
            searchMenuItem.expandActionView();
            if (searchMenuItem.isActionViewExpanded()) {
                updateFabVisibility();
            }
        });
        return mainView;
    }

    private void updateFollowedJournals() {
        // Blocks a second submit while the update task with this id is still running.
        if (!DataManager.getInstance().isTaskCurrentlyRunning("EditJournalsFragment.TASK_ID_UPDATE_JOURNALS")) {
            List<Long> journalsIds = new ArrayList<>();
            if (currentSelectedJournals != null && !currentSelectedJournals.isEmpty()) {
                for (APIJournal journal : currentSelectedJournals) {
                    journalsIds.add(journal.identifier);
                }
            }
            // The full current selection is sent as a list of ids, not the changes since the last
            // save.
            DataManager.getInstance().setSubscriptions(null, journalsIds, null, "EditJournalsFragment.TASK_ID_UPDATE_JOURNALS");
        }
    }

    private void openFollowKeywordsFragment() {
        // Marks the journals step as done, so a later visit labels the continue button next_step,
        // then opens the container activity on the followed-specialties screen with pager index 2.
        UserManager.getInstance().setOnboardingJournalsUpdated(true);
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_SPECIALTIES");
        intent.putExtra("KEY_VIEWPAGER_FOLLOWED", 2);
        intent.putExtra("KEY_IS_FROM_DISCOVER_MORE", true);
        startActivity(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("KEY_API_SPECIALTIES", journals);
        outState.putParcelableArrayList("KEY_API_CATEGORIES", categories);
        outState.putLongArray("KEY_CURRENT_CATEGORY_IDS", ArrayHelper.convertLongArrayListToPrimitives(currentCategoryIds));
        // The query is saved only when it is non-empty; otherwise searchedText stays null after
        // restore.
        if (mSearchView != null && mSearchView.getQuery() != null && !mSearchView.getQuery().toString().isEmpty()) {
            outState.putString("KEY_SEARCHED_TEXT", mSearchView.getQuery().toString());
        }
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "EditSpecialties";
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsManager.getInstance().trackScreenName(getActivity(), "set_extra_spec_screen");
        List<String> subSections = new ArrayList<>();
        // Registration mode is read here from the host activity's intent, not from the fragment
        // arguments.
        if (getActivity().getIntent().getBooleanExtra("KEY_IS_IN_REGISTRATION_MODE", false)) {
            subSections.add(getString(R.string.reg));
            subSections.add(getString(R.string.other_interests));
            subSections.add(getString(R.string.add));
        } else if (isFromOnboarding) {
            subSections.add(getString(R.string.onboarding));
            subSections.add(getString(R.string.journals));
        } else {
            subSections.add(getString(R.string.featured).toLowerCase());
            subSections.add(getString(R.string.edit));
        }
        ReadOmnitureHelper.sendPageView(subSections);

        // Check order matters: a running fetch or refresh shows loading and a running save shows
        // saving, so no duplicate fetch starts. A fetch starts only when nothing is running and
        // the journals are missing or flagged stale; otherwise the cached journals are shown
        // again.
        if (DataManager.getInstance().isTaskCurrentlyRunning("EditJournalsFragment.TASK_ID_FETCH_JOURNALS")) {
            setViewMode(QxMDFragment.ViewMode.LOADING);
        } else if (DataManager.getInstance().isTaskCurrentlyRunning("EditJournalsFragment.TASK_ID_UPDATE_JOURNALS")) {
            setViewMode(QxMDFragment.ViewMode.SAVING);
        } else if (DataManager.getInstance().isTaskCurrentlyRunning("HomepageFeedFragment.TASK_ID_REFRESH_ALL")) {
            setViewMode(QxMDFragment.ViewMode.LOADING);
        } else if (journals == null || journals.isEmpty() || DataManager.getInstance().getShouldRefreshJournals()) {
            fetchSuggestedJournals();
        } else {
            // Journals are already loaded
            isDataLoaded = true;
            setViewMode(QxMDFragment.ViewMode.IDLE);
            rebuildRowItems();
        }

        // Independently of the branch above, a stale flag outside discover-more forces a session
        // refresh. On success, refreshAll is posted on the main thread 2000 ms later, and its
        // completion triggers a new fetch in dataManagerMethodFinished. On error the loading state
        // stays as it is.
        if (DataManager.getInstance().getShouldRefreshJournals() && !isFromDiscoverMore) {
            setViewMode(QxMDFragment.ViewMode.LOADING);
            Handler handler = new Handler(Looper.getMainLooper());
            SSOUtils.Companion.forceRefreshSession(context, success -> {
                handler.postDelayed(() -> DataManager.getInstance().refreshAll("HomepageFeedFragment.TASK_ID_REFRESH_ALL"), 2000);
            }, error -> {
                //Error getting new Session token, do nothing
            });

        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Nothing is inflated until data is loaded and no save is in progress; rebuildRowItems
        // invalidates the menu so this runs again once data arrives.
        if (isDataLoaded && !isSaving) {
            inflater.inflate(R.menu.menu_edit_specialties, menu);
            // The category item is hidden from the toolbar, but its submenu is still filled from
            // filterOptions below.
            MenuItem videoFiltersMenuItem = menu.findItem(R.id.category);
            if (videoFiltersMenuItem != null) {
                videoFiltersMenuItem.setVisible(false);
            }
            searchMenuItem = menu.findItem(R.id.search);

            if (getContext() != null) {
                PorterDuffColorFilter mPorterDuffColorFilter = new PorterDuffColorFilter(
                        ContextCompat.getColor(getContext(), R.color.toolbar_tint), PorterDuff.Mode.SRC_IN);
                searchMenuItem.getIcon().setColorFilter(mPorterDuffColorFilter);
            }
            // The search item stays off the toolbar; only the FAB expands it.
            searchMenuItem.setVisible(false);
            mSearchItem = searchMenuItem;
            mSearchView = (SearchView) mSearchItem.getActionView();


            mSearchView.setOnQueryTextListener(this);
            // Losing focus with an empty query collapses the search, so the FAB can reappear.
            mSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus && mSearchView.getQuery().toString().isEmpty()) {
                        mSearchItem.collapseActionView();
                        updateFabVisibility();
                    }
                }
            });
            // Applies a restored query once. clearFocus keeps the keyboard closed, and nulling the
            // field stops later menu rebuilds from applying it again.
            if (searchedText != null && !searchedText.isEmpty()) {
                mSearchItem.expandActionView();
                mSearchView.setQuery(searchedText, false);
                mSearchView.clearFocus();
                searchedText = null;
            }

            // Each submenu item is titled with its filter name, and that title is the key
            // onOptionsItemSelected uses to look up the id. The item whose id equals
            // currentFilterId starts checked.
            if (filterOptions != null) {
                Menu videoFiltersSubMenu = videoFiltersMenuItem.getSubMenu();
                for (Map.Entry<String, Long> entry : filterOptions.entrySet()) {
                    MenuItem menuItem = videoFiltersSubMenu.add(entry.getKey());
                    menuItem.setCheckable(true);
                    if (currentFilterId == entry.getValue()) {
                        menuItem.setChecked(true);
                    }

                }
            }
            PorterDuffColorFilter filter = new PorterDuffColorFilter(
                    ContextCompat.getColor(getContext(), R.color.toolbar_tint), PorterDuff.Mode.SRC_IN);
        }

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Submenu items are matched by title, not by item id. Category names are map keys, so two
        // categories with the same name leave one entry holding the later id.
        String filterKey = item.getTitle() != null ? item.getTitle().toString() : null;
        if (filterKey != null && filterOptions != null && filterOptions.get(filterKey) != null) {
            item.setChecked(true);
            sendFirebaseEvents(filterKey);
            changeCategory(filterOptions.get(filterKey));
            return true;
        } else if (item.getItemId() == R.id.category) {
            AnalyticsManager.getInstance().trackFirebaseEvent("clicked_category");
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }

    }

    private void sendFirebaseEvents(String key) {
        // Only the two fixed titles are tracked, compared ignoring case; other filters send no
        // event.
        if (key.equalsIgnoreCase("For You")) {
            AnalyticsManager.getInstance().trackFirebaseEvent("clicked_cat_for_you");
        } else if (key.equalsIgnoreCase("Trending")) {
            AnalyticsManager.getInstance().trackFirebaseEvent("clicked_cat_trending");
        }
    }

    @Override
    public boolean onBackButtonPressed() {
        AnalyticsManager.getInstance().trackFirebaseEvent("clicked_set_x_spec_back");
        Util.closeSoftKeyboard(getActivity());
        // In registration mode the activity is finished with RESULT_OK and false is returned
        // instead of deferring to the base class.
        if (isInRegistrationMode) {
            ((QxMDActivity) getActivity()).finishWithResults(Activity.RESULT_OK, null);
            return false;
        } else {
            return super.onBackButtonPressed();
        }
    }

    @Override
    protected void onDoneButtonPressed() {
        // With no edits the screen just closes; with edits this only switches to the saving view
        // mode. Row taps and the following-tab id comparison set hasMadeEdits.
        if (!this.hasMadeEdits) {
            Util.closeSoftKeyboard(getActivity());
            getActivity().finish();
            return;
        }

        setViewMode(QxMDFragment.ViewMode.SAVING);

    }

    @Override
    public void onRecyclerViewRowItemClicked(@NonNull QxRecyclerViewRowItem rowItem, @NonNull QxRecyclerViewAdapter adapter, @NonNull View view, int index) {
        if (rowItem instanceof CheckableRowItem) {
            CheckableRowItem item = ((CheckableRowItem) rowItem);

            // The payload of every checkable row is the APIJournal it was built from.
            APIJournal journal = (APIJournal) item.payload;
            this.hasMadeEdits = true;
            item.isSelected = !item.isSelected;
            adapter.notifyItemChanged(index);
            if (item.isSelected) {
                currentSelectedJournals.add(journal);
            } else {
                // List.remove drops the first element equal to the journal.
                currentSelectedJournals.remove(journal);
            }

            // The rebuild refreshes the header count and filter options and invalidates the menu,
            // and redraws the full grouped list even if a search query is showing.
            rebuildRowItems();
        } else if (rowItem instanceof DefaultNoTopPaddingClickableHeaderItem) {
            // With a zero count, tapping the header does nothing; otherwise the deduplicated ids
            // go to the followed-journals screen.
            if (selectedJournalsCount != 0) {
                Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
                intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_JOURNALS");
                // The copy is deduplicated so that selectedJournalsIds itself is not changed.
                intent.putExtra("KEY_SELECTED_JOURNALS", removeDuplicatesFromList(new ArrayList(selectedJournalsIds)));
                intent.putExtra("KEY_IS_FOLLOWING_JOURNALS", isFromDiscoverMore);
                startActivity(intent);
            }
        }


    }

    @Override
    protected boolean shouldShowFab() {
        // Discover-more always shows the FAB and onboarding never does; elsewhere it shows until
        // the menu exists and then only while search is collapsed.
        if (isFromDiscoverMore) {
            return true;
        } else if (isFromOnboarding) {
            return false;
        }

        if (searchMenuItem == null) {
            return true;
        }

        return !searchMenuItem.isActionViewExpanded();
    }

    @Override
    protected void rebuildRowItems() {
        rebuildRowItems(true);
    }

    /**
     * Passing false rebuilds rows without touching the filter options or menu; clearing the search
     * uses this so typing does not rebuild the menu.
     */
    protected void rebuildRowItems(boolean rebuildOptionsMenu) {
        adapter.reset();
        allRowItems = new ArrayList<>();
        List<APIJournal> filteredList = new ArrayList<>(this.journals.size());
        // A filter id of -1 lists only the selected journals; any other id lists every fetched
        // journal.
        if (this.currentFilterId == -1) {
            for (APIJournal journal : currentSelectedJournals) {
                filteredList.add(journal);
            }
        } else {
            for (APIJournal journal : this.journals) {
                filteredList.add(journal);
            }
        }

        // Case-insensitive sort by name so equal first letters end up next to each other. Example:
        // "annals", "BMJ", "Blood" sort to annals, Blood, BMJ.
        Collections.sort(filteredList, new Comparator<APIJournal>() {
            @Override
            public int compare(APIJournal lhs, APIJournal rhs) {
                return lhs.name.compareToIgnoreCase(rhs.name);
            }
        });

        List<String> headerTitles = new ArrayList<>();

        // Journals are grouped into sections by their first letter
        String currentAlphabeticalGroupTitle = "";
        List<List<QxRecyclerViewRowItem>> aggregatedRowItems = new ArrayList<>();
        List<QxRecyclerViewRowItem> currentSubList = new ArrayList<>();
        for (APIJournal journal : filteredList) {
            // Each journal name must be non-empty, or substring throws. A new header starts
            // whenever the first character differs from the previous row's, taken with its case as
            // is.
            boolean isCurrentGroup = journal.name.substring(0, 1).equals(currentAlphabeticalGroupTitle);

            if (!isCurrentGroup) {
                currentAlphabeticalGroupTitle = journal.name.substring(0, 1);
                headerTitles.add(currentAlphabeticalGroupTitle);
                currentSubList = new ArrayList<>();
                aggregatedRowItems.add(currentSubList);
            }

            // A row starts checked when currentSelectedJournals contains an equal journal.
            QxRecyclerViewRowItem currentRowItem = new CheckableRowItem(journal.name, journal);
            if (currentSelectedJournals.contains(journal)) {
                currentRowItem.isSelected = true;
            }
            currentSubList.add(currentRowItem);

            allRowItems.add(currentRowItem);
        }

        // Discover-more adds a top header with the selection count, taken from the deduplicated
        // ids. Example: ids [5, 9, 5] give a count of 2.
        if (isFromDiscoverMore) {
            List<Long> journalIds = new ArrayList<>();
            for (APIJournal journal : currentSelectedJournals) {
                journalIds.add(journal.identifier);
            }
            selectedJournalsIds = journalIds;
            selectedJournalsCount = removeDuplicatesFromList(new ArrayList(selectedJournalsIds)).size();
            int journalCount = selectedJournalsCount;
            String headers;
            if (journalCount < 1) {
                headers = getString(R.string.view_followed_no_journals_selected);

            } else {
                headers = getString(R.string.view_followed_journals_header, String.valueOf(journalCount));

            }
            boolean isFollowing = editFeedType == EditFeedFragment.EditFeedJournalsTab.FOLLOWING;
            DefaultNoTopPaddingClickableHeaderItem topHeaderItem = new DefaultNoTopPaddingClickableHeaderItem(getContext(), headers, isFollowing);
            // The top header sits in a section of its own with no rows.
            adapter.addSectionWithHeaderItem(topHeaderItem, new ArrayList<>());
        }
        for (int i = 0; i < headerTitles.size(); i++) {
            // Only the first letter section gets the true flag; all sections share the same header
            // color.
            if (i == 0) {
                adapter.addSectionWithHeaderItem(new DefaultHeaderItem(headerTitles.get(i), true,
                        ContextCompat.getColor(context, R.color.row_item_header_color)), aggregatedRowItems.get(i));
            } else {
                adapter.addSectionWithHeaderItem(new DefaultHeaderItem(headerTitles.get(i), false,
                        ContextCompat.getColor(context, R.color.row_item_header_color)), aggregatedRowItems.get(i));
            }
        }
        this.adapter.notifyDataSetChanged();

        if (rebuildOptionsMenu) {
            // Options are rebuilt with the selected-items entry (-1) first outside registration
            // mode, then one entry per category name.
            this.filterOptions = new LinkedHashMap<>();
            if (!isInRegistrationMode) {
                this.filterOptions.put(getString(R.string.view_option_selected_items), -1L);
            }
            if (this.categories != null) {
                for (APICategory category : this.categories) {
                    this.filterOptions.put(category.name, category.identifier);
                }
            }
            // Invalidating the menu makes onCreateOptionsMenu run again with the new
            // filterOptions.
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    protected String textForErrorView(String apiErrorString) {
        return getString(R.string.error_fetching_items, apiErrorString);
    }

    @Override
    protected void errorViewTapped() {
        fetchSuggestedJournals();
    }

    private void fetchSuggestedJournals() {
        setViewMode(QxMDFragment.ViewMode.LOADING);
        DataManager.getInstance().getSuggestedJournals("EditJournalsFragment.TASK_ID_FETCH_JOURNALS");
    }

    @Override
    protected List<String> getDataChangeTaskIdsToObserve() {
        // The three task ids are added to the base list so their results reach
        // dataManagerMethodFinished.
        List<String> list = super.getDataChangeTaskIdsToObserve();
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add("EditJournalsFragment.TASK_ID_FETCH_JOURNALS");
        list.add("EditJournalsFragment.TASK_ID_UPDATE_JOURNALS");
        list.add("HomepageFeedFragment.TASK_ID_REFRESH_ALL");
        return list;
    }

    @Override
    public boolean dataManagerMethodFinished(String taskId, boolean success, List<QxError> apiErrors, Bundle data) {
        // The base class sees each result first; only when it returns false is the task id handled
        // here.
        if (!super.dataManagerMethodFinished(taskId, success, apiErrors, data)) {
            if (taskId.equals("EditJournalsFragment.TASK_ID_FETCH_JOURNALS")) {
                if (success) {
                    isDataLoaded = true;
                    this.journals = data.getParcelableArrayList("DataManager.KEY_API_JOURNALS_RESPONSE");
                    if (isInRegistrationMode) {
                        this.currentSelectedJournals = DataManager.getInstance().registrationUser.journals;
                        preselectedJournals.addAll(currentSelectedJournals);
                    } else {
                        // Outside registration mode, the selection is rebuilt from the stored
                        // user's database journals, each wrapped in an APIJournal.
                        List<DBJournal> dbJournals = UserManager.getInstance().getDbUser().getJournals();
                        currentSelectedJournals = new ArrayList<>(dbJournals.size());
                        for (DBJournal journal : dbJournals) {
                            APIJournal apiJournal = new APIJournal(journal, true);
                            currentSelectedJournals.add(apiJournal);
                        }
                        // Tabs other than FOLLOWING start a fresh id list, filled with the
                        // database ids below. The FOLLOWING tab keeps the existing ids, which must
                        // not be null, and compares them after dedup and sort. Example: [3, 1, 3]
                        // becomes [1, 3]; database ids [1, 3] match, so hasMadeEdits is not set.
                        if (editFeedType != EditFeedFragment.EditFeedJournalsTab.FOLLOWING) {
                            selectedJournalsIds = new ArrayList<>(dbJournals.size() + 1);
                        } else {
                            selectedJournalsIds = removeDuplicatesFromList(new ArrayList(selectedJournalsIds));
                            List<Long> followingJournalIds = new ArrayList<>();
                            for (DBJournal journal : dbJournals) {
                                followingJournalIds.add(journal.getIdentifier());
                            }

                            Collections.sort(followingJournalIds);
                            Collections.sort(selectedJournalsIds);

                            if (!selectedJournalsIds.equals(followingJournalIds)) {
                                hasMadeEdits = true;
                            }

                        }
                        if (!editFeedType.equals(EditFeedFragment.EditFeedJournalsTab.FOLLOWING)) {
                            for (DBJournal journal : dbJournals) {
                                selectedJournalsIds.add(journal.getIdentifier());
                            }
                        }
                        // The count is the raw number of database journals, not a deduplicated
                        // one.
                        selectedJournalsCount = dbJournals.size();
                    }
                    // Rows are rebuilt before idle mode so the list appears already filled.
                    rebuildRowItems();
                    setViewMode(QxMDFragment.ViewMode.IDLE);

                } else {
                    setViewMode(QxMDFragment.ViewMode.ERROR, apiErrors);
                }

                return true;
            } else if (taskId.equals("EditJournalsFragment.TASK_ID_UPDATE_JOURNALS")) {
                // If the view has been destroyed, the update result is ignored.
                if (getView() == null) {
                    // We are no longer on this fragment. Do nothing.
                } else {
                    if (success) {

                        // On success only the discover-more flow navigates on; the view mode is
                        // not changed here.
                        if (isFromDiscoverMore) {
                            openFollowKeywordsFragment();
                        }
                    } else {
                        // A failed save shows the error dialog and returns to idle so the user can
                        // try again.
                        showErrorSavingDialog(apiErrors);
                        setViewMode(QxMDFragment.ViewMode.IDLE);
                    }

                }
            } else if (taskId.equals("HomepageFeedFragment.TASK_ID_REFRESH_ALL")) {
                if (success) {
                    setViewMode(QxMDFragment.ViewMode.IDLE);
                    // After a successful refresh the journal list is fetched again.
                    fetchSuggestedJournals();
                } else {
                    setViewMode(QxMDFragment.ViewMode.ERROR);
                }

            }
        }
        // Only the fetch branch returns true; every other path, including results the base class
        // handled, returns false.
        return false;

    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The filter runs before the text is stored, because it compares the new text with the
        // previous one.
        updateListForSearchTerm(newText);
        previouslyEnteredSearchText = newText;
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting only hides the keyboard; returning false leaves the SearchView's default
        // handling in place.
        mSearchView.clearFocus();
        return false;

    }

    private void changeCategory(Long identifier) {
        // Reselecting the only current id is a no-op; otherwise the list is rebuilt and scrolled
        // to the top. currentCategoryIds must be non-null here.
        if (currentCategoryIds.size() == 1 && currentCategoryIds.get(0).equals(identifier)) {
            return; // identifier is already selected
        }

        currentCategoryIds = new ArrayList<>(1);
        currentCategoryIds.add(identifier);

        this.rebuildRowItems();
        this.listView.scrollToPosition(0);
    }

    private void updateListForSearchTerm(String searchTerm) {
        if (searchTerm.equals(previouslyEnteredSearchText)) {
            return;
        }

        // An empty query restores the grouped list without rebuilding the menu, and only once rows
        // have been built.
        if (searchTerm.isEmpty()) {
            if (this.allRowItems != null && !this.allRowItems.isEmpty()) {
                this.rebuildRowItems(false);
            }
            return;
        }

        // A non-empty query needs allRowItems to be built. Matching ignores case and looks for the
        // query anywhere in the title. Example: "lan" matches "The Lancet".
        List<QxRecyclerViewRowItem> resultRowItems = new ArrayList<>(this.allRowItems.size());

        // Locale.US keeps lowercasing the same whatever the device locale.
        String lowercaseSearchTerm = searchTerm.toLowerCase(Locale.US);
        for (QxRecyclerViewRowItem rowItem : this.allRowItems) {
            if (rowItem instanceof CheckableRowItem) {
                String label = rowItem.getTitle().toLowerCase(Locale.US);
                if (label.contains(lowercaseSearchTerm)) {
                    resultRowItems.add(rowItem);
                }

            }
        }

        this.adapter.reset();
        // Matches are shown without letter headers in one section; with no match the adapter stays
        // empty.
        if (!resultRowItems.isEmpty()) {
            this.adapter.addSectionWithHeaderItem(new InvisibleHeaderItem(), resultRowItems);
        }

        this.adapter.notifyDataSetChanged();

    }

    @Override
    protected boolean shouldAutoBuildRowItems() {
        // Rows are built only when journals arrive, not automatically by the base class.
        return false;
    }

    /**
     * Removes duplicates in place, keeping each first occurrence in order, and returns the same
     * list it was given. Example: [5, 9, 5, 2] becomes [5, 9, 2].
     */
    public static ArrayList<Long> removeDuplicatesFromList(ArrayList<Long> inputList) {
        Set<Long> inputSet = new LinkedHashSet<>();
        inputSet.addAll(inputList);
        inputList.clear();
        inputList.addAll(inputSet);
        return inputList;
    }
}
