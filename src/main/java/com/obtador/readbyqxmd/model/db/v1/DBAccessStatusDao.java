/*
 * greenDAO mapping of DBAccessStatus to the four columns of DBACCESS_STATUS, with _id as the Long
 * primary key and every column nullable. bindValues copies entity fields into an insert or update
 * statement, and the two readEntity methods rebuild fields from a cursor row starting at a given
 * column offset. updateKeyAfterInsert writes the new row id back into the entity. Property
 * ordinals, bind indexes and cursor offsets must stay in step: a column with ordinal n binds at
 * index n + 1 and is read at offset + n.
 */
package com.obtador.readbyqxmd.model.db.v1;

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
         * Only id is flagged as the primary key; it is stored in the _id column.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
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
    public Long getKey(DBAccessStatus entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBAccessStatus entity) {
        // Clearing first means any null field leaves its parameter as SQL NULL instead of keeping
        // a value from the previous entity bound to this reused statement. Bind indexes are
        // 1-based: status has ordinal 2 and binds at index 3.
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
            // The Integer status widens to a long for binding; it is read back with getInt.
            stmt.bindLong(3, status);
        }
 
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(4, paperId);
        }
    }

    @Override
    public DBAccessStatus readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so a NULL comes back as null rather than a
        // primitive default.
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
    
    /**
     * The row id returned by the insert becomes the entity's id and the key.
     */
    @Override
    protected Long updateKeyAfterInsert(DBAccessStatus entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row at the given offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
