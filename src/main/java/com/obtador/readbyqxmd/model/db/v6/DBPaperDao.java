/*
 * Maps DBPaper entities to rows of the DBPAPER table through greenDAO's AbstractDao base class,
 * which calls these hooks when it writes, loads and attaches rows. bindValues writes the 35 fields
 * into a compiled statement in column order. The two readEntity methods read the same 35 columns
 * back from a cursor, starting at a caller-given offset and turning SQL NULL into Java null. After
 * an insert, updateKeyAfterInsert copies the new row id onto the entity, while getKey and readKey
 * give that id to the base class. Entities that the base class attaches also receive the session
 * this DAO keeps from its constructor.
 */
package com.obtador.readbyqxmd.model.db.v6;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table "DBPAPER".
*/
public class DBPaperDao extends de.greenrobot.dao.AbstractDao<DBPaper, Long> {

    /**
     * SQLite table whose rows this DAO reads and writes; the column names given in Properties
     * belong to this table.
     */
    public static final String TABLENAME = "DBPAPER";

    /**
     * Properties of entity DBPaper.
    */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal. It must equal the cursor offset read
         * in readEntity and be one less than the 1-based parameter index bound in bindValues. For
         * example, Id is ordinal 0, bound at 1 and read at offset + 0, while TopicId is ordinal 34,
         * bound at 35 and read at offset + 34. Adding or reordering a column means renumbering all
         * three places together. Only Id is flagged as the key, and it maps to column "_id".
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        /**
         * Boolean properties such as this one live in integer columns, and bindValues only ever
         * writes 1, 0 or NULL into them, so a query on this column should compare against those
         * numbers.
         */
        public final static de.greenrobot.dao.Property AbstractReadStatus = new de.greenrobot.dao.Property(1, Boolean.class, "abstractReadStatus", false, "ABSTRACT_READ_STATUS");
        public final static de.greenrobot.dao.Property Authors = new de.greenrobot.dao.Property(2, String.class, "authors", false, "AUTHORS");
        public final static de.greenrobot.dao.Property CommentCount = new de.greenrobot.dao.Property(3, Long.class, "commentCount", false, "COMMENT_COUNT");
        public final static de.greenrobot.dao.Property FeaturedRank = new de.greenrobot.dao.Property(4, Integer.class, "featuredRank", false, "FEATURED_RANK");
        public final static de.greenrobot.dao.Property IsFree = new de.greenrobot.dao.Property(5, Boolean.class, "isFree", false, "IS_FREE");
        public final static de.greenrobot.dao.Property IsNewPaper = new de.greenrobot.dao.Property(6, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");
        public final static de.greenrobot.dao.Property JournalIssue = new de.greenrobot.dao.Property(7, Integer.class, "journalIssue", false, "JOURNAL_ISSUE");
        public final static de.greenrobot.dao.Property JournalPublicationDay = new de.greenrobot.dao.Property(8, Integer.class, "journalPublicationDay", false, "JOURNAL_PUBLICATION_DAY");
        public final static de.greenrobot.dao.Property JournalPublicationMonth = new de.greenrobot.dao.Property(9, Integer.class, "journalPublicationMonth", false, "JOURNAL_PUBLICATION_MONTH");
        public final static de.greenrobot.dao.Property JournalPublicationYear = new de.greenrobot.dao.Property(10, Integer.class, "journalPublicationYear", false, "JOURNAL_PUBLICATION_YEAR");
        /**
         * Kept as free text next to the three numeric day, month and year columns; nothing in this
         * DAO derives one from the others or checks that they agree.
         */
        public final static de.greenrobot.dao.Property JournalPublicationDate = new de.greenrobot.dao.Property(11, String.class, "journalPublicationDate", false, "JOURNAL_PUBLICATION_DATE");
        public final static de.greenrobot.dao.Property JournalTitle = new de.greenrobot.dao.Property(12, String.class, "journalTitle", false, "JOURNAL_TITLE");
        public final static de.greenrobot.dao.Property JournalVolume = new de.greenrobot.dao.Property(13, Integer.class, "journalVolume", false, "JOURNAL_VOLUME");
        public final static de.greenrobot.dao.Property Pagination = new de.greenrobot.dao.Property(14, String.class, "pagination", false, "PAGINATION");
        public final static de.greenrobot.dao.Property PdfFilePath = new de.greenrobot.dao.Property(15, String.class, "pdfFilePath", false, "PDF_FILE_PATH");
        public final static de.greenrobot.dao.Property Pmid = new de.greenrobot.dao.Property(16, Long.class, "pmid", false, "PMID");
        public final static de.greenrobot.dao.Property PublicationTypes = new de.greenrobot.dao.Property(17, Integer.class, "publicationTypes", false, "PUBLICATION_TYPES");
        public final static de.greenrobot.dao.Property ReadStatus = new de.greenrobot.dao.Property(18, Boolean.class, "readStatus", false, "READ_STATUS");
        public final static de.greenrobot.dao.Property SearchRank = new de.greenrobot.dao.Property(19, Integer.class, "searchRank", false, "SEARCH_RANK");
        public final static de.greenrobot.dao.Property ThumbStatus = new de.greenrobot.dao.Property(20, Integer.class, "thumbStatus", false, "THUMB_STATUS");
        public final static de.greenrobot.dao.Property Title = new de.greenrobot.dao.Property(21, String.class, "title", false, "TITLE");
        public final static de.greenrobot.dao.Property AbstractString = new de.greenrobot.dao.Property(22, String.class, "abstractString", false, "ABSTRACT_STRING");
        public final static de.greenrobot.dao.Property ShortAbstractString = new de.greenrobot.dao.Property(23, String.class, "shortAbstractString", false, "SHORT_ABSTRACT_STRING");
        /**
         * Declared as java.util.Date, but the column holds the epoch-millisecond numbers bound in
         * bindValues, so ordering rows by this column orders them by time.
         */
        public final static de.greenrobot.dao.Property DateAdded = new de.greenrobot.dao.Property(24, java.util.Date.class, "dateAdded", false, "DATE_ADDED");
        public final static de.greenrobot.dao.Property NbLabelCollection = new de.greenrobot.dao.Property(25, Long.class, "nbLabelCollection", false, "NB_LABEL_COLLECTION");
        public final static de.greenrobot.dao.Property JournalPaperCount = new de.greenrobot.dao.Property(26, Long.class, "journalPaperCount", false, "JOURNAL_PAPER_COUNT");
        public final static de.greenrobot.dao.Property LabelCollectionPaperCount = new de.greenrobot.dao.Property(27, Long.class, "labelCollectionPaperCount", false, "LABEL_COLLECTION_PAPER_COUNT");
        public final static de.greenrobot.dao.Property KeywordPaperCount = new de.greenrobot.dao.Property(28, Long.class, "keywordPaperCount", false, "KEYWORD_PAPER_COUNT");
        public final static de.greenrobot.dao.Property LabelPaperCount = new de.greenrobot.dao.Property(29, Long.class, "labelPaperCount", false, "LABEL_PAPER_COUNT");
        public final static de.greenrobot.dao.Property RecentCount = new de.greenrobot.dao.Property(30, Long.class, "recentCount", false, "RECENT_COUNT");
        public final static de.greenrobot.dao.Property Availability = new de.greenrobot.dao.Property(31, Long.class, "availability", false, "AVAILABILITY");
        /**
         * UserId, SearchUserId and TopicId are plain Long columns; this DAO binds and reads them
         * like any other number and loads no related row from them.
         */
        public final static de.greenrobot.dao.Property UserId = new de.greenrobot.dao.Property(32, Long.class, "userId", false, "USER_ID");
        public final static de.greenrobot.dao.Property SearchUserId = new de.greenrobot.dao.Property(33, Long.class, "searchUserId", false, "SEARCH_USER_ID");
        public final static de.greenrobot.dao.Property TopicId = new de.greenrobot.dao.Property(34, Long.class, "topicId", false, "TOPIC_ID");
    };

