/*
 * Keeps the app's local database in step with the reading service's API and holds session state
 * for the signed-in user. Public methods fall into groups (login and auth checks, the full
 * refresh, labels and their papers, feeds, search, comments, subscriptions, proxies, and read and
 * view tracking), and many of them write through the active DBUser record from UserManager, whose
 * nullable refresh flags mark which feeds are stale. Beside the database it keeps in-memory caches
 * (viewed ids, registration lists, search paging, a holdings flag) and one obscured
 * shared-preferences file for the proxy password and assorted settings. A main-looper handler
 * re-runs the viewed-item report every 20 seconds once the instance exists, and initializeInstance
 * must be called before getInstance returns anything but null.
 */
package com.obtador.readbyqxmd.managers;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.api.request.APIRequest;
import com.obtador.readbyqxmd.model.api.response.APIInstitution;
import com.obtador.readbyqxmd.model.api.response.APIJournal;
import com.obtador.readbyqxmd.model.api.response.APIKeyword;
import com.obtador.readbyqxmd.model.api.response.APILabelCollection;
import com.obtador.readbyqxmd.model.api.response.APILocation;
import com.obtador.readbyqxmd.model.api.response.APIPotentialInstitution;
import com.obtador.readbyqxmd.model.api.response.APIProfession;
import com.obtador.readbyqxmd.model.api.response.APIProfile;
import com.obtador.readbyqxmd.model.api.response.APIResponse;
import com.obtador.readbyqxmd.model.api.response.APISpecialty;
import com.obtador.readbyqxmd.model.api.response.User;
import com.obtador.readbyqxmd.model.db.DBLocation;
import com.obtador.readbyqxmd.model.db.DBProfession;
import com.obtador.readbyqxmd.model.db.DBSpecialty;
import com.obtador.readbyqxmd.model.db.DBUser;
import com.obtador.readbyqxmd.model.db.DaoSession;
import com.obtador.readbyqxmd.model.task.APITask;
import com.obtador.readbyqxmd.util.AppParameters;
import com.obtador.readbyqxmd.util.SSOLoginHelperCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import android.app.Activity;
import android.content.SharedPreferences;
import android.text.format.DateUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.github.jasminb.jsonapi.exceptions.ResourceParseException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.model.api.request.APICompoundRequest;
import com.obtador.readbyqxmd.model.api.response.APIConsentUser;
import com.obtador.readbyqxmd.model.api.response.APILabel;
import com.obtador.readbyqxmd.model.api.response.APILabelCollectionResult;
import com.obtador.readbyqxmd.model.api.response.APINotificationSetting;
import com.obtador.readbyqxmd.model.api.response.APIPaper;
import com.obtador.readbyqxmd.model.api.response.APIPmid;
import com.obtador.readbyqxmd.model.api.response.APIPromotion;
import com.obtador.readbyqxmd.model.api.response.APIProxy;
import com.obtador.readbyqxmd.model.db.DBComment;
import com.obtador.readbyqxmd.model.db.DBInstitution;
import com.obtador.readbyqxmd.model.db.DBJournal;
import com.obtador.readbyqxmd.model.db.DBKeyword;
import com.obtador.readbyqxmd.model.db.DBLabel;
import com.obtador.readbyqxmd.model.db.DBLabelCollection;
import com.obtador.readbyqxmd.model.db.DBLabelCollectionPaper;
import com.obtador.readbyqxmd.model.db.DBLabelPaper;
import com.obtador.readbyqxmd.model.db.DBLink;
import com.obtador.readbyqxmd.model.db.DBLinkDao;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.db.DBPromotion;
import com.obtador.readbyqxmd.model.db.DBProxy;
import com.obtador.readbyqxmd.model.db.DBProxySetting;
import com.obtador.readbyqxmd.model.db.DBRecent;
import com.obtador.readbyqxmd.model.db.DBTopic;
import com.obtador.readbyqxmd.model.db.DBViewedItemId;
import com.obtador.readbyqxmd.model.db.DBViewedPromotionItemId;
import com.obtador.readbyqxmd.model.proxy.ProxyHelper;
import com.obtador.readbyqxmd.model.search.SearchOptions;
import com.obtador.readbyqxmd.omniture.ReadOmnitureHelper;
import com.obtador.readbyqxmd.onetrust.OneTrustEventsHandler;
import com.obtador.readbyqxmd.util.DatabaseUtil;
import com.obtador.readbyqxmd.util.Log;
import com.obtador.readbyqxmd.util.ObscuredSharedPreferences;
import com.obtador.readbyqxmd.util.SetOmniturePrivacyStatusTask;
import java.util.Arrays;
import java.util.Locale;
import wbmd.mobile.sso.shared.api.session.SessionManager;

/**
 * Data management class.
 *
 * - Used to save and load information to storage
 * - Saves user objects
 *
 * Each public call queues one APITask on TaskManager. The task has three parts: a block that
 * builds the request, a block that writes the response into the local database, and a block that
 * returns a Bundle for the caller (or null) and sends local broadcasts. Bundle keys and broadcast
 * actions are plain strings, so receivers must use exactly the same text.
 */
@SuppressWarnings({"WeakerAccess", "unused", "SameParameterValue"})
public class DataManager {

    // Context given to initializeInstance. It is used for local broadcasts, string resources and
    // shared preferences, and it is handed to every APITask this class builds, so it lives as long
    // as the singleton does.
    private Context context;
    // The single instance. It stays null until initializeInstance runs, and getInstance only
    // returns this field without creating it.
    private static DataManager ourInstance;


