/*
 * A single-text row: the title given at construction is returned by getTitle and copied into the
 * holder's text view on each bind. onBindData sets no listener, so this class itself does nothing
 * when the row is tapped.
 */
package com.obtador.readbyqxmd.model.rowItems.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;

/**
 * The "edit" row above a followed list (journals, keywords or collections); a tap opens the list's
 * edit screen.
 */
public class EditItemMyFollowedItems extends QxRecyclerViewRowItem {

    public String title;
    private final Context context;

    /**
     * The title may be null; setText then leaves the view empty.
     */
    public EditItemMyFollowedItems(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_edit_my_followed_items;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return EditItemMyFollowedItemsViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        ((EditItemMyFollowedItemsViewHolder) holder).titleTextView.setText(title);
    }

    /**
     * The view is looked up once when the holder is created and reused on every later bind.
     */
    public static class EditItemMyFollowedItemsViewHolder extends QxRecyclerRowItemViewHolder {
        TextView titleTextView;

        public EditItemMyFollowedItemsViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.title_text_view);
        }
    }
}
