/*
 * Maps DBLink objects to the nine-column DBLINK table for greenDAO's AbstractDao. The class
 * handles text, integer, long and boolean fields, and stores booleans as INTEGER 1 or 0.
 * bindValues writes an entity into a statement. readKey and both readEntity methods read one back
 * from a cursor at a given offset, and updateKeyAfterInsert copies the new row id into the entity.
 * The Properties ordinals, the column order in createTable, the bind indexes minus one and the
 * cursor offsets must stay aligned. _queryDBPaper_Links returns the links whose PAPER_ID equals a
 * given value, using a query it builds once and caches.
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
 * DAO for table DBLINK.
 */
public class DBLinkDao extends AbstractDao<DBLink, Long> {

    public static final String TABLENAME = "DBLINK";

    /**
     * Properties of entity DBLink.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name;
         * only Id is the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Identifier = new Property(1, String.class, "identifier", false, "IDENTIFIER");
        /**
         * An Integer field in an INTEGER column; it is bound with bindLong (widened) and read back
         * with getInt.
         */
        public final static Property SuccessLinkProxy = new Property(2, Integer.class, "successLinkProxy", false, "SUCCESS_LINK_PROXY");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        /**
         * Subscribed and UseAthensRedirector are Booleans kept in INTEGER columns.
         */
        public final static Property Subscribed = new Property(5, Boolean.class, "subscribed", false, "SUBSCRIBED");
        public final static Property Score = new Property(6, Long.class, "score", false, "SCORE");
        public final static Property UseAthensRedirector = new Property(7, Boolean.class, "useAthensRedirector", false, "USE_ATHENS_REDIRECTOR");
        public final static Property PaperId = new Property(8, Long.class, "paperId", false, "PAPER_ID");
    };

    /**
     * Lazily built by _queryDBPaper_Links and then shared by all later calls.
     */
    private Query<DBLink> dBPaper_LinksQuery;

    public DBLinkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so an existing DBLINK table is left as it is
        // instead of raising an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'DBLINK' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'IDENTIFIER' TEXT," + // 1: identifier
                "'SUCCESS_LINK_PROXY' INTEGER," + // 2: successLinkProxy
                "'TYPE' TEXT," + // 3: type
                "'URL' TEXT," + // 4: url
                "'SUBSCRIBED' INTEGER," + // 5: subscribed
                "'SCORE' INTEGER," + // 6: score
                "'USE_ATHENS_REDIRECTOR' INTEGER," + // 7: useAthensRedirector
                "'PAPER_ID' INTEGER);"); // 8: paperId
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBLink entity) {
        // The statement is reused, so earlier values must be cleared; any null field is then left
        // unbound and stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // With no id bound, SQLite picks the row id for the INTEGER PRIMARY KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindString(2, identifier);
        }

        Integer successLinkProxy = entity.getSuccessLinkProxy();
        if (successLinkProxy != null) {
            stmt.bindLong(3, successLinkProxy);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        Boolean subscribed = entity.getSubscribed();
        if (subscribed != null) {
            // true binds 1 and false binds 0; a null Boolean leaves the column NULL, so the column
            // holds three states.
            stmt.bindLong(6, subscribed ? 1L: 0L);
        }

        Long score = entity.getScore();
        if (score != null) {
            stmt.bindLong(7, score);
        }

        Boolean useAthensRedirector = entity.getUseAthensRedirector();
        if (useAthensRedirector != null) {
            stmt.bindLong(8, useAthensRedirector ? 1L: 0L);
        }

        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(9, paperId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, the first of this entity's columns starting at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBLink readEntity(Cursor cursor, int offset) {
        // getShort(...) != 0 turns any nonzero stored value into true (1 gives true, 0 gives
        // false), while NULL stays null; other columns map NULL to null the same way.
        DBLink entity = new DBLink( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // identifier
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // successLinkProxy
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
                cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // subscribed
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // score
                cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // useAthensRedirector
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // paperId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBLink entity, int offset) {
        // Refreshes an existing entity in place using the same column order and null handling as
        // the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSuccessLinkProxy(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSubscribed(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setScore(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setUseAthensRedirector(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setPaperId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBLink entity, long rowId) {
        // The row id returned by the insert is the _id value, so the entity now carries its
        // database key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBLink entity) {
        // Returns null for a null entity rather than failing.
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

    /** Internal query to resolve the "links" to-many relationship of DBPaper. */
    public List<DBLink> _queryDBPaper_Links(Long paperId) {
        // Synchronizing on the DAO lets only one thread build the shared query.
        synchronized (this) {
            if (dBPaper_LinksQuery == null) {
                QueryBuilder<DBLink> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0 for the paper id supplied on each call.
                queryBuilder.where(Properties.PaperId.eq(null));
                dBPaper_LinksQuery = queryBuilder.build();
            }
        }
        // Each thread works on its own copy of the query, so setParameter here cannot change the
        // value another thread is using.
        Query<DBLink> query = dBPaper_LinksQuery.forCurrentThread();
        query.setParameter(0, paperId);
        return query.list();
    }

}
