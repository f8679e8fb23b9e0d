/*
 * Shows a topic's name in a row_item_topic row, with a separator line under every row except the
 * last or only one of its section. The same name is the row's title.
 */
package com.obtador.readbyqxmd.model.rowItems.topics;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.model.db.DBTopic;

/**
 * A topic in a feed; a tap opens the topic's papers.
 */
public class TopicRowItem extends QxRecyclerViewRowItem {

    /**
     * Must be non-null for getTitle and onBindData, which both read its name.
     */
    public DBTopic topic;

    public TopicRowItem(DBTopic topic) {
        this.topic = topic;
    }

    @Override
    public String getTitle() {
        return topic.getName();
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_topic;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return TopicViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        TopicViewHolder vh = (TopicViewHolder) holder;
        vh.titleTextView.setText(topic.getName());
        // BOTTOM and SINGLE rows end a section, so their separator is hidden; INVISIBLE rather
        // than GONE keeps every row the same height.
        vh.separatorView.setVisibility(rowPosition == RowPosition.BOTTOM || rowPosition == RowPosition.SINGLE ? View.INVISIBLE : View.VISIBLE);
    }

    public static class TopicViewHolder extends QxRecyclerRowItemViewHolder {
        TextView titleTextView;
        View separatorView;

        public TopicViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.title_text_view);
            separatorView = itemView.findViewById(R.id.separator_view);
        }
    }
}
