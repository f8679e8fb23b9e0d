/*
 * Maps DBExternalUser entities to rows of the DBEXTERNAL_USER table through the greenDAO base
 * class, using ten nullable columns. Besides the _id key, a row holds two numeric identifiers,
 * several name and text fields and a count. bindValues writes the fields at parameter positions 1
 * to 10, and readEntity reads them back from a cursor offset in the same order. Unlike a plain
 * mapping, this DAO keeps the DaoSession it was built with and hands it to every entity the base
 * class attaches. updateKeyAfterInsert stores the SQLite row id in the entity's id.
 */
package com.obtador.readbyqxmd.model.db.v4;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.Property;

public class DBExternalUserDao extends de.greenrobot.dao.AbstractDao<DBExternalUser, Long> {

    public static final String TABLENAME = "DBEXTERNAL_USER";

    /**
     * Properties of entity DBExternalUser.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal. It gives both the cursor column after
         * the offset and, plus one, the parameter index in bindValues; creatorId, for example, is
         * ordinal 3 and is bound at index 4.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property identifier = new Property(1, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property superuserId = new Property(2, Long.class, "superuserId", false, "SUPERUSER_ID");
        public final static Property creatorId = new Property(3, String.class, "creatorId", false, "CREATOR_ID");
        public final static Property genName = new Property(4, String.class, "genName", false, "GEN_NAME");
        public final static Property nickName = new Property(5, String.class, "nickName", false, "NICK_NAME");
        public final static Property firstName = new Property(6, String.class, "firstName", false, "FIRST_NAME");
        public final static Property lastName = new Property(7, String.class, "lastName", false, "LAST_NAME");
        public final static Property description = new Property(8, String.class, "description", false, "DESCRIPTION");
        public final static Property labelCollectionAuthorCount = new Property(9, Long.class, "labelCollectionAuthorCount", false, "LABEL_COLLECTION_AUTHOR_COUNT");
    };

    /**
     * Set once by the public constructor and passed on in attachEntity. It stays null on an
     * instance made with the protected no-argument constructor.
     */
    private DaoSession daoSession;

    protected DBExternalUserDao() {
        super(null, null);
    }

    public DBExternalUserDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // The base class receives the session too, but this copy is kept so attachEntity can give
        // it to each entity.
        this.daoSession = daoSession;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBExternalUser entity) {
        // Clearing first makes every field skipped as null bind as SQL NULL, rather than a value
        // left from an earlier bind on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(2, identifier);
        }
 
        Long superuserId = entity.getSuperuserId();
        if (superuserId != null) {
            stmt.bindLong(3, superuserId);
        }
 
        String creatorId = entity.getCreatorId();
        if (creatorId != null) {
            // The text columns, from creatorId to description, are bound with bindString at
            // indexes 4 to 9. The numeric columns use bindLong.
            stmt.bindString(4, creatorId);
        }
 
        String genName = entity.getGenName();
        if (genName != null) {
            stmt.bindString(5, genName);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(6, nickName);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(7, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(8, lastName);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(9, description);
        }
 
        Long labelCollectionAuthorCount = entity.getLabelCollectionAuthorCount();
        if (labelCollectionAuthorCount != null) {
            stmt.bindLong(10, labelCollectionAuthorCount);
        }
    }

    @Override
    protected void attachEntity(DBExternalUser entity) {
        // The base class attaches the entity first, and then the entity gets the session
        // reference. Entities loaded or inserted through this DAO therefore carry the session the
        // DAO was built with.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the given offset. A NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBExternalUser readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before it is read, so NULL text or numbers stay null
        // in the entity. With offset 3, labelCollectionAuthorCount comes from cursor column 12.
        DBExternalUser entity = new DBExternalUser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // identifier
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // superuserId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // creatorId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // genName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // nickName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // firstName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lastName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // description
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // labelCollectionAuthorCount
        );
        return entity;
    }

    /**
     * Reads the same 10 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, DBExternalUser entity, int offset) {
        // Overwrites all ten fields of the given entity, including setting any whose column is
        // NULL to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSuperuserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCreatorId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGenName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNickName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFirstName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDescription(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLabelCollectionAuthorCount(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
    }
    
    @Override
    protected Long updateKeyAfterInsert(DBExternalUser entity, long rowId) {
        // Copies the new row id into the entity, so getKey returns it after the insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBExternalUser entity) {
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
