/*
 * Holds the nullable size string recorded for a banner ad.
 */
package com.welrafen.ads.debug

data class AdDebugBannerInfo(
    val size: String?) {
}
