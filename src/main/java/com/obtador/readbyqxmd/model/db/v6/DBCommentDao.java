/*
 * Converts DBComment entities to and from the 21 columns of the DBCOMMENT table for greenDAO's
 * AbstractDao. bindValues binds each field at its Properties ordinal plus one, and both readEntity
 * methods read it at the cursor offset plus that ordinal, so adding or moving a column means
 * changing Properties, bindValues and both readers together. Dates are stored as millisecond longs
 * and Booleans as 1 or 0. A null field is left unbound and becomes NULL, and a NULL column comes
 * back as null. After an insert the row id becomes the entity id.
 */
package com.obtador.readbyqxmd.model.db.v6;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

/** 
 * DAO for table "DBCOMMENT".
*/
public class DBCommentDao extends de.greenrobot.dao.AbstractDao<DBComment, Long> {

    public static final String TABLENAME = "DBCOMMENT";

    /**
     * Properties of entity's DBComment.
    */
    public static class Properties {
        /**
         * Only this property is flagged as primary key, held in the "_id" column; its Long type
         * lets a new entity have no id until insert assigns one.
         */
        public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property content = new de.greenrobot.dao.Property(1, String.class, "content", false, "CONTENT");
        /**
         * Declared as a Date but held in the column as epoch milliseconds, as bindValues and
         * readEntity convert it.
         */
        public final static de.greenrobot.dao.Property created = new de.greenrobot.dao.Property(2, Date.class, "created", false, "CREATED");
        public final static de.greenrobot.dao.Property downVoteCount = new de.greenrobot.dao.Property(3, Long.class, "downVoteCount", false, "DOWN_VOTE_COUNT");
        public final static de.greenrobot.dao.Property firstName = new de.greenrobot.dao.Property(4, String.class, "firstName", false, "FIRST_NAME");
        public final static de.greenrobot.dao.Property identifier = new de.greenrobot.dao.Property(5, Long.class, "identifier", false, "IDENTIFIER");
        public final static de.greenrobot.dao.Property userId = new de.greenrobot.dao.Property(6, Long.class, "userId", false, "USER_ID");
        public final static de.greenrobot.dao.Property inappropriateReportCount = new de.greenrobot.dao.Property(7, Long.class, "inappropriateReportCount", false, "INAPPROPRIATE_REPORT_COUNT");
        /**
         * Boolean properties such as this one are stored as the integers 1 or 0.
         */
        public final static de.greenrobot.dao.Property isUpdated = new de.greenrobot.dao.Property(8, Boolean.class, "isUpdated", false, "IS_UPDATED");
        public final static de.greenrobot.dao.Property lastName = new de.greenrobot.dao.Property(9, String.class, "lastName", false, "LAST_NAME");
        public final static de.greenrobot.dao.Property nickname = new de.greenrobot.dao.Property(10, String.class, "nickname", false, "NICKNAME");
        public final static de.greenrobot.dao.Property offensiveReportCount = new de.greenrobot.dao.Property(11, Long.class, "offensiveReportCount", false, "OFFENSIVE_REPORT_COUNT");
        public final static de.greenrobot.dao.Property pmid = new de.greenrobot.dao.Property(12, Long.class, "pmid", false, "PMID");
        public final static de.greenrobot.dao.Property spamReportCount = new de.greenrobot.dao.Property(13, Long.class, "spamReportCount", false, "SPAM_REPORT_COUNT");
        public final static de.greenrobot.dao.Property upVoteCount = new de.greenrobot.dao.Property(14, Long.class, "upVoteCount", false, "UP_VOTE_COUNT");
        public final static de.greenrobot.dao.Property userReportInappropriate = new de.greenrobot.dao.Property(15, Boolean.class, "userReportInappropriate", false, "USER_REPORT_INAPPROPRIATE");
        public final static de.greenrobot.dao.Property userReportOffensive = new de.greenrobot.dao.Property(16, Boolean.class, "userReportOffensive", false, "USER_REPORT_OFFENSIVE");
        public final static de.greenrobot.dao.Property userReportSpam = new de.greenrobot.dao.Property(17, Boolean.class, "userReportSpam", false, "USER_REPORT_SPAM");
        public final static de.greenrobot.dao.Property userVoteDown = new de.greenrobot.dao.Property(18, Boolean.class, "userVoteDown", false, "USER_VOTE_DOWN");
        public final static de.greenrobot.dao.Property userVoteUp = new de.greenrobot.dao.Property(19, Boolean.class, "userVoteUp", false, "USER_VOTE_UP");
        public final static de.greenrobot.dao.Property paperId = new de.greenrobot.dao.Property(20, Long.class, "paperId", false, "PAPER_ID");
    };


    protected DBCommentDao() {
        super(null, null);
    }

    /**
     * The session goes only to the base class; unlike DBExternalUserDao, this class keeps no
     * reference and does not hand the session to its entities.
     */
    public DBCommentDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBComment entity) {
        // Clearing first leaves every parameter NULL, so a field skipped below for being null does
        // not keep a value bound for an earlier entity on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        Date created = entity.getCreated();
        if (created != null) {
            // Stored as getTime(), milliseconds since the epoch; a Date one second after the epoch
            // binds 1000, and readEntity rebuilds an equal Date from that number.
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
            // True binds 1 and false binds 0, while a null Boolean binds nothing, so the column
            // keeps three states: 1, 0 and NULL.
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
            // The last column, bound at index 21 to match ordinal 20.
            stmt.bindLong(21, paperId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's slice of the row; offset lets the base
        // class read an entity that starts partway through a wider cursor row, so with offset 5
        // the id comes from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBComment readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-fields constructor, whose parameter order must match
        // the column ordinals named in the inline comments.
        DBComment entity = new DBComment(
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
        // Fills an existing entity in place, using the same column mapping and conversions as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreated(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setDownVoteCount(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setFirstName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIdentifier(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setInappropriateReportCount(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setIsUpdated(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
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
        // Copies the SQLite row id into the entity, so an entity inserted with a null id carries
        // its key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBComment entity) {
        // A null entity yields a null key instead of throwing; a non-null entity not yet inserted
        // can also yield null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class these entities may be changed and written back,
        // matching the setter-based readEntity overload.
        return true;
    }
}
