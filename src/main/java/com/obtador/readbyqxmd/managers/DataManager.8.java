package com.obtador.readbyqxmd.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.jasminb.jsonapi.exceptions.ResourceParseException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.api.request.APIRequest;
import com.obtador.readbyqxmd.model.api.response.APIJournal;
import com.obtador.readbyqxmd.model.api.response.APIKeyword;
import com.obtador.readbyqxmd.model.api.response.APILabelCollection;
import com.obtador.readbyqxmd.model.api.response.APIPaper;
import com.obtador.readbyqxmd.model.api.response.APIPotentialInstitution;
import com.obtador.readbyqxmd.model.db.DBComment;
import com.obtador.readbyqxmd.model.db.DBInstitution;
import com.obtador.readbyqxmd.model.db.DBJournal;
import com.obtador.readbyqxmd.model.db.DBKeyword;
import com.obtador.readbyqxmd.model.db.DBLabel;
import com.obtador.readbyqxmd.model.db.DBLabelCollection;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.db.DBPromotion;
import com.obtador.readbyqxmd.model.db.DBProxy;
import com.obtador.readbyqxmd.model.db.DBTopic;
import com.obtador.readbyqxmd.model.db.DBUser;
import com.obtador.readbyqxmd.model.task.APITask;
import com.obtador.readbyqxmd.util.ObscuredSharedPreferences;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Data management class.
 *
 * - Used to save and load information to storage
 * - Saves user objects
 */
@SuppressWarnings("WeakerAccess")
public class DataManager {

    /**
     * Filled in place by fetchProfilePotentialInstitutions, which clears it on every successful
     * response.
     */
    public ArrayList<APIPotentialInstitution> potentialInstitutions;

    /**
     * These recommendation lists are assigned by reference through the setters below.
     */
    public ArrayList<APIJournal> recommendJournals;
    public ArrayList<APIKeyword> recommendKeywords;
    public ArrayList<APILabelCollection> recommendLabelCollections;

    private Context context;

    private int numberOfAbstractPaperPerSession;

    public interface DataManagerListener {

        /** Method to notify start of execution of method in data manager
         *
         * @param methodId Data manager method
         */
        void dataManagerMethodStarted(@NonNull String methodId);

        /** Method to notify that a method in data manager has been queued
         *
         * @param methodId Data manager method
         */
        void dataManagerMethodQueued(@NonNull String methodId);

        /** Notification that a data manager method has finished (succeeded or failed)
         * Error list will be provided to indicate what types of errors occured
         *
         * @param succeeded True if method succeeded
         * @param errors List of errors, empty if no errors
         */
        boolean dataManagerMethodFinished(@NonNull String methodId, boolean succeeded, @Nullable final List<QxError> errors, @Nullable Bundle returnValues);
    }

    /**
     * Every preference in this class goes through ObscuredSharedPreferences over the same file, so
     * all keys share one namespace and must stay distinct.
     */
    public String getProxyPassword() {
        // Get stored password
        SharedPreferences prefs = new ObscuredSharedPreferences(
                context, context.getSharedPreferences("com.obtador.readbyqxmd.data.ProxyAuthenticator", Context.MODE_PRIVATE) );

        // The key is per user: the active user id is appended, so user 42 reads
        // "PROXY_PASSWORD_KEY-42". Switching users never returns another user's entry, and the
        // result is null when nothing is stored for that user.
        String dateKey = String.format("%s-%d", "PROXY_PASSWORD_KEY", UserManager.getInstance().getActiveUserId());

        return prefs.getString(dateKey, null);
    }

    public void setReentryLogin(){
        // Store the re-entry login flag
        SharedPreferences prefs = new ObscuredSharedPreferences(
                context, context.getSharedPreferences("com.obtador.readbyqxmd.data.ProxyAuthenticator", Context.MODE_PRIVATE) );

        // commit() writes synchronously, unlike the apply() calls elsewhere, so the flag is on
        // disk before this method returns.
        prefs.edit().putBoolean("REENTRY_LOGIN_KEY", true).commit();
    }

