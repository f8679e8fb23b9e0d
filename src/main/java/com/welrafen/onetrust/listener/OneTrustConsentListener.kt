package com.welrafen.onetrust.listener

/**
 * Hears that the consent of a category changed.
 */
interface OneTrustConsentListener {
    fun onConsentChange(value: Boolean, catId: String)
}
