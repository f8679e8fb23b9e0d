/*
 * Maps DBTopic objects to and from rows of the DBTOPIC table for greenDAO's AbstractDao.
 * bindValues copies an entity into a statement, readKey and the two readEntity methods read rows
 * back, and updateKeyAfterInsert and getKey keep the id equal to the row id. Properties fixes the
 * layout: ordinal n is statement index n+1 and cursor column offset+n. searchRank is the one
 * Integer field. Attached entities receive the DaoSession passed to the constructor.
 */
package com.obtador.readbyqxmd.model.db.v8;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/** 
 * DAO for table DBTOPIC.
*/
public class DBTopicDao extends AbstractDao<DBTopic, Long> {

    public static final String TABLENAME = "DBTOPIC";

    /**
     * Properties of entity DBTopic.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Only id is flagged as the primary key and it uses the _id column. The two search fields
         * sit at ordinals 3 and 4, and the code below hard-codes those positions.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property identifier = new Property(1, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property name = new Property(2, String.class, "name", false, "NAME");
        public final static Property searchRank = new Property(3, Integer.class, "searchRank", false, "SEARCH_RANK");
        public final static Property searchUserId = new Property(4, Long.class, "searchUserId", false, "SEARCH_USER_ID");
    };

    private DaoSession daoSession;


    protected DBTopicDao() {
        super(null, null);
    }

    public DBTopicDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBTopic entity) {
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
            // The Integer rank is widened to a long for SQLite, and readEntity narrows it back
            // with getInt. Since it started as an int, the round trip is exact: 42 is stored as 42
            // and read back as 42.
            stmt.bindLong(4, searchRank);
        }
 
        Long searchUserId = entity.getSearchUserId();
        if (searchUserId != null) {
            stmt.bindLong(5, searchUserId);
        }
    }

    @Override
    protected void attachEntity(DBTopic entity) {
        super.attachEntity(entity);
        // After the base class attaches the entity, this gives it the session stored by the
        // constructor, which is null after the protected no-argument constructor.
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBTopic readEntity(Cursor cursor, int offset) {
        // Arguments are positional and must follow the Properties order. Each isNull check keeps a
        // SQL NULL as a null field instead of a zero or an empty value.
        DBTopic entity = new DBTopic( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // identifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // searchRank
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // searchUserId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBTopic entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSearchRank(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSearchUserId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }
    
    @Override
    protected Long updateKeyAfterInsert(DBTopic entity, long rowId) {
        // Stores the new row id on the entity so getKey returns it afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBTopic entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao that this entity type can be updated. Every field has a setter, which
        // the in-place readEntity overload uses.
        return true;
    }
    
}
