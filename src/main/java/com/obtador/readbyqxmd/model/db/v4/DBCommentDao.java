/*
 * Maps DBComment entities to rows of the DBCOMMENT table through the greenDAO base class, using 21
 * nullable columns. Besides the _id key, a row holds the comment text, its creation time, the
 * author's names, vote and report counts, per-user vote and report flags, pmid and paperId.
 * bindValues turns the entity's Java types into SQLite values: strings as text, the Date as epoch
 * milliseconds and Booleans as 1 or 0. Both readEntity methods reverse those conversions column by
 * column from a cursor offset. updateKeyAfterInsert and getKey tie the entity's id to the SQLite
 * row id.
 */
package com.obtador.readbyqxmd.model.db.v4;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import de.greenrobot.dao.Property;

public class DBCommentDao extends de.greenrobot.dao.AbstractDao<DBComment, Long> {

    public static final String TABLENAME = "DBCOMMENT";

    /**
     * Properties of entity DBComment.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal in each Property is both the cursor column after the offset and, plus one,
         * the bind index in bindValues. For example, created is ordinal 2, bound at 3 and read at
         * offset + 2; paperId is ordinal 20, bound at 21 and read at offset + 20.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property created = new Property(2, Date.class, "created", false, "CREATED");
        public final static Property downVoteCount = new Property(3, Long.class, "downVoteCount", false, "DOWN_VOTE_COUNT");
        public final static Property firstName = new Property(4, String.class, "firstName", false, "FIRST_NAME");
        public final static Property identifier = new Property(5, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property userId = new Property(6, Long.class, "userId", false, "USER_ID");
        public final static Property inappropriateReportCount = new Property(7, Long.class, "inappropriateReportCount", false, "INAPPROPRIATE_REPORT_COUNT");
        public final static Property isUpdated = new Property(8, Boolean.class, "isUpdated", false, "IS_UPDATED");
        public final static Property lastName = new Property(9, String.class, "lastName", false, "LAST_NAME");
        public final static Property nickname = new Property(10, String.class, "nickname", false, "NICKNAME");
        public final static Property offensiveReportCount = new Property(11, Long.class, "offensiveReportCount", false, "OFFENSIVE_REPORT_COUNT");
        public final static Property pmid = new Property(12, Long.class, "pmid", false, "PMID");
        public final static Property spamReportCount = new Property(13, Long.class, "spamReportCount", false, "SPAM_REPORT_COUNT");
        public final static Property upVoteCount = new Property(14, Long.class, "upVoteCount", false, "UP_VOTE_COUNT");
        public final static Property userReportInappropriate = new Property(15, Boolean.class, "userReportInappropriate", false, "USER_REPORT_INAPPROPRIATE");
        public final static Property userReportOffensive = new Property(16, Boolean.class, "userReportOffensive", false, "USER_REPORT_OFFENSIVE");
        public final static Property userReportSpam = new Property(17, Boolean.class, "userReportSpam", false, "USER_REPORT_SPAM");
        public final static Property userVoteDown = new Property(18, Boolean.class, "userVoteDown", false, "USER_VOTE_DOWN");
        public final static Property userVoteUp = new Property(19, Boolean.class, "userVoteUp", false, "USER_VOTE_UP");
        public final static Property paperId = new Property(20, Long.class, "paperId", false, "PAPER_ID");
    };


    /**
     * Passes no config or session to the base class. The public constructor below is the one that
     * connects the DAO to a table configuration and session.
     */
    protected DBCommentDao() {
        super(null, null);
    }

    public DBCommentDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBComment entity) {
        // Clearing all 21 bindings first means every field skipped as null below is written as SQL
        // NULL, not as a value left over from an earlier entity on the same statement.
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
            // The date is stored as milliseconds since the epoch, so a Date of 1500 ms is written
            // as 1500. readEntity rebuilds it with new Date(long), which keeps millisecond
            // precision.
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
            // Booleans have no SQLite type of their own, so true is stored as 1 and false as 0.
            // The same encoding is used for the five user flag columns at indexes 16 to 20.
            stmt.bindLong(9, isUpdated ? 1l: 0l);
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
            // pmid is bound at index 13, matching ordinal 12 in Properties. The counts and flags
            // that follow keep the same ordinal-plus-one rule.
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
            stmt.bindLong(16, userReportInappropriate ? 1l: 0l);
        }
 
        Boolean userReportOffensive = entity.getUserReportOffensive();
        if (userReportOffensive != null) {
            stmt.bindLong(17, userReportOffensive ? 1l: 0l);
        }
 
        Boolean userReportSpam = entity.getUserReportSpam();
        if (userReportSpam != null) {
            stmt.bindLong(18, userReportSpam ? 1l: 0l);
        }
 
        Boolean userVoteDown = entity.getUserVoteDown();
        if (userVoteDown != null) {
            stmt.bindLong(19, userVoteDown ? 1l: 0l);
        }
 
        Boolean userVoteUp = entity.getUserVoteUp();
        if (userVoteUp != null) {
            stmt.bindLong(20, userVoteUp ? 1l: 0l);
        }
 
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(21, paperId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column. A NULL there yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBComment readEntity(Cursor cursor, int offset) {
        // Builds the entity through its all-fields constructor, in the same order as the ordinals.
        // Each value is read only when the column is not NULL, so missing data stays null in the
        // entity. Flag columns are read with getShort and compared with 0, so any non-zero stored
        // value, not only 1, reads as true.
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

    /**
     * Reads the same 21 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, DBComment entity, int offset) {
        // Fills an entity that already exists with the same conversions as the constructor-based
        // readEntity. Every setter is called, so a NULL column overwrites any earlier value with
        // null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Turns the stored milliseconds back into a Date, the reverse of the getTime call in
        // bindValues.
        entity.setCreated(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setDownVoteCount(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setFirstName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIdentifier(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setInappropriateReportCount(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        // The comparison with 0 turns the stored 1 or 0 back into true or false.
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
    
    @Override
    protected Long updateKeyAfterInsert(DBComment entity, long rowId) {
        // Writes the row id from the insert into the entity. After that, getKey returns it and the
        // entity can be found again by its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBComment entity) {
        // Returns null both for a null entity and for an entity that has not been inserted yet and
        // so has no id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that these entities may be updated in place, not
        // only inserted and deleted.
        return true;
    }
    
}
