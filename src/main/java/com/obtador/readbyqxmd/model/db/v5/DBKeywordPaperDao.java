/*
 * Maps rows of the five-column DBKEYWORD_PAPER table to DBKeywordPaper objects and back, as the
 * greenDAO AbstractDao hooks: an id key, a new-paper flag and three Long links (pmid, keyword id,
 * paper id). bindValues fills a statement from an entity, the two readEntity methods build or
 * refill an entity from a cursor row, and updateKeyAfterInsert writes the new row id into the
 * entity. Unlike the DAOs that keep a DaoSession, this one neither stores the session nor
 * overrides attachEntity.
 */
package com.obtador.readbyqxmd.model.db.v5;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table DBKEYWORD_PAPER.
*/
public class DBKeywordPaperDao extends de.greenrobot.dao.AbstractDao<DBKeywordPaper, Long> {

    /**
     * Column ordinals below set the statement parameter index (ordinal + 1) in bindValues and the
     * cursor column (offset + ordinal) in readEntity, so reordering one means reordering all
     * three.
     */
    public static final String TABLENAME = "DBKEYWORD_PAPER";

    /**
     * Properties of entity DBKeywordPaper.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds the ordinal, the Java type, the property name, whether it is the
         * primary key, and the column name; only id is marked as the key, and it is stored in
         * column _id.
         */
        public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property isNewPaper = new de.greenrobot.dao.Property(1, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");
        public final static de.greenrobot.dao.Property pmid = new de.greenrobot.dao.Property(2, Long.class, "pmid", false, "PMID");
        public final static de.greenrobot.dao.Property keywordId = new de.greenrobot.dao.Property(3, Long.class, "keywordId", false, "KEYWORD_ID");
        public final static de.greenrobot.dao.Property paperId = new de.greenrobot.dao.Property(4, Long.class, "paperId", false, "PAPER_ID");
    };


    protected DBKeywordPaperDao() {
        super(null, null);
    }

    public DBKeywordPaperDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBKeywordPaper entity) {
        // The statement may be reused from one entity to the next, so old bindings are cleared
        // first; each field skipped below because it is null is then sent as SQL NULL rather than
        // as the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL; the row id that the insert returns is then set on the
        // entity by updateKeyAfterInsert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean isNewPaper = entity.getIsNewPaper();
        if (isNewPaper != null) {
            // Booleans are stored as 1 or 0. readEntity reads them back with getShort, treating any
            // nonzero value as true.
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

    @Override
    public Long getKey(DBKeywordPaper entity) {
        // Returns null both for a null entity and for one that has not been inserted yet and whose
        // id is still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public DBKeywordPaper readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull before it is read, so a NULL column stays null in the
        // entity instead of taking whatever the getter returns. offset is where this table's
        // columns start in the row; for example, with offset 3 the paperId is read from column 7.
        DBKeywordPaper entity = new DBKeywordPaper(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // isNewPaper
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // pmid
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // keywordId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // paperId
        );
        return entity;
    }

    /**
     * Reads the same 5 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, DBKeywordPaper entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsNewPaper(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setPmid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setKeywordId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPaperId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }
    
    @Override
    protected Long updateKeyAfterInsert(DBKeywordPaper entity, long rowId) {
        // The row id from the insert becomes both the entity's id and the returned key; for
        // example, rowId 42 sets id to 42 and returns 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
