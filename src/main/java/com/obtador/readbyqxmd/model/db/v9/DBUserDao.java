/*
 * Maps DBUser objects to and from rows of the DBUSER table for greenDAO, whose AbstractDao base
 * class calls these overrides. Properties gives each of the 49 columns a fixed ordinal. bindValues
 * writes a field to statement parameter ordinal + 1, and both readEntity forms read it from cursor
 * column offset + ordinal, so all three must keep the same order. Booleans are stored as 1 or 0,
 * dates as epoch milliseconds, and a null field becomes SQL NULL on write and null again on read.
 * The session passed to the public constructor is kept and handed to each attached entity, and
 * updateKeyAfterInsert copies the new row id back into the entity's id.
 */
package com.obtador.readbyqxmd.model.db.v9;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "DBUSER".
*/
public class DBUserDao extends AbstractDao<DBUser, Long> {

    /**
     * Name of the SQLite table whose rows this DAO reads and writes; the column names in
     * Properties belong to this table.
     */
    public static final String TABLENAME = "DBUSER";

    /**
     * Session given to the public constructor, which attachEntity passes to each entity it
     * attaches. It stays null when the protected no-argument constructor is used.
     */
    private DaoSession daoSession;

    /**
     * Properties of entity DBUser, referencing its column names.
     */
    public static class Properties {
        /**
         * Each Property lists, in order, its ordinal, Java type, entity field name, primary-key
         * flag and column name. Id is the only one with the flag set, and it maps to the _id
         * column. The ordinal is the cursor column read at offset + ordinal and is one less than
         * the parameter index used in bindValues, so Id is parameter 1 and column offset + 0, the
         * column readKey also reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * String properties such as this one are bound with bindString and read back with
         * getString.
         */
        public final static Property AppVersion = new Property(1, String.class, "appVersion", false, "APP_VERSION");
        /**
         * Boolean properties such as this one are stored as 1 or 0 by bindValues; ordinal 2 means
         * parameter 3 on write and column offset + 2 on read.
         */
        public final static Property AutoAttachPDFs = new Property(2, Boolean.class, "autoAttachPDFs", false, "AUTO_ATTACH_PDFS");
        public final static Property AutoStartDownload = new Property(3, Boolean.class, "autoStartDownload", false, "AUTO_START_DOWNLOAD");
        /**
         * Long counts like this one are bound with bindLong and read with getLong, with no
         * conversion beyond boxing.
         */
        public final static Property AvailablePaperCount = new Property(4, Long.class, "availablePaperCount", false, "AVAILABLE_PAPER_COUNT");
        public final static Property AvailableSearchPaperCount = new Property(5, Long.class, "availableSearchPaperCount", false, "AVAILABLE_SEARCH_PAPER_COUNT");
        public final static Property DidPromptForCmeTracking = new Property(6, Boolean.class, "didPromptForCmeTracking", false, "DID_PROMPT_FOR_CME_TRACKING");
        public final static Property DidShowAbstractButtonTip = new Property(7, Boolean.class, "didShowAbstractButtonTip", false, "DID_SHOW_ABSTRACT_BUTTON_TIP");
        public final static Property DidShowDownloadTip = new Property(8, Boolean.class, "didShowDownloadTip", false, "DID_SHOW_DOWNLOAD_TIP");
        public final static Property DidShowProxySetupReminder = new Property(9, Boolean.class, "didShowProxySetupReminder", false, "DID_SHOW_PROXY_SETUP_REMINDER");
        public final static Property DidShowPublicLabelFromCollectionsViewTip = new Property(10, Boolean.class, "didShowPublicLabelFromCollectionsViewTip", false, "DID_SHOW_PUBLIC_LABEL_FROM_COLLECTIONS_VIEW_TIP");
        public final static Property DidShowPublicLabelFromLabelsViewTip = new Property(11, Boolean.class, "didShowPublicLabelFromLabelsViewTip", false, "DID_SHOW_PUBLIC_LABEL_FROM_LABELS_VIEW_TIP");
        public final static Property DidShowScrollTip = new Property(12, Boolean.class, "didShowScrollTip", false, "DID_SHOW_SCROLL_TIP");
        public final static Property DidShowTutorialOverlay = new Property(13, Boolean.class, "didShowTutorialOverlay", false, "DID_SHOW_TUTORIAL_OVERLAY");
        public final static Property DropboxUserID = new Property(14, String.class, "dropboxUserID", false, "DROPBOX_USER_ID");
        public final static Property Email = new Property(15, String.class, "email", false, "EMAIL");
        public final static Property EmailEncoded = new Property(16, String.class, "emailEncoded", false, "EMAIL_ENCODED");
        public final static Property FirstName = new Property(17, String.class, "firstName", false, "FIRST_NAME");
        /**
         * Identifier is a separate Long column from the _id key at ordinal 0; setting one does not
         * change the other.
         */
        public final static Property Identifier = new Property(18, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property IsValidated = new Property(19, Boolean.class, "isValidated", false, "IS_VALIDATED");
        public final static Property IsVerified = new Property(20, Boolean.class, "isVerified", false, "IS_VERIFIED");
        public final static Property LastName = new Property(21, String.class, "lastName", false, "LAST_NAME");
        public final static Property Nickname = new Property(22, String.class, "nickname", false, "NICKNAME");
        public final static Property Description = new Property(23, String.class, "description", false, "DESCRIPTION");
        public final static Property Npi = new Property(24, String.class, "npi", false, "NPI");
        public final static Property CmeTracking = new Property(25, Boolean.class, "cmeTracking", false, "CME_TRACKING");
        public final static Property ZipCode = new Property(26, String.class, "zipCode", false, "ZIP_CODE");
        public final static Property PlayDownloadNotificationAlert = new Property(27, Boolean.class, "playDownloadNotificationAlert", false, "PLAY_DOWNLOAD_NOTIFICATION_ALERT");
        /**
         * One of the two Double properties, bound with bindDouble and read with getDouble;
         * TotalSecondsUsage at ordinal 33 is the other.
         */
        public final static Property SecondsUsageSinceLastRefresh = new Property(28, Double.class, "secondsUsageSinceLastRefresh", false, "SECONDS_USAGE_SINCE_LAST_REFRESH");
        public final static Property ShouldRefresh = new Property(29, Boolean.class, "shouldRefresh", false, "SHOULD_REFRESH");
        public final static Property ShouldRefreshTopics = new Property(30, Boolean.class, "shouldRefreshTopics", false, "SHOULD_REFRESH_TOPICS");
        public final static Property ShowPaperColors = new Property(31, Boolean.class, "showPaperColors", false, "SHOW_PAPER_COLORS");
        /**
         * The column name is TEMPORARY_URLMODIFIER, with no underscore between URL and MODIFIER,
         * so any SQL naming this column must use it exactly as written.
         */
        public final static Property TemporaryURLModifier = new Property(32, String.class, "temporaryURLModifier", false, "TEMPORARY_URLMODIFIER");
        public final static Property TotalSecondsUsage = new Property(33, Double.class, "totalSecondsUsage", false, "TOTAL_SECONDS_USAGE");
        public final static Property UseDefaultURLProtocol = new Property(34, Boolean.class, "useDefaultURLProtocol", false, "USE_DEFAULT_URLPROTOCOL");
        public final static Property UseVerticalScrolling = new Property(35, Boolean.class, "useVerticalScrolling", false, "USE_VERTICAL_SCROLLING");
        public final static Property LastSearchTerm = new Property(36, String.class, "lastSearchTerm", false, "LAST_SEARCH_TERM");
        /**
         * Date properties like this one, at ordinals 37, 42 and 43, are stored as a long count of
         * milliseconds since the epoch taken from Date.getTime().
         */
        public final static Property LastRefreshDate = new Property(37, java.util.Date.class, "lastRefreshDate", false, "LAST_REFRESH_DATE");
        public final static Property NeedsRecentsRefresh = new Property(38, Boolean.class, "needsRecentsRefresh", false, "NEEDS_RECENTS_REFRESH");
        public final static Property NeedsFavesRefresh = new Property(39, Boolean.class, "needsFavesRefresh", false, "NEEDS_FAVES_REFRESH");
        public final static Property HasCompletedPersonalization = new Property(40, Boolean.class, "hasCompletedPersonalization", false, "HAS_COMPLETED_PERSONALIZATION");
        public final static Property PaywalledArticleDownloadCount = new Property(41, Long.class, "paywalledArticleDownloadCount", false, "PAYWALLED_ARTICLE_DOWNLOAD_COUNT");
        public final static Property PaywalledArticleDownloadCountDate = new Property(42, java.util.Date.class, "paywalledArticleDownloadCountDate", false, "PAYWALLED_ARTICLE_DOWNLOAD_COUNT_DATE");
        public final static Property LibrarySubscribeContactDate = new Property(43, java.util.Date.class, "librarySubscribeContactDate", false, "LIBRARY_SUBSCRIBE_CONTACT_DATE");
        /**
         * The five Long ids from here to SpecialtyId, ordinals 44 to 48, are plain nullable
         * columns; nothing in this DAO looks up other rows from them.
         */
        public final static Property PaperId = new Property(44, Long.class, "paperId", false, "PAPER_ID");
        public final static Property InstitutionId = new Property(45, Long.class, "institutionId", false, "INSTITUTION_ID");
        public final static Property LocationId = new Property(46, Long.class, "locationId", false, "LOCATION_ID");
        public final static Property ProfessionId = new Property(47, Long.class, "professionId", false, "PROFESSION_ID");
        /**
         * This is the last ordinal, 48, so a full row spans 49 columns: bindValues ends at
         * parameter 49 and the readers end at offset + 48. A new property needs the next ordinal
         * and a matching entry, at the same position, in bindValues and in both readEntity
         * methods.
         */
        public final static Property SpecialtyId = new Property(48, Long.class, "specialtyId", false, "SPECIALTY_ID");
    }


