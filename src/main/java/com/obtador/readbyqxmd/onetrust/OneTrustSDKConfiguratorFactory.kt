/*
 * Maps each category of app SDKs to the configurator that turns that group on or off. The map is
 * built once at construction; OneTrustHelper holds one instance and looks configurators up
 * whenever consent changes.
 */
package com.obtador.readbyqxmd.onetrust

import com.obtador.readbyqxmd.onetrust.sdkconfigurator.FunctionalSDKsConfigHelper
import com.obtador.readbyqxmd.onetrust.sdkconfigurator.PerformanceSDKsConfigHelper
import com.obtador.readbyqxmd.onetrust.sdkconfigurator.PersonalisedADsConfigHelper
import com.obtador.readbyqxmd.onetrust.sdkconfigurator.SDKConfigurator
import com.obtador.readbyqxmd.onetrust.sdkconfigurator.TargetingSDKsConfigHelper

import java.util.HashMap

class OneTrustSDKConfiguratorFactory {
    private val categoryConfiguratorMap = HashMap<OneTrustCategorySDK, SDKConfigurator>()

    init {
        OneTrustCategorySDK.values().forEach {
            // Only four categories get a configurator. Any other enum value maps to null and gets
            // no entry, so a lookup for it returns null and the caller skips it.
            val sdkConfigurator : SDKConfigurator? = when(it){
                OneTrustCategorySDK.PERFORMANCE_SDKs -> PerformanceSDKsConfigHelper()
                OneTrustCategorySDK.TARGETING_SDKs -> TargetingSDKsConfigHelper()
                OneTrustCategorySDK.FUNCTIONAL_SDKs -> FunctionalSDKsConfigHelper()
                OneTrustCategorySDK.PERSONALISED_ADS_SDKs -> PersonalisedADsConfigHelper()
                else -> null
            }
            sdkConfigurator?.let { configurator ->
                categoryConfiguratorMap[it] = configurator
            }
        }
    }

    fun sdkConfiguratorForSDK(sdk: OneTrustCategorySDK): SDKConfigurator? {
        return categoryConfiguratorMap[sdk]
    }
}
