/*
 * Maps DBLabelPaper rows of the DBLABEL_PAPER table for greenDAO's AbstractDao. The table has four
 * Long columns: id, pmid, labelId and paperId. bindValues writes them to parameters 1 to 4, and
 * the readEntity forms read them from cursor columns offset to offset plus 3. updateKeyAfterInsert
 * puts the row id from an insert onto the entity, and getKey then returns it.
 */
package com.obtador.readbyqxmd.model.db.v4;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table "DBLABEL_PAPER".
*/
public class DBLabelPaperDao extends de.greenrobot.dao.AbstractDao<DBLabelPaper, Long> {

    public static final String TABLENAME = "DBLABEL_PAPER";

    /**
     * Properties of entity DBLabelPaper.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the _id primary key that readKey reads.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property Pmid = new de.greenrobot.dao.Property(1, Long.class, "pmid", false, "PMID");
        public final static de.greenrobot.dao.Property LabelId = new de.greenrobot.dao.Property(2, Long.class, "labelId", false, "LABEL_ID");
        public final static de.greenrobot.dao.Property PaperId = new de.greenrobot.dao.Property(3, Long.class, "paperId", false, "PAPER_ID");
    };


    protected DBLabelPaperDao() {
        super(null, null);
    }

    public DBLabelPaperDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBLabelPaper entity) {
        // Null fields below stay unbound and are stored as NULL. Clearing first keeps values from
        // an earlier bind out of this row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter index is the ordinal plus one, so id is at 1 and paperId at 4.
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

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the _id column at the offset, or null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBLabelPaper readEntity(Cursor cursor, int offset) {
        // Reads four columns starting at the offset. With offset 2, pmid comes from column 3 and
        // paperId from column 5.
        DBLabelPaper entity = new DBLabelPaper( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // pmid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // labelId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // paperId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBLabelPaper entity, int offset) {
        // Fills an existing entity in place. A NULL column sets the field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPmid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLabelId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPaperId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBLabelPaper entity, long rowId) {
        // An entity inserted with a null id takes the row id returned by the insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBLabelPaper entity) {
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
        // Returns true, so AbstractDao treats stored rows as updatable.
        return true;
    }
    
}
