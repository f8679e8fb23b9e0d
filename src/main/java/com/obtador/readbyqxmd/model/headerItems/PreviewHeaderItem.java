/*
 * Shows a preview header whose background and text colour can each be overridden per item. A value
 * of 0 means no override. Instead, the holder restores the background and text colours it recorded
 * from the inflated layout, so a recycled row never keeps colours from the item bound before it.
 */
package com.obtador.readbyqxmd.model.headerItems;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewHeaderItem;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;

public class PreviewHeaderItem extends QxRecyclerViewHeaderItem {

    public String title;
    /**
     * A packed colour int; 0 keeps the layout's own background.
     */
    private int backgroundColor;
    private int textColor;

    public PreviewHeaderItem(String title, int backgroundColor, int textColor) {
        this.title = title;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public int getResourceId() {
        return R.layout.header_item_preview;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return PreviewHeaderViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, QxIndexPath indexPath, QxRecyclerViewRowItem.RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        PreviewHeaderViewHolder vh = (PreviewHeaderViewHolder) holder;
        vh.textView.setText(title);

        // Because 0 is the "no override" marker, a fully transparent colour whose int value is 0
        // cannot be chosen as a background here.
        if (backgroundColor != 0) {
            vh.textView.setBackground(new ColorDrawable(backgroundColor));
        } else {
            // Restoring is needed because a recycled holder may still have a ColorDrawable left by
            // an earlier item.
            vh.textView.setBackground(vh.defaultBackground);
        }
        if (textColor != 0) {
            vh.textView.setTextColor(textColor);
        } else {
            // This restores the whole ColorStateList, including its state-dependent colours, not
            // just a single colour.
            vh.textView.setTextColor(vh.defaultTextColors);
        }
    }

    public static final class PreviewHeaderViewHolder extends QxRecyclerRowItemViewHolder {

        TextView textView;
        /**
         * Recorded in the constructor before any bind changes the view, so these always hold the
         * layout's original styling.
         */
        Drawable defaultBackground;
        ColorStateList defaultTextColors;

        public PreviewHeaderViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_view);
            defaultBackground = textView.getBackground();
            defaultTextColors = textView.getTextColors();
        }
    }

}
