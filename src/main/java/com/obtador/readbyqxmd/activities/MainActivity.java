/*
 * Runs the app's home screen, which hosts four tab pages in a pager switched by a bottom bar, a
 * navigation drawer, a floating search bar, and loading and error states driven by data-task
 * callbacks. onCreate restores saved flags, builds the views and parses the launching intent into
 * a pending deep link or push notification. onResume then chooses by account type whether to start
 * onboarding, close the app, or process the account and run the pending navigation. Screens
 * started for a result set flags in onActivityResult that the next onResume reads once and resets,
 * and onPause drops any pending navigation that was not used.
 */
package com.obtador.readbyqxmd.activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.HtmlCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obtador.qxrecyclerview.QxRecyclerView;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.ads.IAdParamsFactory;
import com.obtador.readbyqxmd.fragments.common.WebViewFragment;
import com.obtador.readbyqxmd.fragments.homepage.FeaturedFeedFragment;
import com.obtador.readbyqxmd.fragments.homepage.MyFollowedPapersFragment;
import com.obtador.readbyqxmd.fragments.homepage.MyFollowedPapersFragment.MyFollowersTab;
import com.obtador.readbyqxmd.fragments.homepage.PersonalCollectionsFragment;
import com.obtador.readbyqxmd.fragments.search.SearchFragment;
import com.obtador.readbyqxmd.fragments.search.SearchTypeFragment;
import com.obtador.readbyqxmd.managers.AnalyticsManager;
import com.obtador.readbyqxmd.managers.CrashLogManager;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.IntentManager;
import com.obtador.readbyqxmd.managers.InternetConnectivityManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.managers.UserManager.AccountType;
import com.obtador.readbyqxmd.model.DeepLinkedItem;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.api.response.APINotificationSetting;
import com.obtador.readbyqxmd.model.api.response.APIPromotion;
import com.obtador.readbyqxmd.model.db.DBJournal;
import com.obtador.readbyqxmd.model.db.DBKeyword;
import com.obtador.readbyqxmd.model.db.DBLabelCollection;
import com.obtador.readbyqxmd.model.db.DBPromotion;
import com.obtador.readbyqxmd.model.db.DBUser;
import com.obtador.readbyqxmd.model.headerItems.DefaultHeaderItem;
import com.obtador.readbyqxmd.model.headerItems.DefaultNoTopPaddingHeaderItem;
import com.obtador.readbyqxmd.model.rowItems.NavDrawerRowItem;
import com.obtador.readbyqxmd.model.search.CustomSearchTerm;
import com.obtador.readbyqxmd.model.search.SearchOptions;
import com.obtador.readbyqxmd.notification.QxNotification;
import com.obtador.readbyqxmd.omniture.ReadOmnitureHelper;
import com.obtador.readbyqxmd.onetrust.OneTrustHelper;
import com.obtador.readbyqxmd.util.AppParameters;
import com.obtador.readbyqxmd.util.Log;
import com.obtador.readbyqxmd.util.NotificationSettings;
import com.obtador.readbyqxmd.util.ReadTalsanoHelper;
import com.obtador.readbyqxmd.util.SSOUtils;
import com.obtador.readbyqxmd.util.UIUtils;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.network.authentication.cookieLogin.CookieLoginResponse;
import com.dorvolia.src.model.network.error.NetworkError;
import com.dorvolia.src.services.auth.VFAuthService;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the listener for search tab changes, drawer row clicks, the two single sign-on session
 * callbacks and the consent SDK start-up callback, so each of these calls methods on this instance
 * directly.
 */
public class MainActivity extends DataObserverActivity implements SearchFragment.OnTabPageChangedListener, QxRecyclerViewAdapter.OnRecyclerViewRowItemClickedListener, SSOUtils.SSOCompletion, SSOUtils.SSOProgress, OneTrustHelper.OneTrustSDKInitialized {
    private DrawerLayout drawerLayout;
    private QxRecyclerView navListView;
    private ActionBarDrawerToggle drawerToggle;
    private TextView loadingTextView;


    /**
     * Written only by showLoadingView. While true, the home button does not open the drawer and
     * switching to the featured tab does not open the instruction overlays.
     */
    private boolean isShowingLoadingView;
    private TabFragmentPagerAdapter tabAdapter;
    /**
     * Set when a drawer row is tapped and read in onDrawerClosed, which runs the action only once
     * the drawer has fully settled closed and then sets this back to null so one tap gives one
     * action.
     */
    private String selectedNavItemTag;

    /**
     * Pending deep link parsed from the intent. processPendingDeepLink runs it and sets this to
     * null, and onPause also clears it, so a link that is not run before the screen leaves the
     * foreground is dropped.
     */
    private DeepLinkedItem deepLinkedItemToProcess;
    /**
     * Pending push notification built from the intent extras. processPendingPn runs it and clears
     * it, and onPause also clears it.
     */
    private QxNotification notificationToProcess;

    private Toolbar toolbar;

    private BottomNavigationView bottomNav;

    private FloatingSearchView floatingSearchView;
    /**
     * Holds a deep-linked search term when the search page has no live fragment yet;
     * instantiateItem applies it to the first search tab and then sets it to null.
     */
    private String searchTermToPlaceOnSearchFragment;
    private ViewPager viewPager;

    /**
     * True while onboarding, consent approval or the specialties setup screen is open. It stops a
     * second blocking screen from being stacked, is saved across recreation, and onActivityResult
     * clears it for every returning request.
     */
    private boolean isShowingBlockingActivity;

    /**
     * Set when request code 6 or 8 returns. onResume reads it once: if the account is not a
     * regular one and nothing is pending, the activity finishes.
     */
    private boolean didBackOutOfOnboarding;

    /**
     * Set when the paper viewer started with request code 7 returns. A deep-linked account with
     * nothing pending is then logged out and sent to onboarding.
     */
    private boolean didBackOutOfAbstractViewer;

    /**
     * Set when the consent approval screen (request code 9) returns. If consents are still
     * outstanding, onResume finishes the activity.
     */
    private boolean didBackOutOfConsentsScreen;

    /**
     * Null until the first setActiveTab call, which is why that first call is never skipped by its
     * same-tab check.
     */
    public TabPage currentTabPage;

    /**
     * Keeps force-update setup to a single run per activity, including after recreation, because
     * it is saved and restored with the instance state.
     */
    private boolean isForceupShown;

    /**
     * Written as a side effect of TabFragmentPagerAdapter.getPageTitle and read by
     * getCurrentTabTitle, so it follows whichever position was asked for a title most recently.
     */
    private int currentPosition;

    /**
     * Marks that the intent's data URI has already been parsed. It is saved across recreation and
     * reset by onNewIntent so that each new link is parsed once.
     */
    private boolean hasProcessedDeepLink;
    /**
     * True while a background thread resolves a universal link. During that time queued task
     * callbacks do not touch the loading view, and onResume does not process the account or run
     * pending navigation.
     */
    private boolean isFetchingProperDeepLinkLink;

    private QxRecyclerViewAdapter navListAdapter;
    private PopupWindow changelogPopupWindow;

    private BadgeDrawable badgeDrawable;

    /**
     * Set by sign-out and by the deep-linked logout in onResume. While true, onResume skips the
     * cookie login and the drawer rebuild, and the value is passed to onboarding.
     */
    private boolean isUserLoggedOut = false;

    /**
     * True from the end of onCreate until the first onResume finishes or onboarding is started.
     * While true, a pending deep link also resets the force-update and auth flags.
     */
    private boolean isMainActivityCreated = false;

    private BlurView blurOverlay;

    /**
     * Tracks which step of the featured-feed instructions is showing: false shows the first step,
     * true shows the second. It is saved so that recreation resumes at the same step.
     */
    public boolean overlayFirstStepPassed;

    /**
     * Created by the pager adapter and replaced in instantiateItem by the fragment the pager
     * actually shows; task callbacks use this reference to refresh badges and views.
     */
    public MyFollowedPapersFragment myFollowedPapersFragment;
    public FeaturedFeedFragment featuredFeedFragment;
    /**
     * Raised by the receiver below when collections, journals or keywords are edited; this class
     * only ever sets it.
     */
    public boolean shouldRebuildFeaturedFeed = false;

    /**
     * Called by the consent SDK helper when its start-up ends. The result is ignored and the
     * advertising identifier is requested in either case.
     */
    @Override
    public void onSDKInitialized(boolean result) {
        ReadOmnitureHelper.INSTANCE.getOmnitureAdvertisingId();
    }

    /**
     * Each ordinal is also the pager position and the index into the title array, so the order of
     * the constants must match TabFragmentPagerAdapter.getItem and getBottomNavMenuId.
     */
    public enum TabPage {
        FEATURED,
        FOLLOWED,
        FAVORITES,
        SEARCH;

        public int getStringResourceId() {
            int[] statusTextIds = {
                    R.string.tab_home_featured,
                    R.string.tab_my_followed_papers,
                    R.string.tab_home_saved,
                    R.string.tab_home_search
            };

            // The array is indexed by ordinal. A constant added without a matching string here
            // would throw ArrayIndexOutOfBoundsException; for example, a fifth constant would have
            // ordinal 4 in an array of four entries.
            return statusTextIds[this.ordinal()];
        }
    }

    /**
     * Static and public, and never assigned in this class.
     */
    public static IAdParamsFactory adParamsFactory;

