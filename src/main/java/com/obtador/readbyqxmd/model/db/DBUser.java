/*
 * Holds one user's stored settings, flags, counters and dates as a greenDAO entity, together with
 * foreign-key ids for single related rows and lists of child rows that point back to this user.
 * Each to-one getter compares the current id with the key it last resolved and loads through the
 * attached DaoSession when they differ. Each to-many getter queries once by id and caches the list
 * until its reset method clears it. The list setters move ownership: they null the user link on
 * the rows now cached, write them, then stamp the new rows with getId() and write those. Relation
 * loading, the list setters and update() rely on a session given through __setDaoSession; getters
 * and update() throw DaoException when they must use it while detached.
 */
package com.obtador.readbyqxmd.model.db;

import com.obtador.readbyqxmd.model.api.response.APIConsentLocation;
import com.obtador.readbyqxmd.model.api.response.APIConsentUser;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.DaoException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Instances come from the empty constructor or the all-values constructor; neither sets the
 * session, the cached lists or the resolved keys, so every relation starts unresolved and loads on
 * first access.
 */
public class DBUser {

    /**
     * Primary key of this row; the to-many getters pass it to their _queryDBUser_ queries, and the
     * list setters stamp it through getId() onto child rows, so it must be set before either is
     * used.
     */
    private Long id;

    private String appVersion;
    private Boolean autoAttachPDFs;
    private Boolean autoStartDownload;
    private Long availablePaperCount;
    private Long availableSearchPaperCount;
    private Boolean didPromptForCmeTracking;
    private Boolean didShowAbstractButtonTip;
    private Boolean didShowDownloadTip;
    private Boolean didShowProxySetupReminder;
    private Boolean didShowPublicLabelFromCollectionsViewTip;
    private Boolean didShowPublicLabelFromLabelsViewTip;
    private Boolean didShowScrollTip;
    private Boolean didShowTutorialOverlay;
    private String dropboxUserID;
    private String email;
    private String emailEncoded;
    private String firstName;
    /**
     * A separate Long from id; the relation code in this class uses id, never this value.
     */
    private Long identifier;
    private Boolean isValidated;
    private Boolean isVerified;
    private String lastName;
    private String nickname;
    private String description;
    private String npi;
    private Boolean cmeTracking;
    private String zipCode;
    private Boolean playDownloadNotificationAlert;
    private Double secondsUsageSinceLastRefresh;
    private Boolean shouldRefresh;
    private Boolean shouldRefreshTopics;
    private Boolean showPaperColors;
    private String temporaryURLModifier;
    private Double totalSecondsUsage;
    private Boolean useDefaultURLProtocol;
    private Boolean useVerticalScrolling;

    private String lastSearchTerm;
    private Date lastRefreshDate;

    private Boolean needsRecentsRefresh;
    private Boolean needsFavesRefresh;
    private Boolean hasCompletedPersonalization;

    private Long paywalledArticleDownloadCount;
    private Date paywalledArticleDownloadCountDate;
    private Date librarySubscribeContactDate;
    private Long availableSearchCollectionsCount;
    private Integer darkMode;
    private Integer autoPdfDownloadMode;

    private Boolean shouldRefreshFeatured;
    private Boolean shouldRefreshJournals;
    private Boolean shouldRefreshKeywords;
    private Boolean shouldRefreshPublicCollections;
    private Boolean shouldRefreshRecents;
    private Boolean shouldRefreshPrivateCollections;

    private Date feedLastUpdateDateFeatured;
    private Date feedLastUpdateDateJournals;
    private Date feedLastUpdateDateKeywords;
    private Date feedLastUpdateDatePublicCollections;
    private Date feedLastUpdateDateRecents;
    private Date feedLastUpdateDatePrivateCollections;

    private Boolean cmeEnabled;
    private Boolean pnTokenSentToServer;
    private Boolean neverShowProxyPromptAgain;
    private Boolean neverShowInvertedPdfPromptAgain;
    private Boolean neverShowWebViewInDarkModeAlertPromptAgain;
    private Boolean invertPdfInDarkMode;

    private Long availableSearchTopicsCount;

    // GDPR Compliance Info
    private Boolean analyticsEnabled;
    private Boolean gdprComplianceRequired;
    private Boolean personalizedAdsEnabled;
    private Boolean shouldShowPrivacyPolicy;
    private Boolean shouldShowTermsOfUse;
    private String privacyPolicyUrl;
    private String termsOfUseUrl;

    // GDPR Prompt Info
    private Boolean didPromptForAnalyticsOptIn;
    private Boolean didPromptForPersonalizedAdsOptIn;

    // Analytics - boolean defaults to false instead of null
    private boolean didInteractWithInstitutionBanner;
    private boolean didInteractWithFeaturedFeedJournalsCard;
    private boolean didInteractWithFeaturedFeedKeywordsCard;
    private boolean didInteractWithFeaturedFeedCollectionsCard;
    private boolean medscapeAccntOptIn;
    private boolean didPromptForExtraSpecialtiesScreen;
    private boolean setupComplete;

    // Ad Targeting Values:
    private String profileAdSegvars;

    private String tidMap;

    // Debug Prefs
    private Boolean debugEnabled;

    // DaoSession Elements:

    private Long paperId;
    /**
     * Written only through setCurrentPaper, which keeps it, paperId and currentPaper__resolvedKey
     * in step.
     */
    private DBPaper currentPaper;

    /**
     * Foreign key paired with institution; setInstitution updates both and the resolved key
     * together, while setInstitutionId changes only this value.
     */
    private Long institutionId;
    private DBInstitution institution;

    /**
     * getLocation reloads whenever this id differs from location__resolvedKey, so changing it
     * through setLocationId is enough for the next getLocation to fetch the row for the new id.
     */
    private Long locationId;
    private DBLocation location;

    /**
     * Paired with profession and profession__resolvedKey the same way locationId is paired with
     * location.
     */
    private Long professionId;
    private DBProfession profession;

    /**
     * Key for the single specialty object; it is a different link from the specialties list, which
     * is tied by the specialties' own user id.
     */
    private Long specialtyId;
    private DBSpecialty specialty;

    /**
     * Paired with activeJournal; setActiveJournal writes the object, this id and the resolved key
     * under one lock.
     */
    private Long journalId;
    private DBJournal activeJournal;

    /**
     * Paired with activeKeyword in the same way journalId is paired with activeJournal.
     */
    private Long keywordId;
    private DBKeyword activeKeyword;

    /**
     * Kept and exposed only as a raw id; no object field or resolved key is paired with it.
     */
    private Long labelCollectionId;

    /**
     * Resolved into promotedLabelCollection by getPromotedLabelCollection when this id differs
     * from the last resolved key.
     */
    private Long promotedLabelCollectionId;
    private DBLabelCollection promotedLabelCollection;

    // End DaoSession Elements

    private List<DBConsentUser> currentConsents;

    /**
     * Required and to-request consent locations share the DBConsentLocation type but are filled by
     * different queries and linked through different user-id setters, so the same row type forms
     * two separate relations.
     */
    private List<DBConsentLocation> consentLocationsRequired;

    /**
     * Filled by _queryDBUser_ConsentLocationsToRequest and replaced by setConsentsToRequest;
     * getConsentsToRequestFilteredForApp reads it.
     */
    private List<DBConsentLocation> consentLocationsToRequest;

    /**
     * One of three DBLabelCollection lists: this one is linked through userId, searchCollections
     * through searchUserId and activeLabelCollections through activeLabelCollectionsUserId, as the
     * setters below show.
     */
    private List<DBLabelCollection> labelCollections;

    private List<DBJournal> journals;

    private List<DBKeyword> keywords;

    private List<DBLabel> labels;

    /**
     * papers and searchPapers are both DBPaper lists, linked through userId with featuredRank and
     * through searchUserId with searchRank, so one paper row can belong to both at once.
     */
    private List<DBPaper> papers;

    private List<DBRecent> recents;

    /**
     * Cached search results; setSearchPapersSorted appends to this field directly after
     * getSearchPapers has filled it.
     */
    private List<DBPaper> searchPapers;

    private List<DBTopic> searchTopics;

    private List<DBProxy> proxies;

    /**
     * Institutions linked to this user by their user id, kept apart from the single institution
     * held by institutionId.
     */
    private List<DBInstitution> institutionProxies;

    private List<DBSpecialty> specialties;

    /**
     * Viewed-item rows are only inserted and deleted through the add and clear methods below,
     * which also keep this cache in step.
     */
    private List<DBViewedItemId> viewedItemIds;

    /**
     * Same handling as viewedItemIds, but the rows carry String identifiers instead of Long.
     */
    private List<DBViewedPromotionItemId> viewedPromotionItemIds;

    private List<DBLabelCollection> searchCollections;

    private List<DBPaper> activePapers;

    private List<DBLabelCollection> activeLabelCollections;

    // ====================================================================================================

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DBUserDao myDao;

    /**
     * Each __resolvedKey field records the id its object field was last loaded or set for; a null
     * or different key makes the matching getter query the database again.
     */
    private Long currentPaper__resolvedKey;

    private Long location__resolvedKey;

    private Long institution__resolvedKey;

    private Long profession__resolvedKey;

    private Long activeJournal__resolvedKey;

    private Long activeKeyword__resolvedKey;

    private Long promotedLabelCollection__resolvedKey;

    private Long specialty__resolvedKey;

    private int totalUnreadJournalCount = -1;
    private int totalUnreadCollectionCount = -1;
    private int totalUnreadKeywordCount = -1;

    /**
     * Leaves every field at its default (null, false, or -1 for the unread counters) with no
     * session attached, so relation getters throw DaoException until __setDaoSession runs.
     */
    public DBUser() {
    }

