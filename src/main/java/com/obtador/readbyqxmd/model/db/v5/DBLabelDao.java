/*
 * Maps rows of the eleven-column DBLABEL table to DBLabel objects and back for greenDAO's
 * AbstractDao, covering two flags, counts and ids, text fields and a last-modified date.
 * bindValues turns the flags into 1 or 0 and the date into epoch milliseconds, and the two
 * readEntity methods reverse both from a cursor at an offset. updateKeyAfterInsert gives the
 * entity its new row id. The DaoSession from the public constructor is kept in a field and
 * attached to entities through attachEntity.
 */
package com.obtador.readbyqxmd.model.db.v5;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

/** 
 * DAO for table DBLABEL.
*/
public class DBLabelDao extends de.greenrobot.dao.AbstractDao<DBLabel, Long> {

    public static final String TABLENAME = "DBLABEL";

    /**
     * The public constructor sets this field; the protected one leaves it null. attachEntity hands
     * the value to entities.
     */
    private DaoSession daoSession;

    /**
     * Properties of entity DBLabel.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals fix the bind index (ordinal + 1) and the cursor column (offset + ordinal). The
         * eleven entries must stay in the same order here, in bindValues and in readEntity.
         */
        public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property contentRequiresUpdate = new de.greenrobot.dao.Property(1, Boolean.class, "contentRequiresUpdate", false, "CONTENT_REQUIRES_UPDATE");
        public final static de.greenrobot.dao.Property followerCount = new de.greenrobot.dao.Property(2, Long.class, "followerCount", false, "FOLLOWER_COUNT");
        public final static de.greenrobot.dao.Property identifier = new de.greenrobot.dao.Property(3, Long.class, "identifier", false, "IDENTIFIER");
        /**
         * This value is stored as text, unlike identifier at ordinal 3, which is a Long.
         */
        public final static de.greenrobot.dao.Property identiferV2 = new de.greenrobot.dao.Property(4, String.class, "identiferV2", false, "IDENTIFER_V2");
        public final static de.greenrobot.dao.Property labelDescription = new de.greenrobot.dao.Property(5, String.class, "labelDescription", false, "LABEL_DESCRIPTION");
        public final static de.greenrobot.dao.Property labelPublic = new de.greenrobot.dao.Property(6, Boolean.class, "labelPublic", false, "LABEL_PUBLIC");
        public final static de.greenrobot.dao.Property lastModified = new de.greenrobot.dao.Property(7, Date.class, "lastModified", false, "LAST_MODIFIED");
        public final static de.greenrobot.dao.Property name = new de.greenrobot.dao.Property(8, String.class, "name", false, "NAME");
        public final static de.greenrobot.dao.Property shareUrl = new de.greenrobot.dao.Property(9, String.class, "shareUrl", false, "SHARE_URL");
        public final static de.greenrobot.dao.Property userId = new de.greenrobot.dao.Property(10, Long.class, "userId", false, "USER_ID");
    };


    protected DBLabelDao() {
        super(null, null);
    }

    public DBLabelDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // The session is kept so that attachEntity can pass it on to each entity; the superclass
        // also receives it through super.
        this.daoSession = daoSession;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBLabel entity) {
        // Old bindings are dropped first, so fields skipped below for being null are sent as SQL
        // NULL rather than as an earlier entity's values.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, and the row id returned by the insert is copied into
        // the entity by updateKeyAfterInsert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean contentRequiresUpdate = entity.getContentRequiresUpdate();
        if (contentRequiresUpdate != null) {
            // Both flags, this one and labelPublic at parameter 7, become 1 or 0; a null flag
            // leaves its parameter NULL.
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
            // lastModified is stored as epoch milliseconds. For example, 2 seconds after the epoch
            // is stored as 2000, and readEntity rebuilds the Date from that count.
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
        // The superclass attach runs before the session is set on the entity; with the protected
        // constructor, the session passed on is null.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long getKey(DBLabel entity) {
        // Returns null for a null entity and for one whose id is still unset before its insert.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public DBLabel readEntity(Cursor cursor, int offset) {
        // A NULL column gives null rather than a getter default. Reading starts at offset; for
        // example, with offset 1 the lastModified is rebuilt from the millisecond count in column
        // 8, and userId comes from column 11.
        DBLabel entity = new DBLabel(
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
        // All eleven fields are overwritten, so NULL columns clear values that the entity held
        // before.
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
        // The new row id is stored as the entity's id and returned as its key; for example, rowId
        // 3 sets id to 3.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset, giving null when it is NULL, so the key can be read
        // without building a DBLabel.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao refill an already-loaded DBLabel through the
        // three-argument readEntity.
        return true;
    }
    
}
