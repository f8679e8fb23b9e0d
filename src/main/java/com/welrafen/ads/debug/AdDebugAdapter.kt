/*
 * Renders each ad debug record as one text row whose colors reflect its outcome, and counts
 * records by category for the activity's summary. onBindViewHolder picks background and text
 * colors from errorMessage, errorCode, impressions and isLatencyHigh. It then passes the record's
 * description to colorWordIfNeeded, which trims it and tints each exact occurrence of a given
 * word. The counters are plain filters over the same list the rows come from, so the caller must
 * refill that list before reading them. The context used to resolve colors is captured when a
 * holder is created.
 */
package com.welrafen.ads.debug

import android.content.Context
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welrafen.ads.R
import java.text.BreakIterator
import java.util.Locale

class AdDebugAdapter(private val list: List<AdDebugInfo>): RecyclerView.Adapter<AdDebugAdapter.ViewHolder>() {
    /**
     * Binding relies on RecyclerView creating a holder before binding any, since reading this
     * before onCreateViewHolder would throw.
     */
    private lateinit var context: Context
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.ad_debug_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.ad_debug_item_layout, parent, false)
        context = parent.context
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]
        val text = data.description()

        // Successful records are green with impressions and normal latency, or blue with
        // impressions and high latency. They are red, with the word impression tinted, when
        // impressions are zero.
        if (data.errorMessage == null) {
            if (data.impressions > 0) {
                if (!data.isLatencyHigh) {
                    holder.textView.setBackgroundColor(ContextCompat.getColor(context, R.color.debug_view_green_80_transparency))
                    holder.textView.setTextColor(ContextCompat.getColor(context, R.color.default_text_color))
                } else if (data.isLatencyHigh) {
                    holder.textView.setBackgroundColor(ContextCompat.getColor(context, R.color.debug_view_blue_80_transparency))
                    holder.textView.setTextColor(ContextCompat.getColor(context, R.color.debug_view_indigo_text))
                }
                colorWordIfNeeded(text, holder.textView)
            } else if (data.impressions == 0) {
                holder.textView.setBackgroundColor(ContextCompat.getColor(context, R.color.debug_view_red_80_transparency))
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.default_text_color))
                colorWordIfNeeded(text, holder.textView, "impression", R.color.debug_view_red_text)
            }
        } else {
            // Failed records with errorCode 3 are yellow with no tinted word; every other error is
            // red with the word error tinted.
            if (data.errorCode == 3) {
                holder.textView.setBackgroundColor(ContextCompat.getColor(context, R.color.debug_view_yellow_80_transparency))
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.debug_view_blue_text))
                colorWordIfNeeded(text, holder.textView)
            } else {
                holder.textView.setBackgroundColor(ContextCompat.getColor(context, R.color.debug_view_red_80_transparency))
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.default_text_color))
                colorWordIfNeeded(text, holder.textView, "error", R.color.debug_view_red_text)
            }
        }
    }

    /**
     * Example: " no impression " with word "impression" becomes "no impression" with only the
     * second word tinted. With a word but no color, the trimmed text is shown untinted; with no
     * word, the untrimmed content is shown.
     */
    private fun colorWordIfNeeded(entireContent: String,
                                  textView: TextView,
                                  word: String? = null,
                                  @ColorRes
                                  color: Int? = null) {

        // Trim leading and trailing whitespace
        var lastIndex = entireContent.length - 1
        var foundFirstIndex = false
        var ongoingFrom = 0

        // ongoingFrom first moves past leading characters at or below space, then lastIndex moves
        // back over trailing ones, so " ab " gives 1 and 2. An all-whitespace input pushes
        // ongoingFrom past lastIndex, which leaves an empty result.
        while (ongoingFrom <= lastIndex) {
            val char = if (!foundFirstIndex) entireContent[ongoingFrom] else entireContent[lastIndex]
            if (!foundFirstIndex) {
                if (char <= ' ')
                    ++ongoingFrom
                else {
                    foundFirstIndex = true
                }
            } else {
                if (char <= ' ')
                    --lastIndex
                else
                    break
            }
        }

        val result = entireContent.subSequence(ongoingFrom, lastIndex + 1)

        // The text must be set as SPANNABLE for the cast below to work, and span offsets refer to
        // the trimmed result, which is the string the iterator walks.
        textView.setText(result.toString(), TextView.BufferType.SPANNABLE)
        val spans = textView.text as Spannable
        val iterator: BreakIterator = BreakIterator.getWordInstance(Locale.US)
        iterator.setText(result.toString())
        var start = iterator.first()
        var end = iterator.next()
        // Each step gives one segment between word boundaries; the first-character check skips
        // space and punctuation segments.
        while (end != BreakIterator.DONE) {
            val segment = result.toString().substring(start, end)
            if (Character.isLetterOrDigit(segment[0])) {
                // The match is exact and case-sensitive, so "impressions" or "Error" are not
                // tinted.
                if (segment == word && color != null) {
                    val resolvedColor = ContextCompat.getColor(context, color)
                    spans.setSpan(ForegroundColorSpan(resolvedColor),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            start = end;
            end = iterator.next();
        }

        if (word == null) {
            textView.setText(entireContent)
        } else {
            textView.text = spans
        }
    }

    /**
     * The banner counts treat every successful record without nativeInfo as a banner; the native
     * counts require nativeInfo.
     */
    fun totalNumberOfBannerAdsServed(): Int = list.count { (it.nativeInfo == null && it.errorMessage == null) }
    fun totalNumberOfBannerAdsImpressions(): Int = list.count {
        it.nativeInfo == null && it.errorMessage == null && it.impressions > 0
    }
    fun totalNumberOfNativeAdsServed(): Int = list.count {
        it.nativeInfo != null && it.errorMessage == null
    }
    fun totalNumberOfNativeAdsImpression(): Int = list.count {
        it.nativeInfo != null && it.errorMessage == null && it.impressions > 0
    }
    fun totalNumberOfAdCalls(): Int = list.size
    fun totalNumberOfCodeServed(): Int = list.count { it.errorMessage == null }
    fun totalNumberOfImpressions(): Int = list.count { it.impressions > 0 }
    /**
     * This count uses errorCode alone, the same code that onBindViewHolder colors yellow when
     * errorMessage is set.
     */
    fun totalNumberOfNoFill(): Int = list.count { it.errorCode == 3 }
    override fun getItemCount() = list.size
}
