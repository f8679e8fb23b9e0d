package com.obtador.readbyqxmd.ads

import android.content.Context
import com.obtador.readbyqxmd.util.ObscuredSharedPreferences

/**
 * The user's personalised-ads choice (from the consent category), kept in the app's preferences as
 * "true" or "false"; an empty or missing value counts as not allowed.
 */
object AdUtils {
    fun personalizedAdsKey(context: Context): String = context.packageName + ".personalized_ads"

    fun isPersonalizedAdsEnabled(context: Context): Boolean =
        ObscuredSharedPreferences.get(context).getString(personalizedAdsKey(context), "") == "true"

    fun setPersonalizedADsStatus(context: Context, enabled: Boolean) {
        ObscuredSharedPreferences.get(context).edit().putString(personalizedAdsKey(context), enabled.toString()).apply()
    }
}
