/*
 * Applies the performance consent choice in three steps. First it passes the flag to
 * OneTrustEventsHandler. Next it copies the analytics-storage value from OneTrust's Google consent
 * mode data into the Firebase Analytics consent. Last it turns Firebase analytics collection on or
 * off to match the flag.
 */
package com.obtador.readbyqxmd.onetrust.sdkconfigurator

import android.util.Log

import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.setConsent
import com.obtador.readbyqxmd.onetrust.OneTrustEventsHandler
import com.obtador.readbyqxmd.onetrust.OneTrustHelper

class PerformanceSDKsConfigHelper : SDKConfigurator{
    private fun setGoogleV2ConsentModeForAnalytics(){

        val googleV2ConsentModeData = OneTrustHelper.getOTGoogleConsentModeData()

        Firebase.analytics.setConsent {
            Log.d("TargetingSDKsConfigHelper", "FirebaseAnalytics.ConsentType->"+googleV2ConsentModeData.getValue(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE))
            // getValue throws if the map lacks ANALYTICS_STORAGE.
            analyticsStorage = googleV2ConsentModeData.getValue(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE)
        }

    }
    override fun enable(isEnabled: Boolean) {
        OneTrustEventsHandler.setPerformanceEnabled(isEnabled)
        // The analytics-storage consent is read from the OneTrust map, not derived from isEnabled.
        setGoogleV2ConsentModeForAnalytics()
        Firebase.analytics.setAnalyticsCollectionEnabled(isEnabled)
    }
}
