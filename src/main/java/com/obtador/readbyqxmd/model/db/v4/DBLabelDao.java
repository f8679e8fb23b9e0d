/*
 * Maps DBLabel objects to the eleven columns of the DBLABEL table for greenDAO's AbstractDao.
 * bindValues writes them to parameters 1 to 11, and both readEntity forms read cursor columns
 * offset to offset plus 10 in the same Properties order. Two booleans are stored as 0 or 1, and
 * lastModified is stored as epoch milliseconds. The DAO keeps the DaoSession it was built with and
 * gives it to each entity in attachEntity. updateKeyAfterInsert and getKey tie the entity's id to
 * its row.
 */
package com.obtador.readbyqxmd.model.db.v4;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

/** 
 * DAO for table "DBLABEL".
*/
public class DBLabelDao extends de.greenrobot.dao.AbstractDao<DBLabel, Long> {

    public static final String TABLENAME = "DBLABEL";

    /**
     * Properties of entity DBLabel.
    */
    public static class Properties {
        /**
         * Primary key at ordinal 0, stored in _id.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        /**
         * Boolean properties are stored as integer columns holding 0 or 1.
         */
        public final static de.greenrobot.dao.Property ContentRequiresUpdate = new de.greenrobot.dao.Property(1, Boolean.class, "contentRequiresUpdate", false, "CONTENT_REQUIRES_UPDATE");
        public final static de.greenrobot.dao.Property FollowerCount = new de.greenrobot.dao.Property(2, Long.class, "followerCount", false, "FOLLOWER_COUNT");
        public final static de.greenrobot.dao.Property Identifier = new de.greenrobot.dao.Property(3, Long.class, "identifier", false, "IDENTIFIER");
        public final static de.greenrobot.dao.Property IdentiferV2 = new de.greenrobot.dao.Property(4, String.class, "identiferV2", false, "IDENTIFER_V2");
        public final static de.greenrobot.dao.Property LabelDescription = new de.greenrobot.dao.Property(5, String.class, "labelDescription", false, "LABEL_DESCRIPTION");
        public final static de.greenrobot.dao.Property LabelPublic = new de.greenrobot.dao.Property(6, Boolean.class, "labelPublic", false, "LABEL_PUBLIC");
        /**
         * Stored as a long of epoch milliseconds.
         */
        public final static de.greenrobot.dao.Property LastModified = new de.greenrobot.dao.Property(7, Date.class, "lastModified", false, "LAST_MODIFIED");
        public final static de.greenrobot.dao.Property Name = new de.greenrobot.dao.Property(8, String.class, "name", false, "NAME");
        public final static de.greenrobot.dao.Property ShareUrl = new de.greenrobot.dao.Property(9, String.class, "shareUrl", false, "SHARE_URL");
        public final static de.greenrobot.dao.Property UserId = new de.greenrobot.dao.Property(10, Long.class, "userId", false, "USER_ID");
    };

    /**
     * Kept so that attachEntity can give it to each entity. It is null when the no-argument
     * constructor is used.
     */
    private DaoSession daoSession;


    /**
     * Builds a DAO with no config and no session; daoSession stays null.
     */
    protected DBLabelDao() {
        super(null, null);
    }

    /**
     * Keeps the session for attachEntity as well as passing it up.
     */
    public DBLabelDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBLabel entity) {
        // Null fields leave their parameters unbound below. Clearing first keeps an earlier
        // entity's values out of these columns.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Each bind index is the Properties ordinal plus one: id at 1, lastModified at 8,
            // userId at 11.
            stmt.bindLong(1, id);
        }
 
        Boolean contentRequiresUpdate = entity.getContentRequiresUpdate();
        if (contentRequiresUpdate != null) {
            // true is bound as 1 and false as 0.
            stmt.bindLong(2, contentRequiresUpdate ? 1l: 0l);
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
            // identiferV2 is a separate text column from the numeric identifier at parameter 4.
            stmt.bindString(5, identiferV2);
        }
 
        String labelDescription = entity.getLabelDescription();
        if (labelDescription != null) {
            stmt.bindString(6, labelDescription);
        }
 
        Boolean labelPublic = entity.getLabelPublic();
        if (labelPublic != null) {
            // Same 1 or 0 encoding as contentRequiresUpdate.
            stmt.bindLong(7, labelPublic ? 1l: 0l);
        }
 
        Date lastModified = entity.getLastModified();
        if (lastModified != null) {
            // Binds epoch milliseconds. A Date whose getTime is 2000 is stored as 2000.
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

    /**
     * Runs the base attach step, then calls setDaoSession on the entity with this DAO's session.
     * That session is null after the no-argument constructor.
     */
    @Override
    protected void attachEntity(DBLabel entity) {
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the _id column at the offset, or null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBLabel readEntity(Cursor cursor, int offset) {
        // Eleven columns are read in Properties order from the offset. Both booleans treat any
        // nonzero value as true, and lastModified becomes new Date of the stored milliseconds. A
        // NULL column gives a null field.
        DBLabel entity = new DBLabel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // contentRequiresUpdate
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // followerCount
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // identifier
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // identiferV2
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // labelDescription
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // labelPublic
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // lastModified
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // shareUrl
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // userId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBLabel entity, int offset) {
        // Overwrites every field of an existing entity, using the same conversions as the
        // constructor form. A NULL column clears the field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContentRequiresUpdate(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setFollowerCount(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIdentifier(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setIdentiferV2(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLabelDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLabelPublic(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setLastModified(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setShareUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUserId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBLabel entity, long rowId) {
        // Puts the row id returned by the insert onto the entity, so getKey finds it afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBLabel entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true, so AbstractDao treats stored labels as updatable.
        return true;
    }
    
}
