/*
 * Shows one paper's citation in the style picked from a row of tabs, and copies the shown text to
 * the clipboard. The paper id arrives through the fragment arguments or saved state. onCreate
 * loads the paper and builds its citation once, then onCreateView builds the views and tabs. Each
 * tab change clears the text for the old tab and fills it with the citation for the new tab's
 * title, so the copy button takes what is on screen.
 */
package com.obtador.readbyqxmd.fragments.viewers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.fragments.QxMDFragment;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.model.citations.CitationItem;
import com.obtador.readbyqxmd.model.db.DBPaper;

public class ItemCiteViewerFragment extends QxMDFragment implements TabLayout.OnTabSelectedListener {

    /**
     * Paper id, read under one key from the arguments on first creation and from saved state after
     * recreation; it stays 0 if neither is present.
     */
    private long mPaperPmid;

    private DBPaper paper;
    /**
     * Built once in onCreate from the loaded paper and queried for a style on every tab change.
     */
    private CitationItem citation;

    // UI

    private TextView citationText;
    private TabLayout tabLayout;

    /**
     * Uses the same key that onSaveInstanceState writes, so onCreate reads the id the same way in
     * both cases.
     */
    public static ItemCiteViewerFragment newInstance(long mPaperPmid) {
        Bundle args = new Bundle();
        args.putLong("KEY_PAPER_PMID", mPaperPmid);
        ItemCiteViewerFragment fragment = new ItemCiteViewerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_item_cite_viewer, container, false);

        citationText = v.findViewById(R.id.citation_text);

        Button btnCopyCite = v.findViewById(R.id.copy_cite_to_clipboard);
        btnCopyCite.setOnClickListener(view -> copyToClipboard());

        tabLayout = v.findViewById(R.id.tab_layout);
        // The listener is added before the tabs because TabLayout selects the first tab added, so
        // its onTabSelected call fills the text with the first style at startup.
        tabLayout.addOnTabSelectedListener(this);

        setupCiteTabs();

        return v;
    }

    private void copyToClipboard() {

        if (citationText != null) {
            // Nothing is copied or announced while the text is empty; the clip is labelled with
            // the paper's title.
            if (!citationText.getText().toString().isEmpty()) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(paper.getTitle(), citationText.getText());
                clipboard.setPrimaryClip(clip);

                showCopiedToClipboardToast();
            }
        }
    }

    private void showCopiedToClipboardToast() {
        final Toast toast = Toast.makeText(getContext(), R.string.copied_to_clipboard, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("KEY_PAPER_PMID", mPaperPmid);
    }

    @Override
    public boolean onBackButtonPressed() {
        return super.onBackButtonPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.fragment_title_cite));

        // Saved state wins over the arguments, so a recreated fragment keeps the id it was saved
        // with.
        if (savedInstanceState == null && getArguments() != null) {
            // fragment was newly created
            mPaperPmid = getArguments().getLong("KEY_PAPER_PMID");
        } else if (savedInstanceState != null) {
            // fragment was recreated (normal lifecycle)
            mPaperPmid = savedInstanceState.getLong("KEY_PAPER_PMID");
        }

        paper = DataManager.getInstance().getPaperWithPmid(mPaperPmid);

        citation = new CitationItem(paper);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Tabs
     */

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (citationText != null) {
            String tabTitle = tab.getText().toString();
            updateCitationText(tabTitle);
        }
    }

    private void updateCitationText(String tabTitle) {
        // Titles from the cite_tabs array are matched literally, so a title matching none of these
        // cases leaves the text as it was, which is empty after the previous tab was unselected.
        switch (tabTitle) {
            case "MLA":
                citationText.setText(citation.getCitationByType(CitationItem.CitationType.MLA));
                break;
            case "APA":
                citationText.setText(citation.getCitationByType(CitationItem.CitationType.APA));
                break;
            case "AMA":
                citationText.setText(citation.getCitationByType(CitationItem.CitationType.AMA));
                break;
            case "Chicago":
                citationText.setText(citation.getCitationByType(CitationItem.CitationType.CHICAGO));
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (citationText != null) {
            // Clearing here means a newly selected tab never shows the previous style.
            citationText.setText("");
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        if (citationText != null) {
            String tabTitle = tab.getText().toString();
            updateCitationText(tabTitle);
        }
    }

    private void setupCiteTabs() {
        // Tabs appear in the order of the cite_tabs array, and that order decides which style is
        // selected first.
        String [] titles = this.getResources().getStringArray(R.array.cite_tabs);
        for (String title: titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
    }
}
