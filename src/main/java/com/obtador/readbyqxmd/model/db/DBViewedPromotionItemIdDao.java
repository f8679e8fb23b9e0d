/*
 * Maps DBViewedPromotionItemId objects to rows of a three-column SQLite table through greenDAO's
 * AbstractDao, keyed by the Long _id column. bindValues writes an entity's fields into a prepared
 * insert or update statement by position. readKey and both readEntity methods read them back from
 * a cursor starting at a given column offset. updateKeyAfterInsert copies the new row id into the
 * entity. A query built once and cached lists the rows whose USER_ID equals a given user id.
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
 * DAO for table DBVIEWED_PROMOTION_ITEM_ID.
 */
public class DBViewedPromotionItemIdDao extends AbstractDao<DBViewedPromotionItemId, Long> {

    /**
     * Must match the table name quoted in createTable, since the base class builds its SQL from
     * the config rather than from that statement.
     */
    public static final String TABLENAME = "DBVIEWED_PROMOTION_ITEM_ID";

    /**
     * Properties of entity DBViewedPromotionItemId.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 are the cursor offsets used in readEntity, and ordinal plus one is the
         * bind index in bindValues; the true flag marks _id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Identifier = new Property(1, String.class, "identifier", false, "IDENTIFIER");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
    };

    /**
     * Null until the first call to _queryDBUser_ViewedPromotionItemIds, which builds it once and
     * reuses it afterwards.
     */
    private Query<DBViewedPromotionItemId> dBUser_ViewedPromotionItemIdsQuery;

    public DBViewedPromotionItemIdDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table; with false it
        // throws.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes _id an alias of SQLite's rowid, so an insert with a null id is
        // given one automatically.
        db.execSQL("CREATE TABLE " + constraint + "'DBVIEWED_PROMOTION_ITEM_ID' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'IDENTIFIER' TEXT," + // 1: identifier
                "'USER_ID' INTEGER);"); // 2: userId
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBViewedPromotionItemId entity) {
        // The statement is reused and null fields are skipped below, so without clearing, a slot
        // would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, so property 0 binds at index 1.
            stmt.bindLong(1, id);
        }

        String identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindString(2, identifier);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key sit anywhere in a wider cursor; a NULL column yields null
        // instead of being read as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBViewedPromotionItemId readEntity(Cursor cursor, int offset) {
        // With offset 3, id, identifier and userId are read from columns 3, 4 and 5.
        DBViewedPromotionItemId entity = new DBViewedPromotionItemId( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // identifier
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // userId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBViewedPromotionItemId entity, int offset) {
        // Refreshes an existing object in place, using the same column order as the constructor
        // call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBViewedPromotionItemId entity, long rowId) {
        // Because _id aliases rowid, the row id returned by the insert is the new _id.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBViewedPromotionItemId entity) {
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

    /** Internal query to resolve the "viewedPromotionItemIds" to-many relationship of DBUser. */
    public List<DBViewedPromotionItemId> _queryDBUser_ViewedPromotionItemIds(Long userId) {
        // The lock only guards building the shared query, so two threads cannot both create and
        // assign it.
        synchronized (this) {
            if (dBUser_ViewedPromotionItemIdsQuery == null) {
                QueryBuilder<DBViewedPromotionItemId> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0, which setParameter fills with the real user id on
                // every call.
                queryBuilder.where(Properties.UserId.eq(null));
                dBUser_ViewedPromotionItemIdsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter
        // cannot disturb a query running on another thread.
        Query<DBViewedPromotionItemId> query = dBUser_ViewedPromotionItemIdsQuery.forCurrentThread();
        query.setParameter(0, userId);
        return query.list();
    }

}
