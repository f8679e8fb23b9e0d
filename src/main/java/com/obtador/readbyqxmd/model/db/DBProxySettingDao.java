/*
 * Maps DBProxySetting objects to and from rows of a seven-column SQLite table, supplying the
 * column-level hooks that AbstractDao calls when it inserts, loads, refreshes and updates
 * entities. Each Properties ordinal must agree with three other places: the column order in
 * createTable, the 1-based bind index in bindValues (ordinal plus one), and the cursor position in
 * both readEntity methods (offset plus ordinal). On insert the base class binds values first, then
 * updateKeyAfterInsert copies the SQLite row id back into the entity. Loading reads the key with
 * readKey and builds or refreshes the entity with readEntity.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table DBPROXY_SETTING.
 */
public class DBProxySettingDao extends AbstractDao<DBProxySetting, Long> {

    /**
     * Must match the quoted table name used in createTable.
     */
    public static final String TABLENAME = "DBPROXY_SETTING";

    /**
     * Properties of entity DBProxySetting.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks this as the primary key, and it maps to the _id column that Android
         * cursor adapters expect.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ExtraInput1 = new Property(1, String.class, "extraInput1", false, "EXTRA_INPUT1");
        public final static Property ExtraInput2 = new Property(2, String.class, "extraInput2", false, "EXTRA_INPUT2");
        public final static Property Identifier = new Property(3, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property Password = new Property(4, String.class, "password", false, "PASSWORD");
        public final static Property ProxyIdentifier = new Property(5, Long.class, "proxyIdentifier", false, "PROXY_IDENTIFIER");
        public final static Property Username = new Property(6, String.class, "username", false, "USERNAME");
    };

    public DBProxySettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, running the statement against an existing table does nothing
        // instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // An INTEGER PRIMARY KEY column aliases the SQLite rowid, so inserting with a null id lets
        // SQLite choose the key.
        db.execSQL("CREATE TABLE " + constraint + "'DBPROXY_SETTING' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'EXTRA_INPUT1' TEXT," + // 1: extraInput1
                "'EXTRA_INPUT2' TEXT," + // 2: extraInput2
                "'IDENTIFIER' INTEGER," + // 3: identifier
                "'PASSWORD' TEXT," + // 4: password
                "'PROXY_IDENTIFIER' INTEGER," + // 5: proxyIdentifier
                "'USERNAME' TEXT);"); // 6: username
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBProxySetting entity) {
        // The statement is reused across entities, and null fields below are skipped rather than
        // bound, so clearing first turns each skipped parameter into NULL instead of leaving the
        // previous entity's value in place.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // The bind index is the property ordinal plus one, because Id has ordinal 0 and SQLite
            // parameters start at 1.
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

        Long proxyIdentifier = entity.getProxyIdentifier();
        if (proxyIdentifier != null) {
            stmt.bindLong(6, proxyIdentifier);
        }

        String username = entity.getUsername();
        if (username != null) {
            // Username has ordinal 6, so it binds at index 7, the last column in createTable.
            stmt.bindString(7, username);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the id column is read, so the key can be fetched without building the whole entity;
        // offset lets these columns start later in a wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBProxySetting readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column ordinals, and each null column stays null
        // instead of becoming 0 or an empty string.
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
        // Overwrites every field of an existing instance from the row, which keeps references that
        // other code already holds valid.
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
        // rowId is the key that SQLite assigned, which the entity lacks when it was inserted with
        // a null id.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBProxySetting entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows by key.
        return true;
    }

}
