/*
 * Holds a native ad's custom format ID and whether it has video.
 */
package com.welrafen.ads.debug

data class AdDebugNativeInfo(
    val formatID: String?,
    val hasVideo: Boolean
)
