/*
 * Drives the survey library end to end against a local stub survey server. Each test starts the
 * server on a free port, points the library at it through application metadata, reports a screen
 * or event, and waits for the SurveyActivity the library starts. Survey points are answered by
 * clicking rows of their lists and the submit button, with the main looper advanced after every
 * click, and the answers the server received are then checked as JSON. The helpers poll against a
 * ten-second deadline because configuration loads and answer posts reach the server
 * asynchronously.
 */
package com.talsano.surveys

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.presentation.base.SurveyActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.surveys.SurveyServer
import java.nio.file.Paths
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TalsanoSurveysTest {

    private lateinit var server: SurveyServer
    /**
     * A getter, so every use reads the application of the current test instead of one kept from an
     * earlier test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startSurveyService() {
        server = SurveyServer.fromFile(Paths.get("stubs/stubserver/surveys/surveys.json"))
        // Port 0 lets the system choose a free port; the metadata below uses the server's actual
        // base URL, so the port is never hard-coded.
        server.start(0)
        // The workspace key and both base URLs are written into the application info that
        // Robolectric holds for this package, and this happens before init runs so the library
        // picks them up.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData = Bundle().apply {
            putString("com.talsano.surveys.workspaceKey", server.workspaceKey())
            putString("com.talsano.surveys.surveyBaseUrl", server.baseUrl())
            putString("com.talsano.surveys.respondentBaseUrl", server.baseUrl())
        }
        Talsano.init(app, true)
        // Resetting right after init starts every test from cleared library state; the @After
        // method resets again before stopping the server.
        Talsano.reset()
    }

    @After
    fun stop() {
        Talsano.reset()
        server.stop()
    }

    @Test
    fun reportedEventAndScreenShowTheirSurveys() {
        Talsano.enterScreen("search_screen")
        // The title must be the first point of the survey tied to "search_screen" in the stub
        // file.
        assertEquals("Did you find what you were looking for?", pointText(awaitSurvey(), R.id.fragment_micro_survey_point_title))

        // Reset between the two triggers, so the second check concerns only the survey tied to the
        // event.
        Talsano.reset()
        Talsano.invokeEvent("abstract_view", mapOf("pmid" to "123"))
        assertEquals("Was this abstract useful?", pointText(awaitSurvey(), R.id.fragment_micro_survey_point_title))
    }

    @Test
    fun answeringEachQuestionTypeGoesOnAndSubmitsTheAnswers() {
        Talsano.invokeEvent("abstract_view", emptyMap())
        val activity = awaitSurvey()

        // Each click is followed by settle(), so the next point's views exist before they are
        // looked up.
        recycler(activity, R.id.question_adapter).clickRow(0)                    // single: "Yes"
        settle()
        val multiple = recycler(activity, R.id.multiple_question_recycler)
        multiple.clickRow(0)
        settle()
        multiple.clickRow(2)
        settle()
        // Multiple choice moves on only through the submit button, while the single choice and the
        // score points move on with one tap.
        submit(activity)
        settle()
        val matrix = recycler(activity, R.id.micro_question_matrix_recycler)
        // The matrix point keeps submit disabled until its rows are answered.
        assertFalse(submitButton(activity).isEnabled)
        // Matrix rows start at 1 because row 0 is the title row. Column 2 on row 1 and column 0 on
        // row 2 are posted as contents "3" and "1", so each posted value is the column index plus
        // one.
        matrix.clickColumn(1, 2)                                                   // Clarity: Good
        settle()
        matrix.clickColumn(2, 0)                                                   // Relevance: Poor
        settle()
        submit(activity)
        settle()
        // Score rows start at 0: row 9 is posted as content "9".
        recycler(activity, R.id.fragment_micro_nps_recycler).clickRow(9)         // score 9
        settle()

        assertTrue(activity.isFinishing)
        // Survey 1 gets one post per point, four in all, each carrying its point id, and only the
        // last post is marked finished.
        val answers = awaitAnswers(1, 4)
        assertEquals(listOf(11L, 12L, 13L, 14L), answers.map { it.getLong("surveyPointId") })
        assertEquals(listOf(false, false, false, true), answers.map { it.getBoolean("finished") })
        assertEquals(111L, answers[0].getJSONArray("answers").getJSONObject(0).getLong("questionAnswerId"))
        // Rows 0 and 2 of the multiple-choice list are posted as answer ids 121 and 123.
        assertEquals(listOf(121L, 123L), answerValues(answers[1], "questionAnswerId").map { it.toLong() })
        assertEquals(listOf("3", "1"), answerValues(answers[2], "content"))
        assertEquals(listOf("9"), answerValues(answers[3], "content"))
        assertEquals(1, server.seenCount(1))
    }

    @Test
    fun singleChoiceLogicSkipsToTheNamedPoint() {
        Talsano.invokeEvent("abstract_view", emptyMap())
        val activity = awaitSurvey()
        // This choice skips points 12 and 13, so only two posts reach the server.
        recycler(activity, R.id.question_adapter).clickRow(1)                    // "No" leads to the score
        settle()
        recycler(activity, R.id.fragment_micro_nps_recycler).clickRow(0)
        settle()
        assertEquals(listOf(11L, 14L), awaitAnswers(1, 2).map { it.getLong("surveyPointId") })
    }

    @Test
    fun finishedSurveyIsNotShownAgain() {
        Talsano.enterScreen("search_screen")
        recycler(awaitSurvey(), R.id.question_adapter).clickRow(1)
        settle()
        awaitAnswers(2, 1)

        // The number of config loads before the second visit is taken first, so the loop below can
        // wait until the library has fetched its configuration again.
        val loads = server.configRequests()
        Talsano.reset()
        Talsano.enterScreen("search_screen")
        val deadline = System.currentTimeMillis() + 10_000
        while (server.configRequests() == loads && System.currentTimeMillis() < deadline) Thread.sleep(10)
        // Twenty rounds of settling and sleeping give the library time to start an activity; none
        // may have been started for a survey that is already finished.
        repeat(20) { settle(); Thread.sleep(10) }
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /**
     * Robolectric records startActivity calls instead of launching them, so the recorded Intent is
     * used to build and fully set up the SurveyActivity that the test then drives.
     */
    private fun awaitSurvey(): SurveyActivity {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            settle()
            val intent = shadowOf(app).nextStartedActivity
            if (intent != null) {
                return Robolectric.buildActivity(SurveyActivity::class.java, intent).setup().get().also { settle() }
            }
            Thread.sleep(10)
        }
        throw AssertionError("no survey was shown")
    }

    /**
     * Waits until the server holds at least count answers for the survey, or until ten seconds
     * pass. It returns whatever is there, leaving the count check to the caller's assertions.
     */
    private fun awaitAnswers(surveyId: Long, count: Int): List<JSONObject> {
        val deadline = System.currentTimeMillis() + 10_000
        while (server.answers(surveyId).size < count && System.currentTimeMillis() < deadline) Thread.sleep(10)
        return server.answers(surveyId)
    }

    private fun answerValues(answer: JSONObject, key: String): List<String> {
        val list = answer.getJSONArray("answers")
        // Reads key from each element of the answer's "answers" array, in array order.
        return (0 until list.length()).map { list.getJSONObject(it).getString(key) }
    }

    /**
     * Moves the main looper's clock forward by 50 ms and runs the tasks that fall due, including
     * delayed ones, which idle() alone would leave queued.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun pointText(activity: SurveyActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun recycler(activity: SurveyActivity, id: Int) = activity.findViewById<RecyclerView>(id)

    private fun submitButton(activity: SurveyActivity) = activity.findViewById<Button>(R.id.fragment_micro_submit_button)

    private fun submit(activity: SurveyActivity) {
        submitButton(activity).performClick()
    }

    private fun RecyclerView.clickRow(position: Int) {
        // Throws a NullPointerException if that row has not been laid out.
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** A matrix row (after the title row): its scale opens under it. */
    private fun RecyclerView.clickColumn(row: Int, column: Int) {
        // The row's item view holds the answer columns in a LinearLayout, and the column argument
        // is a child index into it.
        val columns = findViewHolderForAdapterPosition(row)!!.itemView
            .findViewById<LinearLayout>(R.id.item_micro_matrix_answer_columns)
        columns.getChildAt(column).performClick()
    }
}
