/*
 * Maps DBCategory objects to rows of the DBCATEGORY table for greenDAO's AbstractDao, which issues
 * the SQL and calls back here. bindValues writes the five fields into slots 1 to 5. readKey and
 * the two readEntity methods read columns offset to offset+4 in the order of the ordinals in
 * Properties. attachEntity lets the base class attach an entity and then gives it the DaoSession
 * kept from the constructor. updateKeyAfterInsert writes the new row id back into the entity.
 */
package com.obtador.readbyqxmd.model.db.v10;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * DAO for table "DBCATEGORY".
*/
public class DBCategoryDao extends AbstractDao<DBCategory, Long> {

    public static final String TABLENAME = "DBCATEGORY";

    /**
     * Properties of entity DBCategory.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the key column _id. The ordinals set the cursor positions relative to
         * offset, and each bind slot is one higher, so CategoryProfessionCount is ordinal 4 and
         * slot 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Identifier = new Property(1, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        /**
         * Both count columns are Long, so they are bound with bindLong and read with getLong.
         */
        public final static Property CategorySpecialtyCount = new Property(3, Long.class, "categorySpecialtyCount", false, "CATEGORY_SPECIALTY_COUNT");
        public final static Property CategoryProfessionCount = new Property(4, Long.class, "categoryProfessionCount", false, "CATEGORY_PROFESSION_COUNT");
    };

    /**
     * Set only by the public constructor and passed on in attachEntity.
     */
    private DaoSession daoSession;


    /**
     * Builds an instance with no DaoConfig and no session.
     */
    protected DBCategoryDao() {
        super(null, null);
    }

    public DBCategoryDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected void bindValues(SQLiteStatement statement, DBCategory entity) {
        // Clearing first is needed because a null field is skipped below, and without the clear it
        // would keep the value bound for an earlier row instead of becoming NULL.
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

    @Override
    protected void attachEntity(DBCategory entity) {
        // The base class attaches the entity first, and then the entity receives the session.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is at column offset, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBCategory readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset; with an offset of 0, name comes from column 2 and
        // categoryProfessionCount from column 4.
        DBCategory entity = new DBCategory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // identifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // categorySpecialtyCount
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // categoryProfessionCount
        );
        return entity;
    }

    /**
     * Reads the same 5 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, DBCategory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategorySpecialtyCount(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setCategoryProfessionCount(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }
    
    @Override
    protected Long updateKeyAfterInsert(DBCategory entity, long rowId) {
        // The row id from the insert becomes the entity's id, so later operations by key find this
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBCategory entity) {
        // A null entity returns a null key instead of throwing.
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
