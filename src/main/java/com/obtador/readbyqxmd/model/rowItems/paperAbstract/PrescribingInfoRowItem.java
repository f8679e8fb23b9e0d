/*
 * Builds a recycler row that shows a promotion's prescribing-information disclaimer, either as
 * styled text in a link-aware text view or as raw HTML in a WebView. The constructor picks the
 * header or footer text by PromotionPosition. When the matching style field says "scrollable", it
 * builds an HTML page with theme colours swapped in; otherwise it parses the HTML into a Spanned
 * once. getResourceId picks the layout from containsScrollingDisclaimer, and onBindData loads
 * whichever content the constructor prepared and shows one separator line based on position.
 */
package com.obtador.readbyqxmd.model.rowItems.paperAbstract;

import android.content.Context;
import android.text.Spanned;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.model.api.response.APIPromotion;
import com.obtador.readbyqxmd.view.BetterLinkTextView;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

public class PrescribingInfoRowItem extends QxRecyclerViewRowItem {

    public APIPromotion promotion;
    /**
     * The constructor fills one of these two fields, and onBindData switches on whether the raw
     * HTML is null.
     */
    private Spanned moreInfoText;
    private String moreInfoRawHtmlText;
    /**
     * Set only on the scrollable paths; getResourceId reads it to choose the WebView layout, so it
     * is fixed once the constructor returns.
     */
    public boolean containsScrollingDisclaimer;
    private PromotionPosition promotionPosition;

