package com.obtador.readbyqxmd.model.db.v27;

import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * DBLabelCollectionPaperDao as of this schema version, kept for its column map.
 */
public class DBLabelCollectionPaperDao {

    /**
     * Ordinals 0 to 4 must match the DAO's read and bind order. DATE_ADDED is stored as epoch
     * milliseconds.
     */
    public static class Properties {
        /**
         * Primary Key
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");

        public final static Property IsNewPaper = new Property(1, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");

        public final static Property DateAdded = new Property(2, Date.class, "dateAdded", false, "DATE_ADDED");

        public final static Property LabelCollectionId = new Property(3, Long.class, "labelCollectionId", false, "LABEL_COLLECTION_ID");

        public final static Property PaperId = new Property(4, Long.class, "paperId", false, "PAPER_ID");
    }
}
