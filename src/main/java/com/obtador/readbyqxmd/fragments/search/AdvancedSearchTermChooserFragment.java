/*
 * Shows a fixed, sectioned list of search fields and, when one is tapped, opens a screen where the
 * user enters a value for that field. onCreate builds one adapter, which is kept when the view is
 * recreated. onCreateView attaches that adapter to a vertical list, and onResume fills it through
 * rebuildRowItems only while the adapter reports it has not been initialized. rebuildRowItems
 * creates one CustomSearchTerm per row, with a TEXT or DATE type, a localized title and, for every
 * row but the first, a literal modifier string, and groups the rows under eleven headers. A tap
 * passes the row's term to FragmentContainerActivity and forwards this activity's pending result
 * to it.
 */
package com.obtador.readbyqxmd.fragments.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obtador.qxrecyclerview.QxRecyclerView;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.model.headerItems.DefaultHeaderItem;
import com.obtador.readbyqxmd.model.headerItems.DefaultNoTopPaddingHeaderItem;
import com.obtador.readbyqxmd.model.rowItems.search.SearchTermRowItem;
import com.obtador.readbyqxmd.model.search.CustomSearchTerm;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment implements the adapter's row-click callback itself, so the adapter set up in
 * onCreate reports taps directly to this fragment's onRecyclerViewRowItemClicked.
 */
public class AdvancedSearchTermChooserFragment extends Fragment implements QxRecyclerViewAdapter.OnRecyclerViewRowItemClickedListener {

    /**
     * Created once in onCreate and kept across view recreation, so rows built earlier stay in it.
     * listView, below, is reassigned on every onCreateView and points at the current view's list.
     */
    protected QxRecyclerViewAdapter adapter;
    protected QxRecyclerView listView;

