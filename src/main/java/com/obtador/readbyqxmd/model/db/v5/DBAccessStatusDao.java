package com.obtador.readbyqxmd.model.db.v5;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "DBACCESS_STATUS".
*/
public class DBAccessStatusDao extends de.greenrobot.dao.a_2 {

    public static final String TABLENAME = "DBACCESS_STATUS";

    /**
     * Properties of entity DBAccessStatus.
    */
    public static class Properties {
        /**
         * Each entry's leading number is that column's offset in readEntity and one less than its
         * bind index in bindValues, so reorder all three together.
         */
        public final static de.greenrobot.dao.f id = new de.greenrobot.dao.f(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.f proxyIdentifier = new de.greenrobot.dao.f(1, Long.class, "proxyIdentifier", false, "PROXY_IDENTIFIER");
        public final static de.greenrobot.dao.f status = new de.greenrobot.dao.f(2, Integer.class, "status", false, "STATUS");
        public final static de.greenrobot.dao.f paperId = new de.greenrobot.dao.f(3, Long.class, "paperId", false, "PAPER_ID");
    }


    protected DBAccessStatusDao() {
        super(null, null);
    }

    // Untyped overrides of the base DAO, forwarding to the typed methods below.
    @Override
    public Object a(Object o) {
        return getKey((DBAccessStatus) o);
    }

    @Override
    protected Object a(Object o, long rowId) {
        return updateKeyAfterInsert((DBAccessStatus) o, rowId);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object o) {
        bindValues(stmt, (DBAccessStatus) o);
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    protected void bindValues(SQLiteStatement stmt, DBAccessStatus entity) {
        // This must run first: null fields are skipped below, and clearing makes them bind as NULL
        // instead of keeping the previous entity's value on a reused statement.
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
            // The Integer widens to a long for binding, and readEntity reads it back with getInt,
            // so it round-trips.
            stmt.bindLong(3, status);
        }
 
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(4, paperId);
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public DBAccessStatus readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward in Properties order, so with offset 3 paperId comes
        // from column 6. A NULL column stays null rather than becoming 0.
        DBAccessStatus entity = new DBAccessStatus( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // proxyIdentifier
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // status
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // paperId
        );
        return entity;
    }
    
    protected Long updateKeyAfterInsert(DBAccessStatus entity, long rowId) {
        // Copies the new row id into the entity so later getKey calls see it.
        entity.setId(rowId);
        return rowId;
    }
    
    public Long getKey(DBAccessStatus entity) {
        // A null entity yields null instead of throwing, and so does an entity whose id is still
        // unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean a() {
        return true;
    }
    
}
