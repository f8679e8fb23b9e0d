/*
 * Maps DBUser objects to and from rows of the DBUSER table for greenDAO's AbstractDao, which calls
 * the hooks here when it writes and loads entities. Properties fixes each column's position, Java
 * type and column name. bindValues writes an entity's fields into a prepared statement at position
 * ordinal + 1, and both readEntity overloads read them back from a cursor at offset + ordinal, so
 * all three listings must agree column for column. Null fields stay unbound on write and come back
 * as null. Booleans are stored as 0/1 integers and Dates as epoch milliseconds, and inserted rows
 * hand their new id back to the entity.
 */
package com.obtador.readbyqxmd.model.db.v10;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

/** 
 * DAO for table "DBUSER".
*/
public class DBUserDao extends de.greenrobot.dao.AbstractDao<DBUser, Long> {

    /**
     * Table name for DBUSER rows, exposed so SQL built outside this class can name the table
     * through the constant instead of a repeated literal.
     */
    public static final String TABLENAME = "DBUSER";

    /**
     * Properties of entity DBUser.
    */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, primary-key flag and column
         * name, in that order. Id is the only entry whose primary-key flag is true, and its column
         * is named "_id" rather than an upper-case form of the field name. Ordinal 0 is why
         * readKey and both readEntity overloads read the key at offset + 0, and why bindValues
         * binds it at position 1.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        /**
         * Shows the rule every later entry keeps: ordinal 1 here means bindValues writes
         * appVersion at statement position 2, and the readers take it from cursor column offset +
         * 1. If a property were inserted in the middle without renumbering, every later column
         * would be written to and read from the wrong slot.
         */
        public final static de.greenrobot.dao.Property AppVersion = new de.greenrobot.dao.Property(1, String.class, "appVersion", false, "APP_VERSION");
        /**
         * Boolean properties such as this one have no boolean column form in the code below. They
         * are bound as 1 or 0 with bindLong and read back with getShort compared against 0, so a
         * stored value other than 0 or 1 still loads as true.
         */
        public final static de.greenrobot.dao.Property AutoAttachPDFs = new de.greenrobot.dao.Property(2, Boolean.class, "autoAttachPDFs", false, "AUTO_ATTACH_PDFS");
        public final static de.greenrobot.dao.Property AutoStartDownload = new de.greenrobot.dao.Property(3, Boolean.class, "autoStartDownload", false, "AUTO_START_DOWNLOAD");
        /**
         * Long counts are bound with bindLong and read with getLong, so any value in the Java long
         * range round-trips unchanged; null is stored as SQL NULL rather than as zero.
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
         * Identifier is a separate Long column from Id: its primary-key flag is false, and nothing
         * in this class sets it after an insert or uses it to find rows. Only Id receives the row
         * id in updateKeyAfterInsert.
         */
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
         * Double columns are written with bindDouble and read with getDouble, so fractional
         * seconds are kept; TotalSecondsUsage at ordinal 33 follows the same path.
         */
        public final static de.greenrobot.dao.Property SecondsUsageSinceLastRefresh = new de.greenrobot.dao.Property(28, Double.class, "secondsUsageSinceLastRefresh", false, "SECONDS_USAGE_SINCE_LAST_REFRESH");
        public final static de.greenrobot.dao.Property ShouldRefresh = new de.greenrobot.dao.Property(29, Boolean.class, "shouldRefresh", false, "SHOULD_REFRESH");