    /**
     * Session given to the public constructor and passed to each entity in attachEntity; it stays
     * null when the protected no-argument constructor is used.
     */
    private DaoSession session;


    /**
     * Passes a null config and a null session to the base class and leaves the session field null,
     * so attachEntity on an instance made this way would give entities a null session.
     */
    protected DBPaperDao() {
        super(null, null);
    }

    /**
     * The same session goes both to the base class and to the field, so entities attached later
     * share the session this DAO belongs to.
     */
    public DBPaperDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.session = daoSession;
    }

    /** Binds the entity's fields to the statement's parameters, skipping nulls. */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBPaper entity) {
        // Clearing first matters because the statement may be reused: null fields are skipped
        // below, and without this call their parameters would keep the value bound for the
        // previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL. The row id is copied back onto the entity by
        // updateKeyAfterInsert(entity, rowId).
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean abstractReadStatus = entity.getAbstractReadStatus();
        if (abstractReadStatus != null) {
            // Booleans are written as 1 or 0. readEntity reads any nonzero value back as true, and
            // a NULL column stays null, so the field has three states.
            stmt.bindLong(2, abstractReadStatus ? 1L: 0L);
        }
 
        // Strings are bound as text, so an empty string is written as an empty value, and only a
        // null field leaves the column NULL.
        String authors = entity.getAuthors();
        if (authors != null) {
            stmt.bindString(3, authors);
        }
 
        Long commentCount = entity.getCommentCount();
        if (commentCount != null) {
            stmt.bindLong(4, commentCount);
        }
 
        Integer featuredRank = entity.getFeaturedRank();
        if (featuredRank != null) {
            // Integer fields are widened to long for binding and read back in readEntity with
            // getInt.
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
 
        // Long fields are bound as full 64-bit values and read back with getLong, so they keep
        // their whole range, unlike the Integer fields, which readEntity reads with getInt.
        Long pmid = entity.getPmid();
        if (pmid != null) {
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
 
        java.util.Date dateAdded = entity.getDateAdded();
        if (dateAdded != null) {
            // Dates are stored as epoch milliseconds; for example, a Date one second after the
            // epoch binds as 1000. readEntity rebuilds it with new Date(long), so millisecond
            // precision survives the round trip.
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
 
        // Parameter 35 is the last one, so the statement must carry exactly one placeholder per
        // column, in Properties order; binding an index the statement does not have fails.
        Long topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindLong(35, topicId);
        }
    }

    /** Reads the primary key from the cursor row. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only column offset + 0, so the key must be the first column of the selected block
        // at that offset; a NULL id gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** Builds an entity from the cursor row. */
    @Override
    public DBPaper readEntity(Cursor cursor, int offset) {
        // All 35 values go to the constructor by position, so the argument order must match both
        // the column order and DBPaper's constructor parameters. Each isNull check comes first
        // because primitive getters such as getLong and getInt cannot return null, so a NULL
        // column would otherwise arrive as a number.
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
        // The entity is returned as a new object on each call, so two reads of the same row here
        // give two separate DBPaper instances.
        return entity;
    }

    /**
     * Reads the same 35 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, DBPaper entity, int offset) {
        // Every setter runs, so a field whose column is NULL is overwritten with null rather than
        // keeping its earlier value. For example, an entity with a title, reloaded from a row
        // whose TITLE is NULL, ends up with a null title.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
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
        // A new Date is built on each reload, replacing the entity's old Date object rather than
        // changing it in place, so code still holding the old object sees no change.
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
        entity.setTopicId(cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34));
    }
    
    /** Stores the row id assigned on insert as the entity's id. */
    @Override
    protected Long updateKeyAfterInsert(DBPaper entity, long rowId) {
        // Overwrites whatever id the entity had. For an entity inserted with a null id that SQLite
        // gives row id 42, getId() afterwards returns 42, and 42 is also returned to the base
        // class.
        entity.setId(rowId);
        return rowId;
    }
    
    /** Returns the entity's primary key, or null for a null entity. */
    @Override
    public Long getKey(DBPaper entity) {
        // A null entity yields null instead of throwing, and a non-null entity whose id was never
        // set or assigned by an insert yields null as well.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Always true, so the base class treats DBPaper entities as updatable through this DAO and not
     * only insertable.
     */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Attaches the entity and hands it the session. */
    @Override
    protected void attachEntity(DBPaper entity) {
        // The base step runs before the session is set on the entity, so the entity receives it
        // only after super.attachEntity has returned.
        super.attachEntity(entity);
        entity.setDaoSession(session);
    }
}
