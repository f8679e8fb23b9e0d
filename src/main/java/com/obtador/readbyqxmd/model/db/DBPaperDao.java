/*
 * Maps DBPaper entities to and from rows of the DBPAPER SQLite table for the greenDAO AbstractDao
 * base class, which drives inserts, loads and updates through the overrides here. Each of the 49
 * columns has one fixed position. That position is shared by the Properties ordinals, the CREATE
 * TABLE column order and the cursor offsets in both readEntity methods; shifted by one, it is also
 * the bind index in bindValues. All four must change together. Two lazily built, cached queries
 * return the papers whose USER_ID or SEARCH_USER_ID matches a given user key.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/** 
 * DAO for table "DBPAPER".
*/
public class DBPaperDao extends AbstractDao<DBPaper, Long> {

    /**
     * Holds the same name that createTable writes as a literal, so the two must be kept identical
     * by hand.
     */
    public static final String TABLENAME = "DBPAPER";

    /**
     * Properties of entity DBPaper.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, entity field name, primary-key flag and
         * column name. The ordinal equals the cursor column index read in readEntity and is one
         * less than the bind index in bindValues. Id is the only property flagged as key, and it
         * lives in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Boolean properties such as this one are stored as INTEGER 0 or 1, with NULL for an unset
         * value.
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
         * Kept as TEXT alongside the separate integer day, month and year columns; nothing in this
         * class keeps the text and the numbers consistent.
         */
        public final static Property JournalPublicationDate = new Property(11, String.class, "journalPublicationDate", false, "JOURNAL_PUBLICATION_DATE");
        public final static Property JournalTitle = new Property(12, String.class, "journalTitle", false, "JOURNAL_TITLE");
        public final static Property JournalVolume = new Property(13, Integer.class, "journalVolume", false, "JOURNAL_VOLUME");
        public final static Property Pagination = new Property(14, String.class, "pagination", false, "PAGINATION");
        public final static Property PdfFilePath = new Property(15, String.class, "pdfFilePath", false, "PDF_FILE_PATH");
        public final static Property Pmid = new Property(16, Long.class, "pmid", false, "PMID");
        public final static Property Doi = new Property(17, String.class, "doi", false, "DOI");
        public final static Property PublicationTypes = new Property(18, Integer.class, "publicationTypes", false, "PUBLICATION_TYPES");
        public final static Property ReadStatus = new Property(19, Boolean.class, "readStatus", false, "READ_STATUS");
        public final static Property SearchRank = new Property(20, Integer.class, "searchRank", false, "SEARCH_RANK");
        public final static Property ThumbStatus = new Property(21, Integer.class, "thumbStatus", false, "THUMB_STATUS");
        public final static Property Title = new Property(22, String.class, "title", false, "TITLE");
        public final static Property AbstractString = new Property(23, String.class, "abstractString", false, "ABSTRACT_STRING");
        public final static Property ShortAbstractString = new Property(24, String.class, "shortAbstractString", false, "SHORT_ABSTRACT_STRING");
        /**
         * Stored as a long count of milliseconds since the epoch rather than as text.
         */
        public final static Property DateAdded = new Property(25, java.util.Date.class, "dateAdded", false, "DATE_ADDED");
        public final static Property NbLabelCollection = new Property(26, Long.class, "nbLabelCollection", false, "NB_LABEL_COLLECTION");
        public final static Property JournalPaperCount = new Property(27, Long.class, "journalPaperCount", false, "JOURNAL_PAPER_COUNT");
        public final static Property LabelCollectionPaperCount = new Property(28, Long.class, "labelCollectionPaperCount", false, "LABEL_COLLECTION_PAPER_COUNT");
        public final static Property KeywordPaperCount = new Property(29, Long.class, "keywordPaperCount", false, "KEYWORD_PAPER_COUNT");
        public final static Property LabelPaperCount = new Property(30, Long.class, "labelPaperCount", false, "LABEL_PAPER_COUNT");
        public final static Property TopicPaperCount = new Property(31, Long.class, "topicPaperCount", false, "TOPIC_PAPER_COUNT");
        public final static Property RecentCount = new Property(32, Long.class, "recentCount", false, "RECENT_COUNT");
        public final static Property Availability = new Property(33, Long.class, "availability", false, "AVAILABILITY");
        public final static Property LabelCount = new Property(34, Long.class, "labelCount", false, "LABEL_COUNT");
        public final static Property LabelPaperId = new Property(35, Long.class, "labelPaperId", false, "LABEL_PAPER_ID");
        public final static Property Spon = new Property(36, String.class, "spon", false, "SPON");
        public final static Property PreprintDisclaimer = new Property(37, String.class, "preprintDisclaimer", false, "PREPRINT_DISCLAIMER");
        public final static Property AbstractHtml = new Property(38, String.class, "abstractHtml", false, "ABSTRACT_HTML");
        public final static Property PaperType = new Property(39, Integer.class, "paperType", false, "PAPER_TYPE");
        public final static Property AbbreviatedTitle = new Property(40, String.class, "abbreviatedTitle", false, "ABBREVIATED_TITLE");
        public final static Property LinkType = new Property(41, String.class, "linkType", false, "LINK_TYPE");
        public final static Property ImageUrl = new Property(42, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property ImageText = new Property(43, String.class, "imageText", false, "IMAGE_TEXT");
        /**
         * USER_ID and SEARCH_USER_ID are the columns matched by the two relation queries at the
         * end of the class.
         */
        public final static Property UserId = new Property(44, Long.class, "userId", false, "USER_ID");
        public final static Property SearchUserId = new Property(45, Long.class, "searchUserId", false, "SEARCH_USER_ID");
        public final static Property ActivePapersUserId = new Property(46, Long.class, "activePapersUserId", false, "ACTIVE_PAPERS_USER_ID");
        public final static Property ParentPaperPmid = new Property(47, Long.class, "parentPaperPmid", false, "PARENT_PAPER_PMID");
        public final static Property JournalClubId = new Property(48, Long.class, "journalClubId", false, "JOURNAL_CLUB_ID");
    };

