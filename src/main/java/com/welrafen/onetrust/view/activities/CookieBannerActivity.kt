/*
 * Shows the consent banner through OneTrustManager and closes itself once the user makes a choice
 * or the banner hides. onCreate shows the banner fragment and then registers the activity for
 * events. Callbacks that only show or hide sub-views, or report a change to a single purpose or
 * vendor, do nothing and leave the activity open.
 */
package com.welrafen.onetrust.view.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.welrafen.onetrust.listener.OneTrustEventListener
import com.welrafen.onetrust.manager.OneTrustManager

class CookieBannerActivity : AppCompatActivity(), OneTrustEventListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        OneTrustManager.showBannerFragment(this)

        // Registering as the listener is what lets the finish calls below run on banner events.
        OneTrustManager.addEventListener(this)
    }

    override fun onShowBanner() {

    }

    /**
     * Hiding the banner ends the activity even when no explicit choice was made.
     */
    override fun onHideBanner() {
        this.finish()
    }

    override fun onBannerClickedRejectAll() {
        this.finish()
    }

    override fun onBannerClickedAcceptAll() {
        this.finish()
    }

    override fun onShowPreferenceCenter() {

    }

    override fun onHidePreferenceCenter() {

    }

    override fun onPreferenceCenterAcceptAll() {
        this.finish()
    }

    override fun onPreferenceCenterRejectAll() {
        this.finish()
    }

    override fun onPreferenceCenterConfirmChoices() {
        this.finish()
    }

    override fun onShowVendorList() {

    }

    override fun onHideVendorList() {

    }

    override fun onVendorConfirmChoices() {
        this.finish()
    }

    /**
     * The body is empty, so dismissing all views does not close the activity; only the hide and
     * choice callbacks do.
     */
    override fun allSDKViewsDismissed(destination: String) {

    }

    override fun onPreferenceCenterPurposeConsentChanged(purposeID: String, status: Int) {

    }

    override fun onPreferenceCenterPurposeLegitimateInterestChanged(purposeID: String, status: Int) {

    }

    override fun onVendorListVendorConsentChanged(vendorId: String, status: Int) {

    }

    override fun onVendorListVendorLegitimateInterestChanged(vendorId: String, status: Int) {

    }
}
