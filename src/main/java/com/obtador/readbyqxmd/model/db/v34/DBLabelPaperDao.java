package com.obtador.readbyqxmd.model.db.v34;

import de.greenrobot.dao.Property;

/**
 * DBLabelPaperDao as of this schema version, kept for its column map.
 */
public class DBLabelPaperDao {

    /**
     * Properties of entity DBLabelPaper.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {

        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pmid = new Property(1, Long.class, "pmid", false, "PMID");
        /**
         * LabelPaperId at ordinal 2 is distinct from the primary key Id at ordinal 0, so a query on
         * one does not match the other.
         */
        public final static Property LabelPaperId = new Property(2, Long.class, "labelPaperId", false, "LABEL_PAPER_ID");
        public final static Property DateAdded = new Property(3, java.util.Date.class, "dateAdded", false, "DATE_ADDED");
        public final static Property LabelId = new Property(4, Long.class, "labelId", false, "LABEL_ID");
        public final static Property PaperId = new Property(5, Long.class, "paperId", false, "PAPER_ID");
    };
}
