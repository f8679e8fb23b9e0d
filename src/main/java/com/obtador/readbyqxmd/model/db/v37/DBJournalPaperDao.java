package com.obtador.readbyqxmd.model.db.v37;

import de.greenrobot.dao.Property;

/**
 * DBJournalPaperDao as of this schema version, kept for its column map.
 */
public class DBJournalPaperDao {

    /**
     * greenDAO column metadata. Pmid and PaperId are independent columns; neither is filled from the
     * other.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * IsNewPaper is a nullable Boolean. A "= 1" filter excludes rows where it is null.
         */
        public final static Property IsNewPaper = new Property(1, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");
        public final static Property Pmid = new Property(2, Long.class, "pmid", false, "PMID");
        public final static Property JournalId = new Property(3, Long.class, "journalId", false, "JOURNAL_ID");
        public final static Property PaperId = new Property(4, Long.class, "paperId", false, "PAPER_ID");
    }
}
