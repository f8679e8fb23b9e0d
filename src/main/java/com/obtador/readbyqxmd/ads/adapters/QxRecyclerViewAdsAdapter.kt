package com.obtador.readbyqxmd.ads.adapters

import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obtador.qxrecyclerview.QxRecyclerRowItemViewHolder
import com.obtador.qxrecyclerview.QxRecyclerViewAdapter
import com.welrafen.ads.BaseAdViewHolder
import com.welrafen.ads.IAdParams
import com.welrafen.ads.bidding.AdBiddingProvider
import com.welrafen.ads.list.AdListAdapterSupport
import com.welrafen.ads.manager.AdManager
import com.welrafen.ads.manager.IAdListener
import com.welrafen.ads.model.AdContainer

import java.util.ArrayList
import java.util.HashSet
import java.util.Stack

/**
 * Adapter that mixes ad rows into the row list, supplying the state and hooks that
 * AdListAdapterSupport reads.
 */
class QxRecyclerViewAdsAdapter(
    private val adManager: AdManager,
    private val adParams: IAdParams,
) : QxRecyclerViewAdapter(), AdListAdapterSupport {

    companion object {
        private val TAG = "QxAdapterWithAds"
    }

    private var pendingAdRequestCount: Int = 0
    private var topAdIndex = -1
    private var bottomAdIndex = -1
    private var adListener: IAdListener? = null

    override fun getAdItemViewType(): Int = super.getAdItemViewType()
    override fun getAdManager(): AdManager = adManager

    override fun handleBindingIfAdViewHolder(holder: RecyclerView.ViewHolder?, position: Int): BaseAdViewHolder? {
        return super.handleBindingIfAdViewHolder(holder, position)
    }

    override fun canRequestAd(): Boolean {
        return true
    }

    override fun getAdListener(): IAdListener? = adListener

    /**
     * Default listener only logs load results; setAdListener replaces it.
     */
    init {
        setAdListener(object : IAdListener {
            override fun onAdLoaded(adContainer: AdContainer) {
                Log.d(TAG, "AD Loaded")
            }

            override fun onAdFailed(adContainer: AdContainer, errorCode: Int) {
                Log.d(TAG, "AD Load Failed, Google Error code: $errorCode")
            }

        })
    }

    fun setAdListener(adListener: IAdListener?) {
        this.adListener = adListener
    }

    private var adsSdkSet: HashSet<AdContainer> = HashSet<AdContainer>()

    private val mAdPositionMap = SparseArray<AdContainer>()
    final override fun getMAdPositionMap(): SparseArray<AdContainer> = mAdPositionMap

    private val mAdCache: ArrayList<AdContainer> = ArrayList<AdContainer>()
    override fun getMAdCache(): ArrayList<AdContainer> = mAdCache

    private var adRequestStack = Stack<Int>()
    override fun getAdRequestStack(): Stack<Int> = adRequestStack //LIFO
    override fun getPendingAdRequestCount(): Int = pendingAdRequestCount
    override fun setPendingAdRequestCount(count: Int) {
        pendingAdRequestCount = count
    }

    /**
     * No more than 5 ads are reported as allowed on screen at once.
     */
    private var maximumOnScreenAds = 5
    override fun getMaximumOnScreenAds(): Int {
        return maximumOnScreenAds
    }

    override fun getBiddingProviders(): Array<AdBiddingProvider>? {
        return null
    }


    /**
     * A null row list counts as zero items.
     */
    override fun getItemCount(): Int {
        val count = wrappedRowItems?.size ?: 0
        return count
    }

    /**
     * Positions matching topAdIndex or bottomAdIndex get the ad view type. Every other position
     * returns the row item's layout resource id, which onCreateViewHolder inflates directly.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            topAdIndex -> getAdItemViewType()
            bottomAdIndex -> getAdItemViewType()
            else -> {
                val wrapper = wrappedRowItems[position]
                wrapper.rowItem.getResourceId()
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // Falls back to 0 when the row list is null.
        return wrappedRowItems?.let { it[position].rowItem.getItemId() } ?: 0L
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val adType = viewType
        // The ad type is checked first, so it is never inflated as a layout id.
        return if (adType == getAdItemViewType()) {
            getAdViewHolder(parent)

        } else {
            val layoutResId: Int = viewType
            val view = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
            view.setOnClickListener(this)
            // The long-click listener is attached only if one is set when the view is created.
            // Views created earlier keep no long-click handling.
            if (onRecyclerViewRowItemLongClickedListener != null) {
                view.setOnLongClickListener(this)
            }

            // Throws if no holder class exists for this view type.
            constructViewHolderClass(view, viewType)!!
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The wrapper is read before the holder type is checked, so ad positions still need an
        // entry in wrappedRowItems.
        val wrapper = wrappedRowItems[position]
        if (holder is QxRecyclerRowItemViewHolder) {
            wrapper.rowItem.onBindData(holder, position, wrapper.indexPath, wrapper.rowPosition, this)
        } else if (holder is BaseAdViewHolder) {
            handleBindingIfAdViewHolder(holder, position)
        }
    }

    /**
     * Every position gets the same ad parameters.
     */
    override fun getADParams(position: Int): IAdParams {
        return adParams
    }

    fun getAdViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BaseAdViewHolder.create(parent)
    }
}
