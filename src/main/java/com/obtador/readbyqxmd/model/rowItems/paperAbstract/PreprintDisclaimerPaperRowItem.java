/*
 * Shows the paper's preprint disclaimer, which is HTML, as styled text in a
 * row_item_preprint_disclaimer row. The text is read from the paper on every bind, so a changed
 * disclaimer shows at the next rebind.
 */
package com.obtador.readbyqxmd.model.rowItems.paperAbstract;

import android.content.Context;
import android.text.Html;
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
 * The notice on the abstract screen that the paper is a preprint, not yet peer reviewed.
 */
public class PreprintDisclaimerPaperRowItem extends QxRecyclerViewRowItem {

    /**
     * Must be non-null when the row binds, since onBindData reads it without a check.
     */
    public DBPaper paper;
    private final Context context;

    public PreprintDisclaimerPaperRowItem(DBPaper paper, Context context) {
        this.paper = paper;
        this.context = context;
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_preprint_disclaimer;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return PreprintDisclaimerViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        // A null disclaimer clears the text view and is never passed to Html.fromHtml. The
        // two-argument fromHtml with FROM_HTML_MODE_COMPACT needs API level 24 or higher.
        String disclaimer = paper.getPreprintDisclaimer();
        ((PreprintDisclaimerViewHolder) holder).disclaimerTextView.setText(disclaimer != null ? Html.fromHtml(disclaimer, Html.FROM_HTML_MODE_COMPACT) : null);
    }

    public static class PreprintDisclaimerViewHolder extends QxRecyclerRowItemViewHolder {
        TextView disclaimerTextView;

        public PreprintDisclaimerViewHolder(View itemView) {
            super(itemView);
            disclaimerTextView = itemView.findViewById(R.id.disclaimer_text_view);
        }
    }
}
