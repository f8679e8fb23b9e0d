/*
 * Maps DBUser objects to and from rows of the DBUSER table for the greenDAO AbstractDao base
 * class. Writes go through bindValues, which fills a reused SQLite statement with 46 parameters in
 * column order. Reads go through the two readEntity methods, which pull the same 46 columns from a
 * cursor starting at a given offset. Booleans are stored as 0/1 integers, dates as epoch
 * milliseconds, and a null field becomes SQL NULL and reads back as null. The Properties ordinals,
 * the bind indices and the cursor offsets must stay aligned, so adding, removing or reordering a
 * column means changing all three places together. After an insert, the new row id is written back
 * into the entity, and attachEntity gives each entity a reference to the session.
 */
package com.obtador.readbyqxmd.model.db.v8;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * Typed on DBUser with a Long key, which is the value getKey and readKey return: the id column at
 * ordinal 0, stored under the column name _id.
 */
public class DBUserDao extends AbstractDao<DBUser, Long> {

    /**
     * Table name for the user rows; the column layout that the bind and read methods depend on is
     * listed in Properties.
     */
    public static final String TABLENAME = "DBUSER";
    /**
     * Kept only so attachEntity can hand it to each entity; it is set by the public constructor
     * and stays null when the no-argument constructor is used.
     */
    private DaoSession daoSession;


