package com.obtador.readbyqxmd.model.db.v10;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "DBCATEGORY_SPECIALTY".
*/
public class DBCategorySpecialtyDao extends de.greenrobot.dao.a_2 {

    public static final String TABLENAME = "DBCATEGORY_SPECIALTY";

    /**
     * Properties of entity DBCategorySpecialty.
    */
    public static class Properties {
        /**
         * _id is at position 0, followed by categoryId at 1 and specialtyId at 2. Bind indexes are
         * each position plus one.
         */
        public final static de.greenrobot.dao.f Id = new de.greenrobot.dao.f(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.f CategoryId = new de.greenrobot.dao.f(1, Long.class, "categoryId", false, "CATEGORY_ID");
        public final static de.greenrobot.dao.f SpecialtyId = new de.greenrobot.dao.f(2, Long.class, "specialtyId", false, "SPECIALTY_ID");
    };


    protected DBCategorySpecialtyDao() {
        super(null, null);
    }

    // Untyped overrides of the base DAO, delegating to the typed methods below.
    @Override
    public Object a(Object o) {
        return getKey((DBCategorySpecialty) o);
    }

    @Override
    protected Object a(Object o, long l) {
        return updateKeyAfterInsert((DBCategorySpecialty) o, l);
    }

    @Override
    protected void a(SQLiteStatement statement, Object o) {
        bindValues(statement, (DBCategorySpecialty) o);
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    protected void bindValues(SQLiteStatement statement, DBCategorySpecialty entity) {
        // A null field below leaves its slot untouched, so this clear is what makes it NULL rather
        // than a leftover value.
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

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public DBCategorySpecialty readEntity(Cursor cursor, int offset) {
        // With offset 4, the three fields come from cursor columns 4, 5 and 6. A NULL column gives
        // a null field.
        DBCategorySpecialty entity = new DBCategorySpecialty( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // categoryId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // specialtyId
        );
        return entity;
    }
    
    protected Long updateKeyAfterInsert(DBCategorySpecialty entity, long rowId) {
        // After insert the entity holds the row id, so getKey no longer returns null.
        entity.setId(rowId);
        return rowId;
    }
    
    public Long getKey(DBCategorySpecialty entity) {
        // Returns null for a null entity or for one with no id set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean a() {
        return true;
    }

}
