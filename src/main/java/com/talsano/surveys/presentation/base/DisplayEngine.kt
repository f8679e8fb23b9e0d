package com.talsano.surveys.presentation.base

import com.talsano.surveys.Talsano
import com.talsano.surveys.entities.survey.AnsweredSurveyPoint
import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.presentation.base.micro.MicroDesignFactory
import com.talsano.surveys.presentation.nps.NpsDisplayer
import com.talsano.surveys.presentation.question.matrix.QuestionMatrixDisplayer
import com.talsano.surveys.presentation.question.multiple.QuestionMultipleDisplayer
import com.talsano.surveys.presentation.question.single.QuestionSingleDisplayer
import com.talsano.surveys.traits.UserTrait

/**
 * Runs one survey on screen: which point shows, where an answer leads, and the end.
 */
class DisplayEngine internal constructor(private val survey: Survey, userTraits: List<UserTrait>) {

    val imageLoader = ImageLoader()
    val textRecallingManager = TextRecallingManager(userTraits)
    val surveyLogic = SurveyLogic()
    internal val designFactory = MicroDesignFactory()
    val colorScheme: MicroColorScheme = survey.theme?.colorScheme ?: MicroColorScheme.DEFAULT

    internal var currentDisplayer: SurveyPointDisplayer? = null
        private set
    private var activity: SurveyActivity? = null

    fun getCurrentSurvey(): Survey? = survey

    fun isSurveyFullScreen(): Boolean = survey.settings?.fullScreen == true

    fun shouldHideFooter(): Boolean = survey.settings?.hideFooter == true

    /** The share of the survey's points before this one. */
    fun getSurveyProgressInPercents(surveyPoint: SurveyPoint): Int =
        survey.points.indexOfFirst { it.id == surveyPoint.id }.coerceAtLeast(0) * 100 / survey.points.size

    fun onSurveyCloseRequested() = close()

    internal fun attach(surveyActivity: SurveyActivity, restored: Boolean) {
        activity = surveyActivity
        val displayer = currentDisplayer
        if (displayer == null) showPoint(survey.points.first())
        else if (!restored) surveyActivity.showPointFragment(designFactory.createPointFragment(displayer))
    }

    internal fun detach(surveyActivity: SurveyActivity) {
        if (activity === surveyActivity) activity = null
    }

    /** Sends the point's answers and shows the point they lead to, or ends the survey. */
    internal fun onAnswer(action: SurveyAnswerAction) {
        val points = survey.points
        val next = action.nextPointId?.let { id -> points.firstOrNull { it.id == id } }
            ?: points.getOrNull(points.indexOfFirst { it.id == action.pointId } + 1)
        Talsano.onPointAnswered(survey, AnsweredSurveyPoint(action.pointId, action.answers), next == null)
        if (next == null) close() else showPoint(next)
    }

    internal fun close() {
        Talsano.onSurveyClosed(this)
        activity?.finish()
        activity = null
    }

    private fun showPoint(point: SurveyPoint) {
        val displayer = when (point) {
            is SurveyNpsSurveyPoint -> NpsDisplayer(point, this)
            is SurveyQuestionSurveyPoint -> when (point.type) {
                SurveyQuestionSurveyPoint.TYPE_SINGLE -> QuestionSingleDisplayer(point, this)
                SurveyQuestionSurveyPoint.TYPE_MULTIPLE -> QuestionMultipleDisplayer(point, this)
                else -> QuestionMatrixDisplayer(point, this)
            }
            else -> throw IllegalArgumentException("Unknown survey point ${point.javaClass}")
        }
        currentDisplayer = displayer
        activity?.showPointFragment(designFactory.createPointFragment(displayer))
    }
}
