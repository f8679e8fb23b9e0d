/*
 * Shows a label, an optional value and, while value is non-null, a delete button; a check mark
 * reflects the inherited isSelected. onBindData stores the adapter and wires the delete button to
 * adapter.onAccessoryViewClicked. The tap carries this row's position, looked up when the button
 * is tapped. What a delete does is decided by that listener, not here.
 */
package com.obtador.readbyqxmd.model.rowItems.common;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;

/**
 * A row with a label, a value under it and, while a value is set, a delete button that goes to the
 * adapter's accessory listener. The check mark shows isSelected.
 */
public class LabelValueDeletableRowItem extends QxRecyclerViewRowItem {

    public String label;
    public String value;
    /**
     * Not read by this class; kept for whoever handles the row's taps.
     */
    public Object payload;
    /**
     * Set on each bind and read only by the delete button's listener.
     */
    private QxRecyclerViewAdapter adapter;

    public LabelValueDeletableRowItem(String label, String value, Object payload) {
        this.label = label;
        this.value = value;
        this.payload = payload;
    }

    @Override
    public String getTitle() {
        return label;
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_label_value_deletable;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return LabelValueDeletableViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        this.adapter = adapter;
        LabelValueDeletableViewHolder vh = (LabelValueDeletableViewHolder) holder;
        vh.labelTextView.setText(label);
        vh.valueTextView.setText(value);
        // A null value hides both the value text and the delete button, so such a row offers no
        // delete; an empty string still shows both.
        vh.valueTextView.setVisibility(value != null ? View.VISIBLE : View.GONE);
        vh.deleteButton.setVisibility(value != null ? View.VISIBLE : View.GONE);
        // Looking up the position at tap time keeps it right after rows above have moved; each
        // bind replaces the previous listener on a recycled holder.
        vh.deleteButton.setOnClickListener(v -> this.adapter.onAccessoryViewClicked(v, this.adapter.getPositionForRowItem(this)));
        // INVISIBLE rather than GONE keeps the check mark's space, so the text does not shift when
        // the selection changes.
        vh.checkImageView.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }

    public static class LabelValueDeletableViewHolder extends QxRecyclerRowItemViewHolder {
        TextView labelTextView;
        TextView valueTextView;
        ImageButton deleteButton;
        View checkImageView;

        public LabelValueDeletableViewHolder(View itemView) {
            super(itemView);
            labelTextView = itemView.findViewById(R.id.label_text_view);
            valueTextView = itemView.findViewById(R.id.value_text_view);
            deleteButton = itemView.findViewById(R.id.delete_button);
            checkImageView = itemView.findViewById(R.id.check_image_view);
        }
    }
}
