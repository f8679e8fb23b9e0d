/*
 * Loads the paper's HTML link from ItemLinkManager into a WebView and forwards load progress to
 * the host activity's progress bar. The WebView's history is saved with the fragment's state and
 * restored on recreation instead of loading the link again. The base class calls markViewed and
 * markReadDuration at resume and pause; here they report HTML reads through DataManager, both
 * under one task id.
 */
package com.obtador.readbyqxmd.fragments.viewers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.ItemViewerActivity;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.ItemLinkManager;
import com.obtador.readbyqxmd.model.api.response.APIPromotion;
import com.obtador.readbyqxmd.model.download.PdfLinkWrapper;

/**
 * Shows the paper's full text page (its best HTML link, proxied when that link needs it) in a
 * WebView. Back goes back through the pages visited first.
 */
public class ItemHtmlViewerFragment extends ItemViewerFragment {

    private static final String TASK_ID_MARK_READ = "ItemHtmlViewerFragment.TASK_ID_MARK_READ";

    private WebView webView;

    public static ItemHtmlViewerFragment newInstance(long itemId, APIPromotion promotion, String searchTerm, int screenType, long collectionId, String collectionPromotionId) {
        ItemHtmlViewerFragment fragment = new ItemHtmlViewerFragment();
        fragment.setArguments(ItemViewerFragment.buildArgs(itemId, promotion, searchTerm, screenType, collectionId, collectionPromotionId, false));
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_item_html_viewer, container, false);
        webView = v.findViewById(R.id.web_view);
        // Scripts and DOM storage are enabled so pages that use them work inside the viewer.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                showProgress(newProgress);
            }
        });

        // Restoring brings back the visited pages and the current one, so recreation does not
        // start over at the link.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else if (paper != null) {
            PdfLinkWrapper htmlLink = ItemLinkManager.getInstance().getHtmlUrlForPaper(paper);
            // With no link or no URL the WebView stays blank.
            if (htmlLink != null && htmlLink.url != null) {
                webView.loadUrl(htmlLink.url);
            }
        }
        return v;
    }

    /**
     * Only an ItemViewerActivity host has the bar; e.g. 40 shows it at 40 percent, 100 hides it.
     */
    private void showProgress(int progress) {
        if (getActivity() instanceof ItemViewerActivity) {
            ProgressBar progressBar = ((ItemViewerActivity) getActivity()).webLoadingProgressBar;
            if (progressBar != null) {
                progressBar.setProgress(progress);
                progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // Saved into the same bundle that onCreateView restores from.
            webView.saveState(outState);
        }
    }

    @Override
    public boolean onBackButtonPressed() {
        // Back steps through the WebView's history first; only at its first page does the screen
        // handle it.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onBackButtonPressed();
    }

    @Override
    public void markViewed() {
        DataManager.getInstance().markPaperHtmlRead(paper, promotion, screenType, searchTerm, TASK_ID_MARK_READ, collectionId, collectionPromotionId);
    }

    @Override
    public void markReadDuration(long duration) {
        // duration is in whole seconds, as computed in ItemViewerFragment.onPause.
        DataManager.getInstance().markPaperHtmlReadDuration(paper, promotion, duration, screenType, searchTerm, TASK_ID_MARK_READ);
    }
}
