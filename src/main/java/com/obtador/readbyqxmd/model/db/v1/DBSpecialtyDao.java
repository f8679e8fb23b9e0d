/*
 * Maps DBSpecialty objects to rows of the DBSPECIALTY table for greenDAO's AbstractDao, which
 * builds and runs the SQL itself and calls back into this class. Writes go through bindValues,
 * which fills statement slots 1 to 4. Reads go through readKey and the two readEntity methods,
 * which take columns offset to offset+3 in the same order as the ordinals in Properties. After an
 * insert, updateKeyAfterInsert stores the new row id in the entity, and attachEntity hands
 * attached entities the DaoSession this DAO was built with.
 */
package com.obtador.readbyqxmd.model.db.v1;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * DAO for table "DBSPECIALTY".
*/
public class DBSpecialtyDao extends AbstractDao<DBSpecialty, Long> {

    public static final String TABLENAME = "DBSPECIALTY";

    /**
     * Properties of entity DBSpecialty.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in column _id. Each ordinal is the value readEntity
         * adds to offset, and is one less than the 1-based slot that bindValues binds.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Identifier = new Property(1, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property UserId = new Property(3, Long.class, "userId", false, "USER_ID");
    };

    /**
     * Kept so that attachEntity can pass the same session on to each entity it attaches.
     */
    private DaoSession daoSession;


    /**
     * Builds an instance with no DaoConfig and no session.
     */
    protected DBSpecialtyDao() {
        super(null, null);
    }

    public DBSpecialtyDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected void bindValues(SQLiteStatement statement, DBSpecialty entity) {
        // The compiled statement can be reused from row to row, so earlier bindings are cleared
        // first. A null field below is then left unbound and goes in as NULL, not as the previous
        // row's value.
        statement.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            statement.bindLong(2, identifier);
        }
 
        String name = entity.getName();
        if (name != null) {
            statement.bindString(3, name);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            statement.bindLong(4, userId);
        }
    }

    @Override
    protected void attachEntity(DBSpecialty entity) {
        // The base class attaches the entity first, and then the entity is given the session.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset holds _id, and a SQL NULL there yields a null key rather than 0.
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

    /**
     * Reads the same 4 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, DBSpecialty entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }
    
    @Override
    protected Long updateKeyAfterInsert(DBSpecialty entity, long rowId) {
        // Copies the insert's row id into the entity, so a row id of 42 sets id to 42, and later
        // updates and deletes by key find that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBSpecialty entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