        public final static de.greenrobot.dao.Property ShouldRefreshTopics = new de.greenrobot.dao.Property(30, Boolean.class, "shouldRefreshTopics", false, "SHOULD_REFRESH_TOPICS");
        public final static de.greenrobot.dao.Property ShowPaperColors = new de.greenrobot.dao.Property(31, Boolean.class, "showPaperColors", false, "SHOW_PAPER_COLORS");
        /**
         * The column name string is what SQL sees, so a hand-written query or index on this field
         * must use "TEMPORARY_URLMODIFIER" exactly as spelled here, not a name derived from the
         * field. The same holds for "USE_DEFAULT_URLPROTOCOL" at ordinal 34.
         */
        public final static de.greenrobot.dao.Property TemporaryURLModifier = new de.greenrobot.dao.Property(32, String.class, "temporaryURLModifier", false, "TEMPORARY_URLMODIFIER");
        public final static de.greenrobot.dao.Property TotalSecondsUsage = new de.greenrobot.dao.Property(33, Double.class, "totalSecondsUsage", false, "TOTAL_SECONDS_USAGE");
        public final static de.greenrobot.dao.Property UseDefaultURLProtocol = new de.greenrobot.dao.Property(34, Boolean.class, "useDefaultURLProtocol", false, "USE_DEFAULT_URLPROTOCOL");
        public final static de.greenrobot.dao.Property UseVerticalScrolling = new de.greenrobot.dao.Property(35, Boolean.class, "useVerticalScrolling", false, "USE_VERTICAL_SCROLLING");
        public final static de.greenrobot.dao.Property LastSearchTerm = new de.greenrobot.dao.Property(36, String.class, "lastSearchTerm", false, "LAST_SEARCH_TERM");
        /**
         * Date properties are stored as the long from Date.getTime(), milliseconds since the
         * epoch, and rebuilt with new Date(long). For example, a Date whose getTime() is 86400000
         * binds 86400000 at position 38 and loads back as a Date at that same millisecond; time
         * zone is not stored.
         */
        public final static de.greenrobot.dao.Property LastRefreshDate = new de.greenrobot.dao.Property(37, java.util.Date.class, "lastRefreshDate", false, "LAST_REFRESH_DATE");
        public final static de.greenrobot.dao.Property NeedsRecentsRefresh = new de.greenrobot.dao.Property(38, Boolean.class, "needsRecentsRefresh", false, "NEEDS_RECENTS_REFRESH");
        public final static de.greenrobot.dao.Property NeedsFavesRefresh = new de.greenrobot.dao.Property(39, Boolean.class, "needsFavesRefresh", false, "NEEDS_FAVES_REFRESH");
        public final static de.greenrobot.dao.Property HasCompletedPersonalization = new de.greenrobot.dao.Property(40, Boolean.class, "hasCompletedPersonalization", false, "HAS_COMPLETED_PERSONALIZATION");
        public final static de.greenrobot.dao.Property PaywalledArticleDownloadCount = new de.greenrobot.dao.Property(41, Long.class, "paywalledArticleDownloadCount", false, "PAYWALLED_ARTICLE_DOWNLOAD_COUNT");
        public final static de.greenrobot.dao.Property PaywalledArticleDownloadCountDate = new de.greenrobot.dao.Property(42, java.util.Date.class, "paywalledArticleDownloadCountDate", false, "PAYWALLED_ARTICLE_DOWNLOAD_COUNT_DATE");
        public final static de.greenrobot.dao.Property LibrarySubscribeContactDate = new de.greenrobot.dao.Property(43, java.util.Date.class, "librarySubscribeContactDate", false, "LIBRARY_SUBSCRIBE_CONTACT_DATE");
        public final static de.greenrobot.dao.Property AvailableSearchCollectionsCount = new de.greenrobot.dao.Property(44, Long.class, "availableSearchCollectionsCount", false, "AVAILABLE_SEARCH_COLLECTIONS_COUNT");
        /**
         * Integer properties are bound through bindLong after widening and read back with getInt.
         * A value written by other code that falls outside the int range would not come back as
         * written, because getInt cannot hold it.
         */
        public final static de.greenrobot.dao.Property DarkMode = new de.greenrobot.dao.Property(45, Integer.class, "darkMode", false, "DARK_MODE");
        public final static de.greenrobot.dao.Property AutoPdfDownloadMode = new de.greenrobot.dao.Property(46, Integer.class, "autoPdfDownloadMode", false, "AUTO_PDF_DOWNLOAD_MODE");
        public final static de.greenrobot.dao.Property ShouldRefreshFeatured = new de.greenrobot.dao.Property(47, Boolean.class, "shouldRefreshFeatured", false, "SHOULD_REFRESH_FEATURED");
        public final static de.greenrobot.dao.Property ShouldRefreshJournals = new de.greenrobot.dao.Property(48, Boolean.class, "shouldRefreshJournals", false, "SHOULD_REFRESH_JOURNALS");
        public final static de.greenrobot.dao.Property ShouldRefreshKeywords = new de.greenrobot.dao.Property(49, Boolean.class, "shouldRefreshKeywords", false, "SHOULD_REFRESH_KEYWORDS");
        public final static de.greenrobot.dao.Property ShouldRefreshPublicCollections = new de.greenrobot.dao.Property(50, Boolean.class, "shouldRefreshPublicCollections", false, "SHOULD_REFRESH_PUBLIC_COLLECTIONS");
        public final static de.greenrobot.dao.Property ShouldRefreshRecents = new de.greenrobot.dao.Property(51, Boolean.class, "shouldRefreshRecents", false, "SHOULD_REFRESH_RECENTS");
        public final static de.greenrobot.dao.Property ShouldRefreshPrivateCollections = new de.greenrobot.dao.Property(52, Boolean.class, "shouldRefreshPrivateCollections", false, "SHOULD_REFRESH_PRIVATE_COLLECTIONS");
        public final static de.greenrobot.dao.Property FeedLastUpdateDateFeatured = new de.greenrobot.dao.Property(53, java.util.Date.class, "feedLastUpdateDateFeatured", false, "FEED_LAST_UPDATE_DATE_FEATURED");
        public final static de.greenrobot.dao.Property FeedLastUpdateDateJournals = new de.greenrobot.dao.Property(54, java.util.Date.class, "feedLastUpdateDateJournals", false, "FEED_LAST_UPDATE_DATE_JOURNALS");
        public final static de.greenrobot.dao.Property FeedLastUpdateDateKeywords = new de.greenrobot.dao.Property(55, java.util.Date.class, "feedLastUpdateDateKeywords", false, "FEED_LAST_UPDATE_DATE_KEYWORDS");
        public final static de.greenrobot.dao.Property FeedLastUpdateDatePublicCollections = new de.greenrobot.dao.Property(56, java.util.Date.class, "feedLastUpdateDatePublicCollections", false, "FEED_LAST_UPDATE_DATE_PUBLIC_COLLECTIONS");
        public final static de.greenrobot.dao.Property FeedLastUpdateDateRecents = new de.greenrobot.dao.Property(57, java.util.Date.class, "feedLastUpdateDateRecents", false, "FEED_LAST_UPDATE_DATE_RECENTS");
        public final static de.greenrobot.dao.Property FeedLastUpdateDatePrivateCollections = new de.greenrobot.dao.Property(58, java.util.Date.class, "feedLastUpdateDatePrivateCollections", false, "FEED_LAST_UPDATE_DATE_PRIVATE_COLLECTIONS");
        public final static de.greenrobot.dao.Property CmeEnabled = new de.greenrobot.dao.Property(59, Boolean.class, "cmeEnabled", false, "CME_ENABLED");
        public final static de.greenrobot.dao.Property PnTokenSentToServer = new de.greenrobot.dao.Property(60, Boolean.class, "pnTokenSentToServer", false, "PN_TOKEN_SENT_TO_SERVER");
        public final static de.greenrobot.dao.Property NeverShowProxyPromptAgain = new de.greenrobot.dao.Property(61, Boolean.class, "neverShowProxyPromptAgain", false, "NEVER_SHOW_PROXY_PROMPT_AGAIN");
        public final static de.greenrobot.dao.Property NeverShowInvertedPdfPromptAgain = new de.greenrobot.dao.Property(62, Boolean.class, "neverShowInvertedPdfPromptAgain", false, "NEVER_SHOW_INVERTED_PDF_PROMPT_AGAIN");
        public final static de.greenrobot.dao.Property NeverShowWebViewInDarkModeAlertPromptAgain = new de.greenrobot.dao.Property(63, Boolean.class, "neverShowWebViewInDarkModeAlertPromptAgain", false, "NEVER_SHOW_WEB_VIEW_IN_DARK_MODE_ALERT_PROMPT_AGAIN");
        public final static de.greenrobot.dao.Property InvertPdfInDarkMode = new de.greenrobot.dao.Property(64, Boolean.class, "invertPdfInDarkMode", false, "INVERT_PDF_IN_DARK_MODE");
        /**
         * PaperId and the Long columns through ordinal 72 are plain nullable numbers to this
         * class. bindValues and readEntity copy them like any other Long, and nothing here loads
         * or checks the rows they may point to.
         */
        public final static de.greenrobot.dao.Property PaperId = new de.greenrobot.dao.Property(65, Long.class, "paperId", false, "PAPER_ID");
        public final static de.greenrobot.dao.Property InstitutionId = new de.greenrobot.dao.Property(66, Long.class, "institutionId", false, "INSTITUTION_ID");
        public final static de.greenrobot.dao.Property LocationId = new de.greenrobot.dao.Property(67, Long.class, "locationId", false, "LOCATION_ID");
        public final static de.greenrobot.dao.Property ProfessionId = new de.greenrobot.dao.Property(68, Long.class, "professionId", false, "PROFESSION_ID");
        public final static de.greenrobot.dao.Property SpecialtyId = new de.greenrobot.dao.Property(69, Long.class, "specialtyId", false, "SPECIALTY_ID");
        public final static de.greenrobot.dao.Property JournalId = new de.greenrobot.dao.Property(70, Long.class, "journalId", false, "JOURNAL_ID");
        public final static de.greenrobot.dao.Property KeywordId = new de.greenrobot.dao.Property(71, Long.class, "keywordId", false, "KEYWORD_ID");
        /**
         * Ordinal 72 is the last of 73 properties, matching bind positions 1 to 73 in bindValues
         * and cursor columns offset + 0 to offset + 72 in both readers. Adding a column means
         * appending a new ordinal here and extending all three of those lists in the same order.
         */
        public final static de.greenrobot.dao.Property LabelCollectionId = new de.greenrobot.dao.Property(72, Long.class, "labelCollectionId", false, "LABEL_COLLECTION_ID");
    }

    /**
     * Set only by the two-argument constructor and passed to every entity in attachEntity. It
     * stays null when either of the other constructors is used, so entities attached through such
     * an instance get a null session.
     */
    private DaoSession daoSession;


    /**
     * Passes null for both the config and the session. An instance built this way has no table
     * configuration and no session.
     */
    protected DBUserDao() {
        super(null, null);
    }

    /**
     * Builds the DAO from a config without a session, leaving daoSession null, so attachEntity
     * then hands entities a null session.
     */
    public DBUserDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * Gives the session both to the base class and to the local field, because attachEntity reads
     * the local copy when it wires entities to their session.
     */
    public DBUserDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Fills a prepared statement from one entity, binding column ordinal n at parameter n + 1
     * because SQLite parameters count from 1. Each field is read through its getter and bound only
     * when non-null, with a bind call chosen by type: bindString for text, bindDouble for doubles,
     * and bindLong for Longs, Integers, Booleans as 1/0 and Dates as milliseconds.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBUser entity) {
        // The statement object can be reused across entities, so old bindings must be cleared
        // first. Without this, a null field would keep the value bound for the previous entity
        // instead of becoming NULL, because null fields are skipped below rather than explicitly
        // bound.
        stmt.clearBindings();
 
        // Id is bound at position 1 only when set; an entity with a null id leaves that parameter
        // as NULL after clearBindings.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(2, appVersion);
        }
 
        Boolean autoAttachPDFs = entity.getAutoAttachPDFs();
        if (autoAttachPDFs != null) {
            // A Boolean is turned into 1L or 0L here; readEntity reverses this with getShort(...)
            // != 0. Boolean.TRUE binds 1 and loads back as true, and Boolean.FALSE binds 0 and
            // loads back as false.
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
        // Identifier is bound at position 19, one past its ordinal of 18, and is copied like any
        // other Long value.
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
 
        Double secondsUsageSinceLastRefresh = entity.getSecondsUsageSinceLastRefresh();
        if (secondsUsageSinceLastRefresh != null) {
            // Uses bindDouble so fractional values survive; binding through bindLong would drop
            // the fraction.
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
            stmt.bindLong(35, useDefaultURLProtocol ? 1L: 0L);
        }
 
        Boolean useVerticalScrolling = entity.getUseVerticalScrolling();
        if (useVerticalScrolling != null) {
            stmt.bindLong(36, useVerticalScrolling ? 1L: 0L);
        }
 
        String lastSearchTerm = entity.getLastSearchTerm();
        if (lastSearchTerm != null) {
            stmt.bindString(37, lastSearchTerm);
        }
 
        java.util.Date lastRefreshDate = entity.getLastRefreshDate();
        if (lastRefreshDate != null) {
            // Only the millisecond count is bound, so sub-millisecond precision and any time zone
            // are not stored. A null date leaves position 38 as NULL rather than 0, so a missing
            // date and the epoch stay distinguishable.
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
 
        Long availableSearchCollectionsCount = entity.getAvailableSearchCollectionsCount();
        if (availableSearchCollectionsCount != null) {
            stmt.bindLong(45, availableSearchCollectionsCount);
        }
 
        Integer darkMode = entity.getDarkMode();
        if (darkMode != null) {
            // The Integer unboxes and widens to long for bindLong; every int value fits, so no
            // range check is needed on write.
            stmt.bindLong(46, darkMode);
        }
 
        Integer autoPdfDownloadMode = entity.getAutoPdfDownloadMode();
        if (autoPdfDownloadMode != null) {
            stmt.bindLong(47, autoPdfDownloadMode);
        }
 
        Boolean shouldRefreshFeatured = entity.getShouldRefreshFeatured();
        if (shouldRefreshFeatured != null) {
            stmt.bindLong(48, shouldRefreshFeatured ? 1L: 0L);
        }
 
        Boolean shouldRefreshJournals = entity.getShouldRefreshJournals();
        if (shouldRefreshJournals != null) {
            stmt.bindLong(49, shouldRefreshJournals ? 1L: 0L);
        }
 
        Boolean shouldRefreshKeywords = entity.getShouldRefreshKeywords();
        if (shouldRefreshKeywords != null) {
            stmt.bindLong(50, shouldRefreshKeywords ? 1L: 0L);
        }
 
        Boolean shouldRefreshPublicCollections = entity.getShouldRefreshPublicCollections();
        if (shouldRefreshPublicCollections != null) {
            stmt.bindLong(51, shouldRefreshPublicCollections ? 1L: 0L);
        }
 
        Boolean shouldRefreshRecents = entity.getShouldRefreshRecents();
        if (shouldRefreshRecents != null) {
            stmt.bindLong(52, shouldRefreshRecents ? 1L: 0L);
        }
 
        Boolean shouldRefreshPrivateCollections = entity.getShouldRefreshPrivateCollections();
        if (shouldRefreshPrivateCollections != null) {
            stmt.bindLong(53, shouldRefreshPrivateCollections ? 1L: 0L);
        }
 
        java.util.Date feedLastUpdateDateFeatured = entity.getFeedLastUpdateDateFeatured();
        if (feedLastUpdateDateFeatured != null) {
            stmt.bindLong(54, feedLastUpdateDateFeatured.getTime());
        }
 
        java.util.Date feedLastUpdateDateJournals = entity.getFeedLastUpdateDateJournals();
        if (feedLastUpdateDateJournals != null) {
            stmt.bindLong(55, feedLastUpdateDateJournals.getTime());
        }
 
        java.util.Date feedLastUpdateDateKeywords = entity.getFeedLastUpdateDateKeywords();
        if (feedLastUpdateDateKeywords != null) {
            stmt.bindLong(56, feedLastUpdateDateKeywords.getTime());
        }
 
        java.util.Date feedLastUpdateDatePublicCollections = entity.getFeedLastUpdateDatePublicCollections();
        if (feedLastUpdateDatePublicCollections != null) {
            stmt.bindLong(57, feedLastUpdateDatePublicCollections.getTime());
        }
 
        java.util.Date feedLastUpdateDateRecents = entity.getFeedLastUpdateDateRecents();
        if (feedLastUpdateDateRecents != null) {
            stmt.bindLong(58, feedLastUpdateDateRecents.getTime());
        }
 
        java.util.Date feedLastUpdateDatePrivateCollections = entity.getFeedLastUpdateDatePrivateCollections();
        if (feedLastUpdateDatePrivateCollections != null) {
            stmt.bindLong(59, feedLastUpdateDatePrivateCollections.getTime());
        }
 
        Boolean cmeEnabled = entity.getCmeEnabled();
        if (cmeEnabled != null) {
            stmt.bindLong(60, cmeEnabled ? 1L: 0L);
        }
 
        Boolean pnTokenSentToServer = entity.getPnTokenSentToServer();
        if (pnTokenSentToServer != null) {
            stmt.bindLong(61, pnTokenSentToServer ? 1L: 0L);
        }
 
        Boolean neverShowProxyPromptAgain = entity.getNeverShowProxyPromptAgain();
        if (neverShowProxyPromptAgain != null) {
            stmt.bindLong(62, neverShowProxyPromptAgain ? 1L: 0L);
        }
 
        Boolean neverShowInvertedPdfPromptAgain = entity.getNeverShowInvertedPdfPromptAgain();
        if (neverShowInvertedPdfPromptAgain != null) {
            stmt.bindLong(63, neverShowInvertedPdfPromptAgain ? 1L: 0L);
        }
 
        Boolean neverShowWebViewInDarkModeAlertPromptAgain = entity.getNeverShowWebViewInDarkModeAlertPromptAgain();
        if (neverShowWebViewInDarkModeAlertPromptAgain != null) {
            stmt.bindLong(64, neverShowWebViewInDarkModeAlertPromptAgain ? 1L: 0L);
        }
 
        Boolean invertPdfInDarkMode = entity.getInvertPdfInDarkMode();
        if (invertPdfInDarkMode != null) {
            stmt.bindLong(65, invertPdfInDarkMode ? 1L: 0L);
        }
 
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(66, paperId);
        }
 
        Long institutionId = entity.getInstitutionId();
        if (institutionId != null) {
            stmt.bindLong(67, institutionId);
        }
 
        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(68, locationId);
        }
 
        Long professionId = entity.getProfessionId();
        if (professionId != null) {
            stmt.bindLong(69, professionId);
        }
 
        Long specialtyId = entity.getSpecialtyId();
        if (specialtyId != null) {
            stmt.bindLong(70, specialtyId);
        }
 
        Long journalId = entity.getJournalId();
        if (journalId != null) {
            stmt.bindLong(71, journalId);
        }
 
        Long keywordId = entity.getKeywordId();
        if (keywordId != null) {
            stmt.bindLong(72, keywordId);
        }
 
        Long labelCollectionId = entity.getLabelCollectionId();
        if (labelCollectionId != null) {
            // Position 73 is the last parameter, one past the final ordinal of 72. A new column
            // appended to Properties must be bound after this block at the next position.
            stmt.bindLong(73, labelCollectionId);
        }
    }

    /**
     * Lets the base class register the entity first, then gives the entity this DAO's session, so
     * the entity receives a session only after the base class has attached it.
     */
    @Override
    protected void attachEntity(DBUser entity) {
        super.attachEntity(entity);
        // Passes the local daoSession, which is null when the DAO was built without a session.
        entity.setDaoSession(daoSession);
    }

    /**
     * Reads only the key column, at offset + 0 because Id has ordinal 0, and returns null for a
     * NULL column instead of 0. This lets the caller look up or identify a row without building
     * the whole entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBUser readEntity(Cursor cursor, int offset) {
        // Column positions are relative to offset, so the same code reads a cursor whose DBUSER
        // columns begin after other columns. For example, with offset 5, id comes from column 5
        // and labelCollectionId from column 77. The arguments are positional, so their order must
        // match the DBUser constructor's parameters exactly; each one is null when its column is
        // NULL.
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
            cursor.isNull(offset + 44) ? null : cursor.getLong(offset + 44), // availableSearchCollectionsCount
            cursor.isNull(offset + 45) ? null : cursor.getInt(offset + 45), // darkMode
            cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46), // autoPdfDownloadMode
            cursor.isNull(offset + 47) ? null : cursor.getShort(offset + 47) != 0, // shouldRefreshFeatured
            cursor.isNull(offset + 48) ? null : cursor.getShort(offset + 48) != 0, // shouldRefreshJournals
            cursor.isNull(offset + 49) ? null : cursor.getShort(offset + 49) != 0, // shouldRefreshKeywords
            cursor.isNull(offset + 50) ? null : cursor.getShort(offset + 50) != 0, // shouldRefreshPublicCollections
            cursor.isNull(offset + 51) ? null : cursor.getShort(offset + 51) != 0, // shouldRefreshRecents
            cursor.isNull(offset + 52) ? null : cursor.getShort(offset + 52) != 0, // shouldRefreshPrivateCollections
            cursor.isNull(offset + 53) ? null : new java.util.Date(cursor.getLong(offset + 53)), // feedLastUpdateDateFeatured
            cursor.isNull(offset + 54) ? null : new java.util.Date(cursor.getLong(offset + 54)), // feedLastUpdateDateJournals
            cursor.isNull(offset + 55) ? null : new java.util.Date(cursor.getLong(offset + 55)), // feedLastUpdateDateKeywords
            cursor.isNull(offset + 56) ? null : new java.util.Date(cursor.getLong(offset + 56)), // feedLastUpdateDatePublicCollections
            cursor.isNull(offset + 57) ? null : new java.util.Date(cursor.getLong(offset + 57)), // feedLastUpdateDateRecents
            cursor.isNull(offset + 58) ? null : new java.util.Date(cursor.getLong(offset + 58)), // feedLastUpdateDatePrivateCollections
            cursor.isNull(offset + 59) ? null : cursor.getShort(offset + 59) != 0, // cmeEnabled
            cursor.isNull(offset + 60) ? null : cursor.getShort(offset + 60) != 0, // pnTokenSentToServer
            cursor.isNull(offset + 61) ? null : cursor.getShort(offset + 61) != 0, // neverShowProxyPromptAgain
            cursor.isNull(offset + 62) ? null : cursor.getShort(offset + 62) != 0, // neverShowInvertedPdfPromptAgain
            cursor.isNull(offset + 63) ? null : cursor.getShort(offset + 63) != 0, // neverShowWebViewInDarkModeAlertPromptAgain
            cursor.isNull(offset + 64) ? null : cursor.getShort(offset + 64) != 0, // invertPdfInDarkMode
            cursor.isNull(offset + 65) ? null : cursor.getLong(offset + 65), // paperId
            cursor.isNull(offset + 66) ? null : cursor.getLong(offset + 66), // institutionId
            cursor.isNull(offset + 67) ? null : cursor.getLong(offset + 67), // locationId
            cursor.isNull(offset + 68) ? null : cursor.getLong(offset + 68), // professionId
            cursor.isNull(offset + 69) ? null : cursor.getLong(offset + 69), // specialtyId
            cursor.isNull(offset + 70) ? null : cursor.getLong(offset + 70), // journalId
            cursor.isNull(offset + 71) ? null : cursor.getLong(offset + 71), // keywordId
            cursor.isNull(offset + 72) ? null : cursor.getLong(offset + 72) // labelCollectionId
        );
        // Returns a new, fully populated entity; it is not attached to a session here.
        return entity;
    }

    /**
     * Reads the same 73 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, DBUser entity, int offset) {
        // Every field, including the id, is overwritten from the cursor, so a NULL column clears a
        // value the entity already held rather than keeping it. Conversions match the
        // constructor-based overload column for column, so the two readers must be changed
        // together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppVersion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // getShort(...) != 0 turns the stored 1/0 back into a Boolean. A stored 0 gives false, and
        // 1 or any other non-zero value gives true.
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
        // Identifier is read from offset + 18, its ordinal, the same column bindValues wrote at
        // position 19.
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
        // getDouble mirrors the bindDouble write, so fractional seconds read back as stored.
        entity.setSecondsUsageSinceLastRefresh(cursor.isNull(offset + 28) ? null : cursor.getDouble(offset + 28));
        entity.setShouldRefresh(cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0);
        entity.setShouldRefreshTopics(cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0);
        entity.setShowPaperColors(cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0);
        entity.setTemporaryURLModifier(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setTotalSecondsUsage(cursor.isNull(offset + 33) ? null : cursor.getDouble(offset + 33));
        entity.setUseDefaultURLProtocol(cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0);
        entity.setUseVerticalScrolling(cursor.isNull(offset + 35) ? null : cursor.getShort(offset + 35) != 0);
        entity.setLastSearchTerm(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        // new Date(getLong(...)) rebuilds the instant from the stored milliseconds; a NULL column
        // yields a null date, not a Date at the epoch.
        entity.setLastRefreshDate(cursor.isNull(offset + 37) ? null : new java.util.Date(cursor.getLong(offset + 37)));
        entity.setNeedsRecentsRefresh(cursor.isNull(offset + 38) ? null : cursor.getShort(offset + 38) != 0);
        entity.setNeedsFavesRefresh(cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39) != 0);
        entity.setHasCompletedPersonalization(cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40) != 0);
        entity.setPaywalledArticleDownloadCount(cursor.isNull(offset + 41) ? null : cursor.getLong(offset + 41));
        entity.setPaywalledArticleDownloadCountDate(cursor.isNull(offset + 42) ? null : new java.util.Date(cursor.getLong(offset + 42)));
        entity.setLibrarySubscribeContactDate(cursor.isNull(offset + 43) ? null : new java.util.Date(cursor.getLong(offset + 43)));
        entity.setAvailableSearchCollectionsCount(cursor.isNull(offset + 44) ? null : cursor.getLong(offset + 44));
        // getInt mirrors the widened bindLong write; values written by this DAO always fit because
        // they started as an int.
        entity.setDarkMode(cursor.isNull(offset + 45) ? null : cursor.getInt(offset + 45));
        entity.setAutoPdfDownloadMode(cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46));
        entity.setShouldRefreshFeatured(cursor.isNull(offset + 47) ? null : cursor.getShort(offset + 47) != 0);
        entity.setShouldRefreshJournals(cursor.isNull(offset + 48) ? null : cursor.getShort(offset + 48) != 0);
        entity.setShouldRefreshKeywords(cursor.isNull(offset + 49) ? null : cursor.getShort(offset + 49) != 0);
        entity.setShouldRefreshPublicCollections(cursor.isNull(offset + 50) ? null : cursor.getShort(offset + 50) != 0);
        entity.setShouldRefreshRecents(cursor.isNull(offset + 51) ? null : cursor.getShort(offset + 51) != 0);
        entity.setShouldRefreshPrivateCollections(cursor.isNull(offset + 52) ? null : cursor.getShort(offset + 52) != 0);
        entity.setFeedLastUpdateDateFeatured(cursor.isNull(offset + 53) ? null : new java.util.Date(cursor.getLong(offset + 53)));
        entity.setFeedLastUpdateDateJournals(cursor.isNull(offset + 54) ? null : new java.util.Date(cursor.getLong(offset + 54)));
        entity.setFeedLastUpdateDateKeywords(cursor.isNull(offset + 55) ? null : new java.util.Date(cursor.getLong(offset + 55)));
        entity.setFeedLastUpdateDatePublicCollections(cursor.isNull(offset + 56) ? null : new java.util.Date(cursor.getLong(offset + 56)));
        entity.setFeedLastUpdateDateRecents(cursor.isNull(offset + 57) ? null : new java.util.Date(cursor.getLong(offset + 57)));
        entity.setFeedLastUpdateDatePrivateCollections(cursor.isNull(offset + 58) ? null : new java.util.Date(cursor.getLong(offset + 58)));
        entity.setCmeEnabled(cursor.isNull(offset + 59) ? null : cursor.getShort(offset + 59) != 0);
        entity.setPnTokenSentToServer(cursor.isNull(offset + 60) ? null : cursor.getShort(offset + 60) != 0);
        entity.setNeverShowProxyPromptAgain(cursor.isNull(offset + 61) ? null : cursor.getShort(offset + 61) != 0);
        entity.setNeverShowInvertedPdfPromptAgain(cursor.isNull(offset + 62) ? null : cursor.getShort(offset + 62) != 0);
        entity.setNeverShowWebViewInDarkModeAlertPromptAgain(cursor.isNull(offset + 63) ? null : cursor.getShort(offset + 63) != 0);
        entity.setInvertPdfInDarkMode(cursor.isNull(offset + 64) ? null : cursor.getShort(offset + 64) != 0);
        entity.setPaperId(cursor.isNull(offset + 65) ? null : cursor.getLong(offset + 65));
        entity.setInstitutionId(cursor.isNull(offset + 66) ? null : cursor.getLong(offset + 66));
        entity.setLocationId(cursor.isNull(offset + 67) ? null : cursor.getLong(offset + 67));
        entity.setProfessionId(cursor.isNull(offset + 68) ? null : cursor.getLong(offset + 68));
        entity.setSpecialtyId(cursor.isNull(offset + 69) ? null : cursor.getLong(offset + 69));
        entity.setJournalId(cursor.isNull(offset + 70) ? null : cursor.getLong(offset + 70));
        entity.setKeywordId(cursor.isNull(offset + 71) ? null : cursor.getLong(offset + 71));
        // offset + 72 is the last column read, matching the final ordinal in Properties and bind
        // position 73.
        entity.setLabelCollectionId(cursor.isNull(offset + 72) ? null : cursor.getLong(offset + 72));
    }
    
    /**
     * Called after an insert with the row id the database assigned, so later updates and deletes
     * of the same object use that key. It returns the id boxed as a Long, the key type this DAO
     * declares.
     */
    @Override
    protected Long updateKeyAfterInsert(DBUser entity, long rowId) {
        // Overwrites any id already on the entity with the row id the insert produced.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns the entity's id as its key, or null for a null entity, so callers can pass null
     * without a NullPointerException. An entity not yet inserted also yields null, because its id
     * is still unset.
     */
    @Override
    public Long getKey(DBUser entity) {
        // Guards only against a null entity; a non-null entity with a null id still returns null
        // from the getter.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Returns true for every entity, telling the base class that DBUser instances can be changed
     * in place. The setter-based readEntity overload is what fills an existing instance from a
     * cursor.
     */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
