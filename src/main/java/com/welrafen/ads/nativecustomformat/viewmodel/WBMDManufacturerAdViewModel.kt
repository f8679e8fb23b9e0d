/*
 * Exposes a manufacturer-services custom native ad to a view. It reads the title, label, body and
 * click URL assets once at construction and sets each visibility flag from whether its text is
 * non-empty. It records an impression when constructed. A tap notifies the optional listener, then
 * reports the click URL through the injected sendEvent callback.
 */
package com.welrafen.ads.nativecustomformat.viewmodel

import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.welrafen.ads.manager.INativeAdEventListener
import com.welrafen.ads.nativecustomformat.WBMDCustomNativeAdFormatSupport
import com.welrafen.ads.nativecustomformat.model.WBMDManufacturerServicesNativeAdModel
import com.welrafen.ads.utils.extentions.string

class WBMDManufacturerAdViewModel(override val nativeCustomFormatAd: NativeCustomFormatAd,
                                private val sendEvent: (eventName: String, eventData: String) -> Unit,
                                override val listener: INativeAdEventListener?
) : WBMDNativeAdBaseViewModel(), WBMDCustomNativeAdFormatSupport {

    val title: String = nativeCustomFormatAd.string(WBMDManufacturerServicesNativeAdModel.Title)
    val titleVisibility = title.isNotEmpty()
    var label: String = nativeCustomFormatAd.string(WBMDManufacturerServicesNativeAdModel.Label)
    val labelVisibility = label.isNotEmpty()
    val body: String = nativeCustomFormatAd.string(WBMDManufacturerServicesNativeAdModel.Body)
    val bodyVisibility = body.isNotEmpty()
    private val clickURL = nativeCustomFormatAd.string(WBMDManufacturerServicesNativeAdModel.AppClick)

    /**
     * This runs after all the property initializers above, so the impression is recorded once per
     * view model instance, after the assets are read.
     */
    init {
        nativeCustomFormatAd.recordImpression()
    }

    fun onNativeAdViewTapped() {
        listener?.onNativeAdTapped(nativeCustomFormatAd)
        val info = "{\"mmodule\":\"native\",\"mlink\":\"link\",\"exiturl\":\"${clickURL}\"}"
        sendEvent("sendBIEvent", info)
    }
}
