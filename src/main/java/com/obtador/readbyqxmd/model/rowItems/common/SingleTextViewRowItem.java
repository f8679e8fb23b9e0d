/*
 * Row item that shows one title in a TextView and hides the separator below it when the row is
 * alone or last in its group, showing it otherwise. The payload is kept for callers, and when it
 * is a String it also becomes the item's inherited tag.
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

public class SingleTextViewRowItem extends QxRecyclerViewRowItem {

    private String title;
    /**
     * Any object, including null, is accepted and stored as given.
     */
    public Object payload;

    public SingleTextViewRowItem(String title, Object payload) {
        this.title = title;
        this.payload = payload;
        // Only a String payload is copied into the inherited tag; other types and null leave tag
        // untouched.
        if (payload instanceof String) {
            this.tag = (String)payload;
        }
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return SingleTextViewViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder viewHolder, int position, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        SingleTextViewViewHolder holder = (SingleTextViewViewHolder) viewHolder;
        holder.titleTextView.setText(title);
        // SINGLE and BOTTOM hide the separator with INVISIBLE, which keeps its layout space, while
        // every other position shows it. Each case sets visibility explicitly because a reused
        // holder may still carry the state from its previous bind.
        switch (rowPosition) {
            case SINGLE:
                holder.separatorView.setVisibility(View.INVISIBLE);
                break;
            case BOTTOM:
                holder.separatorView.setVisibility(View.INVISIBLE);
                break;
            default:
                holder.separatorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_single_text_view;
    }

    public final static class SingleTextViewViewHolder extends QxRecyclerRowItemViewHolder {

        TextView titleTextView;
        View separatorView;

        public SingleTextViewViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused across binds.
            titleTextView = itemView.findViewById(R.id.text_view);
            separatorView = itemView.findViewById(R.id.separator_view);
        }
    }
}
