package com.obtador.readbyqxmd.model.db.v38;

import de.greenrobot.dao.Property;

/**
 * DBDirectLinkDao as of this schema version, kept for its column map.
 */
public class DBDirectLinkDao {

    /**
     * Properties of entity 'DBDirectLink'.
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Identifier = new Property(1, Integer.class, "identifier", false, "IDENTIFIER");
        /**
         * LinkRank is text, so sorting on it is lexical: "10" comes before "2".
         */
        public final static Property LinkRank = new Property(2, String.class, "linkRank", false, "LINK_RANK");
        public final static Property PdfUrl = new Property(3, String.class, "pdfUrl", false, "PDF_URL");
        public final static Property PdfLabel = new Property(4, String.class, "pdfLabel", false, "PDF_LABEL");
        public final static Property HtmlUrl = new Property(5, String.class, "htmlUrl", false, "HTML_URL");
        public final static Property HtmlLabel = new Property(6, String.class, "htmlLabel", false, "HTML_LABEL");
        /**
         * PaperId at ordinal 7 is the only column referring to another table.
         */
        public final static Property PaperId = new Property(7, Long.class, "paperId", false, "PAPER_ID");
    }
}
