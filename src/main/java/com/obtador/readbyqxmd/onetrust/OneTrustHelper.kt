/*
 * Connects the app to the OneTrust consent SDK: it starts and syncs the SDK, turns app SDKs on or
 * off per consent category, and reports readiness through a single stored callback. Startup runs
 * from initOneTrustSdkAndShowBannerActivity through checkAndInitOneTrustSDK; on a successful sync
 * it applies the stored consent, may show the banner, and registers this object as the event
 * listener. Banner and preference-centre events then save the accept flag, push consent updates
 * and call the same stored callback. Consent changes from the broadcast receiver go through
 * onConsentChange, which refreshes targeting-related user data and reconfigures the SDKs for that
 * category.
 */
package com.obtador.readbyqxmd.onetrust

import android.content.Context
import android.util.Log

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity

import com.google.firebase.analytics.FirebaseAnalytics
import com.obtador.readbyqxmd.R
import com.obtador.readbyqxmd.ReadApplication
import com.obtador.readbyqxmd.managers.DataManager
import com.obtador.readbyqxmd.managers.InternetConnectivityManager
import com.obtador.readbyqxmd.managers.UserManager
import com.obtador.readbyqxmd.util.ObscuredSharedPreferences
import com.welrafen.omniture.pulsepoint.manager.PulsePointState
import com.welrafen.onetrust.listener.OneTrustConsentListener
import com.welrafen.onetrust.listener.OneTrustEventListener
import com.welrafen.onetrust.manager.OneTrustManager
import com.welrafen.onetrust.model.ClientInfo
import com.welrafen.onetrust.model.CustomUIParam
import com.welrafen.onetrust.model.TypefaceAttribute
import com.welrafen.onetrust.model.UserTemplate
import com.welrafen.registration.keychain.KeychainManager

import java.util.EnumMap

import wbmd.mobile.sso.shared.api.session.SessionKey
import wbmd.mobile.sso.shared.api.session.SessionManager

object OneTrustHelper : OneTrustConsentListener, OneTrustEventListener {
    private var TAG = "OneTrustHelper"
    private val sdkConfiguratorFactory = OneTrustSDKConfiguratorFactory()
    /**
     * Set only after a successful sync, so later callers skip the network sync and get an
     * immediate true.
     */
    private var isSDKInitialised = false
    /**
     * Holds the most recent caller's callback; every banner and preference-centre handler reports
     * through it, so it can fire more than once per start.
     */
    private var sdkInitialized: OneTrustSDKInitialized? = null
    val GDPR_CONSENT_DECLINED = "GDPR-no"
    private val GDPR_CONSENT_GRANTED = "GDPR-yes"
    private val CPRA_CONSENT_GRANTED = "CPRA-yes"



    private fun checkAndInitOneTrustSDK(
        activity: FragmentActivity, pubRuleVersion: String?, oneTrustSDKInitialized: OneTrustSDKInitialized?
    ) {
        // Stored before the early return so that later banner events report to the newest caller,
        // not an earlier one.
        sdkInitialized = oneTrustSDKInitialized
        if (isSDKInitialised) {
            oneTrustSDKInitialized?.onSDKInitialized(true)
            return
        }
        OneTrustManager.startAndSyncSDK(
            activity,
            ClientInfo(
                "cdn.cookielaw.org",
                "ONETRUST_APP_ID_PLACEHOLDER",
                "en"
            ),
            pubRuleVersion?.toLongOrNull(),
            CustomUIParam(
                "ot_ui_params", getTypefaceAttributeList(activity)
            )
        ) { isSuccess, oneTrustResponse ->
            if (isSuccess) {
                Log.d(TAG, "SUCCESS")
                isSDKInitialised = true
                Log.d("Success -> %s", oneTrustResponse.responseMessage)
                // Runs before the banner check so the SDKs already reflect saved consent while the
                // banner is still pending.
                enableAppSDKsIfConsentGivenAndUserTemplate()
                startBannerActivityIfRequired(activity)
                // Registered once, because the isSDKInitialised guard stops later calls from
                // reaching this block again.
                OneTrustManager.addEventListener(this)
            } else {
                Log.d(TAG, "FAILURE")
                Log.d("Failure -> %s", oneTrustResponse.responseMessage)
                // Sync failed, so report the SDK as not initialised
                oneTrustSDKInitialized?.onSDKInitialized(false)
            }
        }
    }

    /**
     * When a user is logged in with a registration status other than "partial", saved consent is
     * applied only if the template is neither named "Global" nor typed "CCPA". Guests and partial
     * registrations always have it applied.
     */
    private fun enableAppSDKsIfConsentGivenAndUserTemplate() {
        val currentUserTemplate: UserTemplate? = OneTrustManager.currentUserTemplate()
        if (KeychainManager.isUserLoggedIn(ReadApplication.getContext()) && SessionManager.get(SessionKey.REGISTRATION_STATUS) != "partial") {
            if (currentUserTemplate?.name != "Global" &&
                currentUserTemplate?.type != "CCPA") {
                enableAppSDKsIfConsentGiven()
            }
        } else {
            enableAppSDKsIfConsentGiven()
        }
    }

