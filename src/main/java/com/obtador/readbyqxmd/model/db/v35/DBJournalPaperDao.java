package com.obtador.readbyqxmd.model.db.v35;

import de.greenrobot.dao.Property;

/**
 * DBJournalPaperDao as of this schema version, kept for its column map.
 */
public class DBJournalPaperDao {

    /**
     * Column metadata for journal paper rows. Pmid, JournalId and PaperId are plain Long columns; only
     * Id carries the key flag.
     */
    public static class Properties {

        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IsNewPaper = new Property(1, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");
        public final static Property Pmid = new Property(2, Long.class, "pmid", false, "PMID");
        public final static Property JournalId = new Property(3, Long.class, "journalId", false, "JOURNAL_ID");
        public final static Property PaperId = new Property(4, Long.class, "paperId", false, "PAPER_ID");
    }
}
