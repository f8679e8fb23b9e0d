package com.obtador.qxrecyclerview;

import android.view.View;

/**
 * Holder of rows written against the older bindViewHolder API.
 */
public class QxRecyclerViewHolder extends QxRecyclerRowItemViewHolder {
    public QxRecyclerViewHolder(View view) {
        super(view);
    }
}
