/*
 * Defines a list row that shows a title and a date range, with a hint when no dates are set and an
 * optional delete button. onBindData formats whichever dates exist with a shared medium-style
 * formatter, stores the adapter and points the holder at this row. The holder's click listener
 * later calls onDeleteButtonPressed on the last bound row. That method forwards the button view
 * and the row's adapter position to onAccessoryViewClicked.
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

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public class DeletableDateRangeRowItem extends QxRecyclerViewRowItem {
	
	public String title;
	public String hintText;
	public Date startDate;
	public Date endDate;
	public boolean showDeleteButton;
	
	/**
	 * Shared by every instance and created by the first constructor call, using the default locale
	 * at that moment.
	 */
	private static DateFormat dateFormat;
	
	private QxRecyclerViewAdapter adapter;
	
	public DeletableDateRangeRowItem(String title, Date startDate, Date endDate, String hintText, boolean showDeleteButton) {
		this.title = title;
		this.startDate = startDate;
		this.endDate = endDate;
		this.hintText = hintText;
		this.showDeleteButton = showDeleteButton;
		
		if(dateFormat == null) {
			dateFormat = java.text.DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());	
		}
	}
	
	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
		return DeletableDateRangeViewHolder.class;
	}
	
	@Override
	public int getResourceId() {
		return R.layout.row_item_date_range_deletable;
	}

	@Override
	public void onBindData(RecyclerView.ViewHolder viewHolder, int positionInSection, QxIndexPath indexPath, RowPosition section, QxRecyclerViewAdapter adapter) {
		DeletableDateRangeViewHolder deletableDateRangeViewHolder = (DeletableDateRangeViewHolder)viewHolder;
		this.adapter = adapter;
		// Rebinds the reused holder to this row so a delete tap acts on the row currently shown.
		deletableDateRangeViewHolder.rowItem = this;
		
		deletableDateRangeViewHolder.titleTextView.setText(title);
		// With neither date set, the hint fills the value view; without a hint the view is made
		// INVISIBLE and keeps its space.
		if((startDate == null) && (endDate == null)) {
			if(hintText != null) {
				deletableDateRangeViewHolder.valueTextView.setVisibility(View.VISIBLE);
				deletableDateRangeViewHolder.valueTextView.setText(hintText);
			} else {
				deletableDateRangeViewHolder.valueTextView.setVisibility(View.INVISIBLE);
			}
		} else {
			deletableDateRangeViewHolder.valueTextView.setVisibility(View.VISIBLE);
			// Traced: both dates give "start - end", only a start gives "start", and only an end
			// gives "end"; the dash is added only when both exist.
			StringBuilder sb = new StringBuilder("");
			if(startDate != null) {
				sb.append(dateFormat.format(startDate));
				if(endDate != null) {
					sb.append(" - ");
				}
			}
			if(endDate != null) {
				sb.append(dateFormat.format(endDate));
			}
			deletableDateRangeViewHolder.valueTextView.setText(sb);
		}
		deletableDateRangeViewHolder.deleteButton.setVisibility(showDeleteButton ? View.VISIBLE : View.GONE);
	}
	
	private void onDeleteButtonPressed(View subView) {
		// Uses the adapter saved at bind time, which is reachable only through the holder's
		// listener after a bind has set it.
		adapter.onAccessoryViewClicked(subView, adapter.getPositionForRowItem(this));
	}
	
	public static final class DeletableDateRangeViewHolder extends QxRecyclerRowItemViewHolder {
		
		// Layout attributes
		TextView titleTextView;
		TextView valueTextView;
		View deleteButton;

		// Constructor
		public DeletableDateRangeViewHolder(View itemView) {
			super(itemView);
			deleteButton = itemView.findViewById(R.id.delete_button);
            deleteButton.setTag("kAccessoryTagDeleteButton");
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // rowItem stays null until the first bind, so an earlier tap does nothing.
                    if(rowItem != null) {
                        rowItem.onDeleteButtonPressed(v);
                    }
                }
            });
			titleTextView = itemView.findViewById(R.id.title_text_view);
			valueTextView = itemView.findViewById(R.id.value_text_view);
		}
		
		DeletableDateRangeRowItem rowItem;
		
	}

}
