package com.obtador.readbyqxmd.model.db.v36;

import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * DBPaperDao as of this schema version, kept for its column map.
 */
public class DBPaperDao {

    /**
     * Properties of entity 'DBPaper'.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
    
        /**
         * Ordinals run 0 to 43 in column order, and greenDAO reads and binds by these positions.
         * Adding a property mid-list means renumbering every later one, and a new column at the end
         * would take 44.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AbstractReadStatus = new Property(1, Boolean.class, "abstractReadStatus", false, "ABSTRACT_READ_STATUS");
        public final static Property Authors = new Property(2, String.class, "authors", false, "AUTHORS");
        public final static Property CommentCount = new Property(3, Long.class, "commentCount", false, "COMMENT_COUNT");
        public final static Property FeaturedRank = new Property(4, Integer.class, "featuredRank", false, "FEATURED_RANK");
        public final static Property IsFree = new Property(5, Boolean.class, "isFree", false, "IS_FREE");
        public final static Property IsNewPaper = new Property(6, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");
        public final static Property JournalIssue = new Property(7, Integer.class, "journalIssue", false, "JOURNAL_ISSUE");
        public final static Property JournalPublicationDay = new Property(8, Integer.class, "journalPublicationDay", false, "JOURNAL_PUBLICATION_DAY");
        public final static Property JournalPublicationMonth = new Property(9, Integer.class, "journalPublicationMonth", false, "JOURNAL_PUBLICATION_MONTH");
        /**
         * Day, month and year are Integer columns, while JournalPublicationDate is a separate String
         * column. Nothing here keeps the two forms in step.
         */
        public final static Property JournalPublicationYear = new Property(10, Integer.class, "journalPublicationYear", false, "JOURNAL_PUBLICATION_YEAR");
        public final static Property JournalPublicationDate = new Property(11, String.class, "journalPublicationDate", false, "JOURNAL_PUBLICATION_DATE");
        public final static Property JournalTitle = new Property(12, String.class, "journalTitle", false, "JOURNAL_TITLE");
        public final static Property JournalVolume = new Property(13, Integer.class, "journalVolume", false, "JOURNAL_VOLUME");
        public final static Property Pagination = new Property(14, String.class, "pagination", false, "PAGINATION");
        public final static Property PdfFilePath = new Property(15, String.class, "pdfFilePath", false, "PDF_FILE_PATH");
        public final static Property Pmid = new Property(16, Long.class, "pmid", false, "PMID");
        public final static Property Doi = new Property(17, String.class, "doi", false, "DOI");
        /**
         * This is stored as a single Integer column despite the plural name.
         */
        public final static Property PublicationTypes = new Property(18, Integer.class, "publicationTypes", false, "PUBLICATION_TYPES");
        public final static Property ReadStatus = new Property(19, Boolean.class, "readStatus", false, "READ_STATUS");
        public final static Property SearchRank = new Property(20, Integer.class, "searchRank", false, "SEARCH_RANK");
        public final static Property ThumbStatus = new Property(21, Integer.class, "thumbStatus", false, "THUMB_STATUS");
        public final static Property Title = new Property(22, String.class, "title", false, "TITLE");
        public final static Property AbstractString = new Property(23, String.class, "abstractString", false, "ABSTRACT_STRING");
        public final static Property ShortAbstractString = new Property(24, String.class, "shortAbstractString", false, "SHORT_ABSTRACT_STRING");
        /**
         * greenDAO stores DateAdded as a millisecond long, so date ordering is numeric.
         */
        public final static Property DateAdded = new Property(25, Date.class, "dateAdded", false, "DATE_ADDED");
        /**
         * The counts from NbLabelCollection through LabelCount are boxed Longs, so each can be null,
         * not only zero.
         */
        public final static Property NbLabelCollection = new Property(26, Long.class, "nbLabelCollection", false, "NB_LABEL_COLLECTION");
        public final static Property JournalPaperCount = new Property(27, Long.class, "journalPaperCount", false, "JOURNAL_PAPER_COUNT");
        public final static Property LabelCollectionPaperCount = new Property(28, Long.class, "labelCollectionPaperCount", false, "LABEL_COLLECTION_PAPER_COUNT");
        public final static Property KeywordPaperCount = new Property(29, Long.class, "keywordPaperCount", false, "KEYWORD_PAPER_COUNT");
        public final static Property LabelPaperCount = new Property(30, Long.class, "labelPaperCount", false, "LABEL_PAPER_COUNT");
        public final static Property TopicPaperCount = new Property(31, Long.class, "topicPaperCount", false, "TOPIC_PAPER_COUNT");
        public final static Property RecentCount = new Property(32, Long.class, "recentCount", false, "RECENT_COUNT");
        public final static Property Availability = new Property(33, Long.class, "availability", false, "AVAILABILITY");
        public final static Property LabelCount = new Property(34, Long.class, "labelCount", false, "LABEL_COUNT");
        /**
         * LabelPaperId is also stored on the paper row itself, in addition to DBLabelPaper's own
         * LabelPaperId column.
         */
        public final static Property LabelPaperId = new Property(35, Long.class, "labelPaperId", false, "LABEL_PAPER_ID");
        public final static Property Spon = new Property(36, String.class, "spon", false, "SPON");
        public final static Property PreprintDisclaimer = new Property(37, String.class, "preprintDisclaimer", false, "PREPRINT_DISCLAIMER");
        public final static Property AbstractHtml = new Property(38, String.class, "abstractHtml", false, "ABSTRACT_HTML");
        public final static Property PaperType = new Property(39, Integer.class, "paperType", false, "PAPER_TYPE");
        public final static Property AbbreviatedTitle = new Property(40, String.class, "abbreviatedTitle", false, "ABBREVIATED_TITLE");
        /**
         * Three user columns let one paper row be tied to a user in different lists. A query must
         * filter on the column for the list it wants.
         */
        public final static Property UserId = new Property(41, Long.class, "userId", false, "USER_ID");
        public final static Property SearchUserId = new Property(42, Long.class, "searchUserId", false, "SEARCH_USER_ID");
        public final static Property ActivePapersUserId = new Property(43, Long.class, "activePapersUserId", false, "ACTIVE_PAPERS_USER_ID");
    };
}
