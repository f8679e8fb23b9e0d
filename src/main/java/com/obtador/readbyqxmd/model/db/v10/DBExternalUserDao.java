/*
 * Converts DBExternalUser objects to and from rows of the DBEXTERNAL_USER table for greenDAO's
 * AbstractDao. bindValues writes the ten fields into a prepared statement. readKey and the two
 * readEntity methods rebuild the key or the entity from a cursor row, and updateKeyAfterInsert and
 * getKey link each entity to its Long _id. The DaoSession passed to the public constructor is kept
 * and handed to every entity passed to attachEntity. Every method depends on the column order that
 * the Properties ordinals record.
 */
package com.obtador.readbyqxmd.model.db.v10;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table "DBEXTERNAL_USER".
*/
public class DBExternalUserDao extends de.greenrobot.dao.AbstractDao<DBExternalUser, Long> {

    public static final String TABLENAME = "DBEXTERNAL_USER";

    /**
     * Properties of entity DBExternalUser.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 9 give column positions. The bind index is ordinal plus one and the cursor
         * index is offset plus ordinal, so CREATOR_ID at ordinal 3 is bound as parameter 4 and
         * read at offset + 3.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property Identifier = new de.greenrobot.dao.Property(1, Long.class, "identifier", false, "IDENTIFIER");
        public final static de.greenrobot.dao.Property SuperuserId = new de.greenrobot.dao.Property(2, Long.class, "superuserId", false, "SUPERUSER_ID");
        public final static de.greenrobot.dao.Property CreatorId = new de.greenrobot.dao.Property(3, String.class, "creatorId", false, "CREATOR_ID");
        public final static de.greenrobot.dao.Property GenName = new de.greenrobot.dao.Property(4, String.class, "genName", false, "GEN_NAME");
        public final static de.greenrobot.dao.Property NickName = new de.greenrobot.dao.Property(5, String.class, "nickName", false, "NICK_NAME");
        public final static de.greenrobot.dao.Property FirstName = new de.greenrobot.dao.Property(6, String.class, "firstName", false, "FIRST_NAME");
        public final static de.greenrobot.dao.Property LastName = new de.greenrobot.dao.Property(7, String.class, "lastName", false, "LAST_NAME");
        public final static de.greenrobot.dao.Property Description = new de.greenrobot.dao.Property(8, String.class, "description", false, "DESCRIPTION");
        public final static de.greenrobot.dao.Property LabelCollectionAuthorCount = new de.greenrobot.dao.Property(9, Long.class, "labelCollectionAuthorCount", false, "LABEL_COLLECTION_AUTHOR_COUNT");
    }

    /**
     * Used only by attachEntity; it stays null when the protected no-argument constructor is used.
     */
    private DaoSession daoSession;


    protected DBExternalUserDao() {
        super( null, null);
    }

    public DBExternalUserDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super( config, daoSession );
        this.daoSession = daoSession;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBExternalUser entity) {
        // Clearing first resets every parameter to NULL, so a null field below is stored as NULL.
        // Otherwise it would keep a value left from the previous entity bound to this reused
        // statement.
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
            // creatorId is text although identifier and superuserId are Longs, so it is bound with
            // bindString and read back with getString.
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
        // The superclass attach runs first, then the entity receives the session. An entity
        // attached through a DAO built with the no-argument constructor would receive null.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's first column sits in the cursor row; a NULL _id gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBExternalUser readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so SQL NULL maps to a Java null. With offset 0,
        // DESCRIPTION comes from index 8 and LABEL_COLLECTION_AUTHOR_COUNT from index 9.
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
        // Overwrites every field of the existing entity, with null where a column is NULL. It does
        // not set the session, which only attachEntity does.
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
        // rowId is the row id returned by the insert; the entity's id is set to it, and it is
        // returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBExternalUser entity) {
        // A null entity gives a null key instead of throwing, as does an entity whose id is still
        // null.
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
