/*
 * Shows the user's followed keywords as a checkable, alphabetically grouped list, and lets the
 * user toggle, search and create keywords before sending the changes through DataManager. Keywords
 * are loaded from the stored user in fetchSuggestedKeywords or restored from saved state.
 * rebuildRowItems turns currentSelectedKeywords into adapter sections and refills the filter
 * options that onCreateOptionsMenu reads after the menu is invalidated. Row clicks and
 * onKeywordCreated change currentSelectedKeywords, and updateFollowedKeywords compares that list
 * with the stored keywords to start the update task. Results of the fetch, update and refresh
 * tasks come back through dataManagerMethodFinished, matched by their task id strings.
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

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obtador.qxrecyclerview.QxRecyclerView;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.activities.QxMDActivity;
import com.obtador.readbyqxmd.fragments.common.QxRecyclerViewFragment;
import com.obtador.readbyqxmd.managers.AnalyticsManager;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.api.response.APICategory;
import com.obtador.readbyqxmd.model.db.DBKeyword;
import com.obtador.readbyqxmd.model.headerItems.DefaultHeaderItem;
import com.obtador.readbyqxmd.model.headerItems.InvisibleHeaderItem;
import com.obtador.readbyqxmd.model.rowItems.common.CheckableRowItem;
import com.obtador.readbyqxmd.model.rowItems.common.CreateKeywordRowItem;
import com.obtador.readbyqxmd.model.rowItems.feedItems.ExploreFeedRowItem;
import com.obtador.readbyqxmd.omniture.ReadOmnitureHelper;
import com.obtador.readbyqxmd.util.ArrayHelper;
import com.obtador.readbyqxmd.util.RemoteStyleProvider;
import com.obtador.readbyqxmd.util.SSOUtils;
import com.obtador.readbyqxmd.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Relies on members of QxRecyclerViewFragment such as adapter, listView, fabButton, hasMadeEdits
 * and isSaving, and receives search text changes and newly created keywords through the two
 * listener interfaces.
 */
public class EditKeywordsFragment extends QxRecyclerViewFragment implements SearchView.OnQueryTextListener, CreateKeywordDialogFragment.OnKeywordCreatedListener {

    private MenuItem mSearchItem;
    private SearchView mSearchView;

    /**
     * Gates menu inflation in onCreateOptionsMenu, so the search and filter items only appear once
     * a keyword list exists.
     */
    private boolean isDataLoaded;

    /**
     * After fetchSuggestedKeywords or a state restore, this is the same list object as
     * currentSelectedKeywords, so adding to or removing from one changes the other.
     */
    public ArrayList<String> keywords;
    public ArrayList<APICategory> categories;
    /**
     * Written to saved state, and replaced with a one-element list by changeCategory.
     */
    public List<Long> currentCategoryIds;
    /**
     * Maps a menu title to a category id. Insertion order keeps the selected-items option (id -1)
     * ahead of the categories in their API order.
     */
    private LinkedHashMap<String, Long> filterOptions;
    /**
     * After a rebuild this holds only the keyword rows, in display order. The create row lives in
     * its own section and is not included. Search filtering and the insertion point in
     * onKeywordCreated both read it.
     */
    private List<QxRecyclerViewRowItem> allRowItems;
    /**
     * Compared with filterOptions values to decide which submenu item is checked. It starts at 0,
     * and -1 matches the selected-items option.
     */
    private int currentFilterId;

    private MenuItem searchMenuItem;

    private String searchedText;
    /**
     * Starts empty, so the first non-empty query always filters.
     */
    private String previouslyEnteredSearchText = "";
    private Context context;

    private ArrayList<String> preselectedKeywords = new ArrayList<>();

    /**
     * The working selection that updateFollowedKeywords compares against the stored keywords. Rows
     * add or remove their title here when toggled.
     */
    public ArrayList<String> currentSelectedKeywords = new ArrayList<>();

    public Long usersSpecialtyId = 0L;

