/*
 * Maps DBKeywordPaper objects to rows of the DBKEYWORD_PAPER table for greenDAO's AbstractDao,
 * which calls the methods here. When writing, bindValues copies the five fields into statement
 * parameters 1 to 5. When reading, readKey and both readEntity forms take the same five columns
 * from a cursor, starting at an offset the caller gives. The Properties ordinals, the bind indexes
 * minus one, and the cursor offsets must stay in step, so adding a column means changing all three
 * together. After an insert, updateKeyAfterInsert writes the new row id back onto the entity so
 * that getKey can return it.
 */
package com.obtador.readbyqxmd.model.db.v4;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table "DBKEYWORD_PAPER".
*/
public class DBKeywordPaperDao extends de.greenrobot.dao.AbstractDao<DBKeywordPaper, Long> {

    public static final String TABLENAME = "DBKEYWORD_PAPER";

    /**
     * Properties of entity DBKeywordPaper.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the _id column. readKey and updateKeyAfterInsert
         * both depend on it being first.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property IsNewPaper = new de.greenrobot.dao.Property(1, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");
        public final static de.greenrobot.dao.Property Pmid = new de.greenrobot.dao.Property(2, Long.class, "pmid", false, "PMID");
        public final static de.greenrobot.dao.Property KeywordId = new de.greenrobot.dao.Property(3, Long.class, "keywordId", false, "KEYWORD_ID");
        public final static de.greenrobot.dao.Property PaperId = new de.greenrobot.dao.Property(4, Long.class, "paperId", false, "PAPER_ID");
    };


    protected DBKeywordPaperDao() {
        super(null, null);
    }

    public DBKeywordPaperDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBKeywordPaper entity) {
        // Null fields below are skipped rather than bound. Clearing first stops a value bound
        // earlier on this statement from ending up in a column that should be NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean isNewPaper = entity.getIsNewPaper();
        if (isNewPaper != null) {
            // Booleans are stored as integers: true is bound as 1 and false as 0.
            stmt.bindLong(2, isNewPaper ? 1l: 0l);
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

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the offset, and returns null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBKeywordPaper readEntity(Cursor cursor, int offset) {
        // Arguments follow the Properties order. With offset 5, id comes from column 5 and paperId
        // from column 9. isNewPaper maps any nonzero stored value, such as 1, to true.
        DBKeywordPaper entity = new DBKeywordPaper( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // isNewPaper
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // pmid
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // keywordId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // paperId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBKeywordPaper entity, int offset) {
        // Overwrites every field of an existing entity in place. A NULL column sets the field to
        // null instead of keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsNewPaper(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setPmid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setKeywordId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPaperId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBKeywordPaper entity, long rowId) {
        // An entity inserted with a null id gets its key here from the row id the insert returned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBKeywordPaper entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true, so AbstractDao treats these entities as updatable once they are stored.
        return true;
    }
    
}
