/*
 * Maps LabelCollection entities to and from the thirteen columns of the DBLABEL_COLLECTION table
 * for the greenDAO base class, using the imported AbstractDao and Property types. The base class
 * fills statements through bindValues and bindEntity, builds or refreshes entities from cursor
 * rows through readLabelCollection and the in-place readEntity, reads keys through readLongKey,
 * and writes the row id back after insert through updateEntityKey. attachEntity is overridden so
 * that each attached entity also receives the DaoSession passed to the constructor. The four count
 * columns are Integer fields, stored through bindLong and read back with getInt.
 */
package com.obtador.readbyqxmd.model.db.v2;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "DBLABEL_COLLECTION".
*/
public class DBLabelCollectionDao extends AbstractDao<LabelCollection, Long> {

    public static final String TABLENAME = "DBLABEL_COLLECTION";

    /**
     * Properties of entity LabelCollection.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinals 0 to 12 set the order that bindEntity, readEntity and
         * readLabelCollection all follow, so adding or moving a column means changing all of them
         * together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Identifier = new Property(1, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property CollectionId = new Property(2, Long.class, "collectionId", false, "COLLECTION_ID");
        public final static Property LabelId = new Property(3, Long.class, "labelId", false, "LABEL_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property ShareUrl = new Property(6, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property NumberSubscriptions = new Property(7, Integer.class, "numberSubscriptions", false, "NUMBER_SUBSCRIPTIONS");
        public final static Property NewPaperCount = new Property(8, Integer.class, "newPaperCount", false, "NEW_PAPER_COUNT");
        public final static Property TotalPaperCount = new Property(9, Integer.class, "totalPaperCount", false, "TOTAL_PAPER_COUNT");
        public final static Property UnreadPaperCount = new Property(10, Integer.class, "unreadPaperCount", false, "UNREAD_PAPER_COUNT");
        public final static Property Rank = new Property(11, Long.class, "rank", false, "RANK");
        public final static Property UserId = new Property(12, Long.class, "userId", false, "USER_ID");
    };

    /**
     * Stored at construction so that attachDaoSession can set it on entities; it stays null when
     * the no-argument constructor is used.
     */
    private DaoSession daoSession;

    /**
     * Hands a null config and session to the base class, leaving the DAO without table
     * configuration or a session.
     */
    protected DBLabelCollectionDao() {
        super(null, null);
    }

    public DBLabelCollectionDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(LabelCollection entity) {
        // Uses getEntityKey, which tolerates a null entity by returning null.
        return getEntityKey(entity);
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LabelCollection entity, long rowId) {
        // Writes the insert's row id into the entity so it can be found again by key.
        return updateEntityKey(entity,rowId);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement statement, LabelCollection entity) {
        bindEntity(statement, entity);
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(LabelCollection entity) {
        // Routes attaching through attachDaoSession so the base class's attach step and the
        // session assignment happen together.
        attachDaoSession(entity);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return readLongKey(cursor, offset);
    }

    /** @inheritdoc */
    @Override
    public LabelCollection readEntity(Cursor cursor, int offset) {
        // Creates a new LabelCollection from the row at offset; the overload below overwrites the
        // fields of an existing instance instead.
        return readLabelCollection(cursor, offset);
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LabelCollection entity, int offset) {
        // The offset allows these columns to follow other columns in the cursor: with offset 4, id
        // is read from cursor column 4 and USER_ID from column 16. A NULL column becomes a null
        // field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCollectionId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLabelId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setShareUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // The count columns are read with getInt into Integer fields, so a NULL count stays null
        // instead of 0.
        entity.setNumberSubscriptions(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setNewPaperCount(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setTotalPaperCount(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setUnreadPaperCount(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setRank(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setUserId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
    }

    protected void bindEntity(SQLiteStatement statement, LabelCollection entity) {
        // Bindings are cleared because the statement is reused; a null field is skipped and its
        // parameter stays NULL.
        statement.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Leaving parameter 1 NULL for a new entity lets the insert produce a row id, which
            // updateKeyAfterInsert then copies into the entity.
            statement.bindLong(1, id);
        }
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            statement.bindLong(2, identifier);
        }
 
        Long collectionId = entity.getCollectionId();
        if (collectionId != null) {
            statement.bindLong(3, collectionId);
        }
 
        Long labelId = entity.getLabelId();
        if (labelId != null) {
            statement.bindLong(4, labelId);
        }
 
        String name = entity.getName();
        if (name != null) {
            statement.bindString(5, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            statement.bindString(6, description);
        }
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            statement.bindString(7, shareUrl);
        }
 
        Integer numberSubscriptions = entity.getNumberSubscriptions();
        if (numberSubscriptions != null) {
            // The Integer count is bound with bindLong, which takes a long, so the value is
            // widened; reading it back with getInt returns the same number.
            statement.bindLong(8, numberSubscriptions);
        }
 
        Integer newPaperCount = entity.getNewPaperCount();
        if (newPaperCount != null) {
            statement.bindLong(9, newPaperCount);
        }
 
        Integer totalPaperCount = entity.getTotalPaperCount();
        if (totalPaperCount != null) {
            statement.bindLong(10, totalPaperCount);
        }
 
        Integer unreadPaperCount = entity.getUnreadPaperCount();
        if (unreadPaperCount != null) {
            statement.bindLong(11, unreadPaperCount);
        }
 
        Long rank = entity.getRank();
        if (rank != null) {
            statement.bindLong(12, rank);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            // Bind indexes are the ordinal plus one: USER_ID has ordinal 12 and is bound at 13,
            // the last parameter.
            statement.bindLong(13, userId);
        }
    }

    protected void attachDaoSession(LabelCollection entity) {
        // The base attach step runs before the session is stored on the entity.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    public LabelCollection readLabelCollection(Cursor cursor, int offset) {
        // The arguments follow ordinals 0 to 12 in order and must line up with the parameter order
        // of the LabelCollection constructor.
        LabelCollection entity = new LabelCollection( //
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

    public Long readLongKey(Cursor cursor, int offset) {
        // Reads only the primary key column at offset, null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    protected Long updateEntityKey(LabelCollection entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    public Long getEntityKey(LabelCollection entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true marks this entity type as updatable by the base class, which matches the
        // key write-back and the in-place readEntity above.
        return true;
    }
}
