/*
 * Maps DBCategorySpecialty objects to rows of the DBCATEGORY_SPECIALTY table for greenDAO's
 * AbstractDao. Each row holds its own _id plus a categoryId and a specialtyId. bindValues writes
 * slots 1 to 3, and readKey and the readEntity methods read columns offset to offset+2 in the
 * order of the ordinals in Properties. No session is stored, and attachEntity is left to the base
 * class. updateKeyAfterInsert puts the insert's row id into the entity.
 */
package com.obtador.readbyqxmd.model.db.v10;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * DAO for table "DBCATEGORY_SPECIALTY".
*/
public class DBCategorySpecialtyDao extends AbstractDao<DBCategorySpecialty, Long> {

    public static final String TABLENAME = "DBCATEGORY_SPECIALTY";

    /**
     * Properties of entity DBCategorySpecialty.
    */
    public static class Properties {
        /**
         * Ordinals give cursor positions after offset, and each bind slot is one higher, so
         * SpecialtyId is ordinal 2 and slot 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CategoryId = new Property(1, Long.class, "categoryId", false, "CATEGORY_ID");
        public final static Property SpecialtyId = new Property(2, Long.class, "specialtyId", false, "SPECIALTY_ID");
    };


    /**
     * Builds an instance with no DaoConfig and no session.
     */
    protected DBCategorySpecialtyDao() {
        super(null, null);
    }

    public DBCategorySpecialtyDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement statement, DBCategorySpecialty entity) {
        // Earlier bindings are cleared so that a skipped null field is stored as NULL and not as a
        // stale value.
        statement.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
 
        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            statement.bindLong(2, categoryId);
        }
 
        Long specialtyId = entity.getSpecialtyId();
        if (specialtyId != null) {
            statement.bindLong(3, specialtyId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id from column offset, or null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBCategorySpecialty readEntity(Cursor cursor, int offset) {
        // Fields are taken relative to offset; with an offset of 1, specialtyId comes from column
        // 3.
        DBCategorySpecialty entity = new DBCategorySpecialty( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // categoryId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // specialtyId
        );
        return entity;
    }

    /**
     * Reads the same 3 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, DBCategorySpecialty entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSpecialtyId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }
    
    @Override
    protected Long updateKeyAfterInsert(DBCategorySpecialty entity, long rowId) {
        // The row id returned by the insert becomes the entity's id, so later operations by key
        // reach this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBCategorySpecialty entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
