/*
 * Persists DBLabel objects in the 19-column DBLABEL table through greenDAO's AbstractDao and
 * provides the DBUser lookup of labels by USER_ID. Boolean flags are written as INTEGER 1/0 and
 * Dates as epoch milliseconds, and both conversions are undone when a cursor row is read. Each
 * Property ordinal is at once the column position in createTable, the cursor offset used by both
 * readEntity methods and, plus one, the bind index in bindValues, so a column change must be made
 * in all of them. Entities attached to this DAO receive the DaoSession in attachEntity.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table DBLABEL.
 */
public class DBLabelDao extends AbstractDao<DBLabel, Long> {

    public static final String TABLENAME = "DBLABEL";

    /**
     * Properties of entity DBLabel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 18 in table order. Four are Boolean flags (1, 6, 14, 15) and two
         * are Dates (7, 16), and each of these needs conversion when it is bound or read.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ContentRequiresUpdate = new Property(1, Boolean.class, "contentRequiresUpdate", false, "CONTENT_REQUIRES_UPDATE");
        public final static Property FollowerCount = new Property(2, Long.class, "followerCount", false, "FOLLOWER_COUNT");
        public final static Property Identifier = new Property(3, Long.class, "identifier", false, "IDENTIFIER");
        /**
         * IDENTIFER_V2 is the TEXT identifier column; IDENTIFIER at ordinal 3 is a separate
         * INTEGER column.
         */
        public final static Property IdentiferV2 = new Property(4, String.class, "identiferV2", false, "IDENTIFER_V2");
        public final static Property LabelDescription = new Property(5, String.class, "labelDescription", false, "LABEL_DESCRIPTION");
        public final static Property LabelPublic = new Property(6, Boolean.class, "labelPublic", false, "LABEL_PUBLIC");
        public final static Property LastModified = new Property(7, java.util.Date.class, "lastModified", false, "LAST_MODIFIED");
        public final static Property Name = new Property(8, String.class, "name", false, "NAME");
        public final static Property ShareUrl = new Property(9, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property StartLabelPaperId = new Property(10, Long.class, "startLabelPaperId", false, "START_LABEL_PAPER_ID");
        public final static Property EndLabelPaperId = new Property(11, Long.class, "endLabelPaperId", false, "END_LABEL_PAPER_ID");
        public final static Property NbPaper = new Property(12, Long.class, "nbPaper", false, "NB_PAPER");
        public final static Property NbRemaining = new Property(13, Long.class, "nbRemaining", false, "NB_REMAINING");
        public final static Property ShouldUpdatePapersToUseLabelPaperId = new Property(14, Boolean.class, "shouldUpdatePapersToUseLabelPaperId", false, "SHOULD_UPDATE_PAPERS_TO_USE_LABEL_PAPER_ID");
        public final static Property ShouldCheckForPaperUpdates = new Property(15, Boolean.class, "shouldCheckForPaperUpdates", false, "SHOULD_CHECK_FOR_PAPER_UPDATES");
        public final static Property LastPaperUpdateCheckDate = new Property(16, java.util.Date.class, "lastPaperUpdateCheckDate", false, "LAST_PAPER_UPDATE_CHECK_DATE");
        /**
         * LABEL_COLLECTION_ID and USER_ID are plain INTEGER columns with no foreign-key constraint
         * in createTable, and only USER_ID has a lookup query in this DAO.
         */
        public final static Property LabelCollectionId = new Property(17, Long.class, "labelCollectionId", false, "LABEL_COLLECTION_ID");
        public final static Property UserId = new Property(18, Long.class, "userId", false, "USER_ID");
    };

    /**
     * Held so that attachEntity can give each DBLabel this session.
     */
    private DaoSession daoSession;

    /**
     * Built on the first _queryDBUser_Labels call and reused by every later call.
     */
    private Query<DBLabel> dBUser_LabelsQuery;

