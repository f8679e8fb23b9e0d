/*
 * Text, URL and type of one extra link shown in an ad.
 */
package com.welrafen.ads.nativecustomformat.model

data class WBMDAdsAdditionalLink(
    val linkText: String,
    val linkURL: String,
    val linkType: WBMDAdsAdditionalLinkType
)
