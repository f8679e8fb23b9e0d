/*
 * Builds one feed row for a paper and fills its views, optionally showing a sponsored promotion
 * with its signature, colours and disclaimers. The constructor works out most display values once
 * from a DBPaper and an optional DBPromotion: header and footer disclaimers, abstract or
 * highlighted conclusion, type badge and journal line. getResourceId uses the scrolling-disclaimer
 * flag set there to pick the layout, and PaperViewHolder looks up that layout's views. onBindData
 * copies the cached values into the holder and reads counts and read state from paper, or from
 * apiPaper when paper is null. onBindData also stores the row in the holder, so
 * onViewAttachedToWindow can report the paper and promotion as viewed only after a bind.
 */
package com.obtador.readbyqxmd.model.rowItems.feedItems;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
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
import com.obtador.readbyqxmd.model.api.response.APIPaper;
import com.obtador.readbyqxmd.model.api.response.APIPromotion;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.db.DBPromotion;
import com.obtador.readbyqxmd.view.BetterLinkTextView;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

/**
 * No constructor sets apiPaper or apiPromotion, so a row shows only the DB paper's data unless a
 * caller sets those public fields and leaves paper null.
 */
public class PaperRowItem extends QxRecyclerViewRowItem {

    /**
     * Read by onBindData and onViewAttachedToWindow only when paper is null, as the source for
     * read status, counts, PDF path, availability and pmid.
     */
    public APIPaper apiPaper;
    public APIPromotion apiPromotion;

    /**
     * Used to resolve colours and drawables; the constructor falls back to the application context
     * when none is given.
     */
    private Context mContext;

    /**
     * If true, will ignore paper read status
     */
    public boolean ignoreReadStatus;

    /**
     * If true, will ignore adding to read report
     */
    public boolean ignoreReadReport;

    /**
     * If this is a new item, will show icon that indicates so
     */
    public boolean isNew;

    /**
     * If showing the abstract instead of the highlighted conclusion, we will limit amount of lines shown
     */
    private boolean limitAbstractLines = false;

    public PaperRowItem(DBPaper paper) {
        this(paper, null);
    }

    public PaperRowItem(DBPaper paper, DBPromotion promotion) {
        this(paper, promotion, null);
    }

    /**
     * paper must be non-null, because its getters are called unconditionally below; promotion and
     * context may be null.
     */
    public PaperRowItem(DBPaper paper, DBPromotion promotion, Context context) {
        this.paper = paper;
        this.promotion = promotion;

        this.mContext = context == null ? ReadApplication.getContext() : context;

        // Every promotion-only field stays null, false or 0 when there is no promotion, and
        // onBindData relies on those defaults to hide the matching views.
        if(promotion != null) {
            this.promotionSignature = promotion.getSignature();
            this.promotionBackgroundColorFilter = ContextCompat.getColor(mContext, R.color.bkg_paper_promotion);

            if (promotion.getDisclaimerHeaderFeed() != null && !promotion.getDisclaimerHeaderFeed().isEmpty()) {
                this.promotionHeaderDisclaimer = HtmlCompat.fromHtml(promotion.getDisclaimerHeaderFeed(),  HtmlCompat.FROM_HTML_MODE_LEGACY);
            }

            if (promotion.getDisclaimerFooterFeed() != null && !promotion.getDisclaimerFooterFeed().isEmpty()) {
                // The style check ignores case, so "Scrollable" also selects the WebView layout.
                // Any other style, or none, gives a plain Spanned footer instead, so at most one
                // of the two footer fields is set.
                if (promotion.getDisclaimerFooterFeedStyle() != null  && promotion.getDisclaimerFooterFeedStyle().equalsIgnoreCase("scrollable")) {
                    containsScrollingDisclaimer = true;

                    // A colour resource read as a string has the form #AARRGGBB, so stripping
                    // "#ff" turns an opaque value such as #ff123456 into the CSS form #123456. A
                    // colour with any other alpha keeps all eight digits.
                    String backgroundColor = mContext.getResources().getString(R.color.bkg_paper_promotion).replace("#ff", "#");
                    String textColor = mContext.getResources().getString(R.color.text_default).replace("#ff", "#");

                    // The viewport meta tag and the zero margin and padding on body make the
                    // disclaimer fill the WebView width without extra space.
                    this.promotionFooterDisclaimerHtml = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head>" + "<body style=\"margin: 0; padding: 0;\">" + promotion.getDisclaimerFooterFeed() + "</body>";
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                        // In forced night mode, the literal #FF0000 in the disclaimer markup is
                        // swapped for a lighter red. The match is case-sensitive, so #ff0000 is
                        // left as is.
                        promotionFooterDisclaimerHtml = promotionFooterDisclaimerHtml.replace("#FF0000", "#e34444");
                    }
                    // Black text and a white inline background are replaced with the app's text
                    // and row colours. The background match must be exactly
                    // "background-color:#FFFFFF" with no space after the colon.
                    promotionFooterDisclaimerHtml = promotionFooterDisclaimerHtml.replace("#000000", textColor);
                    promotionFooterDisclaimerHtml = promotionFooterDisclaimerHtml.replace("background-color:#FFFFFF", "background-color:" + backgroundColor);
                } else {
                    this.promotionFooterDisclaimer = HtmlCompat.fromHtml(promotion.getDisclaimerFooterFeed(), HtmlCompat.FROM_HTML_MODE_LEGACY);
                }
            }
        }

