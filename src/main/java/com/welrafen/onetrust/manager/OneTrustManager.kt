/*
 * Holds one process-wide OneTrust headless SDK instance and wraps its setup, consent UI and
 * consent queries. initSDK must run first, because every SDK call here goes through a safe call
 * and does nothing while the instance is null. startAndSyncSDK applies UX params, stores typefaces
 * and starts the SDK with profile sync. The banner fragment and preference center calls later turn
 * the stored typefaces into an OTConfiguration through ConfigurationHelper. Event listeners
 * collect in a shared list that one adapter, registered on start, forwards to, and consent changes
 * for chosen categories arrive through a broadcast receiver.
 */
package com.welrafen.onetrust.manager

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import com.onetrust.otpublishers.headless.Public.DataModel.OTProfileSyncParams
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import com.onetrust.otpublishers.headless.gcm.consent.OTGCMConsentStatus
import com.onetrust.otpublishers.headless.gcm.consent.OTGoogleConsentModeData
import com.welrafen.onetrust.helper.ConfigurationHelper
import com.welrafen.onetrust.helper.OTEventListenerImpl
import com.welrafen.onetrust.listener.OneTrustConsentListener
import com.welrafen.onetrust.listener.OneTrustEventListener
import com.welrafen.onetrust.model.BannerHeightRatio
import com.welrafen.onetrust.model.CategoryConsentStatus
import com.welrafen.onetrust.model.ClientInfo
import com.welrafen.onetrust.model.CustomUIParam
import com.welrafen.onetrust.model.OneTrustResponse
import com.welrafen.onetrust.model.TypefaceAttribute
import com.welrafen.onetrust.model.UserTemplate
import com.welrafen.onetrust.receiver.OneTrustBroadcastReceiver
import com.welrafen.onetrust.view.activities.CookieBannerActivity
import org.json.JSONException
import java.util.EnumMap

object OneTrustManager {

    /**
     * Stays null until initSDK runs and is shared by every method in this object.
     */
    private var otPublishersHeadlessSDK: OTPublishersHeadlessSDK? = null
    /**
     * Replaced on each registerBroadcastReceiverForCategories call, so only the latest receiver is
     * held here.
     */
    private var oneTrustBroadcastReceiver: OneTrustBroadcastReceiver? = null
    private var oneTrustEventListeners: MutableList<OneTrustEventListener> = mutableListOf()
    /**
     * Set only when a customUIParam carries a list, so a later start without one keeps the earlier
     * list.
     */
    private var typefaceAttributeList: List<TypefaceAttribute>? = null
    /**
     * Guards against registering a second adapter when startAndSyncSDK runs more than once.
     */
    private var isEventListenerAdded = false

    fun initSDK(context: Context) {
        // Repeated calls keep the first instance, so the context passed to any later call is
        // ignored.
        if (otPublishersHeadlessSDK == null) {
            otPublishersHeadlessSDK = OTPublishersHeadlessSDK(context)
        }
    }

