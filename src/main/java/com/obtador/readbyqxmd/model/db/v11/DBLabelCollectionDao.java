/*
 * Converts between rows of the DBLABEL_COLLECTION table and DBLabelCollection objects for the
 * greenDAO base class, which runs inserts, loads and updates through these overrides. Each column
 * has a fixed position in Properties. bindValues writes a field at bind index position+1, and both
 * readEntity methods read it from cursor column offset+position, so all three must change
 * together. After an insert, the base class passes the new row id to updateKeyAfterInsert.
 * Entities the base class attaches are handed this DAO's session by attachEntity.
 */
package com.obtador.readbyqxmd.model.db.v11;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.internal.DaoConfig;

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
         * Each Property lists the column position, Java type, field name, primary-key flag and SQL
         * column name. Only Id is flagged as the key, and it lives in column _id. The position is
         * the cursor offset readEntity uses and, plus one, the bind index bindValues uses.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property Identifier = new de.greenrobot.dao.Property(1, Long.class, "identifier", false, "IDENTIFIER");
        public final static de.greenrobot.dao.Property CollectionId = new de.greenrobot.dao.Property(2, Long.class, "collectionId", false, "COLLECTION_ID");
        public final static de.greenrobot.dao.Property LabelId = new de.greenrobot.dao.Property(3, Long.class, "labelId", false, "LABEL_ID");
        public final static de.greenrobot.dao.Property Name = new de.greenrobot.dao.Property(4, String.class, "name", false, "NAME");
        public final static de.greenrobot.dao.Property Description = new de.greenrobot.dao.Property(5, String.class, "description", false, "DESCRIPTION");
        public final static de.greenrobot.dao.Property ShareUrl = new de.greenrobot.dao.Property(6, String.class, "shareUrl", false, "SHARE_URL");
        /**
         * The four count fields and SearchRank are Integers: bindValues widens them with bindLong,
         * and readEntity reads them back with getInt.
         */
        public final static de.greenrobot.dao.Property NumberSubscriptions = new de.greenrobot.dao.Property(7, Integer.class, "numberSubscriptions", false, "NUMBER_SUBSCRIPTIONS");
        public final static de.greenrobot.dao.Property NewPaperCount = new de.greenrobot.dao.Property(8, Integer.class, "newPaperCount", false, "NEW_PAPER_COUNT");
        public final static de.greenrobot.dao.Property TotalPaperCount = new de.greenrobot.dao.Property(9, Integer.class, "totalPaperCount", false, "TOTAL_PAPER_COUNT");
        public final static de.greenrobot.dao.Property UnreadPaperCount = new de.greenrobot.dao.Property(10, Integer.class, "unreadPaperCount", false, "UNREAD_PAPER_COUNT");
        public final static de.greenrobot.dao.Property Rank = new de.greenrobot.dao.Property(11, Long.class, "rank", false, "RANK");
        public final static de.greenrobot.dao.Property SearchRank = new de.greenrobot.dao.Property(12, Integer.class, "searchRank", false, "SEARCH_RANK");
        public final static de.greenrobot.dao.Property UserId = new de.greenrobot.dao.Property(13, Long.class, "userId", false, "USER_ID");
        public final static de.greenrobot.dao.Property SearchUserId = new de.greenrobot.dao.Property(14, Long.class, "searchUserId", false, "SEARCH_USER_ID");
        public final static de.greenrobot.dao.Property ActiveLabelCollectionsUserId = new de.greenrobot.dao.Property(15, Long.class, "activeLabelCollectionsUserId", false, "ACTIVE_LABEL_COLLECTIONS_USER_ID");
    }

    /**
     * Session given to each entity in attachEntity. Only the two-argument constructor sets it, so
     * a DAO built from the config alone hands entities null.
     */
    private DaoSession daoSession;


    protected DBLabelCollectionDao() {
        super(null, null);
    }

    public DBLabelCollectionDao(DaoConfig config) {
        super(config);
    }
    
    public DBLabelCollectionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBLabelCollection entity) {
        // The base class reuses statements across rows, so earlier bindings are cleared first. A
        // null field is simply skipped below, and without this step it would keep the previous
        // row's value instead of becoming SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves index 1 NULL; once the insert returns, updateKeyAfterInsert
            // replaces the entity's id with the returned row id.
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
            // Integer fields are widened for binding; for example, numberSubscriptions 7 is bound
            // as 7L at index 8, one past its position 7.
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
            // Index 16 is the last of the 16 columns. A new column needs a property with the next
            // position, a bind here at position+1, and a read in both readEntity methods at
            // offset+position.
            stmt.bindLong(16, activeLabelCollectionsUserId);
        }
    }

    @Override
    protected void attachEntity(DBLabelCollection entity) {
        // The base class attaches first, then the entity receives the session stored by the
        // constructor.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column at the entity's offset is read; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBLabelCollection readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 16 consecutive columns starting at offset, which is nonzero
        // when the entity's columns follow others in the same row. With offset 3, the id comes
        // from column 3 and the name from column 7. Every read is guarded by isNull, so a NULL
        // column becomes a null field, not 0 or an empty string.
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
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15) // activeLabelCollectionsUserId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBLabelCollection entity, int offset) {
        // Refills an existing instance from the same column layout; a NULL column sets the field
        // to null rather than keeping its old value.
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
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBLabelCollection entity, long rowId) {
        // The insert's row id becomes both the entity's id and the key: a returned rowId of 42
        // sets id 42 and returns 42 to the base class.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBLabelCollection entity) {
        // A null entity gives a null key, and so does an entity whose id has not been set yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class write into entity objects, as updateKeyAfterInsert
        // does with the new id.
        return true;
    }
    
}
