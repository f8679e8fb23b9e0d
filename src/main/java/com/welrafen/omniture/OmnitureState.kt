/*
 * Holds one shared, lazily created instance of mutable tracking state (settings, deferred action,
 * channel, section, user data, referring page view), reachable only through instance.
 */
package com.welrafen.omniture

class OmnitureState private constructor() {

    companion object {
        val instance: OmnitureState by lazy {
            OmnitureState()
        }
    }

    /**
     * Being lateinit, reading appSettings before something assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appSettings: IOmnitureAppSettings
    var deferredAction: Action? = null
    var currentChannel: String? = ""
    var currentSection: String = ""
    var userData: Map<String, Any> = mutableMapOf<String, Any>()
    var referringPageViewData: ReferringPageViewData = ReferringPageViewData.ReferringPageViewBuilder().pageName("").build()
}
