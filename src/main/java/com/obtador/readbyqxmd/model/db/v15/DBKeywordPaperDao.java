package com.obtador.readbyqxmd.model.db.v15;

import de.greenrobot.dao.Property;

/**
 * DBKeywordPaperDao as of this schema version, kept for its column map.
 */
public class DBKeywordPaperDao {

    /**
     * Ordinals 0 to 4. KeywordId and PaperId are plain Long columns, so nothing here requires the
     * referenced rows to exist.
     */
    public static class Properties {
            public final static Property Id = new Property(0, Long.class, "id", true, "_id");
            public final static Property IsNewPaper = new Property(1, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");
            public final static Property Pmid = new Property(2, Long.class, "pmid", false, "PMID");
            public final static Property KeywordId = new Property(3, Long.class, "keywordId", false, "KEYWORD_ID");
            public final static Property PaperId = new Property(4, Long.class, "paperId", false, "PAPER_ID");
    };
}