    /**
     * Column metadata for building queries; each Property takes the ordinal, Java type, field
     * name, primary-key flag and SQL column name. The ordinal n must match cursor column offset+n
     * in readEntity and bind index n+1 in bindValues, so specialtyId at ordinal 45 is bound at
     * index 46 and read at offset+45.
     */
    public static class Properties {
        /**
         * The only property whose primary-key flag is true; its column is _id rather than an
         * upper-case form of the field name.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property appVersion = new Property(1, String.class, "appVersion", false, "APP_VERSION");
        public final static Property autoAttachPDFs = new Property(2, Boolean.class, "autoAttachPDFs", false, "AUTO_ATTACH_PDFS");
        public final static Property autoStartDownload = new Property(3, Boolean.class, "autoStartDownload", false, "AUTO_START_DOWNLOAD");
        public final static Property availablePaperCount = new Property(4, Long.class, "availablePaperCount", false, "AVAILABLE_PAPER_COUNT");
        public final static Property availableSearchPaperCount = new Property(5, Long.class, "availableSearchPaperCount", false, "AVAILABLE_SEARCH_PAPER_COUNT");
        public final static Property didPromptForCmeTracking = new Property(6, Boolean.class, "didPromptForCmeTracking", false, "DID_PROMPT_FOR_CME_TRACKING");
        public final static Property didShowAbstractButtonTip = new Property(7, Boolean.class, "didShowAbstractButtonTip", false, "DID_SHOW_ABSTRACT_BUTTON_TIP");
        public final static Property didShowDownloadTip = new Property(8, Boolean.class, "didShowDownloadTip", false, "DID_SHOW_DOWNLOAD_TIP");
        public final static Property didShowProxySetupReminder = new Property(9, Boolean.class, "didShowProxySetupReminder", false, "DID_SHOW_PROXY_SETUP_REMINDER");
        public final static Property didShowPublicLabelFromCollectionsViewTip = new Property(10, Boolean.class, "didShowPublicLabelFromCollectionsViewTip", false, "DID_SHOW_PUBLIC_LABEL_FROM_COLLECTIONS_VIEW_TIP");
        public final static Property didShowPublicLabelFromLabelsViewTip = new Property(11, Boolean.class, "didShowPublicLabelFromLabelsViewTip", false, "DID_SHOW_PUBLIC_LABEL_FROM_LABELS_VIEW_TIP");
        public final static Property didShowScrollTip = new Property(12, Boolean.class, "didShowScrollTip", false, "DID_SHOW_SCROLL_TIP");
        public final static Property didShowTutorialOverlay = new Property(13, Boolean.class, "didShowTutorialOverlay", false, "DID_SHOW_TUTORIAL_OVERLAY");
        public final static Property dropboxUserID = new Property(14, String.class, "dropboxUserID", false, "DROPBOX_USER_ID");
        public final static Property email = new Property(15, String.class, "email", false, "EMAIL");
        public final static Property emailEncoded = new Property(16, String.class, "emailEncoded", false, "EMAIL_ENCODED");
        public final static Property firstName = new Property(17, String.class, "firstName", false, "FIRST_NAME");
        /**
         * An ordinary non-key Long column, separate from the id key at ordinal 0; nothing in this
         * DAO copies one into the other.
         */
        public final static Property identifier = new Property(18, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property isValidated = new Property(19, Boolean.class, "isValidated", false, "IS_VALIDATED");
        public final static Property isVerified = new Property(20, Boolean.class, "isVerified", false, "IS_VERIFIED");
        public final static Property lastName = new Property(21, String.class, "lastName", false, "LAST_NAME");
        public final static Property nickname = new Property(22, String.class, "nickname", false, "NICKNAME");
        public final static Property description = new Property(23, String.class, "description", false, "DESCRIPTION");
        public final static Property npi = new Property(24, String.class, "npi", false, "NPI");
        public final static Property cmeTracking = new Property(25, Boolean.class, "cmeTracking", false, "CME_TRACKING");
        public final static Property zipCode = new Property(26, String.class, "zipCode", false, "ZIP_CODE");
        public final static Property playDownloadNotificationAlert = new Property(27, Boolean.class, "playDownloadNotificationAlert", false, "PLAY_DOWNLOAD_NOTIFICATION_ALERT");
        /**
         * One of two Double columns, the other being totalSecondsUsage; both are written with
         * bindDouble and read with getDouble, so no rounding happens here.
         */
        public final static Property secondsUsageSinceLastRefresh = new Property(28, Double.class, "secondsUsageSinceLastRefresh", false, "SECONDS_USAGE_SINCE_LAST_REFRESH");
        public final static Property shouldRefresh = new Property(29, Boolean.class, "shouldRefresh", false, "SHOULD_REFRESH");
        public final static Property shouldRefreshTopics = new Property(30, Boolean.class, "shouldRefreshTopics", false, "SHOULD_REFRESH_TOPICS");
        public final static Property showPaperColors = new Property(31, Boolean.class, "showPaperColors", false, "SHOW_PAPER_COLORS");
        public final static Property temporaryURLModifier = new Property(32, String.class, "temporaryURLModifier", false, "TEMPORARY_URLMODIFIER");
        public final static Property totalSecondsUsage = new Property(33, Double.class, "totalSecondsUsage", false, "TOTAL_SECONDS_USAGE");
        public final static Property useDefaultURLProtocol = new Property(34, Boolean.class, "useDefaultURLProtocol", false, "USE_DEFAULT_URLPROTOCOL");
        public final static Property useVerticalScrolling = new Property(35, Boolean.class, "useVerticalScrolling", false, "USE_VERTICAL_SCROLLING");
        public final static Property lastSearchTerm = new Property(36, String.class, "lastSearchTerm", false, "LAST_SEARCH_TERM");
        /**
         * The only Date column; it is stored as a long millisecond count, not as text, and
         * converted back to a Date on read.
         */
        public final static Property lastRefreshDate = new Property(37, Date.class, "lastRefreshDate", false, "LAST_REFRESH_DATE");
        public final static Property needsRecentsRefresh = new Property(38, Boolean.class, "needsRecentsRefresh", false, "NEEDS_RECENTS_REFRESH");
        public final static Property needsFavesRefresh = new Property(39, Boolean.class, "needsFavesRefresh", false, "NEEDS_FAVES_REFRESH");
        public final static Property hasCompletedPersonalization = new Property(40, Boolean.class, "hasCompletedPersonalization", false, "HAS_COMPLETED_PERSONALIZATION");
        public final static Property paperId = new Property(41, Long.class, "paperId", false, "PAPER_ID");
        public final static Property institutionId = new Property(42, Long.class, "institutionId", false, "INSTITUTION_ID");
        public final static Property locationId = new Property(43, Long.class, "locationId", false, "LOCATION_ID");
        public final static Property professionId = new Property(44, Long.class, "professionId", false, "PROFESSION_ID");
        /**
         * The last ordinal, 45, so a row for this entity spans 46 cursor columns and bindValues
         * uses indices 1 through 46.
         */
        public final static Property specialtyId = new Property(45, Long.class, "specialtyId", false, "SPECIALTY_ID");
    }

    /**
     * Passes a null config and a null session to the base class and leaves the daoSession field
     * null, so attachEntity would give entities a null session.
     */
    protected DBUserDao() {
        super(null, null);
    }

