package com.welrafen.ads.utils.extentions

import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.welrafen.ads.nativecustomformat.model.WBMDManufacturerServicesNativeAdModel
import com.welrafen.ads.nativecustomformat.model.WBMDNativeConnectAdModel

/** The text of an asset, "" when the ad has none. */
fun NativeCustomFormatAd.string(key: WBMDNativeConnectAdModel): String = getText(key.key)?.toString() ?: ""

fun NativeCustomFormatAd.string(key: WBMDManufacturerServicesNativeAdModel): String = getText(key.key)?.toString() ?: ""
