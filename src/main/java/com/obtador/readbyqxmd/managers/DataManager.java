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

public class DataManager {

    private Context context;
    private static DataManager ourInstance;


    /**
     * Only the first call creates the instance. Later calls are ignored, along with their context.
     */
    public static synchronized void initializeInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new DataManager(context);
        }
    }

    /**
     * Returns null until initializeInstance has run.
     */
    public static DataManager getInstance() {
        return ourInstance;
    }

    private DaoSession mDaoSession;

    public List<APILocation> registrationLocationsResponse;
    public List<APIProfession> registrationProfessionsResponse;
    public List<APISpecialty> registrationSpecialtiesResponse;

    public ArrayList<APIJournal> recommendJournals;

    public ArrayList<APIKeyword> recommendKeywords;

    public ArrayList<APILabelCollection> recommendLabelCollections;

    public User registrationUser;

    public APIProfile profile;

    private String lastSearchStringPapers;

    private long authKeyVerifiedTime = 0l;

    private final int mInterval = 20000; // 20 seconds

    private Handler mHandler;

    /**
     * Reposting sits in finally so that a report that throws still keeps the 20-second cycle
     * going; the exception itself still propagates to whoever called run().
     */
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

    private List<Long> viewedItemIdsCache = new ArrayList<Long>();
    private List<String> viewedPromotionItemIdsCache = new ArrayList<String>();

    private List<Long> viewedItemIdsHistory = new ArrayList<Long>();
    private List<String> viewedPromotionItemIdsHistory = new ArrayList<String>();

    public int ctaCardJournalsItemsSaved = 0;
    public int ctaCardKeywordsItemsSaved = 0;
    public int ctaCardCollectionsItemsSaved = 0;
    private int numberOfAbstractPaperPerSession = 0;

    public List<APIInstitution> institutions;
    public ArrayList<APIPotentialInstitution> potentialInstitutions;
    public boolean hasShownConfirmEmailPrompt;
    public boolean hasShownMaxPaywallLimitReached;

    public Boolean institutionalHoldingsKnownCache;

    private boolean didJustRegisterOrLogin;

    private DataManager(Context context) {
        this.context = context;

        mHandler = new Handler(Looper.getMainLooper());

        // Runs one report at once on the calling thread; the finally block then schedules it on
        // the main looper every 20 seconds for the life of the process. mHandler must be assigned
        // above this call, or the repost in finally fails.
        mItemViewedReporterRunnable.run();

        dataManagerListenerHashMap = new HashMap<String, Set<DataManagerListener>>();
        potentialInstitutions = new ArrayList<APIPotentialInstitution>();
    }

    /**
     * Fetched once from DatabaseManager and then cached, so a later change there is not picked up
     * here.
     */
    public DaoSession getDaoSession() {
        if (mDaoSession == null) {
            mDaoSession = DatabaseManager.getInstance().getDaoSession();
        }
        return mDaoSession;
    }

    public boolean isTaskCurrentlyRunning(String taskId) {
        return TaskManager.getInstance().isTaskCurrentlyInProgress(taskId);
    }


    /**
     * A flag that was never set (null) counts as true, so a user with no stored flag always
     * refreshes. The other getters below follow the same rule.
     */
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

    /**
     * A zero time means no check has succeeded since this object was created, so validate. toHours
     * truncates, so more than 3 means at least 4 whole hours: 3h59m gives 3 and returns false,
     * while 4h0m gives 4 and returns true. If the clock is set back, the difference is negative
     * and this returns false.
     */
    public boolean shouldValidateAuthKey() {
        if (authKeyVerifiedTime == 0) {
            return true;
        }

        long now = new Date().getTime();
        return TimeUnit.MILLISECONDS.toHours(now - authKeyVerifiedTime) > 3l;
    }

    public void updateAuthKeyVerifiedTime() {
        authKeyVerifiedTime = new Date().getTime();
    }

    /**
     * Sets all six flags and writes them with a single update.
     */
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



    public boolean shouldRefreshPersonalCollections() {
        DBUser user = UserManager.getInstance().getDbUser();
        return user.getShouldRefreshPrivateCollections() == null ? true : user.getShouldRefreshPrivateCollections();
    }

    public boolean shouldRefreshRecents() {
        DBUser user = UserManager.getInstance().getDbUser();
        return user.getShouldRefreshRecents() == null ? true : user.getShouldRefreshRecents();
    }

    public interface DataManagerListener {
        void dataManagerMethodQueued(String methodName);

        void dataManagerMethodStarted(String methodName);

        boolean dataManagerMethodFinished(String methodName, boolean isLoggedIn, List<QxError> error, Bundle data);
    }

    private HashMap<String, Set<DataManagerListener>> dataManagerListenerHashMap;

    public void registerDataManagerListener(final DataManagerListener listener, String taskId) {
        // Sets are keyed by task id and ignore a duplicate listener. A set stays in the map after
        // its last listener is removed.
        Set<DataManagerListener> setForTaskId = dataManagerListenerHashMap.get(taskId);

        if (setForTaskId == null) {
            setForTaskId = new HashSet<DataManagerListener>();
            dataManagerListenerHashMap.put(taskId, setForTaskId);
        }
        setForTaskId.add(listener);
    }

    public void deRegisterDataManagerListener(final DataManagerListener tagetListener, String taskId) {
        Set<DataManagerListener> setForTaskId = dataManagerListenerHashMap.get(taskId);
        if (setForTaskId != null) {
            setForTaskId.remove(tagetListener);
        }

    }

    /**
     * Returns null when no listener was ever registered for this id. Otherwise it returns the
     * stored set itself, so changes to it change the registrations.
     */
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

        // The login request carries no credentials. It is issued under the fixed task id "TEST".
        TaskManager.getInstance().addTask(new APITask(
                // 1. onPrepareRequestBlock
                new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {
                        APIRequest request = APIRequest.loginRequest();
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
                            UserManager.getInstance().setUserEmail(response.email);
                            UserManager.getInstance().setActiveUserFacebookAccessToken(null);
                            UserManager.getInstance().setAppleRefreshToken(null);

                            // A response without a device id keeps the device id already stored.
                            if (response.deviceId != null) {
                                UserManager.getInstance().setDeviceId(response.deviceId);
                            }

                            DBUser dbUser = UserManager.getInstance().getDbUser();
                            dbUser.setHasCompletedPersonalization(response.personalizationCompleted);
                            // Only the cookie login records setupComplete. Email login below
                            // leaves it unchanged.
                            dbUser.setSetupComplete(response.setupComplete);
                            dbUser.setSpecialty(DBSpecialty.insertAndRetrieveDbEntity(getDaoSession(), response.specialty));
                            dbUser.setProfession(DBProfession.insertAndRetrieveDbEntity(getDaoSession(), response.profession));
                            dbUser.setLocation(DBLocation.insertAndRetrieveDbEntity(getDaoSession(), response.location));
                            dbUser.update();

                            UserManager.getInstance().setAuthKey(response.authKey);
                            UserManager.getInstance().setSessionId(response.sessionId);

                            // Runs after dbUser.update() and writes the user again with every feed
                            // flag set to true.
                            markFeedsNeedRefresh();
                            //this marks when we got the auth key
                            UserManager.getInstance().setAuthKey(response.authKey);
                            // Stamping the verified time here makes shouldValidateAuthKey return
                            // false for the next few hours.
                            DataManager.getInstance().updateAuthKeyVerifiedTime();

                            didJustRegisterOrLogin = true;

                            AnalyticsManager.getInstance().setUserDetails();
                            // A new login starts the per-session abstract count at zero.
                            DataManager.getInstance().setKeyNumAbsPerSession(0);
                        }
                        // Called on failure as well, with the errors and success flag as received.
                        ssoLoginHelperListener.isLoginSuccess(errors, success);
                        return null;
                    }
                },
                "TEST",
                context
        ));
    }

    public void login(final String username, final String password, String taskId) {
        TaskManager.getInstance().addTask(new APITask(
                // 1. onPrepareRequestBlock
                new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {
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
                            // Stores the username as typed, along with the password, rather than
                            // an email from the response.
                            UserManager.getInstance().setUserEmail(username);
                            UserManager.getInstance().setPassword(password);
                            UserManager.getInstance().setActiveUserFacebookAccessToken(null);
                            UserManager.getInstance().setAppleRefreshToken(null);

                            if (response.deviceId != null) {
                                UserManager.getInstance().setDeviceId(response.deviceId);
                            }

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
                        return null;
                    }
                },
                taskId,
                context
        ));
    }

    public void validateAuthKey(String taskId) {
        // sendBroadcastSync runs every receiver before the task is queued below.
        Intent authKeyIntent = new Intent("DataManager.KEY_BROADCAST_WILL_CHECK_AUTH");
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(authKeyIntent);

        TaskManager.getInstance().addTask(new APITask(
                // 1. onPrepareRequestBlock
                new APITask.OnPrepareRequestBlock() {
                    @Override
                    public APIRequest prepareRequest() {
                        // Unlike the login requests, no device or app parameters are added.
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
                        if (success) {
                            // The time is stamped only on success. After a failed check the old
                            // time remains, so once it is stale this keeps asking for validation.
                            DataManager.getInstance().updateAuthKeyVerifiedTime();
                        }

                        // Sent whether or not the check succeeded, so every WILL_CHECK broadcast
                        // is followed by a DID_CHECK broadcast.
                        Intent authKeyIntent = new Intent("DataManager.KEY_BROADCAST_DID_CHECK_AUTH");
                        LocalBroadcastManager.getInstance(context).sendBroadcastSync(authKeyIntent);
                        return null;
                    }
                },
                taskId,
                context
        ));
    }

    public void clearCookies() {
        // Removal is asynchronous and the result is ignored, so the cookies may still be present
        // when this returns. A cookie login made after this has no cookie to use.
        CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {
            }
        });
    }

}
