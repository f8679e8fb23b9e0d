/*
 * Lets the user pick which label collections to follow, reached from onboarding, from a "discover
 * more" entry or from feed editing. onResume either starts the DataManager fetch task or reuses
 * cached results, and dataManagerMethodFinished stores the results and the user's current follows
 * before calling rebuildRowItems to lay out adapter sections. Row clicks toggle entries in the
 * shared currentSelectedCollections and selectedCollectionsIds lists and rebuild the rows, while
 * the search view filters allRowItems in place. The next button sends the selected ids through a
 * second DataManager task, whose success opens the completion screen.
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
import com.obtador.readbyqxmd.model.api.response.APILabelCollection;
import com.obtador.readbyqxmd.model.api.response.APILabelCollectionResult;
import com.obtador.readbyqxmd.model.db.DBLabelCollection;
import com.obtador.readbyqxmd.model.headerItems.DefaultHeaderItem;
import com.obtador.readbyqxmd.model.headerItems.DefaultNoTopPaddingClickableHeaderItem;
import com.obtador.readbyqxmd.model.headerItems.DefaultNoTopPaddingHeaderItem;
import com.obtador.readbyqxmd.model.headerItems.InvisibleHeaderItem;
import com.obtador.readbyqxmd.model.rowItems.collections.CheckablePublicCollectionRowItem;
import com.obtador.readbyqxmd.model.rowItems.common.CheckableRowItem;
import com.obtador.readbyqxmd.model.rowItems.onboarding.CheckablePublicCollectionNewRowItem;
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
 * Registered as the search view's query listener in onCreateOptionsMenu, so typed text reaches
 * updateListForSearchTerm through onQueryTextChange.
 */
public class EditCollectionsFragment extends QxRecyclerViewFragment implements SearchView.OnQueryTextListener {

    /**
     * Fed into the filter menu in rebuildRowItems, one entry per category name, and written to the
     * saved state.
     */
    public ArrayList<APICategory> categories;
    /**
     * Written to the saved state under the specialties key; nothing else in this class reads or
     * writes it.
     */
    public ArrayList<APILabelCollection> collections;
    /**
     * Replaced by changeCategory with a one-element list holding the chosen id.
     */
    public List<Long> currentCategoryIds; //Currently only one at a time implemented. It will be easier to add more than 1 choice in the future;
    private RemoteStyleProvider style;

    /**
     * Read from the arguments in onCreate; it adds the next button, hides the FAB and picks the
     * onboarding analytics labels.
     */
    public boolean isFromOnboarding;

    private MenuItem mSearchItem;
    /**
     * Restored from saved state in onCreate, applied once to the search view when the menu is
     * built, then set back to null so later menu rebuilds do not re-apply it.
     */
    private String searchedText;

    @Override
    protected boolean shouldAutoBuildRowItems() {
        // Rows are built here only by rebuildRowItems, which runs after data arrives or the
        // selection changes.
        return false;
    }

    private Context context;

    /**
     * A null value means nothing is cached yet, and onResume starts a fetch in that case. Set from
     * the fetch result bundle and, in discover mode, cut down to a single result.
     */
    private ArrayList<APILabelCollectionResult> collectionResults;

    private MenuItem searchMenuItem;
    /**
     * Maps each filter menu title to a category id, with -1 meaning "selected items". Insertion
     * order keeps that entry first, and onOptionsItemSelected looks titles up here.
     */
    private LinkedHashMap<String, Long> filterOptions;
    /**
     * When -1, rebuildRowItems shows only the selected collections grouped by first letter. Any
     * other value shows the fetched results.
     */
    private int currentFilterId;
    private FrameLayout nextButton;
    private FrameLayout pagginationLayout;
    /**
     * When true, the selection starts from the registration user's collections, back finishes the
     * activity with RESULT_OK, and the "selected items" filter is left out.
     */
    private boolean isInRegistrationMode;

    /**
     * Last query passed to onQueryTextChange, so a repeated identical query skips the filtering
     * work.
     */
    private String previouslyEnteredSearchText = "";

    private ArrayList<APILabelCollection> preselectedCollections = new ArrayList<>();
    /**
     * Collections currently checked. rebuildRowItems marks rows with contains and clicks unmark
     * them with remove, so matching relies on APILabelCollection equals.
     */
    public ArrayList<APILabelCollection> currentSelectedCollections = new ArrayList<>();

    public Long usersSpecialtyId = 0L;

    /**
     * Ids of followed and newly checked collections. Ids are added without a duplicate check, so
     * callers dedupe with removeDuplicatesFromList before counting or passing them on, and remove
     * drops only the first matching entry. On the FOLLOWING tab it must be non-null before a fetch
     * completes.
     */
    public   List<Long> selectedCollectionsIds;
    /**
     * FOR_YOU unless the arguments name another tab. FOLLOWING makes a completed fetch keep the
     * existing selectedCollectionsIds and compare them with the user's follows.
     */
    public EditFeedFragment.EditFeedCollectionsTab editFeedType = EditFeedFragment.EditFeedCollectionsTab.FOR_YOU;

