/*
 * Maps LabelPaper rows of the four-column DBLABEL_PAPER table for greenDAO's AbstractDao; every
 * column is a Long, and _id is the primary key. bindValues writes each non-null field to statement
 * parameter ordinal plus one. readKey and the two readEntity methods read cursor columns at offset
 * plus ordinal, turning NULL into null. updateKeyAfterInsert puts SQLite's row id on the entity
 * after an insert.
 */
package com.obtador.readbyqxmd.model.db.v8;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;

/**
 * DAO for table "DBLABEL_PAPER".
*/
public class DBLabelPaperDao extends AbstractDao<LabelPaper, Long> {

    public static final String TABLENAME = "DBLABEL_PAPER";

    /**
     * Properties of entity LabelPaper.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 set both the bind index, which is ordinal plus one, and the cursor
         * column, which is offset plus ordinal.
         */
        public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property pmid = new de.greenrobot.dao.Property(1, Long.class, "pmid", false, "PMID");
        public final static de.greenrobot.dao.Property labelId = new de.greenrobot.dao.Property(2, Long.class, "labelId", false, "LABEL_ID");
        public final static de.greenrobot.dao.Property paperId = new de.greenrobot.dao.Property(3, Long.class, "paperId", false, "PAPER_ID");
    }


    protected DBLabelPaperDao() {
        // Passes null config and session; only the public constructor supplies a DaoConfig.
        super(null, null);
    }

    public DBLabelPaperDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LabelPaper entity) {
        // Clears the previous entity's values from a reused statement, so null fields are stored
        // as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long pmid = entity.getPmid();
        if (pmid != null) {
            stmt.bindLong(2, pmid);
        }
 
        Long labelId = entity.getLabelId();
        if (labelId != null) {
            stmt.bindLong(3, labelId);
        }
 
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            // paperId, ordinal 3, binds to parameter 4.
            stmt.bindLong(4, paperId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the _id column at offset, or null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LabelPaper readEntity(Cursor cursor, int offset) {
        // The arguments follow ordinal order; with offset 0, labelId comes from column 2 and
        // paperId from column 3.
        LabelPaper entity = new LabelPaper( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // pmid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // labelId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // paperId
        );
        return entity;
    }

    /**
     * Reads the same 4 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, LabelPaper entity, int offset) {
        // All four setters run, so NULL columns overwrite earlier values with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPmid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLabelId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPaperId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }
    
    @Override
    protected Long updateKeyAfterInsert(LabelPaper entity, long rowId) {
        // Stores SQLite's row id for the inserted row on the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LabelPaper entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Marks LabelPaper entities as updatable for AbstractDao.
        return true;
    }
}
