/*
 * Hosts a tabbed pager for editing what the user follows, showing one of four page sets picked by
 * an argument: two specialty tabs (clinical and life science), or a single journals, keywords or
 * collections page. The child pages are built in onCreate, swapped for restored instances after
 * recreation, and registered with the pager adapter, which serves them by position while a tab
 * mediator labels the tabs. Switching between specialty tabs hands an edited selection to the
 * newly shown tab. Done merges both specialty tabs' selections, additions and removals into one id
 * list and submits it as an observed data-manager task, whose completion either finishes the
 * activity or shows an error and returns to idle.
 */
package com.obtador.readbyqxmd.fragments.feeds_edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.fragments.QxMDFragment;
import com.obtador.readbyqxmd.fragments.common.QxRecyclerViewFragment;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.util.UIUtils;
import com.obtador.readbyqxmd.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Must be created through newInstance, because onCreate reads its arguments without a null check.
 */
public class EditFeedFragment extends QxRecyclerViewFragment {
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String KEY_IS_FROM_ONBOARDING = "KEY_IS_FROM_ONBOARDING";
    private static final String KEY_VIEWPAGER_FOLLOWED = "KEY_VIEWPAGER_FOLLOWED";
    private static final String KEY_IS_FROM_DISCOVER_MORE = "KEY_IS_FROM_DISCOVER_MORE";
    /**
     * Identifies the save request, both for completion callbacks in dataManagerMethodFinished and
     * for the already-running check in updateSpecialties.
     */
    private static final String TASK_ID_UPDATE_SPECIALTIES = "EditFeedFragment.TASK_ID_UPDATE_SPECIALTIES";

    /*
       Enum for possible tabs
   */
    public enum EditFeedSpecialtiesTab {
        /**
         * CLINICAL's value 0 also serves as the specialties page-set code wherever it is compared
         * with viewpagerToExtend.
         */
        CLINICAL(0),
        LIFE_SCIENCE(1),
        FOLLOWING(2);

        /**
         * The tab's pager position, compared with TabLayout positions, createFragment positions
         * and restoredPageOr lookups.
         */
        private final int value;
        EditFeedSpecialtiesTab(int value) {
            this.value = value;
        }
    }

    /**
     * The adapter registers only the FOR_YOU page for this set, so FOLLOWING at position 1 has a
     * label in the tab configurer but no page.
     */
    public enum EditFeedJournalsTab {
        FOR_YOU(0),
        FOLLOWING(1);

        private final int value;
        EditFeedJournalsTab(int value) {
            this.value = value;
        }
    }

    public enum EditFeedCollectionsTab {
        FOR_YOU(0),
        FOLLOWING(1);

        private final int value;
        EditFeedCollectionsTab(int value) {
            this.value = value;
        }
    }

    /**
     * Keywords use a single page at position 0.
     */
    public enum EditFeedKeywordsTabs {
        FOR_YOU(0);

        private final int value;

        EditFeedKeywordsTabs(int value) {
            this.value = value;
        }
    }

    /**
     * Created in onCreate before the restored-page lookups, since restoredPageOr asks it for item
     * ids.
     */
    private EditFeedPagerAdapter adapter;

    /**
     * Read from the arguments, passed to every child page, and used to choose done-button and menu
     * behaviour.
     */
    private boolean isFromOnboarding;
    private boolean isFromDiscoverMore;
    // Page set to show: 0 specialties, 1 journals, 2 keywords, 3 collections
    private int viewpagerToExtend;

    private TextView topInfoText;
    private TabLayout tabLayout;
    private ViewPager2 viewPager2;
    private TabLayoutMediator tabLayoutMediator;
    /**
     * Read from the user record on each save and kept between saves; if no specialty was ever
     * found it stays null, and the removal in updateSpecialties then drops only null entries.
     */
    private Long usersSpecialtyId;

    /**
     * Both specialty tabs are created in onCreate for every page set, so Done and back handling
     * can read them even when another set is shown.
     */
    private EditFollowedSpecialtiesFragment editFeedClinicalSpecialties ;
    private EditFollowedSpecialtiesFragment editFeedLifeScienceSpecialties ;

    /**
     * Only the page matching viewpagerToExtend is registered with the adapter.
     */
    private EditJournalsFragment editJournalsForYou ;
    private EditCollectionsFragment editCollectionsForYou ;
    private EditKeywordsFragment editKeywordsForYou;

