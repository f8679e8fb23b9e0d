/*
 * Converts between DBLabelCollectionPaper objects and rows of the DBLABEL_COLLECTION_PAPER table
 * for greenDAO's AbstractDao, which calls these hooks. Writes go through bindValues, and after an
 * insert the new row id is handed to updateKeyAfterInsert. Reads go through readKey and the two
 * readEntity overloads. Both directions follow the column order fixed by the Properties ordinals,
 * with booleans kept as 1 or 0 and dates as epoch milliseconds.
 */
package com.obtador.readbyqxmd.model.db.v10;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;

import java.util.Date;

/**
 * DAO for table "DBLABEL_COLLECTION_PAPER".
 */
public class DBLabelCollectionPaperDao extends AbstractDao<DBLabelCollectionPaper, Long> {

    public static final String TABLENAME = "DBLABEL_COLLECTION_PAPER";

    /**
     * Properties of entity DBLabelCollectionPaper, with their column names.
     */
    public static class Properties {
        /**
         * Ordinal n is bound at statement index n+1 and read from cursor column offset+n; for
         * example LabelCollectionId, ordinal 3, goes to index 4 and comes from offset+3.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property IsNewPaper = new de.greenrobot.dao.Property(1, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");
        public final static de.greenrobot.dao.Property DateAdded = new de.greenrobot.dao.Property(2, java.util.Date.class, "dateAdded", false, "DATE_ADDED");
        public final static de.greenrobot.dao.Property LabelCollectionId = new de.greenrobot.dao.Property(3, Long.class, "labelCollectionId", false, "LABEL_COLLECTION_ID");
        public final static de.greenrobot.dao.Property PaperId = new de.greenrobot.dao.Property(4, Long.class, "paperId", false, "PAPER_ID");
    }


    protected DBLabelCollectionPaperDao() {
        super(null, null);
    }

    public DBLabelCollectionPaperDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBLabelCollectionPaper entity) {
        // The statement is reused, so old bindings are cleared first; a null field is then simply
        // skipped and is written as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean isNewPaper = entity.getIsNewPaper();
        if (isNewPaper != null) {
            stmt.bindLong(2, isNewPaper ? 1l: 0l);
        }
 
        Date dateAdded = entity.getDateAdded();
        if (dateAdded != null) {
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
        // offset is the first cursor column of this entity, so with offset 2 paperId is read from
        // column 6; any nonzero stored boolean reads back as true.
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
        // Every field is set, so a NULL column also clears a value the entity held before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsNewPaper(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setDateAdded(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setLabelCollectionId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPaperId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }
    
    @Override
    protected Long updateKeyAfterInsert(DBLabelCollectionPaper entity, long rowId) {
        // Copies SQLite's row id into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBLabelCollectionPaper entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // True lets the base class update an existing entity in place through the three-argument
        // readEntity.
        return true;
    }
    
}
