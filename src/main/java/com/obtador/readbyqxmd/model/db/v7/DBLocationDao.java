/*
 * Maps DBLocation entities to and from rows of the DBLOCATION table through greenDAO's
 * AbstractDao, keyed by a Long id. The base class calls bindValues to fill a prepared statement
 * for inserts and updates, readKey and readEntity to turn cursor rows back into objects, and
 * updateKeyAfterInsert to store the new row id. Every one of these methods uses the same column
 * order (id, identifier, name), so a column change has to be made in all of them and in Properties
 * together.
 */
package com.obtador.readbyqxmd.model.db.v7;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;

/**
 * DAO for table "DBLOCATION".
*/
public class DBLocationDao extends AbstractDao<DBLocation, Long> {

    public static final String TABLENAME = "DBLOCATION";

    /**
     * Properties of entity DBLocation.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals must match the cursor offsets read in readEntity and sit one below the bind
         * index in bindValues. For example, name has ordinal 2, is read at offset+2 and is bound
         * as parameter 3.
         */
        public final static de.greenrobot.dao.Property idColumn = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property identifierColumn = new de.greenrobot.dao.Property(1, Long.class, "identifier", false, "IDENTIFIER");
        public final static de.greenrobot.dao.Property nameColumn = new de.greenrobot.dao.Property(2, String.class, "name", false, "NAME");
    };


    /**
     * Passes a null config and a null session to the base class; only the public constructor
     * supplies a real DaoConfig and DaoSession.
     */
    protected DBLocationDao() {
        super(null, null);
    }

    public DBLocationDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBLocation entity) {
        // A null entity gives a null key instead of throwing, and an entity whose id was never set
        // also gives null.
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
    protected void bindValues(SQLiteStatement stmt, DBLocation entity) {
        // The statement is reused from one entity to the next, so old bindings are cleared first;
        // otherwise a null name would keep the previous entity's name instead of being written as
        // NULL.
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
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the offset, and gives null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public DBLocation readEntity(Cursor cursor, int offset) {
        DBLocation entity = new DBLocation(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // identifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // name
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBLocation entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets as the constructor-based
        // readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }
    
    @Override
    protected Long updateKeyAfterInsert(DBLocation entity, long rowId) {
        // After an insert, the row id is written back into the entity, so an entity inserted with
        // a null id comes back with getId() equal to rowId.
        entity.setId(rowId);
        return rowId;
    }
}
