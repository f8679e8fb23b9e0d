/*
 * Maps DBCategoryProfession rows of the DBCATEGORY_PROFESSION table for greenDAO's AbstractDao.
 * Each row holds its own id plus a categoryId and a professionId. bindValues writes the three
 * Longs, readKey and the readEntity pair read them back, and updateKeyAfterInsert and getKey tie
 * the id to the row id. This DAO keeps no DaoSession and does not override attachEntity.
 */
package com.obtador.readbyqxmd.model.db.v9;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/** 
 * DAO for table DBCATEGORY_PROFESSION.
*/
public class DBCategoryProfessionDao extends AbstractDao<DBCategoryProfession, Long> {

    public static final String TABLENAME = "DBCATEGORY_PROFESSION";

    /**
     * Properties of entity DBCategoryProfession.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Three Long columns: id is the primary key in _id, followed by CATEGORY_ID and
         * PROFESSION_ID at ordinals 1 and 2, which match statement indexes 2 and 3.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property categoryId = new Property(1, Long.class, "categoryId", false, "CATEGORY_ID");
        public final static Property professionId = new Property(2, Long.class, "professionId", false, "PROFESSION_ID");
    };


    protected DBCategoryProfessionDao() {
        super(null, null);
    }

    public DBCategoryProfessionDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBCategoryProfession entity) {
        // Clears the reused statement so that a null categoryId or professionId leaves its slot
        // unbound and becomes NULL, rather than repeating the previous row's value.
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

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBCategoryProfession readEntity(Cursor cursor, int offset) {
        // The three values are read in Properties order starting at offset. With offset 3, for
        // example, columns 3, 4 and 5 become id, categoryId and professionId.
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
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setProfessionId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }
    
    @Override
    protected Long updateKeyAfterInsert(DBCategoryProfession entity, long rowId) {
        // Copies the new row id onto the entity so getKey returns it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBCategoryProfession entity) {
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
