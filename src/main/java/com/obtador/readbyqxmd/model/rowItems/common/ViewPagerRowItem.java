/*
 * Draws a horizontally scrolling strip inside one recycler row by inflating a view for each child
 * card into a LinearLayout on every bind. setChildItems copies the given list and appends a
 * ViewMoreHorizontalScrollRowItem when showViewMore is set and at least one real card exists.
 * updateChildItems and setViewMode change state and then ask the adapter remembered from the last
 * bind to rebind this row, which rebuilds the strip from scratch; before the first bind they only
 * change state. A tap on a card reports the card's index, counted with the "view more" card
 * included, to adapter.onChildItemClicked.
 */
package com.obtador.readbyqxmd.model.rowItems.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.model.horiontalScrollRowItems.QxHorizontalScrollRowItem;
import com.obtador.readbyqxmd.model.horiontalScrollRowItems.ViewMoreHorizontalScrollRowItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A row that scrolls sideways through cards (QxHorizontalScrollRowItem), e.g. the collections a
 * paper is in, ending with a "view more" card unless told otherwise. While LOADING it shows a
 * spinner and on ERROR a message. A tap on a card goes to the adapter's child listener with the
 * card's index.
 */
public class ViewPagerRowItem extends QxRecyclerViewRowItem {

    public enum ViewMode {IDLE, LOADING, ERROR}

    private final Context context;
    /**
     * Sets the width of cards that report no measured width; 0 or less keeps the width from the
     * card's layout.
     */
    private final int screenWidth;
    private final boolean showViewMore;
    /**
     * A private copy, so later changes to the caller's list reach the strip only through
     * updateChildItems.
     */
    private final List<QxHorizontalScrollRowItem> childItems = new ArrayList<>();
    private ViewMode viewMode = ViewMode.IDLE;
    /**
     * Remembered from the last bind for notifyChanged; it stays null until the row is first bound.
     */
    private QxRecyclerViewAdapter adapter;

    public ViewPagerRowItem(Context context, List<QxHorizontalScrollRowItem> childItems, int screenWidth) {
        this(context, childItems, screenWidth, true);
    }

    public ViewPagerRowItem(Context context, List<QxHorizontalScrollRowItem> childItems, int screenWidth, boolean showViewMore) {
        this.context = context;
        this.screenWidth = screenWidth;
        this.showViewMore = showViewMore;
        setChildItems(childItems);
    }

    private void setChildItems(List<QxHorizontalScrollRowItem> items) {
        childItems.clear();
        if (items != null) {
            childItems.addAll(items);
        }
        // The extra card is added only to a non-empty list, so a null or empty list gives no cards
        // at all rather than a lone "view more".
        if (showViewMore && !childItems.isEmpty()) {
            childItems.add(new ViewMoreHorizontalScrollRowItem());
        }
    }

    public void updateChildItems(List<QxHorizontalScrollRowItem> items) {
        setChildItems(items);
        notifyChanged();
    }

    /**
     * Out-of-range indexes return null instead of throwing; the valid range includes the trailing
     * "view more" card, e.g. three cards plus it give indexes 0 to 3.
     */
    public QxHorizontalScrollRowItem getItemAtIndex(int index) {
        return index >= 0 && index < childItems.size() ? childItems.get(index) : null;
    }

    public void setViewMode(ViewMode viewMode) {
        this.viewMode = viewMode;
        notifyChanged();
    }

    private void notifyChanged() {
        if (adapter != null) {
            int position = adapter.getPositionForRowItem(this);
            // A negative position means the adapter no longer holds this row, so no change is
            // sent.
            if (position >= 0) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_view_pager;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return ViewPagerViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        this.adapter = adapter;
        ViewPagerViewHolder vh = (ViewPagerViewHolder) holder;
        vh.loadingView.setVisibility(viewMode == ViewMode.LOADING ? View.VISIBLE : View.GONE);
        vh.errorView.setVisibility(viewMode == ViewMode.ERROR ? View.VISIBLE : View.GONE);
        vh.scrollView.setVisibility(viewMode == ViewMode.IDLE ? View.VISIBLE : View.GONE);

        // Old card views are removed on every bind, because a recycled holder may still hold
        // another row's cards.
        vh.container.removeAllViews();
        // LOADING and ERROR leave the container empty, so no stale cards sit behind the spinner or
        // message.
        if (viewMode != ViewMode.IDLE) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(vh.container.getContext());
        for (int i = 0; i < childItems.size(); i++) {
            QxHorizontalScrollRowItem child = childItems.get(i);
            // Inflated against the container without attaching it, so the layout params come from
            // the card's layout, and addView below attaches the view.
            View childView = inflater.inflate(child.getResourceId(), vh.container, false);
            child.onBindView(childView);
            ViewGroup.LayoutParams params = childView.getLayoutParams();
            // Width order: the card's measuredWidth if positive; otherwise, for real cards, three
            // quarters of screenWidth, e.g. 1080 gives 810; the "view more" card keeps its layout
            // width.
            if (child.measuredWidth > 0) {
                params.width = child.measuredWidth;
            } else if (screenWidth > 0 && !(child instanceof ViewMoreHorizontalScrollRowItem)) {
                params.width = screenWidth * 3 / 4;
            }
            // Margins are set only when the params are LinearLayout params: each side gets the
            // card's edge size plus its own left or right margin, and no vertical margin.
            if (params instanceof LinearLayout.LayoutParams) {
                int edge = child.getHorizontalEdgeSize(context);
                ((LinearLayout.LayoutParams) params).setMargins(edge + child.leftMargin, 0, edge + child.rightMargin, 0);
            }
            // A final copy, because the lambda cannot capture the changing loop variable.
            final int childIndex = i;
            // The row's position is looked up at tap time, so it stays right after rows above it
            // have moved.
            childView.setOnClickListener(v -> adapter.onChildItemClicked(v, adapter.getPositionForRowItem(this), adapter.getPositionForRowItem(this), childIndex));
            vh.container.addView(childView, params);
        }
    }

    public static class ViewPagerViewHolder extends QxRecyclerRowItemViewHolder {
        View scrollView;
        LinearLayout container;
        View loadingView;
        View errorView;

        public ViewPagerViewHolder(View itemView) {
            super(itemView);
            scrollView = itemView.findViewById(R.id.scroll_view);
            container = itemView.findViewById(R.id.container_layout);
            loadingView = itemView.findViewById(R.id.progress_bar);
            errorView = itemView.findViewById(R.id.error_text_view);
        }
    }
}
