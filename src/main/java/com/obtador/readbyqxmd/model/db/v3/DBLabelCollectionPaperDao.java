/*
 * Maps DBLabelCollectionPaper entities to DBLABEL_COLLECTION_PAPER rows for the greenDAO base
 * class, which issues the SQL and calls these methods. bindValues turns an entity into statement
 * parameters, storing the flag as 0 or 1 and dateAdded as epoch milliseconds. The readEntity
 * overloads reverse those encodings from a cursor offset. updateKeyAfterInsert writes the new row
 * id back into the entity. Properties ordinals, bind positions (ordinal plus one) and cursor
 * offsets have to match.
 */
package com.obtador.readbyqxmd.model.db.v3;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * DAO for table DBLABEL_COLLECTION_PAPER.
 */
public class DBLabelCollectionPaperDao extends AbstractDao<DBLabelCollectionPaper, Long> {

    public static final String TABLENAME = "DBLABEL_COLLECTION_PAPER";

    public static class Properties {
        /**
         * The primary key lives in the _id column at ordinal 0, which is the offset readKey reads.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property isNewPaper = new Property(1, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");
        /**
         * dateAdded is a Date field but is kept in the column as a long count of milliseconds
         * since the epoch.
         */
        public final static Property dateAdded = new Property(2, java.util.Date.class, "dateAdded", false, "DATE_ADDED");
        public final static Property labelCollectionId = new Property(3, Long.class, "labelCollectionId", false, "LABEL_COLLECTION_ID");
        public final static Property paperId = new Property(4, Long.class, "paperId", false, "PAPER_ID");
    }


    /**
     * Passes null config and session, so an instance made this way has no table setup or session.
     */
    protected DBLabelCollectionPaperDao() {
        super(null, null);
    }

    public DBLabelCollectionPaperDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Long getKey(DBLabelCollectionPaper entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBLabelCollectionPaper entity) {
        // Clearing the reused statement first makes every null field skipped below end up as NULL,
        // not the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id as NULL on insert, and the assigned row id is set afterwards by
        // updateKeyAfterInsert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean isNewPaper = entity.getIsNewPaper();
        if (isNewPaper != null) {
            stmt.bindLong(2, isNewPaper ? 1L: 0L);
        }
 
        java.util.Date dateAdded = entity.getDateAdded();
        if (dateAdded != null) {
            // getTime gives milliseconds, so a Date one second after the epoch is stored as 1000.
            stmt.bindLong(3, dateAdded.getTime());
        }
 
        Long labelCollectionId = entity.getLabelCollectionId();
        if (labelCollectionId != null) {
            stmt.bindLong(4, labelCollectionId);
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
    public DBLabelCollectionPaper readEntity(Cursor cursor, int offset) {
        // Decoding mirrors bindValues: a non-zero flag reads as true, a stored 1000 becomes new
        // Date(1000), and NULL columns give null fields.
        DBLabelCollectionPaper entity = new DBLabelCollectionPaper( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // isNewPaper
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // dateAdded
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // labelCollectionId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // paperId
        );
        return entity;
    }

    /**
     * Reads the same 5 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, DBLabelCollectionPaper entity, int offset) {
        // Every field, id included, is replaced, so NULL columns clear values that the entity
        // already held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsNewPaper(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setDateAdded(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setLabelCollectionId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPaperId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }
    
    @Override
    protected Long updateKeyAfterInsert(DBLabelCollectionPaper entity, long rowId) {
        // rowId from the insert becomes the entity's id, so later updates and deletes through
        // getKey target that row.
        entity.setId(rowId);
        return rowId;
    }
}
