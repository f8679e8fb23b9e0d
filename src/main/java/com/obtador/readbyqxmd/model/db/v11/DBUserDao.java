/*
 * Maps rows of the DBUSER table, 74 nullable columns with one row per DBUser, to and from DBUser
 * objects for greenDAO's AbstractDao. Properties gives each column its ordinal, Java type,
 * property name and SQL column name. The ordinal is the cursor offset used when reading, and one
 * less than the statement index used when writing. bindValues writes an entity into a prepared
 * statement, and the two readEntity methods build or refill an entity from a cursor row.
 * updateKeyAfterInsert and getKey keep the long primary key in the entity's id. Booleans are
 * stored as 1 or 0, dates as epoch milliseconds, and SQL NULL stands for a null field in both
 * directions.
 */
package com.obtador.readbyqxmd.model.db.v11;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table DBUSER.
*/
public class DBUserDao extends AbstractDao<DBUser, Long> {

    /**
     * SQL name of the table whose columns Properties describes. Raw queries against this table
     * must use the exact column names given there, not forms derived from property names.
     */
    public static final String TABLENAME = "DBUSER";

    /**
     * Properties of entity DBUser.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes, in order, the ordinal, Java type, entity property name, primary-key
         * flag and column name. Ordinals run from 0 to 73 with no gaps. They must match the cursor
         * offsets in both readEntity methods and, plus one, the bind indexes in bindValues, so
         * reordering or inserting a column means changing all three places together. This is the
         * only property with the primary-key flag set, and its column is named _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * String properties such as this one map straight to bindString and getString with no
         * conversion. Only a null value becomes SQL NULL.
         */
        public final static Property AppVersion = new Property(1, String.class, "appVersion", false, "APP_VERSION");
        /**
         * Boolean properties have no boolean column behind them. bindValues writes 1 for true and
         * 0 for false, and both readEntity methods treat any nonzero stored value as true.
         */
        public final static Property AutoAttachPDFs = new Property(2, Boolean.class, "autoAttachPDFs", false, "AUTO_ATTACH_PDFS");
        public final static Property AutoStartDownload = new Property(3, Boolean.class, "autoStartDownload", false, "AUTO_START_DOWNLOAD");
        /**
         * Long properties are written with bindLong and read with getLong, so their values
         * round-trip without conversion.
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
        /**
         * The Java constant is DropboxUserId, while the property name and the entity accessors
         * keep the capital ID, as in getDropboxUserID. The column is DROPBOX_USER_ID at ordinal
         * 14.
         */
        public final static Property DropboxUserId = new Property(14, String.class, "dropboxUserID", false, "DROPBOX_USER_ID");
        public final static Property Email = new Property(15, String.class, "email", false, "EMAIL");
        public final static Property EmailEncoded = new Property(16, String.class, "emailEncoded", false, "EMAIL_ENCODED");
        public final static Property FirstName = new Property(17, String.class, "firstName", false, "FIRST_NAME");
        /**
         * Identifier is an ordinary Long column at ordinal 18 and plays no part in the primary
         * key, which is Id in column _id. Code looking a user up by key must use Id.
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
         * Double properties are bound with bindDouble and read with getDouble, so fractional
         * values such as 12.5 seconds survive the round trip.
         */
        public final static Property SecondsUsageSinceLastRefresh = new Property(28, Double.class, "secondsUsageSinceLastRefresh", false, "SECONDS_USAGE_SINCE_LAST_REFRESH");
        public final static Property ShouldRefresh = new Property(29, Boolean.class, "shouldRefresh", false, "SHOULD_REFRESH");
        public final static Property ShouldRefreshTopics = new Property(30, Boolean.class, "shouldRefreshTopics", false, "SHOULD_REFRESH_TOPICS");
        public final static Property ShowPaperColors = new Property(31, Boolean.class, "showPaperColors", false, "SHOW_PAPER_COLORS");
        /**
         * The column name runs URL and MODIFIER together without an underscore,
         * TEMPORARY_URLMODIFIER. Raw SQL must use that spelling, and USE_DEFAULT_URLPROTOCOL below
         * follows the same pattern.
         */
        public final static Property TemporaryUrlModifier = new Property(32, String.class, "temporaryURLModifier", false, "TEMPORARY_URLMODIFIER");
        public final static Property TotalSecondsUsage = new Property(33, Double.class, "totalSecondsUsage", false, "TOTAL_SECONDS_USAGE");
        public final static Property UseDefaultUrlProtocol = new Property(34, Boolean.class, "useDefaultURLProtocol", false, "USE_DEFAULT_URLPROTOCOL");
        public final static Property UseVerticalScrolling = new Property(35, Boolean.class, "useVerticalScrolling", false, "USE_VERTICAL_SCROLLING");
        public final static Property LastSearchTerm = new Property(36, String.class, "lastSearchTerm", false, "LAST_SEARCH_TERM");
        /**
         * Date properties live in a long column as Date.getTime() milliseconds since the epoch,
         * with no time zone kept. For example, a Date 1000 ms after the epoch is written as 1000
         * and read back as new Date(1000).
         */
        public final static Property LastRefreshDate = new Property(37, java.util.Date.class, "lastRefreshDate", false, "LAST_REFRESH_DATE");
        public final static Property NeedsRecentsRefresh = new Property(38, Boolean.class, "needsRecentsRefresh", false, "NEEDS_RECENTS_REFRESH");
        public final static Property NeedsFavesRefresh = new Property(39, Boolean.class, "needsFavesRefresh", false, "NEEDS_FAVES_REFRESH");
        public final static Property HasCompletedPersonalization = new Property(40, Boolean.class, "hasCompletedPersonalization", false, "HAS_COMPLETED_PERSONALIZATION");
        public final static Property PaywalledArticleDownloadCount = new Property(41, Long.class, "paywalledArticleDownloadCount", false, "PAYWALLED_ARTICLE_DOWNLOAD_COUNT");
        public final static Property PaywalledArticleDownloadCountDate = new Property(42, java.util.Date.class, "paywalledArticleDownloadCountDate", false, "PAYWALLED_ARTICLE_DOWNLOAD_COUNT_DATE");
        public final static Property LibrarySubscribeContactDate = new Property(43, java.util.Date.class, "librarySubscribeContactDate", false, "LIBRARY_SUBSCRIBE_CONTACT_DATE");
        public final static Property AvailableSearchCollectionsCount = new Property(44, Long.class, "availableSearchCollectionsCount", false, "AVAILABLE_SEARCH_COLLECTIONS_COUNT");
        /**
         * Integer properties, this one and AutoPdfDownloadMode, are widened to long when bound and
         * read back with getInt at the same ordinal.
         */
        public final static Property DarkMode = new Property(45, Integer.class, "darkMode", false, "DARK_MODE");
        public final static Property AutoPdfDownloadMode = new Property(46, Integer.class, "autoPdfDownloadMode", false, "AUTO_PDF_DOWNLOAD_MODE");
        public final static Property ShouldRefreshFeatured = new Property(47, Boolean.class, "shouldRefreshFeatured", false, "SHOULD_REFRESH_FEATURED");
        public final static Property ShouldRefreshJournals = new Property(48, Boolean.class, "shouldRefreshJournals", false, "SHOULD_REFRESH_JOURNALS");
        public final static Property ShouldRefreshKeywords = new Property(49, Boolean.class, "shouldRefreshKeywords", false, "SHOULD_REFRESH_KEYWORDS");
        public final static Property ShouldRefreshPublicCollections = new Property(50, Boolean.class, "shouldRefreshPublicCollections", false, "SHOULD_REFRESH_PUBLIC_COLLECTIONS");
        public final static Property ShouldRefreshRecents = new Property(51, Boolean.class, "shouldRefreshRecents", false, "SHOULD_REFRESH_RECENTS");
        public final static Property ShouldRefreshPrivateCollections = new Property(52, Boolean.class, "shouldRefreshPrivateCollections", false, "SHOULD_REFRESH_PRIVATE_COLLECTIONS");
        public final static Property FeedLastUpdateDateFeatured = new Property(53, java.util.Date.class, "feedLastUpdateDateFeatured", false, "FEED_LAST_UPDATE_DATE_FEATURED");
        public final static Property FeedLastUpdateDateJournals = new Property(54, java.util.Date.class, "feedLastUpdateDateJournals", false, "FEED_LAST_UPDATE_DATE_JOURNALS");
        public final static Property FeedLastUpdateDateKeywords = new Property(55, java.util.Date.class, "feedLastUpdateDateKeywords", false, "FEED_LAST_UPDATE_DATE_KEYWORDS");
        public final static Property FeedLastUpdateDatePublicCollections = new Property(56, java.util.Date.class, "feedLastUpdateDatePublicCollections", false, "FEED_LAST_UPDATE_DATE_PUBLIC_COLLECTIONS");
        public final static Property FeedLastUpdateDateRecents = new Property(57, java.util.Date.class, "feedLastUpdateDateRecents", false, "FEED_LAST_UPDATE_DATE_RECENTS");
        public final static Property FeedLastUpdateDatePrivateCollections = new Property(58, java.util.Date.class, "feedLastUpdateDatePrivateCollections", false, "FEED_LAST_UPDATE_DATE_PRIVATE_COLLECTIONS");
        public final static Property CmeEnabled = new Property(59, Boolean.class, "cmeEnabled", false, "CME_ENABLED");
        public final static Property PnTokenSentToServer = new Property(60, Boolean.class, "pnTokenSentToServer", false, "PN_TOKEN_SENT_TO_SERVER");
        public final static Property NeverShowProxyPromptAgain = new Property(61, Boolean.class, "neverShowProxyPromptAgain", false, "NEVER_SHOW_PROXY_PROMPT_AGAIN");
        public final static Property NeverShowInvertedPdfPromptAgain = new Property(62, Boolean.class, "neverShowInvertedPdfPromptAgain", false, "NEVER_SHOW_INVERTED_PDF_PROMPT_AGAIN");
        public final static Property NeverShowWebViewInDarkModeAlertPromptAgain = new Property(63, Boolean.class, "neverShowWebViewInDarkModeAlertPromptAgain", false, "NEVER_SHOW_WEB_VIEW_IN_DARK_MODE_ALERT_PROMPT_AGAIN");
        public final static Property InvertPdfInDarkMode = new Property(64, Boolean.class, "invertPdfInDarkMode", false, "INVERT_PDF_IN_DARK_MODE");
        public final static Property AvailableSearchTopicsCount = new Property(65, Long.class, "availableSearchTopicsCount", false, "AVAILABLE_SEARCH_TOPICS_COUNT");
        /**
         * Ordinals 66 through 73 are Long values named after other records. This DAO binds and
         * reads them as plain numbers and performs no lookup with them.
         */
        public final static Property PaperId = new Property(66, Long.class, "paperId", false, "PAPER_ID");
        public final static Property InstitutionId = new Property(67, Long.class, "institutionId", false, "INSTITUTION_ID");
        public final static Property LocationId = new Property(68, Long.class, "locationId", false, "LOCATION_ID");
        public final static Property ProfessionId = new Property(69, Long.class, "professionId", false, "PROFESSION_ID");
        public final static Property SpecialtyId = new Property(70, Long.class, "specialtyId", false, "SPECIALTY_ID");
        public final static Property JournalId = new Property(71, Long.class, "journalId", false, "JOURNAL_ID");
        public final static Property KeywordId = new Property(72, Long.class, "keywordId", false, "KEYWORD_ID");
        /**
         * Last column, at ordinal 73. A column added after it would take ordinal 74, bind index 75
         * and cursor offset offset + 74, and would need matching lines in bindValues and both
         * readEntity methods.
         */
        public final static Property LabelCollectionId = new Property(73, Long.class, "labelCollectionId", false, "LABEL_COLLECTION_ID");
    }

    /**
     * Set only by the two-argument constructor, and handed to each entity in attachEntity. It
     * stays null when either of the other constructors is used, so entities attached by such a DAO
     * receive a null session.
     */
    private DaoSession daoSession;


    /**
     * Passes a null config and a null session to AbstractDao and leaves daoSession null.
     */
    protected DBUserDao() { super(null, null); }

    /**
     * Builds the DAO from its config without a session, so attachEntity later passes null to
     * setDaoSession.
     */
    public DBUserDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes both to AbstractDao and into the daoSession field. attachEntity reads the
     * field copy when it hands the session to entities.
     */
    public DBUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Writes every field of the entity into stmt at index ordinal + 1, since SQLite parameters
     * count from 1 while Properties ordinals count from 0. For example, appVersion has ordinal 1
     * and is bound at 2. A null field is not bound at all, and the clearBindings call below is
     * what makes such a parameter SQL NULL.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBUser entity) {
        // A statement keeps its bindings between executions. Without this clear, binding an entity
        // whose email is null right after one whose email was set would skip index 16 and store
        // the earlier email instead of NULL.
        stmt.clearBindings();
 
        // A null id leaves index 1 as NULL, so the statement supplies no key. The row id that the
        // insert returns is then written into the entity by updateKeyAfterInsert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Strings are bound as text exactly as held. A null appVersion leaves index 2 unbound and
        // therefore NULL after the clear above.
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(2, appVersion);
        }
 
        Boolean autoAttachPDFs = entity.getAutoAttachPDFs();
        if (autoAttachPDFs != null) {
            // true becomes 1 and false becomes 0. readEntity converts back with getShort(...) !=
            // 0, so a stored 1 reads as true and a stored 0 as false, while a null Boolean stays
            // NULL and reads back as null.
            stmt.bindLong(3, autoAttachPDFs ? 1l: 0l);
        }
 
        Boolean autoStartDownload = entity.getAutoStartDownload();
        if (autoStartDownload != null) {
            stmt.bindLong(4, autoStartDownload ? 1l: 0l);
        }
 
        Long availablePaperCount = entity.getAvailablePaperCount();
        if (availablePaperCount != null) {
            // Counts are bound unchanged. A count of 0 is stored as 0 and reads back as 0, not
            // null, because only SQL NULL maps to null.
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
 
        // The local is spelled dropboxUserId while the getter keeps getDropboxUserID. Both refer
        // to index 15, the DROPBOX_USER_ID column at ordinal 14.
        String dropboxUserId = entity.getDropboxUserID();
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
 
        // Bound at 19 like any other Long. This value is separate from the primary key, which is
        // bound at index 1.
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
 
        Double secondsUsageSinceLastRefresh = entity.getSecondsUsageSinceLastRefresh();
        if (secondsUsageSinceLastRefresh != null) {
            // bindDouble stores the value as a floating-point number, so 12.5 is written and read
            // back as 12.5 rather than being rounded to a whole number.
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
 
        // The getter keeps the URL capitals while the column is TEMPORARY_URLMODIFIER. Index 33
        // corresponds to ordinal 32.
        String temporaryUrlModifier = entity.getTemporaryURLModifier();
        if (temporaryUrlModifier != null) {
            stmt.bindString(33, temporaryUrlModifier);
        }
 
        Double totalSecondsUsage = entity.getTotalSecondsUsage();
        if (totalSecondsUsage != null) {
            stmt.bindDouble(34, totalSecondsUsage);
        }
 
        Boolean useDefaultUrlProtocol = entity.getUseDefaultURLProtocol();
        if (useDefaultUrlProtocol != null) {
            stmt.bindLong(35, useDefaultUrlProtocol ? 1l: 0l);
        }
 
        Boolean useVerticalScrolling = entity.getUseVerticalScrolling();
        if (useVerticalScrolling != null) {
            stmt.bindLong(36, useVerticalScrolling ? 1l: 0l);
        }
 
        String lastSearchTerm = entity.getLastSearchTerm();
        if (lastSearchTerm != null) {
            stmt.bindString(37, lastSearchTerm);
        }
 
        java.util.Date lastRefreshDate = entity.getLastRefreshDate();
        if (lastRefreshDate != null) {
            // getTime() gives milliseconds since the epoch, so only the instant is stored. The
            // read side rebuilds the value with new Date(long), and any time zone shown later
            // comes from the reader, not from the database.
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
 
        Long availableSearchCollectionsCount = entity.getAvailableSearchCollectionsCount();
        if (availableSearchCollectionsCount != null) {
            stmt.bindLong(45, availableSearchCollectionsCount);
        }
 
        Integer darkMode = entity.getDarkMode();
        if (darkMode != null) {
            // The Integer unboxes and widens to long for bindLong. For example, darkMode 2 is
            // stored as 2 and read back by getInt at offset 45.
            stmt.bindLong(46, darkMode);
        }
 
        Integer autoPdfDownloadMode = entity.getAutoPdfDownloadMode();
        if (autoPdfDownloadMode != null) {
            stmt.bindLong(47, autoPdfDownloadMode);
        }
 
        Boolean shouldRefreshFeatured = entity.getShouldRefreshFeatured();
        if (shouldRefreshFeatured != null) {
            stmt.bindLong(48, shouldRefreshFeatured ? 1l: 0l);
        }
 
        Boolean shouldRefreshJournals = entity.getShouldRefreshJournals();
        if (shouldRefreshJournals != null) {
            stmt.bindLong(49, shouldRefreshJournals ? 1l: 0l);
        }
 
        Boolean shouldRefreshKeywords = entity.getShouldRefreshKeywords();
        if (shouldRefreshKeywords != null) {
            stmt.bindLong(50, shouldRefreshKeywords ? 1l: 0l);
        }
 
        Boolean shouldRefreshPublicCollections = entity.getShouldRefreshPublicCollections();
        if (shouldRefreshPublicCollections != null) {
            stmt.bindLong(51, shouldRefreshPublicCollections ? 1l: 0l);
        }
 
        Boolean shouldRefreshRecents = entity.getShouldRefreshRecents();
        if (shouldRefreshRecents != null) {
            stmt.bindLong(52, shouldRefreshRecents ? 1l: 0l);
        }
 
        Boolean shouldRefreshPrivateCollections = entity.getShouldRefreshPrivateCollections();
        if (shouldRefreshPrivateCollections != null) {
            stmt.bindLong(53, shouldRefreshPrivateCollections ? 1l: 0l);
        }
 
        // The six feed dates at indexes 54 through 59 use the same millisecond encoding as
        // lastRefreshDate. Each one is bound independently, so any subset may be NULL.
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
            stmt.bindLong(60, cmeEnabled ? 1l: 0l);
        }
 
        Boolean pnTokenSentToServer = entity.getPnTokenSentToServer();
        if (pnTokenSentToServer != null) {
            stmt.bindLong(61, pnTokenSentToServer ? 1l: 0l);
        }
 
        Boolean neverShowProxyPromptAgain = entity.getNeverShowProxyPromptAgain();
        if (neverShowProxyPromptAgain != null) {
            stmt.bindLong(62, neverShowProxyPromptAgain ? 1l: 0l);
        }
 
        Boolean neverShowInvertedPdfPromptAgain = entity.getNeverShowInvertedPdfPromptAgain();
        if (neverShowInvertedPdfPromptAgain != null) {
            stmt.bindLong(63, neverShowInvertedPdfPromptAgain ? 1l: 0l);
        }
 
        Boolean neverShowWebViewInDarkModeAlertPromptAgain = entity.getNeverShowWebViewInDarkModeAlertPromptAgain();
        if (neverShowWebViewInDarkModeAlertPromptAgain != null) {
            stmt.bindLong(64, neverShowWebViewInDarkModeAlertPromptAgain ? 1l: 0l);
        }
 
        Boolean invertPdfInDarkMode = entity.getInvertPdfInDarkMode();
        if (invertPdfInDarkMode != null) {
            stmt.bindLong(65, invertPdfInDarkMode ? 1l: 0l);
        }
 
        Long availableSearchTopicsCount = entity.getAvailableSearchTopicsCount();
        if (availableSearchTopicsCount != null) {
            stmt.bindLong(66, availableSearchTopicsCount);
        }
 
        // The ids at indexes 67 through 74 are bound as plain longs. A null id is left as NULL,
        // with no check against any other table.
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(67, paperId);
        }
 
        Long institutionId = entity.getInstitutionId();
        if (institutionId != null) {
            stmt.bindLong(68, institutionId);
        }
 
        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(69, locationId);
        }
 
        Long professionId = entity.getProfessionId();
        if (professionId != null) {
            stmt.bindLong(70, professionId);
        }
 
        Long specialtyId = entity.getSpecialtyId();
        if (specialtyId != null) {
            stmt.bindLong(71, specialtyId);
        }
 
        Long journalId = entity.getJournalId();
        if (journalId != null) {
            stmt.bindLong(72, journalId);
        }
 
        Long keywordId = entity.getKeywordId();
        if (keywordId != null) {
            stmt.bindLong(73, keywordId);
        }
 
        Long labelCollectionId = entity.getLabelCollectionId();
        if (labelCollectionId != null) {
            // Index 74 matches the highest ordinal, 73, in Properties. The bind indexes in this
            // method and the offsets in readEntity must move together if columns change.
            stmt.bindLong(74, labelCollectionId);
        }
    }

    /**
     * Runs the base attach first, then stores this DAO's daoSession in the entity through
     * setDaoSession. With either of the other constructors, the value stored is null.
     */
    @Override
    protected void attachEntity(DBUser entity) {
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key at offset + 0, the same column readEntity uses for id. It
        // checks isNull first so a NULL key comes back as null instead of relying on getLong for a
        // NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBUser readEntity(Cursor cursor, int offset) {
        // Reads columns offset + 0 through offset + 73 in ordinal order and passes them as
        // constructor arguments. The argument order must match DBUser's constructor exactly:
        // swapping two fields of the same type would still compile but put data in the wrong
        // field. offset lets this table's columns start partway into a wider row; with offset 5,
        // id comes from column 5 and appVersion from column 6. Every column checks isNull first,
        // so SQL NULL becomes a null field.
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
            cursor.isNull(offset + 65) ? null : cursor.getLong(offset + 65), // availableSearchTopicsCount
            cursor.isNull(offset + 66) ? null : cursor.getLong(offset + 66), // paperId
            cursor.isNull(offset + 67) ? null : cursor.getLong(offset + 67), // institutionId
            cursor.isNull(offset + 68) ? null : cursor.getLong(offset + 68), // locationId
            cursor.isNull(offset + 69) ? null : cursor.getLong(offset + 69), // professionId
            cursor.isNull(offset + 70) ? null : cursor.getLong(offset + 70), // specialtyId
            cursor.isNull(offset + 71) ? null : cursor.getLong(offset + 71), // journalId
            cursor.isNull(offset + 72) ? null : cursor.getLong(offset + 72), // keywordId
            cursor.isNull(offset + 73) ? null : cursor.getLong(offset + 73) // labelCollectionId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBUser entity, int offset) {
        // Refills an existing entity from the same columns as the constructor form, calling every
        // setter. A NULL column sets its field to null, so no value from the entity's earlier
        // state survives. The setter order itself does not matter, but each offset must equal its
        // Properties ordinal.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppVersion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // getShort(...) != 0 turns any nonzero stored value into true. A stored 1 gives true, 0
        // gives false, and a value such as 2 would also give true.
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
        // setDropboxUserID matches the getter spelling used in bindValues. Offset 14 matches the
        // bind index 15 used there.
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
        // getDouble reads back the value stored by bindDouble at index 29, so fractional seconds
        // are kept.
        entity.setSecondsUsageSinceLastRefresh(cursor.isNull(offset + 28) ? null : cursor.getDouble(offset + 28));
        entity.setShouldRefresh(cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0);
        entity.setShouldRefreshTopics(cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0);
        entity.setShowPaperColors(cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0);
        entity.setTemporaryURLModifier(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setTotalSecondsUsage(cursor.isNull(offset + 33) ? null : cursor.getDouble(offset + 33));
        entity.setUseDefaultURLProtocol(cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0);
        entity.setUseVerticalScrolling(cursor.isNull(offset + 35) ? null : cursor.getShort(offset + 35) != 0);
        entity.setLastSearchTerm(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        // A stored 0 is not NULL, so it becomes new Date(0), the epoch instant, rather than null.
        // Only a NULL column yields a null date.
        entity.setLastRefreshDate(cursor.isNull(offset + 37) ? null : new java.util.Date(cursor.getLong(offset + 37)));
        entity.setNeedsRecentsRefresh(cursor.isNull(offset + 38) ? null : cursor.getShort(offset + 38) != 0);
        entity.setNeedsFavesRefresh(cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39) != 0);
        entity.setHasCompletedPersonalization(cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40) != 0);
        entity.setPaywalledArticleDownloadCount(cursor.isNull(offset + 41) ? null : cursor.getLong(offset + 41));
        entity.setPaywalledArticleDownloadCountDate(cursor.isNull(offset + 42) ? null : new java.util.Date(cursor.getLong(offset + 42)));
        entity.setLibrarySubscribeContactDate(cursor.isNull(offset + 43) ? null : new java.util.Date(cursor.getLong(offset + 43)));
        entity.setAvailableSearchCollectionsCount(cursor.isNull(offset + 44) ? null : cursor.getLong(offset + 44));
        // getInt reads back the value that bindValues widened to long at index 46. A NULL column
        // yields null, not 0.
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
        entity.setAvailableSearchTopicsCount(cursor.isNull(offset + 65) ? null : cursor.getLong(offset + 65));
        // The ids at offsets 66 through 73 are read back as plain Long values, mirroring indexes
        // 67 through 74 in bindValues.
        entity.setPaperId(cursor.isNull(offset + 66) ? null : cursor.getLong(offset + 66));
        entity.setInstitutionId(cursor.isNull(offset + 67) ? null : cursor.getLong(offset + 67));
        entity.setLocationId(cursor.isNull(offset + 68) ? null : cursor.getLong(offset + 68));
        entity.setProfessionId(cursor.isNull(offset + 69) ? null : cursor.getLong(offset + 69));
        entity.setSpecialtyId(cursor.isNull(offset + 70) ? null : cursor.getLong(offset + 70));
        entity.setJournalId(cursor.isNull(offset + 71) ? null : cursor.getLong(offset + 71));
        entity.setKeywordId(cursor.isNull(offset + 72) ? null : cursor.getLong(offset + 72));
        // Offset 73 is the last column, the same position the constructor form reads for
        // labelCollectionId.
        entity.setLabelCollectionId(cursor.isNull(offset + 73) ? null : cursor.getLong(offset + 73));
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBUser entity, long rowId) {
        // Copies the row id returned by the insert into the entity, so an entity inserted with a
        // null id gains its key. The same value is returned, boxed, as the entity's new key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBUser entity) {
        // A null entity yields null instead of throwing. A non-null entity yields its id, which is
        // still null if it was never set and the entity has not yet been inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Reports to AbstractDao that entities of this table may be updated. Rows written by
        // bindValues can therefore be rewritten later with new field values.
        return true;
    }    
    
}
