/*
 * Maps DBCategoryProfession objects to rows of the DBCATEGORY_PROFESSION table for greenDAO's
 * AbstractDao. Each row holds its own _id plus a categoryId and a professionId. bindValues fills
 * slots 1 to 3, and readKey and the readEntity methods read columns offset to offset+2 in the
 * ordinal order of Properties. No session is kept and attachEntity is not overridden. After an
 * insert, updateKeyAfterInsert copies the row id into the entity.
 */
package com.obtador.readbyqxmd.model.db.v10;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * DAO for table "DBCATEGORY_PROFESSION".
*/
public class DBCategoryProfessionDao extends AbstractDao<DBCategoryProfession, Long> {

    public static final String TABLENAME = "DBCATEGORY_PROFESSION";

    /**
     * Properties of entity DBCategoryProfession.
    */
    public static class Properties {
        /**
         * Each ordinal is the column position after offset, and one more than the ordinal is the
         * bind slot, so ProfessionId is ordinal 2 and slot 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CategoryId = new Property(1, Long.class, "categoryId", false, "CATEGORY_ID");
        public final static Property ProfessionId = new Property(2, Long.class, "professionId", false, "PROFESSION_ID");
    };


    /**
     * Builds an instance with no DaoConfig and no session.
     */
    protected DBCategoryProfessionDao() {
        super(null, null);
    }

    public DBCategoryProfessionDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement statement, DBCategoryProfession entity) {
        // Clears bindings left from an earlier row, so a null field below ends up as NULL rather
        // than the old value.
        statement.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
 
        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            statement.bindLong(2, categoryId);
        }
 
        Long professionId = entity.getProfessionId();
        if (professionId != null) {
            statement.bindLong(3, professionId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at column offset, giving null for a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBCategoryProfession readEntity(Cursor cursor, int offset) {
        // With an offset of 4, id, categoryId and professionId come from columns 4, 5 and 6.
        DBCategoryProfession entity = new DBCategoryProfession( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // categoryId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // professionId
        );
        return entity;
    }

    /**
     * Reads the same 3 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, DBCategoryProfession entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setProfessionId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }
    
    @Override
    protected Long updateKeyAfterInsert(DBCategoryProfession entity, long rowId) {
        // The new row id becomes the entity's id, so later updates and deletes by key match this
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBCategoryProfession entity) {
        // A null entity gives a null key.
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
