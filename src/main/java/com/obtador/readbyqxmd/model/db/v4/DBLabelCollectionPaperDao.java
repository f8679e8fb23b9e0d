/*
 * Maps DBLabelCollectionPaper rows of the DBLABEL_COLLECTION_PAPER table for greenDAO's
 * AbstractDao. bindValues writes five fields to parameters 1 to 5, and the readEntity forms read
 * them back from cursor columns starting at an offset. Two conversions need care: isNewPaper is
 * stored as an integer 0 or 1, and dateAdded is stored as epoch milliseconds. Any change to one
 * side must be matched on the other. After an insert, updateKeyAfterInsert puts the new row id on
 * the entity for getKey.
 */
package com.obtador.readbyqxmd.model.db.v4;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

/** 
 * DAO for table "DBLABEL_COLLECTION_PAPER".
*/
public class DBLabelCollectionPaperDao extends de.greenrobot.dao.AbstractDao<DBLabelCollectionPaper, Long> {

    public static final String TABLENAME = "DBLABEL_COLLECTION_PAPER";

    /**
     * Properties of entity DBLabelCollectionPaper.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the _id primary key, which readKey reads.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property IsNewPaper = new de.greenrobot.dao.Property(1, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");
        /**
         * The Date property is stored as a long of milliseconds since the epoch, not as text.
         */
        public final static de.greenrobot.dao.Property DateAdded = new de.greenrobot.dao.Property(2, Date.class, "dateAdded", false, "DATE_ADDED");
        public final static de.greenrobot.dao.Property LabelCollectionId = new de.greenrobot.dao.Property(3, Long.class, "labelCollectionId", false, "LABEL_COLLECTION_ID");
        public final static de.greenrobot.dao.Property PaperId = new de.greenrobot.dao.Property(4, Long.class, "paperId", false, "PAPER_ID");
    };


    protected DBLabelCollectionPaperDao() {
        super(null, null);
    }

    public DBLabelCollectionPaperDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBLabelCollectionPaper entity) {
        // Null fields are skipped below. Clearing first keeps values bound for an earlier entity
        // out of this row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean isNewPaper = entity.getIsNewPaper();
        if (isNewPaper != null) {
            // true is bound as 1 and false as 0.
            stmt.bindLong(2, isNewPaper ? 1l: 0l);
        }
 
        Date dateAdded = entity.getDateAdded();
        if (dateAdded != null) {
            // Stores the instant as epoch milliseconds. A Date whose getTime is 1500 is bound as
            // 1500 and read back as new Date(1500).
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

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the _id column at the offset, or null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBLabelCollectionPaper readEntity(Cursor cursor, int offset) {
        // Columns are read in Properties order from the offset. Any nonzero isNewPaper counts as
        // true, and a NULL dateAdded gives null rather than a Date at zero.
        DBLabelCollectionPaper entity = new DBLabelCollectionPaper( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // isNewPaper
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // dateAdded
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // labelCollectionId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // paperId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBLabelCollectionPaper entity, int offset) {
        // Refreshes an existing entity in place with the same conversions. A NULL column sets the
        // field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsNewPaper(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setDateAdded(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setLabelCollectionId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPaperId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBLabelCollectionPaper entity, long rowId) {
        // Gives an entity inserted without an id the row id from the insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBLabelCollectionPaper entity) {
        // A null entity gives a null key.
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
