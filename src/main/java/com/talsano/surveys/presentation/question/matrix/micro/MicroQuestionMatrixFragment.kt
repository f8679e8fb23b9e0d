/*
 * Shows a matrix question as one scrolling list: a top section with the introduction and title,
 * then one row item per answer row, each offering the same scale of columns. On first creation the
 * rows are built from the SURVEY_POINT argument and may be shuffled. After recreation they are
 * restored from the saved state bundle, selections included. applyColorScheme must run before
 * bindData, since both adapters read the lateinit colorScheme. The answer adapter calls back here
 * when a row expands, which triggers a delayed smooth scroll, and when all rows are answered,
 * which updates the validation state; getAnswer turns each selection into a SurveyAnswer.
 */
package com.talsano.surveys.presentation.question.matrix.micro

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.matrix.MatrixColumn
import com.talsano.surveys.entities.survey.questions.question.matrix.SurveyPointMatrixSettings
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.question.QuestionOptionsShuffler
import com.talsano.surveys.presentation.question.matrix.QuestionMatrixFragment

internal class MicroQuestionMatrixFragment : QuestionMatrixFragment<MicroColorScheme>() {

    private lateinit var recyclerView: RecyclerView
    /**
     * Stays null until bindData runs; validateAnswer and getAnswer treat a null adapter as having
     * no answers.
     */
    private var answerAdapter: MicroMatrixAnswerAdapter? = null
    private lateinit var colorScheme: MicroColorScheme
    /**
     * Created in onCreate and cleared in onDestroyView, so a pending delayed scroll never runs
     * against a destroyed view.
     */
    private lateinit var mainHandler: Handler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainHandler = Handler(Looper.getMainLooper())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_micro_question_matrix, container, false)

    override fun findViews(view: View) {
        recyclerView = view.findViewById(R.id.micro_question_matrix_recycler)
    }

    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        this.colorScheme = colorScheme
    }

    override fun bindData(savedInstanceState: Bundle?) {
        setupList(savedInstanceState)
        // Reports the starting validation state from whichever items were used, so a restored list
        // whose rows were all answered reports true at once. This relies on setupList having
        // assigned answerAdapter.
        contentListener?.notifyContentInitialValidationStateUpdate(answerAdapter!!.allAnswersProvided)
    }

    private fun setupList(savedInstanceState: Bundle?) {
        // A saved list takes priority. Fresh items are built only when there is no bundle or the
        // key yields null, so shuffling is not redone after recreation.
        val answerItemsList = savedInstanceState?.let {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayList(STATE_ANSWER_ITEMS, MicroMatrixAnswerItem::class.java)
            } else @Suppress("DEPRECATION") {
                it.getParcelableArrayList<MicroMatrixAnswerItem>(STATE_ANSWER_ITEMS)
            }
        } ?: buildAnswerItems()

        val layoutManager = LinearLayoutManager(context)
        // The same layout manager is given to the adapter's expand callback, so scrolling acts on
        // the list that displays the rows.
        answerAdapter = buildAnswerAdapter(answerItemsList, layoutManager)
        recyclerView.layoutManager = layoutManager
        // The top section sits at list position 0, which is why answer positions are shifted by
        // ANSWER_ITEMS_OFFSET.
        recyclerView.adapter = ConcatAdapter(buildTopSectionAdapter(), answerAdapter!!)
    }

    private fun buildAnswerItems(): List<MicroMatrixAnswerItem> {
        val surveyPoint = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(SURVEY_POINT, SurveyQuestionSurveyPoint::class.java)
        } else @Suppress("DEPRECATION") {
            arguments?.getParcelable<Parcelable>(SURVEY_POINT) as? SurveyQuestionSurveyPoint
        }
        return if (surveyPoint != null) {
            val answerRows = QuestionOptionsShuffler.shuffleListIfNecessary(surveyPoint)
            val scale: List<MatrixColumn> = (surveyPoint.settings as? SurveyPointMatrixSettings)?.scale ?: emptyList()
            // Every row shares the same scale and starts with no selection. Only the row at index
            // 0 gets true for the last flag.
            answerRows.mapIndexed { index, row ->
                MicroMatrixAnswerItem(
                    row.id,
                    row.possibleAnswer,
                    scale,
                    null,
                    index == 0,
                )
            }
        } else {
            // With no survey point argument, the adapter gets no rows.
            emptyList()
        }
    }

    private fun buildAnswerAdapter(
        answerItems: List<MicroMatrixAnswerItem>,
        layoutManager: LinearLayoutManager
    ): MicroMatrixAnswerAdapter {
        val adapter = MicroMatrixAnswerAdapter(answerItems, colorScheme)
        adapter.setOnItemExpanded { position ->
            scrollToAnswerItem(position, layoutManager)
        }
        // This callback only ever reports true; it never reports a return to false.
        adapter.setOnAllAnswersSelected {
            contentListener?.notifyContentInitialValidationStateUpdate(true)
        }
        return adapter
    }

    private fun scrollToAnswerItem(position: Int, layoutManager: LinearLayoutManager) {
        // Scroll to the expanded item after a short delay; the top section adapter comes first
        mainHandler.postDelayed({
            val smoothScroller = SlowScroller(requireContext()).also {
                // Converts an adapter position to a list position; answer row 2 becomes list
                // position 3 because the top section comes first.
                it.targetPosition = position + ANSWER_ITEMS_OFFSET
            }
            layoutManager.startSmoothScroll(smoothScroller)
        }, EXPAND_ANIM_DURATION)
    }

    private fun buildTopSectionAdapter(): MicroMatrixTopSectionAdapter {
        val description = arguments?.getString(INTRODUCTION) ?: ""
        val title = arguments?.getString(TITLE) ?: ""
        return MicroMatrixTopSectionAdapter(
            descriptionText = description,
            questionText = title,
            colorScheme = colorScheme,
        )
    }

    override fun validateAnswer(): Boolean {
        // Is false while the adapter is null.
        return answerAdapter?.allAnswersProvided == true
    }

    override fun getAnswer(): List<SurveyAnswer> {
        val selectedAnswers = answerAdapter?.selectedAnswers ?: emptyMap()
        // Produces one SurveyAnswer per selected row, keyed by the row's answer id, with the
        // chosen column id as its text. Rows without a selection produce nothing.
        return selectedAnswers.map { (rowAnswerId, column) ->
            SurveyAnswer().apply {
                questionAnswerId = rowAnswerId
                content = column.id.toString()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the items with their current selections so setupList can restore them. They are
        // copied because putParcelableArrayList takes an ArrayList.
        answerAdapter?.items?.let { items ->
            outState.putParcelableArrayList(STATE_ANSWER_ITEMS, ArrayList(items))
        }
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mainHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        private const val SURVEY_POINT = "SURVEY_POINT"
        private const val INTRODUCTION = "INTRODUCTION"
        private const val TITLE = "TITLE"
        /**
         * The key text differs from the constant name. Saving and restoring both go through this
         * constant, so only it needs to change.
         */
        private const val STATE_ANSWER_ITEMS = "LIST_ITEMS"
        private const val EXPAND_ANIM_DURATION = 400L
        private const val ANSWER_ITEMS_OFFSET = 1
    }

    object Factory {
        @JvmStatic
        fun newInstance(surveyPoint: SurveyQuestionSurveyPoint, introduction: String, title: String): MicroQuestionMatrixFragment {
            return MicroQuestionMatrixFragment().apply {
                // These keys must match the ones read in buildAnswerItems and
                // buildTopSectionAdapter.
                arguments = bundleOf(
                    SURVEY_POINT to surveyPoint,
                    INTRODUCTION to introduction,
                    TITLE to title,
                )
            }
        }
    }
}
