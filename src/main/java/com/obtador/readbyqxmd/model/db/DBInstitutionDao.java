/*
 * Maps DBInstitution objects to the nineteen-column DBINSTITUTION table for greenDAO's
 * AbstractDao. Writes go through bindValues, which fills a prepared statement by position. Reads
 * go through readKey and the two readEntity forms, which decode cursor columns starting at an
 * offset, and updateKeyAfterInsert stores each new rowid in the entity. Each entity passed to
 * attachEntity receives the session this DAO keeps. A lazily built, per-thread query returns the
 * institutions whose USER_ID matches a given user, and the column order must match across
 * Properties, createTable, bindValues and readEntity.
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
 * DAO for table DBINSTITUTION.
 */
public class DBInstitutionDao extends AbstractDao<DBInstitution, Long> {

    /**
     * createTable spells this name as a literal, so a rename needs both changed.
     */
    public static final String TABLENAME = "DBINSTITUTION";

    /**
     * Properties of entity DBInstitution.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal equals the cursor offset and is one below the bind index, so
         * MaxPaperReadCount at ordinal 17 binds at index 18 and UserId at ordinal 18 binds at
         * index 19.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Country = new Property(1, String.class, "country", false, "COUNTRY");
        public final static Property Identifier = new Property(2, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property HoldingsKnown = new Property(4, Boolean.class, "holdingsKnown", false, "HOLDINGS_KNOWN");
        public final static Property LibrarySupportEmailAddress = new Property(5, String.class, "librarySupportEmailAddress", false, "LIBRARY_SUPPORT_EMAIL_ADDRESS");
        public final static Property LibrarySupportEmailSubject = new Property(6, String.class, "librarySupportEmailSubject", false, "LIBRARY_SUPPORT_EMAIL_SUBJECT");
        public final static Property LibrarySupportEmailBody = new Property(7, String.class, "librarySupportEmailBody", false, "LIBRARY_SUPPORT_EMAIL_BODY");
        /**
         * The only Double property; it is stored in a REAL column, bound with bindDouble and read
         * back with getDouble.
         */
        public final static Property IgnoreDownloadLimitForNbDaysAfterContact = new Property(8, Double.class, "ignoreDownloadLimitForNbDaysAfterContact", false, "IGNORE_DOWNLOAD_LIMIT_FOR_NB_DAYS_AFTER_CONTACT");
        public final static Property IgnoreMaxPaperCountOnLibraryContact = new Property(9, Boolean.class, "ignoreMaxPaperCountOnLibraryContact", false, "IGNORE_MAX_PAPER_COUNT_ON_LIBRARY_CONTACT");
        public final static Property ContactLibraryRequestSubscriptionEmailBody = new Property(10, String.class, "contactLibraryRequestSubscriptionEmailBody", false, "CONTACT_LIBRARY_REQUEST_SUBSCRIPTION_EMAIL_BODY");
        public final static Property ContactLibraryRequestSubscriptionEmailSubject = new Property(11, String.class, "contactLibraryRequestSubscriptionEmailSubject", false, "CONTACT_LIBRARY_REQUEST_SUBSCRIPTION_EMAIL_SUBJECT");
        public final static Property ContactLibraryRequestSubscriptionEmailAddresses = new Property(12, String.class, "contactLibraryRequestSubscriptionEmailAddresses", false, "CONTACT_LIBRARY_REQUEST_SUBSCRIPTION_EMAIL_ADDRESSES");
        public final static Property MaxPaperReadAlertMessage = new Property(13, String.class, "maxPaperReadAlertMessage", false, "MAX_PAPER_READ_ALERT_MESSAGE");
        public final static Property MaxPaperReadAlertMessageShort = new Property(14, String.class, "maxPaperReadAlertMessageShort", false, "MAX_PAPER_READ_ALERT_MESSAGE_SHORT");
        public final static Property MaxPaperReadAlertMessageShortSubTitle = new Property(15, String.class, "maxPaperReadAlertMessageShortSubTitle", false, "MAX_PAPER_READ_ALERT_MESSAGE_SHORT_SUB_TITLE");
        public final static Property MaxPaperReadAlertTitle = new Property(16, String.class, "maxPaperReadAlertTitle", false, "MAX_PAPER_READ_ALERT_TITLE");
        public final static Property MaxPaperReadCount = new Property(17, Long.class, "maxPaperReadCount", false, "MAX_PAPER_READ_COUNT");
        /**
         * USER_ID links an institution row to a user and is the column matched by
         * _queryDBUser_InstitutionProxies.
         */
        public final static Property UserId = new Property(18, Long.class, "userId", false, "USER_ID");
    };

    /**
     * Saved so attachEntity can hand it to each entity.
     */
    private DaoSession daoSession;

    /**
     * Cached query built on the first call to _queryDBUser_InstitutionProxies; its creation is
     * guarded by synchronized(this).
     */
    private Query<DBInstitution> dBUser_InstitutionProxiesQuery;

    public DBInstitutionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // true turns the statement into CREATE TABLE IF NOT EXISTS, which does nothing on an
        // existing table; false makes execSQL throw there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column types follow the field types: Long and Boolean go to INTEGER, Double to REAL and
        // String to TEXT. The INTEGER PRIMARY KEY id is the rowid and is assigned when a row is
        // inserted with a NULL id.
        db.execSQL("CREATE TABLE " + constraint + "'DBINSTITUTION' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'COUNTRY' TEXT," + // 1: country
                "'IDENTIFIER' INTEGER," + // 2: identifier
                "'NAME' TEXT," + // 3: name
                "'HOLDINGS_KNOWN' INTEGER," + // 4: holdingsKnown
                "'LIBRARY_SUPPORT_EMAIL_ADDRESS' TEXT," + // 5: librarySupportEmailAddress
                "'LIBRARY_SUPPORT_EMAIL_SUBJECT' TEXT," + // 6: librarySupportEmailSubject
                "'LIBRARY_SUPPORT_EMAIL_BODY' TEXT," + // 7: librarySupportEmailBody
                "'IGNORE_DOWNLOAD_LIMIT_FOR_NB_DAYS_AFTER_CONTACT' REAL," + // 8: ignoreDownloadLimitForNbDaysAfterContact
                "'IGNORE_MAX_PAPER_COUNT_ON_LIBRARY_CONTACT' INTEGER," + // 9: ignoreMaxPaperCountOnLibraryContact
                "'CONTACT_LIBRARY_REQUEST_SUBSCRIPTION_EMAIL_BODY' TEXT," + // 10: contactLibraryRequestSubscriptionEmailBody
                "'CONTACT_LIBRARY_REQUEST_SUBSCRIPTION_EMAIL_SUBJECT' TEXT," + // 11: contactLibraryRequestSubscriptionEmailSubject
                "'CONTACT_LIBRARY_REQUEST_SUBSCRIPTION_EMAIL_ADDRESSES' TEXT," + // 12: contactLibraryRequestSubscriptionEmailAddresses
                "'MAX_PAPER_READ_ALERT_MESSAGE' TEXT," + // 13: maxPaperReadAlertMessage
                "'MAX_PAPER_READ_ALERT_MESSAGE_SHORT' TEXT," + // 14: maxPaperReadAlertMessageShort
                "'MAX_PAPER_READ_ALERT_MESSAGE_SHORT_SUB_TITLE' TEXT," + // 15: maxPaperReadAlertMessageShortSubTitle
                "'MAX_PAPER_READ_ALERT_TITLE' TEXT," + // 16: maxPaperReadAlertTitle
                "'MAX_PAPER_READ_COUNT' INTEGER," + // 17: maxPaperReadCount
                "'USER_ID' INTEGER);"); // 18: userId
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBInstitution entity) {
        // Bindings from the previous entity are cleared, so fields skipped below as null are
        // written as NULL rather than as stale values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Index 1 holds the id; leaving it unbound when null lets SQLite assign the key.
            stmt.bindLong(1, id);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(2, country);
        }

        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            // Here the identifier is numeric and is bound as a long at index 3.
            stmt.bindLong(3, identifier);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        Boolean holdingsKnown = entity.getHoldingsKnown();
        if (holdingsKnown != null) {
            // true is stored as 1 and false as 0, and readEntity maps any non-zero value back to
            // true.
            stmt.bindLong(5, holdingsKnown ? 1L: 0L);
        }

        String librarySupportEmailAddress = entity.getLibrarySupportEmailAddress();
        if (librarySupportEmailAddress != null) {
            stmt.bindString(6, librarySupportEmailAddress);
        }

        String librarySupportEmailSubject = entity.getLibrarySupportEmailSubject();
        if (librarySupportEmailSubject != null) {
            stmt.bindString(7, librarySupportEmailSubject);
        }

        String librarySupportEmailBody = entity.getLibrarySupportEmailBody();
        if (librarySupportEmailBody != null) {
            stmt.bindString(8, librarySupportEmailBody);
        }

        Double ignoreDownloadLimitForNbDaysAfterContact = entity.getIgnoreDownloadLimitForNbDaysAfterContact();
        if (ignoreDownloadLimitForNbDaysAfterContact != null) {
            // Bound as a floating-point value, so a fractional value such as 1.5 is stored without
            // rounding.
            stmt.bindDouble(9, ignoreDownloadLimitForNbDaysAfterContact);
        }

        Boolean ignoreMaxPaperCountOnLibraryContact = entity.getIgnoreMaxPaperCountOnLibraryContact();
        if (ignoreMaxPaperCountOnLibraryContact != null) {
            // Index 10 for ordinal 9, stored as 1 or 0 like the other Booleans.
            stmt.bindLong(10, ignoreMaxPaperCountOnLibraryContact ? 1L: 0L);
        }

        String contactLibraryRequestSubscriptionEmailBody = entity.getContactLibraryRequestSubscriptionEmailBody();
        if (contactLibraryRequestSubscriptionEmailBody != null) {
            stmt.bindString(11, contactLibraryRequestSubscriptionEmailBody);
        }

        String contactLibraryRequestSubscriptionEmailSubject = entity.getContactLibraryRequestSubscriptionEmailSubject();
        if (contactLibraryRequestSubscriptionEmailSubject != null) {
            stmt.bindString(12, contactLibraryRequestSubscriptionEmailSubject);
        }

        String contactLibraryRequestSubscriptionEmailAddresses = entity.getContactLibraryRequestSubscriptionEmailAddresses();
        if (contactLibraryRequestSubscriptionEmailAddresses != null) {
            // Bound as a single TEXT value; no splitting or checking of the string happens here.
            stmt.bindString(13, contactLibraryRequestSubscriptionEmailAddresses);
        }

        String maxPaperReadAlertMessage = entity.getMaxPaperReadAlertMessage();
        if (maxPaperReadAlertMessage != null) {
            stmt.bindString(14, maxPaperReadAlertMessage);
        }

        String maxPaperReadAlertMessageShort = entity.getMaxPaperReadAlertMessageShort();
        if (maxPaperReadAlertMessageShort != null) {
            stmt.bindString(15, maxPaperReadAlertMessageShort);
        }

        String maxPaperReadAlertMessageShortSubTitle = entity.getMaxPaperReadAlertMessageShortSubTitle();
        if (maxPaperReadAlertMessageShortSubTitle != null) {
            stmt.bindString(16, maxPaperReadAlertMessageShortSubTitle);
        }

        String maxPaperReadAlertTitle = entity.getMaxPaperReadAlertTitle();
        if (maxPaperReadAlertTitle != null) {
            stmt.bindString(17, maxPaperReadAlertTitle);
        }

        Long maxPaperReadCount = entity.getMaxPaperReadCount();
        if (maxPaperReadCount != null) {
            // The count is bound as a long at index 18; a null leaves the column NULL rather than
            // 0.
            stmt.bindLong(18, maxPaperReadCount);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            // Last of the nineteen parameters; a null userId leaves the institution linked to no
            // user.
            stmt.bindLong(19, userId);
        }
    }

    @Override
    protected void attachEntity(DBInstitution entity) {
        // The base bookkeeping runs first, then the saved session is handed to the entity through
        // __setDaoSession.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the id from the first of this entity's columns; with offset 0 that is column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBInstitution readEntity(Cursor cursor, int offset) {
        // Builds an entity from nineteen columns beginning at offset. NULL becomes null, Booleans
        // are read as a short and compared with 0, and column offset+8 is read with getDouble.
        // With offset 0, name comes from column 3 and userId from column 18.
        DBInstitution entity = new DBInstitution( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // country
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // identifier
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
                cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // holdingsKnown
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // librarySupportEmailAddress
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // librarySupportEmailSubject
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // librarySupportEmailBody
                cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // ignoreDownloadLimitForNbDaysAfterContact
                cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // ignoreMaxPaperCountOnLibraryContact
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // contactLibraryRequestSubscriptionEmailBody
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // contactLibraryRequestSubscriptionEmailSubject
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // contactLibraryRequestSubscriptionEmailAddresses
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // maxPaperReadAlertMessage
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // maxPaperReadAlertMessageShort
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // maxPaperReadAlertMessageShortSubTitle
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // maxPaperReadAlertTitle
                cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // maxPaperReadCount
                cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18) // userId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBInstitution entity, int offset) {
        // Overwrites every field of an existing entity from the same column positions, so a NULL
        // column clears the field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCountry(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIdentifier(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHoldingsKnown(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setLibrarySupportEmailAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLibrarySupportEmailSubject(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLibrarySupportEmailBody(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // The REAL column is read back as a Double, or as null when it is NULL.
        entity.setIgnoreDownloadLimitForNbDaysAfterContact(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setIgnoreMaxPaperCountOnLibraryContact(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setContactLibraryRequestSubscriptionEmailBody(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setContactLibraryRequestSubscriptionEmailSubject(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setContactLibraryRequestSubscriptionEmailAddresses(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMaxPaperReadAlertMessage(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMaxPaperReadAlertMessageShort(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMaxPaperReadAlertMessageShortSubTitle(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMaxPaperReadAlertTitle(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMaxPaperReadCount(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setUserId(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBInstitution entity, long rowId) {
        // The rowid of the inserted row becomes the entity's id and is returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBInstitution entity) {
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
        // Entities have a setter for every field, including setId, so they can be changed in
        // place.
        return true;
    }

    /** Internal query to resolve the "institutionProxies" to-many relationship of DBUser. */
    public List<DBInstitution> _queryDBUser_InstitutionProxies(Long userId) {
        // Locks only around building the shared query, so concurrent first calls create it once.
        synchronized (this) {
            if (dBUser_InstitutionProxiesQuery == null) {
                QueryBuilder<DBInstitution> queryBuilder = queryBuilder();
                // The null fills parameter slot 0 and is replaced with the real user id on each
                // call.
                queryBuilder.where(Properties.UserId.eq(null));
                dBUser_InstitutionProxiesQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy of the query, so the parameter set next is not shared with
        // calls on other threads.
        Query<DBInstitution> query = dBUser_InstitutionProxiesQuery.forCurrentThread();
        query.setParameter(0, userId);
        // Executes the query and decodes each matching row with readEntity.
        return query.list();
    }

}
