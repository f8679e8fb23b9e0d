/*
 * Base for the NPS adapters: it holds the color scheme, the option list and the click callback,
 * while subclasses create and bind the view holders.
 */
package com.talsano.surveys.presentation.nps.micro.adapters

import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.models.TalsanoNpsAnswerOption
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

/**
 * The scores 0 to 10; a tap on one goes to onNpsItemClick.
 */
abstract class BaseNpsAdapter<VH : RecyclerView.ViewHolder>(
    protected val colorScheme: MicroColorScheme
) : RecyclerView.Adapter<VH>() {

    /**
     * All enum constants in declaration order. The property is open, so a subclass may supply
     * another list, and getItemCount follows whichever list is used.
     */
    open val items: List<TalsanoNpsAnswerOption> = TalsanoNpsAnswerOption.values().toList()

    /**
     * Null until the fragment sets it.
     */
    var onNpsItemClick: ((TalsanoNpsAnswerOption) -> Unit)? = null

    override fun getItemCount(): Int = items.size
}
