/*
 * Defines a list row that shows a title with an optional progress spinner and a separator line.
 * The constructor stores the title and a caller sets the public spinner flag. onBindData then
 * copies both onto the views that the nested holder looked up from
 * row_item_add_search_term_to_keywords when it was built.
 */
package com.obtador.readbyqxmd.model.rowItems.search;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;

public class AddSearchTermToKeywordRowItem extends QxRecyclerViewRowItem {

	public String title;
	
	/**
	 * Read only in onBindData, so a change shows only after the row is bound again.
	 */
	public boolean showProgressSpinner;
	
	public AddSearchTermToKeywordRowItem(String title) {
		this.title = title;
	}
	
	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
		return AddSearchTermToKeywordViewHolder.class;
	}

	@Override
	public void onBindData(RecyclerView.ViewHolder viewHolder, int positionInSection, QxIndexPath indexPath, RowPosition section, QxRecyclerViewAdapter adapter) {
		AddSearchTermToKeywordViewHolder searchTermToKeywordViewHolder = (AddSearchTermToKeywordViewHolder)viewHolder;
		searchTermToKeywordViewHolder.titleTextView.setText(title);
		if(showProgressSpinner) {
			searchTermToKeywordViewHolder.progressBar.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the spinner's space in the layout, so the title
			// does not shift when the flag changes.
			searchTermToKeywordViewHolder.progressBar.setVisibility(View.INVISIBLE);
		}
		
		// The separator is hidden when the row is the only one or the last one in its section, and
		// shown for any other position.
		switch(section) {
		case SINGLE:
			searchTermToKeywordViewHolder.separatorView.setVisibility(View.INVISIBLE);
			break;
		case BOTTOM:
			searchTermToKeywordViewHolder.separatorView.setVisibility(View.INVISIBLE);
			break;
		default:
			searchTermToKeywordViewHolder.separatorView.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public int getResourceId() {
		return R.layout.row_item_add_search_term_to_keywords;
	}
	
	public static final class AddSearchTermToKeywordViewHolder extends QxRecyclerRowItemViewHolder {
		
		// Layout attributes
		TextView titleTextView;
		ProgressBar progressBar;
		View separatorView;

		// Constructor
		public AddSearchTermToKeywordViewHolder(View itemView) {
			super(itemView);
			titleTextView = itemView.findViewById(R.id.textview);
			progressBar = itemView.findViewById(R.id.progress_bar);
			separatorView = itemView.findViewById(R.id.separator_view);
		}
		
	}

}