    public PrescribingInfoRowItem(APIPromotion promotion, PromotionPosition promotionPosition, Context context) {
        this.promotion = promotion;

        if (promotionPosition == PromotionPosition.ABSTRACT_HEADER) {
            // Set either moreInfoText (regular html text) or moreInfoRawHtmlText (html string to show in scrolling webview)
            if (promotion.disclaimerHeaderAbstractStyle != null && promotion.disclaimerHeaderAbstractStyle.equalsIgnoreCase("scrollable")) {
                containsScrollingDisclaimer = true;
                // A colour resource read as a string comes back as #AARRGGBB, so dropping the
                // "#ff" alpha gives a CSS colour for opaque colours, for example "#ff202020"
                // becomes "#202020".
                String backgroundColour = context.getResources().getString(R.color.content_background_default).replace("#ff", "#");
                String textColour = context.getResources().getString(R.color.text_default).replace("#ff", "#");

                // Wraps the fragment in a viewport meta tag and a zero-margin body so the content
                // fits the WebView width without default page padding.
                moreInfoRawHtmlText = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body style=\"margin: 0; padding: 0;\">" + promotion.disclaimerHeaderAbstract + "</body>";
                // Check if it's night mode
                if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                    // Runs only when the app forces night mode, not when it follows the system;
                    // the match is case-sensitive, so "#ff0000" stays unchanged.
                    moreInfoRawHtmlText = moreInfoRawHtmlText.replace("#FF0000", "#e34444");
                }

                // Exact, case-sensitive substring swaps: black text takes the theme text colour,
                // and only "background-color:#FFFFFF" written without spaces takes the row
                // background.
                moreInfoRawHtmlText = moreInfoRawHtmlText.replace("#000000", textColour);
                moreInfoRawHtmlText = moreInfoRawHtmlText.replace("background-color:#FFFFFF", "background-color:" + backgroundColour);
            } else {
                moreInfoText = HtmlCompat.fromHtml(promotion.disclaimerHeaderAbstract, HtmlCompat.FROM_HTML_MODE_LEGACY);
            }
        } else if (promotionPosition == PromotionPosition.ABSTRACT_FOOTER) {
            // Set either moreInfoText (regular html text) or moreInfoRawHtmlText (html string to show in scrolling webview)
            if (promotion.disclaimerFooterAbstractStyle != null && promotion.disclaimerFooterAbstractStyle.equalsIgnoreCase("scrollable")) {
                containsScrollingDisclaimer = true;
                // Same steps as the header, but the footer uses the promotion background colour
                // instead of the default content background.
                String backgroundColour = context.getResources().getString(R.color.bkg_paper_promotion).replace("#ff", "#");
                String textColour = context.getResources().getString(R.color.text_default).replace("#ff", "#");

                moreInfoRawHtmlText = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body style=\"margin: 0; padding: 0;\">" + promotion.disclaimerFooterAbstract + "</body>";
                // Check if it's night mode
                if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                    moreInfoRawHtmlText = moreInfoRawHtmlText.replace("#FF0000", "#e34444");
                }

                moreInfoRawHtmlText = moreInfoRawHtmlText.replace("#000000", textColour);
                moreInfoRawHtmlText = moreInfoRawHtmlText.replace("background-color:#FFFFFF", "background-color:" + backgroundColour);
            } else {
                moreInfoText = HtmlCompat.fromHtml(promotion.disclaimerFooterAbstract, HtmlCompat.FROM_HTML_MODE_LEGACY);
            }
        } else {
            // Reached only when promotionPosition is null, since the enum has just the two handled
            // values; it falls back to the footer text as plain styled text.
            moreInfoText = HtmlCompat.fromHtml(promotion.disclaimerFooterAbstract, HtmlCompat.FROM_HTML_MODE_LEGACY);
        }

        this.promotionPosition = promotionPosition;
    }

    @Override
    public int getResourceId() {
        if (containsScrollingDisclaimer) {
            return R.layout.row_item_scrolling_prescribing_info;
        } else {
            return R.layout.row_item_prescribing_info;
        }
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return PrescribingInfoViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder viewHolder, int position, final QxIndexPath indexPath, QxRecyclerViewRowItem.RowPosition rowPosition, final QxRecyclerViewAdapter adapter) {

        PrescribingInfoViewHolder holder = (PrescribingInfoViewHolder)viewHolder;

        // A null raw HTML field means the non-scrolling layout was chosen, so only the text view
        // is used.
        if (moreInfoRawHtmlText == null) {
            holder.textView.setText(moreInfoText);
        } else {
            holder.disclaimerScrollingWebView.loadDataWithBaseURL(null, moreInfoRawHtmlText, "text/html", "utf-8", null);
        }

        // A header gets its separator below and a footer, or a null position, gets it above.
        if (promotionPosition == PromotionPosition.ABSTRACT_HEADER) {
            holder.separatorViewBelow.setVisibility(View.VISIBLE);
            holder.separatorViewAbove.setVisibility(View.GONE);
        } else {
            holder.separatorViewBelow.setVisibility(View.GONE);
            holder.separatorViewAbove.setVisibility(View.VISIBLE);
        }
    }

    public enum PromotionPosition {
        ABSTRACT_HEADER, ABSTRACT_FOOTER
    }

    public static final class PrescribingInfoViewHolder extends QxRecyclerRowItemViewHolder {

        BetterLinkTextView textView;
        View separatorViewAbove;
        View separatorViewBelow;
        WebView disclaimerScrollingWebView;

        public PrescribingInfoViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.paper_abstract_text_view);
            // The holder serves both layouts from getResourceId, so either the text view or the
            // WebView can be missing and is null-checked.
            if (textView != null) {
                textView.setMovementMethod(BetterLinkMovementMethod.getInstance());
            }

            separatorViewAbove = view.findViewById(R.id.separator_view_above);
            separatorViewBelow = view.findViewById(R.id.separator_view_below);

            disclaimerScrollingWebView = view.findViewById(R.id.scrolling_disclaimer_webview);
            if (disclaimerScrollingWebView != null) {
                WebSettings webSettings = disclaimerScrollingWebView.getSettings();
                // Starts the page at 125 percent scale with normal layout, so text is not reflowed
                // to the column.
                disclaimerScrollingWebView.setInitialScale(125);
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                webSettings.setAllowFileAccess(true);
            }
        }

        // Toggle the enabled state of the text view once it is attached
        @Override
        public void onViewAttachedToWindow() {
            if (textView != null) {
                textView.setEnabled(false);
                textView.setEnabled(true);
            }
        }
    }
}
