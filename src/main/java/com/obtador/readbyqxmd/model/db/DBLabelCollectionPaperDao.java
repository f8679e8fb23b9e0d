/*
 * Maps DBLabelCollectionPaper objects to and from the five-column DBLABEL_COLLECTION_PAPER table
 * through greenDAO's AbstractDao. On write it converts the Boolean flag to INTEGER 1/0 and the
 * Date to epoch milliseconds, and on read it converts them back. Property ordinals tie together
 * the column order in createTable, the cursor offsets in readEntity and, plus one, the bind
 * indexes in bindValues. It also serves the lookup of rows for a DBPaper, using one query that is
 * built on first use and reused per thread.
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
 * DAO for table DBLABEL_COLLECTION_PAPER.
 */
public class DBLabelCollectionPaperDao extends AbstractDao<DBLabelCollectionPaper, Long> {

    public static final String TABLENAME = "DBLABEL_COLLECTION_PAPER";

    /**
     * Properties of entity DBLabelCollectionPaper.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IsNewPaper = new Property(1, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");
        public final static Property DateAdded = new Property(2, java.util.Date.class, "dateAdded", false, "DATE_ADDED");
        public final static Property LabelCollectionId = new Property(3, Long.class, "labelCollectionId", false, "LABEL_COLLECTION_ID");
        public final static Property PaperId = new Property(4, Long.class, "paperId", false, "PAPER_ID");
    };

    /**
     * Cached query for the PAPER_ID lookup. It stays null until the first call builds it under the
     * DAO's lock.
     */
    private Query<DBLabelCollectionPaper> dBPaper_LabelCollectionPapersQuery;

    public DBLabelCollectionPaperDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept as it is; with false, SQLite fails if
        // the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'DBLABEL_COLLECTION_PAPER' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'IS_NEW_PAPER' INTEGER," + // 1: isNewPaper
                "'DATE_ADDED' INTEGER," + // 2: dateAdded
                "'LABEL_COLLECTION_ID' INTEGER," + // 3: labelCollectionId
                "'PAPER_ID' INTEGER);"); // 4: paperId
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBLabelCollectionPaper entity) {
        // Null fields are not bound, so clearing first makes them NULL instead of a value left on
        // the reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are the Property ordinal plus one, because SQLite parameters start at
            // 1.
            stmt.bindLong(1, id);
        }

        Boolean isNewPaper = entity.getIsNewPaper();
        if (isNewPaper != null) {
            // true binds 1 and false binds 0. readEntity turns any nonzero stored value back into
            // true.
            stmt.bindLong(2, isNewPaper ? 1L: 0L);
        }

        java.util.Date dateAdded = entity.getDateAdded();
        if (dateAdded != null) {
            // Dates are stored as milliseconds since the epoch: new Date(1500) binds 1500 and
            // reads back as new Date(1500).
            stmt.bindLong(3, dateAdded.getTime());
        }

        Long labelCollectionId = entity.getLabelCollectionId();
        if (labelCollectionId != null) {
            stmt.bindLong(4, labelCollectionId);
        }

        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(5, paperId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBLabelCollectionPaper readEntity(Cursor cursor, int offset) {
        DBLabelCollectionPaper entity = new DBLabelCollectionPaper( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // isNewPaper
                cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // dateAdded
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // labelCollectionId
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // paperId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBLabelCollectionPaper entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Refreshes an existing instance with the same offsets and conversions as the constructing
        // readEntity.
        entity.setIsNewPaper(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setDateAdded(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setLabelCollectionId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPaperId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBLabelCollectionPaper entity, long rowId) {
        // rowId is SQLite's row id for the insert, equal to _id here. For example, a row inserted
        // with a null id that gets row 4 leaves the entity with id 4.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBLabelCollectionPaper entity) {
        // Returns null for a null entity or for an entity whose id was never set.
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

    /** Internal query to resolve the "labelCollectionPapers" to-many relationship of DBPaper. */
    public List<DBLabelCollectionPaper> _queryDBPaper_LabelCollectionPapers(Long paperId) {
        // Only the first build is locked. Every call then takes a per-thread copy, sets its
        // parameter 0 to paperId, and returns all rows with that PAPER_ID, or an empty list when
        // none match.
        synchronized (this) {
            if (dBPaper_LabelCollectionPapersQuery == null) {
                QueryBuilder<DBLabelCollectionPaper> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.PaperId.eq(null));
                dBPaper_LabelCollectionPapersQuery = queryBuilder.build();
            }
        }
        Query<DBLabelCollectionPaper> query = dBPaper_LabelCollectionPapersQuery.forCurrentThread();
        query.setParameter(0, paperId);
        return query.list();
    }

}
