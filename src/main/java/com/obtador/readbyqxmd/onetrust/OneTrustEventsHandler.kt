package com.obtador.readbyqxmd.onetrust

/**
 * Which kinds of the app's own events the user's consent allows: performance, targeting and
 * functional. All are off until the consent is applied.
 */
object OneTrustEventsHandler {
    @Volatile private var performanceEnabled = false
    @Volatile private var targetingEventsEnabled = false
    @Volatile private var functionalEnabled = false

    fun setPerformanceEnabled(enabled: Boolean) { performanceEnabled = enabled }

    fun setTargetingEventsEnabled(enabled: Boolean) { targetingEventsEnabled = enabled }

    fun setFunctionalEnabled(enabled: Boolean) { functionalEnabled = enabled }

    fun isTargetingEventsEnabled(): Boolean = targetingEventsEnabled
}
