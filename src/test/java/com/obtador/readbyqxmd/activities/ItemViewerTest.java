/*
 * Robolectric tests that run the paper viewer screens end to end against the local test server.
 * Each test signs in, opens a paper from the featured feed or from a link, and checks what the
 * abstract, PDF, HTML, PubMed, cite and collection screens show and what DataManager and
 * PdfDownloadManager hold afterwards. The helpers build on one another: openFromFeed finds the row
 * with tappable, started picks the next screen by its fragment type, run waits for one DataManager
 * task, saveProxy chains three such tasks, and logIn steps LoginPageBrowser while the download is
 * authenticating. All state lives in the app's singletons, the cookie store and the server, so
 * every test begins and ends with a reset and a server restart.
 */
package com.obtador.readbyqxmd.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.app.AlertDialog;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.obtador.readbyqxmd.AppTestHost;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.fragments.PasswordDialogFragment;
import com.obtador.readbyqxmd.fragments.viewers.ItemPdfViewerFragment;
import com.obtador.readbyqxmd.fragments.viewers.PaperAbstractViewerFragment;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.PdfDownloadManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.api.response.APIInstitution;
import com.obtador.readbyqxmd.model.api.response.APIProxy;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.download.PdfDownload;
import com.pspdfkit.ui.PdfFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The paper viewers, from a paper opened in the featured feed. */
@RunWith(RobolectricTestRunner.class)
public class ItemViewerTest {

    /**
     * The paper that most tests open from the feed; PMID is the key for its lookups in DataManager
     * and PdfDownloadManager, so the pair must name the same seeded paper.
     */
    static final String TITLE = "Left atrial appendage closure after stroke in atrial fibrillation";
    static final long PMID = 39100022L;
    /**
     * Listed among TITLE's related papers; its PDF downloads with no proxy set up.
     */
    static final String FREE_TITLE = "Early rhythm control in newly diagnosed atrial fibrillation: a randomized trial";
    static final long FREE_PMID = 39100001L;

