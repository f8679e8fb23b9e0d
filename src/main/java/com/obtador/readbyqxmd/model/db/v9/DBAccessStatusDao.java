package com.obtador.readbyqxmd.model.db.v9;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

public class DBAccessStatusDao extends de.greenrobot.dao.a_2 {

    public static final String TABLENAME = "DBACCESS_STATUS";

    /**
     * Properties of entity DBAccessStatus, mapping each field to its column.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 fix the column order. readEntity reads ordinal n at offset+n and
         * bindValues binds it as parameter n+1, so status is offset+2 and parameter 3. Reordering
         * here means changing both methods.
         */
        public final static de.greenrobot.dao.f rowId = new de.greenrobot.dao.f(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.f proxyIdentifier = new de.greenrobot.dao.f(1, Long.class, "proxyIdentifier", false, "PROXY_IDENTIFIER");
        public final static de.greenrobot.dao.f status = new de.greenrobot.dao.f(2, Integer.class, "status", false, "STATUS");
        public final static de.greenrobot.dao.f paperId = new de.greenrobot.dao.f(3, Long.class, "paperId", false, "PAPER_ID");
    }


    protected DBAccessStatusDao() {
        super(null, null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object a(Object entity) { return getId((DBAccessStatus) entity); }

    @Override
    public Object c(Cursor cursor, int offset) { return readId(cursor, offset); }

    @Override
    public Object d(Cursor cursor, int offset) { return readEntity(cursor, offset); }

    @Override
    @SuppressWarnings("unchecked")
    protected Object a(Object entity, long rowId) {
        return assignId((DBAccessStatus) entity, rowId);
    }

    @Override
    protected boolean a() {
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (DBAccessStatus) entity);
    }

    protected void bindValues(SQLiteStatement stmt, DBAccessStatus entity) {
        // The statement may be reused, and a null field is skipped rather than bound. Clearing
        // first lets that parameter fall back to NULL instead of keeping the previous entity's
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
            // The Integer status is widened to long for binding and read back with getInt.
            stmt.bindLong(3, status);
        }

        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(4, paperId);
        }
    }

    public Long readId(Cursor cursor, int offset) {
        // Cursor.getLong on a NULL column is implementation-defined, so isNull is checked first to
        // keep a missing id as null rather than some number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public DBAccessStatus readEntity(Cursor cursor, int offset) {
        DBAccessStatus entity = new DBAccessStatus(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // proxyIdentifier
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // status
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // paperId
        );
        return entity;
    }

    protected Long assignId(DBAccessStatus entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    public Long getId(DBAccessStatus entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

}
