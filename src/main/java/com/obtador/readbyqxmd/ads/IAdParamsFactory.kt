package com.obtador.readbyqxmd.ads

import android.content.Context
import com.obtador.readbyqxmd.model.api.response.APIPromotion
import com.welrafen.ads.IAdParams

/**
 * Builds the ad request of each ad slot of the app.
 */
interface IAdParamsFactory {
    enum class AdType {
        /** The banner at the bottom of a promoted paper's abstract. */
        STICKY,
        /** The ads between the rows of a list. */
        INLINE
    }

    fun getAdParams(context: Context?, adType: AdType, promotion: APIPromotion?): IAdParams
}
