/*
 * Maps DBProxySetting entities to rows of the DBPROXY_SETTING table for greenDAO's AbstractDao.
 * Properties gives each of the seven columns its ordinal, type and name; bindValues writes fields
 * at ordinal plus one, and both readEntity methods read them at offset plus ordinal, so the three
 * must keep the same order. Null fields become SQL NULL and read back as null, and an insert's row
 * id becomes the entity's id. Unlike DBProxyDao, this DAO keeps no session field and passes none
 * to its entities.
 */
package com.obtador.readbyqxmd.model.db.v9;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table "DBPROXY_SETTING".
*/
public class DBProxySettingDao extends de.greenrobot.dao.AbstractDao<DBProxySetting, Long> {

    public static final String TABLENAME = "DBPROXY_SETTING";

    /**
     * Properties of entity DBProxySetting.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Id, ordinal 0, is the only property marked as primary key and maps to column _id; the
         * other six columns are nullable values.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property ExtraInput1 = new de.greenrobot.dao.Property(1, String.class, "extraInput1", false, "EXTRA_INPUT1");
        public final static de.greenrobot.dao.Property ExtraInput2 = new de.greenrobot.dao.Property(2, String.class, "extraInput2", false, "EXTRA_INPUT2");
        public final static de.greenrobot.dao.Property Identifier = new de.greenrobot.dao.Property(3, Long.class, "identifier", false, "IDENTIFIER");
        public final static de.greenrobot.dao.Property Password = new de.greenrobot.dao.Property(4, String.class, "password", false, "PASSWORD");
        public final static de.greenrobot.dao.Property ProxyIdentifier = new de.greenrobot.dao.Property(5, Long.class, "proxyIdentifier", false, "PROXY_IDENTIFIER");
        public final static de.greenrobot.dao.Property Username = new de.greenrobot.dao.Property(6, String.class, "username", false, "USERNAME");
    };


    /**
     * Passes no config and no session to the base class.
     */
    protected DBProxySettingDao() {
        super(null, null);
    }

    /**
     * The session goes only to the base class; there is no attachEntity override here, so entities
     * receive no session from this DAO.
     */
    public DBProxySettingDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBProxySetting entity) {
        // Clears the previous bindings so that a null field, which is skipped below, ends up as
        // SQL NULL rather than the last entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String extraInput1 = entity.getExtraInput1();
        if (extraInput1 != null) {
            stmt.bindString(2, extraInput1);
        }
 
        String extraInput2 = entity.getExtraInput2();
        if (extraInput2 != null) {
            stmt.bindString(3, extraInput2);
        }
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(4, identifier);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(5, password);
        }
 
        // proxyIdentifier, ordinal 5, binds at index 6; the last field, username, binds at index
        // 7.
        Long proxyIdentifier = entity.getProxyIdentifier();
        if (proxyIdentifier != null) {
            stmt.bindLong(6, proxyIdentifier);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(7, username);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBProxySetting readEntity(Cursor cursor, int offset) {
        // Builds a new entity with its seven-argument constructor in ordinal order; NULL columns
        // give null arguments.
        DBProxySetting entity = new DBProxySetting( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // extraInput1
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // extraInput2
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // identifier
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // password
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // proxyIdentifier
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // username
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBProxySetting entity, int offset) {
        // Refills an existing entity in place, in the same column order; a NULL column sets its
        // field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExtraInput1(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExtraInput2(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIdentifier(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPassword(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProxyIdentifier(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setUsername(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBProxySetting entity, long rowId) {
        // Copies the insert's row id into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBProxySetting entity) {
        // A null entity, or one whose id was never set, gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run updates for this entity type.
        return true;
    }
    
}
