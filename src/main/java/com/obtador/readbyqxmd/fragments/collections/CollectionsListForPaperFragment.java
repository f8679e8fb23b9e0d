/*
 * Shows a fixed list handed in by the caller and fetches nothing. newInstance stores the paper id
 * and the collections as a parcelable list in the arguments, and onCreate reads them back.
 * rebuildRowItems, which the base runs while creating the view, turns each collection into a row
 * in one section under an invisible header. A tap reads the collection's identifier off the row
 * and opens the preview screen in FragmentContainerActivity.
 */
package com.obtador.readbyqxmd.fragments.collections;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.fragments.common.QxRecyclerViewFragment;
import com.obtador.readbyqxmd.model.api.response.APILabelCollection;
import com.obtador.readbyqxmd.model.headerItems.InvisibleHeaderItem;
import com.obtador.readbyqxmd.model.rowItems.collections.LabelCollectionRowItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Every public collection that holds a paper, as the paper's abstract lists them. A tap opens the
 * collection's preview.
 */
public class CollectionsListForPaperFragment extends QxRecyclerViewFragment {

    private static final String KEY_PAPER_ID = "CollectionsListForPaperFragment.KEY_PAPER_ID";
    private static final String KEY_API_COLLECTIONS = "CollectionsListForPaperFragment.KEY_API_COLLECTIONS";

    private long paperId;
    private ArrayList<APILabelCollection> collections;

    public CollectionsListForPaperFragment() {
    }

    public static CollectionsListForPaperFragment newInstance(long paperId, ArrayList<APILabelCollection> collections) {
        CollectionsListForPaperFragment fragment = new CollectionsListForPaperFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_PAPER_ID, paperId);
        args.putParcelableArrayList(KEY_API_COLLECTIONS, collections);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paperId = getArguments().getLong(KEY_PAPER_ID);
        // Read in onCreate so the list is in place before onCreateView builds the rows.
        collections = getArguments().getParcelableArrayList(KEY_API_COLLECTIONS);
        setTitle(R.string.collections_with_paper);
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "Collections With Paper";
    }

    @Override
    protected String getTextForEmptyView() {
        return getString(R.string.empty_collections_with_paper);
    }

    @Override
    protected void rebuildRowItems() {
        // Before onCreate the adapter does not exist yet.
        if (adapter == null) {
            return;
        }
        // reset clears the old sections first, so a rebuild never stacks a second copy of the
        // rows.
        adapter.reset();
        List<QxRecyclerViewRowItem> rows = new ArrayList<>();
        // A null or empty list adds no section, and notifyDataSetChanged then lets the base show
        // the empty text.
        if (collections != null) {
            for (APILabelCollection collection : collections) {
                rows.add(new LabelCollectionRowItem(collection, getContext()));
            }
        }
        if (!rows.isEmpty()) {
            adapter.addSectionWithHeaderItem(new InvisibleHeaderItem(), rows);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRecyclerViewRowItemClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int position) {
        if (!(rowItem instanceof LabelCollectionRowItem)) {
            return;
        }
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_FEED_COLLECTION_PREVIEW");
        // The preview gets only the identifier, not the collection object.
        intent.putExtra("ARG_API_COLLECTION_ID", ((LabelCollectionRowItem) rowItem).collection.identifier);
        intent.putExtra("ARG_COMMIT_CHANGES_IMMEDIATELY", true);
        startActivity(intent);
    }
}
