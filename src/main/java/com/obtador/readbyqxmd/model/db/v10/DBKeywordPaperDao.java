/*
 * Maps keyword-paper link rows between SQLite and DBKeywordPaper for greenDAO, reading at offset
 * plus ordinal and binding at ordinal plus one across five nullable columns. The layout mirrors
 * the journal-paper DAO, with keywordId in place of journalId. No session is stored, and
 * attachEntity is not overridden, so its entities receive no session from this class.
 */
package com.obtador.readbyqxmd.model.db.v10;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table "DBKEYWORD_PAPER".
*/
public class DBKeywordPaperDao extends de.greenrobot.dao.AbstractDao<DBKeywordPaper, Long> {

    public static final String TABLENAME = "DBKEYWORD_PAPER";

    /**
     * Properties of entity DBKeywordPaper.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        /**
         * Stored as 0 or 1 at bind index 2; on read, the short at offset + 1 maps to true whenever
         * it is nonzero, and NULL maps to null.
         */
        public final static de.greenrobot.dao.Property IsNewPaper = new de.greenrobot.dao.Property(1, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");
        public final static de.greenrobot.dao.Property Pmid = new de.greenrobot.dao.Property(2, Long.class, "pmid", false, "PMID");
        public final static de.greenrobot.dao.Property KeywordId = new de.greenrobot.dao.Property(3, Long.class, "keywordId", false, "KEYWORD_ID");
        public final static de.greenrobot.dao.Property PaperId = new de.greenrobot.dao.Property(4, Long.class, "paperId", false, "PAPER_ID");
    };


    /**
     * Passes a null config and a null session to the base class.
     */
    protected DBKeywordPaperDao() {
        super(null, null);
    }

    public DBKeywordPaperDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        // Hands the session to AbstractDao only, without keeping a copy.
        super(config, daoSession);
    }

    /** Marks the entities of this table as updatable. */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
        

    @Override
    public Long getKey(DBKeywordPaper entity) {
        if(entity != null) {
            // A null entity and an entity without an id both produce a null key.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected Long updateKeyAfterInsert(DBKeywordPaper entity, long rowId) {
        // Stores the inserted row id on the entity and returns it, so a row id of 12 becomes
        // getId() == 12.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Reads the entity from Cursor, setting property values.
     * @param cursor Cursor to read from.
     * @param offset Offset is the position within the cursor to start reading from.
     */
    @Override
    public DBKeywordPaper readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull so NULL stays null. With offset 0, keywordId comes
        // from column 3 and paperId from column 4.
        DBKeywordPaper entity = new DBKeywordPaper( //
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
    protected void bindValues(SQLiteStatement stmt, DBKeywordPaper entity) {
        // Needed because null fields are skipped below; clearing makes every skipped parameter
        // NULL instead of a value left over from an earlier bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean isNewPaper = entity.getIsNewPaper();
        if (isNewPaper != null) {
            // Writes 1L for true and 0L for false, and leaves index 2 NULL when the flag is null.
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

}
