package com.obtador.readbyqxmd.model.db.v9;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table DBCATEGORY_SPECIALTY.
*/
public class DBCategorySpecialtyDao extends de.greenrobot.dao.a_2 {

    public static final String TABLENAME = "DBCATEGORY_SPECIALTY";

    /**
     * Properties of entity DBCategorySpecialty.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Leading numbers are column positions: cursor offset in readEntity and bind index minus
         * one in bindValues; keep them matched.
         */
        public final static de.greenrobot.dao.f id = new de.greenrobot.dao.f(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.f categoryId = new de.greenrobot.dao.f(1, Long.class, "categoryId", false, "CATEGORY_ID");
        public final static de.greenrobot.dao.f specialtyId = new de.greenrobot.dao.f(2, Long.class, "specialtyId", false, "SPECIALTY_ID");
    };


    /**
     * No attachEntity here, so rows loaded through this DAO are given no DaoSession.
     */
    protected DBCategorySpecialtyDao() {
        super(null, null);
    }

    // Untyped overrides of the base DAO; each delegates to the typed method below.
    @Override
    public Object a(Object entity) {
        return entityKey((DBCategorySpecialty) entity);
    }

    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((DBCategorySpecialty) entity, rowId);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (DBCategorySpecialty) entity);
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    protected void bindValues(SQLiteStatement stmt, DBCategorySpecialty entity) {
        // Null ids are skipped below; clearing first makes them NULL instead of ids left from the
        // previous row bound to this statement.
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

    public Long readKey(Cursor cursor, int offset) {
        // The key is the slice's first column; NULL reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public DBCategorySpecialty readEntity(Cursor cursor, int offset) {
        // Columns follow Properties order from offset; with offset 2 the id is column 2,
        // categoryId column 3 and specialtyId column 4. A NULL id becomes null, not 0.
        DBCategorySpecialty entity = new DBCategorySpecialty( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // categoryId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // specialtyId
        );
        return entity;
    }
    
    protected Long updateKeyAfterInsert(DBCategorySpecialty entity, long rowId) {
        // Puts the new row id on the entity so entityKey returns it.
        entity.setId(rowId);
        return rowId;
    }
    
    public Long entityKey(DBCategorySpecialty entity) {
        // A null entity or unset id yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean a() {
        return true;
    }
    
}
