/*
 * Maps DBPaper entities to rows of the DBPAPER SQLite table for the greenDAO AbstractDao base
 * class. The nested Properties list gives each of the 38 columns an ordinal, and that same order
 * is used by bindValues (parameter index ordinal + 1), by both readEntity overloads (cursor offset
 * + ordinal) and by the DBPaper constructor's argument list. Writes pass through bindValues, then
 * updateKeyAfterInsert copies the new row id into the entity and attachEntity hands it the
 * DaoSession. Reads run readKey, then readEntity builds or refills an entity from a cursor row.
 * Adding or reordering a column means changing all of these places in step.
 */
package com.obtador.readbyqxmd.model.db.v10;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * The key type is Long, taken from DBPaper.id and stored in the "_id" column, so getKey, readKey
 * and updateKeyAfterInsert all deal in that one value.
 */
public class DBPaperDao extends de.greenrobot.dao.AbstractDao<DBPaper, Long> {

    /**
     * Name of the SQLite table that rows of this DAO live in; queries and the schema both refer to
     * it by this string.
     */
    public static final String TABLENAME = "DBPAPER";

    /**
     * Properties of entity DBPaper.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's position: Id is 0, so it is bound at parameter 1 and
         * read at cursor offset + 0. Only Id has the primary-key flag set to true.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        /**
         * Boolean properties such as this one are kept as integers 1 or 0, because bindValues
         * binds them with bindLong and readEntity turns them back with getShort != 0.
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
         * A java.util.Date property kept as a long of milliseconds since the epoch: bindValues
         * stores getTime() and readEntity rebuilds it with new Date(long).
         */
        public final static de.greenrobot.dao.Property DateAdded = new de.greenrobot.dao.Property(24, java.util.Date.class, "dateAdded", false, "DATE_ADDED");
        public final static de.greenrobot.dao.Property NbLabelCollection = new de.greenrobot.dao.Property(25, Long.class, "nbLabelCollection", false, "NB_LABEL_COLLECTION");
        public final static de.greenrobot.dao.Property JournalPaperCount = new de.greenrobot.dao.Property(26, Long.class, "journalPaperCount", false, "JOURNAL_PAPER_COUNT");
        public final static de.greenrobot.dao.Property LabelCollectionPaperCount = new de.greenrobot.dao.Property(27, Long.class, "labelCollectionPaperCount", false, "LABEL_COLLECTION_PAPER_COUNT");
        public final static de.greenrobot.dao.Property KeywordPaperCount = new de.greenrobot.dao.Property(28, Long.class, "keywordPaperCount", false, "KEYWORD_PAPER_COUNT");
        public final static de.greenrobot.dao.Property LabelPaperCount = new de.greenrobot.dao.Property(29, Long.class, "labelPaperCount", false, "LABEL_PAPER_COUNT");
        public final static de.greenrobot.dao.Property TopicPaperCount = new de.greenrobot.dao.Property(30, Long.class, "topicPaperCount", false, "TOPIC_PAPER_COUNT");
        public final static de.greenrobot.dao.Property RecentCount = new de.greenrobot.dao.Property(31, Long.class, "recentCount", false, "RECENT_COUNT");
        public final static de.greenrobot.dao.Property Availability = new de.greenrobot.dao.Property(32, Long.class, "availability", false, "AVAILABILITY");
        public final static de.greenrobot.dao.Property LabelCount = new de.greenrobot.dao.Property(33, Long.class, "labelCount", false, "LABEL_COUNT");
        public final static de.greenrobot.dao.Property LabelPaperId = new de.greenrobot.dao.Property(34, Long.class, "labelPaperId", false, "LABEL_PAPER_ID");
        public final static de.greenrobot.dao.Property UserId = new de.greenrobot.dao.Property(35, Long.class, "userId", false, "USER_ID");
        public final static de.greenrobot.dao.Property SearchUserId = new de.greenrobot.dao.Property(36, Long.class, "searchUserId", false, "SEARCH_USER_ID");
        /**
         * Ordinal 37 is the last one, so a DBPaper row spans 38 columns, cursor offsets offset + 0
         * through offset + 37 and statement parameters 1 through 38.
         */
        public final static de.greenrobot.dao.Property ActivePapersUserId = new de.greenrobot.dao.Property(37, Long.class, "activePapersUserId", false, "ACTIVE_PAPERS_USER_ID");
    }

    /**
     * Session this DAO belongs to, kept so attachEntity can give it to each DBPaper it loads or
     * inserts.
     */
    private DaoSession daoSession;


    /**
     * Builds a DAO with no config and no session, so daoSession stays null and attachEntity would
     * pass null to each entity it attaches.
     */
    protected DBPaperDao() {
        super(null, null);
    }

    /**
     * The usual constructor: the base class gets the config and session, and this class keeps its
     * own reference to the session for attachEntity.
     */
    public DBPaperDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Returning true lets the inherited code change existing DBPaper objects in place, as the
     * three-argument readEntity and updateKeyAfterInsert do.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBPaper entity) {
        // Resets every parameter to NULL first, so a field left null below is stored as NULL
        // instead of keeping a value bound for an earlier entity when the statement is used again.
        stmt.clearBindings();
 
        // When id is null, parameter 1 stays NULL, and after the insert updateKeyAfterInsert
        // writes the reported row id back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean abstractReadStatus = entity.getAbstractReadStatus();
        if (abstractReadStatus != null) {
            // A true value is stored as 1 and a false one as 0; readEntity reads any non-zero
            // value as true.
            stmt.bindLong(2, abstractReadStatus ? 1L: 0L);
        }
 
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
            // Integer fields are widened and bound with bindLong, because SQLiteStatement has no
            // int binding; readEntity reads them back with getInt.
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
            // Parameter index is always the Property ordinal plus one: Title has ordinal 21, so it
            // is bound at 22 and read at offset + 21.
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
            // Only the millisecond count is stored, so any time zone is lost; a Date made from
            // 1500 ms is bound as 1500 and read back as new Date(1500).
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
 
        Long topicPaperCount = entity.getTopicPaperCount();
        if (topicPaperCount != null) {
            stmt.bindLong(31, topicPaperCount);
        }
 
        Long recentCount = entity.getRecentCount();
        if (recentCount != null) {
            stmt.bindLong(32, recentCount);
        }
 
        Long availability = entity.getAvailability();
        if (availability != null) {
            stmt.bindLong(33, availability);
        }
 
        Long labelCount = entity.getLabelCount();
        if (labelCount != null) {
            stmt.bindLong(34, labelCount);
        }
 
        Long labelPaperId = entity.getLabelPaperId();
        if (labelPaperId != null) {
            stmt.bindLong(35, labelPaperId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(36, userId);
        }
 
        Long searchUserId = entity.getSearchUserId();
        if (searchUserId != null) {
            stmt.bindLong(37, searchUserId);
        }
 
        Long activePapersUserId = entity.getActivePapersUserId();
        if (activePapersUserId != null) {
            // Parameter 38 is the last, matching the Properties ordinal 37.
            stmt.bindLong(38, activePapersUserId);
        }
    }

    /**
     * Runs the inherited attachEntity step first, then gives entity this DAO's daoSession field.
     */
    @Override
    protected void attachEntity(DBPaper entity) {
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; offset lets the entity's columns begin
        // later in a cursor row that also holds other columns. A NULL id gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBPaper readEntity(Cursor cursor, int offset) {
        // The constructor arguments must be in the same order as the Properties ordinals, because
        // the DBPaper constructor takes positional parameters; each NULL column becomes a null
        // field, so an empty row gives an entity with every field null.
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
            cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30), // topicPaperCount
            cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31), // recentCount
            cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32), // availability
            cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33), // labelCount
            cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34), // labelPaperId
            cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35), // userId
            cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36), // searchUserId
            cursor.isNull(offset + 37) ? null : cursor.getLong(offset + 37) // activePapersUserId
        );
        // The new entity is not attached to a session here; attachEntity adds the session as a
        // separate step.
        return entity;
    }

    /**
     * Reads the same 38 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, DBPaper entity, int offset) {
        // Every setter runs, and a NULL column sets its field to null, so refilling an entity
        // leaves no old values behind.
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
        // A NULL DATE_ADDED gives a null Date rather than new Date(0), so a missing date stays
        // distinct from the epoch.
        entity.setDateAdded(cursor.isNull(offset + 24) ? null : new java.util.Date(cursor.getLong(offset + 24)));
        entity.setNbLabelCollection(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        entity.setJournalPaperCount(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
        entity.setLabelCollectionPaperCount(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
        entity.setKeywordPaperCount(cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28));
        entity.setLabelPaperCount(cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29));
        entity.setTopicPaperCount(cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30));
        entity.setRecentCount(cursor.isNull(offset + 31) ? null : cursor.getLong(offset + 31));
        entity.setAvailability(cursor.isNull(offset + 32) ? null : cursor.getLong(offset + 32));
        entity.setLabelCount(cursor.isNull(offset + 33) ? null : cursor.getLong(offset + 33));
        entity.setLabelPaperId(cursor.isNull(offset + 34) ? null : cursor.getLong(offset + 34));
        entity.setUserId(cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35));
        entity.setSearchUserId(cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36));
        entity.setActivePapersUserId(cursor.isNull(offset + 37) ? null : cursor.getLong(offset + 37));
    }
    
    @Override
    public Long getKey(DBPaper entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected Long updateKeyAfterInsert(DBPaper entity, long rowId) {
        // rowId is the id reported for the new row; it is stored into the entity so the object
        // matches its row, and it is returned as the entity's key.
        entity.setId(rowId);
        return rowId;
    }
}
