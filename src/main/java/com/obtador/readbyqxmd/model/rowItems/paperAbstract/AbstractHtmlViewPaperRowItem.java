/*
 * Shows a paper's abstract HTML inside a WebView within a recycler row, and resizes the row to fit
 * the rendered content. The abstract is read from the paper once, in the constructor. After each
 * page load the page calls back into resize through a JavaScript bridge named JsCallBack, passing
 * the body's height. The WebView client handles every link tap itself. Links that carry the in-app
 * read prefix open the item viewer with the numeric ID from the last path segment, and all other
 * links open in the app's web view screen.
 */
package com.obtador.readbyqxmd.model.rowItems.paperAbstract;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.activities.ItemViewerActivity;
import com.obtador.readbyqxmd.fragments.common.WebViewFragment;
import com.obtador.readbyqxmd.model.db.DBPaper;

public class AbstractHtmlViewPaperRowItem extends QxRecyclerViewRowItem {

    private WebView webView;
    private Context context;
    public DBPaper paper;
    private LinearLayout webViewContainer;

    /**
     * Captured at construction, so changes made to the paper afterwards do not appear until a new
     * row item is created.
     */
    private String paperAbstractHtml;

    public AbstractHtmlViewPaperRowItem(DBPaper paper, Context context) {
        this.context = context;
        this.paper = paper;

        this.paperAbstractHtml = paper.getAbstractHtml();
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return AbstractHtmlViewPaperViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, int position, QxIndexPath idx, RowPosition rowPositionInSection, QxRecyclerViewAdapter adapter) {

        AbstractHtmlViewPaperViewHolder viewHolder = (AbstractHtmlViewPaperViewHolder)holder;

        webViewContainer = viewHolder.webViewContainer;
        webView = viewHolder.abstractTextWebView;
        // JavaScript must be on both for the javascript: URL sent after loading and for the
        // JsCallBack bridge.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                // Runs a script in the loaded page that measures the body height and hands it to
                // resize through the bridge registered under the name JsCallBack.
                webView.loadUrl("javascript:JsCallBack.resize(document.body.getBoundingClientRect().height)");

                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // For a read link, the last path segment must parse as a long. If it doesn't, the
                // exception is caught and printed and nothing opens.
                if (url.contains("https://read.publisher.example/read/")) {
                    try {
                        Uri uri = Uri.parse(url);
                        String itemIdString = uri.getLastPathSegment();
                        Intent intent = new Intent(context, ItemViewerActivity.class);
                        intent.putExtra("KEY_ITEM_ID", Long.valueOf(itemIdString));
                        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_PAPER_ABSTRACT");
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent intent = new Intent(context, FragmentContainerActivity.class);
                    intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_WEB_VIEW");
                    intent.putExtra("KEY_WEBVIEW_CONTENT_TYPE", WebViewFragment.WebViewContentType.EXTERNAL_LINK.ordinal());
                    intent.putExtra("WebViewFragment.KEY_URL", url);
                    context.startActivity(intent);
                }
                // Returning true for every URL stops the WebView from navigating on its own, so
                // the abstract page stays loaded in the row.
                return true;
            }
        });
        // Registers this row item as the bridge, so only its @JavascriptInterface method resize
        // can be called from the page.
        webView.addJavascriptInterface(this, "JsCallBack");
        // With a null base URL the HTML is loaded as inline data, using the given MIME type and
        // encoding.
        webView.loadDataWithBaseURL(null, paperAbstractHtml, "text/html", "utf-8", null);
    }

    /**
     * Called from the JavaScript bridge thread, so the layout changes are posted to the UI thread.
     * The context must be an ItemViewerActivity or the cast throws. The height is in CSS pixels,
     * one per dp, so it is scaled by the density; the 16dp margin is already in pixels. With height
     * 200 and density 2, the 16dp margin is 32px, giving 200 * 2 + 32 = 432px. The web view takes
     * the container's width as it is (match_parent).
     */
    @JavascriptInterface
    public void resize(final float height) {
        ((ItemViewerActivity) context).runOnUiThread(() -> {
            float extraTopMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    context.getResources().getDisplayMetrics());
            // The computed height goes into the container's existing layout params and also into
            // fresh params set on the web view. Both are given the same pixel value.
            ViewGroup.LayoutParams params = webViewContainer.getLayoutParams();
            params.height = (int) (height * context.getResources().getDisplayMetrics().density + extraTopMargin);
            webView.setLayoutParams(new LinearLayout.LayoutParams(
                    webViewContainer.getLayoutParams().width,
                    (int) (height * context.getResources().getDisplayMetrics().density + extraTopMargin)));
        });
    }

    @Override
    public int getResourceId() {
        return R.layout.row_item_abstract_html_view_paper;
    }

    public final static class AbstractHtmlViewPaperViewHolder extends QxRecyclerRowItemViewHolder {

        LinearLayout webViewContainer;
        WebView abstractTextWebView;

        public AbstractHtmlViewPaperViewHolder(View v) {
            super(v);
            webViewContainer = v.findViewById(R.id.web_view_container);
            abstractTextWebView = v.findViewById(R.id.paper_html_text);
        }

        @Override
        public void onViewAttachedToWindow() {
            // Each time the holder is attached to the window, the web view is disabled and then
            // enabled again straight away.
            abstractTextWebView.setEnabled(false);
            abstractTextWebView.setEnabled(true);
        }
    }
}
