/*
 * Maps rows of the five-column DBLABEL_COLLECTION_PAPER table to DBLabelCollectionPaper objects
 * and back for greenDAO's AbstractDao: an id key, a new-paper flag, the date the row was added,
 * and Long links to a label collection and a paper. bindValues encodes the flag as 1 or 0 and the
 * date as epoch milliseconds. readEntity decodes both the same way from a cursor at an offset, and
 * updateKeyAfterInsert sets the generated row id on the entity.
 */
package com.obtador.readbyqxmd.model.db.v5;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

/** 
 * DAO for table DBLABEL_COLLECTION_PAPER.
*/
public class DBLabelCollectionPaperDao extends de.greenrobot.dao.AbstractDao<DBLabelCollectionPaper, Long> {

    public static final String TABLENAME = "DBLABEL_COLLECTION_PAPER";

    /**
     * Properties of entity DBLabelCollectionPaper.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals set the bind index (ordinal + 1) and the cursor column (offset + ordinal), so
         * this order must match bindValues and readEntity.
         */
        public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property isNewPaper = new de.greenrobot.dao.Property(1, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");
        public final static de.greenrobot.dao.Property dateAdded = new de.greenrobot.dao.Property(2, Date.class, "dateAdded", false, "DATE_ADDED");
        public final static de.greenrobot.dao.Property labelCollectionId = new de.greenrobot.dao.Property(3, Long.class, "labelCollectionId", false, "LABEL_COLLECTION_ID");
        public final static de.greenrobot.dao.Property paperId = new de.greenrobot.dao.Property(4, Long.class, "paperId", false, "PAPER_ID");
    };


    protected DBLabelCollectionPaperDao() {
        super(null, null);
    }

    public DBLabelCollectionPaperDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBLabelCollectionPaper entity) {
        // Bindings are cleared so that each null field below ends up as SQL NULL instead of
        // keeping a value from an earlier entity bound on the same statement.
        stmt.clearBindings();
 
        // If id is null, parameter 1 stays NULL, and the id is filled in afterwards from the row
        // id by updateKeyAfterInsert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean isNewPaper = entity.getIsNewPaper();
        if (isNewPaper != null) {
            // The flag is stored as an integer: true gives 1, false gives 0, and null leaves NULL,
            // so all three states survive a round trip.
            stmt.bindLong(2, isNewPaper ? 1L: 0L);
        }
 
        Date dateAdded = entity.getDateAdded();
        if (dateAdded != null) {
            // Only the millisecond count is stored and no time zone; for example, a Date 1500 ms
            // after the epoch is bound as 1500 and read back as new Date(1500).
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
    public Long getKey(DBLabelCollectionPaper entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public DBLabelCollectionPaper readEntity(Cursor cursor, int offset) {
        // isNull is checked for each column so that NULL becomes null. Columns are read starting
        // at offset; for example, with offset 5 the dateAdded comes from column 7 and the paperId
        // from column 9.
        DBLabelCollectionPaper entity = new DBLabelCollectionPaper(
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
        // Every field is replaced, so a NULL column wipes out whatever value the entity held
        // before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsNewPaper(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setDateAdded(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setLabelCollectionId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPaperId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }
    
    @Override
    protected Long updateKeyAfterInsert(DBLabelCollectionPaper entity, long rowId) {
        // The insert's row id is set as the entity's id and returned as the key; for example,
        // rowId 12 gives id 12.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
