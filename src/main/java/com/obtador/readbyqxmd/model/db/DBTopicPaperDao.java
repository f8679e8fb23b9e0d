/*
 * Reads and writes DBTopicPaper rows in the DBTOPIC_PAPER table through greenDAO's AbstractDao
 * hooks, with four INTEGER columns kept in the same order in Properties, createTable, bindValues
 * and readEntity. It overrides no attachEntity and caches no relation queries, so entities pass
 * through it without being tied to a session. After an insert, updateKeyAfterInsert copies the row
 * id into the entity's id.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table DBTOPIC_PAPER.
 */
public class DBTopicPaperDao extends AbstractDao<DBTopicPaper, Long> {

    public static final String TABLENAME = "DBTOPIC_PAPER";

    /**
     * Properties of entity DBTopicPaper.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor position and the bind index minus one; for example, TopicId
         * has ordinal 2, is bound at index 3 and is read at offset + 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pmid = new Property(1, Long.class, "pmid", false, "PMID");
        public final static Property TopicId = new Property(2, Long.class, "topicId", false, "TOPIC_ID");
        public final static Property PaperId = new Property(3, Long.class, "paperId", false, "PAPER_ID");
    };

    /**
     * The session goes only to the superclass, because DBTopicPaper has no field to receive it.
     */
    public DBTopicPaperDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true, an existing table is left as it is instead of causing an error.
        db.execSQL("CREATE TABLE " + constraint + "'DBTOPIC_PAPER' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'PMID' INTEGER," + // 1: pmid
                "'TOPIC_ID' INTEGER," + // 2: topicId
                "'PAPER_ID' INTEGER);"); // 3: paperId
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBTopicPaper entity) {
        // Unbinds the previous entity's values, so a null field here is stored as NULL; a null id
        // lets SQLite assign the row id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long pmid = entity.getPmid();
        if (pmid != null) {
            stmt.bindLong(2, pmid);
        }

        Long topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindLong(3, topicId);
        }

        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(4, paperId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBTopicPaper readEntity(Cursor cursor, int offset) {
        // Reads the columns from offset onward, so the same code works wherever this table's
        // columns start in the cursor; SQL NULL becomes a Java null.
        DBTopicPaper entity = new DBTopicPaper( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // pmid
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // topicId
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // paperId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBTopicPaper entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPmid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTopicId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPaperId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBTopicPaper entity, long rowId) {
        // Without this, a freshly inserted entity would keep a null id, and getKey could not find
        // its row for a later update or delete.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBTopicPaper entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update existing rows of this table as well as insert new
        // ones.
        return true;
    }

}
