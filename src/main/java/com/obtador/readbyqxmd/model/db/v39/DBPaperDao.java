package com.obtador.readbyqxmd.model.db.v39;

import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * DBPaperDao as of this schema version, kept for its column map.
 */
public class DBPaperDao {

    /**
     * Column descriptors for the paper table, used to build queries. The first argument is the ordinal
     * and must equal the column's position in the table, since rows are read and bound by index. A new
     * column goes at the end with the next number (49 here); no existing number may be reused or
     * shifted.
     */
    public static class Properties {
        /**
         * Only Id passes true for the primary-key flag, and its column is "_id" rather than "ID".
         * Because it is a boxed Long, an entity can be null here until it is inserted.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AbstractReadStatus = new Property(1, Boolean.class, "abstractReadStatus", false, "ABSTRACT_READ_STATUS");
        public final static Property Authors = new Property(2, String.class, "authors", false, "AUTHORS");
        public final static Property CommentCount = new Property(3, Long.class, "commentCount", false, "COMMENT_COUNT");
        public final static Property FeaturedRank = new Property(4, Integer.class, "featuredRank", false, "FEATURED_RANK");
        public final static Property IsFree = new Property(5, Boolean.class, "isFree", false, "IS_FREE");
        public final static Property IsNewPaper = new Property(6, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");
        public final static Property JournalIssue = new Property(7, Integer.class, "journalIssue", false, "JOURNAL_ISSUE");
        /**
         * The publication date is held twice: as separate Integer day, month and year (ordinals 8–10)
         * and as the String at ordinal 11. Nothing in this class keeps the two forms in step.
         */
        public final static Property JournalPublicationDay = new Property(8, Integer.class, "journalPublicationDay", false, "JOURNAL_PUBLICATION_DAY");
        public final static Property JournalPublicationMonth = new Property(9, Integer.class, "journalPublicationMonth", false, "JOURNAL_PUBLICATION_MONTH");
        public final static Property JournalPublicationYear = new Property(10, Integer.class, "journalPublicationYear", false, "JOURNAL_PUBLICATION_YEAR");
        public final static Property JournalPublicationDate = new Property(11, String.class, "journalPublicationDate", false, "JOURNAL_PUBLICATION_DATE");
        public final static Property JournalTitle = new Property(12, String.class, "journalTitle", false, "JOURNAL_TITLE");
        public final static Property JournalVolume = new Property(13, Integer.class, "journalVolume", false, "JOURNAL_VOLUME");
        public final static Property Pagination = new Property(14, String.class, "pagination", false, "PAGINATION");
        public final static Property PdfFilePath = new Property(15, String.class, "pdfFilePath", false, "PDF_FILE_PATH");
        /**
         * Pmid is a Long here but an Integer on the parent paper table, so the same value passes
         * through different Java types in the two tables.
         */
        public final static Property Pmid = new Property(16, Long.class, "pmid", false, "PMID");
        public final static Property Doi = new Property(17, String.class, "doi", false, "DOI");
        public final static Property PublicationTypes = new Property(18, Integer.class, "publicationTypes", false, "PUBLICATION_TYPES");
        /**
         * Flags such as this are boxed Booleans, so a column can read back as null, which is distinct
         * from false.
         */
        public final static Property ReadStatus = new Property(19, Boolean.class, "readStatus", false, "READ_STATUS");
        public final static Property SearchRank = new Property(20, Integer.class, "searchRank", false, "SEARCH_RANK");
        public final static Property ThumbStatus = new Property(21, Integer.class, "thumbStatus", false, "THUMB_STATUS");
        public final static Property Title = new Property(22, String.class, "title", false, "TITLE");
        public final static Property AbstractString = new Property(23, String.class, "abstractString", false, "ABSTRACT_STRING");
        public final static Property ShortAbstractString = new Property(24, String.class, "shortAbstractString", false, "SHORT_ABSTRACT_STRING");
        public final static Property DateAdded = new Property(25, Date.class, "dateAdded", false, "DATE_ADDED");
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
         * The columns from here to the end are all nullable Longs named as ids of other rows. They are
         * appended after the paper data, and their ordinals fix their order.
         */
        public final static Property LabelPaperId = new Property(35, Long.class, "labelPaperId", false, "LABEL_PAPER_ID");
        public final static Property Spon = new Property(36, String.class, "spon", false, "SPON");
        public final static Property PreprintDisclaimer = new Property(37, String.class, "preprintDisclaimer", false, "PREPRINT_DISCLAIMER");
        public final static Property AbstractHtml = new Property(38, String.class, "abstractHtml", false, "ABSTRACT_HTML");
        public final static Property PaperType = new Property(39, Integer.class, "paperType", false, "PAPER_TYPE");
        public final static Property AbbreviatedTitle = new Property(40, String.class, "abbreviatedTitle", false, "ABBREVIATED_TITLE");
        public final static Property LinkType = new Property(41, String.class, "linkType", false, "LINK_TYPE");
        public final static Property ImageUrl = new Property(42, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property ImageText = new Property(43, String.class, "imageText", false, "IMAGE_TEXT");
        public final static Property UserId = new Property(44, Long.class, "userId", false, "USER_ID");
        public final static Property SearchUserId = new Property(45, Long.class, "searchUserId", false, "SEARCH_USER_ID");
        public final static Property ActivePapersUserId = new Property(46, Long.class, "activePapersUserId", false, "ACTIVE_PAPERS_USER_ID");
        public final static Property ParentPaperPmid = new Property(47, Long.class, "parentPaperPmid", false, "PARENT_PAPER_PMID");
        public final static Property JournalClubId = new Property(48, Long.class, "journalClubId", false, "JOURNAL_CLUB_ID");
    }
}
