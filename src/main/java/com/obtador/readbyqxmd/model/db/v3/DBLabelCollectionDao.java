/*
 * Maps DBLabelCollection entities to the 13 columns of DBLABEL_COLLECTION for the greenDAO base
 * class. bindValues writes the fields to statement positions 1 to 13, and readKey and the
 * readEntity overloads decode the same order from a cursor offset. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity. Unlike the plain link-table DAOs,
 * this one keeps the DaoSession it was built with and hands it to each entity that goes through
 * attachEntity. Properties ordinals, bind positions (ordinal plus one) and cursor offsets must be
 * changed together.
 */
package com.obtador.readbyqxmd.model.db.v3;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * DAO for table DBLABEL_COLLECTION.
 */
public class DBLabelCollectionDao extends AbstractDao<DBLabelCollection, Long> {

    public static final String TABLENAME = "DBLABEL_COLLECTION";

    /**
     * Properties of entity DBLabelCollection.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * id is ordinal 0 and the primary key, stored as _id; that ordinal is the offset readKey
         * uses.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property identifier = new Property(1, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property collectionId = new Property(2, Long.class, "collectionId", false, "COLLECTION_ID");
        public final static Property labelId = new Property(3, Long.class, "labelId", false, "LABEL_ID");
        /**
         * name, description and shareUrl are the only text columns, bound with bindString and read
         * back with getString.
         */
        public final static Property name = new Property(4, String.class, "name", false, "NAME");
        public final static Property description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property shareUrl = new Property(6, String.class, "shareUrl", false, "SHARE_URL");
        /**
         * The four count properties are Integer fields, written through bindLong and read back
         * with getInt.
         */
        public final static Property numberSubscriptions = new Property(7, Integer.class, "numberSubscriptions", false, "NUMBER_SUBSCRIPTIONS");
        public final static Property newPaperCount = new Property(8, Integer.class, "newPaperCount", false, "NEW_PAPER_COUNT");
        public final static Property totalPaperCount = new Property(9, Integer.class, "totalPaperCount", false, "TOTAL_PAPER_COUNT");
        public final static Property unreadPaperCount = new Property(10, Integer.class, "unreadPaperCount", false, "UNREAD_PAPER_COUNT");
        public final static Property rank = new Property(11, Long.class, "rank", false, "RANK");
        public final static Property userId = new Property(12, Long.class, "userId", false, "USER_ID");
    }

    /**
     * Kept here so attachEntity can pass it on to each entity; it stays null when the protected
     * constructor is used.
     */
    private DaoSession daoSession;


    /**
     * Passes null config and session and leaves daoSession null, so attachEntity on such an
     * instance would hand entities a null session.
     */
    protected DBLabelCollectionDao() {
        super(null, null);
    }

    public DBLabelCollectionDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Without this assignment, attachEntity would give entities null instead of the session.
        this.daoSession = daoSession;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class it may write into existing entity objects, as the
        // second readEntity overload does.
        return true;
    }

    @Override
    public Long getKey(DBLabelCollection entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBLabelCollection entity) {
        // The statement is reused, and null fields below are skipped, so clearing first leaves
        // each skipped position NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id as NULL on insert, and the new row id is then set by
        // updateKeyAfterInsert.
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
            // The Integer is widened to long for binding, so a count of 7 is bound as 7L.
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
    }

    @Override
    protected void attachEntity(DBLabelCollection entity) {
        super.attachEntity(entity);
        // super.attachEntity runs first, and then the entity receives the session kept at
        // construction.
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBLabelCollection readEntity(Cursor cursor, int offset) {
        // SQL NULL in any of the 13 columns gives a null field. The counts are read with getInt,
        // while the ids and rank are read with getLong.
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

    /**
     * Reads the same 13 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, DBLabelCollection entity, int offset) {
        // Every field, id included, is overwritten, so NULL columns clear existing values rather
        // than leaving them.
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
    
    @Override
    protected Long updateKeyAfterInsert(DBLabelCollection entity, long rowId) {
        // The insert's rowId becomes both the entity's id and the key returned to the base class;
        // rowId 7 gives getId() == 7.
        entity.setId(rowId);
        return rowId;
    }
}
