/*
 * Shows a title and a switch whose state the row keeps in isChecked. onBindData stores the
 * adapter, sets the switch from isChecked and installs a click listener. That listener first
 * copies the switch's new state back into isChecked and then reports the tap to
 * adapter.onAccessoryViewClicked with this row's position. Because isChecked is updated before
 * that call, the adapter's listener can read the new state either from the row item or from the
 * view found with getSwitchButtonId.
 */
package com.obtador.readbyqxmd.model.rowItems.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;

/**
 * A row with a title and a switch for "keep me updated" notifications. A tap on the switch goes to
 * the adapter's accessory listener, which reads the switch through getSwitchButtonId().
 */
public class KeepMeUpdatedRowItem extends QxRecyclerViewRowItem {

    public String title;
    /**
     * The row's own copy of the switch state; it outlives recycled holders, so a rebind puts the
     * switch back in the right position.
     */
    public boolean isChecked;
    private final Context context;
    /**
     * Set on each bind and read only by the click listener, which exists only after a bind.
     */
    private QxRecyclerViewAdapter adapter;

    public KeepMeUpdatedRowItem(Context context, String title, boolean isChecked) {
        this.context = context;
        this.title = title;
        this.isChecked = isChecked;
    }

    public static int getSwitchButtonId() {
        return R.id.switch_button;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_keep_me_updated;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return KeepMeUpdatedViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        this.adapter = adapter;
        KeepMeUpdatedViewHolder vh = (KeepMeUpdatedViewHolder) holder;
        vh.titleTextView.setText(title);
        vh.switchButton.setOnClickListener(null);
        vh.switchButton.setChecked(isChecked);
        vh.switchButton.setOnClickListener(v -> {
            isChecked = vh.switchButton.isChecked();
            // The position is looked up at tap time rather than taken from the bind's position
            // argument, so it is still right if rows above were inserted or removed since then.
            this.adapter.onAccessoryViewClicked(v, this.adapter.getPositionForRowItem(this));
        });
    }

    public static class KeepMeUpdatedViewHolder extends QxRecyclerRowItemViewHolder {
        TextView titleTextView;
        SwitchCompat switchButton;

        public KeepMeUpdatedViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.title_text_view);
            switchButton = itemView.findViewById(R.id.switch_button);
        }
    }
}
