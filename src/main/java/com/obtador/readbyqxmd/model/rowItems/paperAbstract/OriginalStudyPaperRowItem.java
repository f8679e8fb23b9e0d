/*
 * Shows a related paper as a title, an authors line and a journal line, taken from either a parent
 * paper or a child paper. The constructor used decides the source. Every lookup takes parentPaper
 * when it is set and falls back to childPaper, so one of the two must be non-null before getTitle
 * or onBindData is called.
 */
package com.obtador.readbyqxmd.model.rowItems.paperAbstract;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.model.db.DBChildPaper;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.db.DBParentPaper;

/**
 * On a summary's abstract screen, the original study it summarises (a parent paper); on a study's,
 * a summary of it (a child paper).
 */
public class OriginalStudyPaperRowItem extends QxRecyclerViewRowItem {

    /**
     * Set only by the first constructor; when non-null it wins over childPaper in every lookup.
     */
    public DBParentPaper parentPaper;
    /**
     * Set only by the second constructor; read only when parentPaper is null.
     */
    public DBChildPaper childPaper;
    public DBPaper paper;
    private final Context context;

    public OriginalStudyPaperRowItem(DBParentPaper parentPaper, Context context) {
        this.parentPaper = parentPaper;
        this.context = context;
    }

    public OriginalStudyPaperRowItem(DBChildPaper childPaper, DBPaper paper, Context context) {
        this.childPaper = childPaper;
        this.paper = paper;
        this.context = context;
    }

    @Override
    public String getTitle() {
        return parentPaper != null ? parentPaper.getArticleTitle() : childPaper.getArticleTitle();
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_original_study_paper;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return OriginalStudyPaperViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        OriginalStudyPaperViewHolder vh = (OriginalStudyPaperViewHolder) holder;
        vh.titleTextView.setText(getTitle());
        vh.authorsTextView.setText(parentPaper != null ? parentPaper.getAuthors() : childPaper.getAuthors());
        String journal = parentPaper != null ? parentPaper.getJournalTitle() : childPaper.getJournalTitle();
        String year = parentPaper != null ? parentPaper.getPubDateYear() : childPaper.getPubDateYear();
        // Joins journal and year with a space: journal "Lancet" and year "2020" give "Lancet
        // 2020". A null year gives just "Lancet", a null journal gives the year alone, and both
        // null leave the view empty.
        vh.journalTextView.setText(journal != null ? journal + (year != null ? " " + year : "") : year);
    }

    public static class OriginalStudyPaperViewHolder extends QxRecyclerRowItemViewHolder {
        TextView titleTextView;
        TextView authorsTextView;
        TextView journalTextView;

        public OriginalStudyPaperViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.title_text_view);
            authorsTextView = itemView.findViewById(R.id.authors_text_view);
            journalTextView = itemView.findViewById(R.id.journal_details_text_view);
        }
    }
}
