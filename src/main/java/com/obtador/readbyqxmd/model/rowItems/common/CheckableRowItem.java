package com.obtador.readbyqxmd.model.rowItems.common;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;

/**
 * A row with a title and a check box that shows isSelected. The payload is the item the row stands
 * for; a primary row (e.g. the user's own specialty) shows its box but it cannot be changed.
 */
public class CheckableRowItem extends QxRecyclerViewRowItem {

    public String title;
    public Object payload;
    public boolean isPrimary;

    public CheckableRowItem(String title) {
        this(title, null);
    }

    public CheckableRowItem(String title, Object payload) {
        this(title, payload, false);
    }

    public CheckableRowItem(String title, Object payload, boolean isPrimary) {
        this.title = title;
        this.payload = payload;
        this.isPrimary = isPrimary;
    }

    /** The id of the check box in the row's layout, for callers that flip it in place. */
    public static int getCheckboxResourceId() {
        return R.id.check_box;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_checkable;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return CheckableViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        CheckableViewHolder vh = (CheckableViewHolder) holder;
        vh.titleTextView.setText(title);
        vh.checkBox.setChecked(isSelected);
        vh.checkBox.setEnabled(!isPrimary);
        vh.separatorView.setVisibility(rowPosition == RowPosition.BOTTOM || rowPosition == RowPosition.SINGLE ? View.INVISIBLE : View.VISIBLE);
    }

    public static class CheckableViewHolder extends QxRecyclerRowItemViewHolder {
        TextView titleTextView;
        CheckBox checkBox;
        View separatorView;

        public CheckableViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.title_text_view);
            checkBox = itemView.findViewById(R.id.check_box);
            // the row takes the tap; the box only shows the state
            checkBox.setClickable(false);
            checkBox.setFocusable(false);
            separatorView = itemView.findViewById(R.id.separator_view);
        }
    }
}
