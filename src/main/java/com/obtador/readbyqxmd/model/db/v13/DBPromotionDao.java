package com.obtador.readbyqxmd.model.db.v13;

import de.greenrobot.dao.Property;

/**
 * DBPromotionDao as of this schema version, kept for its column map.
 */
public class DBPromotionDao {

    /**
     * Column descriptors for the promotion table. Ordinals run 0 to 11 in column order.
     */
    public static class Properties {

        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Footer = new Property(1, String.class, "footer", false, "FOOTER");
        public final static Property HighlightConclusion = new Property(2, Boolean.class, "highlightConclusion", false, "HIGHLIGHT_CONCLUSION");
        /**
         * Identifier is a String here, unlike the Long Identifier columns of other tables, so
         * comparisons on it are textual.
         */
        public final static Property Identifier = new Property(3, String.class, "identifier", false, "IDENTIFIER");
        public final static Property MoreInfoText = new Property(4, String.class, "moreInfoText", false, "MORE_INFO_TEXT");
        public final static Property MoreInfoTextExpanded = new Property(5, String.class, "moreInfoTextExpanded", false, "MORE_INFO_TEXT_EXPANDED");
        public final static Property MoreInfoTitle = new Property(6, String.class, "moreInfoTitle", false, "MORE_INFO_TITLE");
        /**
         * PmidToPromote and PaperId are separate Long columns, and this mapping does not keep them
         * in step.
         */
        public final static Property PmidToPromote = new Property(7, Long.class, "pmidToPromote", false, "PMID_TO_PROMOTE");
        public final static Property Signature = new Property(8, String.class, "signature", false, "SIGNATURE");
        public final static Property Type = new Property(9, Long.class, "type", false, "TYPE");
        public final static Property ViewLocation = new Property(10, Long.class, "viewLocation", false, "VIEW_LOCATION");
        public final static Property PaperId = new Property(11, Long.class, "paperId", false, "PAPER_ID");
    }
}
