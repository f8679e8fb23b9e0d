package com.obtador.readbyqxmd.model.db.v12;

import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * DBPaperDao as of this schema version, kept for its column map.
 */
public class DBPaperDao {

    /**
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {

        /**
         * The first argument is the column's ordinal, its index in a cursor row; here they run 0 to 37
         * with no gaps and must follow the table's column order. The fourth argument marks the primary
         * key, and "_id" is the column name Android's CursorAdapter expects.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");

        /**
         * Boolean, Integer and Long are boxed, so each of these columns may hold null; greenDAO stores
         * Boolean in SQLite as integer 0 or 1.
         */
        public final static Property AbstractReadStatus = new Property(1, Boolean.class, "abstractReadStatus", false, "ABSTRACT_READ_STATUS");

        public final static Property Authors = new Property(2, String.class, "authors", false, "AUTHORS");

        public final static Property CommentCount = new Property(3, Long.class, "commentCount", false, "COMMENT_COUNT");

        public final static Property FeaturedRank = new Property(4, Integer.class, "featuredRank", false, "FEATURED_RANK");

        public final static Property IsFree = new Property(5, Boolean.class, "isFree", false, "IS_FREE");

        public final static Property IsNewPaper = new Property(6, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");

        public final static Property JournalIssue = new Property(7, Integer.class, "journalIssue", false, "JOURNAL_ISSUE");

        public final static Property JournalPublicationDay = new Property(8, Integer.class, "journalPublicationDay", false, "JOURNAL_PUBLICATION_DAY");

        public final static Property JournalPublicationMonth = new Property(9, Integer.class, "journalPublicationMonth", false, "JOURNAL_PUBLICATION_MONTH");

        public final static Property JournalPublicationYear = new Property(10, Integer.class, "journalPublicationYear", false, "JOURNAL_PUBLICATION_YEAR");

        /**
         * This is a String, kept apart from the Integer day, month and year columns at 8 to 10, so
         * ordering by it compares text, not dates.
         */
        public final static Property JournalPublicationDate = new Property(11, String.class, "journalPublicationDate", false, "JOURNAL_PUBLICATION_DATE");

        public final static Property JournalTitle = new Property(12, String.class, "journalTitle", false, "JOURNAL_TITLE");

        public final static Property JournalVolume = new Property(13, Integer.class, "journalVolume", false, "JOURNAL_VOLUME");

        public final static Property Pagination = new Property(14, String.class, "pagination", false, "PAGINATION");

        public final static Property PdfFilePath = new Property(15, String.class, "pdfFilePath", false, "PDF_FILE_PATH");

        public final static Property Pmid = new Property(16, Long.class, "pmid", false, "PMID");

        public final static Property PublicationTypes = new Property(17, Integer.class, "publicationTypes", false, "PUBLICATION_TYPES");

        public final static Property ReadStatus = new Property(18, Boolean.class, "readStatus", false, "READ_STATUS");

        public final static Property SearchRank = new Property(19, Integer.class, "searchRank", false, "SEARCH_RANK");

        public final static Property ThumbStatus = new Property(20, Integer.class, "thumbStatus", false, "THUMB_STATUS");

        public final static Property Title = new Property(21, String.class, "title", false, "TITLE");

        public final static Property AbstractString = new Property(22, String.class, "abstractString", false, "ABSTRACT_STRING");

        public final static Property ShortAbstractString = new Property(23, String.class, "shortAbstractString", false, "SHORT_ABSTRACT_STRING");

        /**
         * greenDAO stores a Date as integer milliseconds since the epoch, so conditions on this
         * property compare numbers.
         */
        public final static Property DateAdded = new Property(24, Date.class, "dateAdded", false, "DATE_ADDED");

        public final static Property NbLabelCollection = new Property(25, Long.class, "nbLabelCollection", false, "NB_LABEL_COLLECTION");

        public final static Property JournalPaperCount = new Property(26, Long.class, "journalPaperCount", false, "JOURNAL_PAPER_COUNT");

        public final static Property LabelCollectionPaperCount = new Property(27, Long.class, "labelCollectionPaperCount", false, "LABEL_COLLECTION_PAPER_COUNT");

        public final static Property KeywordPaperCount = new Property(28, Long.class, "keywordPaperCount", false, "KEYWORD_PAPER_COUNT");

        public final static Property LabelPaperCount = new Property(29, Long.class, "labelPaperCount", false, "LABEL_PAPER_COUNT");

        public final static Property TopicPaperCount = new Property(30, Long.class, "topicPaperCount", false, "TOPIC_PAPER_COUNT");

        public final static Property RecentCount = new Property(31, Long.class, "recentCount", false, "RECENT_COUNT");

        public final static Property Availability = new Property(32, Long.class, "availability", false, "AVAILABILITY");

        public final static Property LabelCount = new Property(33, Long.class, "labelCount", false, "LABEL_COUNT");

        public final static Property LabelPaperId = new Property(34, Long.class, "labelPaperId", false, "LABEL_PAPER_ID");

        public final static Property UserId = new Property(35, Long.class, "userId", false, "USER_ID");

        public final static Property SearchUserId = new Property(36, Long.class, "searchUserId", false, "SEARCH_USER_ID");

        /**
         * A new column takes the next ordinal, 38; inserting one in the middle would shift every later
         * ordinal away from its column.
         */
        public final static Property ActivePapersUserId = new Property(37, Long.class, "activePapersUserId", false, "ACTIVE_PAPERS_USER_ID");
    };
}
