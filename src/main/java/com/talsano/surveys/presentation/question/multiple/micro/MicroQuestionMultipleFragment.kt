/*
 * Shows a multiple-choice question as a RecyclerView of answers and tracks which of them are
 * selected. bindData reads the survey point from the arguments that Factory.newInstance set. It
 * restores the answer order and the selected ids that onSaveInstanceState saved, then builds the
 * adapter. findViews and applyColorScheme must have run before bindData, because bindData uses the
 * lateinit recycler and scheme. Taps toggle selection, and getAnswer turns the current selection
 * into SurveyAnswer objects.
 */
package com.talsano.surveys.presentation.question.multiple.micro

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.question.QuestionOptionsShuffler
import com.talsano.surveys.presentation.question.multiple.QuestionMultipleFragment
import java.io.Serializable

class MicroQuestionMultipleFragment : QuestionMultipleFragment<MicroColorScheme>() {

    private lateinit var colorScheme: MicroColorScheme

    private lateinit var recyclerView: RecyclerView

    /**
     * This stays null until bindData finds a survey point. Until then getAnswer returns an empty
     * list and onSaveInstanceState saves nothing.
     */
    private var adapter: MicroQuestionMultipleAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_micro_question_multiple, container, false)
    }

    override fun findViews(view: View) {
        recyclerView = view.findViewById(R.id.multiple_question_recycler)
    }

    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        this.colorScheme = colorScheme
    }

    override fun bindData(savedInstanceState: Bundle?) {
        arguments?.let { args ->
            val surveyPoint = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On API 33 and later the typed getter is used, and older versions cast the result
                // instead. Either way, a missing point leaves the screen unbound.
                args.getParcelable(SURVEY_POINT_ARG, SurveyQuestionSurveyPoint::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable(SURVEY_POINT_ARG) as? SurveyQuestionSurveyPoint
            }
            surveyPoint?.let {
                val answerList = buildAnswerList(it, savedInstanceState)
                // The saved ids are read as an untyped list. A missing bundle or key leaves it
                // null, so no answer starts out selected.
                val selectedItemIds = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    savedInstanceState?.getSerializable(SELECTED_ITEM_IDS, Serializable::class.java)
                        as? List<*>
                } else {
                    @Suppress("DEPRECATION")
                    savedInstanceState?.getSerializable(SELECTED_ITEM_IDS) as? List<*>
                }

                // Selection is matched by id against the answer list, so the selected items are
                // that list's own objects in its order. For example, saved ids 3 and 1 against
                // answers ordered 1, 2, 3 select answers 1 and 3.
                val selectedItems = answerList.filter { answer ->
                    selectedItemIds?.contains(answer.id) == true
                }.toList()
                
                adapter = buildAdapter(answerList, selectedItems)
                recyclerView.adapter = adapter
                recyclerView.itemAnimator = null // disable item animations
            }
        }
    }

    private fun buildAnswerList(
        surveyPoint: SurveyQuestionSurveyPoint,
        savedInstanceState: Bundle?
    ): List<QuestionPointAnswer> {
        // The cast is unchecked. Only a value that is not a list becomes null, and the element
        // types are not verified.
        @Suppress("UNCHECKED_CAST")
        val savedAnswers = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState?.getSerializable(ANSWER_ITEMS, Serializable::class.java)
        } else {
            @Suppress("DEPRECATION")
            savedInstanceState?.getSerializable(ANSWER_ITEMS)
        } as? List<QuestionPointAnswer>
        // restored answers keep their order, otherwise shuffle if the point asks for it
        return savedAnswers ?: QuestionOptionsShuffler.shuffleListIfNecessary(surveyPoint)
    }

    private fun buildAdapter(
        answers: List<QuestionPointAnswer>,
        initialSelectedItems: List<QuestionPointAnswer>
    ): MicroQuestionMultipleAdapter {
        return MicroQuestionMultipleAdapter(answers, colorScheme).apply {
            selectedItems = initialSelectedItems
            // Clicking toggles the item: when remove finds nothing, the item is added. The
            // selection is then rebuilt from answers so it follows display order, not click order.
            // With answers A, B, C, tapping C and then A gives A, C.
            onItemClick = { clickedItem ->
                val selected = selectedItems.toMutableList()
                if (!selected.remove(clickedItem)) {
                    selected.add(clickedItem)
                }
                selectedItems = answers.filter { answer -> answer in selected }
            }
        }
    }

    /**
     * Each selected answer becomes one SurveyAnswer holding its id, comment and possible answer.
     * No adapter or no selection yields an empty list.
     */
    override fun getAnswer(): List<SurveyAnswer> = adapter?.selectedItems?.map { item ->
        SurveyAnswer().apply {
            questionAnswerId = item.id
            content = item.comment
            answer = item.possibleAnswer
        }
    }.orEmpty()

    /**
     * Saving the answers as an ArrayList makes them Serializable. A restored screen keeps the
     * order the user saw, shuffle included, because buildAnswerList prefers the saved list. The
     * selection is saved as ids and matched again on restore.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        adapter?.let { adapter ->
            outState.putSerializable(ANSWER_ITEMS, ArrayList(adapter.items.toList()))

            val selectedIds = adapter.selectedItems.map { it.id }.toList()
            outState.putSerializable(SELECTED_ITEM_IDS, ArrayList(selectedIds))
        }
        super.onSaveInstanceState(outState)
    }

    companion object {
        private const val SURVEY_POINT_ARG = "SURVEY_POINT"
        private const val SELECTED_ITEM_IDS = "SELECTED_ITEM_IDS"
        private const val ANSWER_ITEMS = "ANSWER_ITEMS"
    }

    object Factory {
        @JvmStatic
        fun newInstance(point: SurveyQuestionSurveyPoint): MicroQuestionMultipleFragment {
            val fragment = MicroQuestionMultipleFragment()
            val args = Bundle()
            // The point is the only argument. bindData reads it back under this same key and binds
            // nothing if it is absent.
            args.putParcelable(SURVEY_POINT_ARG, point)
            fragment.arguments = args
            return fragment
        }
    }
}
