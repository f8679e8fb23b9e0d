/*
 * Applies the personalised-ads choice by passing it, with the application context, to
 * AdUtils.setPersonalizedADsStatus.
 */
package com.obtador.readbyqxmd.onetrust.sdkconfigurator

import com.obtador.readbyqxmd.ReadApplication
import com.obtador.readbyqxmd.ads.AdUtils

class PersonalisedADsConfigHelper : SDKConfigurator{
    override fun enable(isEnabled: Boolean) {
        AdUtils.setPersonalizedADsStatus(ReadApplication.getContext(), isEnabled)
    }
}
