/*
 * Maps DBJournalPaper entities to rows of the DBJOURNAL_PAPER table, each row holding a journal
 * id, a paper id, a pmid and a new-paper flag. greenDAO calls bindValues when writing and readKey
 * or readEntity when reading a cursor row. Property ordinal n, bind index n+1 and cursor position
 * offset+n must all follow the column order in createTable. The DAO keeps no session of its own
 * and does not override attachEntity, so entities it loads are not handed a session.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table DBJOURNAL_PAPER.
 */
public class DBJournalPaperDao extends AbstractDao<DBJournalPaper, Long> {

    public static final String TABLENAME = "DBJOURNAL_PAPER";

    /**
     * Properties of entity DBJournalPaper.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A Boolean field kept in an INTEGER column; bindValues and both readEntity methods
         * convert between the two.
         */
        public final static Property IsNewPaper = new Property(1, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");
        public final static Property Pmid = new Property(2, Long.class, "pmid", false, "PMID");
        public final static Property JournalId = new Property(3, Long.class, "journalId", false, "JOURNAL_ID");
        public final static Property PaperId = new Property(4, Long.class, "paperId", false, "PAPER_ID");
    };

    public DBJournalPaperDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The ifNotExists flag adds IF NOT EXISTS, so creating the table a second time is skipped
        // instead of raising an SQL error.
        db.execSQL("CREATE TABLE " + constraint + "'DBJOURNAL_PAPER' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'IS_NEW_PAPER' INTEGER," + // 1: isNewPaper
                "'PMID' INTEGER," + // 2: pmid
                "'JOURNAL_ID' INTEGER," + // 3: journalId
                "'PAPER_ID' INTEGER);"); // 4: paperId
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBJournalPaper entity) {
        // Clearing all bindings first lets any null field below go in as NULL instead of keeping
        // the value bound for the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so SQLite picks the rowid on insert and
            // updateKeyAfterInsert copies it back.
            stmt.bindLong(1, id);
        }

        Boolean isNewPaper = entity.getIsNewPaper();
        if (isNewPaper != null) {
            // true is stored as 1 and false as 0.
            stmt.bindLong(2, isNewPaper ? 1L: 0L);
        }

        Long pmid = entity.getPmid();
        if (pmid != null) {
            stmt.bindLong(3, pmid);
        }

        Long journalId = entity.getJournalId();
        if (journalId != null) {
            stmt.bindLong(4, journalId);
        }

        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(5, paperId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first column at offset, which is nonzero when other tables'
        // columns come first in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBJournalPaper readEntity(Cursor cursor, int offset) {
        DBJournalPaper entity = new DBJournalPaper( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // isNewPaper
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // pmid
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // journalId
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // paperId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBJournalPaper entity, int offset) {
        // Refills an existing instance in place, keeping the same column positions as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsNewPaper(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setPmid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setJournalId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPaperId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBJournalPaper entity, long rowId) {
        // For the INTEGER PRIMARY KEY column _id, the inserted row's rowid is the key value
        // itself.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBJournalPaper entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // true permits AbstractDao updates on this table.
        return true;
    }

}
