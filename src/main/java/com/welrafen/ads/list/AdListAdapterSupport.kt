/*
 * Adds on-demand ad loading to a RecyclerView adapter, using state the implementing adapter
 * supplies. handleBindingIfAdViewHolder gives each ad position a container, either taking a loaded
 * ad from the cache or starting a request, and then binds it. Requests are tracked in a stack of
 * recent positions, capped at maximumOnScreenAds.
 */
package com.welrafen.ads.list

import android.content.Context
import android.util.SparseArray
import androidx.recyclerview.widget.RecyclerView
import com.welrafen.ads.BaseAdViewHolder
import com.welrafen.ads.IAdParams
import com.welrafen.ads.R
import com.welrafen.ads.bidding.AdBiddingProvider
import com.welrafen.ads.manager.AdManager
import com.welrafen.ads.manager.IAdListener
import com.welrafen.ads.model.AdContainer
import com.welrafen.ads.model.AdStatus
import java.util.Stack

interface AdListAdapterSupport {
  val adManager: AdManager
  val mAdCache: ArrayList<AdContainer>
  val mAdPositionMap: SparseArray<AdContainer>
  val adRequestStack: Stack<Int>
  var pendingAdRequestCount: Int
  val maximumOnScreenAds: Int
  val adListener: IAdListener?
  val biddingProviders: Array<AdBiddingProvider>?

  val adItemViewType: Int
    get() {
      return R.layout.ad_item_layout
    }

  fun getADParams(position: Int): IAdParams
  fun notifyDataSetChanged()
  fun notifyItemChanged(position: Int)
  fun canRequestAd(): Boolean

  /**
   * pendingAdRequestCount rises here and falls in both callbacks, so it counts the requests still
   * in flight.
   */
  private fun loadAD(context: Context, position: Int) {
    pendingAdRequestCount++
    val bidProviderList = biddingProviders ?: emptyArray()
    adManager.loadAd(context, getADParams(position), bidProviderList, object : IAdListener {
      override fun onAdLoaded(adContainer: AdContainer) {
        pendingAdRequestCount--
        mAdCache.add(adContainer)
        adListener?.onAdLoaded(adContainer)
        // A loaded ad goes into the cache, not to a position. The most recent waiting position is
        // refreshed so that its rebind takes the ad from the cache; with no waiting position, the
        // whole list is refreshed.
        if (!adRequestStack.isEmpty()) {
          notifyItemChanged(adRequestStack.pop())
        } else {
          notifyDataSetChanged()
        }
      }

      override fun onAdFailed(adContainer: AdContainer, errorCode: Int) {
        pendingAdRequestCount--
        adListener?.onAdFailed(adContainer, errorCode)
      }
    })
  }

  private fun requestAD(context: Context, position: Int) {
    // A repeated request moves the position to the top of the stack. It loads again only while
    // cached plus in-flight ads are fewer than the positions stacked: for example, 1 cached, 1
    // pending and 3 stacked starts a load.
    if (adRequestStack.contains(position)) {
      val latestRequestPosition = adRequestStack.peek()
      if (latestRequestPosition == null || latestRequestPosition != position) {
        adRequestStack.remove(position)
        adRequestStack.push(position)
      }
      if (mAdCache.size + pendingAdRequestCount < adRequestStack.size) {
        loadAD(context, position)
      }
    } else {
      adRequestStack.push(position)
      // Dropping the oldest entry keeps the stack at maximumOnScreenAds positions.
      if (adRequestStack.size > maximumOnScreenAds) {
        adRequestStack.removeElementAt(0)
      }
      mAdPositionMap.put(position, AdContainer(AdStatus.loading))
      loadAD(context, position)
    }
  }

  fun handleBindingIfAdViewHolder(holder: RecyclerView.ViewHolder, position: Int): BaseAdViewHolder? {
    if (holder is BaseAdViewHolder) {
      if (mAdPositionMap.indexOfKey(position) < 0) {
        mAdPositionMap.put(position, AdContainer(AdStatus.needsLoading))
      }
      if (mAdPositionMap.get(position).status != AdStatus.loaded) {
        if (canRequestAd()) {
          if (mAdCache.isEmpty()) {
            val context = holder.itemView.context
            requestAD(context, position)
          } else {
            mAdPositionMap.put(position, mAdCache.removeAt(0))
          }
        }
      }
      holder.bindAd(mAdPositionMap.get(position))
    }
    return holder as? BaseAdViewHolder
  }
}
