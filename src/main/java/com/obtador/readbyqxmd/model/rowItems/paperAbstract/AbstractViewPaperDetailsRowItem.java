/*
 * Shows the title, authors and journal line of one DBPaper, plus a block of identifiers built
 * afresh on each bind. The block is assembled from PMID and DOI and shown only when
 * extraDetailsVisible is true and something was appended. The flag is read only at bind time, so
 * toggling it takes effect once the row is rebound.
 */
package com.obtador.readbyqxmd.model.rowItems.paperAbstract;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.model.db.DBPaper;

/**
 * The paper's title, authors and journal on the abstract screen; the extra details (DOI, PMID)
 * show while extraDetailsVisible.
 */
public class AbstractViewPaperDetailsRowItem extends QxRecyclerViewRowItem {

    public DBPaper paper;
    /**
     * Starts false, so a new row hides PMID and DOI until a caller sets it and the row is rebound.
     */
    public boolean extraDetailsVisible = false;
    private final Activity activity;

    public AbstractViewPaperDetailsRowItem(DBPaper paper, Activity activity) {
        this.paper = paper;
        this.activity = activity;
    }

    @Override
    public String getTitle() {
        return paper.getTitle();
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_abstract_view_paper_details;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return AbstractViewPaperDetailsViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        AbstractViewPaperDetailsViewHolder vh = (AbstractViewPaperDetailsViewHolder) holder;
        vh.titleTextView.setText(paper.getTitle());
        vh.authorsTextView.setText(paper.getAuthors());
        vh.journalDetailsTextView.setText(paper.getJournalDetailsForAbstractView());
        // Built new on every bind, so identifiers from the paper that last used a recycled holder
        // never carry over.
        StringBuilder extra = new StringBuilder();
        // A PMID is added whenever it is non-null; a DOI must also be non-empty.
        if (paper.getPmid() != null) {
            extra.append("PMID: ").append(paper.getPmid());
        }
        if (paper.getDoi() != null && !paper.getDoi().isEmpty()) {
            // The line break is added only when a PMID comes before it, e.g. PMID and DOI give two
            // lines, and a DOI alone gives one line with no leading break.
            extra.append(extra.length() > 0 ? "\n" : "").append("DOI: ").append(paper.getDoi());
        }
        vh.extraDetailsTextView.setText(extra);
        // Both conditions are needed: with the flag set but neither PMID nor DOI, the view stays
        // GONE instead of showing an empty block.
        vh.extraDetailsTextView.setVisibility(extraDetailsVisible && extra.length() > 0 ? View.VISIBLE : View.GONE);
    }

    public static class AbstractViewPaperDetailsViewHolder extends QxRecyclerRowItemViewHolder {
        TextView titleTextView;
        TextView authorsTextView;
        TextView journalDetailsTextView;
        TextView extraDetailsTextView;

        public AbstractViewPaperDetailsViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.title_text_view);
            authorsTextView = itemView.findViewById(R.id.authors_text_view);
            journalDetailsTextView = itemView.findViewById(R.id.journal_details_text_view);
            extraDetailsTextView = itemView.findViewById(R.id.extra_details_text_view);
        }
    }
}
