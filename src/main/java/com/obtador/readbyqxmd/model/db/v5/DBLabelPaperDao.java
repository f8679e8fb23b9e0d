/*
 * Maps rows of the four-column DBLABEL_PAPER table, whose values are all Long, to DBLabelPaper
 * objects and back for greenDAO's AbstractDao: an id key, a pmid, and links to a label and a
 * paper. bindValues fills parameters 1 to 4 from the entity, the readEntity methods read the same
 * columns from a cursor at an offset, and updateKeyAfterInsert gives the entity its row id. No
 * DaoSession is stored.
 */
package com.obtador.readbyqxmd.model.db.v5;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table DBLABEL_PAPER.
*/
public class DBLabelPaperDao extends de.greenrobot.dao.AbstractDao<DBLabelPaper, Long> {

    public static final String TABLENAME = "DBLABEL_PAPER";

    /**
     * Properties of entity DBLabelPaper.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals set the bind index (ordinal + 1) and the cursor column (offset + ordinal), so
         * bindValues and readEntity must follow this order.
         */
        public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property pmid = new de.greenrobot.dao.Property(1, Long.class, "pmid", false, "PMID");
        public final static de.greenrobot.dao.Property labelId = new de.greenrobot.dao.Property(2, Long.class, "labelId", false, "LABEL_ID");
        public final static de.greenrobot.dao.Property paperId = new de.greenrobot.dao.Property(3, Long.class, "paperId", false, "PAPER_ID");
    };


    protected DBLabelPaperDao() {
        super(null, null);
    }

    public DBLabelPaperDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBLabelPaper entity) {
        // The cleared statement makes every null field below go in as SQL NULL, instead of as a
        // value bound earlier for another entity.
        stmt.clearBindings();
 
        // When id is null, parameter 1 stays NULL; after the insert, updateKeyAfterInsert sets the
        // returned row id on the entity.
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
    public Long getKey(DBLabelPaper entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public DBLabelPaper readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull so that NULL becomes null. Columns are read from
        // offset onward; for example, with offset 4 the labelId comes from column 6 and the
        // paperId from column 7.
        DBLabelPaper entity = new DBLabelPaper(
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
    public void readEntity(Cursor cursor, DBLabelPaper entity, int offset) {
        // Overwrites all four fields, including id, so a NULL column clears the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPmid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLabelId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPaperId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }
    
    @Override
    protected Long updateKeyAfterInsert(DBLabelPaper entity, long rowId) {
        // The insert's row id is set as the id and returned as the key; for example, rowId 5 gives
        // id 5.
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
