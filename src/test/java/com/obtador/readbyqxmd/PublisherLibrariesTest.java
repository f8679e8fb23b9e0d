/*
 * Exercises the app's use of the publisher libraries under Robolectric, against the app's local
 * server. It covers a promoted abstract's sticky banner and list ad, the ad debug screens and
 * their overrides, the first-start consent banner and preference center with choices reaching an
 * SSO server, analytics data and ad targeting built from the signed-in profile, and an SSO session
 * that keeps the app signed in until logout. The server starts once per class; before each test
 * the comments SDK is logged out, and after each test AppTestHost resets the app. Recursive
 * helpers collect visible texts, find a view by type or click buttons by label, and
 * openPromotedAbstract builds the screen shared by the ad tests.
 */
package com.obtador.readbyqxmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.adobe.mobile.MobilePrivacyStatus;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.activities.ItemViewerActivity;
import com.obtador.readbyqxmd.activities.MainActivity;
import com.obtador.readbyqxmd.ads.AdUtils;
import com.obtador.readbyqxmd.ads.ReadAdParams;
import com.obtador.readbyqxmd.ads.adapters.QxRecyclerViewAdsAdapter;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.api.response.APIPromotion;
import com.obtador.readbyqxmd.model.db.DBPromotion;
import com.obtador.readbyqxmd.onetrust.OneTrustEventsHandler;
import com.obtador.readbyqxmd.onetrust.OneTrustHelper;
import com.welrafen.ads.debug.AdDebugActivity;
import com.welrafen.ads.debug.AdDebugInputActivity;
import com.welrafen.ads.debug.AdDebugger;
import com.welrafen.ads.manager.IAdListener;
import com.welrafen.ads.model.AdContainer;
import com.welrafen.ads.utils.AdTargetingSDKManager;
import com.welrafen.onetrust.view.activities.CookieBannerActivity;
import com.welrafen.registration.keychain.KeychainManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import wbmd.mobile.sso.shared.api.manager.DefaultApiManager;
import wbmd.mobile.sso.shared.api.session.SessionKey;
import wbmd.mobile.sso.shared.api.session.SessionManager;
import wbmd.mobile.sso.standin.SsoStandInServer;

/** The publisher libraries as the app starts and uses them: ads, ad debugging, consent, analytics, SSO. */
@RunWith(RobolectricTestRunner.class)
public class PublisherLibrariesTest {

    /**
     * The paper the promotion points at; the intent marks the abstract as reached from an external
     * promoted link.
     */
    private static final long PROMOTED_PMID = 39100005L;

    @BeforeClass
    public static void startServer() throws Exception {
        AppTestHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppTestHost.stopServer();
    }

    @Before
    public void signOutOfComments() {
        // the comments SDK keeps the sign-in of earlier tests; its preview under the abstract pulses without end
        // under Robolectric, so these tests open the abstract without comments
        com.dorvolia.src.services.auth.SessionManager.getInstance().logout();
    }

    @After
    public void reset() throws Exception {
        AppTestHost.reset();
    }

    /** The texts of the visible views (a detached row counts as shown). */
    private static List<String> texts(View view, List<String> out) {
        // An invisible view cuts off its whole subtree. Only visibility is checked, not
        // attachment, so a row bound outside the list still gives its texts.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            // Texts are appended in depth-first order into the caller's list, which is also
            // returned.
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Pre-order search: the view itself is tested first, then its children in order; returns
        // the first match or null.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The promoted paper's abstract, as MainActivity opens it for a promoted link. */
    private static ItemViewerActivity openPromotedAbstract() {
        UserManager.getInstance().getDbUser().setAutoStartDownload(false);   // the abstract alone, no PDF download
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemViewerActivity.class);
        intent.putExtra("KEY_ITEM_ID", PROMOTED_PMID);
        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_PAPER_ABSTRACT");
        // The originating screen is passed as an enum ordinal, so reading it back depends on the
        // same enum order.
        intent.putExtra("KEY_ORIGINATING_SCREEN_TYPE_ORDINAL", DBPromotion.ScreenType.EXTERNAL.ordinal());
        APIPromotion promotion = new APIPromotion();
        promotion.identifier = "P-101";
        // The promotion's view location and pmid match the external screen type and the promoted
        // paper.
        promotion.viewLocation = DBPromotion.ScreenType.EXTERNAL.getPromotionViewLocation();
        promotion.pmidToPromote = PROMOTED_PMID;
        intent.putExtra("KEY_PROMOTION", promotion);
        // its toolbar needs a theme without an action bar, the one the manifest gives ItemViewerActivity
        ActivityController<ItemViewerActivity> viewer = Robolectric.buildActivity(ItemViewerActivity.class, intent);
        // Set before setup, because setup creates the activity and inflates its toolbar.
        viewer.get().setTheme(R.style.AppTheme_NoActionBar);
        // visible() attaches the window so the views get laid out; idleMainLooper then runs the
        // work that was posted.
        viewer.setup().visible();
        ShadowLooper.idleMainLooper();
        return viewer.get();
    }

