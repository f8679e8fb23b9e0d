/*
 * Represents one selectable onboarding answer: the constructor stores the text, selection flag and
 * row key and loads two background drawables, and bindViewHolder shows the text and picks a
 * background from the current value of the public selected field. Changing selected has no visible
 * effect until the row is bound again.
 */
package com.obtador.readbyqxmd.model.rowItems.onboarding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewCallback;
import com.obtador.qxrecyclerview.QxRecyclerViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;

public class OnboardingAnswerRowItem extends QxRecyclerViewRowItem {
    public String text;
    public boolean selected;

    private Drawable selectedBackground, placeholderBackground;

    public OnboardingAnswerRowItem(String text, boolean selected, String rowKey, Context context) {
        super();

        this.text = text;
        this.rowKey = rowKey;
        this.selected = selected;

        // Both drawables are loaded once per row item at construction, so binding needs no Context
        // and switches backgrounds by reference.
        selectedBackground = context.getResources().getDrawable(R.drawable.selector_bkg_onboarding_answer);
        placeholderBackground = context.getResources().getDrawable(R.drawable.selector_bkg_onboarding_answer_placeholder);
    }

    //region QxRecyclerViewRowItem methods

    @Override
    public Class<? extends QxRecyclerViewHolder> getViewHolderClass() {
        return OnboardingAnswerViewHolder.class;
    }

    @Override
    public void bindViewHolder(QxRecyclerViewHolder holder, int rowType, QxRecyclerViewAdapter rowAdapter, RowPosition position, QxRecyclerViewCallback callback) {
        OnboardingAnswerViewHolder vh = (OnboardingAnswerViewHolder)holder;

        vh.titleTextView.setText(text);

        // Both branches set a background, so a recycled holder never keeps the previous row's
        // selection look.
        vh.containerView.setBackground(selected ? selectedBackground : placeholderBackground);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.row_item_onboarding_answer;
    }

    //endregion

    //region View holder

    public final static class OnboardingAnswerViewHolder extends QxRecyclerViewHolder {
        View containerView;
        TextView titleTextView;

        public OnboardingAnswerViewHolder(View itemView) {
            super(itemView);

            containerView = itemView.findViewById(R.id.container_view);
            titleTextView = (TextView) itemView.findViewById(R.id.title_text_view);
        }
    }

    //endregion
}
