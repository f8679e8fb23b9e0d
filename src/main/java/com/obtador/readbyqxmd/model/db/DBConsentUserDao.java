/*
 * Maps DBConsentUser objects to the seven-column DBCONSENT_USER table for greenDAO's AbstractDao.
 * bindValues writes an entity into an insert or update statement, readKey and readEntity rebuild
 * one from cursor columns at a given offset, and updateKeyAfterInsert stores the assigned rowid
 * back. Column positions must agree across Properties, createTable, bindValues and readEntity. One
 * cached, per-thread query lists the consents whose USER_ID equals a given user id.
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
 * DAO for table DBCONSENT_USER.
 */
public class DBConsentUserDao extends AbstractDao<DBConsentUser, Long> {

    /**
     * createTable repeats this name as a literal, so the two must change together.
     */
    public static final String TABLENAME = "DBCONSENT_USER";

    /**
     * Properties of entity DBConsentUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor offset and one less than the bind index, so UserId at ordinal
         * 6 is bound at index 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Identifier = new Property(1, String.class, "identifier", false, "IDENTIFIER");
        public final static Property Label = new Property(2, String.class, "label", false, "LABEL");
        public final static Property ConsentId = new Property(3, String.class, "consentId", false, "CONSENT_ID");
        public final static Property IsOptIn = new Property(4, Boolean.class, "isOptIn", false, "IS_OPT_IN");
        public final static Property IsExplicit = new Property(5, Boolean.class, "isExplicit", false, "IS_EXPLICIT");
        public final static Property UserId = new Property(6, Long.class, "userId", false, "USER_ID");
    };

    /**
     * Created on the first call to _queryDBUser_CurrentConsents and reused after that.
     */
    private Query<DBConsentUser> dBUser_CurrentConsentsQuery;

    public DBConsentUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With false, execSQL throws if the table already exists; with true, the statement does
        // nothing in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // IS_OPT_IN and IS_EXPLICIT store Booleans as 1 or 0, and the INTEGER PRIMARY KEY id is
        // assigned by SQLite when a row is inserted with a NULL id.
        db.execSQL("CREATE TABLE " + constraint + "'DBCONSENT_USER' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'IDENTIFIER' TEXT," + // 1: identifier
                "'LABEL' TEXT," + // 2: label
                "'CONSENT_ID' TEXT," + // 3: consentId
                "'IS_OPT_IN' INTEGER," + // 4: isOptIn
                "'IS_EXPLICIT' INTEGER," + // 5: isExplicit
                "'USER_ID' INTEGER);"); // 6: userId
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBConsentUser entity) {
        // Clears bindings left from the previous entity so that fields skipped below as null are
        // written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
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

        String consentId = entity.getConsentId();
        if (consentId != null) {
            stmt.bindString(4, consentId);
        }

        Boolean isOptIn = entity.getIsOptIn();
        if (isOptIn != null) {
            // true binds 1 and false binds 0; a null Boolean stays NULL rather than becoming
            // false.
            stmt.bindLong(5, isOptIn ? 1L: 0L);
        }

        Boolean isExplicit = entity.getIsExplicit();
        if (isExplicit != null) {
            stmt.bindLong(6, isExplicit ? 1L: 0L);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            // Last parameter, index 7; a null userId leaves the consent linked to no user.
            stmt.bindLong(7, userId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the id from the first of this entity's columns, which begin at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBConsentUser readEntity(Cursor cursor, int offset) {
        // With offset 0, isOptIn is read from column 4 and userId from column 6; a non-zero short
        // gives true, zero gives false and NULL gives null.
        DBConsentUser entity = new DBConsentUser( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // identifier
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // label
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // consentId
                cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isOptIn
                cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isExplicit
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // userId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBConsentUser entity, int offset) {
        // Refreshes an existing object in place with the same column layout, replacing every
        // field, including those whose column is now NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLabel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setConsentId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsOptIn(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setIsExplicit(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBConsentUser entity, long rowId) {
        // The rowid of the new row becomes the entity's id and is returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBConsentUser entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Entities are mutable, with setters for every field, so values such as the new id can be
        // written into them.
        return true;
    }

    /** Internal query to resolve the "currentConsents" to-many relationship of DBUser. */
    public List<DBConsentUser> _queryDBUser_CurrentConsents(Long userId) {
        // Only the one-time creation is locked; later calls find the query already built and go on
        // to their own per-thread copy.
        synchronized (this) {
            if (dBUser_CurrentConsentsQuery == null) {
                QueryBuilder<DBConsentUser> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0, which is filled with the user id on
                // each call.
                queryBuilder.where(Properties.UserId.eq(null));
                dBUser_CurrentConsentsQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy of the query, so concurrent calls with different user ids
        // do not overwrite each other's parameter.
        Query<DBConsentUser> query = dBUser_CurrentConsentsQuery.forCurrentThread();
        query.setParameter(0, userId);
        // Runs the query and returns one entity for each consent row that has this USER_ID.
        return query.list();
    }

}
