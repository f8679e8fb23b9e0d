/*
 * Maps SpecialtyEntry objects to the four columns of DBSPECIALTY for greenDAO's AbstractDao, which
 * uses bindValues and updateKeyAfterInsert when writing and readKey and readEntity when loading.
 * Property ordinals tie each field to cursor column offset+n and statement parameter n+1, so the
 * read and bind methods must change together. SQL NULL and Java null map to each other in every
 * column. The saved DaoSession is handed to attached entities in attachEntity.
 */
package com.obtador.readbyqxmd.model.db.v3;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "DBSPECIALTY".
*/
public class DBSpecialtyDao extends de.greenrobot.dao.AbstractDao<SpecialtyEntry, Long> {

    public static final String TABLENAME = "DBSPECIALTY";

    /**
     * Properties of entity SpecialtyEntry.
    */
    public static class Properties {
        /**
         * Only id is the primary key; identifier is an ordinary nullable long column, separate
         * from the row key.
         */
        public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property identifier = new de.greenrobot.dao.Property(1, Long.class, "identifier", false, "IDENTIFIER");
        public final static de.greenrobot.dao.Property name = new de.greenrobot.dao.Property(2, String.class, "name", false, "NAME");
        public final static de.greenrobot.dao.Property userId = new de.greenrobot.dao.Property(3, Long.class, "userId", false, "USER_ID");
    };

    /**
     * Set only by the public constructor; attachEntity passes it to each attached entity.
     */
    private DaoSession daoSession;


    /**
     * Passes null config and session to the base class, and daoSession stays null.
     */
    protected DBSpecialtyDao() {
        super(null, null);
    }

    public DBSpecialtyDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Long getKey(SpecialtyEntry entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Stores the SQLite row id on the entity after insert; a returned rowId of 7 makes getId()
     * return 7.
     */
    @Override    
    protected Long updateKeyAfterInsert(SpecialtyEntry entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SpecialtyEntry readEntity(Cursor cursor, int offset) {
        // offset lets the caller place these four columns anywhere in a wider row; each is read at
        // offset plus its ordinal.
        SpecialtyEntry entity = new SpecialtyEntry( //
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
    public void readEntity(Cursor cursor, SpecialtyEntry entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }
    
    @Override
    protected void bindValues(SQLiteStatement stmt, SpecialtyEntry entity) {
        // Without the clear, a null name or userId would keep the value bound for the previous
        // entity on this reused statement.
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

    /**
     * The base class's attach step runs first, then the entity receives this DAO's session.
     */
    @Override
    protected void attachEntity(SpecialtyEntry entity) {
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

}
