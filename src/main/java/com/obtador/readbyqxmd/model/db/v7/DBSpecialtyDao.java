/*
 * Maps DBSpecialty entities to and from the DBSPECIALTY table through greenDAO's AbstractDao,
 * keyed by a Long id. bindValues writes id, identifier, name and userId as parameters 1 to 4, and
 * readEntity reads them back at offset+0 to offset+3. A null field is written as SQL NULL and read
 * back as null. The DaoSession given to the constructor is stored and set on each entity in
 * attachEntity. updateKeyAfterInsert writes the assigned row id back into the entity.
 */
package com.obtador.readbyqxmd.model.db.v7;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;

/**
 * DAO for table "DBSPECIALTY".
*/
public class DBSpecialtyDao extends AbstractDao<DBSpecialty, Long> {

    public static final String TABLENAME = "DBSPECIALTY";

    /**
     * Properties of entity DBSpecialty.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the cursor offset used in readEntity and one less than the bind index in
         * bindValues; for example, userId has ordinal 3, is read at offset+3 and is bound as
         * parameter 4.
         */
        public final static de.greenrobot.dao.Property idColumn = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property identifierColumn = new de.greenrobot.dao.Property(1, Long.class, "identifier", false, "IDENTIFIER");
        public final static de.greenrobot.dao.Property nameColumn = new de.greenrobot.dao.Property(2, String.class, "name", false, "NAME");
        public final static de.greenrobot.dao.Property userIdColumn = new de.greenrobot.dao.Property(3, Long.class, "userId", false, "USER_ID");
    };


    /**
     * Stored only by the public constructor; it is null when the protected constructor was used.
     */
    private DaoSession session;

    protected DBSpecialtyDao() {
        super(null, null);
    }

    public DBSpecialtyDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.session = daoSession;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBSpecialty entity) {
        // A null entity, or one whose id is still null, yields a null key.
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
    protected void bindValues(SQLiteStatement stmt, DBSpecialty entity) {
        // The statement is reused, so bindings from the previous entity are cleared; a null
        // userId, for instance, then goes in as NULL rather than the last entity's userId.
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

    /** @inheritdoc */
    @Override
    protected void attachEntity(DBSpecialty entity) {
        // The base class attaches the entity first, and then the entity receives this DAO's
        // session.
        super.attachEntity(entity);
        entity.setDaoSession(session);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public DBSpecialty readEntity(Cursor cursor, int offset) {
        DBSpecialty entity = new DBSpecialty(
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
        // Overwrites all four fields from the row, so a NULL column clears the matching field
        // rather than leaving its earlier value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }
    
    @Override
    protected Long updateKeyAfterInsert(DBSpecialty entity, long rowId) {
        // The insert's row id becomes the entity's id, for example rowId 12 makes getId() return
        // 12.
        entity.setId(rowId);
        return rowId;
    }
}
