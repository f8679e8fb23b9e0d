/*
 * Maps label-collection rows between SQLite and DBLabelCollection for greenDAO across fourteen
 * nullable columns in one fixed order. readEntity reads offset plus ordinal, and bindValues binds
 * ordinal plus one. Integer count columns are read with getInt but bound through bindLong. The
 * session passed to the public constructor is kept and handed to each entity the base class
 * attaches.
 */
package com.obtador.readbyqxmd.model.db.v10;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table "DBLABEL_COLLECTION".
*/
public class DBLabelCollectionDao extends de.greenrobot.dao.AbstractDao<DBLabelCollection, Long> {

    public static final String TABLENAME = "DBLABEL_COLLECTION";

    /**
     * Properties of entity DBLabelCollection.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Primary key in column _id. It sits at ordinal 0, so it is read at offset + 0 and bound
         * at index 1.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property Identifier = new de.greenrobot.dao.Property(1, Long.class, "identifier", false, "IDENTIFIER");
        /**
         * CollectionId and LabelId are plain nullable Long columns at ordinals 2 and 3, bound at
         * indices 3 and 4.
         */
        public final static de.greenrobot.dao.Property CollectionId = new de.greenrobot.dao.Property(2, Long.class, "collectionId", false, "COLLECTION_ID");
        public final static de.greenrobot.dao.Property LabelId = new de.greenrobot.dao.Property(3, Long.class, "labelId", false, "LABEL_ID");
        public final static de.greenrobot.dao.Property Name = new de.greenrobot.dao.Property(4, String.class, "name", false, "NAME");
        public final static de.greenrobot.dao.Property Description = new de.greenrobot.dao.Property(5, String.class, "description", false, "DESCRIPTION");
        public final static de.greenrobot.dao.Property ShareUrl = new de.greenrobot.dao.Property(6, String.class, "shareUrl", false, "SHARE_URL");
        /**
         * The first of four Integer columns (ordinals 7 to 10). Each is read with getInt and bound
         * by widening the Integer to long through bindLong.
         */
        public final static de.greenrobot.dao.Property NumberSubscriptions = new de.greenrobot.dao.Property(7, Integer.class, "numberSubscriptions", false, "NUMBER_SUBSCRIPTIONS");
        public final static de.greenrobot.dao.Property NewPaperCount = new de.greenrobot.dao.Property(8, Integer.class, "newPaperCount", false, "NEW_PAPER_COUNT");
        public final static de.greenrobot.dao.Property TotalPaperCount = new de.greenrobot.dao.Property(9, Integer.class, "totalPaperCount", false, "TOTAL_PAPER_COUNT");
        public final static de.greenrobot.dao.Property UnreadPaperCount = new de.greenrobot.dao.Property(10, Integer.class, "unreadPaperCount", false, "UNREAD_PAPER_COUNT");
        /**
         * Rank is stored as a Long at ordinal 11 and bound at index 12.
         */
        public final static de.greenrobot.dao.Property Rank = new de.greenrobot.dao.Property(11, Long.class, "rank", false, "RANK");
        public final static de.greenrobot.dao.Property UserId = new de.greenrobot.dao.Property(12, Long.class, "userId", false, "USER_ID");
        /**
         * The last ordinal is 13, so a row spans 14 columns, and the bind indices run from 1 to
         * 14. Any new property must be added to both readEntity methods and to bindValues at the
         * matching position.
         */
        public final static de.greenrobot.dao.Property SearchUserId = new de.greenrobot.dao.Property(13, Long.class, "searchUserId", false, "SEARCH_USER_ID");
    };

    /**
     * Session from the public constructor, which attachEntity passes to each entity; it is null if
     * the protected constructor built this DAO.
     */
    private DaoSession daoSession;


    /**
     * Builds an instance with a null config and a null session, which leaves daoSession null.
     */
    protected DBLabelCollectionDao() {
        super(null, null);
    }

    /**
     * Passes config and session to the base class and also keeps the session for attachEntity.
     */
    public DBLabelCollectionDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Marks the entities of this table as updatable. */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
        

    @Override
    public Long getKey(DBLabelCollection entity) {
        if(entity != null) {
            // Yields null for a null entity and for an entity whose id has not been set.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected Long updateKeyAfterInsert(DBLabelCollection entity, long rowId) {
        // Sets the entity's id to the row id from the insert and returns that id; an insert at row
        // 5 leaves getId() at 5.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset + 0, the same column readEntity uses for id, and returns null if
        // that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Reads the entity from Cursor, setting property values.
     * @param cursor Cursor to read from.
     * @param offset Offset is the position within the cursor to start reading from.
     */
    @Override
    public DBLabelCollection readEntity(Cursor cursor, int offset) {
        // The isNull checks keep NULL columns as null instead of typed defaults. At offset 4, for
        // example, id is column 4, the first count column is 11, and searchUserId is 17.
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
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // userId
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13) // searchUserId
        );
        return entity;
    }

    /**
     * Reads the same 14 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, DBLabelCollection entity, int offset) {
        // Overwrites all fourteen fields, nulling those whose columns are NULL, so nothing from
        // the entity's earlier state remains.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCollectionId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLabelId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setShareUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Counts use getInt at offsets 7 to 10, which pairs with the bindLong calls at indices 8
        // to 11.
        entity.setNumberSubscriptions(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setNewPaperCount(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setTotalPaperCount(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setUnreadPaperCount(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setRank(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setUserId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setSearchUserId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
    }
    
    @Override
    protected void bindValues(SQLiteStatement stmt, DBLabelCollection entity) {
        // The statement may be reused across entities. Null fields below are skipped, so clearing
        // first is what turns them into NULL instead of leftovers from an earlier bind.
        stmt.clearBindings();
 
        // A null id leaves index 1 unbound, so the _id parameter is NULL after the clear above.
        Long id = entity.getId();
        if (id != null) {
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
            // The Integer is unboxed and widened to long; a count of 5 binds 5L at index 8 and
            // reads back as 5 through getInt at offset + 7.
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
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(13, userId);
        }
 
        Long searchUserId = entity.getSearchUserId();
        if (searchUserId != null) {
            // Index 14 is the final parameter and matches ordinal 13.
            stmt.bindLong(14, searchUserId);
        }
    }

    @Override
    protected void attachEntity(DBLabelCollection entity) {
        // Runs the base hook first, then gives the entity this DAO's session, which is null if the
        // protected constructor was used.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

}
