/*
 * Maps DBProxySetting objects to and from the seven columns of the DBPROXY_SETTING SQLite table
 * for greenDAO's AbstractDao, keyed by a Long primary key in _id. bindValues writes fields to
 * 1-based statement parameters, and readKey and the readEntity overloads read 0-based cursor
 * columns from a given offset. updateKeyAfterInsert stores the new row id in the entity. Unlike
 * the other two DAOs, it keeps no session field and does not override attachEntity, so entities
 * get nothing extra from it when attached.
 */
package com.obtador.readbyqxmd.model.db.v2;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class DBProxySettingDao extends AbstractDao<DBProxySetting, Long> {

    protected DBProxySettingDao() {
        super(null, null);
    }

    /**
     * The session goes to the base class only; this class keeps no reference to it.
     */
    public DBProxySettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Name of the table whose columns the Properties entries below describe.
     */
    public static final String TABLENAME = "DBPROXY_SETTING";

    /**
     * Column metadata: each ordinal equals the cursor column and the bind index is ordinal + 1,
     * e.g. password has ordinal 4, bind index 5 and is read at offset + 4. Only proxySettingId is
     * flagged as the primary key, stored in _id.
     */
    public static class Properties {
        public static final Property proxySettingId = new Property(0, Long.class, "id", true, "_id");
        public static final Property extraInput1 = new Property(1, String.class, "extraInput1", false, "EXTRA_INPUT1");
        public static final Property extraInput2 = new Property(2, String.class, "extraInput2", false, "EXTRA_INPUT2");
        public static final Property identifier = new Property(3, Long.class, "identifier", false, "IDENTIFIER");
        public static final Property password = new Property(4, String.class, "password", false, "PASSWORD");
        public static final Property proxyIdentifier = new Property(5, Long.class, "proxyIdentifier", false, "PROXY_IDENTIFIER");
        public static final Property username = new Property(6, String.class, "username", false, "USERNAME");
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBProxySetting entity) {
        // Clears all parameters first, so each null field leaves its parameter NULL instead of a
        // value bound earlier on the same statement.
        stmt.clearBindings();
 
        // With a null proxySettingId, parameter 1 stays NULL; after an insert updateKeyAfterInsert
        // writes the row id into the entity.
        Long proxySettingId = entity.getProxySettingId();
        if (proxySettingId != null) {
            stmt.bindLong(1, proxySettingId);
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
        // The key is the first of the entity's columns, so offset alone locates it; a NULL key
        // yields null.
        return cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBProxySetting readEntity(Cursor cursor, int offset) {
        // Builds a new entity from seven consecutive columns starting at offset; isNull is checked
        // before each getter so SQL NULL maps to null.
        DBProxySetting entity = new DBProxySetting(
            cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0), // proxySettingId
            cursor.isNull(offset + 1) ? null: cursor.getString(offset + 1), // extraInput1
            cursor.isNull(offset + 2) ? null: cursor.getString(offset + 2), // extraInput2
            cursor.isNull(offset + 3) ? null: cursor.getLong(offset + 3), // identifier
            cursor.isNull(offset + 4) ? null: cursor.getString(offset + 4), // password
            cursor.isNull(offset + 5) ? null: cursor.getLong(offset + 5), // proxyIdentifier
            cursor.isNull(offset + 6) ? null: cursor.getString(offset + 6) // username
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBProxySetting entity, int offset) {
        // Overwrites every field of an existing instance, the id included, with the same column
        // positions as the constructor path.
        entity.setProxySettingId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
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
        // Makes the row id reported by the insert the entity's proxySettingId, e.g. rowId 3 sets
        // it to 3, and returns it as the key.
        entity.setProxySettingId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBProxySetting entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getProxySettingId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Always true; updateKeyAfterInsert and the in-place readEntity overload write into
        // existing instances through setters.
        return true;
    }
}
