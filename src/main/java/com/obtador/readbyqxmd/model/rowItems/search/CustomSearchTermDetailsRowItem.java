/*
 * Defines a label-and-value list row with an optional delete button whose press is reported back
 * to the adapter. onBindData stores the adapter, points the holder at this row and fills the
 * views. The holder's click listener then calls onDeleteButtonPressed on whichever row last bound
 * it. That method asks the adapter for this row's position and forwards the button view with it.
 * The payload is not read here and is only carried along with the row.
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

public class CustomSearchTermDetailsRowItem extends QxRecyclerViewRowItem {
	
	public String title;
	public String value;
	public boolean showDeleteButton;
	public Object payload;

	/**
	 * Set on each bind and used only by onDeleteButtonPressed, which can run only after a bind has
	 * assigned it.
	 */
	private QxRecyclerViewAdapter adapter;
	
	public CustomSearchTermDetailsRowItem(String title, String value, boolean showDeleteButton, Object payload) {
		this.title = title;
		this.value = value;
		this.showDeleteButton = showDeleteButton;
		this.payload = payload;
	}
	
	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
		return CustomSearchTermDetailsViewHolder.class;
	}
	
	@Override
	public int getResourceId() {
		return R.layout.row_item_custom_search_term_details;
	}

	@Override
	public void onBindData(RecyclerView.ViewHolder viewHolder, int positionInSection, QxIndexPath indexPath, RowPosition section, QxRecyclerViewAdapter adapter) {
		CustomSearchTermDetailsViewHolder customSearchTermDetailsViewHolder = (CustomSearchTermDetailsViewHolder)viewHolder;
		this.adapter = adapter;
		// Rebinds the reused holder to this row so a later tap acts on the row now shown, not on
		// the one bound before.
		customSearchTermDetailsViewHolder.rowItem = this;
		
		customSearchTermDetailsViewHolder.labelTextView.setText(title);
		customSearchTermDetailsViewHolder.valueTextView.setText(value);
		// GONE, unlike INVISIBLE, frees the button's space in the layout.
		customSearchTermDetailsViewHolder.deleteButton.setVisibility(showDeleteButton ? View.VISIBLE : View.GONE);
		
		switch(section) {
		case SINGLE:
			customSearchTermDetailsViewHolder.separatorView.setVisibility(View.INVISIBLE);
			break;
		case BOTTOM:
			customSearchTermDetailsViewHolder.separatorView.setVisibility(View.INVISIBLE);
			break;
		default:
			customSearchTermDetailsViewHolder.separatorView.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	private void onDeleteButtonPressed(View subView) {
		// The position is looked up at press time rather than stored at bind.
		adapter.onAccessoryViewClicked(subView, adapter.getPositionForRowItem(this));
	}
	
	public static final class CustomSearchTermDetailsViewHolder extends QxRecyclerRowItemViewHolder {
		
		// Layout attributes
		TextView labelTextView;
		TextView valueTextView;
		View contentContainer;
		View deleteButton;
		View separatorView;

		// Constructor
		public CustomSearchTermDetailsViewHolder(View itemView) {
			super(itemView);
			labelTextView = itemView.findViewById(R.id.label_text_view);
			valueTextView = itemView.findViewById(R.id.value_text_view);
			contentContainer = itemView.findViewById(R.id.content_container);
			deleteButton = itemView.findViewById(R.id.delete_button);
            // The tag stays on the view handed to onAccessoryViewClicked, letting the receiver
            // tell this accessory apart from others.
            deleteButton.setTag("kAccessoryTagDeleteButton");
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // rowItem is null until the first bind, so a tap before then is ignored.
                    if(rowItem != null) {
                        rowItem.onDeleteButtonPressed(v);
                    }
                }
            });
			separatorView = itemView.findViewById(R.id.separator_view);
		}
		
		CustomSearchTermDetailsRowItem rowItem;
		
	}

}