    /**
     * Registered in onCreate with the filter from getBroadcastIntentFilter and unregistered in
     * onDestroy, so it only hears edits made while this activity exists.
     */
    private BroadcastReceiver broadcastReceieverFeaturedCards = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // These three actions are the same ones getBroadcastIntentFilter adds, so in practice
            // every broadcast that reaches this receiver raises the rebuild flag.
            if (intent.getAction().equals("DataManager.KEY_BROADCAST_COLLECTIONS_EDITED") ||
                    intent.getAction().equals("DataManager.KEY_BROADCAST_JOURNALS_EDITED") ||
                    intent.getAction().equals("DataManager.KEY_BROADCAST_KEYWORDS_EDITED")) {
                shouldRebuildFeaturedFeed = true;
            }
        }
    };

    @Override
    protected boolean activityHasViewModes() {
        return true;
    }

    @Override
    protected String textForErrorView(String message) {
        // A null message becomes an empty string, so the error text still formats with an empty
        // detail part.
        return getString(R.string.error_refresh_all, message != null ? message : "");
    }

    /**
     * A tap on the error view retries session preparation when a connection exists; otherwise the
     * no-internet dialog appears after its short delay.
     */
    @Override
    protected void errorViewTapped() {
        if (InternetConnectivityManager.getInstance().isConnectedToInternet()) {
            showLoadingView(true);
            new SSOUtils();
            // The completion and progress callbacks both go back to this activity, which updates
            // the loading view on the UI thread.
            SSOUtils.Companion.prepareUserSession(MainActivity.this, MainActivity.this::onCompletion, MainActivity.this::onProgressChanged);

        } else {
            noInternetConnectionDialog();
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean shoudlRegisterForceupReceiver() {
        return true;
    }

    @Override
    protected List<String> getDataChangeTaskIdsToObserve() {
        // Starts from the parent's list, or from a new list when the parent returns null, and adds
        // the four task ids handled by the queued and finished callbacks below.
        List<String> tasks = super.getDataChangeTaskIdsToObserve();
        if (tasks == null) {
            tasks = new ArrayList<>();
        }

        tasks.add("TASK_ID_CONFIRM_EMAIL");
        tasks.add("TASK_ID_FETCH_NOTIF_SETTINGS");
        tasks.add("HomepageFeedFragment.TASK_ID_REFRESH_ALL");
        tasks.add("HomepageFeedFragment.TASK_ID_VALIDATE_AUTH_KEY");


        return tasks;
    }

    /**
     * Only the refresh-all and validate-auth ids change the loading view here. Both are ignored
     * while a universal link is being resolved, because that resolution holds its own loading
     * message.
     */
    @Override
    public void dataManagerMethodQueued(String taskId) {
        if (isFetchingProperDeepLinkLink) {
            return;
        }

        if (taskId.equals("HomepageFeedFragment.TASK_ID_REFRESH_ALL")) {
            setIsRefreshing(true);
        } else if (taskId.equals("HomepageFeedFragment.TASK_ID_VALIDATE_AUTH_KEY")) {
            setIsCheckingAuth(true);
        }
    }

    @Override
    public boolean dataManagerMethodFinished(String taskId, boolean success, List<QxError> errorList, Bundle extras) {
        // The parent gets the first chance to handle the result. A true return means the task was
        // fully handled and this class does nothing more.
        if (super.dataManagerMethodFinished(taskId, success, errorList, extras)) {
            return true;
        }

        // Order matters: the refreshing state is cleared first, then didRefresh may open consent
        // approval, the drawer is rebuilt from the new data, and only then is the error view
        // considered.
        if (taskId.equals("HomepageFeedFragment.TASK_ID_REFRESH_ALL")) {
            setIsRefreshing(false);
            didRefresh(success);
            populateNavDrawer();
            // if we had errors, let's show the list of errors in the error view just in case it's an
            // internet connection problem or something else that will be useful for troubleshooting

            DBUser dbUser = UserManager.getInstance().getDbUser();

            if (success == false) {
                // A failed refresh switches to the error view only when the user has no papers.
                // For example, a failure with 20 cached papers keeps the content on screen.
                if (dbUser.getPapers() == null || dbUser.getPapers().isEmpty()) {
                    setViewMode(ViewMode.ERROR, errorList);
                }
            } else {
                if (dbUser != null) {
                    // A successful refresh for a user whose setup is not complete opens the
                    // specialties or institution setup; startAddAdditionalSpecialties returns
                    // early if a blocking screen is already open.
                    if (dbUser.getSetupComplete() == false) {
                        startAddAdditionalSpecialties();
                    }
                }
            }

            if (badgeDrawable != null) {
                badgeDrawable.setVisible(checkForFollowingItemsBadge());
            }

            // get notification settings
            fetchNotificationSettings();

            // The refresh and validate-auth branches do not return, so they fall through the
            // notification-settings check below and end by returning false.
            myFollowedPapersFragment.updateMyFollowedTabBadges();
        } else if (taskId.equals("HomepageFeedFragment.TASK_ID_VALIDATE_AUTH_KEY")) {
            setIsCheckingAuth(false);

            if (success) {
                DBUser dbUser = UserManager.getInstance().getDbUser();

                // if the featured feed doesn't need refreshing, show any pending consents
                if (!(dbUser.getShouldRefreshFeatured() != null && dbUser.getShouldRefreshFeatured())) {
                    showConsentsIfAvailable();
                }
            }
        } else if (taskId.equals("TASK_ID_CONFIRM_EMAIL")) {
            if (success) {
                Toast.makeText(this, R.string.confirm_email_sent, Toast.LENGTH_SHORT).show();
            } else {
                // The error list is joined into one message for a general error dialog that has
                // only a dismiss button.
                String alertMessage = getString(R.string.dialog_error_general_message, QxError.concatenateErrors(errorList));

                new AlertDialog.Builder(this)
                        .setTitle(R.string.dialog_error_general_title)
                        .setMessage(alertMessage)
                        .setPositiveButton(R.string.dismiss, null)
                        .create()
                        .show();
            }

            return true;
        }

        if (taskId.equals("TASK_ID_FETCH_NOTIF_SETTINGS")) {
            setIsRefreshing(false);
            if (success) {
                // Settings are sorted in place by ascending rank before they are stored, so the
                // order the fragments read back from NotificationSettings is the rank order.
                ArrayList<APINotificationSetting> notificationSettings = extras.getParcelableArrayList("KEY_API_NOTIFICATION_SETTINGS");

                Collections.sort(notificationSettings, (first, second) -> first.rank.compareTo(second.rank));

                NotificationSettings.getInstance().setNotificationSettings(notificationSettings);

                // Each feed fragment is refreshed only if the adapter has already created it.
                if (featuredFeedFragment != null) {
                    featuredFeedFragment.refreshView();
                }

                if(myFollowedPapersFragment != null) {
                    myFollowedPapersFragment.refreshView();
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Turns on the refreshing message and queues the fetch; the result arrives in
     * dataManagerMethodFinished under the same task id, which turns the message off again.
     */
    private void fetchNotificationSettings() {
        setIsRefreshing(true);
        DataManager.getInstance().getNotificationSettings("TASK_ID_FETCH_NOTIF_SETTINGS");
    }

    @Override
    public int getStatusBarColor() {
        return ContextCompat.getColor(this, R.color.status_bar_w_nav_drawer_present);
    }

    @Override
    public int getActionBarColor() {
        return ContextCompat.getColor(this, R.color.action_bar_color_default);
    }

    /**
     * Reads the current intent once per delivery. A data URI becomes a pending deep link, or is
     * resolved first on a background thread when it is a universal link; otherwise notification
     * extras become a pending notification. It finally creates a temporary account when there is
     * none and the target needs one.
     */
    private void processIntentForDeepLinkedInfo() {
        CrashLogManager.getInstance().leaveBreadcrumb("processIntentForDeepLinkedInfo a");
        if(getIntent() == null) {
            return;
        }
        CrashLogManager.getInstance().leaveBreadcrumb("processIntentForDeepLinkedInfo b");
        Intent intent = getIntent();
        Uri deepLinkedData = intent.getData();
        Bundle extras = intent.getExtras();
        // A URI is parsed only when hasProcessedDeepLink is false, so a recreated activity with
        // the flag restored does not run the same link again.
        if (deepLinkedData != null && hasProcessedDeepLink == false) {
            // A new link cancels any earlier back-out, so onResume will not finish the app or log
            // out because of a screen the user left before this link arrived.
            didBackOutOfOnboarding = false;
            didBackOutOfAbstractViewer = false;
            String deepLinkedUrl = deepLinkedData.toString();
            // Universal links hold no target themselves; the server's redirect carries the real
            // deep link, so these need a network round trip before they can be parsed.
            if (deepLinkedUrl.contains("link.examplemed.example/uni")) {
                // universal links redirect to the real deep link, so resolve it first
                isFetchingProperDeepLinkLink = true;
                setIsLoadingAbstract(true);
                // The connection runs on its own thread because Android does not allow network
                // access on the main thread; every later state change is posted back to the main
                // looper.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        HttpURLConnection con = null;
                        try {
                            con = (HttpURLConnection) new URL(deepLinkedUrl).openConnection();
                            // Redirects are not followed, so the Location header of the first
                            // response is the resolved deep link. If the header is missing, new
                            // URL(null) throws MalformedURLException, which is caught below, where
                            // the loading state is cleared.
                            con.setInstanceFollowRedirects(false);
                            final URL resolvedUrl = new URL(con.getHeaderField("Location"));

                            Log.d(this, resolvedUrl.toString());
                            // State changes are posted to the main thread because the views and
                            // the pending fields are also read by the activity's lifecycle methods
                            // there.
                            new Handler(getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    setIsLoadingAbstract(false);
                                    isFetchingProperDeepLinkLink = false;
                                    deepLinkedItemToProcess = new DeepLinkedItem(resolvedUrl.toString());
                                    // When the resolved link has a non-empty campaign value, it is
                                    // passed to the analytics helper as extra data under the key
                                    // wapp.ecd.
                                    if (deepLinkedItemToProcess.ecd != null && !deepLinkedItemToProcess.ecd.isEmpty()) {
                                        HashMap<String, String> paramsMap = new HashMap<>();
                                        paramsMap.put("wapp.ecd", deepLinkedItemToProcess.ecd);
                                        ReadOmnitureHelper.INSTANCE.setAdditionalData(paramsMap);
                                    }
                                    // The link runs right away only if the activity is in the
                                    // foreground. Otherwise it stays pending, and onResume runs it
                                    // through processAccount or the deep-linked branch.
                                    if (isActivityForeground) {
                                        processPendingDeepLink();
                                    }
                                }
                            });
                        } catch (MalformedURLException e) {
                            Log.d(this, e.toString());
                            // On failure only the loading state and the waiting flag are cleared;
                            // no pending link is created, so onResume goes on with normal account
                            // handling.
                            new Handler(getMainLooper()).post(() -> {
                                setIsLoadingAbstract(false);
                                isFetchingProperDeepLinkLink = false;
                            });
                        } catch (IOException e) {
                            Log.d(this, e.toString());
                            new Handler(getMainLooper()).post(() -> {
                                setIsLoadingAbstract(false);
                                isFetchingProperDeepLinkLink = false;
                            });
                        } finally {
                            // The connection is closed on every path, including both failure
                            // paths.
                            if (con != null) {
                                con.disconnect();
                            }
                        }
                    }
                }).start();
            } else {
                // Links that are not universal are parsed at once on the main thread and tagged
                // for analytics the same way as resolved links.
                deepLinkedItemToProcess = new DeepLinkedItem(deepLinkedData.toString());
                if (deepLinkedItemToProcess.ecd != null && !deepLinkedItemToProcess.ecd.isEmpty()) {
                    HashMap<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("wapp.ecd", deepLinkedItemToProcess.ecd);
                    ReadOmnitureHelper.INSTANCE.setAdditionalData(paramsMap);
                }
            }

            
            // The URI is removed from the intent so that a later read of this same intent finds no
            // data, and hasProcessedDeepLink records that the parse already happened.
            intent.setData(null);

            hasProcessedDeepLink = true;
        } else if (extras != null && extras.getBoolean("KEY_IS_QX_NOTIFICATION", false)) {
            didBackOutOfOnboarding = false;
            didBackOutOfAbstractViewer = false;

            HashMap<String, String> notificationMap = new HashMap<>();
            // Only String extras are copied, so extras of any other type never reach the
            // notification parser.
            for (String extraKey : extras.keySet()) {
                Object extraObj = extras.get(extraKey);
                if (extraObj instanceof String) {
                    String extraStr = (String) extraObj;
                    notificationMap.put(extraKey, extraStr);
                }
            }

            notificationToProcess = new QxNotification(notificationMap);

            if (notificationToProcess.ecd != null && !notificationToProcess.ecd.isEmpty()) {
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("wapp.ecd", notificationToProcess.ecd);
                ReadOmnitureHelper.INSTANCE.setAdditionalData(paramsMap);
            }

            // since we processed the notification, let's make sure we don't process it again by
            // consuming the data
            for (String key : QxNotification.getAllKeys()) {
                intent.removeExtra(key);
            }

            extras.remove("KEY_IS_QX_NOTIFICATION");
        }

        AccountType activeAccountType = UserManager.getInstance().getActiveUserAccountType();
        // With no account at all, a pending resolution, a paper deep link or a paper notification
        // gets a temporary account so that the paper can open before onboarding.
        if (activeAccountType == AccountType.NONE) {
            if (isFetchingProperDeepLinkLink ||
                    (deepLinkedItemToProcess != null &&
                            deepLinkedItemToProcess.deepLinkType == DeepLinkedItem.DeepLinkType.PAPER) ||
                    (notificationToProcess != null &&
                            notificationToProcess.notificationType == QxNotification.NotificationType.PAPER)) {
                UserManager.getInstance().initializeTempAccount();
            }
        }
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        CrashLogManager.getInstance().leaveBreadcrumb("onNewIntent");
        // The new intent replaces the stored one, and the processed flag is reset, because
        // processIntentForDeepLinkedInfo reads getIntent and would otherwise skip the new URI.
        setIntent(newIntent);
        hasProcessedDeepLink = false;
        processIntentForDeepLinkedInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashLogManager.getInstance().leaveBreadcrumb("onCreate");
        // A null saved state means a fresh launch rather than a recreation; only then is a
        // deep-linked account logged out.
        if (savedInstanceState == null) {
            CrashLogManager.getInstance().leaveBreadcrumb("onCreate savedInstance Null");
            // a deep-linked session doesn't carry over to a fresh start
            AccountType accountType = UserManager.getInstance().getActiveUserAccountType();
            if (accountType == AccountType.DEEP_LINKED) {
                DataManager.getInstance().logout();
            }
        } else {
            CrashLogManager.getInstance().leaveBreadcrumb("onCreate savedInstance not null");
            // These four flags are restored before processIntentForDeepLinkedInfo and the
            // force-update check below, which both read them.
            hasProcessedDeepLink = savedInstanceState.getBoolean("MainActivity.KEY_HAS_PROCESSED_DEEP_LINK");
            isShowingBlockingActivity = savedInstanceState.getBoolean("MainActivity.KEY_IS_SHOWING_BLOCKING_ACTIVITY");
            isForceupShown = savedInstanceState.getBoolean("MainActivity.KEY_IS_FORCEUP_SHOWN");
            overlayFirstStepPassed = savedInstanceState.getBoolean("MainActivity.KEY_IS_OVERLAY_FIRST_STEP_PASSED");

        }

        // Registered before any view setup so that edits broadcast while the screen is being built
        // are not missed.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceieverFeaturedCards, getBroadcastIntentFilter());

        // The content, error and loading views are given to the parent, whose setViewMode switches
        // between them.
        setQxContentView(findViewById(R.id.container_view));
        setErrorView(findViewById(R.id.error_view));
        View loadingView = findViewById(R.id.refreshing_view);
        setLoadingView(loadingView);
        setupBlurOverlay();
        // The loading text view must exist before any setIs* call, because each of those sets its
        // text first.
        loadingTextView = (TextView) loadingView.findViewById(R.id.refreshing_text_view);

        // The drawer and its list are built before the intent is parsed, because that path can
        // reach showLoadingView and setDrawerLockMode, which use the drawer.
        setUpDrawer();

        setUpNavDrawerListView();

        processIntentForDeepLinkedInfo();

        isMainActivityCreated = true;
        OneTrustHelper.INSTANCE.initOneTrustSdkAndShowBannerActivity(this, this);

        // Force-update setup runs only when no deep link was parsed, the user has not signed out,
        // and it has not already run in this activity instance or before a recreation.
        if (!hasProcessedDeepLink && !isUserLoggedOut && !isForceupShown) {
            initializeForceUp();
            AppParameters.resetForceupAndAuthFlags(this);
            registerForceupReceiver();
            isForceupShown = true;
        }
        
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        updateNavDrawerNotificationIcon();


        // The empty avatar shows when both the CME hint and the discover-more dismissal are false;
        // otherwise the avatar with a circle shows.
        if (!UserManager.getInstance().getCmeOverlay() && !UserManager.getInstance().getFeedCardDiscoverMoreDismissed()) {
            drawerToggle.setHomeAsUpIndicator(R.drawable.avatar_empty);
        } else {
            drawerToggle.setHomeAsUpIndicator(R.drawable.avatar_with_circle);
        }
        // Turning off the drawer indicator makes the toggle show the avatar set above instead of
        // the usual three-line icon.
        drawerToggle.setDrawerIndicatorEnabled(false);
        
        drawerToggle.syncState();


        floatingSearchView = (FloatingSearchView) findViewById(R.id.floating_search_view);
        // The search bar's menu button opens the same drawer as the toolbar button.
        floatingSearchView.attachNavigationDrawerToMenuButton(drawerLayout);

        // The clear button is replaced so that clearing the text also sends an empty query to the
        // selected search tab; when the search page has no live fragment, the tap does nothing.
        ImageView clearButton = floatingSearchView.findViewById(R.id.clear_btn);
        if(clearButton != null) {
            clearButton.setOnClickListener(view -> {
                SearchFragment searchFragment = (SearchFragment) tabAdapter.getRegisteredFragment(TabPage.SEARCH.ordinal());
                if(searchFragment != null) {
                    floatingSearchView.setSearchText("");
                    searchFragment.putSearchQueryForCurrentlySelectedTab("");
                    searchFragment.notifyCurrentlySelectedTabSearchButtonPressed();
                }
            });
        }
        floatingSearchView.setOnMenuItemClickListener(new FloatingSearchView.OnMenuItemClickListener() {
            @Override
            public void onActionMenuItemSelected(MenuItem item) {
                // The settings item opens search options with request code 1, carrying the current
                // options; onActivityResult applies the returned options.
                if (item.getItemId() == R.id.search_settings) {
                    Intent intent = new Intent(MainActivity.this, FragmentContainerActivity.class);
                    intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_SEARCH_OPTIONS");

                    SearchFragment searchFragment = (SearchFragment) tabAdapter.getRegisteredFragment(MainActivity.TabPage.SEARCH.ordinal());
                    SearchOptions searchOptions = searchFragment.getSearchOptions();
                    intent.putExtra("SearchOptionsFragment.KEY_SEARCH_OPTIONS", searchOptions);

                    startActivityForResult(intent, 1);
                }
            }
        });

        // Query changes are not acted on; a search runs only from onSearchAction.
        floatingSearchView.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(String oldQuery, String newQuery) {

            }
        });

        floatingSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
                // suggestions aren't used
            }

            @Override
            public void onSearchAction(String currentQuery) {
                // The submitted query goes to whichever search tab is selected. When the search
                // page has no live fragment, the submission is dropped.
                SearchFragment searchFragment = (SearchFragment) tabAdapter.getRegisteredFragment(TabPage.SEARCH.ordinal());
                if (searchFragment != null) {
                    searchFragment.putSearchQueryForCurrentlySelectedTab(currentQuery);
                    searchFragment.notifyCurrentlySelectedTabSearchButtonPressed();
                }
            }
        });

        viewPager = findViewById(R.id.main_tab_view_pager);
        tabAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(tabAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // also updates currentPosition
                tabAdapter.getPageTitle(position);
                // A null page name, which the followed tab gives, sends no page view.
                if (getPageNameForOmniture() != null) {
                    ReadOmnitureHelper.sendPageView(getPageNameForOmniture());
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // setUpTabs must run before setActiveTab, because setActiveTab checks an item in the
        // bottom bar that setUpTabs creates.
        setUpTabs();

        if (savedInstanceState == null) {
            setActiveTab(TabPage.FEATURED);
        } else {
            // The saved pager index is mapped back to its tab and defaults to 0, the featured tab,
            // when it is missing.
            setActiveTab(TabPage.values()[savedInstanceState.getInt("MainActivity.KEY_CURRENT_TAB_INDEX", 0)]);
        }


        // A signed-in user also gets a notification-settings fetch and a badge update on the
        // followed tab, if that fragment exists yet.
        if (UserManager.getInstance().getActiveUserId() != null) {
            AnalyticsManager.getInstance().trackFirebaseEvent(getString(R.string.in_app_msg_user_logged_in));
            AnalyticsManager.getInstance().inAppMsgTriggerEvent(getString(R.string.in_app_msg_user_logged_in));
            fetchNotificationSettings();
            if (myFollowedPapersFragment != null) {
                myFollowedPapersFragment.updateMyFollowedTabBadges();
            }
        } else {
            AnalyticsManager.getInstance().trackFirebaseEvent(getString(R.string.in_app_msg_user_logged_out));
            AnalyticsManager.getInstance().inAppMsgTriggerEvent(getString(R.string.in_app_msg_user_logged_out));
        }

        // Runs last so the root view and the content container it posts to are already in place.
        openChangelogPopupDialog();
    }

    /**
     * The blur is attached to the root layout but left disabled; the overlay methods turn it on
     * when they show. Auto-update redraws the blur as the content under it changes.
     */
    private void setupBlurOverlay() {
        blurOverlay = findViewById(R.id.blur_view);
        float radius = 2f;

        View decorView = getWindow().getDecorView();
        ViewGroup rootView = decorView.findViewById(R.id.test_main_layout);

        Drawable windowBackground = decorView.getBackground();

        blurOverlay.setupWith(rootView, new RenderScriptBlur(this))
                .setFrameClearDrawable(windowBackground)
                .setBlurRadius(radius)
                .setBlurEnabled(false)
                .setBlurAutoUpdate(true);

        blurOverlay.invalidate();
    }

    /**
     * Determines if the user should see the changelog changes first
     */
    private void openChangelogPopupDialog() {
        // The changelog shows only for a signed-in user, only when the configured popup version
        // string equals the fixed literal, and only when the last version the user saw differs
        // from it.
        if (UserManager.getInstance().getDbUser() != null &&
                getString(R.string.popup_app_version_to_show).equals("9.8.1.0") &&
                !UserManager.getInstance().getLastChangelogAppVersion().equals(getString(R.string.popup_app_version_to_show))) {
            // Posting to the container waits until the view is attached, because the popup is
            // anchored to the root view.
            findViewById(R.id.container_view).post(() -> {
                changelogPopupWindow = UIUtils.Companion.createChangeLogPopup(this, findViewById(android.R.id.content).getRootView(), true, true, true, true);
            });
        }
    }

    /**
     * Updates the drawer icon depending on whether the CME or feed customization hints are still pending.
     */
    public void updateNavDrawerNotificationIcon() {
        // We only do the rest if the nav drawer has been initialized.
        if (drawerToggle != null) {
            if(!UserManager.getInstance().getCmeOverlay() && !UserManager.getInstance().getFeedCardDiscoverMoreDismissed()) {
                drawerToggle.setHomeAsUpIndicator(R.drawable.avatar_empty);
            } else {
                drawerToggle.setHomeAsUpIndicator(R.drawable.avatar_with_circle);
            }
            // sync state necessary if drawer icon is changed dynamically
            drawerToggle.setDrawerIndicatorEnabled(false);

            drawerToggle.syncState();
        }
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered after the parent's teardown; it was registered in onCreate
        // and lives as long as the activity.
        super.onDestroy();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceieverFeaturedCards);
    }

    /**
     * After a successful refresh with consents outstanding, consent approval opens. Otherwise, for
     * an unvalidated user in the foreground, only the shared prompt-shown flag is set, so the
     * check passes once per data manager instance.
     */
    private void didRefresh(boolean success) {
        DBUser dbUser = UserManager.getInstance().getDbUser();
        if (success && dbUser.getConsentsToRequestFilteredForApp() != null &&
                !dbUser.getConsentsToRequestFilteredForApp().isEmpty()) {
            startRequiredExplicitConsents();
        } else if(isActivityForeground && dbUser.getIsValidated() != null && !dbUser.getIsValidated()
                && !DataManager.getInstance().hasShownConfirmEmailPrompt) {
            DataManager.getInstance().hasShownConfirmEmailPrompt = true;
        }
    }

    /**
     * The loading view shows the generic loading text while a link resolves. When that ends for a
     * regular account, the loading view goes to whichever refresh or auth task is still running,
     * or is hidden if none is.
     */
    private void setIsLoadingAbstract(boolean isLoadingAbstract) {
        loadingTextView.setText(R.string.loading);
        showLoadingView(isLoadingAbstract);

        if (isLoadingAbstract == false && UserManager.getInstance().getActiveUserAccountType() == AccountType.REGULAR) {
            // we finished but may still be fetching data for the existing user,
            // so keep the loading view up with the matching message

            if (DataManager.getInstance().isTaskCurrentlyRunning("HomepageFeedFragment.TASK_ID_REFRESH_ALL")) {
                setIsRefreshing(true);
            } else if (DataManager.getInstance().isTaskCurrentlyRunning("HomepageFeedFragment.TASK_ID_VALIDATE_AUTH_KEY")) {
                setIsCheckingAuth(true);
            } else {
                setIsCheckingAuth(false);
                setIsRefreshing(false);
            }
        }
    }

    /**
     * Hiding is skipped while a refresh is running. For example, when auth finishes first, the
     * loading view stays up and setIsRefreshing hides it later.
     */
    private void setIsCheckingAuth(boolean isChecking) {
        if (isChecking == false && DataManager.getInstance().isTaskCurrentlyRunning("HomepageFeedFragment.TASK_ID_REFRESH_ALL") == true) {
            // keep the "checking user" screen up as it seems that we're still refreshing
            return;
        }

        loadingTextView.setText(R.string.checking_auth_key);
        showLoadingView(isChecking);
    }

    /**
     * The mirror of setIsCheckingAuth: when refresh ends while auth validation is still running,
     * the loading view stays up until the auth callback hides it.
     */
    private void setIsRefreshing(boolean isRefreshing) {
        if (isRefreshing == false && DataManager.getInstance().isTaskCurrentlyRunning("HomepageFeedFragment.TASK_ID_VALIDATE_AUTH_KEY") == true) {
            // keep the "refreshing" screen up as it seems that we're still checking the auth key
            return;
        }

        loadingTextView.setText(R.string.refreshing);
        showLoadingView(isRefreshing);
    }

    /**
     * Locking the drawer closed while loading stops menu actions during a refresh; the toggle is
     * then synced so its icon matches the new lock state.
     */
    private void showLoadingView(boolean isShowing) {
        isShowingLoadingView = isShowing;

        if (isShowing) {
            setViewMode(ViewMode.LOADING);
            setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            setViewMode(ViewMode.IDLE);
            setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        if (drawerToggle != null) {
            drawerToggle.syncState();
        }

    }

    private void setDrawerLockMode(int mode) {
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(mode);
        }
    }

    /**
     * Starts onboarding with request code 6, so its return sets didBackOutOfOnboarding.
     * isMainActivityCreated is passed first and then cleared, so only the first start after
     * creation reports true.
     */
    private void startOnboardingActivity(boolean showDialog) {
        isShowingBlockingActivity = true;

        Intent intent = new Intent(MainActivity.this, OnboardingContainerActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_MAIN_ONBOARDING");
        intent.putExtra("EXTRA_IS_USER_LOGGED_OUT", isUserLoggedOut);
        intent.putExtra("EXTRA_IS_MAIN_ACTIVITY_CREATED", isMainActivityCreated);
        intent.putExtra("EXTRA_KEY_SHOW_SSO_ERROR_DIALOG", showDialog);
        startActivityForResult(intent, 6);
        isMainActivityCreated = false;
    }

    /**
     * Request code 9 makes its return set didBackOutOfConsentsScreen, which onResume uses to
     * finish the app if consents are still outstanding.
     */
    private void startRequiredExplicitConsents() {
        isShowingBlockingActivity = true;

        Intent intent = new Intent(MainActivity.this, FragmentContainerActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_CONSENT_APPROVAL");
        startActivityForResult(intent, 9);
    }

    private void startAddAdditionalSpecialties() {

        // Returns early while any blocking screen is open, so repeated refresh results cannot
        // stack setup screens.
        if (isShowingBlockingActivity) {
            return;
        }

        isShowingBlockingActivity = true;

        DBUser dbUser = UserManager.getInstance().getDbUser();

        Intent intent = new Intent(MainActivity.this, FragmentContainerActivity.class);

        if (dbUser != null) {
            // One specialty or fewer leads to the specialties editor in onboarding mode; more than
            // one leads to institution setup. With no user, the intent carries no fragment type.
            if (dbUser.getSpecialties() != null && dbUser.getSpecialties().size() <= 1) {
                intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_SPECIALTIES");
                intent.putExtra("KEY_IS_FROM_ONBOARDING", true);
            } else {
                intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_ADD_INSTITUTION");
                intent.putExtra("KEY_ONBOARDING_SETUP", true);
            }
        }

        // Request code 12 only clears the blocking flag on return, which onActivityResult already
        // does for every request.
        startActivityForResult(intent, 12);
    }

    @Override
    public void onRecyclerViewRowItemClicked(QxRecyclerViewRowItem rowItem, QxRecyclerViewAdapter adapter, View view, int rowNumber) {
        // A row without a tag keeps any earlier selection; the drawer always closes, and
        // onDrawerClosed runs the stored action.
        String menuTag = rowItem.tag;
        if (menuTag != null) {
            selectedNavItemTag = menuTag;
        }

        drawerLayout.closeDrawers();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Sync the toggle state after onRestoreInstanceState has occurred.
        if (drawerToggle != null) {
            // Syncing after restore matches the toggle icon to the drawer's restored open or
            // closed state.
            drawerToggle.syncState();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys are the ones onCreate reads back; the pager index restores the selected tab.
        outState.putBoolean("MainActivity.KEY_HAS_PROCESSED_DEEP_LINK", hasProcessedDeepLink);
        outState.putBoolean("MainActivity.KEY_IS_SHOWING_BLOCKING_ACTIVITY", isShowingBlockingActivity);
        outState.putBoolean("MainActivity.KEY_IS_FORCEUP_SHOWN", isForceupShown);
        outState.putBoolean("MainActivity.KEY_IS_OVERLAY_FIRST_STEP_PASSED", overlayFirstStepPassed);

        if (viewPager != null) {
            outState.putInt("MainActivity.KEY_CURRENT_TAB_INDEX", viewPager.getCurrentItem());
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The drawer is filled here only once, for a regular account, and only when no featured
        // refresh is pending, which matches the rule in setUpNavDrawerListView.
        if (UserManager.getInstance().getActiveUserAccountType() == AccountType.REGULAR) {
            if (navListAdapter.getHasBeenInitialized() == false) {
                if(DataManager.getInstance().getShouldRefreshFeatured() == false) {
                    // don't populate nav drawer if we need to receive the updated feed and create new cards without knowing if we'll show a specialty overlay
                    populateNavDrawer();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        
        // Each resume logs a screen-view analytics event with a fixed item name and content type.
        Bundle pageBundle = new Bundle();
        pageBundle.putString("item_name", "main_screen");
        pageBundle.putString("content_type", "screen");
        AnalyticsManager.getInstance().trackFirEvent("qx_screen_view", pageBundle);


        DBUser dbUser = UserManager.getInstance().getDbUser();
        // The page view is skipped while a deep link, notification or link resolution is pending,
        // because that navigation will leave this screen.
        if(dbUser != null && notificationToProcess == null && deepLinkedItemToProcess == null && isFetchingProperDeepLinkLink == false && getPageNameForOmniture() != null) {
            ReadOmnitureHelper.sendPageView(getPageNameForOmniture());
        }

        // Notification settings are fetched again only for a signed-in user with notifications
        // enabled at system level and a featured refresh pending.
        if(dbUser != null && NotificationManagerCompat.from(this).areNotificationsEnabled()&&  DataManager.getInstance().getShouldRefreshFeatured()) {
            fetchNotificationSettings();
        }

        if (badgeDrawable != null) {
            badgeDrawable.setVisible(checkForFollowingItemsBadge());
        }

        AccountType accountType = UserManager.getInstance().getActiveUserAccountType();

        CrashLogManager.getInstance().leaveBreadcrumb("main activity onResume: account type " + accountType.toString());

        // The branches are checked in order. A deep-linked user who backed out of the paper viewer
        // is logged out; a non-regular user who backed out of onboarding closes the app; a missing
        // account starts onboarding unless a blocking screen is already open.
        if (accountType == AccountType.DEEP_LINKED &&
                didBackOutOfAbstractViewer == true && deepLinkedItemToProcess == null && notificationToProcess == null) {
            // logout the deep linked user since back has been pressed
            DataManager.getInstance().logoutFromTheApp(this);
            isUserLoggedOut = true;
            startOnboardingActivity(false);
        } else if (accountType != AccountType.REGULAR && didBackOutOfOnboarding == true && deepLinkedItemToProcess == null && notificationToProcess == null) {
            // the user has backed out without finishing setting up their account,
            // so let's just finish up the app
            finish();
            return;
        } else if (accountType == AccountType.NONE) {
            // Returns whether or not onboarding started, so an account-less user never reaches the
            // session, cookie or drawer steps below.
            if (isShowingBlockingActivity == false) {
                startOnboardingActivity(false);
            }
            return;
        } else if (accountType == AccountType.REGULAR) {
            DBUser dbUser2 = UserManager.getInstance().getDbUser();

            // A regular user who left the consent screen with consents still outstanding cannot
            // use the app, so the activity finishes.
            if (didBackOutOfConsentsScreen == true &&
                    dbUser2.getConsentsToRequestFilteredForApp() != null &&
                    !dbUser2.getConsentsToRequestFilteredForApp().isEmpty()) {
                // the user has backed out without accepting consents. Finish up the
                // app
                finish();
                return;
            }
        }

        // The back-out flags are cleared only after the checks above, so each back-out affects
        // exactly one resume.
        didBackOutOfOnboarding = false;
        didBackOutOfAbstractViewer = false;
        didBackOutOfConsentsScreen = false;

        // while the proper link is still being fetched, wait for it before launching anything
        if (!isFetchingProperDeepLinkLink) {
            // A regular account runs its pending navigation through processAccount. A session is
            // prepared only for users not yet migrated to single sign-on and only when online;
            // offline shows the error view and dialog.
            if (accountType == AccountType.REGULAR) {
                processAccount();
                if(InternetConnectivityManager.getInstance().isConnectedToInternet()) {
                    if (!UserManager.getInstance().getIsSSOMigratedUser()) {
                        showLoadingView(true);
                        new SSOUtils();
                        SSOUtils.Companion.prepareUserSession(MainActivity.this, this::onCompletion, this::onProgressChanged);
                    }
                } else {
                    setViewMode(ViewMode.ERROR);

                    noInternetConnectionDialog();
                }
            } else if (accountType == AccountType.DEEP_LINKED) {
                if (deepLinkedItemToProcess != null) {
                    processPendingDeepLink();
                } else if (notificationToProcess != null) {
                    processPendingPn();
                }
            }
        }

        if(isUserLoggedOut != true) {
            // The stored session cookie has its name prefix and whitespace removed before being
            // handed to the auth library; both callbacks ignore the result.
            String cookieString = DataManager.getInstance().getMedsessionCookie().replace("med_session=", "").trim();
            DorvoLia.auth().cookieLogin(cookieString, "galverenDefinedCookie", new VFAuthService.CookieLoginCallback() {
                @Override
                public void onError(NetworkError networkError) {

                }

                @Override
                public void onSuccess(CookieLoginResponse cookieLoginResponse) {

                }
            });

            // The drawer is rebuilt on every resume unless the user has signed out, so menu labels
            // reflect the latest flags.
            populateNavDrawer();
        }



        // The same icon rule as onCreate is applied again because the CME and discover-more flags
        // may have changed on another screen.
        if (!UserManager.getInstance().getCmeOverlay() && !UserManager.getInstance().getFeedCardDiscoverMoreDismissed()) {
            drawerToggle.setHomeAsUpIndicator(R.drawable.avatar_empty);
        } else {
            drawerToggle.setHomeAsUpIndicator(R.drawable.avatar_with_circle);
        }
        drawerToggle.syncState();

        // The customize-feed overlay shows on each resume until a tap on it clears the flag.
        if(UserManager.getInstance().getCustomizeFeedOverlay()) {
            showCustomizeFeedOverlay();
        }

        // onPause dismisses a showing changelog, so a popup that exists but is hidden is built
        // again here.
        if(changelogPopupWindow != null && !changelogPopupWindow.isShowing()) {
            openChangelogPopupDialog();
        }

        ctaCardsFollowedSnackbar();
        // Cleared after the first resume, so later deep links no longer reset the force-update and
        // auth flags.
        isMainActivityCreated = false;
        AnalyticsManager.getInstance().trackScreenName(this, "enter_feature_feed_screen");
    }

    /**
     * Determines which snackbar message appears after a user has followed the last item in a cta card
     */
    private void ctaCardsFollowedSnackbar() {
        // Runs only when at least one follow counter is non-zero. Journals win over keywords and
        // keywords over collections, and all three counters are reset afterwards, so
        // lower-priority counts are dropped.
        if(DataManager.getInstance().ctaCardJournalsItemsSaved != 0 ||
                DataManager.getInstance().ctaCardKeywordsItemsSaved != 0 ||
                DataManager.getInstance().ctaCardCollectionsItemsSaved != 0) {
            int savedNum = 0;
            String savedMessageString = "";
            MyFollowersTab tab = MyFollowersTab.JOURNALS;

            if (DataManager.getInstance().ctaCardJournalsItemsSaved > 0) {
                savedNum = DataManager.getInstance().ctaCardJournalsItemsSaved;
                tab = MyFollowersTab.JOURNALS;
                savedMessageString = " Journal";
            } else if (DataManager.getInstance().ctaCardKeywordsItemsSaved > 0) {
                savedNum = DataManager.getInstance().ctaCardKeywordsItemsSaved;
                tab = MyFollowersTab.KEYWORDS;
                savedMessageString = " Keyword";
            } else if (DataManager.getInstance().ctaCardCollectionsItemsSaved > 0) {
                savedNum = DataManager.getInstance().ctaCardCollectionsItemsSaved;
                tab = MyFollowersTab.COLLECTIONS;
                savedMessageString = " Collection";
            }

            // Adds the plural 's' to the snackbar if needed
            savedMessageString = savedNum > 1 ? savedMessageString + "s" : savedMessageString;
            // Copied into a variable assigned once so the snackbar action lambda can capture it;
            // the action opens that sub-tab on the followed page.
            MyFollowersTab followersTab = tab;
            UIUtils.Companion.createSnackbar(this, (CoordinatorLayout) findViewById(R.id.main_tab_coorinator_layout), savedNum + savedMessageString + " followed", getString(R.string.featured_feed_snackbar_action), view -> {
                setFollowedActiveTab(followersTab);
            }).show();

            DataManager.getInstance().ctaCardJournalsItemsSaved = 0;
            DataManager.getInstance().ctaCardKeywordsItemsSaved = 0;
            DataManager.getInstance().ctaCardCollectionsItemsSaved = 0;
        }
    }

    /**
     * Returns true only when consent approval was started, which happens when the user has at
     * least one consent filtered for the app.
     */
    private boolean showConsentsIfAvailable() {
        DBUser dbUser = UserManager.getInstance().getDbUser();

        if (dbUser.getConsentsToRequestFilteredForApp() != null &&
                !dbUser.getConsentsToRequestFilteredForApp().isEmpty()) {
            // show the consent approval
            startRequiredExplicitConsents();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onCompletion(boolean validationApproved) {

        // Session callbacks may arrive off the main thread, so the view work is moved to the UI
        // thread; the approval result is not used.
        runOnUiThread(() -> {
            setViewMode(ViewMode.IDLE);
            showLoadingView(false);

            // Instructions may open only after the loading view is hidden, because
            // openInstructionalOverlays requires the IDLE view mode set just above.
            if(DataManager.getInstance().getIsFeaturedInsturctionEnabled()) {
                openInstructionalOverlays();
            }
        });
    }

    @Override
    public void onProgressChanged(boolean inProgress) {
        // Progress updates are ignored while migration runs, so the migration flow's own state is
        // not overwritten.
        if(!SSOUtils.Companion.isMigrationInProgress()) {
            boolean finalInProgress = inProgress;
            runOnUiThread(() -> showLoadingView(finalInProgress));
        }
    }

    private void noInternetConnectionDialog() {

        // The error view and dialog are delayed by 300 ms on the main looper; a resume that sets
        // view modes at once is settled before they appear.
        Handler handler = new Handler(Looper.getMainLooper());

        handler.postDelayed(() -> {
            setViewMode(ViewMode.ERROR);
            showErrorDialog(R.string.no_internet, R.string.no_internet_message);
        }, 300);
    }

    public void processAccount() {
        // A running refresh or auth task keeps its loading message. Only when neither runs is the
        // loading view cleared, and consents are then shown if no auth check, featured refresh,
        // link or notification is pending.
        if (DataManager.getInstance().isTaskCurrentlyRunning("HomepageFeedFragment.TASK_ID_REFRESH_ALL")) {
            setIsRefreshing(true);
        } else if (DataManager.getInstance().isTaskCurrentlyRunning("HomepageFeedFragment.TASK_ID_VALIDATE_AUTH_KEY")) {
            setIsCheckingAuth(true);
        } else {
            setIsCheckingAuth(false);
            setIsRefreshing(false);

            if (isShowingBlockingActivity == false &&
                    DataManager.getInstance().shouldValidateAuthKey() == false &&
                    DataManager.getInstance().getShouldRefreshFeatured() == false &&
                    deepLinkedItemToProcess == null && notificationToProcess == null) {
                showConsentsIfAvailable();
            }
        }

        // Pending navigation waits while a blocking screen is open; the next resume after that
        // screen returns will run it.
        if (isShowingBlockingActivity == false) {
            if (deepLinkedItemToProcess != null) {
                processPendingDeepLink();
            } else if (notificationToProcess != null) {
                processPendingPn();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pending navigation is dropped when the screen leaves the foreground, so a link that did
        // not run is not replayed on a later resume.
        deepLinkedItemToProcess = null;
        notificationToProcess = null;

        if(changelogPopupWindow != null && changelogPopupWindow.isShowing()) {
            changelogPopupWindow.dismiss();
        }

    }

    /**
     * Maps the pending deep link's type to a screen or tab and then clears it. A NONE or unknown
     * type clears it without navigating.
     */
    private void processPendingDeepLink() {
        if (deepLinkedItemToProcess == null) {
            return;
        }

        // On the first run after creation, the force-update and auth flags are reset here because
        // onCreate skipped its own reset when a deep link was parsed.
        if (isMainActivityCreated == true) {
            AppParameters.resetForceupAndAuthFlags(this);
        }

        if (deepLinkedItemToProcess.deepLinkType != DeepLinkedItem.DeepLinkType.NONE) {
            switch (deepLinkedItemToProcess.deepLinkType) {
                case PAPER:
                    // go to abstract view
                    if (deepLinkedItemToProcess.doi != null && !deepLinkedItemToProcess.doi.isEmpty()) {
                        launchAbstractForPaper(deepLinkedItemToProcess.doi, deepLinkedItemToProcess.promotionId);
                    } else {
                        launchAbstractForPaper(deepLinkedItemToProcess.paperId, deepLinkedItemToProcess.promotionId);
                    }
                    break;
                case COMMENT:
                    // go to abstract view
                    launchAbstractForPaper(deepLinkedItemToProcess.paperId, deepLinkedItemToProcess.promotionId);
                    break;
                case JOURNAL:
                    // go to journal article list view
                    launchJournal(deepLinkedItemToProcess.itemIdentifier);
                    break;
                case KEYWORD:
                    // go to keyword article list view
                    launchKeyword(deepLinkedItemToProcess.itemIdentifier);
                    break;
                case COLLECTION:
                    // go to collection screen
                    launchLabelCollection(deepLinkedItemToProcess.itemIdentifier, deepLinkedItemToProcess.promotionId);
                    break;
                case JOURNAL_EDIT:
                    // go to edit journal following screen
                    launchJournalEdit();
                    break;
                case KEYWORD_EDIT:
                    // go to edit keyword following screen
                    launchKeywordEdit();
                    break;
                case COLLECTION_EDIT:
                    // go to edit collection following screen
                    launchCollectionEdit();
                    break;
                case FEATURED:
                    // go to featured screen
                    setActiveTab(TabPage.FEATURED);
                    break;
                case NOTIFICATIONS:
                    launchNotificationsSettings();
                    break;
                case EDIT_PROFILE:
                    showEditProfileScreen();
                    break;
                case CME:
                    launchCme();
                    break;
                case FAVORITES:
                    // go to personal collections
                    setActiveTab(TabPage.FAVORITES);
                    break;
                case SEARCH:
                    // passes data to the search screen
                    launchSearchScreen(deepLinkedItemToProcess.searchTerm);
                    break;
                case DASHBOARD:
                    showMyDashboardScreen(null, deepLinkedItemToProcess.nickName);
                    break;
                default:
                    break;
            }
        }

        deepLinkedItemToProcess = null;
    }

    /**
     * Maps the pending notification's type to a screen or tab and then clears it; summary types
     * switch tabs instead of opening items.
     */
    private void processPendingPn() {
        if (notificationToProcess == null) {
            return;
        }

        if (notificationToProcess.notificationType != QxNotification.NotificationType.NONE) {
            switch (notificationToProcess.notificationType) {
                case PAPER:
                    // go to abstract view
                    launchAbstractForPaper(notificationToProcess.paperId, null);
                    break;
                case COMMENT:
                    // go to abstract view
                    launchAbstractForPaper(notificationToProcess.paperId, null);
                    break;
                case JOURNAL:
                    // go to journal article list view
                    launchJournal(notificationToProcess.itemIdentifier);
                    break;
                case KEYWORD:
                    // go to keyword article list view
                    launchKeyword(notificationToProcess.itemIdentifier);
                    break;
                case COLLECTION:
                    // go to collection screen
                    launchLabelCollection(notificationToProcess.itemIdentifier,
                            deepLinkedItemToProcess != null ? deepLinkedItemToProcess.promotionId : null);
                    break;
                case FOLLOWER:
                    // go to follower screen
                    launchPersonalLabelCollection(notificationToProcess.itemIdentifier);
                    break;
                case SUMMARY_PAPER:
                    // go to featured screen
                    setActiveTab(TabPage.FEATURED);
                    break;
                case SUMMARY_COMMENT:
                    // go to featured screen
                    setActiveTab(TabPage.FEATURED);
                    break;
                case SUMMARY_JOURNAL:
                    // go to journal following screen
                    setActiveTab(TabPage.FOLLOWED);
                    break;
                case SUMMARY_KEYWORD:
                    // go to keyword following screen
                    setActiveTab(TabPage.FOLLOWED);
                    break;
                case SUMMARY_COLLECTION:
                    // go to collection following screen
                    setActiveTab(TabPage.FOLLOWED);
                    break;
                case SUMMARY_FOLLOWER:
                    // go to follow screen
                    setActiveTab(TabPage.FAVORITES);
                    break;
                default:
                    break;
            }
        }

        notificationToProcess = null;
    }

    private void launchAbstractForPaper(String identifier, String promotionId) {
        // Identifiers that parse as a long go out as a numeric id and all others as a DOI. For
        // example, "12345" is sent under KEY_ITEM_ID, while a DOI string fails to parse, leaves 0
        // and is sent under KEY_DOI_ITEM_ID; "0" is also sent as a DOI.
        long pmid = 0;
        try {
            pmid = Long.parseLong(identifier);
        } catch (Exception e) {
            e.printStackTrace();
            pmid = 0;
        }

        Intent qxArticleLaunchIntent = new Intent(this, ItemViewerActivity.class);

        if (pmid != 0) {
            qxArticleLaunchIntent.putExtra("KEY_ITEM_ID", pmid);
        } else {
            qxArticleLaunchIntent.putExtra("KEY_DOI_ITEM_ID", identifier);
        }

        qxArticleLaunchIntent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_PAPER_ABSTRACT");
        qxArticleLaunchIntent.putExtra("KEY_ORIGINATING_SCREEN_TYPE_ORDINAL", DBPromotion.ScreenType.EXTERNAL.ordinal());

        // A promotion is attached only when an id is given; its numeric paper id is set only when
        // the identifier parsed.
        if (promotionId != null)
        {
            final APIPromotion promotion = new APIPromotion();
            promotion.identifier = promotionId;
            promotion.viewLocation = DBPromotion.ScreenType.EXTERNAL.getPromotionViewLocation();
            if (pmid != 0) {
                promotion.pmidToPromote = pmid;
            }

            qxArticleLaunchIntent.putExtra("KEY_PROMOTION", promotion);
        }


        // Request code 7 makes the viewer's return set didBackOutOfAbstractViewer, which logs out
        // a deep-linked user with nothing pending.
        startActivityForResult(qxArticleLaunchIntent, 7);
    }

    private void launchJournal(String identifier) {
        // A null id falls back to the followed tab. Any other value must be a decimal long,
        // because Long.valueOf throws NumberFormatException otherwise.
        if (identifier == null) {
            // if we're missing the journal id, just show the following screen
            setActiveTab(TabPage.FOLLOWED);
            return;
        }

        long journalId = Long.valueOf(identifier);
        Intent journalIntent = new Intent(this, FragmentContainerActivity.class);
        journalIntent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_FEED_JOURNAL_PAPER");
        journalIntent.putExtra("JournalFeedPapersFragment.KEY_JOURNAL_ID", journalId);

        startActivity(journalIntent);
    }

    private void launchLabelCollection(String identifier, String promotionId) {
        if (identifier == null) {
            // if we're missing the collection id, just show the following screen
            setActiveTab(TabPage.FOLLOWED);
            return;
        }

        long collectionId = Long.valueOf(identifier);
        Intent collectionIntent = new Intent(this, FragmentContainerActivity.class);
        collectionIntent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_FEED_COLLECTION_PREVIEW");
        collectionIntent.putExtra("ARG_API_COLLECTION_ID", collectionId);
        // Collections opened from a link commit follow changes right away and are marked as
        // deep-linked; an empty promotion id is left out.
        collectionIntent.putExtra("ARG_COMMIT_CHANGES_IMMEDIATELY", true);
        collectionIntent.putExtra("ARG_IS_DEEP_LINKED", true);
        if (promotionId != null && !promotionId.isEmpty()) {
            collectionIntent.putExtra("ARG_PROMOTION_ID", promotionId);
        }

        startActivity(collectionIntent);
    }

    private void launchPersonalLabelCollection(String identifier) {
        Intent collectionIntent = new Intent(this, FragmentContainerActivity.class);
        collectionIntent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_PERSONAL_COLLECTION");
        collectionIntent.putExtra("ARG_COLLECTION_ID", identifier);

        startActivity(collectionIntent);
    }

    private void launchKeyword(String identifier) {
        if (identifier == null) {
            // if we're missing the keyword id, just show the following screen
            setActiveTab(TabPage.FOLLOWED);
            return;
        }

        long keywordId = Long.valueOf(identifier);
        Intent keywordIntent = new Intent(this, FragmentContainerActivity.class);
        keywordIntent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_FEED_KEYWORD_PAPER");
        keywordIntent.putExtra("JournalFeedPapersFragment.KEY_KEYWORD_ID", keywordId);

        startActivity(keywordIntent);
    }

    private void launchJournalEdit() {
        Intent journalEditIntent = new Intent(this, FragmentContainerActivity.class);
        journalEditIntent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_JOURNALS");

        startActivity(journalEditIntent);
    }

    private void launchCollectionEdit() {
        Intent collectionEditIntent = new Intent(this, FragmentContainerActivity.class);
        collectionEditIntent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_COLLECTIONS");

        startActivity(collectionEditIntent);
    }

    private void launchKeywordEdit() {
        Intent keywordEditIntent = new Intent(this, FragmentContainerActivity.class);
        keywordEditIntent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_KEYWORDS");

        startActivity(keywordEditIntent);
    }

    private void launchNotificationsSettings() {
        Intent notificationsSettingsIntent = new Intent(this, FragmentContainerActivity.class);
        notificationsSettingsIntent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_SETTINGS_NOTIFICATIONS");

        startActivity(notificationsSettingsIntent);
    }

    /**
     * The tab is switched first so the search page can be created. If it still has no live
     * fragment, the term is stored for instantiateItem; otherwise the first search tab is selected
     * and the search runs at once, with null treated as empty.
     */
    private void launchSearchScreen(String searchTerm) {
        setActiveTab(TabPage.SEARCH);
        SearchFragment searchFragment = (SearchFragment) tabAdapter.getRegisteredFragment(TabPage.SEARCH.ordinal());
        if (searchFragment == null) {
            // set it on creation
            searchTermToPlaceOnSearchFragment = searchTerm;
        } else {
            searchFragment.setTabSelected(0, false);
            searchFragment.putSearchQueryForCurrentlySelectedTab(searchTerm != null ? searchTerm : "");
            floatingSearchView.setSearchText(searchTerm != null ? searchTerm : "");
            searchFragment.notifyCurrentlySelectedTabSearchButtonPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home button opens the drawer only when no loading view is up, and it always
            // consumes the event.
            if (isShowingLoadingView == false) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press; only a closed drawer lets back reach the default
        // handling.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void tabPageChanged(SearchFragment searchFragment, SearchTypeFragment tab, int position) {
        if(tab == null) {
            return;
        }

        // Only the papers search tab shows the search menu icons, which open search options; other
        // tabs keep them hidden.
        if (tab.getSearchTypeIdentifier().equals("SearchPapersFragment.PAPERS")) {
            floatingSearchView.setKeepIconsHidden(false);
            floatingSearchView.showMenuIcons();
        } else {
            floatingSearchView.setKeepIconsHidden(true);
            floatingSearchView.hideMenuIcons();
        }

        // The search bar copies the new tab's own query and hint, so each tab keeps its own text.
        floatingSearchView.setSearchText(tab.getSearchedString());
        floatingSearchView.setSearchHint(getString(tab.getSearchBarHintResourceId()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returning screen clears the blocking flag before the request code is checked, so
        // the next resume may start another blocking screen.
        isShowingBlockingActivity = false;

        if (requestCode == 6 || requestCode == 8) {
            didBackOutOfOnboarding = true;

        } else if (requestCode == 9) {
            didBackOutOfConsentsScreen = true;
        } else if (requestCode == 7) {
            didBackOutOfAbstractViewer = true;
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // add the actual text to the search input

                ArrayList<CustomSearchTerm> customSearchTerms = data.getParcelableArrayListExtra("KEY_CUSTOM_SEARCH_TERMS");
                if (customSearchTerms != null) {
                    String searchString = CustomSearchTerm.getAdvancedSearchString(customSearchTerms);
                    floatingSearchView.setSearchText(searchString);

                    SearchFragment searchFragment = (SearchFragment) tabAdapter.getRegisteredFragment(TabPage.SEARCH.ordinal());
                    if (searchFragment != null) {
                        searchFragment.customSearchTerms = customSearchTerms;
                        searchFragment.putSearchQueryForCurrentlySelectedTab(searchString);

                    } else {
                        tabAdapter.customSearchTermsToAddWhenPapersFragmentInstantiated =
                                customSearchTerms;
                    }
                }
            }
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // apply the chosen search options
                SearchOptions searchOptions = (SearchOptions) data.getParcelableExtra("SearchOptionsFragment.KEY_SEARCH_OPTIONS");
                SearchFragment searchFragment = (SearchFragment) tabAdapter.getRegisteredFragment(TabPage.SEARCH.ordinal());

                if (searchFragment != null) {
                    searchFragment.setSearchOptions(searchOptions);
                } else {
                    tabAdapter.searchOptionsToAddWhenPapersFragmentInstantiated = searchOptions;
                }
            }
        } else if (requestCode == 3 || requestCode == 4) {
            // the account may have changed, so populate the nav drawer again
            populateNavDrawer();
        } else if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                try {
                    Uri uriContact = data.getData();
                    String email = null;

                    // The picked contact's email column is read from the first row. Any failure,
                    // including a missing cursor or column, is caught and logged, and no email is
                    // sent.
                    Cursor cursor = getContentResolver().query(uriContact, null, null, null, null);
                    try {
                        cursor.moveToFirst();

                        int emailIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);
                        email = cursor.getString(emailIndex);
                    } finally {
                        cursor.close();
                    }

                    sendShareEmail(new String[]{email});
                } catch (Exception e) {
                    Log.d(this, e.toString());
                }
            }
        } else if (requestCode == 12) {
            isShowingBlockingActivity = false;
        }
    }

    public void setActiveTab(TabPage newTab) {
        // Search tracking is ended before the same-tab check, so it is sent whenever the search
        // tab is left.
        if (currentTabPage == TabPage.SEARCH && newTab != TabPage.SEARCH) {
            ReadTalsanoHelper.INSTANCE.leaveScreen("search_screen");
        }

        if (currentTabPage == newTab) {
            return;
        }

        // Switching without animation avoids passing through the pages in between. The bottom item
        // is checked directly, which does not call the bottom bar's selection listener.
        viewPager.setCurrentItem(newTab.ordinal(), false);
        currentTabPage = newTab;
        bottomNav.getMenu().findItem(getBottomNavMenuId(newTab)).setChecked(true);

        // On other tabs the search bar is made invisible, not gone, so the layout keeps its space.
        boolean hideSearch = currentTabPage != TabPage.SEARCH;

        if (hideSearch) {
            floatingSearchView.setVisibility(View.INVISIBLE);
        } else {
            floatingSearchView.setVisibility(View.VISIBLE);
            ReadTalsanoHelper.INSTANCE.enterScreen("search_screen");
        }

        // Entering the featured tab with no loading view may open the instructions;
        // openInstructionalOverlays checks the rest of its conditions itself.
        if(currentTabPage == TabPage.FEATURED) {
            if(isShowingLoadingView == false && DataManager.getInstance().getIsFeaturedInsturctionEnabled()) {
                openInstructionalOverlays();
            }
        }

        // The title lookup also updates currentPosition as a side effect.
        setTitle(tabAdapter.getPageTitle(currentTabPage.ordinal()));
    }

    public void setFollowedActiveTab(MyFollowersTab tab) {
        // Selecting by id calls the bottom bar's listener, which switches to the followed tab
        // before the sub-tab is chosen.
        bottomNav.setSelectedItemId(getBottomNavMenuId(TabPage.FOLLOWED));
        myFollowedPapersFragment.setActiveTab(tab);
    }

    /**
     * Maps each tab to its bottom bar item; the default covers any constant without a case.
     */
    public int getBottomNavMenuId(TabPage tabPage) {
        int menuId;

        switch (tabPage) {
            case FEATURED:
                menuId = R.id.tab_0;
                break;
            case FOLLOWED:
                menuId = R.id.tab_1;
                break;
            case FAVORITES:
                menuId = R.id.tab_2;
                break;
            case SEARCH:
                menuId = R.id.tab_3;
                break;
            default:
                menuId = R.id.tab_0;
                break;
        }

        return menuId;
    }

    private void setUpDrawer() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Drawer actions run only when the drawer has fully closed, so a new screen never opens
        // while the drawer is still animating.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.content_desc_drawer_open, R.string.content_desc_drawer_close) {

            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                Intent intent = null;

                if (selectedNavItemTag != null) {
                    if (selectedNavItemTag.equals("MENU_ID_CME")) {
                        // Opening CME from the drawer clears its hint flag first, so the menu
                        // label and overlay no longer show it as new.
                        UserManager.getInstance().setCmeOverlay(false);
                        launchCme();
                    } else if (selectedNavItemTag.equals("MENU_ID_MY_DASHBOARD")) {
                        DBUser dbUser = UserManager.getInstance().getDbUser();
                        showMyDashboardScreen(dbUser.getIdentifier(), dbUser.getNickname());
                    } else if (selectedNavItemTag.equals("MENU_ID_INSTITUTIONAL_ACCESS")) {
                        intent = new Intent(MainActivity.this, FragmentContainerActivity.class);
                        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_MY_PROXIES");
                    } else if (selectedNavItemTag.equals("MENU_ID_ACCOUNT_DETAILS")) {
                        showEditProfileScreen();
                    } else if (selectedNavItemTag.equals("MENU_ID_APP_SETTINGS")) {
                        intent = new Intent(MainActivity.this, FragmentContainerActivity.class);
                        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_APP_SETTINGS");
                    } else if (selectedNavItemTag.equals("MENU_ID_CUSTOMIZE_FEED")) {
                        openFollowSpecialtiesFragment();
                    } else if (selectedNavItemTag.equals("MENU_ID_REFRESH")) {
                        DataManager.getInstance().refreshAll("HomepageFeedFragment.TASK_ID_REFRESH_ALL");
                    } else if (selectedNavItemTag.equals("MENU_ID_SIGN_OUT")) {
                        DataManager.getInstance().logoutFromTheApp(MainActivity.this);
                        isUserLoggedOut = true;
                        startOnboardingActivity(false);
                    } else if (selectedNavItemTag.equals("MENU_ID_SHARE_APP")) {
                        tellFriendsAboutRead();
                    } else if (selectedNavItemTag.equals("MENU_ID_HELP")) {
                        showHelp();
                    } else if (selectedNavItemTag.equals("MENU_ID_EMAIL_SUPPORT")) {
                        openGetHelp();
                    } else if (selectedNavItemTag.equals("MENU_ID_ABOUT")) {
                        intent = new Intent(MainActivity.this, FragmentContainerActivity.class);
                        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_APP_INFORMATION");
                    } else if(selectedNavItemTag.equalsIgnoreCase("EXTRA_FRAGMENT_TYPE_DEBUG_SETTINGS")) {
                        intent = new Intent(MainActivity.this, FragmentContainerActivity.class);
                        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_DEBUG_SETTINGS");
                    }
                }

                if (intent != null) {
                    // Screens opened from here use request code 0, which onActivityResult handles
                    // only by clearing the blocking flag.
                    startActivityForResult(intent, 0);
                }

                selectedNavItemTag = null;
            }

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                // Opening the drawer while the CME hint flag is set shows the CME overlay, which
                // clears that flag.
                if(UserManager.getInstance().getCmeOverlay()) {
                    showCmeOverlay();
                }
            }
        };

        // Set the drawer toggle as the DrawerListener
        drawerLayout.addDrawerListener(drawerToggle);
    }

    private void openFollowSpecialtiesFragment() {
        // Clears the discover-more dismissal and opens the specialties editor outside onboarding,
        // starting on pager page 0.
        UserManager.getInstance().setFeedCardDiscoverMoreDismissed(false);

        Intent intent = new Intent(this, FragmentContainerActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_SPECIALTIES");
        intent.putExtra("KEY_IS_FROM_ONBOARDING", false);
        intent.putExtra("KEY_IS_FROM_DISCOVER_MORE", true);
        intent.putExtra("KEY_VIEWPAGER_FOLLOWED", 0);
        startActivity(intent);
    }

    private void openGetHelp() {
        Intent intent = new Intent(this, FragmentContainerActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_GET_HELP");
        startActivity(intent);
    }

    private void showMyDashboardScreen(Long userId, String nickname) {
        Intent myDashboardIntent = new Intent(this, FragmentContainerActivity.class);
        myDashboardIntent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_MY_DASHBOARD");
        // The drawer passes the signed-in user's id and nickname; a deep link passes a null id
        // with only a nickname.
        myDashboardIntent.putExtra("KEY_PROFILE_USER_ID", userId);
        myDashboardIntent.putExtra("KEY_PROFILE_NICKNAME", nickname);

        startActivityForResult(myDashboardIntent, 10);
    }

    public void launchCme() {
        final Intent intent = new Intent(this, FragmentContainerActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_CME");

        String cmePageUrl = DataManager.getInstance().getCmePageUrl(this);

        // Until the first CME launch is recorded, the page opens at its about-cme anchor; the
        // launch is recorded after the screen starts.
        if(!UserManager.getInstance().getIsCmeLaunchedFirstTime()) {
            cmePageUrl += "#about-cme";
        }

        intent.putExtra("WebViewFragment.KEY_URL", cmePageUrl);
        intent.putExtra("KEY_WEBVIEW_CONTENT_TYPE", WebViewFragment.WebViewContentType.CME.ordinal());
        startActivityForResult(intent, 11);

        UserManager.getInstance().setIsCmeLaunchedFirstTime(true);
    }

    private void showEditProfileScreen() {
        Intent intent = new Intent(this, FragmentContainerActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_ACCOUNT_DETAILS");

        String profilePageUrl = AppParameters.getProfilePageUrl(this);
        intent.putExtra("WebViewFragment.KEY_URL", profilePageUrl);
        intent.putExtra("KEY_WEBVIEW_CONTENT_TYPE", WebViewFragment.WebViewContentType.ACCOUNT_DETAILS.ordinal());

        // This activity is registered as the profile update listener and progress listener before
        // the screen starts. Request code 3 rebuilds the drawer on return.
        FragmentContainerActivity.Companion.setProfileUpdateListener(this);
        FragmentContainerActivity.Companion.setProfileUpdateProgress(this);
        startActivityForResult(intent, 3);
    }


    private void tellFriendsAboutRead() {
        // No recipients are given, so the user picks them in the email app.
        sendShareEmail(null);
    }

    private void showHelp() {
        // Help needs a connection; offline shows a short toast and opens nothing.
        if (InternetConnectivityManager.getInstance().isConnectedToInternet()) {
            Intent intent = new Intent(this, FragmentContainerActivity.class);
            intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_WEB_VIEW");
            String helpUrl = "https://help.examplemed.example/hc/en-us/sections/360003097072-Mobile-Android-iOS-";
            intent.putExtra("WebViewFragment.KEY_URL", helpUrl);
            startActivity(intent);
        } else {
            Toast.makeText(this, this.getText(R.string.internet_required), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1 && grantResults.length > 0) {
            int grantResult = grantResults[0];
        }
    }

    //----------------------------------------------------------------------------------------------
    // handle sending emails

    private void sendShareEmail(String[] shareToEmails) {
        // The body is HTML, with the app store download links as anchors; the final null is passed
        // through to the email helper.
        IntentManager.sendEmail(this, shareToEmails,
                "I thought you'd find this app useful",
                "<p>I thought you'd be interested in this app. Keeps me up to date in minutes per week.<br /><br />" +
                        "'Read by Examplemed' provides a single place to discover new research, read outstanding topic reviews and search Pubmed." +
                        "<br /><br />" +
                        "A really simple interface that drives discovery and seamless access to the medical and scientific literature by reformatting it into a personalized digital medical and scientific journal. Only 1 tap to download full text PDFs!" +
                        "<br /><br />" +
                        "Free iOS download: <a href=\"http://go.examplemed.example/read-ios\">http://go.examplemed.example/read-ios</a>" +
                        "<br />" +
                        "Free Android download: <a href=\"http://go.examplemed.example/read-android\">http://go.examplemed.example/read-android</a></p>",

                null);
    }


    //----------------------------------------------------------------------------------------------
    // navigation drawer

    private void setUpNavDrawerListView() {
        navListAdapter = new QxRecyclerViewAdapter();
        navListAdapter.setHasStableIds(false);
        navListAdapter.setOnClickListener(this);

        navListView = (QxRecyclerView) findViewById(R.id.nav_list);
        navListView.setAdapter(navListAdapter);
        navListView.setNestedScrollingEnabled(false);

        // Insets are applied to the drawer layout's parent. Only the status bar height becomes top
        // padding for the list, and the bottom inset is read but not applied.
        ViewCompat.setOnApplyWindowInsetsListener((View) findViewById(R.id.drawer_layout).getParent(), new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                int statusBarHeight = insets.getSystemWindowInsetTop();
                int navBarHeight = insets.getSystemWindowInsetBottom();

                final int paddingLeft = 0;
                final int paddingRight = 0;
                final int paddingTop = statusBarHeight;
                final int paddingBottom = 0;

                navListView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                return insets;
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        navListView.setLayoutManager(manager);

        // A regular account gets its menu at once unless a featured refresh is pending; in that
        // case the drawer is filled after the refresh or on resume.
        if (UserManager.getInstance().getActiveUserAccountType() == AccountType.REGULAR && DataManager.getInstance().getShouldRefreshFeatured() == false) {
            // don't populate nav drawer if we need to receive the updated feed and create new cards without knowing if we'll show a specialty overlay
            populateNavDrawer();
        }
    }

    public void populateNavDrawer() {
        // The list is rebuilt from scratch on each call, so repeat calls do not add duplicate
        // rows.
        navListAdapter.reset();

        List<QxRecyclerViewRowItem> cmeSectionItems = new ArrayList<>();
        // Each icon is mutated before tinting so the color filter does not change the shared
        // drawable used elsewhere.
        Drawable cmeDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_cme_tracking_24dp, null).mutate();
        cmeDrawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.nav_drawer_icon), PorterDuff.Mode.SRC_IN));
        // The CME label uses its new-item wording while the CME hint flag is set.
        String cmeString = UserManager.getInstance().getCmeOverlay() ? getString(R.string.nav_drawer_home_screen_cme_new) : getString(R.string.nav_drawer_home_screen_cme);

        NavDrawerRowItem rowItem = new NavDrawerRowItem(cmeDrawable, cmeString, null, "MENU_ID_CME");
        cmeSectionItems.add(rowItem);

        navListAdapter.addSectionWithoutHeaderItem(cmeSectionItems);

        List<QxRecyclerViewRowItem> myAccountSectionItems = new ArrayList<>();

        Drawable dashboardDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_dashboard_24dp, null).mutate();
        dashboardDrawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.nav_drawer_icon), PorterDuff.Mode.SRC_IN));

        rowItem = new NavDrawerRowItem(dashboardDrawable, getString(R.string.nav_drawer_home_screen_my_dashboard), getString(R.string.nav_drawer_home_screen_my_dashboard_sub_title), "MENU_ID_MY_DASHBOARD");
        myAccountSectionItems.add(rowItem);

        Drawable institutionalAccessDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_institution_24dp, null);
        if(institutionalAccessDrawable != null) {
            institutionalAccessDrawable = institutionalAccessDrawable.mutate();
            institutionalAccessDrawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.nav_drawer_icon), PorterDuff.Mode.SRC_IN));

            rowItem = new NavDrawerRowItem(institutionalAccessDrawable, getString(R.string.nav_drawer_home_screen_institutional_access), getString(R.string.nav_drawer_home_screen_institutional_access_sub_title), "MENU_ID_INSTITUTIONAL_ACCESS");
            myAccountSectionItems.add(rowItem);
        }

        // The account details row appears only for users migrated to single sign-on; the rows
        // after it are added only when their icons load.
        if(UserManager.getInstance().getIsSSOMigratedUser()) {
            Drawable accountDetailsDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_person_24dp, null);
            if(accountDetailsDrawable != null) {
                accountDetailsDrawable = accountDetailsDrawable.mutate();
                accountDetailsDrawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.nav_drawer_icon), PorterDuff.Mode.SRC_IN));

                rowItem = new NavDrawerRowItem(accountDetailsDrawable, getString(R.string.nav_drawer_home_screen_account_details), getString(R.string.nav_drawer_home_screen_account_details_sub_title), "MENU_ID_ACCOUNT_DETAILS");
                myAccountSectionItems.add(rowItem);
            }
        }

        Drawable mySettingsDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_tune_24dp, null);
        if(mySettingsDrawable != null) {
            mySettingsDrawable = mySettingsDrawable.mutate();
            mySettingsDrawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.nav_drawer_icon), PorterDuff.Mode.SRC_IN));

            rowItem = new NavDrawerRowItem(mySettingsDrawable, getString(R.string.nav_drawer_home_screen_app_settings), getString(R.string.nav_drawer_home_screen_app_settings_sub_title), "MENU_ID_APP_SETTINGS");

            myAccountSectionItems.add(rowItem);
        }

        Drawable customizeFeedsDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_book_24dp, null);
        if(customizeFeedsDrawable != null) {
            customizeFeedsDrawable = customizeFeedsDrawable.mutate();
            customizeFeedsDrawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.nav_drawer_icon), PorterDuff.Mode.SRC_IN));
            // The discover-more dismissal flag is passed to this row, so the row's display can
            // follow that state.
            rowItem = new NavDrawerRowItem(customizeFeedsDrawable, getString(R.string.nav_drawer_home_screen_customize_feeds), getString(R.string.nav_drawer_home_screen_customize_feeds_sub_title), "MENU_ID_CUSTOMIZE_FEED", UserManager.getInstance().getFeedCardDiscoverMoreDismissed());

            myAccountSectionItems.add(rowItem);
        }

        Drawable refreshAllDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_refresh_24dp, null);
        if(refreshAllDrawable != null) {
            refreshAllDrawable = refreshAllDrawable.mutate();
            refreshAllDrawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.nav_drawer_icon), PorterDuff.Mode.SRC_IN));

            rowItem = new NavDrawerRowItem( refreshAllDrawable, getString(R.string.nav_drawer_home_screen_force_refresh), null, "MENU_ID_REFRESH");
            myAccountSectionItems.add(rowItem);
        }

        Drawable exitDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_exit_24dp, null);
        if(exitDrawable != null) {
            exitDrawable = exitDrawable.mutate();
            exitDrawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, R.color.nav_drawer_icon), PorterDuff.Mode.SRC_IN));

            rowItem = new NavDrawerRowItem(exitDrawable, getString(R.string.nav_drawer_home_screen_sign_out), null, "MENU_ID_SIGN_OUT");

            myAccountSectionItems.add(rowItem);
        }

        navListAdapter.addSectionWithHeaderItem(new DefaultNoTopPaddingHeaderItem("Account Settings"), myAccountSectionItems);

        List<QxRecyclerViewRowItem> miscSectionItems = new ArrayList<>();

        // The general section's rows have no icon and no subtitle.
        rowItem = new NavDrawerRowItem(null,
                getString(R.string.nav_drawer_home_screen_share_app),
                null,
                "MENU_ID_SHARE_APP");
        miscSectionItems.add(rowItem);

        rowItem = new NavDrawerRowItem(null,
                getString(R.string.nav_drawer_home_screen_email_support),
                null,
                "MENU_ID_EMAIL_SUPPORT");
        miscSectionItems.add(rowItem);

        rowItem = new NavDrawerRowItem(null,
                getString(R.string.info_about),
                null,
                "MENU_ID_ABOUT");
        miscSectionItems.add(rowItem);

        navListAdapter.addSectionWithHeaderItem(new DefaultHeaderItem("General"), miscSectionItems);

        // finally, let's refresh the list
        navListAdapter.notifyDataSetChanged();

        // Refreshes the toolbar avatar, since the CME and discover-more flags used for the labels
        // may have changed.
        updateNavDrawerNotificationIcon();

    }

    //----------------------------------------------------------------------------------------------
    // tabs

    private void setUpTabs() {
        bottomNav = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        // The badge sits on the followed tab only. Its horizontal offset of -6 is converted as dp
        // into pixels; at density 3.0 it becomes -18.
        badgeDrawable = bottomNav.getOrCreateBadge(R.id.tab_1);
        badgeDrawable.setBackgroundColor(ContextCompat.getColor(this, R.color.badge_tab_color));
        badgeDrawable.setVisible(checkForFollowingItemsBadge());
        int offsetPixels = -6;
        int offsetInDp = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offsetPixels, getResources().getDisplayMetrics()));
        badgeDrawable.setHorizontalOffset(offsetInDp);

        // Every tab selection recomputes the badge and then switches the page; an unknown item
        // returns false, which leaves the selection unchanged.
        bottomNav.setOnItemSelectedListener(item -> {
            int id = item.getItemId();
            if (id == R.id.tab_0) {
                badgeDrawable.setVisible(checkForFollowingItemsBadge());
                setActiveTab(MainActivity.TabPage.FEATURED);
            } else if (id == R.id.tab_1) {
                badgeDrawable.setVisible(checkForFollowingItemsBadge());
                setActiveTab(MainActivity.TabPage.FOLLOWED);
            } else if (id == R.id.tab_2) {
                badgeDrawable.setVisible(checkForFollowingItemsBadge());
                setActiveTab(MainActivity.TabPage.FAVORITES);
            } else if (id == R.id.tab_3) {
                badgeDrawable.setVisible(checkForFollowingItemsBadge());
                setActiveTab(MainActivity.TabPage.SEARCH);
            } else {
                return false;
            }

            return true;
        });
    }

    /**
     * Returns true when any followed journal, keyword or collection has a non-null unread count
     * above zero; each loop stops at its first hit, and a missing user gives false.
     */
    private boolean checkForFollowingItemsBadge() {
        boolean hasUnreadJournals = false;
        boolean hasUnreadKeywords = false;
        boolean hasUnreadCollections = false;
        boolean hasUnreadItems = false;
        DBUser dbUser = UserManager.getInstance().getDbUser();
        if(dbUser == null) {
            return false;
        }

        List<DBJournal> dbJournals = dbUser.getJournals();
        List<DBKeyword> dbKeywords = dbUser.getKeywords();
        List<DBLabelCollection> dbLabelCollections = dbUser.getLabelCollections();

        for(DBJournal dbJournal : dbJournals) {
            if(dbJournal.getUnreadPaperCount() != null && dbJournal.getUnreadPaperCount() > 0) {
                hasUnreadJournals = true;
                break;
            }
        }

        for(DBKeyword dbKeyword : dbKeywords) {
            if(dbKeyword.getUnreadPaperCount() != null && dbKeyword.getUnreadPaperCount() > 0) {
                hasUnreadKeywords = true;
                break;
            }
        }

        for(DBLabelCollection dbLabelCollection : dbLabelCollections) {
            if(dbLabelCollection.getUnreadPaperCount() != null && dbLabelCollection.getUnreadPaperCount() > 0) {
                hasUnreadCollections = true;
                break;
            }
        }
        
        hasUnreadItems = hasUnreadJournals || hasUnreadKeywords || hasUnreadCollections;
        
        return hasUnreadItems;
    }

    /**
     * Pushes the stored notification settings into the followed fragment, if it exists, for
     * saving.
     */
    public void updateNotificationsFromFollowed() {
        if (myFollowedPapersFragment != null) {
            myFollowedPapersFragment.saveNotificationSettings(NotificationSettings.getInstance().getNotificationSettings());
        }
    }

    /**
     * An inner class, so it reads and writes the activity's fragment references, the pending
     * search term and the search bar directly.
     */
    class TabFragmentPagerAdapter extends FragmentPagerAdapter {
        private Context context;
        private int PAGE_COUNT;
        private String tabTitles[];
        /**
         * Holds the fragments currently attached, by position; getRegisteredFragment returns null
         * for a page the pager has not instantiated or has destroyed.
         */
        SparseArray<Fragment> registeredFragments = new SparseArray<>();
        /**
         * Options and advanced terms returned while the search page had no live fragment wait here
         * until instantiateItem applies them and clears them.
         */
        SearchOptions searchOptionsToAddWhenPapersFragmentInstantiated;
        ArrayList<CustomSearchTerm> customSearchTermsToAddWhenPapersFragmentInstantiated;

        public TabFragmentPagerAdapter(FragmentManager fragmentManager, Context context) {
            super(fragmentManager);
            this.context = context;

            PAGE_COUNT = TabPage.values().length;
            tabTitles = new String[PAGE_COUNT];

            // Both feed fragments exist from construction, so the activity can call them before
            // their pages attach; instantiateItem replaces them if the pager restores other
            // instances.
            featuredFeedFragment = FeaturedFeedFragment.newInstance();
            myFollowedPapersFragment = MyFollowedPapersFragment.newInstance();

            for (int i = 0; i < PAGE_COUNT; i++) {
                tabTitles[i] = context.getString(TabPage.values()[i].getStringResourceId());
            }
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions mirror the TabPage ordinals; the saved and search pages get a new fragment
            // on each call.
            switch (position) {
                case 0:
                    return featuredFeedFragment;
                case 1:
                    return myFollowedPapersFragment;
                case 2:
                    return PersonalCollectionsFragment.newInstance();
                case 3:
                    return SearchFragment.newInstance();
                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Also writes currentPosition, so any title lookup changes what getCurrentTabTitle
            // reports.
            currentPosition = position;
            return tabTitles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation the parent may return the restored fragment instead of calling
            // getItem, so the activity's references are updated from what the pager actually
            // holds.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            registeredFragments.put(position, fragment);

            if (position == TabPage.FEATURED.ordinal()) {
                featuredFeedFragment = (FeaturedFeedFragment) fragment;
            } else if (position == TabPage.FOLLOWED.ordinal()) {
                myFollowedPapersFragment = (MyFollowedPapersFragment) fragment;
            }

            if (position == TabPage.SEARCH.ordinal()) {
                SearchFragment searchFragment = (SearchFragment) fragment;
                // A deep-linked term takes precedence over advanced terms, and only one of the two
                // is applied; search options are applied on their own either way.
                if (searchTermToPlaceOnSearchFragment != null) {
                    searchFragment.putSearchQueryForTabAtPosition(0, searchTermToPlaceOnSearchFragment);
                    searchFragment.notifyCurrentlySelectedTabSearchButtonPressed();

                    searchTermToPlaceOnSearchFragment = null;
                } else if (customSearchTermsToAddWhenPapersFragmentInstantiated != null) {
                    String searchString = CustomSearchTerm.getAdvancedSearchString(customSearchTermsToAddWhenPapersFragmentInstantiated);

                    searchFragment.customSearchTerms =
                            customSearchTermsToAddWhenPapersFragmentInstantiated;
                    searchFragment.putSearchQueryForCurrentlySelectedTab(searchString);
                    floatingSearchView.setSearchText(searchString);

                    customSearchTermsToAddWhenPapersFragmentInstantiated = null;
                }

                if (searchOptionsToAddWhenPapersFragmentInstantiated != null) {
                    searchFragment.setSearchOptions(searchOptionsToAddWhenPapersFragmentInstantiated);

                    searchOptionsToAddWhenPapersFragmentInstantiated = null;
                }
            }

            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removed before the parent destroys the page, so getRegisteredFragment never returns
            // a detached fragment.
            registeredFragments.remove(position);
            super.destroyItem(container, position, object);
        }

        public Fragment getRegisteredFragment(int position) {
            return registeredFragments.get(position);
        }
    }

    /**
     * Builds the page name from the lowercase current tab title. The followed tab gives null, so
     * no page view is sent; a title that matches nothing gives an empty list, which callers still
     * send.
     */
    private List<String> getPageNameForOmniture() {
        String currentTab = getCurrentTabTitle();
        if (currentTab.contains(getString(R.string.featured))) {
            // featured feed
            return new ArrayList<>(Arrays.asList(
                    getString(R.string.featured).toLowerCase(),
                    getString(R.string.list)));
        } else if (currentTab.equalsIgnoreCase(getString(R.string.tab_my_followed_papers))) {
            return null;
        } else if (currentTab.contains(getString(R.string.saved))) {
            // saved list
            return new ArrayList<>(Arrays.asList(
                    getString(R.string.saved).toLowerCase(),
                    getString(R.string.list)));
        } else if (currentTab.contains(getString(R.string.search_omniture))) {
            // search results
            return new ArrayList<>(Arrays.asList(
                    getString(R.string.search_omniture),
                    getString(R.string.list)));
        }
        return new ArrayList<>();
    }

    public void showCustomizeFeedOverlay() {
        // Shows the blur and the customize-feed text. Tapping the blur while this layout is
        // visible hides it all and clears the flag that makes onResume show it again.
        blurOverlay.setVisibility(View.VISIBLE);
        blurOverlay.setBlurEnabled(true);

        View blurLayout = findViewById(R.id.customize_feed_blur_layout);
        blurLayout.setVisibility(View.VISIBLE);

        ImageView editIcon = (ImageView) findViewById(R.id.iv_edit_feed_overlay);
        editIcon.setVisibility(View.VISIBLE);
        TextView feedText = (TextView) findViewById(R.id.customize_feed_textview);
        feedText.setVisibility(View.VISIBLE);
        String customizeFeedString = getString(R.string.customize_feed_instrution_text);
        feedText.setText(HtmlCompat.fromHtml(customizeFeedString, HtmlCompat.FROM_HTML_MODE_LEGACY));

        View customizeFeedStepLayout = findViewById(R.id.customize_feed_step_layout);
        customizeFeedStepLayout.setVisibility(View.VISIBLE);

        View customizeFeedSubtitleText = findViewById(R.id.customize_feed_subtitle_text);
        customizeFeedSubtitleText.setVisibility(View.VISIBLE);

        blurOverlay.setOnClickListener(view -> {
            if(blurLayout.getVisibility() == View.VISIBLE) {
                blurLayout.setVisibility(View.GONE);
                blurOverlay.setBlurEnabled(false);
                blurOverlay.setVisibility(View.GONE);

                feedText.setVisibility(View.GONE);
                customizeFeedStepLayout.setVisibility(View.GONE);
                customizeFeedSubtitleText.setVisibility(View.GONE);
                editIcon.setVisibility(View.GONE);
                UserManager.getInstance().setCustomizeFeedOverlay(false);
            }
        });
    }

    public void showCmeOverlay() {
        blurOverlay.setVisibility(View.VISIBLE);
        blurOverlay.setBlurEnabled(true);

        View blurLayout = findViewById(R.id.cme_blur_layout);
        blurLayout.setVisibility(View.VISIBLE);

        View cmeSubtitleText = findViewById(R.id.cme_subtitle_text);
        cmeSubtitleText.setVisibility(View.VISIBLE);

        View cmeStep = findViewById(R.id.cme_step);
        cmeStep.setVisibility(View.VISIBLE);

        // The CME hint flag is cleared when the overlay shows, not when it is tapped, so opening
        // the drawer again does not show it a second time.
        UserManager.getInstance().setCmeOverlay(false);

        blurOverlay.setOnClickListener(view -> {
            if(blurLayout.getVisibility() == View.VISIBLE) {
                blurLayout.setVisibility(View.GONE);
                blurOverlay.setBlurEnabled(false);
                blurOverlay.setVisibility(View.GONE);

                cmeSubtitleText.setVisibility(View.GONE);

                // After the overlay closes, the avatar is chosen again, because the CME flag it
                // depends on was just cleared.
                if(!UserManager.getInstance().getCmeOverlay() && !UserManager.getInstance().getFeedCardDiscoverMoreDismissed()) {
                    drawerToggle.setHomeAsUpIndicator(R.drawable.avatar_empty);
                } else {
                    drawerToggle.setHomeAsUpIndicator(R.drawable.avatar_with_circle);
                }
            }
        });
    }

    public void openInstructionalOverlays() {
        // The instructions only show on the featured feed and only while the view mode is IDLE

        if(currentTabPage == TabPage.FEATURED &&                   // Only open overlays on the featured feed
                viewMode.equals(ViewMode.IDLE) &&  // Don't open overlays if the loading view is up. Waits until it goes away.
                blurOverlay != null &&                // Blur layout isn't null
                blurOverlay.getVisibility() != View.VISIBLE // And the overlay didn't already open
        ) {
            blurOverlay.setVisibility(View.VISIBLE);
            blurOverlay.setBlurEnabled(true);

            View blurLayout = findViewById(R.id.main_blur_layout);
            blurLayout.setVisibility(View.VISIBLE);

            View subtitleText = findViewById(R.id.subtitle_text);
            subtitleText.setVisibility(View.VISIBLE);

            View firstStepLayout = findViewById(R.id.feed_first_step_layout);
            View secondStepLayout = findViewById(R.id.feed_second_step_layout);

            TextView secondStepTextView = secondStepLayout.findViewById(R.id.second_step_textview);
            String instructionalText = getString(R.string.unlock_icon_text);
            secondStepTextView.setText(HtmlCompat.fromHtml(instructionalText, HtmlCompat.FROM_HTML_MODE_LEGACY));

            // A recreation after the first tap resumes at the second step, because that step's
            // flag is saved and restored.
            if(!overlayFirstStepPassed) {
                firstStepLayout.setVisibility(View.VISIBLE);
            } else {
                secondStepLayout.setVisibility(View.VISIBLE);
            }

            blurOverlay.setOnClickListener(view -> {
                // The first tap moves to the second step; the second tap closes everything and
                // turns off the instructions for good, so they do not open again.
                if(firstStepLayout.getVisibility() == View.VISIBLE) {
                    firstStepLayout.setVisibility(View.GONE);
                    secondStepLayout.setVisibility(View.VISIBLE);

                    overlayFirstStepPassed = true;
                } else if (secondStepLayout.getVisibility() == View.VISIBLE) {
                    subtitleText.setVisibility(View.GONE);
                    secondStepLayout.setVisibility(View.GONE);
                    blurOverlay.setBlurEnabled(false);
                    blurOverlay.setVisibility(View.GONE);
                    blurLayout.setVisibility(View.GONE);

                    overlayFirstStepPassed = false;
                    DataManager.getInstance().setIsFeaturedInsturctionEnabled(false);
                }
            });
        }
    }

    private String getCurrentTabTitle() {
        // Returns the current page title in lower case, or an empty string when the adapter does
        // not exist yet or the title is null.
        String currentPage = "";

        if (tabAdapter != null && tabAdapter.getPageTitle(currentPosition) != null) {
            currentPage = tabAdapter.getPageTitle(currentPosition).toString().toLowerCase();
        }

        return currentPage;
    }

    @Override
    public IntentFilter getBroadcastIntentFilter() {
        // These three actions must match the ones the receiver checks; onCreate registers the
        // receiver with this filter.
        IntentFilter filter = new IntentFilter();
        filter.addAction("DataManager.KEY_BROADCAST_COLLECTIONS_EDITED");
        filter.addAction("DataManager.KEY_BROADCAST_JOURNALS_EDITED");
        filter.addAction("DataManager.KEY_BROADCAST_KEYWORDS_EDITED");
        return filter;
    }
}
