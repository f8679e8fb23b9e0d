/*
 * Persists debug ad settings and their override flags in a private SharedPreferences file and
 * rebuilds request parameters from them. getSavedParams parses the stored parameter JSON, banner
 * sizes and custom format IDs into an AdDebugAdParams. getOverriddenParamsIfAvailable then merges
 * those saved values, field by field, into parameters the app supplies, following the four
 * override flags. Every getter reads the preference file again, so no value is cached in this
 * object.
 */
package com.welrafen.ads.debug.sample.model

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.ads.AdSize
import com.welrafen.ads.IAdParams
import org.json.JSONArray
import org.json.JSONObject

class AdDebugStore(context: Context) {

  private val preferences: SharedPreferences = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)

  /**
   * Setters write with apply, which updates the in-memory preferences at once and saves to disk
   * asynchronously; the string getters return null for a key that was never set.
   */
  var adUnit: String?
    set(value) = preferences.edit().putString(PREFERENCE_AD_UNIT, value).apply()
    get() = preferences.getString(PREFERENCE_AD_UNIT, null)
  var adParameters: String?
    set(value) = preferences.edit().putString(PREFERENCE_AD_PARAMS, value).apply()
    get() = preferences.getString(PREFERENCE_AD_PARAMS, null)
  var adBannerSize: String?
    set(value) = preferences.edit().putString(PREFERENCE_AD_BANNER_SIZE, value).apply()
    get() = preferences.getString(PREFERENCE_AD_BANNER_SIZE, null)
  var adCustomFormatIds: String?
    set(value) = preferences.edit().putString(PREFERENCE_AD_CUSTOM_FORMAT_IDS, value).apply()
    get() = preferences.getString(PREFERENCE_AD_CUSTOM_FORMAT_IDS, null)
  /**
   * The override flags default to false, so no saved value replaces an original one until its flag
   * is set.
   */
  var adUnitOverridden: Boolean
    set(value) = preferences.edit().putBoolean(PREFERENCE_AD_UNIT_OVERRIDDEN, value).apply()
    get() = preferences.getBoolean(PREFERENCE_AD_UNIT_OVERRIDDEN, false)
  var adParametersOverridden: Boolean
    set(value) = preferences.edit().putBoolean(PREFERENCE_AD_PARAMS_OVERRIDDEN, value).apply()
    get() = preferences.getBoolean(PREFERENCE_AD_PARAMS_OVERRIDDEN, false)
  var adBannerSizeOverridden: Boolean
    set(value) = preferences.edit().putBoolean(PREFERENCE_AD_BANNER_SIZE_OVERRIDDEN,
      value).apply()
    get() = preferences.getBoolean(PREFERENCE_AD_BANNER_SIZE_OVERRIDDEN, false)
  var adCustomFormatIdsOverridden: Boolean
    set(value) = preferences.edit().putBoolean(PREFERENCE_AD_CUSTOM_FORMAT_IDS_OVERRIDDEN,
      value).apply()
    get() = preferences.getBoolean(PREFERENCE_AD_CUSTOM_FORMAT_IDS_OVERRIDDEN, false)

  companion object {
    private const val PREFERENCE_FILE_NAME = "AdDebugStorePreferenceFile"
    private const val PREFERENCE_AD_UNIT = "adDebugAdUnit"
    private const val PREFERENCE_AD_PARAMS = "adDebugAdParameters"
    private const val PREFERENCE_AD_BANNER_SIZE = "adDebugAdBannerSize"
    private const val PREFERENCE_AD_CUSTOM_FORMAT_IDS = "adDebugAdCustomFormatIDs"
    private const val PREFERENCE_AD_UNIT_OVERRIDDEN = "adDebugAdUnitOverridden"
    private const val PREFERENCE_AD_PARAMS_OVERRIDDEN = "adDebugAdParametersOverridden"
    private const val PREFERENCE_AD_BANNER_SIZE_OVERRIDDEN = "adDebugAdBannerSizeOverridden"
    private const val PREFERENCE_AD_CUSTOM_FORMAT_IDS_OVERRIDDEN = "adDebugAdCustomFormatIdsOverridden"
  }

  /**
   * Returns null when the ad unit or the parameter JSON is missing, or when any parse step throws,
   * because the whole body sits inside one catch.
   */
  fun getSavedParams(): IAdParams? {
    try {
      val adUnitAd = adUnit ?: return null
      val paramString = adParameters ?: return null

      val jsonParams = JSONObject(paramString)
      // The parameter object must hold a pos entry readable as an int; if it is missing, getInt
      // throws and the method returns null.
      val pos = jsonParams.getInt("pos")
      val bannerSizesString = adBannerSize
      var sizes: ArrayList<AdSize>? = null
      // Sizes stay null when the stored string is null or empty, but a non-empty array with no
      // valid entries gives an empty list.
      if (!bannerSizesString.isNullOrEmpty()) {
        sizes = ArrayList()
        val jsonSizesArray = JSONArray(adBannerSize)
        for (i in 0 until jsonSizesArray.length()) {
          val sizeString = jsonSizesArray.get(i).toString()
          // Each entry is split on x, so "320x50" becomes AdSize(320, 50); entries that do not
          // split into exactly two parts are skipped, while a non-numeric part makes toInt throw
          // and the whole result null.
          val sizeDimensions = sizeString.split("x")
          if (sizeDimensions.size == 2) {
            val width = sizeDimensions[0].toInt()
            val height = sizeDimensions[1].toInt()
            sizes.add(AdSize(width, height))
          }
        }
      }

      // Every key, pos included, is copied into the extra data map; getString turns non-string
      // JSON values into their string form.
      val params = HashMap<String, String>()
      jsonParams.keys().forEach { key ->
        val value = jsonParams.getString(key)
        params[key] = value
      }
      val ctFormatIdsString = adCustomFormatIds
      var ctFormatIds: Array<String>? = null
      // The stored JSON array of IDs becomes a string array of the same length, and an unset or
      // empty value leaves the IDs null.
      if (!ctFormatIdsString.isNullOrEmpty()) {
        val jsonCTFormatIdsArray = JSONArray(adCustomFormatIds)
        val ids = jsonCTFormatIdsArray.length()
        ctFormatIds = Array(ids) { jsonCTFormatIdsArray.getString(it) }
      }

      return AdDebugAdParams(adUnitAd, pos, sizes?.toTypedArray(), ctFormatIds, params)
    } catch (e: Exception) {
      return null
    }
  }

  /**
   * Returns the original parameters unchanged when no complete saved set parses. Otherwise each
   * field is taken from the saved set only when its flag is on. For example, with only
   * adUnitOverridden true, the saved ad unit is paired with the original pos, parameters, sizes
   * and format IDs.
   */
  fun getOverriddenParamsIfAvailable(originalAdParams: IAdParams): IAdParams {
    val savedParams = getSavedParams() ?: return originalAdParams
    val adUnit = if (adUnitOverridden) savedParams.adUnitID else originalAdParams.adUnitID
    val adParams = if (adParametersOverridden) savedParams.aDParams else originalAdParams.aDParams
    // pos follows the parameters flag because it is read from the same stored JSON as the extra
    // data.
    val pos = if (adParametersOverridden) savedParams.posValue else originalAdParams.posValue
    val adSizes = if (adBannerSizeOverridden) savedParams.adSizes else originalAdParams.adSizes
    val adFormatIds = if (adCustomFormatIdsOverridden) savedParams.nativeTemplates else originalAdParams.nativeTemplates
    return AdDebugAdParams(adUnit, pos, adSizes, adFormatIds, adParams)
  }
}
