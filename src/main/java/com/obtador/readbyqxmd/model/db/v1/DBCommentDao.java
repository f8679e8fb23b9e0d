/*
 * greenDAO mapping of DBComment to the 19 columns of DBCOMMENT, with _id as the Long primary key.
 * bindValues writes entity fields into an insert or update statement, and the two readEntity
 * methods fill an entity from a cursor row starting at a column offset. Dates are stored as epoch
 * milliseconds and Booleans as the integers 1 and 0, while a null field becomes SQL NULL and reads
 * back as null. Property ordinals, statement indexes and cursor offsets must agree: a property
 * with ordinal n binds at index n + 1 and is read at offset + n, so adding or reordering a column
 * means changing all three places.
 */
package com.obtador.readbyqxmd.model.db.v1;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * DAO for table "DBCOMMENT".
*/
public class DBCommentDao extends AbstractDao<DBComment, Long> {

    public static final String TABLENAME = "DBCOMMENT";

    /**
     * Properties of entity DBComment.
    */
    public static class Properties {
        /**
         * The id property is the only one flagged as the primary key; identifier is a separate
         * ordinary column.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property content = new Property(1, String.class, "content", false, "CONTENT");
        /**
         * Stored as a long: bindValues writes getTime() and both readers rebuild a Date from the
         * same millisecond count.
         */
        public final static Property created = new Property(2, Date.class, "created", false, "CREATED");
        public final static Property downVoteCount = new Property(3, Long.class, "downVoteCount", false, "DOWN_VOTE_COUNT");
        public final static Property firstName = new Property(4, String.class, "firstName", false, "FIRST_NAME");
        public final static Property identifier = new Property(5, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property inappropriateReportCount = new Property(6, Long.class, "inappropriateReportCount", false, "INAPPROPRIATE_REPORT_COUNT");
        /**
         * Each Boolean property is held in an integer column of 1 or 0, or NULL when unset.
         */
        public final static Property isUpdated = new Property(7, Boolean.class, "isUpdated", false, "IS_UPDATED");
        public final static Property lastName = new Property(8, String.class, "lastName", false, "LAST_NAME");
        public final static Property nickname = new Property(9, String.class, "nickname", false, "NICKNAME");
        public final static Property offensiveReportCount = new Property(10, Long.class, "offensiveReportCount", false, "OFFENSIVE_REPORT_COUNT");
        public final static Property pmid = new Property(11, Long.class, "pmid", false, "PMID");
        public final static Property spamReportCount = new Property(12, Long.class, "spamReportCount", false, "SPAM_REPORT_COUNT");
        public final static Property upVoteCount = new Property(13, Long.class, "upVoteCount", false, "UP_VOTE_COUNT");
        public final static Property userReportInappropriate = new Property(14, Boolean.class, "userReportInappropriate", false, "USER_REPORT_INAPPROPRIATE");
        public final static Property userReportOffensive = new Property(15, Boolean.class, "userReportOffensive", false, "USER_REPORT_OFFENSIVE");
        public final static Property userReportSpam = new Property(16, Boolean.class, "userReportSpam", false, "USER_REPORT_SPAM");
        public final static Property userVoteDown = new Property(17, Boolean.class, "userVoteDown", false, "USER_VOTE_DOWN");
        public final static Property userVoteUp = new Property(18, Boolean.class, "userVoteUp", false, "USER_VOTE_UP");
    }


    protected DBCommentDao() {
    		super(null, null);
    }

    /**
     * The config and session go straight to AbstractDao, which supplies the database access this
     * class uses through its overrides.
     */
    public DBCommentDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
    		super(config, daoSession);
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class refill an existing entity through readEntity(Cursor,
        // DBComment, int).
        return true;
    }
    
