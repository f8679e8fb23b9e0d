/*
 * Builds a map from placeholder ad sizes to replacement sizes that span the screen width in dp,
 * and also reports one blocker size. The width is the activity window's pixel width divided by the
 * display density, and it falls back to -1 on any failure.
 */
package com.welrafen.ads.debug.sample.adconversion

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import com.google.android.gms.ads.AdSize
import com.welrafen.ads.IAdConversions

class SampleAdConversion : IAdConversions {

    override fun getBlockerAdSize(): Array<AdSize> = arrayOf(AdSize(1, 3))

    override fun getAdConversionSizes(context: Context?): HashMap<AdSize, AdSize> {
        val displayWidthInDp = getDisplayWidthInDp(context)
        return hashMapOf(
            AdSize(3, 3) to AdSize(displayWidthInDp, 80),
            AdSize(3, 1) to AdSize(displayWidthInDp, 400)
        )
    }

    /**
     * The result is truncated, so 1080 px at density 2.75 gives 392 dp. A null or non-Activity
     * context throws, and the catch returns -1, which then becomes the width of both converted
     * sizes.
     */
    private fun getDisplayWidthInDp(context: Context?): Int =
        try {
            ((context as Activity).windowManager.defaultDisplay.width / getScreenDensity(context)).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }

    private fun getScreenDensity(mContext: Context?): Float {

        // A null context fails this cast and throws here.
        val manager = mContext?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = manager.defaultDisplay

        val displayMetrics = DisplayMetrics()

        if (display != null) {
            display.getMetrics(displayMetrics)
        }
        return displayMetrics.density
    }
}
