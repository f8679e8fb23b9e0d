package com.obtador.readbyqxmd.model.db.v36;

import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * DBLabelPaperDao as of this schema version, kept for its column map.
 */
public class DBLabelPaperDao {

    /**
     * Properties of entity 'DBLabelPaper'.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
    
        /**
         * Ordinals run 0 to 5. LabelPaperId is its own column, distinct from the _id primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pmid = new Property(1, Long.class, "pmid", false, "PMID");
        public final static Property LabelPaperId = new Property(2, Long.class, "labelPaperId", false, "LABEL_PAPER_ID");
        /**
         * greenDAO stores DateAdded as a millisecond long.
         */
        public final static Property DateAdded = new Property(3, Date.class, "dateAdded", false, "DATE_ADDED");
        public final static Property LabelId = new Property(4, Long.class, "labelId", false, "LABEL_ID");
        public final static Property PaperId = new Property(5, Long.class, "paperId", false, "PAPER_ID");
    };
}
