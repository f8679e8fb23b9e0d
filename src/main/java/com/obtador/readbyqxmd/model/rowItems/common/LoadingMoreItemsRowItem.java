/*
 * A row with no data to bind: the adapter inflates its layout and builds the holder, which only
 * looks up its progress bar. When to add or remove the row is up to the list's owner.
 */
package com.obtador.readbyqxmd.model.rowItems.common;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;

/**
 * The spinner row at the end of a list while its next page is fetched.
 */
public class LoadingMoreItemsRowItem extends QxRecyclerViewRowItem {

    @Override
    public int getResourceId() {
        return R.layout.row_item_loading_more_items;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return LoadingMoreItemsViewHolder.class;
    }

    /**
     * Nothing is set here, so every instance of this row looks the same wherever it appears.
     */
    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
    }

    public static class LoadingMoreItemsViewHolder extends QxRecyclerRowItemViewHolder {
        ProgressBar progressBar;

        public LoadingMoreItemsViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progress_bar);
        }
    }
}
