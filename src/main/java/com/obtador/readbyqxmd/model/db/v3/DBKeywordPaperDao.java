/*
 * Maps DBKeywordPaper entities to rows of the DBKEYWORD_PAPER table for the greenDAO base class,
 * which runs the SQL and calls these methods as hooks. Writes go through bindValues, which fills a
 * reused statement in column order. Reads go through readKey and the two readEntity overloads,
 * which decode the same column order starting at a cursor offset. After an insert,
 * updateKeyAfterInsert copies the new row id back into the entity. The Properties ordinals, the
 * bind positions (ordinal plus one) and the cursor offsets must stay in step, so adding or moving
 * a column means changing all three together.
 */
package com.obtador.readbyqxmd.model.db.v3;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * DAO for table DBKEYWORD_PAPER.
 */
public class DBKeywordPaperDao extends AbstractDao<DBKeywordPaper, Long> {

    public static final String TABLENAME = "DBKEYWORD_PAPER";

    /**
     * Properties of entity DBKeywordPaper.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the _id column; that ordinal is also the cursor
         * offset readKey reads from.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property isNewPaper = new Property(1, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");
        public final static Property pmid = new Property(2, Long.class, "pmid", false, "PMID");
        public final static Property keywordId = new Property(3, Long.class, "keywordId", false, "KEYWORD_ID");
        public final static Property paperId = new Property(4, Long.class, "paperId", false, "PAPER_ID");
    }


    /**
     * Passes null config and session, so an instance made this way has no table setup or session
     * behind it.
     */
    protected DBKeywordPaperDao() {
        super(null, null);
    }

    public DBKeywordPaperDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Long getKey(DBKeywordPaper entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBKeywordPaper entity) {
        // The statement is reused across rows and null fields below are skipped, so clearing first
        // makes each skipped field NULL instead of the value left over from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves position 1 unbound, so the insert sends NULL for _id, and the resulting
        // row id comes back through updateKeyAfterInsert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean isNewPaper = entity.getIsNewPaper();
        if (isNewPaper != null) {
            // The flag is stored as 1 for true and 0 for false.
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
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBKeywordPaper readEntity(Cursor cursor, int offset) {
        // SQL NULL in any column gives a null field, and any non-zero flag value reads as true, so
        // a stored 2 gives isNewPaper true.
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
    protected Long updateKeyAfterInsert(DBKeywordPaper entity, long rowId) {
        // Setting id lets later updates and deletes find this row through getKey; for example,
        // rowId 42 makes getId() return 42.
        entity.setId(rowId);
        return rowId;
    }
}
