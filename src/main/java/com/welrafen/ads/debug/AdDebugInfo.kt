/*
 * Holds the debug record of one ad request. The ad unit and params are given at construction, and
 * the rest is filled in while the request runs: timestamps, banner or native info, error, app
 * events and the impression and click counts. isLatencyHigh and description() both read the start
 * and finish dates and ignore latency unless both are set. description() turns every field into
 * plain text lines for the debug tool.
 */
package com.welrafen.ads.debug

import android.os.Bundle
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The debug record of one ad request: what was asked, when, and what came back.
 */
class AdDebugInfo(val adUnitId: String, val params: HashMap<String, String>) {
    /**
     * Set once when the object is built, so it marks when the request was assembled, not when it
     * was sent.
     */
    val requestBuiltDate: Date = Date()
    var requestStartDate: Date? = null
    var requestFinishedDate: Date? = null
    var bundle: Bundle? = null
    var isCombinedRequest: Boolean = false
    var bannerInfo: AdDebugBannerInfo? = null
    var nativeInfo: AdDebugNativeInfo? = null
    var errorMessage: String? = null
    /** The ad SDK's error code; 3 is no fill. */
    var errorCode: Int = 0
    /**
     * Starts as an empty map, so description() prints no app events line until an entry is added.
     */
    val appEvents: MutableMap<String, String>? = mutableMapOf()
    var impressions: Int = 0
    var clicks: Int = 0

    /** Latency above two seconds from start to finish counts as high. */
    val isLatencyHigh: Boolean
        get() {
            val start = requestStartDate ?: return false
            val finish = requestFinishedDate ?: return false
            // Example: a start at 10:00:00.000 and a finish at 10:00:02.500 differ by 2500 ms,
            // which is over 2000, so the result is true; exactly 2000 ms is not high.
            return finish.time - start.time > HIGH_LATENCY_MILLIS
        }

    fun description(): String {
        // Built on each call; Locale.US keeps the digits the same on every device.
        val time = SimpleDateFormat("HH:mm:ss", Locale.US)
        return buildString {
            appendLine("ad unit: $adUnitId")
            appendLine("params: $params")
            appendLine("request: ${if (isCombinedRequest) "banner + native" else "banner"} at ${time.format(requestBuiltDate)}")
            requestStartDate?.let { start ->
                requestFinishedDate?.let { appendLine("latency: ${it.time - start.time} ms") }
            }
            bannerInfo?.let { appendLine("banner size: ${it.size}") }
            nativeInfo?.let { appendLine("native format: ${it.formatID}${if (it.hasVideo) " (video)" else ""}") }
            // The error line appears only when errorMessage is set, so an errorCode alone is never
            // printed.
            errorMessage?.let { appendLine("error $errorCode: $it") }
            if (!appEvents.isNullOrEmpty()) appendLine("app events: $appEvents")
            appendLine("impression count: $impressions")
            // append rather than appendLine, so the text has no trailing newline.
            append("clicks: $clicks")
        }
    }

    companion object {
        private const val HIGH_LATENCY_MILLIS = 2000L
    }
}
