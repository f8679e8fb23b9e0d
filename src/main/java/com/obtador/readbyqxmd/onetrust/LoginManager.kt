package com.obtador.readbyqxmd.onetrust

import android.content.Context

/**
 * The user id the consent profile is synced under. It is forgotten when the user signs out, so
 * the next user's consent is not synced to the previous profile.
 */
object LoginManager {
    private const val PREFS = "onetrust_login"
    private const val KEY_GUID = "guid"

    fun resetGUID(context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_GUID).apply()
    }
}
