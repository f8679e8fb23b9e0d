/*
 * Converts between rows of the DBLABEL table and DBLabel objects for the greenDAO base class,
 * covering 18 columns of ids, counts, strings, flags and dates. bindValues writes each field at
 * its Properties position plus one, and both readEntity methods read it at offset plus position,
 * so any change to the column order must be made in all three places. Flags are kept as 1 or 0 and
 * dates as epoch milliseconds. After an insert, updateKeyAfterInsert stores the new row id in the
 * entity, and attachEntity hands attached entities the session kept by the constructor.
 */
package com.obtador.readbyqxmd.model.db.v11;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

/** 
 * DAO for table "DBLABEL".
*/
public class DBLabelDao extends de.greenrobot.dao.AbstractDao<DBLabel, Long> {

    public static final String TABLENAME = "DBLABEL";

    /**
     * Properties of entity DBLabel.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives column position, Java type, field name, primary-key flag and column
         * name. Id, in column _id, is the only key. The position doubles as the cursor offset in
         * readEntity and, plus one, as the bind index in bindValues.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        /**
         * Boolean properties such as this one are stored as 1 or 0 and read back as true for any
         * nonzero value.
         */
        public final static de.greenrobot.dao.Property ContentRequiresUpdate = new de.greenrobot.dao.Property(1, Boolean.class, "contentRequiresUpdate", false, "CONTENT_REQUIRES_UPDATE");
        public final static de.greenrobot.dao.Property FollowerCount = new de.greenrobot.dao.Property(2, Long.class, "followerCount", false, "FOLLOWER_COUNT");
        public final static de.greenrobot.dao.Property Identifier = new de.greenrobot.dao.Property(3, Long.class, "identifier", false, "IDENTIFIER");
        public final static de.greenrobot.dao.Property IdentiferV2 = new de.greenrobot.dao.Property(4, String.class, "identiferV2", false, "IDENTIFER_V2");
        public final static de.greenrobot.dao.Property LabelDescription = new de.greenrobot.dao.Property(5, String.class, "labelDescription", false, "LABEL_DESCRIPTION");
        public final static de.greenrobot.dao.Property LabelPublic = new de.greenrobot.dao.Property(6, Boolean.class, "labelPublic", false, "LABEL_PUBLIC");
        /**
         * Date properties are stored as milliseconds since the epoch.
         */
        public final static de.greenrobot.dao.Property LastModified = new de.greenrobot.dao.Property(7, Date.class, "lastModified", false, "LAST_MODIFIED");
        public final static de.greenrobot.dao.Property Name = new de.greenrobot.dao.Property(8, String.class, "name", false, "NAME");
        public final static de.greenrobot.dao.Property ShareUrl = new de.greenrobot.dao.Property(9, String.class, "shareUrl", false, "SHARE_URL");
        public final static de.greenrobot.dao.Property StartLabelPaperId = new de.greenrobot.dao.Property(10, Long.class, "startLabelPaperId", false, "START_LABEL_PAPER_ID");
        public final static de.greenrobot.dao.Property EndLabelPaperId = new de.greenrobot.dao.Property(11, Long.class, "endLabelPaperId", false, "END_LABEL_PAPER_ID");
        public final static de.greenrobot.dao.Property NbPaper = new de.greenrobot.dao.Property(12, Long.class, "nbPaper", false, "NB_PAPER");
        public final static de.greenrobot.dao.Property NbRemaining = new de.greenrobot.dao.Property(13, Long.class, "nbRemaining", false, "NB_REMAINING");
        public final static de.greenrobot.dao.Property ShouldUpdatePapersToUseLabelPaperId = new de.greenrobot.dao.Property(14, Boolean.class, "shouldUpdatePapersToUseLabelPaperId", false, "SHOULD_UPDATE_PAPERS_TO_USE_LABEL_PAPER_ID");
        public final static de.greenrobot.dao.Property ShouldCheckForPaperUpdates = new de.greenrobot.dao.Property(15, Boolean.class, "shouldCheckForPaperUpdates", false, "SHOULD_CHECK_FOR_PAPER_UPDATES");
        public final static de.greenrobot.dao.Property LastPaperUpdateCheckDate = new de.greenrobot.dao.Property(16, Date.class, "lastPaperUpdateCheckDate", false, "LAST_PAPER_UPDATE_CHECK_DATE");
        public final static de.greenrobot.dao.Property UserId = new de.greenrobot.dao.Property(17, Long.class, "userId", false, "USER_ID");
    }

    /**
     * Session passed to each entity in attachEntity; it is set by the only public constructor.
     */
    private DaoSession daoSession;


    protected DBLabelDao() {
        super(null, null);
    }

    public DBLabelDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBLabel entity) {
        // Reused statements keep earlier bindings, and null fields below are skipped rather than
        // bound. Clearing first is what makes a null field become SQL NULL instead of the previous
        // row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves index 1 NULL; updateKeyAfterInsert then sets the id from the row id
            // the insert returns.
            stmt.bindLong(1, id);
        }
 
        Boolean contentRequiresUpdate = entity.getContentRequiresUpdate();
        if (contentRequiresUpdate != null) {
            // Converts the flag to 1L or 0L. A null flag is left NULL, so readEntity can restore
            // null as well as true and false.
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
            // getTime() gives epoch milliseconds; for example, a Date 2000 ms after the epoch is
            // stored as 2000 at index 8.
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
            // The same 1/0 encoding is used for the two update flags at indexes 15 and 16.
            stmt.bindLong(15, shouldUpdatePapersToUseLabelPaperId ? 1L: 0L);
        }
 
        Boolean shouldCheckForPaperUpdates = entity.getShouldCheckForPaperUpdates();
        if (shouldCheckForPaperUpdates != null) {
            stmt.bindLong(16, shouldCheckForPaperUpdates ? 1L: 0L);
        }
 
        Date lastPaperUpdateCheckDate = entity.getLastPaperUpdateCheckDate();
        if (lastPaperUpdateCheckDate != null) {
            // Second date column, stored the same way at index 17.
            stmt.bindLong(17, lastPaperUpdateCheckDate.getTime());
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            // Index 18 closes the list, one past position 17 of UserId. A new column needs a
            // matching bind here and a read in both readEntity methods.
            stmt.bindLong(18, userId);
        }
    }

    @Override
    protected void attachEntity(DBLabel entity) {
        super.attachEntity(entity);
        // The base class attaches first, then the entity receives this DAO's session.
        entity.setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the entity's offset; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBLabel readEntity(Cursor cursor, int offset) {
        // Creates an entity from 18 consecutive columns starting at offset, which shifts all reads
        // when the label's columns follow others in the row. With offset 2, the id is column 2 and
        // userId is column 19. Each read checks isNull first, so NULL columns become null fields,
        // never 0, false or an empty string. Flags come back true for any nonzero value, and dates
        // come back as new Date of the stored milliseconds.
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
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // startLabelPaperId
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // endLabelPaperId
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // nbPaper
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // nbRemaining
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // shouldUpdatePapersToUseLabelPaperId
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // shouldCheckForPaperUpdates
            cursor.isNull(offset + 16) ? null : new Date(cursor.getLong(offset + 16)), // lastPaperUpdateCheckDate
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17) // userId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBLabel entity, int offset) {
        // Overwrites every field of an existing instance using the same layout; a NULL column sets
        // the field to null instead of keeping its old value.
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
        entity.setStartLabelPaperId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setEndLabelPaperId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setNbPaper(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setNbRemaining(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setShouldUpdatePapersToUseLabelPaperId(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setShouldCheckForPaperUpdates(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setLastPaperUpdateCheckDate(cursor.isNull(offset + 16) ? null : new Date(cursor.getLong(offset + 16)));
        entity.setUserId(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBLabel entity, long rowId) {
        // Copies the insert's row id into the entity and returns it as the key; for example, rowId
        // 5 gives id 5.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBLabel entity) {
        // Returns null for a null entity, and also for an entity whose id has not been set yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class write into entities, which updateKeyAfterInsert needs
        // in order to store the id.
        return true;
    }
    
}
