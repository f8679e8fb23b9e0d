package com.obtador.readbyqxmd.model.db.v12;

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
        /**
         * Id maps to _id and is the only primary key. LabelPaperId is a separate column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pmid = new Property(1, Long.class, "pmid", false, "PMID");
        /**
         * LABEL_PAPER_ID is added by the 9-to-10 migration, which also adds a LABEL_PAPER_ID column to
         * DBPAPER.
         */
        public final static Property LabelPaperId = new Property(2, Long.class, "labelPaperId", false, "LABEL_PAPER_ID");
        /**
         * DATE_ADDED is also added by that migration, so rows that existed before it hold NULL.
         */
        public final static Property DateAdded = new Property(3, Date.class, "dateAdded", false, "DATE_ADDED");
        public final static Property LabelId = new Property(4, Long.class, "labelId", false, "LABEL_ID");
        public final static Property PaperId = new Property(5, Long.class, "paperId", false, "PAPER_ID");
    }
}
