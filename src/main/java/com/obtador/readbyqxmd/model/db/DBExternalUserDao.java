/*
 * Maps DBExternalUser objects to the ten-column DBEXTERNAL_USER table for greenDAO's AbstractDao.
 * bindValues copies entity fields into a statement by position, readKey and readEntity build or
 * refresh an entity from cursor columns at an offset, and updateKeyAfterInsert writes the assigned
 * rowid back. Unlike the consent DAOs, it keeps the session it was created with, hands it to each
 * entity passed to attachEntity, and has no relationship queries. The column order must stay the
 * same in Properties, createTable, bindValues and readEntity.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table DBEXTERNAL_USER.
 */
public class DBExternalUserDao extends AbstractDao<DBExternalUser, Long> {

    /**
     * createTable writes the same name as a literal, so both must change together.
     */
    public static final String TABLENAME = "DBEXTERNAL_USER";

    /**
     * Properties of entity DBExternalUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal doubles as the cursor offset, and the bind index is the ordinal plus one, so
         * LabelCollectionAuthorCount at ordinal 9 binds at index 10.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * In this table IDENTIFIER is a Long held in an INTEGER column, unlike the text
         * identifiers of the consent tables.
         */
        public final static Property Identifier = new Property(1, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property SuperuserId = new Property(2, Long.class, "superuserId", false, "SUPERUSER_ID");
        public final static Property CreatorId = new Property(3, String.class, "creatorId", false, "CREATOR_ID");
        public final static Property GenName = new Property(4, String.class, "genName", false, "GEN_NAME");
        public final static Property NickName = new Property(5, String.class, "nickName", false, "NICK_NAME");
        public final static Property FirstName = new Property(6, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(7, String.class, "lastName", false, "LAST_NAME");
        public final static Property Description = new Property(8, String.class, "description", false, "DESCRIPTION");
        public final static Property LabelCollectionAuthorCount = new Property(9, Long.class, "labelCollectionAuthorCount", false, "LABEL_COLLECTION_AUTHOR_COUNT");
    };

    /**
     * Kept so attachEntity can pass it on to each entity.
     */
    private DaoSession daoSession;

    public DBExternalUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // true gives CREATE TABLE IF NOT EXISTS, which leaves an existing table alone; false lets
        // execSQL fail when the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // CREATOR_ID is TEXT while IDENTIFIER and SUPERUSER_ID are INTEGER. The INTEGER PRIMARY
        // KEY id is the rowid and is given a value when a row is inserted with a NULL id.
        db.execSQL("CREATE TABLE " + constraint + "'DBEXTERNAL_USER' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'IDENTIFIER' INTEGER," + // 1: identifier
                "'SUPERUSER_ID' INTEGER," + // 2: superuserId
                "'CREATOR_ID' TEXT," + // 3: creatorId
                "'GEN_NAME' TEXT," + // 4: genName
                "'NICK_NAME' TEXT," + // 5: nickName
                "'FIRST_NAME' TEXT," + // 6: firstName
                "'LAST_NAME' TEXT," + // 7: lastName
                "'DESCRIPTION' TEXT," + // 8: description
                "'LABEL_COLLECTION_AUTHOR_COUNT' INTEGER);"); // 9: labelCollectionAuthorCount
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBExternalUser entity) {
        // The statement is shared between calls, so earlier bindings are cleared and every null
        // field below ends up as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Index 1 holds ordinal 0; leaving a null id unbound lets SQLite assign it.
            stmt.bindLong(1, id);
        }

        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            // Both numeric ids are bound as longs, at indexes 2 and 3.
            stmt.bindLong(2, identifier);
        }

        Long superuserId = entity.getSuperuserId();
        if (superuserId != null) {
            stmt.bindLong(3, superuserId);
        }

        String creatorId = entity.getCreatorId();
        if (creatorId != null) {
            // Strings are bound as text, and a null string field is simply not bound.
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
            // Last parameter; a null count is stored as NULL, not as 0.
            stmt.bindLong(10, labelCollectionAuthorCount);
        }
    }

    @Override
    protected void attachEntity(DBExternalUser entity) {
        // The base bookkeeping runs first, then the saved session is passed to the entity through
        // __setDaoSession.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column sits at the start of this entity's columns, so with offset 3 it is column
        // 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBExternalUser readEntity(Cursor cursor, int offset) {
        // Creates an entity from ten columns starting at offset; every NULL column becomes null,
        // and the numeric columns are read with getLong.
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
        // Refreshes an existing entity in place using the same offsets, so a NULL column clears a
        // value the entity held.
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
        // The rowid returned by the insert becomes the entity's id and its key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBExternalUser entity) {
        // A null entity has no key, so null is returned.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Entities have a setter for every field, including setId, so they can be updated in
        // place.
        return true;
    }

}
