/*
 * Drives the survey SDK from the main thread. init builds the API client and stores, then fetches
 * the workspace on one background thread and posts the result back. Each event, screen entry and
 * finished load checks the workspace for a matching survey. A shown survey marks the session as
 * presented, and its seen call and answers are sent on the background thread.
 */
package com.talsano.surveys

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.talsano.surveys.entities.survey.AnsweredSurveyPoint
import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.helpers.Logger
import com.talsano.surveys.helpers.NetworkStateProvider
import com.talsano.surveys.infrastructure.environment.ApiUrlsProvider
import com.talsano.surveys.infrastructure.environment.WorkspaceKeyProvider
import com.talsano.surveys.infrastructure.network.TalsanoApi
import com.talsano.surveys.infrastructure.storage.FinishedSurveysStore
import com.talsano.surveys.infrastructure.storage.TalsanoSessionStore
import com.talsano.surveys.presentation.base.DisplayEngine
import com.talsano.surveys.presentation.base.SurveyActivity
import com.talsano.surveys.targeting.ActiveEvent
import com.talsano.surveys.targeting.ActiveScreen
import com.talsano.surveys.targeting.SurveyChanceResult
import com.talsano.surveys.traits.UserTrait
import java.util.concurrent.Executors
import kotlin.random.Random

/**
 * The SDK's entry: loads the workspace's surveys and shows the first one whose event or screen the
 * app reports, at most one survey a session, and never again once finished. Call from the main thread.
 */
object Talsano {

    private lateinit var appContext: Context
    private lateinit var logger: Logger
    private lateinit var api: TalsanoApi
    private lateinit var finishedSurveys: FinishedSurveysStore
    private val sessionStore = TalsanoSessionStore()
    private val userTraits = mutableListOf<UserTrait>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "talsano").apply { isDaemon = true } }
    private var initialized = false

    /** The survey on screen, if any. */
    internal var displayEngine: DisplayEngine? = null
        private set

    @JvmStatic
    fun init(context: Context, isDebug: Boolean) {
        // Every lateinit field is set before initialized turns true, so reset calls loadWorkspace
        // only once the API client exists.
        appContext = context.applicationContext
        logger = Logger(isDebug)
        finishedSurveys = FinishedSurveysStore(appContext)
        api = TalsanoApi(ApiUrlsProvider(appContext, WorkspaceKeyProvider(appContext), logger), logger)
        initialized = true
        val network = NetworkStateProvider.create(appContext)
        if (network.isNetworkAvailable()) {
            loadWorkspace()
        } else {
            // While offline, loading waits for connectivity, and the posted check skips the load
            // if a workspace has arrived meanwhile.
            network.observeNetworkChanges().subscribe { available ->
                if (available) mainHandler.post { if (sessionStore.workspace == null) loadWorkspace() }
            }
        }
    }

    /** Traits replace earlier ones of the same name. */
    @JvmStatic
    fun setUserTraits(traits: List<UserTrait>) {
        traits.forEach { trait ->
            userTraits.removeAll { it.name == trait.name }
            userTraits.add(trait)
        }
    }

    /** Starts a new session for a new user: traits and session state are dropped, surveys reloaded. */
    @JvmStatic
    fun reset() {
        userTraits.clear()
        sessionStore.clear()
        displayEngine?.close()
        if (initialized) loadWorkspace()
    }

    @JvmStatic
    fun invokeEvent(name: String, properties: Map<String, String>) {
        sessionStore.saveActiveEvent(ActiveEvent(name, properties))
        showMatchingSurvey()
    }

    @JvmStatic
    fun enterScreen(name: String) {
        sessionStore.saveActiveScreens(sessionStore.provideActiveScreens() + ActiveScreen(name))
        showMatchingSurvey()
    }

    @JvmStatic
    fun leaveScreen(name: String) {
        sessionStore.saveActiveScreens(sessionStore.provideActiveScreens() - ActiveScreen(name))
    }

    private fun loadWorkspace() {
        executor.execute {
            try {
                val workspace = api.fetchWorkspace()
                // The store is written and surveys are matched on the main thread, not on the
                // fetch thread. A failed fetch is only logged.
                mainHandler.post {
                    sessionStore.saveWorkspace(workspace)
                    showMatchingSurvey()
                }
            } catch (e: Exception) {
                logger.log("Surveys not loaded: $e")
            }
        }
    }

    /**
     * An event waits for the workspace and is used up once the workspace is there; screens stay
     * active until they are left.
     */
    private fun showMatchingSurvey() {
        val workspace = sessionStore.workspace ?: return
        val event = sessionStore.provideActiveEvent()
        // The event is cleared before the checks, so it is used once even when a survey is already
        // showing or none matches.
        sessionStore.saveActiveEvent(null)
        if (displayEngine != null || sessionStore.wasAnySurveyPresentedInSession()) return
        val screens = sessionStore.provideActiveScreens().map { it.name }
        // The event and screen check runs first and drawChance last, so a chance is drawn and
        // stored only for a survey that matches and is not finished.
        val survey = workspace.surveys.firstOrNull { survey ->
            (event?.name in survey.targeting.events || survey.targeting.screens.any { it in screens }) &&
                !finishedSurveys.isFinished(survey.id) && drawChance(survey) == SurveyChanceResult.SHOW
        } ?: return
        show(survey)
    }

    private fun drawChance(survey: Survey): SurveyChanceResult {
        val key = survey.id.toString()
        // The draw is stored per survey id, so a skipped survey stays skipped on later checks.
        // Example: with displayPercentage 30, the survey shows when nextInt(100) gives 0 to 29,
        // which is 30 of 100 values. With no settings the percentage is 100, so the survey always
        // shows.
        return sessionStore.findChanceResult(key) ?: run {
            val percentage = survey.settings?.displayPercentage ?: 100
            val result = if (Random.nextInt(100) < percentage) SurveyChanceResult.SHOW else SurveyChanceResult.SKIP
            sessionStore.saveChanceResult(key, result)
            result
        }
    }

    private fun show(survey: Survey) {
        logger.log("Showing survey ${survey.id}")
        // The traits are copied, so later setUserTraits calls do not change what this survey
        // receives.
        displayEngine = DisplayEngine(survey, userTraits.toList())
        sessionStore.saveAnySurveyPresentedInSession(true)
        executor.execute { runCatching { api.postSeen(survey.id) }.onFailure { logger.log("Seen not sent: $it") } }
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context.
        appContext.startActivity(Intent(appContext, SurveyActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    internal fun onPointAnswered(survey: Survey, answered: AnsweredSurveyPoint, finished: Boolean) {
        sessionStore.saveAnswer(answered)
        // Finished is recorded locally before the answer is sent, so the survey is not shown again
        // even if the post fails.
        if (finished) finishedSurveys.markFinished(survey.id)
        val traits = userTraits.toList()
        executor.execute {
            runCatching { api.postAnswer(survey.id, answered, finished, traits) }
                .onFailure { logger.log("Answer not sent: $it") }
        }
    }

    internal fun onSurveyClosed(engine: DisplayEngine) {
        // The identity check means a close from an engine that was already replaced leaves the
        // current one set.
        if (displayEngine === engine) displayEngine = null
    }
}
