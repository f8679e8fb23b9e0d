/*
 * Maps TopicEntry objects to the five columns of DBTOPIC for greenDAO's AbstractDao, which calls
 * bindValues and updateKeyAfterInsert on insert and readKey or readEntity on load. Property
 * ordinals tie each field to cursor column offset+n and statement parameter n+1, so the read and
 * bind methods must change together. SQL NULL and Java null map to each other in every column, and
 * searchRank is an Integer written through a long binding. The DaoSession passed to the public
 * constructor is kept and handed to entities in attachEntity.
 */
package com.obtador.readbyqxmd.model.db.v3;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "DBTOPIC".
*/
public class DBTopicDao extends de.greenrobot.dao.AbstractDao<TopicEntry, Long> {

    public static final String TABLENAME = "DBTOPIC";

    /**
     * Properties of entity TopicEntry.
    */
    public static class Properties {
        public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property identifier = new de.greenrobot.dao.Property(1, Long.class, "identifier", false, "IDENTIFIER");
        public final static de.greenrobot.dao.Property name = new de.greenrobot.dao.Property(2, String.class, "name", false, "NAME");
        /**
         * Integer in the entity; bindValues writes it with bindLong and readEntity reads it with
         * getInt.
         */
        public final static de.greenrobot.dao.Property searchRank = new de.greenrobot.dao.Property(3, Integer.class, "searchRank", false, "SEARCH_RANK");
        public final static de.greenrobot.dao.Property searchUserId = new de.greenrobot.dao.Property(4, Long.class, "searchUserId", false, "SEARCH_USER_ID");
    };

    /**
     * Assigned only by the public constructor and null otherwise; attachEntity passes it to each
     * attached entity.
     */
    private DaoSession daoSession;


    protected DBTopicDao() {
        super(null, null);
    }

    public DBTopicDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * A null entity gives a null key instead of throwing, and so does an entity whose id is unset.
     */
    @Override
    public Long getKey(TopicEntry entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Writes the row id from the insert back into the entity so its key is known afterwards; rowId
     * 5 makes getId() return 5.
     */
    @Override    
    protected Long updateKeyAfterInsert(TopicEntry entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TopicEntry readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, and only SQL NULL produces a null field;
        // searchRank uses getInt to match its Integer type.
        TopicEntry entity = new TopicEntry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // identifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // searchRank
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // searchUserId
        );
        return entity;
    }

    /**
     * Reads the same 5 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, TopicEntry entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSearchRank(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSearchUserId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }
    
    @Override
    protected void bindValues(SQLiteStatement stmt, TopicEntry entity) {
        // The statement is reused; this clear makes any field skipped below go in as NULL rather
        // than keep the previous entity's value.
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
            // The Integer widens to long for binding; a rank of 3 is written as 3L and read back
            // as 3.
            stmt.bindLong(4, searchRank);
        }
 
        Long searchUserId = entity.getSearchUserId();
        if (searchUserId != null) {
            stmt.bindLong(5, searchUserId);
        }
    }

    /**
     * The base class's attach step runs first, then the entity receives this DAO's session.
     */
    @Override
    protected void attachEntity(TopicEntry entity) {
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

}
