/*
 * Maps Label entities to the eleven-column DBLABEL table for greenDAO's AbstractDao, with a Long
 * primary key in _id. bindValues writes each non-null field to parameter ordinal plus one. It
 * stores the two Booleans as 1/0 and lastModified as milliseconds. readKey and the two readEntity
 * methods reverse this from cursor columns at offset plus ordinal. Like the label-collection DAO,
 * it keeps its DaoSession and gives it to each entity in attachEntity.
 */
package com.obtador.readbyqxmd.model.db.v8;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import de.greenrobot.dao.AbstractDao;

/**
 * DAO for table "DBLABEL".
*/
public class DBLabelDao extends AbstractDao<Label, Long> {

    public static final String TABLENAME = "DBLABEL";

    /**
     * Properties of entity Label.
    */
    public static class Properties {
        public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        /**
         * Stored as 1 or 0; readers treat any nonzero value as true.
         */
        public final static de.greenrobot.dao.Property contentRequiresUpdate = new de.greenrobot.dao.Property(1, Boolean.class, "contentRequiresUpdate", false, "CONTENT_REQUIRES_UPDATE");
        public final static de.greenrobot.dao.Property followerCount = new de.greenrobot.dao.Property(2, Long.class, "followerCount", false, "FOLLOWER_COUNT");
        public final static de.greenrobot.dao.Property identifier = new de.greenrobot.dao.Property(3, Long.class, "identifier", false, "IDENTIFIER");
        /**
         * The Java field is identifierV2, but the property name is identiferV2 and the column is
         * IDENTIFER_V2. Queries through this Property match that column, while the entity
         * accessors are getIdentifierV2 and setIdentifierV2.
         */
        public final static de.greenrobot.dao.Property identifierV2 = new de.greenrobot.dao.Property(4, String.class, "identiferV2", false, "IDENTIFER_V2");
        public final static de.greenrobot.dao.Property labelDescription = new de.greenrobot.dao.Property(5, String.class, "labelDescription", false, "LABEL_DESCRIPTION");
        public final static de.greenrobot.dao.Property labelPublic = new de.greenrobot.dao.Property(6, Boolean.class, "labelPublic", false, "LABEL_PUBLIC");
        /**
         * Declared as Date but stored as a long in milliseconds from getTime().
         */
        public final static de.greenrobot.dao.Property lastModified = new de.greenrobot.dao.Property(7, Date.class, "lastModified", false, "LAST_MODIFIED");
        public final static de.greenrobot.dao.Property name = new de.greenrobot.dao.Property(8, String.class, "name", false, "NAME");
        public final static de.greenrobot.dao.Property shareUrl = new de.greenrobot.dao.Property(9, String.class, "shareUrl", false, "SHARE_URL");
        public final static de.greenrobot.dao.Property userId = new de.greenrobot.dao.Property(10, Long.class, "userId", false, "USER_ID");
    };

    /**
     * Set by the public constructor and read only by attachEntity; it stays null when the
     * protected constructor is used.
     */
    private DaoSession daoSession;


    protected DBLabelDao() {
        // Passes null config and session, and leaves daoSession null.
        super(null, null);
    }

    public DBLabelDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // The session is stored after super returns, so every later attachEntity call can use it.
        this.daoSession = daoSession;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Label entity) {
        // Resets parameters left from the previous entity, so any null field skipped below is
        // written as NULL rather than a stale value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean contentRequiresUpdate = entity.getContentRequiresUpdate();
        if (contentRequiresUpdate != null) {
            // true binds 1L and false binds 0L; null is left unbound and so stays NULL.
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
 
        String identifierV2 = entity.getIdentifierV2();
        if (identifierV2 != null) {
            stmt.bindString(5, identifierV2);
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
            // Binds the epoch milliseconds; a Date whose getTime() is 1500 is stored as 1500.
            stmt.bindLong(8, lastModified.getTime());
        }
 
        String name = entity.getName();
        if (name != null) {
            // An empty name is still bound as text; only null becomes NULL.
            stmt.bindString(9, name);
        }
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(10, shareUrl);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            // userId, ordinal 10, is the last parameter, number 11.
            stmt.bindLong(11, userId);
        }
    }

    @Override
    protected void attachEntity(Label entity) {
        // Runs the base-class attachment first, then gives the entity the stored session, which is
        // null if the protected constructor built this DAO.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from column offset, returning null for a NULL column rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Label readEntity(Cursor cursor, int offset) {
        // The constructor's arguments follow ordinal order. Columns offset+1 and offset+6 are
        // turned back into Booleans with getShort != 0, and offset+7 becomes a Date only when it
        // is not NULL.
        Label entity = new Label( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // contentRequiresUpdate
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // followerCount
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // identifier
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // identifierV2
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // labelDescription
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // labelPublic
            cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)), // lastModified
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // shareUrl
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // userId
        );
        return entity;
    }

    /**
     * Reads the same 11 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, Label entity, int offset) {
        // Every setter runs, so NULL columns clear the matching fields, including the two Booleans
        // and lastModified.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContentRequiresUpdate(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setFollowerCount(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIdentifier(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setIdentifierV2(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLabelDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLabelPublic(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setLastModified(cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)));
        entity.setName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setShareUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUserId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
    }
    
    @Override
    protected Long updateKeyAfterInsert(Label entity, long rowId) {
        // Puts the new SQLite row id on the entity so getKey returns it after the insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Label entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Marks Label entities as updatable for AbstractDao.
        return true;
    }
}
