package com.welrafen.onetrust.model

/**
 * How much of the screen the consent banner takes.
 */
enum class BannerHeightRatio(val heightRatio: String) {
    ONE_THIRD("one_third"),
    HALF("one_half"),
    TWO_THIRD("two_third"),
    FULL("full")
}
