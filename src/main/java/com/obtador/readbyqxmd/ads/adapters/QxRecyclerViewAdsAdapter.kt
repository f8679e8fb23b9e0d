/*
 * A RecyclerView adapter that mixes the app's own row items with ad slots. Each row item gives its
 * layout resource id as its view type. onCreateViewHolder inflates that id and wires the row's
 * clicks to this adapter. Positions of the ad view type get a BaseAdViewHolder, and their binding
 * goes to the AdListAdapterSupport handling. The ad manager and parameters are fixed at
 * construction. The position map, cache, request stack and listener are the state the
 * AdListAdapterSupport contract asks this class to provide.
 */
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

class QxRecyclerViewAdsAdapter(
    override val adManager: AdManager,
    private val adParams: IAdParams,
) : QxRecyclerViewAdapter(), AdListAdapterSupport {

    companion object {
        private val TAG = "QxAdapterWithAds"
    }

    /**
     * Counter required by AdListAdapterSupport; nothing in this class reads or changes it.
     */
    override var pendingAdRequestCount: Int = 0
    /**
     * Positions that getItemViewType reports as ads. Adapter positions start at 0, so at the
     * initial -1 no position matches and every row goes through its row item.
     */
    private var topAdIndex = -1
    private var bottomAdIndex = -1
    override var adListener: IAdListener? = null

    override fun handleBindingIfAdViewHolder(holder: RecyclerView.ViewHolder, position: Int): BaseAdViewHolder? {
        return super.handleBindingIfAdViewHolder(holder, position)
    }

    /**
     * Returns true unconditionally, so this adapter adds no gating of its own to ad requests.
     */
    override fun canRequestAd(): Boolean {
        return true
    }

    init {
        // Replaces any listener with one that only logs load success or failure; it takes no
        // action on the list.
        adListener = object : IAdListener {
            override fun onAdLoaded(adContainer: AdContainer) {
                Log.d(TAG, "AD Loaded")
            }

            override fun onAdFailed(adContainer: AdContainer, errorCode: Int) {
                Log.d(TAG, "AD Load Failed, Google Error code: $errorCode")
            }

        }
    }

    private var adsSdkSet: HashSet<AdContainer> = HashSet<AdContainer>()

    final override val mAdPositionMap = SparseArray<AdContainer>()

    override val mAdCache: ArrayList<AdContainer> = ArrayList<AdContainer>()

    override val adRequestStack = Stack<Int>() //LIFO

    /**
     * Cap on ads shown at once, exposed to the ad support contract.
     */
    override val maximumOnScreenAds = 5

    override val biddingProviders: Array<AdBiddingProvider>? = null


    override fun getItemCount(): Int {
        // A null item list counts as zero rows rather than throwing.
        val count = wrappedRowItems?.size ?: 0
        return count
    }

    override fun getItemViewType(position: Int): Int {
        // The ad positions are checked before the item lookup, so a row whose layout id equalled
        // adItemViewType would be treated as an ad.
        return when (position) {
            topAdIndex -> adItemViewType
            bottomAdIndex -> adItemViewType
            else -> {
                val wrapper = wrappedRowItems[position]
                wrapper.rowItem.getResourceId()
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // Falls back to id 0 when there is no item list.
        return wrappedRowItems?.let { it[position].rowItem.getItemId() } ?: 0L
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val adType = viewType
        return if (adType == adItemViewType) {
            getAdViewHolder(parent)

        } else {
            // The view type is the row item's layout id from getItemViewType, so it can be
            // inflated directly.
            val layoutResId: Int = viewType
            val view = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
            view.setOnClickListener(this)
            // The long-click handler is attached only if a listener is already set when the holder
            // is created; holders built earlier do not gain one later.
            if (onRecyclerViewRowItemLongClickedListener != null) {
                view.setOnLongClickListener(this)
            }

            // A null result from the holder factory fails here with a NullPointerException.
            constructViewHolderClass(view, viewType)!!
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Row items bind themselves and receive their index path and row position along with this
        // adapter.
        val wrapper = wrappedRowItems[position]
        if (holder is QxRecyclerRowItemViewHolder) {
            wrapper.rowItem.onBindData(holder, position, wrapper.indexPath, wrapper.rowPosition, this)
        } else if (holder is BaseAdViewHolder) {
            handleBindingIfAdViewHolder(holder, position)
        }
    }

    /**
     * Every position gets the same ad parameters passed in at construction.
     */
    override fun getADParams(position: Int): IAdParams {
        return adParams
    }

    fun getAdViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BaseAdViewHolder.create(parent)
    }
}
