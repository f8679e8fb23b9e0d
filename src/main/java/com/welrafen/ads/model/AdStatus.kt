package com.welrafen.ads.model

/**
 * The state of an ad slot.
 */
enum class AdStatus {
    none,
    loading,
    needsLoading,
    loaded,
    failed
}
