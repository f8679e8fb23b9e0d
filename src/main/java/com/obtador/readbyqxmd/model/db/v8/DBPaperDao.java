/*
 * Maps DBPaper objects to and from rows of the DBPAPER SQLite table for greenDAO, whose
 * AbstractDao calls these overrides when it inserts, updates, loads and attaches entities. The
 * Properties table fixes each field's position. bindValues writes field n to statement parameter n
 * + 1, and both readEntity methods read field n from cursor column offset + n, so all three must
 * list the fields in the same order. Booleans are stored as 1 or 0, dates as epoch milliseconds,
 * and a null field is left unbound so it is written as SQL NULL. The session given to the public
 * constructor is kept and set on each entity that attachEntity receives.
 */
package com.obtador.readbyqxmd.model.db.v8;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * DAO for table "DBPAPER".
 */
public class DBPaperDao extends AbstractDao<DBPaper, Long> {

    /**
     * Table name the framework uses when it builds SQL for this DAO; it has to match the table the
     * schema created, or every statement fails.
     */
    public static final String TABLENAME = "DBPAPER";

    /**
     * Properties of entity DBPaper.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, the entity field name, a primary-key flag
         * and the column name. The ordinal is the column's position relative to the cursor offset
         * and is one less than its bind index in bindValues. id is the only property flagged as
         * key, and it maps to the _id column rather than an upper-case name.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Boolean properties such as this one live in an integer column holding 1 for true and 0
         * for false; bindValues writes them that way and readEntity reads any non-zero value back
         * as true.
         */
        public final static Property abstractReadStatus = new Property(1, Boolean.class, "abstractReadStatus", false, "ABSTRACT_READ_STATUS");
        public final static Property authors = new Property(2, String.class, "authors", false, "AUTHORS");
        public final static Property commentCount = new Property(3, Long.class, "commentCount", false, "COMMENT_COUNT");
        public final static Property featuredRank = new Property(4, Integer.class, "featuredRank", false, "FEATURED_RANK");
        public final static Property isFree = new Property(5, Boolean.class, "isFree", false, "IS_FREE");
        public final static Property isNewPaper = new Property(6, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");
        public final static Property journalIssue = new Property(7, Integer.class, "journalIssue", false, "JOURNAL_ISSUE");
        public final static Property journalPublicationDay = new Property(8, Integer.class, "journalPublicationDay", false, "JOURNAL_PUBLICATION_DAY");
        public final static Property journalPublicationMonth = new Property(9, Integer.class, "journalPublicationMonth", false, "JOURNAL_PUBLICATION_MONTH");
        public final static Property journalPublicationYear = new Property(10, Integer.class, "journalPublicationYear", false, "JOURNAL_PUBLICATION_YEAR");
        /**
         * Held as free text, separate from the day, month and year integer columns beside it;
         * nothing in this DAO keeps the four consistent with each other.
         */
        public final static Property journalPublicationDate = new Property(11, String.class, "journalPublicationDate", false, "JOURNAL_PUBLICATION_DATE");
        public final static Property journalTitle = new Property(12, String.class, "journalTitle", false, "JOURNAL_TITLE");
        public final static Property journalVolume = new Property(13, Integer.class, "journalVolume", false, "JOURNAL_VOLUME");
        public final static Property pagination = new Property(14, String.class, "pagination", false, "PAGINATION");
        public final static Property pdfFilePath = new Property(15, String.class, "pdfFilePath", false, "PDF_FILE_PATH");
        public final static Property pmid = new Property(16, Long.class, "pmid", false, "PMID");
        public final static Property publicationTypes = new Property(17, Integer.class, "publicationTypes", false, "PUBLICATION_TYPES");
        public final static Property readStatus = new Property(18, Boolean.class, "readStatus", false, "READ_STATUS");
        public final static Property searchRank = new Property(19, Integer.class, "searchRank", false, "SEARCH_RANK");
        public final static Property thumbStatus = new Property(20, Integer.class, "thumbStatus", false, "THUMB_STATUS");
        public final static Property title = new Property(21, String.class, "title", false, "TITLE");
        public final static Property abstractString = new Property(22, String.class, "abstractString", false, "ABSTRACT_STRING");
        public final static Property shortAbstractString = new Property(23, String.class, "shortAbstractString", false, "SHORT_ABSTRACT_STRING");
        /**
         * Declared as Date but stored as a long of epoch milliseconds, so range queries on this
         * column compare numbers, not text.
         */
        public final static Property dateAdded = new Property(24, Date.class, "dateAdded", false, "DATE_ADDED");
        public final static Property nbLabelCollection = new Property(25, Long.class, "nbLabelCollection", false, "NB_LABEL_COLLECTION");
        public final static Property journalPaperCount = new Property(26, Long.class, "journalPaperCount", false, "JOURNAL_PAPER_COUNT");
        public final static Property labelCollectionPaperCount = new Property(27, Long.class, "labelCollectionPaperCount", false, "LABEL_COLLECTION_PAPER_COUNT");
        public final static Property keywordPaperCount = new Property(28, Long.class, "keywordPaperCount", false, "KEYWORD_PAPER_COUNT");
        public final static Property labelPaperCount = new Property(29, Long.class, "labelPaperCount", false, "LABEL_PAPER_COUNT");
        public final static Property recentCount = new Property(30, Long.class, "recentCount", false, "RECENT_COUNT");
        public final static Property availability = new Property(31, Long.class, "availability", false, "AVAILABILITY");
        public final static Property userId = new Property(32, Long.class, "userId", false, "USER_ID");
        public final static Property searchUserId = new Property(33, Long.class, "searchUserId", false, "SEARCH_USER_ID");
        /**
         * topicId has the highest ordinal, 34, so one full row spans columns offset through offset
         * + 34 and bindValues uses parameters 1 through 35; a new field must take ordinal 35 and
         * be added in the same place in all three methods.
         */
        public final static Property topicId = new Property(34, Long.class, "topicId", false, "TOPIC_ID");
    }

