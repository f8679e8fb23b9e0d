/*
 * Maps DBKeyword entities to rows of the DBKEYWORD table for greenDAO's AbstractDao, which calls
 * bindValues when writing a row and readKey or readEntity when reading one. Property ordinal n,
 * bind index n+1 and cursor position offset+n must all follow the seven-column order in
 * createTable. attachEntity passes this DAO's session to each attached keyword, which is what
 * DBKeyword's delete, update, refresh and getPapers rely on. _queryDBUser_Keywords returns the
 * keywords whose USER_ID equals a given id, reusing one lazily built query.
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
 * DAO for table DBKEYWORD.
 */
public class DBKeywordDao extends AbstractDao<DBKeyword, Long> {

    /**
     * createTable spells out 'DBKEYWORD' itself rather than using this constant, so a rename needs
     * both.
     */
    public static final String TABLENAME = "DBKEYWORD";

    /**
     * Properties of entity DBKeyword.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Identifier is the column DBKeyword.getKeyword and insertAndRetrieveDbEntities look rows
         * up by; the primary key stays Id.
         */
        public final static Property Identifier = new Property(1, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property NewPaperCount = new Property(3, Integer.class, "newPaperCount", false, "NEW_PAPER_COUNT");
        public final static Property TotalPaperCount = new Property(4, Integer.class, "totalPaperCount", false, "TOTAL_PAPER_COUNT");
        public final static Property UnreadPaperCount = new Property(5, Integer.class, "unreadPaperCount", false, "UNREAD_PAPER_COUNT");
        public final static Property UserId = new Property(6, Long.class, "userId", false, "USER_ID");
    };

    /**
     * Used only in attachEntity to hand the session to entities.
     */
    private DaoSession daoSession;

    /**
     * Created on the first _queryDBUser_Keywords call and shared across threads afterwards.
     */
    private Query<DBKeyword> dBUser_KeywordsQuery;

    public DBKeywordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so creating an existing table becomes a no-op instead of
        // an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'DBKEYWORD' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'IDENTIFIER' INTEGER," + // 1: identifier
                "'NAME' TEXT," + // 2: name
                "'NEW_PAPER_COUNT' INTEGER," + // 3: newPaperCount
                "'TOTAL_PAPER_COUNT' INTEGER," + // 4: totalPaperCount
                "'UNREAD_PAPER_COUNT' INTEGER," + // 5: unreadPaperCount
                "'USER_ID' INTEGER);"); // 6: userId
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBKeyword entity) {
        // The statement is reused, so clearing first is what writes NULL for a null field instead
        // of the previous keyword's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so on insert SQLite assigns the rowid, which
            // updateKeyAfterInsert then writes back.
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

        Integer newPaperCount = entity.getNewPaperCount();
        if (newPaperCount != null) {
            stmt.bindLong(4, newPaperCount);
        }

        Integer totalPaperCount = entity.getTotalPaperCount();
        if (totalPaperCount != null) {
            stmt.bindLong(5, totalPaperCount);
        }

        Integer unreadPaperCount = entity.getUnreadPaperCount();
        if (unreadPaperCount != null) {
            // unreadPaperCount is written as whatever the entity holds, including the 0 set by
            // DBKeyword.resetUnreadPaperCount.
            stmt.bindLong(6, unreadPaperCount);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(7, userId);
        }
    }

    @Override
    protected void attachEntity(DBKeyword entity) {
        super.attachEntity(entity);
        // Sets the entity's daoSession and myDao, after the base class's own attach step.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row; it is nonzero when a join
        // puts other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBKeyword readEntity(Cursor cursor, int offset) {
        // Each column goes through isNull first, so a NULL column becomes a null field rather than
        // a primitive number.
        DBKeyword entity = new DBKeyword( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // identifier
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // newPaperCount
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // totalPaperCount
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // unreadPaperCount
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // userId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBKeyword entity, int offset) {
        // Refills an existing entity in place, as refresh needs, using the same column positions
        // as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNewPaperCount(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTotalPaperCount(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setUnreadPaperCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBKeyword entity, long rowId) {
        // For the INTEGER PRIMARY KEY column _id, the inserted rowid is the key value.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBKeyword entity) {
        // A null entity returns a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // true allows update calls, which DBKeyword.insertAndRetrieveDbEntities makes through
        // updateInTx.
        return true;
    }

    /** Internal query to resolve the "keywords" to-many relationship of DBUser. */
    public List<DBKeyword> _queryDBUser_Keywords(Long userId) {
        // Construction is checked under the DAO's lock, so only one shared Query is built even
        // when first calls race.
        synchronized (this) {
            if (dBUser_KeywordsQuery == null) {
                QueryBuilder<DBKeyword> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0, which each call fills with its userId.
                queryBuilder.where(Properties.UserId.eq(null));
                dBUser_KeywordsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a per-thread instance, so the setParameter below does not
        // affect another thread using the shared query.
        Query<DBKeyword> query = dBUser_KeywordsQuery.forCurrentThread();
        query.setParameter(0, userId);
        return query.list();
    }

}
