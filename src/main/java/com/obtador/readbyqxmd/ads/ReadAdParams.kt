/*
 * Builds the ad requests for the app's two ad slots. getADParams builds the shared targeting map:
 * the ads environment picked by index from DataManager, the signed-in user's profession, specialty
 * and location ids when present, and the non-personalised flag when the user has not allowed
 * personalised ads. getAdParams copies that shared map, adds the promoted paper's keys and wraps
 * the map with the slot's ad unit, position, sizes and native formats in a SlotParams.
 */
package com.obtador.readbyqxmd.ads

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.obtador.readbyqxmd.ReadApplication
import com.obtador.readbyqxmd.managers.DataManager
import com.obtador.readbyqxmd.managers.UserManager
import com.obtador.readbyqxmd.model.api.response.APIPromotion
import com.welrafen.ads.GlobalAdValues
import com.welrafen.ads.IAdParams
import com.welrafen.ads.nativecustomformat.WBMDNativeAdAssembler

/**
 * The app's ad requests. getADParams gives the targeting every request carries (the user's
 * profile, the ads environment and the personalised-ads choice); getAdParams the request of a slot.
 */
class ReadAdParams : IAdParamsFactory {

    fun getADParams(): HashMap<String, String>? {
        // Returns null when no application context is available; callers then fall back to an
        // empty map.
        val context = ReadApplication.getContext() ?: return null
        val params = HashMap<String, String>()
        // An index outside the list falls back to the first entry; for example, index 5 gives
        // "prod".
        params["env"] = ADS_ENVIRONMENTS.getOrElse(DataManager.getInstance().adsEnvironment) { ADS_ENVIRONMENTS[0] }
        UserManager.getInstance().dbUser?.let { user ->
            user.profession?.identifier?.let { params["prof"] = it.toString() }
            user.specialty?.identifier?.let { params["spec"] = it.toString() }
            user.location?.identifier?.let { params["ctry"] = it.toString() }
        }
        // Google's flag for non-personalised ads.
        if (!AdUtils.isPersonalizedAdsEnabled(context)) params["npa"] = "1"
        return params
    }

    override fun getAdParams(context: Context?, adType: IAdParamsFactory.AdType, promotion: APIPromotion?): IAdParams {
        // The global supplier is tried before building the map directly, and its result is copied
        // into a new map, so the promotion keys added below don't change the map it returned.
        val params = HashMap(GlobalAdValues.instance.globalAdData?.invoke() ?: getADParams() ?: hashMapOf())
        promotion?.let { promo ->
            promo.pmidToPromote?.let { params["pmid"] = it.toString() }
            promo.spon?.let { params["spon"] = it }
        }
        return when (adType) {
            // Both slots use the same ad unit and differ only in position, sizes and native
            // formats.
            IAdParamsFactory.AdType.STICKY -> SlotParams(
                AD_UNIT_ABSTRACT, STICKY_POS, arrayOf(AdSize(320, 50), AdSize(3, 3)),
                arrayOf(WBMDNativeAdAssembler.NATIVE_CONNECT_FORMAT_ID), params
            )
            IAdParamsFactory.AdType.INLINE -> SlotParams(
                AD_UNIT_ABSTRACT, INLINE_POS, arrayOf(AdSize(300, 250), AdSize(320, 50)),
                arrayOf(WBMDNativeAdAssembler.TEXT_AD_FORMAT_ID, WBMDNativeAdAssembler.NATIVE_CONNECT_FORMAT_ID), params
            )
        }
    }

    private class SlotParams(
        override val adUnitID: String,
        override val posValue: Int,
        override val adSizes: Array<AdSize>?,
        override val nativeTemplates: Array<String>?,
        override val aDParams: HashMap<String, String>?
    ) : IAdParams

    companion object {
        private const val AD_UNIT_ABSTRACT = "/4312434/read/app/abstract"
        private const val STICKY_POS = 1006
        private const val INLINE_POS = 2022
        /** The debug settings' ads environment spinner, by position. */
        private val ADS_ENVIRONMENTS = listOf("prod", "staging", "qa")
    }
}
