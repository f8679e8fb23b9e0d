/*
 * Maps DBRecent objects to and from rows of the DBRECENT table, using greenDAO's AbstractDao,
 * which calls the hooks below. bindValues fills a statement from an entity, readKey and the two
 * readEntity methods turn cursor rows back into entities, and updateKeyAfterInsert and getKey keep
 * the entity's id equal to its row id. Properties fixes the column order: ordinal n is bound at
 * statement index n+1 and read from cursor column offset+n. The created Date is stored as a long
 * of milliseconds. Entities attached by the base class receive the DaoSession this DAO was built
 * with.
 */
package com.obtador.readbyqxmd.model.db.v8;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/** 
 * DAO for table DBRECENT.
*/
public class DBRecentDao extends AbstractDao<DBRecent, Long> {

    public static final String TABLENAME = "DBRECENT";

    /**
     * Properties of entity DBRecent.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Each entry gives ordinal, Java type, property name, primary-key flag and column name.
         * Only id is the key, and it maps to the _id column. bindValues and both readEntity
         * methods hard-code these ordinals, so reordering entries here must be mirrored there.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property created = new Property(1, Date.class, "created", false, "CREATED");
        public final static Property identifier = new Property(2, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property userId = new Property(3, Long.class, "userId", false, "USER_ID");
        public final static Property paperId = new Property(4, Long.class, "paperId", false, "PAPER_ID");
    };

    private DaoSession daoSession;


    protected DBRecentDao() {
        super(null, null);
    }

    public DBRecentDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBRecent entity) {
        // The statement is reused from one entity to the next, so old values are cleared first. A
        // null field then leaves its slot unbound, which SQLite stores as NULL instead of the
        // previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Date created = entity.getCreated();
        if (created != null) {
            // A Date is stored as milliseconds: one whose getTime() is 1500 is bound as 1500 and
            // read back as new Date(1500).
            stmt.bindLong(2, created.getTime());
        }
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(3, identifier);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(4, userId);
        }
 
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(5, paperId);
        }
    }

    @Override
    protected void attachEntity(DBRecent entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity and hands it the session given to the
        // constructor. After the protected no-argument constructor, that session is null.
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBRecent readEntity(Cursor cursor, int offset) {
        DBRecent entity = new DBRecent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // created
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // identifier
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // paperId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBRecent entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreated(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setIdentifier(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPaperId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }
    
    @Override
    protected Long updateKeyAfterInsert(DBRecent entity, long rowId) {
        // Writes the new row id back onto the entity so getKey returns it from now on.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBRecent entity) {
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
