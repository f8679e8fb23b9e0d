/*
 * Runs DataManager's API calls end to end against a local ApiServer whose base URL reaches the
 * request layer through a system property. Each call goes through run or ok. A listener registered
 * under the task id records the finish callback, the call is made, and the main looper is drained
 * until the task finishes or 20 seconds pass; ok also requires success. Setup initializes Firebase
 * and the managers, then logs in, so every test starts as user 1001. Tests then check what
 * DataManager stored on UserManager's user or returned in the finish Bundle.
 */
package com.obtador.readbyqxmd.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import com.obtador.readbyqxmd.AppTestHost;

import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.api.request.APIRequest;
import com.obtador.readbyqxmd.model.api.response.APIConsentUser;
import com.obtador.readbyqxmd.model.api.response.APIInstitution;
import com.obtador.readbyqxmd.model.api.response.APINotificationSetting;
import com.obtador.readbyqxmd.model.api.response.APIPaper;
import com.obtador.readbyqxmd.model.api.response.APIProxy;
import com.obtador.readbyqxmd.model.api.response.APIRelatedPaper;
import com.obtador.readbyqxmd.model.api.response.APISpecialty;
import com.obtador.readbyqxmd.model.db.DBConsentLocation;
import com.obtador.readbyqxmd.model.db.DBJournal;
import com.obtador.readbyqxmd.model.db.DBKeyword;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.db.DBPromotion;
import com.obtador.readbyqxmd.model.db.DBRecent;
import com.obtador.readbyqxmd.model.search.SearchOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.api.ApiServer;