    /**
     * Rebuilt on each Done press and copied before submission.
     */
    private List<Long> selectedSpecialtyIds = new ArrayList<>();

    public static EditFeedFragment newInstance(boolean isFromOnboarding, boolean isFromDiscoverMore, int followedViewpager) {
        EditFeedFragment fragment = new EditFeedFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_FROM_ONBOARDING, isFromOnboarding);
        args.putBoolean(KEY_IS_FROM_DISCOVER_MORE, isFromDiscoverMore);
        args.putInt(KEY_VIEWPAGER_FOLLOWED, followedViewpager);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_edit_feed;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Page-set code: 0 specialties, 1 journals, 2 keywords, 3 collections; any other value
        // registers no pages.
        viewpagerToExtend = getArguments().getInt(KEY_VIEWPAGER_FOLLOWED);
        adapter = new EditFeedPagerAdapter(getChildFragmentManager(), getLifecycle());
        isFromOnboarding = getArguments().getBoolean(KEY_IS_FROM_ONBOARDING);
        isFromDiscoverMore = getArguments().getBoolean(KEY_IS_FROM_DISCOVER_MORE);

        // Fresh instances are used unless restoredPageOr finds a restored page of the same class.
        editFeedClinicalSpecialties = EditFollowedSpecialtiesFragment.newInstance(EditFeedSpecialtiesTab.CLINICAL, isFromOnboarding, isFromDiscoverMore);
        editFeedLifeScienceSpecialties = EditFollowedSpecialtiesFragment.newInstance(EditFeedSpecialtiesTab.LIFE_SCIENCE, isFromOnboarding, isFromDiscoverMore);

        editJournalsForYou = EditJournalsFragment.newInstance(EditFeedJournalsTab.FOR_YOU, isFromOnboarding, isFromDiscoverMore);
        editKeywordsForYou = EditKeywordsFragment.newInstance(EditFeedKeywordsTabs.FOR_YOU, isFromOnboarding, isFromDiscoverMore);
        editCollectionsForYou = EditCollectionsFragment.newInstance(EditFeedCollectionsTab.FOR_YOU, isFromOnboarding, isFromDiscoverMore);

        // After recreation the pager reuses its restored pages, so the fields must point at them.
        editFeedClinicalSpecialties = restoredPageOr(EditFeedSpecialtiesTab.CLINICAL.value, editFeedClinicalSpecialties);
        editFeedLifeScienceSpecialties = restoredPageOr(EditFeedSpecialtiesTab.LIFE_SCIENCE.value, editFeedLifeScienceSpecialties);
        // Journals, keywords and collections all look up position 0, the same tag as the clinical
        // tab; the class check in restoredPageOr keeps a restored page of another type from being
        // taken.
        editJournalsForYou = restoredPageOr(EditFeedJournalsTab.FOR_YOU.value, editJournalsForYou);
        editKeywordsForYou = restoredPageOr(EditFeedKeywordsTabs.FOR_YOU.value, editKeywordsForYou);
        editCollectionsForYou = restoredPageOr(EditFeedCollectionsTab.FOR_YOU.value, editCollectionsForYou);

        // Onboarding takes precedence when both entry flags are set.
        if (isFromOnboarding) {
            setShowDoneButton(false, true, false);
        } else if (isFromDiscoverMore) {
            setShowDoneButton(false, false, false);
        } else {
            setShowDoneButton(true, true, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutResourceId(), container, false);

        setContentView(rootView.findViewById(R.id.container_view));

        topInfoText = rootView.findViewById(R.id.top_info);

        // The number of pages added here sets getItemCount: two for specialties, one for the other
        // sets.
        if (viewpagerToExtend == EditFeedSpecialtiesTab.CLINICAL.value) {
            adapter.addFragment(editFeedClinicalSpecialties);
            adapter.addFragment(editFeedLifeScienceSpecialties);
        } else if (viewpagerToExtend == 1) {
            adapter.addFragment(editJournalsForYou);
        } else if (viewpagerToExtend == 2) {
            adapter.addFragment(editKeywordsForYou);
        } else if (viewpagerToExtend == 3) {
            adapter.addFragment(editCollectionsForYou);
        }

        viewPager2 = rootView.findViewById(R.id.view_pager2);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager2.setAdapter(adapter);
        // Keeps the neighbouring page alive, so with two specialty tabs both stay created while
        // either is shown.
        viewPager2.setOffscreenPageLimit(1);

        final TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);

