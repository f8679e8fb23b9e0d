package com.welrafen.omniture

import com.adobe.mobile.Analytics
import com.adobe.mobile.Config

/**
 * Sends page views and actions to Adobe Analytics with the user data held in OmnitureState. The
 * page viewed becomes the referring page of what follows; an action deferred with deferAction
 * travels with the next page view.
 */
class OmnitureTracker {
    companion object {
        var debugLogging: Boolean = false
            set(value) {
                field = value
                Config.setDebugLogging(value)
            }

        /**
         * The page name is the current section followed by the given sections, joined by "/".
         */
        @JvmStatic
        @JvmOverloads
        fun sendPageView(sections: List<String>, additionalData: Map<String, Any>? = null): String {
            val state = OmnitureState.instance
            val pageName = (listOf(state.currentSection) + sections).filter { it.isNotEmpty() }.joinToString("/")
            val data = HashMap<String, Any>(state.userData)
            data.putAll(state.referringPageViewData.dataMap)
            state.currentChannel?.takeIf { it.isNotEmpty() }?.let { data["wapp.chn"] = it }
            state.deferredAction?.let {
                data.putAll(it.contextData())
                state.deferredAction = null
            }
            additionalData?.let { data.putAll(it) }
            data["wapp.pagename"] = pageName
            Analytics.trackState(pageName, data)
            state.referringPageViewData = ReferringPageViewData.ReferringPageViewBuilder().pageName(pageName).build()
            return pageName
        }

        @JvmStatic
        fun sendAction(action: Action) {
            val state = OmnitureState.instance
            val data = HashMap<String, Any>(state.userData)
            data.putAll(state.referringPageViewData.dataMap)
            data.putAll(action.contextData())
            Analytics.trackAction(action.name, data)
        }

        @JvmStatic
        fun deferAction(action: Action) {
            OmnitureState.instance.deferredAction = action
        }
    }
}