    /**
     * Attaches an empty Bundle; no arguments are put in it, and the fragment needs none to build
     * its list.
     */
    public static AdvancedSearchTermChooserFragment newInstance() {
        AdvancedSearchTermChooserFragment fragment = new AdvancedSearchTermChooserFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // The null check means a second onCreate on the same instance keeps the existing adapter
        // and its rows rather than replacing them.
        if (adapter == null) {
            adapter = new QxRecyclerViewAdapter();
            // RecyclerView only allows the stable-id setting to change before an observer is
            // registered, which happens at setAdapter. Setting it here in onCreate comes before
            // onCreateView calls setAdapter, so that order is kept.
            adapter.setHasStableIds(false);
            adapter.setOnClickListener(this);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated with attachToRoot false; the fragment framework adds the returned
        // view to the container.
        View view = inflater.inflate(R.layout.fragment_advanced_search_term_chooser, container, false);
        listView = (QxRecyclerView)view.findViewById(R.id.recycler_view);
        // The adapter created in onCreate is attached here. If the view is torn down and rebuilt,
        // the same adapter, with whatever rows it already holds, is attached to the new list.
        listView.setAdapter(adapter);
        // getActivity() is non-null here because onCreateView runs while the fragment is attached.
        // The vertical orientation is stated explicitly rather than left to the default.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The adapter cannot be null here because onCreate always runs before onResume. Rows are
        // built only while the adapter reports it is uninitialized, so coming back to this screen
        // keeps the existing list and avoids building all rows again. The adapter manages that
        // flag itself.
        if(!adapter.getHasBeenInitialized()) {
            rebuildRowItems();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    // QxRecyclerViewAdapter interface
    @Override
    public void onRecyclerViewRowItemClicked(QxRecyclerViewRowItem row, QxRecyclerViewAdapter adapter, View view, int innerRowPosition) {
        // The cast holds for every row rebuildRowItems adds, since each data entry it creates is a
        // SearchTermRowItem. A different row type added to the adapter would make this line throw
        // ClassCastException.
        SearchTermRowItem rowItem = (SearchTermRowItem)row;

        // The new activity gets the term directly from this row's item, so the value screen starts
        // from the row's type, title and modifier.
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        // These keys and values are plain string literals. They must match what
        // FragmentContainerActivity reads exactly, and the compiler cannot check them.
        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_SEARCH_TERM_VALUE");
        intent.putExtra("EXTRA_CUSTOM_SEARCH_TERM", rowItem.customSearchTerm);
        // The value screen's result (KEY_CUSTOM_SEARCH_TERMS) goes to whoever opened this chooser.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);

        // Plain startActivity is required with FLAG_ACTIVITY_FORWARD_RESULT; Android rejects that
        // flag when it is combined with startActivityForResult. This fragment is not finished
        // here, so the chooser stays below the value screen.
        startActivity(intent);
    }

    /**
     * Builds the whole list in a fixed order: eleven sections holding 1, 3, 3, 4, 2, 1, 2, 4, 5, 5
     * and 9 rows, for 39 rows in all. Each row gets its own new CustomSearchTerm, so no two rows
     * share an object.
     */
    protected void rebuildRowItems() {

        // Called before any section is added, so the sections built below make up the adapter's
        // content starting from a reset state, and not after sections left by an earlier call.
        adapter.reset();

        List<QxRecyclerViewRowItem> data;
        // headerItemsWithTitles and rowData are parallel lists matched by index. Each block below
        // adds exactly one title and then exactly one row list, in that order. If a title is added
        // without its rowData.add, every later header moves onto the wrong section. An extra row
        // list makes the final loop's headerItemsWithTitles.get(i) throw
        // IndexOutOfBoundsException.
        List<String> headerItemsWithTitles = new ArrayList<>();
        List<List<QxRecyclerViewRowItem>> rowData = new ArrayList<>();

        // General
        data = new ArrayList<>();
        headerItemsWithTitles.add(getString(R.string.general));
        {
            // The only row built without a searchModifier; the field is left at whatever
            // CustomSearchTerm gives by default. Every other row sets one explicitly.
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.TEXT;
            customSearchTerm.title = getString(R.string.all_fields);
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }
        rowData.add(data);


        // title
        data = new ArrayList<>();
        headerItemsWithTitles.add(getString(R.string.title));
        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.TEXT;
            customSearchTerm.title = getString(R.string.title);
            // Titles come from string resources and change with the locale. The modifier strings
            // are fixed English literals that travel with the term, so translating the app changes
            // what the user sees but not the modifier sent on.
            customSearchTerm.searchModifier = "Title";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }

        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.TEXT;
            customSearchTerm.title = getString(R.string.title_abstract);
            customSearchTerm.searchModifier = "Title/Abstract";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }

        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.TEXT;
            customSearchTerm.title = getString(R.string.text_word);
            customSearchTerm.searchModifier = "Text Word";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }
        rowData.add(data);

        // author
        data = new ArrayList<>();
        // Each author row differs from the others only in its title resource and modifier; all
        // three use the TEXT type.
        headerItemsWithTitles.add(getString(R.string.author));
        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.TEXT;
            customSearchTerm.title = getString(R.string.author_full_name);
            customSearchTerm.searchModifier = "Author - Full Name";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }
        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.TEXT;
            customSearchTerm.title = getString(R.string.author_first_name);
            customSearchTerm.searchModifier = "Author - First Name";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }
        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.TEXT;
            customSearchTerm.title = getString(R.string.author_last_name);
            customSearchTerm.searchModifier = "Author - Last Name";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }
        rowData.add(data);

        // journal details
        data = new ArrayList<>();
        // Journal details has four TEXT rows, for journal, issue, volume and pagination.
        headerItemsWithTitles.add(getString(R.string.journal_details));
        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.TEXT;
            customSearchTerm.title = getString(R.string.journal);
            customSearchTerm.searchModifier = "Journal";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }
        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.TEXT;
            customSearchTerm.title = getString(R.string.issue);
            customSearchTerm.searchModifier = "Issue";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }
        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.TEXT;
            customSearchTerm.title = getString(R.string.volume);
            customSearchTerm.searchModifier = "Volume";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }
        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.TEXT;
            customSearchTerm.title = getString(R.string.pagination);
            customSearchTerm.searchModifier = "Pagination";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }
        rowData.add(data);

        // date
        data = new ArrayList<>();
        // The type is set per row, not per section: this section holds one DATE row followed by
        // one TEXT row. Only searchTermType tells the value screen which kind of input the term
        // takes.
        headerItemsWithTitles.add(getString(R.string.date));
        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.DATE;
            customSearchTerm.title = getString(R.string.date_publication);
            customSearchTerm.searchModifier = "Date - Publication";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }
        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.TEXT;
            customSearchTerm.title = getString(R.string.investigator_full);
            customSearchTerm.searchModifier = "Investigator - Full";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }
        rowData.add(data);

        // language
        data = new ArrayList<>();
        // Language is a single-row section whose row title and header title come from the same
        // string resource.
        headerItemsWithTitles.add(getString(R.string.language));
        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.TEXT;
            customSearchTerm.title = getString(R.string.language);
            customSearchTerm.searchModifier = "Language";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }
        rowData.add(data);

        // publication
        data = new ArrayList<>();
        headerItemsWithTitles.add(getString(R.string.publication));
        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.TEXT;
            customSearchTerm.title = getString(R.string.publication_type);
            customSearchTerm.searchModifier = "Publication Type";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }
        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.TEXT;
            customSearchTerm.title = getString(R.string.publisher);
            customSearchTerm.searchModifier = "Publisher";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }
        rowData.add(data);

        // mesh
        data = new ArrayList<>();
        // The four MeSH rows are TEXT terms; their header and titles come from resources, while
        // their modifiers are the literals shown.
        headerItemsWithTitles.add(getString(R.string.mesh));
        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.TEXT;
            customSearchTerm.title = getString(R.string.mesh_major_topic);
            customSearchTerm.searchModifier = "MeSH Major Topic";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }
        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.TEXT;
            customSearchTerm.title = getString(R.string.mesh_subheading);
            customSearchTerm.searchModifier = "MeSH Subheading";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }
        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.TEXT;
            customSearchTerm.title = getString(R.string.mesh_terms);
            customSearchTerm.searchModifier = "MeSH Terms";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }
        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.TEXT;
            customSearchTerm.title = getString(R.string.other_term);
            customSearchTerm.searchModifier = "Other Term";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }
        rowData.add(data);


        // miscellaneous
        data = new ArrayList<>();
        // Secondary Source ID and Supplementary Concept, added in this section, appear again in
        // the last section with identical titles, types and modifiers. Tapping either copy sends
        // an equal term.
        headerItemsWithTitles.add(getString(R.string.miscellaneous));
        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.TEXT;
            customSearchTerm.title = getString(R.string.pharmacological_action);
            customSearchTerm.searchModifier = "Pharmacological Action";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }
        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.TEXT;
            customSearchTerm.title = getString(R.string.secondary_source_id);
            customSearchTerm.searchModifier = "Secondary Source ID";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }
        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.TEXT;
            customSearchTerm.title = getString(R.string.subject_personal_name);
            customSearchTerm.searchModifier = "Subject - Personal Name";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }
        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.TEXT;
            customSearchTerm.title = getString(R.string.supplementary_concept);
            customSearchTerm.searchModifier = "Supplementary Concept";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }
        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.TEXT;
            customSearchTerm.title = getString(R.string.transliterated_title);
            customSearchTerm.searchModifier = "Transliterated Title";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }
        rowData.add(data);

        // dates
        data = new ArrayList<>();
        // Every row in this section uses the DATE type, unlike the earlier date section, which
        // mixes DATE and TEXT.
        headerItemsWithTitles.add(getString(R.string.dates));
        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.DATE;
            customSearchTerm.title = getString(R.string.date_completion);
            customSearchTerm.searchModifier = "Date - Completion";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }
        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.DATE;
            customSearchTerm.title = getString(R.string.date_create);
            customSearchTerm.searchModifier = "Date - Create";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }
        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.DATE;
            customSearchTerm.title = getString(R.string.date_entrez);
            customSearchTerm.searchModifier = "Date - Entrez";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }
        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.DATE;
            customSearchTerm.title = getString(R.string.date_mesh);
            customSearchTerm.searchModifier = "Date - MeSH";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }
        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.DATE;
            customSearchTerm.title = getString(R.string.date_modification);
            customSearchTerm.searchModifier = "Date - Modification";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }
        rowData.add(data);

        //other
        data = new ArrayList<>();
        // The largest section, with nine TEXT rows. It is the last one built, so it appears at the
        // end of the list.
        headerItemsWithTitles.add(getString(R.string.other));
        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.TEXT;
            customSearchTerm.title = getString(R.string.other_ec_rn_number);
            customSearchTerm.searchModifier = "EC/RN Number";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }
        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.TEXT;
            customSearchTerm.title = getString(R.string.editor);
            customSearchTerm.searchModifier = "Editor";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }
        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.TEXT;
            customSearchTerm.title = getString(R.string.filter);
            customSearchTerm.searchModifier = "Filter";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }

        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.TEXT;
            customSearchTerm.title = getString(R.string.grant_number);
            customSearchTerm.searchModifier = "Grant Number";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }

        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.TEXT;
            customSearchTerm.title = getString(R.string.isbn);
            customSearchTerm.searchModifier = "ISBN";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }
        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.TEXT;
            customSearchTerm.title = getString(R.string.investigator);
            customSearchTerm.searchModifier = "Investigator";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }

        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.TEXT;
            customSearchTerm.title = getString(R.string.location_id);
            customSearchTerm.searchModifier = "Location ID";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }

        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.TEXT;
            // Same resource, type and modifier as the Secondary Source ID row in the miscellaneous
            // section, but built as a separate CustomSearchTerm object.
            customSearchTerm.title = getString(R.string.secondary_source_id);
            customSearchTerm.searchModifier = "Secondary Source ID";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }

        {
            CustomSearchTerm customSearchTerm = new CustomSearchTerm();
            customSearchTerm.searchTermType = CustomSearchTerm.SearchTermType.TEXT;
            customSearchTerm.title = getString(R.string.supplementary_concept);
            customSearchTerm.searchModifier = "Supplementary Concept";
            SearchTermRowItem rowItem = new SearchTermRowItem(customSearchTerm);
            data.add(rowItem);
        }

        // Closes the eleventh pair, so both parallel lists now hold eleven entries and the loop
        // below visits each index once.
        rowData.add(data);



        // build adapter items
        for (int i = 0; i < rowData.size(); i++) {
            // Only index 0 gets the header without top padding. For example, i = 0 pairs the
            // General title with its single all-fields row, and i = 1 through 10 get a
            // DefaultHeaderItem.
            if (i == 0) {
                adapter.addSectionWithHeaderItem(new DefaultNoTopPaddingHeaderItem(headerItemsWithTitles.get(i)), rowData.get(i));
            } else {
                adapter.addSectionWithHeaderItem(new DefaultHeaderItem(headerItemsWithTitles.get(i)), rowData.get(i));
            }
        }
        // One refresh after all eleven sections are added, so the list redraws once with the full
        // content rather than once per section.
        adapter.notifyDataSetChanged();
    }

}
