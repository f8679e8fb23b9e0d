/*
 * Shows the abstract of one DBPaper in a single text view. On each bind it prefers the formatted
 * text from getAbstractSpanned and falls back to the plain getAbstractString when that is null, so
 * styling is kept whenever the paper has it.
 */
package com.obtador.readbyqxmd.model.rowItems.paperAbstract;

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
 * The abstract of the paper shown on the abstract screen.
 */
public class AbstractViewPaperAbstractRowItem extends QxRecyclerViewRowItem {

    /**
     * Read on every bind, so a replaced paper shows up at the row's next bind.
     */
    public DBPaper paper;

    public AbstractViewPaperAbstractRowItem(DBPaper paper) {
        this.paper = paper;
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_abstract_view_paper_abstract;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return AbstractViewPaperAbstractViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        AbstractViewPaperAbstractViewHolder vh = (AbstractViewPaperAbstractViewHolder) holder;
        CharSequence abstractText = paper.getAbstractSpanned();
        // If both are null, setText leaves the view empty, but the row itself stays visible.
        vh.abstractTextView.setText(abstractText != null ? abstractText : paper.getAbstractString());
    }

    public static class AbstractViewPaperAbstractViewHolder extends QxRecyclerRowItemViewHolder {
        TextView abstractTextView;

        public AbstractViewPaperAbstractViewHolder(View itemView) {
            super(itemView);
            abstractTextView = itemView.findViewById(R.id.abstract_text_view);
        }
    }
}
