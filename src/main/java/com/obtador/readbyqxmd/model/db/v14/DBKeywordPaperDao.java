package com.obtador.readbyqxmd.model.db.v14;

import de.greenrobot.dao.Property;

/**
 * DBKeywordPaperDao as of this schema version, kept for its column map.
 */
public class DBKeywordPaperDao {

    /**
     * Same layout as the journal join table, with KeywordId at ordinal 3 in place of JournalId.
     */
    public static class Properties {

        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property IsNewPaper = new Property(1, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");
        public static final Property Pmid = new Property(2, Long.class, "pmid", false, "PMID");
        public static final Property KeywordId = new Property(3, Long.class, "keywordId", false, "KEYWORD_ID");
        public static final Property PaperId = new Property(4, Long.class, "paperId", false, "PAPER_ID");
    };
}
