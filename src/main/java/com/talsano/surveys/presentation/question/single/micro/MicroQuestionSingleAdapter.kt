/*
 * Renders the options and, unlike the multiple-choice adapter, sets the selection itself on a tap.
 * The selectedItem setter redraws every row, and the listener then learns whether the chosen
 * option takes a comment.
 */
package com.talsano.surveys.presentation.question.single.micro

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.utils.extensions.applyAnswerColorScheme

/**
 * The options of a single-choice question. A tap selects the option and reports whether it takes
 * a comment.
 */
class MicroQuestionSingleAdapter(
    val items: List<QuestionPointAnswer>,
    private val colorScheme: MicroColorScheme
) : RecyclerView.Adapter<MicroQuestionSingleAdapter.ViewHolder>() {

    /**
     * Null means nothing is selected. An assignment from outside also redraws the list.
     */
    var selectedItem: QuestionPointAnswer? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var onAnswerSelected: ((Boolean) -> Unit)? = null

    fun setOnAnswerSelected(listener: ((Boolean) -> Unit)?) {
        onAnswerSelected = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_micro_question_option, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.label.text = item.possibleAnswer
        // Compared with QuestionPointAnswer equality.
        holder.label.isSelected = item == selectedItem
        holder.label.setOnClickListener {
            // The selection is set before the callback, so the listener already sees the new
            // selectedItem.
            selectedItem = item
            // Tapping the option that is already selected sets it again and calls the listener
            // again.
            onAnswerSelected?.invoke(item.addingCommentAvailable)
        }
    }

    override fun getItemCount() = items.size

    inner class ViewHolder(val label: TextView) : RecyclerView.ViewHolder(label) {
        init {
            // Styling is applied once per holder when it is created, since the color scheme is
            // fixed for the adapter.
            label.applyAnswerColorScheme(colorScheme)
        }
    }
}
