/*
 * Robolectric tests of the onboarding, login, account, settings, help and institutional-proxy
 * screens, nearly all of them shown inside FragmentContainerActivity and chosen by the
 * EXTRA_FRAGMENT_TYPE string. The API server is started once for the class and reset after each
 * test through AppTestHost. signIn logs in through DataManager and waits for the user to be stored
 * before a screen that needs one is opened. A flow across screens is followed by opening each
 * intent the previous screen started, and results go back by hand through the shadow's
 * callOnActivityResult. The list, row and shows helpers lay out a screen's RecyclerView and find
 * rows by their exact text.
 */
package com.obtador.readbyqxmd.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.obtador.readbyqxmd.AppTestHost.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.obtador.readbyqxmd.AppTestHost;
import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.activities.FragmentContainerActivity;
import com.obtador.readbyqxmd.activities.MainActivity;
import com.obtador.readbyqxmd.activities.OnboardingContainerActivity;
import com.obtador.readbyqxmd.managers.DataManager;
import com.obtador.readbyqxmd.fragments.common.WebViewFragment;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.api.response.APIInstitution;
import com.obtador.readbyqxmd.model.api.response.APIProfession;
import com.obtador.readbyqxmd.model.api.response.APISpecialty;
import com.obtador.readbyqxmd.model.db.DBPaper;
import com.obtador.readbyqxmd.model.db.DBUser;
import com.obtador.readbyqxmd.util.NotificationSettings;

