/*
 * Builds a clickable section header row for the QxRecyclerView adapter. It supplies its layout and
 * view holder class, and on bind it sets the title, picks the text colour and hides the whole row
 * when isFollowing is set. Binding also stores the adapter, so onClick depends on onBindData
 * having run first: the click is passed back through onAccessoryViewClicked together with this
 * row's position.
 */
package com.obtador.readbyqxmd.model.headerItems;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewHeaderItem;
import com.obtador.readbyqxmd.R;

public class DefaultNoTopPaddingClickableHeaderItem extends QxRecyclerViewHeaderItem implements View.OnClickListener {

    Context context;
    String title;
    Intent intent;
    /**
     * When true, the bound row's layout, text and separator are all set to GONE.
     */
    boolean isFollowing;

    public DefaultNoTopPaddingClickableHeaderItem(Context context, String title, boolean isFollowing) {
        this.context = context;
        this.title = title;
        this.isFollowing = isFollowing;
    }

    @Override
    public int getResourceId() {
        return R.layout.header_clickable_item_default_not_top_padding;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return DefaultNoTopPaddingClickableHeaderItemViewHolder.class;
    }

    /**
     * Set on each bind and read only by onClick; it stays null until the row has been bound once.
     */
    private QxRecyclerViewAdapter adapter;

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {

        this.adapter = adapter;

        DefaultNoTopPaddingClickableHeaderItemViewHolder vh = (DefaultNoTopPaddingClickableHeaderItemViewHolder) holder;

        // Both branches set the layout and text visibility because holders are recycled and keep
        // the previous row's state. The separator is decided again below.
        if (isFollowing) {
            vh.layout.setVisibility(View.GONE);
            vh.separatorView.setVisibility(View.GONE);
            vh.textView.setVisibility(View.GONE);
        } else {
            vh.layout.setVisibility(View.VISIBLE);
            vh.textView.setVisibility(View.VISIBLE);
        }

        // Titles that match this string resource, ignoring case, get their own colour, and all
        // other titles get the selected-menu colour. The title must be non-null, or this call
        // throws.
        if (title.equalsIgnoreCase(context.getString(R.string.view_followed_no_specialties_selected))) {
            vh.textView.setTextColor(ContextCompat.getColor(context, R.color.no_specialties_selected));
        } else {
            vh.textView.setTextColor(ContextCompat.getColor(context, R.color.bottom_navigation_menu_item_selected));
        }
        vh.textView.setText(title);

        // The first row, and a hidden one, get no separator line above it.
        if (position == 0 || isFollowing){
            vh.separatorView.setVisibility(View.GONE);
        } else {
            vh.separatorView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        // The position is looked up when the click happens rather than saved at bind time, so it
        // follows the row if items have since been inserted or removed.
        adapter.onAccessoryViewClicked(v, adapter.getPositionForRowItem(this));
    }

    /**
     * Looks up its three child views once, when the holder is created, so that each later bind
     * only changes their state.
     */
    public static final class DefaultNoTopPaddingClickableHeaderItemViewHolder extends QxRecyclerRowItemViewHolder {

        TextView textView;
        View separatorView;
        View layout;

        public DefaultNoTopPaddingClickableHeaderItemViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_view);
            separatorView = itemView.findViewById(R.id.separator);
            layout = itemView.findViewById(R.id.clickable_layout);
        }
    }

}
