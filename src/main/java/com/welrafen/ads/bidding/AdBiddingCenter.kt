package com.welrafen.ads.bidding

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.welrafen.ads.IAdParams

/**
 * Asks every provider that can bid and merges their bids into one bundle. The completion runs on
 * the main thread once every provider has answered, with null when no provider gave bids.
 */
class AdBiddingCenter(private val providers: Array<AdBiddingProvider>) {

    fun getBidData(context: Context, adParams: IAdParams, completion: (Bundle?) -> Unit) {
        val bidding = providers.filter { it.canPerformBidding(context) }
        val cached = bidding.filter { it.shouldCacheBids() && it.bids != null }
        val asking = bidding - cached.toSet()
        val mainHandler = Handler(Looper.getMainLooper())
        if (asking.isEmpty()) {
            mainHandler.post { completion(merge(bidding)) }
            return
        }
        var pending = asking.size
        val lock = Any()
        asking.forEach { provider ->
            provider.getBidsForRequest(context, adParams) {
                val done = synchronized(lock) { --pending == 0 }
                if (done) mainHandler.post { completion(merge(bidding)) }
            }
        }
    }

    private fun merge(bidding: List<AdBiddingProvider>): Bundle? {
        val bids = bidding.mapNotNull { it.bids }
        if (bids.isEmpty()) return null
        return Bundle().apply { bids.forEach { putAll(it) } }
    }
}
