/*
 * Binds NPS answer options from the inherited items list into a RecyclerView, one label per option
 * showing its value, and forwards a tap on a label to onNpsItemClick. onCreateViewHolder inflates
 * a row and hands it the color scheme once, and onBindViewHolder then fills the label for each
 * position.
 */
package com.talsano.surveys.presentation.nps.micro.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.R
import com.talsano.surveys.entities.models.TalsanoNpsAnswerOption
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.utils.extensions.applyAnswerColorScheme

class NpsHorizontalAdapter(
    colorScheme: MicroColorScheme
) : BaseNpsAdapter<NpsHorizontalAdapter.NpsHorizontalVH>(colorScheme) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NpsHorizontalVH {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_micro_nps_horizontal, parent, false)
        return NpsHorizontalVH(view, colorScheme)
    }

    override fun onBindViewHolder(holder: NpsHorizontalVH, position: Int) {
        // The listener is read on each bind, so a handler set after the adapter was created
        // reaches rows bound afterwards, and a null listener makes taps do nothing.
        holder.onBind(items[position], onNpsItemClick)
    }

    inner class NpsHorizontalVH(
        view: View,
        colorScheme: MicroColorScheme
    ) : RecyclerView.ViewHolder(view) {

        private val labelTextView: TextView

        init {
            labelTextView = view.findViewById(R.id.item_micro_nps_horizontal_label)
            // Styling runs once when the holder is created, not on each bind, because the holder
            // keeps this same label for every item it shows.
            labelTextView.applyAnswerColorScheme(colorScheme)
        }

        fun onBind(item: TalsanoNpsAnswerOption, listener: ((TalsanoNpsAnswerOption) -> Unit)?) {
            labelTextView.text = item.value.toString()
            // The click listener is replaced on every bind so that a recycled row reports its
            // current item and not the one it showed before.
            labelTextView.setOnClickListener { listener?.invoke(item) }
        }
    }
}
