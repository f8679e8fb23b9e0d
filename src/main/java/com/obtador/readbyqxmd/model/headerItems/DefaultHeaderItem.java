/*
 * Describes a section header for the QxRecyclerView adapter. getResourceId and getViewHolderClass
 * give the layout and holder, and onBindData applies title, colour and separator. Every setting is
 * written back at each bind in both of its states. A recycled holder therefore keeps nothing from
 * the header it showed before.
 */
package com.obtador.readbyqxmd.model.headerItems;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewHeaderItem;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;

/**
 * Section header showing a title. The first header of a list (isFirstHeader) has no separator above
 * it; a title colour other than 0 replaces the layout's.
 */
public class DefaultHeaderItem extends QxRecyclerViewHeaderItem {

    public String title;
    public boolean isFirstHeader;
    /**
     * A colour int. 0 is the marker for the layout's own colours, so fully transparent black
     * cannot be chosen here.
     */
    public int titleColor;

    public DefaultHeaderItem(String title) {
        // Defaults to a header with a separator and the layout's title colour.
        this(title, false);
    }

    public DefaultHeaderItem(String title, boolean isFirstHeader) {
        this(title, isFirstHeader, 0);
    }

    public DefaultHeaderItem(String title, boolean isFirstHeader, int titleColor) {
        this.title = title;
        this.isFirstHeader = isFirstHeader;
        this.titleColor = titleColor;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getResourceId() {
        return R.layout.header_item_default;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return DefaultHeaderViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, QxIndexPath indexPath, QxRecyclerViewRowItem.RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        DefaultHeaderViewHolder vh = (DefaultHeaderViewHolder) holder;
        vh.titleTextView.setText(title);
        // The else branch restores the saved colours, so a recycled holder that had a custom
        // colour loses it.
        if (titleColor != 0) {
            vh.titleTextView.setTextColor(titleColor);
        } else {
            vh.titleTextView.setTextColor(vh.defaultTitleColors);
        }
        // Hidden for the first header, shown for all the others.
        vh.separatorView.setVisibility(isFirstHeader ? View.GONE : View.VISIBLE);
    }

    public static class DefaultHeaderViewHolder extends QxRecyclerRowItemViewHolder {
        public TextView titleTextView;
        public View separatorView;
        /**
         * Taken from the freshly inflated layout, before any bind has changed the text colour.
         */
        private final ColorStateList defaultTitleColors;

        public DefaultHeaderViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.title_text_view);
            defaultTitleColors = titleTextView.getTextColors();
            separatorView = itemView.findViewById(R.id.separator_view);
        }
    }
}
