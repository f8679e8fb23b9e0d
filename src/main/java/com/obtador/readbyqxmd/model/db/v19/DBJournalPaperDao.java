package com.obtador.readbyqxmd.model.db.v19;

import de.greenrobot.dao.Property;

/**
 * DBJournalPaperDao as of this schema version, kept for its column map.
 */
public class DBJournalPaperDao {

    /**
     * Properties of entity 'DBJournalPaper'.
     */
    public static class Properties {

        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property IsNewPaper= new Property(1, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");
        public static final Property Pmid= new Property(2, Long.class, "pmid", false, "PMID");
        public static final Property JournalId= new Property(3, Long.class, "journalId", false, "JOURNAL_ID");
        /**
         * PaperId is ordinal 4, after Pmid. Both are stored as separate nullable Long columns.
         */
        public static final Property PaperId = new Property(4, Long.class, "paperId", false, "PAPER_ID");
    }
}
