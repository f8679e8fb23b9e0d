/*
 * Lets the user edit a SearchOptions object through a sectioned, vertical list of checkable rows,
 * and hands the edited object back to the calling activity when back is pressed. The options come
 * from the fragment arguments on first creation and from saved state after recreation. Row clicks
 * change the row item and the matching SearchOptions field together. The two quick-filter rows
 * open a separate screen whose result comes back through onActivityResult, and the custom
 * publication date row opens a child date-range picker whose choice arrives in onDateRangeSet.
 * Section indexes reported by the adapter are mapped to the Sections enum, so the order in which
 * rebuildRowItems adds sections must match that enum.
 */
package com.obtador.readbyqxmd.fragments.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leavjenn.smoothdaterangepicker.date.SmoothDateRangePickerFragment;
import com.obtador.qxrecyclerview.QxRecyclerView;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.activities.QxMDActivity;
import com.obtador.readbyqxmd.fragments.QxMDFragment;
import com.obtador.readbyqxmd.model.headerItems.DefaultHeaderItem;
import com.obtador.readbyqxmd.model.headerItems.DefaultNoTopPaddingHeaderItem;
import com.obtador.readbyqxmd.model.rowItems.common.CheckableRowItem;
import com.obtador.readbyqxmd.model.rowItems.common.LabelValueDeletableRowItem;
import com.obtador.readbyqxmd.model.search.SearchOptions;
import com.obtador.readbyqxmd.model.search.SearchQuickFilter;
import com.obtador.readbyqxmd.omniture.ReadOmnitureHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SearchOptionsFragment extends QxMDFragment implements QxRecyclerViewAdapter.OnRecyclerViewRowItemClickedListener, SmoothDateRangePickerFragment.OnDateRangeSetListener {
    /**
     * Key used for the options in three places: the fragment arguments, the saved instance state,
     * and the result intent built in onBackButtonPressed.
     */
    public static final String KEY_SEARCH_OPTIONS = "SearchOptionsFragment.KEY_SEARCH_OPTIONS";
    /**
     * Tag under which the date picker is shown, so that onCreateView can find it again in the
     * child fragment manager after recreation.
     */
    private static final String TAG_FRAGMENT_DATE_RANGE = "SearchOptionsFragment.TAG_FRAGMENT_DATE_RANGE";

    /**
     * Puts the options into the arguments as a Parcelable; onCreate reads them back only when
     * there is no saved state.
     */
    public static SearchOptionsFragment newInstance(SearchOptions searchOptions) {
        SearchOptionsFragment fragment = new SearchOptionsFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_SEARCH_OPTIONS, searchOptions);
        fragment.setArguments(args);
        return fragment;
    }

    protected QxRecyclerView listView;
    /**
     * Created once in onCreate and kept while the fragment instance lives, so its rows survive the
     * view being destroyed and inflated again.
     */
    protected QxRecyclerViewAdapter adapter;

    /**
     * The object being edited; click handlers change it in place, onSaveInstanceState stores it,
     * and back press returns it.
     */
    private SearchOptions searchOptions;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; options
     * are passed through newInstance instead.
     */
    public SearchOptionsFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The null check keeps an existing adapter and its rows instead of replacing them with an
        // empty one.
        if (adapter == null) {
            adapter = new QxRecyclerViewAdapter();
            adapter.setHasStableIds(false);
            adapter.setOnClickListener(this);
        }

        // After recreation the saved copy holds the user's edits, so it takes precedence over the
        // unedited arguments.
        if (savedInstanceState == null) {
            searchOptions = (SearchOptions) getArguments().getParcelable(KEY_SEARCH_OPTIONS);
        } else {
            searchOptions = (SearchOptions) savedInstanceState.getParcelable(KEY_SEARCH_OPTIONS);
        }

        setTitle(getString(R.string.title_search_options));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_SEARCH_OPTIONS, searchOptions);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 3 is the one used when the clinical query row launches the filter screen
        // below. The row field is set only in rebuildRowItems, so it can still be null here; in
        // that case the filter is only stored, and the row reads its state from searchOptions when
        // it is built.
        if (requestCode == 3) {
            // Clinical Queries
            SearchQuickFilter clinicalQueryFilter = data.getParcelableExtra("SearchQuickFiltersFragment.KEY_SEARCH_QUICK_FILTER");
            searchOptions.clinicalQuickFilter = clinicalQueryFilter;
            if (clinicalQueryRowItem != null) {
                // The row's check mark mirrors whether the returned filter is enabled.
                clinicalQueryRowItem.isSelected = clinicalQueryFilter.enabled;
                // The row's position is not tracked here, so the whole list is refreshed.
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == 5) {
            // Medical Genetics
            SearchQuickFilter medicalGeneticFilter = data.getParcelableExtra("SearchQuickFiltersFragment.KEY_SEARCH_QUICK_FILTER");
            // Request code 5 matches the medical genetics row and follows the same steps as the
            // clinical query branch.
            searchOptions.medicalQuickFilter = medicalGeneticFilter;
            if (medicalGeneticsRowItem != null) {
                medicalGeneticsRowItem.isSelected = medicalGeneticFilter.enabled;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search_options, container, false);

        listView = v.findViewById(R.id.recycler_view);
        listView.setAdapter(adapter);
        // A vertical LinearLayoutManager shows the sections as one scrolling column.
        LinearLayoutManager rlm = new LinearLayoutManager(getActivity());
        rlm.setOrientation(RecyclerView.VERTICAL);
        listView.setLayoutManager(rlm);

        // A picker restored by the child fragment manager gets its listener and theme set again,
        // so that onDateRangeSet reaches this instance and the theme matches the night-mode check
        // used when it was first shown.
        if (savedInstanceState != null) {
            Fragment dateRagePickerFragment = getChildFragmentManager().findFragmentByTag(TAG_FRAGMENT_DATE_RANGE);
            if (dateRagePickerFragment != null) {
                SmoothDateRangePickerFragment smoothDateRangePickerFragment = (SmoothDateRangePickerFragment)dateRagePickerFragment;
                smoothDateRangePickerFragment.setOnDateSetListener(this);
                // Masking uiMode with UI_MODE_NIGHT_MASK isolates the night-mode bits; the dark
                // theme is used only when they equal UI_MODE_NIGHT_YES.
                int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                smoothDateRangePickerFragment.setThemeDark( (nightModeFlags == Configuration.UI_MODE_NIGHT_YES));
            }
        }

        setHasOptionsMenu(true);

        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sends a page view made of two localized names, the search name and then the options
        // name.
        List<String> l = new ArrayList<>();
        l.add(getString(R.string.search_omniture));
        l.add(getString(R.string.options));
        ReadOmnitureHelper.sendPageView(l);

        // Rows are built only once per adapter, so returning to this screen keeps the current row
        // state instead of rebuilding it.
        if (!adapter.getHasBeenInitialized()) {
            this.rebuildRowItems();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Always returns the current options. RESULT_OK is used only if a row was clicked, and
     * otherwise RESULT_CANCELED. Returning true reports the back press as handled here.
     */
    @Override
    public boolean onBackButtonPressed() {
        Intent data = new Intent();
        data.putExtra(KEY_SEARCH_OPTIONS, searchOptions);
        ((QxMDActivity)getActivity()).finishWithResults(hasMadeEdits ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        return true;
    }

    /**
     * The ordinals must match the order in which rebuildRowItems adds sections: the click handler
     * turns the adapter's section index into a constant through values()[index]. For example, the
     * first section added maps to SORT and the sixth to PUB_DATES.
     */
    public enum Sections {
        SORT,
        QUICK_FILTERS,
        ARTICLE_TYPE,
        AVAILABILITY,
        TRENDING,
        PUB_DATES,
        SPECIES,
    }

    /**
     * Kept so that onActivityResult can update these two rows without searching the adapter.
     */
    private CheckableRowItem clinicalQueryRowItem;
    private CheckableRowItem medicalGeneticsRowItem;

    @Override
    public void onRecyclerViewRowItemClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int position) {
        // Any click counts as an edit, including one that reselects an already selected row or
        // only opens a sub-screen.
        hasMadeEdits = true;

        Sections section = Sections.values()[adapter.getSectionForRowItemAtPosition(position)];
        int rowInSection = adapter.getSectionRowIndexForRowItemAtPosition(position);

        switch (section) {
            // The two sort rows act as a radio pair. They sit next to each other in one section,
            // so the other row is at position+1 from the first row and at position-1 from the
            // second. If relevance is at position p, clicking it clears the row at p+1.
            case SORT:
            {
                int indexToUpdate = -1;
                int viewPositionToNotifyChanged = 0;
                switch (rowInSection) {
                    case 0:
                        searchOptions.sortType = SearchOptions.SortType.RELEVANCE;
                        indexToUpdate = position+1;
                        rowItem.isSelected = true;
                        adapter.getItem(indexToUpdate).isSelected = false;
                        viewPositionToNotifyChanged = indexToUpdate;
                        break;
                    case 1:
                        searchOptions.sortType = SearchOptions.SortType.PUBLICATION_DATE;
                        indexToUpdate = position-1;
                        rowItem.isSelected = true;
                        adapter.getItem(indexToUpdate).isSelected = false;
                        viewPositionToNotifyChanged = indexToUpdate;
                        break;
                }
                // Visible checkboxes are set directly. An old row that has no view on screen is
                // instead marked changed, so it is rebound from its cleared isSelected flag when
                // it is shown.
                View rowView = listView.getLayoutManager().findViewByPosition(position);
                View oldView = listView.getLayoutManager().findViewByPosition(viewPositionToNotifyChanged);
                if (rowView != null) {
                    CheckBox cb = (CheckBox) rowView.findViewById(CheckableRowItem.getCheckboxResourceId());
                    if (cb != null) {
                        cb.setChecked(true);
                    }
                }
                if (oldView != null) {
                    CheckBox cb = (CheckBox) oldView.findViewById(CheckableRowItem.getCheckboxResourceId());
                    if (cb != null) {
                        cb.setChecked(false);
                    }
                } else {
                    adapter.notifyItemChanged(viewPositionToNotifyChanged);
                }
            }
            break;
            // Rows 0 and 1 open the quick filter screen for their filter. Row 2 is a plain toggle
            // handled inline.
            case QUICK_FILTERS:
            {
                int requestCode = 0;
                SearchQuickFilter searchQuickFilter = null;
                String title = null;
                switch (rowInSection) {
                    case 0:
                        searchQuickFilter = searchOptions.clinicalQuickFilter;
                        requestCode = 3;
                        title = getString(R.string.clinical_queries);
                        break;
                    case 1:
                        searchQuickFilter = searchOptions.medicalQuickFilter;
                        requestCode = 5;
                        title = getString(R.string.medical_genetics);
                        break;
                    case 2:
                        // The row flag is toggled first and then copied to the options, so the two
                        // always agree.
                        rowItem.isSelected = !rowItem.isSelected;
                        searchOptions.systematicQuickFilter = rowItem.isSelected;
                        if (view != null) {
                            CheckBox cb = (CheckBox) view.findViewById(CheckableRowItem.getCheckboxResourceId());
                            if (cb != null) {
                                cb.setChecked(rowItem.isSelected);
                            }
                        }
                        // Returns early so that the screen launch below is skipped for this row.
                        return;
                }

                // The container activity is told by string extras which screen to show and what
                // title to use. The current filter is attached only when it is not null.
                Intent clinicalQueryIntent = new Intent(getActivity(), FragmentContainerActivity.class);
                clinicalQueryIntent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_SEARCH_QUICK_FILTERS");
                clinicalQueryIntent.putExtra("KEY_TITLE", title);
                if (searchQuickFilter != null) {
                    clinicalQueryIntent.putExtra("SearchQuickFiltersFragment.KEY_SEARCH_QUICK_FILTER", searchQuickFilter);
                }
                // The request code tells onActivityResult which of the two filters the result
                // belongs to.
                startActivityForResult(clinicalQueryIntent, requestCode);
                return;
            }
            case ARTICLE_TYPE:
            {
                // Toggles the row. Row 0 sets the trial flag, and any other row sets the review
                // flag.
                rowItem.isSelected = !rowItem.isSelected;

                switch (rowInSection) {
                    case 0:
                        searchOptions.articleTypeTrial = rowItem.isSelected;
                        break;
                    default:
                        searchOptions.articleTypeReview = rowItem.isSelected;
                        break;
                }

                // The clicked row's view comes from the adapter, so its checkbox is updated in
                // place without a rebind.
                if (view != null) {
                    CheckBox cb = (CheckBox) view.findViewById(CheckableRowItem.getCheckboxResourceId());
                    if (cb != null) {
                        cb.setChecked(rowItem.isSelected);
                    }
                }
            }
            break;
            case AVAILABILITY:
            {
                // The section has one row, so the toggle maps straight to the free full text flag.
                rowItem.isSelected = !rowItem.isSelected;

                searchOptions.availabilityFree = rowItem.isSelected;

                if (view != null) {
                    CheckBox cb = (CheckBox) view.findViewById(CheckableRowItem.getCheckboxResourceId());
                    if (cb != null) {
                        cb.setChecked(rowItem.isSelected);
                    }
                }
            }
            break;
            case TRENDING:
            {
                // Row 0 sets the reader comments flag, and any other row sets the trending
                // articles flag.
                rowItem.isSelected = !rowItem.isSelected;

                switch (rowInSection) {
                    case 0:
                        searchOptions.trendingReaderComments = rowItem.isSelected;
                        break;
                    default:
                        searchOptions.trendingTrendingArticles = rowItem.isSelected;
                        break;
                }

                if (view != null) {
                    CheckBox cb = (CheckBox) view.findViewById(CheckableRowItem.getCheckboxResourceId());
                    if (cb != null) {
                        cb.setChecked(rowItem.isSelected);
                    }
                }
            }
            break;
            case PUB_DATES:
            {
                int indexToUpdate = -1;
                // Row 3 is the custom row that rebuildRowItems adds last. Its selection is not
                // changed here; the options change only if onDateRangeSet is called.
                if (rowInSection == 3) {
                    // custom, show date picker
                    SmoothDateRangePickerFragment pickerFragment = SmoothDateRangePickerFragment.newInstance(
                            SearchOptionsFragment.this,
                            searchOptions.publicationDateRangeStart,
                            searchOptions.publicationDateRangeEnd);
                    // Same night-mode check as in onCreateView, so the first showing and a
                    // restored picker look the same.
                    int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                    pickerFragment.setThemeDark(nightModeFlags == Configuration.UI_MODE_NIGHT_YES);
                    // Shown under the tag so that onCreateView can find it again after recreation.
                    pickerFragment.show(getChildFragmentManager(), TAG_FRAGMENT_DATE_RANGE);
                    return;
                }

                // Clicking the preset that is already selected changes nothing.
                if (rowItem.isSelected) {
                    return;
                }

                // no preset row selected means a custom range was active
                boolean currentlyCustomDateRange = true;
                // The first selected row found is cleared and its position kept, so that its
                // checkbox can be unchecked below.
                List<QxRecyclerViewRowItem> pubDateRowItems = adapter.getRowItemsInSection(Sections.PUB_DATES.ordinal());
                for (QxRecyclerViewRowItem qrvri : pubDateRowItems) {
                    if (qrvri.isSelected) {
                        currentlyCustomDateRange = false;

                        indexToUpdate = adapter.getPositionForRowItem(qrvri);
                        qrvri.isSelected = false;
                        break;
                    }
                }

                rowItem.isSelected = true;

                // Row 0 maps to ALL and row 1 to FIVE_YEARS. Any other row maps to TEN_YEARS, and
                // only row 2 gets here because row 3 returned above.
                switch (rowInSection) {
                    case 0:
                        searchOptions.publicationDateRange = SearchOptions.PublicationDateRange.ALL;
                        break;
                    case 1:
                        searchOptions.publicationDateRange = SearchOptions.PublicationDateRange.FIVE_YEARS;
                        break;
                    default:
                        searchOptions.publicationDateRange = SearchOptions.PublicationDateRange.TEN_YEARS;
                        break;
                }

                View rowView = null;
                if (position != -1) {
                    rowView = listView.getLayoutManager().findViewByPosition(position);
                }
                View oldView = null;
                if (indexToUpdate != -1) {
                    oldView = listView.getLayoutManager().findViewByPosition(indexToUpdate);
                }

                if (rowView != null) {
                    CheckBox cb = (CheckBox) rowView.findViewById(CheckableRowItem.getCheckboxResourceId());
                    if (cb != null) {
                        cb.setChecked(true);
                    }
                }
                // If the old row has no view on screen, it is marked changed so that its cleared
                // state shows when it is bound.
                if (oldView != null) {
                    CheckBox cb = (CheckBox) oldView.findViewById(CheckableRowItem.getCheckboxResourceId());
                    if (cb != null) {
                        cb.setChecked(false);
                    }
                } else {
                    adapter.notifyItemChanged(indexToUpdate);
                }

                // When the user leaves a custom range for a preset, the stored dates and the
                // custom row's text are cleared. The last row of the section is the custom row,
                // and it is refreshed by its position.
                if (currentlyCustomDateRange) {
                    searchOptions.publicationDateRangeStart = null;
                    searchOptions.publicationDateRangeEnd = null;
                    ((LabelValueDeletableRowItem)pubDateRowItems.get(pubDateRowItems.size() - 1)).value = null;
                    adapter.notifyItemChanged(adapter.getPositionForRowItem(pubDateRowItems.get(pubDateRowItems.size() - 1)));
                }
            }
            break;
            case SPECIES:
            {
                // Row 0 sets the human flag, and any other row sets the animals flag.
                rowItem.isSelected = !rowItem.isSelected;

                switch (rowInSection) {
                    case 0:
                        searchOptions.speciesTypeHuman = rowItem.isSelected;
                        break;
                    default:
                        searchOptions.speciesTypeAnimals = rowItem.isSelected;
                        break;
                }

                if (view != null) {
                    CheckBox cb = (CheckBox) view.findViewById(CheckableRowItem.getCheckboxResourceId());
                    if (cb != null) {
                        cb.setChecked(rowItem.isSelected);
                    }
                }
            }
            break;
        }
    }

    /**
     * Clears whichever preset is selected, sets the range type to CUSTOM, stores start and end
     * dates built from the picker values, and shows the range text on the custom row. When a
     * custom range was already active, no preset is selected, so nothing is cleared.
     */
    @Override
    public void onDateRangeSet(SmoothDateRangePickerFragment view, int yearStart, int monthStart, int dayStart, int yearEnd, int monthEnd, int dayEnd) {
        List<QxRecyclerViewRowItem> pubDateRowItems = adapter.getRowItemsInSection(Sections.PUB_DATES.ordinal());
        int indexToUpdate = -1;
        for (QxRecyclerViewRowItem qrvri : pubDateRowItems) {
            if (qrvri.isSelected) {
                indexToUpdate = adapter.getPositionForRowItem(qrvri);
                qrvri.isSelected = false;
                break;
            }
        }

        View oldView = null;
        if (indexToUpdate != -1) {
            oldView = listView.getLayoutManager().findViewByPosition(indexToUpdate);
        }

        if (oldView != null) {
            CheckBox cb = (CheckBox) oldView.findViewById(CheckableRowItem.getCheckboxResourceId());
            if (cb != null) {
                cb.setChecked(false);
            }
        } else {
            adapter.notifyItemChanged(indexToUpdate);
        }

        searchOptions.publicationDateRange = SearchOptions.PublicationDateRange.CUSTOM;
        // The Calendar starts at the current moment, and only day, month and year are overwritten.
        // Both dates therefore keep the current time of day. Calendar.MONTH counts from 0, so 0
        // means January.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, dayStart);
        c.set(Calendar.MONTH, monthStart);
        c.set(Calendar.YEAR, yearStart);
        searchOptions.publicationDateRangeStart = c.getTime();
        // The same Calendar is reused for the end date. getTime already produced a separate Date
        // for the start, so changing the fields now does not alter it.
        c.set(Calendar.DAY_OF_MONTH, dayEnd);
        c.set(Calendar.MONTH, monthEnd);
        c.set(Calendar.YEAR, yearEnd);
        searchOptions.publicationDateRangeEnd = c.getTime();

        // The custom row is always the last row of the publication date section.
        LabelValueDeletableRowItem customPubDateRowItem = (LabelValueDeletableRowItem)pubDateRowItems.get(pubDateRowItems.size() - 1);
        customPubDateRowItem.value = searchOptions.getCustomDateRangeAsString();
        this.adapter.notifyItemChanged(this.adapter.getPositionForRowItem(customPubDateRowItem));
    }

    /**
     * Clears the adapter and adds the seven sections in Sections order, taking each row's selected
     * state from searchOptions.
     */
    protected void rebuildRowItems() {
        adapter.reset();

        {
            // Each sort row is selected only if sortType equals its own type. Any other sortType
            // leaves both rows unchecked.
            List<QxRecyclerViewRowItem> sortRowItems = new ArrayList<>();
            QxRecyclerViewRowItem relevanceRowItem = new CheckableRowItem(getString(R.string.by_relevance));
            if (searchOptions.sortType == SearchOptions.SortType.RELEVANCE) {
                relevanceRowItem.isSelected = true;
            }
            sortRowItems.add(relevanceRowItem);

            QxRecyclerViewRowItem pubDateRowItem = new CheckableRowItem(getString(R.string.by_pub_date));
            if (searchOptions.sortType == SearchOptions.SortType.PUBLICATION_DATE) {
                pubDateRowItem.isSelected = true;
            }
            sortRowItems.add(pubDateRowItem);

            // The first section uses the header variant without top padding.
            adapter.addSectionWithHeaderItem(new DefaultNoTopPaddingHeaderItem(getString(R.string.sort_results)), sortRowItems);
        }

        // The other sections follow in Sections order, each row in the order that
        // onRecyclerViewRowItemClicked reads it.
        {
            // These two rows are kept in fields for onActivityResult. Each is selected only when
            // its filter exists and is enabled.
            clinicalQueryRowItem = new CheckableRowItem(getString(R.string.clinical_queries));
            clinicalQueryRowItem.isSelected = searchOptions.clinicalQuickFilter != null && searchOptions.clinicalQuickFilter.enabled;
            medicalGeneticsRowItem = new CheckableRowItem(getString(R.string.medical_genetics));
            medicalGeneticsRowItem.isSelected = searchOptions.medicalQuickFilter != null && searchOptions.medicalQuickFilter.enabled;
            adapter.addSectionWithHeaderItem(new DefaultHeaderItem(getString(R.string.quick_filters)), checkableRows(
                    clinicalQueryRowItem, medicalGeneticsRowItem, checkableRow(R.string.systematic_reviews, searchOptions.systematicQuickFilter)));
        }
        adapter.addSectionWithHeaderItem(new DefaultHeaderItem(getString(R.string.article_type)), checkableRows(
                checkableRow(R.string.clinical_trial, searchOptions.articleTypeTrial), checkableRow(R.string.review, searchOptions.articleTypeReview)));
        adapter.addSectionWithHeaderItem(new DefaultHeaderItem(getString(R.string.availability)), checkableRows(
                checkableRow(R.string.free_full_text, searchOptions.availabilityFree)));
        adapter.addSectionWithHeaderItem(new DefaultHeaderItem(getString(R.string.trending)), checkableRows(
                checkableRow(R.string.reader_comments, searchOptions.trendingReaderComments), checkableRow(R.string.trending_articles, searchOptions.trendingTrendingArticles)));
        {
            // With a CUSTOM range, none of the three presets is selected. The click handler relies
            // on this to tell that a custom range is active.
            List<QxRecyclerViewRowItem> pubDateRowItems = checkableRows(
                    checkableRow(R.string.pub_date_all, searchOptions.publicationDateRange == SearchOptions.PublicationDateRange.ALL),
                    checkableRow(R.string.pub_date_five_years, searchOptions.publicationDateRange == SearchOptions.PublicationDateRange.FIVE_YEARS),
                    checkableRow(R.string.pub_date_ten_years, searchOptions.publicationDateRange == SearchOptions.PublicationDateRange.TEN_YEARS));
            // The custom row goes last. Its value shows the current custom range text.
            pubDateRowItems.add(new LabelValueDeletableRowItem(getString(R.string.pub_date_custom), searchOptions.getCustomDateRangeAsString(), null));
            adapter.addSectionWithHeaderItem(new DefaultHeaderItem(getString(R.string.publication_date)), pubDateRowItems);
        }
        adapter.addSectionWithHeaderItem(new DefaultHeaderItem(getString(R.string.species)), checkableRows(
                checkableRow(R.string.humans, searchOptions.speciesTypeHuman), checkableRow(R.string.other_animals, searchOptions.speciesTypeAnimals)));

        // One full refresh after all sections have been added.
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a checkable row with a localized title and a starting selected state.
     */
    private CheckableRowItem checkableRow(int titleResId, boolean selected) {
        CheckableRowItem rowItem = new CheckableRowItem(getString(titleResId));
        rowItem.isSelected = selected;
        return rowItem;
    }

    /**
     * Returns a resizable ArrayList. Arrays.asList alone is fixed-size, and the add call on the
     * publication date list would throw on it.
     */
    private static List<QxRecyclerViewRowItem> checkableRows(QxRecyclerViewRowItem... rowItems) {
        return new ArrayList<>(java.util.Arrays.asList(rowItems));
    }
}
