package com.welrafen.omniture

/**
 * A user action: its name, and the module and link it happened in.
 */
class Action(val name: String, val module: String? = null, val link: String? = null) {
    internal fun contextData(): Map<String, Any> = buildMap {
        module?.let { put("wapp.mmodule", it) }
        link?.let { put("wapp.mlink", it) }
    }
}
