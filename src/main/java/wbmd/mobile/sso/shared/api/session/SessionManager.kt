package wbmd.mobile.sso.shared.api.session

import android.content.Context
import android.content.SharedPreferences

/**
 * The SSO session: its values are kept in memory and, once a context is known, in the app's
 * preferences, so a session outlives the process. Session cookies are kept as one
 * "name=value; name2=value2" string.
 */
object SessionManager {
    private const val PREFS = "wbmd_sso_session"
    private val values = HashMap<SessionKey, String>()
    private var prefs: SharedPreferences? = null

    @Synchronized
    fun init(context: Context) {
        if (prefs != null) return
        prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).also { p ->
            SessionKey.values().forEach { key -> p.getString(key.name, null)?.let { values.putIfAbsent(key, it) } }
        }
    }

    @Synchronized
    fun get(key: SessionKey): String? = values[key]

    @Synchronized
    fun put(key: SessionKey, value: String?) {
        if (value == null) values.remove(key) else values[key] = value
        prefs?.edit()?.apply { if (value == null) remove(key.name) else putString(key.name, value) }?.apply()
    }

    /** The session cookies as name to value. */
    @Synchronized
    fun getSessionCookies(): Map<String, String> =
        get(SessionKey.SESSION_COOKIES)?.split(";")?.mapNotNull { pair ->
            val i = pair.indexOf('=')
            if (i <= 0) null else pair.substring(0, i).trim() to pair.substring(i + 1).trim()
        }?.toMap() ?: emptyMap()

    /** Ends the session: every value and cookie is forgotten. */
    @Synchronized
    fun clear() {
        values.clear()
        prefs?.edit()?.clear()?.apply()
    }
}
