/*
 * Maps DBCategory objects onto the DBCATEGORY SQLite table for greenDAO: table creation, binding
 * of the five columns, cursor reading and row-id keys. Unlike the other DAOs here it keeps the
 * DaoSession and hands it to every entity it attaches, which lets a DBCategory call delete, update
 * and refresh on itself and lazily load its category specialties. Column positions are shared by
 * Properties, createTable, bindValues and both readEntity methods and must change together.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table DBCATEGORY.
 */
public class DBCategoryDao extends AbstractDao<DBCategory, Long> {

    public static final String TABLENAME = "DBCATEGORY";

    /**
     * Properties of entity DBCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * IDENTIFIER is the API's numeric id, used by DBCategory's merge to match incoming
         * categories to stored rows; it is not the primary key.
         */
        public final static Property Identifier = new Property(1, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        /**
         * Stored counter that DBCategory increments and decrements; the merge from the API leaves
         * it untouched.
         */
        public final static Property CategorySpecialtyCount = new Property(3, Long.class, "categorySpecialtyCount", false, "CATEGORY_SPECIALTY_COUNT");
        public final static Property CategoryProfessionCount = new Property(4, Long.class, "categoryProfessionCount", false, "CATEGORY_PROFESSION_COUNT");
    };

    /**
     * Passed to every attached entity by attachEntity below.
     */
    private DaoSession daoSession;

    public DBCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Both counts are nullable INTEGER columns; a new category from the merge stores NULL in
        // them until a count is set.
        db.execSQL("CREATE TABLE " + constraint + "'DBCATEGORY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'IDENTIFIER' INTEGER," + // 1: identifier
                "'NAME' TEXT," + // 2: name
                "'CATEGORY_SPECIALTY_COUNT' INTEGER," + // 3: categorySpecialtyCount
                "'CATEGORY_PROFESSION_COUNT' INTEGER);"); // 4: categoryProfessionCount
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBCategory entity) {
        // Parameters left unbound after the clear write NULL, so null counts stay NULL rather than
        // becoming 0.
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

        Long categorySpecialtyCount = entity.getCategorySpecialtyCount();
        if (categorySpecialtyCount != null) {
            stmt.bindLong(4, categorySpecialtyCount);
        }

        Long categoryProfessionCount = entity.getCategoryProfessionCount();
        if (categoryProfessionCount != null) {
            stmt.bindLong(5, categoryProfessionCount);
        }
    }

    @Override
    protected void attachEntity(DBCategory entity) {
        // Registers the entity with the DAO first, then gives it the session; without the session
        // call, the entity's delete, update, refresh and getCategorySpecialties throw
        // DaoException.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBCategory readEntity(Cursor cursor, int offset) {
        // Each NULL column becomes a null field, since getLong alone would turn NULL into 0 and a
        // missing count would read as zero.
        DBCategory entity = new DBCategory( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // identifier
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // categorySpecialtyCount
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // categoryProfessionCount
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBCategory entity, int offset) {
        // Refills an existing entity in place with the row's values, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategorySpecialtyCount(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setCategoryProfessionCount(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBCategory entity, long rowId) {
        // The new row id becomes the entity's id, which the merge's following updateInTx relies on
        // for freshly inserted categories.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBCategory entity) {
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

}