        this.isEditable = true;

        String promotionConclusion = paper.getAbstractConclusionString();

        // The highlighted conclusion is used only when the promotion asks for it and the paper has
        // a non-empty conclusion. Every other case shows the flat abstract, which onBindData
        // clamps to seven lines.
        if(promotion != null && promotion.getHighlightConclusion() != null && promotion.getHighlightConclusion() && promotionConclusion != null && !promotionConclusion.isEmpty()) {
            this.abstractText = promotionConclusion;
        } else {
            limitAbstractLines = true;
            this.abstractText = paper.getAbstracTextFlat();
        }

        this.title = paper.getTitle();

        // The publication-type colour is set first and the paper-type colour, when present,
        // overrides it. If neither applies, the colour stays 0 and onBindData hides the badge, so
        // a resource that resolves to fully transparent also hides it.
        if (DBPaper.getPublicationType(paper.getPublicationTypes().intValue()) != 0) {
            paperTypeBackgroundColor = ContextCompat.getColor(mContext,  DBPaper.getPublicationTypeColorResourceId(paper.getPublicationTypes()));
        }

        if(paper.getPaperType() != null) {
            paperTypeBackgroundColor = ContextCompat.getColor(mContext, DBPaper.getPaperTypeColorResourceId(paper.getPaperType()));
        }

        // Example result: a date string "2020" and a journal "Nature" give "2020: Nature".
        this.journalDetails = paper.getJournalPubDateAsString() + ": " + paper.getJournalTitle();

