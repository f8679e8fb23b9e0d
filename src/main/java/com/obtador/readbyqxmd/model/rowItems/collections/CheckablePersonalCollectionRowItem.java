/*
 * Renders one personal collection as a check-box row. getCollectionId exposes the label's V2
 * identifier. onBindData copies the name, the inherited isSelected flag and a separator choice
 * into the holder. The box itself takes no taps, so its checked state changes only through
 * isSelected on the next bind.
 */
package com.obtador.readbyqxmd.model.rowItems.collections;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.model.db.DBLabel;

/**
 * One of the user's own collections with a check box showing isSelected: whether the paper being
 * edited is in it.
 */
public class CheckablePersonalCollectionRowItem extends QxRecyclerViewRowItem {

    public DBLabel label;

    /**
     * Like getTitle and onBindData, this dereferences label, so the row needs a non-null label.
     */
    public String getCollectionId() {
        return label.getIdentiferV2();
    }

    public CheckablePersonalCollectionRowItem(DBLabel label) {
        this.label = label;
    }

    @Override
    public String getTitle() {
        return label.getName();
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_checkable;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return CheckablePersonalCollectionViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        CheckablePersonalCollectionViewHolder vh = (CheckablePersonalCollectionViewHolder) holder;
        vh.titleTextView.setText(label.getName());
        vh.checkBox.setChecked(isSelected);
        // The last row of a group, and a row that stands alone, get no line below them; INVISIBLE
        // keeps the separator's space, so row heights stay equal.
        vh.separatorView.setVisibility(rowPosition == RowPosition.BOTTOM || rowPosition == RowPosition.SINGLE ? View.INVISIBLE : View.VISIBLE);
    }

    public static class CheckablePersonalCollectionViewHolder extends QxRecyclerRowItemViewHolder {
        TextView titleTextView;
        CheckBox checkBox;
        View separatorView;

        public CheckablePersonalCollectionViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.title_text_view);
            checkBox = itemView.findViewById(R.id.check_box);
            // With the box neither clickable nor focusable, taps and focus go to the row itself.
            checkBox.setClickable(false);
            checkBox.setFocusable(false);
            separatorView = itemView.findViewById(R.id.separator_view);
        }
    }
}