    public Boolean getReentryLogin(){
        SharedPreferences prefs = new ObscuredSharedPreferences(
                context, context.getSharedPreferences("com.obtador.readbyqxmd.data.ProxyAuthenticator", Context.MODE_PRIVATE) );

        return prefs.getBoolean("REENTRY_LOGIN_KEY", false);
    }

    public void setKeyNumAbsPerSession(int numberToSet) {
        SharedPreferences prefs = new ObscuredSharedPreferences(
                context, context.getSharedPreferences("com.obtador.readbyqxmd.data.ProxyAuthenticator", Context.MODE_PRIVATE) );

        // apply() writes to disk asynchronously. The field below keeps the same value for the
        // getter's fallback.
        prefs.edit().putInt("NUM_ABS_PER_SESSION_KEY", numberToSet).apply();

        numberOfAbstractPaperPerSession = numberToSet;
    }

    public int getNumAbsPerSession(){
        SharedPreferences prefs = new ObscuredSharedPreferences(
                context, context.getSharedPreferences("com.obtador.readbyqxmd.data.ProxyAuthenticator", Context.MODE_PRIVATE) );

        // Falls back to the in-memory value from the last setKeyNumAbsPerSession call on this
        // instance, which starts at 0, when no value is stored.
        return prefs.getInt("NUM_ABS_PER_SESSION_KEY", numberOfAbstractPaperPerSession);
    }

    public void setApiEnvironment(int index) {
        SharedPreferences prefs = new ObscuredSharedPreferences(
                context,
                context.getSharedPreferences("com.obtador.readbyqxmd.data.ProxyAuthenticator", Context.MODE_PRIVATE));
        prefs.edit().putInt("DataManager.KEY_DEBUG_API_ENVIRONMENT", index).apply();
    }

    public void setReadPapersList(List<String> papersList) {
        SharedPreferences prefs = new ObscuredSharedPreferences(
                context,
                context.getSharedPreferences("com.obtador.readbyqxmd.data.ProxyAuthenticator", Context.MODE_PRIVATE));

        String paperData = new Gson().toJson(papersList);

        prefs.edit().putString("DataManager.KEY_LIST_OF_READ_PAPERS", paperData).apply();
    }

    public List<String> getReadPapersList() {
        SharedPreferences prefs = new ObscuredSharedPreferences(
                context,
                context.getSharedPreferences("com.obtador.readbyqxmd.data.ProxyAuthenticator", Context.MODE_PRIVATE));

        // The list is stored as a Gson JSON array. When nothing is stored, the default "" is
        // parsed, and Gson returns null for empty input, so callers get null rather than an empty
        // list.
        return new Gson().fromJson(prefs.getString("DataManager.KEY_LIST_OF_READ_PAPERS", ""), new TypeToken<List<String>>(){}.getType());
    }

    public int getApiEnvironment() {
        return 0;
    }


    public void setAppVersion(int index) {
        SharedPreferences prefs = new ObscuredSharedPreferences(
                context,
                context.getSharedPreferences("com.obtador.readbyqxmd.data.ProxyAuthenticator", Context.MODE_PRIVATE));
        prefs.edit().putInt("DataManager.KEY_APP_VERSION", index).apply();
    }


    public float getAppVersion() {
        SharedPreferences prefs = new ObscuredSharedPreferences(
                context,
                context.getSharedPreferences("com.obtador.readbyqxmd.data.ProxyAuthenticator", Context.MODE_PRIVATE));

        return prefs.getInt("DataManager.KEY_APP_VERSION", 0);
    }

    public void setAdsDebugging(boolean enabled) {
        SharedPreferences prefs = new ObscuredSharedPreferences(
                context,
                context.getSharedPreferences("com.obtador.readbyqxmd.data.ProxyAuthenticator", Context.MODE_PRIVATE));
        prefs.edit().putBoolean("DataManager.KEY_DEBUG_ADS_ENABLED", enabled).apply();
    }

