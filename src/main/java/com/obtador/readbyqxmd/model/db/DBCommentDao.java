/*
 * Maps DBComment objects to the 21-column DBCOMMENT SQLite table for greenDAO's AbstractDao. Text
 * fields bind as strings and counts and ids as integers. The created Date is stored as its epoch
 * milliseconds and each Boolean as 1 or 0, and the readEntity methods reverse these conversions.
 * Property ordinals, the CREATE TABLE column list, bind indexes (ordinal plus one) and cursor
 * offsets all follow one order, so adding or moving a column means changing each of them.
 * _queryDBPaper_Comments lists the comments stored under one paper id through a query built once
 * and reused on each thread.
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
 * DAO for table DBCOMMENT.
 */
public class DBCommentDao extends AbstractDao<DBComment, Long> {

    public static final String TABLENAME = "DBCOMMENT";

    /**
     * Properties of entity DBComment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, the primary key, maps to column _id rather than to ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        /**
         * Declared as a Date but stored in an INTEGER column as milliseconds since the epoch.
         */
        public final static Property Created = new Property(2, java.util.Date.class, "created", false, "CREATED");
        public final static Property DownVoteCount = new Property(3, Long.class, "downVoteCount", false, "DOWN_VOTE_COUNT");
        public final static Property FirstName = new Property(4, String.class, "firstName", false, "FIRST_NAME");
        public final static Property Identifier = new Property(5, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property UserId = new Property(6, Long.class, "userId", false, "USER_ID");
        public final static Property InappropriateReportCount = new Property(7, Long.class, "inappropriateReportCount", false, "INAPPROPRIATE_REPORT_COUNT");
        /**
         * Boolean properties use INTEGER columns. The DAO writes 1 or 0 and reads any non-zero
         * value as true.
         */
        public final static Property IsUpdated = new Property(8, Boolean.class, "isUpdated", false, "IS_UPDATED");
        public final static Property LastName = new Property(9, String.class, "lastName", false, "LAST_NAME");
        public final static Property Nickname = new Property(10, String.class, "nickname", false, "NICKNAME");
        public final static Property OffensiveReportCount = new Property(11, Long.class, "offensiveReportCount", false, "OFFENSIVE_REPORT_COUNT");
        public final static Property Pmid = new Property(12, Long.class, "pmid", false, "PMID");
        public final static Property SpamReportCount = new Property(13, Long.class, "spamReportCount", false, "SPAM_REPORT_COUNT");
        public final static Property UpVoteCount = new Property(14, Long.class, "upVoteCount", false, "UP_VOTE_COUNT");
        public final static Property UserReportInappropriate = new Property(15, Boolean.class, "userReportInappropriate", false, "USER_REPORT_INAPPROPRIATE");
        public final static Property UserReportOffensive = new Property(16, Boolean.class, "userReportOffensive", false, "USER_REPORT_OFFENSIVE");
        public final static Property UserReportSpam = new Property(17, Boolean.class, "userReportSpam", false, "USER_REPORT_SPAM");
        public final static Property UserVoteDown = new Property(18, Boolean.class, "userVoteDown", false, "USER_VOTE_DOWN");
        public final static Property UserVoteUp = new Property(19, Boolean.class, "userVoteUp", false, "USER_VOTE_UP");
        /**
         * Last ordinal, 20. bindValues uses index 21 for it and readEntity uses offset + 20.
         */
        public final static Property PaperId = new Property(20, Long.class, "paperId", false, "PAPER_ID");
    };

    /**
     * Shared query for the paper relationship. It is created on first use under this DAO's monitor
     * and only read after that.
     */
    private Query<DBComment> dBPaper_CommentsQuery;

