/*
 * Shows a title and a radio button that reflects the inherited isSelected flag. The adapter
 * inflates getResourceId and builds the holder from getViewHolderClass, and onBindData copies the
 * title and selection state on each bind. A change to isSelected therefore appears only after the
 * row is rebound. This class does not clear other rows, so keeping a single row selected is up to
 * whoever sets isSelected.
 */
package com.obtador.readbyqxmd.model.rowItems.common;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;

/**
 * A row of a single choice list: a title and a radio button that shows isSelected. The payload is
 * the item the row stands for.
 */
public class CheckableSingleRowItem extends QxRecyclerViewRowItem {

    public String title;
    /**
     * Not read here; it carries the item the row stands for back to the caller.
     */
    public Object payload;

    public CheckableSingleRowItem(String title, Object payload) {
        this.title = title;
        this.payload = payload;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_checkable_single;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return CheckableSingleViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        CheckableSingleViewHolder vh = (CheckableSingleViewHolder) holder;
        vh.titleTextView.setText(title);
        // isSelected is declared in QxRecyclerViewRowItem, not in this class.
        vh.radioButton.setChecked(isSelected);
    }

    public static class CheckableSingleViewHolder extends QxRecyclerRowItemViewHolder {
        TextView titleTextView;
        RadioButton radioButton;

        public CheckableSingleViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.title_text_view);
            radioButton = itemView.findViewById(R.id.radio_button);
            // The button takes neither taps nor focus, so a tap lands on the row and the checked
            // state changes only through isSelected at the next bind.
            radioButton.setClickable(false);
            radioButton.setFocusable(false);
        }
    }
}
