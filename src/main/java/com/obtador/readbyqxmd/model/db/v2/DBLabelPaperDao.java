/*
 * Maps DBLABEL_PAPER rows, made of four nullable long columns with _id as the primary key, to
 * DBLabelPaper entities and back for the greenDAO base class. The Property ordinals set the
 * layout: bindValues puts field n in slot n+1, and the readers take field n from cursor column
 * offset+n. Unlike the other two DAOs here, it keeps no session and does not override
 * attachEntity, so the entities it loads are not given a session.
 */
package com.obtador.readbyqxmd.model.db.v2;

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
         * Ordinals 0 to 3 are cursor offsets and the bind slots are one higher, so PaperId at
         * ordinal 3 binds at slot 4.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property Pmid = new de.greenrobot.dao.Property(1, Long.class, "pmid", false, "PMID");
        public final static de.greenrobot.dao.Property LabelId = new de.greenrobot.dao.Property(2, Long.class, "labelId", false, "LABEL_ID");
        public final static de.greenrobot.dao.Property PaperId = new de.greenrobot.dao.Property(3, Long.class, "paperId", false, "PAPER_ID");
    };


    /**
     * Passes neither config nor session to the base class.
     */
    protected DBLabelPaperDao() {
        super(null, null);
    }

    /**
     * The session goes only to the base class; no copy is kept in this DAO.
     */
    public DBLabelPaperDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBLabelPaper entity) {
        // Clears values left on the reused statement, so fields that are null below end up as
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Left unbound when null, so the insert writes NULL and updateKeyAfterInsert then
            // stores the row id.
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
    
    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the entity's first column, so offset 4 reads column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /**
     * @inheritdoc
     */
    @Override
    public DBLabelPaper readEntity(Cursor cursor, int offset) {
        // NULL columns become null fields rather than 0.
        DBLabelPaper entity = new DBLabelPaper( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // pmid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // labelId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // paperId
        );
        return entity;
    }
     
    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, DBLabelPaper entity, int offset) {
        // Every field is overwritten, so NULL columns reset previous values to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPmid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLabelId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPaperId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }
    
    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(DBLabelPaper entity, long rowId) {
        // Writes the row id from the insert into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(DBLabelPaper entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows the base class to write the key back into entities.
        return true;
    }
    
}