    /**
     * For each category, whether consent is given or refused is passed on, so a refused category
     * is actively disabled rather than left alone.
     */
    private fun enableAppSDKsIfConsentGiven() {
        OneTrustCategorySDKMapping.values().forEach {
            Log.d("${TAG}consent", "${it.value}->${OneTrustManager.isConsentGivenForGroupId(it.value)}")
            enableSDKsForCategory(it.value, OneTrustManager.isConsentGivenForGroupId(it.value))
        }
    }

    private fun startBannerActivityIfRequired(activity: FragmentActivity) {
        val isRequired = OneTrustManager.startBannerActivityIfRequired(activity)
        // The callback fires here only when the result is false; otherwise it waits for a banner
        // or preference-centre event to report readiness.
        if (isRequired == false) {
            sdkInitialized?.onSDKInitialized(true)
        }
    }

    fun showPreferenceCenter(activity: FragmentActivity) {
        OneTrustManager.showPreferenceCenterUI(activity)
    }

    fun registerBroadcastReceiver(context: Context) {
        OneTrustManager.registerBroadcastReceiverForCategories(
            context, OneTrustCategorySDKMapping.values().map { it.value }, this
        )
    }

    override fun onConsentChange(value: Boolean, catId: String) {
        Log.d(TAG, "onConsentChange $catId -> $value")
        // Must run before the SDK update and compares the stored targeting flag with the new value
        // before overwriting it.
        refreshUserData(catId, value)
        enableSDKsForCategory(catId, value)
    }

    override fun onShowBanner() {
        Log.d(TAG, "onShowBanner")
    }

    override fun onHideBanner() {
        Log.d(TAG, "onHideBanner")
        ObscuredSharedPreferences.get(ReadApplication.getContext()).Editor()
            .putBoolean("onetrust_sdk_accept", true)
        sdkInitialized?.onSDKInitialized(true)
    }

    override fun onBannerClickedAcceptAll() {
        Log.d(TAG, "onBannerClickedAcceptAll")
        ObscuredSharedPreferences.get(ReadApplication.getContext()).Editor()
            .putBoolean("onetrust_sdk_accept", true)
            UpdateConsentManager.updateConsent(ReadApplication.getContext())
            sdkInitialized?.onSDKInitialized(true)
    }

    override fun onBannerClickedRejectAll() {
        UpdateConsentManager.updateConsent(ReadApplication.getContext())
        sdkInitialized?.onSDKInitialized(true)
        Log.d(TAG, "onBannerClickedRejectAll")
    }

    override fun onShowPreferenceCenter() {
        Log.d(TAG, "onShowPreferenceCenter")
    }

    override fun onHidePreferenceCenter() {
        Log.d(TAG, "onHidePreferenceCenter")
    }

    override fun onPreferenceCenterAcceptAll() {
        ObscuredSharedPreferences.get(ReadApplication.getContext()).Editor()
            .putBoolean("onetrust_sdk_accept", true)
        UpdateConsentManager.updateConsent(ReadApplication.getContext())
        Log.d(TAG, "onPreferenceCenterAcceptAll")
        sdkInitialized?.onSDKInitialized(true)
    }

    override fun onPreferenceCenterRejectAll() {
        UpdateConsentManager.updateConsent(ReadApplication.getContext())
        sdkInitialized?.onSDKInitialized(true)
        Log.d(TAG, "onPreferenceCenterRejectAll")
    }

    override fun onPreferenceCenterConfirmChoices() {
        Log.d(TAG, "onPreferenceCenterConfirmChoices")
        ObscuredSharedPreferences.get(ReadApplication.getContext()).Editor()
            .putBoolean("onetrust_sdk_accept", true)
        UpdateConsentManager.updateConsent(ReadApplication.getContext())
        sdkInitialized?.onSDKInitialized(true)
    }

    override fun onShowVendorList() {
        Log.d(TAG, "onShowVendorList")
    }

    override fun onHideVendorList() {
        Log.d(TAG, "onHideVendorList")
    }

    override fun onVendorConfirmChoices() {
        Log.d(TAG, "onVendorConfirmChoices")
        ObscuredSharedPreferences.get(ReadApplication.getContext()).Editor()
            .putBoolean("onetrust_sdk_accept", true)

        sdkInitialized?.onSDKInitialized(true)
    }

    override fun allSDKViewsDismissed(sdkViews: String?) {
        // Only a close from the preference centre triggers the conditional consent update; other
        // dismissals just log.
        if (sdkViews == "Preference Center - Close") {
            UpdateConsentManager.updateConsentIfNeeded(ReadApplication.getContext())
        }
        Log.d(TAG, "allSDKViewsDismissed")
    }