    public void setPaperWebViewDebugging(boolean enabled) {
        SharedPreferences prefs = new ObscuredSharedPreferences(
                context,
                context.getSharedPreferences("com.obtador.readbyqxmd.data.ProxyAuthenticator", Context.MODE_PRIVATE));
        prefs.edit().putBoolean("DataManager.KEY_DEBUG_PAPER_WEBVIEW", enabled).apply();
    }

    public boolean getPaperWebViewDebugging() {
        return false;
    }

    public boolean getAdsDebugging() {
        return false;
    }

    public void setAdsEnvironment(int index) {
        SharedPreferences prefs = new ObscuredSharedPreferences(
                context,
                context.getSharedPreferences("com.obtador.readbyqxmd.data.ProxyAuthenticator", Context.MODE_PRIVATE));
        prefs.edit().putInt("DataManager.KEY_DEBUG_ADS_ENVIRONMENT", index).apply();
    }

    public int getAdsEnvironment() {
        return 0;
    }

    public void setIsFeaturedInsturctionEnabled(boolean enabled) {
        SharedPreferences prefs = new ObscuredSharedPreferences(
                context,
                context.getSharedPreferences("com.obtador.readbyqxmd.data.ProxyAuthenticator", Context.MODE_PRIVATE));
        prefs.edit().putBoolean("DataManager.KEY_IS_FEATURED_OVERLAY_ENABLED", enabled).apply();
    }

    public boolean getIsFeaturedInsturctionEnabled() {
        SharedPreferences prefs = new ObscuredSharedPreferences(
                context,
                context.getSharedPreferences("com.obtador.readbyqxmd.data.ProxyAuthenticator", Context.MODE_PRIVATE));
        // Instruction overlays default to enabled until explicitly turned off.
        return prefs.getBoolean("DataManager.KEY_IS_FEATURED_OVERLAY_ENABLED", true);
    }

    public void setIsPaperInstuructionsEnabled(boolean enabled) {
        SharedPreferences prefs = new ObscuredSharedPreferences(
                context,
                context.getSharedPreferences("com.obtador.readbyqxmd.data.ProxyAuthenticator", Context.MODE_PRIVATE));
        prefs.edit().putBoolean("DataManager.KEY_IS_PAPER_OVERLAY_ENABLED", enabled).apply();
    }

    public boolean getIsPaperInstuructionsEnabled() {
        SharedPreferences prefs = new ObscuredSharedPreferences(
                context,
                context.getSharedPreferences("com.obtador.readbyqxmd.data.ProxyAuthenticator", Context.MODE_PRIVATE));
        return prefs.getBoolean("DataManager.KEY_IS_PAPER_OVERLAY_ENABLED", true);
    }

    public void setIsPaperMainInstuructionsEnabled(boolean enabled) {
        SharedPreferences prefs = new ObscuredSharedPreferences(
                context,
                context.getSharedPreferences("com.obtador.readbyqxmd.data.ProxyAuthenticator", Context.MODE_PRIVATE));
        prefs.edit().putBoolean("DataManager.KEY_IS_PAPER_MAIN_OVERLAY_ENABLED", enabled).apply();
    }

    public boolean getIsPaperMainInstuructionsEnabled() {
        SharedPreferences prefs = new ObscuredSharedPreferences(
                context,
                context.getSharedPreferences("com.obtador.readbyqxmd.data.ProxyAuthenticator", Context.MODE_PRIVATE));
        return prefs.getBoolean("DataManager.KEY_IS_PAPER_MAIN_OVERLAY_ENABLED", true);
    }

