package com.obtador.readbyqxmd.model.db.v35;

import de.greenrobot.dao.Property;

/**
 * DBPromotionDao as of this schema version, kept for its column map.
 */
public class DBPromotionDao {

    /**
     * Column metadata for the promotion table, which greenDAO uses to build queries such as
     * where(Type.eq(...)). Each Property gives the ordinal, Java type, entity field name, primary-key
     * flag and SQL column name.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 28 must stay contiguous and in the order the DAO binds and reads cursor
         * columns, because moving one shifts every later index. Only Id is the primary key, stored in
         * "_id". Every type is boxed, so any column can come back null.
         */
        public final static Property
                Id = new Property(0, Long.class, "id", true, "_id"),
                Footer = new Property(1, String.class, "footer", false, "FOOTER"),
                HighlightConclusion = new Property(2, Boolean.class, "highlightConclusion", false, "HIGHLIGHT_CONCLUSION"),
                Identifier = new Property(3, String.class, "identifier", false, "IDENTIFIER"),
                MoreInfoText = new Property(4, String.class, "moreInfoText", false, "MORE_INFO_TEXT"),
                MoreInfoTextExpanded = new Property(5, String.class, "moreInfoTextExpanded", false, "MORE_INFO_TEXT_EXPANDED"),
                MoreInfoTitle = new Property(6, String.class, "moreInfoTitle", false, "MORE_INFO_TITLE"),
                PmidToPromote = new Property(7, Long.class, "pmidToPromote", false, "PMID_TO_PROMOTE"),
                Signature = new Property(8, String.class, "signature", false, "SIGNATURE"),
                Type = new Property(9, Long.class, "type", false, "TYPE"),
                ViewLocation = new Property(10, Long.class, "viewLocation", false, "VIEW_LOCATION"),
                DisclaimerFooterFeed = new Property(11, String.class, "disclaimerFooterFeed", false, "DISCLAIMER_FOOTER_FEED"),
                DisclaimerFooterFeedStyle = new Property(12, String.class, "disclaimerFooterFeedStyle", false, "DISCLAIMER_FOOTER_FEED_STYLE"),
                DisclaimerFooterAbstract = new Property(13, String.class, "disclaimerFooterAbstract", false, "DISCLAIMER_FOOTER_ABSTRACT"),
                DisclaimerFooterAbstractStyle = new Property(14, String.class, "disclaimerFooterAbstractStyle", false, "DISCLAIMER_FOOTER_ABSTRACT_STYLE"),
                DisclaimerHeaderFeed = new Property(15, String.class, "disclaimerHeaderFeed", false, "DISCLAIMER_HEADER_FEED"),
                DisclaimerHeaderFeedStyle = new Property(16, String.class, "disclaimerHeaderFeedStyle", false, "DISCLAIMER_HEADER_FEED_STYLE"),
                DisclaimerHeaderAbstract = new Property(17, String.class, "disclaimerHeaderAbstract", false, "DISCLAIMER_HEADER_ABSTRACT"),
                DisclaimerHeaderAbstractStyle = new Property(18, String.class, "disclaimerHeaderAbstractStyle", false, "DISCLAIMER_HEADER_ABSTRACT_STYLE"),
                MinifyShareText = new Property(19, Boolean.class, "minifyShareText", false, "MINIFY_SHARE_TEXT"),
                DisableComments = new Property(20, Boolean.class, "disableComments", false, "DISABLE_COMMENTS"),
                HideLikes = new Property(21, Boolean.class, "hideLikes", false, "HIDE_LIKES"),
                HideShares = new Property(22, Boolean.class, "hideShares", false, "HIDE_SHARES"),
                Spon = new Property(23, String.class, "spon", false, "SPON"),
                TrackingUrlPdfClick = new Property(24, String.class, "trackingUrlPdfClick", false, "TRACKING_URL_PDF_CLICK"),
                TrackingUrlHtmlClick = new Property(25, String.class, "trackingUrlHtmlClick", false, "TRACKING_URL_HTML_CLICK"),
                TrackingUrlAbstractView = new Property(26, String.class, "trackingUrlAbstractView", false, "TRACKING_URL_ABSTRACT_VIEW"),
                HideRelatedCollections = new Property(27, Boolean.class, "hideRelatedCollections", false, "HIDE_RELATED_COLLECTIONS"),
                PaperId = new Property(28, Long.class, "paperId", false, "PAPER_ID");
    }
}
