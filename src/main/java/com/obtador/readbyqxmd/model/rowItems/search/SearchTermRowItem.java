/*
 * Defines a list row that shows the title of one CustomSearchTerm, with a separator below it
 * except on the last or only row of a section. The term is held in a public field and read again
 * on every bind and by getTitle. A change to its title therefore appears when the row is rebound.
 */
package com.obtador.readbyqxmd.model.rowItems.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.model.search.CustomSearchTerm;

public class SearchTermRowItem extends QxRecyclerViewRowItem {

	public CustomSearchTerm customSearchTerm;
	
	/**
	 * customSearchTerm must not be null, since getTitle and onBindData dereference it without a
	 * check.
	 */
	public SearchTermRowItem(CustomSearchTerm customSearchTerm) {
		this.customSearchTerm = customSearchTerm;
	}
	
	@Override
	public String getTitle() {
		return customSearchTerm.title;
	}

	@Override
	public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
		return SearchTermViewHolder.class;
	}

	@Override
	public void onBindData(RecyclerView.ViewHolder viewHolder, int positionInSection, QxIndexPath indexPath, RowPosition section, QxRecyclerViewAdapter adapter) {
		SearchTermViewHolder searchTermViewHolder = (SearchTermViewHolder)viewHolder;
		searchTermViewHolder.titleTextView.setText(customSearchTerm.title);
		// SINGLE and BOTTOM hide the separator; any other position shows it, which resets a holder
		// reused from an end row.
		switch(section) {
		case SINGLE:
			searchTermViewHolder.separatorView.setVisibility(View.INVISIBLE);
			break;
		case BOTTOM:
			searchTermViewHolder.separatorView.setVisibility(View.INVISIBLE);
			break;
		default:
			searchTermViewHolder.separatorView.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public int getResourceId() {
		return R.layout.row_item_search_term;
	}
	
	public static final class SearchTermViewHolder extends QxRecyclerRowItemViewHolder {
		
		// Layout attributes
		TextView titleTextView;
		View separatorView;

		// Constructor
		public SearchTermViewHolder(View itemView) {
			super(itemView);
			titleTextView = itemView.findViewById(R.id.text_view);
			separatorView = itemView.findViewById(R.id.separator_view);
		}
		
	}

}