import org.junit.AfterClass;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The onboarding, account, settings and institutional-access screens, each opened the way its
 * opener opens it, against the API server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Started once for all the tests of the class; stopServer after the last test is its pair.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppTestHost.stopServer();
    }

    @After
    public void reset() throws Exception {
        // Runs after every test, even a failed one, so AppTestHost.reset is not skipped.
        AppTestHost.reset();
    }

    private static Activity open(String type, Intent extras) {
        // The type is put after the extras are copied, so an EXTRA_FRAGMENT_TYPE among the extras
        // cannot replace it. setup drives the activity through create, start and resume before it
        // is returned.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class);
        if (extras != null) intent.putExtras(extras);
        intent.putExtra("EXTRA_FRAGMENT_TYPE", type);
        return Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
    }

    private static Activity open(Intent started) {
        // Opens a screen from the exact intent another screen started, keeping all of its extras.
        return Robolectric.buildActivity(FragmentContainerActivity.class, started).setup().get();
    }

    private static void signIn(String email, String password) throws Exception {
        DataManager.getInstance().login(email, password, "test.login");
        // The wait needs both the REGULAR account type and a stored user, since tests read
        // getDbUser right after signing in.
        waitFor(() -> UserManager.getInstance().getActiveUserAccountType() == UserManager.AccountType.REGULAR
                && UserManager.getInstance().getDbUser() != null);
    }

    private static void typeInto(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A text of the latest dialog (the app's dialogs are appcompat AlertDialogs). */
    private static String dialogText(int id) {
        // Reads the most recent dialog Robolectric recorded; with no dialog, or no view of that id
        // in it, this throws instead of returning.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Laid out to 1080 by 4000 pixels so the list creates its rows. getChildCount counts only
        // the rows laid out, so rows below that height are not among the children.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The list's row that shows the text. */
    private static View row(Activity activity, String text) {
        // Only laid-out rows are searched; null when none shows the text, which lets callers
        // assert a row is absent.
        RecyclerView rows = list(activity);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), text)) return rows.getChildAt(i);
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        // Any TextView counts, including buttons and edit texts, and the text must be equal as a
        // whole, not contained.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void signInFromOnboarding() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnboardingContainerActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_TYPE", "EXTRA_FRAGMENT_TYPE_MAIN_ONBOARDING");
        Activity onboarding = Robolectric.buildActivity(OnboardingContainerActivity.class, intent).setup().get();
        // The login button starts the login screen for a result, so its request code is kept for
        // sending the result back.
        onboarding.findViewById(R.id.login_button).performClick();

        ShadowActivity.IntentForResult loginIntent = shadowOf(onboarding).getNextStartedActivityForResult();
        assertEquals("EXTRA_FRAGMENT_TYPE_LOGIN", loginIntent.intent.getStringExtra("EXTRA_FRAGMENT_TYPE"));
        // The login screen is opened from the onboarding intent itself, so it gets the fragment
        // type asserted above.
        Activity login = open(loginIntent.intent);
        typeInto(login, R.id.email_edit_text, "reader@example.org");
        typeInto(login, R.id.password_edit_text, "reading-2024");
        login.findViewById(R.id.login_button).performClick();

        // Login calls the server asynchronously, and the screen finishes only after the answer
        // comes back.
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The server's account for this address has user id 1001.
        assertEquals(Long.valueOf(1001), UserManager.getInstance().getActiveUserId());
        // The welcome screen closes on the sign-in, back to the main screen that opened it.
        shadowOf(onboarding).callOnActivityResult(loginIntent.requestCode, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        assertTrue(onboarding.isFinishing());
    }

    @Test
    public void aWrongPasswordKeepsTheLoginOpenWithTheServersError() throws Exception {
        Activity login = open("EXTRA_FRAGMENT_TYPE_LOGIN", null);
        typeInto(login, R.id.email_edit_text, "reader@example.org");
        typeInto(login, R.id.password_edit_text, "not-the-password");
        login.findViewById(R.id.login_button).performClick();

        // Polls until the server's answer has turned into an error dialog, then checks the screen
        // is still open.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertFalse(login.isFinishing());
        // Only part of the message is matched, the part that says the password is incorrect.
        assertTrue(dialogText(android.R.id.message).contains("incorrect"));
        assertEquals(UserManager.AccountType.NONE, UserManager.getInstance().getActiveUserAccountType());
    }

    @Test
    public void forgotPasswordSendsTheLink() throws Exception {
        // The address is passed in as an extra, so Done can send without any typing.
        Intent extras = new Intent().putExtra("KEY_EMAIL", "reader@example.org");
        Activity forgot = open("EXTRA_FRAGMENT_TYPE_FORGOT_PW", extras);
        // clickMenuItem triggers the Done action the way tapping the toolbar item would.
        shadowOf(forgot).clickMenuItem(R.id.action_done);

        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The title view of an appcompat alert is read with appcompat's alertTitle id, not an
        // android id.
        assertEquals(forgot.getString(R.string.pw_reset_dialog_title_link_sent), dialogText(androidx.appcompat.R.id.alertTitle));
    }

    @Test
    public void consentApprovalAnswersEveryConsentTheAppAsksFor() throws Exception {
        signIn("nurse@example.org", "caring-2024");
        // refreshAll loads the user data that holds the consents; its task id is the key the wait
        // checks.
        DataManager.getInstance().refreshAll("test.refresh");
        waitFor(() -> !DataManager.getInstance().isTaskCurrentlyRunning("test.refresh"));
        DBUser user = UserManager.getInstance().getDbUser();
        // Confirms there are consents to answer, so the empty check at the end proves that
        // approval answered them.
        assertFalse(user.getConsentsToRequestFilteredForApp().isEmpty());

        Activity consents = open("EXTRA_FRAGMENT_TYPE_CONSENT_APPROVAL", null);
        shadowOf(consents).clickMenuItem(R.id.action_done);

        waitFor(consents::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(consents).getResultCode());
        // The user object read before approval is reset before the second check.
        user.resetConsentLocationsToRequest();
        assertTrue(user.getConsentsToRequestFilteredForApp().isEmpty());
    }

    @Test
    public void notificationSettingsAndDarkModeChange() throws Exception {
        signIn("reader@example.org", "reading-2024");

        Activity notifications = open("EXTRA_FRAGMENT_TYPE_SETTINGS_NOTIFICATIONS", null);
        // Waits for at least two rows because child 1 is the one tapped.
        waitFor(() -> list(notifications).getChildCount() > 1);
        RecyclerView rows = list(notifications);
        rows.getChildAt(1).performClick();
        // The change is saved on Done, and the screen finishes once the save has ended.
        shadowOf(notifications).clickMenuItem(R.id.action_done);
        waitFor(notifications::isFinishing);
        // Every push notification starts on; the first row is turned off.
        assertFalse(NotificationSettings.getInstance().getNotificationSettings().get(0).pushSet);

        Activity darkMode = open("EXTRA_FRAGMENT_TYPE_SETTINGS_DARK_MODE", null);
        // Tapping child 1 picks MODE_NIGHT_YES, which is stored on the user and also set as
        // AppCompat's default night mode.
        list(darkMode).getChildAt(1).performClick();
        assertEquals(Integer.valueOf(AppCompatDelegate.MODE_NIGHT_YES), UserManager.getInstance().getDbUser().getDarkMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void aDownloadedPdfIsDeletedFromTheManageScreen() throws Exception {
        signIn("reader@example.org", "reading-2024");
        // A real temporary file, so its deletion can be checked with exists.
        File pdf = File.createTempFile("paper", ".pdf");
        DBPaper paper = new DBPaper();
        paper.setPmid(99000001L);
        paper.setTitle("A stored paper");
        paper.setPdfFilePath(pdf.getAbsolutePath());
        // The paper is inserted straight into the database with a PDF path, as a finished download
        // would leave it.
        DataManager.getInstance().getDaoSession().getDBPaperDao().insert(paper);

        Activity pdfs = open("EXTRA_FRAGMENT_TYPE_SETTINGS_MANAGE_PDFS", null);
        // Child 0 is the row of the only stored paper with a PDF.
        list(pdfs).getChildAt(0).findViewById(R.id.delete_button).performClick();

        // The delete removes both the file on disk and the paper from the downloaded-PDF list.
        assertFalse(pdf.exists());
        assertTrue(DataManager.getInstance().getPapersWithPdfDownloaded().isEmpty());
    }

    @Test
    public void anInstitutionAndItsProxyAreSetUpFromOnboarding() throws Exception {
        signIn("nurse@example.org", "caring-2024");

        // KEY_ONBOARDING_SETUP makes the screens of this flow act as setup steps, which changes
        // what Done does at the end.
        Activity addInstitution = open("EXTRA_FRAGMENT_TYPE_ADD_INSTITUTION", new Intent().putExtra("KEY_ONBOARDING_SETUP", true));
        addInstitution.findViewById(R.id.onboarding_continue_text_view).performClick();
        // Each step is opened from the intent the previous one started; getNextStartedActivity
        // returns the latest one.
        Activity chooser = open(shadowOf(addInstitution).getNextStartedActivity());
        waitFor(() -> list(chooser).getChildCount() > 0);
        list(chooser).getChildAt(0).performClick();

        Activity settings = open(shadowOf(chooser).getNextStartedActivity());
        waitFor(() -> ((RadioGroup) settings.findViewById(R.id.proxies_radio_group)).getChildCount() > 0);
        ((RadioButton) ((RadioGroup) settings.findViewById(R.id.proxies_radio_group)).getChildAt(0)).setChecked(true);
        typeInto(settings, R.id.username_edit_text, "chloe");
        typeInto(settings, R.id.password_edit_text, "library-pass");
        shadowOf(settings).clickMenuItem(R.id.action_done);

        // During setup, Done starts the My Proxies screen; outside setup the same screen returns
        // that type as a result instead, as proxySettingsAskForTheLibraryCredentials checks.
        Intent myProxiesIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals("EXTRA_FRAGMENT_TYPE_MY_PROXIES", myProxiesIntent.getStringExtra("EXTRA_FRAGMENT_TYPE"));
        Activity myProxies = open(myProxiesIntent);
        // The proxy is saved asynchronously, so the user's list is polled until it has an entry.
        waitFor(() -> !UserManager.getInstance().getDbUser().getProxies().isEmpty());
        assertEquals("Northfield Library Proxy", UserManager.getInstance().getDbUser().getProxies().get(0).getName());

        shadowOf(myProxies).clickMenuItem(R.id.action_done);
        // Done on My Proxies marks setup complete and moves on to the main screen.
        assertTrue(UserManager.getInstance().getDbUser().getSetupComplete());
        assertEquals(MainActivity.class.getName(), shadowOf(myProxies).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theEditedNameGoesBackToTheCaller() {
        // Extras prefill the editor, and only the first name is changed, so the result should
        // carry the new first name.
        Intent extras = new Intent().putExtra("ARG_NAME_FIRST", "Ada").putExtra("ARG_NAME_LAST", "Reyes").putExtra("ARG_NAME_DESCRIPTION", "Cardiologist");
        Activity editName = open("EXTRA_FRAGMENT_TYPE_EDIT_NAME", extras);
        typeInto(editName, R.id.first_name_edit_text, "Adeline");
        // Back is how this editor saves: a valid name finishes it with RESULT_OK.
        editName.onBackPressed();

        assertTrue(editName.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editName).getResultCode());
        assertEquals("Adeline", shadowOf(editName).getResultIntent().getStringExtra("ARG_NAME_FIRST"));
    }
    @Test
    public void theEditorsWithRulesStayOpenUntilTheValueIsValid() {
        // An empty last name makes Back keep the editor open and show the missing-name message.
        Intent name = new Intent().putExtra("ARG_NAME_FIRST", "Ada").putExtra("ARG_NAME_LAST", "").putExtra("ARG_NAME_DESCRIPTION", "Cardiologist");
        Activity editName = open("EXTRA_FRAGMENT_TYPE_EDIT_NAME", name);
        editName.onBackPressed();
        assertFalse(editName.isFinishing());
        assertEquals(editName.getString(R.string.dialog_missing_name_message), dialogText(android.R.id.message));

        // The given address is refused on Back, and the full address typed next is accepted and
        // returned as ARG_EMAIL.
        Activity editEmail = open("EXTRA_FRAGMENT_TYPE_EDIT_EMAIL", new Intent().putExtra("ARG_EMAIL", "reader@example"));
        editEmail.onBackPressed();
        assertFalse(editEmail.isFinishing());
        typeInto(editEmail, R.id.email_edit_text, "ada.reyes@example.org");
        editEmail.onBackPressed();
        assertEquals("ada.reyes@example.org", shadowOf(editEmail).getResultIntent().getStringExtra("ARG_EMAIL"));
    }

    @Test
    public void editPasswordWantsTheNewPasswordTwiceAlike() {
        Activity editPassword = open("EXTRA_FRAGMENT_TYPE_EDIT_PASSWORD", null);
        typeInto(editPassword, R.id.password_edit_text, "reading-2025");
        // The two fields differ, so Back keeps the editor open with the mismatch message.
        typeInto(editPassword, R.id.confirm_password_edit_text, "reading-2052");
        editPassword.onBackPressed();
        assertFalse(editPassword.isFinishing());
        assertEquals(editPassword.getString(R.string.edit_password_mismatch), dialogText(android.R.id.message));

        // With both fields equal, Back finishes with RESULT_OK and returns the password.
        typeInto(editPassword, R.id.confirm_password_edit_text, "reading-2025");
        editPassword.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(editPassword).getResultCode());
        assertEquals("reading-2025", shadowOf(editPassword).getResultIntent().getStringExtra("ARG_PASSWORD"));
    }

    @Test
    public void theChosenProfessionLimitsTheSpecialtiesToChooseFrom() throws Exception {
        signIn("nurse@example.org", "caring-2024");
        // KEY_EDIT_DETAIL_TYPE 0 opens the profession list; the same fragment type with 1 opens
        // the specialty list below.
        Activity professions = open("EXTRA_FRAGMENT_TYPE_EDIT_PROFESSION", new Intent().putExtra("KEY_EDIT_DETAIL_TYPE", 0));
        waitFor(() -> row(professions, "Nurse") != null);
        row(professions, "Nurse").performClick();
        // Tapping a row sets the result at once, with the chosen APIProfession as a parcelable.
        APIProfession nurse = shadowOf(professions).getResultIntent().getParcelableExtra("KEY_SELECTED_IDENTIFIER");

        // The specialty list gets 3L as the selected identifier and the profession chosen above.
        Intent extras = new Intent().putExtra("KEY_EDIT_DETAIL_TYPE", 1).putExtra("KEY_SELECTED_IDENTIFIER", 3L)
                .putExtra("KEY_SELECTED_PROFESSION", nurse);
        Activity specialties = open("EXTRA_FRAGMENT_TYPE_EDIT_PROFESSION", extras);
        waitFor(() -> row(specialties, "Oncology") != null);
        // The absence checks run only after Oncology has appeared, so the list has already loaded
        // when they pass.
        assertNull(row(specialties, "General surgery"));
        assertNull(row(specialties, "Immunology"));
        row(specialties, "Infectious disease").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(specialties).getResultCode());
        APISpecialty picked = shadowOf(specialties).getResultIntent().getParcelableExtra("KEY_SELECTED_IDENTIFIER");
        assertEquals("Infectious disease", picked.name);
    }

    @Test
    public void appSettingsRowsOpenTheirScreens() throws Exception {
        signIn("reader@example.org", "reading-2024");
        Activity settings = open("EXTRA_FRAGMENT_TYPE_APP_SETTINGS", null);
        // This account's settings list has no debug row.
        assertNull(row(settings, settings.getString(R.string.settings_debug)));
        row(settings, settings.getString(R.string.settings_dark_mode)).performClick();
        // Each settings row starts its screen by fragment type; the dark-mode row is the one
        // checked.
        assertEquals("EXTRA_FRAGMENT_TYPE_SETTINGS_DARK_MODE", shadowOf(settings).getNextStartedActivity().getStringExtra("EXTRA_FRAGMENT_TYPE"));
    }

    @Test
    public void getHelpOpensTheHelpCentreAndWritesToSupport() throws Exception {
        signIn("reader@example.org", "reading-2024");
        Activity help = open("EXTRA_FRAGMENT_TYPE_GET_HELP", null);
        row(help, help.getString(R.string.get_help_help_centre)).performClick();
        // The help centre is opened from the intent the row started, and its web view is asked for
        // the URL it last loaded.
        Activity helpCentre = open(shadowOf(help).getNextStartedActivity());
        WebView page = helpCentre.findViewById(R.id.web_view);
        assertEquals(help.getString(R.string.zendesk_url), shadowOf(page).getLastLoadedUrl());

        row(help, help.getString(R.string.get_help_email_support)).performClick();
        // The email row starts a chooser; the SENDTO intent sits in its EXTRA_INTENT, and its HTML
        // body includes the signed-in user's address.
        Intent mail = shadowOf(help).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_HTML_TEXT).contains("reader@example.org"));
    }

    @Test
    public void theProfilePageRefreshesTheSessionOnBack() {
        boolean[] refreshed = {false};
        // Both listeners are static on the companion, so they outlive the activity; they are
        // cleared again after Back, before the assertions.
        FragmentContainerActivity.Companion.setProfileUpdateListener(approved -> refreshed[0] = true);
        FragmentContainerActivity.Companion.setProfileUpdateProgress(inProgress -> { });
        // The content type goes in as its ordinal, an int.
        Intent extras = new Intent().putExtra("WebViewFragment.KEY_URL", "https://account.publisher.example/profile")
                .putExtra("KEY_WEBVIEW_CONTENT_TYPE", WebViewFragment.WebViewContentType.ACCOUNT_DETAILS.ordinal());
        Activity profile = open("EXTRA_FRAGMENT_TYPE_ACCOUNT_DETAILS", extras);
        assertEquals(profile.getString(R.string.account_details), profile.getTitle().toString());
        assertEquals("https://account.publisher.example/profile", shadowOf((WebView) profile.findViewById(R.id.web_view)).getLastLoadedUrl());

        // Back on the profile page calls the update listener, which sets the flag, and the screen
        // finishes.
        profile.onBackPressed();
        FragmentContainerActivity.Companion.setProfileUpdateListener(null);
        FragmentContainerActivity.Companion.setProfileUpdateProgress(null);
        assertTrue(refreshed[0]);
        assertTrue(profile.isFinishing());
    }

    @Test
    public void proxySettingsAskForTheLibraryCredentials() throws Exception {
        signIn("reader@example.org", "reading-2024");
        APIInstitution northfield = new APIInstitution();
        northfield.identifier = 1L;
        northfield.name = "Northfield University";
        // The institution passes as a parcelable with only an identifier and a name.
        Activity settings = open("EXTRA_FRAGMENT_TYPE_PROXY_SETTINGS", new Intent().putExtra("KEY_INSTITUTION", northfield));
        RadioGroup proxies = settings.findViewById(R.id.proxies_radio_group);
        // Waits until the server's two proxies for this institution are shown as radio buttons.
        waitFor(() -> proxies.getChildCount() == 2);
        ((RadioButton) proxies.getChildAt(0)).setChecked(true);
        shadowOf(settings).clickMenuItem(R.id.action_done);
        // The first proxy asks for credentials, so Done without them shows a message and leaves
        // the screen open.
        assertFalse(settings.isFinishing());
        assertEquals(settings.getString(R.string.proxy_settings_missing_credentials), dialogText(android.R.id.message));

        ((RadioButton) proxies.getChildAt(1)).setChecked(true);
        // Choosing the second proxy hides the credential fields, so Done succeeds with none typed.
        assertEquals(View.GONE, settings.findViewById(R.id.credentials_container).getVisibility());
        shadowOf(settings).clickMenuItem(R.id.action_done);
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // Outside onboarding the next screen's type comes back in the result intent, not as a
        // started activity.
        assertEquals("EXTRA_FRAGMENT_TYPE_MY_PROXIES", shadowOf(settings).getResultIntent().getStringExtra("EXTRA_FRAGMENT_TYPE"));
    }

    @Test
    public void myProxiesSavesTheChosenProxyAndRemovesIt() throws Exception {
        signIn("curator@example.org", "curating-2024");
        Activity myProxies = open("EXTRA_FRAGMENT_TYPE_MY_PROXIES", null);
        row(myProxies, myProxies.getString(R.string.my_proxies_add_institution)).performClick();
        // Each screen in this chain is started for a result, so its request code is kept for
        // returning the result.
        ShadowActivity.IntentForResult chooserIntent = shadowOf(myProxies).getNextStartedActivityForResult();
        Activity chooser = open(chooserIntent.intent);
        waitFor(() -> row(chooser, "Lakeside Hospital") != null);
        row(chooser, "Lakeside Hospital").performClick();
        ShadowActivity.IntentForResult settingsIntent = shadowOf(chooser).getNextStartedActivityForResult();
        Activity settings = open(settingsIntent.intent);
        // Waits until exactly one proxy radio button is shown for this institution.
        waitFor(() -> ((RadioGroup) settings.findViewById(R.id.proxies_radio_group)).getChildCount() == 1);
        typeInto(settings, R.id.username_edit_text, "ben");
        typeInto(settings, R.id.password_edit_text, "lakeside-pass");
        shadowOf(settings).clickMenuItem(R.id.action_done);

        // The three intents differ only in their extras, so each result goes back by its request code.
        shadowOf(chooser).callOnActivityResult(settingsIntent.requestCode, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        shadowOf(myProxies).callOnActivityResult(chooserIntent.requestCode, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // The saved proxy appears in the My Proxies list only after the chooser's result reaches
        // it.
        waitFor(() -> row(myProxies, "Lakeside OpenAccess") != null);

        // Deleting asks for confirmation in an appcompat dialog, and its positive button confirms.
        row(myProxies, "Lakeside OpenAccess").findViewById(R.id.delete_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the stored proxies and the list's rows are waited on, since the row goes away only
        // after the removal ends.
        waitFor(() -> UserManager.getInstance().getDbUser().getProxies().isEmpty());
        waitFor(() -> row(myProxies, "Lakeside OpenAccess") == null);
    }
}