    @Override
    public Long getKey(DBComment entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBComment entity) {
        // The statement may be reused, so clearing leaves every skipped null field as SQL NULL
        // instead of a value from an earlier entity. A null id also leaves index 1 unbound.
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
            // A Date 1500 ms after the epoch is stored as 1500; readEntity turns 1500 back into an
            // equal Date.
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
 
        Long inappropriateReportCount = entity.getInappropriateReportCount();
        if (inappropriateReportCount != null) {
            stmt.bindLong(7, inappropriateReportCount);
        }
 
        Boolean isUpdated = entity.getIsUpdated();
        if (isUpdated != null) {
            // true is bound as 1 and false as 0; null skips the bind, so true, false and unset all
            // survive a save and reload.
            stmt.bindLong(8, isUpdated ? 1L: 0L);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(9, lastName);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(10, nickname);
        }
 
        Long offensiveReportCount = entity.getOffensiveReportCount();
        if (offensiveReportCount != null) {
            stmt.bindLong(11, offensiveReportCount);
        }
 
        Long pmid = entity.getPmid();
        if (pmid != null) {
            // pmid binds at index 12 because its ordinal is 11.
            stmt.bindLong(12, pmid);
        }
 
        Long spamReportCount = entity.getSpamReportCount();
        if (spamReportCount != null) {
            stmt.bindLong(13, spamReportCount);
        }
 
        Long upVoteCount = entity.getUpVoteCount();
        if (upVoteCount != null) {
            stmt.bindLong(14, upVoteCount);
        }
 
        Boolean userReportInappropriate = entity.getUserReportInappropriate();
        if (userReportInappropriate != null) {
            stmt.bindLong(15, userReportInappropriate ? 1L: 0L);
        }
 
        Boolean userReportOffensive = entity.getUserReportOffensive();
        if (userReportOffensive != null) {
            stmt.bindLong(16, userReportOffensive ? 1L: 0L);
        }
 
        Boolean userReportSpam = entity.getUserReportSpam();
        if (userReportSpam != null) {
            stmt.bindLong(17, userReportSpam ? 1L: 0L);
        }
 
        Boolean userVoteDown = entity.getUserVoteDown();
        if (userVoteDown != null) {
            stmt.bindLong(18, userVoteDown ? 1L: 0L);
        }
 
        Boolean userVoteUp = entity.getUserVoteUp();
        if (userVoteUp != null) {
            // userVoteUp has the last ordinal, 18, so index 19 is the highest parameter this
            // statement uses.
            stmt.bindLong(19, userVoteUp ? 1L: 0L);
        }
    }

    @Override
    public DBComment readEntity(Cursor cursor, int offset) {
        // The arguments are passed to the constructor by position in column order, so this list
        // must follow the order of the DBComment constructor's parameters.
        DBComment entity = new DBComment( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
            cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)), // created
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // downVoteCount
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // firstName
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // identifier
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // inappropriateReportCount
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isUpdated
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lastName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // nickname
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // offensiveReportCount
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // pmid
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // spamReportCount
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // upVoteCount
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // userReportInappropriate
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // userReportOffensive
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // userReportSpam
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // userVoteDown
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0 // userVoteUp
        );
        return entity;
    }

    /**
     * Reads the same 19 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, DBComment entity, int offset) {
        // Every field is overwritten, including with null, so no value from the entity's earlier
        // state survives a refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Same millisecond-to-Date conversion as in the constructor-based readEntity.
        entity.setCreated(cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)));
        entity.setDownVoteCount(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setFirstName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIdentifier(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setInappropriateReportCount(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        // Same integer-to-Boolean rule as in the constructor-based readEntity: non-zero is true,
        // NULL is null.
        entity.setIsUpdated(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setLastName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNickname(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOffensiveReportCount(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setPmid(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setSpamReportCount(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setUpVoteCount(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setUserReportInappropriate(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setUserReportOffensive(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setUserReportSpam(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setUserVoteDown(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setUserVoteUp(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
    }
    
    @Override
    protected Long updateKeyAfterInsert(DBComment entity, long rowId) {
        // The generated row id becomes the entity's id, so later updates and deletes through
        // getKey target this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first column at the offset; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
