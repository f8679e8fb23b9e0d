/*
 * Shows a fixed set of NPS options from getPortraitHorizontalAnswers as square labels whose side
 * is itemWidth pixels. The adapter passes itemWidth and the color scheme to each holder when it is
 * created. Each bind resizes the label, sets its value text and sends taps to onNpsItemClick.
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

class NpsPortraitHorizontalAdapter(
    colorScheme: MicroColorScheme,
    private val itemWidth: Int
) : BaseNpsAdapter<NpsPortraitHorizontalAdapter.NpsHorizontalGridVH>(colorScheme) {

    /**
     * This list is evaluated once at construction, and it replaces the base class list for both
     * counting and binding.
     */
    override val items: List<TalsanoNpsAnswerOption> =
        TalsanoNpsAnswerOption.getPortraitHorizontalAnswers()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NpsHorizontalGridVH {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_micro_nps_portrait_horizontal, parent, false)
        return NpsHorizontalGridVH(view, colorScheme, itemWidth)
    }

    override fun onBindViewHolder(holder: NpsHorizontalGridVH, position: Int) {
        holder.onBind(items[position], onNpsItemClick)
    }

    /**
     * The holder is nested rather than inner, so it holds no reference to the adapter and gets
     * everything it needs through its constructor.
     */
    class NpsHorizontalGridVH(
        view: View,
        colorScheme: MicroColorScheme,
        private val itemWidth: Int
    ) : RecyclerView.ViewHolder(view) {

        private val labelTextView: TextView

        init {
            labelTextView = view.findViewById(R.id.item_micro_nps_portrait_horizontal_label)
            labelTextView.applyAnswerColorScheme(colorScheme)
        }

        fun onBind(item: TalsanoNpsAnswerOption, listener: ((TalsanoNpsAnswerOption) -> Unit)?) {
            // square cell sized by the given item width
            val params = labelTextView.layoutParams
            params.height = itemWidth
            params.width = itemWidth
            // Assigning the params again, even though it is the same object, makes the view
            // request layout so the new size takes effect. With itemWidth 48 the cell becomes 48
            // by 48 pixels.
            labelTextView.layoutParams = params

            labelTextView.text = item.value.toString()
            // The tap handler is reset on each bind, so a recycled cell reports the item it shows
            // now, and a null listener ignores the tap.
            labelTextView.setOnClickListener { listener?.invoke(item) }
        }
    }
}
