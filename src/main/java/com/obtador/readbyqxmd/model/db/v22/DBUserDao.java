package com.obtador.readbyqxmd.model.db.v22;

import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * DBUserDao as of this schema version, kept for its column map.
 */
public class DBUserDao {

    /**
     * Column metadata for the user table. Ordinals must stay contiguous from 0 to 89 and match the
     * DAO's column order, because values are read from cursors and bound into statements by that
     * position. The list is not alphabetical: newer columns follow the older ones. A column inserted
     * anywhere but the end shifts the ordinal of every column after it.
     */
    public static class Properties {
        /**
         * This is the sole primary key, on the Android-style "_id" column. Identifier at ordinal 18 is
         * a separate Long column and is not the row key.
         */
        public final static Property Id = new Property(0/*ordinal*/, Long.class, "id", true, "_id");
        public final static Property AppVersion = new Property(1/*ordinal*/, String.class, "appVersion", false, "APP_VERSION");
        public final static Property AutoAttachPDFs = new Property(2/*ordinal*/, Boolean.class, "autoAttachPDFs", false, "AUTO_ATTACH_PDFS");
        public final static Property AutoStartDownload = new Property(3/*ordinal*/, Boolean.class, "autoStartDownload", false, "AUTO_START_DOWNLOAD");
        public final static Property AvailablePaperCount = new Property(4/*ordinal*/, Long.class, "availablePaperCount", false, "AVAILABLE_PAPER_COUNT");
        public final static Property AvailableSearchPaperCount = new Property(5/*ordinal*/, Long.class, "availableSearchPaperCount", false, "AVAILABLE_SEARCH_PAPER_COUNT");
        public final static Property DidPromptForCmeTracking = new Property(6/*ordinal*/, Boolean.class, "didPromptForCmeTracking", false, "DID_PROMPT_FOR_CME_TRACKING");
        public final static Property DidShowAbstractButtonTip = new Property(7/*ordinal*/, Boolean.class, "didShowAbstractButtonTip", false, "DID_SHOW_ABSTRACT_BUTTON_TIP");
        public final static Property DidShowDownloadTip = new Property(8/*ordinal*/, Boolean.class, "didShowDownloadTip", false, "DID_SHOW_DOWNLOAD_TIP");
        public final static Property DidShowProxySetupReminder = new Property(9/*ordinal*/, Boolean.class, "didShowProxySetupReminder", false, "DID_SHOW_PROXY_SETUP_REMINDER");
        public final static Property DidShowPublicLabelFromCollectionsViewTip = new Property(10/*ordinal*/, Boolean.class, "didShowPublicLabelFromCollectionsViewTip", false, "DID_SHOW_PUBLIC_LABEL_FROM_COLLECTIONS_VIEW_TIP");
        public final static Property DidShowPublicLabelFromLabelsViewTip = new Property(11/*ordinal*/, Boolean.class, "didShowPublicLabelFromLabelsViewTip", false, "DID_SHOW_PUBLIC_LABEL_FROM_LABELS_VIEW_TIP");
        public final static Property DidShowScrollTip = new Property(12/*ordinal*/, Boolean.class, "didShowScrollTip", false, "DID_SHOW_SCROLL_TIP");
        public final static Property DidShowTutorialOverlay = new Property(13/*ordinal*/, Boolean.class, "didShowTutorialOverlay", false, "DID_SHOW_TUTORIAL_OVERLAY");
        public final static Property DropboxUserID = new Property(14/*ordinal*/, String.class, "dropboxUserID", false, "DROPBOX_USER_ID");
        public final static Property Email = new Property(15/*ordinal*/, String.class, "email", false, "EMAIL");
        public final static Property EmailEncoded = new Property(16/*ordinal*/, String.class, "emailEncoded", false, "EMAIL_ENCODED");
        public final static Property FirstName = new Property(17/*ordinal*/, String.class, "firstName", false, "FIRST_NAME");
        /**
         * This is not the primary key. Queries that look up a row by Identifier go through this
         * column, while Id addresses the local row.
         */
        public final static Property Identifier = new Property(18/*ordinal*/, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property IsValidated = new Property(19/*ordinal*/, Boolean.class, "isValidated", false, "IS_VALIDATED");
        public final static Property IsVerified = new Property(20/*ordinal*/, Boolean.class, "isVerified", false, "IS_VERIFIED");
        public final static Property LastName = new Property(21/*ordinal*/, String.class, "lastName", false, "LAST_NAME");
        public final static Property Nickname = new Property(22/*ordinal*/, String.class, "nickname", false, "NICKNAME");
        public final static Property Description = new Property(23/*ordinal*/, String.class, "description", false, "DESCRIPTION");
        public final static Property Npi = new Property(24/*ordinal*/, String.class, "npi", false, "NPI");
        public final static Property CmeTracking = new Property(25/*ordinal*/, Boolean.class, "cmeTracking", false, "CME_TRACKING");
        public final static Property ZipCode = new Property(26/*ordinal*/, String.class, "zipCode", false, "ZIP_CODE");
        public final static Property PlayDownloadNotificationAlert = new Property(27/*ordinal*/, Boolean.class, "playDownloadNotificationAlert", false, "PLAY_DOWNLOAD_NOTIFICATION_ALERT");
        /**
         * Double maps to a floating-point column, so fractional seconds survive a round trip. As a
         * boxed type it can also be null.
         */
        public final static Property SecondsUsageSinceLastRefresh = new Property(28/*ordinal*/, Double.class, "secondsUsageSinceLastRefresh", false, "SECONDS_USAGE_SINCE_LAST_REFRESH");
        public final static Property ShouldRefresh = new Property(29/*ordinal*/, Boolean.class, "shouldRefresh", false, "SHOULD_REFRESH");
        public final static Property ShouldRefreshTopics = new Property(30/*ordinal*/, Boolean.class, "shouldRefreshTopics", false, "SHOULD_REFRESH_TOPICS");
        public final static Property ShowPaperColors = new Property(31/*ordinal*/, Boolean.class, "showPaperColors", false, "SHOW_PAPER_COLORS");
        /**
         * Consecutive capitals are not split when forming the column name. "temporaryURLModifier"
         * becomes TEMPORARY_URLMODIFIER, so raw SQL must use that spelling rather than
         * TEMPORARY_URL_MODIFIER.
         */
        public final static Property TemporaryURLModifier = new Property(32/*ordinal*/, String.class, "temporaryURLModifier", false, "TEMPORARY_URLMODIFIER");
        public final static Property TotalSecondsUsage = new Property(33/*ordinal*/, Double.class, "totalSecondsUsage", false, "TOTAL_SECONDS_USAGE");
        /**
         * The same rule gives USE_DEFAULT_URLPROTOCOL, with no underscore after URL.
         */
        public final static Property UseDefaultURLProtocol = new Property(34/*ordinal*/, Boolean.class, "useDefaultURLProtocol", false, "USE_DEFAULT_URLPROTOCOL");
        public final static Property UseVerticalScrolling = new Property(35/*ordinal*/, Boolean.class, "useVerticalScrolling", false, "USE_VERTICAL_SCROLLING");
        public final static Property LastSearchTerm = new Property(36/*ordinal*/, String.class, "lastSearchTerm", false, "LAST_SEARCH_TERM");
        /**
         * greenDAO stores a Date as its millisecond value in an integer column and rebuilds it with
         * new Date(long). A null Date stays null. For example, a stored 1000 reads back as one second
         * after the epoch. The java.util.Date import exists only for the Date.class references in this
         * file.
         */
        public final static Property LastRefreshDate = new Property(37/*ordinal*/, Date.class, "lastRefreshDate", false, "LAST_REFRESH_DATE");
        public final static Property NeedsRecentsRefresh = new Property(38/*ordinal*/, Boolean.class, "needsRecentsRefresh", false, "NEEDS_RECENTS_REFRESH");
        public final static Property NeedsFavesRefresh = new Property(39/*ordinal*/, Boolean.class, "needsFavesRefresh", false, "NEEDS_FAVES_REFRESH");
        public final static Property HasCompletedPersonalization = new Property(40/*ordinal*/, Boolean.class, "hasCompletedPersonalization", false, "HAS_COMPLETED_PERSONALIZATION");
        /**
         * The count and the date after it are independent columns. Writing one does not change the
         * other, so code that keeps them paired must write both.
         */
        public final static Property PaywalledArticleDownloadCount = new Property(41/*ordinal*/, Long.class, "paywalledArticleDownloadCount", false, "PAYWALLED_ARTICLE_DOWNLOAD_COUNT");
        public final static Property PaywalledArticleDownloadCountDate = new Property(42/*ordinal*/, Date.class, "paywalledArticleDownloadCountDate", false, "PAYWALLED_ARTICLE_DOWNLOAD_COUNT_DATE");
        public final static Property LibrarySubscribeContactDate = new Property(43/*ordinal*/, Date.class, "librarySubscribeContactDate", false, "LIBRARY_SUBSCRIBE_CONTACT_DATE");
        public final static Property AvailableSearchCollectionsCount = new Property(44/*ordinal*/, Long.class, "availableSearchCollectionsCount", false, "AVAILABLE_SEARCH_COLLECTIONS_COUNT");
        /**
         * DarkMode and AutoPdfDownloadMode are boxed Integer codes. A row written before these columns
         * had values can return null, so unboxing without a check may throw.
         */
        public final static Property DarkMode = new Property(45/*ordinal*/, Integer.class, "darkMode", false, "DARK_MODE");
        public final static Property AutoPdfDownloadMode = new Property(46/*ordinal*/, Integer.class, "autoPdfDownloadMode", false, "AUTO_PDF_DOWNLOAD_MODE");
        public final static Property ShouldRefreshFeatured = new Property(47/*ordinal*/, Boolean.class, "shouldRefreshFeatured", false, "SHOULD_REFRESH_FEATURED");
        public final static Property ShouldRefreshJournals = new Property(48/*ordinal*/, Boolean.class, "shouldRefreshJournals", false, "SHOULD_REFRESH_JOURNALS");
        public final static Property ShouldRefreshKeywords = new Property(49/*ordinal*/, Boolean.class, "shouldRefreshKeywords", false, "SHOULD_REFRESH_KEYWORDS");
        public final static Property ShouldRefreshPublicCollections = new Property(50/*ordinal*/, Boolean.class, "shouldRefreshPublicCollections", false, "SHOULD_REFRESH_PUBLIC_COLLECTIONS");
        public final static Property ShouldRefreshRecents = new Property(51/*ordinal*/, Boolean.class, "shouldRefreshRecents", false, "SHOULD_REFRESH_RECENTS");
        public final static Property ShouldRefreshPrivateCollections = new Property(52/*ordinal*/, Boolean.class, "shouldRefreshPrivateCollections", false, "SHOULD_REFRESH_PRIVATE_COLLECTIONS");
        /**
         * The six FeedLastUpdateDate columns mirror the six ShouldRefresh flags at ordinals 47..52 in
         * the same feed order: Featured, Journals, Keywords, PublicCollections, Recents,
         * PrivateCollections. Keep both groups aligned when adding a feed.
         */
        public final static Property FeedLastUpdateDateFeatured = new Property(53/*ordinal*/, Date.class, "feedLastUpdateDateFeatured", false, "FEED_LAST_UPDATE_DATE_FEATURED");
        public final static Property FeedLastUpdateDateJournals = new Property(54/*ordinal*/, Date.class, "feedLastUpdateDateJournals", false, "FEED_LAST_UPDATE_DATE_JOURNALS");
        public final static Property FeedLastUpdateDateKeywords = new Property(55/*ordinal*/, Date.class, "feedLastUpdateDateKeywords", false, "FEED_LAST_UPDATE_DATE_KEYWORDS");
        public final static Property FeedLastUpdateDatePublicCollections = new Property(56/*ordinal*/, Date.class, "feedLastUpdateDatePublicCollections", false, "FEED_LAST_UPDATE_DATE_PUBLIC_COLLECTIONS");
        public final static Property FeedLastUpdateDateRecents = new Property(57/*ordinal*/, Date.class, "feedLastUpdateDateRecents", false, "FEED_LAST_UPDATE_DATE_RECENTS");
        public final static Property FeedLastUpdateDatePrivateCollections = new Property(58/*ordinal*/, Date.class, "feedLastUpdateDatePrivateCollections", false, "FEED_LAST_UPDATE_DATE_PRIVATE_COLLECTIONS");
        public final static Property CmeEnabled = new Property(59/*ordinal*/, Boolean.class, "cmeEnabled", false, "CME_ENABLED");
        public final static Property PnTokenSentToServer = new Property(60/*ordinal*/, Boolean.class, "pnTokenSentToServer", false, "PN_TOKEN_SENT_TO_SERVER");
        public final static Property NeverShowProxyPromptAgain = new Property(61/*ordinal*/, Boolean.class, "neverShowProxyPromptAgain", false, "NEVER_SHOW_PROXY_PROMPT_AGAIN");
        public final static Property NeverShowInvertedPdfPromptAgain = new Property(62/*ordinal*/, Boolean.class, "neverShowInvertedPdfPromptAgain", false, "NEVER_SHOW_INVERTED_PDF_PROMPT_AGAIN");
        public final static Property NeverShowWebViewInDarkModeAlertPromptAgain = new Property(63/*ordinal*/, Boolean.class, "neverShowWebViewInDarkModeAlertPromptAgain", false, "NEVER_SHOW_WEB_VIEW_IN_DARK_MODE_ALERT_PROMPT_AGAIN");
        public final static Property InvertPdfInDarkMode = new Property(64/*ordinal*/, Boolean.class, "invertPdfInDarkMode", false, "INVERT_PDF_IN_DARK_MODE");
        public final static Property AvailableSearchTopicsCount = new Property(65/*ordinal*/, Long.class, "availableSearchTopicsCount", false, "AVAILABLE_SEARCH_TOPICS_COUNT");
        public final static Property AnalyticsEnabled = new Property(66/*ordinal*/, Boolean.class, "analyticsEnabled", false, "ANALYTICS_ENABLED");
        public final static Property GdprComplianceRequired = new Property(67/*ordinal*/, Boolean.class, "gdprComplianceRequired", false, "GDPR_COMPLIANCE_REQUIRED");
        public final static Property PersonalizedAdsEnabled = new Property(68/*ordinal*/, Boolean.class, "personalizedAdsEnabled", false, "PERSONALIZED_ADS_ENABLED");
        public final static Property ShouldShowPrivacyPolicy = new Property(69/*ordinal*/, Boolean.class, "shouldShowPrivacyPolicy", false, "SHOULD_SHOW_PRIVACY_POLICY");
        public final static Property ShouldShowTermsOfUse = new Property(70/*ordinal*/, Boolean.class, "shouldShowTermsOfUse", false, "SHOULD_SHOW_TERMS_OF_USE");
        public final static Property PrivacyPolicyUrl = new Property(71/*ordinal*/, String.class, "privacyPolicyUrl", false, "PRIVACY_POLICY_URL");
        public final static Property TermsOfUseUrl = new Property(72/*ordinal*/, String.class, "termsOfUseUrl", false, "TERMS_OF_USE_URL");
        public final static Property DidPromptForAnalyticsOptIn = new Property(73/*ordinal*/, Boolean.class, "didPromptForAnalyticsOptIn", false, "DID_PROMPT_FOR_ANALYTICS_OPT_IN");
        public final static Property DidPromptForPersonalizedAdsOptIn = new Property(74/*ordinal*/, Boolean.class, "didPromptForPersonalizedAdsOptIn", false, "DID_PROMPT_FOR_PERSONALIZED_ADS_OPT_IN");
        /**
         * From here through ordinal 81 the type is primitive boolean.class, unlike the boxed
         * Boolean.class flags above. A boxed type admits null and a primitive does not, so changing
         * either form alters how missing values are handled.
         */
        public final static Property DidInteractWithInstitutionBanner = new Property(75/*ordinal*/, boolean.class, "didInteractWithInstitutionBanner", false, "DID_INTERACT_WITH_INSTITUTION_BANNER");
        public final static Property DidInteractWithFeaturedFeedJournalsCard = new Property(76/*ordinal*/, boolean.class, "didInteractWithFeaturedFeedJournalsCard", false, "DID_INTERACT_WITH_FEATURED_FEED_JOURNALS_CARD");
        public final static Property DidInteractWithFeaturedFeedKeywordsCard = new Property(77/*ordinal*/, boolean.class, "didInteractWithFeaturedFeedKeywordsCard", false, "DID_INTERACT_WITH_FEATURED_FEED_KEYWORDS_CARD");
        public final static Property DidInteractWithFeaturedFeedCollectionsCard = new Property(78/*ordinal*/, boolean.class, "didInteractWithFeaturedFeedCollectionsCard", false, "DID_INTERACT_WITH_FEATURED_FEED_COLLECTIONS_CARD");
        public final static Property MedscapeAccntOptIn = new Property(79/*ordinal*/, boolean.class, "medscapeAccntOptIn", false, "MEDSCAPE_ACCNT_OPT_IN");
        public final static Property DidPromptForExtraSpecialtiesScreen = new Property(80/*ordinal*/, boolean.class, "didPromptForExtraSpecialtiesScreen", false, "DID_PROMPT_FOR_EXTRA_SPECIALTIES_SCREEN");
        public final static Property SetupComplete = new Property(81/*ordinal*/, boolean.class, "setupComplete", false, "SETUP_COMPLETE");
        /**
         * Ordinals 82..89 are Long columns named for other records. Like every boxed Long here, each
         * can be null when no value is set.
         */
        public final static Property PaperId = new Property(82/*ordinal*/, Long.class, "paperId", false, "PAPER_ID");
        /**
         * This column is named INSTITUTION_ID. Code joining on it must use this exact name, since
         * other tables in this package also carry institution columns under different names.
         */
        public final static Property InstitutionId = new Property(83/*ordinal*/, Long.class, "institutionId", false, "INSTITUTION_ID");
        public final static Property LocationId = new Property(84/*ordinal*/, Long.class, "locationId", false, "LOCATION_ID");
        public final static Property ProfessionId = new Property(85/*ordinal*/, Long.class, "professionId", false, "PROFESSION_ID");
        public final static Property SpecialtyId = new Property(86/*ordinal*/, Long.class, "specialtyId", false, "SPECIALTY_ID");
        public final static Property JournalId = new Property(87/*ordinal*/, Long.class, "journalId", false, "JOURNAL_ID");
        public final static Property KeywordId = new Property(88/*ordinal*/, Long.class, "keywordId", false, "KEYWORD_ID");
        public final static Property LabelCollectionId = new Property(89/*ordinal*/, Long.class, "labelCollectionId", false, "LABEL_COLLECTION_ID");
    };
}
