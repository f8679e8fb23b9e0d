package com.welrafen.ads

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Tracks the scroll speed of a list and asks for a refresh once it drops to the allowed speed
 * after having been faster.
 */
abstract class ScrollSpeedRecyclerViewScrollListener(private val maxAllowedScrollSpeed: Int) :
    RecyclerView.OnScrollListener() {

    private var wasTooFast = false

    abstract fun listNeedsRefresh()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (abs(dy) > maxAllowedScrollSpeed) {
            wasTooFast = true
        } else if (wasTooFast) {
            wasTooFast = false
            listNeedsRefresh()
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE && wasTooFast) {
            wasTooFast = false
            listNeedsRefresh()
        }
    }
}
