/*
 * Describes one navigation-drawer row for the Qx recycler adapter. The constructor fills the
 * fields and the inherited tag. The adapter inflates the layout named by getResourceId into a
 * NavDrawerViewHolder, and onBindData copies the fields into that holder's views.
 */
package com.obtador.readbyqxmd.model.rowItems;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;

/**
 * A row of the navigation drawer: icon, title, optional subtitle and an optional notification dot.
 * The tag names the menu action that a tap runs.
 */
public class NavDrawerRowItem extends QxRecyclerViewRowItem {

    public Drawable drawable;
    public String title;
    public String subtitle;
    public boolean showNotificationDot;

    /**
     * Shorthand for a row without the notification dot.
     */
    public NavDrawerRowItem(Drawable drawable, String title, String subtitle, String tag) {
        this(drawable, title, subtitle, tag, false);
    }

    public NavDrawerRowItem(Drawable drawable, String title, String subtitle, String tag, boolean showNotificationDot) {
        this.drawable = drawable;
        this.title = title;
        this.subtitle = subtitle;
        // tag is a field of the base row item, not of this class.
        this.tag = tag;
        this.showNotificationDot = showNotificationDot;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_nav_drawer;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return NavDrawerViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        NavDrawerViewHolder vh = (NavDrawerViewHolder) holder;
        vh.iconImageView.setImageDrawable(drawable);
        // Each bind sets every view's visibility both ways, because a recycled holder may still
        // carry an earlier row's state. A null drawable or subtitle removes its view, while an
        // empty subtitle still keeps its line.
        vh.iconImageView.setVisibility(drawable != null ? View.VISIBLE : View.GONE);
        vh.titleTextView.setText(title);
        vh.subtitleTextView.setText(subtitle);
        vh.subtitleTextView.setVisibility(subtitle != null ? View.VISIBLE : View.GONE);
        vh.notificationDotView.setVisibility(showNotificationDot ? View.VISIBLE : View.GONE);
    }

    /**
     * Looks up the four views once, when the holder is created, so binding does no view searches.
     */
    public static class NavDrawerViewHolder extends QxRecyclerRowItemViewHolder {
        ImageView iconImageView;
        TextView titleTextView;
        TextView subtitleTextView;
        View notificationDotView;

        public NavDrawerViewHolder(View itemView) {
            super(itemView);
            iconImageView = itemView.findViewById(R.id.icon_image_view);
            titleTextView = itemView.findViewById(R.id.title_text_view);
            subtitleTextView = itemView.findViewById(R.id.subtitle_text_view);
            notificationDotView = itemView.findViewById(R.id.notification_dot_view);
        }
    }
}
