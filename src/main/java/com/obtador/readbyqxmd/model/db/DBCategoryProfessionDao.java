/*
 * Maps DBCategoryProfession objects to the DBCATEGORY_PROFESSION SQLite table for greenDAO's
 * AbstractDao, which calls the overrides here. createTable defines three INTEGER columns,
 * bindValues copies an entity into an insert or update statement, readKey and the readEntity
 * methods copy a cursor row back, and updateKeyAfterInsert keeps the new row id. The Properties
 * ordinals, the CREATE TABLE column order, the bind indexes and the cursor offsets all follow one
 * order, so they must change together. _queryDBProfession_CategoryProfessions lists the links of
 * one profession through a query that is built once and then reused.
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
 * DAO for table DBCATEGORY_PROFESSION.
 */
public class DBCategoryProfessionDao extends AbstractDao<DBCategoryProfession, Long> {

    public static final String TABLENAME = "DBCATEGORY_PROFESSION";

    /**
     * Properties of entity DBCategoryProfession.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is both the cursor offset and, plus one, the bind index. The true flag marks
         * it as the primary key, mapped to column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CategoryId = new Property(1, Long.class, "categoryId", false, "CATEGORY_ID");
        public final static Property ProfessionId = new Property(2, Long.class, "professionId", false, "PROFESSION_ID");
    };

    /**
     * Shared query with one placeholder parameter, built lazily under this DAO's monitor.
     */
    private Query<DBCategoryProfession> dBProfession_CategoryProfessionsQuery;

    public DBCategoryProfessionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table doesn't fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'DBCATEGORY_PROFESSION' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CATEGORY_ID' INTEGER," + // 1: categoryId
                "'PROFESSION_ID' INTEGER);"); // 2: professionId
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBCategoryProfession entity) {
        // Clearing first matters because the statement is reused. Without it, a field that is null
        // now would keep the value bound for the previous entity instead of being stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // If the id is null it stays unbound, and the INTEGER PRIMARY KEY column takes a row id
        // chosen by SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(2, categoryId);
        }

        Long professionId = entity.getProfessionId();
        if (professionId != null) {
            stmt.bindLong(3, professionId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets an entity start at a later column when the cursor holds joined columns;
        // the key is at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBCategoryProfession readEntity(Cursor cursor, int offset) {
        DBCategoryProfession entity = new DBCategoryProfession( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // categoryId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // professionId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBCategoryProfession entity, int offset) {
        // Refreshes an existing object in place. Every field is set, even when its column is NULL,
        // so stale values are cleared.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setProfessionId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBCategoryProfession entity, long rowId) {
        // Writes the SQLite row id into the entity so that later updates and deletes can find the
        // row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBCategoryProfession entity) {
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

    /** Internal query to resolve the "categoryProfessions" to-many relationship of DBProfession. */
    public List<DBCategoryProfession> _queryDBProfession_CategoryProfessions(Long professionId) {
        synchronized (this) {
            // The query is built under the lock, and only when none exists yet. eq(null) puts in a
            // placeholder that is bound on each call.
            if (dBProfession_CategoryProfessionsQuery == null) {
                QueryBuilder<DBCategoryProfession> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ProfessionId.eq(null));
                dBProfession_CategoryProfessionsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter here
        // doesn't race with other threads using the shared query.
        Query<DBCategoryProfession> query = dBProfession_CategoryProfessionsQuery.forCurrentThread();
        // Index 0 is the only placeholder from the where clause. For example, professionId 5 lists
        // every link row whose PROFESSION_ID is 5.
        query.setParameter(0, professionId);
        return query.list();
    }

}
