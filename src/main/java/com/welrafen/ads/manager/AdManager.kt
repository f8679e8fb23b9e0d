package com.welrafen.ads.manager

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AppEventListener
import com.google.android.gms.ads.formats.AdManagerAdViewOptions
import com.google.android.gms.ads.initialization.AdapterStatus
import com.welrafen.ads.IAdConversions
import com.welrafen.ads.IAdParams
import com.welrafen.ads.IAppEventListener
import com.welrafen.ads.bidding.AdBiddingCenter
import com.welrafen.ads.bidding.AdBiddingProvider
import com.welrafen.ads.debug.sample.model.AdDebugStore
import com.welrafen.ads.model.AdContainer
import com.welrafen.ads.model.AdStatus
import com.welrafen.ads.model.WBMDAd
import com.welrafen.ads.model.WBMDAdImpressionState
import com.welrafen.ads.model.WBMDAdRequest
import com.welrafen.ads.nativecustomformat.WBMDNativeAdAssembler
import com.welrafen.ads.utils.AdTargetingSDKManager

class AdManager(
    private val appEventListener: IAppEventListener?,
    private val adConversions: IAdConversions?,
    private val nativeAdEventListener: INativeAdEventListener?
) {
    /**
     * One impression handler is shared by every request made through this manager.
     */
    private val adImpressionHandler = AdImpressionHandler()

    // Main Function to load the Ad.
    fun loadAd(
        context: Context,
        adParams: IAdParams,
        biddingProviders: Array<AdBiddingProvider>?,
        listener: IAdListener
    ) {
        // When targeting is disabled no ad is requested, and the listener is told of the failure.
        if(!AdTargetingSDKManager.isAdTargetingEnabled()) {
            listener.onAdFailed(
                AdContainer(
                    status = AdStatus.failed,
                ),
                -99
            )
            return
        }
        // Check to see if there is a debug param override that should be used
        val adDebugStore = AdDebugStore(context)
        val debugParams = adDebugStore.getOverriddenParamsIfAvailable(adParams)
        val adRequest = WBMDAdRequest(adParams = debugParams)

        // Notify the debug tool that an ad will be requested
        eventListener?.onLoadAdRequested(adRequest, biddingProviders?.let { arrayOf<AdBiddingProvider?>(*it) })

        // Validate the incoming IAdParams to make sure that only valid params reach the network.
        if (debugParams.isValid()) {
            if (biddingProviders != null) {
                // If any Bidding Provider is subscribed, then there should be Bidding data incorporated along the AdRequest.
                val adBiddingCenter = AdBiddingCenter(biddingProviders)
                // The ad is requested only from inside this callback, so loading waits until the
                // bidding center hands back its bid data.
                adBiddingCenter.getBidData(context, debugParams) { bidData ->
                    performLoadAd(context, adRequest, bidData, listener)
                }
            } else {
                // If no providers is not provided - Proceed to load the Ad.
                performLoadAd(context, adRequest, null, listener)
            }
        } else {
            // Notify the debug tool that an invalid ad request occurred
            eventListener?.onInvalidAdRequest(adRequest)

            // -99 is the code this class uses for its own failures: disabled targeting, invalid
            // params here, a missing native view, and a banner with no size.
            listener.onAdFailed(
                AdContainer(
                    status = AdStatus.failed,
                ),
                -99
            )
        }
    }

    /*
     * Loads the Ad on the provided container based on the requested AdType
     * @param context Context that is handling the request
     * @param adRequest Request from the publisher
     * @param bidData Bundle provided by Bidding Providers. Can be nullable.
     * @param listener callback listener.
     */
    private fun performLoadAd(
        context: Context,
        adRequest: WBMDAdRequest,
        bidData: Bundle?,
        listener: IAdListener
    ) {
        val adParams = adRequest.adParams
        // Only a request with sizes and no native templates takes the plain banner path. A request
        // with templates, with or without sizes, goes through AdLoader.
        val isBannerWidget = !adParams.adSizes.isNullOrEmpty() &&
                adParams.nativeTemplates.isNullOrEmpty()
        val adBundle = getAdExtrasBundle(adParams)
        // Bid data is merged after the targeting params, so a bidding key with the same name as a
        // targeting key replaces the targeting value in the request.
        bidData?.let {
            adBundle.putAll(bidData)
        }
        // getString returns null for any value that is not a String, so non-string bid values are
        // logged as null.
        adBundle.keySet().forEach { key ->
            Log.d("AdBundle", "$key: ${adBundle.getString(key)}")
        }
        if(isBannerWidget) {
            loadBannerAd(context, listener, adRequest, adBundle)
        } else {
            loadCombinedCustomNativeAndBannerAds(
                context,
                listener,
                adRequest,
                adBundle
            )
        }
    }

    private fun loadBannerAd(
        context: Context,
        listener: IAdListener,
        adRequest: WBMDAdRequest,
        adBundle: Bundle
    ) {
        val adParams = adRequest.adParams
        // Notify the debug tool banner ad load request has initiated
        eventListener?.onBannerAdRequestInitiated(adRequest, adBundle)

        // The ad listener is assigned after loadAd has been issued. This relies on the load result
        // being reported asynchronously, after this block returns.
        AdManagerAdView(context).apply {
            this.adUnitId = adParams.adUnitID
            adParams.adSizes?.let {
                this.setAdSizes(*it)
            }

            this.loadAd(
                AdManagerAdRequest.Builder()
                    .addCategoryExclusion(adBundle.getString("excl_cat") ?: "")
                    .addNetworkExtrasBundle(AdMobAdapter::class.java, adBundle).build(),
            )
        }.also { adView ->
            adView.adListener = getAdListener(adRequest, adView, listener, context, false)
        }
    }


    private fun appEventListener(
        adContainer: AdContainer?,
        adRequest: WBMDAdRequest,
        context: Context,
        listener: IAdListener
    ): AppEventListener {
        // The client's listener is called before the container's appEvent is updated, so the
        // update happens after the client has already handled the event.
        return AppEventListener { name, info ->
            // Notify the debug tool when a new event is received from TPE
            eventListener?.onAppEventReceived(adRequest, name, info)

            appEventListener?.onAppEvent(context, name, info, listener)
            // Updating the appEvent property of WBMDAd when WBMDAd is available.
            adContainer?.ad?.appEvent?.value = AdAppEventHandler.handle(name, info)
        }
    }


    /**
     * Some ad formats such as Native custom format, and banner cannot be requested in the same request.
     * They must needs be loaded through AdLoader.
     * This function is used to combine custom native and banner format into one AdLoader.
     * The OnAdListener is set to respond to the respective callbacks on each of the ad format.
     * @param context context that is being used to generate the requests.
     * @param listener client listener.
     * @param adRequest adRequest object provided by the client.
     * @param adBundle AdBundle that holds additional values for the request.
     */
    private fun loadCombinedCustomNativeAndBannerAds(
        context: Context,
        listener: IAdListener,
        adRequest: WBMDAdRequest,
        adBundle: Bundle
    ) {
        val adParams = adRequest.adParams
        // The debug tool is notified before any format is registered on the builder.
        eventListener?.onCombinedBannerAndNativeCustomAdRequestInitiated(adRequest, adBundle)
        val builder = AdLoader.Builder(context, adParams.adUnitID)
        adParams.adSizes?.let { adSizes ->
            builder.forAdManagerAdView(
                { adView ->
                    handleBannerAdLoaded(adRequest, adView, listener, context)
                },
                *adSizes
            )
        }
        adParams.nativeTemplates?.let { nativeTemplates ->
            for (template in nativeTemplates) {
                // One custom-format handler is registered for each template, and each one reports
                // to the same client listener.
                builder.forCustomFormatAd(
                    template,
                    { ad ->
                        eventListener?.onNativeCustomAdReceived(adRequest, ad)
                        val adView =
                            WBMDNativeAdAssembler.nativeAdView(
                                ad,
                                adParams.posValue.toString(),
                                context,
                                appEventListener,
                                nativeAdEventListener
                            )
                        // A null view from the assembler is reported as a failure with the same
                        // -99 code used for invalid params.
                        if (adView != null)
                            listener.onAdLoaded(
                                AdContainer(
                                    status = AdStatus.loaded,
                                    ad = WBMDAd(null, adView, null, adParams.posValue)
                                )
                            )
                        else
                            listener.onAdFailed(
                                AdContainer(
                                    status = AdStatus.failed
                                ),
                                -99
                            )
                    },
                    null
                )
            }
        }
        val adManagerAdViewOptions: AdManagerAdViewOptions = AdManagerAdViewOptions.Builder().build()
        builder.withAdManagerAdViewOptions(adManagerAdViewOptions)
        // No view is passed here, so this listener's onAdLoaded does nothing. Banner success on
        // this path arrives through forAdManagerAdView instead, and the true flag sends failures
        // to the combined-request debug event.
        builder.withAdListener(getAdListener(adRequest, null, listener, context, true))
        // Start loading ads here...
        builder.build().loadAd(
            AdManagerAdRequest.Builder()
                .addCategoryExclusion(adBundle.getString("excl_cat") ?: "")
                .addNetworkExtrasBundle(AdMobAdapter::class.java, adBundle).build(),
        )
    }

    /*
     * When Banner Ad is loaded, it is generally handled by the AdView
     * However, when using AdLoader and appRequest Option, then this is handled by a plain loadAd() method.
     * If successful the status, WBMDAd would be provided to the client.
     * If not successful, a failure message would be sent to the client with corresponding
     * If blockerSize is provided during ad request, then it'll also same as above.
     * @param adRequest Request from the publisher
     * @param adView AdManagerAdView that has been loaded from the ad request
     * @param listener listener provided by the ad caller
     * @param context Context provided by the ad caller
     */
    internal fun handleBannerAdLoaded(
        adRequest: WBMDAdRequest,
        adView: AdManagerAdView,
        listener: IAdListener,
        context: Context
    ) {
        // A loaded banner that reports no size is treated as a failure rather than delivered to
        // the client.
        val adSize = adView.adSize
        if (adSize == null) {
            // Invalid ad size provided... Notify the caller.
            eventListener?.onBannerAdFailed(
                adRequest,
                LoadAdError(-99, "invalid size", "", null, null)
            )
            listener.onAdFailed(AdContainer(AdStatus.failed), -99)
        } else {
            // Retrieve keys for Blocker sizes and give a default key of 1x1
            val blockAdSizeArray = mutableListOf<AdSize>().apply {
                // A 1x1 creative is always treated as a blocker, even when no blocker sizes are
                // configured.
                add(AdSize(1, 1))
                adConversions?.getBlockerAdSize()?.run {
                    addAll(this)
                }
            }
            // A size in the blocker list produces a loaded container with no ad. That means a
            // later app event has no WBMDAd whose appEvent can be updated.
            val adContainer =
                if (blockAdSizeArray.contains(adSize)) {
                    // Blocker sizes are handed to the impression handler and delivered without an ad
                    adImpressionHandler.handle(adRequest, adView, context)
                    AdContainer(
                        status = AdStatus.loaded
                    ).also {
                        listener.onAdLoaded(it)
                    }
                } else {
                    // requested ad size is not a blocker size, so allow the flow to continue.

                    // Checking if an override exists based on the provided size.
                    adConversions?.getAdConversionSizes(context)?.let { confMap ->
                        confMap[adSize]?.let {
                            // The conversion map is keyed by the size that was actually served,
                            // and the view is resized only when that exact size has an entry.
                            adView.setAdSizes(it)
                        }
                    }

                    AdContainer(
                        status = AdStatus.loaded,
                        ad = WBMDAd(
                            adManagerAdView = adView, nativeCustomFormatAdDataContainer = null, originalAdSize = adSize, posValue = adRequest.adParams.posValue
                        )
                    ).also {
                        listener.onAdLoaded(it)
                    }
                }
            // Notify the debug tool that a banner ad request was successful
            eventListener?.onBannerAdReceived(adRequest, adView)
            // Supply AppEventListener
            adView.appEventListener = appEventListener(adContainer, adRequest, context, listener)
        }
    }

    /*
     * AdListener setup to have methods respond to the AdLoader (banner ad only) or AdView (banner + custom native)
     * AdClicked and AdImpression are wrapped with debug events
     * AdFailed works for using the Listener to notify the client, and debug tool if is being used
     * AdLoaded executes only from the entry-point of AdView. As AdLoader is using a planner loadAd for Banner Ads, which does not leverage on the same listener callback.
     * @param adRequest Request from the publisher
     * @param adView AdManagerAdView that has been loaded from the ad request
     * @param listener listener provided by the ad caller
     * @param context Context provided by the ad caller
     */
    private fun getAdListener(
        adRequest: WBMDAdRequest,
        adView: AdManagerAdView?,
        listener: IAdListener,
        context: Context,
        isCombinedRequest: Boolean
    ): AdListener {
        return object : AdListener() {
            /*
             * Generally leveraged when ad is using AdView
             */
            override fun onAdLoaded() {
                super.onAdLoaded()
                if (adView != null)
                    handleBannerAdLoaded(adRequest, adView, listener, context)
            }

            /*
             * If using the debug tool we need to add the debug events to the various handlers to get an accurate tracking of the ad.
             * Listener callbacks to the client remains functional.
             */
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                // The client is notified before the debug tool, and the error code from the SDK is
                // passed through unchanged.
                listener.onAdFailed(AdContainer(AdStatus.failed), adError.code)
                if (isCombinedRequest) {
                    // Notify the debug tool that a combined custom native + banner ad load request has failed
                    eventListener?.onCombinedBannerAndNativeCustomAdRequestFailed(
                        adRequest,
                        adError
                    )
                } else {
                    // Notify the debug tool that a banner ad load request has failed
                    eventListener?.onBannerAdFailed(adRequest, adError)
                }
            }

            override fun onAdClicked() {
                super.onAdClicked()
                // Notify the debug tool that a click has been recorded
                eventListener?.onAdClickRecorded(adRequest)
            }

            override fun onAdImpression() {
                super.onAdImpression()
                // manually update the impression state
                adRequest.impressionStateFlow.value = WBMDAdImpressionState.Recorded
                // Notify the debug tool that an impression has been recorded
                eventListener?.onAdImpressionRecorded(adRequest)
            }
        }
    }

    companion object {
        // DEBUG TOOL
        internal var eventListener: IAdManagerEventListener? = null

        /**
         * Initializes the Google Mobile Ads SDK.
         * This function MUST be called to setup any initial data that is needed to make a clean entry for ads.
         * @param context Provide the application context when initializing the SDK.
         * @param onInitialized Called after the Google Mobile Ads SDK completes the initialization process.
         */
        internal fun configure(context: Context, onInitialized: (() -> Unit)?) {
            // Ad loading depends on this initialization, so it needs to run before the first
            // loadAd call.
            MobileAds.initialize(context) {
                val statusMap: MutableMap<String, AdapterStatus> = it.adapterStatusMap
                for (adapter in statusMap.keys) {
                    val status = statusMap[adapter]
                    Log.d(
                        "WBMDAdManager",
                        String.format(
                            "key = %s, state = %s, desc = %s",
                            adapter,
                            status!!.initializationState.name,
                            status.description
                        )
                    )
                }
                // The callback runs only after every adapter status has been logged, inside the
                // SDK's initialization-complete callback.
                onInitialized?.invoke()
            }
        }

        internal fun getAdExtrasBundle(adParams: IAdParams): Bundle {
            return Bundle().apply {
                // Entries with null values are skipped rather than written into the bundle.
                getADParamsMap(adParams).takeIf { it.isNotEmpty() }
                    ?.forEach { entry ->
                        entry.value?.let { putString(entry.key, it) }
                    }
            }
        }
        fun getADParamsMap(adParams: IAdParams): HashMap<String, String> {
            // A new map is created when no params are supplied, so the result always contains at
            // least "pos".
            val paramsDictionaryList = adParams.aDParams ?: HashMap()

            // An explicit "pos" in the params wins. Otherwise posValue is used, so a posValue of
            // 101 becomes "pos" = "101".
            if (!paramsDictionaryList.containsKey("pos"))
                paramsDictionaryList["pos"] = adParams.posValue.toString()

            return paramsDictionaryList
        }
    }
}
