/*
 * Maps DBKeywordPaper entities to rows of a five-column SQLite table through greenDAO's
 * AbstractDao. createTable defines the columns in the same order as the Properties ordinals.
 * bindValues writes an entity into a statement at parameter positions 1 to 5, and both readEntity
 * forms read it back at cursor positions offset to offset+4, so all three must be kept in step
 * when a column is added or moved. Every field is nullable: a null field is left unbound on write,
 * and a NULL column becomes a null field on read.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table DBKEYWORD_PAPER.
 */
public class DBKeywordPaperDao extends AbstractDao<DBKeywordPaper, Long> {

    public static final String TABLENAME = "DBKEYWORD_PAPER";

    /**
     * Properties of entity DBKeywordPaper.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its column ordinal, Java type, field name, primary-key flag and
         * column name; the ordinal is the cursor offset readEntity uses, and only Id is the key,
         * mapped to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IsNewPaper = new Property(1, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");
        public final static Property Pmid = new Property(2, Long.class, "pmid", false, "PMID");
        public final static Property KeywordId = new Property(3, Long.class, "keywordId", false, "KEYWORD_ID");
        public final static Property PaperId = new Property(4, Long.class, "paperId", false, "PAPER_ID");
    };

    public DBKeywordPaperDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the call can run on a database that already has the table without
        // raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'DBKEYWORD_PAPER' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'IS_NEW_PAPER' INTEGER," + // 1: isNewPaper
                "'PMID' INTEGER," + // 2: pmid
                "'KEYWORD_ID' INTEGER," + // 3: keywordId
                "'PAPER_ID' INTEGER);"); // 4: paperId
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBKeywordPaper entity) {
        // The statement is reused between entities, so old bindings are cleared first; a parameter
        // skipped below for a null field is then bound as NULL rather than keeping the previous
        // entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Boolean isNewPaper = entity.getIsNewPaper();
        if (isNewPaper != null) {
            // Booleans are stored as 1 or 0 in the INTEGER column; readEntity turns any non-zero
            // value back into true.
            stmt.bindLong(2, isNewPaper ? 1L: 0L);
        }

        Long pmid = entity.getPmid();
        if (pmid != null) {
            stmt.bindLong(3, pmid);
        }

        Long keywordId = entity.getKeywordId();
        if (keywordId != null) {
            stmt.bindLong(4, keywordId);
        }

        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(5, paperId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the entity's block, so for a row read from column
        // offset 3 the key is at column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBKeywordPaper readEntity(Cursor cursor, int offset) {
        // Arguments follow column order 0 to 4; a NULL column yields null rather than 0 or false,
        // so null fields survive a round trip.
        DBKeywordPaper entity = new DBKeywordPaper( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // isNewPaper
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // pmid
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // keywordId
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // paperId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBKeywordPaper entity, int offset) {
        // Overwrites every field of the given entity, nulls included, with the same column order
        // as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsNewPaper(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setPmid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setKeywordId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPaperId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBKeywordPaper entity, long rowId) {
        // The _id column is INTEGER PRIMARY KEY, so SQLite's row id for the insert is the new key;
        // writing it back lets a later update or delete find the row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBKeywordPaper entity) {
        // Returns null both for a null entity and for one not yet inserted, whose id is still
        // null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true allows update() for this entity type.
        return true;
    }

}
