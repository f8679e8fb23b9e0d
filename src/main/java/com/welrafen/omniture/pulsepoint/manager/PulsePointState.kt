/*
 * Holds process-wide PulsePoint state in a singleton: a user-data map plus flags and ids with
 * private setters. Here, only isEU has a public setter. updatePulsePointPrivacy reads IAB consent
 * strings from the default shared preferences and leaves either a "gdpr_consent" key or a "gpp"
 * key in userData, removing the other.
 */
package com.welrafen.omniture.pulsepoint.manager

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import java.util.HashMap

object PulsePointState {

    internal val userData: HashMap<String, String?> = HashMap()

    internal var isEU: Boolean = false
        private set
    internal var enabled: Boolean = false
        private set
    internal var pulsePointToken: String = ""
        private set
    internal var pulsePointId: String = ""
        private set
    internal var bundleId: String = ""
        private set

    fun addPulsePointUserData(key: String, value: String?) {
        // An empty string is stored as null, so the key is kept with a null value rather than
        // being removed; a null input is stored as null as well.
        if (value != null && value == "") {
            userData[key] = null
        } else {
            userData[key] = value
        }
    }

    fun setIsEUCountry(isEUCountry: Boolean) {
        isEU = isEUCountry
    }

    fun updatePulsePointPrivacy(context: Context) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        if (isGDPRApplicable(preferences)) {
            // A missing TC string defaults to "", which addPulsePointUserData turns into a null
            // entry.
            addPulsePointUserData("gdpr_consent", preferences.getString("IABTCF_TCString", ""))
            userData.remove("gpp")
        } else {
            addPulsePointUserData("gpp", preferences.getString("IABGPP_HDR_GppString", null))
            userData.remove("gdpr_consent")
        }
    }

    // GDPR is considered applicable when the IABTCF_gdprApplies value is positive;
    // a missing IABTCF_gdprApplies value counts as not applicable.
    private fun isGDPRApplicable(preferences: SharedPreferences): Boolean {
        return preferences.getInt("IABTCF_gdprApplies", -1) > 0
    }
}
