/*
 * Maps DBLabel objects to and from rows of the DBLABEL table for greenDAO's AbstractDao, which
 * calls bindValues to fill insert and update statements and readKey or a readEntity method to
 * rebuild an object from a cursor row. Each field's ordinal in Properties fixes both its one-based
 * bind index (ordinal plus one) and its cursor column (offset plus ordinal), so Properties,
 * bindValues and both readEntity methods must list fields in the same order. Booleans are kept as
 * 1 or 0, lastModified as epoch milliseconds, and any column may be NULL.
 */
package com.obtador.readbyqxmd.model.db.v1;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBLABEL".
*/
public class DBLabelDao extends AbstractDao<DBLabel, Long> {

    /**
     * Name of the table whose columns Properties describes.
     */
    public static final String TABLENAME = "DBLABEL";

    /**
     * Properties of entity DBLabel.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument of each Property is its zero-based column ordinal; Id is the only
         * primary-key property (fourth argument true) and maps to _id, the column readKey and
         * getKey work with.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ContentRequiresUpdate = new Property(1, Boolean.class, "contentRequiresUpdate", false, "CONTENT_REQUIRES_UPDATE");
        public final static Property FollowerCount = new Property(2, Long.class, "followerCount", false, "FOLLOWER_COUNT");
        public final static Property Identifier = new Property(3, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property IdentifierV2 = new Property(4, String.class, "identiferV2", false, "IDENTIFER_V2");
        public final static Property LabelDescription = new Property(5, String.class, "labelDescription", false, "LABEL_DESCRIPTION");
        public final static Property LabelPublic = new Property(6, Boolean.class, "labelPublic", false, "LABEL_PUBLIC");
        public final static Property LastModified = new Property(7, Date.class, "lastModified", false, "LAST_MODIFIED");
        public final static Property Name = new Property(8, String.class, "name", false, "NAME");
        public final static Property ShareUrl = new Property(9, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property UserId = new Property(10, Long.class, "userId", false, "USER_ID");
    }

    /**
     * Session handed to each entity in attachEntity; stays null when the one-argument constructor
     * built this DAO, so entities then receive null.
     */
    private DaoSession daoSession;


    /**
     * Passes no config and no session to the base class.
     */
    protected DBLabelDao() {
        super(null, null);
    }

    public DBLabelDao(DaoConfig config) {
        super(config);
    }

    /**
     * Keeps the session so attachEntity can pass it on to entities.
     */
    public DBLabelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBLabel entity) {
        // A reused statement keeps its previous bindings, so they are cleared first; each null
        // field below is then skipped and its parameter stays NULL instead of holding the last
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes are one-based, so ordinal 0 binds at 1 and every later field at
            // its ordinal plus one.
            stmt.bindLong(1, id);
        }
 
        Boolean contentRequiresUpdate = entity.getContentRequiresUpdate();
        if (contentRequiresUpdate != null) {
            // A Boolean is stored as an integer: true binds 1, false binds 0, and readEntity turns
            // any nonzero value back into true.
            stmt.bindLong(2, contentRequiresUpdate ? 1L: 0L);
        }
 
        Long followerCount = entity.getFollowerCount();
        if (followerCount != null) {
            stmt.bindLong(3, followerCount);
        }
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(4, identifier);
        }
 
        String identiferV2 = entity.getIdentiferV2();
        if (identiferV2 != null) {
            stmt.bindString(5, identiferV2);
        }
 
        String labelDescription = entity.getLabelDescription();
        if (labelDescription != null) {
            stmt.bindString(6, labelDescription);
        }
 
        Boolean labelPublic = entity.getLabelPublic();
        if (labelPublic != null) {
            stmt.bindLong(7, labelPublic ? 1L: 0L);
        }
 
        Date lastModified = entity.getLastModified();
        if (lastModified != null) {
            // Stored as milliseconds since the epoch; a Date of 1500 ms binds 1500 and readEntity
            // rebuilds it with new Date(1500).
            stmt.bindLong(8, lastModified.getTime());
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(10, shareUrl);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(11, userId);
        }
    }

    @Override
    protected void attachEntity(DBLabel entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity, then gives it this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column is NULL, otherwise its value; offset is where this
        // entity's columns begin in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBLabel readEntity(Cursor cursor, int offset) {
        // Each field reads column offset plus its ordinal, so with offset 3 the name (ordinal 8)
        // comes from column 11; a NULL column gives a null field, never 0 or false.
        DBLabel entity = new DBLabel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // contentRequiresUpdate
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // followerCount
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // identifier
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // identiferV2
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // labelDescription
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // labelPublic
            cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)), // lastModified
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // shareUrl
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // userId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBLabel entity, int offset) {
        // Overwrites every field of an existing entity with the same columns and NULL rules as the
        // constructor form, so a NULL column clears a field that had a value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContentRequiresUpdate(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setFollowerCount(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIdentifier(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setIdentiferV2(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLabelDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLabelPublic(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setLastModified(cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)));
        entity.setName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setShareUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUserId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBLabel entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so an entity inserted with a null id
        // gets the new key, which is also returned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBLabel entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells the base class that entities of this type can be changed in place, such as having
        // their key set after insert.
        return true;
    }
    
}
