package com.welrafen.ads

import android.content.Context
import com.google.android.gms.ads.AdSize

/**
 * Size policies of the host app: sizes that only block the slot, and served sizes that are shown
 * at another size.
 */
interface IAdConversions {
    fun getBlockerAdSize(): Array<AdSize>
    fun getAdConversionSizes(context: Context?): HashMap<AdSize, AdSize>
}
