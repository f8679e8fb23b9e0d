package com.obtador.readbyqxmd.model.db.v9;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table DBCATEGORY_PROFESSION.
*/
public class DBCategoryProfessionDao extends de.greenrobot.dao.a_2 {

    public static final String TABLENAME = "DBCATEGORY_PROFESSION";

    /**
     * Properties of entity DBCategoryProfession.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Leading numbers are column positions: cursor offset in readEntity and bind index minus
         * one in bindValues; change them together.
         */
        public final static de.greenrobot.dao.f id = new de.greenrobot.dao.f(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.f categoryId = new de.greenrobot.dao.f(1, Long.class, "categoryId", false, "CATEGORY_ID");
        public final static de.greenrobot.dao.f professionId = new de.greenrobot.dao.f(2, Long.class, "professionId", false, "PROFESSION_ID");
    };


    /**
     * There is no attachEntity here, so rows loaded through this DAO get no DaoSession.
     */
    protected DBCategoryProfessionDao() {
        super(null, null);
    }

    // Untyped overrides of the base DAO; each delegates to the typed method below.
    @Override
    public Object a(Object entity) {
        return entityKey((DBCategoryProfession) entity);
    }

    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((DBCategoryProfession) entity, rowId);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (DBCategoryProfession) entity);
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    protected void bindValues(SQLiteStatement stmt, DBCategoryProfession entity) {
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
 
        Long professionId = entity.getProfessionId();
        if (professionId != null) {
            stmt.bindLong(3, professionId);
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the slice; NULL reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public DBCategoryProfession readEntity(Cursor cursor, int offset) {
        // Columns follow Properties order from offset; with offset 2 the id is column 2,
        // categoryId column 3 and professionId column 4. A NULL id becomes null, not 0.
        DBCategoryProfession entity = new DBCategoryProfession( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // categoryId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // professionId
        );
        return entity;
    }
    
    protected Long updateKeyAfterInsert(DBCategoryProfession entity, long rowId) {
        // Copies the new row id onto the entity so entityKey returns it.
        entity.setId(rowId);
        return rowId;
    }
    
    public Long entityKey(DBCategoryProfession entity) {
        // Null entity or unset id gives a null key.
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
