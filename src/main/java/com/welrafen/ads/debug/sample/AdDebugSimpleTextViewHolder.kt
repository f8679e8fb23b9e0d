package com.welrafen.ads.debug.sample

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welrafen.ads.R

/**
 *This class is an example of a ViewHolder that could be implemented in a ViewHolder for placement in a RecyclerView.
 */
class AdDebugSimpleTextViewHolder(private val parentView: View) :
    RecyclerView.ViewHolder(parentView) {

    companion object {
        /**
         * Inflated with attachToRoot false because RecyclerView attaches the view itself. The
         * parent supplies layout params.
         */
        fun create(parent: ViewGroup): AdDebugSimpleTextViewHolder {
            return AdDebugSimpleTextViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.ad_debug_text_item_layout,
                    parent, false
                )
            )
        }
    }

    fun bind(text: String) {
        // The label is looked up on every bind, so the layout must contain
        // ad_debug_text_item_label.
        parentView.findViewById<TextView>(R.id.ad_debug_text_item_label).text = text
    }
}
