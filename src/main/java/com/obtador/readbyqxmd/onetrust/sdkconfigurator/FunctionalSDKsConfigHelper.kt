/*
 * Passes the functional consent choice unchanged to OneTrustEventsHandler.setFunctionalEnabled.
 */
package com.obtador.readbyqxmd.onetrust.sdkconfigurator

import com.obtador.readbyqxmd.onetrust.OneTrustEventsHandler

class FunctionalSDKsConfigHelper : SDKConfigurator{
    override fun enable(isEnabled: Boolean) {
        OneTrustEventsHandler.setFunctionalEnabled(isEnabled)
    }
}
