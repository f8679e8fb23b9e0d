/*
 * Converts DBExternalUser objects to and from rows of the DBEXTERNAL_USER table through greenDAO's
 * AbstractDao, using the Long row id as the key. Unlike a plain mapping DAO, it also hands its
 * DaoSession to each entity it attaches. On writes, bindValues copies ten nullable fields into a
 * reused prepared statement; on reads, the two readEntity overloads take them back from a cursor
 * in the same order. Each Properties ordinal is the cursor column after the offset, and one more
 * than it is the bind index.
 */
package com.obtador.readbyqxmd.model.db.v5;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * DAO for table "DBEXTERNAL_USER".
*/
public class DBExternalUserDao extends AbstractDao<DBExternalUser, Long> {

    public static final String TABLENAME = "DBEXTERNAL_USER";

    /**
     * Properties of entity DBExternalUser.
    */
    public static class Properties {
        /**
         * Ordinals go from 0 to 9; bindValues uses ordinal + 1 and readEntity uses offset +
         * ordinal, so a change to the column list has to be made in Properties, bindValues and
         * both readEntity methods together.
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
    }

    /**
     * Holds the session in its concrete DaoSession type so attachEntity can pass it on to
     * entities; it stays null when the protected no-argument constructor is used.
     */
    private DaoSession daoSession;


    /**
     * Passes no config and no session to the base class and leaves daoSession null, so any entity
     * attached through this instance would be given a null session.
     */
    protected DBExternalUserDao() {
        super(null, null);
    }

    public DBExternalUserDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBExternalUser entity) {
        // The prepared statement is reused for each entity, so clearing it first makes every field
        // skipped below become SQL NULL instead of keeping a value from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // If the id is null it is left unbound, and after an insert updateKeyAfterInsert saves
            // the reported row id on the entity.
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
            // creatorId is text, unlike the Long identifier and superuserId, so it is bound as a
            // string.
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
            // The last column, bound at index 10 and read at offset + 9.
            stmt.bindLong(10, labelCollectionAuthorCount);
        }
    }

    @Override
    protected void attachEntity(DBExternalUser entity) {
        // The base attach runs first, then the entity gets this DAO's session; the base class
        // calls this when an entity is loaded or inserted and attached.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key column at the offset, and a NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBExternalUser readEntity(Cursor cursor, int offset) {
        // The arguments are passed by position, so their order must match the DBExternalUser
        // constructor's parameters, as named by the trailing comments; with offset 3, description
        // would be read from column 11.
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

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBExternalUser entity, int offset) {
        // Overwrites every field of an existing instance in column order, so NULL columns set
        // their fields to null.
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
    
    /**
     * Saves the inserted row's id on the entity and also returns it as the key.
     */
    @Override
    protected Long updateKeyAfterInsert(DBExternalUser entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBExternalUser entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Marks DBExternalUser instances as writable, which the setter-based readEntity and
        // updateKeyAfterInsert rely on.
        return true;
    }

}
