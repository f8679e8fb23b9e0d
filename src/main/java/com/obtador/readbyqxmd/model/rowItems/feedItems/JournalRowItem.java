package com.obtador.readbyqxmd.model.rowItems.feedItems;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.model.db.DBJournal;

public class JournalRowItem extends QxRecyclerViewRowItem {
    public DBJournal journal;

    public JournalRowItem(DBJournal journal) {
        this.journal = journal;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return JournalViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder viewHolder, int rowIndex, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        JournalViewHolder journalViewHolder = (JournalViewHolder) viewHolder;

        journalViewHolder.titleTextView.setText(journal.getName());


        if (journal.getUnreadPaperCount() != null && journal.getUnreadPaperCount() > 0) {
            journalViewHolder.unreadCountTextView.setVisibility(View.VISIBLE);

            if (journal.getUnreadPaperCount() > 99) {
                journalViewHolder.unreadCountTextView.setText("99+");
            } else {
                journalViewHolder.unreadCountTextView.setText(journal.getUnreadPaperCount().toString());
            }
        } else {
            journalViewHolder.unreadCountTextView.setVisibility(View.GONE);
        }

        switch (rowPosition) {
            case SINGLE:
                journalViewHolder.separatorView.setVisibility(View.INVISIBLE);
                break;
            case BOTTOM:
                journalViewHolder.separatorView.setVisibility(View.INVISIBLE);
                break;
            case TOP:
            case MIDDLE:
            default:
                journalViewHolder.separatorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    public static final class JournalViewHolder extends QxRecyclerRowItemViewHolder {
        TextView titleTextView;
        TextView unreadCountTextView;
        View separatorView;

        public JournalViewHolder(View itemView) {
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
