/*
 * Converts DBAccessStatus objects to and from rows of the DBACCESS_STATUS table through greenDAO's
 * AbstractDao, keyed by a Long row id. bindValues fills a reused insert or update statement from
 * the entity's getters. The readEntity overloads rebuild or refill an entity from a cursor.
 * updateKeyAfterInsert copies a new row's id back into the entity.
 */
package com.obtador.readbyqxmd.model.db.v5;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * DAO for table "DBACCESS_STATUS".
*/
public class DBAccessStatusDao extends AbstractDao<DBAccessStatus, Long> {

    public static final String TABLENAME = "DBACCESS_STATUS";

    /**
     * Properties of entity DBAccessStatus.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's position after the cursor offset, and the ordinal plus one
         * is its SQLite bind index; for example, paperId has ordinal 3, so it binds at index 4 and
         * is read at offset + 3.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property proxyIdentifier = new Property(1, Long.class, "proxyIdentifier", false, "PROXY_IDENTIFIER");
        public final static Property status = new Property(2, Integer.class, "status", false, "STATUS");
        public final static Property paperId = new Property(3, Long.class, "paperId", false, "PAPER_ID");
    }


    /**
     * Gives the base class no config and no session.
     */
    protected DBAccessStatusDao() {
        super(null, null);
    }

    public DBAccessStatusDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBAccessStatus entity) {
        // The statement is reused for each entity, so old bindings must be cleared first;
        // otherwise a null field would keep the previous entity's value instead of becoming SQL
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound and is written as NULL; after an insert, updateKeyAfterInsert
        // writes the returned row id into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long proxyIdentifier = entity.getProxyIdentifier();
        if (proxyIdentifier != null) {
            stmt.bindLong(2, proxyIdentifier);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            // The Integer status widens to long for binding and is read back with getInt.
            stmt.bindLong(3, status);
        }
 
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(4, paperId);
        }
    }

    /**
     * Reads only the key column at the offset, and gives null when that column is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * The offset lets this table's four columns start partway through a wider cursor; with offset
     * 5, status is read from column 7.
     */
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
        // Fills an existing instance instead of making a new one, and uses the same column order
        // as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProxyIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPaperId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }
    
    @Override
    protected Long updateKeyAfterInsert(DBAccessStatus entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity rather than throwing.
     */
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
        // Marks these entities as writable, which the setter-based readEntity and
        // updateKeyAfterInsert rely on.
        return true;
    }
    
}
