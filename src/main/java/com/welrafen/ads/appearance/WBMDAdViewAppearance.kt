package com.welrafen.ads.appearance

/**
 * Base of the appearance of each kind of ad view.
 */
abstract class WBMDAdViewAppearance
