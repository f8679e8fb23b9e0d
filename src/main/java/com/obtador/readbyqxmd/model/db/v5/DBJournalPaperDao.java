/*
 * Converts DBJournalPaper objects to and from rows of the DBJOURNAL_PAPER table through greenDAO's
 * AbstractDao, keyed by a Long row id. bindValues writes the five nullable fields into a reused
 * statement, storing isNewPaper as 1 or 0. The readEntity overloads read them back in the same
 * column order. updateKeyAfterInsert copies a new row's id into the entity.
 */
package com.obtador.readbyqxmd.model.db.v5;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * DAO for table "DBJOURNAL_PAPER".
*/
public class DBJournalPaperDao extends AbstractDao<DBJournalPaper, Long> {

    public static final String TABLENAME = "DBJOURNAL_PAPER";

    /**
     * Properties of entity DBJournalPaper.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's position after the cursor offset and one less than its bind
         * index; for example, journalId has ordinal 3, binds at index 4 and is read at offset + 3.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property isNewPaper = new Property(1, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");
        public final static Property pmid = new Property(2, Long.class, "pmid", false, "PMID");
        public final static Property journalId = new Property(3, Long.class, "journalId", false, "JOURNAL_ID");
        public final static Property paperId = new Property(4, Long.class, "paperId", false, "PAPER_ID");
    }


    /**
     * Gives the base class no config and no session.
     */
    protected DBJournalPaperDao() {
        super(null, null);
    }

    public DBJournalPaperDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBJournalPaper entity) {
        // The statement is reused, so old bindings are cleared first; any field skipped as null
        // then becomes SQL NULL instead of keeping an earlier entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, and after an insert updateKeyAfterInsert saves the
            // returned row id on the entity.
            stmt.bindLong(1, id);
        }
 
        Boolean isNewPaper = entity.getIsNewPaper();
        if (isNewPaper != null) {
            // true is stored as 1 and false as 0; when read back, any nonzero short counts as
            // true.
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

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the offset, and gives null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBJournalPaper readEntity(Cursor cursor, int offset) {
        // With offset 2, isNewPaper is read from column 3 and paperId from column 6; a NULL
        // boolean column gives null, not false.
        DBJournalPaper entity = new DBJournalPaper( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // isNewPaper
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // pmid
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // journalId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // paperId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBJournalPaper entity, int offset) {
        // Fills an existing instance field by field in the same order as the constructor form, so
        // NULL columns reset their fields to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsNewPaper(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setPmid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setJournalId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPaperId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }
    
    @Override
    protected Long updateKeyAfterInsert(DBJournalPaper entity, long rowId) {
        // Saves the inserted row's id on the entity and also returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBJournalPaper entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Marks these entities as writable, which the setter-based readEntity and
        // updateKeyAfterInsert rely on.
        return true;
    }
    
}
