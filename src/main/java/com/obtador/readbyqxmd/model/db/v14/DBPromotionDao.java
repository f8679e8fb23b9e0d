package com.obtador.readbyqxmd.model.db.v14;

import de.greenrobot.dao.Property;

/**
 * DBPromotionDao as of this schema version, kept for its column map.
 */
public class DBPromotionDao {

    /**
     * Column descriptors for promotions. Ordinals 0 to 13 are the column positions the DAO reads and
     * binds.
     */
    public static class Properties {

        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Footer = new Property(1, String.class, "footer", false, "FOOTER");
        public static final Property HighlightConclusion = new Property(2, Boolean.class, "highlightConclusion", false, "HIGHLIGHT_CONCLUSION");
        /**
         * Identifier is a String here, unlike the Long identifiers of other tables, so it is matched
         * as text.
         */
        public static final Property Identifier = new Property(3, String.class, "identifier", false, "IDENTIFIER");
        public static final Property MoreInfoText = new Property(4, String.class, "moreInfoText", false, "MORE_INFO_TEXT");
        public static final Property MoreInfoTextExpanded = new Property(5, String.class, "moreInfoTextExpanded", false, "MORE_INFO_TEXT_EXPANDED");
        public static final Property MoreInfoTitle = new Property(6, String.class, "moreInfoTitle", false, "MORE_INFO_TITLE");
        public static final Property PmidToPromote = new Property(7, Long.class, "pmidToPromote", false, "PMID_TO_PROMOTE");
        public static final Property Signature = new Property(8, String.class, "signature", false, "SIGNATURE");
        /**
         * Type and ViewLocation are Long columns, so they are nullable and compared numerically.
         */
        public static final Property Type = new Property(9, Long.class, "type", false, "TYPE");
        public static final Property ViewLocation = new Property(10, Long.class, "viewLocation", false, "VIEW_LOCATION");
        public static final Property DisclaimerFooterFeed = new Property(11, String.class, "disclaimerFooterFeed", false, "DISCLAIMER_FOOTER_FEED");
        public static final Property DisclaimerFooterAbstract = new Property(12, String.class, "disclaimerFooterAbstract", false, "DISCLAIMER_FOOTER_ABSTRACT");
        public static final Property PaperId = new Property(13, Long.class, "paperId", false, "PAPER_ID");
    };
}
