/*
 * Maps DBUser objects to and from rows of the DBUSER table for the greenDAO framework this class
 * extends. The Properties table gives each of the 44 columns a fixed position. bindValues writes
 * an entity's fields into a prepared statement at that position plus one, and readKey and both
 * readEntity methods read them back from a cursor at a caller-supplied offset plus the same
 * position, so all of them must keep one column order. Null fields become SQL NULL and back again,
 * booleans are stored as 1 or 0, and dates as epoch milliseconds. The DaoSession given at
 * construction is kept and handed to each entity that attachEntity receives.
 */
package com.obtador.readbyqxmd.model.db.v3;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table "DBUSER".
*/
public class DBUserDao extends de.greenrobot.dao.AbstractDao<DBUser, Long> {

    /**
     * Name of the table that holds DBUser rows; hand-written SQL against this DAO's data must use
     * this exact string.
     */
    public static final String TABLENAME = "DBUSER";

    /**
     * Properties of entity DBUser, one per column.
    */
    public static class Properties {
        /**
         * Sole primary-key property: the fourth constructor argument is true only here. It is
         * stored in column _id, and its ordinal 0 means it is bound at statement index 1 and read
         * at cursor offset + 0.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        /**
         * Each Property takes ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is the column's position, so AppVersion at ordinal 1 is bound as parameter 2
         * and read from offset + 1.
         */
        public final static de.greenrobot.dao.Property AppVersion = new de.greenrobot.dao.Property(1, String.class, "appVersion", false, "APP_VERSION");
        /**
         * Boolean properties map to integer columns holding 1 or 0, as bindValues and readEntity
         * show; a NULL column yields a null Boolean, not false.
         */
        public final static de.greenrobot.dao.Property AutoAttachPDFs = new de.greenrobot.dao.Property(2, Boolean.class, "autoAttachPDFs", false, "AUTO_ATTACH_PDFS");
        public final static de.greenrobot.dao.Property AutoStartDownload = new de.greenrobot.dao.Property(3, Boolean.class, "autoStartDownload", false, "AUTO_START_DOWNLOAD");
        /**
         * Long properties bind with bindLong and read with getLong; a NULL column reads back as
         * null rather than a number.
         */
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
        public final static de.greenrobot.dao.Property DropboxUserID = new de.greenrobot.dao.Property(14, String.class, "dropboxUserID", false, "DROPBOX_USER_ID");
        public final static de.greenrobot.dao.Property Email = new de.greenrobot.dao.Property(15, String.class, "email", false, "EMAIL");
        public final static de.greenrobot.dao.Property EmailEncoded = new de.greenrobot.dao.Property(16, String.class, "emailEncoded", false, "EMAIL_ENCODED");
        public final static de.greenrobot.dao.Property FirstName = new de.greenrobot.dao.Property(17, String.class, "firstName", false, "FIRST_NAME");
        /**
         * Identifier is a plain Long column separate from the Id primary key above; its false flag
         * keeps it out of key handling.
         */
        public final static de.greenrobot.dao.Property Identifier = new de.greenrobot.dao.Property(18, Long.class, "identifier", false, "IDENTIFIER");
        public final static de.greenrobot.dao.Property IsValidated = new de.greenrobot.dao.Property(19, Boolean.class, "isValidated", false, "IS_VALIDATED");
        public final static de.greenrobot.dao.Property IsVerified = new de.greenrobot.dao.Property(20, Boolean.class, "isVerified", false, "IS_VERIFIED");
        public final static de.greenrobot.dao.Property LastName = new de.greenrobot.dao.Property(21, String.class, "lastName", false, "LAST_NAME");
        public final static de.greenrobot.dao.Property Nickname = new de.greenrobot.dao.Property(22, String.class, "nickname", false, "NICKNAME");
        public final static de.greenrobot.dao.Property Description = new de.greenrobot.dao.Property(23, String.class, "description", false, "DESCRIPTION");
        public final static de.greenrobot.dao.Property Npi = new de.greenrobot.dao.Property(24, String.class, "npi", false, "NPI");
        public final static de.greenrobot.dao.Property ZipCode = new de.greenrobot.dao.Property(25, String.class, "zipCode", false, "ZIP_CODE");
        public final static de.greenrobot.dao.Property PlayDownloadNotificationAlert = new de.greenrobot.dao.Property(26, Boolean.class, "playDownloadNotificationAlert", false, "PLAY_DOWNLOAD_NOTIFICATION_ALERT");
        /**
         * Double properties go through bindDouble and getDouble, so fractional seconds survive the
         * round trip.
         */
        public final static de.greenrobot.dao.Property SecondsUsageSinceLastRefresh = new de.greenrobot.dao.Property(27, Double.class, "secondsUsageSinceLastRefresh", false, "SECONDS_USAGE_SINCE_LAST_REFRESH");
        public final static de.greenrobot.dao.Property ShouldRefresh = new de.greenrobot.dao.Property(28, Boolean.class, "shouldRefresh", false, "SHOULD_REFRESH");
        public final static de.greenrobot.dao.Property ShouldRefreshTopics = new de.greenrobot.dao.Property(29, Boolean.class, "shouldRefreshTopics", false, "SHOULD_REFRESH_TOPICS");
        public final static de.greenrobot.dao.Property ShowPaperColors = new de.greenrobot.dao.Property(30, Boolean.class, "showPaperColors", false, "SHOW_PAPER_COLORS");
        /**
         * The column is named TEMPORARY_URLMODIFIER, with no underscore between URL and MODIFIER,
         * and hand-written SQL must spell it that way; USE_DEFAULT_URLPROTOCOL below follows the
         * same pattern.
         */
        public final static de.greenrobot.dao.Property TemporaryURLModifier = new de.greenrobot.dao.Property(31, String.class, "temporaryURLModifier", false, "TEMPORARY_URLMODIFIER");
        public final static de.greenrobot.dao.Property TotalSecondsUsage = new de.greenrobot.dao.Property(32, Double.class, "totalSecondsUsage", false, "TOTAL_SECONDS_USAGE");
        public final static de.greenrobot.dao.Property UseDefaultURLProtocol = new de.greenrobot.dao.Property(33, Boolean.class, "useDefaultURLProtocol", false, "USE_DEFAULT_URLPROTOCOL");
        public final static de.greenrobot.dao.Property UseVerticalScrolling = new de.greenrobot.dao.Property(34, Boolean.class, "useVerticalScrolling", false, "USE_VERTICAL_SCROLLING");
        public final static de.greenrobot.dao.Property LastSearchTerm = new de.greenrobot.dao.Property(35, String.class, "lastSearchTerm", false, "LAST_SEARCH_TERM");
        /**
         * The only Date property. It is stored as a long of epoch milliseconds: a Date whose
         * getTime() is 1500 binds 1500 and reads back as new Date(1500).
         */
        public final static de.greenrobot.dao.Property LastRefreshDate = new de.greenrobot.dao.Property(36, java.util.Date.class, "lastRefreshDate", false, "LAST_REFRESH_DATE");
        public final static de.greenrobot.dao.Property NeedsRecentsRefresh = new de.greenrobot.dao.Property(37, Boolean.class, "needsRecentsRefresh", false, "NEEDS_RECENTS_REFRESH");
        public final static de.greenrobot.dao.Property NeedsFavesRefresh = new de.greenrobot.dao.Property(38, Boolean.class, "needsFavesRefresh", false, "NEEDS_FAVES_REFRESH");
        public final static de.greenrobot.dao.Property PaperId = new de.greenrobot.dao.Property(39, Long.class, "paperId", false, "PAPER_ID");
        public final static de.greenrobot.dao.Property InstitutionId = new de.greenrobot.dao.Property(40, Long.class, "institutionId", false, "INSTITUTION_ID");
        public final static de.greenrobot.dao.Property LocationId = new de.greenrobot.dao.Property(41, Long.class, "locationId", false, "LOCATION_ID");
        public final static de.greenrobot.dao.Property ProfessionId = new de.greenrobot.dao.Property(42, Long.class, "professionId", false, "PROFESSION_ID");
        /**
         * Highest ordinal, 43, so there are 44 columns: bindValues' last index is 44 and
         * readEntity's last cursor column is offset + 43. A new property would take ordinal 44 and
         * need matching additions in bindValues, both readEntity methods and the DBUser
         * constructor call.
         */
        public final static de.greenrobot.dao.Property SpecialtyId = new de.greenrobot.dao.Property(43, Long.class, "specialtyId", false, "SPECIALTY_ID");
    }

