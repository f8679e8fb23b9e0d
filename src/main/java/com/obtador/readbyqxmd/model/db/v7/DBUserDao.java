/*
 * Maps DBUser entities to and from rows of the DBUSER SQLite table for the greenDAO framework,
 * which calls these hooks from its generic insert, update, load and query code. The Properties
 * table fixes a column order of 46 columns, ordinals 0 to 45. bindValues writes an entity into a
 * prepared statement at positions 1 to 46, and both readEntity methods read a cursor row back at
 * offset plus 0 to 45. The column order, the bind positions and the cursor indexes must stay in
 * step whenever a column is added, removed or moved. The daoSession given to the constructor is
 * stored and handed to each entity the DAO attaches.
 */
package com.obtador.readbyqxmd.model.db.v7;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "DBUSER".
*/
public class DBUserDao extends de.greenrobot.dao.AbstractDao<DBUser, Long> {

    /**
     * Table name that greenDAO uses to build its SQL statements for this DAO; it must match the
     * name the table was created with.
     */
    public static final String TABLENAME = "DBUSER";

    /**
     * Properties of entity DBUser, one per column.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, entity property name, primary-key flag and
         * SQL column name, in that order. The ordinal is both the cursor index relative to offset
         * and the bind position minus one. For example, Email has ordinal 15, so it is bound at
         * position 16 and read at offset + 15. Id is the only primary key and is stored in the
         * "_id" column.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property AppVersion = new de.greenrobot.dao.Property(1, String.class, "appVersion", false, "APP_VERSION");
        /**
         * Boolean properties have no SQL boolean type behind them: bindValues stores them as the
         * integers 1 or 0, and readEntity turns them back into Boolean.
         */
        public final static de.greenrobot.dao.Property AutoAttachPDFs = new de.greenrobot.dao.Property(2, Boolean.class, "autoAttachPDFs", false, "AUTO_ATTACH_PDFS");
        public final static de.greenrobot.dao.Property AutoStartDownload = new de.greenrobot.dao.Property(3, Boolean.class, "autoStartDownload", false, "AUTO_START_DOWNLOAD");
        public final static de.greenrobot.dao.Property AvailablePaperCount = new de.greenrobot.dao.Property(4, Long.class, "availablePaperCount", false, "AVAILABLE_PAPER_COUNT");
        public final static de.greenrobot.dao.Property AvailableSearchPaperCount = new de.greenrobot.dao.Property(5, Long.class, "availableSearchPaperCount", false, "AVAILABLE_SEARCH_PAPER_COUNT");
        public final static de.greenrobot.dao.Property DidPromptForCmeTracking = new de.greenrobot.dao.Property(6, Boolean.class, "didPromptForCmeTracking", false, "DID_PROMPT_FOR_CME_TRACKING");
        public final static de.greenrobot.dao.Property DidShowAbstractButtonTip = new de.greenrobot.dao.Property(7, Boolean.class, "didShowAbstractButtonTip", false, "DID_SHOW_ABSTRACT_BUTTON_TIP");
        public final static de.greenrobot.dao.Property DidShowDownloadTip = new de.greenrobot.dao.Property(8, Boolean.class, "didShowDownloadTip", false, "DID_SHOW_DOWNLOAD_TIP");
        public final static de.greenrobot.dao.Property DidShowProxySetupReminder = new de.greenrobot.dao.Property(9, Boolean.class, "didShowProxySetupReminder", false, "DID_SHOW_PROXY_SETUP_REMINDER");
        public final static de.greenrobot.dao.Property DidShowPublicLabelFromCollectionsViewTip = new de.greenrobot.dao.Property(10, Boolean.class, "didShowPublicLabelFromCollectionsViewTip", false, "DID_SHOW_PUBLIC_LABEL_FROM_COLLECTIONS_VIEW_TIP");
        public final static de.greenrobot.dao.Property DidShowPublicLabelFromLabelsViewTip = new de.greenrobot.dao.Property(11, Boolean.class, "didShowPublicLabelFromLabelsViewTip", false, "DID_SHOW_PUBLIC_LABEL_FROM_LABELS_VIEW_TIP");
        public final static de.greenrobot.dao.Property DidShowScrollTip = new de.greenrobot.dao.Property(12, Boolean.class, "didShowScrollTip", false, "DID_SHOW_SCROLL_TIP");
        public final static de.greenrobot.dao.Property DidShowTutorialOverlay = new de.greenrobot.dao.Property(13, Boolean.class, "didShowTutorialOverlay", false, "DID_SHOW_TUTORIAL_OVERLAY");
        /**
         * Column names do not always split acronyms (temporaryURLModifier maps to
         * TEMPORARY_URLMODIFIER, and useDefaultURLProtocol to USE_DEFAULT_URLPROTOCOL), so
         * hand-written SQL should take names from these constants.
         */
        public final static de.greenrobot.dao.Property DropboxUserId = new de.greenrobot.dao.Property(14, String.class, "dropboxUserID", false, "DROPBOX_USER_ID");
        public final static de.greenrobot.dao.Property Email = new de.greenrobot.dao.Property(15, String.class, "email", false, "EMAIL");
        public final static de.greenrobot.dao.Property EmailEncoded = new de.greenrobot.dao.Property(16, String.class, "emailEncoded", false, "EMAIL_ENCODED");
        public final static de.greenrobot.dao.Property FirstName = new de.greenrobot.dao.Property(17, String.class, "firstName", false, "FIRST_NAME");
        public final static de.greenrobot.dao.Property Identifier = new de.greenrobot.dao.Property(18, Long.class, "identifier", false, "IDENTIFIER");
        public final static de.greenrobot.dao.Property IsValidated = new de.greenrobot.dao.Property(19, Boolean.class, "isValidated", false, "IS_VALIDATED");
        public final static de.greenrobot.dao.Property IsVerified = new de.greenrobot.dao.Property(20, Boolean.class, "isVerified", false, "IS_VERIFIED");
        public final static de.greenrobot.dao.Property LastName = new de.greenrobot.dao.Property(21, String.class, "lastName", false, "LAST_NAME");
        public final static de.greenrobot.dao.Property Nickname = new de.greenrobot.dao.Property(22, String.class, "nickname", false, "NICKNAME");
        public final static de.greenrobot.dao.Property Description = new de.greenrobot.dao.Property(23, String.class, "description", false, "DESCRIPTION");
        public final static de.greenrobot.dao.Property Npi = new de.greenrobot.dao.Property(24, String.class, "npi", false, "NPI");
        public final static de.greenrobot.dao.Property CmeTracking = new de.greenrobot.dao.Property(25, Boolean.class, "cmeTracking", false, "CME_TRACKING");
        public final static de.greenrobot.dao.Property ZipCode = new de.greenrobot.dao.Property(26, String.class, "zipCode", false, "ZIP_CODE");
        public final static de.greenrobot.dao.Property PlayDownloadNotificationAlert = new de.greenrobot.dao.Property(27, Boolean.class, "playDownloadNotificationAlert", false, "PLAY_DOWNLOAD_NOTIFICATION_ALERT");
        /**
         * Double columns are bound with bindDouble and read with getDouble, so fractional seconds
         * survive the round trip.
         */
        public final static de.greenrobot.dao.Property SecondsUsageSinceLastRefresh = new de.greenrobot.dao.Property(28, Double.class, "secondsUsageSinceLastRefresh", false, "SECONDS_USAGE_SINCE_LAST_REFRESH");
        public final static de.greenrobot.dao.Property ShouldRefresh = new de.greenrobot.dao.Property(29, Boolean.class, "shouldRefresh", false, "SHOULD_REFRESH");
        public final static de.greenrobot.dao.Property ShouldRefreshTopics = new de.greenrobot.dao.Property(30, Boolean.class, "shouldRefreshTopics", false, "SHOULD_REFRESH_TOPICS");
        public final static de.greenrobot.dao.Property ShowPaperColors = new de.greenrobot.dao.Property(31, Boolean.class, "showPaperColors", false, "SHOW_PAPER_COLORS");
        public final static de.greenrobot.dao.Property TemporaryUrlModifier = new de.greenrobot.dao.Property(32, String.class, "temporaryURLModifier", false, "TEMPORARY_URLMODIFIER");
        public final static de.greenrobot.dao.Property TotalSecondsUsage = new de.greenrobot.dao.Property(33, Double.class, "totalSecondsUsage", false, "TOTAL_SECONDS_USAGE");
        public final static de.greenrobot.dao.Property UseDefaultUrlProtocol = new de.greenrobot.dao.Property(34, Boolean.class, "useDefaultURLProtocol", false, "USE_DEFAULT_URLPROTOCOL");
        public final static de.greenrobot.dao.Property UseVerticalScrolling = new de.greenrobot.dao.Property(35, Boolean.class, "useVerticalScrolling", false, "USE_VERTICAL_SCROLLING");
        public final static de.greenrobot.dao.Property LastSearchTerm = new de.greenrobot.dao.Property(36, String.class, "lastSearchTerm", false, "LAST_SEARCH_TERM");
        /**
         * Dates are stored as a long: the milliseconds returned by Date.getTime(), not as text.
         */
        public final static de.greenrobot.dao.Property LastRefreshDate = new de.greenrobot.dao.Property(37, java.util.Date.class, "lastRefreshDate", false, "LAST_REFRESH_DATE");
        public final static de.greenrobot.dao.Property NeedsRecentsRefresh = new de.greenrobot.dao.Property(38, Boolean.class, "needsRecentsRefresh", false, "NEEDS_RECENTS_REFRESH");
        public final static de.greenrobot.dao.Property NeedsFavesRefresh = new de.greenrobot.dao.Property(39, Boolean.class, "needsFavesRefresh", false, "NEEDS_FAVES_REFRESH");
        public final static de.greenrobot.dao.Property HasCompletedPersonalization = new de.greenrobot.dao.Property(40, Boolean.class, "hasCompletedPersonalization", false, "HAS_COMPLETED_PERSONALIZATION");
        /**
         * These five trailing Long columns hold plain numeric ids; no code here loads or checks
         * the rows they might point to.
         */
        public final static de.greenrobot.dao.Property PaperId = new de.greenrobot.dao.Property(41, Long.class, "paperId", false, "PAPER_ID");
        public final static de.greenrobot.dao.Property InstitutionId = new de.greenrobot.dao.Property(42, Long.class, "institutionId", false, "INSTITUTION_ID");
        public final static de.greenrobot.dao.Property LocationId = new de.greenrobot.dao.Property(43, Long.class, "locationId", false, "LOCATION_ID");
        public final static de.greenrobot.dao.Property ProfessionId = new de.greenrobot.dao.Property(44, Long.class, "professionId", false, "PROFESSION_ID");
        public final static de.greenrobot.dao.Property SpecialtyId = new de.greenrobot.dao.Property(45, Long.class, "specialtyId", false, "SPECIALTY_ID");
    }

    /**
     * Session this DAO belongs to; attachEntity copies it into each entity it attaches.
     */
    private DaoSession daoSession;


    /**
     * Builds a DAO with neither a config nor a session, so daoSession stays null and attachEntity
     * would hand null to entities.
     */
    protected DBUserDao() {
        super(null, null);
    }

    /**
     * Normal constructor: the config supplies the database and table metadata, and the session is
     * kept both by the base class and in the daoSession field.
     */
    public DBUserDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBUser entity) {
        // The statement is reused across entities, and null fields below are skipped rather than
        // bound. Clearing first makes every skipped parameter NULL instead of the value left over
        // from the previous entity.
        stmt.clearBindings();
 
        // Bind positions are 1-based and equal the Properties ordinal plus one. A null id leaves
        // position 1 as NULL, which lets SQLite assign the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(2, appVersion);
        }
 
        // A Boolean is written as 1L or 0L; null writes nothing, so the cleared parameter stays
        // NULL and the three states true, false and null all survive.
        Boolean autoAttachPDFs = entity.getAutoAttachPDFs();
        if (autoAttachPDFs != null) {
            stmt.bindLong(3, autoAttachPDFs ? 1L: 0L);
        }
 
        Boolean autoStartDownload = entity.getAutoStartDownload();
        if (autoStartDownload != null) {
            stmt.bindLong(4, autoStartDownload ? 1L: 0L);
        }
 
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
 
        // Strings are bound as-is, and a null string becomes SQL NULL through the clearBindings
        // call above. An empty string is still bound as a value.
        String dropboxUserId = entity.getDropboxUserId();
        if (dropboxUserId != null) {
            stmt.bindString(15, dropboxUserId);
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
 
        Boolean cmeTracking = entity.getCmeTracking();
        if (cmeTracking != null) {
            stmt.bindLong(26, cmeTracking ? 1L: 0L);
        }
 
        String zipCode = entity.getZipCode();
        if (zipCode != null) {
            stmt.bindString(27, zipCode);
        }
 
        Boolean playDownloadNotificationAlert = entity.getPlayDownloadNotificationAlert();
        if (playDownloadNotificationAlert != null) {
            stmt.bindLong(28, playDownloadNotificationAlert ? 1L: 0L);
        }
 
        // Usage counters are bound with bindDouble, for example 12.5 seconds is stored as 12.5,
        // not rounded.
        Double secondsUsageSinceLastRefresh = entity.getSecondsUsageSinceLastRefresh();
        if (secondsUsageSinceLastRefresh != null) {
            stmt.bindDouble(29, secondsUsageSinceLastRefresh);
        }
 
        Boolean shouldRefresh = entity.getShouldRefresh();
        if (shouldRefresh != null) {
            stmt.bindLong(30, shouldRefresh ? 1L: 0L);
        }
 
        Boolean shouldRefreshTopics = entity.getShouldRefreshTopics();
        if (shouldRefreshTopics != null) {
            stmt.bindLong(31, shouldRefreshTopics ? 1L: 0L);
        }
 
        Boolean showPaperColors = entity.getShowPaperColors();
        if (showPaperColors != null) {
            stmt.bindLong(32, showPaperColors ? 1L: 0L);
        }
 
        String temporaryUrlModifier = entity.getTemporaryUrlModifier();
        if (temporaryUrlModifier != null) {
            stmt.bindString(33, temporaryUrlModifier);
        }
 
        Double totalSecondsUsage = entity.getTotalSecondsUsage();
        if (totalSecondsUsage != null) {
            stmt.bindDouble(34, totalSecondsUsage);
        }
 
        Boolean useDefaultUrlProtocol = entity.getUseDefaultUrlProtocol();
        if (useDefaultUrlProtocol != null) {
            stmt.bindLong(35, useDefaultUrlProtocol ? 1L: 0L);
        }
 
        Boolean useVerticalScrolling = entity.getUseVerticalScrolling();
        if (useVerticalScrolling != null) {
            stmt.bindLong(36, useVerticalScrolling ? 1L: 0L);
        }
 
        String lastSearchTerm = entity.getLastSearchTerm();
        if (lastSearchTerm != null) {
            stmt.bindString(37, lastSearchTerm);
        }
 
        // A Date is stored as its epoch milliseconds. A Date whose getTime() is 1500 is bound as
        // 1500, and readEntity rebuilds an equal Date from that long.
        java.util.Date lastRefreshDate = entity.getLastRefreshDate();
        if (lastRefreshDate != null) {
            stmt.bindLong(38, lastRefreshDate.getTime());
        }
 
        Boolean needsRecentsRefresh = entity.getNeedsRecentsRefresh();
        if (needsRecentsRefresh != null) {
            stmt.bindLong(39, needsRecentsRefresh ? 1L: 0L);
        }
 
        Boolean needsFavesRefresh = entity.getNeedsFavesRefresh();
        if (needsFavesRefresh != null) {
            stmt.bindLong(40, needsFavesRefresh ? 1L: 0L);
        }
 
        Boolean hasCompletedPersonalization = entity.getHasCompletedPersonalization();
        if (hasCompletedPersonalization != null) {
            stmt.bindLong(41, hasCompletedPersonalization ? 1L: 0L);
        }
 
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
 
        // Last parameter, position 46, matching SpecialtyId's ordinal 45. A new column must be
        // bound at the next position and added at the same index in both readEntity methods.
        Long specialtyId = entity.getSpecialtyId();
        if (specialtyId != null) {
            stmt.bindLong(46, specialtyId);
        }
    }

    @Override
    protected void attachEntity(DBUser entity) {
        // The base class attaches the entity first, then the entity receives this DAO's session.
        super.attachEntity(entity);
        // Every entity attached by this DAO ends up holding the same session object stored in the
        // constructor.
        entity.setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so with offset 3 the id is read from
        // column 3, and a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBUser readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the 46 columns starting at offset. The offset lets the entity's
        // columns sit after other columns in a wider row: with offset 10, id comes from column 10
        // and specialtyId from column 55. Each column is checked with isNull first, so SQL NULL
        // becomes a Java null rather than 0, false or an empty string. Booleans are read as
        // getShort(...) != 0, so any non-zero stored value reads as true, and dates are rebuilt
        // with new Date(long).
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
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // dropboxUserId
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
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // temporaryUrlModifier
            cursor.isNull(offset + 33) ? null : cursor.getDouble(offset + 33), // totalSecondsUsage
            cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0, // useDefaultUrlProtocol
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
        // Values are passed to the DBUser constructor by position, so the argument order here must
        // match that constructor's parameter order exactly, not just the column order.
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBUser entity, int offset) {
        // Refills an existing entity in place from the same 46 columns, using the same null and
        // type rules as the constructor path above. Every setter is called, so a NULL column
        // overwrites any earlier value with null rather than keeping it.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppVersion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Same boolean decoding as on insert in reverse: 0 reads as false, any other integer as
        // true, and NULL as null.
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
        entity.setDropboxUserId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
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
        entity.setSecondsUsageSinceLastRefresh(cursor.isNull(offset + 28) ? null : cursor.getDouble(offset + 28));
        entity.setShouldRefresh(cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0);
        entity.setShouldRefreshTopics(cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0);
        entity.setShowPaperColors(cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0);
        entity.setTemporaryUrlModifier(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setTotalSecondsUsage(cursor.isNull(offset + 33) ? null : cursor.getDouble(offset + 33));
        entity.setUseDefaultUrlProtocol(cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0);
        entity.setUseVerticalScrolling(cursor.isNull(offset + 35) ? null : cursor.getShort(offset + 35) != 0);
        entity.setLastSearchTerm(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        // The stored long is taken as epoch milliseconds, so a value written as 1500 by bindValues
        // comes back as a Date with getTime() equal to 1500.
        entity.setLastRefreshDate(cursor.isNull(offset + 37) ? null : new java.util.Date(cursor.getLong(offset + 37)));
        entity.setNeedsRecentsRefresh(cursor.isNull(offset + 38) ? null : cursor.getShort(offset + 38) != 0);
        entity.setNeedsFavesRefresh(cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39) != 0);
        entity.setHasCompletedPersonalization(cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40) != 0);
        entity.setPaperId(cursor.isNull(offset + 41) ? null : cursor.getLong(offset + 41));
        entity.setInstitutionId(cursor.isNull(offset + 42) ? null : cursor.getLong(offset + 42));
        entity.setLocationId(cursor.isNull(offset + 43) ? null : cursor.getLong(offset + 43));
        entity.setProfessionId(cursor.isNull(offset + 44) ? null : cursor.getLong(offset + 44));
        // Last column, offset + 45; it must stay in step with bind position 46 in bindValues and
        // the final constructor argument above.
        entity.setSpecialtyId(cursor.isNull(offset + 45) ? null : cursor.getLong(offset + 45));
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBUser entity, long rowId) {
        // After an insert, the SQLite row id becomes the entity's id, so an entity inserted with a
        // null id holds its new key afterwards. An entity that already had an id is overwritten
        // with the row id that SQLite reports.
        entity.setId(rowId);
        // The same row id is returned, boxed as a Long, as the key the base class uses for this
        // entity.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBUser entity) {
        // A null entity gives a null key, and so does an entity whose id is still unset because it
        // has not been inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Reports that DBUser instances can be changed in place, which the setters used by the
        // second readEntity and by updateKeyAfterInsert need.
        return true;
    }
    
}
