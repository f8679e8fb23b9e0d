/*
 * Describes a section header for the QxRecyclerView adapter. getResourceId names the layout,
 * getViewHolderClass the holder built from it, and onBindData writes title and icon into that
 * holder. Both fields are public and read at each bind, so changing them shows on the next bind.
 */
package com.obtador.readbyqxmd.model.headerItems;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewHeaderItem;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;

/**
 * Header of a section of the paper abstract screen: a title with an optional icon before it.
 */
public class AbstractSectionHeaderItem extends QxRecyclerViewHeaderItem {

    public String title;
    public Drawable drawable;

    public AbstractSectionHeaderItem(String title) {
        this(title, null);
    }

    /**
     * A null drawable hides the icon.
     */
    public AbstractSectionHeaderItem(String title, Drawable drawable) {
        this.title = title;
        this.drawable = drawable;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getResourceId() {
        return R.layout.header_item_abstract_section;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return AbstractSectionHeaderViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, QxIndexPath indexPath, QxRecyclerViewRowItem.RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        // Assumes the adapter built this holder from getViewHolderClass.
        AbstractSectionHeaderViewHolder vh = (AbstractSectionHeaderViewHolder) holder;
        vh.titleTextView.setText(title);
        // A null drawable also clears the icon a recycled holder showed before.
        vh.iconImageView.setImageDrawable(drawable);
        // Visibility is set both ways because holders are reused across headers.
        vh.iconImageView.setVisibility(drawable != null ? View.VISIBLE : View.GONE);
    }

    /**
     * The views are looked up once per holder, not at each bind.
     */
    public static class AbstractSectionHeaderViewHolder extends QxRecyclerRowItemViewHolder {
        TextView titleTextView;
        ImageView iconImageView;

        public AbstractSectionHeaderViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.title_text_view);
            iconImageView = itemView.findViewById(R.id.icon_image_view);
        }
    }
}
