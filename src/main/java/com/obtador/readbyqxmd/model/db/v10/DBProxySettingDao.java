/*
 * Maps DBProxySetting entities to the 7 columns of the DBPROXY_SETTING table for greenDAO. The
 * layout rule is the same as in the other DAOs here: the Property with ordinal n binds at
 * statement parameter n+1 and is read from cursor column offset+n. A null field is stored as NULL,
 * and a NULL column is read back as null. After an insert, the generated row id is written back
 * into the entity's id.
 */
package com.obtador.readbyqxmd.model.db.v10;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "DBPROXY_SETTING".
*/
public class DBProxySettingDao extends AbstractDao<DBProxySetting, Long> {

    public static final String TABLENAME = "DBPROXY_SETTING";

    /**
     * Hands a null config and a null session to the base class.
     */
    protected DBProxySettingDao() {
        super(null, null);
    }

    /**
     * The session goes only to the base class. There is no attachEntity override here, so entities
     * loaded through this DAO are not given a session by it.
     */
    public DBProxySettingDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Properties of entity DBProxySetting.
    */
    public static class Properties {
        /**
         * The ordinals 0 to 6 fix the parameter and column positions used by the methods below;
         * "_id" is the only key column.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property extraInput1 = new Property(1, String.class, "extraInput1", false, "EXTRA_INPUT1");
        public final static Property extraInput2 = new Property(2, String.class, "extraInput2", false, "EXTRA_INPUT2");
        public final static Property identifier = new Property(3, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property password = new Property(4, String.class, "password", false, "PASSWORD");
        public final static Property proxyIdentifier = new Property(5, Long.class, "proxyIdentifier", false, "PROXY_IDENTIFIER");
        public final static Property username = new Property(6, String.class, "username", false, "USERNAME");
    };

    @Override
    protected void bindValues(SQLiteStatement stmt, DBProxySetting entity) {
        // Clearing resets all 7 parameters to NULL first, so a null field here cannot leave an
        // earlier bound value behind.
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
 
        // Like the other text fields, password is bound only when non-null, at parameter 5 for
        // ordinal 4.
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

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBProxySetting readEntity(Cursor cursor, int offset) {
        // Reads the 7 columns starting at offset, in Property order. For example, username at
        // ordinal 6 comes from column offset+6.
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

    /**
     * Reads the same 7 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, DBProxySetting entity, int offset) {
        // Overwrites every field, id included, in the same order and with the same null handling.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setExtraInput1(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExtraInput2(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIdentifier(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPassword(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProxyIdentifier(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setUsername(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }
    
    @Override
    protected Long updateKeyAfterInsert(DBProxySetting entity, long rowId) {
        // Stores the inserted row id in the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBProxySetting entity) {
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
