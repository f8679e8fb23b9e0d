package com.obtador.readbyqxmd.model.horiontalScrollRowItems;

import android.content.Context;

import com.obtador.readbyqxmd.R;

/**
 * The "view more" card at the end of a horizontal list; a tap opens the whole list.
 */
public class ViewMoreHorizontalScrollRowItem extends QxHorizontalScrollRowItem {

    @Override
    public int getVerticalEdgeSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.horizontal_scroll_edge_height);
    }

    @Override
    public int getHorizontalEdgeSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.horizontal_scroll_edge_width);
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_horizontal_view_more;
    }
}