    /**
     * The count applies only to the current calendar day in the device's time zone
     * (DateUtils.isToday). A missing date or a date from an earlier day reads as 0, even though
     * the stored count is not cleared here.
     */
    public long getTodaysPaywalledArticleDownloadCount() {
        DBUser user = UserManager.getInstance().getDbUser();

        Date downloadDate = user.getPaywalledArticleDownloadCountDate();

        if (downloadDate != null && DateUtils.isToday(downloadDate.getTime())) {
            // The count can be null even when the date is today, so null also reads as 0.
            if (user.getPaywalledArticleDownloadCount() != null) {
                return user.getPaywalledArticleDownloadCount();
            }
        }
        return 0;
    }

    public void increaseTodaysPaywalledArticleDownloadCount() {
        DBUser user = UserManager.getInstance().getDbUser();

        Date downloadDate = user.getPaywalledArticleDownloadCountDate();

        // This is a lazy daily reset. The first download on a new day sets the count to 0 and the
        // date to now before incrementing, so that download stores 1. The date is rewritten only
        // here, so it marks the first download of the day.
        if (downloadDate == null || !DateUtils.isToday(downloadDate.getTime())) {
            // Reset date and count
            user.setPaywalledArticleDownloadCount(0L);
            user.setPaywalledArticleDownloadCountDate(new Date());
        }

        user.setPaywalledArticleDownloadCount(user.getPaywalledArticleDownloadCount() + 1L);
        user.update();
    }

    public Boolean institutionalHoldingsKnownCache;

    /**
     * The result is computed once and cached in the public field, so later changes to the user's
     * institution proxies are not seen until that field is set back to null. Only the first proxy
     * institution is consulted. No proxies, or unknown holdings, give false.
     */
    public boolean getInstitutionalHoldingsKnown() {
        if (institutionalHoldingsKnownCache != null) {
            return institutionalHoldingsKnownCache;
        }

        List<DBInstitution> proxies = UserManager.getInstance().getDbUser().getInstitutionProxies();

        DBInstitution institution = null;
        if (proxies != null && !proxies.isEmpty()) {
            institution = proxies.get(0);
        }
        if (institution != null && institution.getHoldingsKnown() != null) {
            institutionalHoldingsKnownCache = institution.getHoldingsKnown();
        } else {
            institutionalHoldingsKnownCache = Boolean.FALSE;
        }
        return institutionalHoldingsKnownCache;
    }

    /**
     * A limit applies whenever maxPaperReadCount is set and non-negative. A value of 0 is a real
     * limit that restricts every paywalled download. Null or negative means no limit.
     */
    public boolean paywallRestrictionsInPlaceForInstitution(@Nullable DBInstitution institution) {
        if (institution != null
                && institution.getMaxPaperReadCount() != null
                && institution.getMaxPaperReadCount() >= 0) {
            return true;
        }

        return false;
    }

    /**
     * Checks run in this order: no limit allows the download, then the grace period after a
     * library contact allows it, and only then is today's count compared. For example, a limit of
     * 3 with 3 downloads already today returns true.
     */
    public boolean shouldRestrictPaywalledDownloadForInstitution(@Nullable DBInstitution institution) {
        if (!paywallRestrictionsInPlaceForInstitution(institution)) {
            return false;
        }

        if (shouldIgnorePaywallLimitForInstitution(institution)) {
            return false;
        }

        // The institution is non-null here because paywallRestrictionsInPlaceForInstitution
        // returned true.
        if (getTodaysPaywalledArticleDownloadCount() >= institution.getMaxPaperReadCount()) {
            // Exceeded download limit today
            return true;
        }
        return false;
    }

    /**
     * Returns fractional days, so a contact 36 hours ago gives 1.5. It returns -1 when the user
     * has no contact date. A contact date in the future yields a negative value.
     */
    public double numberOfDaysSinceLibraryContact() {
        DBUser user = UserManager.getInstance().getDbUser();
        if (user.getLibrarySubscribeContactDate() == null) {
            return -1;
        }
        Date now = new Date();

        long diffMillis = now.getTime() - user.getLibrarySubscribeContactDate().getTime();
        double diffDays = (double)diffMillis / (1000.0 * 60.0 * 60.0 * 24.0);

        return diffDays;
    }

