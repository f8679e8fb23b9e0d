/*
 * Edits one quick filter and updates the activity's result after every change, so the caller
 * receives the filter with RESULT_OK however the screen is closed. The filter comes from saved
 * state after recreation, otherwise from the arguments, and is built from the title if neither
 * holds one. Rows are rebuilt from the filter each time: an on/off section, a single-choice
 * category section, and, for clinical queries only, a single-choice scope section. Click handling
 * maps section indexes onto the SECTION_ constants, which must follow the order in which
 * rebuildRowItems adds sections.
 */
package com.obtador.readbyqxmd.fragments.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.fragments.common.QxRecyclerViewFragment;
import com.obtador.readbyqxmd.model.headerItems.DefaultHeaderItem;
import com.obtador.readbyqxmd.model.rowItems.common.CheckableRowItem;
import com.obtador.readbyqxmd.model.rowItems.common.CheckableSingleRowItem;
import com.obtador.readbyqxmd.model.search.SearchQuickFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * One quick filter of the search options (clinical queries or medical genetics): whether it is on,
 * its category and, for clinical queries, its scope. The filter goes back to the search options
 * under KEY_SEARCH_QUICK_FILTER whenever the screen is left.
 */
public class SearchQuickFiltersFragment extends QxRecyclerViewFragment {

    /**
     * Used as the argument key, the saved-state key and the result extra name.
     */
    public static final String KEY_SEARCH_QUICK_FILTER = "SearchQuickFiltersFragment.KEY_SEARCH_QUICK_FILTER";
    private static final String KEY_TITLE = "KEY_TITLE";

    /**
     * Section indexes in the order rebuildRowItems adds them; medical genetics has no scope
     * section, so index 2 exists only for clinical queries.
     */
    private static final int SECTION_ENABLED = 0;
    private static final int SECTION_CATEGORY = 1;
    private static final int SECTION_SCOPE = 2;

    private SearchQuickFilter searchQuickFilter;

    public SearchQuickFiltersFragment() {
    }

    public static SearchQuickFiltersFragment newInstance(SearchQuickFilter searchQuickFilter, String title) {
        SearchQuickFiltersFragment fragment = new SearchQuickFiltersFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_SEARCH_QUICK_FILTER, searchQuickFilter);
        args.putString(KEY_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getArguments().getString(KEY_TITLE);
        // Saved state takes priority over the arguments, so edits made before a rotation are kept.
        if (savedInstanceState != null) {
            searchQuickFilter = savedInstanceState.getParcelable(KEY_SEARCH_QUICK_FILTER);
        } else {
            searchQuickFilter = getArguments().getParcelable(KEY_SEARCH_QUICK_FILTER);
        }
        // A filter not set yet is made from the screen's title.
        if (searchQuickFilter == null) {
            // Only an exact match with the medical genetics string picks that type; any other
            // title, including null, gives clinical queries.
            searchQuickFilter = new SearchQuickFilter(getString(R.string.medical_genetics).equals(title)
                    ? SearchQuickFilter.Type.MEDICAL_GENETICS : SearchQuickFilter.Type.CLINICAL_QUERIES);
        }
        setTitle(title);
        // Setting the result at once means leaving without any edit still returns the starting
        // filter.
        updateResult();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_SEARCH_QUICK_FILTER, searchQuickFilter);
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "Search Quick Filters";
    }

    @Override
    protected void rebuildRowItems() {
        // Nothing is built until the adapter exists.
        if (adapter == null) {
            return;
        }
        adapter.reset();

        List<QxRecyclerViewRowItem> enabledRows = new ArrayList<>();
        CheckableRowItem enabledRow = new CheckableRowItem(getString(R.string.quick_filter_apply));
        enabledRow.isSelected = searchQuickFilter.enabled;
        enabledRows.add(enabledRow);
        adapter.addSectionWithHeaderItem(new DefaultHeaderItem(getString(R.string.quick_filter), true), enabledRows);

        List<QxRecyclerViewRowItem> categoryRows = new ArrayList<>();
        String[] categories = searchQuickFilter.type.categories;
        for (int i = 0; i < categories.length; i++) {
            CheckableSingleRowItem row = new CheckableSingleRowItem(categories[i], i);
            // Each category row carries its index as payload; the checked row is the one whose
            // index equals the filter's category.
            row.isSelected = i == searchQuickFilter.category;
            categoryRows.add(row);
        }
        adapter.addSectionWithHeaderItem(new DefaultHeaderItem(getString(R.string.quick_filter_category)), categoryRows);

        if (searchQuickFilter.type == SearchQuickFilter.Type.CLINICAL_QUERIES) {
            List<QxRecyclerViewRowItem> scopeRows = new ArrayList<>();
            // Scope rows follow Scope.values() order, so a row's index within the section equals
            // the enum ordinal the click handler uses.
            for (SearchQuickFilter.Scope scope : SearchQuickFilter.Scope.values()) {
                // BROAD gets the broad label and any other scope gets the narrow label.
                CheckableSingleRowItem row = new CheckableSingleRowItem(getString(scope == SearchQuickFilter.Scope.BROAD
                        ? R.string.quick_filter_scope_broad : R.string.quick_filter_scope_narrow), scope);
                row.isSelected = scope == searchQuickFilter.scope;
                scopeRows.add(row);
            }
            adapter.addSectionWithHeaderItem(new DefaultHeaderItem(getString(R.string.quick_filter_scope)), scopeRows);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRecyclerViewRowItemClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int position) {
        // Section and row come from the adapter, so a tap on the second row of section 1 sets
        // category to 1.
        int section = adapter.getSectionForRowItemAtPosition(position);
        int rowInSection = adapter.getSectionRowIndexForRowItemAtPosition(position);
        switch (section) {
            case SECTION_ENABLED:
                searchQuickFilter.enabled = !searchQuickFilter.enabled;
                break;
            case SECTION_CATEGORY:
                searchQuickFilter.category = rowInSection;
                // Choosing a category turns the filter on.
                searchQuickFilter.enabled = true;
                break;
            case SECTION_SCOPE:
                // Relies on the scope rows being in Scope.values() order, so row 0 maps to
                // values()[0].
                searchQuickFilter.scope = SearchQuickFilter.Scope.values()[rowInSection];
                searchQuickFilter.enabled = true;
                break;
        }
        hasMadeEdits = true;
        // The result is refreshed before the rows are rebuilt, so the returned filter always
        // matches what is shown.
        updateResult();
        rebuildRowItems();
    }

    /** The search options read the filter back whichever way the screen is left. */
    private void updateResult() {
        Intent data = new Intent();
        data.putExtra(KEY_SEARCH_QUICK_FILTER, searchQuickFilter);
        // Each call replaces the previous result, so the caller receives the filter as it was last
        // changed.
        getActivity().setResult(Activity.RESULT_OK, data);
    }
}
