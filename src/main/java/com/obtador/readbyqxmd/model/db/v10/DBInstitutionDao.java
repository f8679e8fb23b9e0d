/*
 * Maps institution rows between SQLite and DBInstitution objects for greenDAO's AbstractDao, which
 * calls these hooks when it loads, inserts, updates and tracks keys. The Properties ordinals fix
 * one column order for every path. readEntity reads the cursor at offset plus ordinal, and
 * bindValues binds at ordinal plus one because SQLiteStatement parameter indices start at 1. Every
 * column is nullable on both paths, and SQL NULL comes back as a Java null. Booleans travel as 0/1
 * integers, and the session given at construction is handed to each entity the base class
 * attaches.
 */
package com.obtador.readbyqxmd.model.db.v10;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table "DBINSTITUTION".
*/
public class DBInstitutionDao extends de.greenrobot.dao.AbstractDao<DBInstitution, Long> {

    /**
     * Public, so code outside this DAO can name the table, for example next to the column names
     * held in Properties.
     */
    public static final String TABLENAME = "DBINSTITUTION";

    /**
     * Properties of entity DBInstitution.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (the true flag) in column _id. readKey and both readEntity
         * methods read it at offset + 0, and bindValues binds it at index 1.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property Country = new de.greenrobot.dao.Property(1, String.class, "country", false, "COUNTRY");
        /**
         * Identifier is a second Long column beside id and goes through the same nullable read and
         * bind path, so it never takes the place of the primary key.
         */
        public final static de.greenrobot.dao.Property Identifier = new de.greenrobot.dao.Property(2, Long.class, "identifier", false, "IDENTIFIER");
        public final static de.greenrobot.dao.Property Name = new de.greenrobot.dao.Property(3, String.class, "name", false, "NAME");
        /**
         * Boolean stored as an integer: bindValues writes 1 or 0 at index 5, and readEntity turns
         * any nonzero short at offset + 4 into true, so a stored 2 also reads as true.
         */
        public final static de.greenrobot.dao.Property HoldingsKnown = new de.greenrobot.dao.Property(4, Boolean.class, "holdingsKnown", false, "HOLDINGS_KNOWN");
        public final static de.greenrobot.dao.Property LibrarySupportEmailAddress = new de.greenrobot.dao.Property(5, String.class, "librarySupportEmailAddress", false, "LIBRARY_SUPPORT_EMAIL_ADDRESS");
        public final static de.greenrobot.dao.Property LibrarySupportEmailSubject = new de.greenrobot.dao.Property(6, String.class, "librarySupportEmailSubject", false, "LIBRARY_SUPPORT_EMAIL_SUBJECT");
        public final static de.greenrobot.dao.Property LibrarySupportEmailBody = new de.greenrobot.dao.Property(7, String.class, "librarySupportEmailBody", false, "LIBRARY_SUPPORT_EMAIL_BODY");
        /**
         * The only Double column, so it goes through bindDouble and getDouble instead of the long
         * path used by the other numeric columns.
         */
        public final static de.greenrobot.dao.Property IgnoreDownloadLimitForNbDaysAfterContact = new de.greenrobot.dao.Property(8, Double.class, "ignoreDownloadLimitForNbDaysAfterContact", false, "IGNORE_DOWNLOAD_LIMIT_FOR_NB_DAYS_AFTER_CONTACT");
        public final static de.greenrobot.dao.Property IgnoreMaxPaperCountOnLibraryContact = new de.greenrobot.dao.Property(9, Boolean.class, "ignoreMaxPaperCountOnLibraryContact", false, "IGNORE_MAX_PAPER_COUNT_ON_LIBRARY_CONTACT");
        public final static de.greenrobot.dao.Property ContactLibraryRequestSubscriptionEmailBody = new de.greenrobot.dao.Property(10, String.class, "contactLibraryRequestSubscriptionEmailBody", false, "CONTACT_LIBRARY_REQUEST_SUBSCRIPTION_EMAIL_BODY");
        public final static de.greenrobot.dao.Property ContactLibraryRequestSubscriptionEmailSubject = new de.greenrobot.dao.Property(11, String.class, "contactLibraryRequestSubscriptionEmailSubject", false, "CONTACT_LIBRARY_REQUEST_SUBSCRIPTION_EMAIL_SUBJECT");
        public final static de.greenrobot.dao.Property ContactLibraryRequestSubscriptionEmailAddresses = new de.greenrobot.dao.Property(12, String.class, "contactLibraryRequestSubscriptionEmailAddresses", false, "CONTACT_LIBRARY_REQUEST_SUBSCRIPTION_EMAIL_ADDRESSES");
        public final static de.greenrobot.dao.Property MaxPaperReadAlertMessage = new de.greenrobot.dao.Property(13, String.class, "maxPaperReadAlertMessage", false, "MAX_PAPER_READ_ALERT_MESSAGE");
        public final static de.greenrobot.dao.Property MaxPaperReadAlertMessageShort = new de.greenrobot.dao.Property(14, String.class, "maxPaperReadAlertMessageShort", false, "MAX_PAPER_READ_ALERT_MESSAGE_SHORT");
        public final static de.greenrobot.dao.Property MaxPaperReadAlertMessageShortSubTitle = new de.greenrobot.dao.Property(15, String.class, "maxPaperReadAlertMessageShortSubTitle", false, "MAX_PAPER_READ_ALERT_MESSAGE_SHORT_SUB_TITLE");
        public final static de.greenrobot.dao.Property MaxPaperReadAlertTitle = new de.greenrobot.dao.Property(16, String.class, "maxPaperReadAlertTitle", false, "MAX_PAPER_READ_ALERT_TITLE");
        public final static de.greenrobot.dao.Property MaxPaperReadCount = new de.greenrobot.dao.Property(17, Long.class, "maxPaperReadCount", false, "MAX_PAPER_READ_COUNT");
        /**
         * The last ordinal is 18, so a row spans 19 columns: a read at offset 0 ends at column 18
         * and bindValues ends at index 19. Adding a property means extending readEntity, the
         * refresh overload and bindValues in the same order.
         */
        public final static de.greenrobot.dao.Property UserId = new de.greenrobot.dao.Property(18, Long.class, "userId", false, "USER_ID");
    };

    /**
     * Session from the public constructor, passed to every entity in attachEntity; it stays null
     * when the protected constructor is used.
     */
    private DaoSession daoSession;


    /**
     * Builds an instance with neither config nor session, which leaves daoSession null.
     */
    protected DBInstitutionDao() {
        super(null, null);
    }

    /**
     * Forwards config and session to AbstractDao and keeps its own reference to the session for
     * attachEntity.
     */
    public DBInstitutionDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Marks the entities of this table as updatable. */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
        

    @Override
    public Long getKey(DBInstitution entity) {
        // A null entity yields null. So does an entity whose id is unset, such as one that has not
        // yet passed through updateKeyAfterInsert.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected Long updateKeyAfterInsert(DBInstitution entity, long rowId) {
        // Writes the new row id into the entity so that getKey returns it afterwards. For example,
        // an insert that yields row 42 leaves entity.getId() at 42 and returns 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the same position readEntity uses for id, and returns null
        // when that column is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Reads the entity from Cursor, setting property values.
     * @param cursor Cursor to read from.
     * @param offset Offset is the position within the cursor to start reading from.
     */
    @Override
    public DBInstitution readEntity(Cursor cursor, int offset) {
        // Each argument checks isNull first, so a SQL NULL becomes a Java null instead of whatever
        // default the typed getter would return. With offset 3, for example, id comes from column
        // 3 and userId from column 21.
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

    /**
     * Reads the same 19 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, DBInstitution entity, int offset) {
        // Overwrites every field, setting it to null when its column is NULL, so no earlier value
        // on the entity survives the read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCountry(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIdentifier(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Same boolean decoding as readEntity: NULL stays null, 0 gives false, and any other value
        // gives true.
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
        entity.setUserId(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
    }
    
    @Override
    protected void bindValues(SQLiteStatement stmt, DBInstitution entity) {
        // Clears earlier bindings first. The statement may be reused across entities, and the code
        // below skips null fields, so without this step a null field would carry the previous
        // entity's value instead of NULL.
        stmt.clearBindings();
 
        // A null id leaves index 1 unbound, so after clearBindings the _id parameter is NULL.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(2, country);
        }
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(3, identifier);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        Boolean holdingsKnown = entity.getHoldingsKnown();
        if (holdingsKnown != null) {
            // Encodes true as 1 and false as 0. A null Boolean leaves index 5 NULL, so null stays
            // distinct from false after a round trip.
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
            // Binds the Double at index 9, which matches ordinal 8 and the getDouble read at
            // offset + 8.
            stmt.bindDouble(9, ignoreDownloadLimitForNbDaysAfterContact);
        }
 
        Boolean ignoreMaxPaperCountOnLibraryContact = entity.getIgnoreMaxPaperCountOnLibraryContact();
        if (ignoreMaxPaperCountOnLibraryContact != null) {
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
            stmt.bindLong(18, maxPaperReadCount);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            // Index 19 is the last bind parameter and matches userId's ordinal of 18.
            stmt.bindLong(19, userId);
        }
    }

    @Override
    protected void attachEntity(DBInstitution entity) {
        // Runs the base hook first, then gives the entity this DAO's session. With the protected
        // constructor, that session is null.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

}
