/*
 * Maps KeywordPaper entities to rows of the DBKEYWORD_PAPER table through greenDAO's AbstractDao,
 * keyed by a Long id. Writes go through bindValues, which fills statement parameters in the column
 * order that Properties lists. Reads go through readKey and the two readEntity methods, which take
 * each column at the cursor offset plus that property's ordinal. After an insert,
 * updateKeyAfterInsert puts SQLite's new row id on the entity, so getKey can return it.
 */
package com.obtador.readbyqxmd.model.db.v8;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;

/**
 * DAO for table "DBKEYWORD_PAPER".
*/
public class DBKeywordPaperDao extends AbstractDao<KeywordPaper, Long> {

    public static final String TABLENAME = "DBKEYWORD_PAPER";

    /**
     * Properties of entity KeywordPaper.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key in the _id column. Each ordinal is one less than the bind
         * index in bindValues and equals the cursor offset used in readEntity, so adding or
         * reordering a property means changing all three places together.
         */
        public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property isNewPaper = new de.greenrobot.dao.Property(1, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");
        public final static de.greenrobot.dao.Property pmid = new de.greenrobot.dao.Property(2, Long.class, "pmid", false, "PMID");
        public final static de.greenrobot.dao.Property keywordId = new de.greenrobot.dao.Property(3, Long.class, "keywordId", false, "KEYWORD_ID");
        public final static de.greenrobot.dao.Property paperId = new de.greenrobot.dao.Property(4, Long.class, "paperId", false, "PAPER_ID");
    }


    protected DBKeywordPaperDao() {
        // Passes null config and session to AbstractDao; only the public constructor supplies a
        // real DaoConfig.
        super(null, null);
    }

    public DBKeywordPaperDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, KeywordPaper entity) {
        // A reused SQLiteStatement keeps earlier bindings until they are cleared. Without this
        // call, a null field would carry over the previous entity's value instead of being written
        // as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean isNewPaper = entity.getIsNewPaper();
        if (isNewPaper != null) {
            // Booleans are stored as 1 or 0; readEntity turns any nonzero value back into true.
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
            // The bind index is the ordinal plus one, so paperId, ordinal 4, goes to parameter 5.
            stmt.bindLong(5, paperId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column and returns null for a NULL column rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public KeywordPaper readEntity(Cursor cursor, int offset) {
        KeywordPaper entity = new KeywordPaper( //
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
    public void readEntity(Cursor cursor, KeywordPaper entity, int offset) {
        // Every setter runs, so a NULL column clears any value the entity held before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsNewPaper(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setPmid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setKeywordId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPaperId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }
    
    @Override
    protected Long updateKeyAfterInsert(KeywordPaper entity, long rowId) {
        // rowId is the id SQLite gave the inserted row; storing it on the entity makes getKey
        // return it afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(KeywordPaper entity) {
        // A null entity yields a null key rather than an exception.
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
