/*
 * Backs a RecyclerView with a string array in which entries equal to "ad", ignoring case, become
 * ad rows and all other entries become text rows of view type 1. Ad rows get a BaseAdViewHolder
 * and go through handleBindingIfAdViewHolder, which the adapter inherits from
 * AdListAdapterSupport. The position map, cache, request stack and counters are state that the
 * implemented interfaces require, and this class only initializes them. Scroll-speed limiting is
 * turned off here, so no scroll listener is attached and canRequestAd returns true.
 */
package com.welrafen.ads.debug.sample

import android.util.Log
import android.util.SparseArray
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welrafen.ads.AdInjectionScrollSpeedLimitSupport
import com.welrafen.ads.BaseAdViewHolder
import com.welrafen.ads.IAdParams
import com.welrafen.ads.ScrollSpeedRecyclerViewScrollListener
import com.welrafen.ads.bidding.AdBiddingProvider
import com.welrafen.ads.list.AdListAdapterSupport
import com.welrafen.ads.manager.AdManager
import com.welrafen.ads.manager.IAdListener
import com.welrafen.ads.model.AdContainer

import java.util.ArrayList
import java.util.Stack

/**
 *
 * This class demonstrates how to implement AdListAdapterSupport and AdInjectionScrollSpeedLimitSupport into a recyclerview adapter
 **/
class AdDebugAdapterWithAds(
    private var items: Array<String>,
    override val adManager: AdManager,
    private val adParams: IAdParams
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AdInjectionScrollSpeedLimitSupport,
    AdListAdapterSupport {


    /**
     * This listener only logs and changes no adapter state.
     */
    override val adListener: IAdListener? = object : IAdListener {
        override fun onAdLoaded(adContainer: AdContainer) {
            Log.d(TAG, "AD Loaded")
        }

        override fun onAdFailed(adContainer: AdContainer, errorCode: Int) {
            Log.d(TAG, "AD Load Failed, Google Error code: $errorCode")
        }
    }

    /**
     * This interface-required state starts empty, with no pending requests and maximumOnScreenAds
     * set to 5.
     */
    override val mAdPositionMap: SparseArray<AdContainer> = SparseArray()
    override val mAdCache: ArrayList<AdContainer> = ArrayList()
    override var adRequestStack: Stack<Int> = Stack()
    override var maximumOnScreenAds: Int = 5
    override var pendingAdRequestCount: Int = 0

    private val TAG = "SampleAdapterWithAds"

    //region scrolling list ad management
    lateinit var scrollListener: ScrollSpeedRecyclerViewScrollListener

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // With the flag returning false this block never runs, so the lateinit scrollListener
        // stays unassigned and reading it would throw UninitializedPropertyAccessException.
        if (shouldLimitAdInjectionOnScrollSpeed()) {
            val maxAllowedScrollSpeed: Int = maxAllowedScrollSpeedForAdInjection()
            scrollListener =
                object : ScrollSpeedRecyclerViewScrollListener(maxAllowedScrollSpeed) {
                    override fun listNeedsRefresh() {
                        // notifyDataSetChanged rebinds every visible row, so ad rows get another
                        // chance to be filled.
                        notifyDataSetChanged()//re-bind the adapter when we determine that we can start adding ads again
                    }
                }

            recyclerView.addOnScrollListener(scrollListener)
        }
    }
    //endregion

    override fun canRequestAd(): Boolean {
        // This returns true while limiting is disabled.
        return !shouldLimitAdInjectionOnScrollSpeed()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // adItemViewType is matched before 1, so it must differ from 1 or text rows would also
            // get ad holders.
            adItemViewType -> getAdViewHolder(parent)
            1 -> AdDebugSimpleTextViewHolder.create(parent)
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    //region view binding
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only text holders are bound here, and an ad holder falls through to the call below.
        when (holder) {
            is AdDebugSimpleTextViewHolder -> holder.bind(items[position])
        }

        // This runs for every holder, whatever its type.
        handleBindingIfAdViewHolder(holder, position)
    }
    //endregion

    //region AD item configuration
    override val biddingProviders: Array<AdBiddingProvider>?
        get() = null

    fun getAdViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BaseAdViewHolder.create(parent)
    }

    override fun getItemViewType(position: Int): Int {
        // For example, "Ad" or "AD" gives adItemViewType, while "Sample Data 3" gives 1.
        return if (items[position].equals("ad", true)) adItemViewType else 1
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Every ad position receives the same parameters, whatever its index.
     */
    override fun getADParams(position: Int): IAdParams {
        return adParams
    }

    fun shouldLimitAdInjectionOnScrollSpeed(): Boolean {
        //return true to enable this feature
        return false
    }
    //endregion
}
