package com.welrafen.ads.appearance

import android.content.Context
import com.welrafen.ads.utils.SingletonHolder

/**
 * Built only through the companion SingletonHolder, which receives the private constructor as its
 * factory.
 */
class WBMDAdAppearance private constructor(context: Context) {
    /// Appearance for inline returns same class as other content types for now.
    internal val inlineContentViewAppearance =
            WBMDAdContentViewAppearance(context)

    /// Appearance for sticky banner returns same class as other content types for now.
    internal val stickyContentViewAppearance =
            WBMDAdContentViewAppearance(context)

    /// Appearance for share through
    internal val shareThroughViewAppearance =
            WBMDShareThroughAppearance(context)

    /** Appearance for NativeConnect Large graphic ad */
    internal val largeGraphicAppearance =
            WBMDNativeConnectLargeGraphicAdViewAppearance(context)

    /** Appearance for NativeConnect Small graphic ad */
    internal val smallGraphicAppearance =
            WBMDNativeConnectSmallGraphicAdViewAppearance(context)

    /** Appearance for Manufacturer Services Native ad */
    internal val manufacturerServicesAppearance =
            WBMDManufacturerServicesNativeAdAppearance(context)

    /** Appearance for Funded Driver Text ad */
    internal val fundedDriverAppearance =
            WBMDFundedDriverTextAdViewAppearance(context)

    /** Appearance for Headline Text ad*/
    private val headlineAppearance =
            WBMDHeadlineTextAdViewAppearance(context)

    /**
     * The Context handed to this factory is the one every appearance below resolves its colors,
     * fonts and sizes from, once, during construction.
     */
    companion object : SingletonHolder<WBMDAdAppearance, Context>(::WBMDAdAppearance)
}
