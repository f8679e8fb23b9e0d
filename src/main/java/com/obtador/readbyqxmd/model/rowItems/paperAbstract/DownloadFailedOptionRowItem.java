/*
 * Renders one download-failed option as a single-line text row. The row's title and its label both
 * come from the wrapped option's failOptionString, and the separator under the row is hidden on
 * the last or only row of its section. The nested holder finds the text view and separator once
 * per inflated row_item_single_text_view layout. onBindData casts the recycled holder back to that
 * type, so getResourceId and getViewHolderClass must stay paired.
 */
package com.obtador.readbyqxmd.model.rowItems.paperAbstract;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.model.download.DownloadFailedOption;

/**
 * One choice of the abstract screen's "download failed" list: shows the option's text; the screen
 * reads downloadFailedOption back when the row is tapped.
 */
public class DownloadFailedOptionRowItem extends QxRecyclerViewRowItem {

    /**
     * The screen reads this back on a tap; it must be non-null before getTitle or onBindData runs,
     * since both read its string without a check.
     */
    public DownloadFailedOption downloadFailedOption;

    public DownloadFailedOptionRowItem(DownloadFailedOption downloadFailedOption) {
        this.downloadFailedOption = downloadFailedOption;
    }

    @Override
    public String getTitle() {
        return downloadFailedOption.failOptionString;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return DownloadFailedOptionViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder viewHolder, int position, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        DownloadFailedOptionViewHolder holder = (DownloadFailedOptionViewHolder) viewHolder;
        holder.titleTextView.setText(downloadFailedOption.failOptionString);
        // SINGLE and BOTTOM rows end their section, so their line is hidden; INVISIBLE rather than
        // GONE keeps the row height the same as the rows above.
        holder.separatorView.setVisibility(rowPosition == RowPosition.SINGLE || rowPosition == RowPosition.BOTTOM ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_single_text_view;
    }

    public final static class DownloadFailedOptionViewHolder extends QxRecyclerRowItemViewHolder {

        TextView titleTextView;
        View separatorView;

        public DownloadFailedOptionViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.text_view);
            separatorView = itemView.findViewById(R.id.separator_view);
        }
    }
}
