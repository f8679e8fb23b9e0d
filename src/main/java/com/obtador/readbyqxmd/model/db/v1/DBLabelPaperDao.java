/*
 * Maps DBLabelPaper objects, four nullable Long fields, to and from DBLABEL_PAPER rows for
 * greenDAO's AbstractDao: bindValues fills statements, and readKey or readEntity rebuilds objects
 * from cursor rows. Each field's Properties ordinal decides its bind index (ordinal plus one) and
 * its cursor column (offset plus ordinal). Unlike the other two DAOs here it keeps no session
 * field and does not override attachEntity.
 */
package com.obtador.readbyqxmd.model.db.v1;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * DAO for table "DBLABEL_PAPER".
*/
public class DBLabelPaperDao extends AbstractDao<DBLabelPaper, Long> {

    public static final String TABLENAME = "DBLABEL_PAPER";

    /**
     * Properties of entity DBLabelPaper.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the only primary key, on _id; pmid, labelId and paperId follow at ordinals 1 to 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pmid = new Property(1, Long.class, "pmid", false, "PMID");
        public final static Property LabelId = new Property(2, Long.class, "labelId", false, "LABEL_ID");
        public final static Property PaperId = new Property(3, Long.class, "paperId", false, "PAPER_ID");
    }


    /**
     * Passes no config and no session to the base class.
     */
    protected DBLabelPaperDao() {
        super(null, null);
    }

    /**
     * The session goes only to the base class; this class keeps no reference to it.
     */
    public DBLabelPaperDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBLabelPaper entity) {
        // Clearing first means a null field leaves its parameter NULL instead of the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // One-based index: ordinal 0 binds at 1, and paperId (ordinal 3) binds at 4.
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
        // Null when the _id column at offset is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBLabelPaper readEntity(Cursor cursor, int offset) {
        // Column offset plus ordinal feeds each field, so at offset 0 paperId comes from column 3;
        // NULL columns give null fields.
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
        // Refreshes an existing entity in place; a NULL column sets its field back to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPmid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLabelId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPaperId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBLabelPaper entity, long rowId) {
        // Copies the row id SQLite assigned into the entity's id and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBLabelPaper entity) {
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
