package com.welrafen.ads.bidders.proclivity

import android.content.Context
import android.os.Bundle
import com.welrafen.ads.IAdParams
import com.welrafen.ads.bidding.AdBiddingProvider

/**
 * Bidder for the Proclivity audience segments: passes the segment ids found in the request's
 * targeting ("pcv" key-value) on as its bid, so the ad server can target on them.
 */
class ProclivityBidder : AdBiddingProvider() {

    override fun getBidsForRequest(context: Context, adParams: IAdParams, completion: () -> Unit) {
        val segments = adParams.aDParams?.get(SEGMENTS_KEY)
        bids = if (segments.isNullOrEmpty()) null else Bundle().apply { putString(BID_KEY, segments) }
        completion()
    }

    companion object {
        private const val SEGMENTS_KEY = "pcv"
        private const val BID_KEY = "pcv_seg"
    }
}
