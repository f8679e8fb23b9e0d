/*
 * Handles greenDAO persistence for DBViewedItemId, a three-column row of id, identifier and
 * userId, in the DBVIEWED_ITEM_ID table. bindValues and both readEntity methods follow the column
 * order given by Properties and createTable, and updateKeyAfterInsert writes each new row id back
 * to the entity. _queryDBUser_ViewedItemIds returns the rows whose USER_ID equals the given id,
 * using one prepared query that is built once and copied per thread. No session is handed to the
 * entities.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table DBVIEWED_ITEM_ID.
 */
public class DBViewedItemIdDao extends AbstractDao<DBViewedItemId, Long> {

    public static final String TABLENAME = "DBVIEWED_ITEM_ID";

    /**
     * Properties of entity DBViewedItemId.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is both the cursor position and the bind index minus one; for example,
         * UserId has ordinal 2, is bound at index 3 and is read at offset + 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Identifier = new Property(1, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
    };

    /**
     * Created on the first call to _queryDBUser_ViewedItemIds, under this DAO's lock, and reused
     * for every later call.
     */
    private Query<DBViewedItemId> dBUser_ViewedItemIdsQuery;

    /**
     * The session is passed only to the superclass; there is no attachEntity override, because
     * DBViewedItemId has nowhere to store it.
     */
    public DBViewedItemIdDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true, a table that already exists does not cause an error.
        db.execSQL("CREATE TABLE " + constraint + "'DBVIEWED_ITEM_ID' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'IDENTIFIER' INTEGER," + // 1: identifier
                "'USER_ID' INTEGER);"); // 2: userId
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBViewedItemId entity) {
        // Starts with no values bound, so any null field is written as NULL and nothing is left
        // over from the entity bound before.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(2, identifier);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBViewedItemId readEntity(Cursor cursor, int offset) {
        // Each field is read at offset plus its ordinal, and a NULL column gives a null Long.
        DBViewedItemId entity = new DBViewedItemId( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // identifier
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // userId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBViewedItemId entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBViewedItemId entity, long rowId) {
        // Copies the SQLite row id into the entity, so getKey returns it for later updates and
        // deletes.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBViewedItemId entity) {
        if (entity != null) {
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

    /** Internal query to resolve the "viewedItemIds" to-many relationship of DBUser. */
    public List<DBViewedItemId> _queryDBUser_ViewedItemIds(Long userId) {
        synchronized (this) {
            if (dBUser_ViewedItemIdsQuery == null) {
                QueryBuilder<DBViewedItemId> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.UserId.eq(null));
                dBUser_ViewedItemIdsQuery = queryBuilder.build();
            }
        }
        // A per-thread copy of the shared query, so concurrent callers do not overwrite each
        // other's parameter.
        Query<DBViewedItemId> query = dBUser_ViewedItemIdsQuery.forCurrentThread();
        query.setParameter(0, userId);
        return query.list();
    }

}