    public DBLabelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone; with false, SQLite raises an
        // error if the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Booleans and Dates are declared INTEGER because they are stored as numbers. The trailing
        // comments give each column's Property ordinal.
        db.execSQL("CREATE TABLE " + constraint + "'DBLABEL' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CONTENT_REQUIRES_UPDATE' INTEGER," + // 1: contentRequiresUpdate
                "'FOLLOWER_COUNT' INTEGER," + // 2: followerCount
                "'IDENTIFIER' INTEGER," + // 3: identifier
                "'IDENTIFER_V2' TEXT," + // 4: identiferV2
                "'LABEL_DESCRIPTION' TEXT," + // 5: labelDescription
                "'LABEL_PUBLIC' INTEGER," + // 6: labelPublic
                "'LAST_MODIFIED' INTEGER," + // 7: lastModified
                "'NAME' TEXT," + // 8: name
                "'SHARE_URL' TEXT," + // 9: shareUrl
                "'START_LABEL_PAPER_ID' INTEGER," + // 10: startLabelPaperId
                "'END_LABEL_PAPER_ID' INTEGER," + // 11: endLabelPaperId
                "'NB_PAPER' INTEGER," + // 12: nbPaper
                "'NB_REMAINING' INTEGER," + // 13: nbRemaining
                "'SHOULD_UPDATE_PAPERS_TO_USE_LABEL_PAPER_ID' INTEGER," + // 14: shouldUpdatePapersToUseLabelPaperId
                "'SHOULD_CHECK_FOR_PAPER_UPDATES' INTEGER," + // 15: shouldCheckForPaperUpdates
                "'LAST_PAPER_UPDATE_CHECK_DATE' INTEGER," + // 16: lastPaperUpdateCheckDate
                "'LABEL_COLLECTION_ID' INTEGER," + // 17: labelCollectionId
                "'USER_ID' INTEGER);"); // 18: userId
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBLabel entity) {
        // Null fields skip their bind, so clearing first makes them NULL instead of a value left
        // from a previous entity on this statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // The bind index is the Property ordinal plus one, since SQLite parameters start at 1:
            // id binds at 1 and userId (ordinal 18) at 19. A null id lets SQLite assign the row
            // id.
            stmt.bindLong(1, id);
        }

        Boolean contentRequiresUpdate = entity.getContentRequiresUpdate();
        if (contentRequiresUpdate != null) {
            // Flags bind 1 for true and 0 for false. A null flag skips the bind and leaves the
            // column NULL.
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
            // Stored as getTime() milliseconds; for example, new Date(60000) binds 60000.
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
            stmt.bindLong(15, shouldUpdatePapersToUseLabelPaperId ? 1L: 0L);
        }

        Boolean shouldCheckForPaperUpdates = entity.getShouldCheckForPaperUpdates();
        if (shouldCheckForPaperUpdates != null) {
            stmt.bindLong(16, shouldCheckForPaperUpdates ? 1L: 0L);
        }

        java.util.Date lastPaperUpdateCheckDate = entity.getLastPaperUpdateCheckDate();
        if (lastPaperUpdateCheckDate != null) {
            // The same millisecond conversion as lastModified, bound at 17 for ordinal 16.
            stmt.bindLong(17, lastPaperUpdateCheckDate.getTime());
        }

        Long labelCollectionId = entity.getLabelCollectionId();
        if (labelCollectionId != null) {
            stmt.bindLong(18, labelCollectionId);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(19, userId);
        }
    }

    @Override
    protected void attachEntity(DBLabel entity) {
        // The base class attaches the entity first, then this DAO's session is handed to it, so
        // every attached DBLabel carries the session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBLabel readEntity(Cursor cursor, int offset) {
        // With offset 0, flags come from columns 1, 6, 14 and 15 via getShort != 0, so any nonzero
        // stored value reads as true. Dates in columns 7 and 16 are rebuilt from their millisecond
        // values. A NULL in any column gives null. Argument order must match the DBLabel
        // constructor's parameter order.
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
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // startLabelPaperId
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // endLabelPaperId
                cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // nbPaper
                cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // nbRemaining
                cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // shouldUpdatePapersToUseLabelPaperId
                cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // shouldCheckForPaperUpdates
                cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)), // lastPaperUpdateCheckDate
                cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // labelCollectionId
                cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18) // userId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBLabel entity, int offset) {
        // Refreshes an existing instance field by field, using the same offsets and conversions as
        // the constructing readEntity.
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
        entity.setStartLabelPaperId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setEndLabelPaperId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setNbPaper(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setNbRemaining(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setShouldUpdatePapersToUseLabelPaperId(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setShouldCheckForPaperUpdates(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setLastPaperUpdateCheckDate(cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)));
        entity.setLabelCollectionId(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setUserId(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBLabel entity, long rowId) {
        // rowId is SQLite's row id for the insert and equals _id here. For example, a label
        // inserted with a null id into row 9 ends up with id 9.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBLabel entity) {
        // Returns null for a null entity and for one whose id has not been set.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "labels" to-many relationship of DBUser. */
    public List<DBLabel> _queryDBUser_Labels(Long userId) {
        // The lock only guards the one-time build of the shared query, so concurrent first calls
        // cannot both create and assign it.
        synchronized (this) {
            if (dBUser_LabelsQuery == null) {
                QueryBuilder<DBLabel> queryBuilder = queryBuilder();
                // Filters on equality with USER_ID; parameter 0 is set per call below, so this
                // single query serves any user id.
                queryBuilder.where(Properties.UserId.eq(null));
                dBUser_LabelsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own instance, so the setParameter call below does
        // not affect another thread running the same query.
        Query<DBLabel> query = dBUser_LabelsQuery.forCurrentThread();
        query.setParameter(0, userId);
        // Returns all DBLabel rows whose USER_ID equals userId, or an empty list when none match.
        return query.list();
    }

}
