package com.obtador.readbyqxmd.model.db.v28;

import de.greenrobot.dao.Property;

/**
 * DBLabelCollectionPaperDao as of this schema version, kept for its column map.
 */
public class DBLabelCollectionPaperDao {

    /** Properties of entity DBLabelCollectionPaper.<br/>
     * Can be used for QueryBuilder and for referencing column names.*/
    public static class Properties {

        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IsNewPaper = new Property(1, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");
        /**
         * DateAdded is stored as epoch milliseconds, so an ascending query on this column lists the
         * oldest row first.
         */
        public final static Property DateAdded = new Property(2, java.util.Date.class, "dateAdded", false, "DATE_ADDED");
        public final static Property LabelCollectionId = new Property(3, Long.class, "labelCollectionId", false, "LABEL_COLLECTION_ID");
        public final static Property PaperId = new Property(4, Long.class, "paperId", false, "PAPER_ID");
    };
}
