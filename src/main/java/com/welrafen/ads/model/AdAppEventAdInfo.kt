/*
 * Holds ad details carried by an app event. The JSON constructor reads six keys with optString,
 * which returns an empty string rather than null for a missing key; only bannerLabel and
 * labelColor are readable outside.
 */
package com.welrafen.ads.model

import com.welrafen.ads.manager.WBMDAdAppEventSupport
import org.json.JSONObject

data class AdAppEventAdInfo(
    private val eaid: String?,
    private val eceid: String?,
    private val eadv: String?,
    private val ebuy: String?,
    val bannerLabel: String?,
    val labelColor: String?
) : WBMDAdAppEventSupport {

    constructor(fromJson: JSONObject) : this(
        eaid = fromJson.optString("eaid"),
        eceid = fromJson.optString("eceid"),
        eadv = fromJson.optString("eadv"),
        ebuy = fromJson.optString("ebuy"),
        bannerLabel = fromJson.optString("bannerLabel"),
        labelColor = fromJson.optString("labelColor")
    )
}
