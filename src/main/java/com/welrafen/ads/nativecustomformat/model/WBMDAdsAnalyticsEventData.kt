/*
 * Analytics values for one ad link event, built from an additional link.
 */
package com.welrafen.ads.nativecustomformat.model

data class WBMDAdsAnalyticsEventData  (
    val mlink: String?,
    val mmodule: String?,
    val exitURL: String?,
    private val linkText: String?
) {

    companion object Builder {
        fun build(additionalLink: WBMDAdsAdditionalLink): WBMDAdsAnalyticsEventData {
            // mlink comes from the link type and exitURL from the URL, while mmodule is always set
            // to an empty string.
            return WBMDAdsAnalyticsEventData(
                additionalLink.linkType.mlink,
                "",
                additionalLink.linkURL,
                additionalLink.linkText
            )
        }
    }
}
