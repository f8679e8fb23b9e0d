/*
 * Maps DBTopic entities to and from the DBTOPIC table through greenDAO's AbstractDao, keyed by a
 * Long id. bindValues writes id, identifier, name, searchRank and searchUserId as parameters 1 to
 * 5, and readEntity reads them back at offset+0 to offset+4 in the same order. searchRank is an
 * Integer on the entity; it is bound as a long and read back with getInt. The constructor keeps
 * the DaoSession for attachEntity to set on each entity, and updateKeyAfterInsert copies the new
 * row id into the entity's id.
 */
package com.obtador.readbyqxmd.model.db.v7;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;

/**
 * DAO for table "DBTOPIC".
*/
public class DBTopicDao extends AbstractDao<DBTopic, Long> {

    public static final String TABLENAME = "DBTOPIC";

    /**
     * Properties of entity DBTopic.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal matches the offset used in readEntity and is one below the bind index in
         * bindValues; for example, searchRank has ordinal 3, is read at offset+3 and is bound as
         * parameter 4.
         */
        public final static de.greenrobot.dao.Property idColumn = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property identifierColumn = new de.greenrobot.dao.Property(1, Long.class, "identifier", false, "IDENTIFIER");
        public final static de.greenrobot.dao.Property nameColumn = new de.greenrobot.dao.Property(2, String.class, "name", false, "NAME");
        public final static de.greenrobot.dao.Property searchRankColumn = new de.greenrobot.dao.Property(3, Integer.class, "searchRank", false, "SEARCH_RANK");
        public final static de.greenrobot.dao.Property searchUserIdColumn = new de.greenrobot.dao.Property(4, Long.class, "searchUserId", false, "SEARCH_USER_ID");
    };


    /**
     * Set by the public constructor and handed to entities in attachEntity; it is null when the
     * protected constructor was used.
     */
    private DaoSession session;

    protected DBTopicDao() {
        super(null, null);
    }

    public DBTopicDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.session = daoSession;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBTopic entity) {
        // A null entity yields null, and so does an entity whose id has not been assigned.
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
    
    @Override
    protected void bindValues(SQLiteStatement stmt, DBTopic entity) {
        // The statement is reused, so previous bindings are cleared; each null field below is then
        // skipped and becomes NULL in the row.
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
            // SQLiteStatement binds integers only as long, so the Integer is widened; for example,
            // rank 5 is bound as 5L.
            stmt.bindLong(4, searchRank);
        }
 
        Long searchUserId = entity.getSearchUserId();
        if (searchUserId != null) {
            stmt.bindLong(5, searchUserId);
        }
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(DBTopic entity) {
        super.attachEntity(entity);
        // The session is set on the entity after the base class has attached it.
        entity.setDaoSession(session);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the _id column; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public DBTopic readEntity(Cursor cursor, int offset) {
        // searchRank is read with getInt to match the Integer field, so a stored 5 comes back as
        // Integer 5, and NULL gives null.
        DBTopic entity = new DBTopic(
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
        // Refreshes an existing DBTopic using the same offsets and types as the constructor-based
        // readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSearchRank(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSearchUserId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }
    
    @Override
    protected Long updateKeyAfterInsert(DBTopic entity, long rowId) {
        // Stores the row id from the insert as the entity's id, so afterwards getId() equals
        // rowId.
        entity.setId(rowId);
        return rowId;
    }
}