    /**
     * Session handed to every entity that passes through attachEntity.
     */
    private DaoSession daoSession;

    /**
     * Built on the first call to _queryDBUser_Papers and reused afterwards; its creation is
     * guarded by synchronized(this).
     */
    private Query<DBPaper> dBUser_PapersQuery;
    /**
     * Built on the first call to _queryDBUser_SearchPapers and reused afterwards, under the same
     * lock as the query above.
     */
    private Query<DBPaper> dBUser_SearchPapersQuery;

    public DBPaperDao(DaoConfig config, DaoSession daoSession) {
        // The base class receives the config that carries the table metadata; the session is also
        // stored here because attachEntity needs it.
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS 'DBPAPER' and does
        // nothing when the table already exists. With false, execSQL fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The numbered trailing comments give the ordinal each column must keep in Properties and
        // in readEntity. Declaring '_id' as INTEGER PRIMARY KEY makes it an alias of SQLite's
        // rowid, which updateKeyAfterInsert relies on.
        db.execSQL("CREATE TABLE " + constraint + "'DBPAPER' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ABSTRACT_READ_STATUS' INTEGER," + // 1: abstractReadStatus
                "'AUTHORS' TEXT," + // 2: authors
                "'COMMENT_COUNT' INTEGER," + // 3: commentCount
                "'FEATURED_RANK' INTEGER," + // 4: featuredRank
                "'IS_FREE' INTEGER," + // 5: isFree
                "'IS_NEW_PAPER' INTEGER," + // 6: isNewPaper
                "'JOURNAL_ISSUE' INTEGER," + // 7: journalIssue
                "'JOURNAL_PUBLICATION_DAY' INTEGER," + // 8: journalPublicationDay
                "'JOURNAL_PUBLICATION_MONTH' INTEGER," + // 9: journalPublicationMonth
                "'JOURNAL_PUBLICATION_YEAR' INTEGER," + // 10: journalPublicationYear
                "'JOURNAL_PUBLICATION_DATE' TEXT," + // 11: journalPublicationDate
                "'JOURNAL_TITLE' TEXT," + // 12: journalTitle
                "'JOURNAL_VOLUME' INTEGER," + // 13: journalVolume
                "'PAGINATION' TEXT," + // 14: pagination
                "'PDF_FILE_PATH' TEXT," + // 15: pdfFilePath
                "'PMID' INTEGER," + // 16: pmid
                "'DOI' TEXT," + // 17: doi
                "'PUBLICATION_TYPES' INTEGER," + // 18: publicationTypes
                "'READ_STATUS' INTEGER," + // 19: readStatus
                "'SEARCH_RANK' INTEGER," + // 20: searchRank
                "'THUMB_STATUS' INTEGER," + // 21: thumbStatus
                "'TITLE' TEXT," + // 22: title
                "'ABSTRACT_STRING' TEXT," + // 23: abstractString
                "'SHORT_ABSTRACT_STRING' TEXT," + // 24: shortAbstractString
                "'DATE_ADDED' INTEGER," + // 25: dateAdded
                "'NB_LABEL_COLLECTION' INTEGER," + // 26: nbLabelCollection
                "'JOURNAL_PAPER_COUNT' INTEGER," + // 27: journalPaperCount
                "'LABEL_COLLECTION_PAPER_COUNT' INTEGER," + // 28: labelCollectionPaperCount
                "'KEYWORD_PAPER_COUNT' INTEGER," + // 29: keywordPaperCount
                "'LABEL_PAPER_COUNT' INTEGER," + // 30: labelPaperCount
                "'TOPIC_PAPER_COUNT' INTEGER," + // 31: topicPaperCount
                "'RECENT_COUNT' INTEGER," + // 32: recentCount
                "'AVAILABILITY' INTEGER," + // 33: availability
                "'LABEL_COUNT' INTEGER," + // 34: labelCount
                "'LABEL_PAPER_ID' INTEGER," + // 35: labelPaperId
                "'SPON' TEXT," + // 36: spon
                "'PREPRINT_DISCLAIMER' TEXT," + // 37: preprintDisclaimer
                "'ABSTRACT_HTML' TEXT," + // 38: abstractHtml
                "'PAPER_TYPE' INTEGER," + // 39: paperType
                "'ABBREVIATED_TITLE' TEXT," + // 40: abbreviatedTitle
                "'LINK_TYPE' TEXT," + // 41: linkType
                "'IMAGE_URL' TEXT," + // 42: imageUrl
                "'IMAGE_TEXT' TEXT," + // 43: imageText
                "'USER_ID' INTEGER," + // 44: userId
                "'SEARCH_USER_ID' INTEGER," + // 45: searchUserId
                "'ACTIVE_PAPERS_USER_ID' INTEGER," + // 46: activePapersUserId
                "'PARENT_PAPER_PMID' INTEGER," + // 47: parentPaperPmid
                "'JOURNAL_CLUB_ID' INTEGER);"); // 48: journalClubId
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBPaper entity) {
        // Resets every parameter to NULL first. If the statement is reused, a field that is null
        // on this entity would otherwise keep the previous entity's value, because nulls are
        // skipped below rather than bound.
        stmt.clearBindings();
 
        // Bind indices are 1-based, so ordinal 0 binds at index 1. A null id stays NULL, so on
        // insert SQLite picks a fresh rowid, which updateKeyAfterInsert then copies into the
        // entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Booleans become 1 or 0; for example, true binds 1L at index 2. Null stays unbound and is
        // stored as NULL, so all three states survive a round trip.
        Boolean abstractReadStatus = entity.getAbstractReadStatus();
        if (abstractReadStatus != null) {
            stmt.bindLong(2, abstractReadStatus ? 1l: 0l);
        }
 
        // Strings are bound unchanged. Every field below follows the same rule: a null value is
        // skipped and ends up as NULL.
        String authors = entity.getAuthors();
        if (authors != null) {
            stmt.bindString(3, authors);
        }
 
        Long commentCount = entity.getCommentCount();
        if (commentCount != null) {
            stmt.bindLong(4, commentCount);
        }
 
        // Integer values widen to long for binding and are read back with getInt, so any int value
        // round-trips unchanged.
        Integer featuredRank = entity.getFeaturedRank();
        if (featuredRank != null) {
            stmt.bindLong(5, featuredRank);
        }
 
        Boolean isFree = entity.getIsFree();
        if (isFree != null) {
            stmt.bindLong(6, isFree ? 1l: 0l);
        }
 
        Boolean isNewPaper = entity.getIsNewPaper();
        if (isNewPaper != null) {
            stmt.bindLong(7, isNewPaper ? 1l: 0l);
        }
 
        Integer journalIssue = entity.getJournalIssue();
        if (journalIssue != null) {
            stmt.bindLong(8, journalIssue);
        }
 
        Integer journalPublicationDay = entity.getJournalPublicationDay();
        if (journalPublicationDay != null) {
            stmt.bindLong(9, journalPublicationDay);
        }
 
        Integer journalPublicationMonth = entity.getJournalPublicationMonth();
        if (journalPublicationMonth != null) {
            stmt.bindLong(10, journalPublicationMonth);
        }
 
        Integer journalPublicationYear = entity.getJournalPublicationYear();
        if (journalPublicationYear != null) {
            stmt.bindLong(11, journalPublicationYear);
        }
 
        String journalPublicationDate = entity.getJournalPublicationDate();
        if (journalPublicationDate != null) {
            stmt.bindString(12, journalPublicationDate);
        }
 
        String journalTitle = entity.getJournalTitle();
        if (journalTitle != null) {
            stmt.bindString(13, journalTitle);
        }
 
        Integer journalVolume = entity.getJournalVolume();
        if (journalVolume != null) {
            stmt.bindLong(14, journalVolume);
        }
 
        String pagination = entity.getPagination();
        if (pagination != null) {
            stmt.bindString(15, pagination);
        }
 
        String pdfFilePath = entity.getPdfFilePath();
        if (pdfFilePath != null) {
            stmt.bindString(16, pdfFilePath);
        }
 
        Long pmid = entity.getPmid();
        if (pmid != null) {
            stmt.bindLong(17, pmid);
        }
 
        String doi = entity.getDoi();
        if (doi != null) {
            stmt.bindString(18, doi);
        }
 
        Integer publicationTypes = entity.getPublicationTypes();
        if (publicationTypes != null) {
            stmt.bindLong(19, publicationTypes);
        }
 
        Boolean readStatus = entity.getReadStatus();
        if (readStatus != null) {
            stmt.bindLong(20, readStatus ? 1l: 0l);
        }
 
        Integer searchRank = entity.getSearchRank();
        if (searchRank != null) {
            stmt.bindLong(21, searchRank);
        }
 
        Integer thumbStatus = entity.getThumbStatus();
        if (thumbStatus != null) {
            stmt.bindLong(22, thumbStatus);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(23, title);
        }
 
        String abstractString = entity.getAbstractString();
        if (abstractString != null) {
            stmt.bindString(24, abstractString);
        }
 
        String shortAbstractString = entity.getShortAbstractString();
        if (shortAbstractString != null) {
            stmt.bindString(25, shortAbstractString);
        }
 
        // Stored as epoch milliseconds from getTime. For example, a Date 1000 ms after the epoch
        // binds 1000, and readEntity rebuilds it with new Date(1000).
        java.util.Date dateAdded = entity.getDateAdded();
        if (dateAdded != null) {
            stmt.bindLong(26, dateAdded.getTime());
        }
 
        Long nbLabelCollection = entity.getNbLabelCollection();
        if (nbLabelCollection != null) {
            stmt.bindLong(27, nbLabelCollection);
        }
 
        Long journalPaperCount = entity.getJournalPaperCount();
        if (journalPaperCount != null) {
            stmt.bindLong(28, journalPaperCount);
        }
 
        Long labelCollectionPaperCount = entity.getLabelCollectionPaperCount();
        if (labelCollectionPaperCount != null) {
            stmt.bindLong(29, labelCollectionPaperCount);
        }
 
        Long keywordPaperCount = entity.getKeywordPaperCount();
        if (keywordPaperCount != null) {
            stmt.bindLong(30, keywordPaperCount);
        }
 
        Long labelPaperCount = entity.getLabelPaperCount();
        if (labelPaperCount != null) {
            stmt.bindLong(31, labelPaperCount);
        }
 
        Long topicPaperCount = entity.getTopicPaperCount();
        if (topicPaperCount != null) {
            stmt.bindLong(32, topicPaperCount);
        }
 
        Long recentCount = entity.getRecentCount();
        if (recentCount != null) {
            stmt.bindLong(33, recentCount);
        }
 
        Long availability = entity.getAvailability();
        if (availability != null) {
            stmt.bindLong(34, availability);
        }
 
        Long labelCount = entity.getLabelCount();
        if (labelCount != null) {
            stmt.bindLong(35, labelCount);
        }
 
        Long labelPaperId = entity.getLabelPaperId();
        if (labelPaperId != null) {
            stmt.bindLong(36, labelPaperId);
        }
 
        String spon = entity.getSpon();
        if (spon != null) {
            stmt.bindString(37, spon);
        }
 
        String preprintDisclaimer = entity.getPreprintDisclaimer();
        if (preprintDisclaimer != null) {
            stmt.bindString(38, preprintDisclaimer);
        }
 
        String abstractHtml = entity.getAbstractHtml();
        if (abstractHtml != null) {
            stmt.bindString(39, abstractHtml);
        }
 
        Integer paperType = entity.getPaperType();
        if (paperType != null) {
            stmt.bindLong(40, paperType);
        }
 
        String abbreviatedTitle = entity.getAbbreviatedTitle();
        if (abbreviatedTitle != null) {
            stmt.bindString(41, abbreviatedTitle);
        }
 
        String linkType = entity.getLinkType();
        if (linkType != null) {
            stmt.bindString(42, linkType);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(43, imageUrl);
        }
 
        String imageText = entity.getImageText();
        if (imageText != null) {
            stmt.bindString(44, imageText);
        }
 
        // USER_ID, bound at index 45, is the column the papers relation query filters on.
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(45, userId);
        }
 
