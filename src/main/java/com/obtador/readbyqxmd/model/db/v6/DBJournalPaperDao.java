/*
 * Converts DBJournalPaper entities to and from the five columns of the DBJOURNAL_PAPER table for
 * greenDAO's AbstractDao. Fields are bound at their Properties ordinal plus one and read at the
 * cursor offset plus ordinal, so bindValues, Properties and both readEntity methods must keep the
 * same order. The isNewPaper flag is stored as 1 or 0, and any null field is stored as NULL and
 * read back as null. No session is kept by this class, which also offers a config-only
 * constructor.
 */
package com.obtador.readbyqxmd.model.db.v6;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table "DBJOURNAL_PAPER".
*/
public class DBJournalPaperDao extends de.greenrobot.dao.AbstractDao<DBJournalPaper, Long> {

    public static final String TABLENAME = "DBJOURNAL_PAPER";

    /**
     * Properties of entity's DBJournalPaper.
    */
    public static class Properties {
        public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        /**
         * Stored as 1 or 0; readers treat any nonzero value as true.
         */
        public final static de.greenrobot.dao.Property isNewPaper = new de.greenrobot.dao.Property(1, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");
        public final static de.greenrobot.dao.Property pmid = new de.greenrobot.dao.Property(2, Long.class, "pmid", false, "PMID");
        public final static de.greenrobot.dao.Property journalId = new de.greenrobot.dao.Property(3, Long.class, "journalId", false, "JOURNAL_ID");
        public final static de.greenrobot.dao.Property paperId = new de.greenrobot.dao.Property(4, Long.class, "paperId", false, "PAPER_ID");
    };


    protected DBJournalPaperDao() {
        super(null, null);
    }

    /**
     * Gives the base class a config but no session.
     */
    public DBJournalPaperDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * Accepts any AbstractDaoSession, since this class calls nothing specific to DaoSession.
     */
    public DBJournalPaperDao(de.greenrobot.dao.internal.DaoConfig config, de.greenrobot.dao.AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBJournalPaper entity) {
        // Clearing first leaves every parameter NULL, so a null field skipped below does not keep
        // an earlier entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean isNewPaper = entity.getIsNewPaper();
        if (isNewPaper != null) {
            // True binds 1 and false binds 0; a null flag binds nothing and stays NULL.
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

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBJournalPaper readEntity(Cursor cursor, int offset) {
        DBJournalPaper entity = new DBJournalPaper(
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
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsNewPaper(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setPmid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setJournalId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPaperId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBJournalPaper entity, long rowId) {
        // Copies the SQLite row id into the entity, so an entity inserted with a null id carries
        // its key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBJournalPaper entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
}
