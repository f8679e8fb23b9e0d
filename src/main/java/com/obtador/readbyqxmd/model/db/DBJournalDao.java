/*
 * Maps DBJournal entities to rows of the DBJOURNAL SQLite table for greenDAO's AbstractDao, which
 * calls bindValues when writing a row and readKey or readEntity when reading a cursor row. Each
 * column is addressed three ways that must stay aligned: Property ordinal n, statement bind index
 * n+1 and cursor position offset+n, all following the column order in createTable. Entities
 * passing through attachEntity are handed this DAO's session. _queryDBUser_Journals lists the
 * journals whose USER_ID equals a given user id, reusing one lazily built query.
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
 * DAO for table DBJOURNAL.
 */
public class DBJournalDao extends AbstractDao<DBJournal, Long> {

    /**
     * createTable writes the quoted name as its own literal rather than using this constant, so a
     * rename has to change both.
     */
    public static final String TABLENAME = "DBJOURNAL";

    /**
     * Properties of entity DBJournal.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key; its column _id is declared
         * INTEGER PRIMARY KEY, so in SQLite it is the rowid itself.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Identifier = new Property(1, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property NewPaperCount = new Property(3, Integer.class, "newPaperCount", false, "NEW_PAPER_COUNT");
        public final static Property TotalPaperCount = new Property(4, Integer.class, "totalPaperCount", false, "TOTAL_PAPER_COUNT");
        public final static Property UnreadPaperCount = new Property(5, Integer.class, "unreadPaperCount", false, "UNREAD_PAPER_COUNT");
        /**
         * Unlike the three Integer paper counts, this count is a Long, so it is bound and read
         * with the long accessors.
         */
        public final static Property JournalSpecialtyCount = new Property(6, Long.class, "journalSpecialtyCount", false, "JOURNAL_SPECIALTY_COUNT");
        public final static Property UserId = new Property(7, Long.class, "userId", false, "USER_ID");
    };

    /**
     * Used only in attachEntity, to give each attached entity the session this DAO belongs to.
     */
    private DaoSession daoSession;

    /**
     * Built on the first _queryDBUser_Journals call and shared by all threads afterwards; creation
     * is guarded by synchronized(this).
     */
    private Query<DBJournal> dBUser_JournalsQuery;

    public DBJournalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing with an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'DBJOURNAL' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'IDENTIFIER' INTEGER," + // 1: identifier
                "'NAME' TEXT," + // 2: name
                "'NEW_PAPER_COUNT' INTEGER," + // 3: newPaperCount
                "'TOTAL_PAPER_COUNT' INTEGER," + // 4: totalPaperCount
                "'UNREAD_PAPER_COUNT' INTEGER," + // 5: unreadPaperCount
                "'JOURNAL_SPECIALTY_COUNT' INTEGER," + // 6: journalSpecialtyCount
                "'USER_ID' INTEGER);"); // 7: userId
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBJournal entity) {
        // The statement is reused across entities, so clearing first is what makes a null field go
        // in as NULL; without it the previous entity's value for that index would be written
        // again.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so on insert SQLite assigns a new rowid, which
            // updateKeyAfterInsert then copies back into the entity.
            stmt.bindLong(1, id);
        }

        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(2, identifier);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        Integer newPaperCount = entity.getNewPaperCount();
        if (newPaperCount != null) {
            stmt.bindLong(4, newPaperCount);
        }

        Integer totalPaperCount = entity.getTotalPaperCount();
        if (totalPaperCount != null) {
            stmt.bindLong(5, totalPaperCount);
        }

        Integer unreadPaperCount = entity.getUnreadPaperCount();
        if (unreadPaperCount != null) {
            stmt.bindLong(6, unreadPaperCount);
        }

        Long journalSpecialtyCount = entity.getJournalSpecialtyCount();
        if (journalSpecialtyCount != null) {
            stmt.bindLong(7, journalSpecialtyCount);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(8, userId);
        }
    }

    @Override
    protected void attachEntity(DBJournal entity) {
        super.attachEntity(entity);
        // Runs after the base class's own attach step and gives the entity the session through
        // __setDaoSession.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column after offset; offset is nonzero when this table's columns
        // follow other columns in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBJournal readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull before it is read, so a NULL column becomes a null
        // field instead of a primitive number such as 0.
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

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBJournal entity, int offset) {
        // Overwrites every field of an existing instance in place, as a refresh does, using the
        // same column positions as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNewPaperCount(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTotalPaperCount(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setUnreadPaperCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setJournalSpecialtyCount(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setUserId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBJournal entity, long rowId) {
        // rowId is the rowid of the newly inserted row, which for the INTEGER PRIMARY KEY column
        // _id is the key value itself.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBJournal entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update rows of this table.
        return true;
    }

    /** Internal query to resolve the "journals" to-many relationship of DBUser. */
    public List<DBJournal> _queryDBUser_Journals(Long userId) {
        // The check runs under the DAO's lock, so concurrent first callers still build a single
        // shared Query object.
        synchronized (this) {
            if (dBUser_JournalsQuery == null) {
                QueryBuilder<DBJournal> queryBuilder = queryBuilder();
                // eq(null) only reserves a parameter slot; the real user id is put into slot 0 on
                // each call below.
                queryBuilder.where(Properties.UserId.eq(null));
                dBUser_JournalsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread hands back a per-thread instance, so setting the parameter here does
        // not change it for another thread using the shared query at the same moment.
        Query<DBJournal> query = dBUser_JournalsQuery.forCurrentThread();
        query.setParameter(0, userId);
        return query.list();
    }

}
