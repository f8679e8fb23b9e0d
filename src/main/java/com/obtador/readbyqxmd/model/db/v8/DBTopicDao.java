package com.obtador.readbyqxmd.model.db.v8;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table DBTOPIC.
*/
public class DBTopicDao extends de.greenrobot.dao.a_2 {

    public static final String TABLENAME = "DBTOPIC";

    /**
     * Properties of entity DBTopic.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Leading numbers are column positions: cursor offset in readEntity, bind index minus one
         * in bindValues. Keep them matched with those methods.
         */
        public final static de.greenrobot.dao.f id = new de.greenrobot.dao.f(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.f identifier = new de.greenrobot.dao.f(1, Long.class, "identifier", false, "IDENTIFIER");
        public final static de.greenrobot.dao.f name = new de.greenrobot.dao.f(2, String.class, "name", false, "NAME");
        /**
         * searchRank is an Integer: bound with bindLong as a widened long and read back with
         * getInt.
         */
        public final static de.greenrobot.dao.f searchRank = new de.greenrobot.dao.f(3, Integer.class, "searchRank", false, "SEARCH_RANK");
        public final static de.greenrobot.dao.f searchUserId = new de.greenrobot.dao.f(4, Long.class, "searchUserId", false, "SEARCH_USER_ID");
    };

    private DaoSession daoSession;


    protected DBTopicDao() {
        super(null, null);
    }

    // Untyped overrides of the base DAO; each delegates to the typed method below.
    @Override
    public Object a(Object entity) {
        return entityKey((DBTopic) entity);
    }

    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((DBTopic) entity, rowId);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (DBTopic) entity);
    }

    @Override
    protected void b(Object entity) {
        attachEntity((DBTopic) entity);
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    protected void bindValues(SQLiteStatement stmt, DBTopic entity) {
        // Null fields are left unbound below, so clearing first makes them NULL rather than values
        // kept from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(2, identifier);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Integer searchRank = entity.getSearchRank();
        if (searchRank != null) {
            // The Integer widens to long for binding; readEntity narrows it again with getInt.
            stmt.bindLong(4, searchRank);
        }
 
        Long searchUserId = entity.getSearchUserId();
        if (searchUserId != null) {
            stmt.bindLong(5, searchUserId);
        }
    }

    protected void attachEntity(DBTopic entity) {
        super.b(entity);
        entity.setDaoSession(daoSession);
    }

    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the slice; NULL reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public DBTopic readEntity(Cursor cursor, int offset) {
        // Columns follow Properties order from offset; with offset 0 the id is column 0 and
        // searchUserId column 4. NULL columns become null, never 0.
        DBTopic entity = new DBTopic( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // identifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // searchRank
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // searchUserId
        );
        return entity;
    }
    
    protected Long updateKeyAfterInsert(DBTopic entity, long rowId) {
        // Stores the new row id on the entity so entityKey returns it afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    public Long entityKey(DBTopic entity) {
        // A null entity or one with no id yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean a() {
        return true;
    }
    
}
