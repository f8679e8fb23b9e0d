/*
 * Maps DBPromotionLink objects to rows of the DBPROMOTION_LINK SQLite table for the greenDAO
 * framework. It follows the same scheme as the other DAOs here: bindValues writes each non-null
 * field to a statement parameter, readKey and the two readEntity variants read the fields back by
 * cursor position, and updateKeyAfterInsert copies the new row id into the entity. The DAO keeps
 * no session and defines no relation queries of its own.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table DBPROMOTION_LINK.
 */
public class DBPromotionLinkDao extends AbstractDao<DBPromotionLink, Long> {

    public static final String TABLENAME = "DBPROMOTION_LINK";

    /**
     * Properties of entity DBPromotionLink.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A Property's first argument is its cursor position and is one less than its bind index.
         * For example, Url is 3, read at offset + 3 and bound at parameter 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Identifier = new Property(1, String.class, "identifier", false, "IDENTIFIER");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property VerificationRequired = new Property(4, Boolean.class, "verificationRequired", false, "VERIFICATION_REQUIRED");
        /**
         * Stored as a plain INTEGER; createTable declares no foreign-key constraint, so the
         * database does not check that a matching promotion row exists.
         */
        public final static Property PromotionId = new Property(5, Long.class, "promotionId", false, "PROMOTION_ID");
    };

    /**
     * The session is passed only to the superclass and not kept, because this DAO does not
     * override attachEntity.
     */
    public DBPromotionLinkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order must match the Property positions and the cursor offsets used in
        // readEntity, since reads are by position. The "IF NOT EXISTS " prefix is chosen by the
        // flag and carries its own trailing space.
        db.execSQL("CREATE TABLE " + constraint + "'DBPROMOTION_LINK' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'IDENTIFIER' TEXT," + // 1: identifier
                "'TYPE' TEXT," + // 2: type
                "'URL' TEXT," + // 3: url
                "'VERIFICATION_REQUIRED' INTEGER," + // 4: verificationRequired
                "'PROMOTION_ID' INTEGER);"); // 5: promotionId
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBPromotionLink entity) {
        // Clears leftovers from the previous entity bound to the reused statement, so that skipped
        // null fields go in as NULL rather than as old values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindString(2, identifier);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        Boolean verificationRequired = entity.getVerificationRequired();
        if (verificationRequired != null) {
            // True is stored as 1 and false as 0; null is left unbound and stored as NULL.
            stmt.bindLong(5, verificationRequired ? 1L: 0L);
        }

        Long promotionId = entity.getPromotionId();
        if (promotionId != null) {
            stmt.bindLong(6, promotionId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBPromotionLink readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the six columns starting at offset. The boolean is decoded with
        // getShort != 0, so any nonzero value reads as true.
        DBPromotionLink entity = new DBPromotionLink( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // identifier
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
                cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // verificationRequired
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // promotionId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBPromotionLink entity, int offset) {
        // Overwrites every field of the given entity, including resetting fields to null when
        // their columns are NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVerificationRequired(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setPromotionId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBPromotionLink entity, long rowId) {
        // Puts the row id chosen by SQLite into the entity so later updates and deletes address
        // the same row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBPromotionLink entity) {
        // Null-safe, so a null entity gives a null key.
        if (entity != null) {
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
