/*
 * Keeps the matrix rows as mutable MicroMatrixAnswerItem objects. Each row renders as a title plus
 * a line of column cells, and the cells are visible only while the row is expanded. Tapping the
 * title toggles the row. Tapping a cell records the column, collapses the row, expands the next
 * unanswered row below it and reports that row's position. Once every row has a column, completion
 * is reported. The owner reads allAnswersProvided and selectedAnswers to build the answer.
 */
package com.talsano.surveys.presentation.question.matrix.micro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.question.matrix.MatrixColumn
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.utils.extensions.applyAnswerColorScheme

/**
 * The rows of a matrix question. An open row shows the scale; choosing a column closes it and
 * opens the next unanswered row.
 */
class MicroMatrixAnswerAdapter(
    items: List<MicroMatrixAnswerItem>,
    private val colorScheme: MicroColorScheme
) : RecyclerView.Adapter<MicroMatrixAnswerAdapter.ViewHolder>() {

    /**
     * toList copies the list but not the items, so changes to selectedColumn and isExpanded reach
     * the objects the caller also holds.
     */
    val items: List<MicroMatrixAnswerItem> = items.toList()

    private var onItemExpanded: ((Int) -> Unit)? = null
    private var onAllAnswersSelected: (() -> Unit)? = null

    /**
     * With no rows this is true, since all on an empty list is true.
     */
    val allAnswersProvided: Boolean
        get() = items.all { it.selectedColumn != null }

    /** The chosen column of each answered row, by row id. */
    val selectedAnswers: Map<Long, MatrixColumn>
        get() = items.mapNotNull { item -> item.selectedColumn?.let { item.id to it } }.toMap()

    /**
     * The listener receives the adapter position of the row that was just opened.
     */
    fun setOnItemExpanded(listener: (Int) -> Unit) {
        onItemExpanded = listener
    }

    fun setOnAllAnswersSelected(listener: () -> Unit) {
        onAllAnswersSelected = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_micro_matrix_answer, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // A row titled "Price" with the column "Good" chosen shows "Price · Good"; an unanswered
        // row shows its title alone.
        val selected = item.selectedColumn?.text?.let { " · $it" } ?: ""
        holder.title.text = "${item.title ?: ""}$selected"
        holder.title.setTextColor(colorScheme.question)
        holder.title.setOnClickListener {
            item.isExpanded = !item.isExpanded
            // The position is read at click time because a reused holder may now be bound to
            // another row.
            notifyItemChanged(holder.bindingAdapterPosition)
        }
        holder.columns.visibility = if (item.isExpanded) View.VISIBLE else View.GONE
        // Cells are rebuilt on every bind; otherwise a reused holder would keep the previous row's
        // cells.
        holder.columns.removeAllViews()
        item.columns.forEach { column ->
            val cell = LayoutInflater.from(holder.itemView.context)
                .inflate(R.layout.item_micro_question_option, holder.columns, false) as TextView
            cell.text = column.text
            cell.isSelected = column == item.selectedColumn
            cell.applyAnswerColorScheme(colorScheme)
            // As with the title, the position is read when the cell is tapped, not when it is
            // bound.
            cell.setOnClickListener { onColumnSelected(holder.bindingAdapterPosition, column) }
            holder.columns.addView(cell)
        }
    }

    override fun getItemCount() = items.size

    private fun onColumnSelected(position: Int, column: MatrixColumn) {
        val item = items[position]
        item.selectedColumn = column
        item.isExpanded = false
        notifyItemChanged(position)
        // Only rows below are searched. With four rows where the third is empty, answering the
        // first skips the answered second row and opens the third. Answering the last row opens
        // nothing, even if earlier rows are still empty.
        val next = (position + 1 until items.size).firstOrNull { items[it].selectedColumn == null }
        if (next != null) {
            items[next].isExpanded = true
            notifyItemChanged(next)
            onItemExpanded?.invoke(next)
        }
        // Checked after every choice, so changing a column in a finished matrix fires the callback
        // again.
        if (allAnswersProvided) onAllAnswersSelected?.invoke()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.item_micro_matrix_answer_title)
        val columns: LinearLayout = view.findViewById(R.id.item_micro_matrix_answer_columns)
    }
}
