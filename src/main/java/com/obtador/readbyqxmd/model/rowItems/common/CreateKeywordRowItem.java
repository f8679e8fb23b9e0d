/*
 * Puts one tappable title in the list that shows a CreateKeywordDialogFragment through the
 * fragment manager given at construction. The listener is installed in onBindData rather than in
 * the holder, because only the row item holds that manager.
 */
package com.obtador.readbyqxmd.model.rowItems.common;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.fragments.feeds_edit.CreateKeywordDialogFragment;

/**
 * The "add a keyword" row at the top of the keyword list; a tap opens the dialog that creates one,
 * which reports to the fragment that owns the given fragment manager.
 */
public class CreateKeywordRowItem extends QxRecyclerViewRowItem {

    /**
     * Used when the title is tapped, not at construction, so it must still belong to a live host
     * whenever the row can be tapped.
     */
    private final FragmentManager fragmentManager;

    public CreateKeywordRowItem(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_create_keyword;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return CreateKeywordViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        CreateKeywordViewHolder vh = (CreateKeywordViewHolder) holder;
        // The listener sits on the title view, so only taps on the text open the dialog, which is
        // shown under its class name as the tag. Each bind replaces the previous listener, so a
        // recycled holder never gathers duplicates.
        vh.titleTextView.setOnClickListener(v ->
                CreateKeywordDialogFragment.newInstance().show(fragmentManager, CreateKeywordDialogFragment.class.getName()));
    }

    public static class CreateKeywordViewHolder extends QxRecyclerRowItemViewHolder {
        TextView titleTextView;

        public CreateKeywordViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.title_text_view);
        }
    }
}
