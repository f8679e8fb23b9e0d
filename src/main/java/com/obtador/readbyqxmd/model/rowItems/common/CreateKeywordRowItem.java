package com.obtador.readbyqxmd.model.rowItems.common;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.fragments.feeds_edit.CreateKeywordDialogFragment;

/**
 * The first row of the keyword editor: a tap asks for a new keyword in CreateKeywordDialogFragment,
 * shown in the given fragment manager so that its fragment hears of the keyword.
 */
public class CreateKeywordRowItem extends QxRecyclerViewRowItem {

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
    public void onBindData(RecyclerView.ViewHolder viewHolder, int position, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        // Only this layout's rows get this listener, so the adapter's row clicks stay as they are
        // for every other row type.
        viewHolder.itemView.setOnClickListener(v -> CreateKeywordDialogFragment.newInstance()
                .show(fragmentManager, CreateKeywordDialogFragment.class.getName()));
    }

    public static final class CreateKeywordViewHolder extends QxRecyclerRowItemViewHolder {

        public CreateKeywordViewHolder(View itemView) {
            super(itemView);
        }
    }
}
