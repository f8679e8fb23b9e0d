package com.obtador.readbyqxmd.ads

import android.content.Context
import com.obtador.readbyqxmd.activities.MainActivity
import com.welrafen.ads.GlobalAdValues
import com.welrafen.ads.appearance.WBMDAdAppAppearanceType
import com.welrafen.ads.manager.AdSettings

/**
 * Starts the ads library: the ad SDK with the app's look, the targeting every request carries and
 * the factory the screens take their ad requests from.
 */
object AdInitializationHelper {
    fun initAdSDK(context: Context) {
        AdSettings.configure(context, null, false, WBMDAdAppAppearanceType.Medscape)
        val readAdParams = ReadAdParams()
        GlobalAdValues.instance.globalAdData = { readAdParams.getADParams() ?: hashMapOf() }
        MainActivity.adParamsFactory = readAdParams
    }
}