    /**
     * Passes a null config and a null session to AbstractDao and leaves daoSession null, so an
     * instance built this way has no table configuration and attachEntity would give entities a
     * null session.
     */
    protected DBUserDao() {
        super(null, null);
    }

    /**
     * AbstractDao takes the table configuration from config. The session goes to the base class
     * and is also kept in this class for attachEntity.
     */
    public DBUserDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept in this subclass as well, because attachEntity passes it to each DBUser.
        this.daoSession = daoSession;
    }

    /**
     * Fills a prepared statement from one entity. Parameter n receives the property with ordinal n
     * - 1, so the order here must match Properties and both readers. Null fields are skipped
     * instead of being bound.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBUser entity) {
        // Clears values left by the previous entity bound to the same reused statement. Without
        // it, a null field, which is never bound below, would keep the prior row's value instead
        // of becoming SQL NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so _id receives SQL NULL. After the insert,
        // updateKeyAfterInsert writes the returned row id into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Strings are bound as they are; an empty string is bound as text, not as NULL, and reads
        // back as an empty string.
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(2, appVersion);
        }
 
        Boolean autoAttachPDFs = entity.getAutoAttachPDFs();
        if (autoAttachPDFs != null) {
            // The Boolean is turned into a long: true binds 1 and false binds 0. readEntity turns
            // any non-zero value back into true.
            stmt.bindLong(3, autoAttachPDFs ? 1l: 0l);
        }
 
        Boolean autoStartDownload = entity.getAutoStartDownload();
        if (autoStartDownload != null) {
            stmt.bindLong(4, autoStartDownload ? 1l: 0l);
        }
 
        // A count binds as its long value. A null count stays unbound and reads back as null, not
        // 0, because the readers check isNull first.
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
            stmt.bindLong(7, didPromptForCmeTracking ? 1l: 0l);
        }
 
        Boolean didShowAbstractButtonTip = entity.getDidShowAbstractButtonTip();
        if (didShowAbstractButtonTip != null) {
            stmt.bindLong(8, didShowAbstractButtonTip ? 1l: 0l);
        }
 
        Boolean didShowDownloadTip = entity.getDidShowDownloadTip();
        if (didShowDownloadTip != null) {
            stmt.bindLong(9, didShowDownloadTip ? 1l: 0l);
        }
 
        Boolean didShowProxySetupReminder = entity.getDidShowProxySetupReminder();
        if (didShowProxySetupReminder != null) {
            stmt.bindLong(10, didShowProxySetupReminder ? 1l: 0l);
        }
 
        Boolean didShowPublicLabelFromCollectionsViewTip = entity.getDidShowPublicLabelFromCollectionsViewTip();
        if (didShowPublicLabelFromCollectionsViewTip != null) {
            stmt.bindLong(11, didShowPublicLabelFromCollectionsViewTip ? 1l: 0l);
        }
 
        Boolean didShowPublicLabelFromLabelsViewTip = entity.getDidShowPublicLabelFromLabelsViewTip();
        if (didShowPublicLabelFromLabelsViewTip != null) {
            stmt.bindLong(12, didShowPublicLabelFromLabelsViewTip ? 1l: 0l);
        }
 
        Boolean didShowScrollTip = entity.getDidShowScrollTip();
        if (didShowScrollTip != null) {
            stmt.bindLong(13, didShowScrollTip ? 1l: 0l);
        }
 
        Boolean didShowTutorialOverlay = entity.getDidShowTutorialOverlay();
        if (didShowTutorialOverlay != null) {
            stmt.bindLong(14, didShowTutorialOverlay ? 1l: 0l);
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
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(19, identifier);
        }
 
        Boolean isValidated = entity.getIsValidated();
        if (isValidated != null) {
            stmt.bindLong(20, isValidated ? 1l: 0l);
        }
 
        Boolean isVerified = entity.getIsVerified();
        if (isVerified != null) {
            stmt.bindLong(21, isVerified ? 1l: 0l);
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
            stmt.bindLong(26, cmeTracking ? 1l: 0l);
        }

        String zipCode = entity.getZipCode();
        if (zipCode != null) {
            stmt.bindString(27, zipCode);
        }
 
        Boolean playDownloadNotificationAlert = entity.getPlayDownloadNotificationAlert();
        if (playDownloadNotificationAlert != null) {
            stmt.bindLong(28, playDownloadNotificationAlert ? 1l: 0l);
        }
 
        // Double values bind with bindDouble, so fractional seconds such as 12.5 are kept and read
        // back unchanged by getDouble.
        Double secondsUsageSinceLastRefresh = entity.getSecondsUsageSinceLastRefresh();
        if (secondsUsageSinceLastRefresh != null) {
            stmt.bindDouble(29, secondsUsageSinceLastRefresh);
        }
 
        Boolean shouldRefresh = entity.getShouldRefresh();
        if (shouldRefresh != null) {
            stmt.bindLong(30, shouldRefresh ? 1l: 0l);
        }
 
        Boolean shouldRefreshTopics = entity.getShouldRefreshTopics();
        if (shouldRefreshTopics != null) {
            stmt.bindLong(31, shouldRefreshTopics ? 1l: 0l);
        }
 
        Boolean showPaperColors = entity.getShowPaperColors();
        if (showPaperColors != null) {
            stmt.bindLong(32, showPaperColors ? 1l: 0l);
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
            stmt.bindLong(35, useDefaultURLProtocol ? 1l: 0l);
        }
 
        Boolean useVerticalScrolling = entity.getUseVerticalScrolling();
        if (useVerticalScrolling != null) {
            stmt.bindLong(36, useVerticalScrolling ? 1l: 0l);
        }
 
        String lastSearchTerm = entity.getLastSearchTerm();
        if (lastSearchTerm != null) {
            stmt.bindString(37, lastSearchTerm);
        }
 
        // A date binds as Date.getTime(), milliseconds since the epoch. A Date 1500 ms after the
        // epoch binds 1500, and readEntity rebuilds it with new Date(1500).
        java.util.Date lastRefreshDate = entity.getLastRefreshDate();
        if (lastRefreshDate != null) {
            stmt.bindLong(38, lastRefreshDate.getTime());
        }
 
        Boolean needsRecentsRefresh = entity.getNeedsRecentsRefresh();
        if (needsRecentsRefresh != null) {
            stmt.bindLong(39, needsRecentsRefresh ? 1l: 0l);
        }
 
        Boolean needsFavesRefresh = entity.getNeedsFavesRefresh();
        if (needsFavesRefresh != null) {
            stmt.bindLong(40, needsFavesRefresh ? 1l: 0l);
        }
 
        Boolean hasCompletedPersonalization = entity.getHasCompletedPersonalization();
        if (hasCompletedPersonalization != null) {
            stmt.bindLong(41, hasCompletedPersonalization ? 1l: 0l);
        }
 
        Long paywalledArticleDownloadCount = entity.getPaywalledArticleDownloadCount();
        if (paywalledArticleDownloadCount != null) {
            stmt.bindLong(42, paywalledArticleDownloadCount);
        }
 
        java.util.Date paywalledArticleDownloadCountDate = entity.getPaywalledArticleDownloadCountDate();
        if (paywalledArticleDownloadCountDate != null) {
            stmt.bindLong(43, paywalledArticleDownloadCountDate.getTime());
        }
 
        java.util.Date librarySubscribeContactDate = entity.getLibrarySubscribeContactDate();
        if (librarySubscribeContactDate != null) {
            stmt.bindLong(44, librarySubscribeContactDate.getTime());
        }
 
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(45, paperId);
        }
 
        Long institutionId = entity.getInstitutionId();
        if (institutionId != null) {
            stmt.bindLong(46, institutionId);
        }
 
        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(47, locationId);
        }
 
        Long professionId = entity.getProfessionId();
        if (professionId != null) {
            stmt.bindLong(48, professionId);
        }
 
        Long specialtyId = entity.getSpecialtyId();
        if (specialtyId != null) {
            // Last binding, parameter 49, matching SpecialtyId's ordinal 48.
            stmt.bindLong(49, specialtyId);
        }
    }

    /**
     * Runs the base attach step first, then gives the entity this DAO's session through
     * __setDaoSession, so every entity this DAO attaches holds the same session it was built with.
     */
    @Override
    protected void attachEntity(DBUser entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the primary key from column offset + 0 of the current row. The column is checked
     * with isNull first, so a NULL _id yields null instead of whatever getLong returns for NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new DBUser from the 49 columns starting at offset, passing them to the constructor
     * in ordinal order. The offset lets the row sit inside a wider cursor: with offset 5, id comes
     * from column 5 and specialtyId from column 53.
     */
    @Override
    public DBUser readEntity(Cursor cursor, int offset) {
        // Each argument checks isNull before reading, so a NULL column becomes a null field.
        // Boolean columns are read with getShort and compared with 0, so 1 gives true, 0 gives
        // false and any other integer, such as 2, also gives true. Date columns become a new Date
        // built from the stored milliseconds. The compiler matches the arguments to the DBUser
        // constructor only by type, so two swapped String or Long arguments would still compile.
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
            cursor.isNull(offset + 41) ? null : cursor.getLong(offset + 41), // paywalledArticleDownloadCount
            cursor.isNull(offset + 42) ? null : new java.util.Date(cursor.getLong(offset + 42)), // paywalledArticleDownloadCountDate
            cursor.isNull(offset + 43) ? null : new java.util.Date(cursor.getLong(offset + 43)), // librarySubscribeContactDate
            cursor.isNull(offset + 44) ? null : cursor.getLong(offset + 44), // paperId
            cursor.isNull(offset + 45) ? null : cursor.getLong(offset + 45), // institutionId
            cursor.isNull(offset + 46) ? null : cursor.getLong(offset + 46), // locationId
            cursor.isNull(offset + 47) ? null : cursor.getLong(offset + 47), // professionId
            cursor.isNull(offset + 48) ? null : cursor.getLong(offset + 48) // specialtyId
        );
        // No session is set here; attachEntity does that as a separate step.
        return entity;
    }

