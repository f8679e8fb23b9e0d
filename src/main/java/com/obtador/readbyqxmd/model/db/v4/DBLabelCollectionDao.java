/*
 * Maps DBLabelCollection objects to the thirteen columns of the DBLABEL_COLLECTION table for
 * greenDAO's AbstractDao. bindValues writes the fields to statement parameters 1 to 13 in
 * Properties order, and both readEntity forms read them back from cursor columns offset to offset
 * plus 12. Unlike the join-table DAOs, this one keeps the DaoSession it was built with and gives
 * it to each entity in attachEntity. updateKeyAfterInsert and getKey keep the entity's id in step
 * with its row, so that later updates and lookups find the same row. Text, integer and long
 * columns are handled here; there are no boolean or date conversions.
 */
package com.obtador.readbyqxmd.model.db.v4;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table "DBLABEL_COLLECTION".
*/
public class DBLabelCollectionDao extends de.greenrobot.dao.AbstractDao<DBLabelCollection, Long> {

    public static final String TABLENAME = "DBLABEL_COLLECTION";

    /**
     * Properties of entity DBLabelCollection.
    */
    public static class Properties {
        /**
         * The primary key is at ordinal 0 and stored in _id; readKey reads only this column.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property Identifier = new de.greenrobot.dao.Property(1, Long.class, "identifier", false, "IDENTIFIER");
        public final static de.greenrobot.dao.Property CollectionId = new de.greenrobot.dao.Property(2, Long.class, "collectionId", false, "COLLECTION_ID");
        public final static de.greenrobot.dao.Property LabelId = new de.greenrobot.dao.Property(3, Long.class, "labelId", false, "LABEL_ID");
        public final static de.greenrobot.dao.Property Name = new de.greenrobot.dao.Property(4, String.class, "name", false, "NAME");
        public final static de.greenrobot.dao.Property Description = new de.greenrobot.dao.Property(5, String.class, "description", false, "DESCRIPTION");
        public final static de.greenrobot.dao.Property ShareUrl = new de.greenrobot.dao.Property(6, String.class, "shareUrl", false, "SHARE_URL");
        /**
         * The four counters are Integer fields. They are bound through bindLong and read back with
         * getInt.
         */
        public final static de.greenrobot.dao.Property NumberSubscriptions = new de.greenrobot.dao.Property(7, Integer.class, "numberSubscriptions", false, "NUMBER_SUBSCRIPTIONS");
        public final static de.greenrobot.dao.Property NewPaperCount = new de.greenrobot.dao.Property(8, Integer.class, "newPaperCount", false, "NEW_PAPER_COUNT");
        public final static de.greenrobot.dao.Property TotalPaperCount = new de.greenrobot.dao.Property(9, Integer.class, "totalPaperCount", false, "TOTAL_PAPER_COUNT");
        public final static de.greenrobot.dao.Property UnreadPaperCount = new de.greenrobot.dao.Property(10, Integer.class, "unreadPaperCount", false, "UNREAD_PAPER_COUNT");
        public final static de.greenrobot.dao.Property Rank = new de.greenrobot.dao.Property(11, Long.class, "rank", false, "RANK");
        public final static de.greenrobot.dao.Property UserId = new de.greenrobot.dao.Property(12, Long.class, "userId", false, "USER_ID");
    };

    /**
     * Held separately from the superclass so that attachEntity can pass it on. It stays null when
     * the no-argument constructor is used.
     */
    private DaoSession daoSession;


    /**
     * Builds a DAO with no config and no session, so daoSession is left null.
     */
    protected DBLabelCollectionDao() {
        super(null, null);
    }

    /**
     * Passes the session up and also keeps it here for attachEntity.
     */
    public DBLabelCollectionDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBLabelCollection entity) {
        // Null fields below leave their parameter unbound. Clearing first makes sure a value bound
        // earlier on this statement cannot fill a column that should be NULL for this entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Each parameter index is the Properties ordinal plus one: id at 1, name at 5, userId
            // at 13.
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
            // Strings are bound as text. A null name leaves parameter 5 unbound, so the column is
            // stored as NULL and not as an empty string.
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
            // Integer values widen to long for binding. A count of 42 is stored as 42 and read
            // back with getInt.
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
            // rank and userId are Long fields, so they are bound directly without widening.
            stmt.bindLong(12, rank);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(13, userId);
        }
    }

    /**
     * Runs the base attach step first, then calls setDaoSession on the entity with this DAO's
     * session. That session is null if the no-argument constructor was used.
     */
    @Override
    protected void attachEntity(DBLabelCollection entity) {
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the _id column at the offset, or null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBLabelCollection readEntity(Cursor cursor, int offset) {
        // Reads thirteen columns in Properties order. With offset 0, name comes from column 4 and
        // userId from column 12. Each NULL column becomes a null field, not 0 and not an empty
        // string.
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
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12) // userId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBLabelCollection entity, int offset) {
        // Fills an existing entity from the cursor in place, using the same column order as the
        // constructor form. Fields whose column is NULL are set to null instead of being kept.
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
        entity.setUserId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBLabelCollection entity, long rowId) {
        // Copies the row id from the insert into the entity, so an entity saved with a null id can
        // afterwards be found by getKey.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBLabelCollection entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true, so AbstractDao treats stored label collections as updatable.
        return true;
    }
    
}
