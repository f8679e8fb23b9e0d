/*
 * Maps DBCategorySpecialty objects to the DBCATEGORY_SPECIALTY SQLite table for greenDAO's
 * AbstractDao. It uses the same three-column layout as the category-profession links, with
 * SPECIALTY_ID in place of PROFESSION_ID. AbstractDao calls bindValues to fill insert and update
 * statements, readEntity and readKey to turn cursor rows back into objects, and
 * updateKeyAfterInsert to keep the generated row id. Unlike DBCategoryProfessionDao, it holds no
 * cached relationship query.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table DBCATEGORY_SPECIALTY.
 */
public class DBCategorySpecialtyDao extends AbstractDao<DBCategorySpecialty, Long> {

    public static final String TABLENAME = "DBCATEGORY_SPECIALTY";

    /**
     * Properties of entity DBCategorySpecialty.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 match the column order in createTable and the cursor offsets in
         * readEntity; plus one, they give the bind indexes in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CategoryId = new Property(1, Long.class, "categoryId", false, "CATEGORY_ID");
        public final static Property SpecialtyId = new Property(2, Long.class, "specialtyId", false, "SPECIALTY_ID");
    };

    public DBCategorySpecialtyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column has a NOT NULL or foreign key constraint, so any of the three may be NULL and
        // nothing checks that the referenced ids exist.
        db.execSQL("CREATE TABLE " + constraint + "'DBCATEGORY_SPECIALTY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CATEGORY_ID' INTEGER," + // 1: categoryId
                "'SPECIALTY_ID' INTEGER);"); // 2: specialtyId
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBCategorySpecialty entity) {
        // The statement is reused across entities, so old bindings are cleared first; this stores
        // a field skipped below as NULL instead of as the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(2, categoryId);
        }

        Long specialtyId = entity.getSpecialtyId();
        if (specialtyId != null) {
            // Bind index 3 is ordinal 2 plus one, because SQLite statement parameters count from
            // 1.
            stmt.bindLong(3, specialtyId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBCategorySpecialty readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so a NULL column becomes a null Long rather
        // than a number.
        DBCategorySpecialty entity = new DBCategorySpecialty( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // categoryId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // specialtyId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBCategorySpecialty entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSpecialtyId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBCategorySpecialty entity, long rowId) {
        // Called after an insert with the new row id, so an entity inserted with a null id gets
        // its key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBCategorySpecialty entity) {
        // A null entity yields a null key rather than an exception.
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
