/*
 * Maps journal-paper link rows between SQLite and DBJournalPaper for greenDAO, with one
 * five-column order on every path. readEntity reads offset plus ordinal, and bindValues binds
 * ordinal plus one. This DAO keeps no session field and does not override attachEntity, so it
 * hands no session to its entities.
 */
package com.obtador.readbyqxmd.model.db.v10;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table "DBJOURNAL_PAPER".
*/
public class DBJournalPaperDao extends de.greenrobot.dao.AbstractDao<DBJournalPaper, Long> {

    public static final String TABLENAME = "DBJOURNAL_PAPER";

    /**
     * Properties of entity DBJournalPaper.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        /**
         * Boolean kept as 0/1: it is bound at index 2 as 1L or 0L, and it is read from offset + 1
         * with any nonzero value meaning true.
         */
        public final static de.greenrobot.dao.Property IsNewPaper = new de.greenrobot.dao.Property(1, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");
        public final static de.greenrobot.dao.Property Pmid = new de.greenrobot.dao.Property(2, Long.class, "pmid", false, "PMID");
        public final static de.greenrobot.dao.Property JournalId = new de.greenrobot.dao.Property(3, Long.class, "journalId", false, "JOURNAL_ID");
        public final static de.greenrobot.dao.Property PaperId = new de.greenrobot.dao.Property(4, Long.class, "paperId", false, "PAPER_ID");
    };


    /**
     * Gives the base class a null config and a null session.
     */
    protected DBJournalPaperDao() {
        super(null, null);
    }

    public DBJournalPaperDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        // The session goes only to the base class; no field here keeps it.
        super(config, daoSession);
    }

    /** Marks the entities of this table as updatable. */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
        

    @Override
    public Long getKey(DBJournalPaper entity) {
        if(entity != null) {
            // Returns null both for a null entity and for an entity whose id is unset.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected Long updateKeyAfterInsert(DBJournalPaper entity, long rowId) {
        // Copies the row id produced by the insert into the entity; for example, row 7 makes
        // getId() return 7.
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
    public DBJournalPaper readEntity(Cursor cursor, int offset) {
        // A NULL column becomes null instead of a typed default. At offset 2, for example, paperId
        // is read from column 6.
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
        entity.setIsNewPaper(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setPmid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setJournalId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPaperId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }
    
    @Override
    protected void bindValues(SQLiteStatement stmt, DBJournalPaper entity) {
        // Clears old bindings, because the code below skips null fields, which would otherwise
        // keep the previous entity's values on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean isNewPaper = entity.getIsNewPaper();
        if (isNewPaper != null) {
            stmt.bindLong(2, isNewPaper ? 1L: 0L);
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

}
