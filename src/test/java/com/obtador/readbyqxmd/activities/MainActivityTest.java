/*
 * Robolectric tests that drive MainActivity as a signed-out or signed-in user against a local API
 * server, which is started once for the class and reset after each test through AppTestHost. Each
 * test launches an activity and polls with AppTestHost.waitFor until given texts appear in its
 * view tree. Robolectric does not start the activities an activity asks for, so a test reads the
 * started intents from the shadow and launches the next screen itself. The static helpers find,
 * shows, selectTab, tapDrawerRow, started, searchResults and retitle do the view walking, tapping
 * and intent collecting the tests share. retitle edits the server's paper store through
 * reflection.
 */
package com.obtador.readbyqxmd.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obtador.readbyqxmd.AppTestHost;
import com.welrafen.onetrust.view.activities.CookieBannerActivity;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.fragments.homepage.MyFollowedPapersFragment.MyFollowersTab;
import com.obtador.readbyqxmd.fragments.search.SearchFragment;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.api.response.APIPromotion;
import com.obtador.readbyqxmd.model.search.CustomSearchTerm;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.api.ApiServer;

/** MainActivity as the app starts it: ReadApplication, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit runs this once, before any test in the class, so every test talks to the same server;
     * stopServer at the end of the class is its pair.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppTestHost.stopServer();
    }

    /**
     * Runs after every test, including one whose assertion threw, so AppTestHost.reset is never
     * skipped between tests.
     */
    @After
    public void reset() throws Exception {
        AppTestHost.reset();
    }

    @Test
    public void withNoAccountTheAppGoesToOnboardingUnderTheCookieBanner() throws Exception {
        // With no sign-in and a null intent, launching the activity starts two activities; this
        // test checks only their order.
        MainActivity main = AppTestHost.launch(MainActivity.class, null);
        // Robolectric's getNextStartedActivity hands back the most recently started intent first,
        // so the banner, read first here, was started after onboarding.
        assertEquals(CookieBannerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(OnboardingContainerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSignedInUserSeesTheFeaturedPapers() throws Exception {
        AppTestHost.signIn();
        MainActivity main = AppTestHost.launch(MainActivity.class, null);
        // texts fills the given list with the texts under the decor view, and List.contains
        // matches a whole entry by equals, so the wait ends only once a view shows exactly this
        // title.
        AppTestHost.waitFor(() -> AppTestHost.texts(main.getWindow().getDecorView(), new ArrayList<>())
                .contains("Left atrial appendage closure after stroke in atrial fibrillation"));

        // the promoted paper's row shows its sponsor's label and opens the abstract with its promotion
        // (the rows are built again when the sign-in's refresh, which stores the promotions, ends)
        RecyclerView list = find(main.featuredFeedFragment.getView(), RecyclerView.class, null);
        // A one-element array lets the lambda store the row it finds, since a lambda can only
        // capture effectively final locals, and the click after the wait needs that row.
        View[] row = {null};
        AppTestHost.waitFor(() -> {
            // Cleared at the start of each poll so a row found on an earlier poll, without its
            // label yet, is not reused.
            row[0] = null;
            // Only rows on screen have view holders, so each position is scrolled into view and
            // the looper idled for 100 ms, letting layout run before
            // findViewHolderForAdapterPosition is asked.
            for (int i = 0; row[0] == null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                RecyclerView.ViewHolder shown = list.findViewHolderForAdapterPosition(i);
                row[0] = shown == null ? null : ItemViewerTest.tappable(shown.itemView, "SGLT2 inhibitors in heart failure with preserved ejection fraction");
            }
            // find on a null row returns null, because null is neither an instance of TextView nor
            // a ViewGroup, so a missing row makes this false and the wait polls again.
            return find(row[0], TextView.class, "Sponsored") != null;
        });
        row[0].performClick();
        // The abstract's intent carries the promotion as a parcelable extra, and its identifier
        // ties the tap to the promoted paper.
        assertEquals("P-101", ((APIPromotion) shadowOf(main).getNextStartedActivity().getParcelableExtra("KEY_PROMOTION")).identifier);
    }

    /**
     * Matches whole view texts only: a view showing a longer text that contains this one does not
     * count.
     */
    static boolean shows(MainActivity main, String text) {
        return AppTestHost.texts(main.getWindow().getDecorView(), new ArrayList<>()).contains(text);
    }

    /** The first view of the class under the root whose text is the given one, or any such view when text is null. */
    static <T extends View> T find(View view, Class<T> type, String text) {
        // The root is tested before its children, so the search is depth-first in child order.
        // When text is not null the view is cast to TextView, so type must be a TextView class or
        // subclass.
        if (type.isInstance(view) && (text == null || ((TextView) view).getText().toString().equals(text))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // A leaf with the wrong type or text, or a null root, gives null.
        return null;
    }

    static void selectTab(MainActivity main, int menuId) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(menuId);
        // Runs the work posted by the tab change, such as the fragment transaction, so the new
        // tab's views exist when this returns.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theFollowedAndSavedTabsShowTheUsersItems() throws Exception {
        AppTestHost.signIn();
        // The label must be stored before the activity is built, so the Saved tab's list already
        // has it; the wait below covers the asynchronous create.
        DataManager.getInstance().createLabel("Reading list", null, false, "test.label");
        AppTestHost.waitFor(() -> !DataManager.getInstance().getAllLabels().isEmpty());
        MainActivity main = AppTestHost.launch(MainActivity.class, null);

        selectTab(main, R.id.tab_1);
        AppTestHost.waitFor(() -> shows(main, "Journal of Heart Rhythm Studies") && shows(main, "Vascular Medicine Reports"));
        // a paper tapped in a followed journal's feed opens its abstract
        ItemViewerTest.tappable(main.getWindow().getDecorView(), "Vascular Medicine Reports").performClick();
        // The journal screen is launched from the intent the main activity started, picked by its
        // fragment type from among any others it started.
        FragmentContainerActivity journal = AppTestHost.launch(FragmentContainerActivity.class,
                ItemViewerTest.started(main, "EXTRA_FRAGMENT_TYPE_FEED_JOURNAL_PAPER"));
        String paper = "Salt substitution and blood pressure in rural clinics";
        AppTestHost.waitFor(() -> ItemViewerTest.tappable(journal.getWindow().getDecorView(), paper) != null);
        ItemViewerTest.tappable(journal.getWindow().getDecorView(), paper).performClick();
        ItemViewerActivity viewer = AppTestHost.launch(ItemViewerActivity.class,
                ItemViewerTest.started(journal, "EXTRA_FRAGMENT_TYPE_PAPER_ABSTRACT"));
        AppTestHost.waitFor(() -> AppTestHost.texts(viewer.getWindow().getDecorView(), new ArrayList<>()).contains(paper));
        // The followed sub-tab is switched through the activity's own method rather than by
        // tapping its tab.
        main.setFollowedActiveTab(MyFollowersTab.KEYWORDS);
        AppTestHost.waitFor(() -> shows(main, "atrial fibrillation"));
        main.setFollowedActiveTab(MyFollowersTab.COLLECTIONS);
        AppTestHost.waitFor(() -> shows(main, "Landmark atrial fibrillation trials"));

        selectTab(main, R.id.tab_2);
        // The Saved tab lists the label created at the start of the test.
        AppTestHost.waitFor(() -> shows(main, "Reading list"));
    }

    @Test
    public void aQueryInTheSearchBarListsMatchingPapers() throws Exception {
        AppTestHost.signIn();
        MainActivity main = AppTestHost.launch(MainActivity.class, null);
        selectTab(main, R.id.tab_3);

        // The search view's first EditText is its input; a null text makes find match on type
        // alone.
        EditText searchInput = find(main.findViewById(R.id.floating_search_view), EditText.class, null);
        searchInput.setText("sepsis");
        // IME_ACTION_SEARCH is the action the keyboard's search key sends, so the search runs as
        // if the user pressed it.
        searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestHost.waitFor(() -> searchResults(main).contains("Time to antibiotics and survival in sepsis: a multicenter study"));
        // Checked only after the sepsis paper has appeared, so a paper that does not match the
        // query is known to be left out of the loaded results.
        assertFalse(searchResults(main).contains("Left atrial appendage closure after stroke in atrial fibrillation"));

        // a new query that finds nothing lists none of the last one's papers
        searchInput.setText("xylophone");
        searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The empty-results message is the string resource formatted with the query, so the wait
        // matches it for exactly this query.
        AppTestHost.waitFor(() -> searchResults(main).contains(main.getString(R.string.empty_search_no_results, "xylophone")));
        assertFalse(searchResults(main).contains("Time to antibiotics and survival in sepsis: a multicenter study"));
    }

    @Test
    public void anAdvancedTermSearchesOnlyItsField() throws Exception {
        AppTestHost.signIn();
        MainActivity main = AppTestHost.launch(MainActivity.class, null);
        selectTab(main, R.id.tab_3);
        CustomSearchTerm term = new CustomSearchTerm();
        term.searchModifier = "Title";
        term.value = "adults";
        // The term reaches the activity as an activity result with request code 2 and RESULT_OK,
        // the way a returning screen's answer would arrive, without opening any screen.
        main.onActivityResult(2, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("KEY_CUSTOM_SEARCH_TERMS", new ArrayList<>(List.of(term))));

        // The bar's text is left as it is; only the stored term shapes the search that the search
        // action starts.
        find(main.findViewById(R.id.floating_search_view), EditText.class, null).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestHost.waitFor(() -> searchResults(main).contains("Smartwatch screening for atrial fibrillation in adults over 65"));
        assertFalse(searchResults(main).contains("Antibiotics versus appendectomy for uncomplicated appendicitis"));
    }

    /**
     * Looks at the first SearchFragment among the activity's fragments. Before one exists the
     * result is an empty list, so callers' waits keep polling instead of failing.
     */
    static List<String> searchResults(MainActivity main) {
        return main.getSupportFragmentManager().getFragments().stream().filter(fragment -> fragment instanceof SearchFragment)
                .findFirst().map(search -> AppTestHost.texts(search.getView(), new ArrayList<>())).orElse(new ArrayList<>());
    }

    @Test
    public void aSearchLinkRunsItsQueryOnTheSearchTab() throws Exception {
        AppTestHost.signIn();
        // The explicit class makes the link reach MainActivity directly, without intent
        // resolution; q carries the query.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("readbyqxmd://search?q=sepsis"));
        link.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity main = AppTestHost.launch(MainActivity.class, link);
        AppTestHost.waitFor(() -> searchResults(main).contains("Time to antibiotics and survival in sepsis: a multicenter study"));
    }

    /** Taps a drawer row as the user does: the drawer opens, the list scrolls to the row, the row is tapped, the drawer closes. */
    static Intent tapDrawerRow(MainActivity main, int titleId) {
        // Intents started before the tap are drained and dropped, so the list read after the tap
        // holds only what the row started.
        started(main);
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        RecyclerView list = main.findViewById(R.id.nav_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // As with the feed list, only laid-out rows have holders, so each is scrolled to and
            // the looper idled before it is looked up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            // Rows are matched by the exact title from the string resource.
            if (row != null && find(row.itemView, TextView.class, main.getString(titleId)) != null) {
                row.itemView.performClick();
                // the host draws no frames, so the closing slide is settled at once
                ((DrawerLayout) main.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false);
                ShadowLooper.idleMainLooper();
                // started gives the intents in start order, so the first intent the row started is
                // returned; a row that starts nothing, such as force refresh, gives null.
                List<Intent> intents = started(main);
                return intents.isEmpty() ? null : intents.get(0);
            }
        }
        // Reached only when no row has the title, so a renamed or removed row fails the test here.
        throw new AssertionError("no drawer row " + main.getString(titleId));
    }

    @Test
    public void eachDrawerRowOpensItsScreenOrDoesItsAction() throws Exception {
        AppTestHost.signIn();
        MainActivity main = AppTestHost.launch(MainActivity.class, null);
        AppTestHost.waitFor(() -> shows(main, "Left atrial appendage closure after stroke in atrial fibrillation"));
        // rows and types are parallel arrays of seven entries: the row at index i must open
        // FragmentContainerActivity with the fragment type built from types[i].
        int[] rows = {R.string.nav_drawer_home_screen_cme_new, R.string.nav_drawer_home_screen_my_dashboard,
                R.string.nav_drawer_home_screen_institutional_access, R.string.nav_drawer_home_screen_app_settings,
                R.string.nav_drawer_home_screen_customize_feeds, R.string.nav_drawer_home_screen_email_support,
                R.string.info_about};
        String[] types = {"CME", "MY_DASHBOARD", "MY_PROXIES", "APP_SETTINGS", "EDIT_FOLLOWED_SPECIALTIES", "GET_HELP",
                "APP_INFORMATION"};
        for (int i = 0; i < types.length; i++) {
            Intent next = tapDrawerRow(main, rows[i]);
            // The type name is the assertion message, so a row that started nothing is named in
            // the failure.
            assertNotNull(types[i], next);
            assertEquals(FragmentContainerActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("EXTRA_FRAGMENT_TYPE_" + types[i], next.getStringExtra("EXTRA_FRAGMENT_TYPE"));
        }
        // the About row's screen shows the app's about page
        FragmentContainerActivity info = AppTestHost.launch(FragmentContainerActivity.class, tapDrawerRow(main, R.string.info_about));
        FragmentContainerActivity about = AppTestHost.launch(FragmentContainerActivity.class, shadowOf(info).getNextStartedActivity());
        String page = shadowOf((WebView) about.findViewById(R.id.web_view)).getLastLoadedUrl();
        try (InputStream in = about.getAssets().open(page.replace("file:///android_asset/", ""))) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<h1>Read</h1>"));
        }

        // Share starts a chooser whose EXTRA_INTENT is the SENDTO intent it wraps.
        Intent share = tapDrawerRow(main, R.string.nav_drawer_home_screen_share_app);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SENDTO, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        tapDrawerRow(main, R.string.nav_drawer_home_screen_force_refresh);
        // Checked at once, after the tap, while the refresh task is still registered as running.
        assertTrue(DataManager.getInstance().isTaskCurrentlyRunning("HomepageFeedFragment.TASK_ID_REFRESH_ALL"));
        // Both tasks must end before signing out, so their answers don't arrive after the account
        // is gone.
        AppTestHost.waitFor(() -> !DataManager.getInstance().isTaskCurrentlyRunning("HomepageFeedFragment.TASK_ID_REFRESH_ALL")
                && !DataManager.getInstance().isTaskCurrentlyRunning("TASK_ID_UPDATE_PN_TOKEN"));
        ShadowLooper.idleMainLooper(); // the push token's answer, which marks the user's token sent

        // Sign out starts onboarding, and the account type falls back to NONE.
        Intent onboarding = tapDrawerRow(main, R.string.nav_drawer_home_screen_sign_out);
        assertEquals(OnboardingContainerActivity.class.getName(), onboarding.getComponent().getClassName());
        assertEquals(UserManager.AccountType.NONE, UserManager.getInstance().getActiveUserAccountType());
    }

    /** The intents the activity started, the first one first. */
    static List<Intent> started(MainActivity main) {
        List<Intent> intents = new ArrayList<>();
        // getNextStartedActivity yields the latest intent first, so inserting each at index 0
        // restores start order: with A started before B, B is read first giving [B], then A giving
        // [A, B]. The loop ends on null, which also empties the shadow's queue.
        for (Intent next = shadowOf(main).getNextStartedActivity(); next != null; next = shadowOf(main).getNextStartedActivity()) {
            intents.add(0, next);
        }
        return intents;
    }

    @Test
    public void aDeepLinkAndAPushOpenTheirScreens() throws Exception {
        // signed out, a paper link opens the paper for a temporary account, which Back signs out
        Intent signedOut = new Intent(Intent.ACTION_VIEW, Uri.parse("readbyqxmd://paper/39100007"));
        signedOut.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The activity is built directly as a controller so the test can pause and resume it
        // later, which delivering the viewer's result needs.
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class, signedOut).setup().visible();
        Intent opened = ItemViewerTest.started(start.get(), "EXTRA_FRAGMENT_TYPE_PAPER_ABSTRACT");
        // The link alone, with no sign-in, makes a deep-linked account active.
        assertEquals(UserManager.AccountType.DEEP_LINKED, UserManager.getInstance().getActiveUserAccountType());
        ItemViewerActivity linked = AppTestHost.launch(ItemViewerActivity.class, opened);
        AppTestHost.waitFor(() -> AppTestHost.texts(linked.getWindow().getDecorView(), new ArrayList<>())
                .contains("Time to antibiotics and survival in sepsis: a multicenter study"));
        // Back sets the viewer's result code, which is then handed to the main activity between
        // pause and resume, as on a device where the result arrives while the caller is paused.
        linked.onBackPressed();
        start.pause();
        shadowOf(start.get()).receiveResult(opened, shadowOf(linked).getResultCode(), null);
        start.resume();
        assertEquals(UserManager.AccountType.NONE, UserManager.getInstance().getActiveUserAccountType());

        AppTestHost.signIn();
        // The promotion query parameter names a promotion the server does not know.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("readbyqxmd://paper/39100022?promotion=P-404"));
        link.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        Intent paper = ItemViewerTest.started(AppTestHost.launch(MainActivity.class, link), "EXTRA_FRAGMENT_TYPE_PAPER_ABSTRACT");
        assertEquals(ItemViewerActivity.class.getName(), paper.getComponent().getClassName());
        // The path's number arrives as a long extra; 0 is only the default for a missing extra.
        assertEquals(39100022L, paper.getLongExtra("KEY_ITEM_ID", 0));
        // a promotion the server does not know: the paper opens all the same
        ItemViewerActivity viewer = AppTestHost.launch(ItemViewerActivity.class, paper);
        AppTestHost.waitFor(() -> AppTestHost.texts(viewer.getWindow().getDecorView(), new ArrayList<>())
                .contains("Left atrial appendage closure after stroke in atrial fibrillation"));

        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        push.putExtra("KEY_IS_QX_NOTIFICATION", true);
        // The journal id goes in as the string "3", and the journal screen receives it as the long
        // 3.
        push.putExtra("jid", "3");
        // the screen it checks, among those started (the consent screen comes first when the sign-in's refresh has ended)
        Intent journal = ItemViewerTest.started(AppTestHost.launch(MainActivity.class, push), "EXTRA_FRAGMENT_TYPE_FEED_JOURNAL_PAPER");
        assertEquals(3L, journal.getLongExtra("JournalFeedPapersFragment.KEY_JOURNAL_ID", 0));
    }

    @Test
    public void pullToRefreshReloadsTheFeed() throws Exception {
        AppTestHost.signIn();
        MainActivity main = AppTestHost.launch(MainActivity.class, null);
        String first = "Left atrial appendage closure after stroke in atrial fibrillation";
        AppTestHost.waitFor(() -> shows(main, first));
        // The title is changed on the server before the refresh, so only a reload from the server
        // can show the new one.
        retitle(39100022L, "Appendage closure, revised");
        try {
            SwipeRefreshLayout swipe = find(main.featuredFeedFragment.getView(), SwipeRefreshLayout.class, null);
            // mListener is private in SwipeRefreshLayout and is read by reflection.
            // setRefreshing(true) only shows the spinner without calling the listener, so
            // onRefresh is then called directly, as releasing a pull would.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            // The wait also needs the spinner to stop, so the refresh must have ended, not just
            // shown the new title.
            AppTestHost.waitFor(() -> shows(main, "Appendage closure, revised") && !swipe.isRefreshing());
        } finally {
            // Runs even when the wait fails, so later tests that look for the original title still
            // find it.
            retitle(39100022L, first);
        }
    }

    /** Changes a paper's title in the API server stand-in's store, as an edit on the server would. */
    static void retitle(long pmid, String title) throws Exception {
        // Walks private fields by reflection: the store of the server object that
        // ApiServer.start() returns, then its papers map, looked up by the pmid boxed to a Long,
        // then that paper's title. An unknown pmid gives a null paper and a NullPointerException
        // at getClass.
        Field storeField = ApiServer.class.getDeclaredField("store");
        storeField.setAccessible(true);
        Object store = storeField.get(ApiServer.start());
        Field papersField = store.getClass().getDeclaredField("papers");
        papersField.setAccessible(true);
        Object paper = ((Map<?, ?>) papersField.get(store)).get(pmid);
        Field titleField = paper.getClass().getDeclaredField("title");
        titleField.setAccessible(true);
        titleField.set(paper, title);
    }
}
