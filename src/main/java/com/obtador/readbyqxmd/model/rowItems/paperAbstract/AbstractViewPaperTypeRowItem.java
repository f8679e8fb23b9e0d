/*
 * Picks the text and colour of the label for one DBPaper's kind on each bind. Publication types
 * are used when present and DBPaper.getPublicationType finds a non-zero type in them; otherwise
 * the paper type is used, and if neither applies the label is hidden. Text and colour both come
 * from DBPaper's static lookups.
 */
package com.obtador.readbyqxmd.model.rowItems.paperAbstract;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.model.db.DBPaper;

/**
 * The label of the paper's kind (review, trial, summary ...) on the abstract screen, in the kind's
 * colour.
 */
public class AbstractViewPaperTypeRowItem extends QxRecyclerViewRowItem {

    public DBPaper paper;
    private final Activity activity;

    public AbstractViewPaperTypeRowItem(DBPaper paper, Activity activity) {
        this.paper = paper;
        this.activity = activity;
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_abstract_view_paper_type;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return AbstractViewPaperTypeViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        AbstractViewPaperTypeViewHolder vh = (AbstractViewPaperTypeViewHolder) holder;
        String text = null;
        // 0 stands for "no colour found"; the text colour is then not touched.
        int colorResId = 0;
        Integer publicationTypes = paper.getPublicationTypes();
        // A non-null publication-types value that yields 0 counts as missing, so the paper type
        // can still supply the label.
        if (publicationTypes != null && DBPaper.getPublicationType(publicationTypes) != 0) {
            text = DBPaper.getPublicationTypeText(publicationTypes);
            colorResId = DBPaper.getPublicationTypeColorResourceId(publicationTypes);
        } else if (paper.getPaperType() != null) {
            text = DBPaper.getPaperTypeText(paper.getPaperType());
            colorResId = DBPaper.getPaperTypeColorResourceId(paper.getPaperType());
        }
        vh.typeTextView.setText(text);
        // Null text, meaning neither source applied, hides the label with GONE.
        vh.typeTextView.setVisibility(text != null ? View.VISIBLE : View.GONE);
        // When colorResId is 0 the view keeps whatever text colour it already has.
        if (colorResId != 0) {
            // The resource is resolved through the holder view's own context.
            vh.typeTextView.setTextColor(ContextCompat.getColor(vh.itemView.getContext(), colorResId));
        }
    }

    public static class AbstractViewPaperTypeViewHolder extends QxRecyclerRowItemViewHolder {
        TextView typeTextView;

        public AbstractViewPaperTypeViewHolder(View itemView) {
            super(itemView);
            typeTextView = itemView.findViewById(R.id.paper_type_text_view);
        }
    }
}
