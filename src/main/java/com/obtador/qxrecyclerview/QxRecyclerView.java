/*
 * Decides when a sectioned list counts as empty. With no adapter it is always empty. Otherwise
 * every adapter position counts, unless the flag is set on a QxRecyclerViewAdapter, and then only
 * items that are neither headers nor the loading-more row count.
 */
package com.obtador.qxrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView for QxRecyclerViewAdapter's sectioned rows.
 */
public class QxRecyclerView extends RecyclerView {

    /** When true, a list that holds only header items counts as empty. */
    public boolean ignoreHeadersForEmptyViewConsideration = false;

    public QxRecyclerView(Context context) {
        super(context);
    }

    public QxRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QxRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Two headers and no rows give false by default but true with the flag set.
     */
    public boolean isEmpty() {
        Adapter<?> adapter = getAdapter();
        if (adapter == null) {
            return true;
        }
        if (ignoreHeadersForEmptyViewConsideration && adapter instanceof QxRecyclerViewAdapter) {
            return ((QxRecyclerViewAdapter) adapter).getRowItems().isEmpty();
        }
        return adapter.getItemCount() == 0;
    }
}
