/*
 * Sets up the whole app process when it starts: crash reporting, manager singletons, session
 * cookies, tracking and analytics SDKs, notification channels, the API environment and the
 * app-wide night mode. The instance stores itself in a static field so getContext can return the
 * application from anywhere once onCreate has begun. Other code reads and writes the shared
 * applicationState through static accessors. A registered lifecycle callback re-applies the night
 * mode each time an activity resumes, using the same rule as startup.
 */
package com.obtador.readbyqxmd;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.adobe.mobile.Config;
import com.comscore.Analytics;
import com.comscore.PublisherConfiguration;
import com.creative.ipfyandroid.Ipfy;
import com.creative.ipfyandroid.IpfyClass;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obtador.readbyqxmd.ads.AdInitializationHelper;
import com.obtador.readbyqxmd.managers.AnalyticsManager;
import com.obtador.readbyqxmd.managers.AuthManager;
import com.obtador.readbyqxmd.managers.CrashLogManager;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.InternetConnectivityManager;
import com.obtador.readbyqxmd.managers.PdfDownloadManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.api.request.APIRequest;
import com.obtador.readbyqxmd.notification.QxNotification;
import com.obtador.readbyqxmd.omniture.OmnitureAppSettings;
import com.obtador.readbyqxmd.omniture.ReadOmnitureHelper;
import com.obtador.readbyqxmd.util.AppParameters;
import com.obtador.readbyqxmd.util.ConfigurationManager;
import com.obtador.readbyqxmd.util.FileStorageManager;
import com.obtador.readbyqxmd.util.Log;
import com.obtador.readbyqxmd.onetrust.OneTrustHelper;
import com.obtador.readbyqxmd.util.ReadTalsanoHelper;
import com.obtador.readbyqxmd.util.RemoteStyleProvider;
import com.obtador.readbyqxmd.util.SSOUtils;
import com.obtador.readbyqxmd.util.WebViewHttpCookieSyncManager;
import com.dorvolia.src.DorvoLia;
import com.welrafen.mapper.classes.WBMDMapper;
import com.welrafen.mapper.classes.WBMDMappingProvider;
import com.welrafen.mapper.classes.WBMDMappingType;
import com.welrafen.omniture.OmnitureState;
import com.welrafen.omniture.OmnitureTracker;
import com.welrafen.onetrust.manager.OneTrustManager;
import com.welrafen.registration.keychain.KeychainManager;

import java.util.ArrayList;
import java.util.List;

import zendesk.core.Zendesk;
import zendesk.support.Support;

public class ReadApplication extends MultiDexApplication {
    /**
     * Cached only by getRemoteStyle, which overwrites it on every call.
     */
    private static RemoteStyleProvider style;
    /**
     * Assigned in onCreate; getContext returns null before then.
     */
    private static ReadApplication instance;

    public static Context getContext() {
        return instance;
    }

    public enum ApplicationState {
        TransitioningView, InBackground, InForeground, RequestingPermissionsView
    }

    /**
     * Starts as InForeground and changes only through setApplicationState; this class never reads
     * it itself.
     */
    private static ApplicationState applicationState = ApplicationState.InForeground;

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d(this, "create, process: " + getProcessName(this));

        // Assigned before any initialization, so code that calls getContext during the steps below
        // gets this application rather than null.
        instance = this;

        // Crash collection is switched on first, and the singletons are created next, before the
        // getInstance calls further down use them.
        initializeCrashlytics();
        initializeSingletons();

        // Session cookies are restored only when the keychain reports a logged-in user.
        if (KeychainManager.INSTANCE.isUserLoggedIn(this)) {
            SSOUtils.Companion.setSessionCookies();
        }

        initializeOmniture();

        setActivityLifecycleCallback();
        CrashLogManager.getInstance().leaveBreadcrumb("process " + getProcessName(this));

        String cookie = DataManager.getInstance().getMedsessionCookie();
        // only record whether the session cookie exists, never its value
        String cookieState = cookie != null ? "present" : "none";
        CrashLogManager.getInstance().leaveBreadcrumb("medsession cookie: " + cookieState);
        Log.d("COOKIE", "medsesion cookie: " + cookieState);