    /**
     * Takes every value field in declaration order, ending with the nine foreign-key ids; relation
     * objects, cached lists and resolved keys stay null, so each to-one getter loads on its first
     * call.
     */
    public DBUser(Long id, String appVersion, Boolean autoAttachPDFs, Boolean autoStartDownload,
            Long availablePaperCount, Long availableSearchPaperCount, Boolean didPromptForCmeTracking,
            Boolean didShowAbstractButtonTip, Boolean didShowDownloadTip, Boolean didShowProxySetupReminder,
            Boolean didShowPublicLabelFromCollectionsViewTip, Boolean didShowPublicLabelFromLabelsViewTip,
            Boolean didShowScrollTip, Boolean didShowTutorialOverlay, String dropboxUserID, String email,
            String emailEncoded, String firstName, Long identifier, Boolean isValidated, Boolean isVerified,
            String lastName, String nickname, String description, String npi, Boolean cmeTracking, String zipCode,
            Boolean playDownloadNotificationAlert, Double secondsUsageSinceLastRefresh, Boolean shouldRefresh,
            Boolean shouldRefreshTopics, Boolean showPaperColors, String temporaryURLModifier, Double totalSecondsUsage,
            Boolean useDefaultURLProtocol, Boolean useVerticalScrolling, String lastSearchTerm, Date lastRefreshDate,
            Boolean needsRecentsRefresh, Boolean needsFavesRefresh, Boolean hasCompletedPersonalization,
            Long paywalledArticleDownloadCount, Date paywalledArticleDownloadCountDate, Date librarySubscribeContactDate,
            Long availableSearchCollectionsCount, Integer darkMode, Integer autoPdfDownloadMode, Boolean shouldRefreshFeatured,
            Boolean shouldRefreshJournals, Boolean shouldRefreshKeywords, Boolean shouldRefreshPublicCollections,
            Boolean shouldRefreshRecents, Boolean shouldRefreshPrivateCollections, Date feedLastUpdateDateFeatured,
            Date feedLastUpdateDateJournals, Date feedLastUpdateDateKeywords, Date feedLastUpdateDatePublicCollections,
            Date feedLastUpdateDateRecents, Date feedLastUpdateDatePrivateCollections, Boolean cmeEnabled,
            Boolean pnTokenSentToServer, Boolean neverShowProxyPromptAgain, Boolean neverShowInvertedPdfPromptAgain,
            Boolean neverShowWebViewInDarkModeAlertPromptAgain, Boolean invertPdfInDarkMode,
            Long availableSearchTopicsCount, Boolean analyticsEnabled, Boolean gdprComplianceRequired,
            Boolean personalizedAdsEnabled, Boolean shouldShowPrivacyPolicy, Boolean shouldShowTermsOfUse,
            String privacyPolicyUrl, String termsOfUseUrl, Boolean didPromptForAnalyticsOptIn,
            Boolean didPromptForPersonalizedAdsOptIn, boolean didInteractWithInstitutionBanner,
            boolean didInteractWithFeaturedFeedJournalsCard, boolean didInteractWithFeaturedFeedKeywordsCard,
            boolean didInteractWithFeaturedFeedCollectionsCard, boolean medscapeAccntOptIn,
            boolean didPromptForExtraSpecialtiesScreen, boolean setupComplete, String profileAdSegvars, String tidMap,
            Boolean debugEnabled, Long paperId, Long institutionId, Long locationId, Long professionId,
            Long specialtyId, Long journalId, Long keywordId, Long labelCollectionId, Long promotedLabelCollectionId) {
        this.id = id;
        this.appVersion = appVersion;
        this.autoAttachPDFs = autoAttachPDFs;
        this.autoStartDownload = autoStartDownload;
        this.availablePaperCount = availablePaperCount;
        this.availableSearchPaperCount = availableSearchPaperCount;
        this.didPromptForCmeTracking = didPromptForCmeTracking;
        this.didShowAbstractButtonTip = didShowAbstractButtonTip;
        this.didShowDownloadTip = didShowDownloadTip;
        this.didShowProxySetupReminder = didShowProxySetupReminder;
        this.didShowPublicLabelFromCollectionsViewTip = didShowPublicLabelFromCollectionsViewTip;
        this.didShowPublicLabelFromLabelsViewTip = didShowPublicLabelFromLabelsViewTip;
        this.didShowScrollTip = didShowScrollTip;
        this.didShowTutorialOverlay = didShowTutorialOverlay;
        this.dropboxUserID = dropboxUserID;
        this.email = email;
        this.emailEncoded = emailEncoded;
        this.firstName = firstName;
        this.identifier = identifier;
        this.isValidated = isValidated;
        this.isVerified = isVerified;
        this.lastName = lastName;
        this.nickname = nickname;
        this.description = description;
        this.npi = npi;
        this.cmeTracking = cmeTracking;
        this.zipCode = zipCode;
        this.playDownloadNotificationAlert = playDownloadNotificationAlert;
        this.secondsUsageSinceLastRefresh = secondsUsageSinceLastRefresh;
        this.shouldRefresh = shouldRefresh;
        this.shouldRefreshTopics = shouldRefreshTopics;
        this.showPaperColors = showPaperColors;
        this.temporaryURLModifier = temporaryURLModifier;
        this.totalSecondsUsage = totalSecondsUsage;
        this.useDefaultURLProtocol = useDefaultURLProtocol;
        this.useVerticalScrolling = useVerticalScrolling;
        this.lastSearchTerm = lastSearchTerm;
        this.lastRefreshDate = lastRefreshDate;
        this.needsRecentsRefresh = needsRecentsRefresh;
        this.needsFavesRefresh = needsFavesRefresh;
        this.hasCompletedPersonalization = hasCompletedPersonalization;
        this.paywalledArticleDownloadCount = paywalledArticleDownloadCount;
        this.paywalledArticleDownloadCountDate = paywalledArticleDownloadCountDate;
        this.librarySubscribeContactDate = librarySubscribeContactDate;
        this.availableSearchCollectionsCount = availableSearchCollectionsCount;
        this.darkMode = darkMode;
        this.autoPdfDownloadMode = autoPdfDownloadMode;
        this.shouldRefreshFeatured = shouldRefreshFeatured;
        this.shouldRefreshJournals = shouldRefreshJournals;
        this.shouldRefreshKeywords = shouldRefreshKeywords;
        this.shouldRefreshPublicCollections = shouldRefreshPublicCollections;
        this.shouldRefreshRecents = shouldRefreshRecents;
        this.shouldRefreshPrivateCollections = shouldRefreshPrivateCollections;
        this.feedLastUpdateDateFeatured = feedLastUpdateDateFeatured;
        this.feedLastUpdateDateJournals = feedLastUpdateDateJournals;
        this.feedLastUpdateDateKeywords = feedLastUpdateDateKeywords;
        this.feedLastUpdateDatePublicCollections = feedLastUpdateDatePublicCollections;
        this.feedLastUpdateDateRecents = feedLastUpdateDateRecents;
        this.feedLastUpdateDatePrivateCollections = feedLastUpdateDatePrivateCollections;
        this.cmeEnabled = cmeEnabled;
        this.pnTokenSentToServer = pnTokenSentToServer;
        this.neverShowProxyPromptAgain = neverShowProxyPromptAgain;
        this.neverShowInvertedPdfPromptAgain = neverShowInvertedPdfPromptAgain;
        this.neverShowWebViewInDarkModeAlertPromptAgain = neverShowWebViewInDarkModeAlertPromptAgain;
        this.invertPdfInDarkMode = invertPdfInDarkMode;
        this.availableSearchTopicsCount = availableSearchTopicsCount;
        this.analyticsEnabled = analyticsEnabled;
        this.gdprComplianceRequired = gdprComplianceRequired;
        this.personalizedAdsEnabled = personalizedAdsEnabled;
        this.shouldShowPrivacyPolicy = shouldShowPrivacyPolicy;
        this.shouldShowTermsOfUse = shouldShowTermsOfUse;
        this.privacyPolicyUrl = privacyPolicyUrl;
        this.termsOfUseUrl = termsOfUseUrl;
        this.didPromptForAnalyticsOptIn = didPromptForAnalyticsOptIn;
        this.didPromptForPersonalizedAdsOptIn = didPromptForPersonalizedAdsOptIn;
        this.didInteractWithInstitutionBanner = didInteractWithInstitutionBanner;
        this.didInteractWithFeaturedFeedJournalsCard = didInteractWithFeaturedFeedJournalsCard;
        this.didInteractWithFeaturedFeedKeywordsCard = didInteractWithFeaturedFeedKeywordsCard;
        this.didInteractWithFeaturedFeedCollectionsCard = didInteractWithFeaturedFeedCollectionsCard;
        this.medscapeAccntOptIn = medscapeAccntOptIn;
        this.didPromptForExtraSpecialtiesScreen = didPromptForExtraSpecialtiesScreen;
        this.setupComplete = setupComplete;
        this.profileAdSegvars = profileAdSegvars;
        this.tidMap = tidMap;
        this.debugEnabled = debugEnabled;
        this.paperId = paperId;
        this.institutionId = institutionId;
        this.locationId = locationId;
        this.professionId = professionId;
        this.specialtyId = specialtyId;
        this.journalId = journalId;
        this.keywordId = keywordId;
        this.labelCollectionId = labelCollectionId;
        this.promotedLabelCollectionId = promotedLabelCollectionId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Kept so relation getters and list setters can reach the DAOs; the field is transient and
        // is not part of the stored row.
        this.daoSession = daoSession;
        // myDao is derived from the session so update() can write this row; a null session
        // detaches both, after which update() and the lazy getters throw DaoException.
        myDao = daoSession != null ? daoSession.getDBUserDao() : null;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public Boolean getAutoAttachPDFs() {
        return this.autoAttachPDFs;
    }

    public void setAutoAttachPDFs(Boolean autoAttachPDFs) {
        this.autoAttachPDFs = autoAttachPDFs;
    }

    public Boolean getAutoStartDownload() {
        return this.autoStartDownload;
    }

    public void setAutoStartDownload(Boolean autoStartDownload) {
        this.autoStartDownload = autoStartDownload;
    }

    public Long getAvailablePaperCount() {
        return this.availablePaperCount;
    }

    public void setAvailablePaperCount(Long availablePaperCount) {
        this.availablePaperCount = availablePaperCount;
    }

    public Long getAvailableSearchPaperCount() {
        return this.availableSearchPaperCount;
    }

    public void setAvailableSearchPaperCount(Long availableSearchPaperCount) {
        this.availableSearchPaperCount = availableSearchPaperCount;
    }

    public Boolean getDidPromptForCmeTracking() {
        return this.didPromptForCmeTracking;
    }

    public Boolean getDidShowAbstractButtonTip() {
        return this.didShowAbstractButtonTip;
    }

    public Boolean getDidShowDownloadTip() {
        return this.didShowDownloadTip;
    }

    public Boolean getDidShowProxySetupReminder() {
        return this.didShowProxySetupReminder;
    }

    public Boolean getDidShowPublicLabelFromCollectionsViewTip() {
        return this.didShowPublicLabelFromCollectionsViewTip;
    }

    public Boolean getDidShowPublicLabelFromLabelsViewTip() {
        return this.didShowPublicLabelFromLabelsViewTip;
    }

    public Boolean getDidShowScrollTip() {
        return this.didShowScrollTip;
    }

    public Boolean getDidShowTutorialOverlay() {
        return this.didShowTutorialOverlay;
    }

    public String getDropboxUserID() {
        return this.dropboxUserID;
    }

    public String getEmail() {
        return this.email;
    }

    public String getEmailEncoded() {
        return this.emailEncoded;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public Long getIdentifier() {
        return this.identifier;
    }

    public void setIdentifier(Long identifier) {
        this.identifier = identifier;
    }

    public Boolean getIsValidated() {
        return this.isValidated;
    }

    public void setIsValidated(Boolean isValidated) {
        this.isValidated = isValidated;
    }

    public Boolean getIsVerified() {
        return this.isVerified;
    }

    public String getLastName() {
        return this.lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNpi() {
        return this.npi;
    }

    public void setNpi(String npi) {
        this.npi = npi;
    }

    public Boolean getCmeTracking() {
        return this.cmeTracking;
    }

    public String getZipCode() {
        return this.zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public Boolean getPlayDownloadNotificationAlert() {
        return this.playDownloadNotificationAlert;
    }

    public void setPlayDownloadNotificationAlert(
            Boolean playDownloadNotificationAlert) {
        this.playDownloadNotificationAlert = playDownloadNotificationAlert;
    }

    public Double getSecondsUsageSinceLastRefresh() {
        return this.secondsUsageSinceLastRefresh;
    }

    public Boolean getShouldRefresh() {
        return this.shouldRefresh;
    }

    public Boolean getShouldRefreshTopics() {
        return this.shouldRefreshTopics;
    }

    public Boolean getShowPaperColors() {
        return this.showPaperColors;
    }

    public void setShowPaperColors(Boolean showPaperColors) {
        this.showPaperColors = showPaperColors;
    }

    public String getTemporaryURLModifier() {
        return this.temporaryURLModifier;
    }

    public Double getTotalSecondsUsage() {
        return this.totalSecondsUsage;
    }

    public Boolean getUseDefaultURLProtocol() {
        return this.useDefaultURLProtocol;
    }

    public void setUseDefaultURLProtocol(Boolean useDefaultURLProtocol) {
        this.useDefaultURLProtocol = useDefaultURLProtocol;
    }

    public Boolean getUseVerticalScrolling() {
        return this.useVerticalScrolling;
    }

    public String getLastSearchTerm() {
        return this.lastSearchTerm;
    }

    public Date getLastRefreshDate() {
        return this.lastRefreshDate;
    }

    public void setLastRefreshDate(Date lastRefreshDate) {
        this.lastRefreshDate = lastRefreshDate;
    }

    public Boolean getNeedsRecentsRefresh() {
        return this.needsRecentsRefresh;
    }

    public void setNeedsRecentsRefresh(Boolean needsRecentsRefresh) {
        this.needsRecentsRefresh = needsRecentsRefresh;
    }

    public Boolean getNeedsFavesRefresh() {
        return this.needsFavesRefresh;
    }

    public void setNeedsFavesRefresh(Boolean needsFavesRefresh) {
        this.needsFavesRefresh = needsFavesRefresh;
    }

    public Boolean getHasCompletedPersonalization() {
        return this.hasCompletedPersonalization;
    }

    public void setHasCompletedPersonalization(Boolean hasCompletedPersonalization) {
        this.hasCompletedPersonalization = hasCompletedPersonalization;
    }

    public Long getPaywalledArticleDownloadCount() {
        return this.paywalledArticleDownloadCount;
    }

    public void setPaywalledArticleDownloadCount(Long paywalledArticleDownloadCount) {
        this.paywalledArticleDownloadCount = paywalledArticleDownloadCount;
    }

    public Date getPaywalledArticleDownloadCountDate() {
        return this.paywalledArticleDownloadCountDate;
    }

    public void setPaywalledArticleDownloadCountDate(Date paywalledArticleDownloadCountDate) {
        this.paywalledArticleDownloadCountDate = paywalledArticleDownloadCountDate;
    }

    public Date getLibrarySubscribeContactDate() {
        return this.librarySubscribeContactDate;
    }

    public void setLibrarySubscribeContactDate(Date librarySubscribeContactDate) {
        this.librarySubscribeContactDate = librarySubscribeContactDate;
    }

    public Long getAvailableSearchCollectionsCount() {
        return this.availableSearchCollectionsCount;
    }

    public void setAvailableSearchCollectionsCount(Long availableSearchCollectionsCount) {
        this.availableSearchCollectionsCount = availableSearchCollectionsCount;
    }

    public Integer getDarkMode() {
        return this.darkMode;
    }

    public void setDarkMode(Integer darkMode) {
        this.darkMode = darkMode;
    }

    public Integer getAutoPdfDownloadMode() {
        return this.autoPdfDownloadMode;
    }

    public Boolean getShouldRefreshFeatured() {
        return this.shouldRefreshFeatured;
    }

    public void setShouldRefreshFeatured(Boolean shouldRefreshFeatured) {
        this.shouldRefreshFeatured = shouldRefreshFeatured;
    }

    public Boolean getShouldRefreshJournals() {
        return this.shouldRefreshJournals;
    }

    public void setShouldRefreshJournals(Boolean shouldRefreshJournals) {
        this.shouldRefreshJournals = shouldRefreshJournals;
    }

    public Boolean getShouldRefreshKeywords() {
        return this.shouldRefreshKeywords;
    }

    public void setShouldRefreshKeywords(Boolean shouldRefreshKeywords) {
        this.shouldRefreshKeywords = shouldRefreshKeywords;
    }

    public Boolean getShouldRefreshPublicCollections() {
        return this.shouldRefreshPublicCollections;
    }

    public void setShouldRefreshPublicCollections(Boolean shouldRefreshPublicCollections) {
        this.shouldRefreshPublicCollections = shouldRefreshPublicCollections;
    }

    public Boolean getShouldRefreshRecents() {
        return this.shouldRefreshRecents;
    }

    public void setShouldRefreshRecents(Boolean shouldRefreshRecents) {
        this.shouldRefreshRecents = shouldRefreshRecents;
    }

    public Boolean getShouldRefreshPrivateCollections() {
        return this.shouldRefreshPrivateCollections;
    }

    public void setShouldRefreshPrivateCollections(Boolean shouldRefreshPrivateCollections) {
        this.shouldRefreshPrivateCollections = shouldRefreshPrivateCollections;
    }

    public Date getFeedLastUpdateDateFeatured() {
        return this.feedLastUpdateDateFeatured;
    }

    public Date getFeedLastUpdateDateJournals() {
        return this.feedLastUpdateDateJournals;
    }

    public Date getFeedLastUpdateDateKeywords() {
        return this.feedLastUpdateDateKeywords;
    }

    public Date getFeedLastUpdateDatePublicCollections() {
        return this.feedLastUpdateDatePublicCollections;
    }

    public Date getFeedLastUpdateDateRecents() {
        return this.feedLastUpdateDateRecents;
    }

    public Date getFeedLastUpdateDatePrivateCollections() {
        return this.feedLastUpdateDatePrivateCollections;
    }

    public Boolean getCmeEnabled() {
        return this.cmeEnabled;
    }

    public Boolean getPnTokenSentToServer() {
        return this.pnTokenSentToServer;
    }

    public void setPnTokenSentToServer(Boolean pnTokenSentToServer) {
        this.pnTokenSentToServer = pnTokenSentToServer;
    }

    public Boolean getNeverShowProxyPromptAgain() {
        return this.neverShowProxyPromptAgain;
    }

    public void setNeverShowProxyPromptAgain(Boolean neverShowProxyPromptAgain) {
        this.neverShowProxyPromptAgain = neverShowProxyPromptAgain;
    }

    public Boolean getNeverShowInvertedPdfPromptAgain() {
        return this.neverShowInvertedPdfPromptAgain;
    }

    public void setNeverShowInvertedPdfPromptAgain(Boolean val) {
        this.neverShowInvertedPdfPromptAgain = val;
    }

    public Boolean getNeverShowWebViewInDarkModeAlertPromptAgain() {
        return this.neverShowWebViewInDarkModeAlertPromptAgain;
    }

    public void setNeverShowWebViewInDarkModeAlertPromptAgain(Boolean val) {
        this.neverShowWebViewInDarkModeAlertPromptAgain = val;
    }

    public Boolean getInvertPdfInDarkMode() {
        return this.invertPdfInDarkMode;
    }

    public Long getAvailableSearchTopicsCount() {
        return this.availableSearchTopicsCount;
    }

    public void setAvailableSearchTopicsCount(Long availableSearchTopicsCount) {
        this.availableSearchTopicsCount = availableSearchTopicsCount;
    }

    public Boolean getAnalyticsEnabled() {
        return this.analyticsEnabled;
    }

    public void setAnalyticsEnabled(Boolean analyticsEnabled) {
        this.analyticsEnabled = analyticsEnabled;
    }

    public Boolean getGdprComplianceRequired() {
        return this.gdprComplianceRequired;
    }

    public void setGdprComplianceRequired(Boolean gdprComplianceRequired) {
        this.gdprComplianceRequired = gdprComplianceRequired;
    }

    public Boolean getPersonalizedAdsEnabled() {
        return this.personalizedAdsEnabled;
    }

    public void setPersonalizedAdsEnabled(Boolean personalizedAdsEnabled) {
        this.personalizedAdsEnabled = personalizedAdsEnabled;
    }

    public Boolean getShouldShowPrivacyPolicy() {
        return this.shouldShowPrivacyPolicy;
    }

    public void setShouldShowPrivacyPolicy(Boolean shouldShowPrivacyPolicy) {
        this.shouldShowPrivacyPolicy = shouldShowPrivacyPolicy;
    }

    public Boolean getShouldShowTermsOfUse() {
        return this.shouldShowTermsOfUse;
    }

    public void setShouldShowTermsOfUse(Boolean shouldShowTermsOfUse) {
        this.shouldShowTermsOfUse = shouldShowTermsOfUse;
    }

    public String getPrivacyPolicyUrl() {
        return this.privacyPolicyUrl;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    public String getTermsOfUseUrl() {
        return this.termsOfUseUrl;
    }

    public void setTermsOfUseUrl(String termsOfUseUrl) {
        this.termsOfUseUrl = termsOfUseUrl;
    }

    public Boolean getDidPromptForAnalyticsOptIn() {
        return this.didPromptForAnalyticsOptIn;
    }

    public void setDidPromptForAnalyticsOptIn(Boolean didPromptForAnalyticsOptIn) {
        this.didPromptForAnalyticsOptIn = didPromptForAnalyticsOptIn;
    }

    public Boolean getDidPromptForPersonalizedAdsOptIn() {
        return this.didPromptForPersonalizedAdsOptIn;
    }

    public void setDidPromptForPersonalizedAdsOptIn(Boolean didPromptForPersonalizedAdsOptIn) {
        this.didPromptForPersonalizedAdsOptIn = didPromptForPersonalizedAdsOptIn;
    }

    public boolean getDidInteractWithInstitutionBanner() {
        return this.didInteractWithInstitutionBanner;
    }

    public void setDidInteractWithInstitutionBanner(boolean didInteractWithInstitutionBanner) {
        this.didInteractWithInstitutionBanner = didInteractWithInstitutionBanner;
    }

    public boolean getDidInteractWithFeaturedFeedJournalsCard() {
        return this.didInteractWithFeaturedFeedJournalsCard;
    }

    public boolean getDidInteractWithFeaturedFeedKeywordsCard() {
        return this.didInteractWithFeaturedFeedKeywordsCard;
    }

    public boolean getDidInteractWithFeaturedFeedCollectionsCard() {
        return this.didInteractWithFeaturedFeedCollectionsCard;
    }

    public boolean getMedscapeAccntOptIn() {
        return this.medscapeAccntOptIn;
    }

    public boolean getDidPromptForExtraSpecialtiesScreen() {
        return this.didPromptForExtraSpecialtiesScreen;
    }

    public boolean getSetupComplete() {
        return this.setupComplete;
    }

    public void setSetupComplete(boolean setupComplete) {
        this.setupComplete = setupComplete;
    }

    public String getProfileAdSegvars() {
        return profileAdSegvars;
    }

    public void setProfileAdSegvars(String profileAdSegvars) {
        this.profileAdSegvars = profileAdSegvars;
    }

    public String getTidMap() { return tidMap; }

    public void setTidMap(String tidMap) { this.tidMap = tidMap; }

    public Boolean getDebugEnabled() {
        return this.debugEnabled;
    }

    public void setDebugEnabled(Boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    /**
     * Returns the stored key even when no paper object has been set; it can differ from
     * currentPaper after setPaperId until a new paper is set.
     */
    public Long getPaperId() {
        return this.paperId;
    }

    /**
     * Returns the raw key; after setInstitutionId it may no longer match the institution object
     * set earlier.
     */
    public Long getInstitutionId() {
        return this.institutionId;
    }

    public Long getLocationId() {
        return this.locationId;
    }

    public Long getProfessionId() {
        return this.professionId;
    }

    public Long getSpecialtyId() {
        return this.specialtyId;
    }

    public Long getJournalId() {
        return this.journalId;
    }

    public Long getKeywordId() {
        return this.keywordId;
    }

    public Long getLabelCollectionId() {
        return this.labelCollectionId;
    }

    public Long getPromotedLabelCollectionId() {
        return this.promotedLabelCollectionId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setCurrentPaper(DBPaper currentPaper) {
        // The object, its id and its resolved key are changed under one lock so they move
        // together.
        synchronized (this) {
            this.currentPaper = currentPaper;
            // A null paper clears paperId; otherwise the paper's own id becomes the key, which is
            // null for a paper whose id is not yet set.
            paperId = currentPaper == null ? null : currentPaper.getId();
            // Setting the resolved key to the same id marks the object as already loaded, so a
            // lazy lookup would not replace it until the id changes.
            currentPaper__resolvedKey = paperId;
        }
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setInstitution(DBInstitution institution) {
        // Same locking as setCurrentPaper so institution, institutionId and
        // institution__resolvedKey stay consistent.
        synchronized (this) {
            this.institution = institution;
            // A null institution clears the key; the given object is kept as is and is not written
            // to the database here.
            institutionId = institution == null ? null : institution.getId();
            institution__resolvedKey = institutionId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public DBLocation getLocation() {
        // The id is read once into __key so the comparison, the load and the stored resolved key
        // all use the same value even if locationId changes meanwhile.
        Long __key = this.locationId;
        // Reload when nothing was resolved yet or the id has moved: resolved key 5 with locationId
        // 7 triggers load(7), while both at 7 returns the cached object with no query. With
        // locationId null the resolved key stays null, so each call repeats the lookup.
        if (location__resolvedKey == null
                || !location__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            // Only reached when a load is needed; an already resolved location is returned even
            // while detached.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBLocationDao targetDao = daoSession.getDBLocationDao();
            // The load runs outside the lock so a slow query does not block other synchronized
            // calls on this user.
            DBLocation locationNew = targetDao.load(__key);
            // Object and key are stored together under the lock so a reader inside a lock does not
            // see one without the other.
            synchronized (this) {
                location = locationNew;
                location__resolvedKey = __key;
            }
        }
        return location;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setLocation(DBLocation location) {
        // Assigning an object here also sets locationId and location__resolvedKey, so a following
        // getLocation returns this object with no query.
        synchronized (this) {
            this.location = location;
            locationId = location == null ? null : location.getId();
            // Because the resolved key equals the new id, getLocation treats the given object as
            // current even if it was never stored.
            location__resolvedKey = locationId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public DBProfession getProfession() {
        // Same resolve-on-change rule as getLocation: professionId 3 after profession__resolvedKey
        // 2 causes one load(3), and repeat calls return the cached profession.
        Long __key = this.professionId;
        // A null resolved key means never loaded or loaded for a null id; either way the branch
        // below runs.
        if (profession__resolvedKey == null
                || !profession__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBProfessionDao targetDao = daoSession.getDBProfessionDao();
            // The new object is fetched before locking, then published together with its key.
            DBProfession professionNew = targetDao.load(__key);
            synchronized (this) {
                profession = professionNew;
                profession__resolvedKey = __key;
            }
        }
        return profession;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setProfession(DBProfession profession) {
        synchronized (this) {
            this.profession = profession;
            professionId = profession == null ? null : profession.getId();
            profession__resolvedKey = professionId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public DBSpecialty getSpecialty() {
        // Uses specialtyId for the single specialty; the specialties list is separate and loaded
        // by getSpecialties.
        Long __key = this.specialtyId;
        // e.g. specialtyId changed from 4 to 9 through setSpecialtyId makes this call load 9; a
        // second call with no change skips the query.
        if (specialty__resolvedKey == null
                || !specialty__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBSpecialtyDao targetDao = daoSession.getDBSpecialtyDao();
            // Loaded through the specialty DAO, the same DAO getSpecialties queries for the list.
            DBSpecialty specialtyNew = targetDao.load(__key);
            synchronized (this) {
                specialty = specialtyNew;
                specialty__resolvedKey = __key;
            }
        }
        return specialty;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setSpecialty(DBSpecialty specialty) {
        synchronized (this) {
            this.specialty = specialty;
            specialtyId = specialty == null ? null : specialty.getId();
            specialty__resolvedKey = specialtyId;
        }
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setActiveJournal(DBJournal activeJournal) {
        // Keeps activeJournal, journalId and activeJournal__resolvedKey consistent under one lock;
        // a null journal clears the key.
        synchronized (this) {
            this.activeJournal = activeJournal;
            // The journal's own id becomes the stored key; setJournalId can later change the key
            // without touching this object.
            journalId = activeJournal == null ? null : activeJournal.getId();
            activeJournal__resolvedKey = journalId;
        }
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setActiveKeyword(DBKeyword activeKeyword) {
        // Same pattern as setActiveJournal for the keyword, its id and its resolved key.
        synchronized (this) {
            this.activeKeyword = activeKeyword;
            keywordId = activeKeyword == null ? null : activeKeyword.getId();
            activeKeyword__resolvedKey = keywordId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public DBLabelCollection getPromotedLabelCollection() {
        // Same resolve-on-change rule as the other to-one getters, using the label collection DAO
        // also used by the three collection lists.
        Long __key = this.promotedLabelCollectionId;
        // e.g. promotedLabelCollectionId 12 with resolved key 12 returns the cached collection;
        // after setPromotedLabelCollectionId(15) the next call loads 15.
        if (promotedLabelCollection__resolvedKey == null
                || !promotedLabelCollection__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBLabelCollectionDao targetDao = daoSession.getDBLabelCollectionDao();
            // A null id gives a null key, so the resolved key stays null and the load is repeated
            // on each call.
            DBLabelCollection promotedLabelCollectionNew = targetDao
                    .load(__key);
            synchronized (this) {
                promotedLabelCollection = promotedLabelCollectionNew;
                promotedLabelCollection__resolvedKey = __key;
            }
        }
        return promotedLabelCollection;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setPromotedLabelCollection(DBLabelCollection promotedLabelCollection) {
        // Stores the collection, its id and the resolved key together so
        // getPromotedLabelCollection returns this object without loading.
        synchronized (this) {
            this.promotedLabelCollection = promotedLabelCollection;
            // A null collection clears the foreign key as well as the object.
            promotedLabelCollectionId = promotedLabelCollection == null ? null
                    : promotedLabelCollection.getId();
            promotedLabelCollection__resolvedKey = promotedLabelCollectionId;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the
     * target entity.
     */
    public List<DBConsentUser> getCurrentConsents() {
        // Checks the cache without the lock first, so the common cached case never waits on it.
        if (currentConsents == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBConsentUserDao targetDao = daoSession.getDBConsentUserDao();
            // The query runs outside the lock and selects consent rows by this user's id.
            List<DBConsentUser> currentConsentsNew = targetDao
                    ._queryDBUser_CurrentConsents(id);
            // Re-checks under the lock so if two threads race, the first stored list wins and both
            // callers return that same instance; the other query result is dropped.
            synchronized (this) {
                if (currentConsents == null) {
                    currentConsents = currentConsentsNew;
                }
            }
        }
        // Returns the cached list object itself, so changes a caller makes to it are seen by later
        // calls until a reset, but are not saved.
        return currentConsents;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCurrentConsents() {
        // Only drops the cache; nothing in the database changes, and the next getCurrentConsents
        // queries again.
        currentConsents = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the
     * target entity.
     */
    public List<DBConsentLocation> getConsentLocationsRequired() {
        // Loads required consent locations once; setRequiredConsents replaces both the rows and
        // this cache.
        if (consentLocationsRequired == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBConsentLocationDao targetDao = daoSession.getDBConsentLocationDao();
            // Chosen by this user's id through the required-locations query; the to-request list
            // uses a different query on the same DAO.
            List<DBConsentLocation> consentLocationsRequiredNew = targetDao
                    ._queryDBUser_ConsentLocationsRequired(id);
            synchronized (this) {
                if (consentLocationsRequired == null) {
                    consentLocationsRequired = consentLocationsRequiredNew;
                }
            }
        }
        return consentLocationsRequired;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetConsentLocationsRequired() {
        consentLocationsRequired = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the
     * target entity.
     */
    public List<DBConsentLocation> getConsentLocationsToRequest() {
        // Same lazy, double-checked load as the other to-many getters, for consent locations still
        // to be requested.
        if (consentLocationsToRequest == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBConsentLocationDao targetDao = daoSession.getDBConsentLocationDao();
            // Selected by id with _queryDBUser_ConsentLocationsToRequest;
            // getConsentsToRequestFilteredForApp filters this list.
            List<DBConsentLocation> consentLocationsToRequestNew = targetDao
                    ._queryDBUser_ConsentLocationsToRequest(id);
            synchronized (this) {
                if (consentLocationsToRequest == null) {
                    consentLocationsToRequest = consentLocationsToRequestNew;
                }
            }
        }
        return consentLocationsToRequest;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetConsentLocationsToRequest() {
        consentLocationsToRequest = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the
     * target entity.
     */
    public List<DBLabelCollection> getLabelCollections() {
        // Loads the collections linked by userId; search and active collections come from their
        // own queries on the same DAO.
        if (labelCollections == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBLabelCollectionDao targetDao = daoSession.getDBLabelCollectionDao();
            // The query result becomes the cache that setLabelCollections reads back to detach old
            // collections.
            List<DBLabelCollection> labelCollectionsNew = targetDao
                    ._queryDBUser_LabelCollections(id);
            synchronized (this) {
                if (labelCollections == null) {
                    labelCollections = labelCollectionsNew;
                }
            }
        }
        return labelCollections;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetLabelCollections() {
        labelCollections = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the
     * target entity.
     */
    public List<DBJournal> getJournals() {
        // Loads journals linked to this user once; setJournals later uses this cache to find the
        // journals to detach.
        if (journals == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBJournalDao targetDao = daoSession.getDBJournalDao();
            // Queries by id through the journal DAO; a reset or a null set through setJournals
            // makes the next call query again.
            List<DBJournal> journalsNew = targetDao._queryDBUser_Journals(id);
            synchronized (this) {
                if (journals == null) {
                    journals = journalsNew;
                }
            }
        }
        return journals;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetJournals() {
        journals = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the
     * target entity.
     */
    public List<DBKeyword> getKeywords() {
        // Loads keywords once and caches them; setKeywords detaches whatever this returns before
        // linking new ones.
        if (keywords == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBKeywordDao targetDao = daoSession.getDBKeywordDao();
            List<DBKeyword> keywordsNew = targetDao._queryDBUser_Keywords(id);
            synchronized (this) {
                if (keywords == null) {
                    keywords = keywordsNew;
                }
            }
        }
        return keywords;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetKeywords() {
        keywords = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the
     * target entity.
     */
    public List<DBLabel> getLabels() {
        // Loads labels linked by userId; the cached list is what setLabels detaches before linking
        // the new list.
        if (labels == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBLabelDao targetDao = daoSession.getDBLabelDao();
            List<DBLabel> labelsNew = targetDao._queryDBUser_Labels(id);
            synchronized (this) {
                if (labels == null) {
                    labels = labelsNew;
                }
            }
        }
        return labels;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetLabels() {
        labels = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the
     * target entity.
     */
    public List<DBPaper> getPapers() {
        // Loads papers by userId; getPapersSorted and setPapersSorted both start from this cache.
        if (papers == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBPaperDao targetDao = daoSession.getDBPaperDao();
            List<DBPaper> papersNew = targetDao._queryDBUser_Papers(id);
            synchronized (this) {
                if (papers == null) {
                    papers = papersNew;
                }
            }
        }
        return papers;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPapers() {
        papers = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the
     * target entity.
     */
    public List<DBRecent> getRecents() {
        // Loads recents once; addRecent scans and edits this cached list to keep one recent per
        // paper.
        if (recents == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBRecentDao targetDao = daoSession.getDBRecentDao();
            List<DBRecent> recentsNew = targetDao._queryDBUser_Recents(id);
            synchronized (this) {
                if (recents == null) {
                    recents = recentsNew;
                }
            }
        }
        return recents;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetRecents() {
        recents = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the
     * target entity.
     */
    public List<DBPaper> getSearchPapers() {
        // Loads search results linked by searchUserId; setSearchPapersSorted relies on this call
        // to fill the field before appending to it.
        if (searchPapers == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBPaperDao targetDao = daoSession.getDBPaperDao();
            List<DBPaper> searchPapersNew = targetDao._queryDBUser_SearchPapers(id);
            synchronized (this) {
                if (searchPapers == null) {
                    searchPapers = searchPapersNew;
                }
            }
        }
        return searchPapers;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetSearchPapers() {
        searchPapers = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the
     * target entity.
     */
    public List<DBTopic> getSearchTopics() {
        // Loads topics linked by the search user id; clearSearchTopics detaches them and resets
        // this cache.
        if (searchTopics == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBTopicDao targetDao = daoSession.getDBTopicDao();
            List<DBTopic> searchTopicsNew = targetDao._queryDBUser_SearchTopics(id);
            synchronized (this) {
                if (searchTopics == null) {
                    searchTopics = searchTopicsNew;
                }
            }
        }
        return searchTopics;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetSearchTopics() {
        searchTopics = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the
     * target entity.
     */
    public List<DBProxy> getProxies() {
        // Loads proxies linked to this user; removeProxy resets this cache rather than editing it.
        if (proxies == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBProxyDao targetDao = daoSession.getDBProxyDao();
            List<DBProxy> proxiesNew = targetDao._queryDBUser_Proxies(id);
            synchronized (this) {
                if (proxies == null) {
                    proxies = proxiesNew;
                }
            }
        }
        return proxies;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetProxies() {
        proxies = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the
     * target entity.
     */
    public List<DBInstitution> getInstitutionProxies() {
        // Loads institutions linked by their user id through the institution DAO, distinct from
        // the single institution field.
        if (institutionProxies == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBInstitutionDao targetDao = daoSession.getDBInstitutionDao();
            List<DBInstitution> institutionProxiesNew = targetDao
                    ._queryDBUser_InstitutionProxies(id);
            synchronized (this) {
                if (institutionProxies == null) {
                    institutionProxies = institutionProxiesNew;
                }
            }
        }
        return institutionProxies;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetInstitutionProxies() {
        institutionProxies = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the
     * target entity.
     */
    public List<DBSpecialty> getSpecialties() {
        // Loads the specialties list; setSpecialties resets this cache so the next call reads the
        // stored links back.
        if (specialties == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBSpecialtyDao targetDao = daoSession.getDBSpecialtyDao();
            List<DBSpecialty> specialtiesNew = targetDao._queryDBUser_Specialties(id);
            synchronized (this) {
                if (specialties == null) {
                    specialties = specialtiesNew;
                }
            }
        }
        return specialties;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetSpecialties() {
        specialties = null;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetActivePapers() {
        activePapers = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the
     * target entity.
     */
    public List<DBViewedItemId> getViewedItemIds() {
        // Loads viewed-item rows; addViewedItemIds appends new rows to this list and
        // clearViewedItemIds deletes its contents.
        if (viewedItemIds == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBViewedItemIdDao targetDao = daoSession.getDBViewedItemIdDao();
            List<DBViewedItemId> viewedItemIdsNew = targetDao
                    ._queryDBUser_ViewedItemIds(id);
            synchronized (this) {
                if (viewedItemIds == null) {
                    viewedItemIds = viewedItemIdsNew;
                }
            }
        }
        return viewedItemIds;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetViewedItemIds() {
        viewedItemIds = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the
     * target entity.
     */
    public List<DBViewedPromotionItemId> getViewedPromotionItemIds() {
        // Same lazy load for String-identified promotion items, used by addViewedPromotionItemIds
        // and clearViewedPromotionItemIds.
        if (viewedPromotionItemIds == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBViewedPromotionItemIdDao targetDao = daoSession
                    .getDBViewedPromotionItemIdDao();
            List<DBViewedPromotionItemId> viewedPromotionItemIdsNew = targetDao
                    ._queryDBUser_ViewedPromotionItemIds(id);
            synchronized (this) {
                if (viewedPromotionItemIds == null) {
                    viewedPromotionItemIds = viewedPromotionItemIdsNew;
                }
            }
        }
        return viewedPromotionItemIds;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetViewedPromotionItemIds() {
        viewedPromotionItemIds = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the
     * target entity.
     */
    public List<DBLabelCollection> getSearchCollections() {
        // Loads search collections linked by searchUserId; setSearchCollections appends directly
        // to the field this fills.
        if (searchCollections == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBLabelCollectionDao targetDao = daoSession.getDBLabelCollectionDao();
            List<DBLabelCollection> searchCollectionsNew = targetDao
                    ._queryDBUser_SearchCollections(id);
            synchronized (this) {
                if (searchCollections == null) {
                    searchCollections = searchCollectionsNew;
                }
            }
        }
        return searchCollections;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetSearchCollections() {
        searchCollections = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the
     * target entity.
     */
    public List<DBLabelCollection> getActiveLabelCollections() {
        // Loads collections linked through activeLabelCollectionsUserId; addActiveLabelCollection
        // and clearActiveLabelCollections reset this cache after writing.
        if (activeLabelCollections == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBLabelCollectionDao targetDao = daoSession.getDBLabelCollectionDao();
            List<DBLabelCollection> activeLabelCollectionsNew = targetDao
                    ._queryDBUser_ActiveLabelCollections(id);
            synchronized (this) {
                if (activeLabelCollections == null) {
                    activeLabelCollections = activeLabelCollectionsNew;
                }
            }
        }
        return activeLabelCollections;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetActiveLabelCollections() {
        activeLabelCollections = null;
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // myDao exists only after __setDaoSession received a non-null session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes this entity's own columns; changes to child rows must be written through their
        // DAOs, as the list setters do.
        myDao.update(this);
    }

    @Override
    public String toString() {
        // Prints Object's identity string and then one name: value line per field up to
        // hasCompletedPersonalization, followed by five of the foreign-key ids; later settings and
        // all relation lists are left out.
        return super.toString() +
                ":\n" + "id: " + id +
                "\nappVersion: " + appVersion +
                "\nautoAttachPDFs: " + autoAttachPDFs +
                "\nautoStartDownload: " + autoStartDownload +
                "\navailablePaperCount: " + availablePaperCount +
                "\navailableSearchPaperCount: " + availableSearchPaperCount +
                "\ndidPromptForCmeTracking: " + didPromptForCmeTracking +
                "\ndidShowAbstractButtonTip: " + didShowAbstractButtonTip +
                "\ndidShowDownloadTip: " + didShowDownloadTip +
                "\ndidShowProxySetupReminder: " + didShowProxySetupReminder +
                "\ndidShowPublicLabelFromCollectionsViewTip: " + didShowPublicLabelFromCollectionsViewTip +
                "\ndidShowPublicLabelFromLabelsViewTip: " + didShowPublicLabelFromLabelsViewTip +
                "\ndidShowScrollTip: " + didShowScrollTip +
                "\ndidShowTutorialOverlay: " + didShowTutorialOverlay +
                "\ndropboxUserID: " + dropboxUserID +
                "\nemail: " + email +
                "\nemailEncoded: " + emailEncoded +
                "\nfirstName: " + firstName +
                "\nidentifier: " + identifier +
                "\nisValidated: " + isValidated +
                "\nisVerified: " + isVerified +
                "\nlastName: " + lastName +
                "\nnickname: " + nickname +
                "\ndescription: " + description +
                "\nnpi: " + npi +
                "\ncmeTracking: " + cmeTracking +
                "\nzipCode: " + zipCode +
                "\nplayDownloadNotificationAlert: " + playDownloadNotificationAlert +
                "\nsecondsUsageSinceLastRefresh: " + secondsUsageSinceLastRefresh +
                "\nshouldRefresh: " + shouldRefresh +
                "\nshouldRefreshTopics: " + shouldRefreshTopics +
                "\nshowPaperColors: " + showPaperColors +
                "\ntemporaryURLModifier: " + temporaryURLModifier +
                "\ntotalSecondsUsage: " + totalSecondsUsage +
                "\nuseDefaultURLProtocol: " + useDefaultURLProtocol +
                "\nuseVerticalScrolling: " + useVerticalScrolling +
                "\nlastSearchTerm: " + lastSearchTerm +
                "\nlastRefreshDate: " + lastRefreshDate +
                "\nneedsRecentsRefresh: " + needsRecentsRefresh +
                "\nneedsFavesRefresh: " + needsFavesRefresh +
                "\nhasCompletedPersonalization: " + hasCompletedPersonalization +
                "\npaperId: " + paperId +
                "\ninstitutionId: " + institutionId +
                "\nlocationId: " + locationId +
                "\nprofessionId: " + professionId +
                "\nspecialtyId: " + specialtyId;
    }

    /**
     * Sorts the cached papers list in place, so the cache itself is reordered; ranks 2, 0, 1 come
     * back as 0, 1, 2.
     */
    public List<DBPaper> getPapersSorted(){
        List<DBPaper> papers = getPapers();

        if (papers != null){
            // Sorting needs no database write because featuredRank is only read here.
            Collections.sort(papers, new Comparator<DBPaper>() {
                @Override
                public int compare(DBPaper p1, DBPaper p2) {
                    // Compares the boxed ranks, so every paper in the list needs a featuredRank
                    // for the sort to complete.
                    return p1.getFeaturedRank().compareTo(p2.getFeaturedRank());
                }
            });
        }

        return papers;
    }

    /**
     * Replaces this user's papers: the currently linked papers lose their userId in one
     * transaction, then the given list becomes the cache and each member gets this user's id and
     * its position as featuredRank.
     */
    public void setPapersSorted(List<DBPaper> papers){
        // Reads the session field directly, so this method needs an attached session like the
        // getters do.
        DaoSession daoSession = this.daoSession;
        List<DBPaper> oldPapers = getPapers();
        AbstractDao<DBPaper,Long> papersDao = daoSession.getDBPaperDao();
        // The old papers are written before the new ones, so a paper present in both lists ends up
        // with this user's id and its new rank, because its second write comes last.
        if (oldPapers !=null) {
            for (DBPaper oldPaper : oldPapers) {
                oldPaper.setUserId(null);
            }
            // One transaction for all old papers keeps the detach step as a single write.
            papersDao.updateInTx(oldPapers);
        }
        // The given list instance becomes the cache, so getPapers returns exactly this list and
        // later changes to it are seen there.
        this.papers = papers;
        if (papers != null){
            for (DBPaper paper : papers) {
                paper.setUserId(getId());
                // indexOf gives each paper its position: [a, b, c] gets ranks 0, 1, 2. A paper
                // appearing twice gets the first index indexOf finds for it both times.
                paper.setFeaturedRank(papers.indexOf(paper));
            }
            papersDao.updateInTx(papers);
        }
    }

    /**
     * Replaces the journals linked to this user, detaching the old ones first and then linking and
     * caching the new list.
     */
    public void setJournals(List<DBJournal> journals) {

        DaoSession daoSession = this.daoSession;
        // Loads the current journals if not cached so the detach step covers the rows the query
        // returns.
        List<DBJournal> oldJournals = getJournals();

        AbstractDao<DBJournal,Long> journalsDao = daoSession.getDBJournalDao();

        if (oldJournals != null) {
            // Remove journals from user
            for (DBJournal oldJournal : oldJournals) {
                oldJournal.setUserId(null);
            }
            // Old journals are written with a null user id before the new ones, so a journal kept
            // in both lists ends linked again.
            journalsDao.updateInTx(oldJournals);
        }

        // The new list is cached before the null check, so a null argument leaves a null cache and
        // the next getJournals queries again.
        this.journals = journals;

        // With null, only the detach step happens; no journals remain linked after the write.
        if (null == journals) {
            return;
        }

        // Set user for new journals
        for (DBJournal journal : journals) {
            journal.setUserId(getId());
        }

        // Only journals in the new list are written here; they must already have rows, as this is
        // an update, not an insert.
        journalsDao.updateInTx(journals);

    }

    /**
     * Same replace pattern as setJournals for keywords: detach the cached keywords, cache the new
     * list, then link and write it.
     */
    public void setKeywords(List<DBKeyword> keywords) {

        DaoSession daoSession = this.daoSession;
        List<DBKeyword> oldKeywords = getKeywords();

        AbstractDao<DBKeyword, Long> dao = daoSession.getDBKeywordDao();

        if (oldKeywords != null) {
            // Remove keywords from user
            for (DBKeyword oldKeyword : oldKeywords) {
                oldKeyword.setUserId(null);
            }
            // The detach write comes first so a keyword in both lists keeps its link after the
            // second write.
            dao.updateInTx(oldKeywords);
        }

        // The given list becomes the cache; null leaves the cache empty so getKeywords re-queries.
        this.keywords = keywords;

        // A null argument ends after detaching, leaving this user with no linked keywords.
        if (null == keywords) {
            return;
        }

        // Set user for new keywords
        for (DBKeyword keyword : keywords) {
            keyword.setUserId(getId());
        }

        dao.updateInTx(keywords);

    }

    /**
     * Replaces the collections linked by userId; search and active collection links are not
     * touched.
     */
    public void setLabelCollections(List<DBLabelCollection> labelCollections) {

        DaoSession daoSession = this.daoSession;
        List<DBLabelCollection> oldLabelCollections = getLabelCollections();

        AbstractDao<DBLabelCollection,Long> collectionsDao = daoSession.getDBLabelCollectionDao();

        // Detaching uses setUserId only, so a collection's searchUserId and
        // activeLabelCollectionsUserId stay as they were.
        if (oldLabelCollections != null) {
            // Remove collections from user
            for (DBLabelCollection oldCollection : oldLabelCollections) {
                oldCollection.setUserId(null);
            }
            collectionsDao.updateInTx(oldLabelCollections);
        }

        // Cached before linking; with null the cache stays null and the next getter call reads
        // back an empty relation from the database.
        this.labelCollections = labelCollections;

        if (null == labelCollections) {
            return;
        }

        // Set user for new collections
        for (DBLabelCollection collection : labelCollections) {
            collection.setUserId(getId());
        }

        collectionsDao.updateInTx(labelCollections);

    }

    /**
     * Inserts one new row per identifier, each stamped with this user's id, in one transaction,
     * then appends them to the cached list.
     */
    public void addViewedItemIds(List<Long> viewedItemIdentifiers) {
        // Null or empty input returns before the session or the cache is touched.
        if (null == viewedItemIdentifiers || viewedItemIdentifiers.isEmpty()) {
            return;
        }
        // The cache is loaded before the insert so the list does not yet hold the new rows;
        // appending afterwards then adds each row once instead of twice.
        List<DBViewedItemId> dbViewedItems = getViewedItemIds();
        List<DBViewedItemId> newItems = new ArrayList<>(viewedItemIdentifiers.size());
        // Repeated identifiers become separate rows; nothing here checks against identifiers
        // already stored.
        for (Long identifier : viewedItemIdentifiers) {
            DBViewedItemId dbItem = new DBViewedItemId();
            dbItem.setIdentifier(identifier);
            dbItem.setUserId(getId());
            newItems.add(dbItem);
        }

        // Needs an attached session; the rows are inserted, not updated, because they are created
        // just above.
        daoSession.getDBViewedItemIdDao().insertInTx(newItems);
        // Keeps the cache in step with the insert without a new query.
        dbViewedItems.addAll(newItems);
    }
    /**
     * Deletes the viewed-item rows for this user in one transaction, then drops the cache so the
     * next getter re-queries.
     */
    public void clearViewedItemIds() {
        // Loads the list if not cached, so the delete covers the rows the query returns at that
        // point.
        List<DBViewedItemId> dbViewedItems = getViewedItemIds();
        daoSession.getDBViewedItemIdDao().deleteInTx(dbViewedItems);
        // Reset after deleting so the cache does not keep references to rows that are gone.
        resetViewedItemIds();
    }

    /**
     * Same flow as addViewedItemIds, with String identifiers and the promotion-item DAO.
     */
    public void addViewedPromotionItemIds(List<String> viewedPromotionItemIdentifiers) {
        if (null == viewedPromotionItemIdentifiers || viewedPromotionItemIdentifiers.isEmpty()) {
            return;
        }
        // Loaded before the insert so the appended rows are not already in the list.
        List<DBViewedPromotionItemId> dbViewedPromotionItems = getViewedPromotionItemIds();
        List<DBViewedPromotionItemId> newItems = new ArrayList<>(viewedPromotionItemIdentifiers.size());
        for (String itemId : viewedPromotionItemIdentifiers) {
            DBViewedPromotionItemId dbItem = new DBViewedPromotionItemId();
            dbItem.setIdentifier(itemId);
            dbItem.setUserId(getId());
            newItems.add(dbItem);
        }

        // All new promotion rows are inserted in one transaction before being added to the cache.
        daoSession.getDBViewedPromotionItemIdDao().insertInTx(newItems);
        dbViewedPromotionItems.addAll(newItems);
    }
    /**
     * Deletes the promotion-item rows in one transaction and resets the cache, mirroring
     * clearViewedItemIds.
     */
    public void clearViewedPromotionItemIds() {
        List<DBViewedPromotionItemId> dbViewedPromotionItems = getViewedPromotionItemIds();
        daoSession.getDBViewedPromotionItemIdDao().deleteInTx(dbViewedPromotionItems);
        resetViewedPromotionItemIds();
    }

    /**
     * Keeps at most one recent per paper: an existing recent with the same paper id is detached,
     * then the given one is linked and appended.
     */
    public void addRecent(DBRecent recent) {
        // A null recent is ignored and nothing is written.
        if (recent == null) {
            return;
        }
        // Loads the cache so the scan below sees this user's current recents.
        List<DBRecent> recents = getRecents();
        AbstractDao<DBRecent, Long> dao = daoSession.getDBRecentDao();

        // If a recent for the same paper exists, detach it before adding the new one
        Long identifier = recent.getPaperId();
        DBRecent exists = null;
        if (recents != null) {
            for (DBRecent r : recents) {
                // Long.equals compares values, so an existing recent for paper 42 matches a new
                // recent for paper 42 even as different Long objects; only the first match is
                // taken.
                if (r.getPaperId().equals(identifier)) {
                    exists = r;
                    break;
                }
            }
        }
        if (exists != null) {
            // Removing from the cache and clearing the userId keeps memory and database in step;
            // the old row stays stored but is no longer linked.
            recents.remove(exists);
            exists.setUserId(null);
            // The detach is written before the new recent is linked.
            dao.update(exists);
        }

        // Add recent trace
        recent.setUserId(getId());
        // update rather than insert, so the given recent must already have a row.
        dao.update(recent);
        // Appends to the cached list, so the newest recent ends up last.
        getRecents().add(recent);

    }


    /**
     * Replaces the recents linked to this user with the given list, using the same
     * detach-then-link order as the other list setters.
     */
    public void setRecents(List<DBRecent> recents) {

        DaoSession daoSession = this.daoSession;
        List<DBRecent> oldRecents = getRecents();

        AbstractDao<DBRecent,Long> recentsDao = daoSession.getDBRecentDao();

        // Old recents are detached in one transaction; a recent also in the new list is relinked
        // by the later write.
        if (oldRecents != null) {
            // Remove recents from user
            for (DBRecent oldRecent : oldRecents) {
                oldRecent.setUserId(null);
            }
            recentsDao.updateInTx(oldRecents);
        }

        // The given list becomes the cache, so addRecent later appends to this same list.
        this.recents = recents;

        if (null == recents) {
            return;
        }

        // Set user for new recents
        for (DBRecent recent : recents) {
            recent.setUserId(getId());
        }

        recentsDao.updateInTx(recents);

    }

    /**
     * Replaces the linked labels: cached labels lose their user id, then the given labels are
     * linked and cached.
     */
    public void setLabels(List<DBLabel> labels) {

        DaoSession daoSession = this.daoSession;
        List<DBLabel> oldLabels = getLabels();

        AbstractDao<DBLabel,Long> labelsDao = daoSession.getDBLabelDao();

        if (oldLabels != null) {
            // Remove labels from user
            for (DBLabel oldLabel : oldLabels) {
                oldLabel.setUserId(null);
            }
            labelsDao.updateInTx(oldLabels);
        }

        // With null the cache is cleared and the method ends after the detach write.
        this.labels = labels;

        if (null == labels) {
            return;
        }

        // Set user for new labels
        for (DBLabel label : labels) {
            label.setUserId(getId());
        }

        labelsDao.updateInTx(labels);

    }

    /**
     * Replaces the institutions linked by their user id; institution and institutionId are not
     * changed.
     */
    public void setInstitutionsProxies(List<DBInstitution> institutionProxies) {

        DaoSession daoSession = this.daoSession;
        List<DBInstitution> oldInsts = getInstitutionProxies();

        AbstractDao<DBInstitution,Long> instsDao = daoSession.getDBInstitutionDao();

        if (oldInsts != null) {
            // Remove insts from user
            for (DBInstitution oldInst : oldInsts) {
                oldInst.setUserId(null);
            }
            instsDao.updateInTx(oldInsts);
        }

        // The given list becomes the cache; null leaves nothing linked and the cache empty for
        // re-query.
        this.institutionProxies = institutionProxies;

        if (null == institutionProxies) {
            return;
        }

        // Set user for new institutions
        for (DBInstitution inst : institutionProxies) {
            inst.setUserId(getId());
        }

        instsDao.updateInTx(institutionProxies);

    }

    /**
     * Unlinks a single proxy by clearing its userId and writing it.
     */
    public void removeProxy(DBProxy dbProxy) {

        if (dbProxy == null) return;

        dbProxy.setUserId(null);
        // Writes the one proxy directly through the proxy DAO, so an attached session is needed.
        daoSession.getDBProxyDao().update(dbProxy);
        // Resets instead of removing from the cached list, so the next getProxies reads the
        // remaining links from the database.
        resetProxies();

    }

    /**
     * Replaces the linked proxies: detach the cached ones, cache the new list, then link and write
     * it.
     */
    public void setProxies(List<DBProxy> proxies) {

        DaoSession daoSession = this.daoSession;
        List<DBProxy> oldProxies = getProxies();

        AbstractDao<DBProxy,Long> proxiesDao = daoSession.getDBProxyDao();

        if (oldProxies != null) {
            // Remove proxies from user
            for (DBProxy oldProxy : oldProxies) {
                oldProxy.setUserId(null);
            }
            // Old proxies are written before the new ones so a proxy kept in both lists stays
            // linked.
            proxiesDao.updateInTx(oldProxies);
        }

        this.proxies = proxies;

        if (null == proxies) {
            return;
        }

        // Set user for new proxies
        for (DBProxy proxy : proxies) {
            proxy.setUserId(getId());
        }

        proxiesDao.updateInTx(proxies);

    }

    /**
     * Sorts the cached search papers in place by searchRank ascending; ranks 1, 0 come back as 0,
     * 1.
     */
    public List<DBPaper> getSearchPapersSorted() {
        List<DBPaper> papers = getSearchPapers();
        // A null result becomes a new empty list, which is returned but not cached.
        if (papers == null) {
            papers = new ArrayList<>();
        }

        // Compares boxed searchRank values, so each paper needs a rank set, as
        // setSearchPapersSorted does.
        Collections.sort(papers, new Comparator<DBPaper>() {
            @Override
            public int compare(DBPaper p1, DBPaper p2) {
                return p1.getSearchRank().compareTo(p2.getSearchRank());
            }
        });
        return papers;
    }

    /**
     * Detaches every current search paper by nulling its searchUserId, writes them in one
     * transaction, drops the cache, clears the available count and saves this user.
     */
    public void clearSearchPapers() {
        DaoSession daoSession = this.daoSession;
        List<DBPaper> oldPapers = getSearchPapers();
        AbstractDao<DBPaper,Long> papersDao = daoSession.getDBPaperDao();
        if (oldPapers !=null) {
            for (DBPaper oldPaper : oldPapers) {
                // Only the search link is cleared; the paper's userId and featuredRank are kept.
                oldPaper.setSearchUserId(null);
            }
            papersDao.updateInTx(oldPapers);
        }
        // Reset so the next getSearchPapers queries again rather than returning the detached
        // papers.
        resetSearchPapers();
        setAvailableSearchPaperCount(null);
        // Saves the null count through update(), so this method also needs myDao to be set.
        update();
    }
    /**
     * Replaces or extends the search results, giving the new papers ranks that continue after the
     * ones already cached.
     */
    public void setSearchPapersSorted(List<DBPaper> papers, boolean addToExisting) {
        if (!addToExisting) {
            // Replacing clears first, which also nulls the available count and saves this user.
            clearSearchPapers();
        }

        // After a clear a null list leaves no results; with addToExisting true a null list changes
        // nothing.
        if (papers == null) return;

        // getSearchPapers also fills the searchPapers field that the loop appends to, so the new
        // papers land in the cache.
        List<DBPaper> sp = getSearchPapers();
        int rank = 0;
        // With 20 papers cached and addToExisting true, 10 new papers get ranks 20 to 29; when
        // replacing, ranking starts at 0.
        if (addToExisting) {
            // continue ranking after the papers already loaded
            rank = sp.size();
        }
        for (DBPaper paper : papers) {
            paper.setSearchUserId(getId());
            // The rank is the running counter, not a position in the given list, so pages stay in
            // order across calls.
            paper.setSearchRank(rank);
            searchPapers.add(paper);
            rank++;
        }
        // Only the new papers are written; earlier pages keep their stored ranks.
        daoSession.getDBPaperDao().updateInTx(papers);
    }

    /**
     * Detaches the current search topics through their search user id, drops the cache, clears the
     * available topic count and saves this user.
     */
    public void clearSearchTopics() {
        List<DBTopic> oldTopics = getSearchTopics();
        if (oldTopics !=null) {
            for (DBTopic oldTopic : oldTopics) {
                oldTopic.setSearchUserId(null);
            }
            daoSession.getDBTopicDao().updateInTx(oldTopics);
        }
        // Reset so the next getSearchTopics re-queries instead of returning the detached topics.
        resetSearchTopics();
        setAvailableSearchTopicsCount(null);
        update();
    }

    /**
     * Same paging logic as setSearchPapersSorted, for label collections linked by searchUserId.
     */
    public void setSearchCollections(List<DBLabelCollection> collections, boolean addToExisting) {
        if (!addToExisting) {
            // Replacing clears first, which also nulls the available collection count and calls
            // update().
            clearSearchLabelCollections();
        }

        if (collections == null) return;

        // Loads the cache and fills the searchCollections field the loop appends to.
        List<DBLabelCollection> sc = getSearchCollections();
        int rank = 0;
        if (addToExisting) {
            // continue ranking after the collections already loaded
            rank = sc.size();
        }
        for (DBLabelCollection collection : collections) {
            collection.setSearchUserId(getId());
            collection.setSearchRank(rank);
            // Appends to the field itself, which getSearchCollections has just set.
            searchCollections.add(collection);
            rank++;
        }
        // Writes only the new collections, each with its search user id and rank.
        daoSession.getDBLabelCollectionDao().updateInTx(collections);
    }

    /**
     * Detaches the current search collections in one transaction, drops the cache and saves a null
     * available count.
     */
    public void clearSearchLabelCollections() {
        List<DBLabelCollection> old = getSearchCollections();
        if (old != null) {
            for (DBLabelCollection collection : old) {
                collection.setSearchUserId(null);
            }
            daoSession.getDBLabelCollectionDao().updateInTx(old);
        }
        resetSearchCollections();
        // The null count is stored by the update() call that follows.
        setAvailableSearchCollectionsCount(null);
        update();
    }

    /**
     * Sorts the cached search collections in place by searchRank; a null result becomes an
     * uncached empty list.
     */
    public List<DBLabelCollection> getSearchCollectionsSorted() {
        List<DBLabelCollection> collections = getSearchCollections();
        if (collections == null) {
            collections = new ArrayList<>();
        }
        // Each collection needs a searchRank for the comparison to run.
        Collections.sort(collections, new Comparator<DBLabelCollection>() {
            @Override
            public int compare(DBLabelCollection t1, DBLabelCollection t2) {
                return t1.getSearchRank().compareTo(t2.getSearchRank());
            }
        });
        return collections;
    }

    /**
     * Links one collection to this user's active collections and resets the cache instead of
     * appending to it.
     */
    public void addActiveLabelCollection(DBLabelCollection collection) {
        // Sets the active-collections link only; the collection's userId and searchUserId are
        // unchanged.
        collection.setActiveLabelCollectionsUserId(getId());
        // Passed to the collection's own update(), so that collection must be attached to a
        // session.
        collection.update();
        resetActiveLabelCollections(); // reloaded on next access
    }

    /**
     * Unlinks all active collections in one transaction; with a null or empty list nothing is
     * written and the cache is left as is.
     */
    public void clearActiveLabelCollections() {
        List<DBLabelCollection> collections = getActiveLabelCollections();
        // The empty check skips the write and the reset when there is nothing to unlink.
        if (collections != null && !collections.isEmpty()) {
            for (DBLabelCollection collection : collections) {
                collection.setActiveLabelCollectionsUserId(null);
            }
            // The batch write goes through this user's session, not each collection's own
            // update().
            daoSession.getDBLabelCollectionDao().updateInTx(collections);
            resetActiveLabelCollections(); // reloaded on next access
        }
   }

    /**
     * Unlike the other relation setters, this one resets the cache after the write instead of
     * caching the given list. The next getSpecialties therefore reads the relation back from the
     * database. With null, the old specialties are detached and the cache is reset before the
     * method returns.
     */
    public void setSpecialties(List<DBSpecialty> specs) {

        DaoSession daoSession = this.daoSession;
        List<DBSpecialty> oldSpecs = getSpecialties();

        AbstractDao<DBSpecialty,Long> specsDao = daoSession.getDBSpecialtyDao();

        if (oldSpecs != null) {
            // Remove specs from user
            for (DBSpecialty oldSubSpec : oldSpecs) {
                oldSubSpec.setUserId(null);
            }
            // Old specialties are written before the new ones so a specialty in both lists ends up
            // linked again.
            specsDao.updateInTx(oldSpecs);
        }

        if (null == specs) {
            this.resetSpecialties();
            return;
        }

        // Set user for new specs
        for (DBSpecialty spec : specs) {
            // Each new specialty is linked by its user id; specialtyId and the single specialty
            // field are not changed.
            spec.setUserId(getId());
        }

        specsDao.updateInTx(specs);

        this.resetSpecialties();

    }

    //region GDPR update methods

    public void setConsents(List<APIConsentUser> apiConsents) {
        // Needs an attached session; it is passed to the DBConsentUser helpers below.
        DaoSession daoSession = this.daoSession;
        // Loads the existing consents if not cached so the delete step receives the rows currently
        // linked.
        List<DBConsentUser> existingconsentUsers = getCurrentConsents();
        // Old consents are handed to deleteConsents before the new ones are created, so the user
        // is left with only the given set.
        DBConsentUser.deleteConsents(daoSession, existingconsentUsers);
        // The helper returns DB entities for the API consents; they are then linked to this user
        // and written in one transaction.
        List<DBConsentUser> newDbConsents = DBConsentUser.insertAndRetrieveDbEntities(daoSession, apiConsents);
        for (DBConsentUser newConsent: newDbConsents) {
            newConsent.setUserId(getId());
        }
        // The link is written after creation because the helper does not receive this user's id.
        daoSession.getDBConsentUserDao().updateInTx(newDbConsents);
        // The reset is followed at once by caching the new list, so the next getCurrentConsents
        // returns these objects without a query.
        resetCurrentConsents();
        currentConsents = newDbConsents;
    }

    /**
     * Replaces the required consent locations with rows built from the API list, linking them
     * through the required-locations user id.
     */
    public void setRequiredConsents(List<APIConsentLocation> requiredApiConsents) {
        DaoSession daoSession = this.daoSession;
        List<DBConsentLocation> existingRequiredConsents = getConsentLocationsRequired();
        // Existing required locations are handed to deleteConsentLocations before new ones are
        // created.
        DBConsentLocation.deleteConsentLocations(daoSession, existingRequiredConsents);
        List<DBConsentLocation> newRequiredDbConsents = DBConsentLocation.insertAndRetrieveDbEntities(daoSession, requiredApiConsents);
        for (DBConsentLocation newConsent: newRequiredDbConsents) {
            // This setter is specific to the required relation; the to-request relation uses a
            // different one on the same row type.
            newConsent.setUserIdConsentLocationsRequired(getId());
        }
        daoSession.getDBConsentLocationDao().updateInTx(newRequiredDbConsents);
        resetConsentLocationsRequired();
        // Caches the new list directly so no query follows.
        consentLocationsRequired = newRequiredDbConsents;
    }

    /**
     * Same replace flow as setRequiredConsents, for the consent locations still to be requested.
     */
    public void setConsentsToRequest(List<APIConsentLocation> consentsToRequest) {
        DaoSession daoSession = this.daoSession;
        List<DBConsentLocation> existingConsentsToRequest = getConsentLocationsToRequest();
        DBConsentLocation.deleteConsentLocations(daoSession, existingConsentsToRequest);
        List<DBConsentLocation> newdbConsentsToRequest = DBConsentLocation.insertAndRetrieveDbEntities(daoSession, consentsToRequest);
        for (DBConsentLocation newConsent: newdbConsentsToRequest) {
            // Linked through the to-request user id so these rows are returned by
            // getConsentLocationsToRequest, not by the required list.
            newConsent.setUserIdConsentLocationsToRequest(getId());
        }
        daoSession.getDBConsentLocationDao().updateInTx(newdbConsentsToRequest);
        resetConsentLocationsToRequest();
        // The new list becomes the cache right after the reset.
        consentLocationsToRequest = newdbConsentsToRequest;
    }

    /**
     * Returns a new list without entries whose label matches the COOKIES consent type, ignoring
     * case; null only when the relation list is null, otherwise possibly empty.
     */
    public List<DBConsentLocation> getConsentsToRequestFilteredForApp() {
        List<DBConsentLocation> consentsToRequestFilteredForApp = null;
        List<DBConsentLocation> conslentsToRequest = getConsentLocationsToRequest();
        // The new list is sized to the full input, since most entries usually pass the filter.
        if (conslentsToRequest != null) {
            // filter out cookie consents, which only apply to the web context
            consentsToRequestFilteredForApp = new ArrayList<>(conslentsToRequest.size());
            for (DBConsentLocation consentLocation: conslentsToRequest) {

                // Matching ignores case, so a label differing only in case from COOKIES.toString()
                // is also dropped; each label must be non-null here.
                if (!consentLocation.getLabel().equalsIgnoreCase(APIConsentLocation.ConsentType.COOKIES.toString())) {
                    consentsToRequestFilteredForApp.add(consentLocation);
                }
            }
        }

        // The cached relation list is not modified by the filtering.
        return consentsToRequestFilteredForApp;
    }
    //endregion

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAutoPdfDownloadMode(Integer autoPdfDownloadMode) {
        this.autoPdfDownloadMode = autoPdfDownloadMode;
    }

    public void setCmeEnabled(Boolean cmeEnabled) {
        this.cmeEnabled = cmeEnabled;
    }

    public void setCmeTracking(Boolean cmeTracking) {
        this.cmeTracking = cmeTracking;
    }

    public void setDidInteractWithFeaturedFeedCollectionsCard(boolean didInteractWithFeaturedFeedCollectionsCard) {
        this.didInteractWithFeaturedFeedCollectionsCard = didInteractWithFeaturedFeedCollectionsCard;
    }

    public void setDidInteractWithFeaturedFeedJournalsCard(boolean didInteractWithFeaturedFeedJournalsCard) {
        this.didInteractWithFeaturedFeedJournalsCard = didInteractWithFeaturedFeedJournalsCard;
    }

    public void setDidInteractWithFeaturedFeedKeywordsCard(boolean didInteractWithFeaturedFeedKeywordsCard) {
        this.didInteractWithFeaturedFeedKeywordsCard = didInteractWithFeaturedFeedKeywordsCard;
    }

    public void setDidPromptForCmeTracking(Boolean didPromptForCmeTracking) {
        this.didPromptForCmeTracking = didPromptForCmeTracking;
    }

    public void setDidPromptForExtraSpecialtiesScreen(boolean didPromptForExtraSpecialtiesScreen) {
        this.didPromptForExtraSpecialtiesScreen = didPromptForExtraSpecialtiesScreen;
    }

    public void setDidShowAbstractButtonTip(Boolean didShowAbstractButtonTip) {
        this.didShowAbstractButtonTip = didShowAbstractButtonTip;
    }

    public void setDidShowDownloadTip(Boolean didShowDownloadTip) {
        this.didShowDownloadTip = didShowDownloadTip;
    }

    public void setDidShowProxySetupReminder(Boolean didShowProxySetupReminder) {
        this.didShowProxySetupReminder = didShowProxySetupReminder;
    }

    public void setDidShowPublicLabelFromCollectionsViewTip(Boolean didShowPublicLabelFromCollectionsViewTip) {
        this.didShowPublicLabelFromCollectionsViewTip = didShowPublicLabelFromCollectionsViewTip;
    }

    public void setDidShowPublicLabelFromLabelsViewTip(Boolean didShowPublicLabelFromLabelsViewTip) {
        this.didShowPublicLabelFromLabelsViewTip = didShowPublicLabelFromLabelsViewTip;
    }

    public void setDidShowScrollTip(Boolean didShowScrollTip) {
        this.didShowScrollTip = didShowScrollTip;
    }

    public void setDidShowTutorialOverlay(Boolean didShowTutorialOverlay) {
        this.didShowTutorialOverlay = didShowTutorialOverlay;
    }

    public void setDropboxUserID(String dropboxUserID) {
        this.dropboxUserID = dropboxUserID;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailEncoded(String emailEncoded) {
        this.emailEncoded = emailEncoded;
    }

    public void setFeedLastUpdateDateFeatured(Date feedLastUpdateDateFeatured) {
        this.feedLastUpdateDateFeatured = feedLastUpdateDateFeatured;
    }

    public void setFeedLastUpdateDateJournals(Date feedLastUpdateDateJournals) {
        this.feedLastUpdateDateJournals = feedLastUpdateDateJournals;
    }

    public void setFeedLastUpdateDateKeywords(Date feedLastUpdateDateKeywords) {
        this.feedLastUpdateDateKeywords = feedLastUpdateDateKeywords;
    }

    public void setFeedLastUpdateDatePrivateCollections(Date feedLastUpdateDatePrivateCollections) {
        this.feedLastUpdateDatePrivateCollections = feedLastUpdateDatePrivateCollections;
    }

    public void setFeedLastUpdateDatePublicCollections(Date feedLastUpdateDatePublicCollections) {
        this.feedLastUpdateDatePublicCollections = feedLastUpdateDatePublicCollections;
    }

    public void setFeedLastUpdateDateRecents(Date feedLastUpdateDateRecents) {
        this.feedLastUpdateDateRecents = feedLastUpdateDateRecents;
    }

    /**
     * Changes only the raw key; institution and institution__resolvedKey keep their earlier
     * values.
     */
    public void setInstitutionId(Long institutionId) {
        this.institutionId = institutionId;
    }

    public void setInvertPdfInDarkMode(Boolean invertPdfInDarkMode) {
        this.invertPdfInDarkMode = invertPdfInDarkMode;
    }

    public void setIsVerified(Boolean isVerified) {
        this.isVerified = isVerified;
    }

    /**
     * Changes only the raw key; activeJournal and its resolved key are left as they were.
     */
    public void setJournalId(Long journalId) {
        this.journalId = journalId;
    }

    public void setKeywordId(Long keywordId) {
        this.keywordId = keywordId;
    }

    public void setLabelCollectionId(Long labelCollectionId) {
        this.labelCollectionId = labelCollectionId;
    }

    public void setLastSearchTerm(String lastSearchTerm) {
        this.lastSearchTerm = lastSearchTerm;
    }

    /**
     * Changes only the raw key; since getLocation compares it with location__resolvedKey, the next
     * getLocation loads the row for the new id.
     */
    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public void setMedscapeAccntOptIn(boolean medscapeAccntOptIn) {
        this.medscapeAccntOptIn = medscapeAccntOptIn;
    }

    /**
     * Changes only the raw key; currentPaper keeps the object set earlier.
     */
    public void setPaperId(Long paperId) {
        this.paperId = paperId;
    }

    /**
     * Changes only the raw key; the next getProfession sees the mismatch with
     * profession__resolvedKey and loads the new row.
     */
    public void setProfessionId(Long professionId) {
        this.professionId = professionId;
    }

    /**
     * Changes only the raw key; the next getPromotedLabelCollection loads the collection for the
     * new id.
     */
    public void setPromotedLabelCollectionId(Long promotedLabelCollectionId) {
        this.promotedLabelCollectionId = promotedLabelCollectionId;
    }

    public void setSecondsUsageSinceLastRefresh(Double secondsUsageSinceLastRefresh) {
        this.secondsUsageSinceLastRefresh = secondsUsageSinceLastRefresh;
    }

    public void setShouldRefresh(Boolean shouldRefresh) {
        this.shouldRefresh = shouldRefresh;
    }

    public void setShouldRefreshTopics(Boolean shouldRefreshTopics) {
        this.shouldRefreshTopics = shouldRefreshTopics;
    }

    /**
     * Changes only the raw key; the next getSpecialty reloads, while the specialties list is
     * unaffected.
     */
    public void setSpecialtyId(Long specialtyId) {
        this.specialtyId = specialtyId;
    }

    public void setTemporaryURLModifier(String temporaryURLModifier) {
        this.temporaryURLModifier = temporaryURLModifier;
    }

    public void setTotalSecondsUsage(Double totalSecondsUsage) {
        this.totalSecondsUsage = totalSecondsUsage;
    }

    public void setUseVerticalScrolling(Boolean useVerticalScrolling) {
        this.useVerticalScrolling = useVerticalScrolling;
    }

}
