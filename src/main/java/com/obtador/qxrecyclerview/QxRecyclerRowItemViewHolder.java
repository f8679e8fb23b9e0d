/*
 * Tracks whether a RecyclerView row is selected in edit mode, and repaints the container view's
 * background with one of two overridable color resources only when that selection actually
 * changes.
 */
package com.obtador.qxrecyclerview;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class QxRecyclerRowItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Must be set before setIsEditSelected has any effect; while it is null, calls return without
     * recording the selection.
     */
    public View containerView;

    protected boolean isEditSelected = false;

    public QxRecyclerRowItemViewHolder(View view) {
        super(view);
    }

    /**
     * Resource id resolved through ContextCompat.getColor when the row becomes selected.
     */
    protected int getEditSelectedBackgroundFilterColorResourceId() {
        return 0;
    }

    protected int getEditSelectedUnselectedBackgroundFilterColorResourceId() {
        return 0;
    }

    public void setIsEditSelected(boolean selected) {
        if (containerView == null)
            return;

        if (containerView.getContext() == null)
            return;

        // An unchanged value returns early, so setting true twice repaints only once.
        if (selected == isEditSelected)
            return;

        isEditSelected = selected;

        Context context = containerView.getContext();
        if (selected)
            containerView.setBackgroundColor(ContextCompat.getColor(context, getEditSelectedBackgroundFilterColorResourceId()));
        else
            containerView.setBackgroundColor(ContextCompat.getColor(context, getEditSelectedUnselectedBackgroundFilterColorResourceId()));

        containerView.invalidate();
    }

    /**
     * Has an empty body here.
     */
    public void onViewAttachedToWindow() {
    }
}