    /**
     * Runs once before the first test. Stopping before starting means startServer never runs while
     * a server from an earlier class is still up.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        // an earlier class may leave the app's singletons, or a server the app is no longer
        // pointed at
        AppTestHost.reset();
        AppTestHost.stopServer();
        AppTestHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppTestHost.stopServer();
    }

    /**
     * Registered before every test because the media player shadow only plays data sources it
     * knows; the MediaInfo gives the sound a 500 ms duration and no preparation delay.
     */
    @Before
    public void knowTheDownloadSound() {
        // the sound of a finished download (the host plays only media it is told of)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.alert_download_complete),
                new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /**
     * Twenty rounds of idling the main looper with a 10 ms sleep give background work about 200 ms
     * to post its callbacks before the reset signs the reader out.
     */
    @After
    public void reset() throws Exception {
        // the sign-in's last callbacks (the push token) finish while the reader is still signed in
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        AppTestHost.reset();
        // the next test starts from the seed again (no proxy set up, no votes)
        AppTestHost.stopServer();
        AppTestHost.startServer();
    }

    /**
     * Collects the text of every text view under the view into a new list; callers test it with
     * contains, so matches are exact.
     */
    static List<String> texts(View view) {
        return AppTestHost.texts(view, new ArrayList<>());
    }

    /** Signs in, shows the featured feed and taps the paper's row; returns the viewer the row starts. */
    static ItemViewerActivity openFromFeed(String title) throws Exception {
        // Signs in only when no regular account is active, so tests that sign in themselves, or
        // open a second paper in one test, keep the session they have.
        if (UserManager.getInstance().getActiveUserAccountType() != UserManager.AccountType.REGULAR) {
            AppTestHost.signIn();
        }
        MainActivity main = AppTestHost.launch(MainActivity.class, null);
        // A one-slot array lets the lambda hand back the row it found, since a lambda can only
        // read effectively final locals.
        View[] row = new View[1];
        // Polls until the feed has loaded far enough to show the title with a clickable ancestor.
        AppTestHost.waitFor(() -> (row[0] = tappable(main.getWindow().getDecorView(), title)) != null);
        row[0].performClick();
        // The click does not launch anything under Robolectric; the shadow only records the
        // intent, so the test checks its target and launches it itself.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ItemViewerActivity.class.getName(), next.getComponent().getClassName());
        ItemViewerActivity viewer = AppTestHost.launch(ItemViewerActivity.class, next);
        // The viewer shows the title only once the paper has loaded, so callers get a screen ready
        // to inspect.
        AppTestHost.waitFor(() -> texts(viewer.getWindow().getDecorView()).contains(title));
        return viewer;
    }

    /** The view that a tap on the shown text reaches: the text's closest ancestor that takes clicks. */
    static View tappable(View view, String text) {
        // A match needs a shown TextView whose whole text equals the given one. The walk up stops
        // at the first ancestor with a click listener, or at the view tree's root, whose parent is
        // not a View, and then gives null.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            View target = view;
            while (target != null && !target.hasOnClickListeners()) {
                // A matched text with no clickable ancestor ends the whole search with null, even
                // if a later copy of the same text could be tapped.
                target = target.getParent() instanceof View ? (View) target.getParent() : null;
            }
            return target;
        }
        // The search is depth first in child order, so the first matching text in layout order
        // decides the result.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tappable(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The fragment the viewer shows. */
    static <T> T shown(ItemViewerActivity viewer, Class<T> type) {
        // Only the activity's top-level fragments are searched; a fragment nested in another
        // fragment's child manager is not found, and null comes back when no fragment has the
        // type.
        for (androidx.fragment.app.Fragment f : viewer.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Runs the viewer's toolbar item as a tap does. */
    static void tapMenu(ItemViewerActivity viewer, int id) {
        // performIdentifierAction runs the item's action as a selection does, even when the item
        // sits in a closed overflow menu.
        androidx.appcompat.widget.Toolbar toolbar = viewer.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(id, 0);
    }

    /** The next screen of the given type that the activity started (others, e.g. the consent check, are passed over). */
    static Intent started(android.app.Activity from, String fragmentType) throws Exception {
        // A one-slot array lets the polling lambda keep the match across rounds of waitFor.
        Intent[] next = new Intent[1];
        AppTestHost.waitFor(() -> {
            // Each call to getNextStartedActivity removes an intent from the shadow's queue, so
            // intents of other types are dropped for good and a later call to started cannot see
            // them.
            while (next[0] == null) {
                Intent intent = shadowOf(from).getNextStartedActivity();
                if (intent == null) {
                    // An empty queue ends this round with false, and waitFor polls again until the
                    // wanted screen is started.
                    return false;
                }
                if (fragmentType.equals(intent.getStringExtra("EXTRA_FRAGMENT_TYPE"))) {
                    next[0] = intent;
                }
            }
            return true;
        });
        return next[0];
    }

    /** Opens the recent papers screen and waits for it to list the paper read. */
    static void listedInRecentPapers(String title) throws Exception {
        // Launches the recent papers list directly, with the same fragment type extra the app
        // uses, rather than navigating to it.
        FragmentContainerActivity recents = AppTestHost.launch(FragmentContainerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FragmentContainerActivity.class).putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_FEED_RECENT_PAPER"));
        AppTestHost.waitFor(() -> texts(recents.getWindow().getDecorView()).contains(title));
    }

    @Test
    public void aPaperOpenedFromTheFeedShowsItsAbstract() throws Exception {
        ItemViewerActivity viewer = openFromFeed(TITLE);
        // the related papers and collections come with the paper's own fetch
        AppTestHost.waitFor(() -> texts(viewer.getWindow().getDecorView()).contains("Landmark atrial fibrillation trials"));
        List<String> shown = texts(viewer.getWindow().getDecorView());
        assertTrue(shown.contains("Li Chen, Tobias Vogel"));
        assertTrue(shown.contains("Journal of Heart Rhythm Studies. 2024 Oct 1;18(10):520-527."));
        // The expected abstract text ends with a space, because contains compares whole strings.
        assertTrue(shown.contains("ABSTRACT: Appendage closure was an option for patients who could not take anticoagulants. "));
        // related papers and the public collections holding it
        assertTrue(shown.contains("Related papers"));
        assertTrue(shown.contains("Early rhythm control in newly diagnosed atrial fibrillation: a randomized trial"));
        assertTrue(shown.contains("Landmark atrial fibrillation trials"));
        // the link to its full text
        AppTestHost.waitFor(() -> viewer.findViewById(R.id.view_html_button).getVisibility() == View.VISIBLE);
    }

    @Test
    public void thumbsUpThenDown() throws Exception {
        ItemViewerActivity viewer = openFromFeed(TITLE);
        View like = viewer.findViewById(R.id.like_layout);
        like.performClick();
        // Waiting until the up vote's task has also stopped running keeps the down vote from
        // starting while the first vote is still in flight; the task id is a fixed prefix plus the
        // PMID.
        AppTestHost.waitFor(() -> Integer.valueOf(1).equals(DataManager.getInstance().getPaperWithPmid(PMID).getThumbStatus())
                && !DataManager.getInstance().isTaskCurrentlyRunning("ItemViewerActivity.TASK_ID_THUMB_VOTE_UP." + PMID));
        viewer.findViewById(R.id.dislike_layout).performClick();
        // A thumb status of -1 marks the down vote, and the two buttons' selected states must swap
        // with it.
        AppTestHost.waitFor(() -> Integer.valueOf(-1).equals(DataManager.getInstance().getPaperWithPmid(PMID).getThumbStatus()));
        assertTrue(viewer.findViewById(R.id.dislike_layout).isSelected());
        assertFalse(like.isSelected());
    }

    @Test
    public void aFreePaperDownloadsAndItsPdfShows() throws Exception {
        ItemViewerActivity abstractViewer = openFromFeed(TITLE);
        // the related free paper
        AppTestHost.waitFor(() -> tappable(abstractViewer.getWindow().getDecorView(), FREE_TITLE) != null);
        tappable(abstractViewer.getWindow().getDecorView(), FREE_TITLE).performClick();
        // started skips any other screens launched on the way, such as a consent check, and takes
        // the abstract viewer.
        ItemViewerActivity viewer = AppTestHost.launch(ItemViewerActivity.class, started(abstractViewer, "EXTRA_FRAGMENT_TYPE_PAPER_ABSTRACT"));
        // The PDF button is shown only after the download has finished, so the file check that
        // follows does not race it.
        AppTestHost.waitFor(() -> viewer.findViewById(R.id.view_pdf_button).getVisibility() == View.VISIBLE);
        DBPaper paper = DataManager.getInstance().getPaperWithPmid(FREE_PMID);
        assertTrue(paper.doesPdfFileExist());
        viewer.findViewById(R.id.view_pdf_button).performClick();
        Intent pdf = started(viewer, "EXTRA_FRAGMENT_TYPE_ITEM_PDF_VIEWER");
        ItemViewerActivity pdfViewer = AppTestHost.launch(ItemViewerActivity.class, pdf);
        ItemPdfViewerFragment pdfFragment = shown(pdfViewer, ItemPdfViewerFragment.class);
        // The PDF fragment's first child fragment is the document view, and its view is a TextView
        // whose text is the opened file's name.
        PdfFragment document = (PdfFragment) pdfFragment.getChildFragmentManager().getFragments().get(0);
        assertEquals(new java.io.File(paper.getPdfFilePath()).getName(), ((TextView) document.getView()).getText().toString());
        byte[] head = new byte[5];
        try (java.io.InputStream in = new java.io.FileInputStream(paper.getPdfFilePath())) {
            // Reading five bytes and asserting the count keeps the header check from passing on a
            // shorter file.
            assertEquals(5, in.read(head));
        }
        // Every valid PDF begins with the bytes %PDF-; ISO-8859-1 maps each byte to one character,
        // so the comparison is exact.
        assertEquals("%PDF-", new String(head, "ISO-8859-1"));
        listedInRecentPapers(FREE_TITLE);
    }

    @Test
    public void aFailedDownloadShowsItsOptionsAndOpensPubMed() throws Exception {
        // the paper's PDF is paywalled and the reader has set up no proxy
        ItemViewerActivity viewer = openFromFeed(TITLE);
        TextView status = viewer.findViewById(R.id.download_status_text_view);
        // The status text changes once the download has failed for want of a proxy, which is the
        // point where the options rows exist.
        AppTestHost.waitFor(() -> status.getText().toString().equals(viewer.getString(R.string.item_download_failed_needs_proxy)));
        assertTrue(texts(viewer.getWindow().getDecorView()).contains(viewer.getString(R.string.top_bar_item_need_to_login_more_info)));
        // the options wait in the download bar, hidden under the top bar
        ViewGroup options = viewer.findViewById(R.id.download_options_recycler_view);
        List<String> shown = new ArrayList<>();
        // Reads the options in display order from the attached rows; the expected list is the
        // sub-message, then PubMed, then the institutional access option.
        for (int i = 0; i < options.getChildCount(); i++) {
            shown.add(((TextView) options.getChildAt(i).findViewById(R.id.text_view)).getText().toString());
        }
        assertEquals(List.of(viewer.getString(R.string.item_download_failed_needs_proxy_sub_message), "View on PubMed",
                "Set up institutional access"), shown);
        // a tap on the status shows the failure's options again; it starts no new download
        PdfDownload failed = PdfDownloadManager.getInstance().downloadObjectForPaper(DataManager.getInstance().getPaperWithPmid(PMID));
        status.performClick();
        ShadowLooper.idleMainLooper();
        assertSame(failed, PdfDownloadManager.getInstance().downloadObjectForPaper(DataManager.getInstance().getPaperWithPmid(PMID)));
        assertEquals(PdfDownloadManager.PdfDownloadStatus.FAILED, failed.getStatus());
        // Row index 1 is "View on PubMed", as the list check above established.
        options.getChildAt(1).performClick();
        ItemViewerActivity pubMed = AppTestHost.launch(ItemViewerActivity.class, started(viewer, "EXTRA_FRAGMENT_TYPE_PUBMED_VIEWER"));
        WebView web = pubMed.findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/pubmed/" + PMID));

        // at a VPN the publisher's own link fails too; Try again asks for the PDF again
        saveProxy(32L, null, null);
        ItemViewerActivity atVpn = openFromFeed("Oral step-down therapy for infective endocarditis");
        String tryAgain = atVpn.getString(R.string.download_fail_option_try_again);
        AppTestHost.waitFor(() -> option(atVpn, tryAgain) != null);
        PdfDownload download = PdfDownloadManager.getInstance().downloadObjectForPaper(DataManager.getInstance().getPaperWithPmid(39100021L));
        option(atVpn, tryAgain).performClick();
        // The status is read right after the click, with no looper idling, so this shows that Try
        // again sets it before any network answer comes back.
        assertEquals(PdfDownloadManager.PdfDownloadStatus.CHECKING_ACCESS_STATUS, download.getStatus());
        // Failing again after the retry shows the link answered something that was not a PDF.
        AppTestHost.waitFor(() -> download.getStatus() == PdfDownloadManager.PdfDownloadStatus.FAILED);
    }

    @Test
    public void aDownloadLeftBeforeItsPageIsReadStaysCancelled() throws Exception {
        // at a VPN the publisher's own link answers a page, not the PDF; Try again asks for it again
        AppTestHost.signIn();
        // Proxy 32 of institution 3, with no credentials, leads to the publisher-link failure
        // whose options include Try again.
        saveProxy(32L, null, null);
        ItemViewerActivity viewer = openFromFeed("Oral step-down therapy for infective endocarditis");
        String tryAgain = viewer.getString(R.string.download_fail_option_try_again);
        AppTestHost.waitFor(() -> option(viewer, tryAgain) != null);
        // Held before the click, because the same download object must end up cancelled.
        PdfDownload download = PdfDownloadManager.getInstance().downloadObjectForPaper(DataManager.getInstance().getPaperWithPmid(39100021L));
        option(viewer, tryAgain).performClick();
        // the page has come back, and the reader leaves the paper before the app has looked at it
        okhttp3.Dispatcher calls = PdfDownloadManager.getInstance().getHttpClient().dispatcher();
        // Polls OkHttp's dispatcher for up to 500 rounds of 10 ms, about five seconds, until no
        // call is running, so the page has arrived but its handling, posted to the main looper,
        // has not run yet.
        for (int i = 0; i < 500 && calls.runningCallsCount() > 0; i++) {
            Thread.sleep(10);
        }
        viewer.onBackPressed();
        // One second of looper time lets the queued handling run after the reader has left; the
        // download must stay CANCELLED and not move on to FAILED.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(PdfDownloadManager.PdfDownloadStatus.CANCELLED, download.getStatus());
    }

    /** The row of the download options whose text is the given one, or null. */
    static View option(ItemViewerActivity viewer, String text) {
        // Returns null when no row, or no row with a text view, matches; callers use that inside
        // waitFor as a readiness check.
        ViewGroup options = viewer.findViewById(R.id.download_options_recycler_view);
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView shown = options.getChildAt(i).findViewById(R.id.text_view);
            if (shown != null && shown.getText().toString().equals(text)) {
                return options.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void theHtmlViewShowsTheFullTextPage() throws Exception {
        ItemViewerActivity viewer = openFromFeed(TITLE);
        viewer.findViewById(R.id.view_html_button).performClick();
        ItemViewerActivity html = AppTestHost.launch(ItemViewerActivity.class, started(viewer, "EXTRA_FRAGMENT_TYPE_ITEM_HTML_VIEWER"));
        WebView web = html.findViewById(R.id.web_view);
        listedInRecentPapers(TITLE);
        // The expected address is the server's files URL plus /files/html/ and the PMID, checked
        // after the recent papers list has shown the paper.
        assertEquals(AppTestHost.startServer().getFilesUrl() + "/files/html/" + PMID, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void addAPaperToACollection() throws Exception {
        ItemViewerActivity viewer = openFromFeed(TITLE);
        // The star item opens the label editor as a separate screen, which started picks out by
        // its fragment type.
        tapMenu(viewer, R.id.paper_action_star);
        FragmentContainerActivity labels = AppTestHost.launch(FragmentContainerActivity.class, started(viewer, "EXTRA_FRAGMENT_TYPE_EDIT_PAPER_LABELS"));
        CheckBox landmark = labels.findViewById(R.id.landmark_research_check_box);
        // The check box appears only after the labels load, so the tap waits for it to be shown.
        AppTestHost.waitFor(landmark::isShown);
        landmark.performClick();
        // Leaving the editor is what saves the change; the count then rises on the paper in
        // DataManager.
        labels.onBackPressed();
        // The null check comes first because getLabelCount returns an Integer, and comparing a
        // null with > would throw while unboxing.
        AppTestHost.waitFor(() -> DataManager.getInstance().getPaperWithPmid(PMID).getLabelCount() != null
                && DataManager.getInstance().getPaperWithPmid(PMID).getLabelCount() > 0);
        // the task stores the paper's count before the labels of the answer
        AppTestHost.waitFor(() -> DataManager.getInstance().getLandmarkResearchLabel() != null);
    }

    @Test
    public void citeAPaper() throws Exception {
        ItemViewerActivity viewer = openFromFeed(TITLE);
        tapMenu(viewer, R.id.paper_cite);
        Intent cite = started(viewer, "EXTRA_FRAGMENT_TYPE_CITE_VIEWER");
        FragmentContainerActivity container = AppTestHost.launch(FragmentContainerActivity.class, cite);
        // The citation shows on the first tab, which the expected text takes to be MLA.
        TextView citation = container.findViewById(R.id.citation_text);
        // the first tab, MLA
        assertEquals("Chen, Li, and Tobias Vogel. \u201cLeft atrial appendage closure after stroke in atrial fibrillation.\u201d"
                + " Journal of Heart Rhythm Studies, vol. 18, no. 10, 2024, pp. 520-527. https://doi.org/10.5555/jhrs.2024.063.",
                citation.getText().toString().replaceAll(" Accessed .*", ""));
    }

    /** Runs a DataManager task and returns what it hands back. */
    static Bundle run(java.util.function.Consumer<String> task) throws Exception {
        // A tag from nanoTime gives each call its own listener key, so a finished event from
        // another task is not taken for this one.
        String tag = "ItemViewerTest." + System.nanoTime();
        Bundle[] result = new Bundle[1];
        boolean[] done = new boolean[1];
        DataManager.getInstance().registerDataManagerListener(new DataManager.DataManagerListener() {
            @Override
            public void dataManagerMethodStarted(String methodId) {
            }

            @Override
            public void dataManagerMethodQueued(String methodId) {
            }

            @Override
            public boolean dataManagerMethodFinished(String methodId, boolean succeeded, List<QxError> errors, Bundle returnValues) {
                // A failed task fails the test, with the error list as the message.
                assertTrue(String.valueOf(errors), succeeded);
                result[0] = returnValues;
                done[0] = true;
                return true;
            }
        }, tag);
        task.accept(tag);
        // Blocks until the listener has fired; the bundle returned can be null when the task hands
        // back nothing.
        AppTestHost.waitFor(() -> done[0]);
        return result[0];
    }

    /** Sets up the reader's library proxy with a user name and password, as the proxy screens do. */
    static void saveProxy(long proxyId, String user, String password) throws Exception {
        // Fills DataManager.institutions, which the loop below searches.
        run(tag -> DataManager.getInstance().getProxyInstitutions(tag));
        // the seed numbers its proxies after their institution (11 and 12 are Northfield's, 1)
        long institutionId = proxyId / 10;
        APIInstitution institution = null;
        // The loop keeps the last match; when none matches, institution stays null and the
        // assignment below throws, failing the test.
        for (APIInstitution candidate : DataManager.getInstance().institutions) {
            if (candidate.identifier == institutionId) {
                institution = candidate;
            }
        }
        Bundle proxies = run(tag -> DataManager.getInstance().fetchProxiesForInstitution(institutionId, tag));
        // The fetched proxies are stored on the institution object itself, so saveProxySettings
        // gets an institution that carries its proxies.
        institution.proxies = proxies.getParcelableArrayList("DataManager.KEY_API_PROXIES_FOR_INSTITUTION_RESPONSE");
        APIProxy proxy = null;
        for (APIProxy candidate : institution.proxies) {
            if (candidate.identifier == proxyId) {
                proxy = candidate;
            }
        }
        // Final copies, because the lambda below cannot capture the reassigned locals.
        APIInstitution chosen = institution;
        APIProxy chosenProxy = proxy;
        run(tag -> DataManager.getInstance().saveProxySettings(chosen, chosenProxy, user, password, null, null, tag));
    }

    /**
     * Stands in for the WebView's engine on the proxy login page: loads what the app asks for
     * (following redirects, keeping the cookies in the app's cookie store), tells the app's
     * WebViewClient of each page, fills the form fields that the app's scripts set, and submits
     * the form when the app's script does.
     */
    static final class LoginPageBrowser {
        final WebView web;
        /**
         * Built from the app's own client, so it keeps the app's settings such as its cookie jar,
         * but with redirects turned off so that open sees, and reports, every hop.
         */
        final okhttp3.OkHttpClient client = com.obtador.readbyqxmd.managers.PdfDownloadManager.getInstance().getHttpClient()
                .newBuilder().followRedirects(false).build();
        /**
         * The last URL the app asked the web view to load and that was already fetched; a new
         * request is recognised only by differing from it.
         */
        String asked;
        /**
         * The final address of the page held in page, after redirects; form actions are resolved
         * against it.
         */
        String loaded;
        String page = "";
        /**
         * The last script already handled, so the same evaluated script is never acted on twice.
         */
        String script;
        /**
         * Field values the app's scripts set, keyed by element id; a later script for the same id
         * overwrites the earlier value.
         */
        final java.util.Map<String, String> fields = new java.util.LinkedHashMap<>();

        LoginPageBrowser(WebView web) {
            this.web = web;
        }

        /** Does what the app asked of the page since the last step; false when it asked nothing. */
        boolean step() throws Exception {
            // A new load request takes priority over scripts; loading the same URL twice in a row
            // is seen as nothing new.
            String url = shadowOf(web).getLastLoadedUrl();
            if (url != null && !url.equals(asked)) {
                asked = url;
                open(new okhttp3.Request.Builder().url(url).build());
                return true;
            }
            String js = shadowOf(web).getLastEvaluatedJavascript();
            if (js != null && !js.equals(script)) {
                script = js;
                // For example, getElementById('user').value='N1001'; stores user as N1001. The
                // greedy value group runs to the last quote followed by a semicolon in the script.
                java.util.regex.Matcher set = java.util.regex.Pattern.compile("getElementById\\('(\\w+)'\\)\\.value='(.*)';").matcher(js);
                if (set.find()) {
                    fields.put(set.group(1), set.group(2));
                } else if (js.contains("submit()")) {
                    okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
                    // The form posts user, pass and the page's hidden url input, using empty
                    // strings for any of them that is missing.
                    java.util.regex.Matcher hidden = java.util.regex.Pattern.compile("name=\"url\" value=\"([^\"]*)\"").matcher(page);
                    form.add("user", fields.getOrDefault("user", "")).add("pass", fields.getOrDefault("pass", ""))
                            .add("url", hidden.find() ? hidden.group(1) : "");
                    java.util.regex.Matcher action = java.util.regex.Pattern.compile("action=\"([^\"]*)\"").matcher(page);
                    assertTrue(action.find());
                    // The action is resolved against the address of the loaded page, so relative
                    // actions work after redirects.
                    open(new okhttp3.Request.Builder().url(okhttp3.HttpUrl.get(loaded).resolve(action.group(1))).post(form.build()).build());
                }
                if (shadowOf(web).getLastEvaluatedJavascriptCallback() != null) {
                    // The app's evaluateJavascript callback is answered with the string null, as
                    // the web view does for a script that returns no value, so the app can carry
                    // on.
                    shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
                }
                return true;
            }
            return false;
        }

        /** Submits the page's form with what the user typed into its field, as a tap on its button does. */
        void submit(String field, String value) throws Exception {
            // The typed field comes first, then every hidden input in the order it appears on the
            // page.
            okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder().add(field, value);
            java.util.regex.Matcher hidden = java.util.regex.Pattern.compile("type=\"hidden\" name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(page);
            while (hidden.find()) {
                form.add(hidden.group(1), hidden.group(2));
            }
            java.util.regex.Matcher action = java.util.regex.Pattern.compile("action=\"([^\"]*)\"").matcher(page);
            assertTrue(action.find());
            // For example, an action of verify on a page loaded from /login/step resolves to
            // /login/verify.
            open(new okhttp3.Request.Builder().url(okhttp3.HttpUrl.get(loaded).resolve(action.group(1))).post(form.build()).build());
        }

        private void open(okhttp3.Request request) throws Exception {
            while (true) {
                // onPageStarted is reported for every hop, including each redirect, as the app's
                // WebViewClient would see them.
                shadowOf(web).getWebViewClient().onPageStarted(web, request.url().toString(), null);
                try (okhttp3.Response response = client.newCall(request).execute()) {
                    // Any response with a Location header counts as a redirect, whatever its
                    // status code.
                    String next = response.header("Location");
                    if (next == null) {
                        // The body is read only for the final response, and loaded is set before
                        // onPageFinished so that the app's reaction sees a consistent page.
                        page = response.body().string();
                        loaded = request.url().toString();
                        shadowOf(web).getWebViewClient().onPageFinished(web, loaded);
                        return;
                    }
                    // The next hop is always a plain GET, so a posted form's body is not sent
                    // again after a redirect.
                    request = new okhttp3.Request.Builder().url(request.url().resolve(next)).build();
                }
            }
        }
    }

    /** Lets the app's proxy login run on the browser stand-in until the download leaves it; returns the browser. */
    static LoginPageBrowser logIn(ItemViewerActivity viewer, long pmid) throws Exception {
        DBPaper paper = DataManager.getInstance().getPaperWithPmid(pmid);
        // Polls until the download exists and is authenticating, since only then does its proxy
        // login own a web view.
        AppTestHost.waitFor(() -> {
            PdfDownload download = PdfDownloadManager.getInstance().downloadObjectForPaper(paper);
            return download != null && download.getStatus() == PdfDownloadManager.PdfDownloadStatus.AUTHENTICATING;
        });
        LoginPageBrowser browser = new LoginPageBrowser(PdfDownloadManager.getInstance().downloadObjectForPaper(paper).proxyLogin.webView);
        // At most 100 rounds; each one does a single browser step, or idles one second of looper
        // time when the app asked for nothing new.
        for (int i = 0; i < 100; i++) {
            PdfDownload download = PdfDownloadManager.getInstance().downloadObjectForPaper(paper);
            // A finished, failed or removed download ends the login, and the browser is returned
            // so the caller can keep using its page.
            if (download == null || download.getStatus() != PdfDownloadManager.PdfDownloadStatus.AUTHENTICATING) {
                return browser;
            }
            if (!browser.step()) {
                // the app waits for the page to settle before it acts
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            }
        }
        // After 100 rounds the browser is returned anyway; the caller's own wait then decides
        // whether the test passes.
        return browser;
    }

    @Test
    public void aProxyLoginWithSavedCredentialsDownloadsAPaywalledPdf() throws Exception {
        AppTestHost.signIn();
        // Proxy 11, institution 1, with a user name and PIN that the server accepts.
        saveProxy(11L, "N1001", "pin-1001");
        ItemViewerActivity viewer = openFromFeed(TITLE);
        logIn(viewer, PMID);
        AppTestHost.waitFor(() -> viewer.findViewById(R.id.view_pdf_button).getVisibility() == View.VISIBLE);
        assertTrue(DataManager.getInstance().getPaperWithPmid(PMID).doesPdfFileExist());
        // signed out and in again, the cookies (the proxy's session) are gone: the next paywalled
        // PDF logs in through the proxy again
        DataManager.getInstance().logout();
        AppTestHost.signIn();
        ItemViewerActivity next = openFromFeed("Oral step-down therapy for infective endocarditis");
        logIn(next, 39100021L);
        AppTestHost.waitFor(() -> next.findViewById(R.id.view_pdf_button).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aProxySessionThatHasEndedIsLoggedInToAgain() throws Exception {
        AppTestHost.signIn();
        saveProxy(11L, "N1001", "pin-1001");
        ItemViewerActivity viewer = openFromFeed(TITLE);
        logIn(viewer, PMID);
        AppTestHost.waitFor(() -> viewer.findViewById(R.id.view_pdf_button).getVisibility() == View.VISIBLE);
        // the proxy ends its session: the next paywalled PDF asks for a login again
        android.webkit.CookieManager.getInstance().removeAllCookies(null);
        ItemViewerActivity next = openFromFeed("Oral step-down therapy for infective endocarditis");
        logIn(next, 39100021L);
        AppTestHost.waitFor(() -> next.findViewById(R.id.view_pdf_button).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aTwoStepProxyLoginTakesTheCodeOnItsScreen() throws Exception {
        AppTestHost.signIn();
        // Proxy 31, institution 3, whose login asks for a code after the password.
        saveProxy(31L, "W3001", "west-3001");
        ItemViewerActivity viewer = openFromFeed(TITLE);
        LoginPageBrowser browser = logIn(viewer, PMID);
        TextView status = viewer.findViewById(R.id.download_status_text_view);
        AppTestHost.waitFor(() -> status.getText().toString().equals(viewer.getString(R.string.item_download_failed_needs_two_factor_auth)));
        status.performClick();
        // Taking the status tap's intent-for-result gives the request that has to be answered
        // later with receiveResult.
        ShadowActivity.IntentForResult opened = shadowOf(viewer).getNextStartedActivityForResult();
        assertEquals("EXTRA_FRAGMENT_TYPE_TWO_FACTOR_AUTHENTICATION", opened.intent.getStringExtra("EXTRA_FRAGMENT_TYPE"));
        FragmentContainerActivity twoStep = AppTestHost.launch(FragmentContainerActivity.class, opened.intent);
        // the user types the code into the proxy's page, shown in the login's own web view
        browser.submit("code", "111111");
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertFalse(twoStep.isFinishing());
        browser.submit("code", "640218");
        AppTestHost.waitFor(twoStep::isFinishing);
        // Hands the screen's result code back to the viewer as the system would, with an empty
        // data intent, so the viewer resumes the download.
        shadowOf(viewer).receiveResult(opened.intent, shadowOf(twoStep).getResultCode(), new Intent());
        AppTestHost.waitFor(() -> viewer.findViewById(R.id.view_pdf_button).getVisibility() == View.VISIBLE);
    }

    /** The sum that the challenge page asks for. */
    static int askedSum(String page) {
        // For example, "How much is 3 plus 4" gives 7; the test fails if the page asks no such
        // question.
        java.util.regex.Matcher question = java.util.regex.Pattern.compile("How much is (\\d+) plus (\\d+)").matcher(page);
        assertTrue(question.find());
        return Integer.parseInt(question.group(1)) + Integer.parseInt(question.group(2));
    }

    @Test
    public void aPublishersChallengeIsAnsweredOnItsScreen() throws Exception {
        // a paper whose publisher asks a question before it shows the PDF's address, opened by a link
        AppTestHost.signIn();
        // The link goes to MainActivity, which opens the paper's abstract viewer for PMID
        // 39100023.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("readbyqxmd://paper/39100023"));
        link.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        ItemViewerActivity viewer = AppTestHost.launch(ItemViewerActivity.class,
                started(AppTestHost.launch(MainActivity.class, link), "EXTRA_FRAGMENT_TYPE_PAPER_ABSTRACT"));
        AppTestHost.waitFor(() -> texts(viewer.getWindow().getDecorView()).contains("Biologic therapy for severe eosinophilic asthma"));
        TextView status = viewer.findViewById(R.id.download_status_text_view);
        AppTestHost.waitFor(() -> status.getText().toString().equals(viewer.getString(R.string.item_download_failed_needs_captcha_challenge)));
        status.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(viewer).getNextStartedActivityForResult();
        assertEquals("EXTRA_FRAGMENT_TYPE_CAPTCHA_SOLVER", opened.intent.getStringExtra("EXTRA_FRAGMENT_TYPE"));
        FragmentContainerActivity challenge = AppTestHost.launch(FragmentContainerActivity.class, opened.intent);
        // The challenge screen's own web view is driven directly; the first step loads the page
        // the screen asked for, which the assert requires.
        LoginPageBrowser browser = new LoginPageBrowser(challenge.findViewById(R.id.web_view));
        assertTrue(browser.step());
        // An answer one above the sum must leave the screen open.
        browser.submit("answer", String.valueOf(askedSum(browser.page) + 1));
        ShadowLooper.idleMainLooper();
        assertFalse(challenge.isFinishing());
        browser.submit("answer", String.valueOf(askedSum(browser.page)));
        AppTestHost.waitFor(challenge::isFinishing);
        shadowOf(viewer).receiveResult(opened.intent, shadowOf(challenge).getResultCode(), new Intent());
        AppTestHost.waitFor(() -> viewer.findViewById(R.id.view_pdf_button).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aProxyLoginWithAWrongPasswordFails() throws Exception {
        AppTestHost.signIn();
        // The wrong PIN makes the proxy login fail, which shows the authenticating failure and the
        // library login dialog text.
        saveProxy(11L, "N1001", "wrong-pin");
        ItemViewerActivity viewer = openFromFeed(TITLE);
        logIn(viewer, PMID);
        TextView status = viewer.findViewById(R.id.download_status_text_view);
        AppTestHost.waitFor(() -> status.getText().toString().equals(viewer.getString(R.string.item_download_failed_authenticating)));
        assertTrue(texts(viewer.getWindow().getDecorView()).contains(viewer.getString(R.string.dialog_login_to_library_failed)));
        // the option to give the password again
        option(viewer, viewer.getString(R.string.download_fail_option_change_proxy_password)).performClick();
        ShadowLooper.idleMainLooper();
        PaperAbstractViewerFragment abstractFragment = shown(viewer, PaperAbstractViewerFragment.class);
        // The password dialog lives in the abstract fragment's child fragment manager under this
        // tag, not in the activity's.
        PasswordDialogFragment passwordDialog = (PasswordDialogFragment) abstractFragment.getChildFragmentManager().findFragmentByTag("TAG_PROXY_PASSWORD");
        AlertDialog dialog = (AlertDialog) passwordDialog.getDialog();
        ((EditText) dialog.findViewById(R.id.password_edit_text)).setText("pin-1001");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the dialog starts a new proxy login, which logIn drives with the corrected
        // PIN.
        logIn(viewer, PMID);
        AppTestHost.waitFor(() -> viewer.findViewById(R.id.view_pdf_button).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theInstitutionsDailyLimitRefusesAFourthPaywalledPdf() throws Exception {
        // the host's clock reads today's date, as the day's count is kept by date
        SystemClock.setCurrentTimeMillis(new java.util.Date().getTime());
        AppTestHost.signIn();
        saveProxy(11L, "N1001", "pin-1001");
        // two paywalled papers read through the library today, and a third through its login: Northfield's limit
        for (int i = 0; i < 2; i++) {
            DataManager.getInstance().increaseTodaysPaywalledArticleDownloadCount();
        }
        ItemViewerActivity first = openFromFeed(TITLE);
        logIn(first, PMID);
        AppTestHost.waitFor(() -> first.findViewById(R.id.view_pdf_button).getVisibility() == View.VISIBLE);
        // the login's session opens paywalled papers through the proxy alone, where the next one is counted
        ItemViewerActivity viewer = openFromFeed("Oral step-down therapy for infective endocarditis");
        TextView status = viewer.findViewById(R.id.download_status_text_view);
        // Only the start of the status is matched, because the rest of the limit message is not
        // fixed by this test.
        AppTestHost.waitFor(() -> status.getText().toString().startsWith("Daily limit reached"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Your library allows 3 paywalled papers a day on this app."));
        // The refused paper must have no file saved.
        assertFalse(DataManager.getInstance().getPaperWithPmid(39100021L).doesPdfFileExist());
    }
}
