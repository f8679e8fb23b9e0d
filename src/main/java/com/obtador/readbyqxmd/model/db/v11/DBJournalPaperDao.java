/*
 * Maps DBJournalPaper objects (a key, one Boolean flag and three Long ids) to and from the
 * DBJOURNAL_PAPER table through the greenrobot DAO base class. bindValues writes each non-null
 * field into parameter ordinal+1, and readKey and both readEntity methods read cursor column
 * offset+ordinal, so those three orders must change together. Unlike DBInstitutionDao, it stores
 * no session and does not override attachEntity. After an insert, the row id is copied into the
 * entity's id.
 */
package com.obtador.readbyqxmd.model.db.v11;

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
        /**
         * Ordinal 0 is the primary key in column _id. The other four columns follow at ordinals 1
         * to 4, which map to bind parameters 2 to 5.
         */
        public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property isNewPaper = new de.greenrobot.dao.Property(1, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");
        public final static de.greenrobot.dao.Property pmid = new de.greenrobot.dao.Property(2, Long.class, "pmid", false, "PMID");
        public final static de.greenrobot.dao.Property journalId = new de.greenrobot.dao.Property(3, Long.class, "journalId", false, "JOURNAL_ID");
        public final static de.greenrobot.dao.Property paperId = new de.greenrobot.dao.Property(4, Long.class, "paperId", false, "PAPER_ID");
    }



    protected DBJournalPaperDao() {
        super(null, null);
    }

    public DBJournalPaperDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        // The session goes only to the base class; nothing in this class keeps a reference to it.
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBJournalPaper entity) {
        // Clearing the old bindings makes each null field below be written as NULL, not as a value
        // left over from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
 
        Boolean isNewPaper = entity.getIsNewPaper();
        if (isNewPaper != null) {
            // The flag is stored as 1 or 0, and readEntity maps any nonzero value back to true.
            stmt.bindLong(2, isNewPaper ? 1l: 0l);
        }
 
        Long pmid = entity.getPmid();
        if (pmid != null) {
            stmt.bindLong(3, pmid.longValue());
        }
 
        Long journalId = entity.getJournalId();
        if (journalId != null) {
            stmt.bindLong(4, journalId.longValue());
        }
 
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(5, paperId.longValue());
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
        // Constructor arguments follow ordinal order. pmid, journalId and paperId are all Long, so
        // swapping two of them would compile but mix up the ids.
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
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsNewPaper(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setPmid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setJournalId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPaperId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBJournalPaper entity, long rowId) {
        // Copies the row id returned by the insert into the entity, so the entity can be found
        // again by its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBJournalPaper entity) {
        // Returns null both for a null entity and for one that has no id yet.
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
