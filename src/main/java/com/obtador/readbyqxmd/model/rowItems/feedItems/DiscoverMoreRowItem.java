package com.obtador.readbyqxmd.model.rowItems.feedItems;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;

public class DiscoverMoreRowItem extends QxRecyclerViewRowItem {
    public interface DiscoverMoreCallback {
        void onDiscoverMoreCloseClicked();
    }

    private String title;
    private String subtitle;
    private DiscoverMoreCallback callback;
    private Context context;

    public DiscoverMoreRowItem(String title, String subtitle, DiscoverMoreCallback callback, Context context) {
        this.title = title;
        this.subtitle = subtitle;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return DiscoverMoreRowItemViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder viewHolder, int rowIndex, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        DiscoverMoreRowItemViewHolder vh = (DiscoverMoreRowItemViewHolder) viewHolder;

        vh.ivClose.setOnClickListener(v -> {
            if (callback != null)
                callback.onDiscoverMoreCloseClicked();
        });

        vh.tvTitle.setText(title);

        vh.tvSubtitle.setText(subtitle);

        vh.btGetStarted.setOnClickListener(v -> {
            Intent startIntent = new Intent(context, FragmentContainerActivity.class);
            startIntent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_SPECIALTIES");
            startIntent.putExtra("KEY_IS_FROM_ONBOARDING", false);
            startIntent.putExtra("KEY_IS_FROM_DISCOVER_MORE", true);
            startIntent.putExtra("KEY_VIEWPAGER_FOLLOWED", 0);
            context.startActivity(startIntent);
        });
    }

    public static final class DiscoverMoreRowItemViewHolder extends QxRecyclerRowItemViewHolder {

        private final ImageView ivClose;
        private final TextView tvTitle;
        private final TextView tvSubtitle;
        private final Button btGetStarted;

        public DiscoverMoreRowItemViewHolder(View itemView) {
            super(itemView);

            ivClose = (ImageView) itemView.findViewById(R.id.iv_close);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvSubtitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
            btGetStarted = (Button) itemView.findViewById(R.id.bt_get_started);
        }
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_discover_more;
    }
}
