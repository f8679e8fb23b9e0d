/*
 * Maps LabelCollectionPaper rows of the DBLABEL_COLLECTION_PAPER table to entities for greenDAO's
 * AbstractDao. Besides the Long id and two Long foreign-id columns, it converts a Boolean to and
 * from 1/0 and a Date to and from a long in milliseconds. bindValues writes the fields to
 * statement parameters at ordinal plus one, and the readEntity methods read cursor columns at
 * offset plus ordinal. updateKeyAfterInsert fills in the id after an insert.
 */
package com.obtador.readbyqxmd.model.db.v8;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import de.greenrobot.dao.AbstractDao;

/**
 * DAO for table "DBLABEL_COLLECTION_PAPER".
*/
public class DBLabelCollectionPaperDao extends AbstractDao<LabelCollectionPaper, Long> {

    public static final String TABLENAME = "DBLABEL_COLLECTION_PAPER";

    /**
     * Properties of entity LabelCollectionPaper.
    */
    public static class Properties {
        public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property isNewPaper = new de.greenrobot.dao.Property(1, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");
        /**
         * Declared as Date, but the column holds the long from Date.getTime(), in milliseconds.
         */
        public final static de.greenrobot.dao.Property dateAdded = new de.greenrobot.dao.Property(2, Date.class, "dateAdded", false, "DATE_ADDED");
        public final static de.greenrobot.dao.Property labelCollectionId = new de.greenrobot.dao.Property(3, Long.class, "labelCollectionId", false, "LABEL_COLLECTION_ID");
        public final static de.greenrobot.dao.Property paperId = new de.greenrobot.dao.Property(4, Long.class, "paperId", false, "PAPER_ID");
    }


    protected DBLabelCollectionPaperDao() {
        // Passes null config and session; only the public constructor supplies a working
        // DaoConfig.
        super(null, null);
    }

    public DBLabelCollectionPaperDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LabelCollectionPaper entity) {
        // Stops a null field from inheriting the value the previous entity bound to a reused
        // statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean isNewPaper = entity.getIsNewPaper();
        if (isNewPaper != null) {
            stmt.bindLong(2, isNewPaper ? 1L: 0L);
        }
 
        Date dateAdded = entity.getDateAdded();
        if (dateAdded != null) {
            // Writes milliseconds since the epoch. readEntity rebuilds the Date with new
            // Date(long), so a stored 1500 comes back as a Date whose getTime() is 1500.
            stmt.bindLong(3, dateAdded.getTime());
        }
 
        Long labelCollectionId = entity.getLabelCollectionId();
        if (labelCollectionId != null) {
            stmt.bindLong(4, labelCollectionId);
        }
 
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            // paperId, ordinal 4, binds to parameter 5.
            stmt.bindLong(5, paperId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the _id column at offset, or null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LabelCollectionPaper readEntity(Cursor cursor, int offset) {
        // Column offset+1 becomes true for any nonzero value and false for 0. Column offset+2
        // becomes a Date only when it is not NULL, so a missing dateAdded stays null instead of
        // becoming epoch zero.
        LabelCollectionPaper entity = new LabelCollectionPaper( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // isNewPaper
            cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)), // dateAdded
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // labelCollectionId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // paperId
        );
        return entity;
    }

    /**
     * Reads the same 5 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, LabelCollectionPaper entity, int offset) {
        // All five setters run, so NULL columns reset the matching fields to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsNewPaper(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setDateAdded(cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)));
        entity.setLabelCollectionId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPaperId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }
    
    @Override
    protected Long updateKeyAfterInsert(LabelCollectionPaper entity, long rowId) {
        // Stores SQLite's row id for the inserted row on the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LabelCollectionPaper entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Marks LabelCollectionPaper entities as updatable for AbstractDao.
        return true;
    }
}
