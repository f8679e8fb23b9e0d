package com.obtador.readbyqxmd.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.obtador.qxrecyclerview.QxRecyclerView;
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter;
import com.obtador.qxrecyclerview.QxRecyclerViewRowItem;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.activities.SearchFragmentContainerActivity;
import com.obtador.readbyqxmd.fragments.common.QxRecyclerViewFragment;
import com.obtador.readbyqxmd.managers.AnalyticsManager;
import com.obtador.readbyqxmd.managers.AuthManager;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.api.request.APIRequest;
import com.obtador.readbyqxmd.model.api.response.APIJournal;
import com.obtador.readbyqxmd.model.db.DBLabel;
import com.obtador.readbyqxmd.model.search.CustomSearchTerm;
import com.obtador.readbyqxmd.model.search.SearchOptions;
import com.obtador.readbyqxmd.model.search.SearchQuickFilter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.api.ApiServer;

/**
 * The jobs of the screens part B, each screen opened from its opener's intent against the API
 * server stand-in. Waits on DataManager, the base screens and FragmentContainerActivity; moves to
 * src/test/java once they are in the build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreensBJobsTest {

    private ApiServer server;

    @Before
    public void startServerAndLogIn() throws Exception {
        server = new ApiServer(0);
        System.setProperty("read.api.base", server.getBaseUrl());
        APIRequest.setApiEnvironment(0);
        Application app = RuntimeEnvironment.getApplication();
        AnalyticsManager.initialize(app);
        UserManager.initializeInstance(app);
        DataManager.initializeInstance(app);
        AuthManager.initializeInstance(app);
        DataManager.getInstance().login("reader@example.org", "reading-2024", "login");
        waitFor(() -> UserManager.getInstance().getDbUser() != null);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("read.api.base");
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static AppCompatActivity open(Class<? extends AppCompatActivity> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent screen(String fragmentType) {
        return new Intent().putExtra("EXTRA_FRAGMENT_TYPE", fragmentType);
    }

    private static Fragment shown(AppCompatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static QxRecyclerViewAdapter list(Fragment fragment) {
        return (QxRecyclerViewAdapter) ((QxRecyclerView) fragment.getView().findViewById(R.id.recycler_view)).getAdapter();
    }

    private static List<String> titles(QxRecyclerViewAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (QxRecyclerViewRowItem row : adapter.getRowItems()) {
            titles.add(row.getTitle());
        }
        return titles;
    }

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
        waitFor(() -> adapter.getRowItems().size() >= 2);
        assertTrue(titles(adapter).contains("Ada Reyes"));
        assertTrue(titles(adapter).contains("Ben Okafor"));
    }

    @Test
    public void journalPapersAreFetchedForTheJournal() throws Exception {
        AppCompatActivity activity = open(FragmentContainerActivity.class,
                screen("EXTRA_FRAGMENT_TYPE_FEED_JOURNAL_PAPER").putExtra("JournalFeedPapersFragment.KEY_JOURNAL_ID", 1L));
        QxRecyclerViewAdapter adapter = list(shown(activity));
        waitFor(() -> !adapter.getRowItems().isEmpty() && "Journal of Heart Rhythm Studies".contentEquals(activity.getTitle()));
        assertTrue(titles(adapter).contains("Smartwatch screening for atrial fibrillation in adults over 65"));
    }

    public static class CollectionsScreen extends Fragment implements PersonalCollectionEditFragment.OnCollectionModifiedListener {
        DBLabel created;
        DBLabel modified;

        @Override
        public void onCollectionCreated(DBLabel createdCollection) {
            created = createdCollection;
        }

        @Override
        public void onCollectionModified(DBLabel modifiedCollection) {
            modified = modifiedCollection;
        }
    }

    private static AlertDialog edit(CollectionsScreen screen, String id, String name) {
        PersonalCollectionEditFragment dialog = PersonalCollectionEditFragment.newInstance(id, null);
        dialog.show(screen.getChildFragmentManager(), "edit");
        screen.getChildFragmentManager().executePendingTransactions();
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        if (name != null) {
            ((EditText) alert.findViewById(R.id.name_edit_text)).setText(name);
            alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        return alert;
    }

    @Test
    public void personalCollectionIsCreatedRenamedAndDeleted() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CollectionsScreen screen = new CollectionsScreen();
        activity.getSupportFragmentManager().beginTransaction().add(screen, "screen").commitNow();

        edit(screen, null, "Night reading");
        waitFor(() -> screen.created != null);
        String id = screen.created.getIdentiferV2();
        assertEquals("Night reading", DataManager.getInstance().getLabel(id).getName());

        edit(screen, id, "Weekend reading");
        waitFor(() -> screen.modified != null);
        assertEquals("Weekend reading", DataManager.getInstance().getLabel(id).getName());

        AlertDialog alert = edit(screen, id, null);
        alert.findViewById(R.id.delete_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);
        assertNull(DataManager.getInstance().getLabel(id));
    }

    @Test
    public void quickFilterChosenInItsScreenComesBackToTheSearchOptions() throws Exception {
        AppCompatActivity options = open(FragmentContainerActivity.class,
                screen("EXTRA_FRAGMENT_TYPE_SEARCH_OPTIONS").putExtra("SearchOptionsFragment.KEY_SEARCH_OPTIONS", new SearchOptions()));
        Fragment optionsScreen = shown(options);
        QxRecyclerViewAdapter optionsList = list(optionsScreen);
        tap(optionsScreen, optionsList.getRowItemsInSection(1).get(0));

        ShadowActivity.IntentForResult opened = shadowOf(options).getNextStartedActivityForResult();
        assertEquals("EXTRA_FRAGMENT_TYPE_SEARCH_QUICK_FILTERS", opened.intent.getStringExtra("EXTRA_FRAGMENT_TYPE"));
        AppCompatActivity filters = open(FragmentContainerActivity.class, opened.intent);
        Fragment filterScreen = shown(filters);
        tap(filterScreen, list(filterScreen).getRowItemsInSection(1).get(1));
        filters.onBackPressed();

        Intent filterResult = shadowOf(filters).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(filters).getResultCode());
        optionsScreen.onActivityResult(opened.requestCode, Activity.RESULT_OK, filterResult);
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
            if (chooser.getString(R.string.title).equals(row.getTitle())) {
                titleRow = row;
            }
        }
        tap(chooserScreen, titleRow);

        Intent valueIntent = shadowOf(chooser).getNextStartedActivity();
        AppCompatActivity value = open(FragmentContainerActivity.class, valueIntent);
        ((EditText) value.findViewById(R.id.value_edit_text)).setText("copd");
        shadowOf(value).clickMenuItem(R.id.action_done);

        ArrayList<CustomSearchTerm> terms = shadowOf(value).getResultIntent().getParcelableArrayListExtra("KEY_CUSTOM_SEARCH_TERMS");
        assertEquals("copd[Title]", CustomSearchTerm.getAdvancedSearchString(terms));
        assertTrue(value.isFinishing());
    }

    @Test
    public void journalFoundInTheSearchScreenIsFollowed() throws Exception {
        SearchFragmentContainerActivity search = (SearchFragmentContainerActivity) open(SearchFragmentContainerActivity.class,
                screen("EXTRA_FRAGMENT_TYPE_EDIT_FOLLOWED_JOURNALS_SEARCH").putExtra("KEY_SELECTED_JOURNAL_IDS", new ArrayList<APIJournal>()));
        search.search("oncology");
        Fragment results = shown(search);
        waitFor(() -> !list(results).getRowItems().isEmpty());
        tap(results, list(results).getRowItems().get(0));
        search.onBackPressed();

        ArrayList<APIJournal> selected = shadowOf(search).getResultIntent().getParcelableArrayListExtra("KEY_SELECTED_JOURNAL_IDS");
        assertEquals(1, selected.size());
        assertEquals("Clinical Oncology Letters", selected.get(0).name);
    }

    @Test
    public void dashboardShowsTheUsersCollectionsAndComments() throws Exception {
        AppCompatActivity activity = open(FragmentContainerActivity.class, screen("EXTRA_FRAGMENT_TYPE_MY_DASHBOARD")
                .putExtra("KEY_PROFILE_USER_ID", 1002L).putExtra("KEY_PROFILE_NICKNAME", "benokafor"));
        waitFor(() -> "Ben Okafor".contentEquals(((TextView) activity.findViewById(R.id.name_text_view)).getText()));
        waitFor(() -> {
            for (Fragment tab : shown(activity).getChildFragmentManager().getFragments()) {
                if (tab instanceof QxRecyclerViewFragment && tab.getView() != null && !list(tab).getRowItems().isEmpty()) {
                    return true;
                }
            }
            return false;
        });
        assertNotNull(activity.findViewById(R.id.view_pager));
    }
}
