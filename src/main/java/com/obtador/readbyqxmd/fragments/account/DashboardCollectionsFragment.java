/*
 * Shows a profile's label collections as a one-section list and opens the tapped collection in
 * FragmentContainerActivity. newInstance stores the list in the arguments, onCreateView copies it
 * into mApiLabelCollections, and rebuildRowItems turns it into rows. Both the empty-state wording
 * and what a tap opens depend on MyDashboardFragment.isMyDashboard, which reads the dashboard most
 * recently created or resumed.
 */
package com.obtador.readbyqxmd.fragments.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.fragments.common.QxRecyclerViewFragment;
import com.obtador.readbyqxmd.model.api.response.APILabelCollection;
import com.obtador.readbyqxmd.model.headerItems.InvisibleHeaderItem;
import com.obtador.readbyqxmd.model.rowItems.collections.DashboardCollectionsRowItem;
import com.obtador.readbyqxmd.model.rowItems.common.CenteredTextViewRowItem;

import java.util.ArrayList;
import java.util.List;

public class DashboardCollectionsFragment extends QxRecyclerViewFragment {

	private ArrayList<APILabelCollection> mApiLabelCollections = new ArrayList<>();

	public DashboardCollectionsFragment() {

	}

	/**
	 * Puts the list under ARG_COLLECTIONS; MyDashboardFragment's pager passes the cached profile's
	 * labelCollections here.
	 */
	public static DashboardCollectionsFragment newInstance(ArrayList<APILabelCollection> collections) {
		DashboardCollectionsFragment fragment = new DashboardCollectionsFragment();

		Bundle args = new Bundle();
		args.putParcelableArrayList("ARG_COLLECTIONS", collections);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The list comes from newInstance. If it is null, rebuildRowItems adds no section at all,
		// not even the empty-state message. It is read before the list view builds its rows.
		mApiLabelCollections = getArguments().getParcelableArrayList("ARG_COLLECTIONS");

		View view = super.onCreateView(inflater, container, savedInstanceState);

		return view;

	}

	/**
	 * Opens the user's own collection by its string labelv2Id, passed through unchanged.
	 */
	private void launchPersonalCollection(String collectionId) {

		Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
		intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_PERSONAL_COLLECTION");
		intent.putExtra("ARG_COLLECTION_ID", collectionId);
		startActivity(intent);
	}

	/**
	 * Opens another user's collection by numeric id: the string is parsed back to a long, so "42"
	 * becomes 42L. A null id opens nothing.
	 */
	private void launchLabelCollection(String collectionId) {

		if (collectionId != null) {
			long apiCollectionId = Long.valueOf(collectionId);

			Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
			intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_FEED_COLLECTION_PREVIEW");
			intent.putExtra("ARG_API_COLLECTION_ID", apiCollectionId);
			intent.putExtra("ARG_COMMIT_CHANGES_IMMEDIATELY", true);
			startActivity(intent);
		}

	}

	@Override
	public void onRecyclerViewRowItemClicked(QxRecyclerViewRowItem rowItem,
			QxRecyclerViewAdapter adapter, View viewClicked, int position) {

		// Rows of other types, such as the empty-state message, open nothing but still reach the
		// superclass call below.
		if (rowItem instanceof DashboardCollectionsRowItem) {
			DashboardCollectionsRowItem dashboardCollectionsRowItem = (DashboardCollectionsRowItem)rowItem;
			APILabelCollection apiLabelCollection = dashboardCollectionsRowItem.labelCollection;
			// On the user's own dashboard the labelv2Id string is used; on someone else's the
			// numeric identifier is turned into a string and parsed back in launchLabelCollection.
			if (MyDashboardFragment.isMyDashboard()) {
				launchPersonalCollection(apiLabelCollection.labelv2Id);
			}
			else {
				launchLabelCollection(String.valueOf(apiLabelCollection.identifier));
			}
		}

		super.onRecyclerViewRowItemClicked(rowItem, adapter, viewClicked, position);

	}

	@Override
	protected void rebuildRowItems() {

		// Clears the previous sections before one is added below, so a rebuild replaces the list
		// instead of appending to it.
		adapter.reset();

		if (mApiLabelCollections != null) {
			List<QxRecyclerViewRowItem> rowItems = new ArrayList<>();

			// An empty list gets a single centered message row instead, worded for the user's own
			// dashboard or for another user's.
			if (!mApiLabelCollections.isEmpty()) {

				for (APILabelCollection apiLabelCollection : mApiLabelCollections) {
					rowItems.add(new DashboardCollectionsRowItem(apiLabelCollection, getActivity()));
				}
			}
			else {
				String message;
				if (MyDashboardFragment.isMyDashboard()) {
					message = getString(R.string.personal_collections_empty_state);
				}
				else {
					message = getString(R.string.this_user_has_not_shared_any_collections);
				}
				rowItems.add(new CenteredTextViewRowItem(message, null, getString(R.string.personal_collections)));
			}

			adapter.addSectionWithHeaderItem(new InvisibleHeaderItem(), rowItems);
		}

		// Runs even when the list is null, so the reset above still shows as an empty list.
		adapter.notifyDataSetChanged();

	}

	/**
	 * Read by MyDashboardFragment's pager for the first tab's title.
	 */
	public static int getPageTitleStringId() {
		return R.string.personal_collections;
	}
}
