/*
 * Shows a selectable, sectioned list of professions, specialties or locations, picked by an enum
 * ordinal in the arguments, and returns the tapped item to the hosting activity as an OK result.
 * The data comes from three places: lists cached on the DataManager singleton during registration,
 * lists restored from saved state, or a DataManager fetch whose completion arrives in
 * dataManagerMethodFinished. Whichever path fills the list, rebuildRowItems turns it into
 * first-letter sections and marks the row whose identifier matches the preselected or newly tapped
 * one. Search opens from the FAB by expanding a hidden menu SearchView, whose text filters
 * allRowItems into one unlabeled section until the text is cleared.
 */
package com.obtador.readbyqxmd.fragments.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import com.arlib.floatingsearchview.util.Util;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.QxMDActivity;
import com.obtador.readbyqxmd.fragments.common.QxRecyclerViewFragment;
import com.obtador.readbyqxmd.managers.AnalyticsManager;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.api.response.APICategory;
import com.obtador.readbyqxmd.model.api.response.APILocation;
import com.obtador.readbyqxmd.model.api.response.APIProfession;
import com.obtador.readbyqxmd.model.api.response.APISpecialty;
import com.obtador.readbyqxmd.model.headerItems.DefaultHeaderItem;
import com.obtador.readbyqxmd.model.headerItems.DefaultNoTopPaddingHeaderItem;
import com.obtador.readbyqxmd.model.headerItems.InvisibleHeaderItem;
import com.obtador.readbyqxmd.model.rowItems.common.CheckableSingleRowItem;
import com.obtador.readbyqxmd.omniture.ReadOmnitureHelper;
import com.obtador.readbyqxmd.util.RemoteStyleProvider;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class EditProfessionSpecialtyLocationFragment extends QxRecyclerViewFragment implements SearchView.OnQueryTextListener {

    /**
     * Crosses the fragment arguments as its ordinal, and onCreate maps it back with values()[int],
     * so reordering these constants changes which list an existing caller opens.
     */
    public enum EditDetailType {
        PROFESSION, SPECIALTY, LOCATION
    }

    /**
     * Bundle keys for both the arguments and the saved state; KEY_SELECTED_IDENTIFIER is also the
     * extra name under which the chosen item is returned in the result intent.
     */
    private static final String KEY_EDIT_DETAIL_TYPE = "KEY_EDIT_DETAIL_TYPE";
    private static final String KEY_SELECTED_IDENTIFIER = "KEY_SELECTED_IDENTIFIER";
    private static final String KEY_SELECTED_PROFESSION = "KEY_SELECTED_PROFESSION";
    private static final String KEY_DATA_OBJECTS = "KEY_DATA_OBJECTS";
    private static final String KEY_SEARCHED_TEXT = "KEY_SEARCHED_TEXT";
    private static final String KEY_IS_IN_REGISTRATION_MODE = "KEY_IS_IN_REGISTRATION_MODE";

    /**
     * Task IDs handed to DataManager when fetching and matched again in onResume and
     * dataManagerMethodFinished; they must stay identical in all three places.
     */
    private static final String TASK_ID_FETCH_PROFESSIONS = "EditProfessionSpecialtyLocationFragment.TASK_ID_FETCH_PROFESSIONS";
    private static final String TASK_ID_FETCH_SPECIALTIES = "EditProfessionSpecialtyLocationFragment.TASK_ID_FETCH_SPECIALTIES";
    private static final String TASK_ID_FETCH_LOCATIONS = "EditProfessionSpecialtyLocationFragment.TASK_ID_FETCH_LOCATIONS";

    /**
     * Which of the three lists this instance shows; set in onCreate and read by nearly every other
     * method to pick the list, title, task ID and analytics names.
     */
    private EditDetailType editDetailType;
    private RemoteStyleProvider style;
    /**
     * Identifier of the row last tapped; rebuildRowItems marks a row selected if it matches either
     * this or previouslySelectedIdenfifier.
     */
    private Long selectedIdentifier;
    /**
     * Profession passed in the arguments, used outside registration to request and filter
     * specialties.
     */
    private APIProfession profession;
    private MenuItem searchMenuItem;
    private int currentPossition;


    /**
     * Only the list matching editDetailType is filled; a null list is what makes onResume start a
     * fetch.
     */
    private ArrayList<APIProfession> professions;
    private ArrayList<APISpecialty> specialties;
    private ArrayList<APILocation> locations;

    //Set once the data objects are available; the search menu is only built after that
    private boolean isDataLoaded;

    //Used to keep track of selected item (updated when new item selected)
    private Parcelable selectedItem;

    //Item that matched the identifier passed in when the screen was opened
    private Parcelable previouslySelectedItem;

    //Identifier passed in when the screen was opened; reset to -1 when selections are cleared
    private Long previouslySelectedIdenfifier;

    /**
     * Every row built by the last rebuildRowItems call, kept so a search can filter without
     * rebuilding sections.
     */
    private List<QxRecyclerViewRowItem> allRowItems;
    private List<QxRecyclerViewRowItem> firstSectionRowItems;  // to track common professions

    /**
     * mSearchItem holds the same MenuItem as searchMenuItem once onCreateOptionsMenu has run.
     */
    private SearchView mSearchView;
    private MenuItem mSearchItem;
    private boolean isInRegistrationMode;
    private String searchedText;

    /**
     * Last query text seen by onQueryTextChange; starting as empty means an initial empty query
     * leaves the list untouched.
     */
    private String previouslyEnteredSearchText = "";

    /**
     * The detail type is passed as an EditDetailType ordinal, and the profession may be null; it
     * only matters when the specialty list is built outside registration.
     */
    public static EditProfessionSpecialtyLocationFragment newInstance(int defaultObjectDetailType,
                                                                      long previouslySelectedId,
                                                                      APIProfession userProfession,
                                                                      boolean isInRegistration) {
        final EditProfessionSpecialtyLocationFragment fragment = new EditProfessionSpecialtyLocationFragment();

        Bundle args = new Bundle();
        args.putInt(KEY_EDIT_DETAIL_TYPE, defaultObjectDetailType);
        args.putLong(KEY_SELECTED_IDENTIFIER, previouslySelectedId);
        args.putParcelable(KEY_SELECTED_PROFESSION, userProfession);
        args.putBoolean(KEY_IS_IN_REGISTRATION_MODE, isInRegistration);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration mode needs DataManager.registrationUser later on, so without it the
        // activity is closed and the rest of setup is skipped.
        if (getArguments().getBoolean(KEY_IS_IN_REGISTRATION_MODE, false)) {
            if (DataManager.getInstance().registrationUser == null) {
                getActivity().finish();
                return;
            }
        }

        setHasOptionsMenu(true);

        this.style = ((QxMDActivity) getActivity()).getStyle();
        // An out-of-range ordinal here throws ArrayIndexOutOfBoundsException.
        this.editDetailType = EditDetailType.values()[getArguments().getInt(KEY_EDIT_DETAIL_TYPE)];

        this.previouslySelectedIdenfifier = getArguments().getLong(KEY_SELECTED_IDENTIFIER);
        this.profession = (APIProfession) getArguments().getParcelable(KEY_SELECTED_PROFESSION);
        isInRegistrationMode = getArguments().getBoolean(KEY_IS_IN_REGISTRATION_MODE, false);

        // A fresh start uses the registration caches if present, while a recreated fragment takes
        // its list and search text back from the saved state.
        if (savedInstanceState == null) {
            searchedText = "";


            // Outside registration mode nothing is filled here, so the list stays null and
            // onResume fetches it.
            if(isInRegistrationMode) {
                if (editDetailType == EditDetailType.SPECIALTY) {
                    if (DataManager.getInstance().registrationSpecialtiesResponse != null
                            && !DataManager.getInstance().registrationSpecialtiesResponse.isEmpty()) {
                        List<APISpecialty> specialtiesResponse = DataManager.getInstance().registrationSpecialtiesResponse;
                        // With no profession categories to match, every cached specialty is kept;
                        // otherwise only those sharing a category.
                        if (DataManager.getInstance().registrationUser.profession == null
                                || DataManager.getInstance().registrationUser.profession.categories == null
                                || DataManager.getInstance().registrationUser.profession.categories.isEmpty()) {
                            specialties = new ArrayList<>(specialtiesResponse.size());
                            specialties.addAll(specialtiesResponse);
                        } else {
                            List<APICategory> professionCategories = DataManager.getInstance().registrationUser.profession.categories;
                            specialties = new ArrayList<>(specialtiesResponse.size());
                            // A specialty is kept once if any of its categories is in the
                            // profession's list, via List.contains; e.g. profession categories {X,
                            // Y} keep a specialty with {Y, Z} and drop one with {Z} or with no
                            // categories.
                            for (APISpecialty specialty : specialtiesResponse) {
                                if (specialty.categories == null || specialty.categories.isEmpty()) {
                                    continue;
                                }
                                for (APICategory spCat : specialty.categories) {
                                    if (professionCategories.contains(spCat)) {
                                        specialties.add(specialty);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                if(editDetailType == EditDetailType.PROFESSION) {
                    if (DataManager.getInstance().registrationProfessionsResponse != null
                            && !DataManager.getInstance().registrationProfessionsResponse.isEmpty()) {
                        List<APIProfession> professionList = DataManager.getInstance().registrationProfessionsResponse;
                        professions = new ArrayList<>(professionList.size());
                        professions.addAll(professionList);

                    }
                }
                if(editDetailType == EditDetailType.LOCATION) {
                    if (DataManager.getInstance().registrationLocationsResponse != null
                            && !DataManager.getInstance().registrationLocationsResponse.isEmpty()) {
                        List<APILocation> locationList = DataManager.getInstance().registrationLocationsResponse;
                        locations = new ArrayList<>(locationList.size());
                        locations.addAll(locationList);
                    }
                }
            }
        }
        else {
            // The list saved by onSaveInstanceState for the same detail type is restored, which
            // may be null if it had not loaded before saving.
            switch (this.editDetailType) {
                case PROFESSION:
                    this.professions = savedInstanceState.getParcelableArrayList(KEY_DATA_OBJECTS);
                    this.setTitle(this.style.getProfessionTitle(getContext(), isInRegistrationMode));
                    break;
                case SPECIALTY:
                    this.specialties = savedInstanceState.getParcelableArrayList(KEY_DATA_OBJECTS);
                    this.setTitle(this.style.getSpecialtyTitle(getContext(), isInRegistrationMode));
                    break;
                case LOCATION:
                    this.locations = savedInstanceState.getParcelableArrayList(KEY_DATA_OBJECTS);
                    this.setTitle(this.style.getLocationTitle(getContext(), isInRegistrationMode));
                    break;
            }
            // May be null because onSaveInstanceState writes the query only when it is non-empty;
            // onCreateOptionsMenu checks for that.
            searchedText = savedInstanceState.getString(KEY_SEARCHED_TEXT);
        }



        // The screen title comes from the remote style for the current type, with a variant for
        // registration.
        switch (editDetailType) {

            case PROFESSION:
                this.setTitle(this.style.getProfessionTitle(getContext(), isInRegistrationMode));
                break;
            case SPECIALTY:
                this.setTitle(this.style.getSpecialtyTitle(getContext(), isInRegistrationMode));
                break;
            case LOCATION:
                this.setTitle(this.style.getLocationTitle(getContext(), isInRegistrationMode));
                break;
            default:
                break;
        }

    }

    /**
     * Sorts the given list in place with the device locale's collator and returns that same list.
     */
    private ArrayList<APIProfession> sortProfessionsWithLocale(ArrayList<APIProfession> arrayList){

        final Collator collator = Collator.getInstance(getResources().getConfiguration().locale);

        Collections.sort(arrayList, new Comparator<APIProfession>() {
                    @Override
                    public int compare(APIProfession obj1, APIProfession obj2) {
                        // PRIMARY strength ignores case and accents, so "Nurse" and "nurse"
                        // compare equal and land next to each other instead of being split by
                        // character code.
                        collator.setStrength(Collator.PRIMARY);
                        return collator.compare(obj1.name, obj2.name);
                    }
                }
        );
        return arrayList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.fabButton.setImageResource(R.drawable.ic_search_24dp);
        // The FAB is the only way into search because the search menu item is hidden; it does
        // nothing until the menu has been built.
        this.fabButton.setOnClickListener(v -> {
            if (searchMenuItem == null) {
                return;
            }
            searchMenuItem.expandActionView();
            updateFabVisibility();
        });

        return view;
    }


    /**
     * Returns the item under KEY_SELECTED_IDENTIFIER with RESULT_OK: the tapped item when true,
     * otherwise the item that matched the identifier the screen was opened with, which may be
     * null.
     */
    private void backToMainOnboardingScreen(boolean isSelectedItem) {
        Intent intent = new Intent();
        if (isSelectedItem) {
            intent.putExtra(KEY_SELECTED_IDENTIFIER, selectedItem);
        } else {
            intent.putExtra(KEY_SELECTED_IDENTIFIER, previouslySelectedItem);
        }
        ((QxMDActivity) getActivity()).finishWithResults(Activity.RESULT_OK, intent);

        Util.closeSoftKeyboard(getActivity());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the list for the current type is saved, matching how onCreate restores it.
        switch (this.editDetailType) {
            case PROFESSION:
                outState.putParcelableArrayList(KEY_DATA_OBJECTS, this.professions);
                break;
            case SPECIALTY:
                outState.putParcelableArrayList(KEY_DATA_OBJECTS, this.specialties);
                break;
            case LOCATION:
                outState.putParcelableArrayList(KEY_DATA_OBJECTS, this.locations);
                break;
        }
        // The query is read from the live SearchView rather than searchedText, so text typed since
        // creation is kept across recreation.
        if (mSearchView != null) {
            if (!mSearchView.getQuery().toString().isEmpty()) {
                outState.putString(KEY_SEARCHED_TEXT, mSearchView.getQuery().toString());
            }
        }
    }

    @Override
    protected String getAnalyticsScreenName() {
        // Returns null only if editDetailType is none of the three values.
        switch (editDetailType) {
            case PROFESSION:
                return "Edit Profession";
            case SPECIALTY:
                return "Edit Specialty";
            case LOCATION:
                return "Edit Location";
            default:
                break;
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();

        String taskId = "";
        boolean isDataObjectListAlreadyPopulated = false;


        // The page-view path starts with the account section for a signed-in user, otherwise with
        // registration and personalization, and ends with the lowercase name of the detail type.
        List<String> pageViewDetails = new ArrayList<>();
        if(UserManager.getInstance().getActiveUserId() != null) {
            pageViewDetails.add(getString(R.string.account));
        }
        else {
            pageViewDetails.add(getString(R.string.reg));
            pageViewDetails.add(getString(R.string.personalization));
        }
        // Picks the task ID and whether the list for this type is already filled; taskId stays
        // empty if no case matches.
        switch (editDetailType) {
            case PROFESSION:
                taskId = TASK_ID_FETCH_PROFESSIONS;
                isDataObjectListAlreadyPopulated = (this.professions != null);
                AnalyticsManager.getInstance().trackScreenName(getActivity(),"set_prof_screen");
                pageViewDetails.add(getString(R.string.profession).toLowerCase());
                break;
            case SPECIALTY:
                taskId = TASK_ID_FETCH_SPECIALTIES;
                isDataObjectListAlreadyPopulated = (this.specialties != null);
                AnalyticsManager.getInstance().trackScreenName(getActivity(),"set_spec_screen");
                pageViewDetails.add(getString(R.string.specialty).toLowerCase());
                break;
            case LOCATION:
                taskId = TASK_ID_FETCH_LOCATIONS;
                isDataObjectListAlreadyPopulated = (this.locations != null);
                AnalyticsManager.getInstance().trackScreenName(getActivity(),"set_loc_screen");
                pageViewDetails.add(getString(R.string.location).toLowerCase());
                break;
            default:
                break;
        }

        ReadOmnitureHelper.sendPageView(pageViewDetails);

        // If a fetch for this type is still running, the screen only shows loading and waits for
        // dataManagerMethodFinished to build the rows.
        if (DataManager.getInstance().isTaskCurrentlyRunning(taskId)) {
            this.setViewMode(ViewMode.LOADING);
        }  else if (!isDataObjectListAlreadyPopulated) {
            this.fetchDataObjects();
        } else {
            // The list is already present, so the data counts as loaded and rows are built only if
            // the adapter has not been set up yet.
            this.isDataLoaded = true;
            this.setViewMode(ViewMode.IDLE);
            if (!this.adapter.getHasBeenInitialized()) {
                rebuildRowItems();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The search menu is added only after data has loaded, so searchMenuItem stays null before
        // that and the FAB click does nothing.
        if(!isDataLoaded) return;
        inflater.inflate(R.menu.menu_search, menu);

        searchMenuItem = menu.findItem(R.id.search);

        if(getContext() != null) {
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(ContextCompat.getColor(getContext(),
                    R.color.toolbar_tint), PorterDuff.Mode.SRC_IN);
            searchMenuItem.getIcon().setColorFilter(colorFilter);
        }

        // The search menu item stays hidden; search is opened through the FAB
        searchMenuItem.setVisible(false);

        // The SearchView is the action view of the hidden search item.
        mSearchItem = searchMenuItem;
        mSearchView = (SearchView) mSearchItem.getActionView();

        if (mSearchView != null) {
            mSearchView.setOnQueryTextListener(this);
            // Losing focus with an empty query collapses the search field and brings the FAB back;
            // a non-empty query stays visible.
            mSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(!hasFocus) {
                        if(mSearchView.getQuery().toString().isEmpty()) {
                            mSearchItem.collapseActionView();
                            updateFabVisibility();
                        }
                    }
                }
            });
            // Detaching the SearchView, for example when the action view collapses, also refreshes
            // the FAB.
            mSearchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) { }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    updateFabVisibility();
                }
            });
            // Restores a query saved before recreation without submitting it, and clears focus so
            // the keyboard does not open.
            if(searchedText != null && !searchedText.isEmpty()) {
                mSearchItem.expandActionView();
                mSearchView.setQuery(searchedText, false);
                mSearchView.clearFocus();
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRecyclerViewRowItemClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View clickedView, int position) {
        // The selection and keyboard handling below need the activity, so clicks after detachment
        // are ignored.
        if(getActivity() == null) return;

        // Runs before the toggle so that only the newly tapped row ends up selected.
        clearPreviousSelection(adapter, rowItem);
        if (rowItem instanceof CheckableSingleRowItem) {
            // The click flips the row's check state; since clearPreviousSelection already cleared
            // selected rows once an item was chosen, the tapped row normally ends up checked.
            rowItem.isSelected = !rowItem.isSelected;


            // Records the payload and identifier of the tapped row for the current type and logs a
            // per-type click event.
            if(currentPossition != position) {
                switch (editDetailType) {
                    case PROFESSION:
                        APIProfession profession = (APIProfession) ((CheckableSingleRowItem) rowItem).payload;
                        selectedItem = profession;
                        selectedIdentifier = profession.identifier;
                        AnalyticsManager.getInstance().trackFirebaseEvent("clicked_prof_item");
                        break;
                    case SPECIALTY:
                        APISpecialty specialty = (APISpecialty) ((CheckableSingleRowItem) rowItem).payload;
                        selectedItem = specialty;
                        selectedIdentifier = specialty.identifier;
                        AnalyticsManager.getInstance().trackFirebaseEvent("clicked_spec_item");
                        break;
                    case LOCATION:
                        APILocation location = (APILocation) ((CheckableSingleRowItem) rowItem).payload;
                        selectedItem = location;
                        selectedIdentifier = location.identifier;
                        AnalyticsManager.getInstance().trackFirebaseEvent("clicked_loc_item");
                        break;
                    default:
                        break;
                }
            }
            // Redraws all rows so the new check mark shows before the screen closes.
            adapter.notifyDataSetChanged();

            // The keyboard may still be open from the search field, so it is hidden using the
            // clicked view's window token.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(clickedView.getWindowToken(), 0);
            // Each tap of a checkable row ends the screen and returns the tapped item.
            backToMainOnboardingScreen(true);
        }
    }

    //Clear selections from other items before setting new selection
    private void clearPreviousSelection(QxRecyclerViewAdapter adapter, QxRecyclerViewRowItem rowItem) {
        // Nothing is cleared until a selection is known; once one exists, every row is unchecked
        // and the opening identifier is set to -1 so later rebuilds stop marking the original row.
        if (selectedItem != null) {
            for (QxRecyclerViewRowItem item : adapter.getRowItems()) {
                if (item.isSelected) {
                    item.isSelected = false;
                    previouslySelectedIdenfifier = -1L;
                    adapter.notifyItemChanged(adapter.getPositionForRowItem(item));
                } else {
                    previouslySelectedIdenfifier = -1L;
                    adapter.notifyItemChanged(adapter.getPositionForRowItem(item));
                }

            }
        }
    }

    /**
     * Hides the FAB while the search field is focused and expanded; in every other case it is
     * shown.
     */
    protected boolean shouldShowFab() {
        if(this.searchMenuItem != null && this.mSearchView.hasFocus()) {
            return !this.searchMenuItem.isActionViewExpanded();
        } else {
            return true;
        }
    }


    @Override
    protected void rebuildRowItems() {
        // Clears the adapter and rebuilds everything from the current list, which must be non-null
        // for the current type.
        adapter.reset();
        List<String> sectionHeaders = new ArrayList<>();
        List<QxRecyclerViewRowItem> currentSectionRowItems = new ArrayList<>();
        List<List<QxRecyclerViewRowItem>> sectionRowItems = new ArrayList<>();
        String currentSectionLetter = "";
        allRowItems = new ArrayList<>();       // for search purposes
        firstSectionRowItems = new ArrayList<>();

        CheckableSingleRowItem checkableSingleRowItem;

        // sectionHeaders and sectionRowItems are paired by index at the end, so each case must
        // leave them the same length.
        switch (editDetailType) {
            case PROFESSION:
                // For professions and locations the first header titles the common items section
                // that is inserted at index 0 after the loop.
                sectionHeaders.add(getString(R.string.header_select_profession));

                for (APIProfession profession : this.professions) {
                    String firstletter = profession.name.substring(0,1);
                    // A new letter section is opened when the first character differs from the
                    // current one and has no header yet.
                    if(firstletter.compareTo(currentSectionLetter) != 0 && !sectionHeaders.contains(firstletter)) {
                        currentSectionLetter = profession.name.substring(0,1);
                        sectionHeaders.add(currentSectionLetter);
                        currentSectionRowItems = new ArrayList<>();
                        sectionRowItems.add(currentSectionRowItems);
                    }else if(firstletter.compareTo(currentSectionLetter) != 0 && sectionHeaders.contains(firstletter)) {

                        // A letter seen before gets its old section back; header index minus one
                        // skips the title header, e.g. headers [title, "A", "B"] with sections [A,
                        // B] map "A" at index 1 to section 0. A case-insensitive sort can cause
                        // this, e.g. "Apple", "aide", "Army" gives "A", "a", then "A" again.
                        int position = sectionHeaders.indexOf(profession.name.substring(0,1));
                        if(position >= 0 && sectionRowItems.size() >  0) {
                            currentSectionRowItems = sectionRowItems.get(position -1);
                        }
                    }
                    checkableSingleRowItem = new CheckableSingleRowItem(profession.name, profession);
                    // A row is checked if it matches either the opening identifier or the last
                    // tapped one; only a match on the opening identifier also sets
                    // previouslySelectedItem.
                    if (previouslySelectedIdenfifier.equals(profession.identifier) || (selectedIdentifier != null && selectedIdentifier.equals(profession.identifier))) {
                        checkableSingleRowItem.isSelected = true;
                        selectedItem = (APIProfession) checkableSingleRowItem.payload;
                        if(previouslySelectedIdenfifier.equals(profession.identifier)){
                             previouslySelectedItem = selectedItem;
                        }
                    }
                    currentSectionRowItems.add(checkableSingleRowItem);
                    allRowItems.add(checkableSingleRowItem);

                    //track common professions for top of page
                    if (profession.identifier == 19 || profession.identifier == 7 || profession.identifier == 18) {
                        // The same row object sits in its letter section and in the common
                        // section, so its check state shows in both places.
                        firstSectionRowItems.add(checkableSingleRowItem);
                    }
                }

                break;

            case SPECIALTY:

                // Specialties have no common section, so the first letter section takes the title
                // header in place of its letter.
                for (APISpecialty specialty : this.specialties) {
                    String specialtyFirstLetter = specialty.name.substring(0,1);
                    // Only a change from the previous row's letter opens a section, so this relies
                    // on the list being sorted; a letter reappearing later gets a second section.
                    if(!specialtyFirstLetter.equals(currentSectionLetter)) {
                        currentSectionLetter = specialty.name.substring(0,1);
                        if(sectionHeaders.isEmpty()){
                            sectionHeaders.add(getString(R.string.header_select_specialty));
                        }else{
                            sectionHeaders.add(currentSectionLetter);
                        }
                        currentSectionRowItems = new ArrayList<>();
                        sectionRowItems.add(currentSectionRowItems);
                    }
                    checkableSingleRowItem = new CheckableSingleRowItem(specialty.name, specialty);
                    if (previouslySelectedIdenfifier.equals(specialty.identifier) || (selectedIdentifier != null && selectedIdentifier.equals(specialty.identifier))) {
                        checkableSingleRowItem.isSelected = true;
                        selectedItem =  (APISpecialty) checkableSingleRowItem.payload;
                        if(previouslySelectedIdenfifier.equals(specialty.identifier)){
                            previouslySelectedItem = selectedItem;
                        }
                    }
                    currentSectionRowItems.add(checkableSingleRowItem);
                    allRowItems.add(checkableSingleRowItem);
                }
                break;

            case LOCATION:
                // Locations follow the professions layout: a title header for the common section,
                // then one header per first letter.
                sectionHeaders.add(getString(R.string.header_select_location));

                for (APILocation location : this.locations) {

                    // Like specialties, a section starts whenever the first character changes from
                    // the previous row.
                    if(!location.name.substring(0,1).equals(currentSectionLetter)) {
                        currentSectionLetter = location.name.substring(0,1);
                        sectionHeaders.add(currentSectionLetter);
                        currentSectionRowItems = new ArrayList<>();
                        sectionRowItems.add(currentSectionRowItems);
                    }
                    checkableSingleRowItem = new CheckableSingleRowItem(location.name, location);
                    if (previouslySelectedIdenfifier.equals(location.identifier) || (selectedIdentifier != null && selectedIdentifier.equals(location.identifier))) {
                        checkableSingleRowItem.isSelected = true;
                        selectedItem = (APILocation) checkableSingleRowItem.payload;
                        if(previouslySelectedIdenfifier.equals(location.identifier)){
                            previouslySelectedItem = selectedItem;
                        }

                    }
                    currentSectionRowItems.add(checkableSingleRowItem);
                    allRowItems.add(checkableSingleRowItem);

                    //track common locations for top of page
                    if (location.identifier == 1 || location.identifier == 4 || location.identifier == 2 || location.identifier == 18) {
                        // The same row also appears in its letter section, as with professions.
                        firstSectionRowItems.add(checkableSingleRowItem);
                    }
                }
                break;


            default:

                break;


        }

        // Placed first so it pairs with the title header at index 0.
        if(!firstSectionRowItems.isEmpty()) {
            sectionRowItems.add(0,firstSectionRowItems);
        }

        // Only the first section drops its top padding, keeping the list flush with the top.
        for(int i=0;i<sectionHeaders.size(); i++) {
            if (i == 0) {
                adapter.addSectionWithHeaderItem(new DefaultNoTopPaddingHeaderItem(sectionHeaders.get(i)), sectionRowItems.get(i));
            } else {
                adapter.addSectionWithHeaderItem(new DefaultHeaderItem(sectionHeaders.get(i)), sectionRowItems.get(i));
            }
        }
        adapter.notifyDataSetChanged();

    }



    /**
     * Shows loading and asks DataManager for the list of the current type; the answer arrives in
     * dataManagerMethodFinished under the same task ID.
     */
    private void fetchDataObjects() {

        this.setViewMode(ViewMode.LOADING);
        switch (this.editDetailType) {
            case PROFESSION:
                DataManager.getInstance().getRegistrationProfessions(TASK_ID_FETCH_PROFESSIONS);
                break;
            case SPECIALTY:
                // The specialty request takes the profession ID from the registration user in
                // registration mode, otherwise from the argument profession, and passes null when
                // neither has one.
                Long professionId = null;
                if (isInRegistrationMode) {
                    APIProfession regProfession = DataManager.getInstance().registrationUser.profession;
                    if (regProfession != null)
                        professionId = regProfession.identifier;
                } else {
                    if (this.profession != null)
                        professionId = this.profession.identifier;
                }

                DataManager.getInstance().getSpecialties(professionId, TASK_ID_FETCH_SPECIALTIES);
                break;
            case LOCATION:
                DataManager.getInstance().getRegistrationLocations(TASK_ID_FETCH_LOCATIONS);
                break;
        }
    }

    @Override
    protected void errorViewTapped() {
        // Tapping the error view repeats the same request for the current type.
        this.fetchDataObjects();
    }

    @Override
    protected List<String> getDataChangeTaskIdsToObserve() {
        // Adds only this type's fetch task to the superclass's observed IDs, creating the list if
        // the superclass returns null.
        List<String> datamanagerTaskIdsToObserve = super.getDataChangeTaskIdsToObserve();
        if (datamanagerTaskIdsToObserve == null)
            datamanagerTaskIdsToObserve = new ArrayList<>();
        switch (this.editDetailType) {
            case PROFESSION:
                datamanagerTaskIdsToObserve.add(TASK_ID_FETCH_PROFESSIONS);
                break;
            case SPECIALTY:
                datamanagerTaskIdsToObserve.add(TASK_ID_FETCH_SPECIALTIES);
                break;
            case LOCATION:
                datamanagerTaskIdsToObserve.add(TASK_ID_FETCH_LOCATIONS);
                break;
        }
        return datamanagerTaskIdsToObserve;
    }

    @Override
    public boolean dataManagerMethodFinished(String taskId, boolean success, List<QxError> errors, Bundle data) {
        // Task results the superclass handles are not processed here; otherwise the task ID is
        // matched against the three fetches.
        boolean methodHandled = super.dataManagerMethodFinished(taskId, success, errors, data);
        if (!methodHandled) {
            String taskIdToFetchProfesons = TASK_ID_FETCH_PROFESSIONS;
            if (taskId.equals(taskIdToFetchProfesons)) {
                if (success) {
                    this.isDataLoaded = true;
                    // The new list is sorted with the locale collator before rows are built, so
                    // letter sections follow that order.
                    this.professions = data.getParcelableArrayList("DataManager.KEY_API_PROFESSIONS_RESPONSE");
                    this.professions = sortProfessionsWithLocale(professions);
                    this.rebuildRowItems();
                    this.setViewMode(ViewMode.IDLE);
                } else {
                    this.setViewMode(ViewMode.ERROR);
                }
                methodHandled = true;
            } else {
                String taskIdToFetchSpecialties = TASK_ID_FETCH_SPECIALTIES;
                if (taskId.equals(taskIdToFetchSpecialties)) {
                    if (success) {
                        this.isDataLoaded = true;
                        // Registration mode filters by the registration user's profession
                        // categories, with the same rule used in onCreate.
                        if (isInRegistrationMode) {
                            ArrayList<APISpecialty> specialtiesResponse = data.getParcelableArrayList("DataManager.KEY_API_SPECIALTIES_RESPONSE");
                            if (DataManager.getInstance().registrationUser.profession == null
                                    || DataManager.getInstance().registrationUser.profession.categories == null
                                    || DataManager.getInstance().registrationUser.profession.categories.isEmpty()) {
                                this.specialties = specialtiesResponse;
                            } else {
                                List<APICategory> professionCategories = DataManager.getInstance().registrationUser.profession.categories;
                                this.specialties = new ArrayList<>(specialtiesResponse.size());
                                for (APISpecialty specialty : specialtiesResponse) {
                                    if (specialty.categories == null || specialty.categories.isEmpty()) {
                                        continue;
                                    }
                                    for (APICategory spCat : specialty.categories) {
                                        if (professionCategories.contains(spCat)) {
                                            this.specialties.add(specialty);
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            // Outside registration the check uses the stored user's profession,
                            // but the filter uses the categories of the profession passed in the
                            // arguments.
                            if (UserManager.getInstance().getDbUser().getProfession() == null) {
                                /**
                                 * Display all specialities as user has not selected a profession
                                 */
                                this.specialties = data.getParcelableArrayList("DataManager.KEY_API_SPECIALTIES_RESPONSE");
                            } else {
                                /**
                                 * Display only those specialities that belong to a category of
                                 * profession selected by the user
                                 */
                                List<APICategory> professionCategories = this.profession.categories;
                                ArrayList<APISpecialty> specialtiesResponse = data.getParcelableArrayList("DataManager.KEY_API_SPECIALTIES_RESPONSE");
                                this.specialties = new ArrayList<>(specialtiesResponse.size());
                                for (APISpecialty specialty : specialtiesResponse) {
                                    if(specialty.categories == null || specialty.categories.isEmpty()) {
                                        continue;
                                    }
                                    for (APICategory spCat : specialty.categories) {
                                        if (professionCategories.contains(spCat)) {
                                            this.specialties.add(specialty);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // Specialties are sorted by String.compareToIgnoreCase, an ordinal
                        // case-insensitive order rather than the locale collator used for
                        // professions.
                        Collections.sort(this.specialties, new Comparator<APISpecialty>() {
                            @Override
                            public int compare(APISpecialty t1, APISpecialty t2) {
                                return t1.name.compareToIgnoreCase(t2.name);
                            }
                        });
                        this.rebuildRowItems();
                        this.setViewMode(ViewMode.IDLE);
                    } else {
                        this.setViewMode(ViewMode.ERROR);
                    }
                    methodHandled = true;
                } else {
                    String taskIdToFetchLocations = TASK_ID_FETCH_LOCATIONS;
                    if (taskId.equals(taskIdToFetchLocations)) {
                        if (success) {
                            this.isDataLoaded = true;
                            // Locations are sorted the same way as specialties before sections are
                            // built.
                            this.locations = data.getParcelableArrayList("DataManager.KEY_API_LOCATIONS_RESPONSE");

                            // to make sure the data object returned is sorted, in lexicographical order
                            Collections.sort(this.locations, new Comparator<APILocation>() {
                                @Override
                                public int compare(APILocation t1, APILocation t2) {
                                    return t1.name.compareToIgnoreCase(t2.name);
                                }
                            });


                            this.rebuildRowItems();
                            this.setViewMode(ViewMode.IDLE);
                        } else {
                            this.setViewMode(ViewMode.ERROR);
                        }
                        methodHandled = true;
                    }
                }
            }
        }
        return methodHandled;
    }

    @Override
    protected boolean shouldAutoBuildRowItems() {
        // Rows are built only by explicit rebuildRowItems calls, after the list for the current
        // type exists.
        return false;
    }

    /**
     * Tracks a back event for the current detail type.
     */

    @Override
    public boolean onBackButtonPressed() {
        if(editDetailType.equals(EditDetailType.PROFESSION)){
            AnalyticsManager.getInstance().trackFirebaseEvent("clicked_set_prof_back");
        }else if(editDetailType.equals(EditDetailType.SPECIALTY)){
           AnalyticsManager.getInstance().trackFirebaseEvent("clicked_set_spec_back");
        }else if(editDetailType.equals(EditDetailType.LOCATION)){
            AnalyticsManager.getInstance().trackFirebaseEvent("clicked_set_loc_back");
        }
        return super.onBackButtonPressed();
    }


    @Override
    public boolean onQueryTextChange(String newText) {
        updateListForSearchTerm(newText);
        // Stored after filtering because updateListForSearchTerm compares against the previous
        // text to skip repeated calls.
        previouslyEnteredSearchText = newText;
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting drops focus, which keeps a non-empty query open, and returning false leaves
        // the default submit handling to the SearchView.
        mSearchView.clearFocus();
        return false;
    }

    private void updateListForSearchTerm(String searchTerm) {
        // Unchanged text does nothing, which avoids rebuilding the adapter on repeated callbacks.
        if(searchTerm.equals(previouslyEnteredSearchText)) return;
        // Clearing the query brings back the full sectioned list rather than an empty filter.
        if(searchTerm.isEmpty()) {
            if(allRowItems != null && !allRowItems.isEmpty()) {
                rebuildRowItems();
            }
            return;
        }


        List<QxRecyclerViewRowItem> rowItems = new ArrayList<>(allRowItems.size());
        // Both the term and each title are lowercased in the US locale, so matching is a
        // case-insensitive substring test, e.g. "card" matches "Cardiology" and "Pediatric
        // Cardiology".
        searchTerm = searchTerm.toLowerCase(Locale.US);

        for(QxRecyclerViewRowItem rowItem: allRowItems) {
            if((rowItem instanceof CheckableSingleRowItem) == false) continue;

            if(rowItem.getTitle().toLowerCase(Locale.US).contains(searchTerm)) {
                rowItems.add(rowItem);
            }
        }

        // Matches are shown in one section under an invisible header; with no match the adapter
        // stays empty.
        adapter.reset();
        if(!rowItems.isEmpty()) {
            adapter.addSectionWithHeaderItem(new InvisibleHeaderItem(), rowItems);
        }

        adapter.notifyDataSetChanged();
    }

}
