/*
 * Lets the user pick which specialties to follow. It shows them as checkable rows grouped under
 * first-letter headers and narrows them by a category chosen from the options menu or by a search
 * query. Specialties come from DataManager registration state in registration mode, or from an
 * async fetch whose result arrives in dataManagerMethodFinished; that callback derives the
 * categories, seeds the selected ids, rebuilds the rows and applies the category that matches the
 * tab. Row taps update selectedSpecialtyIds, plus itemToAdd and itemsToRemove on the clinical and
 * life-science tabs, then rebuild the rows. The done button or the onboarding next button sends
 * the selection as a subscription task whose completion closes the screen. Selection, filter and
 * search state are written in onSaveInstanceState and read back in onCreate under the KEY_
 * constants.
 */
package com.obtador.readbyqxmd.fragments.feeds_edit;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import com.obtador.readbyqxmd.fragments.common.QxRecyclerViewFragment;
import com.obtador.readbyqxmd.fragments.common.WebViewFragment;
import com.obtador.readbyqxmd.fragments.feeds_edit.EditFeedFragment.EditFeedSpecialtiesTab;
import com.obtador.readbyqxmd.managers.AnalyticsManager;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.api.response.APICategory;
import com.obtador.readbyqxmd.model.api.response.APISpecialty;
import com.obtador.readbyqxmd.model.db.DBCategory;
import com.obtador.readbyqxmd.model.db.DBSpecialty;
import com.obtador.readbyqxmd.model.headerItems.DefaultHeaderItem;
import com.obtador.readbyqxmd.model.headerItems.DefaultNoTopPaddingClickableHeaderItem;
import com.obtador.readbyqxmd.model.headerItems.InvisibleHeaderItem;
import com.obtador.readbyqxmd.model.rowItems.common.CheckableRowItem;
import com.obtador.readbyqxmd.omniture.ReadOmnitureHelper;
import com.obtador.readbyqxmd.util.AppParameters;
import com.obtador.readbyqxmd.util.ArrayHelper;
import com.obtador.readbyqxmd.util.RemoteStyleProvider;
import com.obtador.readbyqxmd.util.SSOUtils;
import com.obtador.readbyqxmd.util.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Registers itself as the SearchView query listener in onCreateOptionsMenu, so typing in the
 * search field goes through onQueryTextChange to updateListForSearchTerm.
 */
public class EditFollowedSpecialtiesFragment extends QxRecyclerViewFragment implements SearchView.OnQueryTextListener {

