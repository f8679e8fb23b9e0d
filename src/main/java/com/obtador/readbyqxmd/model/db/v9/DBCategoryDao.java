/*
 * Maps DBCategory objects to and from rows of the DBCATEGORY table for greenDAO's AbstractDao.
 * bindValues writes an entity into a statement, readKey and the two readEntity methods turn cursor
 * rows back into entities, and updateKeyAfterInsert and getKey keep the id equal to the row id.
 * Properties fixes each column: ordinal n is statement index n+1 and cursor column offset+n. The
 * two count fields are nullable Longs. Attached entities get the DaoSession given to the
 * constructor.
 */
package com.obtador.readbyqxmd.model.db.v9;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/** 
 * DAO for table DBCATEGORY.
*/
public class DBCategoryDao extends AbstractDao<DBCategory, Long> {

    public static final String TABLENAME = "DBCATEGORY";

    /**
     * Properties of entity DBCategory.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Only id is the primary key, on the _id column. The two count columns follow name at
         * ordinals 3 and 4, and bindValues and both readEntity methods depend on those positions.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property identifier = new Property(1, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property name = new Property(2, String.class, "name", false, "NAME");
        public final static Property categorySpecialtyCount = new Property(3, Long.class, "categorySpecialtyCount", false, "CATEGORY_SPECIALTY_COUNT");
        public final static Property categoryProfessionCount = new Property(4, Long.class, "categoryProfessionCount", false, "CATEGORY_PROFESSION_COUNT");
    };

    private DaoSession daoSession;


    protected DBCategoryDao() {
        super(null, null);
    }

    public DBCategoryDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBCategory entity) {
        // The same statement serves many entities, so earlier bindings are cleared first. Any null
        // field below then stays unbound, and SQLite writes NULL.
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
            // A count of 0 is bound as 0 and read back as 0, while a null count stays NULL and
            // comes back as null, so the two cases remain distinct.
            stmt.bindLong(4, categorySpecialtyCount);
        }
 
        Long categoryProfessionCount = entity.getCategoryProfessionCount();
        if (categoryProfessionCount != null) {
            stmt.bindLong(5, categoryProfessionCount);
        }
    }

    @Override
    protected void attachEntity(DBCategory entity) {
        super.attachEntity(entity);
        // Gives the entity the session stored at construction, after the base class has attached
        // it. That session is null after the protected no-argument constructor.
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBCategory readEntity(Cursor cursor, int offset) {
        DBCategory entity = new DBCategory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // identifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // categorySpecialtyCount
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // categoryProfessionCount
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBCategory entity, int offset) {
        // Refills an existing object from the row, overwriting every field including id. A column
        // holding NULL sets its field to null rather than keeping the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategorySpecialtyCount(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setCategoryProfessionCount(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }
    
    @Override
    protected Long updateKeyAfterInsert(DBCategory entity, long rowId) {
        // Stores the new row id on the entity so getKey returns it from now on.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBCategory entity) {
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