    public DBCommentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so creating the table twice is harmless.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TEXT holds the strings, and INTEGER holds the Long, Date and Boolean fields. No column
        // is declared NOT NULL, so any field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "'DBCOMMENT' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CONTENT' TEXT," + // 1: content
                "'CREATED' INTEGER," + // 2: created
                "'DOWN_VOTE_COUNT' INTEGER," + // 3: downVoteCount
                "'FIRST_NAME' TEXT," + // 4: firstName
                "'IDENTIFIER' INTEGER," + // 5: identifier
                "'USER_ID' INTEGER," + // 6: userId
                "'INAPPROPRIATE_REPORT_COUNT' INTEGER," + // 7: inappropriateReportCount
                "'IS_UPDATED' INTEGER," + // 8: isUpdated
                "'LAST_NAME' TEXT," + // 9: lastName
                "'NICKNAME' TEXT," + // 10: nickname
                "'OFFENSIVE_REPORT_COUNT' INTEGER," + // 11: offensiveReportCount
                "'PMID' INTEGER," + // 12: pmid
                "'SPAM_REPORT_COUNT' INTEGER," + // 13: spamReportCount
                "'UP_VOTE_COUNT' INTEGER," + // 14: upVoteCount
                "'USER_REPORT_INAPPROPRIATE' INTEGER," + // 15: userReportInappropriate
                "'USER_REPORT_OFFENSIVE' INTEGER," + // 16: userReportOffensive
                "'USER_REPORT_SPAM' INTEGER," + // 17: userReportSpam
                "'USER_VOTE_DOWN' INTEGER," + // 18: userVoteDown
                "'USER_VOTE_UP' INTEGER," + // 19: userVoteUp
                "'PAPER_ID' INTEGER);"); // 20: paperId
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBComment entity) {
        // Clears the previous entity's values from the reused statement, so every field skipped
        // below because it is null is written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }

        java.util.Date created = entity.getCreated();
        if (created != null) {
            // getTime gives milliseconds since the epoch. readEntity rebuilds the Date from the
            // same number, so a round trip keeps millisecond precision.
            stmt.bindLong(3, created.getTime());
        }

        Long downVoteCount = entity.getDownVoteCount();
        if (downVoteCount != null) {
            stmt.bindLong(4, downVoteCount);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(5, firstName);
        }

        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(6, identifier);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(7, userId);
        }

        Long inappropriateReportCount = entity.getInappropriateReportCount();
        if (inappropriateReportCount != null) {
            stmt.bindLong(8, inappropriateReportCount);
        }

        Boolean isUpdated = entity.getIsUpdated();
        if (isUpdated != null) {
            // true binds 1 and false binds 0. A null Boolean stays unbound and is stored as NULL,
            // so all three states survive a round trip.
            stmt.bindLong(9, isUpdated ? 1L: 0L);
        }

        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(10, lastName);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(11, nickname);
        }

        Long offensiveReportCount = entity.getOffensiveReportCount();
        if (offensiveReportCount != null) {
            stmt.bindLong(12, offensiveReportCount);
        }

        Long pmid = entity.getPmid();
        if (pmid != null) {
            stmt.bindLong(13, pmid);
        }

        Long spamReportCount = entity.getSpamReportCount();
        if (spamReportCount != null) {
            stmt.bindLong(14, spamReportCount);
        }

        Long upVoteCount = entity.getUpVoteCount();
        if (upVoteCount != null) {
            stmt.bindLong(15, upVoteCount);
        }

        Boolean userReportInappropriate = entity.getUserReportInappropriate();
        if (userReportInappropriate != null) {
            stmt.bindLong(16, userReportInappropriate ? 1L: 0L);
        }

        Boolean userReportOffensive = entity.getUserReportOffensive();
        if (userReportOffensive != null) {
            stmt.bindLong(17, userReportOffensive ? 1L: 0L);
        }

        Boolean userReportSpam = entity.getUserReportSpam();
        if (userReportSpam != null) {
            stmt.bindLong(18, userReportSpam ? 1L: 0L);
        }

        Boolean userVoteDown = entity.getUserVoteDown();
        if (userVoteDown != null) {
            stmt.bindLong(19, userVoteDown ? 1L: 0L);
        }

        Boolean userVoteUp = entity.getUserVoteUp();
        if (userVoteUp != null) {
            stmt.bindLong(20, userVoteUp ? 1L: 0L);
        }

        Long paperId = entity.getPaperId();
        if (paperId != null) {
            // Index 21 is the PaperId ordinal 20 plus one; _queryDBPaper_Comments filters on this
            // column.
            stmt.bindLong(21, paperId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from offset + 0, the same first column that readEntity uses for id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBComment readEntity(Cursor cursor, int offset) {
        // Arguments are positional in column order 0 to 20, so their order must match the
        // parameters of the DBComment constructor. Swapping two Long columns would still compile
        // but would put values in the wrong fields.
        DBComment entity = new DBComment( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
                cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // created
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // downVoteCount
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // firstName
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // identifier
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // userId
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // inappropriateReportCount
                cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // isUpdated
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lastName
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // nickname
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // offensiveReportCount
                cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // pmid
                cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // spamReportCount
                cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // upVoteCount
                cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // userReportInappropriate
                cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // userReportOffensive
                cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // userReportSpam
                cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // userVoteDown
                cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // userVoteUp
                cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20) // paperId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBComment entity, int offset) {
        // Updates an existing object in place, field by field, so a NULL column replaces whatever
        // value the object held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreated(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setDownVoteCount(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setFirstName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIdentifier(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setInappropriateReportCount(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        // isUpdated has no setter: it is only set through the constructor.
        entity.setLastName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNickname(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOffensiveReportCount(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setPmid(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setSpamReportCount(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setUpVoteCount(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setUserReportInappropriate(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setUserReportOffensive(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setUserReportSpam(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setUserVoteDown(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setUserVoteUp(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setPaperId(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBComment entity, long rowId) {
        // Stores the row id that SQLite assigned. A comment inserted with a null id has no key
        // until this runs.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBComment entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "comments" to-many relationship of DBPaper. */
    public List<DBComment> _queryDBPaper_Comments(Long paperId) {
        // Locking on the DAO makes sure only one thread builds the cached query; later calls only
        // check that it exists.
        synchronized (this) {
            if (dBPaper_CommentsQuery == null) {
                QueryBuilder<DBComment> queryBuilder = queryBuilder();
                // eq(null) only reserves the parameter slot; the real paper id is bound on each
                // call below.
                queryBuilder.where(Properties.PaperId.eq(null));
                dBPaper_CommentsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for this thread, so the setParameter below
        // doesn't change a query that another thread is running.
        Query<DBComment> query = dBPaper_CommentsQuery.forCurrentThread();
        // For paperId 7, the query lists every DBCOMMENT row whose PAPER_ID is 7. The order is not
        // guaranteed, because the builder sets no ordering.
        query.setParameter(0, paperId);
        return query.list();
    }

}