    /**
     * A null institution counts as ignoring the limit. The grace window is strict: with 7 days
     * configured, a contact 6.9 days ago ignores the limit, and 7.0 days enforces it. A null or
     * negative day count disables the window.
     */
    public boolean shouldIgnorePaywallLimitForInstitution(@Nullable DBInstitution institution) {
        if (institution == null) {
            return true;
        }
        Double ignoreDownloadLimitForNbDaysAfterContact = institution.getIgnoreDownloadLimitForNbDaysAfterContact();

        if (ignoreDownloadLimitForNbDaysAfterContact == null || ignoreDownloadLimitForNbDaysAfterContact < 0) {
            return false;
        }

        double daysSinceContact = numberOfDaysSinceLibraryContact();

        // The value -1 is the "never contacted" sentinel from numberOfDaysSinceLibraryContact.
        if (daysSinceContact == -1) {
            // Library has not been contacted before
            return false;
        }

        if (daysSinceContact < ignoreDownloadLimitForNbDaysAfterContact) {
            return true;
        }

        return false;
    }

    //region Provide data from db

    public DBJournal getJournal(Long journalId) {
        return DBJournal.getJournal(getDaoSession(), journalId);
    }

    public DBKeyword getKeyword(Long keywordId) {
        return DBKeyword.getKeyword(getDaoSession(), keywordId);
    }

    public DBLabelCollection getLabelCollection(Long collectionId) {
        return DBLabelCollection.getLabelCollection(getDaoSession(), collectionId);
    }

    public DBComment getComment(Long commentId){
        return DBComment.getComment(getDaoSession(), commentId);
    }

    public DBLabel getLabel(String labelIdentifier) {
        return DBLabel.getLabel(getDaoSession(), labelIdentifier);
    }

    public List<DBLabel> getLabels(List<String> labelIdentifiers) {
        return DBLabel.getLabelsWithIdentifiers(getDaoSession(), labelIdentifiers);
    }

    public DBPromotion getPromotion(String promotionId) {
        return DBPromotion.getPromotionById(getDaoSession(), promotionId);
    }

    public DBTopic getTopic(Long topicId) {
        return DBTopic.getTopic(getDaoSession(), topicId);
    }

    public DBPaper getPaperWithPmid(Long pmid) {
        return DBPaper.getPaper(getDaoSession(), pmid);
    }

    public DBProxy getProxy(long proxyId) {  return DBProxy.getProxy(getDaoSession(), proxyId); }

    public List<DBLabel> getAllLabels() {
        return DBLabel.getAllLabels(getDaoSession());
    }

    public List<DBLabel> getRecentLabels(int nbLabels){
        return DBLabel.getRecentLabels(getDaoSession(), nbLabels);
    }

    /**
     * The single paper is wrapped in a one-element list because the insert method works on
     * batches. The stored paper is then linked to the current user through activePapersUserId and
     * persisted.
     */
    public DBPaper addActivePaper(APIPaper paper) {
        DBUser dbUser = UserManager.getInstance().getDbUser();

        List<APIPaper> papers = new ArrayList<>(1);
        papers.add(paper);

        List<DBPaper> dbPapers = DBPaper.insertAndRetrieveDbEntities(getDaoSession(), papers);

        dbUser.resetActivePapers();

        // Relies on insertAndRetrieveDbEntities returning entities in input order, so index 0 is
        // the entity for the single paper passed in.
        DBPaper dbPaper = dbPapers.get(0);
        dbPaper.setActivePapersUserId(dbUser.getId());
        dbPaper.update();

        return dbPaper;
    }

