/*
 * Describes a header with no visible content for the QxRecyclerView adapter. It supplies only a
 * layout and a holder type, so its look comes entirely from that layout. getTitle is not
 * overridden, so the title is whatever the base class gives.
 */
package com.obtador.readbyqxmd.model.headerItems;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewHeaderItem;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;

/**
 * Header of a section that shows no header: it starts a section and takes no height.
 */
public class InvisibleHeaderItem extends QxRecyclerViewHeaderItem {

    @Override
    public int getResourceId() {
        return R.layout.header_item_invisible;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return InvisibleHeaderViewHolder.class;
    }

    /**
     * The layout has nothing to fill, so binding does nothing.
     */
    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, QxIndexPath indexPath, QxRecyclerViewRowItem.RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
    }

    /**
     * Only wraps the inflated view; it finds no child views.
     */
    public static class InvisibleHeaderViewHolder extends QxRecyclerRowItemViewHolder {
        public InvisibleHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
