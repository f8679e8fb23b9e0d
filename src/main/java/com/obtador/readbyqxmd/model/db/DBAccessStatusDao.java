/*
 * Maps DBAccessStatus objects onto the DBACCESS_STATUS SQLite table for greenDAO, with four
 * columns whose positions are shared by Properties, createTable, bindValues and the cursor
 * readers; reordering one without the others would read or write the wrong column. Entities are
 * keyed by the row id, which is copied back after insert. A cached query lists the statuses of one
 * paper by its row id.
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
 * DAO for table DBACCESS_STATUS.
 */
public class DBAccessStatusDao extends AbstractDao<DBAccessStatus, Long> {

    public static final String TABLENAME = "DBACCESS_STATUS";

    /**
     * Properties of entity DBAccessStatus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Positions 0 to 3 match the column order in createTable and the cursor offsets below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProxyIdentifier = new Property(1, Long.class, "proxyIdentifier", false, "PROXY_IDENTIFIER");
        public final static Property Status = new Property(2, Integer.class, "status", false, "STATUS");
        public final static Property PaperId = new Property(3, Long.class, "paperId", false, "PAPER_ID");
    };

    /**
     * Lazily built, then reused for every paper lookup.
     */
    private Query<DBAccessStatus> dBPaper_AccessStatusesQuery;

    public DBAccessStatusDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No foreign key is declared: PAPER_ID is a plain integer column, so nothing in SQLite
        // checks that the paper exists.
        db.execSQL("CREATE TABLE " + constraint + "'DBACCESS_STATUS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'PROXY_IDENTIFIER' INTEGER," + // 1: proxyIdentifier
                "'STATUS' INTEGER," + // 2: status
                "'PAPER_ID' INTEGER);"); // 3: paperId
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBAccessStatus entity) {
        // Resets every parameter so null fields become SQL NULL rather than leftovers from the
        // previous bind.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long proxyIdentifier = entity.getProxyIdentifier();
        if (proxyIdentifier != null) {
            stmt.bindLong(2, proxyIdentifier);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            // status is an Integer but is bound as a long; it reads back with getInt.
            stmt.bindLong(3, status);
        }

        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(4, paperId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the id column holds NULL, otherwise the row id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBAccessStatus readEntity(Cursor cursor, int offset) {
        // Rebuilds an entity through the full constructor, mapping each NULL column to a null
        // field instead of 0.
        DBAccessStatus entity = new DBAccessStatus( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // proxyIdentifier
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // status
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // paperId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBAccessStatus entity, int offset) {
        // Same mapping as above, but fills an existing object, as a refresh does.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProxyIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPaperId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBAccessStatus entity, long rowId) {
        // After insert the entity's id is set to the new row id so later updates and deletes can
        // find it.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBAccessStatus entity) {
        // A null entity has no key rather than throwing.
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

    /** Internal query to resolve the "accessStatuses" to-many relationship of DBPaper. */
    public List<DBAccessStatus> _queryDBPaper_AccessStatuses(Long paperId) {
        // Synchronizing on the DAO ensures only one thread builds the shared query.
        synchronized (this) {
            if (dBPaper_AccessStatusesQuery == null) {
                QueryBuilder<DBAccessStatus> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.PaperId.eq(null));
                dBPaper_AccessStatusesQuery = queryBuilder.build();
            }
        }
        Query<DBAccessStatus> query = dBPaper_AccessStatusesQuery.forCurrentThread();
        // Parameter 0 is the placeholder created by eq(null) above; the list reflects the table at
        // call time.
        query.setParameter(0, paperId);
        return query.list();
    }

}
