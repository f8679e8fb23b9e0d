/*
 * Converts DBAccessStatus objects to and from rows of the DBACCESS_STATUS table for greenDAO's
 * AbstractDao. bindValues copies an entity's four fields into a prepared statement. readKey and
 * the two readEntity methods rebuild the key or the entity from a cursor row. updateKeyAfterInsert
 * and getKey link each entity to its Long _id. Writing and reading use one column order (id, proxy
 * identifier, status, paper id), which the Properties ordinals also record.
 */
package com.obtador.readbyqxmd.model.db.v10;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table "DBACCESS_STATUS".
*/
public class DBAccessStatusDao extends de.greenrobot.dao.AbstractDao<DBAccessStatus, Long> {

    public static final String TABLENAME = "DBACCESS_STATUS";

    /**
     * Properties of entity DBAccessStatus.
    */
    public static class Properties {
        /**
         * The first argument is the column's position. The bind index is that number plus one and
         * the cursor index is offset plus that number, so any change here must be matched in
         * bindValues and in both readEntity methods.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property ProxyIdentifier = new de.greenrobot.dao.Property(1, Long.class, "proxyIdentifier", false, "PROXY_IDENTIFIER");
        public final static de.greenrobot.dao.Property Status = new de.greenrobot.dao.Property(2, Integer.class, "status", false, "STATUS");
        public final static de.greenrobot.dao.Property PaperId = new de.greenrobot.dao.Property(3, Long.class, "paperId", false, "PAPER_ID");
    }


    protected DBAccessStatusDao() {
        super( null, null);
    }

    public DBAccessStatusDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super( config, daoSession );
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBAccessStatus entity) {
        // The statement is reused across entities, so clearing first sets every parameter to NULL.
        // A null field below is then left unbound and stored as NULL, not as the previous entity's
        // value.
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
            stmt.bindLong(3, status);
        }
 
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(4, paperId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this table's first column within the cursor row; a NULL _id
        // yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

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
        // rowId is the row id the insert returned; it becomes the entity's id and is also returned
        // as its key.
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

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
