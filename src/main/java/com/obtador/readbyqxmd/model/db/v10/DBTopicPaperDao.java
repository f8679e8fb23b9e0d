package com.obtador.readbyqxmd.model.db.v10;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table "DBTOPIC_PAPER".
*/
public class DBTopicPaperDao extends de.greenrobot.dao.a_2 {

    public static final String TABLENAME = "DBTOPIC_PAPER";

    protected DBTopicPaperDao() {
        super(null, null);
    }

    /**
     * Properties of entity DBTopicPaper.
    */
    public static class Properties {
        /**
         * The leading number of each property is its cursor offset and one less than its bind
         * position. pmid, topicId and paperId are separate nullable columns alongside the _id key.
         */
        public final static de.greenrobot.dao.f id = new de.greenrobot.dao.f(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.f pmid = new de.greenrobot.dao.f(1, Long.class, "pmid", false, "PMID");
        public final static de.greenrobot.dao.f topicId = new de.greenrobot.dao.f(2, Long.class, "topicId", false, "TOPIC_ID");
        public final static de.greenrobot.dao.f paperId = new de.greenrobot.dao.f(3, Long.class, "paperId", false, "PAPER_ID");
    };

    /**
     * These overrides cast to DBTopicPaper and forward to the typed methods.
     */
    @Override
    public Object a(Object o) {
        return getKey((DBTopicPaper) o);
    }

    @Override
    protected Object a(Object o, long l) {
        return updateKeyAfterInsert((DBTopicPaper) o, l);
    }

    @Override
    protected void a(SQLiteStatement statement, Object o) {
        bindValues(statement, (DBTopicPaper) o);
    }

    @Override
    public Object c(Cursor cursor, int i) {
        return readKey(cursor, i);
    }

    @Override
    public Object d(Cursor cursor, int i) {
        return readEntity(cursor, i);
    }

    protected void bindValues(SQLiteStatement stmt, DBTopicPaper entity) {
        // Clearing first drops bindings left from an earlier use. Each null id is left unbound and
        // stored as NULL.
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

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public DBTopicPaper readEntity(Cursor cursor, int offset) {
        // Columns are read in property order from offset onward, and each NULL becomes null rather
        // than 0.
        DBTopicPaper entity = new DBTopicPaper( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // pmid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // topicId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // paperId
        );
        return entity;
    }
    
    /**
     * The row id of the insert becomes the entity's id and is returned as its key.
     */
    protected Long updateKeyAfterInsert(DBTopicPaper entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    public Long getKey(DBTopicPaper entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean a() {
        return true;
    }

}