    public ArrayList<Long> itemToAdd = new ArrayList<>();
    public ArrayList<Long> itemsToRemove = new ArrayList<>();

    private SearchView mSearchView;

    /**
     * Deduplicated count shown in the discover header. Zero makes a click on that header do
     * nothing.
     */
    public int selectedCollectionsCount = 0;
    private boolean isFromDiscoverMore;
    /**
     * Becomes true once results are available. The options menu is inflated only after that.
     */
    private boolean isDataLoaded;

    /**
     * Flat list of every collection row from the last full rebuild. Search filters over it and
     * does not rebuild it.
     */
    private List<QxRecyclerViewRowItem> allRowItems;

    /**
     * Registration mode is always stored as false here. The tab travels as its toString value and
     * is matched back in onCreate.
     */
    public static EditCollectionsFragment newInstance(EditFeedFragment.EditFeedCollectionsTab editFeedType, boolean isFromOnboarding, boolean isFromDiscoverMore) {
        EditCollectionsFragment editCollectionsFragment = new EditCollectionsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_TYPE_OF_FEED", editFeedType.toString());
        bundle.putBoolean("KEY_IS_IN_REGISTRATION_MODE", false);
        bundle.putBoolean("KEY_IS_FROM_ONBOARDING", isFromOnboarding);
        bundle.putBoolean("KEY_IS_FROM_DISCOVER_MORE", isFromDiscoverMore);
        editCollectionsFragment.setArguments(bundle);

        return editCollectionsFragment;
    }

    public EditCollectionsFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getContext();
        style = ((QxMDActivity)getActivity()).getStyle();
        // Reset first, so a missing or unmatched tab string leaves FOR_YOU.
        editFeedType = EditFeedFragment.EditFeedCollectionsTab.FOR_YOU;

