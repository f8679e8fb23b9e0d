/*
 * Maps LabelCollection entities to the DBLABEL_COLLECTION table for greenDAO's AbstractDao:
 * thirteen columns of Long, String and Integer values, with a Long primary key. bindValues writes
 * the fields as 1-based statement parameters. readEntity builds a new entity, or refills an
 * existing one, from cursor columns at offset plus ordinal, and readKey reads only the key. Unlike
 * the plain join-table DAOs, this one keeps the DaoSession it was built with. attachEntity hands
 * that session to each entity the base class attaches.
 */
package com.obtador.readbyqxmd.model.db.v8;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;

/**
 * DAO for table "DBLABEL_COLLECTION".
*/
public class DBLabelCollectionDao extends AbstractDao<LabelCollection, Long> {

    public static final String TABLENAME = "DBLABEL_COLLECTION";

    /**
     * Properties of entity LabelCollection.
    */
    public static class Properties {
        /**
         * Ordinals run from 0 to 12 with no gaps. bindValues uses ordinal plus one and the readers
         * use offset plus ordinal, so every new column must be added consistently in all three.
         */
        public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property identifier = new de.greenrobot.dao.Property(1, Long.class, "identifier", false, "IDENTIFIER");
        public final static de.greenrobot.dao.Property collectionId = new de.greenrobot.dao.Property(2, Long.class, "collectionId", false, "COLLECTION_ID");
        public final static de.greenrobot.dao.Property labelId = new de.greenrobot.dao.Property(3, Long.class, "labelId", false, "LABEL_ID");
        public final static de.greenrobot.dao.Property name = new de.greenrobot.dao.Property(4, String.class, "name", false, "NAME");
        public final static de.greenrobot.dao.Property description = new de.greenrobot.dao.Property(5, String.class, "description", false, "DESCRIPTION");
        public final static de.greenrobot.dao.Property shareUrl = new de.greenrobot.dao.Property(6, String.class, "shareUrl", false, "SHARE_URL");
        /**
         * The four Integer counts share the integer storage path with the Long columns: they are
         * bound with bindLong and read back with getInt.
         */
        public final static de.greenrobot.dao.Property numberSubscriptions = new de.greenrobot.dao.Property(7, Integer.class, "numberSubscriptions", false, "NUMBER_SUBSCRIPTIONS");
        public final static de.greenrobot.dao.Property newPaperCount = new de.greenrobot.dao.Property(8, Integer.class, "newPaperCount", false, "NEW_PAPER_COUNT");
        public final static de.greenrobot.dao.Property totalPaperCount = new de.greenrobot.dao.Property(9, Integer.class, "totalPaperCount", false, "TOTAL_PAPER_COUNT");
        public final static de.greenrobot.dao.Property unreadPaperCount = new de.greenrobot.dao.Property(10, Integer.class, "unreadPaperCount", false, "UNREAD_PAPER_COUNT");
        public final static de.greenrobot.dao.Property rank = new de.greenrobot.dao.Property(11, Long.class, "rank", false, "RANK");
        public final static de.greenrobot.dao.Property userId = new de.greenrobot.dao.Property(12, Long.class, "userId", false, "USER_ID");
    };

    /**
     * Held only so attachEntity can pass it to entities; it is set by the public constructor and
     * stays null with the protected one.
     */
    private DaoSession daoSession;


    protected DBLabelCollectionDao() {
        // Passes null config and session, and leaves daoSession null, so attachEntity would give
        // entities a null session.
        super(null, null);
    }

    public DBLabelCollectionDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // The session is stored after super returns, so it is available to every later
        // attachEntity call.
        this.daoSession = daoSession;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LabelCollection entity) {
        // Clears values left from the previous entity on a reused statement. Any null field below
        // is then skipped and ends up as SQL NULL rather than a stale value.
        stmt.clearBindings();
 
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
            // Only null becomes SQL NULL; an empty name is still bound as text, so the two stay
            // distinct in the table.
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
            // The Integer is unboxed and widened to long for bindLong; for example, 42 is bound as
            // 42L.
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
            // userId has ordinal 12, so it binds to parameter 13, the last of the thirteen.
            stmt.bindLong(13, userId);
        }
    }

    @Override
    protected void attachEntity(LabelCollection entity) {
        // The base-class attachment runs first, and then the entity receives the session stored by
        // the constructor. Entities built through the protected constructor get null here.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the _id column at the given offset; a NULL gives a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LabelCollection readEntity(Cursor cursor, int offset) {
        // The constructor's arguments must appear in ordinal order, because each one is read from
        // offset plus its position. For example, with offset 0, rank comes from column 11 and
        // userId from column 12.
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

    /**
     * Reads the same 13 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, LabelCollection entity, int offset) {
        // Each of the thirteen setters runs, so NULL columns overwrite earlier values on the
        // entity with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCollectionId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLabelId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setShareUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Integer columns are read with getInt to match the Integer fields that bindValues wrote
        // with bindLong.
        entity.setNumberSubscriptions(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setNewPaperCount(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setTotalPaperCount(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setUnreadPaperCount(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setRank(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setUserId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
    }
    
    @Override
    protected Long updateKeyAfterInsert(LabelCollection entity, long rowId) {
        // Copies the new SQLite row id into the entity, so getKey returns it after the insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LabelCollection entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Marks LabelCollection entities as updatable for AbstractDao.
        return true;
    }
}
