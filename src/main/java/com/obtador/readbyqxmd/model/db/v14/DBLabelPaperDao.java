package com.obtador.readbyqxmd.model.db.v14;

import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * DBLabelPaperDao as of this schema version, kept for its column map.
 */
public class DBLabelPaperDao {

    /**
     * Rows joining labels and papers. LabelPaperId at ordinal 2 is a separate column from the _id
     * primary key, so the two can differ.
     */
    public static class Properties {

        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Pmid = new Property(1, Long.class, "pmid", false, "PMID");
        public static final Property LabelPaperId = new Property(2, Long.class, "labelPaperId", false, "LABEL_PAPER_ID");
        public static final Property DateAdded = new Property(3, Date.class, "dateAdded", false, "DATE_ADDED");
        public static final Property LabelId = new Property(4, Long.class, "labelId", false, "LABEL_ID");
        public static final Property PaperId = new Property(5, Long.class, "paperId", false, "PAPER_ID");
    };
}
