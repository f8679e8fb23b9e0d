/*
 * Hosts the search tabs in a ViewPager and routes queries, search options and search presses from
 * the enclosing screen to the right tab. The tab list is filled in the constructor, so a query can
 * be stored before any view exists. pendingQueries holds one slot per tab for queries that arrive
 * before that tab is added, and replays them when the pager instantiates it. instantiateItem also
 * swaps in the fragment the child FragmentManager actually returns, which may be a restored
 * instance rather than the one built in the constructor. Page selections and every resume are
 * reported to the activity if it implements OnTabPageChangedListener.
 */
package com.obtador.readbyqxmd.fragments.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.fragments.QxMDFragment;
import com.obtador.readbyqxmd.model.search.CustomSearchTerm;
import com.obtador.readbyqxmd.model.search.SearchOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The Search tab of the home screen: its SearchTypeFragment tabs (papers) under a tab strip. The
 * queries come from the home screen's search bar; the activity hears which tab shows through
 * OnTabPageChangedListener.
 */
public class SearchFragment extends QxMDFragment {

    /**
     * Implemented by the host activity; notifyTabPageChanged calls it only when getActivity() is
     * an instance of it, and other activities are skipped.
     */
    public interface OnTabPageChangedListener {
        void tabPageChanged(SearchFragment searchFragment, SearchTypeFragment tab, int position);
    }

    /** Terms of an advanced search, set by the home screen. */
    public ArrayList<CustomSearchTerm> customSearchTerms;

    /**
     * A tab's index here equals its pager position, and pendingQueries is kept the same size so
     * the two lists line up by position.
     */
    private final List<SearchTypeFragment> tabs = new ArrayList<>();
    private final List<String> pendingQueries = new ArrayList<>();
    private SearchOptions searchOptions = new SearchOptions();
    private ViewPager viewPager;
    private TabLayout tabLayout;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    /** The tabs exist from the start: the home screen may hand a query in before the fragment is created. */
    public SearchFragment() {
        tabs.add(SearchPapersFragment.newInstance());
        // One null slot per tab, so pendingQueries.get(position) is valid for every position the
        // pager asks for.
        for (int i = 0; i < tabs.size(); i++) {
            pendingQueries.add(null);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        viewPager = view.findViewById(R.id.view_pager);
        tabLayout = view.findViewById(R.id.tab_layout);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab is resumed, which is
        // when a tab's deferred search in SearchTypeFragment runs.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return tabs.get(position);
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(tabs.get(position).getSearchBarHintResourceId());
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // super.instantiateItem may return a fragment restored by the child
                // FragmentManager instead of the one in tabs, so the list is pointed at the live
                // instance before options and queries are applied to it.
                SearchTypeFragment tab = (SearchTypeFragment) super.instantiateItem(container, position);
                tabs.set(position, tab);
                if (tab instanceof SearchPapersFragment) {
                    ((SearchPapersFragment) tab).setSearchOptions(searchOptions);
                }
                // A stored query is delivered once and its slot cleared, so a later instantiation
                // of the same position does not overwrite a newer query.
                if (pendingQueries.get(position) != null) {
                    tab.putSearchQuery(pendingQueries.get(position));
                    pendingQueries.set(position, null);
                }
                return tab;
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // With the single tab added in the constructor the strip is hidden; it shows only once
        // there are two or more tabs.
        tabLayout.setVisibility(tabs.size() > 1 ? View.VISIBLE : View.GONE);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                notifyTabPageChanged(position);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageSelected does not fire for the page already showing, so resuming also reports the
        // current tab to the activity.
        notifyTabPageChanged(viewPager.getCurrentItem());
    }

    private void notifyTabPageChanged(int position) {
        if (getActivity() instanceof OnTabPageChangedListener) {
            ((OnTabPageChangedListener) getActivity()).tabPageChanged(this, tabs.get(position), position);
        }
    }

    public SearchOptions getSearchOptions() {
        return searchOptions;
    }

    /**
     * The new options are pushed into every papers tab, then a search starts on the current tab,
     * so each change of options reruns the search.
     */
    public void setSearchOptions(SearchOptions searchOptions) {
        this.searchOptions = searchOptions;
        for (SearchTypeFragment tab : tabs) {
            if (tab instanceof SearchPapersFragment) {
                ((SearchPapersFragment) tab).setSearchOptions(searchOptions);
            }
        }
        notifyCurrentlySelectedTabSearchButtonPressed();
    }

    public void putSearchQueryForCurrentlySelectedTab(String query) {
        // Before onCreateView there is no pager, so the query goes to position 0.
        putSearchQueryForTabAtPosition(viewPager != null ? viewPager.getCurrentItem() : 0, query);
    }

    public void putSearchQueryForTabAtPosition(int position, String query) {
        // The query goes into the tab at once and is also kept as pending while the tab isn't
        // added, so it survives the tab being replaced by a restored instance in instantiateItem.
        tabs.get(position).putSearchQuery(query);
        if (!tabs.get(position).isAdded()) {
            pendingQueries.set(position, query);
        }
    }

    public void notifyCurrentlySelectedTabSearchButtonPressed() {
        // Same fallback to position 0 when there is no view; SearchTypeFragment defers the actual
        // fetch until that tab is resumed.
        tabs.get(viewPager != null ? viewPager.getCurrentItem() : 0).searchButtonPressed();
    }

    public void setTabSelected(int position, boolean smoothScroll) {
        // Ignored until the view exists.
        if (viewPager != null) {
            viewPager.setCurrentItem(position, smoothScroll);
        }
    }
}
