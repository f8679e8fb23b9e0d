/*
 * Maps DBJournalSpecialty objects to rows of the DBJOURNAL_SPECIALTY table for greenDAO's
 * AbstractDao. Each row holds its own _id plus a journalId and a specialtyId. bindValues writes
 * slots 1 to 3, and readKey and the readEntity methods read columns offset to offset+2 in the
 * order of the ordinals in Properties. No session is stored and attachEntity is not overridden.
 * After an insert, updateKeyAfterInsert writes the row id into the entity.
 */
package com.obtador.readbyqxmd.model.db.v10;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * DAO for table "DBJOURNAL_SPECIALTY".
*/
public class DBJournalSpecialtyDao extends AbstractDao<DBJournalSpecialty, Long> {

    public static final String TABLENAME = "DBJOURNAL_SPECIALTY";

    /**
     * Properties of entity DBJournalSpecialty.
    */
    public static class Properties {
        /**
         * Ordinals are the cursor positions after offset, and each bind slot is one higher, so
         * JournalId is ordinal 1 and slot 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property JournalId = new Property(1, Long.class, "journalId", false, "JOURNAL_ID");
        public final static Property SpecialtyId = new Property(2, Long.class, "specialtyId", false, "SPECIALTY_ID");
    };


    /**
     * Builds an instance with no DaoConfig and no session.
     */
    protected DBJournalSpecialtyDao() {
        super(null, null);
    }

    public DBJournalSpecialtyDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement statement, DBJournalSpecialty entity) {
        // Bindings left from an earlier row are cleared, so a null field below becomes NULL.
        statement.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
 
        Long journalId = entity.getJournalId();
        if (journalId != null) {
            statement.bindLong(2, journalId);
        }
 
        Long specialtyId = entity.getSpecialtyId();
        if (specialtyId != null) {
            statement.bindLong(3, specialtyId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id from column offset, returning null for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBJournalSpecialty readEntity(Cursor cursor, int offset) {
        // With an offset of 2, id, journalId and specialtyId are read from columns 2, 3 and 4.
        DBJournalSpecialty entity = new DBJournalSpecialty( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // journalId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // specialtyId
        );
        return entity;
    }

    /**
     * Reads the same 3 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, DBJournalSpecialty entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setJournalId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSpecialtyId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }
    
    @Override
    protected Long updateKeyAfterInsert(DBJournalSpecialty entity, long rowId) {
        // The new row id is stored as the entity's id, so later updates and deletes by key find
        // the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBJournalSpecialty entity) {
        // A null entity yields a null key.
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