    /**
     * Session kept for attachEntity; it stays null when the protected no-argument constructor is
     * used, because that constructor never assigns it.
     */
    private DaoSession daoSession;


    /**
     * Hands null config and null session to the superclass and leaves daoSession unset, so an
     * instance built this way carries no table configuration.
     */
    protected DBPaperDao() {
        super(null, null);
    }

    /**
     * The config describes the table and its columns; the session goes both to the superclass and
     * into the field that attachEntity reads.
     */
    public DBPaperDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBPaper entity) {
        // The compiled statement is reused from row to row, so old bindings are cleared first;
        // without this a field that is null now would keep the previous entity's value instead of
        // being written as NULL.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, so each field binds at its Property ordinal plus one, here
        // ordinal 0 at index 1. A null id is simply not bound and goes in as NULL.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean abstractReadStatus = entity.getAbstractReadStatus();
        if (abstractReadStatus != null) {
            // A Boolean is bound as an integer, true as 1L and false as 0L; a null Boolean is
            // skipped and stays NULL, giving the column three possible states.
            stmt.bindLong(2, abstractReadStatus ? 1L: 0L);
        }
 
        String authors = entity.getAuthors();
        if (authors != null) {
            // Strings are bound as text; an empty string is still bound and stays distinct from
            // NULL.
            stmt.bindString(3, authors);
        }
 
        Long commentCount = entity.getCommentCount();
        if (commentCount != null) {
            stmt.bindLong(4, commentCount);
        }
 
        Integer featuredRank = entity.getFeaturedRank();
        if (featuredRank != null) {
            // Integer fields are widened to long for binding, and readEntity narrows them back
            // with getInt.
            stmt.bindLong(5, featuredRank);
        }
 
        Boolean isFree = entity.getIsFree();
        if (isFree != null) {
            stmt.bindLong(6, isFree ? 1L: 0L);
        }
 
        Boolean isNewPaper = entity.getIsNewPaper();
        if (isNewPaper != null) {
            stmt.bindLong(7, isNewPaper ? 1L: 0L);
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
            // pmid is bound as a long, like the other Long fields, and read back with getLong.
            stmt.bindLong(17, pmid);
        }
 
        Integer publicationTypes = entity.getPublicationTypes();
        if (publicationTypes != null) {
            stmt.bindLong(18, publicationTypes);
        }
 
        Boolean readStatus = entity.getReadStatus();
        if (readStatus != null) {
            stmt.bindLong(19, readStatus ? 1L: 0L);
        }
 
        Integer searchRank = entity.getSearchRank();
        if (searchRank != null) {
            stmt.bindLong(20, searchRank);
        }
 
        Integer thumbStatus = entity.getThumbStatus();
        if (thumbStatus != null) {
            stmt.bindLong(21, thumbStatus);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(22, title);
        }
 
        String abstractString = entity.getAbstractString();
        if (abstractString != null) {
            stmt.bindString(23, abstractString);
        }
 
        String shortAbstractString = entity.getShortAbstractString();
        if (shortAbstractString != null) {
            stmt.bindString(24, shortAbstractString);
        }
 
        Date dateAdded = entity.getDateAdded();
        if (dateAdded != null) {
            // Dates are written as their epoch milliseconds. For example, a Date whose getTime()
            // is 1500 binds 1500, and readEntity rebuilds it as new Date(1500).
            stmt.bindLong(25, dateAdded.getTime());
        }
 
        Long nbLabelCollection = entity.getNbLabelCollection();
        if (nbLabelCollection != null) {
            stmt.bindLong(26, nbLabelCollection);
        }
 
        Long journalPaperCount = entity.getJournalPaperCount();
        if (journalPaperCount != null) {
            stmt.bindLong(27, journalPaperCount);
        }
 
        Long labelCollectionPaperCount = entity.getLabelCollectionPaperCount();
        if (labelCollectionPaperCount != null) {
            stmt.bindLong(28, labelCollectionPaperCount);
        }
 
        Long keywordPaperCount = entity.getKeywordPaperCount();
        if (keywordPaperCount != null) {
            stmt.bindLong(29, keywordPaperCount);
        }
 
        Long labelPaperCount = entity.getLabelPaperCount();
        if (labelPaperCount != null) {
            stmt.bindLong(30, labelPaperCount);
        }
 
        Long recentCount = entity.getRecentCount();
        if (recentCount != null) {
            stmt.bindLong(31, recentCount);
        }
 
        Long availability = entity.getAvailability();
        if (availability != null) {
            stmt.bindLong(32, availability);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(33, userId);
        }
 
        Long searchUserId = entity.getSearchUserId();
        if (searchUserId != null) {
            stmt.bindLong(34, searchUserId);
        }
 
        Long topicId = entity.getTopicId();
        if (topicId != null) {
            // Last parameter, index 35, matching ordinal 34 in Properties.
            stmt.bindLong(35, topicId);
        }
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(DBPaper entity) {
        // The superclass attaches first, and then the entity receives this DAO's session. If the
        // DAO came from the no-argument constructor, that session is null.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, found at offset itself; a NULL there gives null
        // rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBPaper readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row whose columns start at offset, reading field n from
        // column offset + n. The offset lets the same code read these columns when they start
        // later in a wider result: with offset 5, title (ordinal 21) comes from column 26. Every
        // column is tested with isNull first, so SQL NULL becomes Java null instead of 0 or false.
        // Booleans are read with getShort and are true for any non-zero value, so a stored 1 gives
        // true and 0 gives false.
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
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // publicationTypes
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // readStatus
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // searchRank
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // thumbStatus
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // title
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // abstractString
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // shortAbstractString
            cursor.isNull(offset + 24) ? null : new java.util.Date(cursor.getLong(offset + 24)), // dateAdded
            cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25), // nbLabelCollection
            cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26), // journalPaperCount
            cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27), // labelCollectionPaperCount
            cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28), // keywordPaperCount
            cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29), // labelPaperCount
            cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30), // recentCount
            cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31), // availability
            cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32), // userId
            cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33), // searchUserId
            cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34) // topicId
        );
        // The entity is returned as built; attaching it to the session is left to the caller in
        // the framework.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBPaper entity, int offset) {
        // Overwrites every field of an existing entity from the row, with the same columns and
        // conversions as the constructing overload. A NULL column sets the field to null rather
        // than keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Same boolean rule as on insert: a stored 1 reads as true, 0 as false, and NULL as null.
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
        entity.setPublicationTypes(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setReadStatus(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setSearchRank(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setThumbStatus(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setTitle(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setAbstractString(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setShortAbstractString(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        // Rebuilds the Date from the stored milliseconds, the inverse of bindValues.
        entity.setDateAdded(cursor.isNull(offset + 24) ? null : new java.util.Date(cursor.getLong(offset + 24)));
        entity.setNbLabelCollection(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        entity.setJournalPaperCount(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
        entity.setLabelCollectionPaperCount(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
        entity.setKeywordPaperCount(cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28));
        entity.setLabelPaperCount(cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29));
        entity.setRecentCount(cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30));
        entity.setAvailability(cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31));
        entity.setUserId(cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32));
        entity.setSearchUserId(cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33));
        // Last column, offset + 34; after this call no field of the entity still holds a value
        // from before the read.
        entity.setTopicId(cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34));
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBPaper entity, long rowId) {
        // After an insert the framework passes the new SQLite row id, which is copied into the
        // entity's id so that getKey returns it for later updates and deletes; the same value is
        // also returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBPaper entity) {
        // For a null entity this returns null instead of throwing; it also returns null for an
        // entity whose id is still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells the framework that existing rows of this table may be updated in place through
        // bindValues.
        return true;
    }
    
}
