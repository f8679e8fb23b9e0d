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

class AdDebugExampleBidder2: AdBiddingProvider() {
    /**
     * Same flow as the first example bidder, but with a shorter 100 ms delay before the bundle is
     * built.
     */
    override fun getBidsForRequest(context: Context, adParams: IAdParams, completion: () -> Unit) {
        GlobalScope.launch {
            async {

                // this might be a network request. Or maybe you need call other SDKS first, then take
                // their results and prepeare your own bid bundle.
                delay(100)

                // A fresh Bundle per request, so earlier bids never carry over. Completion follows
                // only once it is filled.
                bids = Bundle()
                bids!!.putString("ExampleBidder2", "bid2")
                Log.d("AdBidding", "ExampleBidder2 complete")

                completion()
            }
        }
    }

    override fun canPerformBidding(context: Context): Boolean {
        /**
         * Place code to check if this bidding provider supports the ad params and context
         */
        return true
    }

    /**
     * Always asks for caching, unlike the first example, which takes this choice from its
     * constructor.
     */
    override fun shouldCacheBids(): Boolean {
        return  true
    }

}
