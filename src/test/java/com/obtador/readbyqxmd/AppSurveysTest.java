/*
 * Checks that tapping the search tab of MainActivity, once signed in, makes the survey SDK start
 * SurveyActivity showing the search survey's question. The API server and a SurveyServer loaded
 * from surveys.json start once for the class. The survey server's URL is handed to
 * SurveyedApplication before Robolectric creates the application for the test. AppTestHost.reset
 * runs after each test so that the next application builds the app's singletons afresh.
 */
package com.obtador.readbyqxmd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.obtador.readbyqxmd.activities.MainActivity;
import com.talsano.surveys.presentation.base.SurveyActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;

import stubserver.surveys.SurveyServer;

/** The app reports its screens to the survey SDK through ReadTalsanoHelper; the matching survey shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppTestHost.SurveyedApplication.class)
public class AppSurveysTest {

    private static SurveyServer surveys;

    @BeforeClass
    public static void startServers() throws Exception {
        AppTestHost.startServer();
        surveys = SurveyServer.fromFile(Paths.get("stubs/stubserver/surveys/surveys.json"));
        surveys.start(0);
        // This has to be set before a test's application is created, since SurveyedApplication
        // copies it into the manifest meta-data in onCreate.
        AppTestHost.SurveyedApplication.surveyBaseUrl = surveys.baseUrl();
    }

    @AfterClass
    public static void stopServers() {
        // The servers stop in the reverse order of their start.
        surveys.stop();
        AppTestHost.stopServer();
    }

    @After
    public void reset() throws Exception {
        AppTestHost.reset();
    }

    @Test
    public void theSearchTabShowsTheSearchSurvey() throws Exception {
        AppTestHost.signIn();
        MainActivity main = AppTestHost.launch(MainActivity.class, null);
        main.findViewById(R.id.tab_3).performClick();

        Intent[] survey = new Intent[1];
        // Polls the application's started activities. getNextStartedActivity hands each intent out
        // once, so an intent for another activity is passed over and polling goes on. waitFor
        // fails the test after ten seconds.
        AppTestHost.waitFor(() -> (survey[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && survey[0].getComponent().getClassName().equals(SurveyActivity.class.getName()));
        // Robolectric records a started activity without creating it, so the test builds
        // SurveyActivity from the captured intent itself.
        SurveyActivity shown = Robolectric.buildActivity(SurveyActivity.class, survey[0]).setup().get();
        assertEquals("Did you find what you were looking for?",
                ((TextView) shown.findViewById(com.talsano.surveys.R.id.fragment_micro_survey_point_title)).getText().toString());
    }
}
