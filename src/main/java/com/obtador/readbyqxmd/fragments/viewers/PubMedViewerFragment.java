/*
 * Loads the paper's PubMed page in a WebView, the paper being looked up by the PMID given to
 * newInstance. The WebView's history is saved with the fragment's state and restored on recreation
 * instead of loading the page again. Back moves through that history before the screen handles it.
 */
package com.obtador.readbyqxmd.fragments.viewers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.fragments.QxMDFragment;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.model.db.DBPaper;

/**
 * Shows the paper's PubMed page in a WebView. Back goes back through the pages visited first.
 */
public class PubMedViewerFragment extends QxMDFragment {

    private static final String KEY_ITEM_ID = "PubMedViewerFragment.KEY_ITEM_ID";

    private WebView webView;
    private DBPaper paper;

    public static PubMedViewerFragment newInstance(long pmid) {
        PubMedViewerFragment fragment = new PubMedViewerFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_ITEM_ID, pmid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments set by newInstance; a PMID with no stored paper leaves paper null.
        paper = DataManager.getInstance().getPaperWithPmid(getArguments().getLong(KEY_ITEM_ID));
        setTitle(getString(R.string.fragment_title_pubmed));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pubmed_viewer, container, false);
        webView = v.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());

        // A restored WebView keeps its visited pages; the page is loaded fresh only on first
        // creation.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else if (paper != null) {
            // Nothing loads when no paper was found.
            webView.loadUrl(paper.getPubMedUrl());
        }
        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    @Override
    public boolean onBackButtonPressed() {
        // Back pages back within the WebView until it reaches the first page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onBackButtonPressed();
    }
}
