/*
 * Maps UserRecord objects to and from rows of the DBUSER SQLite table through the greenDAO
 * AbstractDao base class, which calls the overrides here when it inserts, updates, loads or
 * refreshes records. Properties lists the 44 columns with 0-based ordinals. bindValues writes an
 * entity into a prepared statement at 1-based parameter positions, and the two readEntity methods
 * read the same columns back from a cursor starting at a given offset. The column order must
 * therefore stay identical across Properties, bindValues, both readEntity methods and the
 * UserRecord constructor. Booleans are stored as 1 or 0, dates as epoch milliseconds and null
 * fields as SQL NULL, and after an insert the new row id is written back into the entity.
 */
package com.obtador.readbyqxmd.model.db.v1;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

import java.util.Date;

/** 
 * DAO for table "DBUSER".
*/
public class DBUserDao extends AbstractDao<UserRecord, Long> {

    /**
     * Name of the table whose columns are described by Properties; bindValues and readEntity
     * assume those columns exist in exactly the listed order.
     */
    public static final String TABLENAME = "DBUSER";

    /**
     * Properties of entity UserRecord, with their column names.
    */
    public static class Properties {
        /**
         * Each Property takes its 0-based ordinal, its Java type, the entity field name, whether
         * it is the primary key and the column name. The ordinal equals the cursor column read at
         * offset plus ordinal and is one less than the bindValues parameter index. Only this
         * property passes true, making _id the key column that readKey, getKey and
         * updateKeyAfterInsert deal with.
         */
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public final static Property appVersionProperty = new Property(1, String.class, "appVersion", false, "APP_VERSION");
        /**
         * Boolean properties are kept as integers in the table: bindValues writes 1 or 0, and
         * readEntity turns any nonzero value back into true.
         */
        public final static Property autoAttachPDFsProperty = new Property(2, Boolean.class, "autoAttachPDFs", false, "AUTO_ATTACH_PDFS");
        public final static Property autoStartDownloadProperty = new Property(3, Boolean.class, "autoStartDownload", false, "AUTO_START_DOWNLOAD");
        /**
         * Long properties are bound with bindLong and read with getLong without conversion; a null
         * field is stored as NULL, not as 0.
         */
        public final static Property availablePaperCountProperty = new Property(4, Long.class, "availablePaperCount", false, "AVAILABLE_PAPER_COUNT");
        public final static Property availableSearchPaperCountProperty = new Property(5, Long.class, "availableSearchPaperCount", false, "AVAILABLE_SEARCH_PAPER_COUNT");
        public final static Property didPromptForCmeTrackingProperty = new Property(6, Boolean.class, "didPromptForCmeTracking", false, "DID_PROMPT_FOR_CME_TRACKING");
        public final static Property didShowAbstractButtonTipProperty = new Property(7, Boolean.class, "didShowAbstractButtonTip", false, "DID_SHOW_ABSTRACT_BUTTON_TIP");
        public final static Property didShowDownloadTipProperty = new Property(8, Boolean.class, "didShowDownloadTip", false, "DID_SHOW_DOWNLOAD_TIP");
        public final static Property didShowProxySetupReminderProperty = new Property(9, Boolean.class, "didShowProxySetupReminder", false, "DID_SHOW_PROXY_SETUP_REMINDER");
        public final static Property didShowPublicLabelFromCollectionsViewTipProperty = new Property(10, Boolean.class, "didShowPublicLabelFromCollectionsViewTip", false, "DID_SHOW_PUBLIC_LABEL_FROM_COLLECTIONS_VIEW_TIP");
        public final static Property didShowPublicLabelFromLabelsViewTipProperty = new Property(11, Boolean.class, "didShowPublicLabelFromLabelsViewTip", false, "DID_SHOW_PUBLIC_LABEL_FROM_LABELS_VIEW_TIP");
        public final static Property didShowScrollTipProperty = new Property(12, Boolean.class, "didShowScrollTip", false, "DID_SHOW_SCROLL_TIP");
        public final static Property didShowTutorialOverlayProperty = new Property(13, Boolean.class, "didShowTutorialOverlay", false, "DID_SHOW_TUTORIAL_OVERLAY");
        /**
         * String properties go in and out unchanged, and a null string is stored as NULL, so it
         * stays distinct from an empty string.
         */
        public final static Property dropboxUserIDProperty = new Property(14, String.class, "dropboxUserID", false, "DROPBOX_USER_ID");
        public final static Property emailProperty = new Property(15, String.class, "email", false, "EMAIL");
        public final static Property emailEncodedProperty = new Property(16, String.class, "emailEncoded", false, "EMAIL_ENCODED");
        public final static Property firstNameProperty = new Property(17, String.class, "firstName", false, "FIRST_NAME");
        public final static Property identifierProperty = new Property(18, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property isValidatedProperty = new Property(19, Boolean.class, "isValidated", false, "IS_VALIDATED");
        public final static Property isVerifiedProperty = new Property(20, Boolean.class, "isVerified", false, "IS_VERIFIED");
        public final static Property lastNameProperty = new Property(21, String.class, "lastName", false, "LAST_NAME");
        public final static Property nicknameProperty = new Property(22, String.class, "nickname", false, "NICKNAME");
        public final static Property descriptionProperty = new Property(23, String.class, "description", false, "DESCRIPTION");
        public final static Property npiProperty = new Property(24, String.class, "npi", false, "NPI");
        public final static Property zipCodeProperty = new Property(25, String.class, "zipCode", false, "ZIP_CODE");
        public final static Property playDownloadNotificationAlertProperty = new Property(26, Boolean.class, "playDownloadNotificationAlert", false, "PLAY_DOWNLOAD_NOTIFICATION_ALERT");
        /**
         * Double properties are bound with bindDouble and read with getDouble, with no rounding or
         * scaling on the way.
         */
        public final static Property secondsUsageSinceLastRefreshProperty = new Property(27, Double.class, "secondsUsageSinceLastRefresh", false, "SECONDS_USAGE_SINCE_LAST_REFRESH");
        public final static Property shouldRefreshProperty = new Property(28, Boolean.class, "shouldRefresh", false, "SHOULD_REFRESH");
        public final static Property shouldRefreshTopicsProperty = new Property(29, Boolean.class, "shouldRefreshTopics", false, "SHOULD_REFRESH_TOPICS");
        public final static Property showPaperColorsProperty = new Property(30, Boolean.class, "showPaperColors", false, "SHOW_PAPER_COLORS");
        /**
         * Column names must match the table exactly; this one and USE_DEFAULT_URLPROTOCOL join URL
         * to the next word without an underscore, unlike the entity field names.
         */
        public final static Property temporaryURLModifierProperty = new Property(31, String.class, "temporaryURLModifier", false, "TEMPORARY_URLMODIFIER");
        public final static Property totalSecondsUsageProperty = new Property(32, Double.class, "totalSecondsUsage", false, "TOTAL_SECONDS_USAGE");
        public final static Property useDefaultURLProtocolProperty = new Property(33, Boolean.class, "useDefaultURLProtocol", false, "USE_DEFAULT_URLPROTOCOL");
        public final static Property useVerticalScrollingProperty = new Property(34, Boolean.class, "useVerticalScrolling", false, "USE_VERTICAL_SCROLLING");
        public final static Property lastSearchTermProperty = new Property(35, String.class, "lastSearchTerm", false, "LAST_SEARCH_TERM");
        /**
         * The Date is stored as the long from Date.getTime, a count of milliseconds since the
         * epoch, so a date one second after the epoch is stored as 1000.
         */
        public final static Property lastRefreshDateProperty = new Property(36, Date.class, "lastRefreshDate", false, "LAST_REFRESH_DATE");
        public final static Property needsRecentsRefreshProperty = new Property(37, Boolean.class, "needsRecentsRefresh", false, "NEEDS_RECENTS_REFRESH");
        public final static Property needsFavesRefreshProperty = new Property(38, Boolean.class, "needsFavesRefresh", false, "NEEDS_FAVES_REFRESH");
        /**
         * Ordinals 39 to 43 are plain nullable Long columns in this DAO and are bound and read
         * like any other Long.
         */
        public final static Property paperIdProperty = new Property(39, Long.class, "paperId", false, "PAPER_ID");
        public final static Property institutionIdProperty = new Property(40, Long.class, "institutionId", false, "INSTITUTION_ID");
        public final static Property locationIdProperty = new Property(41, Long.class, "locationId", false, "LOCATION_ID");
        public final static Property professionIdProperty = new Property(42, Long.class, "professionId", false, "PROFESSION_ID");
        /**
         * As the last property, ordinal 43 is bound at parameter 44 and read from column offset +
         * 43, so a new column has to be added in step to Properties, bindValues, both readEntity
         * methods and the entity constructor.
         */
        public final static Property specialtyIdProperty = new Property(43, Long.class, "specialtyId", false, "SPECIALTY_ID");
    }

