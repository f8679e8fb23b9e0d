/*
 * Converts between rows of the DBLABEL_COLLECTION_PAPER table and DBLabelCollectionPaper objects
 * for the greenDAO base class. Each row holds a label collection id and a paper id, along with a
 * new-paper flag and an added date. bindValues writes each field at its Properties position plus
 * one, and the readEntity methods read it at offset plus position, so the three must stay in the
 * same order. After an insert, updateKeyAfterInsert copies the row id into the entity.
 */
package com.obtador.readbyqxmd.model.db.v11;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

/** 
 * DAO for table "DBLABEL_COLLECTION_PAPER".
*/
public class DBLabelCollectionPaperDao extends de.greenrobot.dao.AbstractDao<DBLabelCollectionPaper, Long> {

    public static final String TABLENAME = "DBLABEL_COLLECTION_PAPER";

    /**
     * Properties of entity DBLabelCollectionPaper.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        /**
         * SQLite has no boolean or date type, so flags are stored as 1 or 0 and dates as epoch
         * milliseconds, as bindValues and readEntity show.
         */
        public final static de.greenrobot.dao.Property IsNewPaper = new de.greenrobot.dao.Property(1, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");
        public final static de.greenrobot.dao.Property DateAdded = new de.greenrobot.dao.Property(2, Date.class, "dateAdded", false, "DATE_ADDED");
        public final static de.greenrobot.dao.Property LabelCollectionId = new de.greenrobot.dao.Property(3, Long.class, "labelCollectionId", false, "LABEL_COLLECTION_ID");
        public final static de.greenrobot.dao.Property PaperId = new de.greenrobot.dao.Property(4, Long.class, "paperId", false, "PAPER_ID");
    }


    protected DBLabelCollectionPaperDao() {
        super(null, null);
    }

    public DBLabelCollectionPaperDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        // The session goes only to the base class; this DAO keeps no reference to it.
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBLabelCollectionPaper entity) {
        // Cleared first because the reused statement would otherwise keep a previous row's value
        // wherever a null field below is skipped.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean isNewPaper = entity.getIsNewPaper();
        if (isNewPaper != null) {
            // true binds 1, false binds 0 and null stays NULL, so all three states survive a round
            // trip through readEntity.
            stmt.bindLong(2, isNewPaper ? 1L: 0L);
        }
 
        Date dateAdded = entity.getDateAdded();
        if (dateAdded != null) {
            // A Date 1500 ms after the epoch is stored as 1500 and read back as new Date(1500).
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
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBLabelCollectionPaper readEntity(Cursor cursor, int offset) {
        DBLabelCollectionPaper entity = new DBLabelCollectionPaper( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // isNewPaper
            cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)), // dateAdded
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // labelCollectionId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // paperId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBLabelCollectionPaper entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsNewPaper(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setDateAdded(cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)));
        entity.setLabelCollectionId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPaperId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBLabelCollectionPaper entity, long rowId) {
        // The row id returned by the insert becomes the entity's id; for example, rowId 7 sets id
        // 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBLabelCollectionPaper entity) {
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
