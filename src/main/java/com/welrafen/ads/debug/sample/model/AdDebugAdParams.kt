/*
 * Exposes a fixed set of ad request values through IAdParams, serving the private ad unit and
 * extra data map from its interface getters.
 */
package com.welrafen.ads.debug.sample.model

import com.google.android.gms.ads.AdSize
import com.welrafen.ads.IAdParams

class AdDebugAdParams(
  private val adUnit: String,
  override val posValue: Int,
  override val adSizes: Array<AdSize>?,
  override val nativeTemplates: Array<String>?,
  private val additionalAdData: HashMap<String, String>?
) : IAdParams {

  override val adUnitID: String
    get() = adUnit

  override val aDParams: HashMap<String, String>?
    get() = additionalAdData
}
