/*
 * Maps JournalPaper rows of the DBJOURNAL_PAPER table, five columns linking a journal id to a
 * paper id with a new-paper flag and a pmid, for the greenDAO base class. The base class binds
 * values through bindEntity, reads rows through the two readEntity methods and readLongKey, and
 * writes the row id back after insert through updateEntityKey. No session is stored and
 * attachEntity is not overridden, so attaching is left to the base class. The Boolean flag is
 * stored as the integer 1 or 0.
 */
package com.obtador.readbyqxmd.model.db.v2;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table "DBJOURNAL_PAPER".
*/
public class DBJournalPaperDao extends de.greenrobot.dao.AbstractDao<JournalPaper, Long> {

    public static final String TABLENAME = "DBJOURNAL_PAPER";

    /**
     * Properties of entity JournalPaper.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinals 0 to 4 give each column's cursor position relative to offset and, plus one,
         * its bind index; bindEntity and both read methods rely on this order.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property IsNewPaper = new de.greenrobot.dao.Property(1, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");
        public final static de.greenrobot.dao.Property Pmid = new de.greenrobot.dao.Property(2, Long.class, "pmid", false, "PMID");
        public final static de.greenrobot.dao.Property JournalId = new de.greenrobot.dao.Property(3, Long.class, "journalId", false, "JOURNAL_ID");
        public final static de.greenrobot.dao.Property PaperId = new de.greenrobot.dao.Property(4, Long.class, "paperId", false, "PAPER_ID");
    };


    /**
     * Passes a null config and session, so an instance built this way has no table configuration.
     */
    protected DBJournalPaperDao() {
        super(null, null);
    }

    public DBJournalPaperDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long getKey(JournalPaper entity) {
        // Returns null for a null entity and otherwise the entity's id, which is null until the
        // first insert.
        return getEntityKey(entity);
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(JournalPaper entity, long rowId) {
        return updateEntityKey(entity,rowId);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement statement, JournalPaper entity) {
        bindEntity(statement, entity);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return readLongKey(cursor, offset);
    }

    /** @inheritdoc */
    @Override
    public JournalPaper readEntity(Cursor cursor, int offset) {
        // Builds a new JournalPaper from the five columns starting at offset; the overload below
        // fills an existing instance from the same columns.
        return readJournalPaper(cursor, offset);
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, JournalPaper entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Any nonzero value reads as true, so a stored 1 or 2 gives true and 0 gives false, while
        // NULL stays null instead of false.
        entity.setIsNewPaper(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setPmid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setJournalId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPaperId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    protected void bindEntity(SQLiteStatement statement, JournalPaper entity) {
        // Cleared because the statement is reused; a null field is skipped and its parameter stays
        // NULL.
        statement.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
 
        Boolean isNewPaper = entity.getIsNewPaper();
        if (isNewPaper != null) {
            // The flag is stored as a number: true becomes 1 and false becomes 0, which the
            // getShort check on read turns back into the same value.
            statement.bindLong(2, isNewPaper ? 1L: 0L);
        }
 
        Long pmid = entity.getPmid();
        if (pmid != null) {
            statement.bindLong(3, pmid);
        }
 
        Long journalId = entity.getJournalId();
        if (journalId != null) {
            statement.bindLong(4, journalId);
        }
 
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            statement.bindLong(5, paperId);
        }
    }

    public JournalPaper readJournalPaper(Cursor cursor, int offset) {
        JournalPaper entity = new JournalPaper( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // isNewPaper
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // pmid
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // journalId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // paperId
        );
        return entity;
    }

    public Long readLongKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    protected Long updateEntityKey(JournalPaper entity, long rowId) {
        // Copies the insert's row id into the entity and returns it, so later updates and deletes
        // can find the row.
        entity.setId(rowId);
        return rowId;
    }

    public Long getEntityKey(JournalPaper entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true marks this entity type as updatable by the base class.
        return true;
    }
}
