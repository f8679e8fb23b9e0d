/*
 * Converts DBComment objects to and from rows of the DBCOMMENT table for greenDAO's AbstractDao.
 * bindValues writes all 21 fields into a prepared statement. readKey and the two readEntity
 * methods rebuild the key or the whole entity from a cursor row, and updateKeyAfterInsert and
 * getKey link each entity to its Long _id. Values are stored as SQLite integers or text: the
 * creation Date becomes epoch milliseconds and each Boolean becomes 1 or 0, and both reading
 * methods undo these conversions. Every method depends on the same column order, which the
 * Properties ordinals record.
 */
package com.obtador.readbyqxmd.model.db.v10;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table "DBCOMMENT".
*/
public class DBCommentDao extends de.greenrobot.dao.AbstractDao<DBComment, Long> {

    public static final String TABLENAME = "DBCOMMENT";

    /**
     * Properties of entity DBComment.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 20 give each column's position. The bind index is ordinal plus one and the
         * cursor index is offset plus ordinal, so PAPER_ID at ordinal 20 is bound as parameter 21
         * and read at offset + 20. Adding or moving a property means updating bindValues and both
         * readEntity methods together.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property Content = new de.greenrobot.dao.Property(1, String.class, "content", false, "CONTENT");
        public final static de.greenrobot.dao.Property Created = new de.greenrobot.dao.Property(2, java.util.Date.class, "created", false, "CREATED");
        public final static de.greenrobot.dao.Property DownVoteCount = new de.greenrobot.dao.Property(3, Long.class, "downVoteCount", false, "DOWN_VOTE_COUNT");
        public final static de.greenrobot.dao.Property FirstName = new de.greenrobot.dao.Property(4, String.class, "firstName", false, "FIRST_NAME");
        public final static de.greenrobot.dao.Property Identifier = new de.greenrobot.dao.Property(5, Long.class, "identifier", false, "IDENTIFIER");
        public final static de.greenrobot.dao.Property UserId = new de.greenrobot.dao.Property(6, Long.class, "userId", false, "USER_ID");
        public final static de.greenrobot.dao.Property InappropriateReportCount = new de.greenrobot.dao.Property(7, Long.class, "inappropriateReportCount", false, "INAPPROPRIATE_REPORT_COUNT");
        public final static de.greenrobot.dao.Property IsUpdated = new de.greenrobot.dao.Property(8, Boolean.class, "isUpdated", false, "IS_UPDATED");
        public final static de.greenrobot.dao.Property LastName = new de.greenrobot.dao.Property(9, String.class, "lastName", false, "LAST_NAME");
        public final static de.greenrobot.dao.Property Nickname = new de.greenrobot.dao.Property(10, String.class, "nickname", false, "NICKNAME");
        public final static de.greenrobot.dao.Property OffensiveReportCount = new de.greenrobot.dao.Property(11, Long.class, "offensiveReportCount", false, "OFFENSIVE_REPORT_COUNT");
        public final static de.greenrobot.dao.Property Pmid = new de.greenrobot.dao.Property(12, Long.class, "pmid", false, "PMID");
        public final static de.greenrobot.dao.Property SpamReportCount = new de.greenrobot.dao.Property(13, Long.class, "spamReportCount", false, "SPAM_REPORT_COUNT");
        public final static de.greenrobot.dao.Property UpVoteCount = new de.greenrobot.dao.Property(14, Long.class, "upVoteCount", false, "UP_VOTE_COUNT");
        public final static de.greenrobot.dao.Property UserReportInappropriate = new de.greenrobot.dao.Property(15, Boolean.class, "userReportInappropriate", false, "USER_REPORT_INAPPROPRIATE");
        public final static de.greenrobot.dao.Property UserReportOffensive = new de.greenrobot.dao.Property(16, Boolean.class, "userReportOffensive", false, "USER_REPORT_OFFENSIVE");
        public final static de.greenrobot.dao.Property UserReportSpam = new de.greenrobot.dao.Property(17, Boolean.class, "userReportSpam", false, "USER_REPORT_SPAM");
        public final static de.greenrobot.dao.Property UserVoteDown = new de.greenrobot.dao.Property(18, Boolean.class, "userVoteDown", false, "USER_VOTE_DOWN");
        public final static de.greenrobot.dao.Property UserVoteUp = new de.greenrobot.dao.Property(19, Boolean.class, "userVoteUp", false, "USER_VOTE_UP");
        public final static de.greenrobot.dao.Property PaperId = new de.greenrobot.dao.Property(20, Long.class, "paperId", false, "PAPER_ID");
    }


    protected DBCommentDao() {
        super( null, null);
    }

    /**
     * Both arguments go straight to AbstractDao; unlike DBExternalUserDao, this class keeps no
     * reference of its own to the session.
     */
    public DBCommentDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super( config, daoSession );
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBComment entity) {
        // The prepared statement is reused for successive entities, so clearing first resets every
        // parameter to NULL. Each null field below is then skipped and stored as NULL, not as the
        // last entity's value.
        stmt.clearBindings();
 
        // An entity without an id leaves parameter 1 NULL; after the insert, updateKeyAfterInsert
        // copies the returned row id into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        java.util.Date created = entity.getCreated();
        // Dates are stored as milliseconds since the epoch: a Date whose getTime() is 1500 is
        // written as 1500, and readEntity rebuilds it with new Date(1500).
        if (created != null) {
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
 
        // The getter is isUpdated, not getIsUpdated, while the column is IS_UPDATED; readEntity
        // writes the value back through setUpdated.
        Boolean isUpdated = entity.isUpdated();
        if (isUpdated != null) {
            // Booleans are stored as 1 or 0. readEntity reads them with getShort and treats any
            // nonzero value as true, so a stored 2 would also come back true.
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
            // The five per-user flags in parameters 16 to 20 use the same 1/0 encoding. A null
            // flag stays NULL, which readEntity returns as null, not false.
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
            stmt.bindLong(21, paperId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's first column sits in the cursor row. With offset 3, _id is
        // read from index 3, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBComment readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so SQL NULL maps to a Java null instead of
        // going through the typed getter. With offset 0, CREATED is read at index 2 and
        // USER_VOTE_UP at index 19.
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
        // Every field of the existing entity is overwritten, with null wherever its column is
        // NULL. The conversions match the constructor call in the other readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Rebuilds the Date from stored milliseconds, as the constructor path does, so a round
        // trip keeps millisecond precision.
        entity.setCreated(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setDownVoteCount(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setFirstName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIdentifier(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setInappropriateReportCount(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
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
        // rowId is the row id the insert returned. With a returned 42, the entity's id becomes 42
        // and 42 is also returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBComment entity) {
        // A null entity yields a null key instead of throwing; an entity without an id also yields
        // null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entity objects may be changed in place, as
        // updateKeyAfterInsert does when it writes the new id into them.
        return true;
    }

}
