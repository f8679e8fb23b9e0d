/*
 * Maps DBAbstractChapter objects to the DBABSTRACT_CHAPTER SQLite table for greenDAO: it creates
 * the table, binds an entity's fields to statement parameters, rebuilds entities from cursor rows
 * and keys them by row id. The column order in Properties, createTable, bindValues and both
 * readEntity methods must stay identical, since each uses positions rather than names. It also
 * lists the chapters of one paper through a cached, parameterized query.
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
 * DAO for table DBABSTRACT_CHAPTER.
 */
public class DBAbstractChapterDao extends AbstractDao<DBAbstractChapter, Long> {

    public static final String TABLENAME = "DBABSTRACT_CHAPTER";

    /**
     * Properties of entity DBAbstractChapter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is the column position used by the cursor offsets; Id is
         * the primary key in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Identifier = new Property(1, String.class, "identifier", false, "IDENTIFIER");
        public final static Property Label = new Property(2, String.class, "label", false, "LABEL");
        public final static Property Number = new Property(3, Integer.class, "number", false, "NUMBER");
        public final static Property Text = new Property(4, String.class, "text", false, "TEXT");
        public final static Property PaperId = new Property(5, Long.class, "paperId", false, "PAPER_ID");
    };

    /**
     * Built once on first use and shared; each call takes a per-thread copy before setting its
     * parameter.
     */
    private Query<DBAbstractChapter> dBPaper_AbstractChaptersQuery;

    public DBAbstractChapterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table exists; without it, creating
        // an existing table throws.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'DBABSTRACT_CHAPTER' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'IDENTIFIER' TEXT," + // 1: identifier
                "'LABEL' TEXT," + // 2: label
                "'NUMBER' INTEGER," + // 3: number
                "'TEXT' TEXT," + // 4: text
                "'PAPER_ID' INTEGER);"); // 5: paperId
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBAbstractChapter entity) {
        // Clearing first matters because statements are reused: a null field is left unbound and
        // so writes SQL NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Statement parameters count from 1 while Properties count from 0, so column position
            // n binds at n + 1.
            stmt.bindLong(1, id);
        }

        String identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindString(2, identifier);
        }

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(3, label);
        }

        Integer number = entity.getNumber();
        if (number != null) {
            // The Integer number is widened to long for binding and read back with getInt.
            stmt.bindLong(4, number);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(5, text);
        }

        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(6, paperId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, non-zero when they follow
        // another table's columns in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBAbstractChapter readEntity(Cursor cursor, int offset) {
        DBAbstractChapter entity = new DBAbstractChapter( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // identifier
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // label
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // number
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // text
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // paperId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBAbstractChapter entity, int offset) {
        // Overwrites every field, nulls included, so a refreshed entity matches the row exactly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLabel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNumber(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPaperId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBAbstractChapter entity, long rowId) {
        // Copies SQLite's row id into the entity after insert, so it can later be updated,
        // refreshed or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBAbstractChapter entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Tells greenDAO that rows of this table may be updated in place.
        return true;
    }

    /** Internal query to resolve the "abstractChapters" to-many relationship of DBPaper. */
    public List<DBAbstractChapter> _queryDBPaper_AbstractChapters(Long paperId) {
        synchronized (this) {
            if (dBPaper_AbstractChaptersQuery == null) {
                QueryBuilder<DBAbstractChapter> queryBuilder = queryBuilder();
                // eq(null) only creates placeholder parameter 0; the real paper id is set on each
                // call below.
                queryBuilder.where(Properties.PaperId.eq(null));
                dBPaper_AbstractChaptersQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance owned by the calling thread, so setting the
        // parameter does not race with other threads.
        Query<DBAbstractChapter> query = dBPaper_AbstractChaptersQuery.forCurrentThread();
        query.setParameter(0, paperId);
        return query.list();
    }

}
