/*
 * Shows a single text label in a row_item_jump_link row; the title passed in is both the row's
 * title and the text bound on every rebind.
 */
package com.obtador.readbyqxmd.model.rowItems.paperAbstract;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;


/**
 * A link on the abstract screen that jumps to the paper's journal club event further down.
 */
public class JumpLinkRowItem extends QxRecyclerViewRowItem {

    public String title;

    public JumpLinkRowItem(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_jump_link;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return JumpLinkViewHolder.class;
    }

    /**
     * The cast holds because getViewHolderClass names JumpLinkViewHolder, so the adapter builds
     * that holder for this row; a null title leaves the text view empty.
     */
    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        ((JumpLinkViewHolder) holder).titleTextView.setText(title);
    }

    public static class JumpLinkViewHolder extends QxRecyclerRowItemViewHolder {
        TextView titleTextView;

        public JumpLinkViewHolder(View itemView) {
            super(itemView);
            // Looked up once per inflated view and reused on each rebind.
            titleTextView = itemView.findViewById(R.id.title_text_view);
        }
    }
}
