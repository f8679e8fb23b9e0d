package com.welrafen.ads.nativecustomformat

import android.content.Context

import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.welrafen.ads.IAppEventListener
import com.welrafen.ads.manager.INativeAdEventListener
import com.welrafen.ads.nativecustomformat.view.WBMDNativeConnectLargeGraphicAdView
import com.welrafen.ads.nativecustomformat.view.WBMDNativeConnectSmallGraphicAdView
import com.welrafen.ads.nativecustomformat.view.WBMDNativeManufacturerAdView
import com.welrafen.ads.nativecustomformat.view.WBMDNativeTextAdView
import com.welrafen.ads.nativecustomformat.viewmodel.WBMDManufacturerAdViewModel
import com.welrafen.ads.nativecustomformat.viewmodel.WBMDNativeConnectLargeGraphicAdViewModel
import com.welrafen.ads.nativecustomformat.viewmodel.WBMDNativeConnectSmallGraphicAdViewModel
import com.welrafen.ads.nativecustomformat.viewmodel.WBMDNativeTextAdViewModel

/**
 * Creates styled Native Content Ads from NativeCustomFormatAd payloads.
 */
class WBMDNativeConnectAd {
    /**
     * Factory methods that wrap a NativeCustomFormatAd in a styled view. Each returns the payload
     * together with the built view.
     */
    companion object  {

        /**
         * Create a WBMDNativeTextAdView from a NativeCustomFormatAd payload
         *
         * @param nativeCustomFormatAd    payload for the ad
         * @param posValue                value of the POS this ad is targeting
         * @param context                 context for resources
         * @param nativeAdEventListener   listener to receive interaction callbacks on the provided ad instance
         */
        fun createTextAd(nativeCustomFormatAd: NativeCustomFormatAd,
                           posValue: String,
                           context: Context,
                           nativeAdEventListener: INativeAdEventListener?): NativeCustomFormatAdDataContainer {

            // The view model is built first because the view takes it as a constructor argument.
            val textAdViewModel = WBMDNativeTextAdViewModel(nativeCustomFormatAd, nativeAdEventListener)
            val textAdView = WBMDNativeTextAdView(context, posValue, textAdViewModel)

            // The container keeps the original payload next to the rendered view, so callers get
            // both from one value.
            return NativeCustomFormatAdDataContainer(nativeCustomFormatAd,
                textAdView.toView()
            )
        }

        /**
         * Create one of the Native Connect style ads based on the contents of the payload
         *
         * @param nativeCustomFormatAd    payload for the ad
         * @param posValue                value of the POS this ad is targeting
         * @param context                 context for resources
         * @param nativeAdEventListener   listener to receive interaction callbacks on the provided ad instance
         */
        fun createNativeConnectAd(nativeCustomFormatAd: NativeCustomFormatAd,
                           posValue: String,
                           context: Context,
                           nativeAdEventListener: INativeAdEventListener?): NativeCustomFormatAdDataContainer {
            // NativeConnectStyler chooses the style from the POS value and the payload. Each
            // branch below builds the matching view model and view.
            val nativeConnectStyleAd = NativeConnectStyler.pickRandomNativeStyle(posValue, nativeCustomFormatAd)

            // The when is used as a value, so it must cover every NativeConnectStyleAd case. A new
            // style needs a branch here before this compiles.
            val view = when (nativeConnectStyleAd) {
                NativeConnectStyleAd.TEXT_AD -> {
                    val textAdViewModel = WBMDNativeTextAdViewModel(nativeCustomFormatAd, nativeAdEventListener)
                    // The text style is the only one here that receives posValue.
                    WBMDNativeTextAdView(context, posValue, textAdViewModel)
                }

                NativeConnectStyleAd.GRAPHIC_DRIVER_SMALL_AD -> {
                    val smallGraphicAdViewModel = WBMDNativeConnectSmallGraphicAdViewModel(nativeCustomFormatAd, nativeAdEventListener)
                    WBMDNativeConnectSmallGraphicAdView(context, smallGraphicAdViewModel)
                }

                NativeConnectStyleAd.GRAPHIC_DRIVER_LARGE_AD -> {
                    val largeGraphicAdViewModel = WBMDNativeConnectLargeGraphicAdViewModel(nativeCustomFormatAd, nativeAdEventListener)
                    WBMDNativeConnectLargeGraphicAdView(context, largeGraphicAdViewModel)
                }
            }

            // All three view types expose toView(), so the chosen style is converted the same way.
            return NativeCustomFormatAdDataContainer(nativeCustomFormatAd,
                view.toView())
        }

        /**
         * Create a Manufacturer-based Native Content Ad
         *
         * @param nativeCustomFormatAd    payload for the ad
         * @param context                 context for resources
         * @param appEventListener        listener to receive interaction app event callbacks on the provided ad instance
         * @param nativeAdEventListener   listener to receive interaction callbacks on the provided ad instance
         */
        fun createManufacturerAd(nativeCustomFormatAd: NativeCustomFormatAd,
                                 context: Context,
                                 appEventListener: IAppEventListener?,
                                 nativeAdEventListener: INativeAdEventListener?): NativeCustomFormatAdDataContainer {

            // App events are forwarded with the captured context and a null last argument. When
            // appEventListener is null, these events are dropped without error.
            val manufacturerAdViewModel = WBMDManufacturerAdViewModel(nativeCustomFormatAd,
                { event, info -> appEventListener?.onAppEvent(context, event, info, null) },
                nativeAdEventListener)
            val manufacturerAdView = WBMDNativeManufacturerAdView(context, manufacturerAdViewModel)

            return NativeCustomFormatAdDataContainer(nativeCustomFormatAd,
                manufacturerAdView.toView()
            )
        }

    }
}
