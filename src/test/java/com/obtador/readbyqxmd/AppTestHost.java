package com.obtador.readbyqxmd;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.services.bootstrap.BootstrapServiceImplementation;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.DatabaseManager;
import com.obtador.readbyqxmd.managers.PdfDownloadManager;
import com.obtador.readbyqxmd.managers.TaskManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.onetrust.OneTrustHelper;
import com.welrafen.omniture.OmnitureState;
import com.welrafen.onetrust.manager.OneTrustManager;

import okhttp3.Dispatcher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import stubserver.api.ApiServer;
import wbmd.mobile.sso.shared.api.session.SessionManager;

/**
 * What the app's screen tests share: the API server stand-in (started once a test class, before
 * Robolectric creates ReadApplication, so the app's calls reach it), signing in as the login screen
 * does, waiting on the main looper, and, after each test, dropping the app's singletons. Robolectric
 * makes a new application and closes its databases for every test, while the singletons are static:
 * without the reset the next test's ReadApplication.onCreate would keep the old ones.
 */
public final class AppTestHost {

    public static final String EMAIL = "reader@example.org";
    public static final String PASSWORD = "reading-2024";

    private static final String[] SINGLETONS = {
            "managers.UserManager", "managers.DataManager", "managers.AuthManager", "managers.DatabaseManager",
            "managers.InternetConnectivityManager", "managers.PdfDownloadManager", "managers.TaskManager",
            "managers.AnalyticsManager", "managers.CrashLogManager", "util.FileStorageManager",
            "util.NotificationSettings", "model.proxy.ProxyHelper", "model.proxy.ProxiedLinkBuilder",
            "managers.ItemLinkManager", "managers.ProxyLoginManager"};

    private AppTestHost() {
    }

    /**
     * Starts the API server stand-in and points the app's API base at it. Call from @BeforeClass: it
     * also drops what earlier test classes left in the singletons, as a new process of the app starts.
     */
    public static ApiServer startServer() throws Exception {
        // the comments SDK's own tests leave the host's frames paused (a static of the run): the
        // app draws as the looper runs
        ShadowChoreographer.setPaused(false);
        forgetCommentsSdk();
        reset();
        return ApiServer.start();
    }

    /**
     * The comments SDK starts once a process and keeps its site and session in statics: this
     * forgets them, so that the next ReadApplication starts it afresh.
     */
    public static void forgetCommentsSdk() throws Exception {
        for (Class<?> type : new Class<?>[]{com.dorvolia.src.services.auth.SessionManager.class, BootstrapServiceImplementation.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        DorvoLia.bootstrapService = BootstrapServiceImplementation.getInstance();
        DorvoLia.initializedAt = null;
    }

    /** Call from @AfterClass. */
    public static void stopServer() {
        ApiServer.stop();
    }

    /** Call from @After: closes the user's database and forgets the app's singletons. */
    public static void reset() throws Exception {
        // the libraries' own singletons: the SSO session, and the consent SDK and its listeners made for this test's app
        SessionManager.INSTANCE.clear();
        Field sdk = OneTrustManager.class.getDeclaredField("otPublishersHeadlessSDK");
        sdk.setAccessible(true);
        sdk.set(null, null);
        Field adapterAdded = OneTrustManager.class.getDeclaredField("isEventListenerAdded");
        adapterAdded.setAccessible(true);
        adapterAdded.set(null, false);
        Field listeners = OneTrustManager.class.getDeclaredField("oneTrustEventListeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(null)).clear();
        Field synced = OneTrustHelper.class.getDeclaredField("isSDKInitialised");
        synced.setAccessible(true);
        synced.set(null, false);
        stopDownloads();
        dropTasks();
        if (DatabaseManager.getInstance() != null) {
            DatabaseManager.getInstance().unloadDatabase();
        }
        freshAnalyticsUserData();
        for (String name : SINGLETONS) {
            Class<?> type = Class.forName("com.obtador.readbyqxmd." + name);
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                        && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** Cancels the PDF downloads and waits for their calls to end, so that none answers into the next test. */
    private static void stopDownloads() throws Exception {
        Field instance = PdfDownloadManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        PdfDownloadManager downloads = (PdfDownloadManager) instance.get(null);
        if (downloads == null) {
            return;
        }
        downloads.cancelAllDownloads();
        Dispatcher calls = downloads.getHttpClient().dispatcher();
        calls.cancelAll();
        for (int i = 0; i < 500 && calls.runningCallsCount() > 0; i++) {
            Thread.sleep(10);
        }
    }

    /**
     * Stops the worker of the app's TaskManager and drops what it posted to the main looper: a task
     * still running when a test ends would otherwise finish in the next test, on its singletons.
     */
    private static void dropTasks() throws Exception {
        Field instance = TaskManager.class.getDeclaredField("ourInstance");
        instance.setAccessible(true);
        Object tasks = instance.get(null);
        if (tasks == null) {
            return;
        }
        Field executor = TaskManager.class.getDeclaredField("executor");
        executor.setAccessible(true);
        ((ExecutorService) executor.get(tasks)).shutdownNow();
        ((ExecutorService) executor.get(tasks)).awaitTermination(10, TimeUnit.SECONDS);
        Field mainHandler = TaskManager.class.getDeclaredField("mainHandler");
        mainHandler.setAccessible(true);
        ((Handler) mainHandler.get(tasks)).removeCallbacksAndMessages(null);
    }

    /**
     * The analytics state is a library singleton that outlives a test: a test that sends page
     * views with no ReadApplication may leave its user data a read-only empty map, which
     * ReadApplication.onCreate adds to. Here it starts empty and writable, as in a new process.
     */
    private static void freshAnalyticsUserData() {
        OmnitureState.Companion.getInstance().setUserData(new HashMap<String, Object>());
    }

    /** Runs the main looper until the condition holds (at most ten seconds). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        boolean met;
        while (!(met = condition.call()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("timed out", met);
    }

    /** The texts of the shown TextViews under the view, in layout order, added to out. */
    public static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Signs in through DataManager.login, as the login screen does, and waits for the account. */
    public static void signIn() throws Exception {
        DataManager.getInstance().login(EMAIL, PASSWORD, "test.login");
        waitFor(() -> UserManager.getInstance().getActiveUserAccountType() == UserManager.AccountType.REGULAR
                && UserManager.getInstance().getDbUser() != null);
    }

    /** Creates, starts, resumes and shows an activity for the intent, then lets the looper run. */
    public static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), activity);
        }
        T shown = Robolectric.buildActivity(activity, intent).setup().visible().get();
        ShadowLooper.idleMainLooper();
        return shown;
    }

    /**
     * The app as it starts on a device that is online (Robolectric's default network lacks the internet
     * capability the survey SDK asks for), with the survey hosts (manifest meta-data) pointed at
     * surveyBaseUrl, the survey service stand-in, before ReadApplication.onCreate starts the SDK.
     */
    public static class SurveyedApplication extends ReadApplication {
        public static String surveyBaseUrl;

        @Override
        public void onCreate() {
            ConnectivityManager connectivity = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
            shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
            Bundle metaData = shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).applicationInfo.metaData;
            metaData.putString("com.talsano.surveys.surveyBaseUrl", surveyBaseUrl);
            metaData.putString("com.talsano.surveys.respondentBaseUrl", surveyBaseUrl);
            super.onCreate();
        }
    }
}
