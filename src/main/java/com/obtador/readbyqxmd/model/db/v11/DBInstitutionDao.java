/*
 * Maps DBInstitution objects to and from rows of the DBINSTITUTION table under the greenrobot DAO
 * base class, which calls every method here. On insert or update, bindValues writes each non-null
 * field into statement parameter ordinal+1. On load, readKey and the two readEntity methods read
 * cursor column offset+ordinal. The Properties ordinals, the bind indexes and the cursor offsets
 * must therefore stay in one order, so adding or moving a column means changing all three
 * together. After an insert the new row id is written back into the entity, and attached entities
 * receive the DAO session kept here.
 */
package com.obtador.readbyqxmd.model.db.v11;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table "DBINSTITUTION".
*/
public class DBInstitutionDao extends de.greenrobot.dao.AbstractDao<DBInstitution, Long> {

    public static final String TABLENAME = "DBINSTITUTION";

    /**
     * Properties of entity DBInstitution.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's position within a loaded row and one less than its
         * bind index, so id at ordinal 0 is read from offset+0 and bound to parameter 1.
         */
        public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property country = new de.greenrobot.dao.Property(1, String.class, "country", false, "COUNTRY");
        public final static de.greenrobot.dao.Property identifier = new de.greenrobot.dao.Property(2, Long.class, "identifier", false, "IDENTIFIER");
        public final static de.greenrobot.dao.Property name = new de.greenrobot.dao.Property(3, String.class, "name", false, "NAME");
        /**
         * Boolean properties such as this one have no SQLite type of their own. bindValues stores
         * them as 1 or 0, and readEntity turns any nonzero value back into true.
         */
        public final static de.greenrobot.dao.Property holdingsKnown = new de.greenrobot.dao.Property(4, Boolean.class, "holdingsKnown", false, "HOLDINGS_KNOWN");
        public final static de.greenrobot.dao.Property librarySupportEmailAddress = new de.greenrobot.dao.Property(5, String.class, "librarySupportEmailAddress", false, "LIBRARY_SUPPORT_EMAIL_ADDRESS");
        public final static de.greenrobot.dao.Property librarySupportEmailSubject = new de.greenrobot.dao.Property(6, String.class, "librarySupportEmailSubject", false, "LIBRARY_SUPPORT_EMAIL_SUBJECT");
        public final static de.greenrobot.dao.Property librarySupportEmailBody = new de.greenrobot.dao.Property(7, String.class, "librarySupportEmailBody", false, "LIBRARY_SUPPORT_EMAIL_BODY");
        /**
         * This is the only Double column: it is bound with bindDouble and read with getDouble, so
         * a fractional value such as 2.5 survives the round trip unchanged.
         */
        public final static de.greenrobot.dao.Property ignoreDownloadLimitForNbDaysAfterContact = new de.greenrobot.dao.Property(8, Double.class, "ignoreDownloadLimitForNbDaysAfterContact", false, "IGNORE_DOWNLOAD_LIMIT_FOR_NB_DAYS_AFTER_CONTACT");
        public final static de.greenrobot.dao.Property ignoreMaxPaperCountOnLibraryContact = new de.greenrobot.dao.Property(9, Boolean.class, "ignoreMaxPaperCountOnLibraryContact", false, "IGNORE_MAX_PAPER_COUNT_ON_LIBRARY_CONTACT");
        public final static de.greenrobot.dao.Property contactLibraryRequestSubscriptionEmailBody = new de.greenrobot.dao.Property(10, String.class, "contactLibraryRequestSubscriptionEmailBody", false, "CONTACT_LIBRARY_REQUEST_SUBSCRIPTION_EMAIL_BODY");
        public final static de.greenrobot.dao.Property contactLibraryRequestSubscriptionEmailSubject = new de.greenrobot.dao.Property(11, String.class, "contactLibraryRequestSubscriptionEmailSubject", false, "CONTACT_LIBRARY_REQUEST_SUBSCRIPTION_EMAIL_SUBJECT");
        public final static de.greenrobot.dao.Property contactLibraryRequestSubscriptionEmailAddresses = new de.greenrobot.dao.Property(12, String.class, "contactLibraryRequestSubscriptionEmailAddresses", false, "CONTACT_LIBRARY_REQUEST_SUBSCRIPTION_EMAIL_ADDRESSES");
        public final static de.greenrobot.dao.Property maxPaperReadAlertMessage = new de.greenrobot.dao.Property(13, String.class, "maxPaperReadAlertMessage", false, "MAX_PAPER_READ_ALERT_MESSAGE");
        public final static de.greenrobot.dao.Property maxPaperReadAlertMessageShort = new de.greenrobot.dao.Property(14, String.class, "maxPaperReadAlertMessageShort", false, "MAX_PAPER_READ_ALERT_MESSAGE_SHORT");
        public final static de.greenrobot.dao.Property maxPaperReadAlertMessageShortSubTitle = new de.greenrobot.dao.Property(15, String.class, "maxPaperReadAlertMessageShortSubTitle", false, "MAX_PAPER_READ_ALERT_MESSAGE_SHORT_SUB_TITLE");
        public final static de.greenrobot.dao.Property maxPaperReadAlertTitle = new de.greenrobot.dao.Property(16, String.class, "maxPaperReadAlertTitle", false, "MAX_PAPER_READ_ALERT_TITLE");
        public final static de.greenrobot.dao.Property maxPaperReadCount = new de.greenrobot.dao.Property(17, Long.class, "maxPaperReadCount", false, "MAX_PAPER_READ_COUNT");
        /**
         * This is the last property, at ordinal 18, so a full row spans 19 cursor columns and
         * bindValues uses parameters 1 through 19.
         */
        public final static de.greenrobot.dao.Property userId = new de.greenrobot.dao.Property(18, Long.class, "userId", false, "USER_ID");
    }

    /**
     * Holds the session passed to the public constructor so that attachEntity can give it to each
     * entity. DBJournalPaperDao and DBKeywordPaperDao keep no session of their own.
     */
    private DaoSession daoSession;


    protected DBInstitutionDao() {
        super(null, null);
    }

    /**
     * This is the normal construction path: the config gives the base class its table and column
     * metadata, and the session is also stored locally for attachEntity.
     */
    public DBInstitutionDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBInstitution entity) {
        // Clearing first matters because a compiled statement can be reused across entities.
        // Without it, a null field would keep the value bound for the previous entity instead of
        // being written as NULL.
        stmt.clearBindings();
 
        // An entity with no id yet leaves parameter 1 as NULL. After the insert, the base class
        // passes the row id the database reports to updateKeyAfterInsert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(2, country);
        }
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(3, identifier.longValue());
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        // Example: true binds 1, false binds 0, and null leaves the column NULL, so the column can
        // hold three distinct states.
        Boolean holdingsKnown = entity.getHoldingsKnown();
        if (holdingsKnown != null) {
            stmt.bindLong(5, holdingsKnown ? 1l: 0l);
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
 
        // bindDouble receives the value auto-unboxed. The null check before it is what keeps a
        // missing value from throwing a NullPointerException.
        Double ignoreDownloadLimitForNbDaysAfterContact = entity.getIgnoreDownloadLimitForNbDaysAfterContact();
        if (ignoreDownloadLimitForNbDaysAfterContact != null) {
            stmt.bindDouble(9, ignoreDownloadLimitForNbDaysAfterContact);
        }
 
        Boolean ignoreMaxPaperCountOnLibraryContact = entity.getIgnoreMaxPaperCountOnLibraryContact();
        if (ignoreMaxPaperCountOnLibraryContact != null) {
            stmt.bindLong(10, ignoreMaxPaperCountOnLibraryContact ? 1l: 0l);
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
            stmt.bindLong(18, maxPaperReadCount.longValue());
        }
 
        // The bind index is the ordinal plus one: userId has ordinal 18 and goes to parameter 19.
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(19, userId.longValue());
        }
    }

    /**
     * The base class calls this when an entity becomes associated with this DAO. The override
     * keeps the base behaviour and also stores the session in the entity, so only entities that
     * pass through this DAO get it set here.
     */
    @Override
    protected void attachEntity(DBInstitution entity) {
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key at the row's starting offset, and a NULL key gives null
        // rather than 0. The offset is nonzero when this entity's columns follow other columns in
        // a wider row: with offset 5, the key comes from column 5 and userId from column 23.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DBInstitution readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity by passing all 19 columns to the constructor in ordinal order,
        // with each NULL becoming a null field. The argument order must match the constructor's
        // parameter order exactly, because many neighbouring arguments share a type and a swap
        // would still compile.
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
        // Overwrites an existing entity in place from the same columns, so the base class can
        // refresh an object without creating a new one. Every field is set, including fields whose
        // column is now NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCountry(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIdentifier(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // The flag is read with getShort and compared to zero: a stored 1 gives true, 0 gives
        // false, and NULL gives null through the isNull check.
        entity.setHoldingsKnown(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setLibrarySupportEmailAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLibrarySupportEmailSubject(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLibrarySupportEmailBody(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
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
        // The last setter reads offset+18, matching the 19-column layout used by bindValues and
        // the constructor form above.
        entity.setUserId(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBInstitution entity, long rowId) {
        // rowId is the value returned by the SQLite insert. Storing it in the entity lets later
        // updates and deletes through this DAO find the same row by its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBInstitution entity) {
        // A null entity and an entity not yet inserted (null id) both give a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type may be modified after
        // insertion instead of being treated as write-once.
        return true;
    }
    
}
