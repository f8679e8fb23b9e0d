/*
 * Binds the fixed question and introduction texts as HTML into a single holder. A text view is
 * hidden when its text is blank, so an empty introduction leaves only the question.
 */
package com.talsano.surveys.presentation.question.matrix.micro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.utils.extensions.setHtmlTextColor
import com.talsano.surveys.utils.extensions.setHtmlTextOrHide

/**
 * The first row of a matrix question: its title and introduction.
 */
class MicroMatrixTopSectionAdapter(
    private val descriptionText: String,
    private val questionText: String,
    private val colorScheme: MicroColorScheme
) : RecyclerView.Adapter<MicroMatrixTopSectionAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_micro_matrix_top_section, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each view is shown or hidden first, then colored.
        holder.question.setHtmlTextOrHide(questionText)
        holder.description.setHtmlTextOrHide(descriptionText)
        // Text and link colors are both set, so links inside the HTML keep the question color.
        holder.question.setHtmlTextColor(colorScheme.question)
        holder.description.setHtmlTextColor(colorScheme.question)
    }

    /**
     * Always one row, even when both texts are blank; the row is then present with both views
     * gone.
     */
    override fun getItemCount() = 1

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val question: TextView = view.findViewById(R.id.item_micro_matrix_top_section_question)
        val description: TextView = view.findViewById(R.id.item_micro_matrix_top_section_description)
    }
}
