package com.obtador.readbyqxmd.model.db.v27;

import de.greenrobot.dao.Property;

/**
 * DBJournalPaperDao as of this schema version, kept for its column map.
 */
public class DBJournalPaperDao {

    /**
     * Ordinals 0 to 4 must match the order the DAO reads and binds. IS_NEW_PAPER is boxed and may be
     * null.
     */
    public static class Properties {
        /**
         * Primary Key
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");

        public final static Property IsNewPaper = new Property(1, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");

        public final static Property Pmid = new Property(2, Long.class, "pmid", false, "PMID");

        public final static Property JournalId = new Property(3, Long.class, "journalId", false, "JOURNAL_ID");

        public final static Property PaperId = new Property(4, Long.class, "paperId", false, "PAPER_ID");
    }
}
