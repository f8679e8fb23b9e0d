/*
 * Maps DBLabelCollectionAuthor objects to and from the three-column DBLABEL_COLLECTION_AUTHOR
 * SQLite table on top of greenDAO's AbstractDao. Each Property ordinal is used in three places: as
 * the column position in createTable, as the cursor position (relative to offset) in both
 * readEntity methods, and, plus one, as the bind index in bindValues. Writes go through bindValues
 * and then updateKeyAfterInsert, and reads go through readKey and readEntity. A column that is
 * added or reordered must be changed in all of these together.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table DBLABEL_COLLECTION_AUTHOR.
 */
public class DBLabelCollectionAuthorDao extends AbstractDao<DBLabelCollectionAuthor, Long> {

    public static final String TABLENAME = "DBLABEL_COLLECTION_AUTHOR";

    /**
     * Properties of entity DBLabelCollectionAuthor.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LabelCollectionId = new Property(1, Long.class, "labelCollectionId", false, "LABEL_COLLECTION_ID");
        public final static Property ExternalUserId = new Property(2, Long.class, "externalUserId", false, "EXTERNAL_USER_ID");
    };

    public DBLabelCollectionAuthorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is; with false, SQLite raises an
        // error if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'DBLABEL_COLLECTION_AUTHOR' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'LABEL_COLLECTION_ID' INTEGER," + // 1: labelCollectionId
                "'EXTERNAL_USER_ID' INTEGER);"); // 2: externalUserId
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBLabelCollectionAuthor entity) {
        // A null field skips its bind call, so clearing first makes it go in as NULL rather than
        // keeping a value left from an earlier binding of this statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, so ordinal 0 binds at 1. A null id binds NULL, and SQLite
            // then assigns a fresh row id to the INTEGER PRIMARY KEY.
            stmt.bindLong(1, id);
        }

        Long labelCollectionId = entity.getLabelCollectionId();
        if (labelCollectionId != null) {
            stmt.bindLong(2, labelCollectionId);
        }

        Long externalUserId = entity.getExternalUserId();
        if (externalUserId != null) {
            stmt.bindLong(3, externalUserId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBLabelCollectionAuthor readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. With offset 3, the id is read
        // from column 3 and externalUserId from column 5. SQL NULL maps back to a null Long.
        DBLabelCollectionAuthor entity = new DBLabelCollectionAuthor( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // labelCollectionId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // externalUserId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBLabelCollectionAuthor entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLabelCollectionId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setExternalUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBLabelCollectionAuthor entity, long rowId) {
        // rowId is the value SQLite returned for the insert, which for an INTEGER PRIMARY KEY
        // equals _id. For example, an entity inserted with a null id and given row 7 leaves here
        // with id 7.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBLabelCollectionAuthor entity) {
        // Returns null for a null entity and also for an entity whose id was never set.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
