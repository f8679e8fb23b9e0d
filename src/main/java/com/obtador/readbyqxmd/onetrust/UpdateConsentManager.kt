/*
 * Sends the user's current consent choices to a server consent API, but only when the device is
 * online and a session auth token exists. updateConsentIfNeeded skips the send once the
 * "is_consent_sent" preference is true, while updateConsent sends on every online call. Both go to
 * sendConsent. It builds the entries from the current consent template through getConsentListInfo
 * and posts them with the shared request object. On a SUCCESS response it logs the data and sets
 * that flag through a preferences editor. After the request step, sendConsent calls
 * OneTrustHelper.setPulsePointPrivacyWCountyCheck.
 */
package com.obtador.readbyqxmd.onetrust

import android.content.Context
import android.util.Log

import com.obtador.readbyqxmd.R
import com.obtador.readbyqxmd.ReadApplication
import com.obtador.readbyqxmd.ads.AdUtils
import com.obtador.readbyqxmd.managers.InternetConnectivityManager
import com.obtador.readbyqxmd.util.ObscuredSharedPreferences
import com.obtador.readbyqxmd.util.UIUtils
import com.welrafen.onetrust.manager.OneTrustManager

import wbmd.mobile.sso.shared.api.manager.ApiResponseStatus
import wbmd.mobile.sso.shared.api.model.UpdateConsent.ConsentCode
import wbmd.mobile.sso.shared.api.model.UpdateConsent.ConsentInfo
import wbmd.mobile.sso.shared.api.request.UpdateConsentRequest
import wbmd.mobile.sso.shared.api.session.SessionKey
import wbmd.mobile.sso.shared.api.session.SessionManager

object UpdateConsentManager {
    /**
     * One request instance is created with the object and reused for every send.
     */
    private val updateConsentRequest = UpdateConsentRequest()

    /**
     * A missing "is_consent_sent" preference reads as false, so the first online call sends.
     */
    fun updateConsentIfNeeded(context: Context) {
        val isConsentSent =
            ObscuredSharedPreferences.get(ReadApplication.getContext()).getBoolean("is_consent_sent", false)

        if (InternetConnectivityManager.getInstance().isConnectedToInternet() && !isConsentSent) {
            sendConsent(context)
        }
    }

    /**
     * Ignores the sent flag, so it sends again on every online call; when offline it does nothing.
     */
    fun updateConsent(context: Context) {
        if (InternetConnectivityManager.getInstance().isConnectedToInternet()) {
            sendConsent(context)
        }
    }

    private fun sendConsent(context: Context) {
        // Without an auth token no request is made, but the privacy call below still runs.
        val authToken = SessionManager.get(SessionKey.AUTH_TOKEN)
        if (authToken != null) {
            val consentList = getConsentListInfo(context)
            // The list is empty when no user template is available, and then no request is made.
            if (consentList.isNotEmpty()) {
                updateConsentRequest.updateConsents(consentList, authToken) {
                    // Any status other than SUCCESS leaves the flag untouched, so a later
                    // updateConsentIfNeeded call still sends if the flag was false.
                    if (it.status == ApiResponseStatus.SUCCESS) {
                        Log.d("UPDATE_CONSENT: %s", it.data.toString())
                        ObscuredSharedPreferences
                            .get(ReadApplication.getContext()).Editor()
                            .putBoolean("is_consent_sent", true)
                    }
                }
            }
        }
        // This runs whether or not a request was made, and it catches Throwable, not just
        // Exception, so errors from it never reach callers of updateConsent or
        // updateConsentIfNeeded.
        try {
            OneTrustHelper.setPulsePointPrivacyWCountyCheck(context)
        } catch (e: Throwable) {
            // Failures of the privacy update are ignored
        }
    }

    /**
     * A California template of type CCPA gives one ccpaOptin entry. A Global template of type CCPA
     * gives one ppidOptin entry. Any other template gives four entries: performance, targeting,
     * functional and personalised ads. A null template gives an empty list.
     */
    private fun getConsentListInfo(context: Context): MutableList<ConsentInfo> {
        val consentList = mutableListOf<ConsentInfo>()
        // The timestamp and device info are read once, so every entry in one send carries the same
        // values.
        val currentTimeStamp = UIUtils.getCurrentTimestamp()
        val deviceInfo = UIUtils.getDeviceConsentInfo(context)
        val otTemplate = OneTrustManager.currentUserTemplate()

        otTemplate?.let { template ->
            if (template.name == "California" && template.type == "CCPA") {
                consentList.add(
                    ConsentInfo(
                        OneTrustHelper.isSalePersonalDataEnabled,
                        ConsentCode.ccpaOptin,
                        context.getString(R.string.wbmd_reg_scode),
                        "APP",
                        "v1",
                        currentTimeStamp,
                        deviceInfo
                    )
                )
            } else if (template.name == "Global" && template.type == "CCPA") {
                // This ppidOptin value comes from AdUtils.isPersonalizedAdsEnabled, whereas the
                // four-entry branch reads OneTrustHelper.isPersonalisedADsEnabled for the same
                // code.
                consentList.add(
                    ConsentInfo(
                        AdUtils.isPersonalizedAdsEnabled(context),
                        ConsentCode.ppidOptin,
                        context.getString(R.string.wbmd_reg_scode),
                        "APP",
                        "v1",
                        currentTimeStamp,
                        deviceInfo
                    )
                )
            } else {
                // All entries share the scode string, "APP", "v1", timestamp and device info; only
                // the value and code differ.
                consentList.add(
                    ConsentInfo(
                        OneTrustHelper.isPerformanceEnabled, ConsentCode.gdprPerfOptin, context.getString(
                            R.string.wbmd_reg_scode
                        ), "APP", "v1", currentTimeStamp, deviceInfo
                    )
                )
                consentList.add(
                    ConsentInfo(
                        OneTrustHelper.isTargetingEnabled, ConsentCode.gdprTargOptin, context.getString(
                            R.string.wbmd_reg_scode
                        ), "APP", "v1", currentTimeStamp, deviceInfo
                    )
                )
                consentList.add(
                    ConsentInfo(
                        OneTrustHelper.isFunctionalEnabled,
                        ConsentCode.gdprFuncOptin,
                        context.getString(R.string.wbmd_reg_scode),
                        "APP",
                        "v1",
                        currentTimeStamp,
                        deviceInfo
                    )
                )
                consentList.add(
                    ConsentInfo(
                        OneTrustHelper.isPersonalisedADsEnabled,
                        ConsentCode.ppidOptin,
                        context.getString(R.string.wbmd_reg_scode),
                        "APP",
                        "v1",
                        currentTimeStamp,
                        deviceInfo
                    )
                )
            }
        }

        return consentList
    }
}
