package com.welrafen.ads.appearance

import android.content.Context
import android.view.View

/**
 * A hidden ad label is GONE rather than INVISIBLE, so it takes no layout space.
 */
class WBMDShareThroughAppearance(context: Context) : WBMDAdContentViewAppearance(context) {
    // Maps whether the ad label should show to a view visibility value
    override val adLabelVisibility: (Boolean) -> Int = { if (it) View.VISIBLE else View.GONE }
}