    /**
     * This is a no-op when the pmid is null, the paper is not stored, or the paper is not
     * currently active for any user.
     */
    public void removeActivePaper(Long pmid) {
        if (pmid == null) {
            return;
        }

        DBPaper dbPaper = getPaperWithPmid(pmid);

        if (dbPaper == null || dbPaper.getActivePapersUserId() == null) {
            return;
        }

        dbPaper.setActivePapersUserId(null);
        dbPaper.update();

        DBUser dbUser = UserManager.getInstance().getDbUser();
        dbUser.resetActivePapers();
    }

    public List<DBPaper> getPapersWithPdfDownloaded() {
        return DBPaper.getPapersWithPdfs(getDaoSession());
    }

    @Nullable
    public DBJournal setActiveJournal(@Nullable APIJournal apiJournal) {
        DBUser dbUser = UserManager.getInstance().getDbUser();

        // A null journal clears the user's active journal and persists that before returning.
        if (apiJournal == null) {
            dbUser.setActiveJournal(null);
            dbUser.update();
            return null;
        }

        List<APIJournal> journals = new ArrayList<>(1);
        journals.add(apiJournal);

        List<DBJournal> dbJournal = DBJournal.insertAndRetrieveDbEntities(getDaoSession(), journals, true);

        dbUser.setActiveJournal(dbJournal.get(0));
        dbUser.update();

        return dbJournal.get(0);
    }

    @Nullable
    public DBKeyword setActiveKeyword(@Nullable APIKeyword apiKeyword) {
        DBUser dbUser = UserManager.getInstance().getDbUser();

        // A null keyword clears the user's active keyword and persists that before returning.
        if (apiKeyword == null) {
            dbUser.setActiveKeyword(null);
            dbUser.update();
            return null;
        }

        List<APIKeyword> keywords = new ArrayList<>(1);
        keywords.add(apiKeyword);

        List<DBKeyword> dbKeywords = DBKeyword.insertAndRetrieveDbEntities(getDaoSession(), keywords, true);

        dbUser.setActiveKeyword(dbKeywords.get(0));
        dbUser.update();

        return dbKeywords.get(0);
    }

    public void addActiveLabelCollection(DBLabelCollection dbLabelCollection) {
        if (dbLabelCollection == null) {
            return;
        }
        DBUser dbUser = UserManager.getInstance().getDbUser();

        dbUser.addActiveLabelCollection(dbLabelCollection);

    }

