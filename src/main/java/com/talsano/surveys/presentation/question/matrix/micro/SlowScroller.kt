package com.talsano.surveys.presentation.question.matrix.micro

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * A smooth scroll, slower than the default, that brings the target row to the top.
 */
class SlowScroller(context: Context) : LinearSmoothScroller(context) {

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
        super.calculateSpeedPerPixel(displayMetrics) * 3

    override fun getVerticalSnapPreference() = SNAP_TO_START
}
