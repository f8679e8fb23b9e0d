package com.obtador.readbyqxmd.util

import android.app.Activity
import android.content.Context
import android.webkit.CookieManager
import com.obtador.readbyqxmd.managers.DataManager
import com.obtador.readbyqxmd.managers.UserManager
import com.obtador.readbyqxmd.model.api.request.APIRequest
import com.welrafen.registration.keychain.KeychainManager
import wbmd.mobile.sso.shared.api.session.SessionManager

/**
 * The sign-in service's session on the app's side: its cookies go to the cookie store that the
 * web views and the API calls share, and the app's account is logged in with them
 * (DataManager.loginWithCookie).
 */
class SSOUtils {

    interface SSOCompletion {
        fun onCompletion(validationApproved: Boolean)
    }

    interface SSOProgress {
        fun onProgressChanged(inProgress: Boolean)
    }

    companion object {
        private const val VENDOR_SITE = "https://www.app-vendor.example"

        @Volatile
        private var migrationInProgress = false

        fun isMigrationInProgress(): Boolean = migrationInProgress

        /** Puts the session's cookies in the cookie store for the API and the vendor's site. */
        fun setSessionCookies() {
            val cookies = SessionManager.getSessionCookies()
            if (cookies.isEmpty()) return
            val manager = CookieManager.getInstance()
            for (url in listOfNotNull(APIRequest.getApiBaseUrl(), VENDOR_SITE)) {
                for ((name, value) in cookies) {
                    manager.setCookie(url, "$name=$value")
                }
            }
        }

        /**
         * Moves a signed-in user who is not yet migrated onto the sign-in service's session, once
         * a launch: a cookie login that marks the user migrated when it succeeds.
         */
        fun prepareUserSession(activity: Activity, completion: SSOCompletion, progress: SSOProgress) {
            val userManager = UserManager.getInstance()
            if (userManager.hasTriedSSOMigrationThisAppLaunch || !KeychainManager.isUserLoggedIn(activity)) {
                completion.onCompletion(false)
                return
            }
            userManager.hasTriedSSOMigrationThisAppLaunch = true
            migrationInProgress = true
            progress.onProgressChanged(true)
            loginWithSession { success ->
                if (success) userManager.setIsSSOMigratedUser(true)
                migrationInProgress = false
                progress.onProgressChanged(false)
                completion.onCompletion(success)
            }
        }

        /** Logs the app in again with the sign-in service's current session (e.g. after a profile change). */
        fun forceRefreshSession(context: Context, completion: SSOCompletion, progress: SSOProgress) {
            if (!KeychainManager.isUserLoggedIn(context)) {
                completion.onCompletion(false)
                return
            }
            progress.onProgressChanged(true)
            loginWithSession { success ->
                if (success) UserManager.getInstance().setIsSsoSessionRefreshed(true)
                progress.onProgressChanged(false)
                completion.onCompletion(success)
            }
        }

        private fun loginWithSession(done: (Boolean) -> Unit) {
            setSessionCookies()
            DataManager.getInstance().loginWithCookie { _, success -> done(success) }
        }
    }
}
