/*
 * Keeps a flat list of wrappers, one per adapter position, each holding an item and the section it
 * was added under. Every building method edits that list and then recomputes it. The recompute
 * walks runs of equal section to give each item its index path and RowPosition, and it records a
 * holder class per layout id. onCreateViewHolder builds holders from that record by reflection, so
 * an item's layout must pass through a recompute before RecyclerView asks for its view type. Taps
 * on item views come back to the adapter, which finds the position through the attached
 * RecyclerView and passes the item to the matching listener.
 */
package com.obtador.qxrecyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter over sections of row items. Each section may start with a header item; the header takes
 * an adapter position like any row but is not counted as a row of its section. Rows get their
 * QxIndexPath (section, row) and their RowPosition within the section when bound.
 */
public class QxRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    public interface OnRecyclerViewRowItemClickedListener {
        void onRecyclerViewRowItemClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int position);
    }

    public interface OnRecyclerViewRowItemAccessoryViewClickedListener {
        void onRecyclerViewRowItemAccessoryViewClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int position);
    }

    public interface OnRecyclerViewRowItemLongClickedListener {
        void onRecyclerViewRowItemLongClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int position);
    }

    /**
     * position is the row's adapter position; adapterPosition and childPosition are passed through
     * unchanged from the row that reported the tap.
     */
    public interface OnRecyclerViewRowItemChildItemClickedListener {
        void onRecyclerViewRowItemChildItemClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int position, int adapterPosition, int childPosition);
    }

    /** A row as the adapter shows it: the item, its index path and its place in the section. */
    public static class WrappedRowItem {
        public QxRecyclerViewRowItem rowItem;
        public QxIndexPath indexPath;
        public QxRecyclerViewRowItem.RowPosition rowPosition;
        /**
         * The section the item was added under; updateWrappers groups by it to build indexPath, so
         * the two agree only after a recompute.
         */
        int section;

        WrappedRowItem(QxRecyclerViewRowItem rowItem, int section) {
            this.rowItem = rowItem;
            this.section = section;
        }
    }

    /**
     * One wrapper per adapter position, in display order, with headers and the loading-more row
     * included; getItemCount is its size.
     */
    protected List<WrappedRowItem> wrappedRowItems = new ArrayList<>();
    protected OnRecyclerViewRowItemClickedListener onRecyclerViewRowItemClickedListener;
    protected OnRecyclerViewRowItemAccessoryViewClickedListener onRecyclerViewRowItemAccessoryViewClickedListener;
    protected OnRecyclerViewRowItemLongClickedListener onRecyclerViewRowItemLongClickedListener;
    protected OnRecyclerViewRowItemChildItemClickedListener onRecyclerViewRowItemChildItemClickedListener;

    /** When true, a click toggles the clicked row's isExpanded before the listener hears of it. */
    public boolean handleExpandCollapse = true;

    /**
     * Maps a layout resource id, which is also the view type, to the holder class built for it.
     * Only updateWrappers fills it, and when two items share a layout the later item's class wins.
     */
    private final Map<Integer, Class<? extends QxRecyclerRowItemViewHolder>> viewHolderClasses = new HashMap<>();
    /**
     * Next section number handed out by addSection; insertRowAtIndex raises it past any larger
     * section it is given.
     */
    private int sectionCount = 0;
    private boolean hasBeenInitialized = false;
    private boolean isEditing = false;
    private QxRecyclerViewRowItem loadingMoreRowItem;
    private WrappedRowItem loadingMoreWrapper;
    private QxRecyclerViewCallback callback;
    /**
     * Set only between attach and detach; positionOfView needs it to map a tapped view back to a
     * position.
     */
    private RecyclerView recyclerView;

    public QxRecyclerViewAdapter() {
    }

    //region building

    public void reset() {
        // Clears the items and the section numbering but keeps viewHolderClasses, listeners, the
        // edit flag and hasBeenInitialized; no change is notified here.
        wrappedRowItems.clear();
        sectionCount = 0;
        loadingMoreWrapper = null;
    }

    public void addSectionWithHeaderItem(QxRecyclerViewHeaderItem headerItem, List<? extends QxRecyclerViewRowItem> rowItems) {
        addSection(headerItem, rowItems);
    }

    public void addSectionWithoutHeaderItem(List<? extends QxRecyclerViewRowItem> rowItems) {
        addSection(null, rowItems);
    }

    public void addSection(QxRecyclerViewHeaderItem headerItem, List<? extends QxRecyclerViewRowItem> rowItems) {
        // Sections are numbered in the order they are added: the first call gets 0, the next 1.
        int section = sectionCount++;
        // While the loading-more row is shown, the new section goes in just before the last item,
        // so with 5 items it starts at position 4 and that row stays at the end.
        int insertAt = loadingMoreWrapper != null ? wrappedRowItems.size() - 1 : wrappedRowItems.size();
        List<WrappedRowItem> added = new ArrayList<>();
        if (headerItem != null) {
            added.add(new WrappedRowItem(headerItem, section));
        }
        if (rowItems != null) {
            for (QxRecyclerViewRowItem rowItem : rowItems) {
                added.add(new WrappedRowItem(rowItem, section));
            }
        }
        wrappedRowItems.addAll(insertAt, added);
        hasBeenInitialized = true;
        // Sets index paths and registers holder classes; this method itself sends no change
        // notification.
        updateWrappers();
    }

    /** Inserts a row at an adapter position, as a member of the given section. */
    public void insertRowAtIndex(QxRecyclerViewRowItem rowItem, int position, int section) {
        // position counts headers. For example, with a header at 0 and rows at 1 and 2 of section
        // 0, inserting at 2 gives the new row (0,1) and makes the old row 2 into (0,2), BOTTOM.
        wrappedRowItems.add(position, new WrappedRowItem(rowItem, section));
        if (section >= sectionCount) {
            sectionCount = section + 1;
        }
        updateWrappers();
        notifyItemInserted(position);
        // The neighbours are rebound because a row that was TOP or BOTTOM may now be MIDDLE.
        notifyNeighboursChanged(position, 1);
    }

    /** Removes count rows from an adapter position on. */
    public void deleteRowsAtIndex(int position, int count, int section) {
        // Removing at the same position count times takes out consecutive items, since each
        // removal shifts the rest down; position 3 with count 2 removes the items that were at 3
        // and 4.
        for (int i = 0; i < count; i++) {
            WrappedRowItem removed = wrappedRowItems.remove(position);
            // Deleting the loading-more row this way also clears its marker, so getIsLoadingMore
            // turns false.
            if (removed == loadingMoreWrapper) {
                loadingMoreWrapper = null;
            }
        }
        updateWrappers();
        notifyItemRangeRemoved(position, count);
        // With count 0, the neighbours are the item before the gap and the one that now fills
        // position.
        notifyNeighboursChanged(position, 0);
    }

    /** The rows either side of a change may have a new RowPosition (a new top or bottom row). */
    private void notifyNeighboursChanged(int position, int count) {
        // The upper bound matters when position is past the end, as after removing the last items.
        if (position - 1 >= 0 && position - 1 < wrappedRowItems.size()) {
            notifyItemChanged(position - 1);
        }
        if (position + count < wrappedRowItems.size()) {
            notifyItemChanged(position + count);
        }
    }

    /** Recomputes every row's index path and RowPosition, and records each layout's holder class. */
    private void updateWrappers() {
        // Works on runs of consecutive wrappers with the same section, so an item's row number
        // counts only the non-header items of its own run.
        int start = 0;
        while (start < wrappedRowItems.size()) {
            int section = wrappedRowItems.get(start).section;
            int end = start;
            while (end < wrappedRowItems.size() && wrappedRowItems.get(end).section == section) {
                end++;
            }
            // The first pass counts non-header items so the second knows which one is last.
            int rowCount = 0;
            for (int i = start; i < end; i++) {
                if (!(wrappedRowItems.get(i).rowItem instanceof QxRecyclerViewHeaderItem)) {
                    rowCount++;
                }
            }
            int row = 0;
            for (int i = start; i < end; i++) {
                WrappedRowItem wrapper = wrappedRowItems.get(i);
                if (wrapper.rowItem instanceof QxRecyclerViewHeaderItem) {
                    wrapper.indexPath = new QxIndexPath(section, -1);
                    wrapper.rowPosition = QxRecyclerViewRowItem.RowPosition.NONE;
                } else {
                    wrapper.indexPath = new QxIndexPath(section, row);
                    // A run of header plus three rows gives: header (s,-1) NONE, then (s,0) TOP,
                    // (s,1) MIDDLE, (s,2) BOTTOM; a run with one row gives SINGLE.
                    if (rowCount == 1) {
                        wrapper.rowPosition = QxRecyclerViewRowItem.RowPosition.SINGLE;
                    } else if (row == 0) {
                        wrapper.rowPosition = QxRecyclerViewRowItem.RowPosition.TOP;
                    } else if (row == rowCount - 1) {
                        wrapper.rowPosition = QxRecyclerViewRowItem.RowPosition.BOTTOM;
                    } else {
                        wrapper.rowPosition = QxRecyclerViewRowItem.RowPosition.MIDDLE;
                    }
                    row++;
                }
                // Registering here is what lets onCreateViewHolder build a holder for this layout
                // later; the loading-more item is registered the same way when it is added.
                viewHolderClasses.put(wrapper.rowItem.getResourceId(), wrapper.rowItem.getViewHolderClass());
            }
            start = end;
        }
    }

    //endregion

    //region loading more

    /** The row shown at the end of the list while more rows are being fetched. */
    public void setLoadingMoreRowItem(QxRecyclerViewRowItem loadingMoreRowItem) {
        this.loadingMoreRowItem = loadingMoreRowItem;
    }

    public void setIsLoadingMore(boolean isLoadingMore) {
        // Adds only when the row is not already shown and an item was set, so a second true call
        // does nothing.
        if (isLoadingMore && loadingMoreWrapper == null && loadingMoreRowItem != null) {
            // Section -1 is never handed out by addSection, so updateWrappers gives this item a
            // run of its own: index path (-1,0), SINGLE.
            loadingMoreWrapper = new WrappedRowItem(loadingMoreRowItem, -1);
            wrappedRowItems.add(loadingMoreWrapper);
            updateWrappers();
            notifyItemInserted(wrappedRowItems.size() - 1);
        } else if (!isLoadingMore && loadingMoreWrapper != null) {
            // Removing it leaves the other runs alone, and the wrappers are not recomputed here.
            int position = wrappedRowItems.indexOf(loadingMoreWrapper);
            wrappedRowItems.remove(position);
            loadingMoreWrapper = null;
            notifyItemRemoved(position);
        }
    }

    public boolean getIsLoadingMore() {
        return loadingMoreWrapper != null;
    }

    //endregion

    //region queries

    public boolean getHasBeenInitialized() {
        return hasBeenInitialized;
    }

    public QxRecyclerViewRowItem getItem(int position) {
        return wrappedRowItems.get(position).rowItem;
    }

    /**
     * Compares by identity, not equals; returns -1 when the item is not in the list.
     */
    public int getPositionForRowItem(QxRecyclerViewRowItem rowItem) {
        for (int i = 0; i < wrappedRowItems.size(); i++) {
            if (wrappedRowItems.get(i).rowItem == rowItem) {
                return i;
            }
        }
        return -1;
    }

    /** Every row item, without the section headers and the loading-more row. */
    public List<QxRecyclerViewRowItem> getRowItems() {
        // Built fresh on each call, so changing the returned list does not change the adapter.
        List<QxRecyclerViewRowItem> rowItems = new ArrayList<>();
        for (WrappedRowItem wrapper : wrappedRowItems) {
            if (!(wrapper.rowItem instanceof QxRecyclerViewHeaderItem) && wrapper != loadingMoreWrapper) {
                rowItems.add(wrapper.rowItem);
            }
        }
        return rowItems;
    }

    public List<QxRecyclerViewRowItem> getRowItemsInSection(int section) {
        List<QxRecyclerViewRowItem> rowItems = new ArrayList<>();
        for (WrappedRowItem wrapper : wrappedRowItems) {
            if (wrapper.section == section && !(wrapper.rowItem instanceof QxRecyclerViewHeaderItem) && wrapper != loadingMoreWrapper) {
                rowItems.add(wrapper.rowItem);
            }
        }
        return rowItems;
    }

    public int getSectionForRowItemAtPosition(int position) {
        // A header gives its own section; the loading-more row gives -1.
        return wrappedRowItems.get(position).indexPath.section;
    }

    public int getSectionRowIndexForRowItemAtPosition(int position) {
        return wrappedRowItems.get(position).indexPath.row;
    }

    public QxIndexPath getIndexPathForRowItemAtPosition(int position) {
        return wrappedRowItems.get(position).indexPath;
    }

    public QxRecyclerViewCallback getCallback() {
        return callback;
    }

    public void setCallback(QxRecyclerViewCallback callback) {
        this.callback = callback;
    }

    //endregion

    //region edit mode and expanded rows

    public boolean getIsEditing() {
        return isEditing;
    }

    public void setIsEditing(boolean isEditing) {
        this.isEditing = isEditing;
        // Leaving edit mode clears every item's selection, headers included; entering it keeps
        // earlier selections.
        if (!isEditing) {
            for (WrappedRowItem wrapper : wrappedRowItems) {
                wrapper.rowItem.isEditModeSelected = false;
            }
        }
        notifyDataSetChanged();
    }

    public List<QxRecyclerViewRowItem> getEditModeSelectedRowItems() {
        List<QxRecyclerViewRowItem> selected = new ArrayList<>();
        for (QxRecyclerViewRowItem rowItem : getRowItems()) {
            if (rowItem.isEditModeSelected) {
                selected.add(rowItem);
            }
        }
        return selected;
    }

    public int getEditModeSelectionCount() {
        return getEditModeSelectedRowItems().size();
    }

    /** Marks expanded each row (of rowItems, or of the whole list when null) whose id is in expandedIds. */
    public void expandChildrenContainedInExpandedIds(List<? extends QxRecyclerViewRowItem> rowItems, List<String> expandedIds) {
        // Only sets isExpanded to true; rows whose id is absent keep their state, so this never
        // collapses anything.
        List<? extends QxRecyclerViewRowItem> items = rowItems != null ? rowItems : getRowItems();
        for (QxRecyclerViewRowItem rowItem : items) {
            if (expandedIds.contains(rowItem.getId())) {
                rowItem.isExpanded = true;
            }
        }
        notifyDataSetChanged();
    }

    //endregion

    //region listeners

    public void setOnClickListener(OnRecyclerViewRowItemClickedListener listener) {
        this.onRecyclerViewRowItemClickedListener = listener;
    }

    public void setOnAccessoryViewClickListener(OnRecyclerViewRowItemAccessoryViewClickedListener listener) {
        this.onRecyclerViewRowItemAccessoryViewClickedListener = listener;
    }

    public void setOnLongClickListener(OnRecyclerViewRowItemLongClickedListener listener) {
        this.onRecyclerViewRowItemLongClickedListener = listener;
    }

    public void setOnChildClickListener(OnRecyclerViewRowItemChildItemClickedListener listener) {
        this.onRecyclerViewRowItemChildItemClickedListener = listener;
    }

    @Override
    public void onClick(View view) {
        // NO_POSITION when the adapter is not attached or the view's holder has no current adapter
        // position; the tap is then dropped.
        int position = positionOfView(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        QxRecyclerViewRowItem rowItem = getItem(position);
        // Toggled and rebound before the listener runs, so the listener sees the new isExpanded;
        // headers are toggled too, since nothing here tells them apart.
        if (handleExpandCollapse) {
            rowItem.isExpanded = !rowItem.isExpanded;
            notifyItemChanged(position);
        }
        if (onRecyclerViewRowItemClickedListener != null) {
            onRecyclerViewRowItemClickedListener.onRecyclerViewRowItemClicked(rowItem, this, view, position);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        int position = positionOfView(view);
        // Returning false leaves the long press unconsumed when no one listens or the position is
        // gone.
        if (position == RecyclerView.NO_POSITION || onRecyclerViewRowItemLongClickedListener == null) {
            return false;
        }
        onRecyclerViewRowItemLongClickedListener.onRecyclerViewRowItemLongClicked(getItem(position), this, view, position);
        return true;
    }

    /** Called by a row when a control inside it (not the row itself) is tapped. */
    public void onAccessoryViewClicked(View view, int position) {
        // Positions outside the list are ignored rather than failing in getItem.
        if (position < 0 || position >= wrappedRowItems.size()) {
            return;
        }
        if (onRecyclerViewRowItemAccessoryViewClickedListener != null) {
            onRecyclerViewRowItemAccessoryViewClickedListener.onRecyclerViewRowItemAccessoryViewClicked(getItem(position), this, view, position);
        }
    }

    /** Called by a row when one of its child items is tapped. */
    public void onChildItemClicked(View view, int position, int adapterPosition, int childPosition) {
        // Same range guard as for accessory taps.
        if (position < 0 || position >= wrappedRowItems.size()) {
            return;
        }
        if (onRecyclerViewRowItemChildItemClickedListener != null) {
            onRecyclerViewRowItemChildItemClickedListener.onRecyclerViewRowItemChildItemClicked(getItem(position), this, view, position, adapterPosition, childPosition);
        }
    }

    private int positionOfView(View view) {
        if (recyclerView == null) {
            return RecyclerView.NO_POSITION;
        }
        RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(view);
        // The binding adapter position reflects this adapter's current list, not the holder's
        // position when it was bound.
        return holder != null ? holder.getBindingAdapterPosition() : RecyclerView.NO_POSITION;
    }

    //endregion

    //region RecyclerView.Adapter

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Clears the reference only if it points at the view being detached, so detaching from
        // another RecyclerView keeps the current one.
        if (this.recyclerView == recyclerView) {
            this.recyclerView = null;
        }
    }

    @Override
    public int getItemCount() {
        return wrappedRowItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's layout resource id, which onCreateViewHolder inflates
        // directly and uses to find the holder class.
        return wrappedRowItems.get(position).rowItem.getResourceId();
    }

    @Override
    public long getItemId(int position) {
        // RecyclerView uses these ids only when stable ids are turned on.
        return wrappedRowItems.get(position).rowItem.getItemId();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // Taps go to the adapter, which looks up the position at tap time instead of storing one
        // per view.
        view.setOnClickListener(this);
        // The long-click hook is set only if a listener exists when the view is created, so
        // holders made before setOnLongClickListener never forward long presses.
        if (onRecyclerViewRowItemLongClickedListener != null) {
            view.setOnLongClickListener(this);
        }
        return constructViewHolderClass(view, viewType);
    }

    /** Builds the holder that the rows of this view type (layout id) name, through its (View) constructor. */
    protected RecyclerView.ViewHolder constructViewHolderClass(View view, int viewType) {
        // The item's layout must have passed through updateWrappers first, or this throws.
        Class<? extends QxRecyclerRowItemViewHolder> holderClass = viewHolderClasses.get(viewType);
        if (holderClass == null) {
            throw new IllegalStateException("No view holder class for view type " + viewType);
        }
        try {
            // Needs a constructor taking exactly a View; setAccessible also allows a non-public
            // one.
            Constructor<? extends QxRecyclerRowItemViewHolder> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build " + holderClass.getName(), e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WrappedRowItem wrapper = wrappedRowItems.get(position);
        // The index path and RowPosition come from the last updateWrappers run, so they are
        // current only if every list change went through it.
        wrapper.rowItem.onBindData(holder, position, wrapper.indexPath, wrapper.rowPosition, this);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only holders of the row holder type hear of the attach; others are passed over.
        if (holder instanceof QxRecyclerRowItemViewHolder) {
            ((QxRecyclerRowItemViewHolder) holder).onViewAttachedToWindow();
        }
    }

    //endregion
}
