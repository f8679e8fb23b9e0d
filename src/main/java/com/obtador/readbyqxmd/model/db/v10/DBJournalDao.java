package com.obtador.readbyqxmd.model.db.v10;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "DBJOURNAL".
*/
public class DBJournalDao extends de.greenrobot.dao.a_2 {
    public static final String TABLENAME = "DBJOURNAL";

    /**
     * Properties of entity DBJournal.
    */
    public static class Properties {
        /**
         * Eight properties at positions 0 to 7. readEntity uses them as offsets, and bindValues
         * uses them plus one as indexes 1 to 8.
         */
        public final static de.greenrobot.dao.f Id = new de.greenrobot.dao.f(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.f Identifier = new de.greenrobot.dao.f(1, Long.class, "identifier", false, "IDENTIFIER");
        public final static de.greenrobot.dao.f Name = new de.greenrobot.dao.f(2, String.class, "name", false, "NAME");
        /**
         * The three paper counts are Integer columns, bound with bindLong and read with getInt.
         * journalSpecialtyCount and userId are Long columns.
         */
        public final static de.greenrobot.dao.f NewPaperCount = new de.greenrobot.dao.f(3, Integer.class, "newPaperCount", false, "NEW_PAPER_COUNT");
        public final static de.greenrobot.dao.f TotalPaperCount = new de.greenrobot.dao.f(4, Integer.class, "totalPaperCount", false, "TOTAL_PAPER_COUNT");
        public final static de.greenrobot.dao.f UnreadPaperCount = new de.greenrobot.dao.f(5, Integer.class, "unreadPaperCount", false, "UNREAD_PAPER_COUNT");
        public final static de.greenrobot.dao.f JournalSpecialtyCount = new de.greenrobot.dao.f(6, Long.class, "journalSpecialtyCount", false, "JOURNAL_SPECIALTY_COUNT");
        public final static de.greenrobot.dao.f UserId = new de.greenrobot.dao.f(7, Long.class, "userId", false, "USER_ID");
    };

    private DaoSession daoSession;


    protected DBJournalDao() {
        super(null, null);
    }

    // Untyped overrides of the base DAO, delegating to the typed methods below.
    @Override
    public Object a(Object o) {
        return getKey((DBJournal) o);
    }

    @Override
    protected Object a(Object o, long l) {
        return updateKeyAfterInsert((DBJournal) o, l);
    }

    @Override
    protected void a(SQLiteStatement statement, Object o) {
        bindValues(statement, (DBJournal) o);
    }

    @Override
    protected void b(Object o) {
        attachEntity((DBJournal) o);
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    protected void bindValues(SQLiteStatement statement, DBJournal entity) {
        // Every field below is skipped when null. Clearing first makes those slots bind as NULL
        // instead of keeping the previous journal's values.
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
            // The Integer is widened to long here. Because it is read back with getInt, values are
            // expected to fit in an int.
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

    protected void attachEntity(DBJournal entity) {
        super.b(entity);
        // The base attach runs first, then the entity receives this DAO's current daoSession.
        entity.setDaoSession(daoSession);
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public DBJournal readEntity(Cursor cursor, int offset) {
        // Columns are read in Properties order from offset. With offset 2, newPaperCount comes
        // from column 5 and userId from column 9.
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
    
    protected Long updateKeyAfterInsert(DBJournal entity, long rowId) {
        // Stores the insert's row id on the journal so later getKey calls see it.
        entity.setId(rowId);
        return rowId;
    }
    
    public Long getKey(DBJournal entity) {
        // A null journal, or one never inserted, gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean a() {
        return true;
    }

}
