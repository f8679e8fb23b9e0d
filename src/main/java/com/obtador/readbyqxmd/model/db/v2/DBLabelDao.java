/*
 * Maps label entities to and from rows of the DBLABEL table for the greenDAO base class, which
 * calls these methods on every insert, update and query. The Properties ordinals fix the column
 * order: bindValues writes field n to statement slot n+1, and readKey and both readEntity methods
 * read field n from cursor column offset+n, so all of them must change together. Booleans are
 * stored as 1 or 0 and dates as epoch milliseconds. The session given to the two-argument
 * constructor is kept so that attachEntity can hand it to each entity.
 */
package com.obtador.readbyqxmd.model.db.v2;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

/** 
 * DAO for table "DBLABEL".
 */
public class DBLabelDao extends de.greenrobot.dao.AbstractDao<DBLabel, Long> {

    /**
     * Table name exposed for the base class and for queries; it has to match the table the schema
     * created.
     */
    public static final String TABLENAME = "DBLABEL";

    /**
     * Properties of entity DBLabel.
     */
    public static class Properties {
        /**
         * Each ordinal is both the cursor offset and one less than the bind slot, so Id at ordinal
         * 0 binds at slot 1 and is read at offset+0; the last argument is the SQL column name, and
         * only Id is flagged as the primary key.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property ContentRequiresUpdate = new de.greenrobot.dao.Property(1, Boolean.class, "contentRequiresUpdate", false, "CONTENT_REQUIRES_UPDATE");
        public final static de.greenrobot.dao.Property FollowerCount = new de.greenrobot.dao.Property(2, Long.class, "followerCount", false, "FOLLOWER_COUNT");
        public final static de.greenrobot.dao.Property Identifier = new de.greenrobot.dao.Property(3, Long.class, "identifier", false, "IDENTIFIER");
        public final static de.greenrobot.dao.Property IdentiferV2 = new de.greenrobot.dao.Property(4, String.class, "identiferV2", false, "IDENTIFER_V2");
        public final static de.greenrobot.dao.Property LabelDescription = new de.greenrobot.dao.Property(5, String.class, "labelDescription", false, "LABEL_DESCRIPTION");
        public final static de.greenrobot.dao.Property LabelPublic = new de.greenrobot.dao.Property(6, Boolean.class, "labelPublic", false, "LABEL_PUBLIC");
        public final static de.greenrobot.dao.Property LastModified = new de.greenrobot.dao.Property(7, Date.class, "lastModified", false, "LAST_MODIFIED");
        public final static de.greenrobot.dao.Property Name = new de.greenrobot.dao.Property(8, String.class, "name", false, "NAME");
        public final static de.greenrobot.dao.Property ShareUrl = new de.greenrobot.dao.Property(9, String.class, "shareUrl", false, "SHARE_URL");
        public final static de.greenrobot.dao.Property UserId = new de.greenrobot.dao.Property(10, Long.class, "userId", false, "USER_ID");
    };

    /**
     * Session handed to entities in attachEntity; it stays null when the no-argument constructor
     * built this DAO.
     */
    private DaoSession daoSession;


    /**
     * Passes neither config nor session to the base class, so daoSession stays null here.
     */
    protected DBLabelDao() {
        super(null, null);
    }

    public DBLabelDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBLabel entity) {
        // Cleared first because the base class reuses compiled statements; any field that is null
        // below stays unbound and is written as NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so the insert stores NULL and updateKeyAfterInsert then copies
        // the row id back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean contentRequiresUpdate = entity.getContentRequiresUpdate();
        if (contentRequiresUpdate != null) {
            // Stored as 1 or 0; readEntity turns any non-zero value back into true.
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
            // Saved as milliseconds since the epoch: a Date of 1000 ms binds 1000 and reads back
            // through new Date(1000).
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
        // Runs after the base class has attached the entity and gives it the stored session, which
        // is null if the no-argument constructor built this DAO.
        entity.setDaoSession(daoSession);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is the column where this entity's fields start in the cursor, so with offset 5
        // the key comes from column 5; a NULL key yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /**
     * @inheritdoc
     */
    @Override
    public DBLabel readEntity(Cursor cursor, int offset) {
        // Argument order must match the DBLabel constructor and the Properties ordinals; each
        // isNull check keeps a NULL column as null instead of 0, false or an empty value.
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

    /**
     * Reads the same 11 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, DBLabel entity, int offset) {
        // Overwrites every field, id included, so a NULL column clears whatever the entity held
        // before.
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
    
    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(DBLabel entity, long rowId) {
        // Copies the row id returned by the insert into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(DBLabel entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class write values such as the generated key back into
        // existing entities.
        return true;
    }
    
}
