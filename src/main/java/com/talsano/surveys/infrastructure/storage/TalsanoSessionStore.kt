/*
 * Keeps per-session survey state in memory: the current workspace, answers keyed by survey point
 * id, chance results per survey, whether any survey was presented, the active screens and the
 * active event. It implements four store interfaces, so each consumer sees only its own slice
 * while all of them share this instance's fields. Nothing here is persisted. clear returns every
 * field to its starting value.
 */
package com.talsano.surveys.infrastructure.storage

import com.talsano.surveys.entities.survey.AnsweredSurveyPoint
import com.talsano.surveys.entities.survey.Workspace
import com.talsano.surveys.infrastructure.storage.interfaces.ActiveEventStore
import com.talsano.surveys.infrastructure.storage.interfaces.ActiveScreenStore
import com.talsano.surveys.infrastructure.storage.interfaces.PresentationStateStore
import com.talsano.surveys.infrastructure.storage.interfaces.SurveyChanceStore
import com.talsano.surveys.targeting.ActiveEvent
import com.talsano.surveys.targeting.ActiveScreen
import com.talsano.surveys.targeting.SurveyChanceResult

class TalsanoSessionStore : SurveyChanceStore,
    PresentationStateStore,
    ActiveScreenStore,
    ActiveEventStore {

    var workspace: Workspace? = null
        private set
    /**
     * Keyed by the answer's survey point id widened to Long, so a later answer for the same point
     * replaces the earlier one.
     */
    private val answers = mutableMapOf<Long, AnsweredSurveyPoint>()
    private val surveyChanceResults = mutableMapOf<String, SurveyChanceResult>()
    private var wasAnySurveyPresented: Boolean = false
    /**
     * saveActiveScreens replaces this set as a whole rather than merging into it.
     */
    private var activeScreens: Set<ActiveScreen> = setOf()
    private var activeEvent: ActiveEvent? = null

    fun saveWorkspace(workspace: Workspace?) {
        this.workspace = workspace
    }

    fun saveAnswer(answer: AnsweredSurveyPoint) {
        // Throws IllegalStateException when the answer has no survey point id, so no answer is
        // stored under a null key.
        val surveyPointId = checkNotNull(answer.surveyPointId)
        answers[surveyPointId.toLong()] = answer
    }

    /**
     * Expects a survey point id, the same key that saveAnswer uses, and returns null when that
     * point has no answer yet.
     */
    fun findAnswer(answerId: Long): AnsweredSurveyPoint? {
        return answers[answerId]
    }

    override fun saveChanceResult(surveyId: String, result: SurveyChanceResult) {
        surveyChanceResults[surveyId] = result
    }

    override fun findChanceResult(surveyId: String): SurveyChanceResult? {
        return surveyChanceResults[surveyId]
    }

    override fun saveAnySurveyPresentedInSession(value: Boolean) {
        this.wasAnySurveyPresented = value
    }

    override fun wasAnySurveyPresentedInSession(): Boolean {
        return wasAnySurveyPresented
    }

    override fun saveActiveScreens(screens: Set<ActiveScreen>) {
        this.activeScreens = screens
    }

    override fun provideActiveScreens(): Set<ActiveScreen> {
        return activeScreens
    }

    override fun saveActiveEvent(event: ActiveEvent?) {
        this.activeEvent = event
    }

    override fun provideActiveEvent(): ActiveEvent? {
        return activeEvent
    }

    /**
     * Puts the store back in the state of a freshly created instance, including the presented
     * flag.
     */
    fun clear() {
        workspace = null
        answers.clear()
        surveyChanceResults.clear()
        wasAnySurveyPresented = false
        activeScreens = emptySet()
        activeEvent = null
    }
}
