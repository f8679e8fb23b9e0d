package com.obtador.readbyqxmd.model.db.v3;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.f;

/**
 * DAO for table DBKEYWORD_PAPER.
 */
public class DBKeywordPaperDao extends de.greenrobot.dao.a_2 {

    public static final String TABLENAME = "DBKEYWORD_PAPER";

    /**
     * Properties of entity DBKeywordPaper.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each entry equals that column's cursor offset (offset + n) in
         * readEntity and is one less than its bind position (n + 1) in bindValues. Keep all three
         * in step when adding or reordering columns.
         */
        public final static f id = new f(0, Long.class, "id", true, "_id");
        public final static f isNewPaper = new f(1, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");
        public final static f pmid = new f(2, Long.class, "pmid", false, "PMID");
        public final static f keywordId = new f(3, Long.class, "keywordId", false, "KEYWORD_ID");
        public final static f paperId = new f(4, Long.class, "paperId", false, "PAPER_ID");
    }


    protected DBKeywordPaperDao() {
        super(null, null);
    }

    @Override
    protected boolean a() {
        return true;
    }

    // Untyped overrides of the base DAO; each delegates to its typed counterpart below.
    @Override
    public Object a(Object entity) {
        return getKey((DBKeywordPaper) entity);
    }

    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((DBKeywordPaper) entity, rowId);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (DBKeywordPaper) entity);
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    public Long getKey(DBKeywordPaper entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Writes the five fields into positions 1 to 5 in column order. A null field is left unbound,
     * so it is stored as SQL NULL.
     */
    protected void bindValues(SQLiteStatement stmt, DBKeywordPaper entity) {
        // The statement can be reused. Without clearing, a null field would keep the value bound
        // for the previous row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean isNewPaper = entity.getIsNewPaper();
        if (isNewPaper != null) {
            // Stored as 1 or 0. readEntity maps any nonzero value back to true and keeps NULL as
            // null rather than false.
            stmt.bindLong(2, isNewPaper ? 1L: 0L);
        }
 
        Long pmid = entity.getPmid();
        if (pmid != null) {
            stmt.bindLong(3, pmid);
        }
 
        Long keywordId = entity.getKeywordId();
        if (keywordId != null) {
            stmt.bindLong(4, keywordId);
        }
 
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(5, paperId);
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public DBKeywordPaper readEntity(Cursor cursor, int offset) {
        DBKeywordPaper entity = new DBKeywordPaper( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // isNewPaper
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // pmid
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // keywordId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // paperId
        );
        return entity;
    }
    
    protected Long updateKeyAfterInsert(DBKeywordPaper entity, long rowId) {
        // Writes the new row id into the entity itself as well as returning it.
        entity.setId(rowId);
        return rowId;
    }
}