    public EditFeedFragment.EditFeedJournalsTab editFeedType = EditFeedFragment.EditFeedJournalsTab.FOR_YOU;

    public ArrayList<Long> itemToAdd = new ArrayList<>();
    public ArrayList<Long> itemsToRemove = new ArrayList<>();

    public int selectedJournalsCount = 0;

    public boolean isFromOnboarding;
    private boolean isInRegistrationMode;
    private FrameLayout nextButton;
    private FrameLayout pagginationLayout;
    private RemoteStyleProvider style;
    private boolean isFromDiscoverMore;

    /**
     * The registration-mode flag is always stored as false by this factory. onCreate reads only
     * the onboarding and discover-more flags.
     */
    public static EditKeywordsFragment newInstance(EditFeedFragment.EditFeedKeywordsTabs type, boolean isFromOnboarding, boolean isFromDiscoverMore) {
        EditKeywordsFragment f = new EditKeywordsFragment();
        Bundle args = new Bundle();
        args.putString("KEY_TYPE_OF_FEED", type.toString());
        args.putBoolean("KEY_IS_IN_REGISTRATION_MODE", false);
        args.putBoolean("KEY_IS_FROM_ONBOARDING", isFromOnboarding);
        args.putBoolean("KEY_IS_FROM_DISCOVER_MORE", isFromDiscoverMore);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // The cast requires the host activity to be a QxMDActivity.
        style = ((QxMDActivity)getActivity()).getStyle();

        editFeedType = EditFeedFragment.EditFeedJournalsTab.FOR_YOU;
        if (getArguments() != null) {
            isFromDiscoverMore = getArguments().getBoolean("KEY_IS_FROM_DISCOVER_MORE");
            isFromOnboarding = getArguments().getBoolean("KEY_IS_FROM_ONBOARDING");
        }
        // When restored, the keyword list also becomes the selection, sharing one list object in
        // the same way fetchSuggestedKeywords does.
        if (savedInstanceState != null) {
            keywords = savedInstanceState.getStringArrayList("KEY_API_KEYWORDS");
            if (keywords != null) {
                currentSelectedKeywords = keywords;
            }
            categories = savedInstanceState.getParcelableArrayList("KEY_API_CATEGORIES");
            searchedText = savedInstanceState.getString("KEY_SEARCHED_TEXT");
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return super.getLayoutResourceId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View result = super.onCreateView(inflater, container, savedInstanceState);

        // Onboarding and discover-more flows overlay a continue button and a step indicator on the
        // list.
        if (isFromOnboarding || isFromDiscoverMore) {

            FrameLayout frameLayout = (FrameLayout) result.findViewById(R.id.frame_layout);

            nextButton = style.nextButtonOnboarding(context);
            pagginationLayout = style.pagginationLayout(context);
            setContentView(frameLayout);

            if (nextButton != null) {

                TextView titleTextView = (TextView) nextButton.findViewById(R.id.onboarding_continue_text_view);

                // Pan mode makes the keyboard shift the window instead of resizing it, so the
                // overlaid button is not pushed up by the keyboard.
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

                // The label depends on whether this step was already completed, a flag that
                // openFollowedCollections sets.
                if (UserManager.getInstance().getOnboardingKeywordsUpdated()) {
                    titleTextView.setText(getString(R.string.next_step));
                } else {
                    titleTextView.setText(getString(R.string.save_and_continue));
                }

                ImageView paggination = (ImageView) pagginationLayout.findViewById(R.id.paggination_image_view);

                paggination.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.paggination_step_3));

                titleTextView.setOnClickListener(v -> updateFollowedKeywords());

                frameLayout.addView(nextButton);
                frameLayout.addView(pagginationLayout);
            }

            // The listener runs on every layout pass. Once the button has been measured, it pads
            // the bottom of the list by the button's height so the last rows can scroll clear of
            // the overlay.
            final View finalResult = result;
            ((SwipeRefreshLayout)finalResult.findViewById(R.id.swipeRefreshLayout)).getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                if (nextButton != null && nextButton.getMeasuredHeight() > 0) {
                    listView = (QxRecyclerView) finalResult.findViewById(R.id.recycler_view);
                    listView.setPadding(0, 0, 0, nextButton.getMeasuredHeight());
                }
            });

            shouldShowFab();
        }
        fabButton.setImageResource(R.drawable.ic_search_24dp);
        // searchMenuItem stays null until the menu is inflated, which happens only after data has
        // loaded, so an earlier tap does nothing.
        fabButton.setOnClickListener(v -> {
            if (searchMenuItem == null) {
                return;
            }
            searchMenuItem.expandActionView();
            if (searchMenuItem.isActionViewExpanded()) {
                updateFabVisibility();
            }
        });
        return result;
    }

    /**
     * Computes a case-insensitive diff between the stored keywords and the selection. For example,
     * stored [Asthma, COPD] and selected [asthma, Sepsis] remove COPD by id and add "Sepsis". If
     * the update task is already running, the diff is skipped but the personalization count and
     * saving mode still apply.
     */
    private void updateFollowedKeywords() {
        if (!DataManager.getInstance().isTaskCurrentlyRunning("EditKeywordsFragment.TASK_ID_UPDATE_KEYWORDS")) {
            List<DBKeyword> previousKeywordsList = UserManager.getInstance().getDbUser().getKeywords();
            List<String> keywordsToAdd = new ArrayList<>();
            List<Long> keywordsToRemove = new ArrayList<>();

            // Removal pass: any stored keyword with no case-insensitive match in the selection is
            // removed by its identifier.
            for (DBKeyword previousKeyword : previousKeywordsList) {
                boolean isFound = false;
                for (String newKeyword : currentSelectedKeywords) {
                    if (previousKeyword.getName().equalsIgnoreCase(newKeyword)) {
                        isFound = true;
                        break;
                    }
                }
                if (!isFound) {
                    keywordsToRemove.add(previousKeyword.getIdentifier());
                }
            }

            // Addition pass: any selected name with no stored match is sent as a new keyword name.
            for (String newKeyword : currentSelectedKeywords) {
                boolean isFound = false;
                for (DBKeyword previousKeyword : previousKeywordsList) {
                    if (newKeyword.equalsIgnoreCase(previousKeyword.getName())) {
                        isFound = true;
                        break;
                    }
                }
                if (!isFound) {
                    keywordsToAdd.add(newKeyword);
                }
            }

            // With nothing changed, no request is made and the flow moves straight to the
            // followed-collections screen.
            if (keywordsToAdd.isEmpty() && keywordsToRemove.isEmpty()) {
                openFollowedCollections();
                return;
            }
            // The outcome returns to dataManagerMethodFinished under this task id.
            DataManager.getInstance().editKeywords(keywordsToAdd, keywordsToRemove, "EditKeywordsFragment.TASK_ID_UPDATE_KEYWORDS");
        }
        // The cast requires the host to be a FragmentContainerActivity. An empty selection leaves
        // the personalization count untouched.
        if (currentSelectedKeywords.size() > 0) {
            ((FragmentContainerActivity) getActivity()).updatePersonalizationResults(ExploreFeedRowItem.PersonalizationType.KEYWORS, currentSelectedKeywords.size());
        }
        // The saving view stays until the update result arrives.
        setViewMode(ViewMode.SAVING);
    }

    private void openFollowedCollections() {
        // Setting this flag makes the continue button read as the next step the next time this
        // screen is built.
        UserManager.getInstance().setOnboardingKeywordsUpdated(true);
        // opens the followed specialties screen on the followed tab
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_SPECIALTIES");
        // Opens the followed-specialties fragment with the pager set to index 3, and marks it as
        // coming from discover-more.
        intent.putExtra("KEY_VIEWPAGER_FOLLOWED", 3);
        intent.putExtra("KEY_IS_FROM_DISCOVER_MORE", true);
        startActivity(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("KEY_API_KEYWORDS", keywords);
        outState.putParcelableArrayList("KEY_API_CATEGORIES", categories);
        // The search text is stored only when non-empty, so a restored searchedText of null means
        // no search was active.
        outState.putLongArray("KEY_CURRENT_CATEGORY_IDS", ArrayHelper.convertLongArrayListToPrimitives(currentCategoryIds));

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
        AnalyticsManager.getInstance().trackScreenName(getActivity(),"set_extra_spec_screen");
        List<String> pagePath = new ArrayList<>();
        // Registration mode is read from the activity's intent, not from this fragment's
        // isInRegistrationMode field.
        boolean isInRegMode = getActivity().getIntent().getBooleanExtra("KEY_IS_IN_REGISTRATION_MODE", false);

        if (isInRegMode) {

            pagePath.add(getString(R.string.reg));
            pagePath.add(getString(R.string.other_interests));
            pagePath.add(getString(R.string.add));

        } else if (isFromOnboarding) {
            pagePath.add(getString(R.string.onboarding));
            pagePath.add(getString(R.string.keywords));

        } else {
            pagePath.add(getString(R.string.featured).toLowerCase());
            pagePath.add(getString(R.string.edit));

        }

        ReadOmnitureHelper.sendPageView(pagePath);

        // Order matters: a running fetch wins over a running update, which wins over a running
        // refresh-all. Only when none is running are loaded keywords reused or read fresh.
        if (DataManager.getInstance().isTaskCurrentlyRunning("EditKeywordsFragment.TASK_ID_FETCH_KEYWORDS")) {
            setViewMode(ViewMode.LOADING);

        } else if (DataManager.getInstance().isTaskCurrentlyRunning("EditKeywordsFragment.TASK_ID_UPDATE_KEYWORDS")) {
            setViewMode(ViewMode.SAVING);

        } else if (DataManager.getInstance().isTaskCurrentlyRunning("HomepageFeedFragment.TASK_ID_REFRESH_ALL")) {
            setViewMode(ViewMode.LOADING);

        } else if (keywords != null && !keywords.isEmpty()) {
            isDataLoaded = true;
            setViewMode(ViewMode.IDLE);

            // Rebuild only when the adapter is still empty, so returning to a live fragment keeps
            // its rows and scroll position.
            if (!adapter.getHasBeenInitialized()) {
                rebuildRowItems();
            }

        } else {
            fetchSuggestedKeywords();
        }

        // When a featured refresh is pending outside discover-more, the session is refreshed
        // first. Refresh-all then starts 2000 ms later on the main thread, and its result reloads
        // the keywords in dataManagerMethodFinished.
        if (DataManager.getInstance().getShouldRefreshFeatured() && !isFromDiscoverMore) {
            setViewMode(ViewMode.LOADING);
            Handler handler = new Handler(Looper.getMainLooper());

            SSOUtils.Companion.forceRefreshSession(context,
                    response -> {
                handler.postDelayed(() -> DataManager.getInstance().refreshAll("HomepageFeedFragment.TASK_ID_REFRESH_ALL"), 2000);
            }, error -> {
            });
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // rebuildRowItems invalidates the options menu, so this runs again after each full rebuild
        // with fresh filterOptions.
        if (isDataLoaded && !isSaving) {
            inflater.inflate(R.menu.menu_edit_specialties, menu);

            MenuItem categoryItem = menu.findItem(R.id.category);
            if (categoryItem != null) {
                // The category item is hidden, but its submenu is still filled below.
                categoryItem.setVisible(false);
            }

            searchMenuItem = menu.findItem(R.id.search);

            if (getContext() != null) {
                PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.toolbar_tint), PorterDuff.Mode.SRC_IN);
                searchMenuItem.getIcon().setColorFilter(colorFilter);
            }

            // The search item is hidden from the toolbar and opened through the fab instead.
            searchMenuItem.setVisible(false);

            mSearchItem = searchMenuItem;
            mSearchView = (SearchView) mSearchItem.getActionView();
            mSearchView.setOnQueryTextListener(this);

            mSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Collapse on focus loss only when the query is empty, so a typed filter stays
                    // applied and visible. The fab is then re-evaluated.
                    if (hasFocus == false) {

                        if (mSearchView.getQuery().toString().isEmpty()) {

                            mSearchItem.collapseActionView();
                            updateFabVisibility();

                        }
                    }
                }
            });

            // Reapplies a restored query without submitting it. clearFocus keeps the keyboard
            // closed.
            if (searchedText != null && !searchedText.isEmpty()) {
                mSearchItem.expandActionView();

                mSearchView.setQuery(searchedText, false);
                mSearchView.clearFocus();
            }

            // build the filter submenu from the filter options
            if (filterOptions != null) {
                Menu filterMenu = categoryItem.getSubMenu();
                MenuItem menuItem;

                // Each option becomes a checkable item, checked when its id equals
                // currentFilterId. For example, -1 checks the selected-items option.
                for (Map.Entry<String, Long> filterOption : filterOptions.entrySet()) {
                    menuItem = filterMenu.add(filterOption.getKey());
                    menuItem.setCheckable(true);

                    if (currentFilterId == filterOption.getValue()) {
                        menuItem.setChecked(true);
                    }
                }
            }

            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.toolbar_tint), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The title lookup runs before the id switch, so any item whose title is a filterOptions
        // key is handled as a filter change.
        String filterName = item.getTitle() != null ? item.getTitle().toString() : null;

        if (filterName != null && filterOptions != null && filterOptions.get(filterName) != null) {

            item.setChecked(true);
            sendFirebaseEvents(filterName);
            changeCategory(filterOptions.get(filterName));

            return true;
        }

        switch (item.getItemId()) {
            case R.id.category:
                AnalyticsManager.getInstance().trackFirebaseEvent("clicked_category");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void sendFirebaseEvents(String filterName) {
        // Only these two titles, matched case-insensitively, send an event. Other filters send
        // none.
        if (filterName.equalsIgnoreCase("For You")) {
            AnalyticsManager.getInstance().trackFirebaseEvent("clicked_cat_for_you");
        } else if (filterName.equalsIgnoreCase("Trending")) {
            AnalyticsManager.getInstance().trackFirebaseEvent("clicked_cat_trending");
        }
    }

    @Override
    public boolean onBackButtonPressed() {
        AnalyticsManager.getInstance().trackFirebaseEvent("clicked_set_x_spec_back");
        Util.closeSoftKeyboard(getActivity());
        // In registration mode the activity finishes with RESULT_OK and false is returned.
        // Otherwise the base class decides.
        if (isInRegistrationMode) {
            ((QxMDActivity) getActivity()).finishWithResults(Activity.RESULT_OK, null);
        } else {
            return super.onBackButtonPressed();
        }
        return false;
    }

    @Override
    protected void onDoneButtonPressed() {
        // Without edits the screen simply closes. With edits it only switches to the saving view.
        if (!hasMadeEdits) {
            Util.closeSoftKeyboard(getActivity());
            getActivity().finish();
        } else {
            setViewMode(ViewMode.SAVING);
        }
    }

    @Override
    public void onRecyclerViewRowItemClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View caller, int position) {

        // Only checkable keyword rows toggle, so the create row is ignored here.
        if (rowItem instanceof CheckableRowItem) {
            hasMadeEdits = true;
            rowItem.isSelected = !rowItem.isSelected;

            adapter.notifyItemChanged(position);

            if (rowItem.isSelected) {
                currentSelectedKeywords.add(rowItem.getTitle());
            } else {
                // List.remove(Object) drops only the first equal title.
                currentSelectedKeywords.remove(rowItem.getTitle());
            }
        }
    }

    @Override
    protected boolean shouldShowFab() {

        // The fab never shows in onboarding or discover-more flows. Otherwise it shows until the
        // menu exists, and is hidden while the search view is expanded.
        if (isFromOnboarding || isFromDiscoverMore) {
            return false;
        }

        if (searchMenuItem == null) {
            return true;
        }

        return !searchMenuItem.isActionViewExpanded();
    }

    @Override
    protected boolean shouldAutoBuildRowItems() {
        // Rows are built only by rebuildRowItems, never automatically by the base class.
        return false;
    }

    @Override
    protected void rebuildRowItems() {
        rebuildRowItems(true);
    }
    /**
     * Builds a first section with an invisible header holding the create row, then sections of
     * selected keywords sorted case-insensitively. Headings use the exact first character, so
     * "Asthma", "asthma" and "COPD" produce the headings A, a and C.
     */
    protected void rebuildRowItems(boolean forceUpdateCategoryFilterOptions) {

        adapter.reset();

        allRowItems = new ArrayList<>();

        CreateKeywordRowItem createKeywordRowItem = new CreateKeywordRowItem(getChildFragmentManager());
        allRowItems.add(createKeywordRowItem);

        InvisibleHeaderItem invisibleHeaderItem = new InvisibleHeaderItem();

        adapter.addSectionWithHeaderItem(invisibleHeaderItem, allRowItems);

        // allRowItems is replaced here, so afterwards it holds only keyword rows.
        allRowItems = new ArrayList<>();

        // build a copy of the selected keywords list

        final List<String> displayedKeywords = new ArrayList<>(keywords.size());

        if (currentFilterId == -1) {
            // add all selected
            for (String keyword : currentSelectedKeywords) {
                displayedKeywords.add(keyword);
            }

        } else {
            for (String keyword : currentSelectedKeywords) {
                displayedKeywords.add(keyword);
            }
        }

        // sort alphabetically, ignoring case
        Collections.sort(displayedKeywords, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareToIgnoreCase(rhs);
            }
        });

        // build rows

        List<List<QxRecyclerViewRowItem>> allSections = new ArrayList<>();
        List<QxRecyclerViewRowItem> currentRows = new ArrayList<>();
        List<String> headingsList = new ArrayList<>();

        String currentLetter = "";

        for (String keyword : displayedKeywords) {

            if (!isFromDiscoverMore) {

                // Each keyword must be non-empty, since substring(0, 1) needs at least one
                // character.
                if (!keyword.substring(0, 1).equals(currentLetter)) {
                    currentLetter = keyword.substring(0, 1);
                    headingsList.add(currentLetter);

                    currentRows = new ArrayList<>();
                    allSections.add(currentRows);
                }
            }

            QxRecyclerViewRowItem rowItem = new CheckableRowItem(keyword, keyword);

            // Every displayed keyword comes from the selection, so every row starts checked. Rows
            // the user unchecked disappear on the next rebuild.
            if (currentSelectedKeywords.contains(keyword)) {
                rowItem.isSelected = true;
            }

            currentRows.add(rowItem);

            allRowItems.add(rowItem);
        }

        // Discover-more puts all rows under one followed-keywords header, and adds nothing when
        // there are none. Other flows use the letter sections, which line up with headingsList by
        // index.
        if (isFromDiscoverMore && !currentRows.isEmpty()) {

            adapter.addSectionWithHeaderItem(new DefaultHeaderItem(getString(R.string.followed_keywords), true,
                    ContextCompat.getColor(context, R.color.row_item_keyword_headed_text_color)), allRowItems);
        } else {

            for (int i = 0; i < headingsList.size(); i++) {

                adapter.addSectionWithHeaderItem(new DefaultHeaderItem(headingsList.get(i)), allSections.get(i));
            }
        }

        adapter.notifyDataSetChanged();

        // Search resets pass false here, so the filter menu is not rebuilt while the user types.
        if (forceUpdateCategoryFilterOptions) {
            filterOptions = new LinkedHashMap<>();

            if (!isInRegistrationMode) {
                filterOptions.put(getString(R.string.view_option_selected_items), -1L);
            }

            if (categories != null) {
                for (APICategory category : categories) {
                    filterOptions.put(category.name, category.identifier);
                }
            }

            // Invalidating makes the system call onCreateOptionsMenu again with the new
            // filterOptions.
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    protected String textForErrorView(String errorMessage) {
        return getString(R.string.error_fetching_items,errorMessage);
    }

    @Override
    protected void errorViewTapped() {
        // Retrying reads the keywords from the stored user again.
        fetchSuggestedKeywords();
    }

    /**
     * Reads the stored user's keywords synchronously, with no network call, and selects all of
     * them. The selection shares the keywords list object.
     */
    private void fetchSuggestedKeywords() {

        setViewMode(ViewMode.IDLE);

        List<DBKeyword> keywordsList = UserManager.getInstance().getDbUser().getKeywords();
        keywords = new ArrayList<>(keywordsList.size());
        for (DBKeyword keyword : keywordsList) {
            keywords.add(keyword.getName());
        }

        currentSelectedKeywords = keywords;

        isDataLoaded = true;

        rebuildRowItems();
    }

    @Override
    protected List<String> getDataChangeTaskIdsToObserve() {
        List<String> list = super.getDataChangeTaskIdsToObserve();

        if (list == null) {
            list = new ArrayList<>();
        }

        // Without these ids, the three tasks' results would not reach dataManagerMethodFinished.
        list.add("EditKeywordsFragment.TASK_ID_FETCH_KEYWORDS");
        list.add("EditKeywordsFragment.TASK_ID_UPDATE_KEYWORDS");
        list.add("HomepageFeedFragment.TASK_ID_REFRESH_ALL");
        return list;
    }

    @Override
    public boolean dataManagerMethodFinished(String taskId, boolean success, List<QxError> errors, Bundle bundle) {
        boolean retval = false;

        boolean isHandled = super.dataManagerMethodFinished(taskId, success, errors, bundle);

        if (!isHandled) {
            if (taskId.equals("EditKeywordsFragment.TASK_ID_FETCH_KEYWORDS")) {
                if (success) {
                    isDataLoaded = true;
                    keywords = bundle.getStringArrayList("DataManager.KEY_API_JOURNALS_RESPONSE");
                    rebuildRowItems();
                    setViewMode(ViewMode.IDLE);
                } else {
                    setViewMode(ViewMode.ERROR, errors);
                }
                retval = true;
            } else if (taskId.equals("EditKeywordsFragment.TASK_ID_UPDATE_KEYWORDS")) {
                // A null view means the view is gone, so no UI work is done.
                if (this.getView() != null) {

                    if (success) {

                        // On success outside discover-more, nothing is changed here.
                        if (isFromDiscoverMore) {

                            openFollowedCollections();
                        }

                    } else {

                        showErrorSavingDialog(errors);
                        setViewMode(ViewMode.IDLE);
                    }
                }
            } else if (taskId.equals("HomepageFeedFragment.TASK_ID_REFRESH_ALL")) {
                if (success) {
                    setViewMode(ViewMode.IDLE);
                    // A successful refresh-all reloads the keywords from the updated stored user.
                    fetchSuggestedKeywords();
                } else {
                    setViewMode(ViewMode.ERROR);
                }
            }
        }

        return retval;
    }

    ///////////////////////////////////////////////
    // SEARCH VIEW

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filtering runs before the text is stored, because updateListForSearchTerm compares the
        // new term with the previous one.
        updateListForSearchTerm(newText);
        previouslyEnteredSearchText = newText;
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Clearing focus hides the keyboard. Returning false leaves the default submit handling to
        // the SearchView.
        mSearchView.clearFocus();
        return false;
    }

    ///////////////////////////////////////////////
    // FILTERS

    private void changeCategory(Long categoryId) {

        // currentCategoryIds must be non-null. Picking the single category already active does
        // nothing.
        if (currentCategoryIds.size() == 1 && currentCategoryIds.get(0).equals(categoryId)) {

            return;  // no change
        }

        currentCategoryIds = new ArrayList<>(1);
        currentCategoryIds.add(categoryId);

        rebuildRowItems();
        // After the rebuild, the list jumps back to its first row.
        listView.scrollToPosition(0);
    }

    ///////////////////////////////////////////////
    // UTILS

    private void updateListForSearchTerm(String searchTerm) {

        // Repeated identical text is ignored to avoid redundant adapter resets.
        if (searchTerm.equals(previouslyEnteredSearchText)) {
            return;  // no change
        }

        // Clearing the search restores the full grouped list but keeps the filter menu as it is.
        if (searchTerm.isEmpty()) {
            // reset to original list

            if (allRowItems != null && !allRowItems.isEmpty()) {
                rebuildRowItems(false);
            }

            return;
        }

        List<QxRecyclerViewRowItem> filteredRowItems = new ArrayList<>(allRowItems.size());

        // Lowercasing with a fixed Locale.US keeps matching independent of the device locale, such
        // as Turkish dotted i rules. For example, "AST" matches "Asthma".
        String searchTermLowerCase = searchTerm.toLowerCase(Locale.US);

        for (QxRecyclerViewRowItem rowItem : allRowItems) {
            if (rowItem instanceof CheckableRowItem) {
                if (rowItem.getTitle().toLowerCase(Locale.US).contains(searchTermLowerCase)) {
                    filteredRowItems.add(rowItem);
                }
            }
        }

        // Matches are shown in one section under an invisible header, without the create row. With
        // no matches the list is left empty.
        adapter.reset();

        if (!filteredRowItems.isEmpty()) {
            adapter.addSectionWithHeaderItem(new InvisibleHeaderItem(), filteredRowItems);
        }

        adapter.notifyDataSetChanged();
    }

    ///////////////////////////////////////////////
    // KEYWORD CREATION

    @Override
    public void onKeywordCreated(String keyword) {

        // check if keyword already exists
        boolean isDuplicate = false;
        // Duplicates are checked case-insensitively against keywords, which also covers the
        // selection whenever the two share one list.
        for (String existingKeyword : keywords) {
            if (keyword.equalsIgnoreCase(existingKeyword)) {
                isDuplicate = true;
                break;
            }
        }

        if (isDuplicate) {
            return;
        }

        hasMadeEdits = true;

        // add row at correct index (assumes allRows already sorted)

        int newRowIndex = 0;
        for (QxRecyclerViewRowItem rowItem : allRowItems) {
            if (rowItem instanceof CheckableRowItem && rowItem.getTitle().compareToIgnoreCase(keyword) > 0) {
                break;
            }

            newRowIndex++;
        }

        // With no keyword rows yet there is no anchor position, so the list is simply rebuilt with
        // the new keyword.
        if (allRowItems.isEmpty()) {
            currentSelectedKeywords.add(keyword);
            rebuildRowItems();
        } else {
            int rowIndex;
            int sectionIndex;
            // When appending after every row, the position is the item count and the section is
            // taken from the last row.
            if (newRowIndex == allRowItems.size()) {
                rowIndex = adapter.getItemCount();
                sectionIndex = adapter.getSectionForRowItemAtPosition(rowIndex - 1);    // use the section of the last row
            } else {
                QxRecyclerViewRowItem affectedRowItem = allRowItems.get(newRowIndex);
                rowIndex = adapter.getPositionForRowItem(affectedRowItem);
                sectionIndex = adapter.getSectionForRowItemAtPosition(rowIndex);
            }

            // The new row is inserted checked at its sorted position. The full rebuild below then
            // recreates every row from the selection, which now includes it.
            QxRecyclerViewRowItem newRowItem = new CheckableRowItem(keyword, null);
            allRowItems.add(newRowItem);
            newRowItem.isSelected = true;
            currentSelectedKeywords.add(keyword);
            adapter.insertRowAtIndex(newRowItem, rowIndex, sectionIndex);
        }
        rebuildRowItems();
    }

}