    /**
     * An ad row of the abstract list, made and bound by the list's own adapter as RecyclerView would for its ad
     * view type (the adapter's ad positions are never set, so the list itself lays out no ad row).
     */
    private static RecyclerView.ViewHolder bindAdRow(ItemViewerActivity viewer, IAdListener listener) throws Exception {
        // Waits because the list may not exist right after setup.
        AppTestHost.waitFor(() -> find(viewer.getWindow().getDecorView(), RecyclerView.class) != null);
        RecyclerView list = find(viewer.getWindow().getDecorView(), RecyclerView.class);
        // The cast throws if the abstract list's adapter is not the ads adapter.
        QxRecyclerViewAdsAdapter adapter = (QxRecyclerViewAdsAdapter) list.getAdapter();
        // With a null listener, the adapter keeps whatever listener it already had.
        if (listener != null) {
            adapter.setAdListener(listener);
        }
        // Creates a row for the adapter's ad view type and binds it at position 0 by hand.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, adapter.getAdItemViewType());
        adapter.onBindViewHolder(row, 0);
        return row;
    }

    @Test
    public void aPromotedAbstractShowsItsStickyBannerAndAListAdLoads() throws Exception {
        AppTestHost.signIn();
        AdTargetingSDKManager.INSTANCE.setAdTargetingEnabled(true);   // the targeting consent
        ItemViewerActivity viewer = openPromotedAbstract();
        ViewGroup adRoot = viewer.findViewById(R.id.ad_root_container);
        // The banner is ready once its container is visible and holds exactly one child.
        AppTestHost.waitFor(() -> adRoot.getVisibility() == View.VISIBLE && adRoot.getChildCount() == 1);
        List<String> banner = texts(adRoot, new ArrayList<>());
        // The failure message lists the texts that were collected.
        assertTrue(banner.toString(), banner.stream().anyMatch(t -> t.startsWith("Placeholder ad")));

        RecyclerView.ViewHolder row = bindAdRow(viewer, null);
        RecyclerView list = find(viewer.getWindow().getDecorView(), RecyclerView.class);
        AppTestHost.waitFor(() -> {
            list.getAdapter().onBindViewHolder(row, 0);   // a loaded ad is taken by the row's next binding
            return texts(row.itemView, new ArrayList<>()).stream().anyMatch(t -> t.startsWith("Placeholder ad"));
        });
    }

    @Test
    public void theAdDebugScreensOpenFromDebugSettingsListTheRequestsAndApplyTheOverrides() throws Exception {
        AppTestHost.signIn();
        AdTargetingSDKManager.INSTANCE.setAdTargetingEnabled(true);
        // Cleared so that the request count checked later includes only this test's requests.
        AdDebugger.INSTANCE.getMap().clear();
        Intent settingsIntent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class);
        settingsIntent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_DEBUG_SETTINGS");
        FragmentContainerActivity settings = AppTestHost.launch(FragmentContainerActivity.class, settingsIntent);
        // Turns ad debugging on; the debug menu then starts AdDebugActivity, which is launched
        // from the intent the settings screen started.
        settings.findViewById(R.id.ads_debug_enabler_switch).performClick();
        settings.findViewById(R.id.ads_debug_menu).performClick();
        AdDebugActivity debug = AppTestHost.launch(AdDebugActivity.class, shadowOf(settings).getNextStartedActivity());