    /**
     * @param context
     * @param clientInfo - Data holder to store the client specific info.
     * @param guid - Global User Id or Patient Id.
     * @param customUIParam - Used to pass customUIParam data.
     * @param callback - weither it is success or failure & the response.
     */
    fun startAndSyncSDK(
        context: Context,
        clientInfo: ClientInfo,
        guid: Long?,
        customUIParam: CustomUIParam?,
        bannerHeightRatio: BannerHeightRatio = BannerHeightRatio.FULL,
        callback: (isSuccess: Boolean, oneTrustResponse: OneTrustResponse) -> Unit
    ) {
        // UX params are set before startSDK. A missing, empty or unparsable raw file leaves the
        // SDK's UX params as they were.
        customUIParam?.let {
            it.rawJsonUIFileName?.let { rawJsonUIFileName ->
                ConfigurationHelper().getOneTrustUXParams(context, rawJsonUIFileName)?.let { otUXParams ->
                    otPublishersHeadlessSDK?.setOTUXParams(otUXParams)
                }
            }
        }

        customUIParam?.let {
            it.typefaceAttributeList?.let { typefaceAttributeList ->
                OneTrustManager.typefaceAttributeList = typefaceAttributeList
            }
        }

        // bannerHeightRatio defaults to FULL when the caller omits it.
        val sdkParamsBuilder = OTSdkParams.SdkParamsBuilder.newInstance()
            .setOtBannerHeightRatio(bannerHeightRatio.heightRatio)
        clientInfo.countryCode?.let { countryCode ->
            sdkParamsBuilder.setOTCountryCode(countryCode)
        }

        //Profile Params
        val profileBuilder = OTProfileSyncParams.OTProfileSyncParamsBuilder.newInstance()
            .setSyncProfile(true.toString())

        // Without a guid, the profile sync params carry no identifier. A guid of 5 is sent as the
        // identifier "135".
        guid?.let {
            profileBuilder.setIdentifier(getMaskedGUID(it))
        }
        val profileSyncParams = profileBuilder.build()
        // The builder takes these flags as strings, so true is passed as the text "true".
        sdkParamsBuilder.setProfileSyncParams(profileSyncParams).shouldCreateProfile(true.toString())
        val sdkParams = sdkParamsBuilder.build()

        // calling startSDK method of OTPublisherHeadLess SDK to initialize it.
        otPublishersHeadlessSDK?.startSDK(
            clientInfo.domainUrl,
            clientInfo.domainID,
            clientInfo.languageCode,
            sdkParams,
            object : OTCallback {
                // We will get the response from SDK on below method.
                override fun onSuccess(otSuccessResponse: OTResponse) {
                    Log.d(
                        this@OneTrustManager.javaClass.name,
                        "OneTrustManager onSuccess -> ${otSuccessResponse.responseData}"
                    )
                    val oneTrustResponse = OneTrustResponse(
                        otSuccessResponse.responseType, otSuccessResponse.responseCode,
                        otSuccessResponse.responseMessage, otSuccessResponse.responseData
                    )
                    // The success flag and the copied SDK response fields reach the caller
                    // together. The failure path below does the same with false.
                    callback.invoke(true, oneTrustResponse)
                }

                override fun onFailure(otErrorResponse: OTResponse) {
                    Log.d(
                        this@OneTrustManager.javaClass.name,
                        "OneTrustManager onFailure -> $otErrorResponse"
                    )
                    val oneTrustResponse = OneTrustResponse(
                        otErrorResponse.responseType, otErrorResponse.responseCode,
                        otErrorResponse.responseMessage, otErrorResponse.responseData
                    )
                    callback.invoke(false, oneTrustResponse)
                }
            })
        // The adapter is registered once, over the shared listener list, which
        // addEventListener also appends to.
        if (!isEventListenerAdded && otPublishersHeadlessSDK != null) {
            otPublishersHeadlessSDK?.addEventListener(OTEventListenerImpl(oneTrustEventListeners))
            isEventListenerAdded = true
        }
    }

    /**
     * Provide the configuration on the basis of our requirement
     */
    //To use as a fragment in activity
    fun showBannerFragment(activity: FragmentActivity) {
        // If no typeface list was stored, the configuration is built with no typefaces.
        otPublishersHeadlessSDK?.setupUI(
            activity, 0,
            ConfigurationHelper().getOneTrustConfiguration(typefaceAttributeList)
        )
    }

    /**
     * To use as a activity
     */
    fun startBannerActivityIfRequired(activity: FragmentActivity): Boolean? {
        // Before initSDK this does nothing and returns null. Otherwise shouldShowBanner is queried
        // again for the return value.
        otPublishersHeadlessSDK?.let {
            if (it.shouldShowBanner()) {
                activity.startActivity(Intent(activity, CookieBannerActivity::class.java))
            }
        }
        return otPublishersHeadlessSDK?.shouldShowBanner()
    }

