/*
 * Onboarding step where the user picks additional specialties to follow, with the list filtered by
 * category. onCreate takes the user's profession categories and primary specialty, or restores all
 * state after recreation. onResume then reflects a running task, starts a fetch, or rebuilds rows
 * from the restored data. A successful fetch stores the specialties, derives their distinct
 * categories, and seeds both selectedSpecialtyIds and preselectedIds from the user's saved
 * specialties. rebuildRowItems lists the matching specialties in letter sections and refreshes the
 * category options that onCreateOptionsMenu turns into a checkable submenu. Row taps toggle ids,
 * and the continue button submits any change and then opens the institution step.
 */
package com.obtador.readbyqxmd.fragments.onboarding;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.obtador.readbyqxmd.model.api.response.APISpecialty;
import com.obtador.readbyqxmd.model.db.DBCategory;
import com.obtador.readbyqxmd.model.db.DBSpecialty;
import com.obtador.readbyqxmd.model.db.DBUser;
import com.obtador.readbyqxmd.model.headerItems.DefaultHeaderItem;
import com.obtador.readbyqxmd.model.headerItems.DefaultOnboardingHeaderItem;
import com.obtador.readbyqxmd.model.rowItems.common.CheckableRowItem;
import com.obtador.readbyqxmd.util.ArrayHelper;
import com.obtador.readbyqxmd.util.RemoteStyleProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class OnboardingAddAdditionalSpecialtiesFragment extends QxRecyclerViewFragment {
    /**
     * Full fetched list. It is null or empty until a fetch succeeds or state is restored, and
     * onResume fetches while it is in that state.
     */
    private ArrayList<APISpecialty> specialties;
    /**
     * Distinct categories taken from all fetched specialties, in the order first met.
     */
    private ArrayList<APICategory> categories;
    /**
     * Category ids the list is filtered by. It starts as every category of the user's profession
     * and is narrowed to a single id by changeCategory.
     */
    public List<Long> currentCategoryIds;
    /**
     * Set once specialties are available; the options menu is inflated only when it is true.
     */
    private boolean isDataLoaded;

    /**
     * The user's primary specialty, which is excluded from the list; null if the user has none.
     */
    private Long mainSpecialtyId;
    private Context context;

    /**
     * Reset to true on every onCreate, so the first menu build after creation applies a category
     * selection exactly once.
     */
    private boolean shouldPreselectMenuItem;

    /**
     * May be null when the style provider supplies no button; in that case no continue action or
     * list padding is set up.
     */
    private FrameLayout nextButton;

    /**
     * Ids the user already followed when the fetch completed. Saving is skipped while the
     * selection still equals this list.
     */
    private List<Long> preselectedIds = new ArrayList<>();

    /**
     * Category name mapped to id. Because names are the keys, two categories with the same name
     * collapse to the later id.
     */
    private LinkedHashMap<String, Long> filterOptions;
    /**
     * Ids currently checked in the list; null until a fetch succeeds or state is restored.
     */
    private List<Long> selectedSpecialtyIds;

    private RemoteStyleProvider style;

    /**
     * Use this factory method to create a new instance.
     *
     */
    public static OnboardingAddAdditionalSpecialtiesFragment newInstance() {
        OnboardingAddAdditionalSpecialtiesFragment fragment = new OnboardingAddAdditionalSpecialtiesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for the category filter menu to be created at all.
        setHasOptionsMenu(true);

        currentCategoryIds = new ArrayList<>();

        context = getContext();

        // The activity's toolbar becomes the support action bar, which the menu and onResume's
        // action bar changes depend on.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        ((QxMDActivity)getActivity()).setSupportActionBar(toolbar);

        style = ((QxMDActivity)getActivity()).getStyle();

        if (savedInstanceState == null) {
            // Without a profession or categories, currentCategoryIds stays empty, so
            // rebuildRowItems lists nothing until a category is chosen from the menu.
            if (UserManager.getInstance().getDbUser().getProfession() != null && UserManager.getInstance().getDbUser().getProfession().getCategories() != null) {
                for (DBCategory category : UserManager.getInstance().getDbUser().getProfession().getCategories()) {
                    currentCategoryIds.add(category.getIdentifier());
                }
                if (UserManager.getInstance().getDbUser().getSpecialty() != null) {
                    mainSpecialtyId = UserManager.getInstance().getDbUser().getSpecialty().getIdentifier();
                }
            }

        } else {
            // re-initialize data
            currentCategoryIds = ArrayHelper.convertLongPrimitiveArrayToArrayList(savedInstanceState.getLongArray(KEY_CURRENT_CATEGORY_IDS));

            specialties = savedInstanceState.getParcelableArrayList(KEY_API_SPECIALTIES);
            categories = savedInstanceState.getParcelableArrayList(KEY_API_CATEGORIES);
            selectedSpecialtyIds = ArrayHelper.convertLongPrimitiveArrayToArrayList(savedInstanceState.getLongArray(KEY_SELECTED_SPECIALTY_IDS));
            // The key exists only if a primary specialty was present when state was saved.
            if (savedInstanceState.containsKey(KEY_MAIN_SPECIALTY_ID)) {
                mainSpecialtyId = savedInstanceState.getLong(KEY_MAIN_SPECIALTY_ID);
            }
        }

        shouldPreselectMenuItem = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        FrameLayout content = rootView.findViewById(R.id.frame_layout);
        // The style provider builds the button for the current context.
        this.nextButton = style.nextButton(context);

        setContentView(content);

        if (this.nextButton != null) {
            TextView continueTextView = this.nextButton.findViewById(R.id.onboarding_continue_text_view);
            // Pan mode makes the window slide rather than resize when the keyboard opens.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            // Set OnClickListener for the continue TextView
            continueTextView.setOnClickListener(clickedView -> {
                updateAdditionalSpecialties();
                openAddInstitutionFragment();
            });
            content.addView(nextButton);
        }

        SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);

        // Update the list's bottom padding based on the measured height of the next button.
        swipeRefreshLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> {
                    if (nextButton != null && nextButton.getMeasuredHeight() > 0) {
                        // We need this to move the listView up.
                        listView = rootView.findViewById(R.id.recycler_view);
                        listView.setPadding(0, 0, 0, nextButton.getMeasuredHeight());
                    }
                });

        return rootView;
    }

    private void openAddInstitutionFragment() {
        // The intent carries the fragment type and onboarding flag extras for
        // FragmentContainerActivity.
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_ADD_INSTITUTION");
        intent.putExtra("KEY_ONBOARDING_SETUP", true);
        startActivity(intent);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(KEY_API_SPECIALTIES, specialties);
        outState.putParcelableArrayList(KEY_API_CATEGORIES, categories);
        outState.putLongArray(KEY_CURRENT_CATEGORY_IDS, ArrayHelper.convertLongArrayListToPrimitives(currentCategoryIds));

        outState.putLongArray(KEY_SELECTED_SPECIALTY_IDS, ArrayHelper.convertLongArrayListToPrimitives(selectedSpecialtyIds));
        // A Bundle cannot hold a null long, so the primary id is written only when present.
        if (mainSpecialtyId != null) {
            outState.putLong(KEY_MAIN_SPECIALTY_ID, mainSpecialtyId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked in order: a running fetch shows LOADING, a running save shows SAVING, missing
        // data starts a fetch, and otherwise the data is shown. Rows are rebuilt only if the
        // adapter was never filled, as after recreation with restored data.
        if (DataManager.getInstance().isTaskCurrentlyRunning(TASK_ID_FETCH_SPECIALTIES)) {
            setViewMode(ViewMode.LOADING);
        } else if (DataManager.getInstance().isTaskCurrentlyRunning(TASK_ID_UPDATE_SPECIALTIES)) {
            setViewMode(ViewMode.SAVING);
        } else if (specialties == null || specialties.isEmpty()) {
            fetchSpecialties();
        } else {
            isDataLoaded = true;
            setViewMode(ViewMode.IDLE);

            if (!adapter.getHasBeenInitialized()) {
                rebuildRowItems();
            }
        }
        // Hides the up arrow, home button and title for this step.
        if (((QxMDActivity)getActivity()).getSupportActionBar() != null) {
            ((QxMDActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            ((QxMDActivity)getActivity()).getSupportActionBar().setHomeButtonEnabled(false);
            ((QxMDActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is built only after data loads and while no save is running; rebuildRowItems
        // calls invalidateOptionsMenu so the menu is rebuilt when this changes.
        if (isDataLoaded && !isSaving) {
            inflater.inflate(R.menu.menu_edit_specialties, menu);
            menu.findItem(R.id.search).setVisible(false);
            MenuItem item = menu.findItem(R.id.category);

            // Tints the category icon with the toolbar tint color.
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.toolbar_tint), PorterDuff.Mode.SRC_IN);
            item.getIcon().setColorFilter(colorFilter);

            if (filterOptions != null) {
                SubMenu subMenu = item.getSubMenu();
                // Submenu entries appear in ascending id order, while sortedMap orders the same
                // entries by name for the preselection below.
                filterOptions = sortMenuItems(filterOptions);
                TreeMap<String, Long> sortedMap = new TreeMap<>(filterOptions);
                for (Map.Entry<String, Long> filterOption : filterOptions.entrySet()) {
                    MenuItem menuItem = subMenu.add(filterOption.getKey());
                    menuItem.setCheckable(true);
                    if (currentCategoryIds.contains(filterOption.getValue())) {
                        menuItem.setChecked(true);
                        // Preselect the alphabetically first filter option, but only once
                        if (shouldPreselectMenuItem) {
                            changeCategory(filterOptions.get(sortedMap.firstEntry().getKey()));
                            shouldPreselectMenuItem = false;
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String itemTitle = null;
        if (item.getTitle() != null) {
            itemTitle = item.getTitle().toString();
        }

        // if the filter options match, select the item and rebuild the views
        if (itemTitle != null && filterOptions != null && filterOptions.get(itemTitle) != null) {
            item.setChecked(true);
            changeCategory(filterOptions.get(itemTitle));
            return true;
        }


        switch (item.getItemId()) {
            case R.id.category: {
                // Tapping the category icon is only logged; returning true ends handling there.
                AnalyticsManager.getInstance().trackFirebaseEvent("clicked_category");
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

	@Override
	public boolean onBackButtonPressed() {
		// Back finishes the hosting activity.
		proceed();
	    return false;
	}

    private void proceed() {
        getActivity().finish();
    }

    @Override
    protected void onDoneButtonPressed() {
        // Done only submits the change and does not navigate onward.
        updateAdditionalSpecialties();
    }

    private void updateAdditionalSpecialties() {
        // List.equals also compares order. Example: with preselected [4,9], unchecking and
        // rechecking 9 gives [4,9] and no save. Doing the same to 4 gives [9,4], so a save is
        // sent.
        if (preselectedIds != null && !preselectedIds.equals(selectedSpecialtyIds)) {
            // A second request is not started while one is running, but the overlay is shown
            // either way.
            if (!DataManager.getInstance().isTaskCurrentlyRunning(TASK_ID_UPDATE_SPECIALTIES)) {
                DataManager.getInstance().setSubscriptions(selectedSpecialtyIds, null, null, TASK_ID_UPDATE_SPECIALTIES);
            }
            setViewMode(ViewMode.SAVING);
        }
    }

    @Override
    public void onRecyclerViewRowItemClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View rowView, int position) {
        if (rowItem instanceof CheckableRowItem) {
            // The payload is the APISpecialty attached in rebuildRowItems.
            APISpecialty specialty = (APISpecialty)((CheckableRowItem) rowItem).payload;

            DBUser user = UserManager.getInstance().getDbUser();
            // The row matching the user's primary specialty is left unchanged and a toast is shown
            // instead.
            if (user != null && user.getSpecialty() != null && user.getIdentifier() != null && specialty.identifier.equals(user.getSpecialty().getIdentifier())) {
                // the primary specialty can't be deselected here
                Toast.makeText(getActivity(), getString(R.string.cannot_deselect_primary_specialty), Toast.LENGTH_SHORT).show();
            } else {
                rowItem.isSelected = !rowItem.isSelected;
                adapter.notifyItemChanged(position);

                // update the internal list
                if (rowItem.isSelected) {
                    selectedSpecialtyIds.add(specialty.identifier);
                } else {
                    // identifier is a boxed Long, so remove deletes that value rather than an
                    // element at an index.
                    selectedSpecialtyIds.remove(specialty.identifier);
                }
            }
        }
    }

    @Override
    protected void rebuildRowItems() {
        // The default rebuild also refreshes the filter options and the menu.
        rebuildRowItems(true);
    }

    protected void rebuildRowItems(boolean shouldUpdateFilterOptionsAndMenu) {
        adapter.reset();

        // Filter specialties based on category
        List<APISpecialty> filteredSpecialties = new ArrayList<>(specialties.size());

        for (APISpecialty specialty : specialties) {
            // Specialties without categories are never listed.
            if (specialty.categories == null) continue;
            for (APICategory category : specialty.categories) {

                if (currentCategoryIds.contains(category.identifier)) {

                    // The primary specialty is skipped. The break adds each other specialty once,
                    // even when several of its categories match.
                    if (mainSpecialtyId == null || !mainSpecialtyId.equals(specialty.identifier)) {
                        // only add specialty if we haven't already added it yet
                        filteredSpecialties.add(specialty);
                        break;
                    }
                }
            }
        }

        // Sort specialties for sectioned listview
        Collections.sort(filteredSpecialties, new Comparator<APISpecialty>() {
            @Override
            public int compare(APISpecialty specialty1, APISpecialty specialty2) {
                return specialty1.name.compareToIgnoreCase(specialty2.name);
            }
        });

        List<List<QxRecyclerViewRowItem>> sectionedRowItems = new ArrayList<>();
        List<QxRecyclerViewRowItem> currentSection = new ArrayList<>();
        List<String> sectionLetters = new ArrayList<>();
        List<QxRecyclerViewRowItem> allRowItems = new ArrayList<>();

        // The first specialty always differs from this starting value, so it always opens a new
        // section.
        String currentSectionLetter = "";

        // Group the specialties into sections by their first letter.
        for (APISpecialty specialty : filteredSpecialties) {
            // Section letters are compared case-sensitively, so sorted names Angio then apple form
            // separate A and a sections.
            String sectionLetter = specialty.name.substring(0, 1);
            if (!sectionLetter.equals(currentSectionLetter)) {
                // we're starting a new section
                currentSectionLetter = sectionLetter;
                sectionLetters.add(currentSectionLetter);
                currentSection = new ArrayList<>();
                sectionedRowItems.add(currentSection);
            }

            QxRecyclerViewRowItem rowItem = new CheckableRowItem(specialty.name, specialty);

            // Rebuilt rows keep their checked state from selectedSpecialtyIds.
            if (selectedSpecialtyIds.contains(specialty.identifier)) {
                rowItem.isSelected = true;
            }

            currentSection.add(rowItem);
            allRowItems.add(rowItem);
        }


        // The onboarding title header is inserted only when at least one section exists, at index
        // 0, and the first letter header is created with the extra true flag.
        for (int i = 0; i < sectionLetters.size(); i++) {
            if (i == 0) {
                adapter.insertRowAtIndex(new DefaultOnboardingHeaderItem(getString(R.string.addition_specialties_title),
                        getString(R.string.addition_specialties_sub_title)),0, 0);
                adapter.addSectionWithHeaderItem(new DefaultHeaderItem(sectionLetters.get(i), true), sectionedRowItems.get(i));
            } else {
                adapter.addSectionWithHeaderItem(new DefaultHeaderItem(sectionLetters.get(i)), sectionedRowItems.get(i));
            }
        }

        adapter.notifyDataSetChanged();

        // update filter options for the menu at the top so we can filter categories
        if (shouldUpdateFilterOptionsAndMenu) {
            // Options follow the order of categories; the invalidate call then rebuilds the menu
            // from them.
            filterOptions = new LinkedHashMap<>();
            if (categories != null) {
                for (APICategory category : categories) {
                    filterOptions.put(category.name, category.identifier);
                }
            }
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    protected String textForErrorView(String error) {
        // Inserts the error text into the error_fetching_items string.
        return getString(R.string.error_fetching_items, error);
    }

    @Override
    protected void errorViewTapped() {
        // Tapping the error view retries the fetch.
        fetchSpecialties();
    }

    private void fetchSpecialties() {
        // LOADING is set before the request so the list is covered while it runs.
        setViewMode(ViewMode.LOADING);
        DataManager.getInstance().getSpecialties(null, TASK_ID_FETCH_SPECIALTIES);
    }

    private LinkedHashMap<String, Long> sortMenuItems(LinkedHashMap<String, Long> filterOptions) {
        // Sorts the entries by category id ascending. Example: Surgery=3 and Anatomy=1 come out as
        // Anatomy, then Surgery.
        List list = new LinkedList(filterOptions.entrySet());

        Collections.sort(list, (Comparator<Map.Entry<String, Long>>) (thisItem, otherItem) -> thisItem.getValue().compareTo(otherItem.getValue()));

        LinkedHashMap<String, Long> sortedHashMap = new LinkedHashMap<>();
        for (Iterator it = list.iterator(); it.hasNext();) {
            Map.Entry<String, Long> entry = (Map.Entry<String, Long>) it.next();
            sortedHashMap.put(entry.getKey(), entry.getValue());
        }

        return sortedHashMap;
    }

    @Override
    protected boolean shouldShowFab() {
        // No floating action button is shown on this screen.
        return false;
    }

    @Override
    protected boolean shouldAutoBuildRowItems() {
        // Rows are built only by the explicit rebuildRowItems calls after data arrives.
        return false;
    }

    /**
     * These ids are registered in getDataChangeTaskIdsToObserve and matched in
     * dataManagerMethodFinished, so the strings must stay identical across both.
     */
    private static final String TASK_ID_FETCH_SPECIALTIES = "EditFollowedSpecialtiesFragment.TASK_ID_FETCH_SPECIALTIES";
    private static final String TASK_ID_UPDATE_SPECIALTIES = "EditFollowedSpecialtiesFragment.TASK_ID_UPDATE_SPECIALTIES";
    private static final String TASK_ID_UPDATE_SETUP_COMPLETE = "EditFollowedSpecialtiesFragment.TASK_ID_UPDATE_SETUP_COMPLETE";

    /**
     * Keys for the state written in onSaveInstanceState and read back in onCreate.
     */
    private static final String KEY_API_SPECIALTIES = "KEY_API_SPECIALTIES";
    private static final String KEY_API_CATEGORIES = "KEY_API_CATEGORIES";
    private static final String KEY_CURRENT_CATEGORY_IDS = "KEY_CURRENT_CATEGORY_IDS";
    private static final String KEY_SELECTED_SPECIALTY_IDS = "KEY_SELECTED_SPECIALTY_IDS";
    private static final String KEY_MAIN_SPECIALTY_ID = "KEY_MAIN_SPECIALTY_ID";

    @Override
    protected List<String> getDataChangeTaskIdsToObserve() {
        List<String> taskIds = super.getDataChangeTaskIdsToObserve();

        if (taskIds == null) taskIds = new ArrayList<>();

        taskIds.add(TASK_ID_FETCH_SPECIALTIES);
        taskIds.add(TASK_ID_UPDATE_SPECIALTIES);
        taskIds.add(TASK_ID_UPDATE_SETUP_COMPLETE);

        return taskIds;
    }

    @Override
    public boolean dataManagerMethodFinished(String taskId, boolean success, List<QxError> errors, Bundle resultBundle) {
        // Results the base class handles stop here.
        if (super.dataManagerMethodFinished(taskId, success, errors, resultBundle)) return false;
        if (taskId.equals(TASK_ID_FETCH_SPECIALTIES)) {
            if (success) {
                isDataLoaded = true;

                // The fetched list is read from the result bundle under the DataManager response
                // key.
                specialties = resultBundle.getParcelableArrayList("DataManager.KEY_API_SPECIALTIES_RESPONSE");

                // collect the distinct categories of all specialties
                categories = new ArrayList<>();
                // contains relies on APICategory equality to keep each category once.
                for (APISpecialty specialty : specialties) {
                    if (specialty.categories != null) {
                        for (APICategory category : specialty.categories) {
                            if (!categories.contains(category)) {
                                categories.add(category);
                            }
                        }
                    }
                }

                // get originally selected specialty ids
                List<DBSpecialty> originalSpecialties = UserManager.getInstance().getDbUser().getSpecialties();
                // A user with no stored specialties starts with an empty selection.
                if (originalSpecialties == null) {
                    originalSpecialties = new ArrayList<>();
                }

                // Both lists start with the same ids, so no save is sent until the user changes
                // something.
                selectedSpecialtyIds = new ArrayList<>(originalSpecialties.size()+1);
                for (DBSpecialty originalSpecialty : originalSpecialties) {
                    selectedSpecialtyIds.add(originalSpecialty.getIdentifier());
                    preselectedIds.add(originalSpecialty.getIdentifier());
                }

                rebuildRowItems();
                setViewMode(ViewMode.IDLE);
            } else {
                setViewMode(ViewMode.ERROR, errors);
            }
            return true;
        }
        // Only a failed save is handled, and only while the view exists; a successful save falls
        // through and returns false.
        if (taskId.equals(TASK_ID_UPDATE_SPECIALTIES) && getView() != null && !success) {
            showErrorSavingDialog(errors);
            setViewMode(ViewMode.IDLE);
        }
        return false;
    }

    private void changeCategory(Long categoryId) {
        // The rebuild is skipped when the filter is already exactly this one category. Otherwise
        // the list is refiltered and scrolled to the top.
        if (!(currentCategoryIds.size() == 1 && currentCategoryIds.get(0).equals(categoryId))) {
            currentCategoryIds = new ArrayList<>(1);
            currentCategoryIds.add(categoryId);
            rebuildRowItems();
            listView.scrollToPosition(0);
        }
    }
}
