/*
 * Row item that shows one title in its own layout, with the separator below it shown for every row
 * position, including single and bottom rows. Binding sets the title text and the separator's
 * visibility, and a String payload also serves as the item's inherited tag.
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

public class SingleTextViewSeparatorRowItem extends QxRecyclerViewRowItem {

    private String title;
    public Object payload;

    public SingleTextViewSeparatorRowItem(String title, Object payload) {
        this.title = title;
        this.payload = payload;
        // A String payload doubles as the inherited tag; any other payload, or null, leaves tag
        // untouched here.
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
        return SingleTextViewSeparatorViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder viewHolder, int position, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        SingleTextViewSeparatorViewHolder holder = (SingleTextViewSeparatorViewHolder) viewHolder;
        holder.titleTextView.setText(title);
        // Every branch sets VISIBLE, so the separator also follows the last or only row of a
        // group, unlike the plain single-text row.
        switch (rowPosition) {
            case SINGLE:
                holder.separatorView.setVisibility(View.VISIBLE);
                break;
            case BOTTOM:
                holder.separatorView.setVisibility(View.VISIBLE);
                break;
            default:
                holder.separatorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getResourceId() {
        // Uses a layout distinct from the plain single-text row, though its holder looks up the
        // same text_view and separator_view ids.
        return R.layout.row_item_single_text_view_separator;
    }

    public final static class SingleTextViewSeparatorViewHolder extends QxRecyclerRowItemViewHolder {

        TextView titleTextView;
        View separatorView;

        /**
         * Views are found once when the holder is created and reused for each later bind.
         */
        public SingleTextViewSeparatorViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.text_view);
            separatorView = itemView.findViewById(R.id.separator_view);
        }
    }
}
