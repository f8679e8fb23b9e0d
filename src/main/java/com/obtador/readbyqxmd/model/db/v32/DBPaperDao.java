package com.obtador.readbyqxmd.model.db.v32;

import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * DBPaperDao as of this schema version, kept for its column map.
 */
public class DBPaperDao {

    /**
     * Column descriptors for papers: 41 columns with ordinals 0 to 40. The ordinal is the column's
     * position, so inserting a property shifts every later index.
     */
    public static class Properties {

    	public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    	public final static Property AbstractReadStatus = new Property(1, Boolean.class, "abstractReadStatus", false, "ABSTRACT_READ_STATUS");
    	public final static Property Authors = new Property(2, String.class, "authors", false, "AUTHORS");
    	public final static Property CommentCount = new Property(3, Long.class, "commentCount", false, "COMMENT_COUNT");
    	public final static Property FeaturedRank = new Property(4, Integer.class, "featuredRank", false, "FEATURED_RANK");
    	public final static Property IsFree = new Property(5, Boolean.class, "isFree", false, "IS_FREE");
    	public final static Property IsNewPaper = new Property(6, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");
    	public final static Property JournalIssue = new Property(7, Integer.class, "journalIssue", false, "JOURNAL_ISSUE");
    	/**
    	 * Day, month and year are separate Integer columns. The String date at ordinal 11 is stored
    	 * independently, and nothing here keeps the two in agreement.
    	 */
    	public final static Property JournalPublicationDay = new Property(8, Integer.class, "journalPublicationDay", false, "JOURNAL_PUBLICATION_DAY");
    	public final static Property JournalPublicationMonth = new Property(9, Integer.class, "journalPublicationMonth", false, "JOURNAL_PUBLICATION_MONTH");
    	public final static Property JournalPublicationYear = new Property(10, Integer.class, "journalPublicationYear", false, "JOURNAL_PUBLICATION_YEAR");
    	public final static Property JournalPublicationDate = new Property(11, String.class, "journalPublicationDate", false, "JOURNAL_PUBLICATION_DATE");
    	public final static Property JournalTitle = new Property(12, String.class, "journalTitle", false, "JOURNAL_TITLE");
    	public final static Property JournalVolume = new Property(13, Integer.class, "journalVolume", false, "JOURNAL_VOLUME");
    	public final static Property Pagination = new Property(14, String.class, "pagination", false, "PAGINATION");
    	public final static Property PdfFilePath = new Property(15, String.class, "pdfFilePath", false, "PDF_FILE_PATH");
    	public final static Property Pmid = new Property(16, Long.class, "pmid", false, "PMID");
    	public final static Property Doi = new Property(17, String.class, "doi", false, "DOI");
    	/**
    	 * This is a single Integer column despite the plural name.
    	 */
    	public final static Property PublicationTypes = new Property(18, Integer.class, "publicationTypes", false, "PUBLICATION_TYPES");
    	public final static Property ReadStatus = new Property(19, Boolean.class, "readStatus", false, "READ_STATUS");
    	public final static Property SearchRank = new Property(20, Integer.class, "searchRank", false, "SEARCH_RANK");
    	public final static Property ThumbStatus = new Property(21, Integer.class, "thumbStatus", false, "THUMB_STATUS");
    	public final static Property Title = new Property(22, String.class, "title", false, "TITLE");
    	public final static Property AbstractString = new Property(23, String.class, "abstractString", false, "ABSTRACT_STRING");
    	public final static Property ShortAbstractString = new Property(24, String.class, "shortAbstractString", false, "SHORT_ABSTRACT_STRING");
    	/**
    	 * greenDAO stores Date as epoch milliseconds.
    	 */
    	public final static Property DateAdded = new Property(25, Date.class, "dateAdded", false, "DATE_ADDED");
    	public final static Property NbLabelCollection = new Property(26, Long.class, "nbLabelCollection", false, "NB_LABEL_COLLECTION");
    	/**
    	 * The paper count columns at ordinals 27 to 31 are nullable Longs, so NULL and 0 are distinct.
    	 */
    	public final static Property JournalPaperCount = new Property(27, Long.class, "journalPaperCount", false, "JOURNAL_PAPER_COUNT");
    	public final static Property LabelCollectionPaperCount = new Property(28, Long.class, "labelCollectionPaperCount", false, "LABEL_COLLECTION_PAPER_COUNT");
    	public final static Property KeywordPaperCount = new Property(29, Long.class, "keywordPaperCount", false, "KEYWORD_PAPER_COUNT");
    	public final static Property LabelPaperCount = new Property(30, Long.class, "labelPaperCount", false, "LABEL_PAPER_COUNT");
    	public final static Property TopicPaperCount = new Property(31, Long.class, "topicPaperCount", false, "TOPIC_PAPER_COUNT");
    	public final static Property RecentCount = new Property(32, Long.class, "recentCount", false, "RECENT_COUNT");
    	public final static Property Availability = new Property(33, Long.class, "availability", false, "AVAILABILITY");
    	public final static Property LabelCount = new Property(34, Long.class, "labelCount", false, "LABEL_COUNT");
    	/**
    	 * Label paper rows also have this column, at ordinal 2 there.
    	 */
    	public final static Property LabelPaperId = new Property(35, Long.class, "labelPaperId", false, "LABEL_PAPER_ID");
    	public final static Property Spon = new Property(36, String.class, "spon", false, "SPON");
    	public final static Property PreprintDisclaimer = new Property(37, String.class, "preprintDisclaimer", false, "PREPRINT_DISCLAIMER");
    	/**
    	 * The last three ordinals are separate user columns, and ActivePapersUserId at 40 is the final
    	 * column.
    	 */
    	public final static Property UserId = new Property(38, Long.class, "userId", false, "USER_ID");
    	public final static Property SearchUserId = new Property(39, Long.class, "searchUserId", false, "SEARCH_USER_ID");
    	public final static Property ActivePapersUserId = new Property(40, Long.class, "activePapersUserId", false, "ACTIVE_PAPERS_USER_ID");
    };
}
