/*
 * Maps DBProfession entities to and from the DBPROFESSION table through greenDAO's AbstractDao,
 * keyed by a Long id. bindValues, readKey and readEntity share the column order id, identifier,
 * name, so any change to it must be made in all of them. Unlike a DAO without a stored session,
 * this one keeps the DaoSession from its constructor and hands it to each entity in attachEntity.
 * It also writes the database row id back through updateKeyAfterInsert.
 */
package com.obtador.readbyqxmd.model.db.v7;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;

/**
 * DAO for table "DBPROFESSION".
*/
public class DBProfessionDao extends AbstractDao<DBProfession, Long> {

    public static final String TABLENAME = "DBPROFESSION";

    /**
     * Properties of entity DBProfession.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal order is the contract for readEntity and bindValues: column n is read at
         * offset+n and bound as parameter n+1.
         */
        public final static de.greenrobot.dao.Property idColumn = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property identifierColumn = new de.greenrobot.dao.Property(1, Long.class, "identifier", false, "IDENTIFIER");
        public final static de.greenrobot.dao.Property nameColumn = new de.greenrobot.dao.Property(2, String.class, "name", false, "NAME");
    };


    /**
     * Set only by the public constructor; it stays null for instances built with the protected
     * no-argument constructor, and in that case attachEntity passes null on to the entity.
     */
    private DaoSession session;

    protected DBProfessionDao() {
        super(null, null);
    }

    public DBProfessionDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.session = daoSession;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBProfession entity) {
        // Returns null for a null entity, and also for an entity whose id has not been set yet.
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
    protected void bindValues(SQLiteStatement stmt, DBProfession entity) {
        // Clearing first matters because a field that is null is simply left unbound; without the
        // clear, the previous entity's value for that parameter would be written instead of NULL.
        stmt.clearBindings();
    	 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(2, identifier);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(DBProfession entity) {
        // The base class attaches the entity first, and then the stored session is handed to the
        // entity, so every entity this DAO attaches carries the same session.
        super.attachEntity(entity);
        entity.setDaoSession(session);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only column offset+0, giving null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public DBProfession readEntity(Cursor cursor, int offset) {
        DBProfession entity = new DBProfession(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // identifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // name
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBProfession entity, int offset) {
        // Overwrites all three fields of an existing object from the row, so a NULL column clears
        // the matching field to null rather than leaving its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }
    
    @Override
    protected Long updateKeyAfterInsert(DBProfession entity, long rowId) {
        // Stores the insert's row id as the entity's key; for example, rowId 7 sets getId() to 7
        // and returns 7.
        entity.setId(rowId);
        return rowId;
    }
}