    /**
     * Reads the same 49 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, DBUser entity, int offset) {
        // Overwrites every field, including the id, with the row's values. A NULL column sets the
        // field to null instead of keeping its old value, so nothing from the entity's previous
        // state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppVersion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Same getShort != 0 rule as the constructor path: a stored 0 reads as false and any other
        // value as true.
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
        // Double columns read back through getDouble unchanged, so a stored 12.5 sets 12.5.
        entity.setSecondsUsageSinceLastRefresh(cursor.isNull(offset + 28) ? null : cursor.getDouble(offset + 28));
        entity.setShouldRefresh(cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0);
        entity.setShouldRefreshTopics(cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0);
        entity.setShowPaperColors(cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0);
        entity.setTemporaryURLModifier(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setTotalSecondsUsage(cursor.isNull(offset + 33) ? null : cursor.getDouble(offset + 33));
        entity.setUseDefaultURLProtocol(cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0);
        entity.setUseVerticalScrolling(cursor.isNull(offset + 35) ? null : cursor.getShort(offset + 35) != 0);
        entity.setLastSearchTerm(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        // The stored milliseconds are wrapped in a new Date on each read, so the entity never
        // shares a Date object with another read.
        entity.setLastRefreshDate(cursor.isNull(offset + 37) ? null : new java.util.Date(cursor.getLong(offset + 37)));
        entity.setNeedsRecentsRefresh(cursor.isNull(offset + 38) ? null : cursor.getShort(offset + 38) != 0);
        entity.setNeedsFavesRefresh(cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39) != 0);
        entity.setHasCompletedPersonalization(cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40) != 0);
        entity.setPaywalledArticleDownloadCount(cursor.isNull(offset + 41) ? null : cursor.getLong(offset + 41));
        entity.setPaywalledArticleDownloadCountDate(cursor.isNull(offset + 42) ? null : new java.util.Date(cursor.getLong(offset + 42)));
        entity.setLibrarySubscribeContactDate(cursor.isNull(offset + 43) ? null : new java.util.Date(cursor.getLong(offset + 43)));
        entity.setPaperId(cursor.isNull(offset + 44) ? null : cursor.getLong(offset + 44));
        entity.setInstitutionId(cursor.isNull(offset + 45) ? null : cursor.getLong(offset + 45));
        entity.setLocationId(cursor.isNull(offset + 46) ? null : cursor.getLong(offset + 46));
        entity.setProfessionId(cursor.isNull(offset + 47) ? null : cursor.getLong(offset + 47));
        // Last column, offset + 48. Any column added to Properties also needs a setter call here
        // and a constructor argument in the other readEntity.
        entity.setSpecialtyId(cursor.isNull(offset + 48) ? null : cursor.getLong(offset + 48));
    }
    
    /**
     * Receives the row id from an insert and stores it as the entity's id, so the entity's key
     * matches the inserted row. The same value is returned as the key.
     */
    @Override
    protected Long updateKeyAfterInsert(DBUser entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns the key AbstractDao uses for the entity, which is its id. A null entity gives null
     * instead of throwing, and so does an entity whose id has not been set.
     */
    @Override
    public Long getKey(DBUser entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Always true. DBUser has setters, which updateKeyAfterInsert and the three-argument
     * readEntity use to change an existing instance in place.
     */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
