/*
 * Maps DBJournalSpecialty entities, each pairing a journal id with a specialty id, to rows of the
 * DBJOURNAL_SPECIALTY table. greenDAO writes rows through bindValues and reads them through
 * readKey and readEntity. Property ordinal n, bind index n+1 and cursor position offset+n all
 * follow the three-column order in createTable.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table DBJOURNAL_SPECIALTY.
 */
public class DBJournalSpecialtyDao extends AbstractDao<DBJournalSpecialty, Long> {

    public static final String TABLENAME = "DBJOURNAL_SPECIALTY";

    /**
     * Properties of entity DBJournalSpecialty.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property JournalId = new Property(1, Long.class, "journalId", false, "JOURNAL_ID");
        /**
         * Neither id column carries a constraint in createTable, so the same journal and specialty
         * pair can be stored more than once.
         */
        public final static Property SpecialtyId = new Property(2, Long.class, "specialtyId", false, "SPECIALTY_ID");
    };

    public DBJournalSpecialtyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ifNotExists adds IF NOT EXISTS, which turns a repeated create into a no-op instead of an
        // SQL error.
        db.execSQL("CREATE TABLE " + constraint + "'DBJOURNAL_SPECIALTY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'JOURNAL_ID' INTEGER," + // 1: journalId
                "'SPECIALTY_ID' INTEGER);"); // 2: specialtyId
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBJournalSpecialty entity) {
        // Clearing first is what stores NULL for a null field, because the statement is reused and
        // would otherwise keep the last entity's values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Leaving a null id unbound lets SQLite assign the rowid on insert.
            stmt.bindLong(1, id);
        }

        Long journalId = entity.getJournalId();
        if (journalId != null) {
            stmt.bindLong(2, journalId);
        }

        Long specialtyId = entity.getSpecialtyId();
        if (specialtyId != null) {
            stmt.bindLong(3, specialtyId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor row, so it is nonzero when
        // other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBJournalSpecialty readEntity(Cursor cursor, int offset) {
        // isNull is tested before each read so absent ids come back as null instead of a number.
        DBJournalSpecialty entity = new DBJournalSpecialty( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // journalId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // specialtyId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBJournalSpecialty entity, int offset) {
        // Updates an existing instance in place with the same column positions.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJournalId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSpecialtyId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBJournalSpecialty entity, long rowId) {
        // The inserted rowid is the _id value, because that column is INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBJournalSpecialty entity) {
        // A null entity has a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // true lets rows of this table be updated.
        return true;
    }

}
