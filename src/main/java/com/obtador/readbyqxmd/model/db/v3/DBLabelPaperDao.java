package com.obtador.readbyqxmd.model.db.v3;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.f;

/**
 * DAO for table DBLABEL_PAPER.
 */
public class DBLabelPaperDao extends de.greenrobot.dao.a_2 {

    public static final String TABLENAME = "DBLABEL_PAPER";

    /**
     * Properties of entity DBLabelPaper.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each entry equals that column's cursor offset (offset + n) in
         * readEntity and is one less than its bind position (n + 1). Keep them in step when
         * changing columns.
         */
        public final static f id = new f(0, Long.class, "id", true, "_id");
        public final static f pmid = new f(1, Long.class, "pmid", false, "PMID");
        public final static f labelId = new f(2, Long.class, "labelId", false, "LABEL_ID");
        public final static f paperId = new f(3, Long.class, "paperId", false, "PAPER_ID");
    }


    protected DBLabelPaperDao() {
        super(null, null);
    }

    @Override
    protected boolean a() {
        return true;
    }

    // Untyped overrides of the base DAO; each delegates to its typed counterpart below.
    @Override
    public Object a(Object entity) {
        return getKey((DBLabelPaper) entity);
    }

    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((DBLabelPaper) entity, rowId);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (DBLabelPaper) entity);
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    public Long getKey(DBLabelPaper entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Writes the four long fields into positions 1 to 4 in column order. A null field is left
     * unbound and stored as SQL NULL.
     */
    protected void bindValues(SQLiteStatement stmt, DBLabelPaper entity) {
        // The statement can be reused. Without clearing, a null field would keep the value bound
        // for the previous row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long pmid = entity.getPmid();
        if (pmid != null) {
            stmt.bindLong(2, pmid);
        }
 
        Long labelId = entity.getLabelId();
        if (labelId != null) {
            stmt.bindLong(3, labelId);
        }
 
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(4, paperId);
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Unlike DBLabelDao, this DAO has no b override, so entities read here get no daoSession.
     */
    public DBLabelPaper readEntity(Cursor cursor, int offset) {
        DBLabelPaper entity = new DBLabelPaper( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // pmid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // labelId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // paperId
        );
        return entity;
    }
    
    protected Long updateKeyAfterInsert(DBLabelPaper entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
}
