package com.welrafen.ads.model

import com.welrafen.ads.IAdParams
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * One ad request. Each request is its own key, so the debug tool keeps one record per request.
 */
class WBMDAdRequest(val adParams: IAdParams) {
    val impressionStateFlow = MutableStateFlow(WBMDAdImpressionState.None)
}
