/*
 * Maps DBProxySetting objects to and from the DBPROXY_SETTING table for greenDAO's AbstractDao,
 * using the same scheme as the proxy DAO. Seven Properties entries have ordinals that equal cursor
 * offsets and are one less than the bind indices. bindValues writes the seven fields, readKey and
 * readEntity read them back, and updateKeyAfterInsert stores the new row id. No session is kept
 * and attachEntity is not overridden, so this DAO does not set a session on its entities itself.
 */
package com.obtador.readbyqxmd.model.db.v6;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table "DBPROXY_SETTING".
*/
public class DBProxySettingDao extends de.greenrobot.dao.AbstractDao<DBProxySetting, Long> {

    public static final String TABLENAME = "DBPROXY_SETTING";

    /**
     * Property constants for easy query building
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 6; id is the only primary key and maps to column _id.
         */
        public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property extraInput1 = new de.greenrobot.dao.Property(1, String.class, "extraInput1", false, "EXTRA_INPUT1");
        public final static de.greenrobot.dao.Property extraInput2 = new de.greenrobot.dao.Property(2, String.class, "extraInput2", false, "EXTRA_INPUT2");
        public final static de.greenrobot.dao.Property identifier = new de.greenrobot.dao.Property(3, Long.class, "identifier", false, "IDENTIFIER");
        public final static de.greenrobot.dao.Property password = new de.greenrobot.dao.Property(4, String.class, "password", false, "PASSWORD");
        public final static de.greenrobot.dao.Property proxyIdentifier = new de.greenrobot.dao.Property(5, Long.class, "proxyIdentifier", false, "PROXY_IDENTIFIER");
        public final static de.greenrobot.dao.Property username = new de.greenrobot.dao.Property(6, String.class, "username", false, "USERNAME");
    }


    /**
     * Passes null config and session to the base class, leaving this instance without a table
     * configuration.
     */
    protected DBProxySettingDao() {
        super(null, null);
    }

    /**
     * The session goes only to the base class; this DAO keeps no copy of it.
     */
    public DBProxySettingDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBProxySetting entity) {
        // Clears the reused statement, so null fields skipped below bind as NULL instead of
        // keeping the previous entity's values.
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
 
        // Index 5 is password's ordinal 4 plus one; a null password leaves the column NULL.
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
        // Reads only the _id column at offset; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBProxySetting readEntity(Cursor cursor, int offset) {
        // Builds a new entity from seven columns starting at offset, so with offset 0, username
        // comes from column 6. Each NULL column becomes a Java null.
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
        // Overwrites all seven fields of an existing entity, setting null wherever a column is
        // NULL.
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
        // Stores the inserted row id in the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBProxySetting entity) {
        // A null entity, or one with no id yet, gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class set the key and refill fields on existing instances.
        return true;
    }
    
}
