/*
 * Converts DBExternalUser entities to and from the ten columns of the DBEXTERNAL_USER table for
 * greenDAO's AbstractDao. bindValues writes fields at their Properties ordinal plus one and both
 * readEntity methods read them at the cursor offset plus ordinal, so the column order must stay
 * the same in all three. Unlike the other DAOs in this package, it keeps the DaoSession it was
 * built with and gives it to each entity in attachEntity. Null fields are stored as NULL and NULL
 * columns read back as null.
 */
package com.obtador.readbyqxmd.model.db.v6;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table "DBEXTERNAL_USER".
*/
public class DBExternalUserDao extends de.greenrobot.dao.AbstractDao<DBExternalUser, Long> {

    public static final String TABLENAME = "DBEXTERNAL_USER";

    /**
     * Properties of entity's DBExternalUser.
    */
    public static class Properties {
        public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property identifier = new de.greenrobot.dao.Property(1, Long.class, "identifier", false, "IDENTIFIER");
        public final static de.greenrobot.dao.Property superuserId = new de.greenrobot.dao.Property(2, Long.class, "superuserId", false, "SUPERUSER_ID");
        /**
         * A String column, unlike the Long id-like fields, so it is bound with bindString and read
         * with getString.
         */
        public final static de.greenrobot.dao.Property creatorId = new de.greenrobot.dao.Property(3, String.class, "creatorId", false, "CREATOR_ID");
        public final static de.greenrobot.dao.Property genName = new de.greenrobot.dao.Property(4, String.class, "genName", false, "GEN_NAME");
        public final static de.greenrobot.dao.Property nickName = new de.greenrobot.dao.Property(5, String.class, "nickName", false, "NICK_NAME");
        public final static de.greenrobot.dao.Property firstName = new de.greenrobot.dao.Property(6, String.class, "firstName", false, "FIRST_NAME");
        public final static de.greenrobot.dao.Property lastName = new de.greenrobot.dao.Property(7, String.class, "lastName", false, "LAST_NAME");
        public final static de.greenrobot.dao.Property description = new de.greenrobot.dao.Property(8, String.class, "description", false, "DESCRIPTION");
        public final static de.greenrobot.dao.Property labelCollectionAuthorCount = new de.greenrobot.dao.Property(9, Long.class, "labelCollectionAuthorCount", false, "LABEL_COLLECTION_AUTHOR_COUNT");
    };

    /**
     * Held so attachEntity can give it to entities; it stays null when the protected no-argument
     * constructor is used.
     */
    private DaoSession daoSession;


    protected DBExternalUserDao() {
        super(null, null);
    }

    public DBExternalUserDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept here as well as in the base class because attachEntity needs the concrete
        // DaoSession type to call entity.setDaoSession.
        this.daoSession = daoSession;
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBExternalUser entity) {
        // Clearing first leaves every parameter NULL, so a null field skipped below does not keep
        // a value bound for an earlier entity.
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
        // The base class calls this when an entity becomes attached to this DAO, such as after a
        // load or insert; calling super first keeps its handling, then the entity receives this
        // DAO's session.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's slice of the row, so with offset 3 the id
        // comes from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBExternalUser readEntity(Cursor cursor, int offset) {
        // Parameter order of the all-fields constructor must match the column ordinals named in
        // the inline comments.
        DBExternalUser entity = new DBExternalUser(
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
        // Fills an existing entity in place with the same mapping as the constructor form above.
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
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBExternalUser entity, long rowId) {
        // Copies the SQLite row id into the entity, so an entity inserted with a null id carries
        // its key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBExternalUser entity) {
        // A null entity yields a null key instead of throwing.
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
