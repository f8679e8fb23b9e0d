package com.obtador.readbyqxmd;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.DatabaseManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.services.auth.SessionManager;
import com.welrafen.omniture.OmnitureState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.Callable;

import stubserver.api.ApiServer;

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

    /** Starts the API server stand-in and points the app's API base at it. Call from @BeforeClass. */
    public static ApiServer startServer() throws Exception {
        freshAnalyticsData();
        // the comments SDK's own tests leave it set up on their site and session, and the host's
        // frames paused (statics of the run): the app sets the SDK up anew and draws as the
        // looper runs
        ShadowChoreographer.setPaused(false);
        DorvoLia.initializedAt = null;
        Field session = SessionManager.class.getDeclaredField("mInstance");
        session.setAccessible(true);
        session.set(null, null);
        return ApiServer.start();
    }

    /** Call from @AfterClass. */
    public static void stopServer() {
        ApiServer.stop();
    }

    /** Call from @After: closes the user's database and forgets the app's singletons. */
    public static void reset() throws Exception {
        if (DatabaseManager.getInstance() != null) {
            DatabaseManager.getInstance().unloadDatabase();
        }
        freshAnalyticsData();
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

    /**
     * The analytics state outlives the app between tests: a sign-out leaves its user data a
     * read-only map, which the next ReadApplication.onCreate adds to.
     */
    private static void freshAnalyticsData() {
        OmnitureState.Companion.getInstance().setUserData(new java.util.HashMap<>());
    }

    /** Runs the main looper until the condition holds (at most ten seconds). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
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
}
