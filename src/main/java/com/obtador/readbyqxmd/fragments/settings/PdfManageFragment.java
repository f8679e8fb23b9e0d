/*
 * Lists each paper that has a stored PDF as a deletable row, followed by a separate delete-all
 * row, both built by rebuildRowItems from a fresh DataManager query. Nothing is cached: every
 * deletion, whether of one row or of all rows after the dialog, is followed by rebuildRowItems.
 * The list is therefore always redrawn from what is stored at that moment. When no paper has a
 * PDF, the adapter is left empty and the empty view shows its text.
 */
package com.obtador.readbyqxmd.fragments.settings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.fragments.common.QxRecyclerViewFragment;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.rowItems.common.LabelValueDeletableRowItem;
import com.obtador.readbyqxmd.model.rowItems.common.SingleTextViewRowItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The papers whose PDF is stored on the device. A row's delete button removes that PDF; the last
 * row removes them all, after a confirmation.
 */
public class PdfManageFragment extends QxRecyclerViewFragment {

    /**
     * Payload that marks the delete-all row; row clicks tell it apart from other rows by comparing
     * it with equals.
     */
    private static final String PAYLOAD_DELETE_ALL = "PdfManageFragment.DELETE_ALL";

    public static PdfManageFragment newInstance() {
        return new PdfManageFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.settings_manage_pdfs));
    }

    @Override
    protected void rebuildRowItems() {
        adapter.reset();

        // Queried on every rebuild; a null or empty result adds no section at all, so
        // updateEmptyView below shows the empty text.
        List<DBPaper> papers = DataManager.getInstance().getPapersWithPdfDownloaded();
        if (papers != null && !papers.isEmpty()) {
            List<QxRecyclerViewRowItem> rowItems = new ArrayList<>();
            for (DBPaper paper : papers) {
                // A missing journal title becomes an empty string, so the row's value is never
                // null.
                String journal = paper.getJournalTitle() != null ? paper.getJournalTitle() : "";
                rowItems.add(new LabelValueDeletableRowItem(paper.getTitle(), journal, paper));
            }
            adapter.addSectionWithoutHeaderItem(rowItems);

            // The delete-all row sits in its own section after the papers and exists only while at
            // least one paper is listed.
            List<QxRecyclerViewRowItem> deleteAll = new ArrayList<>();
            deleteAll.add(new SingleTextViewRowItem(getString(R.string.manage_pdfs_delete_all), PAYLOAD_DELETE_ALL));
            adapter.addSectionWithoutHeaderItem(deleteAll);
        }
        // Notified only after all sections are added; updateEmptyView runs last so the empty state
        // matches the new row count.
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    @Override
    protected String getTextForEmptyView() {
        return getString(R.string.manage_pdfs_empty);
    }

    @Override
    public void onRecyclerViewRowItemAccessoryViewClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int position) {
        // Only deletable rows carry a DBPaper as payload, which the cast below relies on.
        if (rowItem instanceof LabelValueDeletableRowItem) {
            ((DBPaper) ((LabelValueDeletableRowItem) rowItem).payload).deletePdf();
            // Rebuilding drops the row of the paper whose PDF was just deleted.
            rebuildRowItems();
        }
    }

    @Override
    public void onRecyclerViewRowItemClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int position) {
        if (rowItem instanceof SingleTextViewRowItem && PAYLOAD_DELETE_ALL.equals(((SingleTextViewRowItem) rowItem).payload)) {
            // The cancel button has no listener, so it only closes the dialog.
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.manage_pdfs_delete_all)
                    .setMessage(R.string.manage_pdfs_delete_all_message)
                    .setPositiveButton(R.string.delete, (dialog, which) -> {
                        // The papers are queried again when the user confirms, not reused from the
                        // last rebuild.
                        for (DBPaper paper : DataManager.getInstance().getPapersWithPdfDownloaded()) {
                            paper.deletePdf();
                        }
                        rebuildRowItems();
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .create()
                    .show();
        }
    }
}
