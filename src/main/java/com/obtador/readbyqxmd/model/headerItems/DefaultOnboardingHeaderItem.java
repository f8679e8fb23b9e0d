/*
 * Shows a two-line onboarding header with a title and a subtitle. The adapter inflates the layout
 * named by getResourceId and builds the holder class from getViewHolderClass. onBindData then
 * copies the two strings into that holder's text views.
 */
package com.obtador.readbyqxmd.model.headerItems;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewHeaderItem;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;

public class DefaultOnboardingHeaderItem extends QxRecyclerViewHeaderItem  {

    public String title;
    private String subtitle;

    public DefaultOnboardingHeaderItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public int getResourceId() {
        return R.layout.header_onboarding_default;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return DefaultOnboardingHeaderItemViewHolder.class;
    }

    /**
     * The cast depends on the adapter creating the holder from getViewHolderClass, so the two must
     * change together.
     */
    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, QxIndexPath indexPath, QxRecyclerViewRowItem.RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        DefaultOnboardingHeaderItemViewHolder vh = (DefaultOnboardingHeaderItemViewHolder) holder;
        vh.titleTextView.setText(title);
        vh.subTitleTextView.setText(subtitle);
    }

    /**
     * Finds the title and subtitle views once per inflated row, so recycled rows only have their
     * text replaced.
     */
    public static final class DefaultOnboardingHeaderItemViewHolder extends QxRecyclerRowItemViewHolder {

        TextView titleTextView;
        TextView subTitleTextView;

        public DefaultOnboardingHeaderItemViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.text_view_title);
            subTitleTextView = itemView.findViewById(R.id.text_view_sub_title);
        }
    }

}
