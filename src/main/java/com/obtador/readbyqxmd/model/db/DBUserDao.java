/*
 * Maps DBUser entities to rows of one SQLite table through greenDAO's AbstractDao, keyed by a Long
 * row id. The Properties ordinals, the 1-based parameter indices in bindValues and the cursor
 * offsets in both readEntity methods describe the same 94 columns in the same order, so a change
 * to one has to be made in all of them. Writes go from the entity through bindValues into a
 * prepared statement, and after an insert updateKeyAfterInsert copies the new row id back into the
 * entity. Reads go from a cursor through readEntity, and attachEntity gives an entity this DAO's
 * session. Booleans are stored as 0/1 integers and dates as epoch milliseconds.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table "DBUSER".
*/
public class DBUserDao extends AbstractDao<DBUser, Long> {

    /**
     * Table name exposed for queries and table-level operations. It has to equal the literal
     * 'DBUSER' in the CREATE TABLE statement, because createTable spells the name out instead of
     * reading this constant. Renaming one without the other leaves the DAO pointing at a table
     * that was never created.
     */
    public static final String TABLENAME = "DBUSER";

    /**
     * Properties of entity DBUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its ordinal. That ordinal is also the zero-based
         * column position readEntity reads from, and plus one it is the parameter index bindValues
         * writes to. For example, ordinal 15 (email) is read from cursor column offset + 15 and
         * bound to parameter 16. The fourth argument marks the primary key, which only Id sets,
         * and the last argument is the SQL column name, here '_id'.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AppVersion = new Property(1, String.class, "appVersion", false, "APP_VERSION");
        /**
         * No boolean column type sits behind the Boolean-typed properties. createTable declares
         * them INTEGER, bindValues writes 1 for true and 0 for false, and the readers turn any
         * non-zero stored value back into true. Because the type is the wrapper Boolean, the
         * column may also hold NULL, which comes back as a null field rather than false.
         */
        public final static Property AutoAttachPDFs = new Property(2, Boolean.class, "autoAttachPDFs", false, "AUTO_ATTACH_PDFS");
        public final static Property AutoStartDownload = new Property(3, Boolean.class, "autoStartDownload", false, "AUTO_START_DOWNLOAD");
        /**
         * Long count properties map to SQLite INTEGER columns, which hold signed 64-bit values, so
         * the full range of a Java long fits without loss. A null count is kept as NULL, not 0, so
         * "unknown" and "zero papers" stay distinct.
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
         * Identifier is a separate INTEGER column with no UNIQUE or key constraint in the DDL. It
         * is not the row key; the key is Id and its '_id' column. Lookups by key therefore never
         * consult this value, and two rows may hold the same identifier.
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
         * Double properties map to REAL columns. They are bound with bindDouble and read with
         * getDouble, so a value such as 12.5 is stored and returned unchanged. A null Double
         * leaves the column NULL.
         */
        public final static Property SecondsUsageSinceLastRefresh = new Property(28, Double.class, "secondsUsageSinceLastRefresh", false, "SECONDS_USAGE_SINCE_LAST_REFRESH");
        public final static Property ShouldRefresh = new Property(29, Boolean.class, "shouldRefresh", false, "SHOULD_REFRESH");
        public final static Property ShouldRefreshTopics = new Property(30, Boolean.class, "shouldRefreshTopics", false, "SHOULD_REFRESH_TOPICS");
        public final static Property ShowPaperColors = new Property(31, Boolean.class, "showPaperColors", false, "SHOW_PAPER_COLORS");
        /**
         * The column name here runs the URL and MODIFIER parts together without an underscore,
         * unlike most names in this class. Queries should take the name from this Property rather
         * than building it by hand, or they will refer to a column that does not exist.
         */
        public final static Property TemporaryURLModifier = new Property(32, String.class, "temporaryURLModifier", false, "TEMPORARY_URLMODIFIER");
        public final static Property TotalSecondsUsage = new Property(33, Double.class, "totalSecondsUsage", false, "TOTAL_SECONDS_USAGE");
        public final static Property UseDefaultURLProtocol = new Property(34, Boolean.class, "useDefaultURLProtocol", false, "USE_DEFAULT_URLPROTOCOL");
        public final static Property UseVerticalScrolling = new Property(35, Boolean.class, "useVerticalScrolling", false, "USE_VERTICAL_SCROLLING");
        public final static Property LastSearchTerm = new Property(36, String.class, "lastSearchTerm", false, "LAST_SEARCH_TERM");
        /**
         * Date properties are stored in INTEGER columns holding Date.getTime(), the milliseconds
         * since the epoch. A Date of 1000 ms is bound as 1000 and read back as new Date(1000).
         * Only the instant is stored; no time zone is written.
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
         * Integer properties such as this one are bound through bindLong, which widens the int,
         * and are read back with getInt. A stored 2 therefore comes back as Integer 2, and a NULL
         * column comes back as null rather than 0.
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
        public final static Property AnalyticsEnabled = new Property(66, Boolean.class, "analyticsEnabled", false, "ANALYTICS_ENABLED");
        public final static Property GdprComplianceRequired = new Property(67, Boolean.class, "gdprComplianceRequired", false, "GDPR_COMPLIANCE_REQUIRED");
        public final static Property PersonalizedAdsEnabled = new Property(68, Boolean.class, "personalizedAdsEnabled", false, "PERSONALIZED_ADS_ENABLED");
        public final static Property ShouldShowPrivacyPolicy = new Property(69, Boolean.class, "shouldShowPrivacyPolicy", false, "SHOULD_SHOW_PRIVACY_POLICY");
        public final static Property ShouldShowTermsOfUse = new Property(70, Boolean.class, "shouldShowTermsOfUse", false, "SHOULD_SHOW_TERMS_OF_USE");
        public final static Property PrivacyPolicyUrl = new Property(71, String.class, "privacyPolicyUrl", false, "PRIVACY_POLICY_URL");
        public final static Property TermsOfUseUrl = new Property(72, String.class, "termsOfUseUrl", false, "TERMS_OF_USE_URL");
        public final static Property DidPromptForAnalyticsOptIn = new Property(73, Boolean.class, "didPromptForAnalyticsOptIn", false, "DID_PROMPT_FOR_ANALYTICS_OPT_IN");
        public final static Property DidPromptForPersonalizedAdsOptIn = new Property(74, Boolean.class, "didPromptForPersonalizedAdsOptIn", false, "DID_PROMPT_FOR_PERSONALIZED_ADS_OPT_IN");
        /**
         * From this ordinal through SetupComplete the type is the primitive boolean.class, not
         * Boolean. These seven properties match the only columns createTable declares NOT NULL.
         * bindValues binds them with no null check, and the readers skip the isNull check for
         * them. The entity fields behind them therefore cannot hold an unknown state the way the
         * Boolean fields can.
         */
        public final static Property DidInteractWithInstitutionBanner = new Property(75, boolean.class, "didInteractWithInstitutionBanner", false, "DID_INTERACT_WITH_INSTITUTION_BANNER");
        public final static Property DidInteractWithFeaturedFeedJournalsCard = new Property(76, boolean.class, "didInteractWithFeaturedFeedJournalsCard", false, "DID_INTERACT_WITH_FEATURED_FEED_JOURNALS_CARD");
        public final static Property DidInteractWithFeaturedFeedKeywordsCard = new Property(77, boolean.class, "didInteractWithFeaturedFeedKeywordsCard", false, "DID_INTERACT_WITH_FEATURED_FEED_KEYWORDS_CARD");
        public final static Property DidInteractWithFeaturedFeedCollectionsCard = new Property(78, boolean.class, "didInteractWithFeaturedFeedCollectionsCard", false, "DID_INTERACT_WITH_FEATURED_FEED_COLLECTIONS_CARD");
        public final static Property MedscapeAccntOptIn = new Property(79, boolean.class, "medscapeAccntOptIn", false, "MEDSCAPE_ACCNT_OPT_IN");
        public final static Property DidPromptForExtraSpecialtiesScreen = new Property(80, boolean.class, "didPromptForExtraSpecialtiesScreen", false, "DID_PROMPT_FOR_EXTRA_SPECIALTIES_SCREEN");
        public final static Property SetupComplete = new Property(81, boolean.class, "setupComplete", false, "SETUP_COMPLETE");
        /**
         * String properties map to TEXT columns. bindValues skips the bind when the string is
         * null, which leaves the parameter NULL, and the readers return null for a NULL column. An
         * empty string is bound as real text, so null and the empty string stay distinct after a
         * round trip.
         */
        public final static Property ProfileAdSegvars = new Property(82, String.class, "profileAdSegvars", false, "PROFILE_AD_SEGVARS");
        public final static Property TidMap = new Property(83, String.class, "tidMap", false, "TID_MAP");
        public final static Property DebugEnabled = new Property(84, Boolean.class, "debugEnabled", false, "DEBUG_ENABLED");
        /**
         * The remaining Long properties hold numeric ids of other records. The DDL gives them
         * plain INTEGER columns with no REFERENCES clause, so SQLite does not check that any
         * referenced row exists. This DAO does nothing to keep these ids consistent with other
         * tables.
         */
        public final static Property PaperId = new Property(85, Long.class, "paperId", false, "PAPER_ID");
        public final static Property InstitutionId = new Property(86, Long.class, "institutionId", false, "INSTITUTION_ID");
        public final static Property LocationId = new Property(87, Long.class, "locationId", false, "LOCATION_ID");
        public final static Property ProfessionId = new Property(88, Long.class, "professionId", false, "PROFESSION_ID");
        public final static Property SpecialtyId = new Property(89, Long.class, "specialtyId", false, "SPECIALTY_ID");
        public final static Property JournalId = new Property(90, Long.class, "journalId", false, "JOURNAL_ID");
        public final static Property KeywordId = new Property(91, Long.class, "keywordId", false, "KEYWORD_ID");
        public final static Property LabelCollectionId = new Property(92, Long.class, "labelCollectionId", false, "LABEL_COLLECTION_ID");
        /**
         * Ordinal 93 is the last, which gives 94 properties in total. Adding a field takes five
         * matching changes: a Property with the next ordinal here, a column in createTable, a bind
         * at index ordinal + 1 in bindValues, and a read at offset + ordinal in each of the two
         * readEntity methods. A table that already exists on a device also needs the new column,
         * and createTable with ifNotExists true leaves an existing table untouched.
         */
        public final static Property PromotedLabelCollectionId = new Property(93, Long.class, "promotedLabelCollectionId", false, "PROMOTED_LABEL_COLLECTION_ID");
    }

    /**
     * Session passed in at construction. It is kept so that attachEntity can give each DBUser the
     * same session object through __setDaoSession.
     */
    private DaoSession daoSession;

    /**
     * Takes the DaoConfig describing this table and the owning DaoSession. The session goes both
     * to AbstractDao and into the local field, so the base class and attachEntity use one and the
     * same object.
     */
    public DBUserDao(DaoConfig config, DaoSession daoSession) {
        // Hands the config and session to AbstractDao, which holds the table metadata and the
        // session-wide state the inherited insert, update and load operations rely on.
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling this
        // against a database that already has the table does nothing instead of raising an SQLite
        // error. With false, a second call fails because the table already exists. The trailing
        // space keeps the keyword apart from the quoted table name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each column name must equal the columnName of its Property, because queries refer to
        // columns by those names. '_id' is declared INTEGER PRIMARY KEY, which in SQLite makes it
        // an alias for the rowid, so inserting it as NULL lets SQLite choose the next key. Only
        // the seven boolean.class columns carry NOT NULL; every other column, including the key
        // column's declared type, accepts NULL on input.
        db.execSQL("CREATE TABLE " + constraint + "'DBUSER' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'APP_VERSION' TEXT," + // 1: appVersion
                "'AUTO_ATTACH_PDFS' INTEGER," + // 2: autoAttachPDFs
                "'AUTO_START_DOWNLOAD' INTEGER," + // 3: autoStartDownload
                "'AVAILABLE_PAPER_COUNT' INTEGER," + // 4: availablePaperCount
                "'AVAILABLE_SEARCH_PAPER_COUNT' INTEGER," + // 5: availableSearchPaperCount
                "'DID_PROMPT_FOR_CME_TRACKING' INTEGER," + // 6: didPromptForCmeTracking
                "'DID_SHOW_ABSTRACT_BUTTON_TIP' INTEGER," + // 7: didShowAbstractButtonTip
                "'DID_SHOW_DOWNLOAD_TIP' INTEGER," + // 8: didShowDownloadTip
                "'DID_SHOW_PROXY_SETUP_REMINDER' INTEGER," + // 9: didShowProxySetupReminder
                "'DID_SHOW_PUBLIC_LABEL_FROM_COLLECTIONS_VIEW_TIP' INTEGER," + // 10: didShowPublicLabelFromCollectionsViewTip
                "'DID_SHOW_PUBLIC_LABEL_FROM_LABELS_VIEW_TIP' INTEGER," + // 11: didShowPublicLabelFromLabelsViewTip
                "'DID_SHOW_SCROLL_TIP' INTEGER," + // 12: didShowScrollTip
                "'DID_SHOW_TUTORIAL_OVERLAY' INTEGER," + // 13: didShowTutorialOverlay
                "'DROPBOX_USER_ID' TEXT," + // 14: dropboxUserID
                "'EMAIL' TEXT," + // 15: email
                "'EMAIL_ENCODED' TEXT," + // 16: emailEncoded
                "'FIRST_NAME' TEXT," + // 17: firstName
                "'IDENTIFIER' INTEGER," + // 18: identifier
                "'IS_VALIDATED' INTEGER," + // 19: isValidated
                "'IS_VERIFIED' INTEGER," + // 20: isVerified
                "'LAST_NAME' TEXT," + // 21: lastName
                "'NICKNAME' TEXT," + // 22: nickname
                "'DESCRIPTION' TEXT," + // 23: description
                "'NPI' TEXT," + // 24: npi
                "'CME_TRACKING' INTEGER," + // 25: cmeTracking
                "'ZIP_CODE' TEXT," + // 26: zipCode
                "'PLAY_DOWNLOAD_NOTIFICATION_ALERT' INTEGER," + // 27: playDownloadNotificationAlert
                "'SECONDS_USAGE_SINCE_LAST_REFRESH' REAL," + // 28: secondsUsageSinceLastRefresh
                "'SHOULD_REFRESH' INTEGER," + // 29: shouldRefresh
                "'SHOULD_REFRESH_TOPICS' INTEGER," + // 30: shouldRefreshTopics
                "'SHOW_PAPER_COLORS' INTEGER," + // 31: showPaperColors
                "'TEMPORARY_URLMODIFIER' TEXT," + // 32: temporaryURLModifier
                "'TOTAL_SECONDS_USAGE' REAL," + // 33: totalSecondsUsage
                "'USE_DEFAULT_URLPROTOCOL' INTEGER," + // 34: useDefaultURLProtocol
                "'USE_VERTICAL_SCROLLING' INTEGER," + // 35: useVerticalScrolling
                "'LAST_SEARCH_TERM' TEXT," + // 36: lastSearchTerm
                "'LAST_REFRESH_DATE' INTEGER," + // 37: lastRefreshDate
                "'NEEDS_RECENTS_REFRESH' INTEGER," + // 38: needsRecentsRefresh
                "'NEEDS_FAVES_REFRESH' INTEGER," + // 39: needsFavesRefresh
                "'HAS_COMPLETED_PERSONALIZATION' INTEGER," + // 40: hasCompletedPersonalization
                "'PAYWALLED_ARTICLE_DOWNLOAD_COUNT' INTEGER," + // 41: paywalledArticleDownloadCount
                "'PAYWALLED_ARTICLE_DOWNLOAD_COUNT_DATE' INTEGER," + // 42: paywalledArticleDownloadCountDate
                "'LIBRARY_SUBSCRIBE_CONTACT_DATE' INTEGER," + // 43: librarySubscribeContactDate
                "'AVAILABLE_SEARCH_COLLECTIONS_COUNT' INTEGER," + // 44: availableSearchCollectionsCount
                "'DARK_MODE' INTEGER," + // 45: darkMode
                "'AUTO_PDF_DOWNLOAD_MODE' INTEGER," + // 46: autoPdfDownloadMode
                "'SHOULD_REFRESH_FEATURED' INTEGER," + // 47: shouldRefreshFeatured
                "'SHOULD_REFRESH_JOURNALS' INTEGER," + // 48: shouldRefreshJournals
                "'SHOULD_REFRESH_KEYWORDS' INTEGER," + // 49: shouldRefreshKeywords
                "'SHOULD_REFRESH_PUBLIC_COLLECTIONS' INTEGER," + // 50: shouldRefreshPublicCollections
                "'SHOULD_REFRESH_RECENTS' INTEGER," + // 51: shouldRefreshRecents
                "'SHOULD_REFRESH_PRIVATE_COLLECTIONS' INTEGER," + // 52: shouldRefreshPrivateCollections
                "'FEED_LAST_UPDATE_DATE_FEATURED' INTEGER," + // 53: feedLastUpdateDateFeatured
                "'FEED_LAST_UPDATE_DATE_JOURNALS' INTEGER," + // 54: feedLastUpdateDateJournals
                "'FEED_LAST_UPDATE_DATE_KEYWORDS' INTEGER," + // 55: feedLastUpdateDateKeywords
                "'FEED_LAST_UPDATE_DATE_PUBLIC_COLLECTIONS' INTEGER," + // 56: feedLastUpdateDatePublicCollections
                "'FEED_LAST_UPDATE_DATE_RECENTS' INTEGER," + // 57: feedLastUpdateDateRecents
                "'FEED_LAST_UPDATE_DATE_PRIVATE_COLLECTIONS' INTEGER," + // 58: feedLastUpdateDatePrivateCollections
                "'CME_ENABLED' INTEGER," + // 59: cmeEnabled
                "'PN_TOKEN_SENT_TO_SERVER' INTEGER," + // 60: pnTokenSentToServer
                "'NEVER_SHOW_PROXY_PROMPT_AGAIN' INTEGER," + // 61: neverShowProxyPromptAgain
                "'NEVER_SHOW_INVERTED_PDF_PROMPT_AGAIN' INTEGER," + // 62: neverShowInvertedPdfPromptAgain
                "'NEVER_SHOW_WEB_VIEW_IN_DARK_MODE_ALERT_PROMPT_AGAIN' INTEGER," + // 63: neverShowWebViewInDarkModeAlertPromptAgain
                "'INVERT_PDF_IN_DARK_MODE' INTEGER," + // 64: invertPdfInDarkMode
                "'AVAILABLE_SEARCH_TOPICS_COUNT' INTEGER," + // 65: availableSearchTopicsCount
                "'ANALYTICS_ENABLED' INTEGER," + // 66: analyticsEnabled
                "'GDPR_COMPLIANCE_REQUIRED' INTEGER," + // 67: gdprComplianceRequired
                "'PERSONALIZED_ADS_ENABLED' INTEGER," + // 68: personalizedAdsEnabled
                "'SHOULD_SHOW_PRIVACY_POLICY' INTEGER," + // 69: shouldShowPrivacyPolicy
                "'SHOULD_SHOW_TERMS_OF_USE' INTEGER," + // 70: shouldShowTermsOfUse
                "'PRIVACY_POLICY_URL' TEXT," + // 71: privacyPolicyUrl
                "'TERMS_OF_USE_URL' TEXT," + // 72: termsOfUseUrl
                "'DID_PROMPT_FOR_ANALYTICS_OPT_IN' INTEGER," + // 73: didPromptForAnalyticsOptIn
                "'DID_PROMPT_FOR_PERSONALIZED_ADS_OPT_IN' INTEGER," + // 74: didPromptForPersonalizedAdsOptIn
                "'DID_INTERACT_WITH_INSTITUTION_BANNER' INTEGER NOT NULL ," + // 75: didInteractWithInstitutionBanner
                "'DID_INTERACT_WITH_FEATURED_FEED_JOURNALS_CARD' INTEGER NOT NULL ," + // 76: didInteractWithFeaturedFeedJournalsCard
                "'DID_INTERACT_WITH_FEATURED_FEED_KEYWORDS_CARD' INTEGER NOT NULL ," + // 77: didInteractWithFeaturedFeedKeywordsCard
                "'DID_INTERACT_WITH_FEATURED_FEED_COLLECTIONS_CARD' INTEGER NOT NULL ," + // 78: didInteractWithFeaturedFeedCollectionsCard
                "'MEDSCAPE_ACCNT_OPT_IN' INTEGER NOT NULL ," + // 79: medscapeAccntOptIn
                "'DID_PROMPT_FOR_EXTRA_SPECIALTIES_SCREEN' INTEGER NOT NULL ," + // 80: didPromptForExtraSpecialtiesScreen
                "'SETUP_COMPLETE' INTEGER NOT NULL ," + // 81: setupComplete
                "'PROFILE_AD_SEGVARS' TEXT," + // 82: profileAdSegvars
                "'TID_MAP' TEXT," + // 83: tidMap
                "'DEBUG_ENABLED' INTEGER," + // 84: debugEnabled
                "'PAPER_ID' INTEGER," + // 85: paperId
                "'INSTITUTION_ID' INTEGER," + // 86: institutionId
                "'LOCATION_ID' INTEGER," + // 87: locationId
                "'PROFESSION_ID' INTEGER," + // 88: professionId
                "'SPECIALTY_ID' INTEGER," + // 89: specialtyId
                "'JOURNAL_ID' INTEGER," + // 90: journalId
                "'KEYWORD_ID' INTEGER," + // 91: keywordId
                "'LABEL_COLLECTION_ID' INTEGER," + // 92: labelCollectionId
                "'PROMOTED_LABEL_COLLECTION_ID' INTEGER);"); // 93: promotedLabelCollectionId
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBUser entity) {
        // Clears any parameters left over from the previous entity bound to this reused statement.
        // Without it, a field that is null now but was set on the last entity would keep the old
        // value, because the null branches below skip the bind instead of binding NULL. After
        // clearing, every parameter that is skipped is NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL. On insert into the INTEGER PRIMARY KEY column, SQLite
        // then assigns a new rowid, which updateKeyAfterInsert writes back into the entity. A
        // non-null id is written as the key itself.
        Long id = entity.getId();
        if (id != null) {
            // The key takes parameter 1 because its ordinal is 0. SQLite statement parameters
            // start at 1, while Property ordinals and cursor columns start at 0.
            stmt.bindLong(1, id);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(2, appVersion);
        }
 
        // Each Boolean field becomes 1L or 0L. The ternary unboxes the value only after the null
        // check, so a null flag causes no NullPointerException and stays NULL. Each flag therefore
        // has three stored states: 1, 0 and NULL.
        Boolean autoAttachPDFs = entity.getAutoAttachPDFs();
        if (autoAttachPDFs != null) {
            stmt.bindLong(3, autoAttachPDFs ? 1L: 0L);
        }
 
        Boolean autoStartDownload = entity.getAutoStartDownload();
        if (autoStartDownload != null) {
            stmt.bindLong(4, autoStartDownload ? 1L: 0L);
        }
 
        // Long fields are bound as they are once the null check passes. The check matters because
        // bindLong takes a primitive long, and unboxing a null Long would throw a
        // NullPointerException.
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
 
        // String fields use bindString at index ordinal + 1. email has ordinal 15 and therefore
        // goes to parameter 16.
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
 
        // identifier goes to parameter 19 as an ordinary value. It is independent of the key bound
        // to parameter 1, so changing it never moves the row to a different key.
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
 
        // Double fields use bindDouble, which stores an SQLite REAL. As with the other wrapper
        // types, the null check comes first, so a missing value stays NULL instead of failing on
        // unboxing.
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
 
        String temporaryURLModifier = entity.getTemporaryURLModifier();
        if (temporaryURLModifier != null) {
            stmt.bindString(33, temporaryURLModifier);
        }
 
        // totalSecondsUsage and secondsUsageSinceLastRefresh go to separate REAL parameters, 34
        // and 29. Nothing in this DAO relates the two, so any rule tying one to the other has to
        // be kept by whoever sets them.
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
 
        // A Date is bound as its getTime() millisecond count, the inverse of new Date(long) in the
        // readers. A null Date is skipped, so the column stays NULL rather than holding 0, which
        // would read back as the epoch instant itself.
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
 
        // The paywalled download count and the date bound at parameter 43 are written
        // independently. Setting one on the entity does not update the other here.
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
 
        // Integer fields go through bindLong, which accepts the int by widening. SQLite keeps the
        // value as an INTEGER, and the readers narrow it back with getInt; since the source is an
        // Integer, the stored value always fits in an int.
        Integer darkMode = entity.getDarkMode();
        if (darkMode != null) {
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
 
        Long availableSearchTopicsCount = entity.getAvailableSearchTopicsCount();
        if (availableSearchTopicsCount != null) {
            stmt.bindLong(66, availableSearchTopicsCount);
        }
 
        Boolean analyticsEnabled = entity.getAnalyticsEnabled();
        if (analyticsEnabled != null) {
            stmt.bindLong(67, analyticsEnabled ? 1L: 0L);
        }
 
        Boolean gdprComplianceRequired = entity.getGdprComplianceRequired();
        if (gdprComplianceRequired != null) {
            stmt.bindLong(68, gdprComplianceRequired ? 1L: 0L);
        }
 
        Boolean personalizedAdsEnabled = entity.getPersonalizedAdsEnabled();
        if (personalizedAdsEnabled != null) {
            stmt.bindLong(69, personalizedAdsEnabled ? 1L: 0L);
        }
 
        Boolean shouldShowPrivacyPolicy = entity.getShouldShowPrivacyPolicy();
        if (shouldShowPrivacyPolicy != null) {
            stmt.bindLong(70, shouldShowPrivacyPolicy ? 1L: 0L);
        }
 
        Boolean shouldShowTermsOfUse = entity.getShouldShowTermsOfUse();
        if (shouldShowTermsOfUse != null) {
            stmt.bindLong(71, shouldShowTermsOfUse ? 1L: 0L);
        }
 
        String privacyPolicyUrl = entity.getPrivacyPolicyUrl();
        if (privacyPolicyUrl != null) {
            stmt.bindString(72, privacyPolicyUrl);
        }
 
        String termsOfUseUrl = entity.getTermsOfUseUrl();
        if (termsOfUseUrl != null) {
            stmt.bindString(73, termsOfUseUrl);
        }
 
        Boolean didPromptForAnalyticsOptIn = entity.getDidPromptForAnalyticsOptIn();
        if (didPromptForAnalyticsOptIn != null) {
            stmt.bindLong(74, didPromptForAnalyticsOptIn ? 1L: 0L);
        }
 
        Boolean didPromptForPersonalizedAdsOptIn = entity.getDidPromptForPersonalizedAdsOptIn();
        if (didPromptForPersonalizedAdsOptIn != null) {
            stmt.bindLong(75, didPromptForPersonalizedAdsOptIn ? 1L: 0L);
        }
        // These seven flags come from boolean.class properties and are bound with no null check,
        // so each is written as 1 or 0 on every call. That is what lets their columns be declared
        // NOT NULL in createTable.
        stmt.bindLong(76, entity.getDidInteractWithInstitutionBanner() ? 1L: 0L);
        stmt.bindLong(77, entity.getDidInteractWithFeaturedFeedJournalsCard() ? 1L: 0L);
        stmt.bindLong(78, entity.getDidInteractWithFeaturedFeedKeywordsCard() ? 1L: 0L);
        stmt.bindLong(79, entity.getDidInteractWithFeaturedFeedCollectionsCard() ? 1L: 0L);
        stmt.bindLong(80, entity.getMedscapeAccntOptIn() ? 1L: 0L);
        stmt.bindLong(81, entity.getDidPromptForExtraSpecialtiesScreen() ? 1L: 0L);
        stmt.bindLong(82, entity.getSetupComplete() ? 1L: 0L);
 
        // Nullable handling resumes here for the remaining String, Boolean and Long fields, still
        // at one parameter per ordinal plus one.
        String profileAdSegvars = entity.getProfileAdSegvars();
        if (profileAdSegvars != null) {
            stmt.bindString(83, profileAdSegvars);
        }
 
        String tidMap = entity.getTidMap();
        if (tidMap != null) {
            stmt.bindString(84, tidMap);
        }
 
        Boolean debugEnabled = entity.getDebugEnabled();
        if (debugEnabled != null) {
            stmt.bindLong(85, debugEnabled ? 1L: 0L);
        }
 
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(86, paperId);
        }
 
        Long institutionId = entity.getInstitutionId();
        if (institutionId != null) {
            stmt.bindLong(87, institutionId);
        }
 
        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(88, locationId);
        }
 
        Long professionId = entity.getProfessionId();
        if (professionId != null) {
            stmt.bindLong(89, professionId);
        }
 
        Long specialtyId = entity.getSpecialtyId();
        if (specialtyId != null) {
            stmt.bindLong(90, specialtyId);
        }
 
        Long journalId = entity.getJournalId();
        if (journalId != null) {
            stmt.bindLong(91, journalId);
        }
 
        Long keywordId = entity.getKeywordId();
        if (keywordId != null) {
            stmt.bindLong(92, keywordId);
        }
 
        Long labelCollectionId = entity.getLabelCollectionId();
        if (labelCollectionId != null) {
            stmt.bindLong(93, labelCollectionId);
        }
 
        Long promotedLabelCollectionId = entity.getPromotedLabelCollectionId();
        if (promotedLabelCollectionId != null) {
            // Parameter 94 is the last one and matches ordinal 93. SQLite rejects a bind to an
            // index beyond the statement's placeholder count, so the statement used for this table
            // needs a placeholder for each of the 94 columns.
            stmt.bindLong(94, promotedLabelCollectionId);
        }
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(DBUser entity) {
        // Lets AbstractDao handle the entity first, then hands it the session this DAO holds
        // through __setDaoSession. The entity receives the same session object that was passed to
        // the constructor.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key, from the column at offset, where this table's columns begin
        // in the cursor. A NULL there yields null instead of 0, so a missing key is not mistaken
        // for row id 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBUser readEntity(Cursor cursor, int offset) {
        // Builds a new DBUser from 94 consecutive cursor columns starting at offset and passes
        // them to the constructor in ordinal order, so the constructor's parameters must follow
        // that same order. With offset 0, appVersion comes from column 1; for a cursor whose first
        // ten columns hold other data, offset is 10 and appVersion comes from column 11. A boolean
        // is read as getShort(...) != 0, so a stored 1 or 5 both read as true.
        DBUser entity = new DBUser(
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
            cursor.isNull(offset + 65) ? null : cursor.getLong(offset + 65), // availableSearchTopicsCount
            cursor.isNull(offset + 66) ? null : cursor.getShort(offset + 66) != 0, // analyticsEnabled
            cursor.isNull(offset + 67) ? null : cursor.getShort(offset + 67) != 0, // gdprComplianceRequired
            cursor.isNull(offset + 68) ? null : cursor.getShort(offset + 68) != 0, // personalizedAdsEnabled
            cursor.isNull(offset + 69) ? null : cursor.getShort(offset + 69) != 0, // shouldShowPrivacyPolicy
            cursor.isNull(offset + 70) ? null : cursor.getShort(offset + 70) != 0, // shouldShowTermsOfUse
            cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71), // privacyPolicyUrl
            cursor.isNull(offset + 72) ? null : cursor.getString(offset + 72), // termsOfUseUrl
            cursor.isNull(offset + 73) ? null : cursor.getShort(offset + 73) != 0, // didPromptForAnalyticsOptIn
            cursor.isNull(offset + 74) ? null : cursor.getShort(offset + 74) != 0, // didPromptForPersonalizedAdsOptIn
            cursor.getShort(offset + 75) != 0, // didInteractWithInstitutionBanner
            cursor.getShort(offset + 76) != 0, // didInteractWithFeaturedFeedJournalsCard
            cursor.getShort(offset + 77) != 0, // didInteractWithFeaturedFeedKeywordsCard
            cursor.getShort(offset + 78) != 0, // didInteractWithFeaturedFeedCollectionsCard
            cursor.getShort(offset + 79) != 0, // medscapeAccntOptIn
            cursor.getShort(offset + 80) != 0, // didPromptForExtraSpecialtiesScreen
            cursor.getShort(offset + 81) != 0, // setupComplete
            cursor.isNull(offset + 82) ? null : cursor.getString(offset + 82), // profileAdSegvars
            cursor.isNull(offset + 83) ? null : cursor.getString(offset + 83), // tidMap
            cursor.isNull(offset + 84) ? null : cursor.getShort(offset + 84) != 0, // debugEnabled
            cursor.isNull(offset + 85) ? null : cursor.getLong(offset + 85), // paperId
            cursor.isNull(offset + 86) ? null : cursor.getLong(offset + 86), // institutionId
            cursor.isNull(offset + 87) ? null : cursor.getLong(offset + 87), // locationId
            cursor.isNull(offset + 88) ? null : cursor.getLong(offset + 88), // professionId
            cursor.isNull(offset + 89) ? null : cursor.getLong(offset + 89), // specialtyId
            cursor.isNull(offset + 90) ? null : cursor.getLong(offset + 90), // journalId
            cursor.isNull(offset + 91) ? null : cursor.getLong(offset + 91), // keywordId
            cursor.isNull(offset + 92) ? null : cursor.getLong(offset + 92), // labelCollectionId
            cursor.isNull(offset + 93) ? null : cursor.getLong(offset + 93) // promotedLabelCollectionId
        );
        // Only construction happens in this method. Nothing here calls attachEntity or
        // __setDaoSession on the returned object.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBUser entity, int offset) {
        // Overwrites every field of an existing DBUser from the cursor row, using the same offset
        // and ordinal layout as the constructor-based readEntity, so both readers have to be
        // changed together. Fields are replaced, not merged: a NULL column sets the matching
        // nullable field to null even if the entity held a value before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppVersion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // A Boolean column is read as getShort(...) != 0. A stored 0 gives false, a stored 1 gives
        // true, and NULL gives null through the isNull guard, so all three states written by
        // bindValues come back unchanged.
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
        // identifier is read with getLong, which covers the full 64-bit range SQLite stores. A
        // value like 9000000000, too large for an int, round-trips intact.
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
        // A REAL column comes back through getDouble. A value bound as 0.25 returns as 0.25, and
        // NULL returns as null rather than 0.0.
        entity.setSecondsUsageSinceLastRefresh(cursor.isNull(offset + 28) ? null : cursor.getDouble(offset + 28));
        entity.setShouldRefresh(cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0);
        entity.setShouldRefreshTopics(cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0);
        entity.setShowPaperColors(cursor.isNull(offset + 31) ? null : cursor.getShort(offset + 31) != 0);
        entity.setTemporaryURLModifier(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setTotalSecondsUsage(cursor.isNull(offset + 33) ? null : cursor.getDouble(offset + 33));
        entity.setUseDefaultURLProtocol(cursor.isNull(offset + 34) ? null : cursor.getShort(offset + 34) != 0);
        entity.setUseVerticalScrolling(cursor.isNull(offset + 35) ? null : cursor.getShort(offset + 35) != 0);
        entity.setLastSearchTerm(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        // A date is rebuilt with new Date(millis), the inverse of getTime() in bindValues. A
        // stored 86400000 becomes the instant one day after the epoch.
        entity.setLastRefreshDate(cursor.isNull(offset + 37) ? null : new java.util.Date(cursor.getLong(offset + 37)));
        entity.setNeedsRecentsRefresh(cursor.isNull(offset + 38) ? null : cursor.getShort(offset + 38) != 0);
        entity.setNeedsFavesRefresh(cursor.isNull(offset + 39) ? null : cursor.getShort(offset + 39) != 0);
        entity.setHasCompletedPersonalization(cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40) != 0);
        entity.setPaywalledArticleDownloadCount(cursor.isNull(offset + 41) ? null : cursor.getLong(offset + 41));
        entity.setPaywalledArticleDownloadCountDate(cursor.isNull(offset + 42) ? null : new java.util.Date(cursor.getLong(offset + 42)));
        entity.setLibrarySubscribeContactDate(cursor.isNull(offset + 43) ? null : new java.util.Date(cursor.getLong(offset + 43)));
        entity.setAvailableSearchCollectionsCount(cursor.isNull(offset + 44) ? null : cursor.getLong(offset + 44));
        // darkMode and autoPdfDownloadMode use getInt to match their Integer setters. bindValues
        // writes them from Integer values, so what is stored fits in an int.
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
        // availableSearchTopicsCount is a Long count read with getLong. A NULL column restores
        // null, which keeps "never set" apart from a count of 0 across a save and reload.
        entity.setAvailableSearchTopicsCount(cursor.isNull(offset + 65) ? null : cursor.getLong(offset + 65));
        entity.setAnalyticsEnabled(cursor.isNull(offset + 66) ? null : cursor.getShort(offset + 66) != 0);
        entity.setGdprComplianceRequired(cursor.isNull(offset + 67) ? null : cursor.getShort(offset + 67) != 0);
        entity.setPersonalizedAdsEnabled(cursor.isNull(offset + 68) ? null : cursor.getShort(offset + 68) != 0);
        entity.setShouldShowPrivacyPolicy(cursor.isNull(offset + 69) ? null : cursor.getShort(offset + 69) != 0);
        entity.setShouldShowTermsOfUse(cursor.isNull(offset + 70) ? null : cursor.getShort(offset + 70) != 0);
        entity.setPrivacyPolicyUrl(cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71));
        entity.setTermsOfUseUrl(cursor.isNull(offset + 72) ? null : cursor.getString(offset + 72));
        entity.setDidPromptForAnalyticsOptIn(cursor.isNull(offset + 73) ? null : cursor.getShort(offset + 73) != 0);
        entity.setDidPromptForPersonalizedAdsOptIn(cursor.isNull(offset + 74) ? null : cursor.getShort(offset + 74) != 0);
        // The seven NOT NULL boolean columns are read with no isNull check and passed to setters
        // for the boolean.class properties. The NOT NULL constraint from createTable is what keeps
        // these reads from ever meeting a NULL.
        entity.setDidInteractWithInstitutionBanner(cursor.getShort(offset + 75) != 0);
        entity.setDidInteractWithFeaturedFeedJournalsCard(cursor.getShort(offset + 76) != 0);
        entity.setDidInteractWithFeaturedFeedKeywordsCard(cursor.getShort(offset + 77) != 0);
        entity.setDidInteractWithFeaturedFeedCollectionsCard(cursor.getShort(offset + 78) != 0);
        entity.setMedscapeAccntOptIn(cursor.getShort(offset + 79) != 0);
        entity.setDidPromptForExtraSpecialtiesScreen(cursor.getShort(offset + 80) != 0);
        entity.setSetupComplete(cursor.getShort(offset + 81) != 0);
        // Nullable handling resumes for the trailing columns. profileAdSegvars and tidMap are TEXT
        // columns and come back exactly as they were bound, null included.
        entity.setProfileAdSegvars(cursor.isNull(offset + 82) ? null : cursor.getString(offset + 82));
        entity.setTidMap(cursor.isNull(offset + 83) ? null : cursor.getString(offset + 83));
        entity.setDebugEnabled(cursor.isNull(offset + 84) ? null : cursor.getShort(offset + 84) != 0);
        // The id-style Long columns are restored as plain numbers. Nothing here loads or checks
        // the records they point to; only the stored value is copied into the entity.
        entity.setPaperId(cursor.isNull(offset + 85) ? null : cursor.getLong(offset + 85));
        entity.setInstitutionId(cursor.isNull(offset + 86) ? null : cursor.getLong(offset + 86));
        entity.setLocationId(cursor.isNull(offset + 87) ? null : cursor.getLong(offset + 87));
        entity.setProfessionId(cursor.isNull(offset + 88) ? null : cursor.getLong(offset + 88));
        entity.setSpecialtyId(cursor.isNull(offset + 89) ? null : cursor.getLong(offset + 89));
        entity.setJournalId(cursor.isNull(offset + 90) ? null : cursor.getLong(offset + 90));
        entity.setKeywordId(cursor.isNull(offset + 91) ? null : cursor.getLong(offset + 91));
        entity.setLabelCollectionId(cursor.isNull(offset + 92) ? null : cursor.getLong(offset + 92));
        // offset + 93 is the last column read. A cursor with fewer than offset + 94 columns makes
        // this read fail, so every query that feeds either readEntity needs the full column set.
        entity.setPromotedLabelCollectionId(cursor.isNull(offset + 93) ? null : cursor.getLong(offset + 93));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBUser entity, long rowId) {
        // Called after an insert with the rowid SQLite assigned. Because '_id' is INTEGER PRIMARY
        // KEY, that rowid is the key itself and is stored straight into the entity. After
        // inserting a DBUser with a null id into an empty table with no earlier rows, getId()
        // returns 1.
        entity.setId(rowId);
        // The same value is returned boxed as the Long key, so the caller gets the key without
        // reading it back from the entity.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBUser entity) {
        // A null entity yields a null key rather than a NullPointerException. For a non-null
        // entity the result is just its id, which may itself be null for an entity that was never
        // inserted or given an id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Reports to AbstractDao that DBUser entities may be updated in place. The method reads no
        // state, so the answer is the same for every entity of this table.
        return true;
    }
    
}
