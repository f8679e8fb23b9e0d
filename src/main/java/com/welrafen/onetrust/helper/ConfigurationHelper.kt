/*
 * Builds the two OneTrust UI inputs that the manager hands to the SDK: an OTConfiguration carrying
 * custom typefaces, and OTUXParams parsed from a raw JSON resource. Both methods are stateless, so
 * a fresh helper can be made for each call.
 */
package com.welrafen.onetrust.helper

import android.content.Context
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration
import com.onetrust.otpublishers.headless.Public.DataModel.OTUXParams
import com.welrafen.onetrust.model.TypefaceAttribute
import com.welrafen.onetrust.util.Utils
import org.json.JSONException
import org.json.JSONObject

class ConfigurationHelper {

    /**
     * A null list yields a configuration with no typefaces, and each entry is registered under its
     * fontKey.
     */
    fun getOneTrustConfiguration(typefaceAttributeList: List<TypefaceAttribute>?): OTConfiguration {
        val otConfiguration = OTConfiguration.OTConfigurationBuilder.newInstance()
        if (typefaceAttributeList != null) {
            for (typefaceAttribute in typefaceAttributeList) {
                otConfiguration.addOTTypeFace(typefaceAttribute.fontKey, typefaceAttribute.typeface)
            }
        }
        return otConfiguration.build()
    }

    /**
     * Returns null when the resource text is null or empty, or when it is not valid JSON; the
     * parse error is printed, not thrown.
     */
    fun getOneTrustUXParams(context: Context, rawJsonFileName: String): OTUXParams? {
        var otUxParams: OTUXParams? = null
        val uiJsonData: String? = Utils.readRawJsonFromResources(context, rawJsonFileName)
        if (uiJsonData != null && uiJsonData.isNotEmpty()) {
            try {
                otUxParams = OTUXParams.OTUXParamsBuilder.newInstance().setUXParams(JSONObject(uiJsonData)).build()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return otUxParams
    }
}
