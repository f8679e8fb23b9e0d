/*
 * Shows a list of segment labels as tabs in a TabLayout inside a recycler row, and passes tabs the
 * user picks to the adapter as a child-item click. Binding stores the adapter and links the holder
 * back to this item. It then rebuilds the tabs only when the holder's stored hash differs from
 * this item's, and selects a tab. The ignoreTabSelections flag is raised around binding, and the
 * holder's listener checks it through its rowItem link, so selections made by the code itself are
 * not reported.
 */
package com.obtador.readbyqxmd.model.rowItems.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;

import java.util.List;

/**
 * RecyclerView RowItem that displays a segmented control built from a TabLayout.
 *
 * The tabs are only rebuilt when the holder last laid out a different combination of segments.
 */
public class SegmentedControlRowItem extends QxRecyclerViewRowItem {

    public List<String> segments;
    private QxRecyclerViewAdapter adapter;
    private boolean ignoreTabSelections;
    /**
     * Order-dependent hash of the segments, computed once in the constructor, so it reflects the
     * list as it was at construction.
     */
    private int hash;

    public SegmentedControlRowItem(List<String> segments) {
        this.segments = segments;
        hash = getHashCode(segments);
    }

    /**
     * Folds each label's hash as result*31+h, starting from 1. For ["A","B"], with hash codes 65
     * and 66, this gives (1*31+65)*31+66 = 3042. Overflow wraps silently, and a null element
     * throws NullPointerException.
     */
    private int getHashCode(List<String> list) {
        int prime = 31;
        int result = 1;
        for (String element : list) {
            result = result * prime + element.hashCode();
        }
        return result;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return SegmentedControlViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder viewHolder, int position, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        // Raised first so that selection events fired while tabs are removed, added and selected
        // below are not forwarded to the adapter.
        ignoreTabSelections = true;
        // Kept so that onTabSelected can later report the user's pick through it.
        this.adapter = adapter;
        SegmentedControlViewHolder holder = (SegmentedControlViewHolder) viewHolder;
        // Holders are reused across items, so the listener needs a link to whichever item is bound
        // now.
        holder.rowItem = this;

        TabLayout tabLayout = holder.tabLayout;

        //only rebuild the tabs when the segments differ from the holder's current layout
        if (holder.currentLayoutHash != hash) {
            tabLayout.removeAllTabs();
            for (String segment : segments) {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText(segment);
                tabLayout.addTab(tab);
            }
            // Recorded so that a later bind with the same hash keeps the existing tabs.
            holder.currentLayoutHash = hash;
        }
        // Runs on every bind, even when tabs are reused, so the shown selection matches this item.
        tabLayout.getTabAt(getSelectedTabIndex()).select();
        ignoreTabSelections = false;
    }

    private void onTabSelected(TabLayout tabLayout, int index) {
        // Reports the pick with the row's current adapter position, 0, and the tab index. It
        // relies on adapter having been set by onBindData.
        adapter.onChildItemClicked(tabLayout, adapter.getPositionForRowItem(this), 0, index);
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_segmented_control;
    }

    public int getSelectedTabIndex() {
        throw null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    public final static class SegmentedControlViewHolder extends QxRecyclerRowItemViewHolder {

        TabLayout tabLayout;
        SegmentedControlRowItem rowItem;
        /**
         * Hash of the segments these tabs were last built from; it is 0 until the first bind
         * writes one.
         */
        int currentLayoutHash = 0;

        public SegmentedControlViewHolder(View itemView) {
            super(itemView);
            tabLayout = itemView.findViewById(R.id.tab_layout);
            tabLayout.setTag("kAccessoryTagSegmentedControl");
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Ignores events before any item is bound and those fired during binding; the
                    // index is read from the layout's selected position.
                    if (rowItem != null && !rowItem.ignoreTabSelections) {
                        rowItem.onTabSelected(tabLayout, tabLayout.getSelectedTabPosition());
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }
}
