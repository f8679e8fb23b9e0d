/*
 * Lists the user's collections (labels) from DataManager as one section of plain text rows, each
 * tagged with the label's identifier, and opens the chosen collection's papers on tap. The rows
 * are rebuilt on resume, after a successful refresh and when the labels-edited broadcast arrives.
 * The refresh runs as its own DataManager task, which the base fragment starts and observes before
 * handing the result to dataRefreshFinished.
 */
package com.obtador.readbyqxmd.fragments.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.fragments.QxMDFragment;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.db.DBLabel;
import com.obtador.readbyqxmd.model.db.DBPromotion;
import com.obtador.readbyqxmd.model.headerItems.InvisibleHeaderItem;
import com.obtador.readbyqxmd.model.rowItems.common.SingleTextViewRowItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The Saved tab of the home screen: the user's own collections (labels); a tap opens the
 * collection's papers.
 */
public class PersonalCollectionsFragment extends HomepageFeedFragment {

    public static final String TASK_ID_REFRESH_PERSONAL_COLLECTIONS = "PersonalCollectionsFragment.TASK_ID_REFRESH_PERSONAL_COLLECTIONS";

    public PersonalCollectionsFragment() { }

    public static PersonalCollectionsFragment newInstance() {
        return new PersonalCollectionsFragment();
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "Tab_Saved";
    }

    @Override
    protected DBPromotion.ScreenType getHomepageType() {
        return DBPromotion.ScreenType.LABEL;
    }

    @Override
    protected String getTextForEmptyView() {
        return getString(R.string.personal_collections_empty_state);
    }

    @Override
    protected String getBroadcastActionToTriggerRebuildRowItemsFor() {
        return "DataManager.KEY_BROADCAST_LABELS_EDITED";
    }

    @Override
    public String getFeedRefreshTaskId() {
        // The base class observes this id and passes the task's result to dataRefreshFinished.
        return TASK_ID_REFRESH_PERSONAL_COLLECTIONS;
    }

    @Override
    public void makeFeedRefreshDataManageCall() {
        DataManager.getInstance().refreshPersonalCollections(TASK_ID_REFRESH_PERSONAL_COLLECTIONS);
    }

    @Override
    public boolean shouldRefreshFeed() {
        // Without a signed-in user there is nothing to fetch, so no refresh starts.
        return UserManager.getInstance().getDbUser() != null && DataManager.getInstance().shouldRefreshPersonalCollections();
    }

    @Override
    protected void dataRefreshFinished(boolean success, List<QxError> errors, Bundle data) {
        setViewMode(QxMDFragment.ViewMode.IDLE);
        if (success) {
            rebuildRowItems();
        } else if (adapter.getRowItems().isEmpty()) {
            setViewMode(QxMDFragment.ViewMode.ERROR, errors);
        } else {
            showRefreshErrorMessage(errors);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        rebuildRowItems();
    }

    @Override
    protected void rebuildRowItems() {
        if (adapter == null || UserManager.getInstance().getDbUser() == null) {
            return;
        }
        // Reset runs before the label check, so with null or empty labels no section is added and
        // notifyDataSetChanged still clears the rows shown before.
        adapter.reset();
        List<DBLabel> labels = DataManager.getInstance().getAllLabels();
        if (labels != null && !labels.isEmpty()) {
            List<QxRecyclerViewRowItem> rowItems = new ArrayList<>(labels.size());
            for (DBLabel label : labels) {
                // The tag carries the label identifier, which the click handler forwards as the
                // collection id.
                rowItems.add(new SingleTextViewRowItem(label.getName(), label.getIdentiferV2()));
            }
            adapter.addSectionWithHeaderItem(new InvisibleHeaderItem(), rowItems);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRecyclerViewRowItemClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int position) {
        // Rows without a tag open nothing, so the collection screen never starts without an id.
        if (rowItem instanceof SingleTextViewRowItem && rowItem.tag != null) {
            Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
            intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_PERSONAL_COLLECTION");
            intent.putExtra("ARG_COLLECTION_ID", rowItem.tag);
            startActivity(intent);
        }
    }
}
