/*
 * Binds one public collection into a horizontal-scroll card and reports its layout and edge sizes.
 * onBindView fills the title, then hides the description and the paper count when the collection
 * has nothing to show for them. The edge sizes come from the same dimension resources that the
 * view-more card uses.
 */
package com.obtador.readbyqxmd.model.horiontalScrollRowItems;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.model.api.response.APILabelCollection;

/**
 * A card of a public collection in a horizontal list: its name, description and paper count.
 */
public class CollectionHorizontalScrollRowItem extends QxHorizontalScrollRowItem {

    public APILabelCollection apiLabelCollection;

    public CollectionHorizontalScrollRowItem(APILabelCollection apiLabelCollection) {
        this.apiLabelCollection = apiLabelCollection;
    }

    @Override
    public void onBindView(View view) {
        Context context = view.getContext();
        ((TextView) view.findViewById(R.id.title_text_view)).setText(apiLabelCollection.name);
        TextView descriptionTextView = view.findViewById(R.id.description_text_view);
        descriptionTextView.setText(apiLabelCollection.description);
        // GONE rather than INVISIBLE lets the card collapse instead of keeping a blank line, and
        // an empty string counts as no description.
        descriptionTextView.setVisibility(apiLabelCollection.description != null && !apiLabelCollection.description.isEmpty() ? View.VISIBLE : View.GONE);
        TextView countTextView = view.findViewById(R.id.paper_count_text_view);
        // Both branches set visibility, so what the count view shows never depends on its earlier
        // state.
        if (apiLabelCollection.totalPaperCount != null) {
            // The count both selects the plural form and fills the format argument, so 1 and 12
            // each get their own wording from R.plurals.paper_count.
            countTextView.setText(context.getResources().getQuantityString(R.plurals.paper_count, apiLabelCollection.totalPaperCount.intValue(), apiLabelCollection.totalPaperCount));
            countTextView.setVisibility(View.VISIBLE);
        } else {
            countTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Both edge sizes are pixel values converted from dimension resources for the device's
     * density.
     */
    @Override
    public int getVerticalEdgeSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.horizontal_scroll_edge_height);
    }

    @Override
    public int getHorizontalEdgeSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.horizontal_scroll_edge_width);
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_horizontal_collection;
    }
}
