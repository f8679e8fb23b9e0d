/*
 * Builds a one-choice list dialog for a paper found by its PMID. newInstance stores the PMID and
 * the link-type ordinal in the arguments, and onCreateDialog reads both back, asks ItemLinkManager
 * for that paper's PDF or HTML links and turns each link into a title. The index of the tapped row
 * picks the link from the same list and goes to the listener. The listener is not kept in the
 * arguments, so the host must set it again each time the fragment is created.
 */
package com.obtador.readbyqxmd.fragments.admin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.ItemLinkManager;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.download.PdfLinkWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a paper's candidate PDF or HTML links, proxied ones marked, and hands the one picked to
 * its listener.
 */
public class LinkChooserDialogFragment extends DialogFragment {

    private static final String ARG_PMID = "LinkChooserDialogFragment.ARG_PMID";
    private static final String ARG_LINK_TYPE = "LinkChooserDialogFragment.ARG_LINK_TYPE";

    public enum LinkType {
        PDF,
        HTML
    }

    public interface OnLinkChooserDialogFragmentInteractionListener {
        void OnLinkChooserDialogFragmentLinkSelected(LinkChooserDialogFragment dialogFragment, PdfLinkWrapper link);
    }

    /**
     * Public so callers can read the type. onCreateDialog resets it from the arguments, because a
     * fragment recreated by the system gets back only its arguments.
     */
    public LinkType linkType;
    private OnLinkChooserDialogFragmentInteractionListener listener;

    public static LinkChooserDialogFragment newInstance(long pmid, int linkTypeOrdinal) {
        LinkChooserDialogFragment fragment = new LinkChooserDialogFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_PMID, pmid);
        args.putInt(ARG_LINK_TYPE, linkTypeOrdinal);
        fragment.setArguments(args);
        // linkTypeOrdinal must be 0 (PDF) or 1 (HTML); any other value throws here.
        fragment.linkType = LinkType.values()[linkTypeOrdinal];
        return fragment;
    }

    public void setOnLinkChooserDialogFragmentInteractionListener(OnLinkChooserDialogFragmentInteractionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        linkType = LinkType.values()[getArguments().getInt(ARG_LINK_TYPE)];
        DBPaper paper = DataManager.getInstance().getPaperWithPmid(getArguments().getLong(ARG_PMID));

        // An unknown PMID leaves this empty, which gives a dialog with a title and no rows.
        final List<PdfLinkWrapper> links = new ArrayList<>();
        if (paper != null) {
            if (linkType == LinkType.PDF) {
                links.addAll(ItemLinkManager.getInstance().getPdfLinksForPaper(paper));
            } else {
                links.addAll(ItemLinkManager.getInstance().getHtmlsLinksForPaper(paper));
            }
        }

        String[] titles = new String[links.size()];
        for (int i = 0; i < links.size(); i++) {
            PdfLinkWrapper link = links.get(i);
            // A proxied link shows as the proxied label, a space, the link's type in parentheses
            // and then its URL; an unproxied link drops the label. titles[i] must match
            // links.get(i), because the click handler relies on it.
            titles[i] = (link.useProxy ? getString(R.string.link_chooser_proxied) + " " : "") + "(" + link.link.getType() + ") " + link.url;
        }

        return new AlertDialog.Builder(getActivity())
                .setTitle(linkType == LinkType.PDF ? R.string.link_chooser_title_pdf : R.string.link_chooser_title_html)
                .setItems(titles, (dialog, which) -> {
                    if (listener != null) {
                        listener.OnLinkChooserDialogFragmentLinkSelected(LinkChooserDialogFragment.this, links.get(which));
                    }
                })
                .create();
    }
}
