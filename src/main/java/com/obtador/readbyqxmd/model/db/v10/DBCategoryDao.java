package com.obtador.readbyqxmd.model.db.v10;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "DBCATEGORY".
*/
public class DBCategoryDao extends de.greenrobot.dao.a_2 {

    public static final String TABLENAME = "DBCATEGORY";

    /**
     * Properties of entity DBCategory.
    */
    public static class Properties {
        /**
         * Position 0 is the "_id" key. The five positions are the readEntity offsets, and each
         * plus one is its bind index.
         */
        public final static de.greenrobot.dao.f Id = new de.greenrobot.dao.f(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.f Identifier = new de.greenrobot.dao.f(1, Long.class, "identifier", false, "IDENTIFIER");
        public final static de.greenrobot.dao.f Name = new de.greenrobot.dao.f(2, String.class, "name", false, "NAME");
        /**
         * Both counts are plain Long columns. Nothing in this DAO keeps them in step with rows in
         * the category specialty or category profession tables.
         */
        public final static de.greenrobot.dao.f CategorySpecialtyCount = new de.greenrobot.dao.f(3, Long.class, "categorySpecialtyCount", false, "CATEGORY_SPECIALTY_COUNT");
        public final static de.greenrobot.dao.f CategoryProfessionCount = new de.greenrobot.dao.f(4, Long.class, "categoryProfessionCount", false, "CATEGORY_PROFESSION_COUNT");
    };

    private DaoSession daoSession;


    protected DBCategoryDao() {
        super(null, null);
    }

    // Untyped overrides of the base DAO, delegating to the typed methods below.
    @Override
    public Object a(Object o) {
        return getKey((DBCategory) o);
    }

    @Override
    protected Object a(Object o, long l) {
        return updateKeyAfterInsert((DBCategory) o, l);
    }

    @Override
    protected void a(SQLiteStatement statement, Object o) {
        bindValues(statement, (DBCategory) o);
    }

    @Override
    protected void b(Object o) {
        attachEntity((DBCategory) o);
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    protected void bindValues(SQLiteStatement statement, DBCategory entity) {
        // Clearing is needed because null fields are skipped below; otherwise a reused statement
        // keeps the prior entity's value in that slot instead of NULL.
        statement.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            statement.bindLong(2, identifier);
        }
 
        String name = entity.getName();
        if (name != null) {
            statement.bindString(3, name);
        }
 
        Long categorySpecialtyCount = entity.getCategorySpecialtyCount();
        if (categorySpecialtyCount != null) {
            statement.bindLong(4, categorySpecialtyCount);
        }
 
        Long categoryProfessionCount = entity.getCategoryProfessionCount();
        if (categoryProfessionCount != null) {
            statement.bindLong(5, categoryProfessionCount);
        }
    }

    protected void attachEntity(DBCategory entity) {
        super.b(entity);
        // The session is set after the base attach, using the current value of daoSession.
        entity.setDaoSession(daoSession);
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public DBCategory readEntity(Cursor cursor, int offset) {
        // Reads five columns in Properties order from offset. With offset 2, name comes from
        // column 4 and categoryProfessionCount from column 6.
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
        // The row id returned by the insert becomes the entity's id and the returned key.
        entity.setId(rowId);
        return rowId;
    }
    
    public Long getKey(DBCategory entity) {
        // Returns null both for a null entity and for one with no id yet.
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
