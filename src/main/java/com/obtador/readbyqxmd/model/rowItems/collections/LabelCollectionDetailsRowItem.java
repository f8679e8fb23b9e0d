/*
 * Builds the header row for a label collection: the constructor turns a Label into display strings
 * once, and bindViewHolder copies them into the LabelCollectionDetailsViewHolder that
 * getViewHolderClass names, built from the layout getLayoutResId returns. Null counts become 0
 * before being formatted through plural resources, and a missing or empty description is replaced
 * by a fallback string. Only the first author of the label is considered. Because these strings
 * are computed at construction, later changes to the Label show only in a new row item;
 * label.getName() is the one value read again on each bind.
 */
package com.obtador.readbyqxmd.model.rowItems.collections;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewCallback;
import com.obtador.qxrecyclerview.QxRecyclerViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.model.db.Author;
import com.obtador.readbyqxmd.model.db.Label;

import java.util.List;

public class LabelCollectionDetailsRowItem extends QxRecyclerViewRowItem {

    public Label label;

    /**
     * Empty unless the first author passes the check in the constructor; bindViewHolder treats an
     * empty name as no author and hides the whole author block.
     */
    public String authorName = "";
    public String authorDescription = "";
    private String paperCountText;
    private String followerCountText;
    private String subTitle;

    private QxRecyclerViewCallback callback;

    public LabelCollectionDetailsRowItem(Label label, Context context) {
        super();
        this.label = label;

        // A null count is mapped to 0 so getQuantityString gets an int, and the count is passed
        // twice: once to choose the plural form and once as the format argument, so in English 1
        // picks the "one" form and 0 or 5 the "other" form.
        int paperCount = label.getPaperCount() == null ? 0 : label.getPaperCount();
        paperCountText = context.getResources().getQuantityString(R.plurals.label_paper_count, paperCount, paperCount);

        int followerCount = label.getFollowerCount() == null ? 0 : label.getFollowerCount();
        followerCountText = context.getResources().getQuantityString(R.plurals.label_follower_count, followerCount, followerCount);

        if (label.getDescription() == null || label.getDescription().isEmpty()) {
            subTitle = context.getString(R.string.label_no_description);
        } else {
            subTitle = label.getDescription();
        }

        List<Author> authors = label.getAuthors();
        if (authors != null && !authors.isEmpty()) {
            Author author = authors.get(0);
            // A null first name, or one equal to "qxmd" in any letter case, leaves authorName
            // empty; otherwise the last name is appended only when non-null, so "Ann" and "Lee"
            // give "Ann Lee" and "Ann" with a null last name gives "Ann".
            if (author.getFirstName() != null && ! author.getFirstName().equalsIgnoreCase("qxmd")) {
                // We have a valid author object
                authorName = author.getFirstName();
                if (author.getLastName() != null) {
                    authorName += " " + author.getLastName();
                }
                if (author.getDescription() != null) {
                    authorDescription = author.getDescription();
                }
            }
        }
    }

    //region QxRecyclerViewRowItem methods

    @Override
    public Class<? extends QxRecyclerViewHolder> getViewHolderClass() {
        return LabelCollectionDetailsViewHolder.class;
    }

    @Override
    public void bindViewHolder(final QxRecyclerViewHolder holder, int rowType, QxRecyclerViewAdapter rowAdapter, RowPosition position, QxRecyclerViewCallback callback) {
        this.callback = callback;

        final LabelCollectionDetailsViewHolder vh = (LabelCollectionDetailsViewHolder)holder;

        vh.titleTextView.setText(label.getName());

        if (!subTitle.isEmpty()) {
            vh.subTitleTextView.setVisibility(View.VISIBLE);
            vh.subTitleTextView.setText(subTitle);
        } else {
            vh.subTitleTextView.setVisibility(View.GONE);
        }

        // Views are recycled, so each branch sets visibility both ways; without this a holder last
        // bound to a row with an author would keep showing the old author views.
        if (! authorName.isEmpty()) {
            vh.authorNameTextView.setVisibility(View.VISIBLE);
            vh.authorNameTextView.setText(authorName);
            vh.avatarImageView.setVisibility(View.VISIBLE);
            vh.createdByTextView.setVisibility(View.VISIBLE);
            if (! authorDescription.isEmpty()) {
                vh.authorDescriptionTextView.setText(authorDescription);
                vh.authorDescriptionTextView.setVisibility(View.VISIBLE);
            } else {
                vh.authorDescriptionTextView.setVisibility(View.GONE);
            }
        } else {
            vh.authorNameTextView.setVisibility(View.GONE);
            vh.authorDescriptionTextView.setVisibility(View.GONE);
            vh.avatarImageView.setVisibility(View.GONE);
            vh.createdByTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.row_item_label_collection_details;
    }

    @Override
    public String getRowKey() {
        // Every instance reports the same key, so the key cannot tell two of these rows apart.
        return "";
    }

    //endregion

    //region View holder

    public final static class LabelCollectionDetailsViewHolder extends QxRecyclerViewHolder {

        TextView titleTextView;
        TextView subTitleTextView;
        TextView createdByTextView;
        ImageView avatarImageView;
        TextView authorNameTextView;
        TextView authorDescriptionTextView;

        public LabelCollectionDetailsViewHolder(View itemView) {
            super(itemView);

            titleTextView = (TextView) itemView.findViewById(R.id.title_text_view);
            subTitleTextView = (TextView) itemView.findViewById(R.id.sub_title_text_view);
            createdByTextView = (TextView) itemView.findViewById(R.id.created_by_text_view);
            avatarImageView = (ImageView) itemView.findViewById(R.id.avatar_image_view);
            // The tint is applied once per holder rather than per bind because it does not depend
            // on row data; SRC_IN keeps the image's shape and replaces its colors with the
            // placeholder color.
            avatarImageView.setColorFilter(itemView.getContext().getResources().getColor(R.color.avatar_placeholder), PorterDuff.Mode.SRC_IN);
            authorNameTextView = (TextView) itemView.findViewById(R.id.author_name_text_view);
            authorDescriptionTextView = (TextView) itemView.findViewById(R.id.author_description_text_view);
        }

        @Override
        public void onViewAttachedToWindow() {
            // Each text view is switched off and back on every time the holder attaches, ending
            // enabled; each change of enabled state makes Android refresh the view's drawable
            // state.
            titleTextView.setEnabled(false);
            titleTextView.setEnabled(true);

            subTitleTextView.setEnabled(false);
            subTitleTextView.setEnabled(true);

            authorNameTextView.setEnabled(false);
            authorNameTextView.setEnabled(true);

            authorDescriptionTextView.setEnabled(false);
            authorDescriptionTextView.setEnabled(true);
        }
    }

    //endregion
}
