package com.welrafen.ads.nativecustomformat.model

/**
 * Asset names of the manufacturer services custom format.
 */
enum class WBMDManufacturerServicesNativeAdModel(val key: String) {
    Title("Title"),
    Label("Label"),
    Body("Body"),
    AppClick("AppClick")
}