        // the input screen: another ad unit, and no banner size or format, which no request may go out with
        debug.findViewById(com.welrafen.ads.R.id.ad_debug_input_test_button).performClick();
        AdDebugInputActivity input = AppTestHost.launch(AdDebugInputActivity.class, shadowOf(debug).getNextStartedActivity());
        ((EditText) input.findViewById(com.welrafen.ads.R.id.ad_debug_input_ad_unit)).setText("/9/override");
        ((EditText) input.findViewById(com.welrafen.ads.R.id.ad_debug_input_ad_parameters)).setText("{\"pos\":1006}");
        ((EditText) input.findViewById(com.welrafen.ads.R.id.ad_debug_input_ad_banner_size)).setText("");
        ((EditText) input.findViewById(com.welrafen.ads.R.id.ad_debug_input_ad_custom_format_ids)).setText("");
        ((ToggleButton) input.findViewById(com.welrafen.ads.R.id.ad_debug_input_ad_unit_toggle)).setChecked(true);
        ((ToggleButton) input.findViewById(com.welrafen.ads.R.id.ad_debug_input_banner_ad_size_toggle)).setChecked(true);
        ((ToggleButton) input.findViewById(com.welrafen.ads.R.id.ad_debug_input_custom_format_ids_toggle)).setChecked(true);
        // All three toggles are checked so that the ad unit, banner size and format id fields take
        // effect, the last two with empty values.
        input.findViewById(com.welrafen.ads.R.id.ad_debug_input_load_banner_button).performClick();

        // the abstract's requests now fail before they go out, the list's with the library's code
        ItemViewerActivity viewer = openPromotedAbstract();
        // Error codes in the order onAdFailed reports them.
        List<Integer> failures = new ArrayList<>();
        bindAdRow(viewer, new IAdListener() {
            @Override
            public void onAdLoaded(AdContainer adContainer) {
            }

            @Override
            public void onAdFailed(AdContainer adContainer, int errorCode) {
                failures.add(errorCode);
            }
        });
        AppTestHost.waitFor(() -> !failures.isEmpty());
        // Only the first reported failure's code is checked.
        assertEquals(-99, (int) failures.get(0));