    public boolean isFollowingLabelCollection(@Nullable Long labelCollectionId) {
        // A null id is never treated as followed.
        if (labelCollectionId == null) {
            return false;
        }
        DBUser dbUser = UserManager.getInstance().getDbUser();
        List<DBLabelCollection> followingCollections = dbUser.getLabelCollections();

        for (DBLabelCollection collection : followingCollections) {
            if (collection.getIdentifier().equals(labelCollectionId)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The label name comes from a string resource, so the lookup uses that resource's text for the
     * current locale.
     */
    public DBLabel getOutstandingReviewLabel() {
        return DBLabel.getLabelWithName(getDaoSession(), context.getString(R.string.outstanding_clinical_review));
    }

    public DBLabel getLandmarkResearchLabel() {
        return DBLabel.getLabelWithName(getDaoSession(), context.getString(R.string.landmark_research));
    }

    public DBLabel getLikedPapersLabel() {
        return DBLabel.getLabelWithName(getDaoSession(), context.getString(R.string.liked_papers));
    }

    // endregion

    //region network methods

    public void fetchProfilePotentialInstitutions(String requestString, @NonNull final String methodId) {
        // A null or empty query returns before any task is queued.
        if (requestString == null || requestString.isEmpty()) {
            return;
        }

        TaskManager.getInstance().addTask(new APITask(
                () -> APIRequest.getPotentialInstitutions(requestString),
                (mQxResponse, requestSucceeded, bundle) -> {
                    if (requestSucceeded) {
                            try {
                                // The shared list is cleared before parsing, so a
                                // ResourceParseException leaves it empty. The parse errors are
                                // attached to the response instead of being thrown.
                                potentialInstitutions.clear();
                                potentialInstitutions.addAll(APIPotentialInstitution.convertJsonStringToPossibleInstitutions(mQxResponse.responseString));
                            } catch (ResourceParseException e) {
                                CrashLogManager.getInstance().logHandledException(e);
                                mQxResponse.addJsonApiErrors(e.getErrors());
                            }
                        }
                    return mQxResponse;
                },
                (APITask.OnCompletionBlock) (mQxResponse, requestSucceeded, listener) -> {
                    Bundle bundle = null;
                    if (requestSucceeded) {
                            bundle = new Bundle();
                            // Results are bundled only on success; on failure the completion block
                            // returns a null bundle.
                            bundle.putParcelableArrayList("DataManager.KEY_API_POTENTIAL_INSTITUTIONS_RESPONSE", potentialInstitutions);
                        }
                    return bundle;
                }, methodId, context));
    }

    public void trackHtmlUrl(final String urlString, @NonNull final String methodId) {
        if (urlString == null || urlString.isEmpty()) {
            return;
        }

        // The response passes through unchanged and the completion returns no bundle, so only
        // success or failure reaches the listener.
        TaskManager.getInstance().addTask(new APITask(
                () -> APIRequest.trackHtmlUrl(urlString),
                (mQxResponse, requestSucceeded, bundle) -> mQxResponse,
                (APITask.OnCompletionBlock) (mQxResponse, requestSucceeded, listener) -> null, methodId, context));
    }

    /**
     * Returns the first ';'-separated cookie entry whose lowercase text contains "med_session".
     * The entry is returned as split, so any leading space is kept, e.g. " med_session=abc".
     * Returns "no cookie" when no such entry exists.
     */
    public String getMedsessionCookie() {
        String result = "no cookie";

        String cookie;

        CookieManager manager = CookieManager.getInstance();

        cookie = manager.getCookie("https://www.app-vendor.example");

        if (cookie != null && !cookie.isEmpty()) {
            String[] cookieArray = cookie.split(";");
            if (cookieArray != null && cookieArray.length > 0) {
                for (String entry : cookieArray) {
                    if (entry.toLowerCase().contains("med_session")) {
                        result = entry;
                        break;
                    }
                }
            }
        }

        return result;
    }

    //endregion

    //region Accessors

    public void setRecommendJournals(ArrayList<APIJournal> journalList) {
        recommendJournals = journalList;
    }

    public void setRecommendKeywords(ArrayList<APIKeyword> keywordList) {
        recommendKeywords = keywordList;
    }

    public void setRecommendLabelCollections(ArrayList<APILabelCollection> labelCollectionList) {
        recommendLabelCollections = labelCollectionList;
    }

    //endregion

    //region Helpers

    public String getCmePageUrl(Context context) {
        // The index is used as an ordinal of ApiEnvironment; a value outside values() throws
        // ArrayIndexOutOfBoundsException.
        APIRequest.ApiEnvironment apiEnvironment = APIRequest.ApiEnvironment.values()[DataManager.getInstance().getApiEnvironment()];
        switch (apiEnvironment) {
            case PROD:
                return context.getString(R.string.cme_url, "");
            case STAGING:
                // Non-production environments insert their lowercased name plus a dot into the
                // cme_url format, e.g. STAGING gives "staging.". PROD and any other value pass an
                // empty string.
                return context.getString(R.string.cme_url, APIRequest.ApiEnvironment.STAGING.toString().toLowerCase() + ".");
            case QA:
                return context.getString(R.string.cme_url, APIRequest.ApiEnvironment.QA.toString().toLowerCase() + ".");
            case DEVINT:
                return context.getString(R.string.cme_url, APIRequest.ApiEnvironment.DEVINT.toString().toLowerCase() + ".");
            default:
                return context.getString(R.string.cme_url, "");
        }
    }

    //endregion

}
