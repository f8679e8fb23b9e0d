/*
 * Turns one API label collection into a list row. The constructor formats the author line and the
 * plural paper count once. onBindData copies them, with the name and description, into the holder.
 * It hides the description and author views when they are empty, and hides the separator on a
 * group's last row.
 */
package com.obtador.readbyqxmd.model.rowItems.collections;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.model.api.response.APIExternalUser;
import com.obtador.readbyqxmd.model.api.response.APILabelCollection;

public class LabelCollectionRowItem extends QxRecyclerViewRowItem {
    public APILabelCollection collection;
    /**
     * Stays empty when the collection has no users, which tells onBindData to hide the author
     * view.
     */
    public String authors = "";
    private String paperCount;

    public LabelCollectionRowItem(APILabelCollection collection, Context context) {
        this.collection = collection;

        // Only the first user is named. With users "Ana Lee" and "Bo Kim", the row shows the
        // created_by_user text filled with "Ana Lee".
        if (collection.users != null && !collection.users.isEmpty()) {
            APIExternalUser externalUser = collection.users.get(0);
            authors = externalUser.getFullName();
        }
        if (!authors.isEmpty())
            authors = context.getString(R.string.created_by_user, authors);
        // The int value picks the plural form and the boxed count fills the format;
        // totalPaperCount is unboxed with no null check.
        paperCount = context.getResources().getQuantityString(R.plurals.paper_count, collection.totalPaperCount.intValue(), collection.totalPaperCount);
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return LabelCollectionViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int section, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        LabelCollectionViewHolder mViewHolder = (LabelCollectionViewHolder) holder;
        mViewHolder.titleTextView.setText(collection.name);
        String description = collection.description;
        if (description == null || description.isEmpty()) {
            mViewHolder.subTitleTextView.setVisibility(View.GONE);
        } else {
            mViewHolder.subTitleTextView.setVisibility(View.VISIBLE);
            mViewHolder.subTitleTextView.setText(collection.description);
        }
        if (authors.isEmpty()) {
            mViewHolder.authorTextView.setVisibility(View.GONE);
        } else {
            mViewHolder.authorTextView.setVisibility(View.VISIBLE);
            mViewHolder.authorTextView.setText(authors);
        }
        mViewHolder.paperCountTextView.setText(paperCount);

        // BOTTOM and SINGLE rows end a group, so their separator is INVISIBLE: it is not drawn but
        // still takes its space in the layout.
        switch (rowPosition) {

            case BOTTOM:
            case SINGLE:
                mViewHolder.separatorView.setVisibility(View.INVISIBLE);
                break;
            default:
                mViewHolder.separatorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_label_collection;
    }


    /**
     * Looks up the row's views once per inflated view, so binds reuse them.
     */
    public static final class LabelCollectionViewHolder extends QxRecyclerRowItemViewHolder {

        TextView titleTextView;
        TextView subTitleTextView;
        TextView authorTextView;
        TextView paperCountTextView;
        View separatorView;

        public LabelCollectionViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.title_text_view);
            subTitleTextView = itemView.findViewById(R.id.sub_title_text_view);
            authorTextView = itemView.findViewById(R.id.author_text_view);
            paperCountTextView = itemView.findViewById(R.id.paper_count_text_view);
            separatorView = itemView.findViewById(R.id.separator_view);

        }
    }
}