        // The paper-type label wins when it is non-empty; otherwise the label comes from the
        // publication types, matching the colour order above.
        if (paper.getPaperType() != null && DBPaper.getPaperTypeText(paper.getPaperType()) != null && !DBPaper.getPaperTypeText(paper.getPaperType()).isEmpty()) {
            this.pubTypeString = DBPaper.getPaperTypeText(paper.getPaperType());
        } else {
            this.pubTypeString = DBPaper.getPublicationTypeText(paper.getPublicationTypes());
        }
        this.hasEvent = paper.getJournalClub() != null;

    }

    /**
     * Same as the three-argument constructor, plus the collection identifiers that are stored on
     * the row; nothing in this class reads them.
     */
    public PaperRowItem(DBPaper paper, DBPromotion promotion, Context context, Long collectionId, String collectionPromotionId) {
        this(paper, promotion, context);

        this.collectionId = collectionId;
        this.collectionPromotionId = collectionPromotionId;
    }


    public DBPaper paper;
    public DBPromotion promotion;

    public Long collectionId;
    public String collectionPromotionId;

    /**
     * Null means the row is not promoted; onBindData uses this to decide between a transparent
     * background with the label hidden and the promotion colour with the label shown.
     */
    private String promotionSignature;
    private int promotionBackgroundColorFilter;
    private Spanned promotionHeaderDisclaimer;
    /**
     * Public and read by getResourceId, so it decides which layout is inflated for this row.
     */
    public boolean containsScrollingDisclaimer;
    /**
     * Set only for the scrolling style; it is loaded into the WebView on each bind.
     */
    private String promotionFooterDisclaimerHtml;
    private Spanned promotionFooterDisclaimer;
    private String abstractText;
    private String title;
    /**
     * 0 is the "no badge" value checked in onBindData.
     */
    private int paperTypeBackgroundColor = 0;
    private String journalDetails;
    private String pubTypeString;
    private boolean hasEvent;

    /**
     * Reads the title from paper on each call rather than using the title cached in the
     * constructor, so paper must be non-null here too.
     */
    @Override
    public String getTitle() {
        return this.paper.getTitle();
    }

    /**
     * Return this cell's Layout Resource Id
     *
     * @return The resource id
     */
    @Override
    public int getResourceId() {
        // The scrolling layout holds the disclaimer WebView; the view holder null-checks the views
        // that only one of the two layouts has.
        if(this.containsScrollingDisclaimer) {
            return R.layout.row_item_paper_scrolling_disclaimer;
        } else {
            return R.layout.row_item_paper;
        }

    }

    /**
     * Return this cell's View Holder class type
     *
     * @return The view holder class
     */
    @Override
    public Class<? extends QxRecyclerRowItemViewHolder> getViewHolderClass(){
        return PaperViewHolder.class;
    }

    /**
     * Call this to bind the data to the view
     *
     * @param holder               A view holder
     * @param adapterPosition      The position of the row in the adapter
     * @param indexPath            The index path of the item
     * @param position             The position of the row within its section
     * @param adapter              The adapter showing the row
     */
    @Override
    public void onBindData(final RecyclerView.ViewHolder holder,  int adapterPosition, QxIndexPath indexPath, RowPosition position, QxRecyclerViewAdapter adapter){
        final PaperViewHolder localHolder = (PaperViewHolder) holder;

        // Keeping the row on the holder lets onViewAttachedToWindow report views for whatever row
        // was last bound to this recycled holder.
        localHolder.rowItem = this;

        boolean readStatus = false;
        long nbCollectionLabels = 0;
        long nbComments = 0;
        long nbLabels = 0;
        long availability = 0;
        String pdfPath = null;

        // Null counts and statuses count as 0 or false. DB data is preferred, and the API paper is
        // read only when no DB paper exists.
        if(paper != null) {
            readStatus = paper.getAbstractReadStatus() != null && paper.getAbstractReadStatus();
            nbCollectionLabels = paper.getNbLabelCollection() == null ? 0 : paper.getNbLabelCollection();
            nbComments = paper.getCommentCount() == null ? 0 : paper.getCommentCount();
            nbLabels = paper.getLabelCount() == null ? 0 : paper.getLabelCount();
            pdfPath = paper.getPdfFilePath();
            availability = paper.getAvailability() == null ? 0 : paper.getAvailability();

        } else {
            readStatus = apiPaper.abstractReadStatus != null && apiPaper.abstractReadStatus;
            nbCollectionLabels = apiPaper.nbLabelCollection == null ? 0 : apiPaper.nbLabelCollection;
            nbComments = apiPaper.commentCount == null ? 0 : apiPaper.commentCount;
            nbLabels = apiPaper.labelCount == null ? 0 : apiPaper.labelCount;
            pdfPath = apiPaper.pdfFilePath;
            availability = apiPaper.availability == null ? 0 : apiPaper.availability;
        }

        // Read papers are dimmed to half opacity unless the row ignores read status. Both branches
        // set alpha because recycled holders keep the previous row's value.
        if(!ignoreReadStatus && readStatus) {
            localHolder.paperDetailsContainer.setAlpha(0.5f);
        } else {
            localHolder.paperDetailsContainer.setAlpha(1f);
        }

        if(this.promotionSignature == null){
            localHolder.containerView.setBackgroundColor(Color.TRANSPARENT);
            localHolder.promotionTextView.setVisibility(View.GONE);
        } else {
            // Promoted rows are always shown at full opacity, which overrides the read-status
            // dimming just applied.
            localHolder.paperDetailsContainer.setAlpha(1f);
            localHolder.promotionTextView.setVisibility(View.VISIBLE);
            localHolder.containerView.setBackgroundColor(promotionBackgroundColorFilter);
            localHolder.promotionTextView.setText(this.promotionSignature);
        }

        if(paperTypeBackgroundColor == 0) {
            localHolder.paperTypeTextView.setVisibility(View.GONE);
        } else {
            localHolder.paperTypeTextView.setVisibility(View.VISIBLE);
            ((GradientDrawable)localHolder.paperTypeTextView.getBackground()).setColor(paperTypeBackgroundColor);
            localHolder.paperTypeTextView.setText(this.pubTypeString);
        }
        localHolder.titleTextView.setText(this.title);

        // The new marker uses the raw read status, so a read paper never shows it, even when
        // ignoreReadStatus is set.
        if(isNew && !readStatus) {
            localHolder.newIndicatorView.setVisibility(View.VISIBLE);
        }
        else {
            localHolder.newIndicatorView.setVisibility(View.GONE);
        }

        localHolder.abstractTextView.setText(this.abstractText);
        // Abstracts are cut to seven lines with a trailing ellipsis. The conclusion path resets
        // both settings, because a reused holder may still carry the limit.
        if (limitAbstractLines){
            //condensed form for abstract
            localHolder.abstractTextView.setMaxLines(7);
            localHolder.abstractTextView.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            //full highlighted conclusion
            localHolder.abstractTextView.setMaxLines(Integer.MAX_VALUE);
            localHolder.abstractTextView.setEllipsize(null);
        }

        // The footer text view may be missing from the scrolling layout, hence the null check when
        // hiding it.
        if (this.promotionFooterDisclaimer == null) {
            if (localHolder.disclaimerFooterTextView != null) {
                localHolder.disclaimerFooterTextView.setVisibility(View.GONE);
            }
        } else {
            localHolder.disclaimerFooterTextView.setVisibility(View.VISIBLE);
            localHolder.disclaimerFooterTextView.setText(promotionFooterDisclaimer);
        }
        // A null base URL loads the markup without an origin; rows without scrolling markup skip
        // the WebView entirely.
        if(this.promotionFooterDisclaimerHtml != null) {
            localHolder.disclaimerScrollingFooterWebView.loadDataWithBaseURL(null, promotionFooterDisclaimerHtml,"text/html", "utf-8", null);
        }
        if(this.promotionHeaderDisclaimer == null) {
            localHolder.disclaimerHeaderTextView.setVisibility(View.GONE);
        } else {
            localHolder.disclaimerHeaderTextView.setVisibility(View.VISIBLE);
            localHolder.disclaimerHeaderTextView.setText(promotionHeaderDisclaimer);
        }
        localHolder.journalDetailsTextView.setText(this.journalDetails);

        if (nbLabels > 0) {
            localHolder.favoriteImageView.setVisibility(View.VISIBLE);
        } else {
            localHolder.favoriteImageView.setVisibility(View.GONE);
        }

        if(nbCollectionLabels > 0) {
            localHolder.collectionImageView.setVisibility(View.VISIBLE);
        } else {
            localHolder.collectionImageView.setVisibility(View.GONE);
        }

        if (nbComments > 0) {
            localHolder.commentImageView.setVisibility(View.VISIBLE);
        } else {
            localHolder.commentImageView.setVisibility(View.GONE);
        }

        // A local PDF path always shows the available icon. Without one, availability 1 or paper
        // type 0 also counts as available, and everything else shows the lock.
        if(pdfPath != null && !pdfPath.isEmpty()) {
            localHolder.pdfDownloadedImageView.setVisibility(View.VISIBLE);
            localHolder.paperAvailabilityImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_paper_available_16));
        } else {
            localHolder.pdfDownloadedImageView.setVisibility(View.GONE);

            if(availability == 1 || (this.paper.getPaperType() != null && this.paper.getPaperType() == 0)) {
                localHolder.paperAvailabilityImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_paper_available_16));
            } else {
                localHolder.paperAvailabilityImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_lock));
            }
        }

        // SINGLE and BOTTOM rows hide the separator but keep its space (INVISIBLE, not GONE).
        // Every other position, including TOP, shows it.
        switch (position) {
            case SINGLE:
                localHolder.separatorView.setVisibility(View.INVISIBLE);
                break;
            case MIDDLE:
                localHolder.separatorView.setVisibility(View.VISIBLE);
                break;
            case BOTTOM:
                localHolder.separatorView.setVisibility(View.INVISIBLE);
                break;
            default:
                localHolder.separatorView.setVisibility(View.VISIBLE);
        }

        // The abstract text is hidden whenever abstract HTML exists. The API paper is checked only
        // when the DB paper is null or its HTML is empty.
        boolean hideAbstract = false;

        if(paper != null && paper.getAbstractHtml() != null && !paper.getAbstractHtml().isEmpty()) {
            hideAbstract = true;
        } else {
            if(this.apiPaper != null) {
                if(this.apiPaper.abstractHtml != null && !this.apiPaper.abstractHtml.isEmpty()) {
                    hideAbstract = true;
                }
            }
        }

        if(hideAbstract) {
            localHolder.abstractTextView.setVisibility(View.GONE);
        } else {
            localHolder.abstractTextView.setVisibility(View.VISIBLE);
        }

        // The selected-edit look applies only while the adapter is in edit mode, so a row marked
        // selected looks normal outside it.
        localHolder.setIsEditSelected(adapter.getIsEditing() && isEditModeSelected);

        localHolder.journalClubTextView.setVisibility(hasEvent ? View.VISIBLE : View.GONE);

        // Italic is added only for promoted rows, on top of the label's current typeface.
        if(promotion != null || apiPromotion != null) {
            localHolder.promotionTextView.setTypeface(localHolder.promotionTextView.getTypeface(), Typeface.ITALIC);
        }
    }

    /**
     * View Holder for a paper item
     */
    public static final class PaperViewHolder extends QxRecyclerRowItemViewHolder {

        /**
         * Set by onBindData; null until the holder's first bind, which makes
         * onViewAttachedToWindow report nothing.
         */
        PaperRowItem rowItem;

        View newIndicatorView;
        View paperDetailsContainer;
        TextView promotionTextView;
        TextView paperTypeTextView;
        TextView titleTextView;
        TextView abstractTextView;
        BetterLinkTextView disclaimerFooterTextView;
        WebView disclaimerScrollingFooterWebView;
        BetterLinkTextView disclaimerHeaderTextView;
        TextView journalDetailsTextView;
        ImageView favoriteImageView;
        ImageView commentImageView;
        ImageView collectionImageView;
        ImageView pdfDownloadedImageView;
        ImageView paperAvailabilityImageView;
        TextView journalClubTextView;
        View separatorView;

        public PaperViewHolder(View view){
            super(view);

            // containerView is a field of the base holder; onBindData sets its background for
            // promotions.
            containerView = view.findViewById(R.id.container_view);
            newIndicatorView = view.findViewById(R.id.new_item_view);
            paperDetailsContainer = view.findViewById(R.id.paper_details_container);
            promotionTextView = (TextView) view.findViewById(R.id.promotion_text_view);
            paperTypeTextView = (TextView) view.findViewById(R.id.paper_type_text_view);
            titleTextView = (TextView) view.findViewById(R.id.title_text_view);
            abstractTextView = (TextView) view.findViewById(R.id.abstract_text_view);
            disclaimerFooterTextView = (BetterLinkTextView) view.findViewById(R.id.disclaimer_footer_text_view);

            // This view may be absent from the inflated layout, so the link movement method is set
            // only when it exists.
            if(disclaimerFooterTextView != null) {
                disclaimerFooterTextView.setMovementMethod(BetterLinkMovementMethod.newInstance());
            }
            disclaimerScrollingFooterWebView = (WebView) view.findViewById(R.id.scrolling_disclaimer_webview);

            if(disclaimerScrollingFooterWebView != null) {
                WebSettings settings = disclaimerScrollingFooterWebView.getSettings();
                // The initial scale is a percentage, so the disclaimer page opens at 125%, with
                // normal layout and file access allowed.
                disclaimerScrollingFooterWebView.setInitialScale(125);
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                settings.setAllowFileAccess(true);
            }
            disclaimerHeaderTextView = (BetterLinkTextView) view.findViewById(R.id.disclaimer_header_text_view);
            disclaimerHeaderTextView.setMovementMethod(BetterLinkMovementMethod.newInstance());
            journalDetailsTextView = (TextView) view.findViewById(R.id.journal_details_text_view);
            favoriteImageView = (ImageView) view.findViewById(R.id.favorite_image_view);
            commentImageView = (ImageView) view.findViewById(R.id.comment_image_view);
            collectionImageView = (ImageView) view.findViewById(R.id.collection_image_view);
            pdfDownloadedImageView = (ImageView) view.findViewById(R.id.downloaded_image_view);
            paperAvailabilityImageView = (ImageView) view.findViewById(R.id.paper_downloaded_image_view);
            journalClubTextView = (TextView) view.findViewById(R.id.paper_journal_club);
            separatorView = view.findViewById(R.id.separator_view);

        }

        @Override
        public void onViewAttachedToWindow() {
            // Each attach reports the paper by pmid, taken from the DB paper or else the API
            // paper, unless the row opts out. It also reports the promotion by identifier whenever
            // one is present, so scrolling a row back into view reports it again.
            if(rowItem != null) {
                if(!rowItem.ignoreReadReport) {
                    DataManager.getInstance().markItemViewed(rowItem.paper != null ? rowItem.paper.getPmid() :  rowItem.apiPaper.pmid);
                }

                if (rowItem.promotion != null || rowItem.apiPromotion != null) {
                    DataManager.getInstance().markPromotionViewed(rowItem.promotion != null ? rowItem.promotion.getIdentifier() : rowItem.apiPromotion.identifier);
                }
            }

        }

        /**
         * Colour resource for the background filter of a row selected in edit mode.
         */
        @Override
        protected int getEditSelectedBackgroundFilterColorResourceId() {
            return R.color.list_edit_mode_selected_background;
        }

        /**
         * Colour resource for the background filter of an unselected row in edit mode.
         */
        @Override
        protected int getEditSelectedUnselectedBackgroundFilterColorResourceId() {
            return R.color.content_background_default;
        }
    }
}
