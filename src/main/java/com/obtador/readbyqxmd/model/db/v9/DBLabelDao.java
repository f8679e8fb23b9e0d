/*
 * Maps rows of the DBLABEL table to DBLabel objects for greenDAO's AbstractDao. Each row has
 * eleven columns describing a label: a follower count, two identifiers, a description, a public
 * flag, a last-modified date, a name, a share URL and a user id. Rows are read through readKey and
 * the two readEntity methods and written through bindValues; after an insert, updateKeyAfterInsert
 * puts the new row id into the entity. This DAO also keeps its DaoSession and gives it to each
 * entity in attachEntity. Booleans travel as 1 or 0 and dates as epoch milliseconds, and a null on
 * either side maps to a null on the other.
 */
package com.obtador.readbyqxmd.model.db.v9;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "DBLABEL".
*/
public class DBLabelDao extends AbstractDao<DBLabel, Long> {

    /**
     * Each ordinal below is the cursor offset read in readEntity and, plus one, the bind index in
     * bindValues; all eleven must stay aligned.
     */
    public static final String TABLENAME = "DBLABEL";

    /**
     * Properties of entity DBLabel.
    */
    public static class Properties {
        /**
         * Only Id is marked as the primary key, and it is stored in the _id column; every other
         * property is a nullable column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ContentRequiresUpdate = new Property(1, Boolean.class, "contentRequiresUpdate", false, "CONTENT_REQUIRES_UPDATE");
        public final static Property FollowerCount = new Property(2, Long.class, "followerCount", false, "FOLLOWER_COUNT");
        public final static Property Identifier = new Property(3, Long.class, "identifier", false, "IDENTIFIER");
        /**
         * The property name and column use the spelling identiferV2 and IDENTIFER_V2, which
         * matches the getIdentiferV2 and setIdentiferV2 accessors used below, while the constant
         * itself is IdentifierV2.
         */
        public final static Property IdentifierV2 = new Property(4, String.class, "identiferV2", false, "IDENTIFER_V2");
        public final static Property LabelDescription = new Property(5, String.class, "labelDescription", false, "LABEL_DESCRIPTION");
        public final static Property LabelPublic = new Property(6, Boolean.class, "labelPublic", false, "LABEL_PUBLIC");
        public final static Property LastModified = new Property(7, Date.class, "lastModified", false, "LAST_MODIFIED");
        public final static Property Name = new Property(8, String.class, "name", false, "NAME");
        public final static Property ShareUrl = new Property(9, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property UserId = new Property(10, Long.class, "userId", false, "USER_ID");
    }

    /**
     * Held so that attachEntity can pass it to each DBLabel; it stays null when the no-argument
     * constructor is used.
     */
    private DaoSession daoSession;


    protected DBLabelDao() {
        super(null, null);
    }

    public DBLabelDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at the given offset, so a NULL _id gives null rather than 0.
        return !cursor.isNull(offset + 0) ? cursor.getLong(offset + 0) : null;
    }    

    @Override
    public DBLabel readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so with offset 2 the id is
        // read from column 2 and userId from column 12; each isNull guard keeps SQL NULL as a Java
        // null rather than 0, false or an empty value.
        DBLabel entity = new DBLabel(
            !cursor.isNull(offset + 0) ? cursor.getLong(offset + 0) : null, // id
            !cursor.isNull(offset + 1) ? cursor.getShort(offset + 1) != 0 : null, // contentRequiresUpdate
            !cursor.isNull(offset + 2) ? cursor.getLong(offset + 2) : null, // followerCount
            !cursor.isNull(offset + 3) ? cursor.getLong(offset + 3) : null, // identifier
            !cursor.isNull(offset + 4) ? cursor.getString(offset + 4) : null, // identiferV2
            !cursor.isNull(offset + 5) ? cursor.getString(offset + 5) : null, // labelDescription
            !cursor.isNull(offset + 6) ? cursor.getShort(offset + 6) != 0 : null, // labelPublic
            !cursor.isNull(offset + 7) ? new Date(cursor.getLong(offset + 7)) : null, // lastModified
            !cursor.isNull(offset + 8) ? cursor.getString(offset + 8) : null, // name
            !cursor.isNull(offset + 9) ? cursor.getString(offset + 9) : null, // shareUrl
            !cursor.isNull(offset + 10) ? cursor.getLong(offset + 10) : null // userId
        );
        return entity;
    }

    /**
     * Reads the same 11 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, DBLabel entity, int offset) {
        entity.setId(!cursor.isNull(offset + 0) ? cursor.getLong(offset + 0) : null);
        // Any non-zero stored value reads as true, here and for labelPublic below, while
        // bindValues only writes 1 or 0.
        entity.setContentRequiresUpdate(!cursor.isNull(offset + 1) ? cursor.getShort(offset + 1) != 0 : null);
        entity.setFollowerCount(!cursor.isNull(offset + 2) ? cursor.getLong(offset + 2) : null);
        entity.setIdentifier(!cursor.isNull(offset + 3) ? cursor.getLong(offset + 3) : null);
        entity.setIdentiferV2(!cursor.isNull(offset + 4) ? cursor.getString(offset + 4) : null);
        entity.setLabelDescription(!cursor.isNull(offset + 5) ? cursor.getString(offset + 5) : null);
        entity.setLabelPublic(!cursor.isNull(offset + 6) ? cursor.getShort(offset + 6) != 0 : null);
        // lastModified is stored as epoch milliseconds, so a stored 1500 reads back as new
        // Date(1500).
        entity.setLastModified(!cursor.isNull(offset + 7) ? new Date(cursor.getLong(offset + 7)) : null);
        entity.setName(!cursor.isNull(offset + 8) ? cursor.getString(offset + 8) : null);
        entity.setShareUrl(!cursor.isNull(offset + 9) ? cursor.getString(offset + 9) : null);
        entity.setUserId(!cursor.isNull(offset + 10) ? cursor.getLong(offset + 10) : null);
    }
     
  
    @Override
    protected void bindValues(SQLiteStatement stmt, DBLabel entity) {
        // The statement is reused across entities, so clearing first makes each null field skipped
        // below bind as SQL NULL rather than keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean contentRequiresUpdate = entity.getContentRequiresUpdate();
        if (contentRequiresUpdate != null) {
            // true is stored as 1 and false as 0, matching the non-zero test in readEntity.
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
 
        String identifierV2 = entity.getIdentiferV2();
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
            // getTime gives epoch milliseconds, the same unit readEntity passes to new Date.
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
        // The base attach runs first, and then the entity receives the session this DAO was built
        // with; with the no-argument constructor that session is null.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    protected Long updateKeyAfterInsert(DBLabel entity, long rowId) {
        // Writes the row id that SQLite returned after the insert back into the entity, so getKey
        // returns it from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBLabel entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
