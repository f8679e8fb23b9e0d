/*
 * Maps DBSpecialty objects to the DBSPECIALTY table for greenDAO: createTable builds the table,
 * bindValues writes an entity into an insert or update statement, and readKey and both readEntity
 * methods read a row back from a cursor. Column order is shared by Properties, the CREATE TABLE
 * text, the bind indices and the cursor offsets, so a change to one must be made in all of them.
 * Entities handled by this DAO receive the session through attachEntity. _queryDBUser_Specialties
 * lists the rows whose USER_ID equals a given user id.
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
 * DAO for table DBSPECIALTY.
 */
public class DBSpecialtyDao extends AbstractDao<DBSpecialty, Long> {

    public static final String TABLENAME = "DBSPECIALTY";

    /**
     * Properties of entity DBSpecialty.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in the table and the cursor, and its bind index is
         * the ordinal plus one; for example, Name has ordinal 2, is bound with bindString(3, ...)
         * and is read with getString(offset + 2).
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Identifier = new Property(1, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property UserId = new Property(3, Long.class, "userId", false, "USER_ID");
    };

    private DaoSession daoSession;

    /**
     * Built on the first _queryDBUser_Specialties call and reused after that; it is created and
     * read under this DAO's lock.
     */
    private Query<DBSpecialty> dBUser_SpecialtiesQuery;

    public DBSpecialtyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement leaves an existing table alone instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'DBSPECIALTY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'IDENTIFIER' INTEGER," + // 1: identifier
                "'NAME' TEXT," + // 2: name
                "'USER_ID' INTEGER);"); // 3: userId
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBSpecialty entity) {
        // Clears the values left by the previous entity on a reused statement, so a null field
        // stays unbound and is stored as NULL; a null id lets SQLite pick a new row id, since _id
        // is INTEGER PRIMARY KEY.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(2, identifier);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(4, userId);
        }
    }

    @Override
    protected void attachEntity(DBSpecialty entity) {
        super.attachEntity(entity);
        // Without this, the entity's delete, update, refresh and relation getters throw
        // DaoException because their session is null.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBSpecialty readEntity(Cursor cursor, int offset) {
        DBSpecialty entity = new DBSpecialty( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // identifier
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // userId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBSpecialty entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBSpecialty entity, long rowId) {
        // DBSpecialty.insertAndRetrieveDbEntities inserts new objects and then passes the same
        // objects to updateInTx, which finds each row through getKey, so it depends on this id
        // being set here.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBSpecialty entity) {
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

    /** Internal query to resolve the "specialties" to-many relationship of DBUser. */
    public List<DBSpecialty> _queryDBUser_Specialties(Long userId) {
        synchronized (this) {
            if (dBUser_SpecialtiesQuery == null) {
                QueryBuilder<DBSpecialty> queryBuilder = queryBuilder();
                // The null is only a placeholder for parameter 0, which setParameter fills on each
                // call; for example, userId 7 returns the rows with USER_ID 7.
                queryBuilder.where(Properties.UserId.eq(null));
                dBUser_SpecialtiesQuery = queryBuilder.build();
            }
        }
        // Gives this thread its own copy of the shared query, so setting the parameter here does
        // not affect a call on another thread.
        Query<DBSpecialty> query = dBUser_SpecialtiesQuery.forCurrentThread();
        query.setParameter(0, userId);
        return query.list();
    }

}