    override fun onVendorListVendorConsentChanged(vendorId: String?, consentStatus: Int) {
        Log.d(TAG, "onVendorListVendorConsentChanged")
    }

    override fun onVendorListVendorLegitimateInterestChanged(vendorId: String?, legitimateStatus: Int) {
        Log.d(TAG, "onVendorListVendorLegitimateInterestChanged")
    }

    override fun onPreferenceCenterPurposeConsentChanged(purposeId: String?, status: Int) {
        Log.d(TAG, "onPreferenceCenterPurposeConsentChanged")
        Log.d(TAG, "onPreferenceCenterPurposeConsentChanged: $purposeId->1")
    }

    override fun onPreferenceCenterPurposeLegitimateInterestChanged(purposeId: String?, status: Int) {
        Log.d(TAG, "onPreferenceCenterPurposeLegitimateInterestChanged")
    }

    private fun enableSDKsForCategory(categoryId: String, isEnabled: Boolean) {
        Log.d(TAG, "enableSDKsForCategory ->${categoryId} status-> $isEnabled")
        // An unknown category id, or an SDK with no configurator in the factory, is silently
        // skipped.
        OneTrustCategorySDKMapping.getSDKByCategoryId(categoryId)?.sdkList()?.forEach {
            sdkConfiguratorFactory.sdkConfiguratorForSDK(it)?.enable(isEnabled)
        }
    }

    private fun getTypefaceAttributeList(activity: FragmentActivity): MutableList<TypefaceAttribute> {
        val typefaceAttributeList = mutableListOf<TypefaceAttribute>()
        val typeface = ResourcesCompat.getFont(activity, R.font.wbmd_reg_roboto_medium)
        typeface?.let {
            typefaceAttributeList.add(TypefaceAttribute("regular", it))
        }
        val typefaceBold = ResourcesCompat.getFont(activity, R.font.wbmd_reg_roboto_medium)
        typefaceBold?.let {
            typefaceAttributeList.add(TypefaceAttribute("semi_bold", it))
        }
        return typefaceAttributeList
    }

    /**
     * Both checks use the nullable equals, so a null template counts as neither Global nor CCPA
     * and falls through to the performance check. Example: name "Global" and type "CCPA" gives "";
     * type "CCPA" alone gives "CPRA-yes"; otherwise performance consent gives "GDPR-yes", and no
     * consent gives "GDPR-no".
     */
    fun getGDPRAuthFlag(): String {
        val userTemplate = OneTrustManager.currentUserTemplate()
        val isGlobalRegion = userTemplate?.name.equals("Global")
        val isCCPARegion = userTemplate?.type.equals("CCPA")
        return when {
            isGlobalRegion && isCCPARegion -> ""
            isCCPARegion -> CPRA_CONSENT_GRANTED
            isPerformanceEnabled -> GDPR_CONSENT_GRANTED
            else -> GDPR_CONSENT_DECLINED
        }
    }

    fun initOneTrustSdkAndShowBannerActivity(
        activity: FragmentActivity,
        oneTrustSDKInitialized: OneTrustSDKInitialized?
    ) {
        // When offline, the SDK is not touched and the callback is not stored, so later banner
        // events do not reach this caller.
        if(InternetConnectivityManager.getInstance().isConnectedToInternet) {
            checkAndInitOneTrustSDK(activity, null, oneTrustSDKInitialized)
        }else {
            oneTrustSDKInitialized?.onSDKInitialized(false)
        }
    }

    /**
     * Receives true once the SDK is ready and either no banner is needed or the user acted on one.
     * It receives false when there is no connection or the sync fails.
     */
    interface OneTrustSDKInitialized{
        fun onSDKInitialized(isSDKInitialized: Boolean)
    }

    // Handles pulsepoint privacy state initialization
    fun  setPulsePointPrivacyWCountyCheck(context: Context){
        // The match is case-insensitive and a null template counts as non-EU. The flag is set
        // before the update so the update reads the new value.
        PulsePointState.setIsEUCountry(OneTrustManager.currentUserTemplate()?.name?.contains(
            "Europe",true) == true)
        PulsePointState.updatePulsePointPrivacy(context)
    }

    /**
     * Passes the SDK's Google consent-mode map straight through, for use with Firebase Analytics
     * consent settings.
     */
    fun getOTGoogleConsentModeData(): EnumMap<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> =
        OneTrustManager.getOTGoogleConsentModeData()

    private fun refreshUserData(catId: String?, value: Boolean) {
        // Only category "C0004" is handled. Feeds are marked for refresh only when a user is
        // active and the stored flag actually changes, for example stored false and new true. The
        // new value is stored even with no active user.
        if (catId == "C0004") {
            if (UserManager.getInstance().activeUserId != null) {
                if (UserManager.getInstance().oneTrustTargetingCookie != value) {
                    DataManager.getInstance().markFeedsNeedRefresh()
                }
            }
            UserManager.getInstance().setOneTrustTargetingCookie(value)
        }
    }
}
