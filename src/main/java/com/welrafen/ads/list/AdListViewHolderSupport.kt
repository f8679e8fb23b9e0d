/*
 * Shows the parent view only for a loaded container that holds an ad. It then binds the container
 * into the ad root layout, if one is found, and stores the position the binder reports back in
 * adPos.
 */
package com.welrafen.ads.list

import android.view.View
import android.widget.FrameLayout
import com.welrafen.ads.R
import com.welrafen.ads.model.AdContainer
import com.welrafen.ads.model.AdStatus
import com.welrafen.ads.utils.AdContainerViewBinder

interface AdListViewHolderSupport {

    val parentView: View
    var adPos: Int

    fun bindAd(container: AdContainer?) {
        parentView.visibility = if (container?.status == AdStatus.loaded && container.ad != null) View.VISIBLE else View.GONE

        parentView.findViewById<FrameLayout>(R.id.ad_item_layout_root)?.let {
            AdContainerViewBinder.bindAdContainerView(container, it, adPos) { newPos ->
                adPos = newPos
            }
        }
    }
}
