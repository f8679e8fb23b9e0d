package com.obtador.readbyqxmd.model.rowItems.feedItems;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.model.db.DBExternalUser;
import com.obtador.readbyqxmd.model.db.DBLabelCollection;

import java.util.List;

public class FollowedCollectionRowItem extends QxRecyclerViewRowItem {
    public DBLabelCollection collection;
    public String authors = "";

    public FollowedCollectionRowItem(DBLabelCollection collection) {
        this.collection = collection;

        List<DBExternalUser> authors = collection.getAuthors();
        if (authors != null && !authors.isEmpty()) {
            DBExternalUser user = authors.get(0);
            this.authors = ((user.getFirstName() == null ? "" : user.getFirstName()) + " "
                    + (user.getLastName() == null ? "" : user.getLastName())).trim();
        }
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return FollowedCollectionViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder viewHolder, int rowIndex, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        FollowedCollectionViewHolder followedCollectionViewHolder = (FollowedCollectionViewHolder) viewHolder;

        followedCollectionViewHolder.titleTextView.setText(collection.getName());
        if (collection.getDescription() != null && !collection.getDescription().isEmpty()) {
            followedCollectionViewHolder.subTitleTextView.setVisibility(View.VISIBLE);
            followedCollectionViewHolder.subTitleTextView.setText(collection.getDescription());
        } else {
            followedCollectionViewHolder.subTitleTextView.setVisibility(View.GONE);
        }
        followedCollectionViewHolder.authorTextView.setText(authors);

        if (collection.getUnreadPaperCount() != null && collection.getUnreadPaperCount() > 0) {
            followedCollectionViewHolder.unreadCountTextView.setVisibility(View.VISIBLE);

            if (collection.getUnreadPaperCount() > 99) {
                followedCollectionViewHolder.unreadCountTextView.setText("99+");
            } else {
                followedCollectionViewHolder.unreadCountTextView.setText(collection.getUnreadPaperCount().toString());
            }
        } else {
            followedCollectionViewHolder.unreadCountTextView.setVisibility(View.GONE);
        }

        switch (rowPosition) {
            case SINGLE:
                followedCollectionViewHolder.separatorView.setVisibility(View.INVISIBLE);
                break;
            case BOTTOM:
                followedCollectionViewHolder.separatorView.setVisibility(View.INVISIBLE);
                break;
            case TOP:
            case MIDDLE:
            default:
                followedCollectionViewHolder.separatorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    public static final class FollowedCollectionViewHolder extends QxRecyclerRowItemViewHolder {
        TextView titleTextView;
        TextView subTitleTextView;
        TextView authorTextView;
        TextView unreadCountTextView;
        View separatorView;

        public FollowedCollectionViewHolder(View itemView) {
            super(itemView);

            titleTextView = (TextView) itemView.findViewById(R.id.title_text_view);
            subTitleTextView = (TextView) itemView.findViewById(R.id.sub_title_text_view);
            authorTextView = (TextView) itemView.findViewById(R.id.author_text_view);
            unreadCountTextView = (TextView) itemView.findViewById(R.id.unread_count_text_view);
            separatorView = itemView.findViewById(R.id.separator_view);
        }
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_followed_collection;
    }
}
