/*
 * Maps each field of the user entity to a table column through greenDAO Property constants, all
 * built once when the nested class loads. Each constructor call takes, in order, the ordinal, the
 * Java type, the entity property name, whether it is the primary key, and the SQL column name.
 * Query code refers to these constants by name, while greenDAO uses the ordinal to pick the cursor
 * slot and statement argument for that column. No methods exist here; the only shared state is the
 * static column map itself.
 */
package com.obtador.readbyqxmd.model.db.v19;

import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * DBUserDao as of this schema version, kept for its column map.
 */
public class DBUserDao {

    /**
     * Column descriptors for the user table, used in query builders. Ordinals run 0 to 84 without gaps
     * and give each column's index in the DAO's binding and cursor reads. Adding a column means
     * appending at the end or renumbering everything after it, in step with the DAO and the table.
     */
    public static class Properties {
        /**
         * Maps to "_id", the name Android cursor adapters expect. It is boxed so a new entity holds
         * null until insert assigns the key.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The column name is the upper snake-case form of the property name, so APP_VERSION goes
         * with appVersion. Queries use the fifth argument, so that string must match the table
         * exactly.
         */
        public static final Property AppVersion = new Property(1, String.class, "appVersion", false, "APP_VERSION");
        /**
         * AUTO_ATTACH_PDFS has no underscore inside PDFs, and that is the spelling queries send to
         * SQLite. Editing it would point queries at a column the table lacks.
         */
        public static final Property AutoAttachPDFs = new Property(2, Boolean.class, "autoAttachPDFs", false, "AUTO_ATTACH_PDFS");
        public static final Property AutoStartDownload = new Property(3, Boolean.class, "autoStartDownload", false, "AUTO_START_DOWNLOAD");
        /**
         * The available counts at ordinals 4 and 5, with the ones at 44 and 65, are Long, so each
         * holds a 64-bit value.
         */
        public static final Property AvailablePaperCount = new Property(4, Long.class, "availablePaperCount", false, "AVAILABLE_PAPER_COUNT");
        public static final Property AvailableSearchPaperCount = new Property(5, Long.class, "availableSearchPaperCount", false, "AVAILABLE_SEARCH_PAPER_COUNT");
        /**
         * Each flag from ordinal 6 to 13 is a boxed Boolean, so it has three states. In SQL, a
         * NULL column is not equal to 0, so a query for false does not return rows where the flag
         * was never set.
         */
        public static final Property DidPromptForCmeTracking = new Property(6, Boolean.class, "didPromptForCmeTracking", false, "DID_PROMPT_FOR_CME_TRACKING");
        public static final Property DidShowAbstractButtonTip = new Property(7, Boolean.class, "didShowAbstractButtonTip", false, "DID_SHOW_ABSTRACT_BUTTON_TIP");
        public static final Property DidShowDownloadTip = new Property(8, Boolean.class, "didShowDownloadTip", false, "DID_SHOW_DOWNLOAD_TIP");
        public static final Property DidShowProxySetupReminder = new Property(9, Boolean.class, "didShowProxySetupReminder", false, "DID_SHOW_PROXY_SETUP_REMINDER");
        public static final Property DidShowPublicLabelFromCollectionsViewTip = new Property(10, Boolean.class, "didShowPublicLabelFromCollectionsViewTip", false, "DID_SHOW_PUBLIC_LABEL_FROM_COLLECTIONS_VIEW_TIP");
        public static final Property DidShowPublicLabelFromLabelsViewTip = new Property(11, Boolean.class, "didShowPublicLabelFromLabelsViewTip", false, "DID_SHOW_PUBLIC_LABEL_FROM_LABELS_VIEW_TIP");
        public static final Property DidShowScrollTip = new Property(12, Boolean.class, "didShowScrollTip", false, "DID_SHOW_SCROLL_TIP");
        public static final Property DidShowTutorialOverlay = new Property(13, Boolean.class, "didShowTutorialOverlay", false, "DID_SHOW_TUTORIAL_OVERLAY");
        /**
         * Dropbox's user ID is kept as a String, not a number, so it is stored exactly as
         * received.
         */
        public static final Property DropboxUserID = new Property(14, String.class, "dropboxUserID", false, "DROPBOX_USER_ID");
        /**
         * Email and EmailEncoded at ordinals 15 and 16 are separate text columns. Writing one does
         * not update the other.
         */
        public static final Property Email = new Property(15, String.class, "email", false, "EMAIL");
        public static final Property EmailEncoded = new Property(16, String.class, "emailEncoded", false, "EMAIL_ENCODED");
        public static final Property FirstName = new Property(17, String.class, "firstName", false, "FIRST_NAME");
        /**
         * Identifier is an ordinary Long column, not the primary key. Queries by row key use Id
         * instead.
         */
        public static final Property Identifier = new Property(18, Long.class, "identifier", false, "IDENTIFIER");
        /**
         * IsValidated and IsVerified are two independent flags, each with its own column.
         */
        public static final Property IsValidated = new Property(19, Boolean.class, "isValidated", false, "IS_VALIDATED");
        public static final Property IsVerified = new Property(20, Boolean.class, "isVerified", false, "IS_VERIFIED");
        public static final Property LastName = new Property(21, String.class, "lastName", false, "LAST_NAME");
        public static final Property Nickname = new Property(22, String.class, "nickname", false, "NICKNAME");
        public static final Property Description = new Property(23, String.class, "description", false, "DESCRIPTION");
        /**
         * Npi is a String column, so its characters are stored as given and are never parsed as a
         * number.
         */
        public static final Property Npi = new Property(24, String.class, "npi", false, "NPI");
        public static final Property CmeTracking = new Property(25, Boolean.class, "cmeTracking", false, "CME_TRACKING");
        /**
         * ZipCode is text, so a value such as "02115" keeps its leading zero, which an integer
         * column would drop.
         */
        public static final Property ZipCode = new Property(26, String.class, "zipCode", false, "ZIP_CODE");
        public static final Property PlayDownloadNotificationAlert = new Property(27, Boolean.class, "playDownloadNotificationAlert", false, "PLAY_DOWNLOAD_NOTIFICATION_ALERT");
        /**
         * Stored as a floating-point Double, so fractional seconds survive. Like the other boxed
         * types, it can be null.
         */
        public static final Property SecondsUsageSinceLastRefresh = new Property(28, Double.class, "secondsUsageSinceLastRefresh", false, "SECONDS_USAGE_SINCE_LAST_REFRESH");
        /**
         * These refresh flags sit apart from the later group at ordinals 47 to 52. Each is still a
         * separate column.
         */
        public static final Property ShouldRefresh = new Property(29, Boolean.class, "shouldRefresh", false, "SHOULD_REFRESH");
        public static final Property ShouldRefreshTopics = new Property(30, Boolean.class, "shouldRefreshTopics", false, "SHOULD_REFRESH_TOPICS");
        public static final Property ShowPaperColors = new Property(31, Boolean.class, "showPaperColors", false, "SHOW_PAPER_COLORS");
        /**
         * The column names TEMPORARY_URLMODIFIER and USE_DEFAULT_URLPROTOCOL keep the spelling already
         * in the table. Renaming them to match the field names would break queries on existing
         * databases.
         */
        public static final Property TemporaryURLModifier = new Property(32, String.class, "temporaryURLModifier", false, "TEMPORARY_URLMODIFIER");
        /**
         * TotalSecondsUsage is a Double, like the value at ordinal 28, so fractional seconds are
         * kept in both.
         */
        public static final Property TotalSecondsUsage = new Property(33, Double.class, "totalSecondsUsage", false, "TOTAL_SECONDS_USAGE");
        public static final Property UseDefaultURLProtocol = new Property(34, Boolean.class, "useDefaultURLProtocol", false, "USE_DEFAULT_URLPROTOCOL");
        public static final Property UseVerticalScrolling = new Property(35, Boolean.class, "useVerticalScrolling", false, "USE_VERTICAL_SCROLLING");
        /**
         * LastSearchTerm holds one String, so only the latest term fits in this column.
         */
        public static final Property LastSearchTerm = new Property(36, String.class, "lastSearchTerm", false, "LAST_SEARCH_TERM");
        /**
         * greenDAO stores Date properties as epoch milliseconds in an integer column. Null stays null.
         */
        public static final Property LastRefreshDate = new Property(37, Date.class, "lastRefreshDate", false, "LAST_REFRESH_DATE");
        /**
         * NeedsRecentsRefresh and NeedsFavesRefresh are separate flags from the ShouldRefresh
         * group.
         */
        public static final Property NeedsRecentsRefresh = new Property(38, Boolean.class, "needsRecentsRefresh", false, "NEEDS_RECENTS_REFRESH");
        public static final Property NeedsFavesRefresh = new Property(39, Boolean.class, "needsFavesRefresh", false, "NEEDS_FAVES_REFRESH");
        public static final Property HasCompletedPersonalization = new Property(40, Boolean.class, "hasCompletedPersonalization", false, "HAS_COMPLETED_PERSONALIZATION");
        /**
         * Boxed Long, so the count can read back as null rather than 0.
         */
        public static final Property PaywalledArticleDownloadCount = new Property(41, Long.class, "paywalledArticleDownloadCount", false, "PAYWALLED_ARTICLE_DOWNLOAD_COUNT");
        /**
         * This Date is stored apart from the count at ordinal 41. Writing either one does not
         * touch the other.
         */
        public static final Property PaywalledArticleDownloadCountDate = new Property(42, Date.class, "paywalledArticleDownloadCountDate", false, "PAYWALLED_ARTICLE_DOWNLOAD_COUNT_DATE");
        public static final Property LibrarySubscribeContactDate = new Property(43, Date.class, "librarySubscribeContactDate", false, "LIBRARY_SUBSCRIBE_CONTACT_DATE");
        public static final Property AvailableSearchCollectionsCount = new Property(44, Long.class, "availableSearchCollectionsCount", false, "AVAILABLE_SEARCH_COLLECTIONS_COUNT");
        /**
         * Boxed Integer, so an unset mode reads back as null, not 0.
         */
        public static final Property DarkMode = new Property(45, Integer.class, "darkMode", false, "DARK_MODE");
        /**
         * AutoPdfDownloadMode, like DarkMode, is an Integer with no enum behind it. Any int value
         * is stored as given.
         */
        public static final Property AutoPdfDownloadMode = new Property(46, Integer.class, "autoPdfDownloadMode", false, "AUTO_PDF_DOWNLOAD_MODE");
        /**
         * The six ShouldRefresh flags at 47 to 52 line up with the six FeedLastUpdateDate columns
         * at 53 to 58, in the same feed order. For example, Featured is at 47 and its date is at
         * 53, six places later.
         */
        public static final Property ShouldRefreshFeatured = new Property(47, Boolean.class, "shouldRefreshFeatured", false, "SHOULD_REFRESH_FEATURED");
        public static final Property ShouldRefreshJournals = new Property(48, Boolean.class, "shouldRefreshJournals", false, "SHOULD_REFRESH_JOURNALS");
        public static final Property ShouldRefreshKeywords = new Property(49, Boolean.class, "shouldRefreshKeywords", false, "SHOULD_REFRESH_KEYWORDS");
        public static final Property ShouldRefreshPublicCollections = new Property(50, Boolean.class, "shouldRefreshPublicCollections", false, "SHOULD_REFRESH_PUBLIC_COLLECTIONS");
        public static final Property ShouldRefreshRecents = new Property(51, Boolean.class, "shouldRefreshRecents", false, "SHOULD_REFRESH_RECENTS");
        public static final Property ShouldRefreshPrivateCollections = new Property(52, Boolean.class, "shouldRefreshPrivateCollections", false, "SHOULD_REFRESH_PRIVATE_COLLECTIONS");
        /**
         * Each feed date is a nullable Date, saved as epoch milliseconds, so a feed that has never
         * been updated reads back as null.
         */
        public static final Property FeedLastUpdateDateFeatured = new Property(53, Date.class, "feedLastUpdateDateFeatured", false, "FEED_LAST_UPDATE_DATE_FEATURED");
        public static final Property FeedLastUpdateDateJournals = new Property(54, Date.class, "feedLastUpdateDateJournals", false, "FEED_LAST_UPDATE_DATE_JOURNALS");
        public static final Property FeedLastUpdateDateKeywords = new Property(55, Date.class, "feedLastUpdateDateKeywords", false, "FEED_LAST_UPDATE_DATE_KEYWORDS");
        public static final Property FeedLastUpdateDatePublicCollections = new Property(56, Date.class, "feedLastUpdateDatePublicCollections", false, "FEED_LAST_UPDATE_DATE_PUBLIC_COLLECTIONS");
        public static final Property FeedLastUpdateDateRecents = new Property(57, Date.class, "feedLastUpdateDateRecents", false, "FEED_LAST_UPDATE_DATE_RECENTS");
        public static final Property FeedLastUpdateDatePrivateCollections = new Property(58, Date.class, "feedLastUpdateDatePrivateCollections", false, "FEED_LAST_UPDATE_DATE_PRIVATE_COLLECTIONS");
        /**
         * CmeEnabled is its own column, separate from CmeTracking at ordinal 25 and
         * DidPromptForCmeTracking at ordinal 6.
         */
        public static final Property CmeEnabled = new Property(59, Boolean.class, "cmeEnabled", false, "CME_ENABLED");
        public static final Property PnTokenSentToServer = new Property(60, Boolean.class, "pnTokenSentToServer", false, "PN_TOKEN_SENT_TO_SERVER");
        /**
         * The NeverShow flags at 61 to 63 are separate columns, one for each prompt.
         */
        public static final Property NeverShowProxyPromptAgain = new Property(61, Boolean.class, "neverShowProxyPromptAgain", false, "NEVER_SHOW_PROXY_PROMPT_AGAIN");
        public static final Property NeverShowInvertedPdfPromptAgain = new Property(62, Boolean.class, "neverShowInvertedPdfPromptAgain", false, "NEVER_SHOW_INVERTED_PDF_PROMPT_AGAIN");
        public static final Property NeverShowWebViewInDarkModeAlertPromptAgain = new Property(63, Boolean.class, "neverShowWebViewInDarkModeAlertPromptAgain", false, "NEVER_SHOW_WEB_VIEW_IN_DARK_MODE_ALERT_PROMPT_AGAIN");
        public static final Property InvertPdfInDarkMode = new Property(64, Boolean.class, "invertPdfInDarkMode", false, "INVERT_PDF_IN_DARK_MODE");
        /**
         * AvailableSearchTopicsCount joins the search counts at ordinals 5 and 44, and each is its
         * own Long column.
         */
        public static final Property AvailableSearchTopicsCount = new Property(65, Long.class, "availableSearchTopicsCount", false, "AVAILABLE_SEARCH_TOPICS_COUNT");
        public static final Property AnalyticsEnabled = new Property(66, Boolean.class, "analyticsEnabled", false, "ANALYTICS_ENABLED");
        /**
         * The consent flags at 66 to 70 and the prompt flags at 73 and 74 are all boxed Boolean,
         * so each can be unset.
         */
        public static final Property GdprComplianceRequired = new Property(67, Boolean.class, "gdprComplianceRequired", false, "GDPR_COMPLIANCE_REQUIRED");
        public static final Property PersonalizedAdsEnabled = new Property(68, Boolean.class, "personalizedAdsEnabled", false, "PERSONALIZED_ADS_ENABLED");
        public static final Property ShouldShowPrivacyPolicy = new Property(69, Boolean.class, "shouldShowPrivacyPolicy", false, "SHOULD_SHOW_PRIVACY_POLICY");
        public static final Property ShouldShowTermsOfUse = new Property(70, Boolean.class, "shouldShowTermsOfUse", false, "SHOULD_SHOW_TERMS_OF_USE");
        /**
         * PrivacyPolicyUrl and TermsOfUseUrl are plain String columns, stored without any URL
         * type.
         */
        public static final Property PrivacyPolicyUrl = new Property(71, String.class, "privacyPolicyUrl", false, "PRIVACY_POLICY_URL");
        public static final Property TermsOfUseUrl = new Property(72, String.class, "termsOfUseUrl", false, "TERMS_OF_USE_URL");
        public static final Property DidPromptForAnalyticsOptIn = new Property(73, Boolean.class, "didPromptForAnalyticsOptIn", false, "DID_PROMPT_FOR_ANALYTICS_OPT_IN");
        public static final Property DidPromptForPersonalizedAdsOptIn = new Property(74, Boolean.class, "didPromptForPersonalizedAdsOptIn", false, "DID_PROMPT_FOR_PERSONALIZED_ADS_OPT_IN");
        /**
         * These two properties use Boolean.TYPE, the primitive boolean, unlike every other flag here.
         * Their entity fields therefore cannot hold null. Switching them to Boolean.class changes
         * nullability in the entity and the DAO.
         */
        public static final Property DidInteractWithInstitutionBanner = new Property(75, Boolean.TYPE, "didInteractWithInstitutionBanner", false, "DID_INTERACT_WITH_INSTITUTION_BANNER");
        /**
         * This is the second primitive-boolean property, at ordinal 76. The link ids begin right
         * after it.
         */
        public static final Property MedscapeAccntOptIn = new Property(76, Boolean.TYPE, "medscapeAccntOptIn", false, "MEDSCAPE_ACCNT_OPT_IN");
        /**
         * Ordinals 77 to 84 are Long ids named after other tables. They are boxed so a user without
         * that link stores null.
         */
        public static final Property PaperId = new Property(77, Long.class, "paperId", false, "PAPER_ID");
        /**
         * Each link id is only a Long value. Nothing in this map declares a foreign-key constraint
         * on it.
         */
        public static final Property InstitutionId = new Property(78, Long.class, "institutionId", false, "INSTITUTION_ID");
        public static final Property LocationId = new Property(79, Long.class, "locationId", false, "LOCATION_ID");
        public static final Property ProfessionId = new Property(80, Long.class, "professionId", false, "PROFESSION_ID");
        public static final Property SpecialtyId = new Property(81, Long.class, "specialtyId", false, "SPECIALTY_ID");
        public static final Property JournalId = new Property(82, Long.class, "journalId", false, "JOURNAL_ID");
        public static final Property KeywordId = new Property(83, Long.class, "keywordId", false, "KEYWORD_ID");
        /**
         * The last ordinal is 84. A new column continues from 85, or every later cursor index
         * shifts.
         */
        public static final Property LabelCollectionId = new Property(84, Long.class, "labelCollectionId", false, "LABEL_COLLECTION_ID");
    }
}
