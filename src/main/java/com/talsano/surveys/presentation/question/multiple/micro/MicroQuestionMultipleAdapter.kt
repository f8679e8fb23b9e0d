/*
 * Displays the options as styled text cells but does not change the selection itself. A tap only
 * goes to onItemClick; the owner then assigns selectedItems, and that setter redraws every row.
 */
package com.talsano.surveys.presentation.question.multiple.micro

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
 * The options of a multiple-choice question; a tap goes to onItemClick, which sets the selection.
 */
class MicroQuestionMultipleAdapter(
    val items: List<QuestionPointAnswer>,
    private val colorScheme: MicroColorScheme
) : RecyclerView.Adapter<MicroQuestionMultipleAdapter.ViewHolder>() {

    /**
     * The list is read-only, so a change means assigning a new list, which triggers a full rebind.
     */
    var selectedItems: List<QuestionPointAnswer> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onItemClick: ((QuestionPointAnswer) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_micro_question_option, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.label.text = item.possibleAnswer
        // Membership uses QuestionPointAnswer equality.
        holder.label.isSelected = item in selectedItems
        // If onItemClick is not set, a tap does nothing.
        holder.label.setOnClickListener { onItemClick?.invoke(item) }
    }

    override fun getItemCount() = items.size

    inner class ViewHolder(val label: TextView) : RecyclerView.ViewHolder(label) {
        init {
            // Styling is applied once per holder when it is created, since the adapter's color
            // scheme never changes.
            label.applyAnswerColorScheme(colorScheme)
        }
    }
}
