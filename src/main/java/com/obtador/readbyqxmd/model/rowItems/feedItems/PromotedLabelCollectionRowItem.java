/*
 * Builds a feed row for a label collection that may carry a promotion. The constructor computes
 * the title, abstract, signature, background color and header and footer disclaimers once from the
 * DB objects, and onBindData copies that state into the view holder. A footer disclaimer whose
 * style is "scrollable" is kept as an HTML page for a WebView, and getResourceId then picks the
 * scrolling-disclaimer layout, so the holder null-checks the views one layout may lack. When the
 * view attaches to the window, the holder reports item and promotion views to DataManager through
 * the row item that the last bind stored in it.
 */
package com.obtador.readbyqxmd.model.rowItems.feedItems;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obtador.qxrecyclerview.QxIndexPath;
import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.ReadApplication;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.model.api.response.APILabelCollection;
import com.obtador.readbyqxmd.model.api.response.APIPromotion;
import com.obtador.readbyqxmd.model.db.DBLabelCollection;
import com.obtador.readbyqxmd.model.db.DBPromotion;
import com.obtador.readbyqxmd.view.BetterLinkTextView;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

public class PromotedLabelCollectionRowItem extends QxRecyclerViewRowItem
{

    /**
     * The constructor reads labelCollection without a null check, so it must be non-null there;
     * promotion may be null for an unpromoted row.
     */
    public DBLabelCollection labelCollection;
    public DBPromotion promotion;

    /**
     * The constructor never sets these fields. Binding and view reporting fall back to them when
     * the DB counterparts are null.
     */
    public APILabelCollection apiLabelCollection;
    public APIPromotion apiPromotion;

    /**
     * When true, attaching skips the item-viewed report, but a promotion view is still reported.
     */
    public boolean ignoreReadReport;

    /**
     * Set when the footer disclaimer style is "scrollable"; it chooses the layout and means the
     * footer is rendered from promotionFooterDisclaimerHtml.
     */
    public boolean containsScrollingDisclaimer;
    private String title;
    private String abstractText;
    private String promotionSignature;
    private Spanned promotionHeaderDisclaimer;
    private Spanned promotionFooterDisclaimer;
    private String promotionFooterDisclaimerHtml;
    private int promotionBackgroundColorFilter;
    /**
     * Stays false only when the promotion's highlight conclusion is TRUE and the description is
     * non-empty.
     */
    private boolean limitAbstractLines = false;
    private Context mContext;

    public PromotedLabelCollectionRowItem(DBLabelCollection labelCollection, DBPromotion promotion, Context context) {
        this.labelCollection = labelCollection;
        this.promotion = promotion;

        // A null context falls back to the application context, which is used for colors and
        // resource strings.
        mContext = (context == null) ? ReadApplication.getContext() : context;

        if (promotion != null) {
            this.promotionSignature = promotion.getSignature();
            // The color is resolved here and applied in onBindData. It stays 0 when promotion is
            // null.
            promotionBackgroundColorFilter = ContextCompat.getColor(mContext, R.color.bkg_paper_promotion);

            // A null or empty header disclaimer leaves the field null, which hides the header view
            // at bind time.
            if ((promotion.getDisclaimerHeaderFeed() != null) && !promotion.getDisclaimerHeaderFeed().isEmpty()) {
                this.promotionHeaderDisclaimer = HtmlCompat.fromHtml(promotion.getDisclaimerHeaderFeed(), HtmlCompat.FROM_HTML_MODE_LEGACY);
            }

            if ((promotion.getDisclaimerFooterFeed() != null) && !promotion.getDisclaimerFooterFeed().isEmpty()) {
                // The style match ignores case, so "Scrollable" also selects the WebView path.
                if ((promotion.getDisclaimerFooterFeedStyle() != null) && (promotion.getDisclaimerFooterFeedStyle().equalsIgnoreCase("scrollable"))) {
                    this.containsScrollingDisclaimer = true;
                    // Drops a leading "#ff" alpha prefix so the color string fits in CSS; for
                    // example "#ff112233" becomes "#112233". A string without that prefix is left
                    // unchanged.
                    String backgroundColor = mContext.getResources().getString(R.color.bkg_paper_promotion).replace("#ff", "#");
                    String textColor = mContext.getResources().getString(R.color.text_default).replace("#ff", "#");
                    // Wraps the disclaimer in a minimal page with a device-width viewport and no
                    // body margin or padding.
                    this.promotionFooterDisclaimerHtml = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body style=\"margin: 0; padding: 0;\">"+promotion.getDisclaimerFooterFeed()+"</body>";
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                        this.promotionFooterDisclaimerHtml = this.promotionFooterDisclaimerHtml.replace("#FF0000", "#e34444"); // lighter red in night mode
                    }
                    // These replacements are literal and case-sensitive. Only "#000000" and
                    // exactly "background-color:#FFFFFF" (no space, uppercase) are rewritten to
                    // the theme colors.
                    this.promotionFooterDisclaimerHtml = this.promotionFooterDisclaimerHtml.replace("#000000", textColor);
                    this.promotionFooterDisclaimerHtml = this.promotionFooterDisclaimerHtml.replace("background-color:#FFFFFF", "background-color:" + backgroundColor);
                }
                else {
                    this.promotionFooterDisclaimer = HtmlCompat.fromHtml(promotion.getDisclaimerFooterFeed(), HtmlCompat.FROM_HTML_MODE_LEGACY);
                }
            }
        }

