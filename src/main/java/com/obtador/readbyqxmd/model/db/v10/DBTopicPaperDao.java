/*
 * Maps DBTopicPaper entities to the 4 integer columns of the DBTOPIC_PAPER table for greenDAO.
 * bindValues and both readEntity methods share one order: the Property with ordinal n is bound at
 * parameter n+1 and read from column offset+n. A null Long is stored as NULL and read back as
 * null. After an insert, the generated row id is written back into the entity's id.
 */
package com.obtador.readbyqxmd.model.db.v10;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "DBTOPIC_PAPER".
*/
public class DBTopicPaperDao extends AbstractDao<DBTopicPaper, Long> {

    public static final String TABLENAME = "DBTOPIC_PAPER";

    protected DBTopicPaperDao() {
        super(null, null);
    }

    public DBTopicPaperDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Properties of entity DBTopicPaper.
    */
    public static class Properties {
        /**
         * All four columns are Long. Only id is the key, mapped to "_id". pmid, topicId and
         * paperId are plain columns as far as this DAO is concerned.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property pmid = new Property(1, Long.class, "pmid", false, "PMID");
        public final static Property topicId = new Property(2, Long.class, "topicId", false, "TOPIC_ID");
        public final static Property paperId = new Property(3, Long.class, "paperId", false, "PAPER_ID");
    };

    @Override
    protected void bindValues(SQLiteStatement stmt, DBTopicPaper entity) {
        // Resetting the parameters to NULL first keeps a null field from inheriting a previously
        // bound value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long pmid = entity.getPmid();
        if (pmid != null) {
            stmt.bindLong(2, pmid);
        }
 
        Long topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindLong(3, topicId);
        }
 
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(4, paperId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBTopicPaper readEntity(Cursor cursor, int offset) {
        // Reads the 4 columns starting at offset; with offset 0, paperId comes from column 3.
        DBTopicPaper entity = new DBTopicPaper( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // pmid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // topicId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // paperId
        );
        return entity;
    }

    /**
     * Reads the same 4 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, DBTopicPaper entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPmid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTopicId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPaperId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }
    
    @Override
    protected Long updateKeyAfterInsert(DBTopicPaper entity, long rowId) {
        // The row id from the insert becomes the entity's id and is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBTopicPaper entity) {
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