        this.tabLayout = tabLayout;

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                 // Only positions 0 and 1 are handled; for single-page sets the tab bar is hidden,
                 // so only the specialty tabs reach this.
                 if (tab.getPosition() == EditFeedSpecialtiesTab.CLINICAL.value) {

                     // The assignment shares the list object rather than copying it. For example,
                     // if life science has edits, clinical then reads and modifies the same list,
                     // and a change on either tab appears on both.
                     if (editFeedLifeScienceSpecialties.hasMadeEdits()) {
                         editFeedClinicalSpecialties.selectedSpecialtyIds = editFeedLifeScienceSpecialties.selectedSpecialtyIds;
                         editFeedClinicalSpecialties.tabBecameVisible();
                     }

                    // During onboarding this fragment drops its own menu; otherwise the menu is
                    // turned on for the selected specialty tab and off for the other.
                    if (isFromOnboarding) {
                        EditFeedFragment.this.setHasOptionsMenu(false);
                        EditFeedFragment.this.setShowDoneButton(false, true, false);
                    } else {
                        editFeedClinicalSpecialties.setOptionsMenu(true);
                        editFeedLifeScienceSpecialties.setOptionsMenu(false);
                    }
                } else if (tab.getPosition() == EditFeedSpecialtiesTab.LIFE_SCIENCE.value) {

                     if (editFeedClinicalSpecialties.hasMadeEdits()) {
                         editFeedLifeScienceSpecialties.selectedSpecialtyIds = editFeedClinicalSpecialties.selectedSpecialtyIds;
                         editFeedLifeScienceSpecialties.tabBecameVisible();
                     }

                    if (isFromOnboarding) {
                        EditFeedFragment.this.setHasOptionsMenu(false);
                        EditFeedFragment.this.setShowDoneButton(false, true, false);
                    } else {
                        editFeedLifeScienceSpecialties.setOptionsMenu(true);
                        editFeedClinicalSpecialties.setOptionsMenu(false);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The configurer labels each position according to the page set; it runs whenever the
        // mediator attaches, including the re-attach in onResume.
        tabLayoutMediator =  new TabLayoutMediator(tabLayout, viewPager2,
                (tab, position) -> {
                    if (viewpagerToExtend == EditFeedSpecialtiesTab.CLINICAL.value) {
                        if (position == EditFeedSpecialtiesTab.CLINICAL.value) {
                            tab.setText(getString(R.string.tab_clinical_caps));
                        } else if (position == EditFeedSpecialtiesTab.LIFE_SCIENCE.value) {
                            tab.setText(getString(R.string.tab_life_science_caps));
                        }
                    } else if (viewpagerToExtend == 1) {
                        if (position == EditFeedJournalsTab.FOR_YOU.value) {
                           tab.setText(getString(R.string.tab_for_you_caps));
                       } else if (position == EditFeedJournalsTab.FOLLOWING.value) {
                           tab.setText(getString(R.string.tab_trending_caps));
                       }
                    } else if (viewpagerToExtend == 2) {
                        if (position == EditFeedKeywordsTabs.FOR_YOU.value) {
                            tab.setText(getString(R.string.tab_for_you_caps));
                        }
                    } else if (viewpagerToExtend == 3) {
                        if (position == EditFeedCollectionsTab.FOR_YOU.value) {
                        tab.setText(getString(R.string.tab_for_you_caps));
                    }
                }
        });

        // Must run after the pager has its adapter, because attaching builds the tabs from the
        // adapter's items.
        tabLayoutMediator.attach();

        viewPager2.setCurrentItem(viewPager2.getCurrentItem());
        setTitle(getTitleForViewpager());
        topInfoText.setText(getTopInfoTextForViewpager());

        UIUtils.Companion.reduceDragSensitivity(3, viewPager2);

        // Single-page sets need no tab bar.
        if (viewpagerToExtend != EditFeedSpecialtiesTab.CLINICAL.value) {
            tabLayout.setVisibility(View.GONE);
        }

        return rootView;
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T restoredPageOr(int position, T fresh) {
        Fragment restored = getChildFragmentManager().findFragmentByTag("f" + adapter.getItemId(position));
        return fresh.getClass().isInstance(restored) ? (T) restored : fresh;
    }

    /**
     * Same page-set mapping as the title; returns an empty string for codes outside 0 to 3.
     */
    private String getTopInfoTextForViewpager() {
        if (viewpagerToExtend == EditFeedSpecialtiesTab.CLINICAL.value) {
            return getString(R.string.edit_feed_pager_header_specialties);
        } else if (viewpagerToExtend == 1) {
            return getString(R.string.edit_feed_pager_header_journals);
        } else if (viewpagerToExtend == 2) {
            return getString(R.string.edit_feed_pager_header_keywords);
        } else if (viewpagerToExtend == 3) {
            return getString(R.string.edit_feed_pager_header_collections);
        }

        return "";
    }

    /**
     * Title for the page set, again empty for an unknown code.
     */
    private String getTitleForViewpager() {
        if (viewpagerToExtend == EditFeedSpecialtiesTab.CLINICAL.value) {
            return getString(R.string.title_edit_my_specialties);
        } else if (viewpagerToExtend == 1) {
            return getString(R.string.title_follow_journals);
        } else if (viewpagerToExtend == 2) {
            return getString(R.string.title_edit_follow_keywords);
        } else if (viewpagerToExtend == 3) {
            return getString(R.string.follow_collections);
        }

        return "";
    }

    @Override
    protected void onDoneButtonPressed() {
        super.onDoneButtonPressed();

        List<Long> clinicalAdded = new ArrayList<>(editFeedClinicalSpecialties.selectedSpecialtyIds);
        List<Long> lifeScienceAdded = new ArrayList<>(editFeedLifeScienceSpecialties.selectedSpecialtyIds);

        if (editFeedClinicalSpecialties.hasMadeEdits()) {
            clinicalAdded.removeAll(editFeedLifeScienceSpecialties.selectedSpecialtyIds);
        }

        if (editFeedLifeScienceSpecialties.hasMadeEdits()) {
            lifeScienceAdded.removeAll(editFeedClinicalSpecialties.selectedSpecialtyIds);
        }

        // These calls change the child tabs' own lists: each tab's selection loses the ids the
        // other tab marked for removal.
        editFeedClinicalSpecialties.selectedSpecialtyIds.removeAll(editFeedLifeScienceSpecialties.itemsToRemove);
        editFeedLifeScienceSpecialties.selectedSpecialtyIds.removeAll(editFeedClinicalSpecialties.itemsToRemove);

        // Example: clinical [5,7] adding [11], life science [9] removing [7]. The step above
        // leaves clinical [5], the merge gives [5,9,11], and the final removeAll calls drop every
        // occurrence of a removed id. A removal marked on either tab therefore wins over a
        // selection or addition on the other.
        selectedSpecialtyIds.clear();
        selectedSpecialtyIds.addAll(editFeedClinicalSpecialties.selectedSpecialtyIds);
        selectedSpecialtyIds.addAll(editFeedLifeScienceSpecialties.selectedSpecialtyIds);

        selectedSpecialtyIds.addAll(editFeedClinicalSpecialties.itemToAdd);
        selectedSpecialtyIds.addAll(editFeedLifeScienceSpecialties.itemToAdd);

        selectedSpecialtyIds.removeAll(editFeedLifeScienceSpecialties.itemsToRemove);
        selectedSpecialtyIds.removeAll(editFeedClinicalSpecialties.itemsToRemove);

        updateSpecialties();
    }

    @Override
    protected List<String> getDataChangeTaskIdsToObserve() {
        // The parent may return null; the task id is appended so that this fragment is notified
        // when the save finishes.
        List<String> taskIdsToObserve = super.getDataChangeTaskIdsToObserve();
        if (taskIdsToObserve == null) {
            taskIdsToObserve = new ArrayList<>();
        }
        taskIdsToObserve.add(TASK_ID_UPDATE_SPECIALTIES);

        return taskIdsToObserve;
    }

    @Override
    protected void rebuildRowItems() {

    }

    @Override
    public boolean dataManagerMethodFinished(String identifier, boolean success, List<QxError> errors, Bundle returnObjects) {
        // Only the save task is handled, and only while the view exists; every other identifier
        // falls through to false.
        if ((identifier.equals(TASK_ID_UPDATE_SPECIALTIES)) && (getView() != null)) {
            if (success) {
                // A successful save closes the hosting activity.
                getActivity().finish();
            } else {
                showErrorSavingDialog(errors);
                // On failure the view returns to IDLE so Done can be pressed again.
                setViewMode(QxMDFragment.ViewMode.IDLE);
            }
        }

        return false;
    }

    private void updateSpecialties() {

        // With no edits on either specialty tab, the screen closes without sending a request.
        if (!editFeedClinicalSpecialties.hasMadeEdits() && !editFeedLifeScienceSpecialties.hasMadeEdits()) {
            getActivity().finish();
            return;
        }

        // If a save is already running, no second request is sent, but the view still switches to
        // SAVING; the running task's callback ends that state.
        if (!DataManager.getInstance().isTaskCurrentlyRunning(TASK_ID_UPDATE_SPECIALTIES)) {
            if (UserManager.getInstance().getDbUser().getSpecialty() != null && UserManager.getInstance().getDbUser().getSpecialty().getIdentifier() != null) {
                usersSpecialtyId = UserManager.getInstance().getDbUser().getSpecialty().getIdentifier();
            }

            List<Long> specialtyIdsToSubmit = new ArrayList<>(selectedSpecialtyIds);
            // Every occurrence of the user's own specialty is dropped, since the merged list may
            // hold it more than once.
            specialtyIdsToSubmit.removeAll(Collections.singleton(usersSpecialtyId));

            // The list sent has the user's own specialty removed; the other two arguments are
            // passed as null.
            DataManager.getInstance().setSubscriptions(specialtyIdsToSubmit, null, null, TASK_ID_UPDATE_SPECIALTIES);
        }
        setViewMode(QxMDFragment.ViewMode.SAVING);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Nothing extra is saved; the child pages come back through the child fragment manager and
        // are rebound in onCreate.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-attaches after onPause detached it; on the first resume the mediator attached in
        // onCreateView is already attached and is left alone.
        if (tabLayoutMediator != null && !tabLayoutMediator.isAttached()) {
            tabLayoutMediator.attach();
        }
    }

    @Override
    public boolean onBackButtonPressed() {
        boolean hasMadeEdits;
        // Only the specialty tabs count as edits; journal, keyword and collection pages do not
        // affect the unsaved-changes prompt.
        if (editFeedClinicalSpecialties.hasMadeEdits() || editFeedLifeScienceSpecialties.hasMadeEdits()) {
            hasMadeEdits = true;
        } else {
            hasMadeEdits = false;
        }

        // Both flags are set before the superclass handler runs, so that call sees the current
        // edit state.
        this.hasMadeEdits = hasMadeEdits;
        setPromptOnUnsavedEdits(hasMadeEdits);
        Util.closeSoftKeyboard(getActivity());

        return super.onBackButtonPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so the mediator is attached only while the fragment is resumed.
        if (tabLayoutMediator != null && tabLayoutMediator.isAttached()) {
            tabLayoutMediator.detach();
        }
    }

    @Override
    public void setHasOptionsMenu(boolean hasMenu) {
        super.setHasOptionsMenu(hasMenu);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Page contents come from the outer fragment's fields, while the count comes from the
     * registered list.
     */
    class EditFeedPagerAdapter extends FragmentStateAdapter {

        private ArrayList<Fragment> registeredFragments = new ArrayList<>();

        /**
         * Only the count of registered pages is used; the pages themselves are served by
         * createFragment.
         */
        public void addFragment(Fragment fragment) {
            registeredFragments.add(fragment);
        }

        public EditFeedPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @Override
        public Fragment createFragment(int position) {
            if (viewpagerToExtend == EditFeedSpecialtiesTab.CLINICAL.value) {
                if (position == EditFeedSpecialtiesTab.CLINICAL.value) {
                    return editFeedClinicalSpecialties;
                } else if (position == EditFeedSpecialtiesTab.LIFE_SCIENCE.value) {
                    return editFeedLifeScienceSpecialties;
                }
            } else if (viewpagerToExtend == 1) {
                if (position == EditFeedJournalsTab.FOR_YOU.value) {
                    return editJournalsForYou;
                }
            } else if (viewpagerToExtend == 2) {
                if (position == EditFeedKeywordsTabs.FOR_YOU.value) {
                    return editKeywordsForYou;
                }
            } else if (viewpagerToExtend == 3) {
                 if (position == EditFeedCollectionsTab.FOR_YOU.value) {
                    return editCollectionsForYou;
                }
            }

            return null;
        }

        @Override
        public int getItemCount() {
            return registeredFragments.size();
        }
    }
}