    /**
     * Full specialty list, from the fetch result, registration data or saved state. It stays null
     * until one of these sets it, and while null rebuildRowItems builds no rows.
     */
    public ArrayList<APISpecialty> specialties;
    /**
     * Checkable rows built by the last rebuildRowItems, already cut to the current category.
     * Search filters this list rather than the adapter, so a query only matches rows in the
     * current category.
     */
    private List<QxRecyclerViewRowItem> allRowItems;
    /**
     * Maps a menu item title to a category id, and onOptionsItemSelected looks items up by title.
     * The value -1 selects the view that shows only selected specialties. LinkedHashMap keeps
     * entries in insertion order.
     */
    private LinkedHashMap<String, Long> filterOptions;
    /**
     * Distinct categories gathered from every specialty's category list. Duplicates are skipped
     * with contains, so sameness depends on APICategory.equals.
     */
    public ArrayList<APICategory> categories;
    /**
     * Category ids a specialty must belong to in order to be shown. A single element of -1
     * switches rebuildRowItems to listing only selected specialties.
     */
    public List<Long> currentCategoryIds;
    /**
     * Last query seen by onQueryTextChange, used to skip refiltering when the text has not
     * changed.
     */
    private String previouslyEnteredSearchText = "";
    /**
     * Query restored from saved state and put back into the SearchView when the menu is next
     * created.
     */
    private String searchedText;
    private SearchView mSearchView;
    /**
     * Ids currently checked. The list can hold duplicates and the user's primary specialty id, so
     * counts and the selected-list screen run it through removeDuplicatesFromList first.
     */
    public List<Long> selectedSpecialtyIds;
    /**
     * Read from the arguments, and both factory methods store false for it.
     */
    private boolean isInRegistrationMode;
    private boolean isDataLoaded;
    private MenuItem mSearchItem;
    private Context context;
    private RemoteStyleProvider style;
    private FrameLayout nextButton;
    private FrameLayout pagginationLayout;
    private MenuItem searchMenuItem;
    private ArrayList<APISpecialty> preselectedSpecialties = new ArrayList<>();
    public ArrayList<APISpecialty> currentSelectedSpecialties = new ArrayList<>();
    /**
     * Primary specialty id of the user. It stays 0 until a user specialty is found, and
     * removeDuplicatesFromList drops 0 ids.
     */
    public Long usersSpecialtyId = (long)0;
    public EditFeedSpecialtiesTab editFeedType = EditFeedFragment.EditFeedSpecialtiesTab.CLINICAL;
    public boolean isFromOnboarding;
    private boolean shouldRefreshSSOToken;
    private boolean isFromDiscoverMore;
    /**
     * Ids checked on the clinical or life-science tab during this session, kept across recreation
     * with itemsToRemove.
     */
    public ArrayList<Long> itemToAdd = new ArrayList<>();
    /**
     * Ids unchecked on the clinical or life-science tab. A tap moves an id between this list and
     * itemToAdd.
     */
    public ArrayList<Long> itemsToRemove = new ArrayList<>();
    /**
     * Count shown in the selected-items header. The fetch callback sets it, and rebuildRowItems
     * recomputes it outside onboarding.
     */
    public int selectedSpecialtiesCount = 0;
    private static final String KEY_API_SPECIALTIES = "KEY_API_SPECIALTIES";
    private static final String KEY_API_CATEGORIES = "KEY_API_CATEGORIES";
    private static final String KEY_SEARCHED_TEXT = "KEY_SEARCHED_TEXT";
    private static final String KEY_CURRENT_CATEGORY_IDS = "KEY_CURRENT_CATEGORY_IDS";
    private static final String KEY_SELECTED_SPECIALTY_IDS = "KEY_SELECTED_SPECIALTY_IDS";
    private static final String KEY_HAS_MADE_EDITS = "KEY_HAS_MADE_EDITS";
    private static final String KEY_ITEM_TO_ADD = "KEY_ITEM_TO_ADD";
    private static final String KEY_ITEMS_TO_REMOVE = "KEY_ITEMS_TO_REMOVE";
    private static final String KEY_IS_IN_REGISTRATION_MODE = "KEY_IS_IN_REGISTRATION_MODE";
    private static final String KEY_TYPE_OF_FEED = "KEY_TYPE_OF_FEED";
    private static final String KEY_SELECTED_SPECIALTIES = "KEY_SELECTED_SPECIALTIES";
    private static final String TASK_ID_FETCH_SPECIALTIES = "EditFollowedSpecialtiesFragment.TASK_ID_FETCH_SPECIALTIES";
    private static final String TASK_ID_UPDATE_SPECIALTIES = "EditFollowedSpecialtiesFragment.TASK_ID_UPDATE_SPECIALTIES";
    private static final String KEY_IS_FROM_ONBOARDING = "KEY_IS_FROM_ONBOARDING";
    private static final String KEY_IS_FROM_DISCOVER_MORE = "KEY_IS_FROM_DISCOVER_MORE";
    /**
     * Stores no selected ids, so onCreate reads selectedSpecialtyIds back as null. For tabs other
     * than FOLLOWING the fetch callback builds that list fresh.
     */
    public static EditFollowedSpecialtiesFragment newInstance(EditFeedSpecialtiesTab editFeedFragmentEditFeedType, boolean isFromOnboarding, boolean isFromDiscoverMore) {
        EditFollowedSpecialtiesFragment fragment = new EditFollowedSpecialtiesFragment();
        Bundle args = new Bundle();
        // The tab is stored as a string and read back with valueOf in onCreate, so the stored text
        // must equal the constant's name.
        args.putString(KEY_TYPE_OF_FEED,
                editFeedFragmentEditFeedType.toString());
        args.putBoolean(KEY_IS_IN_REGISTRATION_MODE, false);
        args.putBoolean(KEY_IS_FROM_ONBOARDING, isFromOnboarding);
        args.putBoolean(KEY_IS_FROM_DISCOVER_MORE, isFromDiscoverMore);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Takes the already-selected ids as a Serializable, which onCreate casts to ArrayList, so it
     * must be a list of Long ids. It stores no discover-more flag, so that flag reads as false.
     */
    public static EditFollowedSpecialtiesFragment newInstance(EditFeedSpecialtiesTab editFeedFragmentEditFeedType,
                                                              Serializable selectedSpecialties,boolean isFromOnboarding) {
        EditFollowedSpecialtiesFragment fragment = new EditFollowedSpecialtiesFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TYPE_OF_FEED,
                editFeedFragmentEditFeedType.toString());
        args.putBoolean(KEY_IS_IN_REGISTRATION_MODE, false);
        args.putSerializable(KEY_SELECTED_SPECIALTIES, selectedSpecialties);
        args.putBoolean(KEY_IS_FROM_ONBOARDING, isFromOnboarding);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // currentCategoryIds is created before any branch so the profession-category loop below
        // can append to it.
        super.onCreate(savedInstanceState);

        currentCategoryIds = new ArrayList<>();
        context = getContext();
        // The cast requires the host activity to be a QxMDActivity; the style supplies the
        // onboarding views and the preselect rule for primary specialties.
        style = ((QxMDActivity)getActivity()).getStyle();

        isInRegistrationMode = getArguments().getBoolean(KEY_IS_IN_REGISTRATION_MODE,false);
        editFeedType = EditFeedSpecialtiesTab.valueOf(getArguments().getString(KEY_TYPE_OF_FEED));
        selectedSpecialtyIds = (ArrayList)getArguments().getSerializable(KEY_SELECTED_SPECIALTIES);
        isFromOnboarding = getArguments().getBoolean(KEY_IS_FROM_ONBOARDING);
        isFromDiscoverMore = getArguments().getBoolean(KEY_IS_FROM_DISCOVER_MORE);

        // Registration mode needs DataManager.registrationUser. Without it the activity is
        // finished and onCreate returns early, leaving the remaining fields unset.
        if (isInRegistrationMode) {
            if (DataManager.getInstance().registrationUser == null) {
                getActivity().finish();
                return;
            }
                // Copies the registration specialties and collects their distinct categories, the
                // same derivation the fetch callback performs.
                if (DataManager.getInstance().registrationSpecialtiesResponse != null) {
                    specialties =  new ArrayList<>(DataManager.getInstance().registrationSpecialtiesResponse.size());
                    specialties.addAll(DataManager.getInstance().registrationSpecialtiesResponse);

                    categories = new ArrayList<>();
                    for (APISpecialty specialty : specialties) {
                        if (specialty.categories != null) {
                            for (APICategory category : specialty.categories) {
                                if (!categories.contains(category)) {
                                    categories.add(category);
                                }
                            }
                        }
                    }
                }

            List<APISpecialty> additionalSpecialties = DataManager.getInstance().registrationUser.additionalSpecialties;

            // In registration mode the selection is rebuilt from the registration user's
            // additional specialties plus the primary specialty, so the primary id is always
            // present. This replaces any ids passed in the arguments.
            selectedSpecialtyIds = new ArrayList<>();
            if (additionalSpecialties != null) {
                for (APISpecialty specialty : additionalSpecialties) {
                    selectedSpecialtyIds.add(specialty.identifier);
                }
                preselectedSpecialties.addAll(additionalSpecialties);
                currentSelectedSpecialties.addAll(preselectedSpecialties);
            }
            selectedSpecialtyIds.add(DataManager.getInstance().registrationUser.specialty.identifier);

        } else if (editFeedType == EditFeedSpecialtiesTab.FOLLOWING){
            // Only the FOLLOWING tab turns on the options menu and the done button here.
            setHasOptionsMenu(true);
            setShowDoneButton(true,true,true);
        }

        // On a fresh start the category filter begins as the profession's categories, from the
        // registration user or from the stored user.
        if (savedInstanceState == null) {

            if (isInRegistrationMode){
                for (APICategory category : DataManager.getInstance().registrationUser.profession.categories) {
                    currentCategoryIds.add(category.identifier);
                }
            } else if (UserManager.getInstance().getDbUser().getProfession() != null && UserManager.getInstance().getDbUser().getProfession().getCategories() != null) {
                for (DBCategory category : UserManager.getInstance().getDbUser().getProfession().getCategories()) {
                    currentCategoryIds.add(category.getIdentifier());
                }
            }


            // An empty query means onCreateOptionsMenu restores no search.
            searchedText = "";

        } else {
            // Restores the lists from primitive long arrays written by onSaveInstanceState.
            // Outside registration mode the selection, edit flag and pending add and remove lists
            // are restored too, while registration mode keeps the ids rebuilt above.
            currentCategoryIds = ArrayHelper.convertLongPrimitiveArrayToArrayList(savedInstanceState.getLongArray(KEY_CURRENT_CATEGORY_IDS));
            specialties = savedInstanceState.getParcelableArrayList(KEY_API_SPECIALTIES);
            categories = savedInstanceState.getParcelableArrayList(KEY_API_CATEGORIES);
            searchedText = savedInstanceState.getString(KEY_SEARCHED_TEXT);

            if (!isInRegistrationMode) {
                selectedSpecialtyIds = ArrayHelper.convertLongPrimitiveArrayToArrayList(savedInstanceState.getLongArray(KEY_SELECTED_SPECIALTY_IDS));
                hasMadeEdits = savedInstanceState.getBoolean(KEY_HAS_MADE_EDITS);
                itemToAdd = ArrayHelper.convertLongPrimitiveArrayToArrayList(savedInstanceState.getLongArray(KEY_ITEM_TO_ADD));
                itemsToRemove = ArrayHelper.convertLongPrimitiveArrayToArrayList(savedInstanceState.getLongArray(KEY_ITEMS_TO_REMOVE));
            }
        }

        // The stored user's primary specialty becomes usersSpecialtyId; if it has none, the
        // earlier value stays.
        if (UserManager.getInstance().getDbUser().getSpecialty() != null){
            usersSpecialtyId = UserManager.getInstance().getDbUser().getSpecialty().getIdentifier();
        }
    }
    @Override
    protected int getLayoutResourceId(){
        return super.getLayoutResourceId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // In onboarding or discover-more flows a next button and a pagination strip are laid over
        // the frame layout. The style may return no button, and then neither view is added.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (isFromOnboarding || isFromDiscoverMore) {

            FrameLayout layout = view.findViewById(R.id.frame_layout);
            nextButton = style.nextButtonOnboarding(context);
            pagginationLayout = style.pagginationLayout(context);
            setContentView(layout);
            setLoadingView(view.findViewById(R.id.refreshing_view));
            setErrorView(view.findViewById(R.id.error_view));
            if (nextButton != null) {
                TextView nextTextView = nextButton.findViewById(R.id.onboarding_continue_text_view);
                // Panning the window instead of resizing it keeps the soft keyboard from pushing
                // the bottom button up.
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                ImageView pagginationImageView = pagginationLayout.findViewById(R.id.paggination_image_view);
                pagginationImageView.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.paggination_step_1));
                // The label depends on a flag that openFollowJournalsFragment sets, so it changes
                // once the specialties step has been passed.
                if (UserManager.getInstance().getOnboardingSpecialtiesUpdated()){
                    nextTextView.setText(getString(R.string.next_step));
                } else {
                    nextTextView.setText(getString(R.string.save_and_continue));
                }
                // Starts the subscription update with every selected id and then moves to the next
                // flow screen without waiting for the save to finish.
                nextTextView.setOnClickListener((View v) -> {

                    updateAdditionalSpecialties();
                    if (isFromOnboarding) {
                        openAddInstitutionFragment();
                    }

                    if (isFromDiscoverMore){
                        openFollowJournalsFragment();
                    }

                });
                layout.addView(nextButton);
                layout.addView(pagginationLayout);
            }
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipeRefreshLayout);
            ViewTreeObserver observerSwipeRefreshLayout = swipeRefreshLayout.getViewTreeObserver();
            // Runs on every layout pass. Once the next button has a measured height, the list gets
            // bottom padding of that height and the fab a 16dp margin plus that height. For
            // example, a 150px button at density 3 gives a 48px margin and a 198px bottom margin.
            observerSwipeRefreshLayout.addOnGlobalLayoutListener(() -> {
                if (nextButton != null && nextButton.getMeasuredHeight() > 0) {
                    listView = (QxRecyclerView)view.findViewById(R.id.recycler_view);
                    listView.setPadding(0, 0, 0, nextButton.getMeasuredHeight());
                        if (fabButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                            int marginDp = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                                    context.getResources().getDisplayMetrics());
                            ((ViewGroup.MarginLayoutParams) fabButton.getLayoutParams()).setMargins(marginDp,
                                    marginDp,
                                    marginDp,
                                    nextButton.getMeasuredHeight() + marginDp);
                            fabButton.requestLayout();
                        }
                }
            });
            // When scrolling settles or starts, the top info layout is hidden unless the first
            // fully visible row is position 0. It is looked up from the root view, and nothing
            // happens if it is absent.
            listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                    LinearLayout linearLayout = view.getRootView().findViewById(R.id.top_info_layout);
                    if (linearLayout != null) {
                        if (position > 0) {
                            linearLayout.setVisibility(View.GONE);
                        } else {
                            linearLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
            shouldShowFab();
        }
        // The fab opens the search action view, which onCreateOptionsMenu hides from the toolbar.
        // Before the menu exists searchMenuItem is null and the tap does nothing.
        fabButton.setImageResource(R.drawable.ic_search_24dp);
        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (searchMenuItem == null) {
                    return;
                }
                searchMenuItem.expandActionView();
                if (searchMenuItem.isActionViewExpanded()) {
                    updateFabVisibility();
                }
            }
        });
        return view;
    }

    /**
     * Marks the onboarding specialties step as done, which changes the next button's label. It
     * then opens this same fragment type with viewpager index 1 and the discover-more flag.
     */
    private void openFollowJournalsFragment() {
        UserManager.getInstance().setOnboardingSpecialtiesUpdated(true);
        Intent i = new Intent(getActivity(), FragmentContainerActivity.class);
        i.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_SPECIALTIES");
        i.putExtra("KEY_VIEWPAGER_FOLLOWED", 1);
        i.putExtra("KEY_IS_FROM_DISCOVER_MORE", true);
        startActivity(i);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Registration-mode selection is not saved, since onCreate rebuilds it from DataManager.
        // The query is saved only when the SearchView holds non-empty text.
        super.onSaveInstanceState(outState);

        outState.putParcelableArrayList(KEY_API_SPECIALTIES, specialties);
        outState.putParcelableArrayList(KEY_API_CATEGORIES, categories);
        outState.putLongArray(KEY_CURRENT_CATEGORY_IDS, ArrayHelper.convertLongArrayListToPrimitives(currentCategoryIds));
        if (!isInRegistrationMode) {
            outState.putLongArray(KEY_SELECTED_SPECIALTY_IDS, ArrayHelper.convertLongArrayListToPrimitives(selectedSpecialtyIds));
            outState.putBoolean(KEY_HAS_MADE_EDITS, hasMadeEdits);
            outState.putLongArray(KEY_ITEM_TO_ADD, ArrayHelper.convertLongArrayListToPrimitives(itemToAdd));
            outState.putLongArray(KEY_ITEMS_TO_REMOVE, ArrayHelper.convertLongArrayListToPrimitives(itemsToRemove));
        }

        if (mSearchView != null && mSearchView.getQuery() != null && !mSearchView.getQuery().toString().isEmpty()) {
            outState.putString(KEY_SEARCHED_TEXT, mSearchView.getQuery().toString());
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
        List<String> sectionList = new ArrayList<>();
        // This local shadows the field and reads the activity intent rather than the fragment
        // arguments, so it decides only the analytics section names.
        boolean isInRegistrationMode = getActivity().getIntent().getBooleanExtra(KEY_IS_IN_REGISTRATION_MODE,false);

        if (isInRegistrationMode) {
            sectionList.add(getString(R.string.reg));
            sectionList.add(getString(R.string.other_interests));
            sectionList.add(getString(R.string.add));

        }
        else if (isFromOnboarding){
            sectionList.add(getString(R.string.onboarding));
            sectionList.add(getString(R.string.specialties));

        }else {
            sectionList.add(getString(R.string.featured).toLowerCase());
            sectionList.add(getString(R.string.edit));
            if (editFeedType.equals(EditFeedSpecialtiesTab.FOLLOWING)){
                sectionList.add("view-all-followed-specialties");
            }
        }
        ReadOmnitureHelper.sendPageView(sectionList);

        // The titles are applied in order, so the discover-more title overrides the onboarding
        // one, which overrides the followed-specialties one.
        if (editFeedType == EditFeedSpecialtiesTab.FOLLOWING){
            setTitle(getString(R.string.title_followed_specialties));
        }

        if (isFromOnboarding){
            setTitle("Select Specialties");
        }

        if (isFromDiscoverMore){
            setTitle("Follow Specialties");
        }

        // The view mode follows whichever watched task is still running. If none is running,
        // already loaded specialties are reused and rows are built only when the adapter has not
        // been initialized; otherwise a fetch starts.
        if (DataManager.getInstance().isTaskCurrentlyRunning(TASK_ID_FETCH_SPECIALTIES)){
            setViewMode(ViewMode.LOADING);
        } else if (DataManager.getInstance().isTaskCurrentlyRunning(TASK_ID_UPDATE_SPECIALTIES)){
            setViewMode(ViewMode.SAVING);
        } else if (DataManager.getInstance().isTaskCurrentlyRunning("HomepageFeedFragment.TASK_ID_REFRESH_ALL")){
            setViewMode(ViewMode.LOADING);
        } else {
            if (specialties != null && !specialties.isEmpty()) {
                isDataLoaded = true;
                setViewMode(ViewMode.IDLE);
                if (!adapter.getHasBeenInitialized()) {
                    rebuildRowItems();
                }
            } else {
                fetchSpecialties();
            }
        }

        // Refreshes the session and, on success, runs refreshAll 2000 ms later. Its completion in
        // dataManagerMethodFinished refetches the specialties. shouldRefreshSSOToken is set when
        // the profile screen is opened, and the error callback does nothing.
        if (DataManager.getInstance().getShouldRefreshFeatured() || (isFromDiscoverMore && shouldRefreshSSOToken)){
            getActivity().runOnUiThread(() -> {
                setViewMode(ViewMode.LOADING);
                Handler handler = new Handler(Looper.getMainLooper());
                SSOUtils.Companion.forceRefreshSession(context,
                    success -> handler.postDelayed(() -> DataManager.getInstance().refreshAll("HomepageFeedFragment.TASK_ID_REFRESH_ALL"), 2000),
                    error -> {}
                );
            });
        }
    }

    /**
     * Rebuilds rows and filter options, which also invalidates the options menu.
     */
    public void tabBecameVisible() {
        rebuildRowItems();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The menu is inflated only after data has loaded and while not saving. rebuildRowItems
        // invalidates the menu, so it reappears once the data arrives.
        if (isDataLoaded && !isSaving) {
            inflater.inflate(R.menu.menu_edit_specialties,menu);
            // The category item and the search item are hidden; search is reached through the fab
            // calling expandActionView.
            MenuItem menuItem = menu.findItem(R.id.category);
            if (menuItem != null) {
                menuItem.setVisible(false);
            }
            searchMenuItem = menu.findItem(R.id.search);

            if (getContext() != null) {
                PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.toolbar_tint), PorterDuff.Mode.SRC_IN);
                searchMenuItem.getIcon().setColorFilter(colorFilter);
            }
            searchMenuItem.setVisible(false);
            mSearchItem = searchMenuItem;
            mSearchView = (SearchView) mSearchItem.getActionView();
            mSearchView.setOnQueryTextListener(this);
            // When the field loses focus with an empty query the search view collapses, and the
            // fab visibility is updated to match.
            mSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (!hasFocus) {
                        if (mSearchView.getQuery().toString().isEmpty()) {
                            mSearchItem.collapseActionView();
                            updateFabVisibility();
                        }
                    }
                }
            });

            // A restored query is put back without submitting, and focus is cleared so the
            // keyboard does not open.
            if (searchedText != null && !searchedText.isEmpty()) {
                mSearchItem.expandActionView();
                mSearchView.setQuery(searchedText, false);
                mSearchView.clearFocus();
            }

            new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.toolbar_tint), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        String menuItemText = null;
        if (item.getTitle() != null) {
            menuItemText = item.getTitle().toString();
        }

        if (menuItemText != null) {
            if (filterOptions != null && filterOptions.get(menuItemText) != null) {
                item.setChecked(true);
                sendFirebaseEvents(menuItemText);
                changeCategory(filterOptions.get(menuItemText));
                return true;
            }
        }

        int id = item.getItemId();
        if (id == R.id.category) {
            AnalyticsManager.getInstance().trackFirebaseEvent("clicked_category");
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Matches the category title case-insensitively; other titles send no event.
     */
    private void sendFirebaseEvents(String menuItemText) {
        if (menuItemText.equalsIgnoreCase("Clinical")){
            AnalyticsManager.getInstance().trackFirebaseEvent("clicked_cat_clinical");
        } else if (menuItemText.equalsIgnoreCase("Life Science")){
            AnalyticsManager.getInstance().trackFirebaseEvent("clicked_cat_LS");
        }
    }

    /**
     * Exposes the edit flag from the superclass, which row taps and the fetch callback set.
     */
    public boolean hasMadeEdits() {
        return hasMadeEdits;
    }

    @Override
    public boolean onBackButtonPressed() {

        AnalyticsManager.getInstance().trackFirebaseEvent("clicked_set_x_spec_back");
        Util.closeSoftKeyboard(getActivity());

        // Registration mode finishes the host with RESULT_OK and returns false instead of using
        // the superclass back handling.
        if (isInRegistrationMode){
            ((QxMDActivity)getActivity()).finishWithResults(Activity.RESULT_OK, null);
            return false;
        } else {
            return super.onBackButtonPressed();
        }
    }

    @Override
    protected void onDoneButtonPressed() {
        // With no edits the screen just closes. Otherwise the selection is sent without the
        // primary specialty, and SAVING is shown even when a save is already running, so a repeat
        // tap does not start a second task.
        if (!hasMadeEdits) {
            Util.closeSoftKeyboard(getActivity());
            getActivity().finish();
            return;
        }
        if (!DataManager.getInstance().isTaskCurrentlyRunning(TASK_ID_UPDATE_SPECIALTIES)) {
            if ((UserManager.getInstance().getDbUser().getSpecialty() != null) && (UserManager.getInstance().getDbUser().getSpecialty().getIdentifier() != null)) {
                usersSpecialtyId = UserManager.getInstance().getDbUser().getSpecialty().getIdentifier();
            }

            List<Long> selectedIds = new ArrayList<>(selectedSpecialtyIds);
            // usersSpecialtyId is a Long, so this calls remove(Object) and takes out one matching
            // element rather than an element by index.
            selectedIds.remove(usersSpecialtyId);

            DataManager.getInstance().setSubscriptions(selectedIds, null, null, TASK_ID_UPDATE_SPECIALTIES);
        }
        setViewMode(ViewMode.SAVING);
    }

    /**
     * Unlike the done button, this sends every selected id, including the primary specialty and
     * any duplicates.
     */
    private void updateAdditionalSpecialties() {
        if (!DataManager.getInstance().isTaskCurrentlyRunning(TASK_ID_UPDATE_SPECIALTIES)) {
            DataManager.getInstance().setSubscriptions(selectedSpecialtyIds, null, null, TASK_ID_UPDATE_SPECIALTIES);
        }
        setViewMode(ViewMode.SAVING);
    }

    @Override
    public void onRecyclerViewRowItemClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int position) {
        if (rowItem instanceof CheckableRowItem) {
            // Each checkable row carries its APISpecialty as payload. The primary id is refreshed
            // first from the registration user or the stored user.
            APISpecialty specialty = (APISpecialty)((CheckableRowItem)rowItem).payload;

            if (isInRegistrationMode) {
                usersSpecialtyId = DataManager.getInstance().registrationUser.specialty.identifier;
            } else if ((UserManager.getInstance().getDbUser().getSpecialty() != null) && (UserManager.getInstance().getDbUser().getSpecialty().getIdentifier() != null)) {
                usersSpecialtyId = UserManager.getInstance().getDbUser().getSpecialty().getIdentifier();
            }          if (specialty.identifier.equals(usersSpecialtyId) && style.isPreselectAdditionalSpecialty()) {
                // When the style preselects the primary specialty, tapping its row only shows a
                // dialog and changes nothing.
                showCannotDeselectDialog();

            }else {
                hasMadeEdits = true;
                // Flips the row and redraws just that position before the lists are updated.
                rowItem.isSelected = !rowItem.isSelected;
                adapter.notifyItemChanged(position);

                // On the clinical and life-science tabs a check moves the id from itemsToRemove to
                // itemToAdd, and an uncheck does the reverse. For example, checking then
                // unchecking id 7 leaves itemToAdd empty and itemsToRemove as [7]. The FOLLOWING
                // tab only updates selectedSpecialtyIds.
                if (rowItem.isSelected){
                    if (editFeedType.equals(EditFeedSpecialtiesTab.CLINICAL)){

                        itemsToRemove.remove(specialty.identifier);
                        itemToAdd.add(specialty.identifier);
                        selectedSpecialtyIds.add(specialty.identifier);

                    } else if (editFeedType.equals(EditFeedSpecialtiesTab.LIFE_SCIENCE)){

                        itemsToRemove.remove(specialty.identifier);
                        itemToAdd.add(specialty.identifier);
                        selectedSpecialtyIds.add(specialty.identifier);

                    } else if (editFeedType.equals(EditFeedSpecialtiesTab.FOLLOWING)){

                        selectedSpecialtyIds.add(specialty.identifier);
                    }
                } else {
                    if (editFeedType.equals(EditFeedSpecialtiesTab.CLINICAL)){

                        itemToAdd.remove(specialty.identifier);
                        itemsToRemove.add(specialty.identifier);
                        selectedSpecialtyIds.remove(specialty.identifier);

                    } else if (editFeedType.equals(EditFeedSpecialtiesTab.LIFE_SCIENCE)){

                        itemToAdd.remove(specialty.identifier);
                        itemsToRemove.add(specialty.identifier);
                        selectedSpecialtyIds.remove(specialty.identifier);

                    } else if (editFeedType.equals(EditFeedSpecialtiesTab.FOLLOWING)){

                        selectedSpecialtyIds.remove(specialty.identifier);
                    }
                }
                if (itemToAdd != null ){
                    if (!itemToAdd.isEmpty()){
                        if (itemsToRemove != null ){
                            if (!itemsToRemove.isEmpty()){
                                hasMadeEdits = true;
                            }
                        }
                    }
                }

                // The full rebuild updates the selected count in the header row.
                rebuildRowItems();
                // In registration mode the registration user's additional specialties mirror the
                // tap. The list is created on first use, and removal depends on
                // APISpecialty.equals.
                if (isInRegistrationMode) {
                    if (DataManager.getInstance().registrationUser.additionalSpecialties == null) {
                        DataManager.getInstance().registrationUser.additionalSpecialties = new ArrayList<>();
                    }
                    if (rowItem.isSelected) {
                        DataManager.getInstance().registrationUser.additionalSpecialties.add(specialty);
                    } else {
                        DataManager.getInstance().registrationUser.additionalSpecialties.remove(specialty);
                    }
                }
            }
            AnalyticsManager.getInstance().trackFirebaseEvent("clicked_x_spec_item");
        } else if (rowItem instanceof DefaultNoTopPaddingClickableHeaderItem) {
            // The header row opens the selected-specialties screen with a deduplicated copy of the
            // ids, with zero ids dropped.
            Intent i = new Intent(getActivity(), FragmentContainerActivity.class);
            i.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_SELECTED_SPECIALTIES");
            i.putExtra(KEY_SELECTED_SPECIALTIES,
                    removeDuplicatesFromList(new ArrayList<>(selectedSpecialtyIds)));

            startActivity(i);
        }
    }

    private void showCannotDeselectDialog() {
        if (getActivity() != null) {
            // Shown when the user taps the primary specialty. The positive button opens the
            // profile screen.
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
                    .setTitle(R.string.institutional_access_prompt_title)
                    .setOnCancelListener(DialogInterface::dismiss)
                    .setTitle(R.string.edit_feed_dialog_title)
                    .setMessage(R.string.edit_feed_dialog_body)
                    .setPositiveButton(R.string.go_to_profile_details, (dialog, which) -> {
                                showEditProfileScreen();
                            })
                    .setNegativeButton(R.string.close, ((dialog, which) -> dialog.dismiss()))
                    .create();
            // Button colors are set in the show listener because getButton returns the dialog's
            // buttons only after the dialog is shown.
            alertDialog.setOnShowListener(dialog -> {
                if (context != null) {
                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.bottom_navigation_menu_item_selected));
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.bottom_navigation_menu_item_selected));
                    alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(ContextCompat.getColor(context, R.color.bottom_navigation_menu_item_selected));
                }
            });
            alertDialog.show();
        }
    }

    @Override
    protected boolean shouldShowFab(){
        // The fab shows in discover-more flows and never in onboarding. Otherwise it shows unless
        // the search view is expanded, and also before the menu exists.
        if (isFromDiscoverMore){
            return true;
        } else if (isFromOnboarding) {
            return false;
        } else {
            if (searchMenuItem == null) {
                return true;
            } else {
                return !searchMenuItem.isActionViewExpanded();
            }
        }
    }


    @Override
    protected boolean shouldAutoBuildRowItems() {
        return false;
    }

    @Override
    protected void rebuildRowItems() {
        rebuildRowItems(true);
    }

    protected void rebuildRowItems(boolean shouldRebuildFilterOptions) {
        // Rebuilds the whole adapter: filter by category, sort by name, group by first letter, add
        // the selected-count header, then add letter sections. With the flag set it also rebuilds
        // filterOptions and invalidates the menu.
        adapter.reset();
        if (specialties != null) {

            List<APISpecialty> preparedSpecialties = new ArrayList<>(specialties.size());
            for (APISpecialty specialty : specialties) {
                if (specialty == null) continue;
                // A single -1 category means the selected-items view, which shows only specialties
                // whose id is in selectedSpecialtyIds.
                if (currentCategoryIds != null && currentCategoryIds.size() == 1 && currentCategoryIds.get(0) != null && currentCategoryIds.get(0) == -1L) {
                    if (selectedSpecialtyIds != null && selectedSpecialtyIds.contains(specialty.identifier)) {
                        preparedSpecialties.add(specialty);
                    }
                } else {
                    // Otherwise a specialty is shown if any of its categories is in
                    // currentCategoryIds; the break stops it being added once per matching
                    // category.
                    if (specialty.categories != null) {
                        for (APICategory category : specialty.categories) {
                            if (category == null) continue;
                            if (currentCategoryIds != null && currentCategoryIds.contains(category.identifier)) {
                                preparedSpecialties.add(specialty);
                                break;
                            }
                        }
                    }
                }
            }

            // Sorts ignoring case. Every name must be non-null and at least one character long,
            // because substring(0,1) below takes its first character.
            Collections.sort(preparedSpecialties, (a, b ) -> a.name.compareToIgnoreCase(b.name));

            List<String> headerItemTitles = new ArrayList<>();
            List<List<QxRecyclerViewRowItem>> rowItems = new ArrayList<>();

            String currentTitle = "";
            List<QxRecyclerViewRowItem> currentRowItemList = new ArrayList<>();

            allRowItems = new ArrayList<>();

            for (APISpecialty specialty : preparedSpecialties) {

                // A new section starts whenever the first character differs, compared with case.
                // For example, the sorted names Allergy, anatomy and Biology give three sections
                // titled A, a and B.
                if (!specialty.name.substring(0,1).equals(currentTitle)){
                    currentTitle = specialty.name.substring(0,1);
                    headerItemTitles.add(currentTitle);
                    currentRowItemList = new ArrayList<>();
                    rowItems.add(currentRowItemList);
                }

                // Refreshed inside the loop from the stored user whenever that user has a primary
                // specialty.
                if ((UserManager.getInstance().getDbUser().getSpecialty() != null)){
                    usersSpecialtyId = UserManager.getInstance().getDbUser().getSpecialty().getIdentifier();
                }

                // Onboarding leaves out the primary specialty's row; elsewhere it is shown and
                // marked through the third constructor argument.
                if (isFromOnboarding) {
                    boolean preselected = specialty.identifier.equals(usersSpecialtyId);
                    if (!preselected) {
                        QxRecyclerViewRowItem rowItem = new CheckableRowItem(specialty.name, specialty,preselected);
                        rowItem.isSelected = selectedSpecialtyIds.contains(specialty.identifier);
                        currentRowItemList.add(rowItem);
                        allRowItems.add(rowItem);
                    }
                } else {
                    QxRecyclerViewRowItem rowItem = new CheckableRowItem(specialty.name, specialty,
                            specialty.identifier.equals(usersSpecialtyId));
                    rowItem.isSelected = selectedSpecialtyIds.contains(specialty.identifier);
                    currentRowItemList.add(rowItem);
                    allRowItems.add(rowItem);
                }
            }
            if (!isFromOnboarding){
                // The count uses unique non-zero ids. For example, selected ids [3,5,5,0] give 2.
                // The header row gets an empty section, and tapping it opens the selected list.
                List<Long> preparedArray = removeDuplicatesFromList(new ArrayList<>(selectedSpecialtyIds));
                selectedSpecialtiesCount = preparedArray.size();

                String header = "";
                if (selectedSpecialtiesCount >= 1) {
                    header = getString(R.string.view_followed_specialties_header, String.valueOf(selectedSpecialtiesCount));
                } else {
                    header = getString(R.string.view_followed_no_specialties_selected);
                }
                boolean applyTopViewPadding = false;
                // Only the FOLLOWING tab passes true for the header's padding flag.
                applyTopViewPadding = editFeedType == EditFeedSpecialtiesTab.FOLLOWING;
                DefaultNoTopPaddingClickableHeaderItem headerItem = new DefaultNoTopPaddingClickableHeaderItem(getContext(),header, applyTopViewPadding);

                adapter.addSectionWithHeaderItem(headerItem,new ArrayList<QxRecyclerViewRowItem>());
            }

            for (int i = 0 ; i < headerItemTitles.size(); i++) {
                // The first letter section gets true for the second header argument and all later
                // sections get false.
                if (i == 0) {
                    adapter.addSectionWithHeaderItem(new DefaultHeaderItem(headerItemTitles.get(i), true, ContextCompat.getColor(context, R.color.row_item_header_color)), rowItems.get(i));
                } else {
                    adapter.addSectionWithHeaderItem(new DefaultHeaderItem(headerItemTitles.get(i), false, ContextCompat.getColor(context, R.color.row_item_header_color)), rowItems.get(i));
                }
            }

            adapter.notifyDataSetChanged();
        }

        // The selected-items option with id -1 is added first, except in registration mode,
        // followed by one entry per category keyed by name. A repeated name keeps its first
        // position but takes the last id put. Invalidating the menu makes onCreateOptionsMenu run
        // again.
        if (shouldRebuildFilterOptions) {
            filterOptions = new LinkedHashMap<>();
            if (!isInRegistrationMode){
                filterOptions.put(getString(R.string.view_option_selected_items), -1L);
            }
            if (categories != null) {
                for (APICategory category : categories) {
                    filterOptions.put(category.name, category.identifier);
                }
            }
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    protected String textForErrorView(String errorMessage) {
        // Wraps the error message in the error-fetching string.
        return getString(R.string.error_fetching_items, errorMessage);
    }

    @Override
    protected void errorViewTapped() {
        // Tapping the error view retries the fetch.
        fetchSpecialties();
    }

    /**
     * Shows the loading view and starts the fetch; the result arrives in dataManagerMethodFinished
     * under this task id.
     */
    private void fetchSpecialties() {
        setViewMode(ViewMode.LOADING);
        DataManager.getInstance().getSpecialties(null, TASK_ID_FETCH_SPECIALTIES);
    }

    @Override
    protected List<String> getDataChangeTaskIdsToObserve() {
        // Adds the fetch, update and refresh-all tasks to the superclass's list, creating the list
        // if the superclass returns null, so their completions reach dataManagerMethodFinished.
        List<String> taskIds = super.getDataChangeTaskIdsToObserve();
        if (taskIds == null) {
            taskIds = new ArrayList<>();
        }
        taskIds.add(TASK_ID_FETCH_SPECIALTIES);
        taskIds.add(TASK_ID_UPDATE_SPECIALTIES);
        taskIds.add("HomepageFeedFragment.TASK_ID_REFRESH_ALL");

        return taskIds;
    }

    @Override
    public boolean dataManagerMethodFinished(String taskId, boolean success, List<QxError> errors, Bundle results) {
        // Handles a task only when the superclass has not handled it. Only the fetch task returns
        // true; the update and refresh branches fall through to false.
        if (!super.dataManagerMethodFinished(taskId, success, errors, results)) {
            if (taskId.equals(TASK_ID_FETCH_SPECIALTIES)) {
                if (success) {
                    isDataLoaded = true;

                    // Replaces the specialties with the fetch result and rederives the distinct
                    // categories the same way onCreate does in registration mode.
                    specialties = results.getParcelableArrayList("DataManager.KEY_API_SPECIALTIES_RESPONSE");

                    categories = new ArrayList<>();
                    for (APISpecialty specialty : specialties) {
                        if (specialty.categories != null) {
                            for (APICategory category : specialty.categories) {
                                if (!categories.contains(category)) {
                                    categories.add(category);
                                }
                            }
                        }
                    }

                    List<DBSpecialty> userSpecialties = UserManager.getInstance().getDbUser().getSpecialties();
                    if (userSpecialties == null){
                        userSpecialties = new ArrayList<>();
                    }
                    // Tabs other than FOLLOWING start from the user's saved followed specialties.
                    // FOLLOWING keeps the ids it was given and flags edits when the unique ids
                    // differ from the saved ones after sorting. For example, [4,2,2] becomes
                    // [2,4], which matches saved [2,4], so no edit is flagged.
                    if (editFeedType != EditFeedSpecialtiesTab.FOLLOWING){
                        selectedSpecialtyIds = new ArrayList<>(userSpecialties.size() + 1);
                    } else {
                        selectedSpecialtyIds = removeDuplicatesFromList(new ArrayList<>(selectedSpecialtyIds));
                        List<Long> userSpecialtiesList = new ArrayList<>();
                        for (DBSpecialty specialty : userSpecialties) {
                            userSpecialtiesList.add(specialty.getIdentifier());
                        }
                        Collections.sort(userSpecialtiesList);
                        Collections.sort(selectedSpecialtyIds);
                        if (!selectedSpecialtyIds.equals(userSpecialtiesList)){
                            hasMadeEdits = true;
                        }

                    }

                    if (!editFeedType.equals(EditFeedSpecialtiesTab.FOLLOWING)){
                        for (DBSpecialty specialty : userSpecialties) {
                            selectedSpecialtyIds.add(specialty.getIdentifier());
                        }
                    }

                    // This count is overwritten by rebuildRowItems outside onboarding. The primary
                    // specialty id is appended after the FOLLOWING comparison, so it does not
                    // affect that check.
                    selectedSpecialtiesCount = userSpecialties.size();
                    if (UserManager.getInstance().getDbUser().getSpecialty() != null){
                        selectedSpecialtyIds.add(UserManager.getInstance().getDbUser().getSpecialty().getIdentifier());
                    }
                    rebuildRowItems();
                    setViewMode(ViewMode.IDLE);
                    // The FOLLOWING tab switches to the selected-items view by looking up its
                    // option's title.
                    if (filterOptions != null && !filterOptions.isEmpty() && editFeedType.equals(EditFeedSpecialtiesTab.FOLLOWING)) {
                        changeCategory(filterOptions.get("Selected Items"));
                    }

                } else {
                    setViewMode(ViewMode.ERROR, errors);
                }
                // Runs after both success and failure: the clinical and life-science tabs select
                // their category by looking up its title in filterOptions.
                if (filterOptions != null && !filterOptions.isEmpty()) {
                    if (editFeedType.equals(EditFeedSpecialtiesTab.CLINICAL)) {
                        changeCategory(filterOptions.get("Clinical"));
                    } else if (editFeedType.equals(EditFeedSpecialtiesTab.LIFE_SCIENCE)) {
                        changeCategory(filterOptions.get("Life Science"));
                    }
                }

                return true;
            } else if (taskId.equals(TASK_ID_UPDATE_SPECIALTIES)) {
                // Ignored if the view is gone. A successful save closes the activity except in
                // discover-more flows, and a failure shows the error and returns to idle.
                if (getView() != null) {
                    if (success) {
                        if (!isFromDiscoverMore) {
                            getActivity().finish();
                        }
                    } else {
                        showErrorSavingDialog(errors);
                        setViewMode(ViewMode.IDLE);
                    }
                }
            } else if (taskId.equals("HomepageFeedFragment.TASK_ID_REFRESH_ALL")){
                // After a full refresh succeeds the session flag is cleared and the specialties
                // are fetched again; a failure shows the error view.
                if (success){
                    setViewMode(ViewMode.IDLE);
                    shouldRefreshSSOToken = false;
                    fetchSpecialties();
                } else {
                    setViewMode(ViewMode.ERROR);
                }
            }
        }
        return false;
    }



    @Override
    public boolean onQueryTextChange(String newText) {
        updateListForSearchTerm(newText);
        previouslyEnteredSearchText = newText;
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Clearing focus hides the keyboard; returning false leaves submit handling to the
        // SearchView.
        mSearchView.clearFocus();
        return false;
    }

    private void changeCategory(Long category) {
        // Choosing the category already shown alone does nothing. Otherwise it becomes the only
        // filter, the rows are rebuilt and the list scrolls to the top.
        if (currentCategoryIds.size() == 1 && currentCategoryIds.get(0).equals(category)){
            return;
        } else {
            currentCategoryIds = new ArrayList<>(1);
            currentCategoryIds.add(category);

            rebuildRowItems();
            listView.scrollToPosition(0);
        }
    }

    private void updateListForSearchTerm(String s) {
        // Repeated text is ignored. Empty text restores the category rows without touching the
        // filter options; the rebuild is skipped when no rows exist.
        if (s.equals(previouslyEnteredSearchText)) {
            return;
        }

        if (s.isEmpty()) {
            if (allRowItems != null && !allRowItems.isEmpty()) {
                rebuildRowItems(false);
            }
            return;
        }

        // allRowItems must already be built here. Matching is a case-insensitive substring test on
        // row titles, using Locale.US for both sides, and results go into one section under an
        // invisible header. No matches leave the list empty.
        List<QxRecyclerViewRowItem> preparedItems = new ArrayList<>(allRowItems.size());
        String searchText = s.toLowerCase(Locale.US);
        for (QxRecyclerViewRowItem item : allRowItems) {
            if (item instanceof CheckableRowItem && item.getTitle().toLowerCase(Locale.US).contains(searchText)) {
                preparedItems.add(item);
            }
        }

        adapter.reset();
        if (!preparedItems.isEmpty()) {
            adapter.addSectionWithHeaderItem(new InvisibleHeaderItem(), preparedItems);
        }

        adapter.notifyDataSetChanged();
    }

    private void showEditProfileScreen() {
        // Setting this flag makes onResume refresh the session and reload when the user returns in
        // a discover-more flow.
        shouldRefreshSSOToken = true;
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_ACCOUNT_DETAILS");
        intent.putExtra("WebViewFragment.KEY_URL", AppParameters.getProfilePageUrl(getContext()));
        intent.putExtra("KEY_WEBVIEW_CONTENT_TYPE",
                WebViewFragment.WebViewContentType.ACCOUNT_DETAILS.ordinal());
        startActivity(intent);
    }

    private void openAddInstitutionFragment() {

        // Opens the add-institution screen as the next onboarding step.
        Intent intent = new Intent(getActivity(),FragmentContainerActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_TYPE","EXTRA_FRAGMENT_TYPE_ADD_INSTITUTION");
        intent.putExtra("KEY_ONBOARDING_SETUP", true);
        startActivity(intent);
    }
    /**
     * Lets the host turn this fragment's options menu on or off.
     */
    public void setOptionsMenu(boolean setOptionsMenu){
        setHasOptionsMenu(setOptionsMenu);
    }

    /**
     * Changes the given list in place and returns it, keeping the first occurrence of each id in
     * order and dropping zero ids. For example, [5,3,5,0] becomes [5,3]. Callers pass copies so
     * their own lists stay unchanged.
     */
    public static ArrayList<Long> removeDuplicatesFromList(ArrayList<Long> list) {
        // Create a new LinkedHashSet
        Set<Long> set = new LinkedHashSet<>();

        // Add the elements to set
        set.addAll(list);

        // Clear the list
        list.clear();

        // add the elements of set
        // with no duplicates to the list
        list.addAll(set);

        // Drop unset (zero) ids
        list.removeIf(aLong -> aLong == 0L);

        // return the list
        return list;
    }

}
