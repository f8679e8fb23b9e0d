/*
 * Maps RecentEntry objects to rows of DBRECENT for greenDAO's AbstractDao, which calls bindValues
 * and updateKeyAfterInsert on insert and readKey or readEntity on load. Columns follow the
 * Properties ordinals, so cursor column offset+n and statement parameter n+1 hold the same field,
 * and the read and bind methods must change together. The created date travels as a long count of
 * epoch milliseconds in both directions. The constructor keeps the DaoSession, and attachEntity
 * hands it to each entity the base class attaches.
 */
package com.obtador.readbyqxmd.model.db.v3;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "DBRECENT".
*/
public class DBRecentDao extends de.greenrobot.dao.AbstractDao<RecentEntry, Long> {

    public static final String TABLENAME = "DBRECENT";

    /**
     * Properties of entity RecentEntry.
    */
    public static class Properties {
        public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        /**
         * Date in the entity, but the column holds an integer millisecond count.
         */
        public final static de.greenrobot.dao.Property created = new de.greenrobot.dao.Property(1, java.util.Date.class, "created", false, "CREATED");
        public final static de.greenrobot.dao.Property identifier = new de.greenrobot.dao.Property(2, Long.class, "identifier", false, "IDENTIFIER");
        public final static de.greenrobot.dao.Property userId = new de.greenrobot.dao.Property(3, Long.class, "userId", false, "USER_ID");
        public final static de.greenrobot.dao.Property paperId = new de.greenrobot.dao.Property(4, Long.class, "paperId", false, "PAPER_ID");
    };

    /**
     * Kept only so attachEntity can pass it on; it stays null when the protected no-arg
     * constructor is used.
     */
    private DaoSession daoSession;


    protected DBRecentDao() {
        super(null, null);
    }

    public DBRecentDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Long getKey(RecentEntry entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Copies the row id from the insert onto the entity, so getKey afterwards returns it instead
     * of null.
     */
    @Override    
    protected Long updateKeyAfterInsert(RecentEntry entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RecentEntry readEntity(Cursor cursor, int offset) {
        // created is rebuilt with new Date(millis), so a stored 0 gives the epoch instant, not
        // null; only SQL NULL gives a null field.
        RecentEntry entity = new RecentEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // created
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // identifier
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // paperId
        );
        return entity;
    }

    /**
     * Reads the same 5 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, RecentEntry entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreated(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setIdentifier(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPaperId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }
    
    @Override
    protected void bindValues(SQLiteStatement stmt, RecentEntry entity) {
        // The statement is reused; a null field is left unbound, and this clear makes it go in as
        // NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date created = entity.getCreated();
        if (created != null) {
            // getTime() gives milliseconds since the epoch, the unit readEntity passes to new
            // Date, so a round trip keeps the instant to the millisecond.
            stmt.bindLong(2, created.getTime());
        }
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(3, identifier);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(4, userId);
        }
 
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(5, paperId);
        }
    }

    /**
     * The base class's attach step runs first, then the entity receives this DAO's session.
     */
    @Override
    protected void attachEntity(RecentEntry entity) {
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

}
