package com.welrafen.ads

/**
 * Support interface for lists that limit ad injection by scroll speed.
 */
interface AdInjectionScrollSpeedLimitSupport {
    // This is using a default value, and therefore If you want to override this default, you would need to implement this method.
    fun maxAllowedScrollSpeedForAdInjection() = 10
}
