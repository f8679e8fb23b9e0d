/*
 * Maps ExternalUser entities to and from rows of the DBEXTERNAL_USER table for the greenDAO base
 * class. The base class calls bindValues to fill an insert or update statement, readEntity to
 * build an entity from a cursor row, readKey for the primary key, updateKeyAfterInsert to copy the
 * new row id back, and attachEntity to register an entity. All of these depend on one column
 * order, the ordinals in Properties: the column with ordinal n is read from cursor position offset
 * + n and bound to statement parameter n + 1. The DaoSession given at construction is kept so that
 * every attached entity receives it.
 */
package com.obtador.readbyqxmd.model.db.v2;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table "DBEXTERNAL_USER".
*/
public class DBExternalUserDao extends de.greenrobot.dao.AbstractDao<ExternalUser, Long> {

    public static final String TABLENAME = "DBEXTERNAL_USER";

    /**
     * Properties of entity ExternalUser.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds the column ordinal, Java type, entity field name, primary-key flag
         * and column name. The ordinal fixes the cursor position and bind index used below, so
         * these ten entries, readEntity, readUser and bindEntity must keep the same order.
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
    };

    /**
     * Kept so that attachDaoSession can hand this session to each entity the DAO attaches; the
     * no-argument constructor leaves it null.
     */
    private DaoSession daoSession;

    protected DBExternalUserDao() {
        super(null, null);
    }

    public DBExternalUserDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ExternalUser entity) {
        // Delegates to getEntityKey, which gives null for a null entity and otherwise the entity's
        // id, itself null before the first insert.
        return getEntityKey(entity);
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ExternalUser entity, long rowId) {
        // Copies the row id returned by the insert into the entity, so a row id of 42 leaves
        // getId() at 42, and also returns 42.
        return updateEntityKey(entity,rowId);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement statement, ExternalUser entity) {
        bindEntity(statement, entity);
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(ExternalUser entity) {
        attachDaoSession(entity);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return readLongKey(cursor, offset);
    }

    /** @inheritdoc */
    @Override
    public ExternalUser readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the ten columns starting at offset; the readEntity overload
        // that takes an entity fills an existing instance from the same columns instead.
        return readUser(cursor, offset);
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ExternalUser entity, int offset) {
        // The offset lets this row's columns start later in the cursor, as in a joined query: with
        // offset 5, id comes from cursor column 5 and CREATOR_ID from column 8. A NULL column
        // becomes a null field, not 0 or an empty string.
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

    protected void bindEntity(SQLiteStatement statement, ExternalUser entity) {
        // The same statement is reused for many entities, so old bindings are cleared first; a
        // null field is then skipped and its parameter stays NULL instead of holding the previous
        // entity's value.
        statement.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL on insert; updateKeyAfterInsert then stores the
        // resulting row id in the entity.
        if (id != null) {
            statement.bindLong(1, id);
        }
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            statement.bindLong(2, identifier);
        }
 
        Long superuserId = entity.getSuperuserId();
        if (superuserId != null) {
            statement.bindLong(3, superuserId);
        }
 
        String creatorId = entity.getCreatorId();
        if (creatorId != null) {
            statement.bindString(4, creatorId);
        }
 
        String genName = entity.getGenName();
        if (genName != null) {
            statement.bindString(5, genName);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            statement.bindString(6, nickName);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            statement.bindString(7, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            statement.bindString(8, lastName);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            statement.bindString(9, description);
        }
 
        Long labelCollectionAuthorCount = entity.getLabelCollectionAuthorCount();
        if (labelCollectionAuthorCount != null) {
            // Parameter indexes are 1-based, one above the Properties ordinal, so
            // LABEL_COLLECTION_AUTHOR_COUNT, with ordinal 9, is bound at 10.
            statement.bindLong(10, labelCollectionAuthorCount);
        }
    }

    protected void attachDaoSession(ExternalUser entity) {
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    public ExternalUser readUser(Cursor cursor, int offset) {
        // The arguments follow ordinals 0 to 9 in order, so they must line up with the parameter
        // order of the ExternalUser constructor.
        ExternalUser entity = new ExternalUser( //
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

    public Long readLongKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    protected Long updateEntityKey(ExternalUser entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    public Long getEntityKey(ExternalUser entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true marks this entity type as updatable by the base class, which matches the
        // key write-back in updateEntityKey and the in-place readEntity overload.
        return true;
    }
}