        if (getArguments() != null) {
            isFromDiscoverMore = getArguments().getBoolean("KEY_IS_FROM_DISCOVER_MORE");
            isFromOnboarding = getArguments().getBoolean("KEY_IS_FROM_ONBOARDING");
            String feedType = getArguments().getString("KEY_TYPE_OF_FEED");
            // Compares toString values because the tab was stored as a string in newInstance.
            for (EditFeedFragment.EditFeedCollectionsTab tab : EditFeedFragment.EditFeedCollectionsTab.values()) {
                if (tab.toString().equals(feedType)) {
                    editFeedType = tab;
                }
            }
        }
        // Only the search text is restored here. Other saved keys are not read in this class.
        if (savedInstanceState != null) {
            searchedText = savedInstanceState.getString("KEY_SEARCHED_TEXT");
        }
        // The options menu holding search and filters exists only in discover mode.
        if(isFromDiscoverMore){

            setHasOptionsMenu(true);
        }
    }

    @Override
    protected int getLayoutResourceId() {
       return super.getLayoutResourceId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View rootView = super.onCreateView(inflater, container, savedInstanceState);

       // Onboarding and discover screens wrap the list in a frame layout with a next button and a
       // step indicator from the remote style.
       if(isFromOnboarding || isFromDiscoverMore){

           FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.frame_layout);

           nextButton = style.nextButtonOnboarding(context);
           pagginationLayout = style.pagginationLayout(context);

           setContentView(frameLayout);

           if(nextButton != null) {
               TextView buttonLabel =((TextView) nextButton.findViewById(R.id.onboarding_continue_text_view));
               // Pans the window instead of resizing it when the keyboard opens.
               getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
               // The flag is set by openHoorayFragment, so a return visit after saving shows "next
               // step" rather than "save and continue".
               if(UserManager.getInstance().getOnboardingCollectionsUpdated()){
                   buttonLabel.setText(getString(R.string.next_step));
               }else {
                   buttonLabel.setText(getString(R.string.save_and_continue));
               }
                ImageView pagginationIndicator = (ImageView) pagginationLayout.findViewById(R.id.paggination_image_view);
                pagginationIndicator.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.paggination_step_4));

               // Saving starts from the label, not the whole button frame.
               buttonLabel.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       updateFollowedCollections();
                   }
               });
               frameLayout.addView(nextButton);
               frameLayout.addView(pagginationLayout);
           }

           final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);

           // The next button has no height until it is measured, so the list padding and FAB
           // margin are applied on global layout. The listener stays attached and runs again on
           // every layout pass.
           swipeRefreshLayout
                   .getViewTreeObserver()
                   .addOnGlobalLayoutListener(() -> {

                       if(nextButton != null && nextButton.getMeasuredHeight() > 0) {
                           listView = (QxRecyclerView)rootView.findViewById(R.id.recycler_view);
                           // Bottom padding equal to the button height lets the last rows scroll
                           // clear of the overlaid button.
                           listView.setPadding(0,0,0, nextButton.getMeasuredHeight());

                           //Lift the FAB above the next button
                           if(fabButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
                               // 16dp converted to pixels. At density 2.0 this is 32px, so the
                               // FAB's bottom margin becomes 32px plus the button height.
                               int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
                               ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) fabButton.getLayoutParams();
                               p.setMargins(margin,margin,margin, margin + nextButton.getMeasuredHeight());
                               fabButton.requestLayout();
                           }
                       }
                   });
           shouldShowFab();
       }

        // The FAB acts as the search opener, because the search menu item itself is hidden.
        fabButton.setImageResource(R.drawable.ic_search_24dp);
        fabButton.setOnClickListener(v -> {
            // searchMenuItem stays null until the menu has been inflated after data loads, so taps
            // before that do nothing.
            if (searchMenuItem == null) {
                return;
            }
            searchMenuItem.expandActionView();
            if (searchMenuItem.isActionViewExpanded()) {
                updateFabVisibility();
            }
        });

       return rootView;
    }

    private void updateFollowedCollections() {
       // Skips the request while a save with the same task id is still running, so repeated taps
       // do not queue duplicate saves.
       if(!DataManager.getInstance().isTaskCurrentlyRunning("EditCollectionsFragment.TASK_ID_UPDATE_COLLECTIONS")) {

           //Updating collections info on the users model
           List<Long> ids = new ArrayList<>(currentSelectedCollections.size());
           for (APILabelCollection collection : currentSelectedCollections) {
               ids.add(collection.identifier);
           }
           // Only the collection id list is passed; the first two arguments are null.
           DataManager.getInstance().setSubscriptions(null, null, ids, "EditCollectionsFragment.TASK_ID_UPDATE_COLLECTIONS");
       }      
    }

    private void openHoorayFragment() {

        // Set before navigating, so the next-button label reads "next step" on a later visit.
        UserManager.getInstance().setOnboardingCollectionsUpdated(true);
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_HOORAY");
        startActivity(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
       super.onSaveInstanceState(outState);

        // Lists are stored as parcelable array lists, and the category id list is converted to a
        // primitive long array.
        outState.putParcelableArrayList("KEY_API_SPECIALTIES", collections);
        outState.putParcelableArrayList("KEY_API_CATEGORIES", categories);
        outState.putLongArray("KEY_CURRENT_CATEGORY_IDS", ArrayHelper.convertLongArrayListToPrimitives(currentCategoryIds));

        // An empty query is not saved, so searchedText stays null and no search is re-opened on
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

        List<String> analyticsLabels = new ArrayList<>();
       // Registration mode is read from the hosting activity's intent here, not from this
       // fragment's arguments. Onboarding comes next, and the featured/edit labels are the
       // fallback.
       if (getActivity().getIntent().getBooleanExtra("KEY_IS_IN_REGISTRATION_MODE", false)) {
           analyticsLabels.add(getString(R.string.reg));
           analyticsLabels.add(getString(R.string.other_interests));
           analyticsLabels.add(getString(R.string.add));
       } else if(isFromOnboarding){
           analyticsLabels.add(getString(R.string.onboarding));
           analyticsLabels.add(getString(R.string.collections));
       } else {
           analyticsLabels.add(getString(R.string.featured).toLowerCase());
           analyticsLabels.add(getString(R.string.edit));
       }
       ReadOmnitureHelper.sendPageView(analyticsLabels);


        // Dropping the cache forces the branch below to fetch again.
        if (DataManager.getInstance().getShouldRefreshPublicCollections()) {
            collectionResults = null;
        }

        // A running fetch or refresh shows loading and a running save shows saving, and their
        // completion drives the next step. Only when nothing is running does a null cache trigger
        // a fetch; otherwise the cached results are redrawn.
        if(DataManager.getInstance().isTaskCurrentlyRunning("EditCollectionsFragment.TASK_ID_FETCH_COLLECTIONS")){
            setViewMode(ViewMode.LOADING);
        } else if (DataManager.getInstance().isTaskCurrentlyRunning("EditCollectionsFragment.TASK_ID_UPDATE_COLLECTIONS")){
            setViewMode(ViewMode.SAVING);
        } else if (DataManager.getInstance().isTaskCurrentlyRunning("HomepageFeedFragment.TASK_ID_REFRESH_ALL")){
            setViewMode(ViewMode.LOADING);
        } else if (collectionResults == null) {
            fetchSuggestedCollections();
        } else {
            isDataLoaded = true;
            setViewMode(ViewMode.IDLE);
            rebuildRowItems();
        }

        // Outside discover mode, a pending featured refresh renews the session and then, after a
        // 2000 ms delay posted on the main looper, starts refresh-all. Its success in
        // dataManagerMethodFinished starts a fresh collections fetch.
        if (DataManager.getInstance().getShouldRefreshFeatured() && !isFromDiscoverMore) {
            setViewMode(ViewMode.LOADING);

            final Handler handler = new Handler(Looper.getMainLooper());
            SSOUtils.Companion.forceRefreshSession(context, result -> {

                handler.postDelayed(() -> DataManager.getInstance().refreshAll("HomepageFeedFragment.TASK_ID_REFRESH_ALL"), 2000L);

            }, errors -> {
            });
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

       super.onCreateOptionsMenu(menu, inflater);

       // Nothing is inflated until data is loaded and no save is in progress. rebuildRowItems
       // calls invalidateOptionsMenu, which runs this again once data arrives.
       if(isDataLoaded && !isSaving) {
           inflater.inflate(R.menu.menu_edit_specialties, menu);
           MenuItem filterMenuItem = menu.findItem(R.id.category);
           if (filterMenuItem != null) {
               // The category filter item is hidden, so its submenu built below is not shown in
               // the toolbar.
               filterMenuItem.setVisible(false);
           }
           searchMenuItem = menu.findItem(R.id.search);

           //Tint auto search icon for all themes
           if (getContext() != null) {
               PorterDuffColorFilter colorFilterAutosearch = new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.toolbar_tint), PorterDuff.Mode.SRC_IN);
               searchMenuItem.getIcon().setColorFilter(colorFilterAutosearch);
           }
           // The search item stays hidden and is expanded from the FAB instead.
           searchMenuItem.setVisible(false);
           mSearchItem = searchMenuItem;
           mSearchView = (SearchView) mSearchItem.getActionView();
           mSearchView.setOnQueryTextListener(this);
           // Losing focus with an empty query collapses the search and lets the FAB return.
           mSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
               @Override
               public void onFocusChange(View view, boolean hasFocus) {
                   if (!hasFocus && mSearchView.getQuery().toString().isEmpty()) {
                       mSearchItem.collapseActionView();
                       updateFabVisibility();
                   }
               }
           });
           // Re-opens the search with the restored text without submitting it, and clears focus so
           // the keyboard does not pop up.
           if (searchedText != null && !searchedText.isEmpty()) {
               mSearchItem.expandActionView();
               mSearchView.setQuery(searchedText, false);
               mSearchView.clearFocus();
               searchedText = null;
           }

           // Adds one checkable entry per filter option. The entry whose id equals currentFilterId
           // is checked, with the Long unboxed for the comparison.
           if (filterOptions != null) {
               Menu subMenu = filterMenuItem.getSubMenu();

               for (Map.Entry<String, Long> entry : filterOptions.entrySet()) {
                   MenuItem item = subMenu.add(entry.getKey());
                   item.setCheckable(true);

                   if (currentFilterId == entry.getValue()) {
                       item.setChecked(true);
                   }
               }
           }
           PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.toolbar_tint), PorterDuff.Mode.SRC_IN);
       }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Filter entries have no fixed ids, so they are recognised by title through filterOptions.
        String itemTitle = item.getTitle() != null ? item.getTitle().toString() : null;

        if (itemTitle != null && filterOptions != null) {
            Long categoryId = filterOptions.get(itemTitle);
            if (categoryId != null) {
                item.setChecked(true);

                sendFirebaseEvents(itemTitle);

                changeCategory(filterOptions.get(itemTitle));
                return true;
            }
        }

        // Tapping the parent category item only logs an event; the submenu opens on its own.
        if (item.getItemId() == R.id.category) {
            AnalyticsManager.getInstance().trackFirebaseEvent("clicked_category");
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void sendFirebaseEvents(String itemTitle){

           // Only the "For You" and "Trending" titles, compared ignoring case, send an event.
           if(itemTitle.equalsIgnoreCase("For You")){
               AnalyticsManager.getInstance().trackFirebaseEvent("clicked_cat_for_you");
           }else if(itemTitle.equalsIgnoreCase("Trending")){
               AnalyticsManager.getInstance().trackFirebaseEvent("clicked_cat_trending");
           }

    }

    @Override
    public boolean onBackButtonPressed() {
       AnalyticsManager.getInstance().trackFirebaseEvent("clicked_set_x_spec_back");
        Util.closeSoftKeyboard(getActivity());

        // In registration mode back ends the activity with RESULT_OK and returns false. Otherwise
        // the base class decides.
        if (isInRegistrationMode) {
            ((QxMDActivity) getActivity()).finishWithResults(Activity.RESULT_OK, null);
            return false;
        } else {
            return super.onBackButtonPressed();
        }
    }

    @Override
    protected void onDoneButtonPressed() {
        // Without edits the keyboard is closed and the activity finishes. With edits only the view
        // mode changes to saving.
        if (hasMadeEdits == false) {
            Util.closeSoftKeyboard(getActivity());
            getActivity().finish();
        } else {
            setViewMode(ViewMode.SAVING);
        }

    }

    //Clicking collection item icon handler
    @Override
    public void onRecyclerViewRowItemAccessoryViewClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int position) {

       // Both row types get the same toggle handling. The type check decides which class holds the
       // clicked collection.
       if(rowItem instanceof CheckablePublicCollectionRowItem) {
           APILabelCollection collectionClicked = ((CheckablePublicCollectionRowItem) rowItem).collection;

           hasMadeEdits = true;
           // The row flips and redraws at once, then the ids and collections lists follow its new
           // state.
           rowItem.isSelected = !rowItem.isSelected;
           adapter.notifyItemChanged(position);

           if (rowItem.isSelected) {
               currentSelectedCollections.add(collectionClicked);
               selectedCollectionsIds.add(collectionClicked.identifier);
           } else {
               currentSelectedCollections.remove(collectionClicked);
               selectedCollectionsIds.remove(collectionClicked.identifier);
           }

           // A full rebuild refreshes the discover header count and the "selected items" view.
           rebuildRowItems();

       } else if (rowItem instanceof CheckablePublicCollectionNewRowItem) {
           APILabelCollection collectionClicked = ((CheckablePublicCollectionNewRowItem) rowItem).collection;
            hasMadeEdits = true;
            rowItem.isSelected = !rowItem.isSelected;

           adapter.notifyItemChanged(position);

           if (rowItem.isSelected) {
               currentSelectedCollections.add(collectionClicked);
               selectedCollectionsIds.add(collectionClicked.identifier);
           } else {
               currentSelectedCollections.remove(collectionClicked);
               selectedCollectionsIds.remove(collectionClicked.identifier);
           }

        rebuildRowItems();
        }

        }

    @Override
    public void onRecyclerViewRowItemClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int position) {
        // Plain checkable rows carry the collection in payload. This path updates
        // currentSelectedCollections but not selectedCollectionsIds.
        if (rowItem instanceof CheckableRowItem) {
            APILabelCollection collection = (APILabelCollection) ((CheckableRowItem) rowItem).payload;

            hasMadeEdits = true;
            rowItem.isSelected = !rowItem.isSelected;
            adapter.notifyItemChanged(position);

            if (rowItem.isSelected) {
                currentSelectedCollections.add(collection);
            } else {
                currentSelectedCollections.remove(collection);
            }

            rebuildRowItems();
        }  else if (rowItem instanceof DefaultNoTopPaddingClickableHeaderItem && selectedCollectionsCount != 0) {
            Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
            intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_COLLECTIONS");
            intent.putExtra("KEY_IS_FROM_DISCOVER_MORE", true);
            ArrayList<Long> idsForPass = removeDuplicatesFromList(new ArrayList<>(selectedCollectionsIds));
            intent.putExtra("KEY_FOLLOWED_COLLECTIONS", idsForPass);
            startActivity(intent);
        }
    }

    /**
     * Discover mode always shows the FAB and onboarding never does. Otherwise the FAB is hidden
     * while the search view is expanded.
     */
    @Override
    protected boolean shouldShowFab() {
       if(isFromDiscoverMore){
           return true;
       }
       if(isFromOnboarding) {
           return false;
       }else {
           if(searchMenuItem == null) {
               return true;
           } else {
               return !searchMenuItem.isActionViewExpanded();
           }
       }
    }

    @Override
    protected void rebuildRowItems() {
        // The default rebuild also refreshes the filter options and the menu.
        rebuildRowItems(true);
    }

    protected void rebuildRowItems(boolean shouldUpdateFilter) {
        // Clears every section first; everything is added back from scratch below.
        adapter.reset();

        allRowItems = new ArrayList<>();
        List<List<QxRecyclerViewRowItem>> cellRowItems = new ArrayList<>();
        List<QxRecyclerViewRowItem> temp = new ArrayList<>();
        List<String> headerTitles = new ArrayList<>();

        // With the -1 "selected items" filter only the selected collections are shown, sorted by
        // name ignoring case. A new header starts whenever a name's first character differs from
        // the previous one ignoring case, so the grouping depends on that sort.
        if (currentFilterId == -1) {

            Collections.sort(currentSelectedCollections, new Comparator<APILabelCollection>() {
                @Override
                public int compare(APILabelCollection t0, APILabelCollection t1) {
                    return t0.name.compareToIgnoreCase(t1.name);
                }
            });

            String previousCategoryName = "";

            for (APILabelCollection collection : currentSelectedCollections) {

                // Takes the first character, so an empty name throws
                // StringIndexOutOfBoundsException. For "Alpha", "apple", "beta" this gives header
                // "A" for the first two and header "b" for the third.
                String currentCategoryName = collection.name.substring(0, 1);

                if (!currentCategoryName.equalsIgnoreCase(previousCategoryName)) {
                    previousCategoryName = currentCategoryName;
                    headerTitles.add(previousCategoryName);
                    temp = new ArrayList<>();

                    cellRowItems.add(temp);
                }

                // Discover mode uses the new row type. Every row in this branch is pre-checked,
                // since only selected collections are listed.
                if(isFromDiscoverMore) {
                    QxRecyclerViewRowItem rowItem = new CheckablePublicCollectionNewRowItem(collection, getActivity());
                    rowItem.isSelected = true;
                    temp.add(rowItem);
                    allRowItems.add(rowItem);
                } else {
                    QxRecyclerViewRowItem rowItem = new CheckablePublicCollectionRowItem(collection, getActivity());
                    rowItem.isSelected = true;
                    temp.add(rowItem);
                    allRowItems.add(rowItem);
                }
            }
    } else {
        // One section per result that has collections, titled by its displayType. In discover mode
        // no titles are added, so these per-result sections are never added below and only the
        // single header section shows the rows.
        for (APILabelCollectionResult collectionResult : collectionResults) {
            if (collectionResult.labelCollections != null && !collectionResult.labelCollections.isEmpty()) {

                temp = new ArrayList<>();

                for (APILabelCollection collection : collectionResult.labelCollections) {
                    if(isFromDiscoverMore){
                        QxRecyclerViewRowItem rowItem = new CheckablePublicCollectionNewRowItem(collection, getContext());
                        // A row starts checked when the same collection is in the selection, based
                        // on equals.
                        if(currentSelectedCollections.contains(collection)) {
                            rowItem.isSelected = true;
                        }
                        temp.add(rowItem);
                        allRowItems.add(rowItem);

                    } else {
                        QxRecyclerViewRowItem rowItem = new CheckablePublicCollectionRowItem(collection, getActivity());
                        if(currentSelectedCollections.contains(collection)) {
                            rowItem.isSelected = true;
                        }
                        temp.add(rowItem);
                        allRowItems.add(rowItem);
                    }
                }

                cellRowItems.add(temp);
                if (!isFromDiscoverMore) {
                    headerTitles.add(collectionResult.displayType);
                }
            }
        }
    }
       // Counts distinct ids, so [5, 7, 5] gives 2 and a header formatted with "2". Zero switches
       // to the no-selection text.
       if(isFromDiscoverMore){
           selectedCollectionsCount = removeDuplicatesFromList(new ArrayList<>(selectedCollectionsIds)).size();
           String header = "";
           if(selectedCollectionsCount >= 1){
               header =  getString(R.string.view_followed_collections_header,  String.valueOf(selectedCollectionsCount));
           }else {
               header =  getString(R.string.view_followed_no_collections_selected);
           }

           // The third argument is true only on the FOLLOWING tab. The section holds every row
           // from allRowItems.
           DefaultNoTopPaddingClickableHeaderItem headerItem = new DefaultNoTopPaddingClickableHeaderItem(getContext(), header, editFeedType == EditFeedFragment.EditFeedCollectionsTab.FOLLOWING);
           adapter.addSectionWithHeaderItem(headerItem, allRowItems);
       }

       // headerTitles and cellRowItems are filled in step, so the same index pairs each title with
       // its rows. Only the first section uses the header without top padding.
       int index = 0;

       for (String headerTitle : headerTitles) {
           if(index == 0){
               adapter.addSectionWithHeaderItem(new DefaultNoTopPaddingHeaderItem(headerTitle), cellRowItems.get(index));
           } else {
               adapter.addSectionWithHeaderItem(new DefaultHeaderItem(headerTitle), cellRowItems.get(index));
           }
           index++;
       }

        adapter.notifyDataSetChanged();

        // Rebuilt from scratch each time. A category name that repeats keeps its first position in
        // the LinkedHashMap but takes the later id.
        if (shouldUpdateFilter) {
            filterOptions = new LinkedHashMap<String, Long>();


            if (!isInRegistrationMode) {
                filterOptions.put(getString(R.string.view_option_selected_items), -1L);
            }
            if (categories != null) {
                for (APICategory category : categories) {
                    filterOptions.put(category.name, category.identifier);
                }
            }
            // Makes onCreateOptionsMenu run again so the submenu reflects the new options.
            getActivity().invalidateOptionsMenu();
        }

    }

    @Override
    protected String textForErrorView(String errorText) {
        return this.getString(R.string.error_fetching_items, errorText);
    }

    @Override
    protected void errorViewTapped() {
        // Tapping the error view retries the same fetch.
        fetchSuggestedCollections();
    }

    private void fetchSuggestedCollections() {
        setViewMode(ViewMode.LOADING);

        // Runs asynchronously. The result comes back through dataManagerMethodFinished under this
        // task id.
        DataManager.getInstance().getSuggestedLabelCollections("EditCollectionsFragment.TASK_ID_FETCH_COLLECTIONS");

    }

    @Override
    protected List<String> getDataChangeTaskIdsToObserve() {
        // Adds this screen's fetch and save task ids, plus the homepage refresh-all id, to
        // whatever the base class observes.
        List<String> taskIds = super.getDataChangeTaskIdsToObserve();
        if (taskIds == null) {
            taskIds = new ArrayList<>();
        }
        taskIds.add("EditCollectionsFragment.TASK_ID_FETCH_COLLECTIONS");
        taskIds.add("EditCollectionsFragment.TASK_ID_UPDATE_COLLECTIONS");
        taskIds.add("HomepageFeedFragment.TASK_ID_REFRESH_ALL");

        return taskIds;
    }

    @Override
    public boolean dataManagerMethodFinished(String taskId, boolean success, List<QxError> errors, Bundle bundle) {
        // A result the base class has handled is not processed again.
        if (super.dataManagerMethodFinished(taskId, success, errors, bundle)) {
            return false;
        }

        if (taskId.equals("EditCollectionsFragment.TASK_ID_FETCH_COLLECTIONS")) {
            if (success) {
                isDataLoaded = true;
                collectionResults = bundle.getParcelableArrayList("DataManager.KEY_API_LABEL_COLLECTION_RESULTS_RESPONSE");

                // Discover mode keeps a single result. The first non-empty top_single_specialty
                // wins at once; otherwise the last non-empty top_all_specialties is kept; if
                // neither appears the list ends up empty.
                if(isFromDiscoverMore){

                    List<APILabelCollectionResult> specialtyRowItemsForRemove = new ArrayList<>();

                   if(collectionResults != null){

                        for (APILabelCollectionResult labelCollectionResult : collectionResults) {

                           // The type check runs before isEmpty, and labelCollections is assumed
                           // non-null for these types.
                           if( labelCollectionResult != null && labelCollectionResult.type != null && labelCollectionResult.type.equalsIgnoreCase("top_single_specialty") && !labelCollectionResult.labelCollections.isEmpty()){

                               specialtyRowItemsForRemove = new ArrayList<>();
                               specialtyRowItemsForRemove.add(labelCollectionResult);
                               break;

                           }else  if(labelCollectionResult != null && labelCollectionResult.type != null && labelCollectionResult.type.equalsIgnoreCase("top_all_specialties")  && !labelCollectionResult.labelCollections.isEmpty()){

                               specialtyRowItemsForRemove = new ArrayList<>();
                               specialtyRowItemsForRemove.add(labelCollectionResult);
                           }

                       }
                       collectionResults = new ArrayList<>();
                       collectionResults.addAll(specialtyRowItemsForRemove);
                   }
                }

                if(isInRegistrationMode){

                    // Registration mode starts from the registration user's collections and keeps
                    // a copy as the preselected set.
                    currentSelectedCollections = DataManager.getInstance().registrationUser.labelCollections;
                    preselectedCollections.addAll(currentSelectedCollections);
                }else {

                    // Each stored follow is turned into an API collection object, so equals-based
                    // checks in the row code can match fetched collections.
                    List<DBLabelCollection> userFollowedNowCollections = UserManager.getInstance().getDbUser().getLabelCollections();
                    currentSelectedCollections = new ArrayList<>(userFollowedNowCollections.size());
                    for(DBLabelCollection dbLabelCollection: userFollowedNowCollections){
                        currentSelectedCollections.add(new APILabelCollection(dbLabelCollection, true));
                    }

                    // Other tabs start a fresh id list, sized one above the follow count, and fill
                    // it just below. FOLLOWING keeps the ids the caller set, dedupes them and
                    // compares them sorted with the follows. For example [3, 1, 3] becomes [1, 3],
                    // which equals follows [3, 1] sorted, so no edit is flagged.
                    if(!editFeedType.equals(EditFeedFragment.EditFeedCollectionsTab.FOLLOWING)){
                        selectedCollectionsIds = new ArrayList<>(userFollowedNowCollections.size() + 1);
                    } else {

                        // new ArrayList over a null list throws, so FOLLOWING needs
                        // selectedCollectionsIds set before the fetch completes.
                        selectedCollectionsIds =  removeDuplicatesFromList(new ArrayList<>(selectedCollectionsIds));

                        List<Long> userFollowedNowCollectionsIds = new ArrayList<>();
                        for(DBLabelCollection dbLabelCollection:userFollowedNowCollections){
                            userFollowedNowCollectionsIds.add(dbLabelCollection.getIdentifier());
                        }

                        Collections.sort(userFollowedNowCollectionsIds);
                       Collections.sort(selectedCollectionsIds);

                        if(!selectedCollectionsIds.equals(userFollowedNowCollectionsIds)){
                            hasMadeEdits = true;
                        }
                    }

                    if(!editFeedType.equals(EditFeedFragment.EditFeedCollectionsTab.FOLLOWING)){
                        for(DBLabelCollection dbLabelCollection: userFollowedNowCollections){
                            selectedCollectionsIds.add(dbLabelCollection.getIdentifier());
                        }
                    }

                    // Counts stored follows directly, without deduplication, until the next
                    // discover rebuild recounts the ids.
                    selectedCollectionsCount = userFollowedNowCollections.size();

                }
                // Rows are built before the view mode switches to idle, so the list is populated
                // when it appears.
                rebuildRowItems();
                setViewMode(ViewMode.IDLE);
            } else {
                setViewMode(ViewMode.ERROR, errors);
            }

            // True is returned only for the fetch task; the save and refresh branches fall through
            // to false.
            return true;
        } else if (taskId.equals("EditCollectionsFragment.TASK_ID_UPDATE_COLLECTIONS")) {
            // Without a view, the fragment's UI is gone, so neither navigation nor the error
            // dialog is attempted.
            if (getView() != null) {
                if (success) {
                    openHoorayFragment();
                } else {
                    showErrorSavingDialog(errors);
                    setViewMode(ViewMode.IDLE);
                }
            }
        } else if (taskId.equals("HomepageFeedFragment.TASK_ID_REFRESH_ALL")) {
            // A finished refresh-all chains into a new collections fetch. Failure shows the error
            // view without error details.
            if (success) {
                setViewMode(ViewMode.IDLE);
                fetchSuggestedCollections();
            } else {
                setViewMode(ViewMode.ERROR);
            }
        }

        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filtering runs before the previous text is updated, because updateListForSearchTerm
        // compares against the old value.
        updateListForSearchTerm(newText);
        previouslyEnteredSearchText = newText;
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting only drops focus, which hides the keyboard. Returning false leaves the search
        // view's default submit handling in place.
        mSearchView.clearFocus();
        return false;
    }

    private void changeCategory(Long categoryId) {
        // Nothing happens unless the list does not hold exactly this one id, which avoids a
        // rebuild and a scroll when the same category is picked again.
        if (currentCategoryIds.size() != 1 || !currentCategoryIds.get(0).equals(categoryId)) {
            currentCategoryIds = new ArrayList<>(1);
            currentCategoryIds.add(categoryId);

            rebuildRowItems();
            // After a category change the list jumps back to its top.
            listView.scrollToPosition(0);
        }
    }

    private void updateListForSearchTerm(String term) {
        // An unchanged term returns at once, so duplicate callbacks cost nothing.
        if (term.equals(previouslyEnteredSearchText)) {
            return;
        }

        // Clearing the search restores the full layout but skips the filter and menu rebuild, so
        // the open search view is not reset.
        if (term.isEmpty()) {
            if (allRowItems != null && !allRowItems.isEmpty()) {
                rebuildRowItems(false);
            }

            return;
        }

        // Needs allRowItems from an earlier rebuild; the matches are taken from that flat list.
        List<QxRecyclerViewRowItem> matchRowItems = new ArrayList<>(allRowItems.size());

        // Both sides are lower-cased with Locale.US, so "Card" matches "Cardiology" no matter the
        // device locale.
        String lowerCaseSearchTerm = term.toLowerCase(Locale.US);

        for (QxRecyclerViewRowItem row : allRowItems) {
            if ((row instanceof CheckableRowItem ||
                    row instanceof CheckablePublicCollectionRowItem ||
                    row instanceof CheckablePublicCollectionNewRowItem) && row.getTitle().toLowerCase(Locale.US).contains(lowerCaseSearchTerm)) {
                matchRowItems.add(row);
            }
        }

        adapter.reset();

        if (!matchRowItems.isEmpty()) {

            // All matches go into one section under an invisible header. With no matches the
            // adapter is left empty.
            adapter.addSectionWithHeaderItem(new InvisibleHeaderItem(), matchRowItems);
        }

        adapter.notifyDataSetChanged();
    }


    /**
     * Dedupes in place and keeps the first occurrence order, so [4, 2, 4, 9] becomes [4, 2, 9].
     * The same list is returned, and callers pass a copy to leave their source untouched.
     */
    static public ArrayList<Long> removeDuplicatesFromList(ArrayList<Long> arrayList){
        Set<Long> set = new LinkedHashSet<>();
        set.addAll(arrayList);
        arrayList.clear();
        arrayList.addAll(set);
        return arrayList;
    }
}
