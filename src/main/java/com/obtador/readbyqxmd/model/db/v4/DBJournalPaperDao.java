/*
 * Maps DBJournalPaper entities to rows of the DBJOURNAL_PAPER table through the greenDAO base
 * class, using five nullable columns: id, isNewPaper, pmid, journalId and paperId. bindValues
 * writes them at parameter positions 1 to 5. The Boolean flag is stored as 1 or 0 and read back
 * with a non-zero test. readKey and both readEntity methods read the same column order from a
 * cursor offset. updateKeyAfterInsert puts the SQLite row id into the entity, so getKey can return
 * it.
 */
package com.obtador.readbyqxmd.model.db.v4;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;

public class DBJournalPaperDao extends de.greenrobot.dao.AbstractDao<DBJournalPaper, Long> {

    public static final String TABLENAME = "DBJOURNAL_PAPER";

    /**
     * Properties of entity DBJournalPaper.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal gives the cursor column after the offset and, plus one, the bind index.
         * isNewPaper, for example, is ordinal 1, bound at 2 and read at offset + 1.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property isNewPaper = new Property(1, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");
        public final static Property pmid = new Property(2, Long.class, "pmid", false, "PMID");
        public final static Property journalId = new Property(3, Long.class, "journalId", false, "JOURNAL_ID");
        public final static Property paperId = new Property(4, Long.class, "paperId", false, "PAPER_ID");
    };


    protected DBJournalPaperDao() {
        super(null, null);
    }

    public DBJournalPaperDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBJournalPaper entity) {
        // Clearing first means null fields skipped below are written as SQL NULL, not as leftovers
        // from an earlier bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean isNewPaper = entity.getIsNewPaper();
        if (isNewPaper != null) {
            // SQLite has no Boolean type, so the flag is stored as 1 for true and 0 for false.
            stmt.bindLong(2, isNewPaper ? 1l: 0l);
        }
 
        Long pmid = entity.getPmid();
        if (pmid != null) {
            stmt.bindLong(3, pmid);
        }
 
        Long journalId = entity.getJournalId();
        if (journalId != null) {
            stmt.bindLong(4, journalId);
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
    public DBJournalPaper readEntity(Cursor cursor, int offset) {
        // Nullable columns stay null in the entity. The flag column is read with getShort and
        // compared with 0, so any non-zero value reads as true. With offset 2, paperId comes from
        // cursor column 6.
        DBJournalPaper entity = new DBJournalPaper( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // isNewPaper
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // pmid
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // journalId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // paperId
        );
        return entity;
    }

    /**
     * Reads the same 5 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, DBJournalPaper entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // The same non-zero test as the constructor-based readEntity. A NULL column sets the flag
        // to null, not false.
        entity.setIsNewPaper(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setPmid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setJournalId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPaperId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }
    
    @Override
    protected Long updateKeyAfterInsert(DBJournalPaper entity, long rowId) {
        // The inserted row's id becomes the entity's id. An entity given row 9 then returns 9 from
        // getKey.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBJournalPaper entity) {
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
