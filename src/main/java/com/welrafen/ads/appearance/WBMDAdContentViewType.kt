package com.welrafen.ads.appearance

/**
 * Types of ad content views.
 */
enum class WBMDAdContentViewType {
    /**
     * Inline and StickyBanner both use WBMDAdContentViewAppearance in WBMDAdAppearance;
     * ShareThrough has its own appearance class.
     */
    Inline,
    StickyBanner,
    ShareThrough
}
