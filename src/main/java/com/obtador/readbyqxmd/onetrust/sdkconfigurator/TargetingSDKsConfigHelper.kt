/*
 * Applies the targeting consent choice in three steps. First it passes the flag to
 * OneTrustEventsHandler. Next it copies the ad storage, ad user data and ad personalization values
 * from OneTrust's Google consent mode data into the Firebase Analytics consent. Last it passes the
 * flag to AdTargetingSDKManager. Unlike the performance helper, this file does not change Firebase
 * analytics collection.
 */
package com.obtador.readbyqxmd.onetrust.sdkconfigurator

import android.util.Log

import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.setConsent
import com.obtador.readbyqxmd.onetrust.OneTrustEventsHandler
import com.obtador.readbyqxmd.onetrust.OneTrustHelper
import com.welrafen.ads.utils.AdTargetingSDKManager

class TargetingSDKsConfigHelper : SDKConfigurator{
    /**
     * Each value is read twice, once for its log line and once for the assignment.
     */
    private fun setGoogleV2ConsentModeForAd(){

        val googleV2ConsentModeData = OneTrustHelper.getOTGoogleConsentModeData()

        // All three ad signals are set in one setConsent block. Each getValue throws if its key is
        // missing.
        Firebase.analytics.setConsent {
            Log.d("TargetingSDKsConfigHelper_Ads", "FirebaseAnalytics.ConsentType->"+googleV2ConsentModeData.getValue(FirebaseAnalytics.ConsentType.AD_STORAGE))
            adStorage = googleV2ConsentModeData.getValue(FirebaseAnalytics.ConsentType.AD_STORAGE)
            Log.d("TargetingSDKsConfigHelper_Ads", "FirebaseAnalytics.ConsentType->"+googleV2ConsentModeData.getValue(FirebaseAnalytics.ConsentType.AD_USER_DATA))
            adUserData = googleV2ConsentModeData.getValue(FirebaseAnalytics.ConsentType.AD_USER_DATA)
            Log.d("TargetingSDKsConfigHelper_Ads", "FirebaseAnalytics.ConsentType->"+googleV2ConsentModeData.getValue(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION))
            adPersonalization = googleV2ConsentModeData.getValue(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION)
        }

    }
    /**
     * The order is event handler, then Firebase consent, then the ad targeting SDK. The Firebase
     * values come from the OneTrust map, so isEnabled affects only the first and last calls.
     */
    override fun enable(isEnabled: Boolean) {
        OneTrustEventsHandler.setTargetingEventsEnabled(isEnabled)
        setGoogleV2ConsentModeForAd()
        AdTargetingSDKManager.setAdTargetingEnabled(isEnabled)
    }
}
