package com.obtador.readbyqxmd.model.db.v31;

import de.greenrobot.dao.Property;

import java.util.Date;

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
         * LabelPaperId is a column separate from "_id". Queries by one do not match the other.
         */
        public final static Property LabelPaperId = new Property(2, Long.class, "labelPaperId", false, "LABEL_PAPER_ID");
        /**
         * greenDAO stores the Date as a long of milliseconds.
         */
        public final static Property DateAdded = new Property(3, Date.class, "dateAdded", false, "DATE_ADDED");
        public final static Property LabelId = new Property(4, Long.class, "labelId", false, "LABEL_ID");
        /**
         * The last ordinal is 5. LabelId and PaperId are independent nullable Longs.
         */
        public final static Property PaperId = new Property(5, Long.class, "paperId", false, "PAPER_ID");
    }
}
