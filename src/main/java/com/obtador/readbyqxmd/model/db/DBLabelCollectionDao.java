/*
 * Persists DBLabelCollection objects in the 17-column DBLABEL_COLLECTION table through greenDAO's
 * AbstractDao. It also answers three lookups for a DBUser: collections linked by USER_ID, by
 * SEARCH_USER_ID and by ACTIVE_LABEL_COLLECTIONS_USER_ID. Each Property ordinal fixes a column's
 * position in createTable, its offset in both readEntity methods and, plus one, its bind index in
 * bindValues, so these must change together. Entities attached through this DAO are handed the
 * session in attachEntity. Each relationship query is built once on first use and then reused,
 * with its parameter set afresh on every call.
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
 * DAO for table DBLABEL_COLLECTION.
 */
public class DBLabelCollectionDao extends AbstractDao<DBLabelCollection, Long> {

    public static final String TABLENAME = "DBLABEL_COLLECTION";

    /**
     * Properties of entity DBLabelCollection.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first constructor argument of each Property is its column ordinal, counting from 0
         * in the same order as the CREATE TABLE statement.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Identifier = new Property(1, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property CollectionId = new Property(2, Long.class, "collectionId", false, "COLLECTION_ID");
        public final static Property LabelId = new Property(3, Long.class, "labelId", false, "LABEL_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property ShareUrl = new Property(6, String.class, "shareUrl", false, "SHARE_URL");
        /**
         * The Integer properties are bound through bindLong by widening and are read back with
         * getInt. rank at ordinal 11 is the one count-like field typed Long.
         */
        public final static Property NumberSubscriptions = new Property(7, Integer.class, "numberSubscriptions", false, "NUMBER_SUBSCRIPTIONS");
        public final static Property NewPaperCount = new Property(8, Integer.class, "newPaperCount", false, "NEW_PAPER_COUNT");
        public final static Property TotalPaperCount = new Property(9, Integer.class, "totalPaperCount", false, "TOTAL_PAPER_COUNT");
        public final static Property UnreadPaperCount = new Property(10, Integer.class, "unreadPaperCount", false, "UNREAD_PAPER_COUNT");
        public final static Property Rank = new Property(11, Long.class, "rank", false, "RANK");
        public final static Property SearchRank = new Property(12, Integer.class, "searchRank", false, "SEARCH_RANK");
        /**
         * USER_ID, SEARCH_USER_ID and ACTIVE_LABEL_COLLECTIONS_USER_ID are separate link columns,
         * each filtered by its own _queryDBUser_ method. One row can therefore appear in any
         * combination of those three result lists.
         */
        public final static Property UserId = new Property(13, Long.class, "userId", false, "USER_ID");
        public final static Property SearchUserId = new Property(14, Long.class, "searchUserId", false, "SEARCH_USER_ID");
        public final static Property ActiveLabelCollectionsUserId = new Property(15, Long.class, "activeLabelCollectionsUserId", false, "ACTIVE_LABEL_COLLECTIONS_USER_ID");
        public final static Property PromotionId = new Property(16, Long.class, "promotionId", false, "PROMOTION_ID");
    };

    /**
     * Kept so that attachEntity can pass it to each entity; the base class also receives it
     * through super.
     */
    private DaoSession daoSession;

    /**
     * Each of these three queries starts null, is built on the first call of its lookup method
     * while the DAO's lock is held, and is then shared by later calls.
     */
    private Query<DBLabelCollection> dBUser_LabelCollectionsQuery;
    private Query<DBLabelCollection> dBUser_SearchCollectionsQuery;
    private Query<DBLabelCollection> dBUser_ActiveLabelCollectionsQuery;

    public DBLabelCollectionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left untouched; with false, SQLite raises an
        // error if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Text fields are declared TEXT and every numeric field INTEGER. The trailing comments
        // give each column's Property ordinal.
        db.execSQL("CREATE TABLE " + constraint + "'DBLABEL_COLLECTION' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'IDENTIFIER' INTEGER," + // 1: identifier
                "'COLLECTION_ID' INTEGER," + // 2: collectionId
                "'LABEL_ID' INTEGER," + // 3: labelId
                "'NAME' TEXT," + // 4: name
                "'DESCRIPTION' TEXT," + // 5: description
                "'SHARE_URL' TEXT," + // 6: shareUrl
                "'NUMBER_SUBSCRIPTIONS' INTEGER," + // 7: numberSubscriptions
                "'NEW_PAPER_COUNT' INTEGER," + // 8: newPaperCount
                "'TOTAL_PAPER_COUNT' INTEGER," + // 9: totalPaperCount
                "'UNREAD_PAPER_COUNT' INTEGER," + // 10: unreadPaperCount
                "'RANK' INTEGER," + // 11: rank
                "'SEARCH_RANK' INTEGER," + // 12: searchRank
                "'USER_ID' INTEGER," + // 13: userId
                "'SEARCH_USER_ID' INTEGER," + // 14: searchUserId
                "'ACTIVE_LABEL_COLLECTIONS_USER_ID' INTEGER," + // 15: activeLabelCollectionsUserId
                "'PROMOTION_ID' INTEGER);"); // 16: promotionId
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBLabelCollection entity) {
        // Null fields skip their bind call, so clearing first ensures they are stored as NULL
        // instead of a value bound earlier on the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind positions run one ahead of the Property ordinals: id (ordinal 0) binds at 1,
            // and promotionId (ordinal 16) binds at 17. A null id lets SQLite pick the row id.
            stmt.bindLong(1, id);
        }

        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(2, identifier);
        }

        Long collectionId = entity.getCollectionId();
        if (collectionId != null) {
            stmt.bindLong(3, collectionId);
        }

        Long labelId = entity.getLabelId();
        if (labelId != null) {
            stmt.bindLong(4, labelId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }

        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(7, shareUrl);
        }

        Integer numberSubscriptions = entity.getNumberSubscriptions();
        if (numberSubscriptions != null) {
            // Integer values widen to long for binding, and SQLite stores them in the INTEGER
            // column unchanged.
            stmt.bindLong(8, numberSubscriptions);
        }

        Integer newPaperCount = entity.getNewPaperCount();
        if (newPaperCount != null) {
            stmt.bindLong(9, newPaperCount);
        }

        Integer totalPaperCount = entity.getTotalPaperCount();
        if (totalPaperCount != null) {
            stmt.bindLong(10, totalPaperCount);
        }

        Integer unreadPaperCount = entity.getUnreadPaperCount();
        if (unreadPaperCount != null) {
            stmt.bindLong(11, unreadPaperCount);
        }

        Long rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(12, rank);
        }

        Integer searchRank = entity.getSearchRank();
        if (searchRank != null) {
            stmt.bindLong(13, searchRank);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(14, userId);
        }

        Long searchUserId = entity.getSearchUserId();
        if (searchUserId != null) {
            stmt.bindLong(15, searchUserId);
        }

        Long activeLabelCollectionsUserId = entity.getActiveLabelCollectionsUserId();
        if (activeLabelCollectionsUserId != null) {
            stmt.bindLong(16, activeLabelCollectionsUserId);
        }

        Long promotionId = entity.getPromotionId();
        if (promotionId != null) {
            stmt.bindLong(17, promotionId);
        }
    }

    @Override
    protected void attachEntity(DBLabelCollection entity) {
        // The base class runs first, then the session is handed to the entity, so every
        // DBLabelCollection attached here carries the session this DAO belongs to.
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
    public DBLabelCollection readEntity(Cursor cursor, int offset) {
        // Arguments go in column order, so the DBLabelCollection constructor must take them in
        // exactly the Property order. With offset 0, name comes from column 4 and promotionId from
        // column 16. Each NULL column becomes null.
        DBLabelCollection entity = new DBLabelCollection( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // identifier
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // collectionId
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // labelId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // shareUrl
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // numberSubscriptions
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // newPaperCount
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // totalPaperCount
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // unreadPaperCount
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // rank
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // searchRank
                cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // userId
                cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // searchUserId
                cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // activeLabelCollectionsUserId
                cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16) // promotionId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBLabelCollection entity, int offset) {
        // Overwrites every field of an existing instance, using the same offsets and the same
        // NULL-to-null handling as the constructing readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCollectionId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLabelId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setShareUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNumberSubscriptions(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setNewPaperCount(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setTotalPaperCount(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setUnreadPaperCount(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setRank(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setSearchRank(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setUserId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setSearchUserId(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setActiveLabelCollectionsUserId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setPromotionId(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBLabelCollection entity, long rowId) {
        // rowId comes from the SQLite insert and equals _id for this INTEGER PRIMARY KEY table.
        // For example, an entity inserted with a null id that lands in row 12 has id 12
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBLabelCollection entity) {
        // Returns null both for a null entity and for one whose id was never set.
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

    /** Internal query to resolve the "labelCollections" to-many relationship of DBUser. */
    public List<DBLabelCollection> _queryDBUser_LabelCollections(Long userId) {
        // The lock covers only building the shared query, so two threads cannot each build and
        // assign it. Running the query happens outside the lock.
        synchronized (this) {
            if (dBUser_LabelCollectionsQuery == null) {
                QueryBuilder<DBLabelCollection> queryBuilder = queryBuilder();
                // The query filters on equality with USER_ID, and its parameter 0 is set on each
                // call below, so one built query serves every user id.
                queryBuilder.where(Properties.UserId.eq(null));
                dBUser_LabelCollectionsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setting the
        // parameter here does not disturb the same query running on another thread.
        Query<DBLabelCollection> query = dBUser_LabelCollectionsQuery.forCurrentThread();
        query.setParameter(0, userId);
        // Returns every DBLabelCollection row whose USER_ID equals userId, or an empty list when
        // none match.
        return query.list();
    }

    /** Internal query to resolve the "searchCollections" to-many relationship of DBUser. */
    public List<DBLabelCollection> _queryDBUser_SearchCollections(Long searchUserId) {
        // Uses the same build-once, per-thread pattern as the USER_ID lookup, but filters on
        // SEARCH_USER_ID with its own cached query.
        synchronized (this) {
            if (dBUser_SearchCollectionsQuery == null) {
                QueryBuilder<DBLabelCollection> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.SearchUserId.eq(null));
                dBUser_SearchCollectionsQuery = queryBuilder.build();
            }
        }
        Query<DBLabelCollection> query = dBUser_SearchCollectionsQuery.forCurrentThread();
        query.setParameter(0, searchUserId);
        return query.list();
    }

    /** Internal query to resolve the "activeLabelCollections" to-many relationship of DBUser. */
    public List<DBLabelCollection> _queryDBUser_ActiveLabelCollections(Long activeLabelCollectionsUserId) {
        // Uses the same pattern again, on ACTIVE_LABEL_COLLECTIONS_USER_ID. Each of the three
        // lookups keeps a separate cached query, so building one never affects the others.
        synchronized (this) {
            if (dBUser_ActiveLabelCollectionsQuery == null) {
                QueryBuilder<DBLabelCollection> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ActiveLabelCollectionsUserId.eq(null));
                dBUser_ActiveLabelCollectionsQuery = queryBuilder.build();
            }
        }
        Query<DBLabelCollection> query = dBUser_ActiveLabelCollectionsQuery.forCurrentThread();
        query.setParameter(0, activeLabelCollectionsUserId);
        return query.list();
    }

}