    /**
     * Session given at construction, which attachEntity copies into each entity; it stays null for
     * an instance made with the no-argument constructor.
     */
    private DaoSession daoSession;


    /**
     * Passes null config and session to the base class and leaves daoSession unset, so such an
     * instance holds no table configuration and attaches entities with a null session.
     */
    protected DBUserDao() {
        super(null, null);
    }

    /**
     * Hands config and session to the base class and keeps its own reference to the session for
     * attachEntity.
     */
    public DBUserDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBUser entity) {
        // Unset parameters of an SQLiteStatement count as NULL. Each null field below is skipped
        // rather than bound, so clearing first makes it NULL instead of keeping a value left from
        // an entity previously bound to this reused statement.
        stmt.clearBindings();
 
        // Each block reads one getter and binds only when the value is non-null. The parameter
        // index is the property's ordinal plus one because SQLite parameters start at 1.
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL; updateKeyAfterInsert is the method that writes
            // a row id back into the entity.
            stmt.bindLong(1, id);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(2, appVersion);
        }
 
        Boolean autoAttachPDFs = entity.getAutoAttachPDFs();
        if (autoAttachPDFs != null) {
            // Booleans are stored as integers: true binds 1 and false binds 0. A null Boolean is
            // skipped so the column stays NULL, which keeps all three states distinct.
            stmt.bindLong(3, autoAttachPDFs ? 1L: 0L);
        }
 
        Boolean autoStartDownload = entity.getAutoStartDownload();
        if (autoStartDownload != null) {
            stmt.bindLong(4, autoStartDownload ? 1L: 0L);
        }
 
        // The Long is unboxed only after the null check, so a null count cannot throw here.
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
            // Strings bind as text at ordinal + 1; dropboxUserID has ordinal 14 and so goes to
            // parameter 15.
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
 
        // identifier is bound at 19 and never touches parameter 1, which belongs to the primary
        // key id.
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
            // secondsUsageSinceLastRefresh, ordinal 27, lands in parameter 28 as a floating-point
            // value.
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
            // The Date is reduced to getTime(), epoch milliseconds, which readEntity turns back
            // into a Date. Time zone plays no part because only the instant is stored.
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
 
        // The five trailing Long ids, paperId through specialtyId, take parameters 40 to 44 in
        // property order.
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
            // Parameter 44 is the last one. The statement's parameters must follow the Properties
            // order, or the indexes above would write values into the wrong columns.
            stmt.bindLong(44, specialtyId);
        }
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(DBUser entity) {
        // Calling super first keeps the base class's attach step intact. The entity then gets the
        // session this DAO was built with, or null for an instance from the no-argument
        // constructor.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first DBUser column, at offset + 0. A NULL there gives a null key rather
        // than whatever getLong yields for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBUser readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-fields constructor, whose argument order must match
        // the ordinals. Offset is where DBUser's columns start in the row: with offset 3, id comes
        // from column 3 and appVersion from column 4. Booleans are read as getShort(...) != 0, so
        // a stored 1, or any other nonzero value, gives true, and NULL gives null for every type.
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
        // This method does not call attachEntity itself, so the returned entity gets no session
        // from this step alone.
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBUser entity, int offset) {
        // Overwrites an existing entity in place using the same column layout. Every field is set,
        // so a NULL column clears a value the entity already held, and the id is replaced as well.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppVersion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Same boolean rule as the constructor path: getShort != 0, with NULL giving null rather
        // than false.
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
        // Reads the Double back from offset + 27, matching the bindDouble at parameter 28.
        entity.setSecondsUsageSinceLastRefresh(cursor.isNull(offset + 27) ? null : cursor.getDouble(offset + 27));
        entity.setShouldRefresh(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0);
        entity.setShouldRefreshTopics(cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0);
        entity.setShowPaperColors(cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0);
        entity.setTemporaryURLModifier(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setTotalSecondsUsage(cursor.isNull(offset + 32) ? null : cursor.getDouble(offset + 32));
        entity.setUseDefaultURLProtocol(cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33) != 0);
        entity.setUseVerticalScrolling(cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0);
        entity.setLastSearchTerm(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        // Epoch milliseconds from LAST_REFRESH_DATE become a new Date object, so the entity does
        // not share a Date instance with any earlier read.
        entity.setLastRefreshDate(cursor.isNull(offset + 36) ? null : new java.util.Date(cursor.getLong(offset + 36)));
        entity.setNeedsRecentsRefresh(cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0);
        entity.setNeedsFavesRefresh(cursor.isNull(offset + 38) ? null : cursor.getShort(offset + 38) != 0);
        entity.setPaperId(cursor.isNull(offset + 39) ? null : cursor.getLong(offset + 39));
        entity.setInstitutionId(cursor.isNull(offset + 40) ? null : cursor.getLong(offset + 40));
        entity.setLocationId(cursor.isNull(offset + 41) ? null : cursor.getLong(offset + 41));
        entity.setProfessionId(cursor.isNull(offset + 42) ? null : cursor.getLong(offset + 42));
        // Column offset + 43 is the last one read, matching ordinal 43 and bind index 44.
        entity.setSpecialtyId(cursor.isNull(offset + 43) ? null : cursor.getLong(offset + 43));
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBUser entity, long rowId) {
        // Stores the row id returned by the insert as the entity's id and returns it boxed as the
        // key. An entity inserted with a null id whose insert yields rowId 7 ends up with id 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBUser entity) {
        // A null entity gives a null key instead of throwing; otherwise the key is whatever id the
        // entity holds, which may itself be null if none was set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells the base class that DBUser's fields can be changed after creation, which fits the
        // setters that updateKeyAfterInsert and the in-place readEntity call.
        return true;
    }
    
}
