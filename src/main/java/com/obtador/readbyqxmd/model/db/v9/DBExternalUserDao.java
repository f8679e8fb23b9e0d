/*
 * Maps DBExternalUser objects to the DBEXTERNAL_USER table for greenDAO, binding ten nullable Long
 * and String fields by position and reading them back from a cursor at a caller-given offset. The
 * two-argument constructor keeps the session in its own field, and attachEntity passes that stored
 * session on to each entity after the base class has handled it. readKey, updateKeyAfterInsert and
 * getKey keep the entity's id and the _id column in step. Bind positions are Property ordinals
 * plus one and cursor positions are the offset plus the ordinal, so Properties, bindValues and
 * both readers must change together.
 */
package com.obtador.readbyqxmd.model.db.v9;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * Unlike the other DAOs here, this one overrides attachEntity.
 * Each DBExternalUser passing through there receives this DAO's session reference.
 */
public class DBExternalUserDao extends AbstractDao<DBExternalUser, Long> {

    public static final String TABLENAME = "DBEXTERNAL_USER";

    /**
     * Properties of entity DBExternalUser, mapping each field to its column.
     */
    public static class Properties {
        public final static Property rowId = new Property(0, Long.class, "id", true, "_id");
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
     * Set only by the two-argument constructor and read only by attachEntity; with the no-argument
     * constructor it stays null, and that null is what entities would receive.
     */
    private DaoSession daoSession;


    protected DBExternalUserDao() {
        super(null, null);
    }

    public DBExternalUserDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBExternalUser entity) {
        // Clearing first means each null field skipped below is written as NULL rather than a
        // value left on the reused statement from an earlier entity.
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
            // Unlike the numeric identifier and superuserId fields, creatorId is a String column,
            // so it is bound with bindString and read back with getString.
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
        // The base class's attachment runs first, and the session is set on the entity only after
        // it.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset itself; a NULL there gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBExternalUser readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus the Property ordinal; with offset 3, for example, the id
        // comes from column 3 and labelCollectionAuthorCount from column 12. A NULL column becomes
        // a null field.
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

    /**
     * Reads the same 10 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, DBExternalUser entity, int offset) {
        // Every field is overwritten, so a NULL column clears the value the existing entity held
        // before.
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
        // The SQLite row id from the insert becomes the entity's id; a row id of 9 sets id to 9
        // and returns 9.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBExternalUser entity) {
        // A null entity yields a null key instead of an exception, and so does an entity whose id
        // has not been assigned yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

}
