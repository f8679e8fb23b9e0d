package com.obtador.readbyqxmd.model.db.v33;

import de.greenrobot.dao.Property;

/**
 * DBPromotionDao as of this schema version, kept for its column map.
 */
public class DBPromotionDao {

    /**
     * Properties of entity {@link com.obtador.readbyqxmd.model.db.v33.DBPromotion}.
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {

        /**
         * Ordinals run 0 to 28 with no gaps and must match each column's position in the cursor the
         * DAO reads and binds. Inserting a property mid-list shifts every later index, so new columns
         * go at the end. Only Id is flagged as primary key, stored under "_id".
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The last argument is the SQLite column name in existing tables. Renaming it without a schema
         * migration leaves queries pointing at a column that is not there.
         */
        public static final Property Footer = new Property(1, String.class, "footer", false, "FOOTER");
        /**
         * Boolean and Long are boxed types, so these columns, like the String ones, can be null.
         * Readers must check before unboxing.
         */
        public static final Property HighlightConclusion = new Property(2, Boolean.class, "highlightConclusion", false, "HIGHLIGHT_CONCLUSION");
        public static final Property Identifier = new Property(3, String.class, "identifier", false, "IDENTIFIER");
        public static final Property MoreInfoText = new Property(4, String.class, "moreInfoText", false, "MORE_INFO_TEXT");
        public static final Property MoreInfoTextExpanded = new Property(5, String.class, "moreInfoTextExpanded", false, "MORE_INFO_TEXT_EXPANDED");
        public static final Property MoreInfoTitle = new Property(6, String.class, "moreInfoTitle", false, "MORE_INFO_TITLE");
        public static final Property PmidToPromote = new Property(7, Long.class, "pmidToPromote", false, "PMID_TO_PROMOTE");
        public static final Property Signature = new Property(8, String.class, "signature", false, "SIGNATURE");
        public static final Property Type = new Property(9, Long.class, "type", false, "TYPE");
        public static final Property ViewLocation = new Property(10, Long.class, "viewLocation", false, "VIEW_LOCATION");
        public static final Property DisclaimerFooterFeed = new Property(11, String.class, "disclaimerFooterFeed", false, "DISCLAIMER_FOOTER_FEED");
        public static final Property DisclaimerFooterFeedStyle = new Property(12, String.class, "disclaimerFooterFeedStyle", false, "DISCLAIMER_FOOTER_FEED_STYLE");
        public static final Property DisclaimerFooterAbstract = new Property(13, String.class, "disclaimerFooterAbstract", false, "DISCLAIMER_FOOTER_ABSTRACT");
        public static final Property DisclaimerFooterAbstractStyle = new Property(14, String.class, "disclaimerFooterAbstractStyle", false, "DISCLAIMER_FOOTER_ABSTRACT_STYLE");
        public static final Property DisclaimerHeaderFeed = new Property(15, String.class, "disclaimerHeaderFeed", false, "DISCLAIMER_HEADER_FEED");
        public static final Property DisclaimerHeaderFeedStyle = new Property(16, String.class, "disclaimerHeaderFeedStyle", false, "DISCLAIMER_HEADER_FEED_STYLE");
        public static final Property DisclaimerHeaderAbstract = new Property(17, String.class, "disclaimerHeaderAbstract", false, "DISCLAIMER_HEADER_ABSTRACT");
        public static final Property DisclaimerHeaderAbstractStyle = new Property(18, String.class, "disclaimerHeaderAbstractStyle", false, "DISCLAIMER_HEADER_ABSTRACT_STYLE");
        public static final Property MinifyShareText = new Property(19, Boolean.class, "minifyShareText", false, "MINIFY_SHARE_TEXT");
        public static final Property DisableComments = new Property(20, Boolean.class, "disableComments", false, "DISABLE_COMMENTS");
        public static final Property HideLikes = new Property(21, Boolean.class, "hideLikes", false, "HIDE_LIKES");
        public static final Property HideShares = new Property(22, Boolean.class, "hideShares", false, "HIDE_SHARES");
        public static final Property Spon = new Property(23, String.class, "spon", false, "SPON");
        public static final Property TrackingUrlPdfClick = new Property(24, String.class, "trackingUrlPdfClick", false, "TRACKING_URL_PDF_CLICK");
        public static final Property TrackingUrlHtmlClick = new Property(25, String.class, "trackingUrlHtmlClick", false, "TRACKING_URL_HTML_CLICK");
        public static final Property TrackingUrlAbstractView = new Property(26, String.class, "trackingUrlAbstractView", false, "TRACKING_URL_ABSTRACT_VIEW");
        public static final Property HideRelatedCollections = new Property(27, Boolean.class, "hideRelatedCollections", false, "HIDE_RELATED_COLLECTIONS");
        /**
         * PaperId holds the highest ordinal, 28, so the next added property takes 29.
         */
        public static final Property PaperId = new Property(28, Long.class, "paperId", false, "PAPER_ID");
    };
}
