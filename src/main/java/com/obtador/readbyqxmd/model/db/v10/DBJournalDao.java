/*
 * Maps DBJournal objects to rows of the DBJOURNAL table for greenDAO's AbstractDao, which runs the
 * SQL and calls back into this class. bindValues writes the eight fields into slots 1 to 8.
 * readKey and both readEntity methods read columns offset to offset+7 in the same order as the
 * ordinals in Properties, so that order and the bind order must change together. attachEntity
 * gives each entity the base class attaches the DaoSession stored at construction.
 * updateKeyAfterInsert copies the inserted row id into the entity.
 */
package com.obtador.readbyqxmd.model.db.v10;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * DAO for table "DBJOURNAL".
*/
public class DBJournalDao extends AbstractDao<DBJournal, Long> {
    public static final String TABLENAME = "DBJOURNAL";

    /**
     * Properties of entity DBJournal.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the key column _id. Each ordinal is a position relative to offset in
         * readEntity, and one less than its bind slot, so UserId is ordinal 7 and slot 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Identifier = new Property(1, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        /**
         * The three paper counts are Integer: they are bound through bindLong and read back with
         * getInt.
         */
        public final static Property NewPaperCount = new Property(3, Integer.class, "newPaperCount", false, "NEW_PAPER_COUNT");
        public final static Property TotalPaperCount = new Property(4, Integer.class, "totalPaperCount", false, "TOTAL_PAPER_COUNT");
        public final static Property UnreadPaperCount = new Property(5, Integer.class, "unreadPaperCount", false, "UNREAD_PAPER_COUNT");
        /**
         * JournalSpecialtyCount and UserId are Long, unlike the three Integer paper counts just
         * above them.
         */
        public final static Property JournalSpecialtyCount = new Property(6, Long.class, "journalSpecialtyCount", false, "JOURNAL_SPECIALTY_COUNT");
        public final static Property UserId = new Property(7, Long.class, "userId", false, "USER_ID");
    };

    /**
     * Stored by the public constructor and handed to entities in attachEntity.
     */
    private DaoSession daoSession;


    /**
     * Builds an instance with no DaoConfig and no session.
     */
    protected DBJournalDao() {
        super(null, null);
    }

    public DBJournalDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected void bindValues(SQLiteStatement statement, DBJournal entity) {
        // The statement can be reused across rows, so old bindings are cleared first. Any null
        // field below is skipped and inserted as NULL, not as the previous row's value.
        statement.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            statement.bindLong(2, identifier);
        }
 
        String name = entity.getName();
        if (name != null) {
            statement.bindString(3, name);
        }
 
        Integer newPaperCount = entity.getNewPaperCount();
        if (newPaperCount != null) {
            // The Integer is widened to long here, and readEntity narrows it back with getInt.
            statement.bindLong(4, newPaperCount);
        }
 
        Integer totalPaperCount = entity.getTotalPaperCount();
        if (totalPaperCount != null) {
            statement.bindLong(5, totalPaperCount);
        }
 
        Integer unreadPaperCount = entity.getUnreadPaperCount();
        if (unreadPaperCount != null) {
            statement.bindLong(6, unreadPaperCount);
        }
 
        Long journalSpecialtyCount = entity.getJournalSpecialtyCount();
        if (journalSpecialtyCount != null) {
            statement.bindLong(7, journalSpecialtyCount);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            statement.bindLong(8, userId);
        }
    }

    @Override
    protected void attachEntity(DBJournal entity) {
        // The base class attaches the entity first, and then the entity receives this DAO's
        // session.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at column offset, and a NULL there returns null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBJournal readEntity(Cursor cursor, int offset) {
        // offset shifts every column read: with an offset of 3, name comes from column 5,
        // unreadPaperCount from column 8 and userId from column 10.
        DBJournal entity = new DBJournal( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // identifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // newPaperCount
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // totalPaperCount
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // unreadPaperCount
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // journalSpecialtyCount
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // userId
        );
        return entity;
    }

    /**
     * Reads the same 8 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, DBJournal entity, int offset) {
        // These setters follow the same column order and null handling as the constructor call in
        // readEntity(Cursor, int), but they write into an entity the caller already holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNewPaperCount(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTotalPaperCount(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setUnreadPaperCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setJournalSpecialtyCount(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setUserId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
    }
    
    @Override
    protected Long updateKeyAfterInsert(DBJournal entity, long rowId) {
        // The insert's row id becomes the entity's id, so a row id of 7 sets id to 7 and later
        // updates by key hit that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBJournal entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
