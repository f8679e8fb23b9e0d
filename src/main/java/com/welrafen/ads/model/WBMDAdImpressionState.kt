package com.welrafen.ads.model

/**
 * Whether an ad's impression is still to be recorded, being recorded or recorded.
 */
enum class WBMDAdImpressionState {
    None,
    Processing,
    Recorded
}
