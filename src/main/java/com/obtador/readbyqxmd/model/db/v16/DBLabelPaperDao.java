package com.obtador.readbyqxmd.model.db.v16;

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
        /**
         * Unlike the journal and keyword paper tables, this table has no IsNewPaper column, so Pmid
         * sits at ordinal 1. Ordinals must stay 0 to 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pmid = new Property(1, Long.class, "pmid", false, "PMID");
        public final static Property LabelPaperId = new Property(2, Long.class, "labelPaperId", false, "LABEL_PAPER_ID");
        public final static Property DateAdded = new Property(3, java.util.Date.class, "dateAdded", false, "DATE_ADDED");
        public final static Property LabelId = new Property(4, Long.class, "labelId", false, "LABEL_ID");
        public final static Property PaperId = new Property(5, Long.class, "paperId", false, "PAPER_ID");
    }
}
