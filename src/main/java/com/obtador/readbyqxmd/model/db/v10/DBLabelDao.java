/*
 * Converts between DBLabel objects and rows of the 18-column DBLABEL table for greenDAO's
 * AbstractDao, which drives these hooks. Inserts and updates pass through bindValues, and an
 * insert then calls updateKeyAfterInsert so the entity carries its new row id. Queries go through
 * readKey and the readEntity overloads. The base class passes entities it loads or inserts to
 * attachEntity, which also gives them the DaoSession this DAO was built with. Writing and reading
 * both rely on the column order set by the Properties ordinals.
 */
package com.obtador.readbyqxmd.model.db.v10;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;

import java.util.Date;

/**
 * DAO for table "DBLABEL".
 */
public class DBLabelDao extends AbstractDao<DBLabel, Long> {

    public static final String TABLENAME = "DBLABEL";

    /**
     * Kept so attachEntity can give it to each DBLabel; it stays null when the protected no-arg
     * constructor is used.
     */
    private DaoSession daoSession;

    /**
     * Properties of entity DBLabel, with their column names.
     */
    public static class Properties {
        /**
         * Ordinal n is bound at statement index n+1 and read from cursor column offset+n;
         * lastModified, ordinal 7, goes to index 8, and userId, ordinal 17, to index 18. Only id
         * is the primary key, stored in the _id column.
         */
        public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property contentRequiresUpdate = new de.greenrobot.dao.Property(1, Boolean.class, "contentRequiresUpdate", false, "CONTENT_REQUIRES_UPDATE");
        public final static de.greenrobot.dao.Property followerCount = new de.greenrobot.dao.Property(2, Long.class, "followerCount", false, "FOLLOWER_COUNT");
        public final static de.greenrobot.dao.Property identifier = new de.greenrobot.dao.Property(3, Long.class, "identifier", false, "IDENTIFIER");
        /**
         * The property and column names are spelled identiferV2 and IDENTIFER_V2 while the entity
         * accessors say identifierV2; raw SQL must use the column spelling shown here.
         */
        public final static de.greenrobot.dao.Property identifierV2 = new de.greenrobot.dao.Property(4, String.class, "identiferV2", false, "IDENTIFER_V2");
        public final static de.greenrobot.dao.Property labelDescription = new de.greenrobot.dao.Property(5, String.class, "labelDescription", false, "LABEL_DESCRIPTION");
        public final static de.greenrobot.dao.Property labelPublic = new de.greenrobot.dao.Property(6, Boolean.class, "labelPublic", false, "LABEL_PUBLIC");
        /**
         * Date columns, here and lastPaperUpdateCheckDate, hold epoch milliseconds as integers.
         */
        public final static de.greenrobot.dao.Property lastModified = new de.greenrobot.dao.Property(7, Date.class, "lastModified", false, "LAST_MODIFIED");
        public final static de.greenrobot.dao.Property name = new de.greenrobot.dao.Property(8, String.class, "name", false, "NAME");
        public final static de.greenrobot.dao.Property shareUrl = new de.greenrobot.dao.Property(9, String.class, "shareUrl", false, "SHARE_URL");
        public final static de.greenrobot.dao.Property startLabelPaperId = new de.greenrobot.dao.Property(10, Long.class, "startLabelPaperId", false, "START_LABEL_PAPER_ID");
        public final static de.greenrobot.dao.Property endLabelPaperId = new de.greenrobot.dao.Property(11, Long.class, "endLabelPaperId", false, "END_LABEL_PAPER_ID");
        public final static de.greenrobot.dao.Property nbPaper = new de.greenrobot.dao.Property(12, Long.class, "nbPaper", false, "NB_PAPER");
        public final static de.greenrobot.dao.Property nbRemaining = new de.greenrobot.dao.Property(13, Long.class, "nbRemaining", false, "NB_REMAINING");
        public final static de.greenrobot.dao.Property shouldUpdatePapersToUseLabelPaperId = new de.greenrobot.dao.Property(14, Boolean.class, "shouldUpdatePapersToUseLabelPaperId", false, "SHOULD_UPDATE_PAPERS_TO_USE_LABEL_PAPER_ID");
        public final static de.greenrobot.dao.Property shouldCheckForPaperUpdates = new de.greenrobot.dao.Property(15, Boolean.class, "shouldCheckForPaperUpdates", false, "SHOULD_CHECK_FOR_PAPER_UPDATES");
        public final static de.greenrobot.dao.Property lastPaperUpdateCheckDate = new de.greenrobot.dao.Property(16, Date.class, "lastPaperUpdateCheckDate", false, "LAST_PAPER_UPDATE_CHECK_DATE");
        public final static de.greenrobot.dao.Property userId = new de.greenrobot.dao.Property(17, Long.class, "userId", false, "USER_ID");
    }