    /**
     * Session given to each entity in attachEntity; only the public constructor sets it.
     */
    private DaoSession session;

    /**
     * Passes a null config and session to the base class and leaves session null, so attachEntity
     * on an instance built this way hands entities a null session.
     */
    protected DBUserDao() {
        super(null, null);
    }

    /**
     * The config carries the table and statement setup the base class works from; the session goes
     * to the base class and is also kept here for attachEntity.
     */
    public DBUserDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.session = daoSession;
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserRecord entity) {
    	
        // The same prepared statement can be bound for entity after entity. Each field below is
        // bound only when it is non-null, so earlier bindings must be cleared first. A skipped
        // parameter then stays NULL instead of keeping the value from the previous entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL; after an insert, the row id the database reports is
        // written back into the entity by updateKeyAfterInsert.
        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes are 1-based, so each one is the property ordinal plus one: id,
            // with ordinal 0, binds at 1, and appVersion, with ordinal 1, binds at 2.
            stmt.bindLong(1, id);
        }
 
        // Strings are bound as text only when present, leaving NULL otherwise, and readEntity maps
        // that NULL back to null.
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(2, appVersion);
        }
 
        Boolean autoAttachPDFs = entity.getAutoAttachPDFs();
        if (autoAttachPDFs != null) {
            // A Boolean becomes 1L for true and 0L for false; readEntity reverses this with
            // getShort != 0, so true and false survive the round trip, and so does null, which
            // stays NULL.
            stmt.bindLong(3, autoAttachPDFs ? 1L: 0L);
        }
 
        Boolean autoStartDownload = entity.getAutoStartDownload();
        if (autoStartDownload != null) {
            stmt.bindLong(4, autoStartDownload ? 1L: 0L);
        }
 
        // Counts are bound as longs; a null count stays NULL and is read back as null rather than
        // 0.
        Long availablePaperCount = entity.getAvailablePaperCount();
        if (availablePaperCount != null) {
            stmt.bindLong(5, availablePaperCount);
        }
 
        Long availableSearchPaperCount = entity.getAvailableSearchPaperCount();
        if (availableSearchPaperCount != null) {
            stmt.bindLong(6, availableSearchPaperCount);
        }
 
        Boolean didPromptForCmeTracking = entity.getDidPromptForCmeTracking();
        if (didPromptForCmeTracking != null) {
            stmt.bindLong(7, didPromptForCmeTracking ? 1L: 0L);
        }
 
        Boolean didShowAbstractButtonTip = entity.getDidShowAbstractButtonTip();
        if (didShowAbstractButtonTip != null) {
            stmt.bindLong(8, didShowAbstractButtonTip ? 1L: 0L);
        }
 
        Boolean didShowDownloadTip = entity.getDidShowDownloadTip();
        if (didShowDownloadTip != null) {
            stmt.bindLong(9, didShowDownloadTip ? 1L: 0L);
        }
 
        Boolean didShowProxySetupReminder = entity.getDidShowProxySetupReminder();
        if (didShowProxySetupReminder != null) {
            stmt.bindLong(10, didShowProxySetupReminder ? 1L: 0L);
        }
 
        Boolean didShowPublicLabelFromCollectionsViewTip = entity.getDidShowPublicLabelFromCollectionsViewTip();
        if (didShowPublicLabelFromCollectionsViewTip != null) {
            stmt.bindLong(11, didShowPublicLabelFromCollectionsViewTip ? 1L: 0L);
        }
 
        Boolean didShowPublicLabelFromLabelsViewTip = entity.getDidShowPublicLabelFromLabelsViewTip();
        if (didShowPublicLabelFromLabelsViewTip != null) {
            stmt.bindLong(12, didShowPublicLabelFromLabelsViewTip ? 1L: 0L);
        }
 
        Boolean didShowScrollTip = entity.getDidShowScrollTip();
        if (didShowScrollTip != null) {
            stmt.bindLong(13, didShowScrollTip ? 1L: 0L);
        }
 
        Boolean didShowTutorialOverlay = entity.getDidShowTutorialOverlay();
        if (didShowTutorialOverlay != null) {
            stmt.bindLong(14, didShowTutorialOverlay ? 1L: 0L);
        }
 
        String dropboxUserID = entity.getDropboxUserID();
        if (dropboxUserID != null) {
            stmt.bindString(15, dropboxUserID);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(16, email);
        }
 
        String emailEncoded = entity.getEmailEncoded();
        if (emailEncoded != null) {
            stmt.bindString(17, emailEncoded);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(18, firstName);
        }
 
        // identifier is an ordinary Long column here, separate from the _id key bound at parameter
        // 1.
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(19, identifier);
        }
 
        Boolean isValidated = entity.getIsValidated();
        if (isValidated != null) {
            stmt.bindLong(20, isValidated ? 1L: 0L);
        }
 
        Boolean isVerified = entity.getIsVerified();
        if (isVerified != null) {
            stmt.bindLong(21, isVerified ? 1L: 0L);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(22, lastName);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(23, nickname);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(24, description);
        }
 
        String npi = entity.getNpi();
        if (npi != null) {
            stmt.bindString(25, npi);
        }
 
        String zipCode = entity.getZipCode();
        if (zipCode != null) {
            stmt.bindString(26, zipCode);
        }
 
        Boolean playDownloadNotificationAlert = entity.getPlayDownloadNotificationAlert();
        if (playDownloadNotificationAlert != null) {
            stmt.bindLong(27, playDownloadNotificationAlert ? 1L: 0L);
        }
 
        Double secondsUsageSinceLastRefresh = entity.getSecondsUsageSinceLastRefresh();
        if (secondsUsageSinceLastRefresh != null) {
            // Doubles are bound as SQLite REAL values via bindDouble and read back with getDouble.
            stmt.bindDouble(28, secondsUsageSinceLastRefresh);
        }
 
        Boolean shouldRefresh = entity.getShouldRefresh();
        if (shouldRefresh != null) {
            stmt.bindLong(29, shouldRefresh ? 1L: 0L);
        }
 
        Boolean shouldRefreshTopics = entity.getShouldRefreshTopics();
        if (shouldRefreshTopics != null) {
            stmt.bindLong(30, shouldRefreshTopics ? 1L: 0L);
        }
 
        Boolean showPaperColors = entity.getShowPaperColors();
        if (showPaperColors != null) {
            stmt.bindLong(31, showPaperColors ? 1L: 0L);
        }
 
        String temporaryURLModifier = entity.getTemporaryURLModifier();
        if (temporaryURLModifier != null) {
            stmt.bindString(32, temporaryURLModifier);
        }
 
        Double totalSecondsUsage = entity.getTotalSecondsUsage();
        if (totalSecondsUsage != null) {
            stmt.bindDouble(33, totalSecondsUsage);
        }
 
        Boolean useDefaultURLProtocol = entity.getUseDefaultURLProtocol();
        if (useDefaultURLProtocol != null) {
            stmt.bindLong(34, useDefaultURLProtocol ? 1L: 0L);
        }
 
        Boolean useVerticalScrolling = entity.getUseVerticalScrolling();
        if (useVerticalScrolling != null) {
            stmt.bindLong(35, useVerticalScrolling ? 1L: 0L);
        }
 
        String lastSearchTerm = entity.getLastSearchTerm();
        if (lastSearchTerm != null) {
            stmt.bindString(36, lastSearchTerm);
        }
 
        java.util.Date lastRefreshDate = entity.getLastRefreshDate();
        if (lastRefreshDate != null) {
            // getTime gives epoch milliseconds, and readEntity wraps the same long in a new Date,
            // so the date read back equals the one stored.
            stmt.bindLong(37, lastRefreshDate.getTime());
        }
 
        Boolean needsRecentsRefresh = entity.getNeedsRecentsRefresh();
        if (needsRecentsRefresh != null) {
            stmt.bindLong(38, needsRecentsRefresh ? 1L: 0L);
        }
 
        Boolean needsFavesRefresh = entity.getNeedsFavesRefresh();
        if (needsFavesRefresh != null) {
            stmt.bindLong(39, needsFavesRefresh ? 1L: 0L);
        }
 
        // The trailing Long columns, parameters 40 to 44, each bind only when the entity holds a
        // value.
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(40, paperId);
        }
 
        Long institutionId = entity.getInstitutionId();
        if (institutionId != null) {
            stmt.bindLong(41, institutionId);
        }
 
        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(42, locationId);
        }
 
        Long professionId = entity.getProfessionId();
        if (professionId != null) {
            stmt.bindLong(43, professionId);
        }
 
        Long specialtyId = entity.getSpecialtyId();
        if (specialtyId != null) {
            // The last parameter, 44, matches the last property ordinal, 43, plus one.
            stmt.bindLong(44, specialtyId);
        }
    }

    @Override
    protected void attachEntity(UserRecord entity) {
        // Runs the base class hook first, then hands the entity the session this DAO was built
        // with; the base class calls this method for the entities it attaches.
        super.attachEntity(entity);
        entity.setDaoSession(session);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this table's columns, at offset, and checks isNull
        // first, because getLong on a NULL column does not yield null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserRecord readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this table's columns begin, so a row with other
        // columns before them can still be read: with offset 0, email comes from column 15, and
        // with offset 10, from column 25. Each column is tested with isNull, so SQL NULL becomes a
        // Java null rather than a default number. The arguments follow the constructor's parameter
        // order, which matches the property ordinals.
        UserRecord entity = new UserRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // appVersion
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // autoAttachPDFs
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // autoStartDownload
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // availablePaperCount
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // availableSearchPaperCount
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // didPromptForCmeTracking
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // didShowAbstractButtonTip
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // didShowDownloadTip
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // didShowProxySetupReminder
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // didShowPublicLabelFromCollectionsViewTip
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // didShowPublicLabelFromLabelsViewTip
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // didShowScrollTip
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // didShowTutorialOverlay
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // dropboxUserID
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // email
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // emailEncoded
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // firstName
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // identifier
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // isValidated
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0, // isVerified
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // lastName
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // nickname
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // description
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // npi
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // zipCode
            cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0, // playDownloadNotificationAlert
            cursor.isNull(offset + 27) ? null : cursor.getDouble(offset + 27), // secondsUsageSinceLastRefresh
            cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0, // shouldRefresh
            cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0, // shouldRefreshTopics
            cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0, // showPaperColors
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // temporaryURLModifier
            cursor.isNull(offset + 32) ? null : cursor.getDouble(offset + 32), // totalSecondsUsage
            cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33) != 0, // useDefaultURLProtocol
            cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0, // useVerticalScrolling
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // lastSearchTerm
            cursor.isNull(offset + 36) ? null : new java.util.Date(cursor.getLong(offset + 36)), // lastRefreshDate
            cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0, // needsRecentsRefresh
            cursor.isNull(offset + 38) ? null : cursor.getShort(offset + 38) != 0, // needsFavesRefresh
            cursor.isNull(offset + 39) ? null : cursor.getLong(offset + 39), // paperId
            cursor.isNull(offset + 40) ? null : cursor.getLong(offset + 40), // institutionId
            cursor.isNull(offset + 41) ? null : cursor.getLong(offset + 41), // locationId
            cursor.isNull(offset + 42) ? null : cursor.getLong(offset + 42), // professionId
            cursor.isNull(offset + 43) ? null : cursor.getLong(offset + 43) // specialtyId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserRecord entity, int offset) {
        // Fills an existing entity from the current cursor row instead of creating one. Every
        // field is overwritten, including set to null where the column is NULL, so no value held
        // before the call survives. The column order is the same as in the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppVersion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and a stored 2
        // would also give true.
        entity.setAutoAttachPDFs(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setAutoStartDownload(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setAvailablePaperCount(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setAvailableSearchPaperCount(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setDidPromptForCmeTracking(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setDidShowAbstractButtonTip(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setDidShowDownloadTip(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setDidShowProxySetupReminder(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setDidShowPublicLabelFromCollectionsViewTip(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setDidShowPublicLabelFromLabelsViewTip(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setDidShowScrollTip(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setDidShowTutorialOverlay(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setDropboxUserID(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setEmail(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setEmailEncoded(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setFirstName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIdentifier(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setIsValidated(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setIsVerified(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setLastName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setNickname(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDescription(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setNpi(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setZipCode(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setPlayDownloadNotificationAlert(cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0);
        // Doubles are read back unchanged with getDouble, and NULL gives null.
        entity.setSecondsUsageSinceLastRefresh(cursor.isNull(offset + 27) ? null : cursor.getDouble(offset + 27));
        entity.setShouldRefresh(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0);
        entity.setShouldRefreshTopics(cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0);
        entity.setShowPaperColors(cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0);
        entity.setTemporaryURLModifier(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setTotalSecondsUsage(cursor.isNull(offset + 32) ? null : cursor.getDouble(offset + 32));
        entity.setUseDefaultURLProtocol(cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33) != 0);
        entity.setUseVerticalScrolling(cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0);
        entity.setLastSearchTerm(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        // The stored long is taken as epoch milliseconds, so 1000 becomes a Date one second after
        // the epoch.
        entity.setLastRefreshDate(cursor.isNull(offset + 36) ? null : new java.util.Date(cursor.getLong(offset + 36)));
        entity.setNeedsRecentsRefresh(cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0);
        entity.setNeedsFavesRefresh(cursor.isNull(offset + 38) ? null : cursor.getShort(offset + 38) != 0);
        // The trailing Long columns are read from offset + 39 through offset + 43 and are null
        // where the row holds NULL.
        entity.setPaperId(cursor.isNull(offset + 39) ? null : cursor.getLong(offset + 39));
        entity.setInstitutionId(cursor.isNull(offset + 40) ? null : cursor.getLong(offset + 40));
        entity.setLocationId(cursor.isNull(offset + 41) ? null : cursor.getLong(offset + 41));
        entity.setProfessionId(cursor.isNull(offset + 42) ? null : cursor.getLong(offset + 42));
        // Last column, offset + 43; it must stay last to match bindValues parameter 44.
        entity.setSpecialtyId(cursor.isNull(offset + 43) ? null : cursor.getLong(offset + 43));
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserRecord entity, long rowId) {
        // rowId is the id the database reports for the inserted row. Storing it in the entity lets
        // later getKey calls, and the update and delete calls that depend on them, find the row
        // again, and the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserRecord entity) {
        // A null entity yields null instead of throwing, and a non-null entity with no id yet,
        // such as one not inserted, also yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells the base class that records of this type may be changed in place with update.
        return true;
    }
    

}
