package com.welrafen.ads.utils

import android.view.View
import android.widget.FrameLayout
import com.welrafen.ads.model.AdContainer
import com.welrafen.ads.model.AdStatus

/**
 * Puts a container's ad view into a frame, or empties the frame when there is no loaded ad.
 */
object AdContainerViewBinder {

    fun bindAdContainerView(container: AdContainer?, frameLayout: FrameLayout) {
        frameLayout.removeAllViews()
        val ad = container?.ad
        if (container?.status == AdStatus.loaded && ad != null) {
            frameLayout.addView(ad.adView(frameLayout.context))
            frameLayout.visibility = View.VISIBLE
        }
    }

    /**
     * For recycled rows: [adPos] is the id of the ad the frame shows now. The view is built again
     * only for another ad, and [onBound] gets the new id (-1 for an empty frame).
     */
    fun bindAdContainerView(container: AdContainer?, frameLayout: FrameLayout, adPos: Int, onBound: (Int) -> Unit) {
        val ad = container?.ad
        val newPos = if (container?.status == AdStatus.loaded && ad != null) System.identityHashCode(ad) else -1
        if (newPos == adPos && (newPos == -1 || frameLayout.childCount > 0)) return
        bindAdContainerView(container, frameLayout)
        onBound(newPos)
    }
}
