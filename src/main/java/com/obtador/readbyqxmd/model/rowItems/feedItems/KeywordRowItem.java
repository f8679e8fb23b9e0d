package com.obtador.readbyqxmd.model.rowItems.feedItems;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.model.db.DBKeyword;

public class KeywordRowItem extends QxRecyclerViewRowItem {
    public DBKeyword keyword;

    public KeywordRowItem(DBKeyword keyword) {
        this.keyword = keyword;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return KeywordViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder viewHolder, int rowIndex, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        KeywordViewHolder keywordViewHolder = (KeywordViewHolder) viewHolder;

        keywordViewHolder.titleTextView.setText(keyword.getName());

        if (keyword.getUnreadPaperCount() != null && keyword.getUnreadPaperCount() > 0) {
            keywordViewHolder.unreadCountTextView.setVisibility(View.VISIBLE);

            if (keyword.getUnreadPaperCount() > 99) {
                keywordViewHolder.unreadCountTextView.setText("99+");
            } else {
                keywordViewHolder.unreadCountTextView.setText(keyword.getUnreadPaperCount().toString());
            }
        } else {
            keywordViewHolder.unreadCountTextView.setVisibility(View.GONE);
        }

        switch (rowPosition) {
            case SINGLE:
                keywordViewHolder.separatorView.setVisibility(View.INVISIBLE);
                break;
            case BOTTOM:
                keywordViewHolder.separatorView.setVisibility(View.INVISIBLE);
                break;
            case TOP:
            case MIDDLE:
            default:
                keywordViewHolder.separatorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    public static final class KeywordViewHolder extends QxRecyclerRowItemViewHolder {
        TextView titleTextView;
        TextView unreadCountTextView;
        View separatorView;

        public KeywordViewHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView) itemView.findViewById(R.id.title_text_view);
            unreadCountTextView = (TextView) itemView.findViewById(R.id.unread_count_text_view);
            separatorView = itemView.findViewById(R.id.separator_view);
        }
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_followed_item;
    }
}
