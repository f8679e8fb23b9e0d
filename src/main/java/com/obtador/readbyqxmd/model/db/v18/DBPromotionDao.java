package com.obtador.readbyqxmd.model.db.v18;

import de.greenrobot.dao.Property;

/**
 * DBPromotionDao as of this schema version, kept for its column map.
 */
public class DBPromotionDao {

    /**
     * Ordinals 0 to 21 are positional column indexes and must match the table's column order.
     */
    public static class Properties {
    
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Footer = new Property(1, String.class, "footer", false, "FOOTER");
        public static final Property HighlightConclusion = new Property(2, Boolean.class, "highlightConclusion", false, "HIGHLIGHT_CONCLUSION");
        /**
         * Identifier is a String here, unlike the Long Identifier columns in the other tables.
         */
        public static final Property Identifier = new Property(3, String.class, "identifier", false, "IDENTIFIER");
        public static final Property MoreInfoText = new Property(4, String.class, "moreInfoText", false, "MORE_INFO_TEXT");
        public static final Property MoreInfoTextExpanded = new Property(5, String.class, "moreInfoTextExpanded", false, "MORE_INFO_TEXT_EXPANDED");
        public static final Property MoreInfoTitle = new Property(6, String.class, "moreInfoTitle", false, "MORE_INFO_TITLE");
        /**
         * This is a Long, the same type as the Pmid column on papers, so the two can be compared
         * directly.
         */
        public static final Property PmidToPromote = new Property(7, Long.class, "pmidToPromote", false, "PMID_TO_PROMOTE");
        public static final Property Signature = new Property(8, String.class, "signature", false, "SIGNATURE");
        /**
         * Type and ViewLocation are nullable Longs with no value range enforced at this level.
         */
        public static final Property Type = new Property(9, Long.class, "type", false, "TYPE");
        public static final Property ViewLocation = new Property(10, Long.class, "viewLocation", false, "VIEW_LOCATION");
        /**
         * Each disclaimer text column is followed by its Style column. Keep each pair adjacent when
         * adding columns, so ordinals stay paired.
         */
        public static final Property DisclaimerFooterFeed = new Property(11, String.class, "disclaimerFooterFeed", false, "DISCLAIMER_FOOTER_FEED");
        public static final Property DisclaimerFooterFeedStyle = new Property(12, String.class, "disclaimerFooterFeedStyle", false, "DISCLAIMER_FOOTER_FEED_STYLE");
        public static final Property DisclaimerFooterAbstract = new Property(13, String.class, "disclaimerFooterAbstract", false, "DISCLAIMER_FOOTER_ABSTRACT");
        public static final Property DisclaimerFooterAbstractStyle = new Property(14, String.class, "disclaimerFooterAbstractStyle", false, "DISCLAIMER_FOOTER_ABSTRACT_STYLE");
        public static final Property DisclaimerHeaderFeed = new Property(15, String.class, "disclaimerHeaderFeed", false, "DISCLAIMER_HEADER_FEED");
        public static final Property DisclaimerHeaderFeedStyle = new Property(16, String.class, "disclaimerHeaderFeedStyle", false, "DISCLAIMER_HEADER_FEED_STYLE");
        public static final Property DisclaimerHeaderAbstract = new Property(17, String.class, "disclaimerHeaderAbstract", false, "DISCLAIMER_HEADER_ABSTRACT");
        public static final Property DisclaimerHeaderAbstractStyle = new Property(18, String.class, "disclaimerHeaderAbstractStyle", false, "DISCLAIMER_HEADER_ABSTRACT_STYLE");
        /**
         * These are nullable Booleans, so null is a third state besides true and false.
         */
        public static final Property MinifyShareText = new Property(19, Boolean.class, "minifyShareText", false, "MINIFY_SHARE_TEXT");
        public static final Property DisableComments = new Property(20, Boolean.class, "disableComments", false, "DISABLE_COMMENTS");
        /**
         * This is the last ordinal. A new property goes after it with ordinal 22.
         */
        public static final Property PaperId = new Property(21, Long.class, "paperId", false, "PAPER_ID");
    }
}
