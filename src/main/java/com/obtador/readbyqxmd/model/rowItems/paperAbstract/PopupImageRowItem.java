/*
 * Shows a figure that Glide loads from imageUrl; a tap grows the figure and reveals its caption.
 * The row keeps the adapter that last bound it, so a tap, or an outside call to expandImage, can
 * ask that adapter to rebind just this row. Before the first bind there is no adapter, and the
 * change only shows at the next bind.
 */
package com.obtador.readbyqxmd.model.rowItems.paperAbstract;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;


/**
 * The paper's figure on the abstract screen. A tap expands it to show its caption below.
 */
public class PopupImageRowItem extends QxRecyclerViewRowItem {

    public String imageUrl;
    public String imageText;
    private final Context context;
    /**
     * Only ever set to true; nothing in this class collapses the row again.
     */
    private boolean imageExpanded = false;
    /**
     * Captured in onBindData; null until the row has been bound once.
     */
    private QxRecyclerViewAdapter adapter;

    public PopupImageRowItem(String imageUrl, String imageText, Context context) {
        this.imageUrl = imageUrl;
        this.imageText = imageText;
        this.context = context;
    }

    public boolean isImageExpanded() {
        return imageExpanded;
    }

    /** Shows the figure large with the given caption. */
    public void expandImage(String imageText) {
        this.imageText = imageText;
        this.imageExpanded = true;
        // A negative position means the adapter no longer holds this row, so no change is
        // signalled. The position is looked up twice, once to test it and once to notify.
        if (adapter != null && adapter.getPositionForRowItem(this) >= 0) {
            adapter.notifyItemChanged(adapter.getPositionForRowItem(this));
        }
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_popup_image;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return PopupImageViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        this.adapter = adapter;
        PopupImageViewHolder vh = (PopupImageViewHolder) holder;
        Glide.with(vh.itemView.getContext()).load(imageUrl).into(vh.imageView);
        // With adjustViewBounds on, the expanded image keeps its own aspect ratio; when collapsed,
        // the layout's bounds apply.
        vh.imageView.setAdjustViewBounds(imageExpanded);
        // Passes the current caption back in, so a tap only flips the row to expanded and rebinds
        // it.
        vh.imageView.setOnClickListener(v -> expandImage(imageText));
        vh.captionTextView.setText(imageText);
        // The caption shows only when the row is expanded and a caption exists; GONE drops its
        // space, so a collapsed row leaves no gap.
        vh.captionTextView.setVisibility(imageExpanded && imageText != null ? View.VISIBLE : View.GONE);
    }

    public static class PopupImageViewHolder extends QxRecyclerRowItemViewHolder {
        ImageView imageView;
        TextView captionTextView;

        public PopupImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
            captionTextView = itemView.findViewById(R.id.caption_text_view);
        }
    }
}