        // This runs before the account type and stored dark-mode value are read below.
        UserManager.getInstance().loadDatabaseForCurrentUser();

        AnalyticsManager.initialize(this);

        // The WebView is created and discarded; only the side effect of constructing it is kept.
        new WebView(this);

        // Only REGULAR accounts use a stored preference; every other account type follows the
        // system setting.
        if (UserManager.getInstance().getActiveUserAccountType() ==
                UserManager.AccountType.REGULAR) {

            // getDarkMode may return null; then the theme follows the system. A stored value is
            // passed straight through, so it must be a valid night-mode constant.
            Integer darkMode = UserManager.getInstance().getDbUser().getDarkMode();

            AppCompatDelegate.setDefaultNightMode(darkMode != null ? darkMode : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);

            CrashLogManager.getInstance().leaveBreadcrumb("app started with account");
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);

            CrashLogManager.getInstance().leaveBreadcrumb("app started with no account");
        }

        QxNotification.configureNotificationChannels();

        // The environment stored in DataManager is applied to API requests before the SDKs below
        // start.
        APIRequest.setApiEnvironment(DataManager.getInstance().getApiEnvironment());

        initAdSdk();
        ReadTalsanoHelper.INSTANCE.init(this);
        initOneTrustSdk();
        initComScore();
        initGalveren();
        // Set up before setUpIpListener, which runs on the next line.
        Ipfy.Companion.init(this, IpfyClass.IPv4);
        InternetConnectivityManager.getInstance().setUpIpListener();
        Log.d(this, "created");
    }

    private void initGalveren() {
        // Site id and domain come from AppParameters, and logging is switched off once initialize
        // has returned.
        DorvoLia.initialize(getApplicationContext(), AppParameters.getGalverenSiteUuid(this),AppParameters.getGalverenSiteDomain(this));
        DorvoLia.isLoggingEnabled = false;
    }

    private void initAdSdk() {
        AdInitializationHelper.INSTANCE.initAdSDK(getApplicationContext());
    }

    private void initializeCrashlytics() {
        // Collection is enabled unconditionally, whatever the user or build.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }

    private void initOneTrustSdk() {
        // The SDK is initialised before its broadcast receiver is registered.
        OneTrustManager.INSTANCE.initSDK(getApplicationContext());
        OneTrustHelper.INSTANCE.registerBroadcastReceiver(getApplicationContext());
    }

    /**
     * The publisher id comes from a string resource; the client must be added to the configuration
     * before start is called.
     */
    public void initComScore() {
        PublisherConfiguration comscoreConfiguration =
                new PublisherConfiguration.Builder()
                        .publisherId(getResources().getString(R.string.comscore_client_id))
                        .build();

        Analytics.getConfiguration().addClient(comscoreConfiguration);
        Analytics.start(getApplicationContext());
    }

    /**
     * The SDK context is set first. Three mapping providers are then built from asset file names,
     * one each for profession, specialty and location. Last, the shared tracking state gets its
     * settings, default section and site and channel values.
     */
    private void initializeOmniture() {
        Config.setContext(getApplicationContext());

        OmnitureTracker.Companion.setDebugLogging(false);

        WBMDMappingProvider provider1 = new WBMDMappingProvider("profession_mapping.json",
                WBMDMappingType.PROFESSION);

        WBMDMappingProvider provider2 = new WBMDMappingProvider("specialty_mapping.json",
                WBMDMappingType.SPECIALTY);

        WBMDMappingProvider provider3 = new WBMDMappingProvider("country_mapping.json",
                WBMDMappingType.LOCATION);

        List<WBMDMappingProvider> providerList =  new ArrayList<WBMDMappingProvider>();

        providerList.add(provider1);
        providerList.add(provider2);
        providerList.add(provider3);

        // If the mapper instance is null, the providers are skipped silently and setup goes on.
        if (WBMDMapper.getInstance() != null) {
            WBMDMapper.getInstance().addMappingProviders(providerList, getApplicationContext());
        }

        OmnitureState omnitureState = OmnitureState.Companion.getInstance();

        omnitureState.setAppSettings(new OmnitureAppSettings());
        // setAppSettings must come first, because the default section is read back from the
        // settings object it just stored.
        omnitureState.setCurrentSection(omnitureState.getAppSettings().getDefaultSection());

        omnitureState.getUserData().put("wapp.site",
                ReadOmnitureHelper.INSTANCE.getSiteId());
        omnitureState.getUserData().put("wapp.chn",
                ReadOmnitureHelper.INSTANCE.getChannelId());
    }

    /**
     * Firebase is initialised first. Each manager gets the application context, either through
     * initializeInstance or through a setContext setter.
     */
    private void initializeSingletons() {
        FirebaseApp.initializeApp(this);
        UserManager.initializeInstance(getApplicationContext());
        DataManager.initializeInstance(getApplicationContext());
        AuthManager.initializeInstance(getApplicationContext());
        InternetConnectivityManager.initializeInstance(getApplicationContext());

        FileStorageManager.getInstance().setContext(getApplicationContext());
        PdfDownloadManager.getInstance().setContext(getApplicationContext());

        WebViewHttpCookieSyncManager.initialize(getApplicationContext());

        // Zendesk needs three string resources; Support is initialised with the Zendesk instance,
        // so it must come after it.
        Zendesk.INSTANCE.init(this, getString(R.string.zendesk_url),
                getString(R.string.zendesk_application_id), getString(R.string.zendesk_oauth_client_id));
        Support.INSTANCE.init(Zendesk.INSTANCE);
    }

    public static ApplicationState getApplicationState() {
        return applicationState;
    }

    public static void setApplicationState(ApplicationState state) {
        applicationState = state;
    }

    /**
     * Scans the running processes for one whose pid equals this process's pid and returns its
     * name. It returns null when the list is null or empty or when no entry matches.
     */
    public static String getProcessName(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));

        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();

        if (processInfos != null && !processInfos.isEmpty()) {
            for (ActivityManager.RunningAppProcessInfo procInfo : am.getRunningAppProcesses())
                if (procInfo.pid == android.os.Process.myPid())
                    return procInfo.processName;
        }
        return null;
    }

    /**
     * Builds a new ConfigurationManager on every call and replaces the cached style with its
     * provider.
     */
    public static RemoteStyleProvider getRemoteStyle(){


        ConfigurationManager config = new ConfigurationManager();

        style = config.getStyleProvider();

        return style;
    }

    private void setActivityLifecycleCallback() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Only onActivityResumed does any work; the other callbacks are empty.
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            // Runs on every resume, so a dark-mode change stored in the database or made in the
            // system applies as soon as the next activity resumes.
            @Override
            public void onActivityResumed(Activity activity) {
                if (UserManager.getInstance().getActiveUserAccountType() == UserManager.AccountType.REGULAR) {

                    Integer darkMode = UserManager.getInstance().getDbUser().getDarkMode();

                    AppCompatDelegate.setDefaultNightMode(darkMode != null ? darkMode : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                } else {
                    // The mode is first reset to follow the system, then pinned to the night bits
                    // the activity reports now. For example, uiMode 0x21 masked with 0x30 gives
                    // 0x20 (UI_MODE_NIGHT_YES), so MODE_NIGHT_YES is set. An undefined value
                    // matches neither case and leaves follow-system in place.
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                    switch (activity.getResources().getConfiguration().uiMode &
                            Configuration.UI_MODE_NIGHT_MASK) {
                        case Configuration.UI_MODE_NIGHT_NO:
                            AppCompatDelegate.setDefaultNightMode(
                                    AppCompatDelegate.MODE_NIGHT_NO);
                            break;
                        case Configuration.UI_MODE_NIGHT_YES:
                            AppCompatDelegate.setDefaultNightMode(
                                    AppCompatDelegate.MODE_NIGHT_YES);
                            break;
                    }
                }

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }
}
