/*
 * Exercises the app's list screens end to end under Robolectric. Each test builds an activity from
 * an intent that names a fragment type, then waits through AppTestHost until asynchronous
 * DataManager work fills the screen's recycler view. It then taps rows, menu items or dialog
 * buttons and checks the views, the started intents or the DataManager and UserManager state. The
 * server starts once for the class, and every test signs in first and resets afterwards. Where one
 * screen starts another, the test reads the started intent from the shadow, opens it as its own
 * activity and delivers any result back by hand.
 */
package com.obtador.readbyqxmd.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.obtador.qxrecyclerview.QxRecyclerView;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.dorvolia.src.SdkHost;
import com.obtador.readbyqxmd.AppTestHost;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.activities.MainActivity;
import com.obtador.readbyqxmd.activities.SearchFragmentContainerActivity;
import com.obtador.readbyqxmd.fragments.account.DashboardCollectionsFragment;
import com.obtador.readbyqxmd.fragments.common.QxRecyclerViewFragment;
import com.obtador.readbyqxmd.fragments.feeds_edit.CreateKeywordDialogFragment;
import com.obtador.readbyqxmd.fragments.feeds_edit.EditFollowedSpecialtiesFragment;
import com.obtador.readbyqxmd.fragments.homepage.MyFollowedPapersFragment;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.api.response.APILabelCollection;
import com.obtador.readbyqxmd.model.api.response.APITopic;
import com.obtador.readbyqxmd.model.db.DBLabel;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.db.DBPromotion;
import com.obtador.readbyqxmd.model.db.DBSpecialty;
import com.obtador.readbyqxmd.model.db.DBTopic;
import com.obtador.readbyqxmd.model.rowItems.common.CenteredTextViewRowItem;
import com.obtador.readbyqxmd.model.rowItems.onboarding.CheckablePublicCollectionNewRowItem;
import com.obtador.readbyqxmd.model.search.CustomSearchTerm;
import com.obtador.readbyqxmd.model.search.SearchOptions;
import com.obtador.readbyqxmd.model.search.SearchQuickFilter;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import stubserver.api.ApiServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * The feed, following, collection, search and dashboard screens, each screen opened
 * from its opener's intent, under ReadApplication, against the API server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedScreensTest {

    /**
     * Runs once before the first test, so every test in the class talks to the same server until
     * stopServer runs after the last one.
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
     * Runs before every test, so each test begins signed in rather than in whatever state an
     * earlier test left behind.
     */
    @Before
    public void signIn() throws Exception {
        AppTestHost.signIn();
    }

    /**
     * Unpausing comes before the host reset because the discover-more tests pause the
     * choreographer. If it stayed paused, the next test's frames would never run and its waits
     * would stall.
     */
    @After
    public void reset() throws Exception {
        ShadowChoreographer.setPaused(false);
        AppTestHost.reset();
    }

    /**
     * Adapts a JDK BooleanSupplier to AppTestHost.waitFor through a method reference. The lambdas
     * in this class are written against the JDK interface, and each one is polled until it returns
     * true.
     */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        AppTestHost.waitFor(condition::getAsBoolean);
    }

    /**
     * Retargets the given intent at the activity class, changing the caller's intent, then runs
     * Robolectric's full setup lifecycle. The returned activity has therefore been created,
     * started and resumed, and its fragment is attached before any lookups.
     */
    private static AppCompatActivity open(Class<? extends AppCompatActivity> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Builds the opener every FragmentContainerActivity screen here uses: the fragment type extra
     * picks which screen the container shows. Because putExtra returns the intent, callers chain
     * further arguments directly onto the result.
     */
    private static Intent screen(String fragmentType) {
        return new Intent().putExtra("EXTRA_FRAGMENT_TYPE", fragmentType);
    }

    /**
     * Returns whatever fragment currently sits in fragment_container. That is null if nothing was
     * added, and the following list call would then fail.
     */
    private static Fragment shown(AppCompatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Requires a fragment whose view exists and holds a recycler_view backed by a
     * QxRecyclerViewAdapter. Called before the view is created, or on another kind of screen, it
     * throws instead of returning null.
     */
    private static QxRecyclerViewAdapter list(Fragment fragment) {
        return (QxRecyclerViewAdapter) ((QxRecyclerView) fragment.getView().findViewById(R.id.recycler_view)).getAdapter();
    }

    /**
     * Copies row titles in adapter order into a new list on each call. Waiting lambdas therefore
     * see the rows as they are at that poll, and rows without a title add null.
     */
    private static List<String> titles(QxRecyclerViewAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (QxRecyclerViewRowItem row : adapter.getRowItems()) {
            titles.add(row.getTitle());
        }
        return titles;
    }

    /**
     * Drives the fragment's own row click handler as a real tap would, passing no view and the
     * row's current adapter position. The fragment must implement
     * OnRecyclerViewRowItemClickedListener or the cast throws.
     */
    private static void tap(Fragment fragment, QxRecyclerViewRowItem row) {
        QxRecyclerViewAdapter adapter = list(fragment);
        ((QxRecyclerViewAdapter.OnRecyclerViewRowItemClickedListener) fragment)
                .onRecyclerViewRowItemClicked(row, adapter, null, adapter.getPositionForRowItem(row));
    }

    @Test
    public void collectionFollowersAreListedFromTheCollectionsHeader() throws Exception {
        AppCompatActivity activity = open(FragmentContainerActivity.class,
                screen("EXTRA_FRAGMENT_TYPE_FEED_COLLECTION_PAPERS_FOLLOWERS").putExtra("ARG_API_COLLECTION_ID", 1L));
        QxRecyclerViewAdapter adapter = list(shown(activity));
        // The wait ends at two rows because two followers are checked next; reading the titles
        // before both have loaded would fail on the second name.
        waitFor(() -> adapter.getRowItems().size() >= 2);
        assertTrue(titles(adapter).contains("Ada Reyes"));
        assertTrue(titles(adapter).contains("Ben Okafor"));
    }

    /**
     * The wait on the title is the only check here; callers rely on it to fail the test if the
     * paper never appears in the list.
     */
    private static void showsPaper(Intent opener, String paperTitle) throws Exception {
        AppCompatActivity activity = open(FragmentContainerActivity.class, opener);
        QxRecyclerViewAdapter adapter = list(shown(activity));
        waitFor(() -> titles(adapter).contains(paperTitle));
    }

    /** Makes a DataManager call and runs the main looper until its task finished; returns its result. */
    private static Bundle finished(String taskId, Runnable call) throws Exception {
        // One-element arrays let the anonymous listener write values the enclosing method reads
        // back, because captured locals must be effectively final.
        Bundle[] result = new Bundle[1];
        boolean[] done = new boolean[1];
        // The listener is registered under the task id before the call runs. Registering after
        // could miss a finish that is reported before registration.
        DataManager.getInstance().registerDataManagerListener(new DataManager.DataManagerListener() {
            public void dataManagerMethodStarted(String methodId) {
            }

            public void dataManagerMethodQueued(String methodId) {
            }

            // Records the return bundle whatever the succeeded flag says, so a failed task hands
            // back its bundle, possibly null, rather than throwing here.
            public boolean dataManagerMethodFinished(String methodId, boolean succeeded, List<QxError> errors, Bundle returnValues) {
                result[0] = returnValues;
                done[0] = true;
                return true;
            }
        }, taskId);
        call.run();
        // Polls until the finish callback has set the flag. The result comes from that callback,
        // so callers reading a key from it fail if the task returned no values.
        waitFor(() -> done[0]);
        return result[0];
    }

    /** Fetches a paper and keeps it, as the paper viewer does before its screens open. */
    private static DBPaper fetchPaper(long pmid) throws Exception {
        // The same task id goes to the listener and to fetchPaper, so finished waits for this
        // fetch and not for another task.
        Bundle fetched = finished("test.fetchPaper", () -> DataManager.getInstance().fetchPaper(pmid, "test.fetchPaper"));
        // The parcelable read from the task's bundle is registered as the active paper. Screens
        // opened afterwards with the same KEY_PAPER_ID are opened only once this has run.
        return DataManager.getInstance().addActivePaper(fetched.getParcelable("KEY_API_FETCHED_PAPER"));
    }

    @Test
    public void paperListsShowTheirFeedsPapers() throws Exception {
        AppCompatActivity journal = open(FragmentContainerActivity.class,
                screen("EXTRA_FRAGMENT_TYPE_FEED_JOURNAL_PAPER").putExtra("JournalFeedPapersFragment.KEY_JOURNAL_ID", 1L));
        QxRecyclerViewAdapter journalPapers = list(shown(journal));
        // Waits on the rows and the activity title together. Checking only one could pass while
        // the other has not yet been set, making the following assertion race.
        waitFor(() -> !journalPapers.getRowItems().isEmpty() && "Journal of Heart Rhythm Studies".contentEquals(journal.getTitle()));
        assertTrue(titles(journalPapers).contains("Smartwatch screening for atrial fibrillation in adults over 65"));

        // The keyword, collection and collection-preview screens are each opened with their own
        // argument keys and checked only for the appearance of one expected paper.
        showsPaper(screen("EXTRA_FRAGMENT_TYPE_FEED_KEYWORD_PAPER").putExtra("JournalFeedPapersFragment.KEY_KEYWORD_ID", 1L),
                "Early rhythm control in newly diagnosed atrial fibrillation: a randomized trial");
        // Opened as a followed collection with changes committed immediately, the flags this
        // screen reads besides its collection id.
        showsPaper(screen("EXTRA_FRAGMENT_TYPE_FEED_COLLECTION_PAPER").putExtra("CollectionFeedPapersFragment.KEY_COLLECTION_ID", 1L)
                        .putExtra("ARG_IS_FOLLOWING", true).putExtra("ARG_COMMIT_CHANGES_IMMEDIATELY", true),
                "Smartwatch screening for atrial fibrillation in adults over 65");
        showsPaper(screen("EXTRA_FRAGMENT_TYPE_FEED_COLLECTION_PREVIEW").putExtra("ARG_API_COLLECTION_ID", 2L)
                        .putExtra("ARG_COMMIT_CHANGES_IMMEDIATELY", true),
                "Time to antibiotics and survival in sepsis: a multicenter study");
    }

    @Test
    public void collectionIsFollowedFromItsPreview() throws Exception {
        // Collection 3 is chosen here and checked below as not yet followed, so the follow click
        // can be shown to change that.
        AppCompatActivity preview = open(FragmentContainerActivity.class, screen("EXTRA_FRAGMENT_TYPE_FEED_COLLECTION_PREVIEW")
                .putExtra("ARG_API_COLLECTION_ID", 3L).putExtra("ARG_COMMIT_CHANGES_IMMEDIATELY", true));
        // Waiting for more than one row means content has arrived beyond a single row, before the
        // follower count text is looked for.
        waitFor(() -> titles(list(shown(preview))).size() > 1);
        // AppTestHost.texts collects the texts of the whole decor view into the list passed in, so
        // any view in the window can match the follower count.
        assertTrue(AppTestHost.texts(preview.getWindow().getDecorView(), new ArrayList<>()).contains("2 followers"));
        // The state is checked before the click so that the later wait proves the follow button
        // caused the change.
        assertFalse(DataManager.getInstance().isFollowingLabelCollection(3L));
        // clickMenuItem invokes the activity's options item handling for the follow button without
        // a real menu view being tapped.
        shadowOf(preview).clickMenuItem(R.id.follow_button);
        waitFor(() -> DataManager.getInstance().isFollowingLabelCollection(3L));
    }

    @Test
    public void topicPapersAreTheSearchForTheTopic() throws Exception {
        // a topic row opens the screen with its stored topic; nothing in the app stores one yet, so the test does
        APITopic topic = new APITopic();
        // The topic is written to the database with the same id passed as ARG_TOPIC_ID below,
        // which is how the screen finds it. Its name is then expected both in the results and as
        // the activity title.
        topic.identifier = 9L;
        topic.name = "sepsis";
        DBTopic.insertAndRetrieveDbEntities(DataManager.getInstance().getDaoSession(), Collections.singletonList(topic));
        AppCompatActivity activity = open(FragmentContainerActivity.class, screen("EXTRA_FRAGMENT_TYPE_FEED_TOPIC_PAPER").putExtra("ARG_TOPIC_ID", 9L));
        QxRecyclerViewAdapter adapter = list(shown(activity));
        waitFor(() -> titles(adapter).contains("Time to antibiotics and survival in sepsis: a multicenter study"));
        assertEquals("sepsis", activity.getTitle().toString());
    }

    @Test
    public void aPaperReadIsAmongTheRecentPapers() throws Exception {
        // The paper has to exist locally before markPaperRead can be given a DBPaper, so it is
        // fetched and kept first.
        DBPaper paper = fetchPaper(39100004L);
        // Marks the paper read with a FEATURED screen type and only the arguments this test needs.
        // The recent papers screen is then expected to list it.
        DataManager.getInstance().markPaperRead(paper, null, DBPromotion.ScreenType.FEATURED, null, "pdf", null, null);
        showsPaper(screen("EXTRA_FRAGMENT_TYPE_FEED_RECENT_PAPER"), "Salt substitution and blood pressure in rural clinics");
    }

    @Test
    public void commentsOfAPaperAreListedAndOneIsAdded() throws Exception {
        // The comments screen is opened with this paper's id, so the paper is fetched and kept
        // first.
        fetchPaper(39100001L);
        AppCompatActivity activity = open(FragmentContainerActivity.class, screen("EXTRA_FRAGMENT_TYPE_COMMENTS").putExtra("KEY_PAPER_ID", 39100001L));
        QxRecyclerViewAdapter adapter = list(shown(activity));
        // Comment rows are titled as the author's nickname, a colon, then the text; that is the
        // form both waits match.
        waitFor(() -> titles(adapter).contains("benokafor: Practice changing, although the population skewed young."));
        // Asserted after the wait has seen the second comment, so it checks that no rows besides
        // the two comments are present.
        assertEquals(2, adapter.getRowItems().size());

        ((EditText) activity.findViewById(R.id.comment_edit_text)).setText("Shared with our clinic.");
        activity.findViewById(R.id.post_comment_button).performClick();
        waitFor(() -> titles(adapter).contains("adareyes: Shared with our clinic."));
    }

    @Test
    public void aPaperIsSavedToACollectionCreatedInItsLabelsScreen() throws Exception {
        fetchPaper(39100005L);
        AppCompatActivity labels = open(FragmentContainerActivity.class, screen("EXTRA_FRAGMENT_TYPE_EDIT_PAPER_LABELS").putExtra("KEY_PAPER_ID", 39100005L));
        Fragment screen = shown(labels);
        // The fetch task id ends in the paper id. Waiting for it to stop running means the labels
        // have loaded before the add button is clicked.
        waitFor(() -> !DataManager.getInstance().isTaskCurrentlyRunning("EditPaperLabelsFragment.TASK_ID_FETCH_LABELS.39100005"));
        labels.findViewById(R.id.add_folder_fab).performClick();
        // Idling the main looper runs the pending fragment transaction, so the create dialog
        // fragment is added before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The create dialog is a child fragment of the labels screen, tagged with its class name.
        PersonalCollectionEditFragment create = (PersonalCollectionEditFragment) screen.getChildFragmentManager()
                .findFragmentByTag(PersonalCollectionEditFragment.class.getName());
        AlertDialog dialog = (AlertDialog) create.getDialog();
        ((EditText) dialog.findViewById(R.id.name_edit_text)).setText("Journal club");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog fragment is removed once the create step completes, so its leaving marks the
        // new collection as made.
        waitFor(() -> !create.isAdded());

        // Done is clicked inside finished under the screen's paper label edit task id, so the test
        // continues only after that save task has reported back.
        finished(EditPaperLabelsFragment.getPaperLabelEditTaskId(39100005L), () -> shadowOf(labels).clickMenuItem(R.id.action_done));
        assertTrue(labels.isFinishing());
        // The new collection is found by its name, and its v2 identifier is then used for the
        // server fetch and the local lookup.
        DBLabel saved = DBLabel.getLabelWithName(DataManager.getInstance().getDaoSession(), "Journal club");
        String id = saved.getIdentiferV2();
        // Fetches the label's papers from the server so the local label reflects what was saved
        // there, not only what the screen held.
        finished("test.labelPapers", () -> DataManager.getInstance().fetchPapersForLabel(id, 20, "test.labelPapers"));
        List<Long> pmids = new ArrayList<>();
        for (DBPaper paper : DataManager.getInstance().getLabel(id).getPapersOrderedByPaperId()) {
            pmids.add(paper.getPmid());
        }
        // Exactly one paper, this one, must be in the collection; a duplicate or an extra paper
        // fails the comparison.
        assertEquals(Collections.singletonList(39100005L), pmids);
    }

    @Test
    public void collectionsOfAPaperOpenTheirPreview() throws Exception {
        // The collections are fetched through DataManager and handed to the list screen as an
        // extra. The screen then shows them, together with the paper id.
        ArrayList<APILabelCollection> found = finished("test.collections",
                () -> DataManager.getInstance().fetchLabelCollectionsForPaper(39100007L, "test.collections"))
                .getParcelableArrayList("DataManager.KEY_LABEL_COLLECTIONS_RESPONSE");

        AppCompatActivity activity = open(FragmentContainerActivity.class, screen("EXTRA_FRAGMENT_TYPE_COLLECTIONS_LIST")
                .putExtra("CollectionsListForPaperFragment.KEY_PAPER_ID", 39100007L)
                .putExtra("CollectionsListForPaperFragment.KEY_API_COLLECTIONS", found));
        Fragment collections = shown(activity);
        // The first row is taken to be the collection whose preview, id 2, is asserted below.
        QxRecyclerViewRowItem sepsis = list(collections).getRowItems().get(0);
        tap(collections, sepsis);
        // getNextStartedActivity returns the intent the tap started without launching it, so its
        // extras can be read directly.
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals("EXTRA_FRAGMENT_TYPE_FEED_COLLECTION_PREVIEW", preview.getStringExtra("EXTRA_FRAGMENT_TYPE"));
        // The default of 0 is returned only if the id extra is missing, so a missing id cannot
        // pass as 2.
        assertEquals(2L, preview.getLongExtra("ARG_API_COLLECTION_ID", 0));
    }

    @Test
    public void aCollectionsAuthorWithOnlyAFirstNameIsCreditedByIt() throws Exception {
        ArrayList<APILabelCollection> found = finished("test.collections",
                () -> DataManager.getInstance().fetchLabelCollectionsForPaper(39100007L, "test.collections"))
                .getParcelableArrayList("DataManager.KEY_LABEL_COLLECTIONS_RESPONSE");
        // Clears the last name of the first author of the first collection, so the credit line
        // must fall back to the first name alone.
        found.get(0).users.get(0).lastName = null;

        AppCompatActivity activity = open(FragmentContainerActivity.class, screen("EXTRA_FRAGMENT_TYPE_COLLECTIONS_LIST")
                .putExtra("CollectionsListForPaperFragment.KEY_PAPER_ID", 39100007L)
                .putExtra("CollectionsListForPaperFragment.KEY_API_COLLECTIONS", found));
        // The wait is the check: the text built from only a first name must appear somewhere in
        // the window.
        waitFor(() -> AppTestHost.texts(activity.getWindow().getDecorView(), new ArrayList<>()).contains("Created by Ben"));
    }

    /** Opens the collection's edit dialog from the edit button of its screen's details row. */
    private static AlertDialog editDialog(AppCompatActivity activity) throws Exception {
        // The edit button is found by its tag within the content view, since the details row sets
        // that tag on its accessory.
        activity.findViewById(android.R.id.content).findViewWithTag("PersonalCollectionDetailsRowItem.kAccessoryTagEditButton").performClick();
        // Idling lets the fragment transaction run so the edit dialog fragment exists in the child
        // manager before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ((PersonalCollectionEditFragment) shown(activity).getChildFragmentManager()
                .findFragmentByTag(PersonalCollectionEditFragment.class.getName())).getDialog();
    }

    @Test
    public void personalCollectionIsRenamedAndDeletedFromItsScreen() throws Exception {
        // createLabel reports the new ids as a string list; the first is the one created here and
        // opens its screen below.
        String id = finished("test.create", () -> DataManager.getInstance().createLabel("Night reading", "", false, "test.create"))
                .getStringArrayList("DataManager.KEY_LABEL_IDS_RESPONSE").get(0);
        AppCompatActivity activity = open(FragmentContainerActivity.class, screen("EXTRA_FRAGMENT_TYPE_PERSONAL_COLLECTION").putExtra("ARG_COLLECTION_ID", id));
        // Waits until the details row with its edit button has been laid out, which editDialog
        // needs in order to click it.
        waitFor(() -> activity.findViewById(android.R.id.content).findViewWithTag("PersonalCollectionDetailsRowItem.kAccessoryTagEditButton") != null);

        AlertDialog rename = editDialog(activity);
        ((EditText) rename.findViewById(R.id.name_edit_text)).setText("Weekend reading");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The new name is checked on screen first, then in the stored label, so both the view and
        // DataManager must reflect the rename.
        waitFor(() -> AppTestHost.texts(activity.getWindow().getDecorView(), new ArrayList<>()).contains("Weekend reading"));
        assertEquals("Weekend reading", DataManager.getInstance().getLabel(id).getName());

        // A fresh edit dialog is opened for the delete, and its delete button raises a
        // confirmation dialog that idling then shows.
        editDialog(activity).findViewById(R.id.delete_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation is not a fragment looked up here, so it is read as the latest dialog
        // Robolectric recorded.
        AlertDialog confirm = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting closes the screen, and the label lookup must then return null.
        waitFor(activity::isFinishing);
        assertNull(DataManager.getInstance().getLabel(id));
    }

    @Test
    public void quickFilterChosenInItsScreenComesBackToTheSearchOptions() throws Exception {
        // Starts from default search options, so the quick filter read at the end can only come
        // from the choice made here.
        AppCompatActivity options = open(FragmentContainerActivity.class,
                screen("EXTRA_FRAGMENT_TYPE_SEARCH_OPTIONS").putExtra("SearchOptionsFragment.KEY_SEARCH_OPTIONS", new SearchOptions()));
        Fragment optionsScreen = shown(options);
        QxRecyclerViewAdapter optionsList = list(optionsScreen);
        // The first row of section 1 opens the quick filter screen for a result rather than as a
        // plain start.
        tap(optionsScreen, optionsList.getRowItemsInSection(1).get(0));

        ShadowActivity.IntentForResult opened = shadowOf(options).getNextStartedActivityForResult();
        assertEquals("EXTRA_FRAGMENT_TYPE_SEARCH_QUICK_FILTERS", opened.intent.getStringExtra("EXTRA_FRAGMENT_TYPE"));
        AppCompatActivity filters = open(FragmentContainerActivity.class, opened.intent);
        Fragment filterScreen = shown(filters);
        // Picks the second row of section 1. The assertions below expect that row at index 1 to
        // come back as category 1 with the clinical queries type.
        tap(filterScreen, list(filterScreen).getRowItemsInSection(1).get(1));
        // Back press finishes the filter screen and sets its result intent, which the shadow then
        // exposes.
        filters.onBackPressed();

        Intent filterResult = shadowOf(filters).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(filters).getResultCode());
        // The two activities were built separately, so the filter result is passed to the options
        // fragment by calling onActivityResult with the recorded request code.
        optionsScreen.onActivityResult(opened.requestCode, Activity.RESULT_OK, filterResult);
        // Backing out of the options screen puts the updated SearchOptions into its result intent
        // under the same key it was opened with.
        options.onBackPressed();

        SearchOptions chosen = shadowOf(options).getResultIntent().getParcelableExtra("SearchOptionsFragment.KEY_SEARCH_OPTIONS");
        assertTrue(chosen.clinicalQuickFilter.enabled);
        assertEquals(1, chosen.clinicalQuickFilter.category);
        assertEquals(SearchQuickFilter.Type.CLINICAL_QUERIES, chosen.clinicalQuickFilter.type);
    }

    @Test
    public void advancedTermValueIsHandedBackAsASearchTerm() throws Exception {
        AppCompatActivity chooser = open(FragmentContainerActivity.class, screen("EXTRA_FRAGMENT_TYPE_SEARCH_TERM_CHOOSER"));
        Fragment chooserScreen = shown(chooser);
        QxRecyclerViewRowItem titleRow = null;
        for (QxRecyclerViewRowItem row : list(chooserScreen).getRowItems()) {
            // Matches against the localized title string, not a literal. If several rows match,
            // the last one is kept; if none does, the tap below gets null.
            if (chooser.getString(R.string.title).equals(row.getTitle())) {
                titleRow = row;
            }
        }
        tap(chooserScreen, titleRow);

        // The value screen is started as a plain activity, and the opened activity returns its
        // terms through its result intent.
        Intent valueIntent = shadowOf(chooser).getNextStartedActivity();
        AppCompatActivity value = open(FragmentContainerActivity.class, valueIntent);
        ((EditText) value.findViewById(R.id.value_edit_text)).setText("copd");
        // Done sets the result and finishes the value screen, which is why isFinishing is checked
        // after the result is read.
        shadowOf(value).clickMenuItem(R.id.action_done);

        ArrayList<CustomSearchTerm> terms = shadowOf(value).getResultIntent().getParcelableArrayListExtra("KEY_CUSTOM_SEARCH_TERMS");
        // One title term with the value typed in gives the advanced search string copd[Title].
        assertEquals("copd[Title]", CustomSearchTerm.getAdvancedSearchString(terms));
        assertTrue(value.isFinishing());
    }

    /**
     * Launches the main activity, switches it to the given followed tab and waits until the name
     * appears anywhere in its window.
     */
    private static void followedTabShows(MyFollowedPapersFragment.MyFollowersTab tab, String name) throws Exception {
        MainActivity main = AppTestHost.launch(MainActivity.class, null);
        main.setFollowedActiveTab(tab);
        waitFor(() -> AppTestHost.texts(main.getWindow().getDecorView(), new ArrayList<>()).contains(name));
    }

    /** Opens the editor's search screen from its button, picks the first result for the text and hands the choice back. */
    private static void pickInSearch(AppCompatActivity editor, String text, Consumer<Fragment> pick) throws Exception {
        // The editor's button starts the search screen for a result; the recorded intent is needed
        // later to route the result back.
        editor.findViewById(R.id.fab_button).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(editor).getNextStartedActivityForResult();
        SearchFragmentContainerActivity search = (SearchFragmentContainerActivity) open(SearchFragmentContainerActivity.class, opened.intent);
        // Searching is run directly on the activity, then the results list is polled until it has
        // at least one row before the pick runs.
        search.search(text);
        Fragment results = shown(search);
        waitFor(() -> !list(results).getRowItems().isEmpty());
        pick.accept(results);
        // Back press returns the picks as the search screen's result, which must be RESULT_OK
        // before it is handed on.
        search.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // receiveResult passes the search result to the editor as if the started activity had
        // returned it, matched by the opening intent.
        shadowOf(editor).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
    }

    /**
     * The done menu item saves the edits, and the wait ends only once the editor is finishing; the
     * followed tabs are checked after this.
     */
    private static void done(AppCompatActivity editor) throws Exception {
        shadowOf(editor).clickMenuItem(R.id.action_done);
        waitFor(editor::isFinishing);
    }

    @Test
    public void everySuggestedJournalIsListedUnderItsLetter() throws Exception {
        AppCompatActivity editor = open(FragmentContainerActivity.class, screen("EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_JOURNALS"));
        QxRecyclerViewAdapter rows = list(shown(editor));
        waitFor(() -> titles(rows).contains("Vascular Medicine Reports"));
        // The failure message prints every title, so a missing journal shows what the list held
        // instead.
        assertTrue(titles(rows).toString(), titles(rows).contains("Journal of Heart Rhythm Studies"));
    }

    @Test
    public void journalFoundInTheSearchScreenIsFollowed() throws Exception {
        AppCompatActivity editor = open(FragmentContainerActivity.class, screen("EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_JOURNALS"));
        waitFor(() -> !list(shown(editor)).getRowItems().isEmpty());
        // The first search result is tapped, which is how this editor's search screen records a
        // chosen journal.
        pickInSearch(editor, "oncology", results -> tap(results, list(results).getRowItems().get(0)));
        done(editor);
        followedTabShows(MyFollowedPapersFragment.MyFollowersTab.JOURNALS, "Clinical Oncology Letters");
    }

    @Test
    public void collectionFoundInTheSearchScreenIsFollowed() throws Exception {
        AppCompatActivity editor = open(FragmentContainerActivity.class, screen("EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_COLLECTIONS"));
        // the suggestions of the user's specialty are the collection followed already
        waitFor(() -> !DataManager.getInstance().isTaskCurrentlyRunning("EditFollowedCollectionsFragment.TASK_ID_FETCH_COLLECTIONS"));
        pickInSearch(editor, "sepsis",
                results -> results.getView().findViewWithTag("CheckablePublicCollectionRowItem.kAccessoryTagCheckbox").performClick());
        done(editor);
        followedTabShows(MyFollowedPapersFragment.MyFollowersTab.COLLECTIONS, "Sepsis essentials");
    }

    @Test
    public void collectionFollowedInItsPreviewIsSavedWithDone() throws Exception {
        // the reader follows the one collection of her specialty, so its suggestions section is empty
        finished("test.follow", () -> DataManager.getInstance().setSubscriptions(null, null, Collections.singletonList(1L), "test.follow"));
        AppCompatActivity editor = open(FragmentContainerActivity.class, screen("EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_COLLECTIONS"));
        Fragment screen = shown(editor);
        // Only a row titled as the wanted collection is tapped, and it opens that collection's
        // preview for a result.
        waitFor(() -> titles(list(screen)).contains("Surgery without surgery"));
        for (QxRecyclerViewRowItem row : list(screen).getRowItems()) {
            if ("Surgery without surgery".equals(row.getTitle())) {
                tap(screen, row);
            }
        }
        ShadowActivity.IntentForResult opened = shadowOf(editor).getNextStartedActivityForResult();
        AppCompatActivity preview = open(FragmentContainerActivity.class, opened.intent);
        waitFor(() -> titles(list(shown(preview))).size() > 1);
        // The follow in the preview is taken back to the editor by the result. Done then saves it,
        // and the collection with id 4 is expected to be followed.
        shadowOf(preview).clickMenuItem(R.id.follow_button);
        preview.onBackPressed();
        // Passes the preview's own result code and intent, so whatever the preview set on back
        // press is what the editor receives.
        shadowOf(editor).receiveResult(opened.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        done(editor);
        assertTrue(DataManager.getInstance().isFollowingLabelCollection(4L));
    }

    @Test
    public void keywordCreatedInItsDialogIsFollowed() throws Exception {
        AppCompatActivity editor = open(FragmentContainerActivity.class, screen("EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_KEYWORDS"));
        // The button shows the keyword dialog as a child fragment, which idling adds before it is
        // fetched by its class name tag.
        editor.findViewById(R.id.fab_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((CreateKeywordDialogFragment) shown(editor).getChildFragmentManager()
                .findFragmentByTag(CreateKeywordDialogFragment.class.getName())).getDialog();
        ((EditText) dialog.findViewById(R.id.keyword_edit_text)).setText("heart failure");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the positive button lets the dialog's dismissal and the editor's update run
        // before done is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        done(editor);
        followedTabShows(MyFollowedPapersFragment.MyFollowersTab.KEYWORDS, "heart failure");
    }

    @Test
    public void specialtyAddedInTheCustomiseFeedScreenIsFollowed() throws Exception {
        AppCompatActivity feed = open(FragmentContainerActivity.class, screen("EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_SPECIALTIES"));
        Fragment[] clinical = new Fragment[1];
        // Polls the child fragments for a specialty tab whose view exists and lists the specialty.
        // The last match is kept, and the loop ends once one is found.
        waitFor(() -> {
            for (Fragment tab : shown(feed).getChildFragmentManager().getFragments()) {
                if (tab instanceof EditFollowedSpecialtiesFragment && tab.getView() != null && titles(list(tab)).contains("Oncology")) {
                    clinical[0] = tab;
                }
            }
            return clinical[0] != null;
        });
        for (QxRecyclerViewRowItem row : list(clinical[0]).getRowItems()) {
            if ("Oncology".equals(row.getTitle())) {
                tap(clinical[0], row);
            }
        }
        // "Following N specialties" lists the ones chosen
        tap(clinical[0], list(clinical[0]).getItem(0));
        // The started intent from the first row is opened as its own screen, which must list the
        // newly ticked specialty.
        AppCompatActivity chosen = open(FragmentContainerActivity.class, shadowOf(feed).getNextStartedActivity());
        waitFor(() -> titles(list(shown(chosen))).contains("Oncology"));
        // a look at the life science tab, whose list the screen saves too: it offers the category's specialties
        ((TabLayout) feed.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Another tab with a view listing the category's specialties must appear once tab 1 is
        // selected, so done saves with both tabs loaded.
        waitFor(() -> shown(feed).getChildFragmentManager().getFragments().stream()
                .anyMatch(tab -> tab != clinical[0] && tab.getView() != null && titles(list(tab)).contains("Immunology")));
        done(feed);
        List<String> followed = new ArrayList<>();
        // The saved result is read from the signed-in user's specialties, so the test checks what
        // done stored rather than what the screen shows.
        for (DBSpecialty specialty : UserManager.getInstance().getDbUser().getSpecialties()) {
            followed.add(specialty.getName());
        }
        assertTrue(followed.toString(), followed.contains("Oncology"));
    }

    /** The clinical tab of the customise feed screen, once it lists the specialty. */
    private static Fragment clinicalTabListing(AppCompatActivity feed, String specialty) throws Exception {
        // Polls until a specialty tab with a view lists the name, keeping the last matching tab;
        // the result cannot be null once the wait succeeds.
        Fragment[] clinical = new Fragment[1];
        waitFor(() -> {
            for (Fragment tab : shown(feed).getChildFragmentManager().getFragments()) {
                if (tab instanceof EditFollowedSpecialtiesFragment && tab.getView() != null && titles(list(tab)).contains(specialty)) {
                    clinical[0] = tab;
                }
            }
            return clinical[0] != null;
        });
        return clinical[0];
    }

    @Test
    public void specialtyTickedBeforeARotationIsSaved() throws Exception {
        Intent opener = screen("EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_SPECIALTIES");
        opener.setClass(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class);
        // The controller is kept rather than only the activity, because recreate is called on it
        // below.
        ActivityController<FragmentContainerActivity> controller = Robolectric.buildActivity(FragmentContainerActivity.class, opener).setup();
        Fragment clinical = clinicalTabListing(controller.get(), "Oncology");
        for (QxRecyclerViewRowItem row : list(clinical).getRowItems()) {
            if ("Oncology".equals(row.getTitle())) {
                tap(clinical, row);
            }
        }
        // recreate destroys the activity and builds a new one, so the tick must be carried over by
        // the screen's saved state to be saved by done.
        controller.recreate();
        // The tab is looked up again because the recreated activity has new fragment instances,
        // and the old references no longer belong to it.
        clinicalTabListing(controller.get(), "Oncology");
        // controller.get now returns the recreated activity, so done acts on the screen that holds
        // the restored tick.
        done(controller.get());
        List<String> followed = new ArrayList<>();
        for (DBSpecialty specialty : UserManager.getInstance().getDbUser().getSpecialties()) {
            followed.add(specialty.getName());
        }
        assertTrue(followed.toString(), followed.contains("Oncology"));
    }

    @Test
    public void hoorayEndsTheFeedCustomisationAtHome() throws Exception {
        // the collections step of "discover more" offers a collection, followed with its next button (the step lays
        // out again on every layout: its frames run only as the clock moves)
        ShadowChoreographer.setPaused(true);
        AppCompatActivity step = open(FragmentContainerActivity.class, screen("EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_SPECIALTIES")
                .putExtra("KEY_VIEWPAGER_FOLLOWED", 3).putExtra("KEY_IS_FROM_DISCOVER_MORE", true));
        CheckablePublicCollectionNewRowItem[] offered = new CheckablePublicCollectionNewRowItem[1];
        Fragment[] collections = new Fragment[1];
        // Scans every child tab that has a view for a checkable collection row and keeps the last
        // one found, with its tab, for the accessory click.
        SdkHost.waitFor(() -> {
            for (Fragment tab : shown(step).getChildFragmentManager().getFragments()) {
                for (QxRecyclerViewRowItem row : tab.getView() == null ? new ArrayList<QxRecyclerViewRowItem>() : list(tab).getRowItems()) {
                    if (row instanceof CheckablePublicCollectionNewRowItem) {
                        offered[0] = (CheckablePublicCollectionNewRowItem) row;
                        collections[0] = tab;
                    }
                }
            }
            return offered[0] != null;
        });
        QxRecyclerViewAdapter rows = list(collections[0]);
        ((QxRecyclerViewAdapter.OnRecyclerViewRowItemAccessoryViewClickedListener) collections[0])
                .onRecyclerViewRowItemAccessoryViewClicked(offered[0], rows, null, rows.getPositionForRowItem(offered[0]));
        // Continue follows the ticked collection, waited on below by its identifier, and starts
        // the next screen.
        step.findViewById(R.id.onboarding_continue_text_view).performClick();
        SdkHost.waitFor(() -> DataManager.getInstance().isFollowingLabelCollection(offered[0].collection.identifier));
        // the screen the collections step opens last
        Intent next = shadowOf(step).getNextStartedActivity();
        assertEquals("EXTRA_FRAGMENT_TYPE_HOORAY", next.getStringExtra("EXTRA_FRAGMENT_TYPE"));
        AppCompatActivity hooray = open(FragmentContainerActivity.class, next);
        // The finish button starts MainActivity and marks the discover-more card as interacted for
        // the signed-in user.
        hooray.findViewById(R.id.finish_button).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(hooray).getNextStartedActivity().getComponent().getClassName());
        assertTrue(UserManager.getInstance().getFeedCardDiscoverMoreInteracted());
    }

    @Test
    public void discoverMoreOffersACollectionWhoseAuthorHasNoDescription() throws Exception {
        // the API sends the collections' author without a description
        Field storeField = ApiServer.class.getDeclaredField("store");
        storeField.setAccessible(true);
        Object store = storeField.get(ApiServer.start());
        Field usersField = store.getClass().getDeclaredField("users");
        usersField.setAccessible(true);
        Object author = ((Map<?, ?>) usersField.get(store)).get(1002L);
        Field description = author.getClass().getDeclaredField("description");
        description.setAccessible(true);
        // The current description is kept so the finally block can put it back, and later tests
        // are served the author unchanged.
        Object was = description.get(author);
        description.set(author, null);
        try {
            ShadowChoreographer.setPaused(true);
            AppCompatActivity step = open(FragmentContainerActivity.class, screen("EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_SPECIALTIES")
                    .putExtra("KEY_VIEWPAGER_FOLLOWED", 3).putExtra("KEY_IS_FROM_DISCOVER_MORE", true));
            SdkHost.waitFor(() -> {
                // Waits for the collection user view to show the author's full name, which must
                // still render with no description.
                TextView user = step.findViewById(R.id.tv_collection_user);
                return user != null && "Ben Okafor".contentEquals(user.getText());
            });
        } finally {
            description.set(author, was);
        }
    }

    @Test
    public void dashboardShowsTheUsersCollectionsAndComments() throws Exception {
        AppCompatActivity activity = open(FragmentContainerActivity.class, screen("EXTRA_FRAGMENT_TYPE_MY_DASHBOARD")
                .putExtra("KEY_PROFILE_USER_ID", 1002L).putExtra("KEY_PROFILE_NICKNAME", "benokafor"));
        waitFor(() -> "Ben Okafor".contentEquals(((TextView) activity.findViewById(R.id.name_text_view)).getText()));
        // Gathers titles from every list tab with a view, since the collection and the comment
        // live in different tabs.
        waitFor(() -> {
            List<String> rows = new ArrayList<>();
            for (Fragment tab : shown(activity).getChildFragmentManager().getFragments()) {
                if (tab instanceof QxRecyclerViewFragment && tab.getView() != null) {
                    rows.addAll(titles(list(tab)));
                }
            }
            return rows.contains("Sepsis essentials") && rows.contains("Practice changing, although the population skewed young.");
        });
        assertNotNull(activity.findViewById(R.id.view_pager));
    }

    @Test
    public void aDashboardShowsItsOwnUserAgainAfterAnotherUsersDashboard() throws Exception {
        Intent own = screen("EXTRA_FRAGMENT_TYPE_MY_DASHBOARD").putExtra("KEY_PROFILE_USER_ID", 1001L).putExtra("KEY_PROFILE_NICKNAME", "adareyes")
                .setClass(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class);
        // The first dashboard is built with a controller so it can be paused, stopped, restarted
        // and resumed around the second dashboard.
        ActivityController<FragmentContainerActivity> first = Robolectric.buildActivity(FragmentContainerActivity.class, own).setup();
        TextView name = first.get().findViewById(R.id.name_text_view);
        waitFor(() -> "Ada Reyes".contentEquals(name.getText()));

        // another reader's dashboard opens over it and is left with Back
        first.pause().stop();
        AppCompatActivity other = open(FragmentContainerActivity.class, screen("EXTRA_FRAGMENT_TYPE_MY_DASHBOARD")
                .putExtra("KEY_PROFILE_USER_ID", 1002L).putExtra("KEY_PROFILE_NICKNAME", "benokafor"));
        waitFor(() -> "Ben Okafor".contentEquals(((TextView) other.findViewById(R.id.name_text_view)).getText()));
        other.onBackPressed();
        // Restarting and resuming returns to the first dashboard, which must then show its own
        // user again rather than the other one.
        first.restart().resume();

        // Waits until DataManager's profile is set and the name view shows that profile's first
        // and last names, then asserts which user it is.
        waitFor(() -> DataManager.getInstance().profile != null
                && name.getText().toString().equals(DataManager.getInstance().profile.nameFirst + " " + DataManager.getInstance().profile.nameLast));
        assertEquals("Ada Reyes", name.getText().toString());
        // her collections tab speaks to her as the dashboard's owner
        Fragment collections = shown(first.get()).getChildFragmentManager().getFragments().stream()
                .filter(tab -> tab instanceof DashboardCollectionsFragment).findFirst().get();
        // The empty state text is the one for the user's own collections, so the tab must treat
        // the dashboard as the viewer's own after returning.
        assertEquals(first.get().getString(R.string.personal_collections_empty_state),
                ((CenteredTextViewRowItem) list(collections).getRowItems().get(0)).text);
    }
}
