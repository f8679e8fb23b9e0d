/*
 * Maps DBSpecialty objects to and from rows of the DBSPECIALTY table through greenDAO's
 * AbstractDao. bindValues writes an entity's four fields into a statement, readKey and the
 * readEntity pair rebuild or refill entities from cursor rows, and updateKeyAfterInsert and getKey
 * keep the id tied to the row id. Each Properties ordinal n is statement index n+1 and cursor
 * column offset+n; name is the only text column. Attached entities get this DAO's DaoSession.
 */
package com.obtador.readbyqxmd.model.db.v8;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/** 
 * DAO for table DBSPECIALTY.
*/
public class DBSpecialtyDao extends AbstractDao<DBSpecialty, Long> {

    public static final String TABLENAME = "DBSPECIALTY";

    /**
     * Properties of entity DBSpecialty.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property identifier = new Property(1, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property name = new Property(2, String.class, "name", false, "NAME");
        public final static Property userId = new Property(3, Long.class, "userId", false, "USER_ID");
    };

    private DaoSession daoSession;


    protected DBSpecialtyDao() {
        super(null, null);
    }

    public DBSpecialtyDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBSpecialty entity) {
        // Clearing first matters because the statement is reused: a null name, for example, must
        // leave parameter 3 unbound, and so NULL, rather than keep the last entity's string.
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
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(4, userId);
        }
    }

    @Override
    protected void attachEntity(DBSpecialty entity) {
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. The offset lets the entity's columns start later in the row,
        // so offset 4 reads the id from column 4. A NULL column gives null, not a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBSpecialty readEntity(Cursor cursor, int offset) {
        DBSpecialty entity = new DBSpecialty( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // identifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // userId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBSpecialty entity, int offset) {
        // Overwrites every field, id included, so a reused object ends up matching the row
        // exactly, with null wherever the row holds NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }
    
    @Override
    protected Long updateKeyAfterInsert(DBSpecialty entity, long rowId) {
        // Copies the new row id onto the entity so getKey can return it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBSpecialty entity) {
        // Returns null both for a null entity and for one whose id is still unset, as it is before
        // its first insert.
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
    
}
