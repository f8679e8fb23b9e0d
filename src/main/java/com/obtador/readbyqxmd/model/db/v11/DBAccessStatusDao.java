/*
 * Maps rows of the DBACCESS_STATUS table to DBAccessStatus objects and back for the greenDAO base
 * class. The base class calls bindValues to fill insert and update statements, and readKey or
 * readEntity to turn query rows into objects. Column order is shared throughout: Properties
 * ordinals 0 to 3, bind indexes 1 to 4 and cursor offsets 0 to 3 name the same four columns, so
 * adding or moving a column means changing all of them together. After an insert,
 * updateKeyAfterInsert writes the new row id into the entity.
 */
package com.obtador.readbyqxmd.model.db.v11;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "DBACCESS_STATUS".
*/
public class DBAccessStatusDao extends de.greenrobot.dao.AbstractDao<DBAccessStatus, Long> {

    public static final String TABLENAME = "DBACCESS_STATUS";

    /**
     * Properties of entity DBAccessStatus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; only
         * id is flagged as the key, and it is stored in column _id.
         */
        public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property proxyIdentifier = new de.greenrobot.dao.Property(1, Long.class, "proxyIdentifier", false, "PROXY_IDENTIFIER");
        public final static de.greenrobot.dao.Property status = new de.greenrobot.dao.Property(2, Integer.class, "status", false, "STATUS");
        public final static de.greenrobot.dao.Property paperId = new de.greenrobot.dao.Property(3, Long.class, "paperId", false, "PAPER_ID");
    };


    protected DBAccessStatusDao() {
        super(null, null);
    }

    public DBAccessStatusDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBAccessStatus entity) {
        // Clearing first matters because the statement may be reused: a field left null below is
        // not bound, so it goes in as NULL instead of the previous entity's value.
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
            // The Integer status is widened to long for binding, and readEntity narrows it back
            // with getInt.
            stmt.bindLong(3, status);
        }
 
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(4, paperId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBAccessStatus readEntity(Cursor cursor, int offset) {
        DBAccessStatus entity = new DBAccessStatus( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // proxyIdentifier
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // status
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // paperId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBAccessStatus entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProxyIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPaperId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBAccessStatus entity, long rowId) {
        // Called after an insert with the new row id, so an entity saved with a null id holds its
        // key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBAccessStatus entity) {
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
    
}
