/*
 * Stores and reads string settings in the private "settings" preferences file. With a null
 * context, saving does nothing and reading returns the default.
 */
package com.welrafen.omniture.utils

import android.content.Context

class SharedPreferencesManager(private val context: Context?) {
    private val mSettingsPREFS = "settings"

     fun saveSetting(key: String, value: String?) {
        context?.apply {
            val sp = getSharedPreferences(mSettingsPREFS, Context.MODE_PRIVATE)
            val spe = sp?.edit()
            spe?.putString(key, value)
            // apply updates the in-memory preferences at once and writes to disk later, so an
            // immediate getSetting sees the new value.
            spe?.apply()
        }
    }

    /**
     * Returns defValue when the context is null or the key is absent; otherwise it returns the
     * stored string.
     */
    fun getSetting(key: String, defValue: String?): String? {
        context?.apply {
            val sp = getSharedPreferences(mSettingsPREFS, Context.MODE_PRIVATE)
            if (sp != null) {
                if (sp.contains(key)) {
                    return sp.getString(key, defValue)
                }
            }
        }
        return defValue
    }
}
