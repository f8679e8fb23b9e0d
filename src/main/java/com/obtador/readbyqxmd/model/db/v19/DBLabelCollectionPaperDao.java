package com.obtador.readbyqxmd.model.db.v19;

import de.greenrobot.dao.Property;

/**
 * DBLabelCollectionPaperDao as of this schema version, kept for its column map.
 */
public class DBLabelCollectionPaperDao {

    /**
     * Properties of entity 'DBLabelCollectionPaper'.
     */
    public static class Properties {

        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property IsNewPaper= new Property(1, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");
        /**
         * DateAdded is stored as epoch milliseconds. Ordinals stay 0 to 4 in this order.
         */
        public static final Property DateAdded= new Property(2, java.util.Date.class, "dateAdded", false, "DATE_ADDED");
        public static final Property LabelCollectionId= new Property(3, Long.class, "labelCollectionId", false, "LABEL_COLLECTION_ID");
        public static final Property PaperId = new Property(4, Long.class, "paperId", false, "PAPER_ID");
    }
}
