package com.welrafen.ads.manager

import com.welrafen.ads.model.AdAppEventAdInfo
import org.json.JSONException
import org.json.JSONObject

/**
 * Turns an app event into the payload the ad's container shows. An event whose info is a JSON
 * object carries the ad info (label text and colour); any other event gives null.
 */
internal object AdAppEventHandler {
    fun handle(name: String, info: String): WBMDAdAppEventSupport? {
        return try {
            AdAppEventAdInfo(JSONObject(info))
        } catch (e: JSONException) {
            null
        }
    }
}
