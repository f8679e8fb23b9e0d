package com.dorvolia.src;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvolia.src.model.local.VFArticleMetadata;
import com.dorvolia.src.model.local.VFColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.services.auth.SessionManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.function.BooleanSupplier;

import stubserver.comments.CommentsServer;
import stubserver.comments.CommentsStore;

/**
 * Does the host app's part for the tests: starts the comments service stand-in on 127.0.0.1,
 * points the SDK at it, initializes the SDK as ReadApplication does and shows SDK screens in an
 * activity.
 */
public final class SdkHost {

    public static final String SITE_UUID = "1c5a7e0e-2b1f-4f5e-9a39-6a4a1c0b7d01";

    private SdkHost() {
    }

    public static CommentsServer start() throws Exception {
        // Frames run only as waitFor moves the clock, so the SDK's endless animations can't keep
        // the main thread busy.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        CommentsServer server = new CommentsServer().start();
        server.pointSdkHere();
        // The SDK keeps process-wide singletons; each test gets a fresh session on its own app.
        Field instance = SessionManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        DorvoLia.initializedAt = null;
        DorvoLia.initialize(RuntimeEnvironment.getApplication(), SITE_UUID, "qxmd.example");
        return server;
    }

    /**
     * Signs the user in through the SDK's email login, as the host's login screen would.
     */
    public static CommentsStore.User login(CommentsServer server, CommentsStore.User user) throws InterruptedException {
        boolean[] done = {false};
        DorvoLia.auth().login(user.email, user.password, new com.dorvolia.src.services.auth.VFAuthService.LoginCallback() {
            @Override
            public void onSuccess(com.dorvolia.src.model.network.authentication.login.LoginResponse loginResponse) {
                done[0] = true;
            }

            @Override
            public void onError(com.dorvolia.src.model.network.error.NetworkError error) {
                throw new AssertionError(error.message);
            }
        });
        waitFor(() -> done[0]);
        return user;
    }

    public static VFSettings settings() {
        return new VFSettings(new VFColors(0xff1976d2, 0xffbbdefb));
    }

    public static VFArticleMetadata article(String pmid) throws Exception {
        URL url = new URL("https://qxmd.example/paper/" + pmid);
        return new VFArticleMetadata(url, "Paper " + pmid, "", url);
    }

    public static FragmentActivity show(Fragment fragment) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        FragmentActivity activity = controller.get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        controller.setup();
        FrameLayout container = new FrameLayout(activity);
        container.setId(android.R.id.custom);
        activity.setContentView(container);
        if (fragment instanceof androidx.fragment.app.DialogFragment) {
            // The SDK's sheets are dialogs, shown the way the SDK shows them.
            ((androidx.fragment.app.DialogFragment) fragment).showNow(activity.getSupportFragmentManager(), "sdk-dialog");
        } else {
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, fragment).commitNow();
        }
        return activity;
    }

    /**
     * A finger's tap at the middle of view, given to its window as the screen gives it: the view
     * that takes it is the one there, so a view with no size or covered by others isn't reached.
     */
    public static void tap(View view) throws InterruptedException {
        tap(view, 0.5f);
    }

    /**
     * The same tap at a height of view: down is the fraction of its height from its top. It waits
     * for a list that holds view to stop scrolling (a new message scrolls the chat to it), as a
     * finger put on a moving list stops the list and taps nothing.
     */
    public static void tap(View view, float down) throws InterruptedException {
        waitFor(() -> view.isShown() && view.getHeight() > 0 && !inScrollingList(view));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() * down;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        // A frame: a view the window hasn't attached yet runs its posted click then.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
    }

    private static boolean inScrollingList(View view) {
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof RecyclerView && ((RecyclerView) parent).getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the main thread's queue, 16 ms of the test clock at a time, until condition holds; the SDK's answers arrive there from the
     * network threads.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in 10 s");
    }
}
