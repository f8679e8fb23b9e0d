/*
 * Maps DBConsentLocation objects to rows of the DBCONSENT_LOCATION SQLite table, on top of
 * greenDAO's AbstractDao, which drives the calls below. Writing goes through bindValues, which
 * fills one prepared statement from an entity. Reading goes through readKey and the two readEntity
 * methods, which take values from a cursor starting at a given column offset, and
 * updateKeyAfterInsert writes the assigned rowid back into the entity. Properties, createTable,
 * bindValues and readEntity all rely on column positions rather than names, so the column order
 * must be the same in each. Two cached, parameterised queries fetch the rows linked to a user
 * through one or the other of two user-id columns.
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
 * DAO for table DBCONSENT_LOCATION.
 */
public class DBConsentLocationDao extends AbstractDao<DBConsentLocation, Long> {

    /**
     * createTable writes this same name as a literal instead of using this constant, so a rename
     * has to change both places.
     */
    public static final String TABLENAME = "DBCONSENT_LOCATION";

    /**
     * Properties of entity DBConsentLocation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal equals the column's position in createTable and its cursor
         * offset in readEntity, and it is one less than its bind index in bindValues, so Id is
         * ordinal 0, column 0 and bind index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ConsentId = new Property(1, String.class, "consentId", false, "CONSENT_ID");
        public final static Property Identifier = new Property(2, String.class, "identifier", false, "IDENTIFIER");
        public final static Property DefaultOptIn = new Property(3, Boolean.class, "defaultOptIn", false, "DEFAULT_OPT_IN");
        public final static Property ExplicitRequired = new Property(4, Boolean.class, "explicitRequired", false, "EXPLICIT_REQUIRED");
        public final static Property IsEditable = new Property(5, Boolean.class, "isEditable", false, "IS_EDITABLE");
        public final static Property Label = new Property(6, String.class, "label", false, "LABEL");
        public final static Property OptInRequired = new Property(7, Boolean.class, "optInRequired", false, "OPT_IN_REQUIRED");
        public final static Property ShortName = new Property(8, String.class, "shortName", false, "SHORT_NAME");
        public final static Property Title = new Property(9, String.class, "title", false, "TITLE");
        public final static Property SubTitle = new Property(10, String.class, "subTitle", false, "SUB_TITLE");
        /**
         * These two columns hold a user's id and are the columns matched by the two relationship
         * queries at the end of the class; a row may carry one, both or neither.
         */
        public final static Property UserIdConsentLocationsRequired = new Property(11, Long.class, "userIdConsentLocationsRequired", false, "USER_ID_CONSENT_LOCATIONS_REQUIRED");
        public final static Property UserIdConsentLocationsToRequest = new Property(12, Long.class, "userIdConsentLocationsToRequest", false, "USER_ID_CONSENT_LOCATIONS_TO_REQUEST");
    };

    /**
     * Built on the first call to _queryDBUser_ConsentLocationsRequired and reused after that; the
     * null check and creation run under synchronized(this).
     */
    private Query<DBConsentLocation> dBUser_ConsentLocationsRequiredQuery;
    /**
     * Cached the same way, for _queryDBUser_ConsentLocationsToRequest.
     */
    private Query<DBConsentLocation> dBUser_ConsentLocationsToRequestQuery;

    public DBConsentLocationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is already there; with false, running it against an existing table makes
        // execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Boolean fields are kept in INTEGER columns as 1 or 0. Because '_id' is declared INTEGER
        // PRIMARY KEY, it aliases SQLite's rowid, so a row inserted with a NULL id is given one.
        db.execSQL("CREATE TABLE " + constraint + "'DBCONSENT_LOCATION' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CONSENT_ID' TEXT," + // 1: consentId
                "'IDENTIFIER' TEXT," + // 2: identifier
                "'DEFAULT_OPT_IN' INTEGER," + // 3: defaultOptIn
                "'EXPLICIT_REQUIRED' INTEGER," + // 4: explicitRequired
                "'IS_EDITABLE' INTEGER," + // 5: isEditable
                "'LABEL' TEXT," + // 6: label
                "'OPT_IN_REQUIRED' INTEGER," + // 7: optInRequired
                "'SHORT_NAME' TEXT," + // 8: shortName
                "'TITLE' TEXT," + // 9: title
                "'SUB_TITLE' TEXT," + // 10: subTitle
                "'USER_ID_CONSENT_LOCATIONS_REQUIRED' INTEGER," + // 11: userIdConsentLocationsRequired
                "'USER_ID_CONSENT_LOCATIONS_TO_REQUEST' INTEGER);"); // 12: userIdConsentLocationsToRequest
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBConsentLocation entity) {
        // The statement is reused across entities, so old bindings are cleared first; any field
        // skipped below because it is null then goes in as SQL NULL instead of the previous
        // entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1, one above the Property ordinal; a null id leaves this
            // parameter NULL so SQLite assigns the key.
            stmt.bindLong(1, id);
        }

        String consentId = entity.getConsentId();
        if (consentId != null) {
            stmt.bindString(2, consentId);
        }

        String identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindString(3, identifier);
        }

        Boolean defaultOptIn = entity.getDefaultOptIn();
        if (defaultOptIn != null) {
            // A Boolean is stored as 1L for true and 0L for false, and readEntity turns any
            // non-zero value back into true.
            stmt.bindLong(4, defaultOptIn ? 1L: 0L);
        }

        Boolean explicitRequired = entity.getExplicitRequired();
        if (explicitRequired != null) {
            stmt.bindLong(5, explicitRequired ? 1L: 0L);
        }

        Boolean isEditable = entity.getIsEditable();
        if (isEditable != null) {
            stmt.bindLong(6, isEditable ? 1L: 0L);
        }

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(7, label);
        }

        Boolean optInRequired = entity.getOptInRequired();
        if (optInRequired != null) {
            stmt.bindLong(8, optInRequired ? 1L: 0L);
        }

        String shortName = entity.getShortName();
        if (shortName != null) {
            stmt.bindString(9, shortName);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(10, title);
        }

        String subTitle = entity.getSubTitle();
        if (subTitle != null) {
            stmt.bindString(11, subTitle);
        }

        Long userIdConsentLocationsRequired = entity.getUserIdConsentLocationsRequired();
        if (userIdConsentLocationsRequired != null) {
            // Indexes 12 and 13 are the last two parameters and match ordinals 11 and 12; a null
            // value leaves the row unlinked on that relationship.
            stmt.bindLong(12, userIdConsentLocationsRequired);
        }

        Long userIdConsentLocationsToRequest = entity.getUserIdConsentLocationsToRequest();
        if (userIdConsentLocationsToRequest != null) {
            stmt.bindLong(13, userIdConsentLocationsToRequest);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns. The offset lets those columns start
        // anywhere in a wider cursor row, so with offset 5 the id is read from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBConsentLocation readEntity(Cursor cursor, int offset) {
        // Builds a new entity from thirteen consecutive columns. A SQL NULL becomes a Java null
        // for every field, and Boolean columns are read as a short and compared with 0, so a
        // stored 0 reads as false and a stored 1 as true.
        DBConsentLocation entity = new DBConsentLocation( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // consentId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // identifier
                cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // defaultOptIn
                cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // explicitRequired
                cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isEditable
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // label
                cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // optInRequired
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // shortName
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // title
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // subTitle
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // userIdConsentLocationsRequired
                cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12) // userIdConsentLocationsToRequest
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBConsentLocation entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same offsets and null
        // handling as the constructor form above, so a NULL column clears a value the entity held
        // before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConsentId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIdentifier(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDefaultOptIn(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setExplicitRequired(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setIsEditable(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setLabel(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOptInRequired(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setShortName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSubTitle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUserIdConsentLocationsRequired(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setUserIdConsentLocationsToRequest(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBConsentLocation entity, long rowId) {
        // Called after an insert with the new rowid, which becomes the entity's id so later
        // updates and deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBConsentLocation entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // The entity has a setter for every column, including the setId used above, so it can be
        // filled and changed in place.
        return true;
    }

    /** Internal query to resolve the "consentLocationsRequired" to-many relationship of DBUser. */
    public List<DBConsentLocation> _queryDBUser_ConsentLocationsRequired(Long userIdConsentLocationsRequired) {
        // The lock is held only while the shared query is checked and built, so two threads
        // calling at the same moment create it once.
        synchronized (this) {
            if (dBUser_ConsentLocationsRequiredQuery == null) {
                QueryBuilder<DBConsentLocation> queryBuilder = queryBuilder();
                // eq(null) only reserves a parameter slot; the real user id is put into slot 0 on
                // each call below.
                queryBuilder.where(Properties.UserIdConsentLocationsRequired.eq(null));
                dBUser_ConsentLocationsRequiredQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy of the query for the calling thread, so setting its
        // parameter does not disturb a copy in use on another thread.
        Query<DBConsentLocation> query = dBUser_ConsentLocationsRequiredQuery.forCurrentThread();
        query.setParameter(0, userIdConsentLocationsRequired);
        // Runs the query and turns each matching row into an entity.
        return query.list();
    }

    /** Internal query to resolve the "consentLocationsToRequest" to-many relationship of DBUser. */
    public List<DBConsentLocation> _queryDBUser_ConsentLocationsToRequest(Long userIdConsentLocationsToRequest) {
        // Same one-time, locked creation as the query above, but for the to-request column.
        synchronized (this) {
            if (dBUser_ConsentLocationsToRequestQuery == null) {
                QueryBuilder<DBConsentLocation> queryBuilder = queryBuilder();
                // The null again only reserves parameter slot 0, which is filled on each call.
                queryBuilder.where(Properties.UserIdConsentLocationsToRequest.eq(null));
                dBUser_ConsentLocationsToRequestQuery = queryBuilder.build();
            }
        }
        // A per-thread copy keeps this call's user id apart from concurrent calls on other
        // threads.
        Query<DBConsentLocation> query = dBUser_ConsentLocationsToRequestQuery.forCurrentThread();
        query.setParameter(0, userIdConsentLocationsToRequest);
        return query.list();
    }

}
