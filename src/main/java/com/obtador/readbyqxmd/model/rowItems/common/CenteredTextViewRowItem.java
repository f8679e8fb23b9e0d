/*
 * Shows a centred message with an optional heading in one recycler row. The constructors store
 * text, payload and title. onBindData copies text and title into the holder's two views each time
 * the row is bound, and the adapter builds that holder from getViewHolderClass after inflating
 * getResourceId.
 */
package com.obtador.readbyqxmd.model.rowItems.common;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;

/**
 * A centred message row, e.g. "this collection is empty", with an optional title above it. The
 * payload is kept for the caller.
 */
public class CenteredTextViewRowItem extends QxRecyclerViewRowItem {

    public String text;
    /**
     * Not read by this class; the caller attaches whatever object it needs to recognise the row.
     */
    public Object payload;
    public String title;

    /**
     * Leaves title null, so the heading view is hidden when the row is bound.
     */
    public CenteredTextViewRowItem(String text, Object payload) {
        this(text, payload, null);
    }

    public CenteredTextViewRowItem(String text, Object payload, String title) {
        this.text = text;
        this.payload = payload;
        this.title = title;
    }

    @Override
    public String getTitle() {
        // Returns null when the row was built without a title.
        return title;
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_centered_text_view;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return CenteredTextViewViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        CenteredTextViewViewHolder vh = (CenteredTextViewViewHolder) holder;
        vh.titleTextView.setText(title);
        // Only null hides the heading; an empty string keeps it VISIBLE with no text in it.
        vh.titleTextView.setVisibility(title != null ? View.VISIBLE : View.GONE);
        vh.textView.setText(text);
    }

    public static class CenteredTextViewViewHolder extends QxRecyclerRowItemViewHolder {
        TextView titleTextView;
        TextView textView;

        public CenteredTextViewViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.title_text_view);
            textView = itemView.findViewById(R.id.text_view);
        }
    }
}
