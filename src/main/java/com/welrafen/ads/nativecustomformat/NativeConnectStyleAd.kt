package com.welrafen.ads.nativecustomformat

/**
 * The looks a Native Connect ad can take.
 */
enum class NativeConnectStyleAd {
    TEXT_AD,
    GRAPHIC_DRIVER_SMALL_AD,
    GRAPHIC_DRIVER_LARGE_AD
}
