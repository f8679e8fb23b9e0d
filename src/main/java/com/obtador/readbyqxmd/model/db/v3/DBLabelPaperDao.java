/*
 * Maps DBLabelPaper entities to the four long columns of DBLABEL_PAPER for the greenDAO base
 * class, which runs the SQL and calls these hooks. bindValues writes id, pmid, labelId and paperId
 * to positions 1 to 4. readKey and the readEntity overloads read them back in the same order from
 * a cursor offset. updateKeyAfterInsert stores the new row id in the entity. The Properties
 * ordinals, bind positions (ordinal plus one) and cursor offsets must stay aligned.
 */
package com.obtador.readbyqxmd.model.db.v3;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * DAO for table DBLABEL_PAPER.
 */
public class DBLabelPaperDao extends AbstractDao<DBLabelPaper, Long> {

    public static final String TABLENAME = "DBLABEL_PAPER";

    /**
     * Properties of entity DBLabelPaper.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key at ordinal 0 is stored in _id and read by readKey.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property pmid = new Property(1, Long.class, "pmid", false, "PMID");
        public final static Property labelId = new Property(2, Long.class, "labelId", false, "LABEL_ID");
        public final static Property paperId = new Property(3, Long.class, "paperId", false, "PAPER_ID");
    }


    /**
     * Passes null config and session, so an instance made this way has no table setup or session.
     */
    protected DBLabelPaperDao() {
        super(null, null);
    }

    public DBLabelPaperDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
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
    protected void bindValues(SQLiteStatement stmt, DBLabelPaper entity) {
        // The statement is reused and null fields are skipped below, so clearing first leaves
        // those positions NULL rather than holding the previous row's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id sends NULL for _id on insert, and the resulting row id is set by
        // updateKeyAfterInsert.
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
    public Long readKey(Cursor cursor, int offset) {
        // Only the first column is read: a row whose _id is 5 gives key 5, and a NULL _id gives
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Unlike DBLabelDao, this DAO has no attachEntity override, so entities read here get no
     * daoSession.
     */
    @Override
    public DBLabelPaper readEntity(Cursor cursor, int offset) {
        DBLabelPaper entity = new DBLabelPaper( //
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
        // All four fields, id included, are overwritten, so NULL columns clear existing values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPmid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLabelId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPaperId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }
    
    @Override
    protected Long updateKeyAfterInsert(DBLabelPaper entity, long rowId) {
        // Storing rowId as the id lets getKey return it for later updates and deletes; rowId 3
        // makes getId() return 3.
        entity.setId(rowId);
        return rowId;
    }
}
