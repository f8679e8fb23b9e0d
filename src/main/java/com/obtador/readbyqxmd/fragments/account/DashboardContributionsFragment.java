/*
 * newInstance puts the comments in the arguments, onCreateView reads them back, and
 * rebuildRowItems turns each into a text row that keeps the comment as its payload. A tap on such
 * a row starts ItemViewerActivity with the comment's pmid and the paper-abstract fragment type.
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
import com.obtador.readbyqxmd.activities.ItemViewerActivity;
import com.obtador.readbyqxmd.fragments.common.QxRecyclerViewFragment;
import com.obtador.readbyqxmd.model.api.response.APIComment;
import com.obtador.readbyqxmd.model.headerItems.InvisibleHeaderItem;
import com.obtador.readbyqxmd.model.rowItems.common.CenteredTextViewRowItem;
import com.obtador.readbyqxmd.model.rowItems.common.SingleTextViewRowItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The dashboard tab that lists the comments a user wrote, taken from the fragment arguments set
 * in newInstance. A tap opens the commented paper.
 */
public class DashboardContributionsFragment extends QxRecyclerViewFragment {

	/**
	 * Null when the arguments carry no list. In that case no section is built and the adapter
	 * stays empty.
	 */
	private ArrayList<APIComment> comments;

	public DashboardContributionsFragment() {

	}

	public static DashboardContributionsFragment newInstance(ArrayList<APIComment> comments) {
		DashboardContributionsFragment fragment = new DashboardContributionsFragment();

		Bundle args = new Bundle();
		args.putParcelableArrayList("ARG_COMMENTS", comments);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Read on each view creation, so after recreation the list comes back from the saved
		// arguments.
		comments = getArguments().getParcelableArrayList("ARG_COMMENTS");
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onRecyclerViewRowItemClicked(QxRecyclerViewRowItem rowItem,
			QxRecyclerViewAdapter adapter, View viewClicked, int position) {

		if (rowItem instanceof SingleTextViewRowItem && ((SingleTextViewRowItem) rowItem).payload instanceof APIComment) {
			APIComment comment = (APIComment) ((SingleTextViewRowItem) rowItem).payload;
			// A comment without a pmid has no paper to open, so its tap only reaches the base
			// handling below.
			if (comment.pmid != null) {
				Intent intent = new Intent(getActivity(), ItemViewerActivity.class);
				intent.putExtra("KEY_ITEM_ID", comment.pmid);
				intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_PAPER_ABSTRACT");
				startActivity(intent);
			}
		}

		// The base handler runs for every tap, after any paper has been opened.
		super.onRecyclerViewRowItemClicked(rowItem, adapter, viewClicked, position);
	}

	@Override
	protected void rebuildRowItems() {

		adapter.reset();

		if (comments != null) {
			List<QxRecyclerViewRowItem> rowItems = new ArrayList<>();

			// Each comment gives one row with its content as text. An empty list gives one
			// centered message instead.
			if (!comments.isEmpty()) {
				for (APIComment comment : comments) {
					rowItems.add(new SingleTextViewRowItem(comment.content, comment));
				}
			}
			else {
				String message;
				// The wording depends on MyDashboardFragment.isMyDashboard: own dashboard or
				// someone else's.
				if (MyDashboardFragment.isMyDashboard()) {
					message = getString(R.string.contributions_empty_state);
				}
				else {
					message = getString(R.string.this_user_has_no_contributions);
				}
				rowItems.add(new CenteredTextViewRowItem(message, null, getString(R.string.contributions)));
			}

			// An invisible header groups the rows into a section without showing a title.
			adapter.addSectionWithHeaderItem(new InvisibleHeaderItem(), rowItems);
		}

		adapter.notifyDataSetChanged();

	}

	/**
	 * String resource used as this tab's page title.
	 */
	public static int getPageTitleStringId() {
		return R.string.contributions;
	}
}
