/*
 * Binds one DBLabelCollection into a recycler row: the adapter inflates the layout from
 * getResourceId and builds the holder from getViewHolderClass, then onBindData fills that holder's
 * views on each bind. The holder looks up its three views once when it is created, so a bind only
 * sets text and visibility. getTitle gives the adapter the collection name, which is also the text
 * shown in the title view.
 */
package com.obtador.readbyqxmd.model.rowItems.collections;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.model.db.DBLabelCollection;

/**
 * A public collection found by a search: its name and description; a tap opens its preview.
 */
public class SearchResultCollectionRowItem extends QxRecyclerViewRowItem {

    /**
     * The collection shown; it is read on every bind, so a replacement shows up the next time this
     * row is bound.
     */
    public DBLabelCollection dbLabelCollection;

    public SearchResultCollectionRowItem(DBLabelCollection dbLabelCollection) {
        this.dbLabelCollection = dbLabelCollection;
    }

    @Override
    public String getTitle() {
        return dbLabelCollection.getName();
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_search_result_collection;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return SearchResultCollectionViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        SearchResultCollectionViewHolder vh = (SearchResultCollectionViewHolder) holder;
        vh.titleTextView.setText(dbLabelCollection.getName());
        String description = dbLabelCollection.getDescription();
        vh.subTitleTextView.setText(description);
        // A null or empty description hides the subtitle with GONE, so the title takes that space
        // instead of leaving a blank line under it.
        vh.subTitleTextView.setVisibility(description != null && !description.isEmpty() ? View.VISIBLE : View.GONE);
        // The last row of a group (BOTTOM) and a lone row (SINGLE) hide the separator with
        // INVISIBLE rather than GONE, so the row keeps the same height as the rows above it.
        vh.separatorView.setVisibility(rowPosition == RowPosition.BOTTOM || rowPosition == RowPosition.SINGLE ? View.INVISIBLE : View.VISIBLE);
    }

    public static class SearchResultCollectionViewHolder extends QxRecyclerRowItemViewHolder {
        TextView titleTextView;
        TextView subTitleTextView;
        View separatorView;

        public SearchResultCollectionViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.title_text_view);
            subTitleTextView = itemView.findViewById(R.id.sub_title_text_view);
            separatorView = itemView.findViewById(R.id.separator_view);
        }
    }
}