/**
 * DataManager's calls against the API server stand-in, each run as the app runs it: a task on
 * TaskManager, its listener told when it finishes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataManagerTest {

    /**
     * A new server for each test, created in setup and shut down in teardown.
     */
    private ApiServer server;
    private DataManager dm;

    /**
     * Listener that keeps the last finish callback; the queued and started callbacks are ignored.
     */
    static class Outcome implements DataManager.DataManagerListener {
        boolean finished, ok;
        List<QxError> errors;
        Bundle bundle;

        public void dataManagerMethodQueued(String id) {
        }

        public void dataManagerMethodStarted(String id) {
        }

        public boolean dataManagerMethodFinished(String id, boolean ok, List<QxError> errors, Bundle bundle) {
            // finished is the flag run polls; the other fields are read by the assertions after
            // run returns.
            this.finished = true;
            this.ok = ok;
            this.errors = errors;
            this.bundle = bundle;
            return true;
        }
    }

    /** Registers for the task id, makes the call and runs the main looper until the task ends. */
    private Outcome run(String taskId, Runnable call) throws InterruptedException {
        Outcome outcome = new Outcome();
        // Registered before the call so a task that finishes quickly cannot report before anyone
        // listens.
        dm.registerDataManagerListener(outcome, taskId);
        call.run();
        // A 20 second limit, so a task that never reports fails the test instead of hanging it.
        long end = System.currentTimeMillis() + 20000;
        while (!outcome.finished && System.currentTimeMillis() < end) {
            // Idling runs what was posted to the main looper, including the finish callback; the 5
            // ms sleep yields time to work running off the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Removed before the assertion, so a timeout does not leave this listener on a task id
        // that later calls reuse.
        dm.deRegisterDataManagerListener(outcome, taskId);
        assertTrue(taskId + " finished", outcome.finished);
        return outcome;
    }

    private Outcome ok(String taskId, Runnable call) throws InterruptedException {
        Outcome outcome = run(taskId, call);
        // The message carries the error list, so a failed call shows why it failed.
        assertTrue(taskId + ": " + outcome.errors, outcome.ok);
        return outcome;
    }

    @Before
    public void startServerAndLogIn() throws Exception {
        server = new ApiServer(0);
        // Set before the managers are initialized so that requests go to this server.
        System.setProperty("read.api.base", server.getBaseUrl());
        APIRequest.setApiEnvironment(0);
        Application app = RuntimeEnvironment.getApplication();
        // the app starts Firebase first (ReadApplication); refresh-all asks Firebase Messaging for the push token
        FirebaseApp.initializeApp(app);
        AnalyticsManager.initialize(app);
        UserManager.initializeInstance(app);
        DataManager.initializeInstance(app);
        AuthManager.initializeInstance(app);
        // Read only after initializeInstance, which creates the instance.
        dm = DataManager.getInstance();
        // Every test starts logged in; a failed login fails setup.
        ok("login", () -> dm.login("reader@example.org", "reading-2024", "login"));
    }

    @After
    public void stopServer() throws Exception {
        AppTestHost.reset();
        server.shutdown();
        // Cleared so the URL of a stopped server does not carry into later tests in the same JVM.
        System.clearProperty("read.api.base");
    }

    @Test
    public void loginChecksThePasswordAndLogoutForgetsTheAccount() throws Exception {
        assertEquals(Long.valueOf(1001), UserManager.getInstance().getActiveUserId());
        assertNotNull(UserManager.getInstance().getAuthKey());
        assertEquals("Cardiology", UserManager.getInstance().getDbUser().getSpecialty().getName());

        // A wrong password must fail with an API error of code 401, whose message
        // concatenateErrors joins into one string.
        Outcome wrong = run("login", () -> dm.login("reader@example.org", "reading-2023", "login"));
        assertFalse(wrong.ok);
        assertEquals(QxError.ErrorType.API, wrong.errors.get(0).errorType);
        assertEquals(401, wrong.errors.get(0).errorCode);
        assertEquals("The email or password is incorrect.", QxError.concatenateErrors(wrong.errors));

        // logout needs no task wait; the user id and auth key are cleared by the time the checks
        // run.
        dm.logout();
        assertNull(UserManager.getInstance().getActiveUserId());
        assertNull(UserManager.getInstance().getAuthKey());
    }

    @Test
    public void signInCookieLogsInAndTheAuthKeyIsChecked() throws Exception {
        // Logs out first so the cookie login below starts with no active user.
        dm.logout();
        com.obtador.readbyqxmd.util.WebViewHttpCookieSyncManager.initialize(RuntimeEnvironment.getApplication());
        // The session cookie is the only credential; the server maps it to user 1002, as the check
        // below shows.
        android.webkit.CookieManager.getInstance().setCookie(server.getBaseUrl(), "med_session=sso-curator-1002");
        final boolean[] loggedIn = new boolean[1];
        // The task id only lets run wait for completion; the callback's success flag is checked
        // separately.
        run("TEST", () -> dm.loginWithCookie((errors, success) -> loggedIn[0] = success));
        assertTrue(loggedIn[0]);
        assertEquals(Long.valueOf(1002), UserManager.getInstance().getActiveUserId());
        assertTrue(ok("check", () -> dm.validateAuthKey("check")).ok);
        // Once the key has been validated, no further validation is due.
        assertFalse(dm.shouldValidateAuthKey());
    }

    @Test
    public void searchesPapersByDateAndCollectionsAndJournals() throws Exception {
        SearchOptions options = new SearchOptions();
        // With publication-date sorting, the paper expected first is the newest of the three.
        options.sortType = SearchOptions.SortType.PUBLICATION_DATE;
        ok("search", () -> dm.searchPapersForString("atrial fibrillation", 1, 20, options, "search"));
        List<DBPaper> found = UserManager.getInstance().getDbUser().getSearchPapersSorted();
        assertEquals(3, found.size());
        assertEquals(Long.valueOf(39100022), found.get(0).getPmid());

        ok("collections", () -> dm.searchPublicCollectionsForString("sepsis", 10, "collections"));
        assertEquals("Sepsis essentials", UserManager.getInstance().getDbUser().getSearchCollections().get(0).getName());

        Outcome journals = ok("journals", () -> dm.searchForJournals("heart", 10, 1, "journals"));
        // Journal search reports its total through the Bundle rather than storing results on the
        // user.
        assertEquals(1, journals.bundle.getLong("DataManager.KEY_API_TOTAL_COUNT_RESPONSE"));
    }

    @Test
    public void fetchesAPaperByPmidAndDoiWithLinksRelatedPapersAndAccess() throws Exception {
        Outcome proxies = ok("proxies", () -> dm.fetchProxiesForInstitution(1L, "proxies"));
        // The institution is built locally from the fetched proxies so saveProxySettings can be
        // given the first of them.
        List<APIProxy> list = proxies.bundle.getParcelableArrayList("DataManager.KEY_API_PROXIES_FOR_INSTITUTION_RESPONSE");
        assertEquals(2, list.size());
        APIInstitution institution = new APIInstitution();
        institution.identifier = 1L;
        institution.proxies = new ArrayList<>(list);
        // Saving proxy settings first is what makes the paper fetched below carry an access status
        // for proxy 11.
        ok("settings", () -> dm.saveProxySettings(institution, list.get(0), "card1", "pin", null, null, "settings"));

        Outcome byPmid = ok("pmid", () -> dm.fetchPaper(39100001L, "pmid"));
        APIPaper paper = byPmid.bundle.getParcelable("KEY_API_FETCHED_PAPER");
        // The link points under the server's files URL, so the file address comes from the
        // server's answer.
        assertEquals(server.getFilesUrl() + "/files/pdf/39100001", paper.links.get(0).url);
        assertEquals(Long.valueOf(11), paper.accessStatuses.get(0).proxyIdentifier);

        // The same fetchPaper entry point also resolves a DOI and returns the matching PMID.
        Outcome byDoi = ok("doi", () -> dm.fetchPaper("10.5555/aic.2024.003", "doi"));
        assertEquals(Long.valueOf(39100007), ((APIPaper) byDoi.bundle.getParcelable("KEY_API_FETCHED_PAPER")).pmid);

        Outcome related = ok("related", () -> dm.fetchRelatedOrTrendingPapers(39100001L, "related"));
        List<APIRelatedPaper> relatedPapers = related.bundle.getParcelableArrayList("DataManager.KEY_API_RELATED_PAPERS_RESPONSE");
        assertEquals("39100001", relatedPapers.get(0).targetPmid);
        assertFalse(relatedPapers.get(0).papers.isEmpty());
    }

    @Test
    public void refreshAllStoresTheUsersFollowsInstitutionAndPromotions() throws Exception {
        // refreshAll loads journals, keywords, followed collections, institution proxies and
        // promotions in one task.
        ok("all", () -> dm.refreshAll("all"));
        com.obtador.readbyqxmd.model.db.DBUser user = UserManager.getInstance().getDbUser();
        assertEquals(2, user.getJournals().size());
        assertEquals(1, user.getKeywords().size());
        // the paper count the keyword's feed reads
        assertEquals(Integer.valueOf(3), user.getKeywords().get(0).getTotalPaperCount());
        // Collection 1 is followed after the refresh, so isFollowingLabelCollection reads what the
        // refresh stored.
        assertTrue(dm.isFollowingLabelCollection(1L));
        assertEquals(Long.valueOf(1), user.getInstitutionProxies().get(0).getIdentifier());
        // A promotion is looked up by its string id and names the PMID to promote.
        assertEquals(Long.valueOf(39100005), dm.getPromotion("P-101").getPmidToPromote());
    }

    @Test
    public void feedsComePageByPage() throws Exception {
        ok("page1", () -> dm.fetchJournalPapers(1L, 1, 2, "page1"));
        // Two pages of size 2 leave 4 papers on the journal, so a later page adds to the earlier
        // one instead of replacing it.
        ok("page2", () -> dm.fetchJournalPapers(1L, 2, 2, "page2"));
        assertEquals(4, dm.getJournal(1L).getPapers().size());
        ok("keyword", () -> dm.fetchKeywordPapers(1L, 1, 20, "keyword"));
        // A set counts distinct PMIDs, so repeated entries in the keyword's paper list would not
        // change the count of 3.
        Set<Long> keywordPapers = new HashSet<>();
        for (DBPaper paper : dm.getKeyword(1L).getPapers()) {
            keywordPapers.add(paper.getPmid());
        }
        assertEquals(3, keywordPapers.size());
        // Collection 3 is fetched with a page size of 2 and keeps 2 papers.
        ok("collection", () -> dm.fetchPublicCollectionPapers(3L, 2, false, "collection", null));
        assertEquals(2, dm.getLabelCollection(3L).getPapers().size());
        ok("featured", () -> dm.fetchFeaturedPapers(1, 3, "featured"));
        // Featured papers go to the user's own paper list, trimmed to the 3 requested.
        assertEquals(3, UserManager.getInstance().getDbUser().getPapersSorted().size());
    }

    private List<String> labelsOf(long pmid) throws Exception {
        // Reads the label ids the server reports for a paper, through the Bundle of a
        // fetchLabelsForPaper task.
        return ok("labels", () -> dm.fetchLabelsForPaper(pmid, "labels")).bundle.getStringArrayList("DataManager.KEY_LABEL_IDS_RESPONSE");
    }

    @Test
    public void labelsAreCreatedFilledRenamedAndDeleted() throws Exception {
        // Featured papers are fetched first so the paper labelled below is already loaded.
        ok("paper", () -> dm.fetchFeaturedPapers(1, 20, "paper"));
        // createLabel returns the new label's id as the first entry of the label id list.
        String labelId = ok("create", () -> dm.createLabel("Reading list", "to read", false, "create"))
                .bundle.getStringArrayList("DataManager.KEY_LABEL_IDS_RESPONSE").get(0);
        Set<String> ids = new HashSet<>(Collections.singletonList(labelId));
        // The first set holds labels to add and the second labels to remove; each edit is checked
        // against the server's answer.
        ok("add", () -> dm.editPaperLabels(39100001L, ids, new HashSet<String>(), false, false, "add"));
        assertEquals(Collections.singletonList(labelId), labelsOf(39100001L));
        ok("remove", () -> dm.editPaperLabels(39100001L, new HashSet<String>(), ids, false, false, "remove"));
        assertTrue(labelsOf(39100001L).isEmpty());
        ok("rename", () -> dm.editLabel(labelId, "Later", "later", true, "rename"));
        assertEquals("Later", dm.getLabel(labelId).getName());
        // After deletion getLabel returns null, so the local copy is removed as well.
        ok("delete", () -> dm.deleteLabels(Collections.singletonList(labelId), "delete"));
        assertNull(dm.getLabel(labelId));
    }

    @Test
    public void thumbsUpLikesAPaperAndThumbsDownTakesItBack() throws Exception {
        // A thumb status of 1 also puts a label on the paper; -1 stores the status and removes
        // that label again.
        ok("up", () -> dm.setThumbStatus(39100002L, 1, "up"));
        assertEquals(Integer.valueOf(1), dm.getPaperWithPmid(39100002L).getThumbStatus());
        assertEquals(1, labelsOf(39100002L).size());
        ok("down", () -> dm.setThumbStatus(39100002L, -1, "down"));
        assertEquals(Integer.valueOf(-1), dm.getPaperWithPmid(39100002L).getThumbStatus());
        assertTrue(labelsOf(39100002L).isEmpty());
    }

    @Test
    public void commentsOfAPaperAreReadAddedAndDeleted() throws Exception {
        ok("paper", () -> dm.fetchFeaturedPapers(1, 20, "paper"));
        DBPaper paper = dm.getPaperWithPmid(39100001L);
        // With null for both bounds and a limit of 10, the two comments on the paper are read.
        ok("get", () -> dm.getCommentsForPaper(paper, null, null, 10, "get"));
        paper.resetComments();
        assertEquals(2, paper.getComments().size());
        // The server's id for the new comment comes back in the Bundle and is already known to
        // getComment.
        long id = ok("add", () -> dm.addComment(39100001L, "Useful trial", "add")).bundle.getLong("DataManager.KEY_CREATED_COMMENT_IDENTIFIER");
        assertNotNull(dm.getComment(id));
        ok("delete", () -> dm.deleteComment(39100001L, dm.getComment(id), "delete"));
        assertNull(dm.getComment(id));
    }

    @Test
    public void journalsKeywordsAndCollectionsAreFollowedAndUnfollowed() throws Exception {
        // Following and then unfollowing collection 2 checks that the local follow state changes
        // each way.
        ok("follow", () -> dm.followLabelCollection(2L, "follow"));
        assertTrue(dm.isFollowingLabelCollection(2L));
        ok("unfollow", () -> dm.unfollowLabelCollection(2L, "unfollow"));
        assertFalse(dm.isFollowingLabelCollection(2L));

        // Sending journals 1 and 3 drops journal 2 from the user, so the list replaces the
        // subscriptions instead of adding to them.
        ok("journals", () -> dm.setSubscriptions(null, new ArrayList<>(Arrays.asList(1L, 3L)), null, "journals"));
        List<Long> journals = new ArrayList<>();
        for (DBJournal journal : UserManager.getInstance().getDbUser().getJournals()) {
            journals.add(journal.getIdentifier());
        }
        assertTrue(journals.contains(3L) && !journals.contains(2L));

        // Adding a keyword by name stores it with a paper count; removing it by id leaves only the
        // keyword from refreshAll.
        ok("keyword", () -> dm.editKeywords(Collections.singletonList("sepsis"), null, "keyword"));
        DBKeyword sepsis = null;
        for (DBKeyword keyword : UserManager.getInstance().getDbUser().getKeywords()) {
            if (keyword.getName().equals("sepsis")) {
                sepsis = keyword;
            }
        }
        assertNotNull(sepsis.getTotalPaperCount());
        Long sepsisId = sepsis.getIdentifier();
        ok("unkeyword", () -> dm.editKeywords(null, Collections.singletonList(sepsisId), "unkeyword"));
        assertEquals(1, UserManager.getInstance().getDbUser().getKeywords().size());
    }

    private APINotificationSetting journalsSetting() throws Exception {
        List<APINotificationSetting> settings = ok("get", () -> dm.getNotificationSettings("get"))
                .bundle.getParcelableArrayList("KEY_API_NOTIFICATION_SETTINGS");
        // The server returns three settings; the first is the journals setting, which starts with
        // push on.
        assertEquals(3, settings.size());
        return settings.get(0);
    }

    @Test
    public void notificationSettingsAreReadAndSet() throws Exception {
        APINotificationSetting journals = journalsSetting();
        assertTrue(journals.pushSet);
        journals.pushSet = false;
        // The edited setting is sent back and read again to prove the change was stored on the
        // server.
        ok("set", () -> dm.setNotificationSettings(Collections.singletonList(journals), "set"));
        assertFalse(journalsSetting().pushSet);
    }

    @Test
    public void registrationLookupsListProfessionsSpecialtiesAndLocations() throws Exception {
        // Professions, specialties and locations come back in the Bundle only; nothing is stored
        // on the user.
        assertEquals(3, ok("professions", () -> dm.getRegistrationProfessions("professions"))
                .bundle.getParcelableArrayList("DataManager.KEY_API_PROFESSIONS_RESPONSE").size());
        List<APISpecialty> specialties = ok("specialties", () -> dm.getSpecialties(1L, "specialties"))
                .bundle.getParcelableArrayList("DataManager.KEY_API_SPECIALTIES_RESPONSE");
        assertEquals("Cardiology", specialties.get(0).name);
        assertEquals("Clinical", specialties.get(0).categories.get(0).name);
        assertEquals(4, ok("locations", () -> dm.getRegistrationLocations("locations"))
                .bundle.getParcelableArrayList("DataManager.KEY_API_LOCATIONS_RESPONSE").size());
    }

    @Test
    public void consentsAreUpdated() throws Exception {
        // refreshAll runs first so the user has a list of consents to request.
        ok("all", () -> dm.refreshAll("all"));
        APIConsentUser terms = new APIConsentUser();
        terms.identifier = "1001-terms";
        terms.consentId = "terms";
        terms.isOptIn = true;
        terms.isExplicit = true;
        // Opting in to terms must remove it from the consents still to be requested.
        ok("consents", () -> dm.updateConsents(Collections.singletonList(terms), "consents"));
        for (DBConsentLocation toRequest : UserManager.getInstance().getDbUser().getConsentsToRequestFilteredForApp()) {
            assertFalse("terms".equals(toRequest.getConsentId()));
        }
    }

    @Test
    public void viewedItemsAndReadMarksAreReported() throws Exception {
        Outcome viewed = new Outcome();
        // The viewed report runs under a fixed task id, so the listener is registered by hand
        // instead of through run.
        dm.registerDataManagerListener(viewed, "TASK_ID_REPORT_PAPER_VIEWED");
        dm.markItemViewed(39100003L);
        // what the main looper runs every 20 seconds
        dm.mItemViewedReporterRunnable.run();
        // A 10 second limit here, against 20 in run.
        long end = System.currentTimeMillis() + 10000;
        while (!viewed.finished && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(viewed.ok);

        ok("paper", () -> dm.fetchFeaturedPapers(1, 20, "paper"));
        DBPaper paper = dm.getPaperWithPmid(39100001L);
        // The first ScreenType value is used only because markPaperRead needs one.
        ok("read", () -> dm.markPaperRead(paper, null, DBPromotion.ScreenType.values()[0], null, "read", null, null));
        ok("recents", () -> dm.refreshRecents("recents"));
        List<DBRecent> recents = UserManager.getInstance().getDbUser().getRecents();
        // Reading a paper makes it the first entry in recents after the refresh.
        assertEquals(Long.valueOf(39100001), recents.get(0).getPaper().getPmid());
    }

    @Test
    public void anErrorAnswerOrAServerDownGivesQxErrors() throws Exception {
        // A 404 answer carries both its code and the server's message into the QxError.
        Outcome missing = run("missing", () -> dm.fetchPaper(1L, "missing"));
        assertFalse(missing.ok);
        assertEquals(404, missing.errors.get(0).errorCode);
        assertEquals("Paper not found", missing.errors.get(0).errorMessage);

        // Stopping the server mid-test makes the next fetch fail with a network error; teardown
        // stops it again.
        server.shutdown();
        Outcome down = run("down", () -> dm.fetchPaper(39100001L, "down"));
        assertFalse(down.ok);
        assertEquals(QxError.ErrorType.NETWORK, down.errors.get(0).errorType);
    }
}
