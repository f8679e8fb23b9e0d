/*
 * Shows an onboarding heading with an optional subtitle; the constructor only stores the values,
 * and bindViewHolder writes them into the two text views that OnboardingTitleViewHolder looks up
 * once when it is created.
 */
package com.obtador.readbyqxmd.model.rowItems.onboarding;

import android.view.View;
import android.widget.TextView;

import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewCallback;
import com.obtador.qxrecyclerview.QxRecyclerViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;

public class OnboardingTitleRowItem extends QxRecyclerViewRowItem {
    public String title;
    public String subTitle;
    /**
     * Carried with the row for code that holds the item; binding does not use it.
     */
    public Object payload;
    public OnboardingTitleRowItem(String title, String subTitle, Object payload) {
        super();

        this.title = title;
        this.subTitle = subTitle;
        this.payload = payload;
    }

    //region QxRecyclerViewRowItem methods

    @Override
    public Class<? extends QxRecyclerViewHolder> getViewHolderClass() {
        return OnboardingTitleViewHolder.class;
    }

    @Override
    public void bindViewHolder(QxRecyclerViewHolder holder, int rowType, QxRecyclerViewAdapter rowAdapter, RowPosition position, QxRecyclerViewCallback callback) {
        OnboardingTitleViewHolder vh = (OnboardingTitleViewHolder)holder;

        vh.titleTextView.setText(title);

        // The text is set before the visibility check, so a null or empty subTitle is still
        // written to the view but hidden with GONE, which also removes its space from the layout;
        // a recycled holder gets VISIBLE back when the next row has text.
        vh.subTitleTextView.setText(subTitle);
        if (subTitle != null && !subTitle.isEmpty()) {
            vh.subTitleTextView.setVisibility(View.VISIBLE);
        } else {
            vh.subTitleTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.row_item_onboarding_title;
    }

    //endregion

    //region View holder

    public final static class OnboardingTitleViewHolder extends QxRecyclerViewHolder {
        TextView titleTextView;
        TextView subTitleTextView;

        public OnboardingTitleViewHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView) itemView.findViewById(R.id.title_text_view);
            subTitleTextView = (TextView) itemView.findViewById(R.id.sub_title_text_view);
        }
    }

    //endregion
}
