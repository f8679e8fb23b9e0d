/*
 * Wraps one loaded ad, either a banner AdManagerAdView or a native custom format container, and
 * builds the view tree that shows it. adContainerLayout creates a new wrapper, adds the optional
 * close header, inserts the ad view and starts a main-thread coroutine that copies each
 * AdAppEventAdInfo from appEvent into the wrapper. destroy releases the ad objects and cancels the
 * scope, which stops those collectors. Tapping the close header calls destroy after hiding the
 * container.
 */
package com.welrafen.ads.model

import android.content.Context
import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.welrafen.ads.manager.WBMDAdAppEventSupport
import com.welrafen.ads.nativecustomformat.NativeCustomFormatAdDataContainer
import com.welrafen.ads.view.AdContainerLayoutWrapper
import com.welrafen.ads.view.AdHeaderLayoutWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class WBMDAd(
    private val adManagerAdView: AdManagerAdView?,
    private val nativeCustomFormatAdDataContainer: NativeCustomFormatAdDataContainer?,
    private val originalAdSize: AdSize?,
    private val posValue: Int
) {
    private val TAG = "WBMDAd"

    /**
     * After destroy cancels this scope, any later launch is cancelled at once, so containers built
     * afterwards get no event updates.
     */
    private val wbmdAdScope = CoroutineScope(Dispatchers.Main)

    /**
     * Starts as null; collectLatest first receives the current value, so a newly built container
     * gets the latest event, while null and other event types are skipped.
     */
    internal val appEvent = MutableStateFlow<WBMDAdAppEventSupport?>(null)

    init {
        // This only logs; the failure surfaces later as an exception in getOrCreateAdView.
        if (adManagerAdView == null && nativeCustomFormatAdDataContainer == null) {
            Log.e(TAG, "adManagerAdView and nativeCustomFormatAdDataContainer cannot both be null")
        }
    }

    /**
     * Get the root view of the ad container layout.
     */
    fun adView(context: Context): View {
        return adContainerLayout(context).adContainerLayout.rootView
    }

    @Deprecated(
        replaceWith = ReplaceWith("adView(context)", "com.welrafen.ads.model.WBMDAd.adView"),
        message = "Changed to adView() to fix sizing issues"
    )
    fun adContainerLayout(context: Context): AdContainerLayoutWrapper {
        val container = AdContainerLayoutWrapper(context, posValue)
        // The ad label shows only when addCloseHeader returns false and the ad is not native.
        container.adLabelVisibility = !AdHeaderLayoutWrapper().addCloseHeader(
            originalAdSize,
            container.adContainerLayout
        ) {
            // The close lambda reads adCloseEvent when tapped, so a callback set after the layout
            // was built is still used.
            adCloseEvent?.invoke()
            container.adContainerLayout.visibility = View.GONE
            destroy()
        } && !isNativeAd()
        container.addAdView(getOrCreateAdView())
        wbmdAdScope.launch {
            appEvent.collectLatest { event ->
                if (event is AdAppEventAdInfo) container.appEventAdInfo = event
            }
        }
        return container
    }

    fun isNativeAd(): Boolean {
        return nativeCustomFormatAdDataContainer != null
    }

    /**
     * Get the base Ad view.
     */
    private fun getOrCreateAdView(): View {
        // A banner view wins when both are given; with neither, this throws
        // IllegalArgumentException.
        return adManagerAdView ?: nativeCustomFormatAdDataContainer?.buildView
        ?: throw IllegalArgumentException("nativeCustomFormatAdDataContainer cannot be null")
    }

    // the header layout wrapper has an optional close button, if we want to use that as
    // a callback we add it here
    private var adCloseEvent: (() -> Unit)? = null
    fun setAdHeaderCloseClickedEvent(closeEvent: () -> Unit) {
        adCloseEvent = closeEvent
    }

    fun destroy() {
        // Both objects are released if both were supplied.
        adManagerAdView?.destroy()
        nativeCustomFormatAdDataContainer?.nativeCustomFormatAd?.destroy()
        wbmdAdScope.cancel()
    }
}
