/*
 * Maps DBRecent entities to and from the DBRECENT table through greenDAO's AbstractDao, keyed by a
 * Long id. The created Date is stored as a long of epoch milliseconds and rebuilt with new Date on
 * reading. The other fields are Long values bound in the order id, created, identifier, userId,
 * paperId, and read back at offsets 0 to 4. The constructor keeps the DaoSession, and attachEntity
 * passes it to each entity. updateKeyAfterInsert copies the new row id into the entity.
 */
package com.obtador.readbyqxmd.model.db.v7;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import de.greenrobot.dao.AbstractDao;

/**
 * DAO for table "DBRECENT".
*/
public class DBRecentDao extends AbstractDao<DBRecent, Long> {

    public static final String TABLENAME = "DBRECENT";

    /**
     * Properties of entity DBRecent.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        public final static de.greenrobot.dao.Property idColumn = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property createdColumn = new de.greenrobot.dao.Property(1, Date.class, "created", false, "CREATED");
        public final static de.greenrobot.dao.Property identifierColumn = new de.greenrobot.dao.Property(2, Long.class, "identifier", false, "IDENTIFIER");
        public final static de.greenrobot.dao.Property userIdColumn = new de.greenrobot.dao.Property(3, Long.class, "userId", false, "USER_ID");
        public final static de.greenrobot.dao.Property paperIdColumn = new de.greenrobot.dao.Property(4, Long.class, "paperId", false, "PAPER_ID");
    };


    /**
     * Captured by the public constructor for attachEntity; it is null when the protected
     * no-argument constructor was used.
     */
    private DaoSession session;

    protected DBRecentDao() {
        super(null, null);
    }

    /**
     * The session is kept here as well as being passed to the base class, because attachEntity
     * needs it to hand to each entity.
     */
    public DBRecentDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.session = daoSession;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBRecent entity) {
        // Null in, null out; an entity that has not yet been given an id also yields null.
        if(entity != null) {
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
    
    @Override
    protected void bindValues(SQLiteStatement stmt, DBRecent entity) {
        // Old bindings are cleared because the statement is reused; a null field is left unbound
        // and so is written as NULL rather than as a value left over from a previous entity.
        stmt.clearBindings();
    	 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Date created = entity.getCreated();
        if (created != null) {
            // Dates are stored as milliseconds since the epoch, so a Date whose getTime() is 1500
            // is written as 1500.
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

    /** @inheritdoc */
    @Override
    protected void attachEntity(DBRecent entity) {
        // The base class attaches the entity before it receives the session, so the session is set
        // on every entity this DAO attaches.
        super.attachEntity(entity);
        entity.setDaoSession(session);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the _id column is read; a NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public DBRecent readEntity(Cursor cursor, int offset) {
        // created is rebuilt as new Date(millis) from the stored long, so a stored 1500 becomes a
        // Date whose getTime() is 1500, and NULL gives null.
        DBRecent entity = new DBRecent(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)), // created
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // identifier
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // paperId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBRecent entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // The same millisecond-to-Date conversion is used here as in the constructor-based
        // readEntity, so refreshing an instance and building a new one give equal Dates.
        entity.setCreated(cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)));
        entity.setIdentifier(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPaperId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }
    
    @Override
    protected Long updateKeyAfterInsert(DBRecent entity, long rowId) {
        // Writes the row id from the insert into the entity's id, so after the insert getId()
        // equals rowId.
        entity.setId(rowId);
        return rowId;
    }
}
