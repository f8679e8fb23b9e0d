package com.obtador.readbyqxmd.model.db.v29;

import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * DBUserDao as of this schema version, kept for its column map.
 */
public class DBUserDao {

    /**
     * Column metadata for the user table, one Property per column, given as (ordinal, Java type,
     * entity field name, primary-key flag, column name). The ordinals run 0 to 91 without gaps or
     * repeats and stand for column positions. Inserting or reordering an entry shifts every later
     * index, so new columns belong at the end with the next number, 92.
     */
    public static class Properties {
        /**
         * The only entry whose primary-key flag is true. The column is "_id" rather than "ID", which
         * is the key column name Android cursor adapters expect. The type is boxed Long so an entity
         * not yet inserted can carry a null key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AppVersion = new Property(1, String.class, "appVersion", false, "APP_VERSION");
        public final static Property AutoAttachPDFs = new Property(2, Boolean.class, "autoAttachPDFs", false, "AUTO_ATTACH_PDFS");
        public final static Property AutoStartDownload = new Property(3, Boolean.class, "autoStartDownload", false, "AUTO_START_DOWNLOAD");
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
         * Double rather than Long, so usage can hold fractional seconds. TotalSecondsUsage uses the
         * same type.
         */
        public final static Property SecondsUsageSinceLastRefresh = new Property(28, Double.class, "secondsUsageSinceLastRefresh", false, "SECONDS_USAGE_SINCE_LAST_REFRESH");
        public final static Property ShouldRefresh = new Property(29, Boolean.class, "shouldRefresh", false, "SHOULD_REFRESH");
        public final static Property ShouldRefreshTopics = new Property(30, Boolean.class, "shouldRefreshTopics", false, "SHOULD_REFRESH_TOPICS");
        public final static Property ShowPaperColors = new Property(31, Boolean.class, "showPaperColors", false, "SHOW_PAPER_COLORS");
        /**
         * The column string is "TEMPORARY_URLMODIFIER", not "TEMPORARY_URL_MODIFIER", so it is not
         * derived from the field name by a fixed rule. Queries and existing tables use this exact
         * name, and correcting the spelling would point at a column that does not exist.
         */
        public final static Property TemporaryURLModifier = new Property(32, String.class, "temporaryURLModifier", false, "TEMPORARY_URLMODIFIER");
        public final static Property TotalSecondsUsage = new Property(33, Double.class, "totalSecondsUsage", false, "TOTAL_SECONDS_USAGE");
        /**
         * Same as above: "USE_DEFAULT_URLPROTOCOL" has no underscore between URL and PROTOCOL and must
         * stay exactly as written to match the table.
         */
        public final static Property UseDefaultURLProtocol = new Property(34, Boolean.class, "useDefaultURLProtocol", false, "USE_DEFAULT_URLPROTOCOL");
        public final static Property UseVerticalScrolling = new Property(35, Boolean.class, "useVerticalScrolling", false, "USE_VERTICAL_SCROLLING");
        public final static Property LastSearchTerm = new Property(36, String.class, "lastSearchTerm", false, "LAST_SEARCH_TERM");
        /**
         * Date-typed properties have no time component in the column name. The column's storage form
         * is decided where values are bound and read, not here.
         */
        public final static Property LastRefreshDate = new Property(37, Date.class, "lastRefreshDate", false, "LAST_REFRESH_DATE");
        public final static Property NeedsRecentsRefresh = new Property(38, Boolean.class, "needsRecentsRefresh", false, "NEEDS_RECENTS_REFRESH");
        public final static Property NeedsFavesRefresh = new Property(39, Boolean.class, "needsFavesRefresh", false, "NEEDS_FAVES_REFRESH");
        public final static Property HasCompletedPersonalization = new Property(40, Boolean.class, "hasCompletedPersonalization", false, "HAS_COMPLETED_PERSONALIZATION");
        public final static Property PaywalledArticleDownloadCount = new Property(41, Long.class, "paywalledArticleDownloadCount", false, "PAYWALLED_ARTICLE_DOWNLOAD_COUNT");
        public final static Property PaywalledArticleDownloadCountDate = new Property(42, Date.class, "paywalledArticleDownloadCountDate", false, "PAYWALLED_ARTICLE_DOWNLOAD_COUNT_DATE");
        public final static Property LibrarySubscribeContactDate = new Property(43, Date.class, "librarySubscribeContactDate", false, "LIBRARY_SUBSCRIBE_CONTACT_DATE");
        public final static Property AvailableSearchCollectionsCount = new Property(44, Long.class, "availableSearchCollectionsCount", false, "AVAILABLE_SEARCH_COLLECTIONS_COUNT");
        /**
         * DarkMode and AutoPdfDownloadMode are Integer, not Boolean, so each can hold more than two
         * states as well as null.
         */
        public final static Property DarkMode = new Property(45, Integer.class, "darkMode", false, "DARK_MODE");
        public final static Property AutoPdfDownloadMode = new Property(46, Integer.class, "autoPdfDownloadMode", false, "AUTO_PDF_DOWNLOAD_MODE");
        public final static Property ShouldRefreshFeatured = new Property(47, Boolean.class, "shouldRefreshFeatured", false, "SHOULD_REFRESH_FEATURED");
        public final static Property ShouldRefreshJournals = new Property(48, Boolean.class, "shouldRefreshJournals", false, "SHOULD_REFRESH_JOURNALS");
        public final static Property ShouldRefreshKeywords = new Property(49, Boolean.class, "shouldRefreshKeywords", false, "SHOULD_REFRESH_KEYWORDS");
        public final static Property ShouldRefreshPublicCollections = new Property(50, Boolean.class, "shouldRefreshPublicCollections", false, "SHOULD_REFRESH_PUBLIC_COLLECTIONS");
        public final static Property ShouldRefreshRecents = new Property(51, Boolean.class, "shouldRefreshRecents", false, "SHOULD_REFRESH_RECENTS");
        public final static Property ShouldRefreshPrivateCollections = new Property(52, Boolean.class, "shouldRefreshPrivateCollections", false, "SHOULD_REFRESH_PRIVATE_COLLECTIONS");
        public final static Property FeedLastUpdateDateFeatured = new Property(53, Date.class, "feedLastUpdateDateFeatured", false, "FEED_LAST_UPDATE_DATE_FEATURED");
        public final static Property FeedLastUpdateDateJournals = new Property(54, Date.class, "feedLastUpdateDateJournals", false, "FEED_LAST_UPDATE_DATE_JOURNALS");
        public final static Property FeedLastUpdateDateKeywords = new Property(55, Date.class, "feedLastUpdateDateKeywords", false, "FEED_LAST_UPDATE_DATE_KEYWORDS");
        public final static Property FeedLastUpdateDatePublicCollections = new Property(56, Date.class, "feedLastUpdateDatePublicCollections", false, "FEED_LAST_UPDATE_DATE_PUBLIC_COLLECTIONS");
        public final static Property FeedLastUpdateDateRecents = new Property(57, Date.class, "feedLastUpdateDateRecents", false, "FEED_LAST_UPDATE_DATE_RECENTS");
        public final static Property FeedLastUpdateDatePrivateCollections = new Property(58, Date.class, "feedLastUpdateDatePrivateCollections", false, "FEED_LAST_UPDATE_DATE_PRIVATE_COLLECTIONS");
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
         * From here to SetupComplete the type is primitive boolean.class, while the flags above use
         * boxed Boolean.class. These seven columns therefore cannot hold null, whereas the earlier
         * flags can be unset as well as true or false. Changing the type here without changing the
         * entity field and the column to match leaves them inconsistent.
         */
        public final static Property DidInteractWithInstitutionBanner = new Property(75, boolean.class, "didInteractWithInstitutionBanner", false, "DID_INTERACT_WITH_INSTITUTION_BANNER");
        public final static Property DidInteractWithFeaturedFeedJournalsCard = new Property(76, boolean.class, "didInteractWithFeaturedFeedJournalsCard", false, "DID_INTERACT_WITH_FEATURED_FEED_JOURNALS_CARD");
        public final static Property DidInteractWithFeaturedFeedKeywordsCard = new Property(77, boolean.class, "didInteractWithFeaturedFeedKeywordsCard", false, "DID_INTERACT_WITH_FEATURED_FEED_KEYWORDS_CARD");
        public final static Property DidInteractWithFeaturedFeedCollectionsCard = new Property(78, boolean.class, "didInteractWithFeaturedFeedCollectionsCard", false, "DID_INTERACT_WITH_FEATURED_FEED_COLLECTIONS_CARD");
        public final static Property MedscapeAccntOptIn = new Property(79, boolean.class, "medscapeAccntOptIn", false, "MEDSCAPE_ACCNT_OPT_IN");
        public final static Property DidPromptForExtraSpecialtiesScreen = new Property(80, boolean.class, "didPromptForExtraSpecialtiesScreen", false, "DID_PROMPT_FOR_EXTRA_SPECIALTIES_SCREEN");
        public final static Property SetupComplete = new Property(81, boolean.class, "setupComplete", false, "SETUP_COMPLETE");
        public final static Property ProfileAdSegvars = new Property(82, String.class, "profileAdSegvars", false, "PROFILE_AD_SEGVARS");
        public final static Property TidMap = new Property(83, String.class, "tidMap", false, "TID_MAP");
        /**
         * The Long id columns from here to LabelCollectionId are boxed and not primary keys. Each can
         * therefore be null when no value is set, and it keeps its own ordinal like any other column.
         */
        public final static Property PaperId = new Property(84, Long.class, "paperId", false, "PAPER_ID");
        public final static Property InstitutionId = new Property(85, Long.class, "institutionId", false, "INSTITUTION_ID");
        public final static Property LocationId = new Property(86, Long.class, "locationId", false, "LOCATION_ID");
        public final static Property ProfessionId = new Property(87, Long.class, "professionId", false, "PROFESSION_ID");
        public final static Property SpecialtyId = new Property(88, Long.class, "specialtyId", false, "SPECIALTY_ID");
        public final static Property JournalId = new Property(89, Long.class, "journalId", false, "JOURNAL_ID");
        public final static Property KeywordId = new Property(90, Long.class, "keywordId", false, "KEYWORD_ID");
        public final static Property LabelCollectionId = new Property(91, Long.class, "labelCollectionId", false, "LABEL_COLLECTION_ID");
    }
}
