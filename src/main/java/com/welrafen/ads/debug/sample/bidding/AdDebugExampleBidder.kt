/*
 * Simulates a bidder that delays for 200 ms on a GlobalScope coroutine, stores a one-entry Bundle
 * in the inherited bids field and then invokes completion. Caching follows the constructor flag,
 * and canPerformBidding always accepts.
 */
package com.welrafen.ads.debug.sample.bidding

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.welrafen.ads.IAdParams
import com.welrafen.ads.bidding.AdBiddingProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdDebugExampleBidder(private val shouldCacheBids: Boolean) : AdBiddingProvider() {
    override fun getBidsForRequest(context: Context, adParams: IAdParams, completion: () -> Unit) {
        // getBidsForRequest returns immediately, so bids are only set once completion runs, on a
        // coroutine thread rather than the caller's thread.
        GlobalScope.launch {
            async {

                delay(200)

                // A fresh Bundle replaces any earlier bids instead of adding to them.
                bids = Bundle()
                bids!!.putString("ExampleBidder1", "bid1")
                Log.d("AdBidding", "ExampleBidder1 complete")

                completion()
            }
        }
    }

    override fun shouldCacheBids(): Boolean = shouldCacheBids

    override fun canPerformBidding(context: Context): Boolean {
        /**
         * Place code to check if this bidding provider supports the ad params and context
         */
        return true
    }

}