    protected DBLabelDao() {
        // Passes no config or session to the base class, and daoSession stays null.
        super(null, null);
    }

    public DBLabelDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Stored besides being handed to the base class, because attachEntity needs it for every
        // entity.
        this.daoSession = daoSession;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBLabel entity) {
        // The compiled statement is reused across entities, so earlier bindings are cleared; every
        // null field below is skipped and so is written as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean contentRequiresUpdate = entity.getContentRequiresUpdate();
        if (contentRequiresUpdate != null) {
            // Boolean columns store true as 1 and false as 0; the same rule holds for indexes 7,
            // 15 and 16.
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
 
        String identifierV2 = entity.getIdentifierV2();
        if (identifierV2 != null) {
            // Only a null reference leaves the column NULL; any other string, including one of
            // length zero, is bound as text.
            stmt.bindString(5, identifierV2);
        }
 
        String labelDescription = entity.getLabelDescription();
        if (labelDescription != null) {
            stmt.bindString(6, labelDescription);
        }
 
        Boolean labelPublic = entity.getLabelPublic();
        if (labelPublic != null) {
            stmt.bindLong(7, labelPublic ? 1l: 0l);
        }
 
        Date lastModified = entity.getLastModified();
        if (lastModified != null) {
            // getTime gives milliseconds since the epoch, so a Date 5000 ms after it is stored as
            // 5000.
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
 
        Long startLabelPaperId = entity.getStartLabelPaperId();
        if (startLabelPaperId != null) {
            // startLabelPaperId and endLabelPaperId go to indexes 11 and 12, their ordinals 10 and
            // 11 plus one.
            stmt.bindLong(11, startLabelPaperId);
        }
 
        Long endLabelPaperId = entity.getEndLabelPaperId();
        if (endLabelPaperId != null) {
            stmt.bindLong(12, endLabelPaperId);
        }
 
        Long nbPaper = entity.getNbPaper();
        if (nbPaper != null) {
            stmt.bindLong(13, nbPaper);
        }
 
        Long nbRemaining = entity.getNbRemaining();
        if (nbRemaining != null) {
            stmt.bindLong(14, nbRemaining);
        }
 
        Boolean shouldUpdatePapersToUseLabelPaperId = entity.getShouldUpdatePapersToUseLabelPaperId();
        if (shouldUpdatePapersToUseLabelPaperId != null) {
            stmt.bindLong(15, shouldUpdatePapersToUseLabelPaperId ? 1l: 0l);
        }
 
        Boolean shouldCheckForPaperUpdates = entity.getShouldCheckForPaperUpdates();
        if (shouldCheckForPaperUpdates != null) {
            stmt.bindLong(16, shouldCheckForPaperUpdates ? 1l: 0l);
        }
 
        Date lastPaperUpdateCheckDate = entity.getLastPaperUpdateCheckDate();
        if (lastPaperUpdateCheckDate != null) {
            stmt.bindLong(17, lastPaperUpdateCheckDate.getTime());
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            // userId is the last column, index 18; adding a property means extending bindValues,
            // both readEntity methods and Properties with the same position.
            stmt.bindLong(18, userId);
        }
    }

    @Override
    protected void attachEntity(DBLabel entity) {
        // The base class's attach step runs first; the entity then receives the session stored by
        // the constructor.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset+0, _id; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBLabel readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so with offset 3 userId is
        // read from column 20. Boolean columns are read with getShort, so any nonzero value, not
        // just 1, becomes true, and a NULL column gives null rather than false.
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
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // startLabelPaperId
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // endLabelPaperId
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // nbPaper
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // nbRemaining
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // shouldUpdatePapersToUseLabelPaperId
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // shouldCheckForPaperUpdates
            cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)), // lastPaperUpdateCheckDate
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17) // userId
        );
        return entity;
    }

    /**
     * Reads the same 18 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, DBLabel entity, int offset) {
        // Every setter runs, so a NULL column overwrites an earlier value with null instead of
        // leaving it.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContentRequiresUpdate(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setFollowerCount(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIdentifier(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setIdentifierV2(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLabelDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLabelPublic(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setLastModified(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setShareUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStartLabelPaperId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setEndLabelPaperId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setNbPaper(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setNbRemaining(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setShouldUpdatePapersToUseLabelPaperId(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setShouldCheckForPaperUpdates(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setLastPaperUpdateCheckDate(cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)));
        entity.setUserId(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
    }
    
    @Override
    protected Long updateKeyAfterInsert(DBLabel entity, long rowId) {
        // The row id SQLite assigned becomes the entity's id and is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBLabel entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // True tells the base class it may refresh an existing DBLabel in place through the
        // three-argument readEntity.
        return true;
    }
    
}
