package com.obtador.readbyqxmd.model.db.v38;

import de.greenrobot.dao.Property;

/**
 * DBParentPaperDao as of this schema version, kept for its column map.
 */
public class DBParentPaperDao {

    /**
     * Properties of entity DBParentPaper.
     */
    public static class Properties {

        /**
         * Ordinals 0 to 19 give the cursor and statement positions, and only "_id" is marked as the
         * key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The date parts here are Strings, unlike the Integer parts on the paper entity, so numeric
         * comparisons need parsing first.
         */
        public final static Property ArticleDateDay = new Property(1, String.class, "articleDateDay", false, "ARTICLE_DATE_DAY");
        public final static Property ArticleDateMonth = new Property(2, String.class, "articleDateMonth", false, "ARTICLE_DATE_MONTH");
        public final static Property ArticleDateYear = new Property(3, String.class, "articleDateYear", false, "ARTICLE_DATE_YEAR");
        public final static Property ArticleTitle = new Property(4, String.class, "articleTitle", false, "ARTICLE_TITLE");
        public final static Property Authors = new Property(5, String.class, "authors", false, "AUTHORS");
        public final static Property Doi = new Property(6, String.class, "doi", false, "DOI");
        public final static Property Issue = new Property(7, String.class, "issue", false, "ISSUE");
        public final static Property JournalId = new Property(8, Integer.class, "journalId", false, "JOURNAL_ID");
        public final static Property JournalTitle = new Property(9, String.class, "journalTitle", false, "JOURNAL_TITLE");
        public final static Property Medlineta = new Property(10, String.class, "medlineta", false, "MEDLINETA");
        public final static Property NlmId = new Property(11, String.class, "nlmId", false, "NLM_ID");
        public final static Property Pii = new Property(12, String.class, "pii", false, "PII");
        /**
         * This is an Integer, not a Long as on the paper entity, so a pmid above 2,147,483,647 cannot
         * be stored in this column.
         */
        public final static Property Pmid = new Property(13, Integer.class, "pmid", false, "PMID");
        public final static Property PubDateDay = new Property(14, String.class, "pubDateDay", false, "PUB_DATE_DAY");
        public final static Property PubDateMonth = new Property(15, String.class, "pubDateMonth", false, "PUB_DATE_MONTH");
        public final static Property PubDateYear = new Property(16, String.class, "pubDateYear", false, "PUB_DATE_YEAR");
        public final static Property PaperType = new Property(17, Integer.class, "paperType", false, "PAPER_TYPE");
        public final static Property Volume = new Property(18, String.class, "volume", false, "VOLUME");
        public final static Property PublicationTypes = new Property(19, Integer.class, "publicationTypes", false, "PUBLICATION_TYPES");
    };
}