    /**
     * The session is passed both to the base class and into the local field, because attachEntity
     * reads the local copy.
     */
    public DBUserDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Returning true marks DBUser objects as changeable in place, which updateKeyAfterInsert
     * relies on when it stores the new row id into the entity.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBUser entity) {
        // The statement is reused across entities and null fields are skipped rather than bound,
        // so without this clear a null field would silently keep the previous entity's value
        // instead of being written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so it goes in as NULL; the row id reported after
        // the insert then reaches the entity through updateKeyAfterInsert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(2, appVersion);
        }

        // Booleans are bound as longs, so true is written as 1 and false as 0; the read methods
        // turn any nonzero value back into true.
        Boolean autoAttachPDFs = entity.getAutoAttachPDFs();
        if (autoAttachPDFs != null) {
            stmt.bindLong(3, autoAttachPDFs ? 1L : 0L);
        }

        Boolean autoStartDownload = entity.getAutoStartDownload();
        if (autoStartDownload != null) {
            stmt.bindLong(4, autoStartDownload ? 1L : 0L);
        }

        // Long counts are bound as they are, with no range checks, so a negative count is stored
        // as given.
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
            stmt.bindLong(7, didPromptForCmeTracking ? 1L : 0L);
        }

        Boolean didShowAbstractButtonTip = entity.getDidShowAbstractButtonTip();
        if (didShowAbstractButtonTip != null) {
            stmt.bindLong(8, didShowAbstractButtonTip ? 1L : 0L);
        }

        Boolean didShowDownloadTip = entity.getDidShowDownloadTip();
        if (didShowDownloadTip != null) {
            stmt.bindLong(9, didShowDownloadTip ? 1L : 0L);
        }

        Boolean didShowProxySetupReminder = entity.getDidShowProxySetupReminder();
        if (didShowProxySetupReminder != null) {
            stmt.bindLong(10, didShowProxySetupReminder ? 1L : 0L);
        }

        Boolean didShowPublicLabelFromCollectionsViewTip = entity.getDidShowPublicLabelFromCollectionsViewTip();
        if (didShowPublicLabelFromCollectionsViewTip != null) {
            stmt.bindLong(11, didShowPublicLabelFromCollectionsViewTip ? 1L : 0L);
        }

        Boolean didShowPublicLabelFromLabelsViewTip = entity.getDidShowPublicLabelFromLabelsViewTip();
        if (didShowPublicLabelFromLabelsViewTip != null) {
            stmt.bindLong(12, didShowPublicLabelFromLabelsViewTip ? 1L : 0L);
        }

        Boolean didShowScrollTip = entity.getDidShowScrollTip();
        if (didShowScrollTip != null) {
            stmt.bindLong(13, didShowScrollTip ? 1L : 0L);
        }

        Boolean didShowTutorialOverlay = entity.getDidShowTutorialOverlay();
        if (didShowTutorialOverlay != null) {
            stmt.bindLong(14, didShowTutorialOverlay ? 1L : 0L);
        }

        // Strings are bound verbatim; an empty string is stored as an empty string and is not
        // treated as NULL, unlike a null reference.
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

        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(19, identifier);
        }

        Boolean isValidated = entity.getIsValidated();
        if (isValidated != null) {
            stmt.bindLong(20, isValidated ? 1L : 0L);
        }

        Boolean isVerified = entity.getIsVerified();
        if (isVerified != null) {
            stmt.bindLong(21, isVerified ? 1L : 0L);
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

        Boolean cmeTracking = entity.getCmeTracking();
        if (cmeTracking != null) {
            stmt.bindLong(26, cmeTracking ? 1L : 0L);
        }

        String zipCode = entity.getZipCode();
        if (zipCode != null) {
            stmt.bindString(27, zipCode);
        }

        Boolean playDownloadNotificationAlert = entity.getPlayDownloadNotificationAlert();
        if (playDownloadNotificationAlert != null) {
            stmt.bindLong(28, playDownloadNotificationAlert ? 1L : 0L);
        }

        // Bound as a double at index 29, one above its ordinal of 28, which holds for every column
        // in this method.
        Double secondsUsageSinceLastRefresh = entity.getSecondsUsageSinceLastRefresh();
        if (secondsUsageSinceLastRefresh != null) {
            stmt.bindDouble(29, secondsUsageSinceLastRefresh);
        }

        Boolean shouldRefresh = entity.getShouldRefresh();
        if (shouldRefresh != null) {
            stmt.bindLong(30, shouldRefresh ? 1L : 0L);
        }

        Boolean shouldRefreshTopics = entity.getShouldRefreshTopics();
        if (shouldRefreshTopics != null) {
            stmt.bindLong(31, shouldRefreshTopics ? 1L : 0L);
        }

        Boolean showPaperColors = entity.getShowPaperColors();
        if (showPaperColors != null) {
            stmt.bindLong(32, showPaperColors ? 1L : 0L);
        }

        String temporaryURLModifier = entity.getTemporaryURLModifier();
        if (temporaryURLModifier != null) {
            stmt.bindString(33, temporaryURLModifier);
        }

        Double totalSecondsUsage = entity.getTotalSecondsUsage();
        if (totalSecondsUsage != null) {
            stmt.bindDouble(34, totalSecondsUsage);
        }

        Boolean useDefaultURLProtocol = entity.getUseDefaultURLProtocol();
        if (useDefaultURLProtocol != null) {
            stmt.bindLong(35, useDefaultURLProtocol ? 1L : 0L);
        }

        Boolean useVerticalScrolling = entity.getUseVerticalScrolling();
        if (useVerticalScrolling != null) {
            stmt.bindLong(36, useVerticalScrolling ? 1L : 0L);
        }

        String lastSearchTerm = entity.getLastSearchTerm();
        if (lastSearchTerm != null) {
            stmt.bindString(37, lastSearchTerm);
        }

        // Stored as milliseconds since the epoch through getTime; for example, a Date one second
        // after the epoch is written as 1000 and read back by new Date(1000).
        Date lastRefreshDate = entity.getLastRefreshDate();
        if (lastRefreshDate != null) {
            stmt.bindLong(38, lastRefreshDate.getTime());
        }

        Boolean needsRecentsRefresh = entity.getNeedsRecentsRefresh();
        if (needsRecentsRefresh != null) {
            stmt.bindLong(39, needsRecentsRefresh ? 1L : 0L);
        }

        Boolean needsFavesRefresh = entity.getNeedsFavesRefresh();
        if (needsFavesRefresh != null) {
            stmt.bindLong(40, needsFavesRefresh ? 1L : 0L);
        }

        Boolean hasCompletedPersonalization = entity.getHasCompletedPersonalization();
        if (hasCompletedPersonalization != null) {
            stmt.bindLong(41, hasCompletedPersonalization ? 1L : 0L);
        }

        // The five foreign-looking id columns from here to the end are plain Long values; this DAO
        // does not check that they refer to existing rows.
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(42, paperId);
        }

        Long institutionId = entity.getInstitutionId();
        if (institutionId != null) {
            stmt.bindLong(43, institutionId);
        }

        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(44, locationId);
        }

        Long professionId = entity.getProfessionId();
        if (professionId != null) {
            stmt.bindLong(45, professionId);
        }

        // The highest bind index; the statement must expose at least 46 parameters in this exact
        // column order for the binding to line up.
        Long specialtyId = entity.getSpecialtyId();
        if (specialtyId != null) {
            stmt.bindLong(46, specialtyId);
        }
    }

    /**
     * Runs the base class's attach step first and then gives the entity the session stored in
     * daoSession.
     */
    @Override
    protected void attachEntity(DBUser entity) {
        super.attachEntity(entity);
        // Gives the entity the session held by this DAO; after the no-argument constructor this
        // passes null.
        entity.setDaoSession(daoSession);
    }

    /**
     * Reads only the primary key from the column at offset, so a caller can obtain the key without
     * building the whole entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column is NULL, which matches the null id that getKey returns
        // for an unsaved entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new DBUser from 46 consecutive columns starting at offset, passing them in
     * constructor-parameter order; with offset 0 the id is column 0, and with offset 10
     * specialtyId comes from column 55.
     */
    @Override
    public DBUser readEntity(Cursor cursor, int offset) {
        // Each argument checks isNull first, so a NULL column gives a null field instead of 0,
        // false or an empty string; boolean columns use getShort != 0, so any nonzero stored value
        // becomes true.
        DBUser entity = new DBUser( //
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
                cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0, // cmeTracking
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // zipCode
                cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0, // playDownloadNotificationAlert
                cursor.isNull(offset + 28) ? null : cursor.getDouble(offset + 28), // secondsUsageSinceLastRefresh
                cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0, // shouldRefresh
                cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0, // shouldRefreshTopics
                cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0, // showPaperColors
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // temporaryURLModifier
                cursor.isNull(offset + 33) ? null : cursor.getDouble(offset + 33), // totalSecondsUsage
                cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0, // useDefaultURLProtocol
                cursor.isNull(offset + 35) ? null : cursor.getShort(offset + 35) != 0, // useVerticalScrolling
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // lastSearchTerm
                cursor.isNull(offset + 37) ? null : new java.util.Date(cursor.getLong(offset + 37)), // lastRefreshDate
                cursor.isNull(offset + 38) ? null : cursor.getShort(offset + 38) != 0, // needsRecentsRefresh
                cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39) != 0, // needsFavesRefresh
                cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40) != 0, // hasCompletedPersonalization
                cursor.isNull(offset + 41) ? null : cursor.getLong(offset + 41), // paperId
                cursor.isNull(offset + 42) ? null : cursor.getLong(offset + 42), // institutionId
                cursor.isNull(offset + 43) ? null : cursor.getLong(offset + 43), // locationId
                cursor.isNull(offset + 44) ? null : cursor.getLong(offset + 44), // professionId
                cursor.isNull(offset + 45) ? null : cursor.getLong(offset + 45) // specialtyId
        );
        // A new object is returned on every call; to refill an object the caller already holds,
        // use the three-argument readEntity overload.
        return entity;
    }

    /**
     * Reads the same 46 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, DBUser entity, int offset) {
        // Every field is overwritten, including id, so a NULL column sets that field to null
        // rather than leaving the entity's earlier value in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppVersion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Boolean columns are read as shorts and compared with zero, matching the 1/0 longs that
        // bindValues writes.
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
        entity.setCmeTracking(cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0);
        entity.setZipCode(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setPlayDownloadNotificationAlert(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
        // Doubles are read with getDouble, matching bindDouble in bindValues, so the stored value
        // comes back unchanged.
        entity.setSecondsUsageSinceLastRefresh(cursor.isNull(offset + 28) ? null : cursor.getDouble(offset + 28));
        entity.setShouldRefresh(cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0);
        entity.setShouldRefreshTopics(cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0);
        entity.setShowPaperColors(cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0);
        entity.setTemporaryURLModifier(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setTotalSecondsUsage(cursor.isNull(offset + 33) ? null : cursor.getDouble(offset + 33));
        entity.setUseDefaultURLProtocol(cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0);
        entity.setUseVerticalScrolling(cursor.isNull(offset + 35) ? null : cursor.getShort(offset + 35) != 0);
        entity.setLastSearchTerm(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        // Rebuilds the Date from its stored millisecond count, the reverse of the getTime call in
        // bindValues.
        entity.setLastRefreshDate(cursor.isNull(offset + 37) ? null : new java.util.Date(cursor.getLong(offset + 37)));
        entity.setNeedsRecentsRefresh(cursor.isNull(offset + 38) ? null : cursor.getShort(offset + 38) != 0);
        entity.setNeedsFavesRefresh(cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39) != 0);
        entity.setHasCompletedPersonalization(cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40) != 0);
        entity.setPaperId(cursor.isNull(offset + 41) ? null : cursor.getLong(offset + 41));
        entity.setInstitutionId(cursor.isNull(offset + 42) ? null : cursor.getLong(offset + 42));
        entity.setLocationId(cursor.isNull(offset + 43) ? null : cursor.getLong(offset + 43));
        entity.setProfessionId(cursor.isNull(offset + 44) ? null : cursor.getLong(offset + 44));
        // The last column read is at offset+45, matching ordinal 45 and bind index 46 for
        // specialtyId.
        entity.setSpecialtyId(cursor.isNull(offset + 45) ? null : cursor.getLong(offset + 45));
    }

    /**
     * Stores the row id reported for the insert into the entity's id and returns it boxed as the
     * key, so a DBUser inserted with a null id gets its id from this call.
     */
    @Override
    protected Long updateKeyAfterInsert(DBUser entity, long rowId) {
        // Overwrites any id the entity already had with the reported row id.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Gives the entity's key without touching the database; the result is null both for a null
     * entity and for an entity that has no id yet.
     */
    @Override
    public Long getKey(DBUser entity) {
        // A null entity is answered with null instead of throwing, so callers may pass an
        // unchecked reference.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
}
