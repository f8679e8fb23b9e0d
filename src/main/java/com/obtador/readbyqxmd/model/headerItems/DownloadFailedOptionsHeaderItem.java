/*
 * Shows a single-line header above the download-failed options. The adapter inflates the layout
 * named by getResourceId and creates the holder from getViewHolderClass. The bind step writes the
 * title into that holder's one text view.
 */
package com.obtador.readbyqxmd.model.headerItems;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewHeaderItem;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;

public class DownloadFailedOptionsHeaderItem extends QxRecyclerViewHeaderItem {

    String title;


    public DownloadFailedOptionsHeaderItem(String title) {
        this.title = title;
    }

    @Override
    public int getResourceId() {
        return R.layout.header_item_download_failed_options;
    }


    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return DownloadFailedOptionsHeaderViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, QxIndexPath indexPath, QxRecyclerViewRowItem.RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        // The holder was created from getViewHolderClass, which is why this cast matches.
        DownloadFailedOptionsHeaderViewHolder vh = (DownloadFailedOptionsHeaderViewHolder) holder;
        vh.textView.setText(title);
    }

    /**
     * Keeps the text view reference found when the row was inflated, so binding does not search
     * the view tree again.
     */
    public static final class DownloadFailedOptionsHeaderViewHolder extends QxRecyclerRowItemViewHolder {

        TextView textView;

        public DownloadFailedOptionsHeaderViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_view);
        }
    }

}