    // Builds the singleton on the first call only. Later calls keep the first context and ignore
    // their argument. The method is synchronized so two threads cannot both see null, each build
    // an instance and each start its own 20-second report loop.
    public static synchronized void initializeInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new DataManager(context);
        }
    }

    // Not synchronized and never creates the instance, so it returns null until initializeInstance
    // has run. The blocks queued by this class also call it to reach the same object they were
    // created by.
    public static DataManager getInstance() {
        return ourInstance;
    }

    // Cached DaoSession. getDaoSession fills it lazily from DatabaseManager, and logout sets it
    // back to null so the next access fetches the session again for the next account.
    private DaoSession mDaoSession;

    // Registration lists cached by the completion blocks of getRegistrationLocations,
    // getRegistrationProfessions and getSpecialties, and only on success. Each field holds the
    // same list object that was put into the returned Bundle, not a copy.
    public List<APILocation> registrationLocationsResponse;
    public List<APIProfession> registrationProfessionsResponse;
    public List<APISpecialty> registrationSpecialtiesResponse;

    // Recommendation lists, written only through the accessor setters near the end of the class.
    // refreshAll returns its recommendations in a Bundle and does not write these fields.
    public ArrayList<APIJournal> recommendJournals;

    public ArrayList<APIKeyword> recommendKeywords;

    public ArrayList<APILabelCollection> recommendLabelCollections;

    // Registration data for an account that is not yet REGULAR. getSuggestedJournals reads its
    // specialty and additional specialties, and getSuggestedLabelCollections reads its specialty,
    // whenever the active account type is not REGULAR.
    public User registrationUser;

    // Last profile fetched by fetchProfileInfoForProfileUserId. It is replaced on each successful
    // fetch and is never stored in the database.
    public APIProfile profile;

    // Text of the paper search in flight. searchPapersForString sets it before queuing, the
    // response block compares against it, and the completion block clears it, so it works as a
    // one-slot guard against duplicate and stale searches.
    private String lastSearchStringPapers;

    // Wall-clock milliseconds of the last confirmed auth key. The value 0 means never confirmed,
    // and shouldValidateAuthKey treats that as due at once.
    private long authKeyVerifiedTime = 0l;

    // Delay in milliseconds between runs of the viewed-item report loop: 20000 ms gives one report
    // every 20 seconds.
    private final int mInterval = 20000; // 20 seconds

    // Handler bound to the main looper. Every delayed run of the report loop therefore executes on
    // the main thread, whatever thread created the instance.
    private Handler mHandler;

    // Self-rescheduling loop. Each run reports pending viewed ids and then reposts itself after
    // mInterval. The repost sits in finally, so an exception thrown by reportViewedItems does not
    // stop later runs, although that exception still leaves this run.
    Runnable mItemViewedReporterRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                reportViewedItems();
            } finally {
                //repeat this after mInterval every time
                mHandler.postDelayed(mItemViewedReporterRunnable, mInterval);
            }
        }
    };

    // Viewed PMIDs not yet written to the user record. markItemViewed flushes them to the database
    // once the list passes 20 entries, and reportViewedItems sends and empties it on each loop
    // run.
    private List<Long> viewedItemIdsCache = new ArrayList<Long>();
    private List<String> viewedPromotionItemIdsCache = new ArrayList<String>();

    // Every id marked since the instance was created. It serves only to drop duplicates and is
    // never cleared, so within one process an id enters the cache at most once.
    private List<Long> viewedItemIdsHistory = new ArrayList<Long>();
    private List<String> viewedPromotionItemIdsHistory = new ArrayList<String>();

    // Public counters for items saved from call-to-action cards. Nothing in this class reads or
    // writes them after initialization.
    public int ctaCardJournalsItemsSaved = 0;
    public int ctaCardKeywordsItemsSaved = 0;
    public int ctaCardCollectionsItemsSaved = 0;
    // In-memory copy of the abstracts-per-session count. setKeyNumAbsPerSession keeps it in step
    // with preferences, and getNumAbsPerSession uses it as the default when preferences hold no
    // value.
    private int numberOfAbstractPaperPerSession = 0;

    // Institutions from getProxyInstitutions, replaced on each successful call and never stored in
    // the database.
    public List<APIInstitution> institutions;
    // Suggestions filled by fetchProfilePotentialInstitutions. The list is cleared and refilled in
    // place, so the same object put into an earlier Bundle changes too; logout also clears it.
    public ArrayList<APIPotentialInstitution> potentialInstitutions;
    // Prompt flags kept only in memory for the current process. This class neither reads nor sets
    // them.
    public boolean hasShownConfirmEmailPrompt;
    public boolean hasShownMaxPaywallLimitReached;

    // Three-state cache for getInstitutionalHoldingsKnown, where null means recompute from the
    // first institution proxy. refreshAll and resetAllPaperAvailabilities set it back to null
    // whenever institutions or availability may have changed.
    public Boolean institutionalHoldingsKnownCache;

    // Set to true by a successful login or loginWithCookie and set back to false by the next
    // successful refreshAll completion.
    private boolean didJustRegisterOrLogin;

    // Private, so only initializeInstance can build it. The handler must exist before the loop is
    // started, because each run of the loop posts through it.
    private DataManager(Context context) {
        this.context = context;

        mHandler = new Handler(Looper.getMainLooper());

        // Runs the first report right away on the calling thread; the runnable then reposts
        // itself, so this single call starts the whole 20-second loop.
        mItemViewedReporterRunnable.run();

        // Plain HashMap holding HashSets. Registration and lookup carry no locking of their own.
        dataManagerListenerHashMap = new HashMap<String, Set<DataManagerListener>>();
        potentialInstitutions = new ArrayList<APIPotentialInstitution>();
    }

    // Lazy accessor. The first call takes the session from DatabaseManager and keeps it until
    // logout sets the field back to null. Most entity helpers in this class get their session
    // through here.
    public DaoSession getDaoSession() {
        if (mDaoSession == null) {
            mDaoSession = DatabaseManager.getInstance().getDaoSession();
        }
        return mDaoSession;
    }

    // Delegates to TaskManager using the same string given when the task was queued. refreshAll
    // uses it with the push-token task id so that a second registration is not queued.
    public boolean isTaskCurrentlyRunning(String taskId) {
        return TaskManager.getInstance().isTaskCurrentlyInProgress(taskId);
    }


    // A null flag on the user record counts as stale, so a record that never stored the flag asks
    // for a refresh. markFeedsNeedRefresh sets the flag to true and a successful refreshAll sets
    // it to false; the three getters below follow the same rule.
    public boolean getShouldRefreshFeatured() {
        DBUser user = UserManager.getInstance().getDbUser();
        return user.getShouldRefreshFeatured() == null ? true : user.getShouldRefreshFeatured();
    }

    public boolean getShouldRefreshJournals() {
        DBUser user = UserManager.getInstance().getDbUser();
        return user.getShouldRefreshJournals() == null ? true : user.getShouldRefreshJournals();
    }

    public boolean getShouldRefreshPublicCollections() {
        DBUser user = UserManager.getInstance().getDbUser();
        return user.getShouldRefreshPublicCollections() == null ? true : user.getShouldRefreshPublicCollections();
    }

    public boolean getShouldRefreshKeywords() {
        DBUser user = UserManager.getInstance().getDbUser();
        return user.getShouldRefreshKeywords() == null ? true : user.getShouldRefreshKeywords();
    }

    // Example: toHours truncates, so 3 h 59 min gives 3 and returns false, while 4 h 0 min gives 4
    // and returns true. A refresh is therefore due only once four whole hours have passed, or at
    // once if no time was ever recorded.
    public boolean shouldValidateAuthKey() {
        if (authKeyVerifiedTime == 0) {
            return true;
        }

        long now = new Date().getTime();
        return TimeUnit.MILLISECONDS.toHours(now - authKeyVerifiedTime) > 3l;
    }

    // Called after a successful login or auth check, which restarts the window measured by
    // shouldValidateAuthKey.
    public void updateAuthKeyVerifiedTime() {
        authKeyVerifiedTime = new Date().getTime();
    }

    // Sets all six refresh flags and saves them with one update; every successful login calls
    // this. refreshAll later clears four of the flags, while recents and private collections stay
    // set until refreshRecents and refreshPersonalCollections succeed.
    public void markFeedsNeedRefresh() {

        DBUser user = UserManager.getInstance().getDbUser();
        user.setShouldRefreshRecents(true);
        user.setShouldRefreshPrivateCollections(true);
        user.setShouldRefreshFeatured(true);
        user.setShouldRefreshJournals(true);
        user.setShouldRefreshPublicCollections(true);
        user.setShouldRefreshKeywords(true);
        user.update();
    }



    // Same null-means-stale rule as the getters above. refreshPersonalCollections clears this flag
    // on success, and editPaperLabels checks it before disconnecting labels locally.
    public boolean shouldRefreshPersonalCollections() {
        DBUser user = UserManager.getInstance().getDbUser();
        return user.getShouldRefreshPrivateCollections() == null ? true : user.getShouldRefreshPrivateCollections();
    }

    // Same null-means-stale rule; a successful refreshRecents sets it to false.
    public boolean shouldRefreshRecents() {
        DBUser user = UserManager.getInstance().getDbUser();
        return user.getShouldRefreshRecents() == null ? true : user.getShouldRefreshRecents();
    }

    // Observer contract for tasks, keyed by the same task id string passed to
    // registerDataManagerListener. getListenersForTaskId returns the observers registered for an
    // id.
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

    // Maps a task id to its listeners. A set is created on the first registration for an id and is
    // never removed, even when deregistration empties it.
    private HashMap<String, Set<DataManagerListener>> dataManagerListenerHashMap;

    // Adds the listener to the set for taskId, creating the set on first use. Registering the same
    // listener twice leaves one entry because the set is a HashSet.
    public void registerDataManagerListener(final DataManagerListener listener, String taskId) {
        Set<DataManagerListener> setForTaskId = dataManagerListenerHashMap.get(taskId);

        if (setForTaskId == null) {
            setForTaskId = new HashSet<DataManagerListener>();
            dataManagerListenerHashMap.put(taskId, setForTaskId);
        }
        setForTaskId.add(listener);
    }

    // Removing from an unknown task id, or removing a listener that is not present, does nothing.
    // A set emptied here stays in the map.
    public void deRegisterDataManagerListener(final DataManagerListener tagetListener, String taskId) {
        Set<DataManagerListener> setForTaskId = dataManagerListenerHashMap.get(taskId);
        if (setForTaskId != null) {
            setForTaskId.remove(tagetListener);
        }

    }

    // Returns the live set from the map, not a copy, or null when nothing was ever registered for
    // the id. Callers must check for null, and changes they make to the set change the registry
    // itself.
    public Set<DataManagerListener> getListenersForTaskId(String taskId) {
        return dataManagerListenerHashMap.get(taskId);
    }

    /**
     * Logs in with the user's WebView cookie. On success, stores the account details in
     * UserManager and the user database entry, then reports the result to the callback.
     *
     * @param ssoLoginHelperListener The callback
     */
    public void loginWithCookie(final SSOLoginHelperCallback ssoLoginHelperListener) {

        // Queued under the fixed id "TEST" rather than a caller-given id, so any listener for this
        // login must register under that exact string.
        TaskManager.getInstance().addTask(new APITask(
                // 1. onPrepareRequestBlock
                new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {
                        // loginRequest takes no arguments here; AppParameters adds the device and
                        // app fields to it before it is returned.
                        APIRequest request = APIRequest.loginRequest();
                        AppParameters.setDeviceAndAppParameters(request, context);
                        return request;
                    }
                },
                // 2. onProcessResponseBlock
                new APITask.OnProcessResponseBlock() {
                    @Override
                    public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                        // No database work happens at this stage. All account setup for this login
                        // is done in the completion block.
                        return response;
                    }
                },
                // 3. onCompletionBlock
                new APITask.OnCompletionBlock() {
                    @Override
                    public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                        // initializeAccount runs before getDbUser is read a few lines below. The
                        // Facebook and Apple tokens are set to null for this cookie-based login.
                        if (success) {
                            UserManager.getInstance().initializeAccount(response.userId);
                            UserManager.getInstance().setUserEmail(response.email);
                            UserManager.getInstance().setActiveUserFacebookAccessToken(null);
                            UserManager.getInstance().setAppleRefreshToken(null);

                            // A missing device id in the response leaves the stored one unchanged.
                            if (response.deviceId != null) {
                                UserManager.getInstance().setDeviceId(response.deviceId);
                            }

                            // Personalization state, setup state and the three related entities
                            // are written to the record, and the single update saves them all
                            // together.
                            DBUser dbUser = UserManager.getInstance().getDbUser();
                            dbUser.setHasCompletedPersonalization(response.personalizationCompleted);
                            dbUser.setSetupComplete(response.setupComplete);
                            // Each related entity goes through insertAndRetrieveDbEntity, so the
                            // user record links to the stored rows rather than to response
                            // objects.
                            dbUser.setSpecialty(DBSpecialty.insertAndRetrieveDbEntity(getDaoSession(), response.specialty));
                            dbUser.setProfession(DBProfession.insertAndRetrieveDbEntity(getDaoSession(), response.profession));
                            dbUser.setLocation(DBLocation.insertAndRetrieveDbEntity(getDaoSession(), response.location));
                            dbUser.update();

                            UserManager.getInstance().setAuthKey(response.authKey);
                            UserManager.getInstance().setSessionId(response.sessionId);

                            // Every feed is flagged stale after login, and the verified time is
                            // stamped, so shouldValidateAuthKey waits before asking for another
                            // check.
                            markFeedsNeedRefresh();
                            //this marks when we got the auth key
                            UserManager.getInstance().setAuthKey(response.authKey);
                            DataManager.getInstance().updateAuthKeyVerifiedTime();

                            // This flag is read and reset by the next successful refreshAll
                            // completion.
                            didJustRegisterOrLogin = true;

                            AnalyticsManager.getInstance().setUserDetails();
                            // Resets the stored abstracts-per-session count, and its in-memory
                            // copy, to 0 for the new session.
                            DataManager.getInstance().setKeyNumAbsPerSession(0);
                        }
                        // The callback fires on both success and failure and receives the task's
                        // error list; the returned Bundle is always null.
                        ssoLoginHelperListener.isLoginSuccess(errors, success);
                        return null;
                    }
                },
                "TEST",
                context
        ));
    }

    // Email and password login. It follows the same account setup as loginWithCookie, except that
    // it also stores the password, takes the email from the typed username, does not write the
    // setup-complete flag and calls no callback.
    public void login(final String username, final String password, String taskId) {
        TaskManager.getInstance().addTask(new APITask(
                // 1. onPrepareRequestBlock
                new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {
                        // Device and app parameters are attached in the same way as for the cookie
                        // login.
                        APIRequest request = APIRequest.emailLoginRequest(username, password);
                        AppParameters.setDeviceAndAppParameters(request, context);
                        return request;
                    }
                },
                // 2. onProcessResponseBlock
                new APITask.OnProcessResponseBlock() {
                    @Override
                    public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                        return response;
                    }
                },
                // 3. onCompletionBlock
                new APITask.OnCompletionBlock() {
                    @Override
                    public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                        if (success) {
                            UserManager.getInstance().initializeAccount(response.userId);
                            // The email stored here is the username the caller typed, not a value
                            // read from the response.
                            UserManager.getInstance().setUserEmail(username);
                            UserManager.getInstance().setPassword(password);
                            UserManager.getInstance().setActiveUserFacebookAccessToken(null);
                            UserManager.getInstance().setAppleRefreshToken(null);

                            // As with the cookie login, a null device id keeps the stored one.
                            if (response.deviceId != null) {
                                UserManager.getInstance().setDeviceId(response.deviceId);
                            }

                            // Unlike loginWithCookie, setSetupComplete is not called here, so the
                            // stored setup state is left as it was.
                            DBUser dbUser = UserManager.getInstance().getDbUser();
                            dbUser.setHasCompletedPersonalization(response.personalizationCompleted);
                            dbUser.setSpecialty(DBSpecialty.insertAndRetrieveDbEntity(getDaoSession(), response.specialty));
                            dbUser.setProfession(DBProfession.insertAndRetrieveDbEntity(getDaoSession(), response.profession));
                            dbUser.setLocation(DBLocation.insertAndRetrieveDbEntity(getDaoSession(), response.location));
                            dbUser.update();

                            UserManager.getInstance().setAuthKey(response.authKey);
                            UserManager.getInstance().setSessionId(response.sessionId);

                            markFeedsNeedRefresh();
                            //this marks when we got the auth key
                            UserManager.getInstance().setAuthKey(response.authKey);
                            DataManager.getInstance().updateAuthKeyVerifiedTime();

                            didJustRegisterOrLogin = true;

                            AnalyticsManager.getInstance().setUserDetails();
                            DataManager.getInstance().setKeyNumAbsPerSession(0);
                        }
                        // Results reach callers only through task listeners; no Bundle is
                        // returned.
                        return null;
                    }
                },
                taskId,
                context
        ));
    }

    // Checks the stored auth key with the server. WILL_CHECK_AUTH is sent before the task is
    // queued and DID_CHECK_AUTH when it ends, whether it succeeded or not, so receivers always get
    // both.
    public void validateAuthKey(String taskId) {
        // sendBroadcastSync delivers to every registered receiver before it returns, so receivers
        // act before the task is even queued.
        Intent authKeyIntent = new Intent("DataManager.KEY_BROADCAST_WILL_CHECK_AUTH");
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(authKeyIntent);

        TaskManager.getInstance().addTask(new APITask(
                // 1. onPrepareRequestBlock
                new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {
                        // No device or app parameters are attached to this request, unlike both
                        // login requests.
                        return APIRequest.checkAuthKeyRequest();
                    }
                },
                // 2. onProcessResponseBlock
                new APITask.OnProcessResponseBlock() {
                    @Override
                    public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                        return response;
                    }
                },
                // 3. onCompletionBlock
                new APITask.OnCompletionBlock() {
                    @Override
                    public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                        // Only a success moves the verified time. After a failed check,
                        // shouldValidateAuthKey stays due.
                        if (success) {
                            DataManager.getInstance().updateAuthKeyVerifiedTime();
                        }

                        Intent authKeyIntent = new Intent("DataManager.KEY_BROADCAST_DID_CHECK_AUTH");
                        LocalBroadcastManager.getInstance(context).sendBroadcastSync(authKeyIntent);
                        return null;
                    }
                },
                taskId,
                context
        ));
    }

    // Removes all WebView cookies. CookieManager does the removal asynchronously and the empty
    // callback ignores its result, so ProxyLoginManager is notified right away, before the removal
    // is known to have finished.
    public void clearCookies() {
        CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {
            }
        });
        ProxyLoginManager.getInstance().cookiesCleared();
    }


    // Full account sync. WILL_REFRESH_ALL goes out first. The response block then replaces
    // profile, privacy settings, subscriptions, institutions, proxies, papers, promotions and
    // consents, and the completion block clears four refresh flags, registers the push token and
    // returns recommendation lists.
    public void refreshAll(final String taskId) {

        Intent intent = new Intent("DataManager.KEY_BROADCAST_WILL_REFRESH_ALL");
        LocalBroadcastManager.getInstance(this.context).sendBroadcastSync(intent);

        // This token fetch only logs the token once it arrives. Registration with the server
        // happens in the completion block below.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(
            new OnCompleteListener<String>() {
                @Override
                public void onComplete(@NonNull Task<String> task) {
                    if (!task.isSuccessful()) {
                        Log.w("DataManager", "get PN Token failed " + task.getException());
                        return;
                    }
                    Log.d(DataManager.this, "pn token " + task.getResult());
                }
            }
        );


        // The caller's taskId is the id this whole refresh is queued and observed under.
        TaskManager.getInstance().addTask(
                new APITask(new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {
                        // Comments are deleted while the request is built, before the server
                        // answers, so they are gone even if the refresh then fails.
                        DBComment.deleteAllComments(DataManager.this.getDaoSession());

                        return APIRequest.getAllInfoRequest();
                    }
                }, new APITask.OnProcessResponseBlock() {
                    @Override
                    public APIResponse processResponse(APIResponse apiResponse, boolean success, List<QxError> errors) {


                        // On failure or a missing response the stored data is left as it is, apart
                        // from the comments already deleted.
                        if (apiResponse == null || !success) {
                            return apiResponse;
                        }

                        // A single DBUser instance collects every change below and is saved once
                        // at the end of this block.
                        DBUser dbUser = UserManager.getInstance().getDbUser();


                        // for all info, the user's papers are reset before the new ones are stored
                        DBPaper.resetActiveUserPapers(DataManager.this.getDaoSession());

                        // Profile, privacy and URL fields are copied from the response as they
                        // are, so each stored value follows whatever the server sent.
                        dbUser.setIsValidated(apiResponse.isValidated);
                        dbUser.setFirstName(apiResponse.firstName);
                        dbUser.setLastName(apiResponse.lastName);
                        dbUser.setNickname(apiResponse.nickName);
                        dbUser.setLibrarySubscribeContactDate(apiResponse.librarySubscribeContactDate);
                        dbUser.setDescription(apiResponse.userDescription);

                        dbUser.setZipCode(apiResponse.zipCode);

                        dbUser.setNpi(apiResponse.npi);

                        dbUser.setAvailablePaperCount(apiResponse.totalPaper);

                        dbUser.setUseDefaultURLProtocol(apiResponse.useDefaultUrlProtocol);

                        dbUser.setAnalyticsEnabled(apiResponse.analyticsEnabled);
                        dbUser.setPersonalizedAdsEnabled(apiResponse.personalizedAdsEnabled);
                        dbUser.setGdprComplianceRequired(apiResponse.gdprComplicanceRequired);
                        dbUser.setShouldShowPrivacyPolicy(apiResponse.shouldShowPrivacyPolicy);
                        dbUser.setShouldShowTermsOfUse(apiResponse.shouldShowTermsOfUse);
                        dbUser.setDidPromptForAnalyticsOptIn(apiResponse.analyticsTrackingOptInPrompted);
                        dbUser.setDidPromptForPersonalizedAdsOptIn(apiResponse.personalizedAdsOptInPrompted);
                        dbUser.setTermsOfUseUrl(apiResponse.termsOfUseUrl);
                        dbUser.setPrivacyPolicyUrl(apiResponse.privacyPolicyUrl);
                        dbUser.setDebugEnabled(apiResponse.debugEnabled);

                        // Related entities are stored first, and the user record then links to the
                        // stored rows.
                        dbUser.setSpecialty(DBSpecialty.insertAndRetrieveDbEntity(DataManager.this.getDaoSession(), apiResponse.specialty));
                        dbUser.setProfession(DBProfession.insertAndRetrieveDbEntity(DataManager.this.getDaoSession(), apiResponse.profession));

                        dbUser.setLocation(DBLocation.insertAndRetrieveDbEntity(DataManager.this.getDaoSession(), apiResponse.location));
                        dbUser.setInstitution(DBInstitution.insertAndRetrieveDbEntity(DataManager.this.getDaoSession(), apiResponse.institution));

                        // When the response lists institutions, they are stored as the user's
                        // institution proxies and the proxy list is rebuilt from them. When it
                        // does not, both lists are set to null.
                        if (apiResponse.institutions != null) {
                            dbUser.setInstitutionsProxies(DBInstitution.insertAndRetrieveDbEntities(DataManager.this.getDaoSession(), apiResponse.institutions, true));

                            // Example: two stored institutions with three proxies in all, of which
                            // only one carries a setting, give a proxy list of exactly that one
                            // proxy.
                            List<DBProxy> newDBProxies = new ArrayList<DBProxy>();
                            for (DBInstitution inst : dbUser.getInstitutionProxies()) {
                                for (DBProxy proxy : inst.getProxies()) {
                                    // Only proxies that carry a proxy setting enter the user's
                                    // flat proxy list.
                                    if (proxy.getProxySetting() != null) {
                                        newDBProxies.add(proxy);
                                    }
                                }
                            }
                            dbUser.setProxies(newDBProxies);
                        } else {
                            dbUser.setInstitutionsProxies(null);
                            dbUser.setProxies(null);
                        }


                        // The response papers are stored and become the user's sorted paper feed.
                        dbUser.setPapersSorted(DBPaper.insertAndRetrieveDbEntities(DataManager.this.getDaoSession(), apiResponse.papers));

                        dbUser.setSpecialties(DBSpecialty.insertAndRetrieveDbEntities(DataManager.this.getDaoSession(), apiResponse.specialties));

                        dbUser.setJournals(DBJournal.insertAndRetrieveDbEntities(DataManager.this.getDaoSession(), apiResponse.journals));
                        dbUser.setLabelCollections(DBLabelCollection.insertAndRetrieveDbEntities(DataManager.this.getDaoSession(), apiResponse.labelCollections));

                        // Every promoted collection is stored, but only the first one is attached
                        // to the user.
                        List<DBLabelCollection> promotedDBLabelCollections = DBLabelCollection.insertAndRetrieveDbEntities(DataManager.this.getDaoSession(), apiResponse.promotedLabelCollections);

                        // The null and empty checks guard get(0). With no promoted collections in
                        // the response, the previously attached one stays on the user.
                        if (apiResponse.promotedLabelCollections != null && !apiResponse.promotedLabelCollections.isEmpty()) {
                            dbUser.setPromotedLabelCollection(promotedDBLabelCollections.get(0));
                        }


                        dbUser.setKeywords(DBKeyword.insertAndRetrieveDbEntities(DataManager.this.getDaoSession(), apiResponse.keywords));

                        dbUser.setLastRefreshDate(new Date());

                        // Promotions are rebuilt from scratch: every stored promotion is deleted,
                        // then the two promotion lists from the response, either of which may be
                        // null, are merged and inserted.
                        DBPromotion.deleteAllPromotions(DataManager.this.getDaoSession());
                        ArrayList<APIPromotion> promotions = new ArrayList<>();
                        if (apiResponse.promotions != null) {
                            promotions.addAll(apiResponse.promotions);
                        }
                        if (apiResponse.labelCollectionPromotions != null) {
                            promotions.addAll(apiResponse.labelCollectionPromotions);
                        }
                        DBPromotion.insertAndRetrieveDbEntities(DataManager.this.getDaoSession(), promotions);


                        // These two flags stay set after a full refresh; refreshRecents and
                        // refreshPersonalCollections are the calls that clear them.
                        dbUser.setShouldRefreshRecents(true);
                        dbUser.setShouldRefreshPrivateCollections(true);

                        // Consent data from the response replaces the stored consent data on each
                        // successful refresh.
                        dbUser.setConsents(apiResponse.consents);
                        dbUser.setRequiredConsents(apiResponse.requiredConsents);
                        dbUser.setConsentsToRequest(apiResponse.consentsToRequest);

                        // Active label collections added through addActiveLabelCollection are
                        // cleared on every successful full refresh.
                        dbUser.clearActiveLabelCollections();

                        // One update saves every field set since the user record was read at the
                        // start of this block.
                        dbUser.update();


                        return apiResponse;
                    }
                }, new APITask.OnCompletionBlock() {
                    @Override
                    public Bundle onCompletion(APIResponse apiResponse, boolean success, List<QxError> errors) {


                        // This block runs after the response block has saved, and the work below
                        // is done only when the task succeeded.
                        if (success) {

                            // Forces getInstitutionalHoldingsKnown to read the institutions that
                            // were just stored.
                            DataManager.this.institutionalHoldingsKnownCache = null;

                            DBUser dbUser = UserManager.getInstance().getDbUser();

                            // Four flags are cleared here, in the completion block, so a failed
                            // refresh leaves all of them set.
                            dbUser.setShouldRefreshFeatured(false);
                            dbUser.setShouldRefreshJournals(false);
                            dbUser.setShouldRefreshPublicCollections(false);
                            dbUser.setShouldRefreshKeywords(false);
                            dbUser.update();

                            // Asynchronous. The token arrives after this block has returned, so
                            // the registration below runs later.
                            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(
                                    new OnCompleteListener<String>() {
                                        @Override
                                        public void onComplete(@NonNull Task<String> task) {
                                            if (!task.isSuccessful()) {
                                                Log.w("DataManager", "get PN Token failed " + task.getException());
                                                return;
                                            }

                                            // An empty token is never sent to the server.
                                            String currentPnToken = task.getResult();
                                            // register the token unless an update is already running
                                            if (!currentPnToken.isEmpty() && !DataManager.this.isTaskCurrentlyRunning("TASK_ID_UPDATE_PN_TOKEN")) {
                                                // The running-task check uses the fixed id
                                                // "TASK_ID_UPDATE_PN_TOKEN", which is the id
                                                // registerPnToken queues under.
                                                DataManager.this.registerPnToken(currentPnToken);
                                            }
                                        }
                                    }
                            );

                            if (didJustRegisterOrLogin) {
                                didJustRegisterOrLogin = false;
                            }

                            // Only non-null names go to the crash-log metadata. A missing
                            // profession, specialty or location simply leaves that key out.
                            HashMap<String, String> userMetaData = new HashMap<>();

                            if (dbUser.getProfession() != null && dbUser.getProfession().getName() != null) {
                                userMetaData.put("profession", dbUser.getProfession().getName());
                            }

                            if (dbUser.getSpecialty() != null && dbUser.getSpecialty().getName() != null) {
                                userMetaData.put("specialty", dbUser.getSpecialty().getName());
                            }

                            if (dbUser.getLocation() != null && dbUser.getLocation().getName() != null) {
                                userMetaData.put("location", dbUser.getLocation().getName());
                            }

                            // The metadata map is built fresh on each successful refresh and
                            // handed over in one call.
                            CrashLogManager.getInstance().addMetaData(userMetaData);

                            AnalyticsManager.getInstance().setUserDetails();

                        }

                        // Sent whether the refresh succeeded or not, so receivers of
                        // WILL_REFRESH_ALL always see a matching end.
                        Intent intent = new Intent("DataManager.KEY_BROADCAST_DID_REFRESH_ALL");
                        LocalBroadcastManager.getInstance(DataManager.this.context).sendBroadcastSync(intent);


                        // The Bundle stays null unless the response itself reports success.
                        Bundle data = null;

                        // Checks apiResponse.success() rather than the task's success flag. The
                        // three recommendation lists are put into the Bundle as they are and may
                        // be null.
                        if (apiResponse != null && apiResponse.success()) {
                            data = new Bundle();
                            data.putParcelableArrayList("DataManager.KEY_API_RECOMMEND_JOURNALS", apiResponse.recommendJournals);
                            data.putParcelableArrayList("DataManager.KEY_API_RECOMMEND_KEYWORDS", apiResponse.recommendKeywords);
                            data.putParcelableArrayList("DataManager.KEY_API_RECOMMEND_LABEL_COLLECTIONS", apiResponse.recommendLabelCollections);
                        }
                        return data;
                    }
                }, taskId, context)
        );
    }

    // Reloads the user's own labels without paper bodies and flags each label for a later paper
    // check. On success it also clears the private-collections refresh flag. The parameter is used
    // as the task id.
    public void refreshPersonalCollections(final String callback) {

        TaskManager.getInstance().addTask(
                new APITask(new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {
                        // Turning paper printing off keeps the response to label data only.
                        APIRequest request = APIRequest.getLabelsRequest();
                        request.setPrintPaper(false);
                        return request;
                    }
                }, new APITask.OnProcessResponseBlock() {
                    @Override
                    public APIResponse processResponse(APIResponse apiResponse, boolean success, List<QxError> errors) {

                        if (!success) {
                            return apiResponse;
                        }

                        // The false argument is passed through to
                        // DBLabel.insertAndRetrieveDbEntities as given; the stored labels then
                        // replace the user's label list.
                        List<DBLabel> responses = DBLabel.insertAndRetrieveDbEntities(DataManager.this.getDaoSession(), apiResponse.labels, false);

                        DBUser dbUser = UserManager.getInstance().getDbUser();

                        dbUser.setLabels(responses);

                        // Every returned label is flagged, so checkForUpdatesToLabelAndPapers will
                        // run its checks on it. The flags are written in one transaction.
                        for (DBLabel paperLabel : responses) {
                            paperLabel.setShouldCheckForPaperUpdates(true);
                        }

                        DataManager.this.getDaoSession().getDBLabelDao().updateInTx(responses);

                        // The user is saved in the response block, but the refresh flag is cleared
                        // later in the completion block, and only on success.
                        dbUser.setNeedsFavesRefresh(false);
                        dbUser.update();

                        return apiResponse;
                    }
                }, new APITask.OnCompletionBlock() {
                    @Override
                    public Bundle onCompletion(APIResponse apiResponse, boolean success, List<QxError> errors) {

                        if (success) {
                            DBUser dbUser = UserManager.getInstance().getDbUser();
                            dbUser.setShouldRefreshPrivateCollections(false);
                            dbUser.update();
                        }

                        return null;
                    }
                }, callback, context)
        );
    }

    /**
     * Check for each labelPaper to verify whether read-by contents and content timestamp is updated after
     * timestamp in the DB
     *
     * @param labelId
     */
    public void checkForUpdatesToLabelAndPapers(final boolean shouldCheckForLabelChanges, final String labelId, final String taskId) {

        // The label and its papers are read when this method is called, not when the task runs, so
        // papers added in between are not part of the comparison.
        final DBLabel label = this.getLabel(labelId);

        // An unknown label gives an empty list, which makes both prepare blocks return null.
        final List<DBPaper> papers;
        if (label == null) {
            papers = new ArrayList<>(0);
        } else {
            papers = label.getPapersOrderedByPaperId();
        }

        TaskManager taskManager = TaskManager.getInstance();

        // Two requests share one APITask. The first lists the label's PMIDs so papers removed on
        // the server can be dropped locally; the second fetches papers changed since the last
        // check. Each prepare block returns null in the cases where it does not apply.
        List<APITask.OnPrepareRequestBlock> firstRequests = Arrays.asList(new APITask.OnPrepareRequestBlock[]{
                new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {
                        // Skipped when the caller does not ask for label changes; the second
                        // request is prepared independently.
                        if (!shouldCheckForLabelChanges) {
                            return null;
                        }

                        // if there are no papers then we bail
                        if (label == null) {
                            return null;
                        }

                        // A label with no stored papers has nothing to compare, so no request is
                        // built.
                        if (papers.isEmpty()) {
                            return null;
                        }

                        APIRequest getLabelPMIDsRequest = APIRequest.getLabelsRequest();
                        getLabelPMIDsRequest.setPrintPaper(false);
                        getLabelPMIDsRequest.setPrintPMID(true);
                        getLabelPMIDsRequest.setLabelID(label.getIdentiferV2());
                        getLabelPMIDsRequest.setSort("label_paper_id");

                        // While the label still needs its papers moved to label-paper ids, no end
                        // id is set, so the PMID list is unbounded for the migration below.
                        // Otherwise the list stops at the label-paper id of the last stored paper.
                        if (label.getShouldUpdatePapersToUseLabelPaperId() == null || !label.getShouldUpdatePapersToUseLabelPaperId()) {
                            getLabelPMIDsRequest.setEndLabelPaperId(papers.get(papers.size() - 1).getPaperIdForLabel(label));
                        }

                        return getLabelPMIDsRequest;
                    }
                },
                new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {
                        // if there are no papers then we bail
                        if (label == null) {
                            return null;
                        }

                        if (papers.isEmpty()) {
                            return null;
                        }

                        // A label that was never checked has no baseline date, so this request is
                        // skipped. The completion block then sets the date for the next run.
                        if (label.getLastPaperUpdateCheckDate() == null) {
                            return null;
                        }

                        // Unlike the first request, this one asks for full paper records.
                        APIRequest papersRequest = APIRequest.getLabelsRequest();
                        papersRequest.setPrintPaper(true);
                        papersRequest.setLabelID(label.getIdentiferV2());
                        papersRequest.setSort("label_paper_id");

                        // The changed-papers request is bounded to papers already stored and,
                        // through the next line, limited to those the server changed after the
                        // last check date.
                        papersRequest.setEndLabelPaperId(papers.get(papers.size() - 1).getPaperIdForLabel(label));

                        papersRequest.setPaperUpdateAfterDate(label.getLastPaperUpdateCheckDate());

                        return papersRequest;
                    }
                }
        });

        List<APITask.OnProcessResponseBlock> apiResponseBlocks = Arrays.asList(new APITask.OnProcessResponseBlock[]{
                new APITask.OnProcessResponseBlock() {
                    @Override
                    public APIResponse processResponse(APIResponse apiResponse, boolean success, List<QxError> errors) {

                        if (!success) {
                            return apiResponse;
                        }

                        // Reads the first label in the response, since only one label id was
                        // requested.
                        List<APIPmid> apiPmids = apiResponse.labels.get(0).pmids;

                        // One-time migration of stored label papers to label-paper ids using the
                        // PMID list. Afterwards the flag is saved as false, so later checks set an
                        // end id.
                        if (label.getShouldUpdatePapersToUseLabelPaperId() != null && label.getShouldUpdatePapersToUseLabelPaperId()) {
                            label.updateLabelPapersToAddPaperLabelId(apiPmids);

                            label.setShouldUpdatePapersToUseLabelPaperId(false);
                            label.update();
                        }

                        // The server's PMIDs are collected into a list so each stored paper can be
                        // looked up in it.
                        List<Long> insertedPmids = new ArrayList<>(apiPmids.size());
                        for (APIPmid apiPmid : apiPmids) {
                            insertedPmids.add(apiPmid.pmid);
                        }
                        // papers no longer present on the server are removed from the label
                        List<DBPaper> papersToDelete = new ArrayList<>();
                        // Example: stored papers with PMIDs 10, 20 and 30 and a server list of 10
                        // and 30 put only PMID 20 into papersToDelete.
                        for (DBPaper paper : papers) {
                            if (!insertedPmids.contains(paper.getPmid())) {
                                papersToDelete.add(paper);
                            }
                        }

                        // removePapers is called only when at least one paper has gone.
                        if (!papersToDelete.isEmpty()) {
                            label.removePapers(papersToDelete);
                        }

                        return apiResponse;
                    }
                },
                new APITask.OnProcessResponseBlock() {
                    @Override
                    public APIResponse processResponse(APIResponse apiResponse, boolean success, List<QxError> errors) {

                        if (success) {
                            // Changed papers are written through insertAndRetrieveDbEntities. No
                            // label links are added or removed here.
                            List<APIPaper> paperResponses = apiResponse.labels.get(0).papers;
                            if (paperResponses != null && !paperResponses.isEmpty()) {
                                DBPaper.insertAndRetrieveDbEntities(DataManager.this.getDaoSession(), paperResponses);
                            }
                        }

                        return apiResponse;
                    }
                }
        });

        APITask.MultiRequestOnCompletionBlock completionBlock = new APITask.MultiRequestOnCompletionBlock() {
            @Override
            public Bundle onCompletion(List<APIResponse> apiResponses, boolean success, List<QxError> errors) {

                // Runs on overall success for a label that exists. It clears both update flags and
                // stamps the current time as the baseline for the next changed-papers request.
                if (success && label != null) {
                    label.setContentRequiresUpdate(false);
                    label.setLastPaperUpdateCheckDate(new Date());
                    label.setShouldCheckForPaperUpdates(false);
                    label.update();
                }

                return null;
            }
        };

        taskManager.addTask(
                new APITask(firstRequests, apiResponseBlocks, completionBlock, taskId, context));

    }


    // Loads the next page of a label's papers, continuing after the highest stored label-paper id
    // and asking for numToFetch more. The new papers are connected to the label.
    public void fetchPapersForLabel(final String labelId, final int numToFetch, final String taskId) {

        // The stored papers are read at call time, so the paging start is fixed when the task is
        // created.
        final DBLabel label = this.getLabel(labelId);

        final List<DBPaper> papers;

        if (label == null) {
            papers = new ArrayList<>(0);
        } else {
            papers = label.getPapersOrderedByPaperId();
        }

        TaskManager taskManager = TaskManager.getInstance();

        APITask.OnPrepareRequestBlock prepareRequestBlock = new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {

                // With no stored label there is nothing to page through, so no request is built.
                if (label == null) {
                    return null;
                }

                APIRequest getLabelPapersRequest = APIRequest.getLabelsRequest();
                getLabelPapersRequest.setPrintPaper(true);
                getLabelPapersRequest.setLabelID(label.getIdentiferV2());
                getLabelPapersRequest.setSort("label_paper_id");

                // An empty label starts from the first entry. Otherwise paging continues after the
                // last stored paper: for example, stored label-paper ids ending at 57 with
                // numToFetch 20 ask for up to 20 entries after 57.
                if (!papers.isEmpty()) {
                    getLabelPapersRequest.setStartLabelPaperIdAfter(papers.get(papers.size() - 1).getPaperIdForLabel(label));
                }

                // numToFetch is widened to long for the request limit.
                getLabelPapersRequest.setLimit((long) numToFetch);

                return getLabelPapersRequest;
            }
        };

        APITask.OnProcessResponseBlock processResponseBlock = new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse apiResponse, boolean success, List<QxError> errors) {

                // Papers are stored first, and the stored entities are what connectPapers links to
                // the label.
                if (success) {
                    List<DBPaper> newDBPapers = DBPaper.insertAndRetrieveDbEntities(DataManager.this.getDaoSession(), apiResponse.labels.get(0).papers);
                    // connects the newly fetched papers to the label
                    label.connectPapers(newDBPapers);
                }
                return apiResponse;
            }
        };

        APITask.OnCompletionBlock onCompletionBlock = new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse apiResponse, boolean success, List<QxError> errors) {

                return null;
            }
        };


        // the auth key is only passed when the label already has papers
        APITask task = new APITask(prepareRequestBlock, processResponseBlock, onCompletionBlock, taskId, papers != null && !papers.isEmpty() ? UserManager.getInstance().getAuthKey() : null, context);

        taskManager.addTask(task);

    }


    // Fetches one page of the featured specialty feed and stores it as the user's sorted paper
    // list, together with the server's total count.
    public void fetchFeaturedPapers(final int page, final int limit, final String taskId) {

        APITask.OnPrepareRequestBlock prepareRequestBlock = new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {

                APIRequest getSpecialtyPapersRequest = APIRequest.getSpecialtyPapersRequest();
                getSpecialtyPapersRequest.setPage((long) page);
                getSpecialtyPapersRequest.setLimit((long) limit);

                return getSpecialtyPapersRequest;
            }
        };

        APITask.OnProcessResponseBlock processResponseBlock = new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse apiResponse, boolean success, List<QxError> errors) {

                // Both a non-null response and task success are required before anything is
                // stored.
                if (apiResponse != null && success) {
                    DBUser dbUser = UserManager.getInstance().getDbUser();
                    List<DBPaper> papers = dbUser.getPapersSorted();

                    List<DBPaper> newPapers = DBPaper.insertAndRetrieveDbEntities(DataManager.this.getDaoSession(), apiResponse.papers);

                    // later pages are appended to the papers already stored
                    if (page > 1 && papers != null) {
                        // Example: page 2 with 20 stored papers and 20 new ones leaves 40 in the
                        // feed, while page 1 replaces the feed with the 20 new ones. A null stored
                        // list is replaced even on later pages.
                        papers.addAll(newPapers);
                        dbUser.setPapersSorted(papers);
                    } else {
                        dbUser.setPapersSorted(newPapers);
                    }

                    // The server's total count for the feed is stored with each page.
                    dbUser.setAvailablePaperCount(apiResponse.totalPaper);

                    dbUser.update();
                }

                return apiResponse;
            }
        };

        APITask.OnCompletionBlock onCompletionBlock = new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse apiResponse, boolean success, List<QxError> errors) {

                return null;
            }
        };

        // The stored auth key is passed to this task when it is built.
        TaskManager.getInstance().addTask(new APITask(prepareRequestBlock, processResponseBlock, onCompletionBlock, taskId, UserManager.getInstance().getAuthKey(), context));
    }

    // Loads one page of a single journal's papers, sorted by PMID, and appends them to the stored
    // journal.
    public void fetchJournalPapers(final Long journalId, final int page, final int limit,
                                   final String tag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                // The request takes a list of journal ids even though this method only ever sends
                // one.
                List<Long> journalIds = new ArrayList<>(1);
                journalIds.add(journalId);
                APIRequest request = APIRequest.getJournalsRequest();
                request.setJournalIDs(journalIds);
                request.setPrintPaper(true);
                request.setSort("pmid");
                request.setPage((long) page);
                request.setLimit((long) limit);
                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success,
                                               List<QxError> errors) {
                if (response != null && success) {
                    List<DBPaper> papers = DBPaper.insertAndRetrieveDbEntities(getDaoSession(),
                            response.journals.get(0).papers);
                    // If the journal is not stored yet, it is stored from the response, made the
                    // user's active journal, and its unread count is reset before the papers are
                    // appended.
                    DBJournal journal = DataManager.getInstance().getJournal(journalId);
                    if (journal == null) {
                        journal = setActiveJournal(response.journals.get(0));
                        if (null != journal) {
                            journal.resetUnreadPaperCount();
                        }
                    }
                    if (null != journal) {
                        // Papers are appended, never replaced, so calling the same page twice adds
                        // it twice unless appendPapers filters duplicates itself.
                        journal.appendPapers(papers);
                    }
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success,
                                       List<QxError> errors) {
                return null;
            }
        }, tag, context));
    }

    // Keyword counterpart of fetchJournalPapers. No sort order is set here, unlike the journal
    // request.
    public void fetchKeywordPapers(final Long keywordId, final int page, final int limit,
                                   final String tag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                List<Long> keywordIds = new ArrayList<>(1);
                keywordIds.add(keywordId);
                APIRequest request = APIRequest.getKeywordsRequest();
                request.setKeywordIDs(keywordIds);
                request.setPrintPaper(true);
                request.setPage((long) page);
                request.setLimit((long) limit);
                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success,
                                               List<QxError> errors) {
                if (success && response != null) {
                    List<DBPaper> papers = DBPaper.insertAndRetrieveDbEntities(getDaoSession(),
                            response.keywords.get(0).papers);
                    // A keyword missing from the database is stored from the response and made the
                    // active keyword before its papers are appended.
                    DBKeyword keyword = DataManager.getInstance().getKeyword(keywordId);
                    if (keyword == null) {
                        keyword = setActiveKeyword(response.keywords.get(0));
                        if (null != keyword) {
                            keyword.resetUnreadPaperCount();
                        }
                    }
                    if (null != keyword) {
                        keyword.appendPapers(papers);
                    }
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success,
                                       List<QxError> errors) {
                return null;
            }
        }, tag, context));
    }

    // Loads papers of a public label collection, paging by the date added of the first or last
    // stored paper. If the collection was not stored, the collections in the response are stored
    // instead of linking papers.
    public void fetchPublicCollectionPapers(final Long collectionId, final int limit,
                                            final boolean checkNewPapers, final String tag,
                                            final String promotionId) {
        // The collection is read at call time; the prepare and response blocks both use this
        // snapshot.
        final DBLabelCollection labelCollection = DataManager.getInstance().getLabelCollection(collectionId);
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                List<Long> collectionIds = new ArrayList<>(1);
                collectionIds.add(collectionId);
                APIRequest request = APIRequest.getLabelCollectionsRequest();
                request.setLabelCollectionIDs(collectionIds);
                request.setPrintPaper(true);
                request.setLimit((long) limit);

                // A null or empty promotion id is left off the request.
                if(promotionId != null && !promotionId.isEmpty()){
                    request.setPromotionId(promotionId);
                }

                // With no stored collection, or no stored papers in it, no date bound is set and
                // the server decides the starting point.
                if (null != labelCollection) {
                    List<DBPaper> dbPapers = labelCollection.getPapers();
                    if (null != dbPapers && !dbPapers.isEmpty()) {
                        // page from the newest or the oldest stored paper's date in this collection
                        if (checkNewPapers) {
                            // Looks for this collection's join row among the paper's collection
                            // memberships, since a paper can belong to several collections, each
                            // with its own date added. If no row matches, no date bound is set.
                            for (DBLabelCollectionPaper labelCollectionPaper: dbPapers.get(0).getLabelCollectionPapers()) {
                                if (labelCollectionPaper.getLabelCollectionId().equals(
                                        labelCollection.getId())) {
                                    request.setStartDate(labelCollectionPaper.getDateAdded());
                                    // setExcludeDate(true) accompanies either bound, so the date
                                    // of the stored paper is sent as an excluded boundary.
                                    request.setExcludeDate(true);
                                    break;
                                }
                            }
                        } else {
                            for (DBLabelCollectionPaper labelCollectionPaper: dbPapers.get(dbPapers.size() - 1).getLabelCollectionPapers()) {
                                if (labelCollectionPaper.getLabelCollectionId().equals(
                                        labelCollection.getId())) {
                                    request.setEndDate(labelCollectionPaper.getDateAdded());
                                    request.setExcludeDate(true);
                                    break;
                                }
                            }
                        }
                    }
                }
                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success,
                                               List<QxError> errors) {
                if (null != response && success) {
                    // With no stored collection, everything in the response is stored with true as
                    // the flag. Otherwise only the papers are stored and connected to the
                    // collection, which is read again here.
                    if (null == labelCollection) {
                        DBLabelCollection.insertAndRetrieveDbEntities(
                                getDaoSession(), response.labelCollections, true);
                    } else {
                        List<DBPaper> papers = DBPaper.insertAndRetrieveDbEntities(
                                getDaoSession(), response.labelCollections.get(0).papers);
                        DBLabelCollection collection = DataManager.getInstance().getLabelCollection(collectionId);
                        if (null != collection) {
                            collection.connectPapers(papers);
                        }
                    }

                    // Promotions are added without deleting the existing ones, unlike in
                    // refreshAll.
                    ArrayList<APIPromotion> promotions = response.promotions;
                    if (null != promotions && !promotions.isEmpty()) {
                        DBPromotion.insertAndRetrieveDbEntities(getDaoSession(), response.promotions);
                    }
                }

                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success,
                                       List<QxError> errors) {
                return null;
            }
        }, tag, context));
    }

    // Requests up to 20 recents with merged PMIDs and replaces the user's recents list with them.
    // The refresh flag is cleared only on success.
    public void refreshRecents(String tag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest request = APIRequest.getRecentsRequest();
                // Merged PMIDs and a limit of 20 are fixed here; callers cannot change either.
                request.setMergePMID(true);
                request.setLimit(20L);
                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success,
                                               List<QxError> errors) {
                if (response != null && success) {
                    DBUser dbUser = UserManager.getInstance().getDbUser();

                    dbUser.getRecents();

                    dbUser.setRecents(DBRecent.insertAndRetrieveDbEntities(getDaoSession(),
                            response.recents));
                    // Cleared in the response block, alongside the list replacement, before the
                    // completion block runs.
                    dbUser.setNeedsRecentsRefresh(false);
                    dbUser.update();
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success,
                                       List<QxError> errors) {
                // The stale flag is cleared only on success, after the response block has saved.
                if (success) {
                    DBUser dbUser = UserManager.getInstance().getDbUser();
                    dbUser.setShouldRefreshRecents(false);
                    dbUser.update();
                }
                return null;
            }
        }, tag, context));
    }

    // Paper search. A call with the same text, ignoring case, as the search still in flight is
    // dropped; results are stored on the user only if this search is still the current one when
    // the response arrives.
    public void searchPapersForString(final String searchString, final int page, final int limit,
                                      final SearchOptions searchOptions, final String tag) {
        // Example: while "Sepsis" is pending, a call with "sepsis" returns here without queuing,
        // while "sepsis shock" replaces the pending text and is queued.
        if (lastSearchStringPapers != null && lastSearchStringPapers.equalsIgnoreCase(searchString)) {
            return;
        }
        lastSearchStringPapers = searchString;
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest request = APIRequest.searchPapersRequest();
                request.setSearchTerm(searchString);
                request.setLimit((long) limit);
                request.setPage((long) page);
                request.setSort(searchOptions.sortType.getApiRequestValue());
                request.setPersonalizedPromotions(OneTrustEventsHandler.INSTANCE.isTargetingEventsEnabled());
                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success,
                                               List<QxError> errors) {
                // This comparison is case-sensitive, unlike the guard above. A newer search that
                // changed lastSearchStringPapers makes this response be ignored.
                if (success && searchString.equals(lastSearchStringPapers)) {
                    List<DBPaper> dbPapers = DBPaper.insertAndRetrieveDbEntities(getDaoSession(),
                            response.papers);
                    DBUser dbUser = UserManager.getInstance().getDbUser();
                    dbUser.setSearchPapersSorted(dbPapers,true);
                    dbUser.setAvailableSearchPaperCount(response.totalFound);
                    dbUser.update();
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success,
                                       List<QxError> errors) {
                // Cleared on both success and failure, so the same text can be searched again
                // afterwards.
                lastSearchStringPapers = null;
                return null;
            }
        }, tag, context));
    }

    // Public collection search paged by rank. It continues after the rank of the last collection
    // already stored in the user's search results, excluding that rank. With no stored results or
    // a null rank it starts from the top.
    public void searchPublicCollectionsForString(final String searchString, final int limit,
                                                 final String tag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest request = APIRequest.getSearchLabelCollectionRequest();
                request.setLimit((long) limit);

                // lastRank stays null when the stored list is empty or the last collection has no
                // rank.
                Long lastRank = null;
                List<DBLabelCollection> labelCollections = UserManager.getInstance().getDbUser().getSearchCollections();
                if (!labelCollections.isEmpty()) {
                    DBLabelCollection lastCollection = labelCollections.get(
                            labelCollections.size() - 1);
                    lastRank = lastCollection.getRank();
                }
                if (null != lastRank) {
                    request.setStartRank(lastRank);
                    request.setExcludeRank(true);
                }
                request.setTerm(searchString);

                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success,
                                               List<QxError> errors) {
                if (success) {
                    APILabelCollectionResult result = response.labelCollectionResults.get(0);

                    // The false argument is passed through as given; the stored collections then
                    // go to the user's search results.
                    List<DBLabelCollection> collections = DBLabelCollection.insertAndRetrieveDbEntities(getDaoSession(),
                            result.labelCollections, false);

                    DBUser dbUser = UserManager.getInstance().getDbUser();
                    dbUser.setSearchCollections(collections, true);
                    // The server's result count is stored so the paging code can compare it with
                    // the collections already held.
                    dbUser.setAvailableSearchCollectionsCount((long) result.numberResults.intValue());
                    dbUser.update();
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success,
                                       List<QxError> errors) {
                return null;
            }
        }, tag, context));
    }

    // Overload that stores nothing. The caller passes the collections it already shows for rank
    // paging, and results come back only in the Bundle. Regular accounts use the authenticated
    // search and all other types the open one.
    public void searchPublicCollectionsForString(final String searchString, final ArrayList<APILabelCollection> collections, final int limit,
                                                 final String tag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {

                APIRequest request;
                if(UserManager.getInstance().getActiveUserAccountType() == UserManager.AccountType.REGULAR) {
                    request = APIRequest.getSearchLabelCollectionRequest();
                }else{
                    request = APIRequest.getSearchLabelCollectionOpenRequest();
                }

                request.setLimit((long) limit);

                Long lastRank = null;
                // A null or empty list starts the search from the top, as does a last collection
                // without a rank.
                if (collections != null && !collections.isEmpty()) {
                    APILabelCollection lastCollection = collections.get(
                            collections.size() - 1);
                    lastRank = lastCollection.rank;
                }
                if (null != lastRank) {
                    request.setStartRank(lastRank);
                    request.setExcludeRank(true);
                }
                request.setTerm(searchString);

                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success,
                                               List<QxError> errors) {
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success,
                                       List<QxError> errors) {
                // The Bundle holds a new ArrayList of the result collections and the result count
                // under their response keys.
                Bundle result = null;
                if (null != response && response.success()) {
                    APILabelCollectionResult apiResult = response.labelCollectionResults.get(0);

                    result = new Bundle();
                    result.putParcelableArrayList("DataManager.KEY_LABEL_COLLECTIONS_RESPONSE",
                            new ArrayList<>(apiResult.labelCollections));
                    result.putLong("DataManager.KEY_API_TOTAL_COUNT_RESPONSE", apiResult.numberResults.intValue());
                }
                return result;
            }
        }, tag, context));
    }

    // Saves the paper as the user's current paper at once, on the calling thread, without a server
    // call.
    public void setCurrentlyViewingPaper(DBPaper paper) {
        DBUser dbUser = UserManager.getInstance().getDbUser();
        dbUser.setCurrentPaper(paper);
        dbUser.update();
    }

    // Lists the collections that contain the given PMID. Nothing is stored; the list comes back in
    // the Bundle when the response reports success.
    public void fetchLabelCollectionsForPaper(final Long pmid,
                                              final String tag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest request = APIRequest.getLabelCollectionsRequest();
                request.setPMID(pmid);
                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success,
                                               List<QxError> errors) {
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success,
                                       List<QxError> errors) {
                Bundle result = null;
                if (null != response && response.success()) {
                    result = new Bundle();
                    result.putParcelableArrayList("DataManager.KEY_LABEL_COLLECTIONS_RESPONSE",
                            response.labelCollections);
                }
                return result;
            }
        }, tag, context));
    }

    // Loads comments for a paper between optional bounding comments, up to limit, and adds them to
    // the paper. A null from or to comment leaves that side unbounded.
    public void getCommentsForPaper(final DBPaper paper,
                                    final DBComment fromComment,
                                    final DBComment toComment,
                                    final int limit, final String tag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest request = APIRequest.getCommentsRequest();
                request.setPMID(paper.getPmid());
                // Bounds are sent as comment identifiers, not local row ids.
                if (null != fromComment) {
                    request.setFromID(fromComment.getIdentifier());
                }
                if (null != toComment) {
                    request.setToID(toComment.getIdentifier());
                }
                request.setLimit((long) limit);
                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success,
                                               List<QxError> errors) {
                // Stored comments are added to the same paper object the caller passed in.
                if (response != null && success) {
                    List<DBComment> comments = DBComment.insertAndRetrieveDbEntities(
                            getDaoSession(), response.comments);
                    paper.addComments(comments);
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success,
                                       List<QxError> errors) {
                return null;
            }
        }, tag, context));
    }

    // Sends a thumb and/or report status for one comment and stores the updated comment returned
    // by the server.
    public void setCommentStatus(final DBComment comment, final Long thumb,
                                 final Long report, final String tag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest request = APIRequest.setCommentStatusRequest();
                request.setCommentID(comment.getIdentifier());
                // A null thumb or report value is left out of the request, so only the given
                // status changes.
                if (null != thumb) {
                    request.setThumb(thumb);
                }
                if (null != report) {
                    request.setReport(report);
                }
                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success,
                                               List<QxError> errors) {
                if (response != null && success) {
                    DBComment.insertAndRetrieveDbEntities(getDaoSession(), response.comments);
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success,
                                       List<QxError> errors) {
                return null;
            }
        }, tag, context));
    }

    // After the server deletes the comment, the local copy is removed and the paper's count
    // decremented. Example: a count of 3 becomes 2, and a null count becomes 0.
    public void deleteComment(final long pmid, final DBComment comment, final String tag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest request = APIRequest.removeCommentRequest();
                request.setCommentID(comment.getIdentifier());
                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success,
                                               List<QxError> errors) {
                if (response != null && success) {
                    List<DBComment> comments = new ArrayList<>(1);
                    comments.add(comment);
                    DBComment.deleteComments(getDaoSession(), comments);
                    DBPaper paper = DataManager.getInstance().getPaperWithPmid(pmid);
                    // The paper is looked up by PMID when the response arrives, not at call time.
                    paper.setCommentCount(paper.getCommentCount() == null
                            ? 0
                            : paper.getCommentCount() - 1);
                    // Clears the paper's cached comment relation before the paper is saved.
                    paper.resetComments();
                    paper.update();
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success,
                                       List<QxError> errors) {
                return null;
            }
        }, tag, context));
    }
    // Posts a comment, stores the returned comment on the paper and increments the paper's count.
    // The Bundle carries the identifier of the first returned comment.
    public void addComment(final long pmid, final String content, final String loggingTag) {
        APITask apiTask = new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest apiRequest = APIRequest.addCommentRequest();
                apiRequest.setPMID(pmid);
                apiRequest.setContent(content);
                return apiRequest;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                if (response != null && success) {
                    final List<DBComment> comments = DBComment.insertAndRetrieveDbEntities(
                            getDaoSession(),
                            response.comments);
                    
                    final DBPaper dbPaper = DataManager.getInstance().getPaperWithPmid(pmid);
                    dbPaper.addComments(comments);
                    
                    // Example: a count of 4 becomes 5, and a null count starts at 1.
                    dbPaper.setCommentCount(dbPaper.getCommentCount() != null ?
                            dbPaper.getCommentCount() + 1L : 1L);
                    dbPaper.update();
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                Bundle bundle = null;
                // The Bundle is built only when the response holds at least one comment, which
                // guards get(0).
                if (response != null &&
                        response.comments != null &&
                        !response.comments.isEmpty() &&
                        success) {
                    bundle = new Bundle();
                    bundle.putLong("DataManager.KEY_CREATED_COMMENT_IDENTIFIER", response.comments.get(0).identifier);
                }
                return bundle;
            }
        }, loggingTag, context);
        TaskManager.getInstance().addTask(apiTask);
    }
    
    // Fetches the user's labels that contain a paper. The count is stored on the paper when the
    // paper is stored locally, and the labels' identifierV2 strings are returned.
    public void fetchLabelsForPaper(final long pmid, final String loggingTag) {
        APITask apiTask = new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest apiRequest = APIRequest.getLabelsRequest();
                apiRequest.setPMID(pmid);
                apiRequest.setPrintPaper(false);
                apiRequest.setPrintPMID(true);
                return apiRequest;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                if (response != null && response.success()) {
                    // A paper missing from the database is skipped, but the Bundle is still
                    // returned.
                    DBPaper dbPaper = DataManager.this.getPaperWithPmid(pmid);                    
                    if (dbPaper != null) {
                        dbPaper.setLabelCount((long)(response.labels == null ? 0 : response.labels.size()));
                        dbPaper.update();
                    }
                    
                    Bundle bundle = new Bundle();
                    // A null label list gives a count of 0 and an empty identifier list rather
                    // than null.
                    ArrayList<String> labelIdentifiersString = new ArrayList<>(response.labels == null ? 0 : response.labels.size());
                    if (response.labels != null) {
                        for (APILabel label : response.labels) {
                            labelIdentifiersString.add(label.identifierV2);
                        }
                    }
                    bundle.putStringArrayList("DataManager.KEY_LABEL_IDS_RESPONSE", labelIdentifiersString);
                    
                    return bundle;
                }
                return null;
            }
        }, loggingTag, context);
        
        TaskManager.getInstance().addTask(apiTask);
    }
    
    // Edits an existing label's name, description and visibility. The returned label is stored,
    // with false and true passed to the store call, and LABELS_EDITED is broadcast on success.
    public void editLabel(final String labelId, final String name, final String description, final boolean isPublic, final String loggingTag) {
        APITask apiTask = new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest apiRequest = APIRequest.setLabelRequest();
                apiRequest.setPrintPaper(false);
                apiRequest.setLabelID(labelId);
                apiRequest.setIsPublic(isPublic);
                apiRequest.setLabelDescription(description);
                apiRequest.setLabelName(name);
                return apiRequest;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                if (response != null && response.success()) {
                    // The response's success() result decides storage here rather than the task's
                    // success flag.
                    DBLabel.insertAndRetrieveDbEntities(DataManager.this.getDaoSession(), response.labels, false, true);
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                // The broadcast uses the task's success flag, so receivers hear about the edit
                // only after the store above has run.
                if (success) {
                    Intent broadcastIntent = new Intent("DataManager.KEY_BROADCAST_LABELS_EDITED");
                    LocalBroadcastManager.getInstance(DataManager.this.context).sendBroadcastSync(broadcastIntent);
                }
                return null;
            }
        }, loggingTag, context);
        
        TaskManager.getInstance().addTask(apiTask);
    }
    
    // Creates a label, stores the server's labels and appends them to the user's label list. On
    // success the Bundle carries the new labels' identifiers and LABELS_EDITED is broadcast.
    public void createLabel(final String name, final String description, final boolean isPublic, final String loggingTag) {
        APITask apiTask = new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest apiRequest = APIRequest.setLabelRequest();
                apiRequest.setLabelName(name);
                apiRequest.setLabelDescription(description);
                apiRequest.setIsPublic(isPublic);
                return apiRequest;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                if (response != null && response.success()) {
                    List<DBLabel> labels = DBLabel.insertAndRetrieveDbEntities(getDaoSession(), response.labels, false);
                    
                    DBUser dbUser = UserManager.getInstance().getDbUser();
                    List<DBLabel> oldLabels = dbUser.getLabels();
                    // With no existing labels the new list is used alone; otherwise the new labels
                    // are appended to the old ones before setLabels.
                    if (oldLabels == null || oldLabels.isEmpty()) {
                        dbUser.setLabels(labels);
                    } else {
                        oldLabels.addAll(labels);
                        dbUser.setLabels(oldLabels);
                    }
                    // resetLabels runs after setLabels, clearing the user's cached label relation.
                    dbUser.resetLabels();
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                Bundle bundle = null;
                if (response != null &&
                        response.success() &&
                        response.labels != null &&
                        !response.labels.isEmpty()) {
                    
                    bundle = new Bundle();
                    
                    ArrayList<String> labelIdentifiersString = new ArrayList<>(response.labels.size());
                    for (APILabel label : response.labels) {
                        labelIdentifiersString.add(label.identifierV2);
                    }
                    bundle.putStringArrayList("DataManager.KEY_LABEL_IDS_RESPONSE", labelIdentifiersString);
                    
                    Intent broadcastIntent = new Intent("DataManager.KEY_BROADCAST_LABELS_EDITED");
                    LocalBroadcastManager.getInstance(DataManager.this.context).sendBroadcastSync(broadcastIntent);
                }
                return bundle;
            }
        }, loggingTag, context);
        
        TaskManager.getInstance().addTask(apiTask);
    }
    
    // Adds keywords by name and removes keywords by id in one compound request. Each part is left
    // out when its list is null or empty. The user's keywords are replaced by the response's list,
    // not merged.
    public void editKeywords(final List<String> keywordsToAdd, final List<Long> identifiersToRemove, final String loggingTag) {
        APITask apiTask = new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                
                APICompoundRequest apiRequest = new APICompoundRequest();
                
                // Add and remove are independent sub-requests inside the compound request.
                if (keywordsToAdd != null && !keywordsToAdd.isEmpty()) {
                    APIRequest addRequest = APIRequest.setKeywordsRequest();
                    addRequest.setKeywordNames(keywordsToAdd);
                    apiRequest.addRequest(addRequest);
                }
                
                if (identifiersToRemove != null && !identifiersToRemove.isEmpty()) {
                    APIRequest removeRequest = APIRequest.removeKeywordsRequest();
                    removeRequest.setKeywordIDs(identifiersToRemove);
                    apiRequest.addRequest(removeRequest);
                }
                
                return apiRequest;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                if (response != null && response.success()) {
                    // Uses DatabaseManager's session directly rather than getDaoSession; the false
                    // argument is passed through as given.
                    List<DBKeyword> keywords = DBKeyword.insertAndRetrieveDbEntities(
                            DatabaseManager.getInstance().getDaoSession(),
                            response.keywords,
                            false);
                    
                    DBUser dbUser = UserManager.getInstance().getDbUser();
                    // setKeywords replaces the whole keyword list with what the server returned.
                    dbUser.setKeywords(keywords);
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                if (success) {
                    Intent broadcastIntent = new Intent("DataManager.KEY_BROADCAST_KEYWORDS_EDITED");
                    LocalBroadcastManager.getInstance(DataManager.this.context).sendBroadcastSync(broadcastIntent);
                }
                return null;
            }
        }, loggingTag, context);
        
        TaskManager.getInstance().addTask(apiTask);
    }
    
    // Adds and removes one paper's labels in one compound request, optionally creating the
    // landmark and outstanding-review labels with the paper in them. The request always ends with
    // one for the affected labels. Both identifier sets must be non-null, because the loops
    // iterate them directly.
    public void editPaperLabels(final long identifier,
            final Set<String> identifiersToAdd,
            final Set<String> identifiersToRemove,
            final boolean addLandmarkLabelToDatabase,
            final boolean addOutstandingReviewLabelToDatabase,
            final String loggingTag) {
        APITask apiTask = new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APICompoundRequest apiRequest = new APICompoundRequest();
                
                // Built-in labels are created by their localized names, as private labels that
                // already contain the paper.
                if (addLandmarkLabelToDatabase) {
                    APIRequest completionRequest = APIRequest.setLabelRequest();
                    completionRequest.setLabelName(DataManager.this.context.getString(R.string.landmark_research));
                    completionRequest.setIsPublic(false);
                    completionRequest.setPMID(identifier);
                    completionRequest.setPrintPMID(true);
                    completionRequest.setPrintPaper(false);
                    apiRequest.addRequest(completionRequest);
                }
                
                if (addOutstandingReviewLabelToDatabase) {
                    APIRequest completionRequest = APIRequest.setLabelRequest();
                    completionRequest.setLabelName(DataManager.this.context.getString(R.string.outstanding_clinical_review));
                    completionRequest.setIsPublic(false);
                    completionRequest.setPMID(identifier);
                    completionRequest.setPrintPMID(true);
                    completionRequest.setPrintPaper(false);
                    apiRequest.addRequest(completionRequest);
                }
                
                // One set-label request per label to add and one remove-label request per label to
                // remove, each carrying the paper's PMID.
                for (String labelID : identifiersToAdd) {
                    APIRequest addRequest = APIRequest.setLabelRequest();
                    addRequest.setLabelID(labelID);
                    addRequest.setPMID(identifier);
                    addRequest.setPrintPMID(true);
                    addRequest.setPrintPaper(false);
                    apiRequest.addRequest(addRequest);
                }
                
                for (String labelID : identifiersToRemove) {
                    APIRequest removeRequest = APIRequest.removeLabelRequest();
                    removeRequest.setLabelID(labelID);
                    removeRequest.setPMID(identifier);
                    removeRequest.setPrintPMID(true);
                    removeRequest.setPrintPaper(false);
                    apiRequest.addRequest(removeRequest);
                }
                
                // Appended after all edits. The labels in its response are what the response block
                // stores.
                APIRequest labelRequest = APIRequest.getAffectedLabelRequest();
                labelRequest.setPrintPaper(false);
                labelRequest.setPrintPMID(false);
                labelRequest.setPrintLabel(true);
                apiRequest.addRequest(labelRequest);
                
                return apiRequest;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                if (response != null && response.success()) {
                    // Example: adding 2 labels, removing 1 and creating the landmark label gives a
                    // delta of 2, so a stored count of 3 becomes 5.
                    int labelCountDelta = identifiersToAdd.size() - identifiersToRemove.size();
                    if (addLandmarkLabelToDatabase)
                        labelCountDelta++;
                    
                    if (addOutstandingReviewLabelToDatabase)
                        labelCountDelta++;
                    
                    final DBPaper dbPaper = DataManager.getInstance().getPaperWithPmid(identifier);
                    // A null stored count is treated as 0 before the delta is added.
                    Long labelCount = dbPaper.getLabelCount();
                    dbPaper.setLabelCount((labelCount == null ? 0L : labelCount) + labelCountDelta);
                    dbPaper.update();
                    
                    // The paper's cached label-paper relation is reset here and again at the end
                    // of the block.
                    dbPaper.resetLabelPapers();
                    
                    List<DBLabel> labels = DBLabel.insertAndRetrieveDbEntities(getDaoSession(), response.labels, false);
                    
                    // When personal collections are not flagged for refresh, removed labels are
                    // also disconnected from the paper locally.
                    if (!shouldRefreshPersonalCollections() && !identifiersToRemove.isEmpty()) {
                        List<DBLabel> labelsToRemove = getLabels(new ArrayList<>(identifiersToRemove));
                        if (labelsToRemove != null && !labelsToRemove.isEmpty())
                            DBLabelPaper.disconnectDBLabelsAndDBPaper(getDaoSession(), labelsToRemove, dbPaper);
                    }
                    
                    if (addLandmarkLabelToDatabase || addOutstandingReviewLabelToDatabase) {
                        DBUser user = UserManager.getInstance().getDbUser();
                        List<DBLabel> oldLabels = user.getLabels();
                        if (oldLabels == null || oldLabels.isEmpty()) {
                            oldLabels = new ArrayList<>();
                        }
                        
                        // The new built-in label is found by a case-insensitive name match against
                        // the localized string and appended to the user's labels. Only the first
                        // match is taken.
                        if (addLandmarkLabelToDatabase) {
                            for (DBLabel label : labels) {
                                if (label.getName().equalsIgnoreCase(DataManager.this.context.getString(R.string.landmark_research))) {
                                    oldLabels.add(label);
                                    break;
                                }
                            }
                        }
                        
                        // Same lookup for the outstanding-review label; each built-in label is
                        // searched independently.
                        if (addOutstandingReviewLabelToDatabase) {
                            for (DBLabel label : labels) {
                                if (label.getName().equalsIgnoreCase(DataManager.this.context.getString(R.string.outstanding_clinical_review))) {
                                    oldLabels.add(label);
                                    break;
                                }
                            }
                        }
                        
                        // The user's label list is replaced by the extended list, and its cached
                        // relation is reset.
                        user.setLabels(oldLabels);
                        user.resetLabels();
                    }
                    
                    dbPaper.resetLabelPapers();
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                if (success) {
                    if (addLandmarkLabelToDatabase || addOutstandingReviewLabelToDatabase) {
                        Intent intent = new Intent("DataManager.KEY_BROADCAST_LABELS_EDITED");
                        LocalBroadcastManager.getInstance(DataManager.this.context).sendBroadcastSync(intent);
                    }
                    
                    // LABEL_PAPERS_EDITED goes out only when user-chosen labels were added or
                    // removed. Creating a built-in label alone sends only LABELS_EDITED.
                    if ((identifiersToAdd != null && !identifiersToAdd.isEmpty()) || (identifiersToRemove != null && !identifiersToRemove.isEmpty())) {
                        Intent intent = new Intent("DataManager.KEY_BROADCAST_LABEL_PAPERS_EDITED");
                        LocalBroadcastManager.getInstance(DataManager.this.context).sendBroadcastSync(intent);
                    }
                }
                return null;
            }
        }, loggingTag, context);
        
        TaskManager.getInstance().addTask(apiTask);
    }
    
    // Deletes labels on the server, one remove request per id, then deletes the matching stored
    // labels. The local rows stay if the request fails.
    public void deleteLabels(final List<String> identifiersToRemove, final String loggingTag) {
        APITask apiTask = new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                
                APICompoundRequest apiRequest = new APICompoundRequest();
                
                for (String labelID : identifiersToRemove) {
                    APIRequest removeRequest = APIRequest.removeLabelRequest();
                    removeRequest.setLabelID(labelID);
                    apiRequest.addRequest(removeRequest);
                }
                
                return apiRequest;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                if (response != null && response.success()) {
                    // Stored labels are matched by their identifier strings after the server
                    // confirms.
                    List<DBLabel> labels = DBLabel.getLabelsWithIdentifiers(getDaoSession(), identifiersToRemove);
                    DBLabel.deleteLabels(getDaoSession(), labels);
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                return null;
            }
        }, loggingTag, context);
        
        TaskManager.getInstance().addTask(apiTask);
    }
    
    // Removes several papers from one label, one request per PMID, then removes them from the
    // stored label with true passed as the flag.
    public void deletePapersFromLabel(final List<Long> pmids, final String labelID, final String loggingTag) {
        APITask apiTask = new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                
                APICompoundRequest apiRequest = new APICompoundRequest();
                
                for (Long pmid : pmids) {
                    APIRequest removeRequest = APIRequest.removeLabelRequest();
                    removeRequest.setLabelID(labelID);
                    removeRequest.setPMID(pmid);
                    apiRequest.addRequest(removeRequest);
                }
                
                return apiRequest;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                if (response != null && response.success()) {
                    // The label is looked up when the response arrives, so it must still be stored
                    // at that point.
                    DBLabel label = DataManager.getInstance().getLabel(labelID);
                    List<DBPaper> papers = DBPaper.getPapersWithIdentifiers(getDaoSession(), pmids);
                    label.removePapers(papers, true);
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                return null;
            }
        }, loggingTag, context);
        
        TaskManager.getInstance().addTask(apiTask);
    }
    
    // Fetches crawler links for a paper and hands them to updateLinks on the stored paper.
    public void refreshLinksForPaper(final long pmid, final String loggingTag) {
        APITask apiTask = new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest apiRequest = APIRequest.getCrawlerLinksRequest();
                apiRequest.setPMID(pmid);
                return apiRequest;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                if (response != null && response.success()) {
                    final DBPaper dbPaper = DataManager.getInstance().getPaperWithPmid(pmid);
                    // The paper is looked up by PMID at response time and must be stored.
                    dbPaper.updateLinks(response.links);
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                return null;
            }
        }, loggingTag, context);
        
        TaskManager.getInstance().addTask(apiTask);
    }
    
    // Sets a paper's thumb status. Whether to adopt a new liked-papers label is decided once, at
    // call time, and only when no such label is stored and the status is 1. Example: a first like
    // adds the returned liked label to the user's labels and also broadcasts LABELS_EDITED.
    public void setThumbStatus(final long pmid, final long status, final String loggingTag) {
        // A liked-papers label is created by the server on the first like
        final boolean addLikedPapersLabel = DataManager.this.getLikedPapersLabel() == null && status == 1L;
        APITask apiTask = new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest apiRequest = APIRequest.setThumbStatusRequest();
                apiRequest.setStatus(Long.valueOf(status));
                apiRequest.setPMID(pmid);
                return apiRequest;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                if (response != null && success) {
                    // The returned labels are stored with false passed as the flag, whether or not
                    // a liked label is being added.
                    final List<DBLabel> dbLabels = DBLabel.insertAndRetrieveDbEntities(getDaoSession(),
                            response.labels, false);
                    
                    // A later call made before this one finishes still sees no liked label and
                    // also takes this path, because the flag was computed at call time.
                    if (addLikedPapersLabel) {
                        DBUser dbUser = UserManager.getInstance().getDbUser();
                        List<DBLabel> oldLabels = dbUser.getLabels();
                        for (DBLabel label : dbLabels) {
                            if (label.getName().equalsIgnoreCase(DataManager.this.context.getString(R.string.liked_papers))) {
                                oldLabels.add(label);
                                break;
                            }
                        }
                        dbUser.setLabels(oldLabels);
                    }

                    // The paper rows in the response are stored as well, so the stored paper
                    // reflects the new status.
                    DBPaper.insertAndRetrieveDbEntities(getDaoSession(), response.papers);
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                if (response != null &&
                        response.success()) {
                    
                    // The Bundle and both broadcasts happen only when the response lists labels;
                    // otherwise null is returned and nothing is broadcast.
                    if (response.labels != null && !response.labels.isEmpty()) {
                        
                        Bundle bundle = new Bundle();
                        
                        ArrayList<String> labelIdentifiersString = new ArrayList<>(response.labels.size());
                        for (APILabel label : response.labels) {
                            labelIdentifiersString.add(label.identifierV2);
                        }
                        bundle.putStringArrayList("DataManager.KEY_LABEL_IDS_RESPONSE", labelIdentifiersString);
                        
                        if (addLikedPapersLabel) {
                            Intent intent = new Intent("DataManager.KEY_BROADCAST_LABELS_EDITED");
                            LocalBroadcastManager.getInstance(DataManager.this.context).sendBroadcastSync(intent);
                        }
                        
                        Intent intent = new Intent("DataManager.KEY_BROADCAST_LABEL_PAPERS_EDITED");
                        LocalBroadcastManager.getInstance(DataManager.this.context).sendBroadcastSync(intent);
                        
                        return bundle;
                    }
                }
                return null;
            }
        }, loggingTag, context);
        TaskManager.getInstance().addTask(apiTask);
    }

    // Specialties for one profession, parsed from the raw response text. The list is filled in the
    // response block and read in the completion block through this shared final variable.
    public void getSpecialties(final Long professionId, final String requestTag) {
        final List<APISpecialty> specialties = new ArrayList<>();

        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                return APIRequest.getSpecialtiesRequest(professionId);
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                if (success) {
                    try {
                        // Parsing uses the raw response string, not a field already parsed on the
                        // response.
                        specialties.addAll(APISpecialty.convertJsonStringToSpecialties(response.responseString));
                    } catch (ResourceParseException e) {
                        CrashLogManager.getInstance().logHandledException(e);
                        // The parse error is logged and its errors are attached to the response.
                        // The conversion threw before addAll ran, so the list stays empty.
                        response.addJsonApiErrors(e.getErrors());
                    }
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                Bundle bundle = null;

                if (response != null && success) {
                    bundle = new Bundle();
                    // The raw cast holds because the list is the ArrayList created at the top of
                    // the method.
                    bundle.putParcelableArrayList("DataManager.KEY_API_SPECIALTIES_RESPONSE", (ArrayList) specialties);
                    // The same list object is cached for later reads through the public field.
                    registrationSpecialtiesResponse = specialties;
                }

                return bundle;
            }
        }, requestTag, context));
    }

    // Professions counterpart of getSpecialties, with the same parse, cache and Bundle pattern.
    public void getRegistrationProfessions(final String requestTag) {
        final List<APIProfession> professions = new ArrayList<>();

        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                return APIRequest.getProfessionsRequest();
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                if (success) {
                    try {
                        // On a parse failure the list stays empty and the errors go onto the
                        // response.
                        professions.addAll(APIProfession.convertJsonStringToProfessions(response.responseString));
                    } catch (ResourceParseException e) {
                        CrashLogManager.getInstance().logHandledException(e);
                        response.addJsonApiErrors(e.getErrors());
                    }
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                Bundle bundle = null;

                if (response != null && success) {
                    bundle = new Bundle();
                    bundle.putParcelableArrayList("DataManager.KEY_API_PROFESSIONS_RESPONSE", (ArrayList) professions);
                    // Cached only when the response exists and the task succeeded.
                    registrationProfessionsResponse = professions;
                }

                return bundle;
            }
        }, requestTag, context));
    }

    // Locations counterpart of getSpecialties, with the same parse, cache and Bundle pattern.
    public void getRegistrationLocations(final String requestTag) {
        final List<APILocation> locations = new ArrayList<>();

        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                return APIRequest.getLocationsRequest();
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                if (success) {
                    try {
                        locations.addAll(APILocation.convertJsonStringToLocations(response.responseString));
                    } catch (ResourceParseException e) {
                        CrashLogManager.getInstance().logHandledException(e);
                        response.addJsonApiErrors(e.getErrors());
                    }
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                Bundle bundle = null;

                if (response != null && success) {
                    bundle = new Bundle();
                    bundle.putParcelableArrayList("DataManager.KEY_API_LOCATIONS_RESPONSE", (ArrayList) locations);
                    // The returned Bundle and this field share one list object.
                    registrationLocationsResponse = locations;
                }

                return bundle;
            }
        }, requestTag, context));
    }

    // Loads institutions without proxy details and keeps them in the institutions field. Nothing
    // goes to the database and no Bundle is returned.
    public void getProxyInstitutions(String requestTag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest request = APIRequest.getInstitutionsRequest();
                // Proxy printing is off here; fetchProxiesForInstitution asks for proxies one
                // institution at a time.
                request.setPrintProxy(false);

                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                if (response != null && success) {
                    // Replaced only on success; a failure keeps the previous list.
                    institutions = response.institutions;
                }
                return null;
            }
        }, requestTag, context));
    }

    // Suggests journals by specialty. Regular accounts send the user's primary and extra specialty
    // ids, omitted when there are none. Other account types send the registration user's specialty
    // and additional specialties, all of which must be set.
    public void getSuggestedJournals(String requestTag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest request;

                // The REGULAR branch reads the stored user; every other account type reads
                // registrationUser.
                if (UserManager.getInstance().getActiveUserAccountType() == UserManager.AccountType.REGULAR) {
                    DBUser dbUser = UserManager.getInstance().getDbUser();
                    request = APIRequest.getSuggestedJournalsRequest();

                    List<Long> specialtyIds = new ArrayList<>();
                    if (dbUser.getSpecialty() != null) {
                        specialtyIds.add(dbUser.getSpecialty().getIdentifier());
                    }
                    if (dbUser.getSpecialties() != null) {
                        for (DBSpecialty specialty : dbUser.getSpecialties()) {
                            specialtyIds.add(specialty.getIdentifier());
                        }
                    }
                    if (!specialtyIds.isEmpty()) {
                        request.setSpecialtyIds(specialtyIds);
                    }
                } else {
                    // This branch reads registrationUser without null checks, so it must be set
                    // before this call.
                    request = APIRequest.getSpecialtiesOpenRequest();

                    List<Long> specialtyIds = new ArrayList<>();
                    specialtyIds.add(DataManager.getInstance().registrationUser.specialty.identifier);
                    for (APISpecialty specialty : DataManager.getInstance().registrationUser.additionalSpecialties) {
                        specialtyIds.add(specialty.identifier);
                    }
                    request.setSpecialtyIds(specialtyIds);
                }

                // specify we want the journal information printed
                request.setPrintJournal(true);
                request.setPrintCategory(false);
                request.setSpecialtyVersion(2L);
                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                // return the distinct journals of all returned specialties
                Bundle bundle = null;

                if (response != null && success) {
                    bundle = new Bundle();
                    List<APISpecialty> specialties = response.specialties;
                    List<APIJournal> journals = new ArrayList<>();
                    // Journals are collected from every specialty in order, skipping any already
                    // added as judged by equals. The Bundle holds the merged list.
                    for (APISpecialty specialty : specialties) {
                        for (APIJournal journal : specialty.journals) {
                            if (!journals.contains(journal)) {
                                journals.add(journal);
                            }
                        }
                    }
                    bundle.putParcelableArrayList("DataManager.KEY_API_JOURNALS_RESPONSE", (ArrayList) journals);
                }

                return bundle;
            }
        }, requestTag, context));
    }

    // Collection recommendations that exclude collections already followed. Accounts that are not
    // REGULAR use the open request, with the registration specialty when it is set.
    public void getSuggestedLabelCollections(String requestTag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest request;

                // registrationUser is read only in the open branch, so regular accounts do not
                // need it.
                if (UserManager.getInstance().getActiveUserAccountType() == UserManager.AccountType.REGULAR) {
                    request = APIRequest.getLabelCollectionsRecommendationsRequest();
                } else {
                    request = APIRequest.getLabelCollectionsRecommendationsOpenRequest();
                    APISpecialty specialty = registrationUser.specialty;
                    if (specialty != null) {
                        request.setSpecialtyID(specialty.identifier);
                    }
                }

                // Excluding subscribed collections applies to both request types.
                request.setExcludeSubscribed(true);

                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                // we will return a list of label collection results to the UI
                Bundle bundle = null;

                if (response != null && response.success()) {
                    bundle = new Bundle();
                    bundle.putParcelableArrayList("DataManager.KEY_API_LABEL_COLLECTION_RESULTS_RESPONSE", response.labelCollectionResults);
                }

                return bundle;
            }
        }, requestTag, context));
    }

    // Follows one collection by sending a single id. The followed list in the response replaces
    // the user's stored list.
    public void followLabelCollection(final Long labelCollectionId, final String requestTag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest request = APIRequest.setRegisterInfoRequest();

                // Only the new id is sent, unlike unfollowLabelCollection, which sends the whole
                // remaining list.
                List<Long> labelCollectionIds = new ArrayList<>(1);
                labelCollectionIds.add(labelCollectionId);
                request.setLabelCollectionIDs(labelCollectionIds);

                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                if (response != null && response.success()) {
                    // The response's followed list replaces the stored one, so local and server
                    // state match after success.
                    UserManager.getInstance().getDbUser().setLabelCollections(
                            DBLabelCollection.insertAndRetrieveDbEntities(getDaoSession(), response.labelCollections, false));
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                // send a local broadcast that this user has changed their label collections (only if successful)
                if (success) {
                    Intent intent = new Intent("DataManager.KEY_BROADCAST_COLLECTIONS_EDITED");
                    LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
                }
                return null;
            }
        }, requestTag, context));
    }

    // Unfollows by sending the full followed list minus the given id, starting with a 0 entry.
    // Example: following 4, 7 and 9 and removing 7 sends 0, 4, 9.
    public void unfollowLabelCollection(final Long labelCollectionId, final String requestTag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest request = APIRequest.setRegisterInfoRequest();

                List<DBLabelCollection> dbLabelCollections = UserManager.getInstance().getDbUser().getLabelCollections();
                // Sized for every followed collection plus the leading 0 entry.
                List<Long> labelCollectionIds = new ArrayList<>(dbLabelCollections.size() + 1);

                // send the full list of collections still followed, without the one being removed
                labelCollectionIds.add(0L);
                // Equality on boxed Long identifiers, so matching compares values rather than
                // references.
                for (DBLabelCollection dbLabelCollection : dbLabelCollections) {
                    if (!dbLabelCollection.getIdentifier().equals(labelCollectionId)) {
                        labelCollectionIds.add(dbLabelCollection.getIdentifier());
                    }
                }

                request.setLabelCollectionIDs(labelCollectionIds);

                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                if (response != null && response.success()) {
                    UserManager.getInstance().getDbUser().setLabelCollections(
                            DBLabelCollection.insertAndRetrieveDbEntities(getDaoSession(), response.labelCollections, false));
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                // send a local broadcast that this user has changed their label collections (only if successful)
                if (success) {
                    Intent intent = new Intent("DataManager.KEY_BROADCAST_COLLECTIONS_EDITED");
                    LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
                }
                return null;
            }
        }, requestTag, context));
    }

    // Returns the notification settings in the Bundle under "KEY_API_NOTIFICATION_SETTINGS", which
    // has no "DataManager." prefix, so receivers must use that exact text.
    public void getNotificationSettings(final String requestTag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                return APIRequest.getNotificationSettingsRequest();
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                // return the API notification settings result, if any
                Bundle bundle = null;

                if (response != null && success) {
                    bundle = new Bundle();
                    // Put into the Bundle as they are; nothing is stored.
                    bundle.putParcelableArrayList("KEY_API_NOTIFICATION_SETTINGS", response.notificationSettings);
                }

                return bundle;
            }
        }, requestTag, context));
    }

    // Builds a JSON array by hand, one object per setting. Example: id 3 with email enabled and
    // set, and id 5 with push enabled but not set, give
    // [{"notification_id":3,"email_setting":1},{"notification_id":5,"push_setting":0}].
    public void setNotificationSettings(final List<APINotificationSetting> notificationSettings, final String requestTag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest request = APIRequest.setNotificationSettingsRequest();

                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("[");

                // Order follows the input list, and a comma goes before every object except the
                // first.
                for (int i = 0; i < notificationSettings.size(); i++) {
                    APINotificationSetting setting = notificationSettings.get(i);

                    String json = "";
                    if (i != 0) {
                        json += ",";
                    }
                    json += "{\"notification_id\":" + setting.notificationId;
                    // A channel whose enabled flag is null or false is left out of that setting's
                    // object entirely.
                    if (setting.emailEnabled != null && setting.emailEnabled) {
                        json += ",\"email_setting\":" + (setting.emailSet ? "1" : "0");
                    }
                    if (setting.pushEnabled != null && setting.pushEnabled) {
                        json += ",\"push_setting\":" + (setting.pushSet ? "1" : "0");
                    }
                    // An empty input list produces "[]".
                    json += "}";
                    // json should be {"notification_id":123,"email_setting":0,"push_setting":1}

                    stringBuilder.append(json);
                }
                stringBuilder.append("]");

                request.setData(stringBuilder.toString());

                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                return null;
            }
        }, requestTag, context));
    }

    // Pages the followers of one collection. The Bundle holds the followers object under
    // "DataManager.KET_API_FOLLOWERS_RESPONSE", which receivers must use exactly.
    public void getLabelFollowers(final int page, final int limit, final Long collectionId, String requestTag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                List<Long> ids = new ArrayList<>();
                ids.add(collectionId);
                APIRequest request = APIRequest.getLabelFollowers();
                request.setLabelCollectionIDs(ids);
                request.setPage((long) page);
                request.setLimit((long) limit);
                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                Bundle b = null;
                if (response!=null && response.success()){
                    b = new Bundle();
                    b.putParcelable("DataManager.KET_API_FOLLOWERS_RESPONSE", response.followers);
                }
                return b;
            }
        }, requestTag, context));
    }

    // Sends the given consents and, on success, stores the consent lists the server returns.
    public void updateConsents(final List<APIConsentUser> consents, String requestTag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest request = APIRequest.setConsentsJson();
                // Consents are converted by APIConsentUser.convertToJsonApiString and sent as a
                // single string.
                request.setConsentJson(APIConsentUser.convertToJsonApiString(consents));
                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                // All three consent fields are replaced from the response in one update.
                if(response != null && response.success()){
                    DBUser user = UserManager.getInstance().getDbUser();
                    user.setConsents(response.consents);
                    user.setRequiredConsents(response.requiredConsents);
                    user.setConsentsToRequest(response.consentsToRequest);
                    user.update();
                }
                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                return null;
            }
        }, requestTag, context));
    }

    // Each non-null list gets a 0 appended in place before it is sent, so the caller's list is
    // changed and must support add. A null list skips that subscription's request field, storage
    // and broadcast. Example: journal ids [12, 15] are sent as [12, 15, 0].
    public void setSubscriptions(final List<Long> extraSpecialtyIDs, final List<Long> journalIDs, final List<Long> labelCollectionIDs, String requestTag) {
        TaskManager.getInstance().addTask(new APITask(new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest request = APIRequest.setSubscriptions();
                // The lists are changed when the request is prepared, not when this method is
                // called.
                if(extraSpecialtyIDs != null){
                    extraSpecialtyIDs.add(0L);
                    request.setExtraSpecialtyIDs(extraSpecialtyIDs);
                }
                if(journalIDs != null){
                    journalIDs.add(0L);
                    request.setJournalIDs(journalIDs);
                }
                if(labelCollectionIDs != null){
                    labelCollectionIDs.add(0L);
                    request.setLabelCollectionIDs(labelCollectionIDs);
                }

                AppParameters.setDeviceAndAppParameters(request, context);

                return request;
            }
        }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                if(response != null && response.success()){
                    DBUser user = UserManager.getInstance().getDbUser();
                    // Only the subscription kinds that were sent are replaced on the user record.
                    if(extraSpecialtyIDs != null) {
                        user.setSpecialties(DBSpecialty.insertAndRetrieveDbEntities(getDaoSession(), response.specialties));
                    }
                    if(journalIDs != null) {
                        user.setJournals(DBJournal.insertAndRetrieveDbEntities(getDaoSession(), response.journals, false));
                    }
                    if(labelCollectionIDs != null) {
                        user.setLabelCollections(DBLabelCollection.insertAndRetrieveDbEntities(getDaoSession(), response.labelCollections, false));
                    }

                    user.update();
                }

                return response;
            }
        }, new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                // Specialty changes only flag the featured feed as stale, while journal and
                // collection changes send their broadcasts.
                if(success){
                    // send local broadcast(s) if necessary
                    if(extraSpecialtyIDs != null) {
                        // mark the featured results as stale so they are re-fetched
                        DBUser user = UserManager.getInstance().getDbUser();
                        user.setShouldRefreshFeatured(true);
                        user.update();
                    }
                    if(journalIDs != null) {
                        Intent intent = new Intent("DataManager.KEY_BROADCAST_JOURNALS_EDITED");
                        LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
                    }
                    if(labelCollectionIDs != null) {
                        Intent intent = new Intent("DataManager.KEY_BROADCAST_COLLECTIONS_EDITED");
                        LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
                    }
                }

                return null;
            }
        }, requestTag, context));
    }

    // --------------------
    // API Calls / User Methods
    // --------------------

    public void updateSetupComplete(final String hasComplete, String method) {

        // Sends the setup-complete value as given; nothing is stored locally and no Bundle is
        // returned.
        TaskManager.getInstance().addTask(new APITask(
                new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {
                        return APIRequest.setSetupComplete(hasComplete);
                    }
                },
                new APITask.OnProcessResponseBlock() {
                    @Override
                    public APIResponse processResponse(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        return response;
                    }
                },
                new APITask.OnCompletionBlock() {
                    @Override
                    public Bundle onCompletion(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        return null;
                    }
                },
                method, context));
    }

    // Journal search with limit and page. Regular accounts use the authenticated request and
    // others the open one. The Bundle holds the journals and the total found.
    public void searchForJournals(final String searchTerm, final int limit, final int page, String method) {
        TaskManager.getInstance().addTask(new APITask(
                new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {
                        APIRequest request;
                        // The account type is read when the request is prepared, not at call time.
                        if (UserManager.getInstance().getActiveUserAccountType() == UserManager.AccountType.REGULAR) {
                            request = APIRequest.getSearchJournalRequest();
                        } else {
                            request = APIRequest.getSearchJournalOpenRequest();
                        }
                        request.setTerm(searchTerm);
                        request.setLimit((long)limit);
                        request.setPage((long)page);
                        return request;
                    }
                },
                new APITask.OnProcessResponseBlock() {
                    @Override
                    public APIResponse processResponse(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        return response;
                    }
                },
                new APITask.OnCompletionBlock() {
                    @Override
                    public Bundle onCompletion(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        Bundle bundle = null;
                        if (response != null && response.success()) {

                            bundle = new Bundle();
                            bundle.putParcelableArrayList("DataManager.KEY_API_JOURNALS_RESPONSE", response.journals);
                            // The total found in the response goes into the Bundle alongside the
                            // page of journals.
                            bundle.putLong("DataManager.KEY_API_TOTAL_COUNT_RESPONSE", response.totalFound);
                        }
                        return bundle;
                    }
                },
                method, context));
    }



    // Removes proxy settings on the server, then detaches every matching proxy and its institution
    // from the user.
    public void removeProxySettings(final List<Long> proxySettingIds, String method) {
        TaskManager.getInstance().addTask(new APITask(
                new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {
                        APIRequest request = APIRequest.removeProxySettings();
                        request.setProxySettingsIDs(proxySettingIds);
                        return request;
                    }
                },
                new APITask.OnProcessResponseBlock() {
                    @Override
                    public APIResponse processResponse(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        // process the response into the data model and return data to the provided callback
                        if (response != null && response.success()) {

                            // Paper availability and links are reset, and the stored proxy
                            // password cleared, before the proxy lists change.
                            resetAllPaperAvailabilities();
                            setProxyPassword(null);

                            DBUser dbUser = UserManager.getInstance().getDbUser();
                            List<DBProxy> proxies = dbUser.getProxies();
                            List<DBInstitution> institutionsToRemove = new ArrayList<>();
                            // Iterates the user's proxy list while dbUser.removeProxy may change
                            // the user's proxies.
                            for (DBProxy proxy : proxies) {
                                DBProxySetting proxySetting = proxy.getProxySetting();
                                // Every proxy whose setting id is in the list is detached, along
                                // with its institution.
                                if (proxySetting != null && proxySettingIds.contains(proxySetting.getIdentifier())) {
                                    institutionsToRemove.add(proxy.getInstitution());
                                    proxy.removeProxySetting(getDaoSession());
                                    dbUser.removeProxy(proxy);
                                }
                            }
                            List<DBInstitution> institutionProxies = dbUser.getInstitutionProxies();
                            // Iterates a copy, so removing from institutionProxies does not
                            // disturb the loop.
                            List<DBInstitution> institutionProxiesCopy = new ArrayList<>(institutionProxies);
                            for (DBInstitution institution : institutionProxiesCopy) {
                                if (institutionsToRemove.contains(institution)) {
                                    institutionProxies.remove(institution);
                                }
                            }
                            // The shortened institution list is written back with
                            // setInstitutionsProxies.
                            dbUser.setInstitutionsProxies(institutionProxies);
                        }
                        return response;
                    }
                },
                new APITask.OnCompletionBlock() {
                    @Override
                    public Bundle onCompletion(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        return null;
                    }
                },
                method, context));
    }
    // Fetches a profile by user id and/or nickname into the profile field; nothing goes to the
    // database.
    public void fetchProfileInfoForProfileUserId(final Long profileUserId, final String profileNickname, String method) {
        // Nothing is queued when both id and nickname are null.
        if (profileUserId == null && profileNickname == null) { return; }

        TaskManager.getInstance().addTask(new APITask(
                new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {

                        // perform API request to fetch update to profile
                        APIRequest request = APIRequest.getProfileInfo();
                        // Both values can be sent together. A non-empty nickname also sets force.
                        if (profileUserId != null) {
                            request.setProfileUserId(profileUserId);
                        }
                        if (profileNickname != null && !profileNickname.isEmpty()) {
                            request.setProfileNickname(profileNickname);
                            request.setForce(true);
                        }
                        return request;
                    }
                },
                new APITask.OnProcessResponseBlock() {
                    @Override
                    public APIResponse processResponse(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        return response;
                    }
                },
                new APITask.OnCompletionBlock() {
                    @Override
                    public Bundle onCompletion(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        if (response != null && isSuccessful) {

                            // Only the in-memory profile changes; no Bundle is returned.
                            profile = response.profile;
                        }
                        return null;
                    }
                },
                method, context));
    }


    // Fetches one institution with its proxies, stores the proxies, and returns them in the
    // Bundle.
    public void fetchProxiesForInstitution(final long institutionId, String method) {
        TaskManager.getInstance().addTask(new APITask(
                new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {
                        APIRequest request = APIRequest.getInstitutionsRequest();
                        request.setInstitutionID(institutionId);
                        request.setPrintProxy(true);
                        return request;
                    }
                },
                new APITask.OnProcessResponseBlock() {
                    @Override
                    public APIResponse processResponse(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        // process the response into the data model and return data to the provided callback
                        if (isSuccessful) {
                            // The first institution in the response is used, since only one id was
                            // requested.
                            APIInstitution institutionUpdate = response.institutions.get(0);
                            List<APIProxy> proxies = new ArrayList<>();
                            for (APIProxy proxy : institutionUpdate.proxies) {
                                proxies.add(proxy);
                            }
                            // The proxies are copied into a new list and stored.
                            DBProxy.insertAndRetrieveDbEntities(getDaoSession(), proxies);
                        }
                        return response;
                    }
                },
                new APITask.OnCompletionBlock() {
                    @Override
                    public Bundle onCompletion(APIResponse response, boolean isSuccessful, List<QxError> errors) {

                        Bundle bundle = null;
                        if (response != null && isSuccessful) {

                            bundle = new Bundle();
                            // A null institution list gives an empty Bundle rather than a null
                            // one.
                            if (response.institutions != null) {
                                bundle.putParcelableArrayList("DataManager.KEY_API_PROXIES_FOR_INSTITUTION_RESPONSE", response.institutions.get(0).proxies);
                            }
                        }
                        return bundle;
                    }
                },
                method, context));
    }

    // Saves proxy login settings for one proxy of an institution, then rebuilds the user's
    // institution and proxy lists from the stored data and resets the daily paywalled download
    // counter.
    public void saveProxySettings(final APIInstitution institution, final APIProxy proxy, final String username, final String password, final String extraInput1, final String extraInput2, String method) {
        TaskManager.getInstance().addTask(new APITask(
                new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {

                        APIRequest request = APIRequest.setProxySettingsRequest();
                        request.setProxyID(proxy.identifier);

                        // The login type is lowercased with Locale.US before being compared with
                        // the AUTOMATED value. Only that type sends credentials; every other type
                        // is sent as manual.
                        if (proxy.loginType.toLowerCase(Locale.US).equals(ProxyHelper.ProxyLoginType.AUTOMATED.getValue())) {
                            request.setLoginType("automatic");
                            request.setUsername(username);

                            // The password is written to preferences while the request is built,
                            // before the server accepts the settings.
                            setProxyPassword(password);

                            request.setExtraInput1(extraInput1);
                            request.setExtraInput2(extraInput2);

                        } else {
                            // Manual logins send no username, password or extra inputs.
                            request.setLoginType("manual");
                        }

                        request.setPrintInstitution(true);

                        return request;
                    }
                },
                new APITask.OnProcessResponseBlock() {
                    @Override
                    public APIResponse processResponse(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        // process the response into the data model and return data to the provided callback
                        if (response != null && isSuccessful) {

                            resetAllPaperAvailabilities();

                            // Copies each returned proxy setting onto the matching proxy of the
                            // caller's institution object, matched by equals, so the institution
                            // stored next carries the settings.
                            for (APIProxy requestProxy : institution.proxies) {

                                List<APIProxy> responseProxies = response.institutions.get(0).proxies;

                                for (APIProxy responseProxy : responseProxies) {
                                    if (responseProxy.equals(requestProxy)) {
                                        requestProxy.proxySetting = responseProxy.proxySetting;
                                    }
                                }

                            }
                            // The caller's institution object, now updated, is what gets stored.
                            List<APIInstitution> institutions = new ArrayList<>(1);
                            institutions.add(institution);
                            DBUser dbUser = UserManager.getInstance().getDbUser();
                            List<DBInstitution> institutionProxies = dbUser.getInstitutionProxies();
                            if (institutionProxies == null) {
                                institutionProxies = new ArrayList<>();
                            }
                            List<DBInstitution> dbInstitutions = DBInstitution.insertAndRetrieveDbEntities(DatabaseManager.getInstance().getDaoSession(), institutions, true);

                            // The stored institution is appended to the existing list, not merged,
                            // and the flat proxy list is then rebuilt from every institution.
                            institutionProxies.addAll(dbInstitutions);
                            dbUser.setInstitutionsProxies(institutionProxies);

                            dbUser.resetInstitutionProxies();

                            // flatten all proxies that have settings into the user's proxy list
                            List<DBProxy> proxies = new ArrayList<>();
                            // Only proxies with a setting join the user's flat proxy list, as in
                            // refreshAll.
                            for (DBInstitution institution : dbUser.getInstitutionProxies()) {
                                for (DBProxy institutionProxy : institution.getProxies()) {
                                    if (institutionProxy.getProxySetting() != null) {
                                        proxies.add(institutionProxy);
                                    }
                                }
                            }
                            dbUser.setProxies(proxies);
                            dbUser.resetProxies();

                            // Count and date are both cleared, so
                            // increaseTodaysPaywalledArticleDownloadCount starts again from 0.
                            dbUser.setPaywalledArticleDownloadCount(0L);
                            dbUser.setPaywalledArticleDownloadCountDate(null);
                            dbUser.update();
                        }
                        return response;
                    }
                },
                new APITask.OnCompletionBlock() {
                    @Override
                    public Bundle onCompletion(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        return null;
                    }
                },
                method, context));
    }


    // Asks the server to send a reset link to the given address; nothing is stored.
    public void sendResetEmail(final String email, String method) {
        TaskManager.getInstance().addTask(new APITask(
                new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {
                        return APIRequest.sendResetLinkRequest(email);
                    }
                },
                new APITask.OnProcessResponseBlock() {
                    @Override
                    public APIResponse processResponse(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        return response;
                    }
                },
                new APITask.OnCompletionBlock() {
                    @Override
                    public Bundle onCompletion(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        return null;
                    }
                },
                method, context));
    }

    // --------------------
    // Paper Methods
    // --------------------

    public void markPaperHtmlRead(final DBPaper paper, final APIPromotion promotion, final DBPromotion.ScreenType screenType, final String searchTerm, String method, final Long collectionId, final String collectionPromotionId) {
        // Reports an HTML read and adds the first returned recent to the user. RECENTS_CHANGED is
        // broadcast on success under a key without the "DataManager." prefix.
        TaskManager.getInstance().addTask(new APITask(
                new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {
                        final APIRequest request = APIRequest.markPaperHtmlReadRequest();
                        request.setPMID(paper.getPmid());
                        // When both a non-zero collection id and a non-empty collection promotion
                        // id are given, the screen type becomes label_collection; otherwise the
                        // caller's screen type is used.
                        if (collectionId != null && collectionId != 0 && collectionPromotionId != null && !collectionPromotionId.isEmpty()) {
                            request.setScreenType(DBPromotion.ScreenType.LABEL_COLLECTION.name().toLowerCase());
                        } else {
                            request.setScreenType(screenType.toString());
                        }
                        request.setTerm(searchTerm);
                        if (collectionId != null && collectionId != 0) {
                            request.setScreenLabelCollectionId(collectionId);
                        }
                        if (collectionPromotionId != null && !collectionPromotionId.isEmpty()) {
                            request.setPromotionId(collectionPromotionId);
                        }
                        // A promotion object overrides the collection promotion id, because it is
                        // set last.
                        if (promotion != null) {
                            request.setPromotionId(promotion.identifier);
                        }
                        return request;
                    }
                },
                new APITask.OnProcessResponseBlock() {
                    @Override
                    public APIResponse processResponse(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        // process the response into the data model
                        if (response != null && isSuccessful) {
                            final DBUser dbUser = UserManager.getInstance().getDbUser();
                            // Only the first recent in the response is added to the user.
                            List<DBRecent> recents = DBRecent.insertAndRetrieveDbEntities(getDaoSession(), response.recents);

                            if (!recents.isEmpty()) {
                                dbUser.addRecent(recents.get(0));
                            }
                        }
                        return response;
                    }
                },
                new APITask.OnCompletionBlock() {
                    @Override
                    public Bundle onCompletion(APIResponse response, boolean isSuccessful, List<QxError> errors) {

                        // Broadcast after the response block has added the recent.
                        if (isSuccessful) {
                            Intent intent = new Intent("KEY_BROADCAST_RECENTS_CHANGED");
                            LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
                        }

                        return null;
                    }
                },
                method, context));
    }

    // Reports how long an HTML paper was read, capped at Short.MAX_VALUE. Nothing is stored.
    public void markPaperHtmlReadDuration(final DBPaper paper, final APIPromotion promotion, final Long duration, final DBPromotion.ScreenType screenType, final String searchTerm, String method) {
        TaskManager.getInstance().addTask(new APITask(
                new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {
                        APIRequest request = APIRequest.markPaperHtmlReadDurationRequest();
                        request.setPMID(paper.getPmid());
                        // Durations over Short.MAX_VALUE are capped: 40000 is sent as 32767, while
                        // 1200 is sent as it is.
                        request.setDuration(duration > (Short.MAX_VALUE) ? (Short.MAX_VALUE) : duration);
                        request.setScreenType(screenType.toString());
                        request.setTerm(searchTerm);
                        if (promotion != null) {
                            request.setPromotionId(promotion.identifier);
                        }
                        return request;
                    }
                },
                new APITask.OnProcessResponseBlock() {
                    @Override
                    public APIResponse processResponse(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        return response;
                    }
                },
                new APITask.OnCompletionBlock() {
                    @Override
                    public Bundle onCompletion(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        return null;
                    }
                },
                method, context));
    }

    // Full-paper read report. It follows the same screen-type and promotion rules, adds the first
    // recent, and broadcasts RECENTS_CHANGED as markPaperHtmlRead does.
    public void markPaperRead(final DBPaper paper, final APIPromotion promotion, final DBPromotion.ScreenType screenType, final String searchTerm, String method, final Long collectionId, final String collectionPromotionId) {
        TaskManager.getInstance().addTask(new APITask(
                new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {
                        final APIRequest request = APIRequest.markPaperReadRequest();
                        request.setPMID(paper.getPmid());
                        if (collectionId != null && collectionId != 0 && collectionPromotionId != null && !collectionPromotionId.isEmpty()) {
                            request.setScreenType(DBPromotion.ScreenType.LABEL_COLLECTION.name().toLowerCase());
                        } else {
                            request.setScreenType(screenType.toString());
                        }
                        request.setTerm(searchTerm);
                        if (collectionId != null && collectionId != 0) {
                            request.setScreenLabelCollectionId(collectionId);
                        }
                        if (collectionPromotionId != null && !collectionPromotionId.isEmpty()) {
                            request.setPromotionId(collectionPromotionId);
                        }
                        if (promotion != null) {
                            request.setPromotionId(promotion.identifier);
                        }
                        return request;
                    }
                }, new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                // process the response into the data model

                if (response != null && isSuccessful) {
                    final DBUser dbUser = UserManager.getInstance().getDbUser();
                    List<DBRecent> recents = DBRecent.insertAndRetrieveDbEntities(getDaoSession(), response.recents);
                    if (!recents.isEmpty()) {
                        dbUser.addRecent(recents.get(0));
                    }
                }
                return response;
            }
        },
                new APITask.OnCompletionBlock() {
                    @Override
                    public Bundle onCompletion(APIResponse response, boolean isSuccessful, List<QxError> errors) {

                        if (isSuccessful) {
                            Intent intent = new Intent("KEY_BROADCAST_RECENTS_CHANGED");
                            LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
                        }

                        return null;
                    }
                },
                method, context));
    }

    // Full-paper read duration, with the same Short.MAX_VALUE cap as markPaperHtmlReadDuration.
    public void markPaperReadDuration(final DBPaper paper, final APIPromotion promotion, final Long duration, final DBPromotion.ScreenType screenType, final String searchTerm, String method) {
        TaskManager.getInstance().addTask(new APITask(
                new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {
                        APIRequest request = APIRequest.markPaperReadDurationRequest();
                        request.setPMID(paper.getPmid());
                        request.setDuration(duration > (Short.MAX_VALUE) ? (Short.MAX_VALUE) : duration);
                        request.setScreenType(screenType.toString());
                        request.setTerm(searchTerm);
                        if (promotion != null) {
                            request.setPromotionId(promotion.identifier);
                        }
                        return request;
                    }
                },
                new APITask.OnProcessResponseBlock() {
                    @Override
                    public APIResponse processResponse(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        return response;
                    }
                },
                new APITask.OnCompletionBlock() {
                    @Override
                    public Bundle onCompletion(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        return null;
                    }
                },
                method, context));
    }



    // Abstract read report with the same screen-type and promotion rules as markPaperHtmlRead, but
    // it stores no recents and sends no broadcast.
    public void markAbstractRead(final DBPaper paper, final APIPromotion promotion, final DBPromotion.ScreenType screenType, final String searchTerm, String method, final Long collectionId, final String collectionPromotionId) {

        // The abstract is marked read and saved locally before the request is queued, and it stays
        // marked if the request fails.
        paper.setAbstractReadStatus(true);
        paper.update();

        TaskManager.getInstance().addTask(new APITask(
                new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {
                        APIRequest request = APIRequest.markAbstractReadRequest();
                        request.setPMID(paper.getPmid());
                        if (collectionId != null && collectionId != 0 && collectionPromotionId != null && !collectionPromotionId.isEmpty()) {
                            request.setScreenType(DBPromotion.ScreenType.LABEL_COLLECTION.name().toLowerCase());
                        } else {
                            request.setScreenType(screenType.toString());
                        }
                        request.setTerm(searchTerm);
                        if (collectionId != null && collectionId != 0) {
                            request.setScreenLabelCollectionId(collectionId);
                        }
                        if (collectionPromotionId != null && !collectionPromotionId.isEmpty()) {
                            request.setPromotionId(collectionPromotionId);
                        }
                        if (promotion != null) {
                            request.setPromotionId(promotion.identifier);
                        }
                        return request;
                    }
                },
                new APITask.OnProcessResponseBlock() {
                    @Override
                    public APIResponse processResponse(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        return response;
                    }
                },
                new APITask.OnCompletionBlock() {
                    @Override
                    public Bundle onCompletion(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        return null;
                    }
                },
                method, context));
    }

    // Abstract read duration, with the same Short.MAX_VALUE cap.
    public void markAbstractReadDuration(final DBPaper paper, final APIPromotion promotion, final Long duration, final DBPromotion.ScreenType screenType, final String searchTerm, String method) {
        TaskManager.getInstance().addTask(new APITask(
                new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {
                        APIRequest request = APIRequest.markAbstractReadDurationRequest();
                        request.setPMID(paper.getPmid());
                        request.setDuration(duration > (Short.MAX_VALUE) ? (Short.MAX_VALUE) : duration);
                        request.setScreenType(screenType.toString());
                        request.setTerm(searchTerm);
                        if (promotion != null) {
                            request.setPromotionId(promotion.identifier);
                        }
                        return request;
                    }
                },
                new APITask.OnProcessResponseBlock() {
                    @Override
                    public APIResponse processResponse(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        return response;
                    }
                },
                new APITask.OnCompletionBlock() {
                    @Override
                    public Bundle onCompletion(APIResponse response, boolean isSuccessful, List<QxError> errors) {
                        return null;
                    }
                },
                method, context));
    }

    // Records a viewed PMID once per process. Example: the 21st distinct id makes the cache size
    // 21, which is written to the user record and replaced with a new list; until then ids wait in
    // memory for the next report.
    public void markItemViewed(Long itemPMID) {
        // Ids already in the history are ignored.
        if (viewedItemIdsHistory.contains(itemPMID)) {
            return;
        }

        viewedItemIdsHistory.add(itemPMID);

        // The cache is flushed once it passes 20 entries.
        viewedItemIdsCache.add(itemPMID);
        if (viewedItemIdsCache.size() > 20) {
            UserManager.getInstance().getDbUser().addViewedItemIds(viewedItemIdsCache);
            viewedItemIdsCache = new ArrayList<>();
        }
    }

    // Promotion counterpart of markItemViewed, with the same history check and flush after 20
    // entries.
    public void markPromotionViewed(String itemPromotionId) {
        if (viewedPromotionItemIdsHistory.contains(itemPromotionId)) {
            return;
        }

        viewedPromotionItemIdsHistory.add(itemPromotionId);

        viewedPromotionItemIdsCache.add(itemPromotionId);
        if (viewedPromotionItemIdsCache.size() > 20) {
            UserManager.getInstance().getDbUser().addViewedPromotionItemIds(viewedPromotionItemIdsCache);
            viewedPromotionItemIdsCache = new ArrayList<>();
        }
    }

    // Sends the viewed PMIDs and viewed promotion ids collected from both the user record and the
    // in-memory caches. Each kind is sent as its own task, and each kind is restored to the
    // database if its task fails.
    private void reportViewedItems() {
        // Returns quietly while no database session is available.
        if (getDaoSession() == null) {
            return;
        }

        // Only REGULAR and TRIAL accounts report. For other types the stored ids and caches are
        // left untouched for later runs.
        UserManager.AccountType accountType = UserManager.getInstance().getActiveUserAccountType();
        if (accountType != UserManager.AccountType.REGULAR && accountType != UserManager.AccountType.TRIAL) {
            return;
        }
        Log.d(this, "report viewed items if available");
        final DBUser user = UserManager.getInstance().getDbUser();

        // Ids flushed to the database earlier are combined with the ids still in memory.
        List<DBViewedItemId> itemIds = user.getViewedItemIds();

        final List<Long> itemIdsToReport = new ArrayList<>();
        for (DBViewedItemId itemId : itemIds) {
            itemIdsToReport.add(itemId.getIdentifier());
        }

        // The cache is appended after the stored ids, so stored ids come first in the request.
        for (Long itemId : viewedItemIdsCache) {
            itemIdsToReport.add(itemId);
        }

        // Both sources are cleared before sending, so the next loop run does not send the same ids
        // while this task is queued. On failure the ids go back into the database, not the cache.
        if (!itemIdsToReport.isEmpty()) {
            user.clearViewedItemIds();
            viewedItemIdsCache = new ArrayList<>();
            APITask.OnPrepareRequestBlock prepareRequestBlock = new APITask.OnPrepareRequestBlock() {
                @Override
                public APIRequest prepareRequest() {
                    final APIRequest request = APIRequest.addSkipPapersRequest();
                    request.setPMIDs(itemIdsToReport);
                    return request;
                }
            };
            APITask.OnProcessResponseBlock processResponseBlock = new APITask.OnProcessResponseBlock() {
                @Override
                public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                    return response;
                }
            };
            APITask.OnCompletionBlock completionBlock = new APITask.OnCompletionBlock() {
                @Override
                public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                    // Only failure restores the ids; a successful report drops them for good.
                    if (!success) {
                        // fail, add the items back to DB
                        user.addViewedItemIds(itemIdsToReport);
                    }
                    return null;
                }
            };

            // The fixed task id "TASK_ID_REPORT_PAPER_VIEWED" lets other code check for or observe
            // the report.
            APITask reportSkipPapers = new APITask(prepareRequestBlock, processResponseBlock, completionBlock, "TASK_ID_REPORT_PAPER_VIEWED", context);
            TaskManager.getInstance().addTask(reportSkipPapers);
        }

        // Promotion ids follow the same collect, clear, send and restore steps as the paper ids
        // above.
        List<DBViewedPromotionItemId> promotionItemIds = user.getViewedPromotionItemIds();
        final List<String> promotionItemIdsToReport = new ArrayList<>();
        for (DBViewedPromotionItemId itemId : promotionItemIds) {
            promotionItemIdsToReport.add(itemId.getIdentifier());
        }

        for (String itemId : viewedPromotionItemIdsCache) {
            promotionItemIdsToReport.add(itemId);
        }
        // Skipped when no promotion ids are pending; the paper report above is handled
        // independently.
        if (!promotionItemIdsToReport.isEmpty()) {
            user.clearViewedPromotionItemIds();
            viewedPromotionItemIdsCache = new ArrayList<>();

            APITask.OnPrepareRequestBlock prepareRequestBlock = new APITask.OnPrepareRequestBlock() {
                @Override
                public APIRequest prepareRequest() {
                    final APIRequest request = APIRequest.promotionView();
                    request.setPromotionIds(promotionItemIdsToReport);
                    return request;
                }
            };
            APITask.OnProcessResponseBlock processResponseBlock = new APITask.OnProcessResponseBlock() {
                @Override
                public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                    return response;
                }
            };
            APITask.OnCompletionBlock completionBlock = new APITask.OnCompletionBlock() {
                @Override
                public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                    if (!success) {
                        // fail, add the items back to DB
                        user.addViewedPromotionItemIds(promotionItemIdsToReport);
                    }
                    return null;
                }
            };

            // Queued under the fixed id "TASK_ID_REPORT_PROMOTION_VIEWED".
            APITask reportSkipPapers = new APITask(prepareRequestBlock, processResponseBlock, completionBlock, "TASK_ID_REPORT_PROMOTION_VIEWED", context);
            TaskManager.getInstance().addTask(reportSkipPapers);
        }
    }

    /* region fetch paper */

    @SuppressWarnings("UnnecessaryLocalVariable")
    public void fetchPaper(final Object pmId, final String tag) {
        // Delegates with a null promotion id.
        fetchPaper(pmId, null, tag);
    }

    // Fetches one paper by PMID (a Long) or DOI (a String); any other type sets neither. Regular
    // accounts use the authenticated request and all other types the open one. The Bundle holds
    // the first paper and the first promotion when they are present.
    @SuppressWarnings("UnnecessaryLocalVariable")
    public void fetchPaper(final Object pmId, final String promotionId, final String tag) {
        final APITask.OnPrepareRequestBlock prepareRequestBlock = new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                // The account type is checked when the request is built.
                boolean isOnlineUser = UserManager.getInstance().getActiveUserAccountType() == UserManager.AccountType.REGULAR;
                APIRequest request;
                if (isOnlineUser) {
                    request = APIRequest.getPapersRequest();
                }
                else {
                    request = APIRequest.getPapersOpenRequest();
                }

                // The runtime type of pmId selects the lookup field.
                if (pmId instanceof Long){
                    request.setPMID(((Long)pmId));
                } else if (pmId instanceof String) {
                    request.setDoi((String) pmId);
                }

                // A null promotion id is left off the request; an empty one is still sent.
                if (promotionId != null) {
                    request.setPromotionId(promotionId);
                }
                return request;
            }
        };

        final APITask.OnProcessResponseBlock onProcessResponseBlock = new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                return response;
            }
        };

        final APITask.OnCompletionBlock onCompletionBlock = new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                Bundle bundle = null;
                if (response != null && success) {
                    bundle = new Bundle();
                    // An empty paper list leaves the paper key out of the Bundle, while the
                    // promotion may still be added.
                    if (!response.papers.isEmpty()) {
                        bundle.putParcelable("KEY_API_FETCHED_PAPER", response.papers.get(0));
                    }
                    // Only the first promotion is returned.
                    if (response.promotions != null && !response.promotions.isEmpty()) {
                        APIPromotion promotion = response.promotions.get(0);
                        bundle.putParcelable("KEY_API_FETCHED_PROMOTION", promotion);
                    }
                }
                return bundle;
            }
        };

        TaskManager.getInstance().addTask(new APITask(prepareRequestBlock, onProcessResponseBlock, onCompletionBlock, tag, context));

    }

    // Fetches related and trending papers for a PMID or DOI, using the user's specialty when one
    // is set. Both lists come back in the Bundle.
    public void fetchRelatedOrTrendingPapers(final Object pmId, final String tag) {
        APITask.OnPrepareRequestBlock prepareRequestBlock = new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                APIRequest request = APIRequest.getRelatedOrTrendingPapersRequest();
                if (pmId instanceof Long){
                    request.setPMID((Long)pmId);
                } else if (pmId instanceof String) {
                    request.setDoi((String) pmId);
                }

                // The specialty is sent only when the user record holds a specialty id.
                DBUser user = UserManager.getInstance().getDbUser();
                if (user.getSpecialtyId() != null) {
                    request.setSpecialtyID(user.getSpecialty().getIdentifier());
                }
                return request;
            }
        };

        final APITask.OnProcessResponseBlock onProcessResponseBlock = new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                return response;
            }
        };

        final APITask.OnCompletionBlock onCompletionBlock = new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                Bundle bundle = null;
                if (response != null && response.success()) {
                    bundle = new Bundle();
                    bundle.putParcelableArrayList("DataManager.KEY_API_RELATED_PAPERS_RESPONSE", response.relatedPapers);
                    bundle.putParcelableArrayList("DataManager.KEY_API_TRENDING_PAPERS_RESPONSE", response.trendingPapers);
                }

                return bundle;
            }
        };

        TaskManager.getInstance().addTask(new APITask(prepareRequestBlock, onProcessResponseBlock, onCompletionBlock, tag, context));

    }

    /* endregion */

    /* region refresh PN Token */

    public void registerPnToken(final String token) {
        // Registers a push token with the server, for REGULAR accounts only, under the fixed id
        // that refreshAll checks before calling.
        Log.d(this, "refresh token to server: " + token);

        // Any other account type returns before a task is queued.
        UserManager.AccountType accountType = UserManager.getInstance().getActiveUserAccountType();
        if (accountType != UserManager.AccountType.REGULAR) {
            // no need to proceed if the user is not an active online user
        	return;
        }

        APITask.OnPrepareRequestBlock prepareRequestBlock = new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                // The token is sent as enabled, together with the device and app parameters.
                final APIRequest request = APIRequest.setGcmRegistrationIdRequest();
                request.setRegistrationId(token);
                request.setEnabled(true);
                AppParameters.setDeviceAndAppParameters(request, context);
                return request;
            }
        };
        APITask.OnProcessResponseBlock onProcessResponseBlock = new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                return response;
            }
        };
        APITask.OnCompletionBlock onCompletionBlock = new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {

                // After the request finishes, the current token is fetched again, and the record
                // is flagged as sent only if it still equals the token that was registered.
                FirebaseMessaging.getInstance().getToken().
                        addOnCompleteListener(task -> {
                            if (!task.isSuccessful()) {
                                Log.w("DataManager", "get PN Token failed " + task.getException());
                                return;
                            }

                            // Get current FCM registration token
                            String currentToken = task.getResult();
                            // A token that changed while the request ran stays unflagged, so a
                            // later refreshAll registers the new one.
                            if (token.equals(currentToken)) {
                                // the registered pn token has not been changed in between
                                DBUser dbUser = UserManager.getInstance().getDbUser();
                                dbUser.setPnTokenSentToServer(true);
                                dbUser.update();
                            }
                        });
                return null;
            }
        };
        // Queued under "TASK_ID_UPDATE_PN_TOKEN", the id that refreshAll passes to
        // isTaskCurrentlyRunning.
        APITask registerPnTokenTask = new APITask(prepareRequestBlock, onProcessResponseBlock, onCompletionBlock, "TASK_ID_UPDATE_PN_TOKEN", context);
        TaskManager.getInstance().addTask(registerPnTokenTask);
    }

    /* endregion */

    /* region report share reach */

    public void reportShareReach(final Long pmId, final String shareType, final String promotionId, final String tag) {
        // Reports a share of a paper with its type and promotion id; nothing is stored.
        final APITask.OnPrepareRequestBlock prepareRequestBlock = new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                final APIRequest request = APIRequest.addShareRequest();
                request.setPMID(pmId);
                request.setShareType(shareType);
                // The promotion id is sent as given, including null.
                request.setPromotionId(promotionId);
                return request;
            }
        };

        final APITask.OnProcessResponseBlock onProcessResponseBlock = new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                return response;
            }
        };

        final APITask.OnCompletionBlock onCompletionBlock = new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                return null;
            }
        };

        APITask reportShareReach = new APITask(prepareRequestBlock, onProcessResponseBlock, onCompletionBlock, tag, context);
        TaskManager.getInstance().addTask(reportShareReach);
    }

    /* endregion */

    /* region library contact settings */

    public void updateLibraryContactDate(final String tag) {
        // Sends the current time as the library contact date and stores the date the server
        // returns, which numberOfDaysSinceLibraryContact then measures from.
        APITask.OnPrepareRequestBlock prepareRequestBlock = new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                final APIRequest request = APIRequest.setRegisterInfoRequest();
                // The date is taken when the request is built, not when this method is called.
                request.setLibrarySubscribeContactDate(new Date());
                return request;
            }
        };
        APITask.OnProcessResponseBlock processResponseBlock = new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                // The stored date comes from the response, not from the local time sent.
                if (response != null && success) {
                    DBUser user = UserManager.getInstance().getDbUser();
                    user.setLibrarySubscribeContactDate(response.librarySubscribeContactDate);
                    user.update();
                }
                return response;
            }
        };
        APITask.OnCompletionBlock onCompletionBlock = new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                return null;
            }
        };
        APITask contactLibraryTask = new APITask(prepareRequestBlock, processResponseBlock, onCompletionBlock, tag, context);
        TaskManager.getInstance().addTask(contactLibraryTask);
    }

    /* endregion */

    /* region set access status */

    public void setAccessStatuses(final List<DBLink> links, final Long activeProxyServerId, final Long paperId, final String finalPdfUrl, final Long status, final String tag) {
        /* mark successfully accessed links */
        if (status > 0) {
            // For a positive status, every link is marked as reached through a proxy (1) or
            // directly (0), and the links are saved in one transaction before the request is
            // queued. status must be non-null because it is unboxed here.
            for (DBLink link : links) {
                if (activeProxyServerId != null) {
                    link.setSuccessLinkProxy(1);
                }
                else {
                    link.setSuccessLinkProxy(0);
                }
            }

            // A status of 0 or below skips this local update but still sends the report.
            getDaoSession().getDBLinkDao().updateInTx(links);
        }

        APITask.OnPrepareRequestBlock prepareRequestBlock = new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {

                // Link ids are collected when the request is prepared, from the same list the
                // caller passed in.
                final ArrayList<String> ids = new ArrayList<>(links.size());
                for (DBLink link : links) {
                    ids.add(link.getIdentifier());
                }
                final APIRequest request = APIRequest.setAccessStatusRequest();
                request.setStatus(status);
                request.setLinkIDs(ids);
                request.setPMID(paperId);
                // The proxy id is sent as given, including null when no proxy is active.
                request.setProxyID(activeProxyServerId);

                // add pdfUrl
                if (finalPdfUrl != null) {
                    request.setPdfUrl(finalPdfUrl);
                }

                return request;
            }
        };
        APITask.OnProcessResponseBlock processResponseBlock = new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                return response;
            }
        };
        APITask.OnCompletionBlock onCompletionBlock = new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                return null;
            }
        };
        APITask setAccessStatuses = new APITask(prepareRequestBlock, processResponseBlock, onCompletionBlock, tag, context);
        TaskManager.getInstance().addTask(setAccessStatuses);
    }

    /* endregion */

    public void setProxyLoginStatus(final Long proxyId, final Long proxySettingId, final String status, final String tag) {
        // Reports a proxy login status for one proxy and setting; nothing is stored.
        APITask.OnPrepareRequestBlock prepareRequestBlock = new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                final APIRequest request = APIRequest.setProxyLoginStatus();
                request.setProxyID(proxyId);
                request.setProxySettingsID(proxySettingId);
                request.setStatus(status);
                return request;
            }
        };

        APITask.OnProcessResponseBlock processResponseBlock = new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                return response;
            }
        };

        APITask.OnCompletionBlock completionBlock = new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                return null;
            }
        };
        APITask setProxyLoginStatus = new APITask(prepareRequestBlock, processResponseBlock, completionBlock, tag, context);
        TaskManager.getInstance().addTask(setProxyLoginStatus);

    }

    // Sends the current time as the terms-of-use acceptance date and, on success, stops showing
    // the terms.
    public void setTermsOfUseAccepted(final String tag) {
        APITask.OnPrepareRequestBlock prepareRequestBlock = new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                final APIRequest request = APIRequest.setRegisterInfoRequest();
                request.setTermsOfUseAcceptedDate(new Date());
                return request;
            }
        };

        APITask.OnProcessResponseBlock processResponseBlock = new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                // The flag is cleared in the response block only when the task succeeded.
                if (success) {
                    DBUser user = UserManager.getInstance().getDbUser();
                    user.setShouldShowTermsOfUse(false);
                    user.update();
                }
                return response;
            }
        };

        APITask.OnCompletionBlock completionBlock = new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                return null;
            }
        };

        APITask setTermsOfUseTask = new APITask(prepareRequestBlock, processResponseBlock, completionBlock, tag, context);
        TaskManager.getInstance().addTask(setTermsOfUseTask);
    }

    // Privacy-policy counterpart of setTermsOfUseAccepted.
    public void setPrivacyPolicyAccepted(final String tag) {
        APITask.OnPrepareRequestBlock prepareRequestBlock = new APITask.OnPrepareRequestBlock() {
            @Override
            public APIRequest prepareRequest() {
                final APIRequest request = APIRequest.setRegisterInfoRequest();
                request.setPrivacyPolicyAcceptedDate(new Date());
                return request;
            }
        };

        APITask.OnProcessResponseBlock processResponseBlock = new APITask.OnProcessResponseBlock() {
            @Override
            public APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors) {
                if (success) {
                    DBUser user = UserManager.getInstance().getDbUser();
                    user.setShouldShowPrivacyPolicy(false);
                    user.update();
                }
                return response;
            }
        };

        APITask.OnCompletionBlock completionBlock = new APITask.OnCompletionBlock() {
            @Override
            public Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors) {
                return null;
            }
        };

        APITask setPrivacyPolicyTask = new APITask(prepareRequestBlock, processResponseBlock, completionBlock, tag, context);
        TaskManager.getInstance().addTask(setPrivacyPolicyTask);
    }

    // Removes every queued task in TaskManager, not only the ones queued by this class.
    public void cancelAllTasks() {
        TaskManager.getInstance().removeAllTasks();
    }

    // Full sign-out from an activity: it sets the re-entry flag, runs logout, records logout
    // analytics events, resets the analytics privacy state, drops the section extra from the
    // activity's intent and clears the sign-on session.
    public void logoutFromTheApp(Activity logginFrom) {
        // The re-entry flag is written with commit before any state is torn down.
        DataManager.getInstance().setReentryLogin();
        CrashLogManager.getInstance().leaveBreadcrumb("logout");
        logout();
        AnalyticsManager.getInstance().trackFirebaseEvent(logginFrom.getString(R.string.in_app_msg_user_logged_out));
        AnalyticsManager.getInstance().inAppMsgTriggerEvent(logginFrom.getString(R.string.in_app_msg_user_logged_out));
        // The privacy task is created with false, followed by the helper call that sets the
        // privacy-only mode to false.
        new SetOmniturePrivacyStatusTask(logginFrom, false);
        ReadOmnitureHelper.INSTANCE.setOmniturePrivacyOnly(false);
        logginFrom.getIntent().removeExtra("KEY_EXTRA_FROM_SECTION");
        // The sign-on session is cleared last, after the local account has been logged out.
        SessionManager.INSTANCE.clear();

    }

    // Tears down the signed-in state in order: PDF downloads and queued tasks stop first, cookies
    // are cleared, the push-token flag is reset, account data is dropped, and the read-papers list
    // is emptied.
    public void logout() {
        /* cancel all outstanding pdf downloads */
        PdfDownloadManager.getInstance().cancelAllDownloads();

        // Tasks are cancelled before the account is dropped, so none of them writes into a user
        // record that is being torn down.
        cancelAllTasks();
        clearCookies();

        // The user record is read before UserManager.logout, while it still belongs to the old
        // account.
        DBUser user = UserManager.getInstance().getDbUser();
        if (user != null) {
            /* the PN token is no longer marked as sent to the server */
            user.setPnTokenSentToServer(false);
            user.update();
        }

        // Clears the shared suggestion list in place.
        potentialInstitutions.clear();
        UserManager.getInstance().logout();
        // Dropped so getDaoSession asks DatabaseManager again for the next account.
        mDaoSession = null;
        // Stores an empty JSON list, so getReadPapersList returns an empty list rather than the
        // previous account's papers.
        setReadPapersList(new ArrayList<String>());

        AuthManager.getInstance().reset();

        AnalyticsManager.getInstance().setUserDetails();
    }

    // Clears cached holdings, resets links and availability for every paper without a downloaded
    // PDF, deletes their stored links, and broadcasts RESET_PAPER_LINKS.
    private void resetAllPaperAvailabilities() {
        // Cleared first, so the next getInstitutionalHoldingsKnown call reads the new institution
        // data.
        institutionalHoldingsKnownCache = null;

        List<DBPaper> papers = DatabaseManager.getInstance().getDaoSession().getDBPaperDao().loadAll();
        List<Long> paperPmids = new ArrayList<>(papers.size());
        List<DBPaper> papersToDelete = new ArrayList<>(papers.size());
        for (DBPaper paper : papers) {
            // Papers with a stored PDF path keep their links and availability.
            if (paper.getPdfFilePath() == null || paper.getPdfFilePath().length() == 0) {
                paperPmids.add(paper.getId());
                paper.resetLinks();
                paper.setAvailability(0L);
                papersToDelete.add(paper);
            }
        }
        // The changed papers are saved in one transaction.
        getDaoSession().getDBPaperDao().updateInTx(papersToDelete);

        // Links are matched on PaperId against the papers' database ids and deleted in one
        // transaction.
        List<DBLink> linksAll = DatabaseUtil.getAllWithPropertyInData(DatabaseManager.getInstance().getDaoSession().getDBLinkDao(), DBLinkDao.Properties.PaperId, paperPmids);
        DatabaseManager.getInstance().getDaoSession().getDBLinkDao().deleteInTx(linksAll);

        // Sent synchronously after the deletions have finished.
        Intent intent = new Intent("DataManager.KEY_BROADCAST_RESET_PAPER_LINKS");
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
    }

    // Like resetAllPaperAvailabilities, but it leaves availability and the holdings cache alone,
    // saves no paper rows, and clears cookies at the end.
    public void resetPaperLinks() {

        List<DBPaper> papers = DatabaseManager.getInstance().getDaoSession().getDBPaperDao().loadAll();

        List<Long> paperPmids = new ArrayList<>(papers.size());
        List<String> paperUUIDs = new ArrayList<>(papers.size());
        for (DBPaper paper : papers) {
            // The same PDF-path rule decides which papers lose their links.
            if (paper.getPdfFilePath() == null || paper.getPdfFilePath().isEmpty()) {
                paperPmids.add(paper.getId());
                paper.resetLinks();
            }
        }

        List<DBLink> linksAll = DatabaseUtil.getAllWithPropertyInData(DatabaseManager.getInstance().getDaoSession().getDBLinkDao(), DBLinkDao.Properties.PaperId, paperPmids);
        DatabaseManager.getInstance().getDaoSession().getDBLinkDao().deleteInTx(linksAll);

        Intent intent = new Intent("DataManager.KEY_BROADCAST_RESET_PAPER_LINKS");
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);

        // Cookies are cleared after the broadcast, so receivers run before the cookie removal
        // starts.
        clearCookies();

    }

    // Stores the proxy password per user under "PROXY_PASSWORD_KEY-<userId>", for example
    // "PROXY_PASSWORD_KEY-42" for user 42.
    public void setProxyPassword(String password) {
        ObscuredSharedPreferences pref = new ObscuredSharedPreferences(context, context.getSharedPreferences("com.obtador.readbyqxmd.data.ProxyAuthenticator", Context.MODE_PRIVATE));

        // Keyed by the active user id, so each account keeps its own password.
        String key = String.format("%s-%d", "PROXY_PASSWORD_KEY", UserManager.getInstance().getActiveUserId());
        // commit writes synchronously, so getProxyPassword sees the value as soon as this returns.
        pref.edit().putString(key, password).commit();
    }

    // Reads the password stored by setProxyPassword for the active user, or null when none is
    // stored.
    public String getProxyPassword() {
        // Get stored password
        SharedPreferences prefs = new ObscuredSharedPreferences(
                context, context.getSharedPreferences("com.obtador.readbyqxmd.data.ProxyAuthenticator", Context.MODE_PRIVATE) );

        String dateKey = String.format("%s-%d", "PROXY_PASSWORD_KEY", UserManager.getInstance().getActiveUserId());

        return prefs.getString(dateKey, null);
    }

    // Written with commit, so the flag is saved before logoutFromTheApp continues.
    public void setReentryLogin(){
        // Store the re-entry login flag
        SharedPreferences prefs = new ObscuredSharedPreferences(
                context, context.getSharedPreferences("com.obtador.readbyqxmd.data.ProxyAuthenticator", Context.MODE_PRIVATE) );

        // Only ever set to true here; getReentryLogin reads it.
        prefs.edit().putBoolean("REENTRY_LOGIN_KEY", true).commit();
    }

    // Defaults to false when the flag was never written.
    public Boolean getReentryLogin(){
        SharedPreferences prefs = new ObscuredSharedPreferences(
                context, context.getSharedPreferences("com.obtador.readbyqxmd.data.ProxyAuthenticator", Context.MODE_PRIVATE) );

        return prefs.getBoolean("REENTRY_LOGIN_KEY", false);
    }

    // Stores the count in preferences with apply and also updates the in-memory copy.
    public void setKeyNumAbsPerSession(int numberToSet) {
        SharedPreferences prefs = new ObscuredSharedPreferences(
                context, context.getSharedPreferences("com.obtador.readbyqxmd.data.ProxyAuthenticator", Context.MODE_PRIVATE) );

        // apply writes asynchronously; the field below keeps the value available at once.
        prefs.edit().putInt("NUM_ABS_PER_SESSION_KEY", numberToSet).apply();

        numberOfAbstractPaperPerSession = numberToSet;
    }

    // The in-memory count is the default when preferences hold no value.
    public int getNumAbsPerSession(){
        SharedPreferences prefs = new ObscuredSharedPreferences(
                context, context.getSharedPreferences("com.obtador.readbyqxmd.data.ProxyAuthenticator", Context.MODE_PRIVATE) );

        // Reads the same obscured preferences file as the other settings.
        return prefs.getInt("NUM_ABS_PER_SESSION_KEY", numberOfAbstractPaperPerSession);
    }

    public void setApiEnvironment(int index) {
        SharedPreferences prefs = new ObscuredSharedPreferences(
                context,
                context.getSharedPreferences("com.obtador.readbyqxmd.data.ProxyAuthenticator", Context.MODE_PRIVATE));
        prefs.edit().putInt("DataManager.KEY_DEBUG_API_ENVIRONMENT", index).apply();
    }

    // Saves the read-papers list as a Gson JSON string.
    public void setReadPapersList(List<String> papersList) {
        SharedPreferences prefs = new ObscuredSharedPreferences(
                context,
                context.getSharedPreferences("com.obtador.readbyqxmd.data.ProxyAuthenticator", Context.MODE_PRIVATE));

        // Example: ["12","34"] is stored as the text ["12","34"].
        String paperData = new Gson().toJson(papersList);

        prefs.edit().putString("DataManager.KEY_LIST_OF_READ_PAPERS", paperData).apply();
    }

    // Parses the stored JSON back into a list of strings.
    public List<String> getReadPapersList() {
        SharedPreferences prefs = new ObscuredSharedPreferences(
                context,
                context.getSharedPreferences("com.obtador.readbyqxmd.data.ProxyAuthenticator", Context.MODE_PRIVATE));

        // When nothing was ever stored, the default empty string is parsed, and Gson yields null
        // for empty input, so callers may receive null.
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


    // Reads the value as an int and returns it widened to float; 0 when unset.
    public float getAppVersion() {
        SharedPreferences prefs = new ObscuredSharedPreferences(
                context,
                context.getSharedPreferences("com.obtador.readbyqxmd.data.ProxyAuthenticator", Context.MODE_PRIVATE));

        // Same preferences file as setAppVersion.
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

    // Overlay flags default to true when never stored, so each overlay shows until it is turned
    // off.
    public void setIsFeaturedInsturctionEnabled(boolean enabled) {
        SharedPreferences prefs = new ObscuredSharedPreferences(
                context,
                context.getSharedPreferences("com.obtador.readbyqxmd.data.ProxyAuthenticator", Context.MODE_PRIVATE));
        prefs.edit().putBoolean("DataManager.KEY_IS_FEATURED_OVERLAY_ENABLED", enabled).apply();
    }

    // Defaults to true when the key is missing.
    public boolean getIsFeaturedInsturctionEnabled() {
        SharedPreferences prefs = new ObscuredSharedPreferences(
                context,
                context.getSharedPreferences("com.obtador.readbyqxmd.data.ProxyAuthenticator", Context.MODE_PRIVATE));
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

    // Returns today's paywalled download count. A date that is not today, or a missing date or
    // count, gives 0.
    public long getTodaysPaywalledArticleDownloadCount() {
        DBUser user = UserManager.getInstance().getDbUser();

        Date downloadDate = user.getPaywalledArticleDownloadCountDate();

        // DateUtils.isToday compares calendar days in the device's time zone.
        if (downloadDate != null && DateUtils.isToday(downloadDate.getTime())) {
            if (user.getPaywalledArticleDownloadCount() != null) {
                return user.getPaywalledArticleDownloadCount();
            }
        }
        return 0;
    }

    // Adds one download for today. A stored date that is missing or not today first resets the
    // count to 0 with today's date. Example: a count of 3 from yesterday becomes 1 today.
    public void increaseTodaysPaywalledArticleDownloadCount() {
        DBUser user = UserManager.getInstance().getDbUser();

        Date downloadDate = user.getPaywalledArticleDownloadCountDate();

        // After this reset the count is non-null, so the addition below cannot unbox null.
        if (downloadDate == null || !DateUtils.isToday(downloadDate.getTime())) {
            // Reset date and count
            user.setPaywalledArticleDownloadCount(0L);
            user.setPaywalledArticleDownloadCountDate(new Date());
        }

        // Saved with a single update together with any reset above.
        user.setPaywalledArticleDownloadCount(user.getPaywalledArticleDownloadCount() + 1L);
        user.update();
    }

    // Reads the holdings-known flag of the user's first institution proxy and caches the result
    // until something clears the cache.
    public boolean getInstitutionalHoldingsKnown() {
        if (institutionalHoldingsKnownCache != null) {
            return institutionalHoldingsKnownCache;
        }

        // Only the first institution proxy is consulted.
        List<DBInstitution> proxies = UserManager.getInstance().getDbUser().getInstitutionProxies();

        DBInstitution institution = null;
        if (proxies != null && !proxies.isEmpty()) {
            institution = proxies.get(0);
        }
        // A missing institution or a null flag caches false.
        if (institution != null && institution.getHoldingsKnown() != null) {
            institutionalHoldingsKnownCache = institution.getHoldingsKnown();
        } else {
            institutionalHoldingsKnownCache = Boolean.FALSE;
        }
        return institutionalHoldingsKnownCache;
    }

    // A non-null maximum of 0 or more means restrictions apply. Example: a maximum of 0 counts as
    // a limit, while null or -1 means none.
    public boolean paywallRestrictionsInPlaceForInstitution(@Nullable DBInstitution institution) {
        if (institution != null
                && institution.getMaxPaperReadCount() != null
                && institution.getMaxPaperReadCount() >= 0) {
            return true;
        }

        return false;
    }

    // Restricts when the institution has a limit, the limit is not waived after a library contact,
    // and today's count has reached it. Example: a maximum of 5 with 5 downloads today restricts;
    // with 4 it does not.
    public boolean shouldRestrictPaywalledDownloadForInstitution(@Nullable DBInstitution institution) {
        if (!paywallRestrictionsInPlaceForInstitution(institution)) {
            return false;
        }

        // shouldIgnorePaywallLimitForInstitution returns true for null, but the check above has
        // already returned false for a null institution.
        if (shouldIgnorePaywallLimitForInstitution(institution)) {
            return false;
        }

        if (getTodaysPaywalledArticleDownloadCount() >= institution.getMaxPaperReadCount()) {
            // Exceeded download limit today
            return true;
        }
        return false;
    }

    // Days since the stored library contact date as a fraction, or -1 when no date is stored.
    // Example: 36 hours ago gives 1.5.
    public double numberOfDaysSinceLibraryContact() {
        DBUser user = UserManager.getInstance().getDbUser();
        if (user.getLibrarySubscribeContactDate() == null) {
            return -1;
        }
        Date now = new Date();

        // The difference is in milliseconds and is divided by the number of milliseconds in a day.
        long diffMillis = now.getTime() - user.getLibrarySubscribeContactDate().getTime();
        double diffDays = (double)diffMillis / (1000.0 * 60.0 * 60.0 * 24.0);

        return diffDays;
    }

    // Returns true for a null institution, and otherwise only while the days since the library
    // contact are below the institution's waiver length. Example: a waiver of 7 days and a contact
    // 3.2 days ago gives true.
    public boolean shouldIgnorePaywallLimitForInstitution(@Nullable DBInstitution institution) {
        if (institution == null) {
            return true;
        }
        // A null or negative waiver means the limit is never waived.
        Double ignoreDownloadLimitForNbDaysAfterContact = institution.getIgnoreDownloadLimitForNbDaysAfterContact();

        if (ignoreDownloadLimitForNbDaysAfterContact == null || ignoreDownloadLimitForNbDaysAfterContact < 0) {
            return false;
        }

        // The -1 result from numberOfDaysSinceLibraryContact marks that no contact date is stored.
        double daysSinceContact = numberOfDaysSinceLibraryContact();

        if (daysSinceContact == -1) {
            // Library has not been contacted before
            return false;
        }

        // Strictly less than the waiver: exactly 7.0 days against a 7-day waiver returns false.
        if (daysSinceContact < ignoreDownloadLimitForNbDaysAfterContact) {
            return true;
        }

        return false;
    }

    //region Provide data from db

    public DBJournal getJournal(Long journalId) {
        // The lookups in this region each delegate to the entity class using the current session
        // from getDaoSession.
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

    // Labels are looked up by their string identifier rather than by a numeric id.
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

    // Looks up a stored paper by PMID; used throughout the response blocks above.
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

    // Stores one paper, resets the user's cached active-paper relation, then marks the stored
    // paper as active for this user and saves it.
    public DBPaper addActivePaper(APIPaper paper) {
        DBUser dbUser = UserManager.getInstance().getDbUser();

        List<APIPaper> papers = new ArrayList<>(1);
        papers.add(paper);

        List<DBPaper> dbPapers = DBPaper.insertAndRetrieveDbEntities(getDaoSession(), papers);

        // The reset runs before the owner id is set on the paper.
        dbUser.resetActivePapers();

        DBPaper dbPaper = dbPapers.get(0);
        // The paper's active-user id ties it to the current user record.
        dbPaper.setActivePapersUserId(dbUser.getId());
        dbPaper.update();

        return dbPaper;
    }

    // Clears the active mark on a stored paper. A null PMID, an unknown paper or a paper that is
    // not active does nothing.
    public void removeActivePaper(Long pmid) {
        if (pmid == null) {
            return;
        }

        DBPaper dbPaper = getPaperWithPmid(pmid);

        // Nothing is written when the paper is not stored or not active.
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

    // Stores the journal and makes it the user's active journal, or clears the active journal when
    // given null. Returns the stored entity.
    @Nullable
    public DBJournal setActiveJournal(@Nullable APIJournal apiJournal) {
        DBUser dbUser = UserManager.getInstance().getDbUser();

        // A null argument clears the active journal and returns null.
        if (apiJournal == null) {
            dbUser.setActiveJournal(null);
            dbUser.update();
            return null;
        }

        List<APIJournal> journals = new ArrayList<>(1);
        journals.add(apiJournal);

        // Stored with true as the flag; the first stored entity becomes active.
        List<DBJournal> dbJournal = DBJournal.insertAndRetrieveDbEntities(getDaoSession(), journals, true);

        dbUser.setActiveJournal(dbJournal.get(0));
        dbUser.update();

        return dbJournal.get(0);
    }

    // Keyword counterpart of setActiveJournal, with the same null handling.
    @Nullable
    public DBKeyword setActiveKeyword(@Nullable APIKeyword apiKeyword) {
        DBUser dbUser = UserManager.getInstance().getDbUser();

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

    // Adds a collection to the user's active collections; null is ignored. refreshAll clears this
    // set.
    public void addActiveLabelCollection(DBLabelCollection dbLabelCollection) {
        if (dbLabelCollection == null) {
            return;
        }
        DBUser dbUser = UserManager.getInstance().getDbUser();

        // The user record's own method decides how the collection is added.
        dbUser.addActiveLabelCollection(dbLabelCollection);

    }

    // Linear scan of the user's followed collections. A null id returns false. getLabelCollections
    // must not return null.
    public boolean isFollowingLabelCollection(@Nullable Long labelCollectionId) {
        if (labelCollectionId == null) {
            return false;
        }
        DBUser dbUser = UserManager.getInstance().getDbUser();
        List<DBLabelCollection> followingCollections = dbUser.getLabelCollections();

        // Boxed Long identifiers are compared with equals.
        for (DBLabelCollection collection : followingCollections) {
            if (collection.getIdentifier().equals(labelCollectionId)) {
                return true;
            }
        }

        return false;
    }

    // The three built-in labels are found by their localized names, so a label renamed on the
    // server is no longer found here.
    public DBLabel getOutstandingReviewLabel() {
        return DBLabel.getLabelWithName(getDaoSession(), context.getString(R.string.outstanding_clinical_review));
    }

    public DBLabel getLandmarkResearchLabel() {
        return DBLabel.getLabelWithName(getDaoSession(), context.getString(R.string.landmark_research));
    }

    // setThumbStatus uses this lookup to decide whether a new liked-papers label is expected.
    public DBLabel getLikedPapersLabel() {
        return DBLabel.getLabelWithName(getDaoSession(), context.getString(R.string.liked_papers));
    }

    // endregion

    //region network methods

    public void fetchProfilePotentialInstitutions(String requestString, @NonNull final String methodId) {
        // Looks up institutions matching the text. A null or empty text queues nothing.
        if (requestString == null || requestString.isEmpty()) {
            return;
        }

        // Lambda form of the same three blocks used elsewhere in this class.
        TaskManager.getInstance().addTask(new APITask(
                () -> APIRequest.getPotentialInstitutions(requestString),
                (mQxResponse, requestSucceeded, errors) -> {
                    if (requestSucceeded) {
                            try {
                                potentialInstitutions.clear();
                                // Cleared only after the request succeeds, so a failure keeps the
                                // previous suggestions; a parse failure leaves the list empty.
                                potentialInstitutions.addAll(APIPotentialInstitution.convertJsonStringToPossibleInstitutions(mQxResponse.responseString));
                            } catch (ResourceParseException e) {
                                CrashLogManager.getInstance().logHandledException(e);
                                mQxResponse.addJsonApiErrors(e.getErrors());
                            }
                        }
                    return mQxResponse;
                },
                (mQxResponse, requestSucceeded, errors) -> {
                    Bundle bundle = null;
                    if (requestSucceeded) {
                            bundle = new Bundle();
                            // The Bundle holds the shared list object itself, so later fetches
                            // change it in place.
                            bundle.putParcelableArrayList("DataManager.KEY_API_POTENTIAL_INSTITUTIONS_RESPONSE", potentialInstitutions);
                        }
                    return bundle;
                }, methodId, context));
    }

    // Sends a URL tracking request. A null or empty URL queues nothing; no data is stored or
    // returned.
    public void trackHtmlUrl(final String urlString, @NonNull final String methodId) {
        if (urlString == null || urlString.isEmpty()) {
            return;
        }

        // Both later blocks pass the response through and return no Bundle.
        TaskManager.getInstance().addTask(new APITask(
                () -> APIRequest.trackHtmlUrl(urlString),
                (mQxResponse, requestSucceeded, errors) -> mQxResponse,
                (mQxResponse, requestSucceeded, errors) -> null, methodId, context));
    }

    // Returns the first cookie entry whose text contains "med_session", ignoring case, or "no
    // cookie" when there is none.
    public String getMedsessionCookie() {
        String result = "no cookie";

        String cookie;

        CookieManager manager = CookieManager.getInstance();

        // CookieManager returns all cookies for the URL as one semicolon-separated string, or null
        // when there are none.
        cookie = manager.getCookie("https://www.app-vendor.example");

        if (cookie != null && !cookie.isEmpty()) {
            // Splitting on ";" keeps each entry's leading space.
            String[] cookieArray = cookie.split(";");
            if (cookieArray != null && cookieArray.length > 0) {
                for (String entry : cookieArray) {
                    // Example: for "a=1; med_session=xyz" the entry " med_session=xyz" is
                    // returned, leading space included.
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
        // Stores the list reference as given, without copying.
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
        // The environment is the enum constant at the index getApiEnvironment returns, and each
        // environment fills the cme_url string differently.
        APIRequest.ApiEnvironment apiEnvironment = APIRequest.ApiEnvironment.values()[DataManager.getInstance().getApiEnvironment()];
        // Each environment other than the default fills the string with its lowercased name and a
        // trailing dot, while PROD and any unlisted value pass an empty string.
        switch (apiEnvironment) {
            case PROD:
                return context.getString(R.string.cme_url, "");
            case STAGING:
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