        isEditable = true;

        String abstractText = this.labelCollection.getDescription();

        // In both branches abstractText holds the description; the branches differ only in whether
        // binding clamps it to 7 lines.
        if (promotion == null || promotion.getHighlightConclusion() == null || !promotion.getHighlightConclusion().booleanValue() || abstractText == null || abstractText.isEmpty()) {
            limitAbstractLines = true;
            this.abstractText = this.labelCollection.getDescription();
        }
        else {
            this.abstractText = abstractText;
        }

        this.title = this.labelCollection.getName();
    }

    @Override
    public String getTitle() {
        // Reads the name from labelCollection each time rather than returning the cached title
        // field.
        return labelCollection.getName();
    }

    /**
     * Row Item overrides
     */

    @Override
    public int getResourceId() {
        // The scrolling layout is chosen only when the constructor found a scrollable footer
        // disclaimer.
        return (containsScrollingDisclaimer) ? R.layout.row_item_promoted_label_collection_scrolling_disclaimer : R.layout.row_item_promoted_label_collection;
    }

    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass() {
        return PromotedLabelCollectionViewHolder.class;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder viewHolder, int position, QxIndexPath indexPath, RowPosition rowPosition, QxRecyclerViewAdapter adapter) {
        PromotedLabelCollectionViewHolder holder                        = (PromotedLabelCollectionViewHolder) viewHolder;
        holder.rowItem = this;

        // A row counts as promoted if either the DB or the API promotion is set. Promoted rows get
        // the promotion background and a fully opaque details container.
        if ((this.promotion == null) && (apiPromotion == null)) {
            holder.containerView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            holder.containerView.setBackgroundColor(promotionBackgroundColorFilter);
            holder.paperDetailsContainer.setAlpha(1);
        }


        if (this.promotionSignature == null) {
            holder.promotionTextView.setVisibility(View.GONE);
        } else {
            holder.promotionTextView.setVisibility(View.VISIBLE);
            holder.promotionTextView.setText(this.promotionSignature);
        }

        holder.titleTextView.setText(this.title);
        holder.abstractTextView.setText(this.abstractText);

        // Both branches set max lines and ellipsize, so a reused holder does not keep the previous
        // row's clamp.
        if (this.limitAbstractLines) {
            holder.abstractTextView.setMaxLines(7);
            holder.abstractTextView.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            holder.abstractTextView.setMaxLines(Integer.MAX_VALUE);
            holder.abstractTextView.setEllipsize(null);
        }

        // The footer text view may be missing from the inflated layout, so it is hidden only when
        // it was found.
        if (this.promotionFooterDisclaimer == null) {
            if (holder.disclaimerFooterTextView != null) {
                holder.disclaimerFooterTextView.setVisibility(View.GONE);
            }
        } else {
            holder.disclaimerFooterTextView.setVisibility(View.VISIBLE);
            holder.disclaimerFooterTextView.setText(this.promotionFooterDisclaimer);
        }

        if (this.promotionFooterDisclaimerHtml != null) {
            // The page is loaded with a null base URL and history URL, and only when the
            // scrollable footer HTML was built.
            holder.disclaimerScrollingFooterWebView.loadDataWithBaseURL(null, promotionFooterDisclaimerHtml, "text/html", "utf-8",null);
        }

        if (this.promotionHeaderDisclaimer == null) {
            holder.disclaimerHeaderTextView.setVisibility(View.GONE);
        } else {
            holder.disclaimerHeaderTextView.setVisibility(View.VISIBLE);
            holder.disclaimerHeaderTextView.setText(this.promotionHeaderDisclaimer);
        }

        // The separator is hidden for SINGLE and BOTTOM rows and shown for every other position.
        switch (rowPosition) {
            case SINGLE:
                holder.separatorView.setVisibility(View.INVISIBLE);
                break;
            case BOTTOM:
                holder.separatorView.setVisibility(View.INVISIBLE);
                break;
            default:
                holder.separatorView.setVisibility(View.VISIBLE);
                break;
        }
        // The edit-selected highlight shows only while the adapter is in editing mode.
        holder.setIsEditSelected((adapter.getIsEditing()) && isEditModeSelected);

        // promoted item: italicise the signature
        if (!((this.promotion == null) && (this.apiPromotion == null))) {

            // Keeps the current typeface family and adds the italic style.
            holder.promotionTextView.setTypeface(holder.promotionTextView.getTypeface(), Typeface.ITALIC);
        }

    }

    /**
     * Looks up all views once by id. The optional views (footer text, scrolling WebView, header
     * text) are configured only when the inflated layout contains them.
     */
    public static final class PromotedLabelCollectionViewHolder extends QxRecyclerRowItemViewHolder
    {
        /**
         * Set by onBindData and read when the view is attached, to decide what to report as
         * viewed.
         */
        PromotedLabelCollectionRowItem rowItem;

        TextView titleTextView;
        TextView abstractTextView;
        TextView promotionTextView;
        View     paperDetailsContainer;
        BetterLinkTextView disclaimerHeaderTextView;
        BetterLinkTextView disclaimerFooterTextView;
        View separatorView;
        WebView disclaimerScrollingFooterWebView;

        public PromotedLabelCollectionViewHolder(View view) {
            super(view);

            containerView = view.findViewById(R.id.container_view);
            paperDetailsContainer = view.findViewById(R.id.paper_details_container);
            promotionTextView = view.findViewById(R.id.promotion_text_view);
            titleTextView = view.findViewById(R.id.title_text_view);
            abstractTextView = view.findViewById(R.id.abstract_text_view);
            disclaimerFooterTextView = view.findViewById(R.id.disclaimer_footer_text_view);

            // only do this if we have a footer disclaimer
            if (disclaimerFooterTextView != null) {
                // Installs a link movement method so links inside the HTML disclaimer respond to
                // taps.
                disclaimerFooterTextView.setMovementMethod(BetterLinkMovementMethod.newInstance());
            }


            disclaimerScrollingFooterWebView = view.findViewById(R.id.scrolling_disclaimer_webview);
            if (disclaimerScrollingFooterWebView != null) {
                WebSettings ws = disclaimerScrollingFooterWebView.getSettings();
                // Starts the WebView at 125 percent scale with normal layout and allows file
                // access.
                disclaimerScrollingFooterWebView.setInitialScale(125);
                ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                ws.setAllowFileAccess(true);
            }

            disclaimerHeaderTextView = view.findViewById(R.id.disclaimer_header_text_view);
            if (disclaimerHeaderTextView != null) {
                disclaimerHeaderTextView.setMovementMethod(BetterLinkMovementMethod.newInstance());
            }

            separatorView = view.findViewById(R.id.separator_view);
        }

        @Override
        public void onViewAttachedToWindow() {
            PromotedLabelCollectionRowItem rowItem = this.rowItem;
            if ((rowItem != null) && (!rowItem.ignoreReadReport)) {
                // Reports the item as viewed using the DB collection id, or else the API label id.
                DataManager.getInstance().markItemViewed((rowItem.labelCollection != null) ? rowItem.labelCollection.getCollectionId() : rowItem.apiLabelCollection.labelId);
            }

            if ((rowItem != null) && ((rowItem.promotion != null) || (rowItem.apiPromotion != null))) {
                // Reports the promotion as viewed using the DB identifier, or else the API
                // identifier.
                DataManager.getInstance().markPromotionViewed((rowItem.promotion != null) ? rowItem.promotion.getIdentifier() : rowItem.apiPromotion.identifier);
            }
        }

        @Override
        protected int getEditSelectedUnselectedBackgroundFilterColorResourceId() {
            return R.color.content_background_default;
        }

        @Override
        protected int getEditSelectedBackgroundFilterColorResourceId() {
            // The background color used for rows selected in edit mode.
            return R.color.list_edit_mode_selected_background;
        }
    }
}
