/*
 * Maps DBComment objects to the DBCOMMENT table for greenDAO; each comment holds text, a creation
 * date, author names, vote and report counts, several Boolean flags and a paper id. bindValues
 * writes all 21 fields into a statement by position, and readKey and both readEntity forms read
 * them back from a cursor at a caller-given offset. updateKeyAfterInsert and getKey tie the
 * entity's id to the SQLite row id. Dates are stored as epoch milliseconds and Booleans as 0 or 1,
 * so for every column the write side and the read side must use the same encoding.
 */
package com.obtador.readbyqxmd.model.db.v9;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

public class DBCommentDao extends AbstractDao<DBComment, Long> {

    public static final String TABLENAME = "DBCOMMENT";

    /**
     * Properties of entity DBComment, mapping each field to its column.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key: the property name is "id" but the column is "_id", and the
         * entity reaches it through getId and setId.
         */
        public final static Property rowId = new Property(0, Long.class, "id", true, "_id");
        public final static Property content = new Property(1, String.class, "content", false, "CONTENT");
        /**
         * Declared as Date, but the column holds a long: bindValues stores getTime() and both
         * readers rebuild it with new Date(long).
         */
        public final static Property created = new Property(2, Date.class, "created", false, "CREATED");
        public final static Property downVoteCount = new Property(3, Long.class, "downVoteCount", false, "DOWN_VOTE_COUNT");
        public final static Property firstName = new Property(4, String.class, "firstName", false, "FIRST_NAME");
        public final static Property identifier = new Property(5, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property userId = new Property(6, Long.class, "userId", false, "USER_ID");
        public final static Property inappropriateReportCount = new Property(7, Long.class, "inappropriateReportCount", false, "INAPPROPRIATE_REPORT_COUNT");
        /**
         * Boolean properties such as this one are stored as integer columns, 1 for true and 0 for
         * false; see bindValues and the readers.
         */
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
    }


    protected DBCommentDao() {
        super(null, null);
    }

    public DBCommentDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBComment entity) {
        // Clearing first lets a reused statement start empty: every null field below is skipped
        // and is therefore written as NULL, not as a value left over from the previous entity.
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
            // The date goes in as milliseconds since the epoch, so a Date one second after the
            // epoch binds 1000 and reads back as the same instant.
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
 
        Boolean isUpdated = entity.isUpdated();
        if (isUpdated != null) {
            // A true value binds 1 and a false one binds 0; the readers turn any non-zero value
            // into true. A null Boolean is skipped, stays NULL and reads back as null, not false,
            // so three states survive the round trip.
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
 
        Boolean userReportInappropriate = entity.isUserReportInappropriate();
        if (userReportInappropriate != null) {
            stmt.bindLong(16, userReportInappropriate ? 1L: 0L);
        }
 
        Boolean userReportOffensive = entity.isUserReportOffensive();
        if (userReportOffensive != null) {
            stmt.bindLong(17, userReportOffensive ? 1L: 0L);
        }
 
        Boolean userReportSpam = entity.isUserReportSpam();
        if (userReportSpam != null) {
            stmt.bindLong(18, userReportSpam ? 1L: 0L);
        }
 
        Boolean userVoteDown = entity.isUserVoteDown();
        if (userVoteDown != null) {
            stmt.bindLong(19, userVoteDown ? 1L: 0L);
        }
 
        Boolean userVoteUp = entity.isUserVoteUp();
        if (userVoteUp != null) {
            stmt.bindLong(20, userVoteUp ? 1L: 0L);
        }
 
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            // Statement parameters are 1-based, so each field binds at its Property ordinal plus
            // one; paperId, ordinal 20, is the last parameter at 21.
            stmt.bindLong(21, paperId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset itself; a NULL there yields a null key, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBComment readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus the Property ordinal, so with offset 0 content is column
        // 1 and paperId column 20, and with offset 5 they move to 6 and 25. Every column is
        // checked with isNull first, so a NULL becomes a null field instead of 0, false or an
        // epoch-zero Date.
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

    /**
     * Reads the same 21 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, DBComment entity, int offset) {
        // Every setter is called, so a NULL column overwrites whatever value the existing entity
        // held with null; nothing from the old state is kept.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreated(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setDownVoteCount(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setFirstName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIdentifier(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setInappropriateReportCount(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        // The Boolean columns are read with getShort and compared to 0, matching the 1 or 0 that
        // bindValues writes.
        entity.setUpdated(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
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
        // The row id returned by the insert becomes the entity's id, so a row id of 42 sets id to
        // 42 and returns 42 as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBComment entity) {
        // A null entity gives a null key instead of throwing; an entity that has not been inserted
        // yet also gives null, through its null id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

}
