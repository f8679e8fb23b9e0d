/*
 * Shows a plain header that reuses DefaultHeaderItem's binding and view holder but uses a layout
 * without top padding. After the parent has bound the row, it decides the separator by row
 * position alone.
 */
package com.obtador.readbyqxmd.model.headerItems;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;

public class DefaultNoTopPaddingHeaderItem extends DefaultHeaderItem {

    public DefaultNoTopPaddingHeaderItem(String title) {
        super(title);
        this.title = title;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, QxIndexPath indexPath, QxRecyclerViewRowItem.RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        super.onBindData(holder, position, indexPath, rowPosition, adapter);
        // This class does not override getViewHolderClass, so the holder is the inherited
        // DefaultHeaderViewHolder type that this cast expects.
        DefaultHeaderItem.DefaultHeaderViewHolder vh = (DefaultHeaderItem.DefaultHeaderViewHolder) holder;

        // This runs after the parent's bind, so it overrides any separator state the parent set.
        // For example, position 0 becomes GONE and position 3 becomes VISIBLE.
        if (position == 0){
            vh.separatorView.setVisibility(View.GONE);
        } else {
            vh.separatorView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getResourceId() {
        return R.layout.header_item_default_not_top_padding;
    }

}
