package com.welrafen.ads.bidding

import android.content.Context
import android.os.Bundle
import com.welrafen.ads.IAdParams

/**
 * A header-bidding source. It fills [bids] for a request and then calls the completion.
 */
abstract class AdBiddingProvider {
    var bids: Bundle? = null

    abstract fun getBidsForRequest(context: Context, adParams: IAdParams, completion: () -> Unit)

    /**
     * When true, the bids of an earlier request are used again instead of asking this provider.
     */
    open fun shouldCacheBids(): Boolean = false

    open fun canPerformBidding(context: Context): Boolean = true
}
