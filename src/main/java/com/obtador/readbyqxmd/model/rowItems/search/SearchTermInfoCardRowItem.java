/*
 * Defines an information card row whose title and subtitle are chosen by a SearchTermInfo value
 * given at construction. When the value is COLLECTIONS, onBindData fills the two views from string
 * resources through the stored Context. PAPERS leaves the views as they are.
 */
package com.obtador.readbyqxmd.model.rowItems.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;

public class SearchTermInfoCardRowItem extends QxRecyclerViewRowItem {

    private Context context;
    /**
     * Compared with == in onBindData, so a null value matches no case and sets no text.
     */
    private SearchTermInfo type;

    public SearchTermInfoCardRowItem(Context context, SearchTermInfo type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return SearchTermInfoCardRowItemViewHolder.class;
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_search_term_info_card;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int positionInSection, QxIndexPath indexPath, RowPosition section, QxRecyclerViewAdapter adapter) {
        SearchTermInfoCardRowItemViewHolder infoHolder = (SearchTermInfoCardRowItemViewHolder) holder;

        // Both strings are loaded from resources at bind time, so they follow the app's current
        // resource configuration.
        if (type == SearchTermInfo.COLLECTIONS) {
            infoHolder.tvTitle.setText(context.getString(R.string.row_item_search_term_info_title_collections));
            infoHolder.tvSubtitle.setText(context.getString(R.string.row_item_search_term_info_subtitle_collections));
        }
    }

    public static final class SearchTermInfoCardRowItemViewHolder extends QxRecyclerRowItemViewHolder {

        private TextView tvTitle;
        private TextView tvSubtitle;

        public SearchTermInfoCardRowItemViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSubtitle = itemView.findViewById(R.id.tv_subtitle);
        }
    }

    /**
     * Selects which card text onBindData shows.
     */
    public enum SearchTermInfo {
        COLLECTIONS,
        PAPERS
    }
}
