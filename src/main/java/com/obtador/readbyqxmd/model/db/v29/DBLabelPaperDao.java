package com.obtador.readbyqxmd.model.db.v29;

import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * DBLabelPaperDao as of this schema version, kept for its column map.
 */
public class DBLabelPaperDao {

    /**
     * Column metadata for the label–paper link table. LabelPaperId is its own Long column, separate
     * from the _id primary key at ordinal 0.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pmid = new Property(1, Long.class, "pmid", false, "PMID");
        public final static Property LabelPaperId = new Property(2, Long.class, "labelPaperId", false, "LABEL_PAPER_ID");
        public final static Property DateAdded = new Property(3, Date.class, "dateAdded", false, "DATE_ADDED");
        public final static Property LabelId = new Property(4, Long.class, "labelId", false, "LABEL_ID");
        public final static Property PaperId = new Property(5, Long.class, "paperId", false, "PAPER_ID");
    }
}
