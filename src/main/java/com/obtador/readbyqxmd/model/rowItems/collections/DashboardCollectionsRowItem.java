/*
 * Binds one collection from the API into a dashboard row through a DashboardCollectionsViewHolder,
 * whose three text views are looked up once when the holder is made. Each bind sets every view's
 * text and visibility, and hides the description and the paper count when the collection gives
 * none.
 */
package com.obtador.readbyqxmd.model.rowItems.collections;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.model.api.response.APILabelCollection;

/**
 * A collection on a user's dashboard: its name, description and paper count.
 */
public class DashboardCollectionsRowItem extends QxRecyclerViewRowItem {

    public APILabelCollection labelCollection;
    private final Activity activity;

    public DashboardCollectionsRowItem(APILabelCollection labelCollection, Activity activity) {
        this.labelCollection = labelCollection;
        this.activity = activity;
    }

    @Override
    public String getTitle() {
        return labelCollection.name;
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_dashboard_collection;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return DashboardCollectionsViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        DashboardCollectionsViewHolder vh = (DashboardCollectionsViewHolder) holder;
        vh.titleTextView.setText(labelCollection.name);
        vh.descriptionTextView.setText(labelCollection.description);
        // An empty description is treated like a missing one, and GONE lets the row shrink instead
        // of keeping a blank line.
        vh.descriptionTextView.setVisibility(labelCollection.description != null && !labelCollection.description.isEmpty() ? View.VISIBLE : View.GONE);
        // A null count hides the line entirely rather than showing zero; the explicit VISIBLE is
        // needed because a recycled holder may arrive with the view hidden.
        if (labelCollection.totalPaperCount != null) {
            // The count both selects the plural form and fills its format argument, e.g. 1 and 25
            // each get their matching wording; intValue is used because the quantity parameter is
            // an int.
            vh.paperCountTextView.setText(vh.itemView.getResources().getQuantityString(R.plurals.paper_count, labelCollection.totalPaperCount.intValue(), labelCollection.totalPaperCount));
            vh.paperCountTextView.setVisibility(View.VISIBLE);
        } else {
            vh.paperCountTextView.setVisibility(View.GONE);
        }
    }

    public static class DashboardCollectionsViewHolder extends QxRecyclerRowItemViewHolder {
        TextView titleTextView;
        TextView descriptionTextView;
        TextView paperCountTextView;

        public DashboardCollectionsViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.title_text_view);
            descriptionTextView = itemView.findViewById(R.id.description_text_view);
            paperCountTextView = itemView.findViewById(R.id.paper_count_text_view);
        }
    }
}
