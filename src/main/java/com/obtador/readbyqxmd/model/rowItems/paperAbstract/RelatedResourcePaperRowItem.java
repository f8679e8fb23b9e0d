/*
 * Shows a related resource's title, author, description and link label in one row. Tapping the
 * link starts FragmentContainerActivity with string-keyed extras asking it to open a web-view
 * fragment on the resource's URL and title.
 */
package com.obtador.readbyqxmd.model.rowItems.paperAbstract;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.fragments.common.WebViewFragment;
import com.obtador.readbyqxmd.model.db.DBRelatedResource;

public class RelatedResourcePaperRowItem extends QxRecyclerViewRowItem {

    DBRelatedResource relatedResource;
    /**
     * Kept from construction and used at click time both to build the intent and to start the
     * activity.
     */
    private Context context;

    public RelatedResourcePaperRowItem(DBRelatedResource relatedResource, Context context) {
        this.context = context;
        this.relatedResource = relatedResource;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return RelatedResourcePaperViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder viewHolder, int position, final QxIndexPath indexPath, RowPosition rowPosition, final QxRecyclerViewAdapter adapter) {

        RelatedResourcePaperViewHolder holder = (RelatedResourcePaperViewHolder) viewHolder;

        holder.title.setText(relatedResource.getTitle());
        holder.author.setText(relatedResource.getAuthor());
        holder.description.setText(relatedResource.getDescription());

        holder.link.setText(relatedResource.getLinkTitle());
        // Set on every bind, so a recycled holder's link always opens this row's resource rather
        // than the previous one.
        holder.link.setOnClickListener(v -> {

            Intent intentVideo = new Intent(context, FragmentContainerActivity.class);
            // The keys are plain string literals; the receiving screen must read the same strings
            // or it gets no value.
            intentVideo.putExtra("EXTRA_FRAGMENT_TYPE",
                    "EXTRA_FRAGMENT_TYPE_WEB_VIEW");
            intentVideo.putExtra("WebViewFragment.KEY_URL", relatedResource.getLink());
            // The content type travels as an enum ordinal, so reordering WebViewContentType
            // constants changes what the receiver decodes.
            intentVideo.putExtra("KEY_WEBVIEW_CONTENT_TYPE", WebViewFragment.WebViewContentType.RELATED_RESOURCES.ordinal());
            intentVideo.putExtra("WebViewFragment.KEY_TITLE", relatedResource.getTitle());
            context.startActivity(intentVideo);

        });
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_related_resource;
    }

    public static final class RelatedResourcePaperViewHolder extends QxRecyclerRowItemViewHolder {

        TextView title;
        TextView author;
        TextView description;
        TextView link;

        public RelatedResourcePaperViewHolder(View view) {
            super(view);

            title = (TextView) view.findViewById(R.id.title);
            author = (TextView) view.findViewById(R.id.author);
            description = (TextView) view.findViewById(R.id.description);
            link = (TextView) view.findViewById(R.id.link);
        }
    }

}
