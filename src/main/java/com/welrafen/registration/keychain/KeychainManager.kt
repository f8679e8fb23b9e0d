package com.welrafen.registration.keychain

import android.content.Context
import wbmd.mobile.sso.shared.api.session.SessionKey
import wbmd.mobile.sso.shared.api.session.SessionManager

/**
 * The registration library's view of the signed-in user: a user is logged in while the SSO
 * session holds an auth token.
 */
object KeychainManager {
    fun isUserLoggedIn(context: Context): Boolean {
        SessionManager.init(context)
        return !SessionManager.get(SessionKey.AUTH_TOKEN).isNullOrEmpty()
    }
}