    /**
     * Used to register the broadcastreceivers with given categoryIds
     */
    fun registerBroadcastReceiverForCategories(
        context: Context, categories: List<String>,
        oneTrustConsentListener: OneTrustConsentListener
    ) {
        oneTrustBroadcastReceiver = OneTrustBroadcastReceiver(oneTrustConsentListener)

        // Each category ID becomes an intent action, so the receiver gets only broadcasts whose
        // action matches one of the IDs. An empty list registers a filter with no actions.
        val intentFilter = IntentFilter().apply {
            for (categoryId in categories) {
                Log.d("javaClass", "Register Receiver --> $categoryId")
                addAction(categoryId)
            }
        }

        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver.
        ContextCompat.registerReceiver(
            context,
            oneTrustBroadcastReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

    }

    /**
     * Used to show the preference center of OneTrust
     */
    fun showPreferenceCenterUI(activity: FragmentActivity) {
        otPublishersHeadlessSDK?.run {
            showPreferenceCenterUI(
                activity, ConfigurationHelper()
                    .getOneTrustConfiguration(typefaceAttributeList)
            )
        }
    }

    /**
     * Return CurrentUserTemplate
     */
    fun currentUserTemplate(): UserTemplate? {
        // Returns null when the SDK or its domainInfo is null, or when a JSONException is raised,
        // for example because ruleDetails, name or type is absent.
        try {
            return otPublishersHeadlessSDK?.domainInfo
                ?.getJSONObject("ruleDetails")?.let {
                    UserTemplate(it["name"] as String, it["type"] as String)
                }
        } catch (ex: JSONException) { }
        return null
    }

    private fun getMaskedGUID(guid: Long): String {
        // Multiplies the id by 27 and returns the decimal text, so 5 becomes "135".
        val multiplier = 27
        return (guid * multiplier).toString()
    }

    /**
     * Used to get weather consent is given for particular groupId
     */
    fun isConsentGivenForGroupId(groupId: String): Boolean {
        // The elvis operator binds tighter than ==, so a missing SDK or status falls back to
        // NOT_GIVEN's value before the comparison with GIVEN's value.
        return otPublishersHeadlessSDK?.getConsentStatusForGroupId(groupId) ?: CategoryConsentStatus.NOT_GIVEN.value ==
                CategoryConsentStatus.GIVEN.value
    }

    /**
     * Used to add OneTrustEventListener to listen to events
     */
    fun addEventListener(oneTrustEventListener: OneTrustEventListener) {
        // Nothing checks for duplicates, so a listener added twice is held twice. Listeners added
        // after start still join the list the adapter was given.
        oneTrustEventListeners.add(oneTrustEventListener)
    }

    /**
     * Always returns all four consent types. Each is built from the SDK's Google consent mode data
     * when it is present.
     */
    fun getOTGoogleConsentModeData(): EnumMap<ConsentType, ConsentStatus> {
        val data: OTGoogleConsentModeData? = otPublishersHeadlessSDK?.otGoogleConsentModeData

        val enumMap: EnumMap<ConsentType, ConsentStatus> = EnumMap(ConsentType::class.java)

        enumMap[ConsentType.ANALYTICS_STORAGE] = getAnalyticsConsentStatus(data?.consentType?.analyticsStorage)
        enumMap[ConsentType.AD_STORAGE] = getAnalyticsConsentStatus(data?.consentType?.adStorage)
        enumMap[ConsentType.AD_USER_DATA] = getAnalyticsConsentStatus(data?.consentType?.adUserData)
        enumMap[ConsentType.AD_PERSONALIZATION] = getAnalyticsConsentStatus(data?.consentType?.adPersonalization)

        return enumMap
    }

    private fun getAnalyticsConsentStatus(consentStatus: OTGCMConsentStatus?): ConsentStatus {
        // Any status other than GRANTED becomes DENIED, including null when the SDK or its data is
        // missing.
        return if (consentStatus == OTGCMConsentStatus.GRANTED) {
            ConsentStatus.GRANTED
        } else {
            ConsentStatus.DENIED
        }
    }
}
