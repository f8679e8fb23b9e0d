/*
 * Describes a header row for an onboarding question in a QxRecyclerView list: it supplies the
 * layout and view holder class, and onBindData fills the holder's title text and shows the
 * subtitle only when one is given.
 */
package com.obtador.readbyqxmd.model.headerItems;

import android.view.View;
import android.widget.TextView;

import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewCallback;
import com.obtador.qxrecyclerview.QxRecyclerViewHeaderItem;
import com.obtador.qxrecyclerview.QxRecyclerViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;

public class OnboardingQuestionHeaderItem extends QxRecyclerViewHeaderItem {
    public String title;
    public String subTitle;

    /**
     * Title-only form; the subtitle stays null, so binding hides the subtitle view.
     */
    public OnboardingQuestionHeaderItem(String title) {
        this(title, null);
    }

    public OnboardingQuestionHeaderItem(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.header_item_onboarding_question;
    }

    @Override
    public Class<? extends QxRecyclerViewHolder> getViewHolderClass() {
        return OnboardingQuestionViewHolder.class;
    }

    @Override
    public void onBindData(QxRecyclerViewHolder baseViewHolder, int position, QxRecyclerViewAdapter adapter, QxRecyclerViewRowItem.RowPosition rowPosition, QxRecyclerViewCallback itemVisibilityCallback) {
        OnboardingQuestionViewHolder viewHolder = (OnboardingQuestionViewHolder)baseViewHolder;
        viewHolder.textView.setText(this.title);
        // Null and empty subtitles are treated alike. The explicit VISIBLE is needed because a
        // recycled holder may have been set to GONE by an earlier binding.
        if (subTitle != null && !subTitle.isEmpty()) {
            viewHolder.subTitleTextView.setVisibility(View.VISIBLE);
            viewHolder.subTitleTextView.setText(subTitle);
        } else {
            viewHolder.subTitleTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up both text views once at creation, so binding only sets text and visibility on the
     * cached references.
     */
    public static final class OnboardingQuestionViewHolder extends QxRecyclerViewHolder {
        TextView textView;
        TextView subTitleTextView;

        public OnboardingQuestionViewHolder(View itemView) {
            super(itemView);
            this.textView = (TextView) itemView.findViewById(R.id.text_view);
            this.subTitleTextView = (TextView) itemView.findViewById(R.id.sub_title_text_view);
        }
    }
}
