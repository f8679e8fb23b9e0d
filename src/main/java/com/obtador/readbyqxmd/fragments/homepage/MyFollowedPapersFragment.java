package com.obtador.readbyqxmd.fragments.homepage;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.api.response.APINotificationSetting;
import com.obtador.readbyqxmd.util.NotificationSettings;
import com.obtador.readbyqxmd.util.ReadTalsanoHelper;
import com.obtador.readbyqxmd.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class MyFollowedPapersFragment extends HomepageFeedFragment {

    public ArrayList<APINotificationSetting> notificationSettings;

    public FollowedFeedListJournalsFragment journalsFragment;

    public FollowedFeedListKeywordsFragment keywordsFragment;

    public FollowedFeedListCollectionsFragment collectionsFragment;

    /**
     * Each value is a pager position, so this order must match createFragment and the tab switch
     * in onCreateView.
     */
    public enum MyFollowersTab {
        JOURNALS(0),
        KEYWORDS(1),
        COLLECTIONS(2);

        private final int value;
        private MyFollowersTab(int value) {
            this.value = value;
        }
    }
    
    class FollowedPapersAdapter extends FragmentStateAdapter {

        private ArrayList<Fragment> registeredFragments = new ArrayList<>();

        public FollowedPapersAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        public void addFragment(Fragment fragment) {
            registeredFragments.add(fragment);
        }

        /**
         * Hands back the page fragments built in onCreateView, so the pager shows the same
         * instances the fields point to.
         */
        @NonNull
        @Override
        public Fragment createFragment(int position) {
            if (position == 0) {
                return journalsFragment;
            } else if (position == 1) {
                return keywordsFragment;
            } else if (position == 2) {
                return collectionsFragment;
            }

            return null;
        }

        /**
         * The three fragments added in onCreateView make this three.
         */
        @Override
        public int getItemCount() {
            return registeredFragments.size();
        }
    }

    public static MyFollowedPapersFragment newInstance() {
        MyFollowedPapersFragment fragment = new MyFollowedPapersFragment();
        return fragment;
    }

    private ViewPager2 viewPager2;

    private TabLayout tabLayout;
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    private TabLayoutMediator tabLayoutMediator;
    private FollowedPapersAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notificationSettings = NotificationSettings.getInstance().getNotificationSettings();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_followed_papers, container, false);

        setContentView(view.findViewById(R.id.container_view));

        adapter = new FollowedPapersAdapter(getChildFragmentManager(), getLifecycle());
        journalsFragment = FollowedFeedListJournalsFragment.newInstance();
        keywordsFragment = FollowedFeedListKeywordsFragment.newInstance();
        collectionsFragment = FollowedFeedListCollectionsFragment.newInstance();
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof FollowedFeedListJournalsFragment) {
                journalsFragment = (FollowedFeedListJournalsFragment) child;
            } else if (child instanceof FollowedFeedListKeywordsFragment) {
                keywordsFragment = (FollowedFeedListKeywordsFragment) child;
            } else if (child instanceof FollowedFeedListCollectionsFragment) {
                collectionsFragment = (FollowedFeedListCollectionsFragment) child;
            }
        }

        adapter.addFragment(journalsFragment);
        adapter.addFragment(keywordsFragment);
        adapter.addFragment(collectionsFragment);

        viewPager2 = view.findViewById(R.id.view_pager2);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager2.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page alive next to the visible one.
        viewPager2.setOffscreenPageLimit(3);

        tabLayout = view.findViewById(R.id.tab_layout);

        // Runs on attach and again whenever the adapter reports a change, so it is also where
        // badges are refreshed.
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager2, (tab, position) -> {
            Resources resources = getResources();
            // Offsets are given in dp and turned into pixels; at density 2.0, -8 dp becomes -16 px
            // and 11 dp becomes 22 px.
            int horizontalOffset = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -8, resources.getDisplayMetrics()));
            int verticalOffset = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11, resources.getDisplayMetrics()));
            final BadgeDrawable badge = tab.getOrCreateBadge();
            badge.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.badge_tab_color));
            badge.setHorizontalOffset(horizontalOffset);
            badge.setVerticalOffset(verticalOffset);
            switch (position) {
                case 0:
                    tab.setText(getString(FollowedFeedListJournalsFragment.getPageTitleStringId()));
                    badge.setVisible(this.journalsFragment.getHasUnreadItems());
                    break;
                case 1:
                    tab.setText(getString(FollowedFeedListKeywordsFragment.getPageTitleStringId()));
                    badge.setVisible(this.keywordsFragment.getHasUnreadItems());
                    break;
                case 2:
                    tab.setText(getString(FollowedFeedListCollectionsFragment.getPageTitleStringId()));
                    badge.setVisible(this.collectionsFragment.getHasUnreadItems());
                    break;
            }
        });
        tabLayoutMediator.attach();
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Attaching the mediator selects the first tab before the fragment is resumed;
                // this guard keeps that and hidden selections from being reported as page views.
                if (isResumed() && getUserVisibleHint()) {
                    if (tab.getPosition() == 0) {
                        journalsFragment.sendOmniturePageView(getContext());
                        ReadTalsanoHelper.INSTANCE.enterScreen("journal_screen");
                    } else if (tab.getPosition() == 1) {
                        keywordsFragment.sendOmniturePageView(getContext());
                        ReadTalsanoHelper.INSTANCE.enterScreen("keywords_screen");
                    } else if (tab.getPosition() == 2) {
                        collectionsFragment.sendOmniturePageView(getContext());
                        ReadTalsanoHelper.INSTANCE.enterScreen("collections_screen");
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                ReadTalsanoHelper.INSTANCE.leaveScreen("journal_screen");
                } else if (tab.getPosition() == 1) {
                    ReadTalsanoHelper.INSTANCE.leaveScreen("keywords_screen");
                } else if (tab.getPosition() == 2) {
                    ReadTalsanoHelper.INSTANCE.leaveScreen("collections_screen");
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        // Added here while the mediator is attached, so onResume does not add it a second time.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        UIUtils.Companion.reduceDragSensitivity(3, viewPager2);

        return view;
    }
    /**
     * notifyDataSetChanged makes the mediator rebuild the tabs, which re-reads each page's unread
     * state for its badge.
     */
    public void updateMyFollowedTabBadges() {
        if (viewPager2 != null && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Does nothing before the view exists or when that tab is already showing.
     */
    public void setActiveTab(MyFollowersTab tab) {
        if (viewPager2 != null && viewPager2.getCurrentItem() != tab.value) {
            viewPager2.setCurrentItem(tab.value);
        }
    }
    @Override
    public void onPause() {
        super.onPause();

        // Detaching and removing the listener together keeps onResume from registering the
        // listener twice.
        if (tabLayoutMediator != null && tabLayoutMediator.isAttached()) {
            tabLayoutMediator.detach();
            if (tabSelectedListener != null) {
                tabLayout.removeOnTabSelectedListener(tabSelectedListener);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        setHasOptionsMenu(false);

        // Re-adds the listener only when the mediator had been detached, so exactly one
        // registration is live while resumed.
        if (tabLayoutMediator != null && !tabLayoutMediator.isAttached()) {
            tabLayoutMediator.attach();
            if (tabSelectedListener != null) {
                tabLayout.addOnTabSelectedListener(tabSelectedListener);
            }
        }

    }
    /**
     * The page fragments exist only after onCreateView, so each may still be null here.
     */
    public void refreshView() {
        if (journalsFragment != null) {
            journalsFragment.rebuildRowItems();
        }

        if (keywordsFragment != null) {
            keywordsFragment.rebuildRowItems();
        }

        if (collectionsFragment != null) {
            collectionsFragment.rebuildRowItems();
        }

    }

    /**
     * This fragment only hosts the followed pages, so it has no feed of its own to refresh or
     * rebuild.
     */
    @Override
    public boolean shouldRefreshFeed() {
        return false;
    }

    @Override
    public String getFeedRefreshTaskId() {
        return null;
    }

    @Override
    protected void rebuildRowItems() {

    }

    @Override
    protected void dataRefreshFinished(boolean success, List<QxError> errors, Bundle data) {
        
    }

    @Override
    public void makeFeedRefreshDataManageCall() {
        
    }

    @Override
    protected List<String> getDataChangeTaskIdsToObserve() {
        // The parent may return null, so a new list is started in that case.
        List<String> tasks = super.getDataChangeTaskIdsToObserve();

        if (tasks == null)
            tasks = new ArrayList<>();

        // Observing the save task is what routes its completion to dataManagerMethodFinished
        // below.
        tasks.add("TASK_ID_SAVE_NOTIF_SETTINGS");

        return tasks;
    }

    public void saveNotificationSettings(@NonNull ArrayList<APINotificationSetting> settings) {
        // A call made while a save is still running is dropped, not queued.
        if (!DataManager.getInstance().isTaskCurrentlyRunning("TASK_ID_SAVE_NOTIF_SETTINGS")) {
            DataManager.getInstance().setNotificationSettings(settings, "TASK_ID_SAVE_NOTIF_SETTINGS");
        }
    }

    @Override
    public boolean dataManagerMethodFinished(String taskId, boolean success, List<QxError> errors, Bundle data) {
        // Returns true only when the parent left the result unhandled and it belongs to the
        // settings save.
        boolean result = super.dataManagerMethodFinished(taskId, success, errors, data);
        if (!result) {
            if (taskId.equals("TASK_ID_SAVE_NOTIF_SETTINGS")) {
                refreshView();
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void tabBecameVisible() {
        // A current item outside 0 to 2 sends no page view.
        setTitle(getString(R.string.tab_my_followed_papers));
        // a missing page fragment falls through to the next page
        switch (viewPager2.getCurrentItem()) {
            case 0:
                if (this.journalsFragment != null) {
                    this.journalsFragment.sendOmniturePageView(getContext());
                    ReadTalsanoHelper.INSTANCE.enterScreen("journal_screen");
                    break;
                }
            case 1:
                if (this.keywordsFragment != null) {
                    this.keywordsFragment.sendOmniturePageView(getContext());
                    ReadTalsanoHelper.INSTANCE.enterScreen("keywords_screen");
                    break;
                }
            case 2:
                if (this.collectionsFragment != null) {
                    this.collectionsFragment.sendOmniturePageView(getContext());
                    ReadTalsanoHelper.INSTANCE.enterScreen("collections_screen");
                    break;
                }
            default:
                break;
        }
    }

}
