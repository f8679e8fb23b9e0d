package com.obtador.readbyqxmd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.model.QxError;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.comments.CommentsServer;
import stubserver.surveys.SurveyServer;

/**
 * Starts the app in its host: Robolectric creates the application named by the manifest and launches
 * an activity, then this saves a PNG of the screen to target/screens/ and prints the visible texts.
 * Not a test of the suite (its name matches no test pattern); run it with
 * {@code mvn -B -o test -Dtest=AppStart [-Dstart.activity=..] [-Dstart.uri=..] [-Dstart.extras=k=v,k=v] [-Dstart.push=true]}.
 * <ul>
 * <li>start.activity: the activity class (default .activities.MainActivity);</li>
 * <li>start.uri: a deep link put in the intent's data;</li>
 * <li>start.extras: String extras, comma separated key=value pairs (key:long=value for a long, such as
 * ItemViewerActivity's KEY_ITEM_ID);</li>
 * <li>start.push: marks the intent as a tapped push notification (KEY_IS_QX_NOTIFICATION).</li>
 * <li>start.login: email:password, signed in through DataManager before the launch (with none the app
 * has no account and goes to onboarding, which is then shown too).</li>
 * </ul>
 * Before the launch it starts the API server replacement, stubserver.api.ApiServer, when that class is
 * on the class path (its static start() and stop()), and before the application the comments service
 * replacement, stubserver.comments.CommentsServer, with the comments SDK pointed at it, and the survey
 * service replacement, stubserver.surveys.SurveyServer, with the survey SDK's hosts pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = AppTestHost.SurveyedApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private static CommentsServer comments;
    private static SurveyServer surveys;

    /**
     * The comments service replacement, started before Robolectric creates ReadApplication, whose
     * onCreate starts the comments SDK (it fetches its settings there) at the base URLs set here.
     */
    @BeforeClass
    public static void startComments() throws Exception {
        comments = new CommentsServer().start();
        comments.pointSdkHere();
        System.out.println("[start] comments service: " + comments.baseUrl());
        surveys = SurveyServer.fromFile(Paths.get("stubs/stubserver/surveys/surveys.json"));
        surveys.start(0);
        AppTestHost.SurveyedApplication.surveyBaseUrl = surveys.baseUrl();
        System.out.println("[start] survey service: " + surveys.baseUrl());
    }

    @AfterClass
    public static void stopComments() {
        comments.stop();
        surveys.stop();
    }

    @Test
    public void start() throws Exception {
        Class<?> server = null;
        try {
            server = Class.forName("stubserver.api.ApiServer");
        } catch (ClassNotFoundException e) {
            System.out.println("[start] no stubserver.api.ApiServer on the class path; no API server");
        }
        if (server != null) {
            Method start = server.getMethod("start");
            System.out.println("[start] API server: " + start.invoke(null));
        }
        try {
            launch();
        } finally {
            if (server != null) {
                server.getMethod("stop").invoke(null);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void launch() throws Exception {
        String activityName = System.getProperty("start.activity", "com.obtador.readbyqxmd.activities.MainActivity");
        if (activityName.startsWith(".")) {
            activityName = "com.obtador.readbyqxmd" + activityName;
        }
        Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(activityName);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activityClass);
        String uri = System.getProperty("start.uri");
        if (uri != null && !uri.isEmpty()) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(uri));
        }
        String extras = System.getProperty("start.extras");
        if (extras != null && !extras.isEmpty()) {
            for (String pair : extras.split(",")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].endsWith(":long")) {
                    intent.putExtra(kv[0].substring(0, kv[0].length() - ":long".length()), Long.parseLong(kv[1]));
                    continue;
                }
                intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        if (Boolean.parseBoolean(System.getProperty("start.push", "false"))) {
            intent.putExtra("KEY_IS_QX_NOTIFICATION", true);
        }

        System.out.println("[start] application " + RuntimeEnvironment.getApplication().getClass().getName());
        String login = System.getProperty("start.login");
        if (login != null && !login.isEmpty()) {
            signIn(login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1));
        }
        // the host plays only media it is told of: the sound of a finished download, which a paper's
        // abstract plays (PaperAbstractViewerFragment)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.alert_download_complete),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        // frames run only as the host's clock moves on, so that an endless animation (the comments
        // SDK's widget under a paper) can't keep the main thread busy
        ShadowChoreographer.setPaused(true);
        System.out.println("[start] intent " + intent);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent).setup().visible();
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);

        Activity shown = controller.get();
        // the screens it started, in the order it started them (Robolectric hands out the last first)
        List<Intent> started = new ArrayList<>();
        for (Intent next = org.robolectric.Shadows.shadowOf(shown).getNextStartedActivity(); next != null;
                next = org.robolectric.Shadows.shadowOf(shown).getNextStartedActivity()) {
            started.add(0, next);
        }
        for (Intent next : started) {
            System.out.println("[start] it started " + next + " " + next.getExtras());
        }
        show(shown);
        for (Intent next : started) {
            if (next.getComponent() != null) {
                try {
                    Activity screen = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().visible().get();
                    for (int i = 0; i < 100; i++) {
                        // a second for the screen's own requests
                        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                        Thread.sleep(10);
                    }
                    show(screen);
                } catch (RuntimeException e) {
                    System.out.println("[start] " + next.getComponent().getShortClassName() + " fails to start: " + e);
                }
            }
        }
    }

    /** Signs in as the app's login screen does: DataManager.login, waiting for its task to finish. */
    private void signIn(String email, String password) throws Exception {
        final boolean[] done = new boolean[2];
        DataManager.DataManagerListener listener = new DataManager.DataManagerListener() {
            public void dataManagerMethodQueued(String taskId) {
            }

            public void dataManagerMethodStarted(String taskId) {
            }

            public boolean dataManagerMethodFinished(String taskId, boolean success, List<QxError> errors, Bundle bundle) {
                done[0] = true;
                done[1] = success;
                System.out.println("[start] login " + (success ? "ok" : "failed: " + QxError.concatenateErrors(errors)));
                return true;
            }
        };
        DataManager.getInstance().registerDataManagerListener(listener, "start.login");
        DataManager.getInstance().login(email, password, "start.login");
        long end = System.currentTimeMillis() + 20000;
        while (!done[0] && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        DataManager.getInstance().deRegisterDataManagerListener(listener, "start.login");
    }

    private final List<String> shownPngs = new ArrayList<>();

    private void show(Activity shown) throws Exception {
        System.out.println("[start] activity " + shown.getClass().getName() + (shown.isFinishing() ? " (finishing)" : ""));

        View root = shown.getWindow().getDecorView().getRootView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, shown.getClass().getSimpleName() + ".png");
        for (int n = 2; shownPngs.contains(png.getPath()); n++) {
            png = new File(dir, shown.getClass().getSimpleName() + "-" + n + ".png");
        }
        shownPngs.add(png.getPath());
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screen saved to " + png.getPath());

        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("[start] visible texts:");
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            } else if (((TextView) view).getHint() != null) {
                texts.add("(hint) " + ((TextView) view).getHint());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
