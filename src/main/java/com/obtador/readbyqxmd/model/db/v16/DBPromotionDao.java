package com.obtador.readbyqxmd.model.db.v16;

import de.greenrobot.dao.Property;

/**
 * DBPromotionDao as of this schema version, kept for its column map.
 */
public class DBPromotionDao {

    /**
     * Properties of entity DBPromotion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Identifier at ordinal 3 is a String here, not a Long as in most tables. Id at ordinal 0 is
         * the "_id" primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Footer = new Property(1, String.class, "footer", false, "FOOTER");
        public final static Property HighlightConclusion = new Property(2, Boolean.class, "highlightConclusion", false, "HIGHLIGHT_CONCLUSION");
        public final static Property Identifier = new Property(3, String.class, "identifier", false, "IDENTIFIER");
        public final static Property MoreInfoText = new Property(4, String.class, "moreInfoText", false, "MORE_INFO_TEXT");
        public final static Property MoreInfoTextExpanded = new Property(5, String.class, "moreInfoTextExpanded", false, "MORE_INFO_TEXT_EXPANDED");
        public final static Property MoreInfoTitle = new Property(6, String.class, "moreInfoTitle", false, "MORE_INFO_TITLE");
        /**
         * PmidToPromote is a Long column. Type and ViewLocation are Long codes whose values are not
         * defined in this mapping.
         */
        public final static Property PmidToPromote = new Property(7, Long.class, "pmidToPromote", false, "PMID_TO_PROMOTE");
        public final static Property Signature = new Property(8, String.class, "signature", false, "SIGNATURE");
        public final static Property Type = new Property(9, Long.class, "type", false, "TYPE");
        public final static Property ViewLocation = new Property(10, Long.class, "viewLocation", false, "VIEW_LOCATION");
        /**
         * The four disclaimer columns, ordinals 11 to 14, hold header and footer text for the feed and
         * the abstract separately. Each may be null.
         */
        public final static Property DisclaimerFooterFeed = new Property(11, String.class, "disclaimerFooterFeed", false, "DISCLAIMER_FOOTER_FEED");
        public final static Property DisclaimerFooterAbstract = new Property(12, String.class, "disclaimerFooterAbstract", false, "DISCLAIMER_FOOTER_ABSTRACT");
        public final static Property DisclaimerHeaderFeed = new Property(13, String.class, "disclaimerHeaderFeed", false, "DISCLAIMER_HEADER_FEED");
        public final static Property DisclaimerHeaderAbstract = new Property(14, String.class, "disclaimerHeaderAbstract", false, "DISCLAIMER_HEADER_ABSTRACT");
        public final static Property PaperId = new Property(15, Long.class, "paperId", false, "PAPER_ID");
    }
}
