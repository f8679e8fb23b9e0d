/*
 * Relays every callback of the consent SDK's listener to the app's OneTrustEventListener objects,
 * in list order and with the same arguments, so one SDK registration can serve several listeners.
 */
package com.welrafen.onetrust.helper

import com.onetrust.otpublishers.headless.Public.OTEventListener
import com.welrafen.onetrust.listener.OneTrustEventListener

/**
 * Passes each event of the consent SDK on to every listener in the list, including listeners
 * added to it later.
 */
class OTEventListenerImpl(private val listeners: MutableList<OneTrustEventListener>) : OTEventListener() {
    /**
     * Iterates a copy of the list, so a listener that adds or removes listeners during a callback
     * causes no ConcurrentModificationException; a listener added then first hears the next event,
     * and one that throws ends the pass for the rest.
     */
    private fun each(block: (OneTrustEventListener) -> Unit) = listeners.toList().forEach(block)

    /**
     * With an empty list every callback does nothing.
     */
    override fun onShowBanner() = each { it.onShowBanner() }
    override fun onHideBanner() = each { it.onHideBanner() }
    override fun onBannerClickedAcceptAll() = each { it.onBannerClickedAcceptAll() }
    override fun onBannerClickedRejectAll() = each { it.onBannerClickedRejectAll() }
    override fun onShowPreferenceCenter() = each { it.onShowPreferenceCenter() }
    override fun onHidePreferenceCenter() = each { it.onHidePreferenceCenter() }
    override fun onPreferenceCenterAcceptAll() = each { it.onPreferenceCenterAcceptAll() }
    override fun onPreferenceCenterRejectAll() = each { it.onPreferenceCenterRejectAll() }
    override fun onPreferenceCenterConfirmChoices() = each { it.onPreferenceCenterConfirmChoices() }
    override fun onShowVendorList() = each { it.onShowVendorList() }
    override fun onHideVendorList() = each { it.onHideVendorList() }
    override fun onVendorConfirmChoices() = each { it.onVendorConfirmChoices() }
    /**
     * The dismissal's interactionType string is passed through as given.
     */
    override fun allSDKViewsDismissed(interactionType: String) = each { it.allSDKViewsDismissed(interactionType) }
    /**
     * Vendor and purpose ids and status ints are passed on unchanged, with no conversion to
     * CategoryConsentStatus.
     */
    override fun onVendorListVendorConsentChanged(vendorId: String, consentStatus: Int) =
        each { it.onVendorListVendorConsentChanged(vendorId, consentStatus) }
    override fun onVendorListVendorLegitimateInterestChanged(vendorId: String, legitInterestStatus: Int) =
        each { it.onVendorListVendorLegitimateInterestChanged(vendorId, legitInterestStatus) }
    override fun onPreferenceCenterPurposeConsentChanged(purposeId: String, consentStatus: Int) =
        each { it.onPreferenceCenterPurposeConsentChanged(purposeId, consentStatus) }
    override fun onPreferenceCenterPurposeLegitimateInterestChanged(purposeId: String, legitInterestStatus: Int) =
        each { it.onPreferenceCenterPurposeLegitimateInterestChanged(purposeId, legitInterestStatus) }
}
