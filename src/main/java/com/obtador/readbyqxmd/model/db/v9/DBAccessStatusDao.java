/*
 * Maps DBAccessStatus objects to rows of the DBACCESS_STATUS table for greenDAO. bindValues writes
 * the entity's four nullable fields into a prepared statement, and readKey and both readEntity
 * methods read them back from a cursor, starting at a column offset the caller gives.
 * updateKeyAfterInsert and getKey keep the entity's id in step with the SQLite row id. Each bind
 * position is the field's Property ordinal plus one, and each cursor position is the offset plus
 * the ordinal, so Properties, bindValues and both readers must change together.
 */
package com.obtador.readbyqxmd.model.db.v9;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

public class DBAccessStatusDao extends AbstractDao<DBAccessStatus, Long> {

    public static final String TABLENAME = "DBACCESS_STATUS";

    /**
     * Properties of entity DBAccessStatus, mapping each field to its column.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key: its property name is "id" and its column is "_id", while
         * the entity exposes it through getId and setId.
         */
        public final static Property rowId = new Property(0, Long.class, "id", true, "_id");
        public final static Property proxyIdentifier = new Property(1, Long.class, "proxyIdentifier", false, "PROXY_IDENTIFIER");
        public final static Property status = new Property(2, Integer.class, "status", false, "STATUS");
        public final static Property paperId = new Property(3, Long.class, "paperId", false, "PAPER_ID");
    }


    protected DBAccessStatusDao() {
        super(null, null);
    }

    public DBAccessStatusDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBAccessStatus entity) {
        // Clearing first matters because a statement can be reused: a field that is null below is
        // skipped, so it goes to SQLite as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long proxyIdentifier = entity.getProxyIdentifier();
        if (proxyIdentifier != null) {
            stmt.bindLong(2, proxyIdentifier);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            // The Integer status widens to a long for binding and is read back with getInt, so a
            // status of 3 is stored as 3.
            stmt.bindLong(3, status);
        }

        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(4, paperId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset itself; with offset 4 the id is read from column 4, and
        // a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBAccessStatus readEntity(Cursor cursor, int offset) {
        DBAccessStatus entity = new DBAccessStatus(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // proxyIdentifier
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // status
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // paperId
        );
        return entity;
    }

    /**
     * Reads the same 4 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, DBAccessStatus entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProxyIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPaperId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(DBAccessStatus entity, long rowId) {
        // After an insert the SQLite row id becomes the entity's id: a row id of 17 sets id to 17
        // and returns 17 as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBAccessStatus entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

}