        Long searchUserId = entity.getSearchUserId();
        if (searchUserId != null) {
            stmt.bindLong(46, searchUserId);
        }
 
        Long activePapersUserId = entity.getActivePapersUserId();
        if (activePapersUserId != null) {
            stmt.bindLong(47, activePapersUserId);
        }
 
        Long parentPaperPmid = entity.getParentPaperPmid();
        if (parentPaperPmid != null) {
            stmt.bindLong(48, parentPaperPmid);
        }
 
        // The last bind index is 49, for ordinal 48. A new column would go at index 50 and needs
        // matching entries in Properties, createTable and both readEntity methods.
        Long journalClubId = entity.getJournalClubId();
        if (journalClubId != null) {
            stmt.bindLong(49, journalClubId);
        }
    }

    @Override
    protected void attachEntity(DBPaper entity) {
        // Lets the base class handle the entity first, then stores in the entity the session this
        // DAO belongs to.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index where this entity's columns start in the cursor; it is 0 for a plain
        // query on this table. A NULL _id gives a null key rather than whatever getLong returns
        // for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBPaper readEntity(Cursor cursor, int offset) {
        // Builds a new DBPaper through its all-fields constructor, with the argument order
        // matching the ordinals. Every column is NULL-checked first so absent values stay null.
        // With offset 5, for example, the id comes from column 5 and title (ordinal 22) from
        // column 27. Booleans read back as true for any nonzero value, not only 1.
        DBPaper entity = new DBPaper( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // abstractReadStatus
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // authors
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // commentCount
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // featuredRank
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isFree
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isNewPaper
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // journalIssue
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // journalPublicationDay
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // journalPublicationMonth
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // journalPublicationYear
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // journalPublicationDate
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // journalTitle
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // journalVolume
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // pagination
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // pdfFilePath
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // pmid
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // doi
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // publicationTypes
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // readStatus
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // searchRank
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // thumbStatus
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // title
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // abstractString
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // shortAbstractString
            cursor.isNull(offset + 25) ? null : new java.util.Date(cursor.getLong(offset + 25)), // dateAdded
            cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26), // nbLabelCollection
            cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27), // journalPaperCount
            cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28), // labelCollectionPaperCount
            cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29), // keywordPaperCount
            cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30), // labelPaperCount
            cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31), // topicPaperCount
            cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32), // recentCount
            cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33), // availability
            cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34), // labelCount
            cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35), // labelPaperId
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // spon
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // preprintDisclaimer
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // abstractHtml
            cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39), // paperType
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // abbreviatedTitle
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // linkType
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // imageUrl
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // imageText
            cursor.isNull(offset + 44) ? null : cursor.getLong(offset + 44), // userId
            cursor.isNull(offset + 45) ? null : cursor.getLong(offset + 45), // searchUserId
            cursor.isNull(offset + 46) ? null : cursor.getLong(offset + 46), // activePapersUserId
            cursor.isNull(offset + 47) ? null : cursor.getLong(offset + 47), // parentPaperPmid
            cursor.isNull(offset + 48) ? null : cursor.getLong(offset + 48) // journalClubId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBPaper entity, int offset) {
        // Applies the same mapping as the constructor-based readEntity but overwrites an existing
        // entity in place. Null columns set fields to null, so values set earlier on the object
        // are not kept.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Any nonzero stored value reads as true here as well.
        entity.setAbstractReadStatus(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setAuthors(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCommentCount(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setFeaturedRank(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setIsFree(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setIsNewPaper(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setJournalIssue(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setJournalPublicationDay(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setJournalPublicationMonth(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setJournalPublicationYear(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setJournalPublicationDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setJournalTitle(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setJournalVolume(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setPagination(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPdfFilePath(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPmid(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setDoi(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPublicationTypes(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setReadStatus(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setSearchRank(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setThumbStatus(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setTitle(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setAbstractString(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setShortAbstractString(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        // Rebuilds the Date from the stored milliseconds; a NULL column leaves dateAdded null
        // rather than the epoch.
        entity.setDateAdded(cursor.isNull(offset + 25) ? null : new java.util.Date(cursor.getLong(offset + 25)));
        entity.setNbLabelCollection(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
        entity.setJournalPaperCount(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
        entity.setLabelCollectionPaperCount(cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28));
        entity.setKeywordPaperCount(cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29));
        entity.setLabelPaperCount(cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30));
        entity.setTopicPaperCount(cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31));
        entity.setRecentCount(cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32));
        entity.setAvailability(cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33));
        entity.setLabelCount(cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34));
        entity.setLabelPaperId(cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35));
        entity.setSpon(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setPreprintDisclaimer(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setAbstractHtml(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setPaperType(cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39));
        entity.setAbbreviatedTitle(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setLinkType(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setImageUrl(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setImageText(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setUserId(cursor.isNull(offset + 44) ? null : cursor.getLong(offset + 44));
        entity.setSearchUserId(cursor.isNull(offset + 45) ? null : cursor.getLong(offset + 45));
        entity.setActivePapersUserId(cursor.isNull(offset + 46) ? null : cursor.getLong(offset + 46));
        entity.setParentPaperPmid(cursor.isNull(offset + 47) ? null : cursor.getLong(offset + 47));
        // Ordinal 48 is the last column and must stay in step with bindValues and the
        // constructor-based readEntity.
        entity.setJournalClubId(cursor.isNull(offset + 48) ? null : cursor.getLong(offset + 48));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBPaper entity, long rowId) {
        // rowId is the SQLite rowid of the inserted row, which equals _id because that column is
        // the INTEGER PRIMARY KEY. Writing it back lets later key-based calls find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBPaper entity) {
        // Guards against a null entity so the method returns null instead of throwing. An entity
        // whose id is null also yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class issue UPDATE statements for DBPaper rows.
        return true;
    }
    
    /** Internal query to resolve the "papers" to-many relationship of DBUser. */
    public List<DBPaper> _queryDBUser_Papers(Long userId) {
        // Locking the DAO makes only one thread build and assign the cached query. eq(null)
        // creates a placeholder condition whose real value is supplied later as parameter 0.
        synchronized (this) {
            if (dBUser_PapersQuery == null) {
                QueryBuilder<DBPaper> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.UserId.eq(null));
                dBUser_PapersQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance bound to the calling thread, so setting
        // parameter 0 below does not alter a query running on another thread.
        Query<DBPaper> query = dBUser_PapersQuery.forCurrentThread();
        // Replaces the placeholder; for example, userId 7 selects rows where USER_ID = 7.
        query.setParameter(0, userId);
        // Runs the query and returns every matching row at once, loaded through this DAO's
        // readEntity.
        return query.list();
    }

    /** Internal query to resolve the "searchPapers" to-many relationship of DBUser. */
    public List<DBPaper> _queryDBUser_SearchPapers(Long searchUserId) {
        // Follows the same pattern as _queryDBUser_Papers but filters on SEARCH_USER_ID and caches
        // its own query, so the two relations never share a query object.
        synchronized (this) {
            if (dBUser_SearchPapersQuery == null) {
                QueryBuilder<DBPaper> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.SearchUserId.eq(null));
                dBUser_SearchPapersQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy, so concurrent calls with different searchUserId values do
        // not overwrite each other's parameter.
        Query<DBPaper> query = dBUser_SearchPapersQuery.forCurrentThread();
        // Parameter 0 is the only placeholder in this query, the one created by eq(null) above.
        query.setParameter(0, searchUserId);
        // Returns all papers whose SEARCH_USER_ID equals the given key, read in one pass.
        return query.list();
    }

}
