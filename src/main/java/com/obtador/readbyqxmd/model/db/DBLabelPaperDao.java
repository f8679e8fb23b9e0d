/*
 * Maps DBLabelPaper objects to rows of the DBLABEL_PAPER SQLite table through the hooks that
 * greenDAO's AbstractDao calls. bindValues copies an entity into a prepared statement. readKey and
 * the two readEntity methods turn a cursor row back into a key or an entity, and
 * updateKeyAfterInsert writes the generated row id back into the entity. The column order is
 * repeated in four places: the Properties ordinals, the CREATE TABLE text, the bind indexes
 * (ordinal plus one) and the cursor offsets, so a column change must touch all four together.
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
 * DAO for table DBLABEL_PAPER.
 */
public class DBLabelPaperDao extends AbstractDao<DBLabelPaper, Long> {

    /**
     * Must match the table name quoted inside createTable.
     */
    public static final String TABLENAME = "DBLABEL_PAPER";

    /**
     * Properties of entity DBLabelPaper.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property lists the column ordinal, Java type, field name, whether it is the primary
         * key, and the column name; Id is the only key and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pmid = new Property(1, Long.class, "pmid", false, "PMID");
        public final static Property LabelPaperId = new Property(2, Long.class, "labelPaperId", false, "LABEL_PAPER_ID");
        /**
         * A Date in Java but an INTEGER of epoch milliseconds in the table.
         */
        public final static Property DateAdded = new Property(3, java.util.Date.class, "dateAdded", false, "DATE_ADDED");
        public final static Property LabelId = new Property(4, Long.class, "labelId", false, "LABEL_ID");
        public final static Property PaperId = new Property(5, Long.class, "paperId", false, "PAPER_ID");
    };

    /**
     * Built on the first call to _queryDBPaper_LabelPapers and reused afterwards; it is created
     * under this DAO's monitor.
     */
    private Query<DBLabelPaper> dBPaper_LabelPapersQuery;

    public DBLabelPaperDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS 'DBLABEL_PAPER' (...),
        // so running it on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'DBLABEL_PAPER' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'PMID' INTEGER," + // 1: pmid
                "'LABEL_PAPER_ID' INTEGER," + // 2: labelPaperId
                "'DATE_ADDED' INTEGER," + // 3: dateAdded
                "'LABEL_ID' INTEGER," + // 4: labelId
                "'PAPER_ID' INTEGER);"); // 5: paperId
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBLabelPaper entity) {
        // Statements are reused across entities, so old bindings must go first; a null field then
        // stays unbound and is written as SQL NULL rather than the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id NULL, and SQLite then assigns the next row id for this INTEGER
        // PRIMARY KEY.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long pmid = entity.getPmid();
        if (pmid != null) {
            stmt.bindLong(2, pmid);
        }

        Long labelPaperId = entity.getLabelPaperId();
        if (labelPaperId != null) {
            stmt.bindLong(3, labelPaperId);
        }

        java.util.Date dateAdded = entity.getDateAdded();
        if (dateAdded != null) {
            // Stored as milliseconds since the epoch; readEntity rebuilds the Date from the same
            // number.
            stmt.bindLong(4, dateAdded.getTime());
        }

        Long labelId = entity.getLabelId();
        if (labelId != null) {
            stmt.bindLong(5, labelId);
        }

        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(6, paperId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; offset lets the entity's columns start
        // later in a wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBLabelPaper readEntity(Cursor cursor, int offset) {
        // Columns are read in ordinal order starting at offset, and each SQL NULL becomes a Java
        // null instead of 0.
        DBLabelPaper entity = new DBLabelPaper( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // pmid
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // labelPaperId
                cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // dateAdded
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // labelId
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // paperId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBLabelPaper entity, int offset) {
        // Same column mapping as above, but it overwrites the fields of an existing entity instead
        // of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPmid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLabelPaperId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDateAdded(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setLabelId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setPaperId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBLabelPaper entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so SQLite's row id is the key; storing it gives the
        // inserted entity its generated id.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBLabelPaper entity) {
        // A null entity yields a null key instead of throwing.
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

    /** Internal query to resolve the "labelPapers" to-many relationship of DBPaper. */
    public List<DBLabelPaper> _queryDBPaper_LabelPapers(Long paperId) {
        // The lock ensures that only one thread builds and stores the cached query.
        synchronized (this) {
            if (dBPaper_LabelPapersQuery == null) {
                QueryBuilder<DBLabelPaper> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0, which is set on each call below.
                queryBuilder.where(Properties.PaperId.eq(null));
                dBPaper_LabelPapersQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setting the
        // parameter here does not disturb a call running on another thread.
        Query<DBLabelPaper> query = dBPaper_LabelPapersQuery.forCurrentThread();
        query.setParameter(0, paperId);
        return query.list();
    }

}
