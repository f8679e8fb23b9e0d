package com.welrafen.omniture.utils

import android.content.Context

import com.adobe.mobile.Config
import com.adobe.mobile.MobilePrivacyStatus
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object  AdvertisingInfoManager {

    /**
     * Fetches and saves the advertising ID asynchronously.
     * @param activity - The activity context
     * @param onFetch - The callback to be executed when the advertising ID is fetched
     */
    fun fetchAndStoreAdvertisingID(activity: Context, onFetch: ((String) -> Unit)?) {
        // getAdvertisingIdInfo blocks, so it runs on the IO dispatcher. onFetch is invoked on that
        // background thread.
        GlobalScope.launch(Dispatchers.IO) {
            // Keeps this value when Play services fails, when ad tracking is limited, or when
            // privacy status is not opt-in.
            var idAppTracking: String? = "00000000-0000-0000-0000-000000000000"
            try {
                val adInfo: AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(activity)
                var isLimitAdTrackingEnabled = adInfo.isLimitAdTrackingEnabled
                if (!isLimitAdTrackingEnabled && Config.getPrivacyStatus() == MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_IN) {
                    idAppTracking = adInfo.id
                }
            } catch (e: IOException) {
                // Unrecoverable error connecting to Google Play services.
            } catch (e: GooglePlayServicesNotAvailableException) {
                // Google Play services is not available entirely.
            } catch (e: GooglePlayServicesRepairableException) {
            }
            // Saved even after a failure, which overwrites any real ID stored earlier.
            SharedPreferencesManager(activity).saveSetting("wapp.maid", idAppTracking)
            // adInfo.id may be null. Then onFetch is skipped, though the null was still saved.
            idAppTracking?.let { onFetch?.invoke(it) }
        }
    }

    fun getAdvertisingID(context:Context):String?{
        // Falls back to the same initial value that fetch uses when nothing is stored.
        return SharedPreferencesManager(context).getSetting("wapp.maid", "00000000-0000-0000-0000-000000000000")
    }

}
