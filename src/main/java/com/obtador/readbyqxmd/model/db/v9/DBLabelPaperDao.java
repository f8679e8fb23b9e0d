/*
 * Maps rows of the DBLABEL_PAPER table to DBLabelPaper objects for greenDAO's AbstractDao; each
 * row holds a pmid, a label id and a paper id. Cursor rows become entities in readEntity, entities
 * fill insert and update statements in bindValues, and updateKeyAfterInsert stores the new row id
 * in the entity. All four columns are nullable longs that are read and bound the same way, with
 * null mapped to null in both directions.
 */
package com.obtador.readbyqxmd.model.db.v9;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "DBLABEL_PAPER".
*/
public class DBLabelPaperDao extends AbstractDao<DBLabelPaper, Long> {

    /**
     * Each ordinal below is the cursor offset in readEntity; the bind index in bindValues is that
     * ordinal plus one.
     */
    public static final String TABLENAME = "DBLABEL_PAPER";

    /**
     * Properties of entity DBLabelPaper.
    */
    public static class Properties {
        /**
         * Only Id is marked as the primary key, stored in the _id column; the three id-like
         * columns after it are plain nullable values.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pmid = new Property(1, Long.class, "pmid", false, "PMID");
        public final static Property LabelId = new Property(2, Long.class, "labelId", false, "LABEL_ID");
        public final static Property PaperId = new Property(3, Long.class, "paperId", false, "PAPER_ID");
    }


    
    protected DBLabelPaperDao() {
        super(null, null);
    }

    public DBLabelPaperDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at the given offset, so a NULL _id gives null rather than 0.
        return !cursor.isNull(offset + 0) ? cursor.getLong(offset + 0) : null;
    }    

    @Override
    public DBLabelPaper readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so with offset 5 the id comes
        // from column 5 and paperId from column 8; each isNull guard keeps SQL NULL as a Java null
        // instead of 0.
        DBLabelPaper entity = new DBLabelPaper(
            !cursor.isNull(offset + 0) ? cursor.getLong(offset + 0) : null, // id
            !cursor.isNull(offset + 1) ? cursor.getLong(offset + 1) : null, // pmid
            !cursor.isNull(offset + 2) ? cursor.getLong(offset + 2) : null, // labelId
            !cursor.isNull(offset + 3) ? cursor.getLong(offset + 3) : null // paperId
        );
        return entity;
    }

    /**
     * Reads the same 4 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, DBLabelPaper entity, int offset) {
        entity.setId(!cursor.isNull(offset + 0) ? cursor.getLong(offset + 0) : null);
        entity.setPmid(!cursor.isNull(offset + 1) ? cursor.getLong(offset + 1) : null);
        entity.setLabelId(!cursor.isNull(offset + 2) ? cursor.getLong(offset + 2) : null);
        entity.setPaperId(!cursor.isNull(offset + 3) ? cursor.getLong(offset + 3) : null);
    }
     
  
    @Override
    protected void bindValues(SQLiteStatement stmt, DBLabelPaper entity) {
        // The statement is reused across entities, so clearing first makes each null field skipped
        // below bind as SQL NULL rather than keep an earlier value.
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
            stmt.bindLong(4, paperId);
        }
    }

    @Override
    protected Long updateKeyAfterInsert(DBLabelPaper entity, long rowId) {
        // Puts the row id that SQLite returned after the insert into the entity, so getKey returns
        // it afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBLabelPaper entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
