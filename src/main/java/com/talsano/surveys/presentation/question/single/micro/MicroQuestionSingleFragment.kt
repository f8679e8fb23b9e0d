/*
 * Shows a single-choice question with the micro color scheme as a RecyclerView of answers. Factory
 * puts the survey point into the arguments, and bindData reads it back. bindData takes the answer
 * list from saved state or shuffles it fresh, restores the selected item by id, and installs the
 * adapter. The selection callback is attached in onStart and cleared in onStop, so it is only set
 * between those two calls. onSaveInstanceState stores the item order and the selected id, so a
 * recreated fragment shows the same order and selection.
 */
package com.talsano.surveys.presentation.question.single.micro

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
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
import com.talsano.surveys.presentation.question.single.QuestionSingleFragment

class MicroQuestionSingleFragment : QuestionSingleFragment<MicroColorScheme>() {

    companion object {
        /**
         * These keys are shared by the arguments bundle and the saved-state bundle.
         */
        private const val SURVEY_POINT = "SURVEY_POINT"
        private const val ANSWER_ITEMS = "ANSWER_ITEMS"
        private const val SELECTED_ITEM_ID = "SELECTED_ITEM_ID"
    }

    object Factory {
        @JvmStatic
        fun newInstance(ctaPoint: SurveyQuestionSurveyPoint): MicroQuestionSingleFragment {
            val bundle = Bundle()
            bundle.putParcelable(SURVEY_POINT, ctaPoint)

            val fragment = MicroQuestionSingleFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var colorScheme: MicroColorScheme

    private var adapter: MicroQuestionSingleAdapter? = null

    private lateinit var recyclerView: RecyclerView

    override fun bindData(savedInstanceState: Bundle?) {
        // On API 33 and later the typed lookup is used. Older versions use the deprecated untyped
        // call with a safe cast, so a value of the wrong type becomes null.
        val surveyPoint = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(SURVEY_POINT, SurveyQuestionSurveyPoint::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>(SURVEY_POINT) as? SurveyQuestionSurveyPoint
            }
        }

        // When no survey point is found, no adapter is built. validateAnswer then stays false, and
        // getAnswer returns a single answer with all fields null.
        surveyPoint?.let {
            val answerList = buildAnswerList(it, savedInstanceState)
            val selectedItem = restoreSelectedItem(answerList, savedInstanceState)
            // The initial validation state is true only when a restored selection allows adding a
            // comment. With no selection it is false.
            val hasSelectedItemWithCommentOption = selectedItem?.addingCommentAvailable == true
            contentListener?.notifyContentInitialValidationStateUpdate(hasSelectedItemWithCommentOption)
            adapter = buildAdapter(answerList, selectedItem)
            recyclerView.adapter = adapter
            recyclerView.itemAnimator = null
        }
    }

    private fun buildAnswerList(
        surveyPoint: SurveyQuestionSurveyPoint,
        savedInstanceState: Bundle?
    ): List<QuestionPointAnswer> {
        // On first creation there is no saved state, so this is null and the options get shuffled.
        val savedList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState?.getSerializable(ANSWER_ITEMS, java.io.Serializable::class.java)
        } else {
            savedInstanceState?.getSerializable(ANSWER_ITEMS)
        }?.let {
            @Suppress("UNCHECKED_CAST")
            it as? List<QuestionPointAnswer>
        }

        // Reusing the saved list keeps a shuffled order stable across recreation, so the restored
        // selection id still refers to the same item.
        return savedList ?: QuestionOptionsShuffler.shuffleListIfNecessary(surveyPoint)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_micro_question_single, container, false)

    override fun findViews(view: View) {
        recyclerView = view.findViewById(R.id.question_adapter)
    }

    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        this.colorScheme = colorScheme
    }

    /**
     * This reads the lateinit colorScheme, so applyColorScheme must run before bindData or the
     * access throws.
     */
    private fun buildAdapter(answers: List<QuestionPointAnswer>, selectedItem: QuestionPointAnswer?) =
        MicroQuestionSingleAdapter(answers, colorScheme)
            .also { it.selectedItem = selectedItem }

    private fun restoreSelectedItem(
        answerList: List<QuestionPointAnswer>,
        savedInstanceState: Bundle?
    ): QuestionPointAnswer? {
        // The containsKey check is needed because getLong returns 0 for a missing key, and that
        // could wrongly match an answer whose id is 0.
        if (savedInstanceState?.containsKey(SELECTED_ITEM_ID) == true) {
            val selectedItemId = savedInstanceState.getLong(SELECTED_ITEM_ID)
            // This gives null if the saved id is not in the list.
            return answerList.firstOrNull { it.id == selectedItemId }
        }
        return null
    }

    override fun validateAnswer(): Boolean {
        // With no selection the answer is rejected before the base class check runs.
        if (adapter?.selectedItem == null) {
            return false
        }

        return super.validateAnswer()
    }

    override fun getAnswer(): List<SurveyAnswer> {
        // This always returns exactly one answer, and its fields are null when nothing is
        // selected.
        return listOf(SurveyAnswer().apply {
            questionAnswerId = adapter?.selectedItem?.id
            content = adapter?.selectedItem?.comment
            answer = adapter?.selectedItem?.possibleAnswer
        })
    }

    override fun onStart() {
        super.onStart()
        // A true flag marks the content valid and waits for a submit. A false flag submits at once
        // through submitListener with no submit answer.
        adapter?.setOnAnswerSelected {
            if (it) {
                contentListener?.notifyContentInitialValidationStateUpdate(true)
            } else {
                submitListener.onSubmit(null)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Clearing the callback means the adapter holds no reference to this fragment's listeners
        // while it is stopped.
        adapter?.setOnAnswerSelected(null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        adapter?.items?.let {
            // The items are copied into an ArrayList, which is Serializable, so the current order,
            // including any shuffle, is saved.
            outState.putSerializable(ANSWER_ITEMS, ArrayList(it))
        }
        val selectedItemId = adapter?.selectedItem?.id
        // The id is written only when an item is selected, so restoreSelectedItem finds no key
        // otherwise and restores nothing.
        selectedItemId?.let {
            outState.putLong(SELECTED_ITEM_ID, it)
        }
        super.onSaveInstanceState(outState)
    }
}
