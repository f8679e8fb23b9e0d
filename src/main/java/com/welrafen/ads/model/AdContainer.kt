package com.welrafen.ads.model

// Holds an ad together with its load status.
data class AdContainer(val status: AdStatus = AdStatus.none, val ad: WBMDAd? = null) {
}
