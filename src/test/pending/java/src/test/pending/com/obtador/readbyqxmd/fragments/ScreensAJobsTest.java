package com.obtador.readbyqxmd.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.activities.OnboardingContainerActivity;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.api.request.APIRequest;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.db.DBUser;
import com.obtador.readbyqxmd.util.NotificationSettings;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.Callable;

import stubserver.api.ApiServer;

/**
 * The jobs of the onboarding, account, settings and institutional-access screens, each opened the
 * way its opener opens it, against the API server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensAJobsTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer(0);
        System.setProperty("read.api.base", server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("read.api.base");
    }

    @Before
    public void pointAtServer() {
        APIRequest.setApiEnvironment(0);
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    private static Activity open(String type, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class);
        if (extras != null) intent.putExtras(extras);
        intent.putExtra("EXTRA_FRAGMENT_TYPE", type);
        return Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
    }

    private static Activity open(Intent started) {
        return Robolectric.buildActivity(FragmentContainerActivity.class, started).setup().get();
    }

    private static void signIn(String email, String password) throws Exception {
        DataManager.getInstance().login(email, password, "test.login");
        waitFor(() -> UserManager.getInstance().getActiveUserAccountType() == UserManager.AccountType.REGULAR);
    }

    private static void typeInto(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void signInFromOnboarding() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnboardingContainerActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_MAIN_ONBOARDING");
        Activity onboarding = Robolectric.buildActivity(OnboardingContainerActivity.class, intent).setup().get();
        onboarding.findViewById(R.id.login_button).performClick();

        Intent loginIntent = shadowOf(onboarding).getNextStartedActivity();
        assertEquals("EXTRA_FRAGMENT_TYPE_LOGIN", loginIntent.getStringExtra("EXTRA_FRAGMENT_TYPE"));
        Activity login = open(loginIntent);
        typeInto(login, R.id.email_edit_text, "reader@example.org");
        typeInto(login, R.id.password_edit_text, "reading-2024");
        login.findViewById(R.id.login_button).performClick();

        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(Long.valueOf(1001), UserManager.getInstance().getActiveUserId());
    }

    @Test
    public void aWrongPasswordKeepsTheLoginOpenWithTheServersError() throws Exception {
        Activity login = open("EXTRA_FRAGMENT_TYPE_LOGIN", null);
        typeInto(login, R.id.email_edit_text, "reader@example.org");
        typeInto(login, R.id.password_edit_text, "not-the-password");
        login.findViewById(R.id.login_button).performClick();

        waitFor(() -> ShadowAlertDialog.getLatestDialog() != null);
        assertFalse(login.isFinishing());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("incorrect"));
        assertEquals(UserManager.AccountType.NONE, UserManager.getInstance().getActiveUserAccountType());
    }

    @Test
    public void forgotPasswordSendsTheLink() throws Exception {
        Intent extras = new Intent().putExtra("KEY_EMAIL", "reader@example.org");
        Activity forgot = open("EXTRA_FRAGMENT_TYPE_FORGOT_PW", extras);
        shadowOf(forgot).clickMenuItem(R.id.action_done);

        waitFor(() -> ShadowAlertDialog.getLatestDialog() != null);
        assertEquals(forgot.getString(R.string.pw_reset_dialog_title_link_sent),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void consentApprovalAnswersEveryConsentTheAppAsksFor() throws Exception {
        signIn("nurse@example.org", "caring-2024");
        DataManager.getInstance().refreshAll("test.refresh");
        waitFor(() -> !DataManager.getInstance().isTaskCurrentlyRunning("test.refresh"));
        DBUser user = UserManager.getInstance().getDbUser();
        assertFalse(user.getConsentsToRequestFilteredForApp().isEmpty());

        Activity consents = open("EXTRA_FRAGMENT_TYPE_CONSENT_APPROVAL", null);
        shadowOf(consents).clickMenuItem(R.id.action_done);

        waitFor(consents::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(consents).getResultCode());
        user.resetConsentLocationsToRequest();
        assertTrue(user.getConsentsToRequestFilteredForApp().isEmpty());
    }

    @Test
    public void notificationSettingsAndDarkModeChange() throws Exception {
        signIn("reader@example.org", "reading-2024");

        Activity notifications = open("EXTRA_FRAGMENT_TYPE_SETTINGS_NOTIFICATIONS", null);
        waitFor(() -> list(notifications).getChildCount() > 1);
        RecyclerView rows = list(notifications);
        rows.getChildAt(1).performClick();
        shadowOf(notifications).clickMenuItem(R.id.action_done);
        waitFor(notifications::isFinishing);
        assertFalse(NotificationSettings.getInstance().getNotificationSettings().isEmpty());

        Activity darkMode = open("EXTRA_FRAGMENT_TYPE_SETTINGS_DARK_MODE", null);
        list(darkMode).getChildAt(1).performClick();
        assertEquals(Integer.valueOf(AppCompatDelegate.MODE_NIGHT_YES), UserManager.getInstance().getDbUser().getDarkMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void aDownloadedPdfIsDeletedFromTheManageScreen() throws Exception {
        signIn("reader@example.org", "reading-2024");
        File pdf = File.createTempFile("paper", ".pdf");
        DBPaper paper = new DBPaper();
        paper.setPmid(99000001L);
        paper.setTitle("A stored paper");
        paper.setPdfFilePath(pdf.getAbsolutePath());
        DataManager.getInstance().getDaoSession().getDBPaperDao().insert(paper);

        Activity pdfs = open("EXTRA_FRAGMENT_TYPE_SETTINGS_MANAGE_PDFS", null);
        list(pdfs).getChildAt(0).findViewById(R.id.delete_button).performClick();

        assertFalse(pdf.exists());
        assertTrue(DataManager.getInstance().getPapersWithPdfDownloaded().isEmpty());
    }

    @Test
    public void anInstitutionAndItsProxyAreSetUpFromOnboarding() throws Exception {
        signIn("nurse@example.org", "caring-2024");

        Intent chooserExtras = new Intent().putExtra("KEY_ONBOARDING_SETUP", true);
        Activity chooser = open("EXTRA_FRAGMENT_TYPE_PROXY_INSTITUTION_CHOOSER", chooserExtras);
        waitFor(() -> list(chooser).getChildCount() > 0);
        list(chooser).getChildAt(0).performClick();

        Activity settings = open(shadowOf(chooser).getNextStartedActivity());
        waitFor(() -> ((RadioGroup) settings.findViewById(R.id.proxies_radio_group)).getChildCount() > 0);
        ((RadioButton) ((RadioGroup) settings.findViewById(R.id.proxies_radio_group)).getChildAt(0)).setChecked(true);
        typeInto(settings, R.id.username_edit_text, "chloe");
        typeInto(settings, R.id.password_edit_text, "library-pass");
        shadowOf(settings).clickMenuItem(R.id.action_done);

        Intent myProxiesIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals("EXTRA_FRAGMENT_TYPE_MY_PROXIES", myProxiesIntent.getStringExtra("EXTRA_FRAGMENT_TYPE"));
        open(myProxiesIntent);
        waitFor(() -> !UserManager.getInstance().getDbUser().getProxies().isEmpty());
        assertEquals("Northfield Library Proxy", UserManager.getInstance().getDbUser().getProxies().get(0).getName());
    }

    @Test
    public void theEditedNameGoesBackToTheCaller() {
        Intent extras = new Intent().putExtra("ARG_NAME_FIRST", "Ada").putExtra("ARG_NAME_LAST", "Reyes").putExtra("ARG_NAME_DESCRIPTION", "Cardiologist");
        Activity editName = open("EXTRA_FRAGMENT_TYPE_EDIT_NAME", extras);
        typeInto(editName, R.id.first_name_edit_text, "Adeline");
        editName.onBackPressed();

        assertTrue(editName.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editName).getResultCode());
        assertEquals("Adeline", shadowOf(editName).getResultIntent().getStringExtra("ARG_NAME_FIRST"));
    }
}
