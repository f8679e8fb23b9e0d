/*
 * Maps DBCategorySpecialty rows of the DBCATEGORY_SPECIALTY table for greenDAO's AbstractDao. Each
 * row pairs a categoryId with a specialtyId under its own id. bindValues writes these three Longs
 * into a statement, readKey and both readEntity methods read them from a cursor at a given offset,
 * and updateKeyAfterInsert and getKey keep the id equal to the row id. No DaoSession is stored and
 * entities are not given one.
 */
package com.obtador.readbyqxmd.model.db.v9;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/** 
 * DAO for table DBCATEGORY_SPECIALTY.
*/
public class DBCategorySpecialtyDao extends AbstractDao<DBCategorySpecialty, Long> {

    public static final String TABLENAME = "DBCATEGORY_SPECIALTY";

    /**
     * Properties of entity DBCategorySpecialty.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property categoryId = new Property(1, Long.class, "categoryId", false, "CATEGORY_ID");
        public final static Property specialtyId = new Property(2, Long.class, "specialtyId", false, "SPECIALTY_ID");
    };


    protected DBCategorySpecialtyDao() {
        super(null, null);
    }

    /**
     * The session reaches only the base class. No field holds it, so no entity of this type
     * receives it from this DAO.
     */
    public DBCategorySpecialtyDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBCategorySpecialty entity) {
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
            stmt.bindLong(3, specialtyId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key at column offset, returning null when that column is NULL, so a row
        // with no key gives null and not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBCategorySpecialty readEntity(Cursor cursor, int offset) {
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
        // Overwrites all three fields on an existing object, id included, so the object ends up
        // exactly matching the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSpecialtyId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }
    
    @Override
    protected Long updateKeyAfterInsert(DBCategorySpecialty entity, long rowId) {
        // Puts the new row id on the entity so getKey returns it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBCategorySpecialty entity) {
        // Returns null for a null entity and for an entity not yet inserted whose id is unset.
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
    
}
