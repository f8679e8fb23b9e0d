/*
 * Maps PromotionLink objects to rows of DBPROMOTION_LINK for greenDAO's AbstractDao, which drives
 * inserts, updates and loads through the overrides here. Writing goes through bindValues, which
 * fills a reused prepared statement in column order, then updateKeyAfterInsert, which stores the
 * new row id on the entity. Reading goes through readKey and the two readEntity forms, which pull
 * the same six columns back from a cursor. The Properties ordinals fix that order: ordinal n is
 * cursor column offset+n and statement parameter n+1. Unlike the other DAOs in this package it
 * keeps no session and attaches nothing to loaded entities.
 */
package com.obtador.readbyqxmd.model.db.v3;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "DBPROMOTION_LINK".
*/
public class DBPromotionLinkDao extends de.greenrobot.dao.AbstractDao<PromotionLink, Long> {

    public static final String TABLENAME = "DBPROMOTION_LINK";

    /**
     * Properties of entity PromotionLink.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the only primary key, marked by the true flag, and maps to the _id column.
         */
        public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property identifier = new de.greenrobot.dao.Property(1, String.class, "identifier", false, "IDENTIFIER");
        public final static de.greenrobot.dao.Property type = new de.greenrobot.dao.Property(2, String.class, "type", false, "TYPE");
        public final static de.greenrobot.dao.Property url = new de.greenrobot.dao.Property(3, String.class, "url", false, "URL");
        /**
         * Boolean in the entity but an integer in the column; bindValues and readEntity convert
         * between them.
         */
        public final static de.greenrobot.dao.Property verificationRequired = new de.greenrobot.dao.Property(4, Boolean.class, "verificationRequired", false, "VERIFICATION_REQUIRED");
        public final static de.greenrobot.dao.Property promotionId = new de.greenrobot.dao.Property(5, Long.class, "promotionId", false, "PROMOTION_ID");
    };


    protected DBPromotionLinkDao() {
        super(null, null);
    }

    public DBPromotionLinkDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Returning true lets the base class run updates on PromotionLink rows.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * A null entity gives a null key instead of throwing, and so does an entity whose id is unset.
     */
    @Override
    public Long getKey(PromotionLink entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Called after an insert with the SQLite row id, so the entity's id matches the stored row; a
     * rowId of 42 makes getId() return 42.
     */
    @Override    
    protected Long updateKeyAfterInsert(PromotionLink entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PromotionLink readEntity(Cursor cursor, int offset) {
        // Column n after offset feeds constructor argument n, and SQL NULL in any column becomes a
        // null field rather than 0 or false; for verificationRequired a stored 0 reads false and
        // any other value, such as 1 or 2, reads true.
        PromotionLink entity = new PromotionLink( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // identifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // verificationRequired
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // promotionId
        );
        return entity;
    }

    /**
     * Reads the same 6 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, PromotionLink entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Same non-zero test as the constructor path, so both read forms agree on true and false.
        entity.setVerificationRequired(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setPromotionId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }
    
    @Override
    protected void bindValues(SQLiteStatement stmt, PromotionLink entity) {
        // The statement is reused, and a null field below is skipped; without this clear it would
        // keep the previous entity's value instead of going in as NULL.
        stmt.clearBindings();
 
        // Parameter indices are ordinal + 1, so id binds at 1; a null id leaves that parameter
        // NULL.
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
            // true is written as 1 and false as 0, matching the non-zero test used when reading.
            stmt.bindLong(5, verificationRequired ? 1L: 0L);
        }
 
        Long promotionId = entity.getPromotionId();
        if (promotionId != null) {
            stmt.bindLong(6, promotionId);
        }
    }

}
