/*
 * Stores and loads DBTopic objects in the five-column DBTOPIC table through greenDAO's AbstractDao
 * hooks: bindValues fills statements, readEntity and readKey read cursor rows, and
 * updateKeyAfterInsert puts the new row id back on the entity. Properties, the CREATE TABLE text,
 * the bind indices and the cursor offsets all follow the same column order. attachEntity hands the
 * session to each entity this DAO handles, which DBTopic needs for its delete, update and refresh.
 * _queryDBUser_SearchTopics selects the topics whose SEARCH_USER_ID matches a given id.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table DBTOPIC.
 */
public class DBTopicDao extends AbstractDao<DBTopic, Long> {

    public static final String TABLENAME = "DBTOPIC";

    /**
     * Properties of entity DBTopic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * An ordinal gives the column's cursor position, and the bind index is one higher; for
         * example, SearchRank has ordinal 3, is bound at index 4 and is read at offset + 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Identifier = new Property(1, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property SearchRank = new Property(3, Integer.class, "searchRank", false, "SEARCH_RANK");
        public final static Property SearchUserId = new Property(4, Long.class, "searchUserId", false, "SEARCH_USER_ID");
    };

    private DaoSession daoSession;

    /**
     * Lazily built by _queryDBUser_SearchTopics and then shared by every later call.
     */
    private Query<DBTopic> dBUser_SearchTopicsQuery;

    public DBTopicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept and no error is raised.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'DBTOPIC' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'IDENTIFIER' INTEGER," + // 1: identifier
                "'NAME' TEXT," + // 2: name
                "'SEARCH_RANK' INTEGER," + // 3: searchRank
                "'SEARCH_USER_ID' INTEGER);"); // 4: searchUserId
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBTopic entity) {
        // Resets every parameter first, so a null field on this entity is written as NULL and not
        // as a value from the previous entity.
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

        // The Integer is widened to long for binding, and both readEntity methods read it back
        // with getInt.
        Integer searchRank = entity.getSearchRank();
        if (searchRank != null) {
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
        // Sets the entity's session and its DBTopicDao; without it, DBTopic's delete, update and
        // refresh throw DaoException.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBTopic readEntity(Cursor cursor, int offset) {
        // The offset is where this table's first column sits in the cursor; each field is read at
        // the offset plus its Properties ordinal, and a SQL NULL becomes a Java null.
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

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBTopic entity, long rowId) {
        // Keeps the entity's key in step with the inserted row, so a later update or delete of the
        // same object finds that row through getKey.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBTopic entity) {
        if (entity != null) {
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

    /** Internal query to resolve the "searchTopics" to-many relationship of DBUser. */
    public List<DBTopic> _queryDBUser_SearchTopics(Long searchUserId) {
        synchronized (this) {
            if (dBUser_SearchTopicsQuery == null) {
                QueryBuilder<DBTopic> queryBuilder = queryBuilder();
                // The null only marks parameter 0; setParameter replaces it with searchUserId on
                // every call, so an id of 3 lists the topics with SEARCH_USER_ID 3.
                queryBuilder.where(Properties.SearchUserId.eq(null));
                dBUser_SearchTopicsQuery = queryBuilder.build();
            }
        }
        // Each thread works on its own copy of the cached query, so parameters set here stay on
        // this thread.
        Query<DBTopic> query = dBUser_SearchTopicsQuery.forCurrentThread();
        query.setParameter(0, searchUserId);
        return query.list();
    }

}
