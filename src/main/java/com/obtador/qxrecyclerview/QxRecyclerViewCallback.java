package com.obtador.qxrecyclerview;

/**
 * Handed to rows written against the older bindViewHolder API.
 */
public interface QxRecyclerViewCallback {
}
