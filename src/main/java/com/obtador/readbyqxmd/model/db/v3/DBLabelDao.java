/*
 * Maps DBLabel entities to the 11 columns of DBLABEL for the greenDAO base class. bindValues
 * encodes the two Boolean flags as 1 or 0 and lastModified as epoch milliseconds. The readEntity
 * overloads decode the same column order back, turning SQL NULL into null fields. The DAO keeps
 * its DaoSession and gives it to each entity in attachEntity, and updateKeyAfterInsert copies the
 * new row id into the entity after an insert. Properties ordinals, bind positions (ordinal plus
 * one) and cursor offsets must all move together.
 */
package com.obtador.readbyqxmd.model.db.v3;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * DAO for table DBLABEL.
 */
public class DBLabelDao extends AbstractDao<DBLabel, Long> {

    public static final String TABLENAME = "DBLABEL";

    /**
     * Properties of entity DBLabel.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key in _id; readKey reads that offset.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property contentRequiresUpdate = new Property(1, Boolean.class, "contentRequiresUpdate", false, "CONTENT_REQUIRES_UPDATE");
        public final static Property followerCount = new Property(2, Long.class, "followerCount", false, "FOLLOWER_COUNT");
        public final static Property identifier = new Property(3, Long.class, "identifier", false, "IDENTIFIER");
        /**
         * This text column is separate from the numeric identifier at ordinal 3, and its column
         * name IDENTIFER_V2 must be used exactly as spelled in queries.
         */
        public final static Property identiferV2 = new Property(4, String.class, "identiferV2", false, "IDENTIFER_V2");
        public final static Property labelDescription = new Property(5, String.class, "labelDescription", false, "LABEL_DESCRIPTION");
        public final static Property labelPublic = new Property(6, Boolean.class, "labelPublic", false, "LABEL_PUBLIC");
        /**
         * lastModified is stored as a long of epoch milliseconds rather than as text.
         */
        public final static Property lastModified = new Property(7, java.util.Date.class, "lastModified", false, "LAST_MODIFIED");
        public final static Property name = new Property(8, String.class, "name", false, "NAME");
        public final static Property shareUrl = new Property(9, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property userId = new Property(10, Long.class, "userId", false, "USER_ID");
    }

    /**
     * Kept so attachEntity can set it on each entity; it is null when the protected constructor is
     * used.
     */
    private DaoSession daoSession;


    /**
     * Passes null config and session and leaves daoSession null.
     */
    protected DBLabelDao() {
        super(null, null);
    }

    public DBLabelDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Without this assignment, attachEntity would pass null to entities.
        this.daoSession = daoSession;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Long getKey(DBLabel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBLabel entity) {
        // Because null fields below are skipped, clearing the reused statement is what makes them
        // NULL instead of the last entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id sends NULL for _id on insert, and the row id then arrives through
        // updateKeyAfterInsert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean contentRequiresUpdate = entity.getContentRequiresUpdate();
        if (contentRequiresUpdate != null) {
            // true is stored as 1 and false as 0; labelPublic below uses the same encoding.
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
 
        java.util.Date lastModified = entity.getLastModified();
        if (lastModified != null) {
            // Milliseconds from getTime; a Date at one second after the epoch is stored as 1000.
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
        // The base attach step runs first, and then the entity receives the session kept at
        // construction.
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBLabel readEntity(Cursor cursor, int offset) {
        // Both flags read as true for any non-zero value, so a stored 2 gives true. lastModified
        // 1000 becomes new Date(1000), and NULL columns give null fields.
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

    /**
     * Reads the same 11 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, DBLabel entity, int offset) {
        // All 11 fields, id included, are replaced, so a NULL column clears a value the entity
        // held before.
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
    
    @Override
    protected Long updateKeyAfterInsert(DBLabel entity, long rowId) {
        // The insert's rowId becomes the entity's id and the returned key; for example, rowId 12
        // makes getId() return 12.
        entity.setId(rowId);
        return rowId;
    }
}
