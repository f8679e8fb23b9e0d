package com.obtador.readbyqxmd.model.db.v15;

import de.greenrobot.dao.Property;

/**
 * DBLabelPaperDao as of this schema version, kept for its column map.
 */
public class DBLabelPaperDao {

    /**
     * Ordinals 0 to 5. LabelPaperId is its own column, separate from the _id primary key.
     */
    public static class Properties {
            public final static Property Id = new Property(0, Long.class, "id", true, "_id");
            public final static Property Pmid = new Property(1, Long.class, "pmid", false, "PMID");
            public final static Property LabelPaperId = new Property(2, Long.class, "labelPaperId", false, "LABEL_PAPER_ID");
            public final static Property DateAdded = new Property(3, java.util.Date.class, "dateAdded", false, "DATE_ADDED");
            public final static Property LabelId = new Property(4, Long.class, "labelId", false, "LABEL_ID");
            public final static Property PaperId = new Property(5, Long.class, "paperId", false, "PAPER_ID");
    };
}
