package com.obtador.readbyqxmd.model.db.v9;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table DBCATEGORY.
*/
public class DBCategoryDao extends de.greenrobot.dao.a_2 {

    public static final String TABLENAME = "DBCATEGORY";

    /**
     * Properties of entity DBCategory.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Each leading number is the column's position, matching offset plus that number in
         * readEntity and that number plus one in bindValues; keep them aligned.
         */
        public final static de.greenrobot.dao.f id = new de.greenrobot.dao.f(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.f identifier = new de.greenrobot.dao.f(1, Long.class, "identifier", false, "IDENTIFIER");
        public final static de.greenrobot.dao.f name = new de.greenrobot.dao.f(2, String.class, "name", false, "NAME");
        /**
         * The two counts are Long columns; a null count stays NULL in the row and reads back as
         * null, not 0.
         */
        public final static de.greenrobot.dao.f categorySpecialtyCount = new de.greenrobot.dao.f(3, Long.class, "categorySpecialtyCount", false, "CATEGORY_SPECIALTY_COUNT");
        public final static de.greenrobot.dao.f categoryProfessionCount = new de.greenrobot.dao.f(4, Long.class, "categoryProfessionCount", false, "CATEGORY_PROFESSION_COUNT");
    };

    private DaoSession daoSession;


    protected DBCategoryDao() {
        super(null, null);
    }

    // Untyped overrides of the base DAO; each delegates to the typed method below.
    @Override
    public Object a(Object entity) {
        return entityKey((DBCategory) entity);
    }

    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((DBCategory) entity, rowId);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (DBCategory) entity);
    }

    @Override
    protected void b(Object entity) {
        attachEntity((DBCategory) entity);
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    protected void bindValues(SQLiteStatement stmt, DBCategory entity) {
        // Null fields are left unbound below, so this clear is what makes them NULL rather than
        // values kept from the previous entity bound to this statement.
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

    protected void attachEntity(DBCategory entity) {
        // The base attach step runs before this DAO's session is set on the entity.
        super.b(entity);
        entity.setDaoSession(daoSession);
    }

    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first column of the slice; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public DBCategory readEntity(Cursor cursor, int offset) {
        // Columns follow Properties order from offset; with offset 0 the id is column 0 and
        // categoryProfessionCount column 4. NULL columns become null.
        DBCategory entity = new DBCategory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // identifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // categorySpecialtyCount
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // categoryProfessionCount
        );
        return entity;
    }
    
    protected Long updateKeyAfterInsert(DBCategory entity, long rowId) {
        // Stores the new row id on the entity so entityKey returns it from now on.
        entity.setId(rowId);
        return rowId;
    }
    
    public Long entityKey(DBCategory entity) {
        // A null entity or one with no id yields a null key instead of an exception.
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
