/*
 * Maps DBPaper entities to and from rows of the DBPAPER table for greenDAO's AbstractDao, which
 * calls these hooks while inserting, updating and querying. Writing goes through bindValues, which
 * copies 35 entity fields into statement slots 1 to 35. Reading goes through readEntity, which
 * turns cursor columns offset to offset+34 back into fields, while readKey reads only the key
 * column. The Properties ordinals, the bind indices and the cursor offsets all follow one column
 * order, so adding or moving a column means changing all three together. After an insert the row
 * id is written back into the entity, and each entity passed to attachEntity receives the shared
 * DaoSession.
 */
package com.obtador.readbyqxmd.model.db.v7;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * DAO for table "DBPAPER".
*/
public class DBPaperDao extends AbstractDao<DBPaper, Long> {

    /**
     * Table name this DAO reads and writes, kept public so callers can build raw SQL against the
     * same table.
     */
    public static final String TABLENAME = "DBPAPER";

    /**
     * Session given to the constructor; attachEntity hands it to each entity it attaches, and it
     * stays null when the no-argument constructor is used.
     */
    private DaoSession daoSession;

    /**
     * Properties of entity DBPaper.
     */
    public static class Properties {
        /**
         * Each Property's ordinal is its cursor column relative to offset and one less than its
         * bind index, so Id is ordinal 0, slot 1 and column offset+0; the true flag marks it as
         * the primary key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Boolean properties have no SQLite type of their own and are kept as integers, 1 for true
         * and 0 for false, as bindValues and readEntity show.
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
         * The Date is kept as a long of epoch milliseconds, not as text, so comparisons on
         * DATE_ADDED are numeric.
         */
        public final static Property DateAdded = new Property(24, java.util.Date.class, "dateAdded", false, "DATE_ADDED");
        public final static Property NbLabelCollection = new Property(25, Long.class, "nbLabelCollection", false, "NB_LABEL_COLLECTION");
        public final static Property JournalPaperCount = new Property(26, Long.class, "journalPaperCount", false, "JOURNAL_PAPER_COUNT");
        public final static Property LabelCollectionPaperCount = new Property(27, Long.class, "labelCollectionPaperCount", false, "LABEL_COLLECTION_PAPER_COUNT");
        public final static Property KeywordPaperCount = new Property(28, Long.class, "keywordPaperCount", false, "KEYWORD_PAPER_COUNT");
        public final static Property LabelPaperCount = new Property(29, Long.class, "labelPaperCount", false, "LABEL_PAPER_COUNT");
        public final static Property RecentCount = new Property(30, Long.class, "recentCount", false, "RECENT_COUNT");
        public final static Property Availability = new Property(31, Long.class, "availability", false, "AVAILABILITY");
        public final static Property UserId = new Property(32, Long.class, "userId", false, "USER_ID");
        public final static Property SearchUserId = new Property(33, Long.class, "searchUserId", false, "SEARCH_USER_ID");
        public final static Property TopicId = new Property(34, Long.class, "topicId", false, "TOPIC_ID");
    };


    /**
     * Builds a DAO with no config and no session; daoSession stays null, so attachEntity would
     * hand entities a null session.
     */
    protected DBPaperDao() {
        super(null, null);
    }

    /**
     * Passes config and session to the base class and keeps its own copy of the session for
     * attachEntity.
     */
    public DBPaperDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected void bindValues(android.database.sqlite.SQLiteStatement stmt, DBPaper entity) {
        // The compiled statement is reused across entities, so old bindings are cleared first;
        // without this a field that is null now would keep the previous entity's value instead of
        // going in as NULL.
        stmt.clearBindings();
 
        // A null id is left unbound, so the insert gets NULL for the key and the row id it returns
        // is copied back later by updateKeyAfterInsert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Boolean to integer, for example true binds 1L and false binds 0L; a null Boolean stays
        // unbound and is stored as NULL, so three states survive.
        Boolean abstractReadStatus = entity.getAbstractReadStatus();
        if (abstractReadStatus != null) {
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
 
        // Integer fields are widened into bindLong because SQLiteStatement has no int binder;
        // readEntity narrows them back with getInt.
        Integer featuredRank = entity.getFeaturedRank();
        if (featuredRank != null) {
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
 
        // Stored as epoch milliseconds; for example a Date of 1,000 ms after the epoch binds 1000,
        // and readEntity rebuilds it with new Date(1000).
        java.util.Date dateAdded = entity.getDateAdded();
        if (dateAdded != null) {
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
 
        // Last slot is 35, ordinal 34 plus one, matching the column count read back in readEntity.
        Long topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindLong(35, topicId);
        }
    }

    @Override
    protected void attachEntity(DBPaper entity) {
        super.attachEntity(entity);
        // The base class attaches first, then the entity gets the session this DAO was built with.
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the first column at offset, the key, giving null when it is NULL rather than
        // 0 from getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBPaper readEntity(Cursor cursor, int offset) {
        // Values are passed in column order, offset+0 to offset+34, so the constructor's parameter
        // order must follow the Properties order. Every column is checked with isNull first,
        // because getLong or getInt on a NULL would give 0 and lose the difference between absent
        // and zero. Booleans come back as getShort(...) != 0, so a stored 1 is true and 0 is
        // false. A caller whose cursor places other columns first passes their count as offset;
        // for example offset 12 reads this entity from columns 12 to 46.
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
        return entity;
    }

    /**
     * Reads the same 35 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, DBPaper entity, int offset) {
        // Overwrites every field, including ones that are NULL in the row, so no value from the
        // entity's earlier state survives a refresh.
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
        // NULL stays a null Date; otherwise the stored milliseconds are wrapped in a new Date.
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
    
    @Override
    protected Long updateKeyAfterInsert(DBPaper entity, long rowId) {
        // Copies the row id from the insert into the entity and returns it as the key, so an
        // entity inserted with a null id afterwards carries its database key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBPaper entity) {
        // A null entity gives a null key instead of throwing; otherwise the key is whatever id the
        // entity holds, which may itself be null before an insert.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class call updateKeyAfterInsert and attachEntity on
        // entities of this type after an insert.
        return true;
    }

}
