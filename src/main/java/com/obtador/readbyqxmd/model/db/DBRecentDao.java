/*
 * Maps DBRecent objects to a five-column SQLite table in the same way as the other generated DAOs.
 * The Date field is stored as epoch milliseconds in an INTEGER column. Every entity the base class
 * attaches receives the DaoSession so it can resolve its own relations. A lazily built,
 * parameterized query returns the recents whose USER_ID matches a given user id, and it serves the
 * to-many link from DBUser.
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
 * DAO for table DBRECENT.
 */
public class DBRecentDao extends AbstractDao<DBRecent, Long> {

    public static final String TABLENAME = "DBRECENT";

    /**
     * Properties of entity DBRecent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Created = new Property(1, java.util.Date.class, "created", false, "CREATED");
        public final static Property Identifier = new Property(2, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property UserId = new Property(3, Long.class, "userId", false, "USER_ID");
        public final static Property PaperId = new Property(4, Long.class, "paperId", false, "PAPER_ID");
    };

    /**
     * Kept so attachEntity can pass the session on to each loaded entity.
     */
    private DaoSession daoSession;

    /**
     * Built once on first use and then shared by all callers.
     */
    private Query<DBRecent> dBUser_RecentsQuery;

    public DBRecentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'DBRECENT' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CREATED' INTEGER," + // 1: created
                "'IDENTIFIER' INTEGER," + // 2: identifier
                "'USER_ID' INTEGER," + // 3: userId
                "'PAPER_ID' INTEGER);"); // 4: paperId
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBRecent entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // A Date is stored as its millisecond value, so a date 1500 ms after the epoch is bound as
        // 1500, and readEntity rebuilds it with new Date(1500).
        java.util.Date created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(2, created.getTime());
        }

        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(3, identifier);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(4, userId);
        }

        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(5, paperId);
        }
    }

    @Override
    protected void attachEntity(DBRecent entity) {
        super.attachEntity(entity);
        // The base attachment runs first, and then the entity receives the session it needs to
        // load related objects.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBRecent readEntity(Cursor cursor, int offset) {
        DBRecent entity = new DBRecent( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // created
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // identifier
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // userId
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // paperId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBRecent entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreated(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setIdentifier(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPaperId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBRecent entity, long rowId) {
        // The SQLite row id becomes the entity's id, so later updates and deletes can find the
        // row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBRecent entity) {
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

    /** Internal query to resolve the "recents" to-many relationship of DBUser. */
    public List<DBRecent> _queryDBUser_Recents(Long userId) {
        // Synchronizing on the DAO stops two threads from each building the cached query at the
        // same moment.
        synchronized (this) {
            if (dBUser_RecentsQuery == null) {
                QueryBuilder<DBRecent> queryBuilder = queryBuilder();
                // The null is only a placeholder; the real user id is filled into parameter 0 on
                // each call.
                queryBuilder.where(Properties.UserId.eq(null));
                dBUser_RecentsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy for this thread, so setting the parameter cannot disturb
        // another thread that is using the shared query.
        Query<DBRecent> query = dBUser_RecentsQuery.forCurrentThread();
        query.setParameter(0, userId);
        // Returns every row whose USER_ID equals userId.
        return query.list();
    }

}
