package com.obtador.qxrecyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One row of a QxRecyclerView. The layout resource id doubles as the adapter's view type, and the
 * adapter builds the row's holder from getViewHolderClass() through its (View) constructor.
 */
public abstract class QxRecyclerViewRowItem {

    public enum RowPosition {NONE, SINGLE, TOP, MIDDLE, BOTTOM}

    public String tag;
    public String identifier;
    public boolean isSelected = false;
    public boolean isEditable = false;
    public boolean isEditModeSelected = false;
    public boolean isExpanded = false;
    public String rowKey;

    public int getResourceId() {
        return getLayoutResId() != 0 ? getLayoutResId() : getLayoutResourceId();
    }

    /** Older names of getResourceId(), kept for rows written against them. */
    public int getLayoutResId() {
        return 0;
    }

    public int getLayoutResourceId() {
        return 0;
    }

    public abstract Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass();

    public String getTitle() {
        return null;
    }

    public long getItemId() {
        return RecyclerView.NO_ID;
    }

    /** Key for saving which rows are expanded. */
    public String getId() {
        return identifier != null ? identifier : getClass().getName();
    }

    public String getRowKey() {
        return rowKey != null ? rowKey : getId();
    }

    public void onBindData(RecyclerView.ViewHolder holder, int position, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        if (holder instanceof QxRecyclerViewHolder) {
            bindViewHolder((QxRecyclerViewHolder) holder, position, adapter, rowPosition, adapter.getCallback());
        }
    }

    /** The older form of onBindData, kept for rows written against it. */
    public void bindViewHolder(QxRecyclerViewHolder holder, int position, QxRecyclerViewAdapter adapter, RowPosition rowPosition, QxRecyclerViewCallback callback) {
        onBindData(holder, position, adapter, rowPosition, callback);
    }

    public void onBindData(QxRecyclerViewHolder holder, int position, QxRecyclerViewAdapter adapter, RowPosition rowPosition, QxRecyclerViewCallback callback) {
    }
}
