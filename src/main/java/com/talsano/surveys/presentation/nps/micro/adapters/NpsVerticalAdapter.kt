/*
 * Lists NPS options top to bottom as labels and adds the point's optional end texts to the Zero
 * and Ten labels. Taps are sent to onNpsItemClick. The adapter keeps the nullable settings and
 * passes them along with each item at bind time, and the holder builds the label text and replaces
 * its click listener.
 */
package com.talsano.surveys.presentation.nps.micro.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.R
import com.talsano.surveys.entities.models.TalsanoNpsAnswerOption
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsPointSettings
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.utils.extensions.applyAnswerColorScheme

/**
 * The settings may be null, and then every label shows only its number.
 */
class NpsVerticalAdapter(
    colorScheme: MicroColorScheme,
    private val settings: SurveyNpsPointSettings?
) : BaseNpsAdapter<NpsVerticalAdapter.NpsVerticalVH>(colorScheme) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NpsVerticalVH {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_micro_nps_vertical, parent, false)
        return NpsVerticalVH(view, colorScheme)
    }

    override fun onBindViewHolder(holder: NpsVerticalVH, position: Int) {
        holder.onBind(items[position], settings, onNpsItemClick)
    }

    inner class NpsVerticalVH(
        view: View,
        colorScheme: MicroColorScheme
    ) : RecyclerView.ViewHolder(view) {

        private val labelTextView: TextView

        init {
            labelTextView = view.findViewById(R.id.item_micro_nps_vertical_label)
            labelTextView.applyAnswerColorScheme(colorScheme)
        }

        fun onBind(
            item: TalsanoNpsAnswerOption,
            settings: SurveyNpsPointSettings?,
            onItemClick: ((TalsanoNpsAnswerOption) -> Unit)?
        ) {
            // the scale's ends carry the optional left and right texts
            val text = when (item) {
                TalsanoNpsAnswerOption.Zero -> {
                    // A null settings object, a null text or a blank text gives an empty suffix.
                    // With a left text of Low, the label is the value followed by " - Low".
                    val leftText = settings?.textOnTheLeft?.takeIf { it.isNotBlank() }?.let { " - $it" } ?: ""
                    "${item.value}$leftText"
                }
                TalsanoNpsAnswerOption.Ten -> {
                    // The right text follows the same rule for Ten. Every other option shows only
                    // its value, even when both texts are set.
                    val rightText = settings?.textOnTheRight?.takeIf { it.isNotBlank() }?.let { " - $it" } ?: ""
                    "${item.value}$rightText"
                }
                else -> item.value.toString()
            }

            labelTextView.text = text
            // The listener is replaced on every bind so that a reused row reports its current
            // item.
            labelTextView.setOnClickListener { onItemClick?.invoke(item) }
        }
    }
}
