package com.obtador.readbyqxmd.model.db.v23;

import de.greenrobot.dao.Property;

/**
 * DBPromotionDao as of this schema version, kept for its column map.
 */
public class DBPromotionDao {

    /**
     * Column map for promotions, with ordinals 0 to 23. Only Id is the primary key.
     */
    public static class Properties {

        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Footer = new Property(1, String.class, "footer", false, "FOOTER");
        public final static Property HighlightConclusion = new Property(2, Boolean.class, "highlightConclusion", false, "HIGHLIGHT_CONCLUSION");
        /**
         * Identifier is a String here, unlike the Long Identifier columns in the other tables.
         */
        public final static Property Identifier = new Property(3, String.class, "identifier", false, "IDENTIFIER");
        public final static Property MoreInfoText = new Property(4, String.class, "moreInfoText", false, "MORE_INFO_TEXT");
        public final static Property MoreInfoTextExpanded = new Property(5, String.class, "moreInfoTextExpanded", false, "MORE_INFO_TEXT_EXPANDED");
        public final static Property MoreInfoTitle = new Property(6, String.class, "moreInfoTitle", false, "MORE_INFO_TITLE");
        /**
         * PmidToPromote is a nullable Long column, separate from PaperId at ordinal 23.
         */
        public final static Property PmidToPromote = new Property(7, Long.class, "pmidToPromote", false, "PMID_TO_PROMOTE");
        public final static Property Signature = new Property(8, String.class, "signature", false, "SIGNATURE");
        /**
         * Type and ViewLocation are stored as Long numbers, not text.
         */
        public final static Property Type = new Property(9, Long.class, "type", false, "TYPE");
        public final static Property ViewLocation = new Property(10, Long.class, "viewLocation", false, "VIEW_LOCATION");
        /**
         * Each disclaimer text column is paired with a Style column of its own. The two columns of a
         * pair are set independently.
         */
        public final static Property DisclaimerFooterFeed = new Property(11, String.class, "disclaimerFooterFeed", false, "DISCLAIMER_FOOTER_FEED");
        public final static Property DisclaimerFooterFeedStyle = new Property(12, String.class, "disclaimerFooterFeedStyle", false, "DISCLAIMER_FOOTER_FEED_STYLE");
        public final static Property DisclaimerFooterAbstract = new Property(13, String.class, "disclaimerFooterAbstract", false, "DISCLAIMER_FOOTER_ABSTRACT");
        public final static Property DisclaimerFooterAbstractStyle = new Property(14, String.class, "disclaimerFooterAbstractStyle", false, "DISCLAIMER_FOOTER_ABSTRACT_STYLE");
        public final static Property DisclaimerHeaderFeed = new Property(15, String.class, "disclaimerHeaderFeed", false, "DISCLAIMER_HEADER_FEED");
        public final static Property DisclaimerHeaderFeedStyle = new Property(16, String.class, "disclaimerHeaderFeedStyle", false, "DISCLAIMER_HEADER_FEED_STYLE");
        public final static Property DisclaimerHeaderAbstract = new Property(17, String.class, "disclaimerHeaderAbstract", false, "DISCLAIMER_HEADER_ABSTRACT");
        public final static Property DisclaimerHeaderAbstractStyle = new Property(18, String.class, "disclaimerHeaderAbstractStyle", false, "DISCLAIMER_HEADER_ABSTRACT_STYLE");
        /**
         * These four flags are boxed Booleans, so null is a third state beside true and false.
         */
        public final static Property MinifyShareText = new Property(19, Boolean.class, "minifyShareText", false, "MINIFY_SHARE_TEXT");
        public final static Property DisableComments = new Property(20, Boolean.class, "disableComments", false, "DISABLE_COMMENTS");
        public final static Property HideLikes = new Property(21, Boolean.class, "hideLikes", false, "HIDE_LIKES");
        public final static Property HideShares = new Property(22, Boolean.class, "hideShares", false, "HIDE_SHARES");
        /**
         * PaperId is last at ordinal 23. New columns take 24 and up.
         */
        public final static Property PaperId = new Property(23, Long.class, "paperId", false, "PAPER_ID");
    }
}