        // A fresh debug screen started without an intent lists the requests recorded since the map
        // was cleared.
        AdDebugActivity listed = AppTestHost.launch(AdDebugActivity.class, null);
        assertEquals("2", ((TextView) listed.findViewById(com.welrafen.ads.R.id.ad_debug_total_param_info_requests_value)).getText().toString());
        RecyclerView requests = listed.findViewById(com.welrafen.ads.R.id.ad_debug_recycler_view);
        // Measured and laid out by hand over a tall area so the RecyclerView creates a child for
        // each request; without layout it has no children to check.
        requests.measure(0, 0);
        requests.layout(0, 0, 1080, 4000);
        for (int i = 0; i < requests.getChildCount(); i++) {
            String text = ((TextView) requests.getChildAt(i).findViewById(com.welrafen.ads.R.id.ad_debug_text)).getText().toString();
            assertTrue(text, text.contains("ad unit: /9/override") && text.contains("Missing Ad Size or Format ID"));
        }
        // Checked after the loop, so the loop's assertions are known to have covered exactly two
        // rows.
        assertEquals(2, requests.getChildCount());
    }

    @Test
    public void firstStartShowsTheCookieBannerAndEachChoiceSwitchesTheSdksAndReachesTheService() throws Exception {
        // Port 0 lets the system choose a free port; baseUrl reports the address actually used.
        SsoStandInServer sso = new SsoStandInServer(0);
        try {
            // Set before sign-in and launch so that consent calls go to this server.
            DefaultApiManager.setBaseUrl(sso.baseUrl());
            AppTestHost.signIn();
            SessionManager.INSTANCE.put(SessionKey.AUTH_TOKEN, "sso-reader-1001");   // the session the choices are sent under
            MainActivity main = AppTestHost.launch(MainActivity.class, null);

            // Drains the started intents until the cookie banner's, skipping any others
            // MainActivity started first; if none matches, the loop ends on null.
            Intent bannerIntent = shadowOf(main).getNextStartedActivity();
            while (bannerIntent != null && !CookieBannerActivity.class.getName().equals(bannerIntent.getComponent().getClassName())) {
                bannerIntent = shadowOf(main).getNextStartedActivity();
            }
            CookieBannerActivity banner = Robolectric.buildActivity(CookieBannerActivity.class, bannerIntent).setup().get();
            // Clicks every button labelled Accept All in the banner's view tree.
            clickButton(banner.getWindow().getDecorView(), "Accept All");
            ShadowLooper.idleMainLooper();
            assertTrue(AdTargetingSDKManager.INSTANCE.isAdTargetingEnabled());
            assertTrue(OneTrustEventsHandler.INSTANCE.isTargetingEventsEnabled());
            assertTrue(AdUtils.INSTANCE.isPersonalizedAdsEnabled(main));
            // The consent upload is asynchronous, so the server's record is polled; after Accept
            // All, both the targeting and the performance opt-ins are true.
            AppTestHost.waitFor(() -> Boolean.TRUE.equals(sso.consentsOf("sso-reader-1001").get("gdprTargOptin")));
            assertEquals(Boolean.TRUE, sso.consentsOf("sso-reader-1001").get("gdprPerfOptin"));

            // the preference center: untick Targeting and confirm
            OneTrustHelper.INSTANCE.showPreferenceCenter(main);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // Layout gives the dialog's list child views; the item at index 2 is then clicked,
            // with 2 passed as both its position and its id.
            dialog.getListView().measure(0, 0);
            dialog.getListView().layout(0, 0, 1080, 2000);
            dialog.getListView().performItemClick(dialog.getListView().getChildAt(2), 2, 2);
            // The positive button confirms the changed choices, and idling the main looper runs
            // their effects before the checks.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(AdTargetingSDKManager.INSTANCE.isAdTargetingEnabled());
            assertFalse(OneTrustEventsHandler.INSTANCE.isTargetingEventsEnabled());
            assertFalse(UserManager.getInstance().getOneTrustTargetingCookie());
            AppTestHost.waitFor(() -> Boolean.FALSE.equals(sso.consentsOf("sso-reader-1001").get("gdprTargOptin")));
            // Performance consent must stay unchanged when only Targeting is unticked.
            assertEquals(Boolean.TRUE, sso.consentsOf("sso-reader-1001").get("gdprPerfOptin"));
        } finally {
            // Stopped in finally so that a failed assertion does not leave the server running.
            sso.stop();
        }
    }

    private static void clickButton(View view, String text) {
        // Does not stop at the first match: siblings are still walked, so every button whose text
        // equals the label exactly is clicked.
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            view.performClick();
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickButton(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void pageViewsCarryTheSignedInUsersMappedProfile() throws Exception {
        // Opting in lets hits queue, and clearing the queue leaves only this test's hits to read.
        Config.setPrivacyStatus(MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_IN);
        Analytics.clearQueue();
        // the curator: a physician in infectious disease, in Canada
        DataManager.getInstance().login("curator@example.org", "curating-2024", "test.login");
        AppTestHost.waitFor(() -> UserManager.getInstance().getActiveUserAccountType() == UserManager.AccountType.REGULAR
                && UserManager.getInstance().getDbUser() != null);
        AppTestHost.launch(MainActivity.class, null);
        List<Analytics.Hit> hits = Analytics.getQueuedHits();
        assertFalse(hits.isEmpty());
        // The last queued hit is taken as MainActivity's page view.
        Map<String, Object> data = hits.get(hits.size() - 1).contextData;
        assertEquals("Physician", data.get("wapp.prof"));
        assertEquals("Infectious disease", data.get("wapp.spec"));
        assertEquals("Canada", data.get("wapp.ctry"));
        assertEquals("read", data.get("wapp.site"));
        // the ads carry the same profile, by the server's ids
        Map<String, String> targeting = new ReadAdParams().getADParams();
        // Compared as one list so that a failure shows all three values together.
        assertEquals(List.of("1", "2", "2"), List.of(targeting.get("prof"), targeting.get("spec"), targeting.get("ctry")));
    }

    @Test
    public void theSsoSessionSignsTheAppInWithItsCookiesAndLoggingOutEndsIt() throws Exception {
        AppTestHost.signIn();
        // the session the SSO sign-in leaves: its token and the cookie the API knows the user by
        SessionManager.INSTANCE.put(SessionKey.AUTH_TOKEN, "sso-reader-1001");
        SessionManager.INSTANCE.put(SessionKey.SESSION_COOKIES, "med_session=sso-reader-1001");
        // The keychain reports a login as soon as the session holds these values.
        assertTrue(KeychainManager.INSTANCE.isUserLoggedIn(RuntimeEnvironment.getApplication()));
        MainActivity main = AppTestHost.launch(MainActivity.class, null);
        // (and for the home screen's refresh to end: its answer, after the logout, would find no user)
        AppTestHost.waitFor(() -> UserManager.getInstance().getIsSSOMigratedUser()
                && !DataManager.getInstance().isTaskCurrentlyRunning("HomepageFeedFragment.TASK_ID_REFRESH_ALL"));

        // Opted in just before logout, so the later wait shows that logout itself switches
        // analytics to opt-out.
        Config.setPrivacyStatus(MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_IN);
        DataManager.getInstance().logoutFromTheApp(main);
        // The keychain login ends at once, while the privacy status change is polled.
        assertFalse(KeychainManager.INSTANCE.isUserLoggedIn(RuntimeEnvironment.getApplication()));
        AppTestHost.waitFor(() -> Config.getPrivacyStatus() == MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_OUT);
    }
}
