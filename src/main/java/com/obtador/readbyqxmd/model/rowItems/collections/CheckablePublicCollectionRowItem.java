/*
 * Shows a public collection with a follow check box and forwards taps on the box to the adapter.
 * onBindData records the adapter that binds it, fills the views and attaches a click listener. The
 * listener first copies the box's new state into isSelected, then calls the adapter's
 * onAccessoryViewClicked with the row's current position.
 */
package com.obtador.readbyqxmd.model.rowItems.collections;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.model.api.response.APILabelCollection;

/**
 * A public collection with its description and a check box showing isSelected (followed). A tap on
 * the box goes to the adapter's accessory listener.
 */
public class CheckablePublicCollectionRowItem extends QxRecyclerViewRowItem {

    public APILabelCollection collection;
    private final Activity activity;
    /**
     * Set on each bind and read by the click listener; it stays null until the row has been bound.
     */
    private QxRecyclerViewAdapter adapter;

    public CheckablePublicCollectionRowItem(APILabelCollection collection, Activity activity) {
        this.collection = collection;
        this.activity = activity;
    }

    @Override
    public String getTitle() {
        return collection.name;
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_checkable_public_collection;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return CheckablePublicCollectionViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        this.adapter = adapter;
        CheckablePublicCollectionViewHolder vh = (CheckablePublicCollectionViewHolder) holder;
        vh.titleTextView.setText(collection.name);
        vh.descriptionTextView.setText(collection.description);
        vh.descriptionTextView.setVisibility(collection.description != null && !collection.description.isEmpty() ? View.VISIBLE : View.GONE);
        vh.checkBox.setChecked(isSelected);
        // The tag lets the accessory listener tell which view of the row was tapped.
        vh.checkBox.setTag("CheckablePublicCollectionRowItem.kAccessoryTagCheckbox");
        // Each bind replaces the holder's old listener, so a recycled holder never reports taps
        // for the row it showed before.
        vh.checkBox.setOnClickListener(v -> {
            // A CheckBox toggles itself before its click listener runs, so isChecked already holds
            // the new state, e.g. true after ticking an unticked box.
            isSelected = vh.checkBox.isChecked();
            this.adapter.onAccessoryViewClicked(v, this.adapter.getPositionForRowItem(this));
        });
    }

    public static class CheckablePublicCollectionViewHolder extends QxRecyclerRowItemViewHolder {
        TextView titleTextView;
        TextView descriptionTextView;
        CheckBox checkBox;

        public CheckablePublicCollectionViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.title_text_view);
            descriptionTextView = itemView.findViewById(R.id.description_text_view);
            checkBox = itemView.findViewById(R.id.check_box);
        }
    }
}
